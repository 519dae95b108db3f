/*
 * Page view for search results: a pull-to-refresh list that swaps places with an empty-result text
 * view. init starts the activity's loading indicator, sets the title, makes back finish the
 * activity and looks up both widgets, so it must run before setAdapter or the show methods. The
 * activity toggles showListView and showEmptyView as results arrive and calls stopRefresh to end a
 * pull.
 */
package zxzs.ppgj.vu.ActivityVu;

import android.view.View;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2;

import zxzs.ppgj.R;
import app.adapter.SearchResultAdapter;
import zxzs.ppgj.ui.base.BaseHeadActivity;
import app.utils.PullRefreshHelper;
import zxzs.ppgj.pageview.BaseVu;

public class SearchResultVu extends BaseVu {

    private PullToRefreshListView listView;
    private TextView resultText;

    public SearchResultVu(BaseHeadActivity activity) {
        this.activity = activity;

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_search_result;
    }

    public void setRefreshListener(OnRefreshListener2 listener) {
        listView.setOnRefreshListener(listener);
    }

    public void setAdapter(SearchResultAdapter adapter) {
        listView.setAdapter(adapter);
        new PullRefreshHelper(listView);
    }


    @Override
    public void init() {
        activity.showLoading();
        activity.setTitle("搜索结果");
        activity.setBackClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                activity.finish();

            }
        });

        listView = (PullToRefreshListView) rootView.findViewById(R.id.lv_search_result);
        resultText = (TextView) rootView.findViewById(R.id.tv_search_result);
        listView.setMode(PullToRefreshBase.Mode.BOTH);

    }

    /**
     * showEmptyView and showListView each leave exactly one of the list and the result text
     * visible.
     */
    public void showEmptyView() {
        listView.setVisibility(View.GONE);
        resultText.setVisibility(View.VISIBLE);
    }

    public void showListView() {
        listView.setVisibility(View.VISIBLE);
        resultText.setVisibility(View.GONE);

    }

    public void stopRefresh() {
        // The null check lets this run before init without throwing.
        if (listView != null) {
            listView.onRefreshComplete();
        }

    }
}
