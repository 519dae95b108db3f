/*
 * Keyword search screen for places. Search input and pull-to-refresh go to PositionSearchWatcher
 * and PositionQueryRefreshListener. Each accepted page of results is turned into PoiBean rows and
 * appended to poiList, which the adapter created on the first non-empty page displays. query and
 * poiSearch are not assigned in this class, so searchNextPage and the check of results against the
 * query only work once they have been set from elsewhere.
 */
package app.ui.activity.check;

import android.content.Intent;

import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiItemDetail;
import com.amap.api.services.core.SuggestionCity;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;

import java.util.ArrayList;
import java.util.List;

import zxzs.ppgj.R;
import app.adapter.PositionQueryListAdapter;
import zxzs.ppgj.ui.base.BasePresenterActivity;
import app.utils.DebugLog;
import zxzs.ppgj.vu.ActivityVu.*;

public class PositionQueryActivity extends BasePresenterActivity<PositionQueryVu> implements
		PoiSearch.OnPoiSearchListener {
	/**
	 * Only ever grows in this class; each page is appended and nothing clears it.
	 */
	List<PoiBean> poiList = new ArrayList<>();

	PoiSearch.Query query;// Poi查询条件类
	PoiSearch poiSearch;// POI搜索
	private PoiResult poiResult; // poi返回的结果

	PositionQueryListAdapter adapter;

	/**
	 * Starts at 0 and is raised by searchNextPage.
	 */
	int page = 0;

	/**
	 * Read from the intent with 333 as the default and passed to the list adapter.
	 */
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

	final void searchNextPage() {

		// The page number goes up even when there is no query, so a later query would start from
		// that page number.
		page++;
		if (query != null) {
			query.setPageNum(page);// 设置查询下一页
		}
		if (poiSearch!=null){
			poiSearch.searchPOIAsyn();
		}

	}

	@Override
	public void a(PoiItemDetail poiItemDetail, int rCode) {

	}

	@Override
	public void onPoiSearched(PoiResult result,
					 int rCode) {
		if (rCode == 0) {
			if (result != null && result.getQuery() != null) {
				// Results for any query other than the current one are dropped without a message.
				if (result.getQuery().equals(query)) {
					poiResult = result;
					List<PoiItem> poiItems = poiResult.getPois();// 取得第一页的poiitem数据，页数从数字0开始
					// 若返回数据存在，则取出城市提示列表
					List<SuggestionCity> cities = poiResult.getSearchSuggestionCitys();
					presenter.showList();
					if (poiItems != null && poiItems.size() > 0) {

						for (PoiItem poiItem : poiItems) {
							DebugLog.info(poiItem.getTitle() + " " + poiItem.getSnippet());
							// Copies title, snippet, coordinates and area name from each item into
							// a row, so a page of 20 items adds 20 rows.
							PoiBean poiBean = new PoiBean(
									PositionQueryActivity.this);
							poiBean.name = poiItem.getTitle();
							poiBean.address = poiItem.getSnippet();
							poiBean.latitude = poiItem.getLatLonPoint().getLatitude();
							poiBean.longitude = poiItem.getLatLonPoint().getLongitude();
							poiBean.adName = poiItem.getAdName();

							if (poiList != null) {
								poiList.add(poiBean);
							}
						}
						// The adapter is built once on poiList, so later pages only need
						// notifyDataSetChanged.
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
