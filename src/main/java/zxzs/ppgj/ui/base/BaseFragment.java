package zxzs.ppgj.ui.base;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.loopj.android.http.RequestHandle;

import java.util.List;

import app.utils.DebugLog;

/**
 * 这个基类没有加载标识，加载提示写在各个fragment里面去
 */
public class BaseFragment extends Fragment {
    /**
     * Subclasses put request handles here so the requests still running are cancelled when the view is destroyed.
     */
    public List<RequestHandle> requestHandles;
    public Context context;
    // Volley请求队列
    protected RequestQueue requestQueue;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        DebugLog.warn("onCreateView");
        context = getActivity();
        // getActivity() is non-null here because onCreateView runs after attach. One queue serves
        // every view of the fragment, until onDestroy stops it.
        if (requestQueue == null)
            requestQueue = Volley.newRequestQueue(getActivity());
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        if (requestQueue != null)
            requestQueue.stop();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        if (requestHandles != null && requestHandles.size() > 0) {
            for (int i = 0; i < requestHandles.size(); i++) {
                RequestHandle requestHandle = requestHandles.get(i);
                // Null entries are skipped. The list itself is kept and its entries stay
                // referenced.
                if (requestHandle != null && !requestHandle.isFinished() && !requestHandle.isCancelled()) {
                    requestHandle.cancel(true);
                }
            }
        }
    }

}
