/*
 * Lets the user pick an address and returns it to the calling screen as a result bundle holding
 * coordinates, a display name and a city. The list shows one of two things. It can show the user's
 * saved home, company, common and recommended addresses, fetched from the server. Or it can show a
 * Baidu POI search scoped to the current city, whose results arrive asynchronously in
 * onGetPoiResult. Both paths fill the shared poiList and hand it to the adapter. Typing switches
 * the list to keyword search, and clearing the box switches back to saved addresses. The city can
 * be changed through a city picker started with request code 1, and that picker can also return an
 * address directly.
 */
package cn.evvomex.passenger.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.evvomex.passenger.R;
import cn.evvomex.passenger.adapter.PoiInfoAdapter;
import cn.evvomex.passenger.bean.LatLngEntity;
import cn.evvomex.passenger.bean.PoiInfoEntity;
import cn.evvomex.passenger.bean.ResultUserAddrs;
import cn.evvomex.passenger.bean.UserCommonAddrBean;
import cn.evvomex.passenger.net.ApiClient;
import cn.evvomex.passenger.net.ResultCallback;
import cn.evvomex.passenger.net.response.UserAddrsRESP;
import cn.evvomex.passenger.weiget.ClearEditText;
import cn.evvomex.passenger.weiget.ToastUtils;

import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiCitySearchOption;
import com.baidu.mapapi.search.poi.PoiDetailResult;
import com.baidu.mapapi.search.poi.PoiIndoorResult;
import com.baidu.mapapi.search.poi.PoiResult;
import com.baidu.mapapi.search.poi.PoiSearch;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * SearchAddressActivity
 * 选择地址 - 搜索地址
 */
public class SearchAddressActivity extends BaseActivity implements OnGetPoiSearchResultListener  {
    @Bind(R.id.et_searchkey)
    ClearEditText etSearchkey;
    @Bind(R.id.tv_cityname)
    TextView tvCityname;
    @Bind(R.id.tv_home)
    TextView tvHome;
    @Bind(R.id.tv_company)
    TextView tvCompany;
    @Bind(R.id.line_shadow)
    View lineShadow;
    @Bind(R.id.lv_poi)
    ListView lv_poi;
    @Bind(R.id.ll_custom_address)
    LinearLayout llCustomAddress;
    @Bind(R.id.rl_home_address)
    RelativeLayout rlHomeAddress;
    @Bind(R.id.rl_company_address)
    RelativeLayout rlCompanyAddress;
    @Bind(R.id.toolbar)
    Toolbar toolbar;

    private PoiInfoAdapter poiAdapter;
    private String cityName;//城市

    /**
     * Default keyword, searched whenever saved addresses are not shown or none come back.
     */
    private String stationKeyword = "车站";
    /**
     * Shared buffer for whichever list is showing. It is cleared before each new search result or
     * saved-address load, then passed whole to poiAdapter.addItems. Entries carry addrType 0 for
     * search results, 1 for recommended addresses and 2 for common addresses.
     */
    private List<PoiInfoEntity> poiList = new ArrayList<>();//搜索的信息

    /**
     * Created in onCreate only after the parameter checks pass, so it stays null if the activity
     * finishes early; onDestroy checks for that.
     */
    private PoiSearch poiSearch = null;
    private String orderType = "";//下单的类型

    private int addressType = -1;//当前搜索地址的类型 0起点，1终点，2 家，3 公司

    private int functionType = -1;//当前要执行的功能类型 0，点击城市时直接返回  1，点击城市时进入城市选择

    private boolean showRecommendAddr = false;//是否显示常用及推荐地址

    /*=================================================自定义地址===============================================*/

    private UserCommonAddrBean homeAddress;//家庭地址
    /**
     * This field and homeAddress stay null until requestUserAddrs succeeds with a result object.
     * While a field is null, tapping its row opens the address manager instead of returning an
     * address.
     */
    private UserCommonAddrBean companyAddress;//公司地址

    /**
     * A value of -1 means unknown, and the id is then left out of the address request. A city
     * picker result overwrites the start id when addressType is 0 and the end id otherwise.
     */
    private int startCityId;//起点城市id
    private int endCityId;//终点城市id

    /**
     * Records that the first onResume, which comes right after onCreate, has passed, so that only
     * later resumes reload the list.
     */
    private boolean resumed = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_search_address);
        ButterKnife.bind(this);

        // Missing int extras default to -1 and the missing flag to false. When addressType falls
        // outside 0..3, the title and hint below are left unchanged.
        startCityId = getIntent().getIntExtra("startCityId",-1);
        endCityId = getIntent().getIntExtra("endCityId",-1);
        showRecommendAddr = getIntent().getBooleanExtra("isShowRecommendAddr",false);
        orderType = getIntent().getStringExtra("ORDER_TYPE");
        addressType = getIntent().getIntExtra("addressType",-1);
        if(addressType == 0){
            toolbar.setTitle("起点详细地址");
            etSearchkey.setHint("请输入起点的详细地址");
        }else if(addressType == 1){
            toolbar.setTitle("终点详细地址");
            etSearchkey.setHint("请输入终点的详细地址");
        }else if(addressType == 2){
            toolbar.setTitle("家庭地址");
            etSearchkey.setHint("请输入家庭住址");
        }else if(addressType == 3){
            toolbar.setTitle("公司地址");
            etSearchkey.setHint("请输入公司地址");
        }
        //Toolbar设置
        toolbar.setNavigationIcon(R.mipmap.btn_title_back);
        setupToolbar(toolbar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Validation depends on functionType. Value 0 needs a city name. Value 1 also needs the
        // order type, because that type is forwarded to the city picker. Any other value skips
        // validation. A failed check finishes the activity before poiSearch and the adapter are
        // created.
        functionType = getIntent().getIntExtra("functionType", -1);
        cityName = getIntent().getStringExtra("cityName");
        if (functionType == 0) {
            if (cityName == null || "".equals(cityName)) {
                ToastUtils.showShort(this, "参数错误" + cityName);
                finish();
                return;
            }
        } else if (functionType == 1) {
            if (cityName == null || "".equals(cityName) || orderType == null || "".equals(orderType)) {
                ToastUtils.showShort(this, "参数错误" + cityName + " " + orderType);
                finish();
                return;
            }
        }

        poiSearch = PoiSearch.newInstance();
        // The listener must be registered before the first search below, since results only come
        // back through onGetPoiResult.
        poiSearch.setOnGetPoiSearchResultListener(this);

        poiAdapter = new PoiInfoAdapter(this);
        lv_poi.setAdapter(poiAdapter);
        tvCityname.setText(cityName);

        // Initial content is the saved addresses when isShowRecommendAddr was passed as true, and
        // otherwise a station keyword search.
        refreshAddressList(showRecommendAddr);

        etSearchkey.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Runs on every edit. An emptied box reloads the saved addresses. Any other text
                // starts a new city search, which also hides the home and company rows.
                if(s.length() <= 0) {
                    showCustomAddress();
                }else {
                    searchPoi(s.toString(), false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        lv_poi.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                PoiInfoEntity info = poiAdapter.getEntity(i);
                Bundle bundle = new Bundle();
                bundle.putSerializable("latLngEntity", new LatLngEntity(info.getLatLngEntity().getLatitude(), info.getLatLngEntity().getLongitude()));
                boolean isBusStation = false;
                String poi = "";
                // For bus stations the street part stays empty, so the name becomes the city plus
                // the POI name. For other items the street address goes in front of the name.
                if(info.getType().equals("BUS_STATION")) {
                    isBusStation = true;
                }else {
                    poi = info.getPoi();
                }
                // Example for a non-station item with city "北京市", poi "朝阳区建国路" and address "国贸"
                // (address holds the POI name). The poi does not contain the city, so the result
                // is "北京市朝阳区建国路国贸".
                String addressName = poi + info.getAddress();
                // If reading the city or the contains check throws, the exception is only printed
                // and the name keeps no city prefix.
                try {
                    String cityName = info.getCityName();
                    if(!poi.contains(cityName)) {
                        addressName = cityName + addressName;
                    }
                }catch (Exception e) {
                    e.printStackTrace();
                }
                // A bus-station name gets the bus-stop suffix unless it already mentions 地铁.
                if(isBusStation && !addressName.contains("地铁")) {
                    addressName += "公交站";
                }
                bundle.putString("addressName", addressName);
                bundle.putString("poi", info.getPoi());
                bundle.putString("address", info.getAddress());
                // Uses the activity's current cityName field, not the item's city read above,
                // because that local is scoped to the try block.
                bundle.putString("mCityName", cityName);
                Intent intent = new Intent();
                intent.putExtras(bundle);
                setResult(RESULT_OK, intent);
                finish();
            }
        });

    }

    @Override
    protected void onResume() {
        super.onResume();
        // On a later resume, for example back from the address manager opened by an empty home
        // row, the list is reloaded so newly saved addresses appear. This happens only when the
        // search box is empty, so the results of a typed query are kept.
        if(resumed && "".equals(etSearchkey.getText().toString())){
            //onResume时自动执行一次查询
            refreshAddressList(showRecommendAddr);
        }
        resumed = true;
    }

    /**
     * 显示搜索结果
     * @param keyword
     */
    private void searchPoi(String keyword, boolean showCustomAddr) {
        // The home and company rows show only when the caller asks for them and the user is logged
        // in. Keyword searches from the text box always pass false.
        if(isLoggedIn() && showCustomAddr){
            lineShadow.setVisibility(View.VISIBLE);
            rlCompanyAddress.setVisibility(View.VISIBLE);
            rlHomeAddress.setVisibility(View.VISIBLE);
        }else{
            lineShadow.setVisibility(View.GONE);
            rlCompanyAddress.setVisibility(View.GONE);
            rlHomeAddress.setVisibility(View.GONE);
        }
        lv_poi.setVisibility(View.VISIBLE);
        // Asynchronous: up to 100 results within cityName come back through onGetPoiResult, which
        // replaces the list contents.
        poiSearch.searchInCity(new PoiCitySearchOption().city(cityName).keyword(keyword).pageCapacity(100));
    }

    private void refreshAddressList(boolean showCustomAddr){
        if(showCustomAddr){
            showCustomAddress();
        }else{
            searchPoi(stationKeyword, false);
        }
    }

    private void showCustomAddress(){
        llCustomAddress.setVisibility(View.VISIBLE);
        // Clears the list before requesting, so the success handler in requestUserAddrs appends to
        // an empty buffer rather than to old search results.
        poiAdapter.clearItems();
        poiList.clear();
        requestUserAddrs();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data){
        super.onActivityResult(requestCode, resultCode, data);

        // Only the city picker, started with request code 1, is handled here.
        if(requestCode == 1 && resultCode == RESULT_OK){
            //选择城市页面回传的返回值
            int type = data.getIntExtra("type", -1);
            int cityId = data.getIntExtra("cityId",-1);
            // The picked city id goes to the start id for addressType 0 and to the end id for
            // every other type, including home and company.
            if(addressType == 0){
                startCityId = cityId;
            }else{
                endCityId = cityId;
            }
            // A type of 3 or more means the picker already chose a concrete address, which is
            // passed straight back with an empty city name. Smaller types only switch the search
            // city and reload the list.
            if(type >= 3){
                Bundle bundle = new Bundle();
                LatLngEntity latLng = (LatLngEntity) data.getSerializableExtra("latLngEntity");
                String addressName = data.getStringExtra("addressName");
                bundle.putString("addressName",addressName);
                bundle.putSerializable("latLngEntity", latLng);
                bundle.putString("mCityName", "");
                Intent intent = new Intent();
                intent.putExtras(bundle);
                setResult(RESULT_OK, intent);
                finish();
            }else {
                cityName = data.getStringExtra("cityName");
                tvCityname.setText(cityName);

                refreshAddressList(showRecommendAddr);
            }
        }
    }

    @OnClick({R.id.rl_home_address, R.id.rl_company_address, R.id.tv_cityname, R.id.tv_cancel})
    public void onClick(View view) {
        // All four bound views land here and are told apart by id.
        switch (view.getId()) {
            case R.id.rl_home_address:
                if(homeAddress != null){
                    //可以返回家庭地址
                    returnCommonAddress(homeAddress);
                }else{
                    //家庭地址为空时跳转到常用地址管理页面
                    startActivity(new Intent(this,ManageCommonAddrActivity.class));
                }
                break;
            case R.id.rl_company_address:
                if(companyAddress != null){
                    returnCommonAddress(companyAddress);
                }else{
                    startActivity(new Intent(this,ManageCommonAddrActivity.class));
                }
                break;
            case R.id.tv_cityname://选择城市
                // functionType 0 closes without setting a result. Value 1 opens the city picker,
                // whose answer arrives in onActivityResult. Any other value ignores the tap.
                if (functionType == 0) {
                    finish();
                } else if (functionType == 1) {
                    Intent intent = new Intent(this, CityListActivity.class);
                    intent.putExtra("ORDER_TYPE", orderType);
                    startActivityForResult(intent, 1);
                }
                break;
            case R.id.tv_cancel:
                //回退到源页面
                setResult(RESULT_OK);
                finish();
                break;
        }
    }

    /**
     * 点击了家庭地址或公司地址时，返回对应的地址
     * @param userCommonAddrBean
     */
    private void returnCommonAddress(UserCommonAddrBean userCommonAddrBean){
        // Uses the same bundle keys as a list selection, with an empty poi and the saved name used
        // for both addressName and address. The appended "" turns a null name into the text
        // "null", but only for addressName.
        Bundle bundle = new Bundle();
        bundle.putSerializable("latLngEntity", new LatLngEntity(userCommonAddrBean.getLat(),userCommonAddrBean.getLng()));
        bundle.putString("addressName", userCommonAddrBean.getAddrName() + "");
        bundle.putString("poi", "");
        bundle.putString("address", userCommonAddrBean.getAddrName());
        bundle.putString("mCityName", cityName);
        Intent intent = new Intent();
        intent.putExtras(bundle);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    protected void onDestroy() {
        // Null when onCreate finished early because of bad parameters.
        if(poiSearch != null){
            poiSearch.destroy();
        }
        super.onDestroy();
    }

    @Override
    public void onGetPoiResult(PoiResult poiResult) {
        // A null result or RESULT_NOT_FOUND only shows a toast and keeps the current list. Error
        // codes other than NO_ERROR are ignored without any message.
        if (poiResult == null || poiResult.error == SearchResult.ERRORNO.RESULT_NOT_FOUND) {
            Toast.makeText(SearchAddressActivity.this, "未找到结果", Toast.LENGTH_LONG).show();
            return;
        }
        if (poiResult.error == SearchResult.ERRORNO.NO_ERROR) {
            try {
                poiAdapter.clearItems();
                poiList.clear();
                List<PoiInfo> poiInfos = poiResult.getAllPoi();
                if(poiInfos != null && poiInfos.size() > 0) {
                    for (int i = 0; i < poiInfos.size(); i++){
                        // Items without coordinates are skipped, because every returned address
                        // must carry a LatLngEntity.
                        if(poiResult.getAllPoi().get(i).location != null){
                            PoiInfo poiInfo = poiInfos.get(i);
                            PoiInfoEntity info = new PoiInfoEntity();
                            // The fields cross over: the POI's name is stored as address and its
                            // street address as poi. The item click later joins them as poi +
                            // address.
                            info.setAddress(poiInfo.name);
                            info.setCityName(poiInfo.city);
                            info.setPoi(poiInfo.address);
                            // Stores the enum constant's name, which the item click compares
                            // against "BUS_STATION".
                            info.setType(poiInfo.type.name());
                            info.setAddrType(0);
                            info.setLatLngEntity(new LatLngEntity(poiInfo.location.latitude,poiInfo.location.longitude));
                            poiList.add(info);
                        }
                    }
                    poiAdapter.addItems(poiList);
                }else{
                    // A successful response with no POIs leaves the list empty, since it was
                    // cleared above.
                    ToastUtils.showLong(this,"未找到结果,请重新搜索");
                }
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onGetPoiDetailResult(PoiDetailResult poiDetailResult) {

    }

    @Override
    public void onGetPoiIndoorResult(PoiIndoorResult poiIndoorResult) {

    }

    /****************************   请求用户常用地址   ***********************************/

    private void requestUserAddrs(){

        // getStart is sent as the string "true" only when choosing a start point (addressType 0),
        // and as "false" otherwise.
        String getStart = false+"";
        if(addressType == 0){
            //获取起点地址
            getStart = true+"";
        }
        showLoading("请稍后...");
        Map<String,String> params = new HashMap<String, String>();
        // City ids still at -1 are omitted from the request.
        if(startCityId != -1){
            params.put("startCityId",startCityId+"");
        }
        if(endCityId != -1){
            params.put("endCityId", endCityId+"");
        }
        params.put("subCate",orderType);
        params.put("getStart", getStart);
        // The response arrives through the callback. Both of its paths dismiss the loading dialog
        // shown above.
        ApiClient.getInstance(this).request("https://api.example/common/userAddr/getUserAddrs.do", 2, params, UserAddrsRESP.class, new ResultCallback<UserAddrsRESP>() {
            @Override
            public void onSuccess(UserAddrsRESP resp) {
                dismissLoading();
                ResultUserAddrs resultObject = resp.getResultObject();
                if(resultObject != null){
                    //解析信息
                    homeAddress = resultObject.getHome();
                    companyAddress = resultObject.getCompany();
                    List<UserCommonAddrBean> commonAddrs = resultObject.getCommonAddrs();
                    List<UserCommonAddrBean> recommendAddrs = resultObject.getRecommendAddrs();
                    if(homeAddress != null){
                        tvHome.setText(homeAddress.getAddrName());
                    }else {
                        tvHome.setText("设置家的地址");
                    }
                    if(companyAddress != null){
                        tvCompany.setText(companyAddress.getAddrName());
                    }else {
                        tvCompany.setText("设置公司的地址");
                    }
                    // Common addresses (addrType 2) are appended before recommended ones (addrType
                    // 1), so they come first in the list. Their type is set to "", so the item
                    // click treats them as non-stations.
                    if(commonAddrs != null && commonAddrs.size() > 0){
                        for (UserCommonAddrBean addr: commonAddrs){
                            PoiInfoEntity infoEntity = new PoiInfoEntity();
                            infoEntity.setAddress(addr.getAddrName());
                            infoEntity.setPoi("");
                            infoEntity.setAddrType(2);
                            infoEntity.setType("");
                            infoEntity.setLatLngEntity(new LatLngEntity(addr.getLat(),addr.getLng()));
                            poiList.add(infoEntity);
                        }
                    }
                    if(recommendAddrs != null && recommendAddrs.size() > 0){
                        for (UserCommonAddrBean addr: recommendAddrs){
                            PoiInfoEntity infoEntity = new PoiInfoEntity();
                            infoEntity.setAddress(addr.getAddrName());
                            infoEntity.setPoi("");
                            infoEntity.setType("");
                            infoEntity.setAddrType(1);
                            infoEntity.setLatLngEntity(new LatLngEntity(addr.getLat(),addr.getLng()));
                            poiList.add(infoEntity);
                        }
                    }
                    // With no saved addresses, a nearby-station search fills the list instead. It
                    // passes true, so logged-in users still see the home and company rows.
                    if(poiList == null || poiList.size() <= 0){
                        //如果列表中的地址为空，则显示附近车站
                        //显示附近搜索
                        poiAdapter.addItems(poiList);
                        searchPoi(stationKeyword, true);
                    }else {
                        dismissLoading();
                        poiAdapter.addItems(poiList);
                    }
                    // Row visibility here depends only on login state, which keeps the home and
                    // company shortcuts available whenever the server returned a result object.
                    if(isLoggedIn()){
                        lineShadow.setVisibility(View.VISIBLE);
                        rlCompanyAddress.setVisibility(View.VISIBLE);
                        rlHomeAddress.setVisibility(View.VISIBLE);
                    }else{
                        lineShadow.setVisibility(View.GONE);
                        rlCompanyAddress.setVisibility(View.GONE);
                        rlHomeAddress.setVisibility(View.GONE);
                    }
                }else {
                    // Without a result object, the home and company texts keep their previous
                    // values, and the station search runs with the rows hidden.
                    poiAdapter.addItems(poiList);
                    //显示附近搜索
                    searchPoi(stationKeyword, false);
                }


            }

            @Override
            public void onFailure(String e) {
                // A failed request falls back the same way: a station search with the home and
                // company rows hidden.
                dismissLoading();
                poiAdapter.addItems(poiList);
                //显示附近搜索
                searchPoi(stationKeyword, false);
            }
        });


    }

}
