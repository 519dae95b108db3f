/*
 * Starts a new place search each time the search text changes, using the activity's shared query,
 * poiSearch, page and poiList fields. Results come back asynchronously to the activity, which is
 * set as the search listener.
 */
package app.ui.activity.check;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.amap.api.services.poisearch.PoiSearch;

class PositionSearchWatcher implements TextWatcher {
    final PositionQueryActivity activity;

    PositionSearchWatcher(PositionQueryActivity activity) {
        this.activity = activity;
    }
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Old results are cleared first, so the list never shows matches for earlier text.
        if(activity.poiList!=null){
            activity.poiList.clear();
        }

        if (s != null) {
            String newText = s.toString();
            // Empty text starts no search; refreshing the adapter just shows the cleared list.
            if (TextUtils.isEmpty(newText)) {
                if(activity.adapter!=null){
                    activity.adapter.notifyDataSetChanged();
                }
            } else {
                activity.presenter.showLoading();
                // Each new text restarts at page 0, with 20 items per page, limited to 深圳.
                activity.page=0;
                activity.query = new PoiSearch.Query(newText, "", "深圳");
                // 设置每页最多返回多少条poiItem
                activity.query.setPageSize(20);
                // 设置查询页码
                activity.query.setPageNum(activity.page);
                activity.poiSearch = new PoiSearch(activity.context,
                        activity.query);
                // The listener is set before searchPOIAsyn, so the reply reaches the activity.
                activity.poiSearch.setOnPoiSearchListener(activity);
                activity.poiSearch.searchPOIAsyn();
                // Load-more is turned back on for the new result set.
                activity.presenter.enableLoadMore();
            }
        }
    }
}
