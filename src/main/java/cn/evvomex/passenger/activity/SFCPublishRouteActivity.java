/*
 * Screen where a passenger (role 0) or driver (role 1) picks start, end, head count or seats and a
 * departure time, then publishes a ride-share trip; role 2 instead saves or edits a common line.
 * onCreate reads the role and prefills from an order, journey or common-line extra, or falls back
 * to the device location. Map drags, address-search results and the count picker call
 * planDrivingRoute. For passengers this runs a Baidu driving search whose callback turns the route
 * distance into a price request (requestPrePrice), which also refreshes lineId. publishOrder and
 * addRoute both run checkInput before posting startPoint and endPoint to the server.
 */
package cn.evvomex.passenger.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.evvomex.passenger.R;
import cn.evvomex.passenger.application.BPCApplication;
import cn.evvomex.passenger.bean.AppointmentTimesBean;
import cn.evvomex.passenger.bean.ChooseDay;
import cn.evvomex.passenger.bean.CommonLineBean;
import cn.evvomex.passenger.bean.LatLngEntity;
import cn.evvomex.passenger.bean.SFCJourneyBean;
import cn.evvomex.passenger.bean.SFCOrderBean;
import cn.evvomex.passenger.bean.SFCPrePriceBean;
import cn.evvomex.passenger.callback.CompletionListener;
import cn.evvomex.passenger.common.util.BdMapLocationUtils;
import cn.evvomex.passenger.common.util.ConvertUtils;
import cn.evvomex.passenger.net.ApiClient;
import cn.evvomex.passenger.net.ResultCallback;
import cn.evvomex.passenger.net.response.AppointmentAirportRESP;
import cn.evvomex.passenger.net.response.BaseRESP;
import cn.evvomex.passenger.net.response.LineIdRESP;
import cn.evvomex.passenger.net.response.SFCPrePriceRESP;
import cn.evvomex.passenger.net.response.SfcPublishedRouteRESP;
import cn.evvomex.passenger.weiget.DialogUtils;
import cn.evvomex.passenger.weiget.ToastUtils;

import com.baidu.location.BDLocation;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.map.UiSettings;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.baidu.mapapi.search.route.BikingRouteResult;
import com.baidu.mapapi.search.route.DrivingRouteLine;
import com.baidu.mapapi.search.route.DrivingRoutePlanOption;
import com.baidu.mapapi.search.route.DrivingRouteResult;
import com.baidu.mapapi.search.route.IndoorRouteResult;
import com.baidu.mapapi.search.route.MassTransitRouteResult;
import com.baidu.mapapi.search.route.OnGetRoutePlanResultListener;
import com.baidu.mapapi.search.route.PlanNode;
import com.baidu.mapapi.search.route.RoutePlanSearch;
import com.baidu.mapapi.search.route.TransitRouteResult;
import com.baidu.mapapi.search.route.WalkingRouteResult;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SFCPublishRouteActivity extends BaseActivity implements BaiduMap.OnMapTouchListener, OnGetRoutePlanResultListener {
	@Bind(R.id.toolbar)
	Toolbar toolbar;
	@Bind(R.id.bmapView)
	MapView mapView;
	@Bind(R.id.tv_start_name)
	TextView tvStartName;
	@Bind(R.id.tv_end_name)
	TextView tvEndName;
	@Bind(R.id.tv_choose_travel_num)
	TextView tvChooseTravelNum;

	@Bind(R.id.tv_choose_travel_time)
	TextView tvChooseTravelTime;
	@Bind(R.id.tv_price)
	TextView tvPrice;
	@Bind(R.id.rl_pre_price)
	RelativeLayout rlPrePrice;
	@Bind(R.id.tv_coupon_price)
	TextView tvCouponPrice;
	@Bind(R.id.ll_coupon_price)
	LinearLayout llCouponPrice;
	@Bind(R.id.ll_shunfengche)
	LinearLayout ll_sfc_more;
	@Bind(R.id.btn_add_route)
	Button btnAddRoute;
	@Bind(R.id.tv_hint_num)
	TextView tvHintNum;
	@Bind(R.id.btn_publish)
	Button btnPublish;

	/**
	 * Obtained once from mapView in initMap; every map move, marker update and touch read goes
	 * through it.
	 */
	private BaiduMap baiduMap;
	/**
	 * Filled by the reverse-geocode callback as the geocoded address followed by the first POI
	 * name, then shown as the start name.
	 */
	private String address;
	/**
	 * -1 means the intent carried no role, which onCreate reports as an error.
	 */
	private int role = -1;            // 0乘客端  1车主端 2管理常用线路
	/**
	 * Created lazily on the first reverseGeocode call and reused afterwards; released in
	 * onDestroy.
	 */
	private GeoCoder geoCoder = null; // 地址、经纬度转换
	/**
	 * Written by map drags, location fixes, start-address search, the prefills and moveToLocation;
	 * it stays null until one of them runs, which checkInput rejects.
	 */
	private LatLng startPoint = null;
	/**
	 * Set only from a prefill extra or an end-address search result. planDrivingRoute and
	 * requestLineId skip work while it is null.
	 */
	private LatLng endPoint = null;
	/**
	 * Passenger prefill. When its ismToDriverPublishOrder flag is set, publishing adds
	 * tailWindDriverId and success opens the order detail screen.
	 */
	private SFCOrderBean sfcOrder;
	private SFCJourneyBean sfcJourney;
	/**
	 * Starts at 1, so the price request and publish have a valid count before the picker is
	 * touched; the picker offers 1 to 4.
	 */
	private int travelNum = 1; // 乘车人数（乘客端） 或  可提供座位数（车主端）
	private com.bigkoo.pickerview.OptionsPickerView travelNumPicker;
  /**
   * Strings "1" to "4" backing the count picker; the select callback parses the chosen entry back
   * to an int.
   */
  ArrayList<String> travelNums;
	/**
	 * Rebuilt from fresh server data each time available times are loaded.
	 */
	private com.bigkoo.pickerview.OptionsPickerView timePicker;
	private String travelNumHint = "";
	/**
	 * Only created for role 0. planDrivingRoute checks the role before using it, and onDestroy
	 * checks it for null.
	 */
	private RoutePlanSearch routePlanSearch = null;
	/**
	 * publishOrder sends it only when it is not -1. requestLineId sets it on success and resets it
	 * to -1 on failure.
	 */
	private int lineId = -1; // 后台线路ID
	/**
	 * Saved line passed in by the caller. It prefills both ends, and in addRoute its id is sent as
	 * lineId.
	 */
	private CommonLineBean commonLine;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_publish_route_sfc);
		ButterKnife.bind(this);
		toolbar.setTitle("");
		toolbar.setNavigationIcon(R.mipmap.btn_title_back);
		setupToolbar(toolbar);
		toolbar.setNavigationOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				finish();
			}
		});

		role = getIntent().getIntExtra("role", -1);
		if (role == -1) { //0乘客端  1车主端
			ToastUtils.showError(this,"role=-1");
			finish();
		}
		commonLine = (CommonLineBean) getIntent().getSerializableExtra("commonLine");

		// Must run before any moveToLocation call below, because those use baiduMap.
		initMap();

		// The extra-options block stays hidden until both ends are known; the prefills and the
		// end-address result reveal it.
		ll_sfc_more.setVisibility(View.GONE);

		// Passenger prefill order: an existing order first, then a common line, else the current
		// location with no end point yet.
		if (role == 0) {
			tvHintNum.setText("");
			travelNumHint = "请选择乘车人数";
			// The route search exists only for passengers, since only they get a price estimate.
			routePlanSearch = RoutePlanSearch.newInstance();
			routePlanSearch.setOnGetRoutePlanResultListener(this);
			tvChooseTravelNum.setText("");
			sfcOrder = (SFCOrderBean) getIntent().getSerializableExtra("sfcOrderBean");
			if (sfcOrder != null) {
				ll_sfc_more.setVisibility(View.VISIBLE);
				tvStartName.setText(sfcOrder.getStartName());
				tvEndName.setText(sfcOrder.getEndName());

				startPoint = new LatLng(sfcOrder.getStartLat(), sfcOrder.getStartLng());
				moveToLocation(startPoint);

				endPoint = new LatLng(sfcOrder.getEndLat(), sfcOrder.getEndLng());
				if (sfcOrder.ismToDriverPublishOrder()) {
					btnPublish.setText("给车主发送行程,让他来接你");
				}
			} else if (commonLine != null) {
				showCommonLine(commonLine);
				// A common line supplies both ends, so the route and price can be requested
				// straight away.
				planDrivingRoute();
			} else {
				startLocating();
			}
		} else if (role == 1) {// 车主端
			tvHintNum.setText("可提供的座位数");
			// Drivers get no price estimate, so the price and coupon rows are hidden and no route
			// search is created.
			rlPrePrice.setVisibility(View.GONE);
			llCouponPrice.setVisibility(View.GONE);
			travelNumHint = "可提供的座位数";
			tvChooseTravelNum.setText("");
			sfcJourney = (SFCJourneyBean) getIntent().getSerializableExtra("sfcJourneyBean");
			if (sfcJourney != null) {
				ll_sfc_more.setVisibility(View.VISIBLE);
				tvStartName.setText(sfcJourney.getStartName());
				tvEndName.setText(sfcJourney.getEndName());

				startPoint = new LatLng(sfcJourney.getStartLat(), sfcJourney.getStartLng());
				moveToLocation(startPoint);

				endPoint = new LatLng(sfcJourney.getEndLat(), sfcJourney.getEndLng());
			} else if (commonLine != null) {
				showCommonLine(commonLine);
			} else {
				startLocating();
			}
		}else if(role==2){//管理常用路线
			// The title shows whether an existing line is being edited or a new one added; the
			// add-route button is this role's action instead of publish.
			if (commonLine!= null){
				toolbar.setTitle("修改常用线路");
				showCommonLine(commonLine);
			}else{
				startLocating();
				toolbar.setTitle("添加常用线路");
			}
			btnAddRoute.setVisibility(View.VISIBLE);
		}

		// Built after the role branches; its select callback recomputes the price through
		// planDrivingRoute.
		initTravelNumPicker();
		baiduMap.setOnMapTouchListener(this);
		mapView.showZoomControls(false);//设置不显示地图上自带的＋－按钮

	}

	/**
	 * Takes both ends from the bean, centres the map on the start and fills both name labels. It
	 * does not plan a route itself; the passenger branch of onCreate calls planDrivingRoute after
	 * it.
	 */
	private void showCommonLine(CommonLineBean commonLine){
		startPoint = new LatLng(commonLine.getStartLat(), commonLine.getStartLng());
		moveToLocation(startPoint);

		endPoint = new LatLng(commonLine.getEndLat(), commonLine.getEndLng());
		tvStartName.setText(commonLine.getStartName());
		tvEndName.setText(commonLine.getEndName());
		if (role==2){
			btnAddRoute.setText("");
			btnAddRoute.setVisibility(View.VISIBLE);
		}else{
			ll_sfc_more.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Turns on the location layer in NORMAL mode, disables rotate and tilt gestures so the map
	 * stays flat and north-up, and zooms in by 4 levels relative to the current zoom. The null
	 * check keeps an existing map instance.
	 */
	private void initMap() {
		if (baiduMap == null) {
			baiduMap = mapView.getMap();
		}
		baiduMap.setMyLocationEnabled(true);//开启定位图层
		//设置定位图层的显示方式
		baiduMap.setMyLocationConfigeration(new MyLocationConfiguration(
				MyLocationConfiguration.LocationMode.NORMAL, true, null));
		UiSettings uis = baiduMap.getUiSettings();
		uis.setRotateGesturesEnabled(false); //地图旋转
		uis.setOverlookingGesturesEnabled(false); //地图俯仰
		MapStatusUpdate update = MapStatusUpdateFactory.zoomBy(4.0f);
		baiduMap.animateMapStatus(update);// 地图缩放

	}


	// 地图拖动位置，获取当前地址
	@Override
	public void onTouch(MotionEvent event) {
		// Acts only when the finger lifts. The map centre becomes the new start, its name arrives
		// later from the geocoder, and the price label shows a placeholder while planDrivingRoute
		// runs, which does nothing unless role is 0 and the end is set.
		if (event.getAction() == MotionEvent.ACTION_UP) { // 手指离开屏幕，获得中心点地址
			startPoint = baiduMap.getMapStatus().target;
			reverseGeocode(startPoint);
			tvPrice.setText("正在计算价格...");
			planDrivingRoute();
		}
	}

	// 开始定位
	private void startLocating() {
		// Takes one location fix and uses the BDLocation object's coordinates rather than the
		// separate latitude and longitude arguments. It only moves the start and fills its name;
		// the end point and price are left untouched.
		BdMapLocationUtils.getInstance().startLocation(new BdMapLocationUtils.BdLocationSuccessListener() {

			@Override
			public void locationResult(String city, double Latitude, double Longitude, String addStr, BDLocation location) {
				startPoint = new LatLng(location.getLatitude(), location.getLongitude());
				moveToLocation(startPoint);
				reverseGeocode(startPoint);
			}
		}, true);
	}


	/**
	 * Besides animating the map, this overwrites startPoint and puts the location marker there, so
	 * the marker shows the chosen start rather than the live position. Every caller here passes
	 * startPoint. A null argument does nothing.
	 */
	public void moveToLocation(LatLng latLng) {
		if (latLng != null) {
			startPoint = latLng;
			MapStatusUpdate update = MapStatusUpdateFactory.newLatLng(latLng);
			baiduMap.animateMapStatus(update); //将地图移动到此点
			//显示定位位置
			MyLocationData locData = new MyLocationData.Builder()
					.latitude(latLng.latitude)
					.longitude(latLng.longitude)
					.build();
			baiduMap.setMyLocationData(locData);// 设置定位数据
		}
	}


	// 反地理编码（通过定位坐标点获得地址）
	private void reverseGeocode(LatLng latLng) {
		// Geo搜索
		if (geoCoder == null) {
			// One geocoder is reused for every lookup and destroyed in onDestroy.
			geoCoder = GeoCoder.newInstance();
		}
		ReverseGeoCodeOption reverseGeoCodeOption = new ReverseGeoCodeOption();
		reverseGeoCodeOption.location(latLng);
		geoCoder.reverseGeoCode(reverseGeoCodeOption);
		geoCoder.setOnGetGeoCodeResultListener(new OnGetGeoCoderResultListener() {
			@Override
			public void onGetGeoCodeResult(GeoCodeResult geoCodeResult) {
			}

			@Override
			public void onGetReverseGeoCodeResult(ReverseGeoCodeResult reverseGeoCodeResult) {
				// 获取反向地理编码结果
				try {
					SFCPublishRouteActivity.this.address = reverseGeoCodeResult
							.getAddress();
				} catch (Exception e) {
					e.printStackTrace();
				}
				// Only when a POI list comes back is the start label updated: the geocoded address
				// plus the nearest POI's name. With no POIs the label keeps its old text and a
				// toast is shown.
				List<PoiInfo> poiInfos = reverseGeoCodeResult.getPoiList();
				if (poiInfos != null && poiInfos.size() > 0) {
					PoiInfo poiInfo = poiInfos.get(0);
					SFCPublishRouteActivity.this.address += poiInfo.name;
					tvStartName.setText(SFCPublishRouteActivity.this.address);
				} else {
					ToastUtils.showLong(SFCPublishRouteActivity.this,
							"");
				}
			}
		});
	}

	@Override
	public void onDestroy() {
		// Releases the geocoder and route search, turns off the location layer, and then destroys
		// the MapView before super.onDestroy.
		if (geoCoder != null) {
			geoCoder.destroy();
		}
		if (routePlanSearch != null) {
			routePlanSearch.destroy();
		}
		baiduMap.setMyLocationEnabled(false);
		mapView.onDestroy();
		mapView = null;
		super.onDestroy();
	}

	/**
	 * The Baidu MapView has to receive the host activity's pause and resume to stop and restart
	 * its rendering.
	 */
	@Override
	public void onPause() {
		super.onPause();
		mapView.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();
		mapView.onResume();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.publish_route_sfc_menu, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();

		//noinspection SimplifiableIfStatement
		if (id == R.id.menu_valuation_price_rule) {
			Intent intent = new Intent(SFCPublishRouteActivity.this, WebViewActivity.class);
			intent.putExtra("title", "");
			intent.putExtra("url", "http://static.example/guide/cost_rules.html");
			startActivity(intent);
			return true;
		}

		return super.onOptionsItemSelected(item);
	}

	//乘客人数选择器
	private void initTravelNumPicker() {
		travelNums = new ArrayList<>();
		// Fills the list with "1" to "4" inclusive.
		for (int i = 1; i <= 4; i++) {
			travelNums.add(i + "");
		}
		travelNumPicker = new com.bigkoo.pickerview.OptionsPickerView.Builder(this, new com.bigkoo.pickerview.OptionsPickerView.OnOptionsSelectListener() {
			@Override
			public void onOptionsSelect(int options1, int option2, int options3, View v) {
				// The picker reports an index, for example index 3 maps to entry "4", so travelNum
				// becomes 4. Both role branches set the same text.
				travelNum = Integer.parseInt(travelNums.get(options1));
                if(role==1){
                    tvChooseTravelNum.setText(travelNum+"");
                }else{
                    tvChooseTravelNum.setText(travelNum + "");
                }
				// A new count changes the fare, so the route and price are requested again; this
				// happens only for passengers.
				planDrivingRoute();
			}
		}).build();
		travelNumPicker.setPicker(travelNums);
	}

	/**
	 * One handler for every bound click. rl_pre_price has no case, so its clicks fall through to
	 * default and do nothing.
	 */
	@OnClick({R.id.tv_start_name, R.id.tv_end_name, R.id.iv_location, R.id.rl_choose_travel_num, R.id.rl_choose_travel_time, R.id.btn_publish,R.id.btn_add_route, R.id.rl_pre_price})
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.tv_start_name://打开起点地址搜索界面
				openAddressSearch(0);
				break;
			case R.id.tv_end_name://打开终点地址搜索界面
				openAddressSearch(1);
				break;
			case R.id.iv_location://重新定位
				startLocating();
				break;
			case R.id.rl_choose_travel_num://选择人数
				travelNumPicker.show();
				break;
			case R.id.rl_choose_travel_time://选择行程出发时间
				loadAvailableTimes();
				break;
			case R.id.btn_publish://发表行程
				publishOrder();
				break;
			case  R.id.btn_add_route:
				addRoute();
				break;
			default:
				break;
		}
	}



	protected void addRoute() {
		// checkInput guarantees non-null, non-zero points and non-empty names before the fields
		// below are read.
		if (!checkInput()) {
			return;
		}
		String startName = tvStartName.getText().toString();
		String endName = tvEndName.getText().toString();

		HashMap<String, String> paramsMap = new HashMap<>();
		// With a common line the request carries its id as lineId; without one, no lineId is sent.
		if(commonLine != null){
			paramsMap.put("lineId", commonLine.getId() + "");
		}
		paramsMap.put("startName", startName);
		paramsMap.put("endName", endName);

		paramsMap.put("startLng", startPoint.longitude + "");
		paramsMap.put("startLat", startPoint.latitude + "");

		paramsMap.put("endLng", endPoint.longitude + "");
		paramsMap.put("endLat", endPoint.latitude + "");
		// A fixed start time of 00:00 is sent for every common line.
		paramsMap.put("startTime","00:00");
		// On success the server's message is shown and the screen closes; on failure the message
		// is shown and the screen stays open.
		ApiClient.getInstance(this).request("https://api.example/tailWind/editLines.json",
				2, paramsMap, BaseRESP.class, new ResultCallback<BaseRESP>() {
					@Override
					public void onSuccess(BaseRESP object) {
						ToastUtils.showLong(SFCPublishRouteActivity.this,object.getReturnMsg());
						finish();
					}

					@Override
					public void onFailure(String msg) {
						ToastUtils.showShort(SFCPublishRouteActivity.this,msg);
					}
				});
	}


	// 发布顺风车单子
	private void publishOrder() {
		// After the shared checks, a departure time must also be chosen; the label is empty until
		// the time picker sets it.
		if (!checkInput()) {
			return;
		}
		final String startName = tvStartName.getText().toString();
		final String endName = tvEndName.getText().toString();
		if ("".equals(tvChooseTravelTime.getText().toString())) {
			ToastUtils.showShort(this, "请选择出行时间");
			return;
		}
		// Confirmation text for the dialog; for drivers it ends with a line giving the seat count.
		String content = "" + travelNum + "";
		if (role == 1) {
			content = "\n可提供座位数：" + travelNum + "";
		}
		// Nothing is sent until the user confirms; onComplete builds and posts the request, and
		// onCancel does nothing.
		DialogUtils.showDialog(this, "",
				"" + startName + "" + endName + "" + tvChooseTravelTime.getText().toString() + content, true, "", "", new CompletionListener() {
					@Override
					public void onComplete() {
						// The loading indicator shown here is dismissed in both network callbacks.
						showLoading("正在发布订单...");
						HashMap<String, String> paramsMap = new HashMap<>();
						paramsMap.put("startName", startName);
						paramsMap.put("endName", endName);

						paramsMap.put("startLng", startPoint.longitude + "");
						paramsMap.put("startLat", startPoint.latitude + "");

						paramsMap.put("endLng", endPoint.longitude + "");
						paramsMap.put("endLat", endPoint.latitude + "");

						// For passengers this is the number of riders, for drivers the number of
						// offered seats.
						paramsMap.put("num", travelNum + "");

						// Present only if the latest requestLineId call succeeded; it is filled in
						// the background during price lookups.
						if (lineId != -1) {
							paramsMap.put("lineId", lineId + "");
						}

						// Sent as the label text, which showTimeOptions builds as day, a space,
						// then the chosen hour entry.
						paramsMap.put("startTime", tvChooseTravelTime.getText().toString());

						String url;
						if (sfcOrder != null) {
							// 给指定车主发送行程
							if (sfcOrder.ismToDriverPublishOrder()) {
								paramsMap.put("tailWindDriverId", sfcOrder.getTailWindDriverId() + "");
							}
						}
						// The endpoint follows the role; any other role returns before a request
						// is made.
						if (role == 0) {
							url = "https://api.example/tailWind/userRelease.json";
						} else if (role == 1) {// 车主发布行程
							url = "https://api.example/tailWind/driverRelease.json";
						} else {
							ToastUtils.showLong(SFCPublishRouteActivity.this, "");
							return;
						}
						ApiClient.getInstance(SFCPublishRouteActivity.this).request(url,
								2, paramsMap, SfcPublishedRouteRESP.class, new ResultCallback<SfcPublishedRouteRESP>() {
									@Override
									public void onSuccess(SfcPublishedRouteRESP object) {
										dismissLoading();

										// Drivers go to SFCFilterOrderActivity with the new
										// journey id. A passenger sending to a chosen driver goes
										// to SFCOrderDetailActivity with isOrder 1. Other
										// passengers go to SFCFilterOrderActivity with the new
										// order id. Any exception is printed, and the screen
										// closes in every case.
										try {
											// 车主发布成功，查看匹配订单
											if (role == 1) {
												SFCJourneyBean journeyBean = object.getResultObject().getJourney();
												if (journeyBean != null) {
													Intent intent = new Intent(SFCPublishRouteActivity.this, SFCFilterOrderActivity.class);
													intent.putExtra("role", SFCPublishRouteActivity.this.role);
													intent.putExtra("tailWindDriverJourneyId", journeyBean.getId());
													startActivity(intent);
												}
											} else {// 乘客发布成功
												SFCOrderBean orderBean = object.getResultObject().getOrder();
												if (orderBean != null) {
													if (sfcOrder != null) {
														// 给车主发送行程
														if (sfcOrder.ismToDriverPublishOrder()) {
															Intent intent = new Intent(SFCPublishRouteActivity.this, SFCOrderDetailActivity.class);
															intent.putExtra("role", SFCPublishRouteActivity.this.role);
															intent.putExtra("isOrder", 1);
															intent.putExtra("orderId", orderBean.getId());
															startActivity(intent);
														}
													} else {
														// 查看是否有匹配的订单
														Intent intent = new Intent(SFCPublishRouteActivity.this, SFCFilterOrderActivity.class);
														intent.putExtra("role", SFCPublishRouteActivity.this.role);
														intent.putExtra("tailWindUserOrderId", orderBean.getId());
														startActivity(intent);
													}
												}
											}
										} catch (Exception e) {
											e.printStackTrace();
										}
										finish();
									}

									@Override
									public void onFailure(String msg) {
										dismissLoading();
										ToastUtils.showShort(SFCPublishRouteActivity.this, msg);
									}
								});
					}

					@Override
					public void onCancel() {

					}
				});
	}

	//验证

	private boolean checkInput() {
		// A latitude or longitude of exactly 0 counts as unset. The start is checked first, so
		// only one toast appears; for example, start (0, 116.4) fails the start check even if the
		// end is valid.
		boolean checkPass = false;
		String startName = tvStartName.getText().toString();
		String endName = tvEndName.getText().toString();
		if (startPoint != null && startPoint.latitude != 0 && startPoint.longitude != 0 && !"".equals(startName)) {
			if (endPoint != null && endPoint.latitude != 0 && endPoint.longitude != 0 && !"".equals(endName)) {
				checkPass = true;
			} else {
				ToastUtils.showShort(this, getResources().getString(R.string.input_end_name));
			}
		} else {
			ToastUtils.showShort(this, getResources().getString(R.string.input_start_name));
		}
		return checkPass;
	}

	/**
	 * A cached city name is required for the search screen. The request code equals addressType, 0
	 * for start and 1 for end, which onActivityResult uses to decide which end to update.
	 */
	private void openAddressSearch(int addressType) {
		String cityName = BPCApplication.getInstance().getCityName();
		if (cityName == null || "".equals(cityName)) {
			ToastUtils.showShort(this, "");
			return;
		}
		Intent intent = new Intent(SFCPublishRouteActivity.this, SearchAddressActivity.class);
		intent.putExtra("functionType", 1);
		intent.putExtra("cityName", cityName);
		intent.putExtra("addressType", addressType);
		intent.putExtra("ORDER_TYPE", "TAIL_WIND");
		intent.putExtra("isShowRecommendAddr", true);
		startActivityForResult(intent, addressType); //0 起点 1终点
	}

	// 顺风车加载可出发时间
	private void loadAvailableTimes() {
		// Builds two-level picker data: each day that has at least one time slot goes into
		// options1Items, and its slots go into options2Items at the same index. Days with no slots
		// are dropped from both lists, so the indexes stay aligned. For example, day A with 3
		// slots and day B with none gives options1 = [A] and options2 = [[3 slots]].
		showLoading("");

		HashMap<String, String> paramsMap = new HashMap<>();
		ApiClient.getInstance(this).request("https://api.example/tailWind/getAvailableTime.json",
				2, paramsMap, AppointmentAirportRESP.class, new ResultCallback<AppointmentAirportRESP>() {
					@Override
					public void onSuccess(AppointmentAirportRESP object) {
						ArrayList<ChooseDay> options1Items = new ArrayList<>();
						ArrayList<ArrayList<String>> options2Items = new ArrayList<>();

						ArrayList<String> options2Items_0;
						List<AppointmentTimesBean> times = object.getResultObject().getTimes();
						if (times != null && times.size() > 0) {
							for (AppointmentTimesBean timesBean : times) {
								ChooseDay cDay = new ChooseDay();
								cDay.setDay(timesBean.getDay());
								cDay.setText(timesBean.getText());
								List<String> children = timesBean.getChildren();
								if (children != null && children.size() > 0) {
									options2Items_0 = new ArrayList<>();
									for (int i = 0; i < children.size(); i++) {
										options2Items_0.add(children.get(i));
									}
									options1Items.add(cDay);
									options2Items.add(options2Items_0);
								}
							}
							// The picker is shown and the loading indicator dismissed only when
							// the server returned at least one day.
							showTimeOptions(options1Items, options2Items);
							dismissLoading();
						}
					}

					@Override
					public void onFailure(String msg) {
						ToastUtils.showShort(SFCPublishRouteActivity.this, msg);
						dismissLoading();
					}
				});
	}

	// 顺风车显示可出发时间选择器
	private void showTimeOptions(final ArrayList<ChooseDay> options1Items, final ArrayList<ArrayList<String>> options2Items) {
		// The picker is built only when both lists are non-empty.
		if (options1Items != null && options1Items.size() > 0
				&& options2Items != null && options2Items.size() > 0) {
			timePicker = new com.bigkoo.pickerview.OptionsPickerView.Builder(this, new com.bigkoo.pickerview.OptionsPickerView.OnOptionsSelectListener() {
				@Override
				public void onOptionsSelect(int option1, int option2, int options3, View v) {
					//返回的分别是三个级别的选中位置
					String day = options1Items.get(option1).getDay();
					// option1 indexes both lists because loadAvailableTimes keeps them aligned;
					// option2 picks a slot within that day.
					String hours = options2Items.get(option1).get(option2);
					tvChooseTravelTime.setText(day + " " + hours);
				}


			}).build();
			timePicker.setPicker(options1Items, options2Items);
			timePicker.show();
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Request code 0 carries a start result and code 1 an end result. Each sets its point and
		// label and replans the route. A start result also recentres the map; an end result
		// reveals the add-route button for role 2 or the options block otherwise. A result without
		// coordinates clears the matching label.
		if (data != null) {
			if (requestCode == 0 && resultCode == RESULT_OK) {
				LatLngEntity ll_entity = (LatLngEntity) data.getSerializableExtra("latLngEntity");
				if (ll_entity != null) {
					String addressName = data.getStringExtra("addressName");
					startPoint = new LatLng(ll_entity.getLatitude(), ll_entity.getLongitude());
					tvStartName.setText(addressName);
					moveToLocation(startPoint);
					planDrivingRoute();
				} else {
					tvStartName.setText("");
					ToastUtils.showShort(this, "");
				}
			} else if (requestCode == 1 && resultCode == RESULT_OK) {
				LatLngEntity ll_entity = (LatLngEntity) data.getSerializableExtra("latLngEntity");
				if (ll_entity != null) {
					String addressName = data.getStringExtra("addressName");
					endPoint = new LatLng(ll_entity.getLatitude(), ll_entity.getLongitude());
					tvEndName.setText(addressName);
					if(role==2){
						btnAddRoute.setVisibility(View.VISIBLE);
					}else{
						ll_sfc_more.setVisibility(View.VISIBLE);
					}
					planDrivingRoute();
				} else {
					tvEndName.setText("");
					ToastUtils.showShort(this, "");
				}
			}
		}
	}


	/**
	 * 调用询价接口
	 */
	private void requestPrePrice(int distance) {
		// The line-id lookup runs in parallel with this price request, so lineId may update after
		// the price arrives.
		requestLineId();
		HashMap<String, String> paramsMap = new HashMap<>();
		paramsMap.put("startLng", startPoint.longitude + "");
		paramsMap.put("startLat", startPoint.latitude + "");
		paramsMap.put("endLng", endPoint.longitude + "");
		paramsMap.put("endLat", endPoint.latitude + "");
		paramsMap.put("num", travelNum + "");
		// Distance is in kilometres, as converted by ConvertUtils.mToKMRound in
		// onGetDrivingRouteResult.
		paramsMap.put("distance", distance + "");

		ApiClient.getInstance(this).request("https://api.example/tailWind/prePrice.json",
				2, paramsMap, SFCPrePriceRESP.class, new ResultCallback<SFCPrePriceRESP>() {
					@Override
					public void onSuccess(SFCPrePriceRESP object) {
						dismissLoading();
						SFCPrePriceBean priceBean = object.getResultObject().getPrePrice();
						if (priceBean != null) {
							Integer couponPrice = priceBean.getCouponPrice();
							// The coupon row appears only for a positive coupon amount; both
							// amounts go through ConvertUtils.formatGoldWithout0 before display.
							if (couponPrice != null && couponPrice > 0) {
								llCouponPrice.setVisibility(View.VISIBLE);
								tvCouponPrice.setText("" + ConvertUtils.formatGoldWithout0(couponPrice) + "");
							} else {
								llCouponPrice.setVisibility(View.GONE);
							}
							tvPrice.setText(ConvertUtils.formatGoldWithout0(priceBean.getTotalPrices()) + "");
							rlPrePrice.setVisibility(View.VISIBLE);
						}
					}

					@Override
					public void onFailure(String msg) {
						// On failure the price row is hidden, so no earlier estimate stays on
						// screen.
						rlPrePrice.setVisibility(View.GONE);
						ToastUtils.showShort(SFCPublishRouteActivity.this, msg);
						dismissLoading();
					}
				});
	}

	// 根据地址经纬度查询路线规划
	private void planDrivingRoute() {
		// Runs only for passengers with both ends set. It asks for a driving route using the
		// ECAR_DIS_FIRST policy, and the result arrives asynchronously in onGetDrivingRouteResult.
		if (role == 0 && startPoint != null && endPoint != null) {
			PlanNode stNode = PlanNode.withLocation(this.startPoint);
			PlanNode enNode = PlanNode.withLocation(this.endPoint);
			DrivingRoutePlanOption option = new DrivingRoutePlanOption();
			option.from(stNode);
			option.to(enNode);
			option.policy(DrivingRoutePlanOption.DrivingPolicy.ECAR_DIS_FIRST);// 设置驾车规划的策略
			routePlanSearch.drivingSearch(option);
		}
	}

	/**
	 * Only driving searches are issued, so the walking, transit, mass-transit, indoor and biking
	 * callbacks are left empty.
	 */
	@Override
	public void onGetWalkingRouteResult(WalkingRouteResult walkingRouteResult) {

	}

	@Override
	public void onGetTransitRouteResult(TransitRouteResult transitRouteResult) {

	}

	@Override
	public void onGetMassTransitRouteResult(MassTransitRouteResult massTransitRouteResult) {

	}

	@Override
	public void onGetDrivingRouteResult(DrivingRouteResult drivingRouteResult) {
		// A null result or any error code shows a toast, clears loading and stops, so no price is
		// requested.
		if (drivingRouteResult == null || drivingRouteResult.error != SearchResult.ERRORNO.NO_ERROR) {
			Toast.makeText(this, "抱歉，未找到结果", Toast.LENGTH_SHORT).show();
			dismissLoading();
			return;
		}
		if (drivingRouteResult.error == SearchResult.ERRORNO.AMBIGUOUS_ROURE_ADDR) {
			dismissLoading();
			Toast.makeText(this, "抱歉，检索地址有岐义", Toast.LENGTH_SHORT).show();
		} else if (drivingRouteResult.error == SearchResult.ERRORNO.NO_ERROR) {
			List<DrivingRouteLine> lines = drivingRouteResult.getRouteLines();
			if (lines != null && lines.size() > 0) {
				// Takes the first route line's distance, which Baidu reports in metres, converts
				// it to kilometres and uses it for the price request.
				int distance = lines.get(0).getDistance();
				requestPrePrice(ConvertUtils.mToKMRound(distance));// 起点与终点线路的距离
			}
		}
	}

	@Override
	public void onGetIndoorRouteResult(IndoorRouteResult indoorRouteResult) {

	}

	@Override
	public void onGetBikingRouteResult(BikingRouteResult bikingRouteResult) {

	}

	/**
	 * Called only from requestPrePrice, which runs after a route search that needed both points,
	 * so startPoint is set here. Success stores the server's line id; failure resets lineId to -1
	 * so publishOrder omits it.
	 */
	private void requestLineId() {
		if (endPoint != null) {
			double startLat = startPoint.latitude;
			double startLng = startPoint.longitude;
			HashMap<String, String> paramsMap = new HashMap<>();
			paramsMap.put("startLng", startLng + "");
			paramsMap.put("endLng", endPoint.longitude + "");
			paramsMap.put("startLat", startLat + "");
			paramsMap.put("endLat", endPoint.latitude + "");

			ApiClient.getInstance(this).request("https://api.example/common/getLineId.json",
					2, paramsMap, LineIdRESP.class, new ResultCallback<LineIdRESP>() {
						@Override
						public void onSuccess(LineIdRESP object) {
							lineId = object.getResultObject().getLineId();
						}

						@Override
						public void onFailure(String msg) {
							lineId = -1;
						}
					});
		}
	}
}
