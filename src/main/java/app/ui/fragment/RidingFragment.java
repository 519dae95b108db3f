/*
 * Shows the user's trips in a list, or a placeholder that opens the login screen when nobody is
 * logged in. onResume chooses between them and, when the "flagriding" preference is nonzero,
 * queues a request. The request's RidingLoadCallback passes the response text to handleRidingData.
 * That method parses it into a TripBean and fills a TripAdapter.
 */
package app.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import zxzs.ppgj.R;
import app.adapter.TripAdapter;
import zxzs.ppgj.bean.TripBean;
import zxzs.ppgj.ui.activity.LoginActivity;
import app.request.BaseRequest;
import app.request.RequestFactory;
import zxzs.ppgj.ui.base.BaseHeadFragment;
import app.utils.CrashReporter;
import app.utils.DebugLog;
import app.utils.GsonUtils;
import app.utils.GuideActivity;
import app.utils.PrefsHelper;
import app.utils.ToastUtils;

public class RidingFragment extends BaseHeadFragment {
	private TripBean tripBean;
	private ListView listView;
	private RelativeLayout rl;
	private TripAdapter adapter;
	private TextView tv_noRiding;
	private TextView tv_noLine;
	private View createdView;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The view is built once and cached; on later calls it is detached from its old parent so
		// the new container can take it.
		if (createdView != null) {
			ViewGroup parent = (ViewGroup) createdView.getParent();
			if (parent != null) {
				parent.removeView(createdView);
			}
		} else {
			super.onCreateView(inflater, container, savedInstanceState);
			createdView = inflater.inflate(R.layout.fragment_riding, container,false);
			// The view returned by addContent replaces the inflated layout, and initViews then
			// searches that returned view.
			createdView = addContent(createdView);
			initViews();
		}
		return createdView;
	}

	private void initViews() {
		setTitle("乘车");
		if (createdView != null) {
			listView = (ListView) createdView.findViewById(R.id.lv_fragment_riding);
			tv_noLine = (TextView) createdView.findViewById(R.id.tv_noline);
			rl = (RelativeLayout) createdView.findViewById(R.id.rl_nologin_img);
			tv_noRiding = (TextView) createdView.findViewById(R.id.tv_noline);
		}
		if (listView != null) {
			listView.setOverScrollMode(View.OVER_SCROLL_NEVER);
		}
	}

	private void loadTrips() {
		showLoading();
		BaseRequest request = RequestFactory.createSecondOrderData(new RidingLoadCallback(this, context),context);
		if (requestQueue != null) {
			requestQueue.add(request);
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		if (!PrefsHelper.isLoggedIn(getActivity())) {
			rl.setVisibility(View.VISIBLE);
			listView.setVisibility(View.GONE);
			rl.setOnClickListener(new OpenLoginListener(this));
		} else {
			rl.setOnClickListener(null);
			// A flag of 0 skips loading on this resume and sets it to 1, so the next resume loads;
			// handleRidingData sets it back to 0 when it opens the guide screen.
			if (PrefsHelper.getInt(getActivity(), "flagriding") != 0) {
				loadTrips();
			} else {
				PrefsHelper.putInt(getActivity(), "flagriding", 1);
			}
		}
	}

	final void handleRidingData(String response) {
		try {
			DebugLog.info(response);
			// Every occurrence of this literal text is removed from the raw response before
			// parsing.
			String data = response.replace("（临时站）", "");
			tripBean = GsonUtils.fromJson(getActivity(), data, TripBean.class);
			// A returnCode of 500 leads to the list or empty-state views; any other code shows
			// returnInfo as a toast.
			if (tripBean.returnCode == 500) {
				if (tripBean.returnData.size() == 0) {
					rl.setVisibility(View.VISIBLE);
					tv_noLine.setText("当前没有行程信息");
					listView.setVisibility(View.GONE);
				} else {
					rl.setVisibility(View.GONE);
					listView.setVisibility(View.VISIBLE);
					adapter = new TripAdapter(getActivity(),tripBean.returnData);
					listView.setAdapter(adapter);
					boolean flag = PrefsHelper.getBoolean(getActivity(),"ridingmainisfirstin");
					if (flag) {
						PrefsHelper.putInt(getActivity(), "flagriding", 0);
						Intent it = new Intent(getActivity(),GuideActivity.class);
						it.putExtra("type", 2);
						startActivity(it);
					}
				}
			} else {
				ToastUtils.showToast(tripBean.returnInfo, getActivity());
			}
			// Runs for every return code, not only 500; an empty list while logged in shows the
			// placeholder layout again.
			if (PrefsHelper.isLoggedIn(getActivity())) {
				if (tripBean.returnData.size() == 0) {
					tv_noRiding.setText("暂无乘车信息");
					rl.setVisibility(View.VISIBLE);
				}
			}
		} catch (Exception e) {
			// Any exception from parsing or view updates is reported here instead of propagating.
			CrashReporter.uploadErrorLog(getActivity(), "RidingFragment", e);
		}
	}

	// Opens the login screen
	static class OpenLoginListener implements View.OnClickListener{

	 final RidingFragment fragment;
	 
	 OpenLoginListener(RidingFragment ridingFragment)
	 {
	     fragment = ridingFragment;
	     
	 }

	 @Override
	 public void onClick(View v)
	 {    
	     	// getActivity() is null once the fragment is detached, so this relies on the click
	     	// arriving while attached.
	     	Intent i = new Intent(fragment.getActivity(), LoginActivity.class);
		     fragment.startActivity(i);
	 }
	}
}
