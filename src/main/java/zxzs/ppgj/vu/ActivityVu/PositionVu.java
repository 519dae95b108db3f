/*
 * Backs a map position picker: a 2D AMap view with a fixed center marker image above a
 * pull-to-refresh list of positions. init hides the header title and lets the list pull only from
 * its end to load more. The host forwards savedInstanceState through onMapCreate, attaches adapter
 * and listeners, and swaps the progress bar and list with showLoading and showList. disableRefresh
 * turns pulling off once no more can be loaded.
 */
package zxzs.ppgj.vu.ActivityVu;

import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;

import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.MapView;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener;

import zxzs.ppgj.R;
import app.adapter.PositionListAdapter;
import zxzs.ppgj.ui.base.BaseHeadActivity;
import zxzs.ppgj.pageview.BaseVu;

/**
 * Activity_Position 的页面布局类
 */
public class PositionVu extends BaseVu {
	private MapView mapView;
	private ImageView centerMarker;
	private PullToRefreshListView positionList;
	private ProgressBar loadingBar;

	public PositionVu(BaseHeadActivity activity) {
		this.activity = activity;
	}

	@Override
	public int getLayoutId() {
		return R.layout.activity_position;
	}

	/**
	 * Acts on the wrapped ListView; setSelection jumps to the row without animating.
	 */
	public void scrollToPosition(int position) {
		ListView list = positionList.getRefreshableView();
		list.setSelection(position);

	}

	/**
	 * The map view needs the host's lifecycle calls, and this forwards onCreate; it must follow
	 * init, which looks up mapView.
	 */
	public void onMapCreate(Bundle savedInstanceState) {
		mapView.onCreate(savedInstanceState);

	}

	public void setItemClickListener(OnItemClickListener listener) {
		positionList.setOnItemClickListener(listener);
	}

	public void setOnRefreshListener(OnRefreshListener listener) {
		positionList.setOnRefreshListener(listener);
	}

	/**
	 * Puts a labelled action button in the activity header that calls listener.
	 */
	public void setTitleButton(String text, OnClickListener listener) {
		activity.setTitleEditClickListener(text, listener);
	}

	public void setPositionAdapter(PositionListAdapter adapter) {
		positionList.setAdapter(adapter);
	}

	@Override
	public void init() {

		activity.hideTitle();
		activity.setBackClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				activity.finish();
			}
		});

		

		positionList = (PullToRefreshListView) rootView.findViewById(R.id.lv_position);
		loadingBar = (ProgressBar) rootView.findViewById(R.id.pb_position);
		centerMarker = (ImageView) rootView.findViewById(R.id.img_position_center);
		mapView = (MapView) rootView.findViewById(R.id.map);
		// Only pulls from the list end are enabled, with the label set for loading more.
		positionList.setMode(Mode.PULL_FROM_END);
		positionList.getLoadingLayoutProxy().setPullLabel("上拉加载更多");
	}

	public void disableRefresh() {
		positionList.setMode(Mode.DISABLED);

	}

	public MapView getMapView() {
		return mapView;
	}

	/**
	 * Valid only after init, since mapView is null before then.
	 */
	public AMap getAMap() {
		return mapView.getMap();

	}

	/**
	 * Null checks let this run before init without failing.
	 */
	public void finishRefresh() {
		if (positionList != null)
			positionList.onRefreshComplete();
	}

	/**
	 * showLoading and showList mirror each other, so exactly one of the progress bar and list is
	 * visible after either.
	 */
	public void showLoading() {
		if (loadingBar != null)
			loadingBar.setVisibility(android.view.View.VISIBLE);
		if (positionList != null)
			positionList.setVisibility(android.view.View.GONE);

	}

	public void showList() {
		if (loadingBar != null)
			loadingBar.setVisibility(android.view.View.GONE);
		if (positionList != null)
			positionList.setVisibility(android.view.View.VISIBLE);

	}
}
