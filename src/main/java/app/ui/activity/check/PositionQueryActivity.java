package app.ui.activity.check;

import android.content.Intent;

import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiItemDetail;

import java.util.ArrayList;
import java.util.List;

import zxzs.ppgj.R;
import app.adapter.PositionQueryListAdapter;
import zxzs.ppgj.ui.base.BasePresenterActivity;
import app.utils.DebugLog;
import zxzs.ppgj.vu.ActivityVu.*;

/**
 * Text search for points of interest. Results accumulate in poiList page after page.
 */
public class PositionQueryActivity extends BasePresenterActivity<PositionQueryVu> implements
		com.amap.api.services.poisearch.e {
	List<PoiBean> poiList = new ArrayList<>();

	com.amap.api.services.poisearch.f query;// Poi查询条件类
	com.amap.api.services.poisearch.c poiSearch;// POI搜索
	private com.amap.api.services.poisearch.b_2 poiResult; // poi返回的结果

	PositionQueryListAdapter adapter;

	int page = 0;

	private int type;

	@Override
	protected void bindViews() {

		presenter = new PositionQueryVu(this);

	}

	@Override
	protected void initViews() {

		readIntent();
	}

	@Override
	protected void initData() {

		presenter.addQueryWatcher(new PositionSearchWatcher(this));
		presenter.setOnRefreshListener(new PositionQueryRefreshListener(this));

	}

	private void readIntent() {
		Intent intent = getIntent();
		type = intent.getIntExtra("type", 333);

	}

	/**
	 * page advances even when no query exists yet. New items are appended to poiList.
	 */
	final void searchNextPage() {

		page++;
		if (query != null) {
			query.a(page);// 设置查询下一页
		}
		if (poiSearch!=null){
			poiSearch.b();
		}

	}

	@Override
	public void a(PoiItemDetail poiItemDetail, int rCode) {

	}

	@Override
	public void a(com.amap.api.services.poisearch.b_2 result,
					 int rCode) {
		// Same result codes as PositionActivity: 0 is success, 27 is a network error, 32 is a key
		// error.
		if (rCode == 0) {
			if (result != null && result.a() != null) {
				// Results for any query other than the current one are ignored.
				if (result.a().equals(query)) {
					poiResult = result;
					List<PoiItem> poiItems = poiResult.b();// 取得第一页的poiitem数据，页数从数字0开始
					// 若返回数据存在，则取出城市提示列表
					List<com.amap.api.services.core.c> cities = poiResult.c();
					presenter.showList();
					if (poiItems != null && poiItems.size() > 0) {

						for (PoiItem poiItem : poiItems) {
							DebugLog.info(poiItem.c() + " " + poiItem.d());
							PoiBean poiBean = new PoiBean(
									PositionQueryActivity.this);
							poiBean.name = poiItem.c();
							poiBean.address = poiItem.d();
							poiBean.latitude = poiItem.e().b();
							poiBean.longitude = poiItem.e().a();
							poiBean.phone = poiItem.a();

							// poiList is never replaced here, so items from every page are
							// appended.
							if (poiList != null) {
								poiList.add(poiBean);
							}
						}
						if (adapter == null) {
							adapter = new PositionQueryListAdapter(this, PositionQueryActivity.this, poiList, type);
							presenter.setQueryAdapter(adapter);
						} else {
							adapter.notifyDataSetChanged();
						}

						presenter.finishRefresh();

					} else if (cities == null || cities.size() <= 0) {
						presenter.showToast(getString(R.string.no_result));
						presenter.finishRefresh();
					}

				}
			}else {
				presenter.showToast(getString(R.string.no_result));
				presenter.finishRefresh();
			}
		} else if (rCode == 27) {
			presenter.showToast(getString(R.string.error_network));
			presenter.finishRefresh();
		} else if (rCode == 32) {
			presenter.showToast(getString(R.string.error_key));
			presenter.finishRefresh();
		} else {
			presenter.showToast(getString(R.string.error_other)
					+ rCode);
			presenter.finishRefresh();
		}
	}

}
