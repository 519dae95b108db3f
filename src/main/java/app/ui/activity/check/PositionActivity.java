/*
 * Lets the user pick a place on a map and return it to the calling screen. The first location fix
 * centres the camera and runs one POI search within 1000 m of that point in 深圳市, 20 items per
 * page, sorted by distance. After that, each camera move that the user makes clears the list and
 * searches again around the new centre, while tapping a list item only moves the camera. Flags
 * shared between the callbacks decide which camera moves search and whether the list scrolls back
 * to the top. A choice made in PositionQueryActivity is forwarded back to the caller, and the
 * screen then finishes.
 */
package app.ui.activity.check;

import android.app.Activity;
import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps2d.model.CameraPosition;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.MyLocationStyle;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiItemDetail;
import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdate;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.LocationSource;
import com.amap.api.maps2d.model.BitmapDescriptorFactory;
import com.amap.api.services.core.SuggestionCity;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.amap.api.location.AMapLocationListener;

import java.util.ArrayList;
import java.util.List;

import zxzs.ppgj.R;
import app.adapter.PositionListAdapter;
import zxzs.ppgj.ui.base.BasePresenterActivity;
import app.utils.CrashReporter;
import app.utils.DebugLog;
import app.utils.ToastUtils;
import zxzs.ppgj.vu.ActivityVu.*;

public class PositionActivity extends BasePresenterActivity<PositionVu> implements
		AdapterView.OnItemClickListener, AMapLocationListener, AMap.InfoWindowAdapter,
		AMap.OnCameraChangeListener, AMap.OnInfoWindowClickListener, AMap.OnMarkerClickListener,
		AMap.OnMapLoadedListener, LocationSource, AMap.OnMapClickListener,
		PoiSearch.OnPoiSearchListener {

	/**
	 * Stays null until initMap finds a map view, so every map call below is guarded against null.
	 */
	private com.amap.api.maps2d.AMap aMap;

	/**
	 * Holds only the page from the latest accepted result; what the list actually shows is
	 * displayedItems.
	 */
	private List<PoiItem> poiItems;// poi数据
	private LocationSource.OnLocationChangedListener locationSource;
	private PositionListAdapter adapter;

	/**
	 * The latest query; onPoiSearched drops any result whose query is not equal to this one, so
	 * replies to superseded searches are ignored.
	 */
	private PoiSearch.Query query;// Poi查询条件类
	private PoiSearch poiSearch;// POI搜索
	private PoiResult poiResult; // poi返回的结果

	private boolean useIntentLngLat = false;
	/**
	 * Request code for PositionQueryActivity and result code sent back to the caller, read from
	 * the intent with 333 as the default.
	 */
	int type;
	/**
	 * Optional start point in "lng,lat" order, used only for the first location fix.
	 */
	private String lngLat;
	private com.amap.api.location.f locationManager;
	private int page = 0;
	/**
	 * Cleared by the first searchPoi call, so only the first fix starts a search from here; later
	 * fixes only move the camera.
	 */
	private boolean searchOnLocate = true;//默认在定位后进行一次搜索
	private int searchCount = 0;//搜索POI次数
	/**
	 * Stays false until the first location fix; searchPoi does nothing before then, so the camera
	 * moves from onMapLoaded do not search.
	 */
	private boolean locationReady = false;
	private boolean skipCameraSearch = false;
	/**
	 * Set by onItemClick and consumed by onCameraChangeFinish, so the camera move caused by a tap
	 * keeps the list and starts no search.
	 */
	private boolean itemClicked = false;//点击item之后要把摄像头移动到item
	/**
	 * The adapter is built on this same list object, so clearing it or adding to it shows up after
	 * notifyDataSetChanged. It is cleared on user camera moves, and pages are appended to it.
	 */
	private List<PoiItem> displayedItems = new ArrayList<>();
	/**
	 * True after a user camera move, so the next result that reuses the adapter scrolls the list
	 * back to the top.
	 */
	private boolean refreshOnCamera = true;

	@Override
	protected void bindViews() {

		presenter = new PositionVu(this);

	}

	@Override
	public void onLocationChanged(AMapLocation amapLocation) {
		String la = amapLocation.getLatitude() + "";

		DebugLog.info(la);
		// Takes the digits before the decimal point of the latitude and accepts only two of them.
		// For example, 22.54 gives "22" and passes, while 0.0 gives "0", which shows the
		// permission toast and turns off pull-to-refresh.
		if (la.substring(0, la.indexOf(".")).length() != 2) {
			presenter.showToast("请设置安全软件允许RideApp获得位置信息！！");
			presenter.disableRefresh();

		} else {

			LatLng mylocation = null;
			if (locationSource != null && amapLocation != null) {
				// 显示系统小蓝点
				locationSource.onLocationChanged(amapLocation);

				// The flag is reset right away, so only the first fix uses the intent point. For
				// "114.05,22.54", index 0 is the longitude and index 1 is the latitude.
				if (useIntentLngLat) {
					useIntentLngLat = false;
					Double lng = Double.valueOf(lngLat.split(",")[0]);
					Double lat = Double.valueOf(lngLat.split(",")[1]);
					mylocation = new LatLng(lat, lng);
				} else {
					mylocation = new LatLng(amapLocation.getLatitude(),
							amapLocation.getLongitude());
				}

				// Centres the map at zoom level 18 on the chosen point.
				moveCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition(
						mylocation, 18, 0, 30)), null);
			}
			// Must be set before searchPoi, which returns without doing anything while it is
			// false.
			locationReady = true;
			if (searchOnLocate) {
				searchPoi(mylocation, "");
			}

		}

	}

	@Override
	public View getInfoWindow(com.amap.api.maps2d.model.Marker marker) {
		return null;
	}

	@Override
	public void onCameraChange(CameraPosition arg0) {// 当地图移动时
		// A move caused by a list tap leaves the list alone. Any other move empties the shown
		// items right away and marks that the next result should scroll to the top.
		if (itemClicked) {
			//点击之后该处不操作
			refreshOnCamera = false;
		} else {
			if (displayedItems != null) {
				displayedItems.clear();//移动时先清空页面显示的数据
			}
			if (adapter != null) {
				adapter.notifyDataSetChanged();
			}
			refreshOnCamera = true;
		}

		// The loading view stays up until onCameraChangeFinish calls showList.
		presenter.showLoading();
	}

	// 监听地图点击时
	@Override
	public void onMapClick(LatLng arg0) {

	}

	/**
	 * 开始进行poi搜索
	 */
	protected void searchPoi(LatLng latLng, String keyword) {
		// Clearing searchOnLocate here means that any search, including one from a camera move,
		// stops the next location fix from searching again.
		if (locationReady) {
			searchOnLocate = false;
			LatLonPoint currentLat = new LatLonPoint(latLng.latitude,
					latLng.longitude);
			presenter.showLoading();

			if (aMap != null) {
				aMap.setOnMarkerClickListener(null);
			}

			query = new PoiSearch.Query(keyword, "", "深圳市");// 第一个参数表示搜索字符串，第二个参数表示poi搜索类型，第三个参数表示poi搜索区域
			query.setPageSize(20);// 设置每页最多返回多少条poiitem
			// Each new search restarts at page 0; searchNextPage counts up from here on the same
			// query object.
			page = 0;
			query.setPageNum(page);// 设置查询的页码
			if (currentLat != null) {
				// A new PoiSearch is made per call and stored, so searchNextPage pages the most
				// recent search.
				poiSearch = new PoiSearch(this, query);
				poiSearch.setOnPoiSearchListener(this);

				poiSearch.setBound(new PoiSearch.SearchBound(
						currentLat, 1000, true));// 设置搜索数据，为以屏幕中心，半径1000m，按照距离排序

				poiSearch.searchPOIAsyn();// 异步搜索

			}
		}
	}

	/**
	 * 激活定位
	 */
	@Override
	public void activate(LocationSource.OnLocationChangedListener onLocationChangedListener) {
		locationSource = onLocationChangedListener;
		// Created once per activation. deactivate() sets it back to null, so the next activation creates a
		// new one.
		if (locationManager == null) {
			locationManager = com.amap.api.location.f.a(
					(Activity) this);
			// 每10分钟或移动10米请求一次定位
			locationManager.a("lbs", 10 * 60 * 1000L,
					10, this);
		}
	}

	@Override
	public void a(PoiItemDetail poiItemDetail, int rCode) {

	}

	/**
	 * Moves to the next page of the current search; the reply arrives in onPoiSearched and is
	 * appended to displayedItems. Before the first search it does nothing.
	 */
	final void searchNextPage() {
		if (query != null) {
			page++;
			query.setPageNum(page);
			if (poiSearch != null)
				poiSearch.searchPOIAsyn();
		}
	}

	@Override
	public void onPoiSearched(PoiResult result,
					 int rCode) {
		try {
			presenter.showList();
			// Counts every callback, failures included, and is never reset.
			searchCount++;

			// rCode 0 is taken as success. Codes 27 and 32 map to the network and key error
			// strings, and any other code is shown appended to the generic error text.
			if (rCode == 0) {//当成功时
				if (result != null && result.getQuery() != null) {
					// Equality with the current query drops late replies from an earlier search or
					// paging request.
					if (result.getQuery().equals(query)) {
						poiResult = result;
						poiItems = poiResult.getPois();// 取得第一页的poiitem数据，页数从数字0开始
						// An empty page, such as one past the last, only stops the refresh
						// indicator and leaves the list as it is.
						if (poiItems == null || poiItems.size() == 0) {
							presenter.finishRefresh();
							return;// 不更新poibean
						}

						// Pages add up because the list is cleared only on camera moves, not here.
						displayedItems.addAll(poiItems);// 将第一页的POI数据添加
						if (searchCount < 3) {
							displayedItems.clear();
						}
						// 若返回数据存在，则取出城市提示列表
						List<SuggestionCity> cities = poiResult.getSearchSuggestionCitys();
						if (displayedItems != null && displayedItems.size() > 0) {
							// Removes any markers or overlays already on the map before the list
							// is shown again.
							aMap.clear();// 清理之前的图标
							if (adapter == null) {
								// The adapter is created once on the first non-empty result; after
								// that, changes to displayedItems are shown through
								// notifyDataSetChanged.
								adapter = new PositionListAdapter(
										this, displayedItems, type);

								presenter.setPositionAdapter(adapter);

							} else {

								adapter.notifyDataSetChanged();
								if (searchCount != 4 && refreshOnCamera ){
									presenter.scrollToPosition(0);
								}
								refreshOnCamera = false;
							}
							presenter.finishRefresh();
							// Every accepted result highlights the first row again.
							adapter.setSelectedPosition(0);

						} else if (cities != null && cities.size() > 0) {
							// Reached when no items are shown but the service suggested other
							// cities.
							showCitySuggestions(cities);
						} else {
							if (searchCount >= 3) {
								presenter.showToast(getString(R.string.no_result));
								presenter.finishRefresh();
							}

						}
					}
				}else{//搜索结果错误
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

			presenter.finishRefresh();
		}catch (Exception e){
			CrashReporter.uploadErrorLog(this, "PositionActivity", e);
		}

	}

	/**
	 * 返回用户输入城市的城市推荐列表信息
	 */
	private void showCitySuggestions(List<SuggestionCity> cities) {
		try {
			// Builds one toast text with a line per suggested city, giving its name, city code and
			// adcode.
			String infomation = "推荐城市\n";
			for (int i = 0; i < cities.size(); i++) {
				infomation += "城市名称:" + cities.get(i).getCityName() + "城市区号:"
						+ cities.get(i).getCityCode() + "城市编码:"
						+ cities.get(i).getAdCode() + "\n";
			}

			ToastUtils.showToast(infomation, PositionActivity.this);

		}catch (Exception e){
			CrashReporter.uploadErrorLog(this, "PositionActivity", e);
		}
	}

	/**
	 * 停止定位
	 */
	@Override
	public void deactivate() {
		// Releases the map's listener first, so a location update that arrives afterwards does not
		// touch the blue dot.
		locationSource = null;
		if (locationManager != null) {
			locationManager.a((AMapLocationListener) this);
			locationManager.a();
		}
		locationManager = null;
	}

	// 当地图停止移动
	@Override
	public void onCameraChangeFinish(CameraPosition cameraPosition) {

		// Ends the loading view that onCameraChange started, including for item-tap moves.
		presenter.showList();
		if (itemClicked) {//点击item后的移动不进行搜索
			// The flag covers exactly one camera move, the one caused by the tap.
			itemClicked = false;
			return;
		} else {
			if (displayedItems != null) {
				displayedItems.clear();//移动的时候清除添加的数据
			}

			// The new search is centred on the camera target, not on the device location.
			LatLng currentLat = cameraPosition.target;
			if (skipCameraSearch) {
				skipCameraSearch = false;
				return;
			}

			searchPoi(currentLat, "");

		}
	}

	@Override
	public View getInfoContents(com.amap.api.maps2d.model.Marker marker) {
		return null;
	}

	/**
	 * 监听amap地图加载成功事件回调
	 */
	@Override
	public void onMapLoaded() {
		// Until the first location fix, the map shows this fixed point at zoom 12. No search runs,
		// because locationReady is still false.
		LatLng defaultCenterLatLng = new LatLng(22.543096, 114.057865);
		if (aMap!=null){
			aMap.moveCamera(CameraUpdateFactory.newLatLng(defaultCenterLatLng));
			aMap.moveCamera(CameraUpdateFactory.zoomTo(12.0F));//设置缩放级别
		}

	}

	@Override
	public void onInfoWindowClick(com.amap.api.maps2d.model.Marker marker) {

	}

	@Override
	public boolean onMarkerClick(com.amap.api.maps2d.model.Marker arg0) {
		return false;
	}

	@Override
	protected void initViews() {

		readIntent();
	}

	@Override
	protected void initData() {
		presenter.onMapCreate(savedState);
		presenter.setTitleButton("地址查询", new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(PositionActivity.this,
						PositionQueryActivity.class);
				intent.putExtra("type", type);
				// type is used as the request code, so the reply's requestCode equals type. With
				// the default of 333, it matches one of the codes accepted in onActivityResult.
				startActivityForResult(intent, type);
			}
		});
		initMap();
		presenter.setOnRefreshListener(new PositionRefreshListener(this));
		presenter.setItemClickListener(this);
	}

	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int position,
							long arg3) {
		// The list has a header row, so list position 1 maps to index 0. Tapping the header gives
		// -1, which makes get throw; that error is caught and reported below.
		position = position - 1;// 减去列表头部的位置
		// Must be set before the camera moves, because the camera callbacks read it.
		itemClicked = true;//摄像头方位更改的回调依据这个标志，保证回调时不进行请求和改变数据
		refreshOnCamera = false;
		if (adapter != null) {
			adapter.setSelectedPosition(position);
			adapter.notifyDataSetChanged();
		}
		try {
			PoiItem item = displayedItems.get(position);
			double latitude = item.getLatLonPoint().getLatitude();
			double longitude = item.getLatLonPoint().getLongitude();
			LatLng latLon = new LatLng(
					latitude, longitude);
			aMap.moveCamera(CameraUpdateFactory.newLatLng(latLon));


		}catch (Exception e){
			CrashReporter.uploadErrorLog(this, "PositionActivity", e);
		}
	}

	private void initMap() {
		// The map is fetched only once, and only when the presenter has a map view; listeners are
		// bound again on each call.
		if (aMap == null && presenter.getMapView()!= null) {
			aMap = presenter.getAMap();
			setupLocationStyle();
		}
		bindMapListeners();

	}

	private void bindMapListeners() {
		if (aMap != null) {
			aMap.setOnMarkerClickListener(this);
			aMap.setLocationSource(this);
			aMap.setOnInfoWindowClickListener(this);
			aMap.setInfoWindowAdapter(this);
		}
	}

	private void moveCamera(CameraUpdate update, AMap.CancelableCallback callback) {
		if (aMap != null) {
			aMap.moveCamera(update);
		}
	}

	private void setupLocationStyle() {
		MyLocationStyle myLocationStyle = new MyLocationStyle();
		myLocationStyle.myLocationIcon(BitmapDescriptorFactory.fromResource(R.drawable.location_marker));
		// Colour 0 is fully transparent ARGB, so the outline and fill of the accuracy circle are
		// not visible.
		myLocationStyle.strokeColor(0);

		myLocationStyle.radiusFillColor(0);

		myLocationStyle.strokeWidth(1f);

		if (aMap != null) {
			aMap.setMyLocationStyle(myLocationStyle);
			aMap.setOnMapClickListener(this);
			aMap.getUiSettings().setMyLocationButtonEnabled(true);

			// With this screen set as the location source in bindMapListeners, turning this on
			// makes the map call activate, which starts the location updates.
			aMap.setMyLocationEnabled(true);// 设置为true表示启用显示定位蓝点，false表示隐藏定位蓝点并不进行定位，默认是false。

			aMap.setOnMarkerClickListener(this);
			aMap.setOnCameraChangeListener(this);
			// 监听amap地图加载成功事件回调
			aMap.setOnMapLoadedListener(this);
		}
	}

	/**
	 * 读取上个页面传来的信息
	 */
	private void readIntent() {
		Intent intent = getIntent();
		type = intent.getIntExtra("type", 333);

		lngLat = intent.getStringExtra("LngLat");
		// The intent point is ignored when it is missing or is the literal "null,null", so the
		// first fix uses the device location.
		if (!(TextUtils.equals(lngLat, null) || TextUtils.equals(lngLat,
				"null,null"))) {
			useIntentLngLat = true;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (data != null) {
			// Only these request codes are forwarded. Place, coordinates and adName are passed
			// through unchanged, missing coordinates become 0, and the result code is this
			// screen's own type.
			if (requestCode == 101 || requestCode == 333 || requestCode == 555
					|| requestCode == 444) {

				String place = data.getStringExtra("place");
				Double latitude = data.getDoubleExtra("latitude", 0);
				Double longitude = data.getDoubleExtra("longitude", 0);
				String adName = data.getStringExtra("adName");
				Intent returnIntent = new Intent();
				returnIntent.putExtra("place", place);
				returnIntent.putExtra("longitude", longitude);
				returnIntent.putExtra("latitude", latitude);
				returnIntent.putExtra("adName", adName);
				// 返回选择地址
				setResult(type, returnIntent);
				finish();
			}
		}
	}

	@Override
	protected void onDestroy() {
		/**
		 * 方法必须重写
		 */
		if (presenter!=null && presenter.getMapView()!=null){
			// The map view has to receive the activity lifecycle calls; here, onPause, onResume
			// and onSaveInstanceState forward them to it.
			presenter.getMapView().onDestroy();

		}
		super.onDestroy();
	}

	/**
	 * 实现定位监听
	 */
	@Override
	public void onLocationChanged(Location arg0) {

	}

	@Override
	protected void onPause() {
		super.onPause();

		/**
		 * 方法必须重写
		 */
		if (presenter.getMapView() != null){
			presenter.getMapView().onPause();
		}
		// Location updates stop while the screen is paused; deactivate clears locationManager, so
		// the next activate builds a new one.
		deactivate();
	}

	@Override
	public void onProviderDisabled(String arg0) {

	}

	@Override
	public void onProviderEnabled(String arg0) {

	}

	@Override
	protected void onResume() {
		super.onResume();
		if (presenter.getMapView() != null){
			presenter.getMapView().onResume();

		}

	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		/**
		 * 方法必须重写
		 */
		if (presenter.getMapView() != null)
			presenter.getMapView().onSaveInstanceState(outState);

	}

	@Override
	public void onStatusChanged(String arg0, int status, Bundle arg2) {

	}

}
