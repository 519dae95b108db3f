package zxzs.ppgj.view;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.ListView;

import com.android.volley.RequestQueue;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import zxzs.ppgj.R;
import zxzs.ppgj.bean.AdvertListBean;
import app.adapter.AdvertAdapter;
import app.request.BaseResponseListener;
import app.request.RequestFactory;
import app.utils.GsonUtils;
import app.utils.ToastUtils;

/**
 * Advert list of the search tab's hot mode, five adverts per page: pull down reloads page 1, pull
 * up loads the next page while there is one. A tapped advert opens its holiday lines with the
 * start coordinate and place given to load.
 */
public class AdvertPageLvView extends FrameLayout implements
        PullToRefreshBase.OnRefreshListener2<ListView>, AbsListView.OnScrollListener, Runnable {

    final Context context;
    final PullToRefreshListView listView;
    int pageNo = 1;
    int totalSize;
    private final Handler handler = new Handler();
    private boolean refresh;
    private String onLngLat, placeName;
    private RequestQueue requestQueue;
    private AdvertAdapter adapter;

    public AdvertPageLvView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        inflate(context, R.layout.advert_page_lv, this);
        listView = (PullToRefreshListView) findViewById(R.id.lv_advert_page);
        listView.setMode(PullToRefreshBase.Mode.BOTH);
        listView.setOnRefreshListener(this);
        listView.setOnScrollListener(this);
    }

    /**
     * Loads page 1 for the given start coordinate ("lng,lat") and place name.
     */
    public void load(String onLngLat, String placeName, RequestQueue requestQueue) {
        this.onLngLat = onLngLat;
        this.placeName = placeName;
        this.requestQueue = requestQueue;
        pageNo = 1;
        loadPage(true);
    }

    void loadPage(boolean refresh) {
        this.refresh = refresh;
        requestQueue.add(RequestFactory.createAdvertList(pageNo, new BaseResponseListener() {
            @Override
            protected void onSuccess(String response) {
                handleResult(response);
            }
        }, context));
    }

    /**
     * A refresh replaces the rows, a next page is appended.
     */
    void handleResult(String response) {
        listView.onRefreshComplete();
        AdvertListBean bean = GsonUtils.fromJson(response, AdvertListBean.class);
        if (bean == null || bean.returnData == null) {
            return;
        }
        totalSize = bean.returnSize;
        if (refresh || adapter == null) {
            adapter = new AdvertAdapter(context, R.layout.advert_page_lv_item, bean.returnData, onLngLat, placeName);
            listView.setAdapter(adapter);
        } else {
            adapter.addItems(bean.returnData);
        }
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        pageNo = 1;
        loadPage(true);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        // Five items per page: pageNo 4 covers 20 items, so a totalSize of 20 stops paging.
        if (5 * pageNo >= totalSize) {
            handler.post(this);
        } else {
            pageNo++;
            loadPage(false);
        }
    }

    /**
     * Ends a pull-up that found no more pages.
     */
    @Override
    public void run() {
        ToastUtils.showToast("没有更多活动信息", context);
        listView.onRefreshComplete();
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // At the end of the list the label hints that more can be loaded; at the top (also when
        // the whole list fits) it asks to refresh.
        if (firstVisibleItem == 0) {
            listView.getLoadingLayoutProxy().setPullLabel("下拉刷新");
        } else if (visibleItemCount + firstVisibleItem == totalItemCount) {
            listView.getLoadingLayoutProxy().setPullLabel("上拉加载更多");
        }
    }
}
