/*
 * Shows destinations near a given point in an alphabetical list with a sticky letter header, a
 * letter side bar and a text filter, and returns the chosen place to the calling screen. onCreate
 * sets up the views, then requests data for the "latlng" extra. The callback merges opened areas
 * and line entries, copies them with sort letters, sorts them, and installs the adapter and a
 * scroll listener that moves the header. The activity's own SectionIndexer methods drive that
 * header over the full sorted list, treating a section as a sort letter's char code. A picked area
 * is returned directly, or after a nested address search whose result is forwarded.
 */
package cn.evvomex.passenger.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SectionIndexer;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.evvomex.passenger.R;
import cn.evvomex.passenger.adapter.DestinationAdapter;
import cn.evvomex.passenger.bean.ChooseDestinationEntity;
import cn.evvomex.passenger.bean.LatLngEntity;
import cn.evvomex.passenger.bean.OpenedDestinationBean;
import cn.evvomex.passenger.bean.PinCheLineInfoBean;
import cn.evvomex.passenger.common.util.CharacterParser;
import cn.evvomex.passenger.common.util.PinyinComparator;
import cn.evvomex.passenger.net.ApiClient;
import cn.evvomex.passenger.net.ResultCallback;
import cn.evvomex.passenger.net.response.DestinationsRESP;
import cn.evvomex.passenger.weiget.ClearEditText;
import cn.evvomex.passenger.weiget.SideBar;
import cn.evvomex.passenger.weiget.ToastUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public class DestinationChooseActivity extends BaseActivity implements SectionIndexer{
    @Bind(R.id.toolbar)
    Toolbar toolbar;

    private ListView listView;
    private DestinationAdapter destinationAdapter;
    private CharacterParser characterParser;
    /**
     * Full sorted list from the last load; the scroll header and the section methods always read
     * this list, while filtering only changes what the adapter shows.
     */
    private List<ChooseDestinationEntity> destinations;
    private LinearLayout titleLayout;
    private TextView catalogText;
    private TextView emptyText;
    /**
     * First visible row seen by the last scroll event; -1 matches no row, so the next scroll
     * resets the header margin and text.
     */
    private int lastFirstVisibleItem = -1;
    /**
     * 根据拼音来排列ListView里面的数据类
     */
    private PinyinComparator pinyinComparator;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.destination_choose_layout);
        ButterKnife.bind(this);
        showLoading("请稍后...");
        toolbar.setTitle("选择目的地");
        toolbar.setNavigationIcon(R.mipmap.btn_title_back);
        setupToolbar(toolbar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // initViews must run before loading, because the success callback uses listView,
        // titleLayout and pinyinComparator, which it assigns.
        initViews();
        LatLngEntity latLngEntity = (LatLngEntity)getIntent().getSerializableExtra("latlng");
        // Without a point there is nothing to query, so the screen closes instead of loading.
        if(latLngEntity == null){
            dismissLoading();
            ToastUtils.showLong(this,"参数错误");
            finish();
        }else{
            loadDestinations(latLngEntity);
        }
    }


    protected void loadDestinations(LatLngEntity point) {
        HashMap<String,String> params = new HashMap<String,String>();
        // Coordinates are sent as strings by appending them to an empty string.
        params.put("lat",point.getLatitude()+"");
        params.put("lng",point.getLongitude()+"");

        ApiClient.getInstance(this).request("https://api.rideshare.example/common/getDestinationsByPoint.json", 2, params, DestinationsRESP.class, new ResultCallback<DestinationsRESP>() {
            @Override
            public void onSuccess(DestinationsRESP data) {
                dismissLoading();
                List<ChooseDestinationEntity> destinationEntityList = new ArrayList<ChooseDestinationEntity>();

                List<OpenedDestinationBean> openedDestinations = data.getResultObject().getOpenedDestinations();
                List<PinCheLineInfoBean> pinCheLineInfoBeans = data.getResultObject().getAllLins();
                //添加已开通的城市
                if(openedDestinations != null && !openedDestinations.isEmpty()){
                    for(OpenedDestinationBean openedDestinationBean : openedDestinations){
                        ChooseDestinationEntity entity = new ChooseDestinationEntity();
                        entity.setAreaId(openedDestinationBean.getAreaId());
                        entity.setAreaName(openedDestinationBean.getAreaName());
                        entity.setCityName(openedDestinationBean.getCityName());
                        entity.setShowAddress(openedDestinationBean.getAreaName());
                        entity.setFirstLetter(openedDestinationBean.getFirstLetter());
                        entity.setType(openedDestinationBean.getType());
                        entity.setLat(openedDestinationBean.getLat());
                        entity.setLng(openedDestinationBean.getLng());
                        // mType 0 marks an opened area and line entries get 1; later code branches
                        // on this for sort letters and for click behaviour.
                        entity.setmType(0);
                        destinationEntityList.add(entity);
                    }
                }
                //添加拼车线路
                if(pinCheLineInfoBeans != null && !pinCheLineInfoBeans.isEmpty()){
                    for(PinCheLineInfoBean pinCheLineInfoBean : pinCheLineInfoBeans){
                        ChooseDestinationEntity entity = new ChooseDestinationEntity();
                        entity.setStatus(pinCheLineInfoBean.getStatus());
                        // Line entries carry only a status and a "start-end" display text, so they
                        // have no coordinates or area id to return.
                        entity.setShowAddress(pinCheLineInfoBean.getStartAreaName() + "-" + pinCheLineInfoBean.getEndAreaName());
                        entity.setmType(1);
                        destinationEntityList.add(entity);
                    }
                }



                // The copy step assigns sort letters and returns null for an empty merged list,
                // which the check below turns into the no-data toast.
                destinations = convertDestinations(destinationEntityList);
                //根据a-z进行排序源数据
                if(destinations != null && destinations.size() > 0){
                    Collections.sort(destinations, pinyinComparator);
                    destinationAdapter = new DestinationAdapter(DestinationChooseActivity.this, destinations);
                    listView.setAdapter(destinationAdapter);
                    listView.setOnScrollListener(new AbsListView.OnScrollListener() {
                        @Override
                        public void onScrollStateChanged(AbsListView absListView, int i) {
                        }
                        @Override
                        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                            // Sections are char codes of sort letters. For example, if row 4 sorts
                            // under 'B' and row 5 under 'C', section is 66 and nextSection is 67.
                            int section = getSectionForPosition(firstVisibleItem);
                            int nextSection = getSectionForPosition(firstVisibleItem + 1);
                            // This is the first row of the next item's group, so it equals
                            // firstVisibleItem + 1 only when the next row starts a new letter
                            // group.
                            int nextSecPosition = getPositionForSection(+nextSection);
                            // When the top row changes, the header returns to its normal place and
                            // shows the letter of the top row's group.
                            if (firstVisibleItem != lastFirstVisibleItem) {
                                ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) titleLayout
                                        .getLayoutParams();
                                params.topMargin = 0;
                                titleLayout.setLayoutParams(params);
                                catalogText.setText(destinations.get(
                                        getPositionForSection(section)).getSortLetters());
                            }
                            // When a new group begins right after the top row, the header is
                            // pushed up as that row scrolls out.
                            if (nextSecPosition == firstVisibleItem + 1) {
                                View childView = view.getChildAt(0);
                                if (childView != null) {
                                    int titleHeight = titleLayout.getHeight();
                                    int bottom = childView.getBottom();
                                    ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) titleLayout
                                            .getLayoutParams();
                                    if (bottom < titleHeight) {
                                        // Example: with a 40-pixel header and the top row's bottom
                                        // at 25, the margin becomes -15, so the next group appears
                                        // to push the header off the top.
                                        layoutParams.topMargin = bottom - titleHeight;
                                        titleLayout.setLayoutParams(layoutParams);
                                    } else {
                                        // Resetting only when the margin is off avoids a new
                                        // layout pass on every scroll event.
                                        if (layoutParams.topMargin != 0) {
                                            layoutParams.topMargin = 0;
                                            titleLayout.setLayoutParams(layoutParams);
                                        }
                                    }
                                }
                            }
                            // Remembered so the reset above runs only when the top row changes.
                            lastFirstVisibleItem = firstVisibleItem;
                        }
                    });
                }else{
                    ToastUtils.showShort(DestinationChooseActivity.this,"暂无数据");
                }



            }
            @Override
            public void onFailure(String error) {
                dismissLoading();
                ToastUtils.showShort(DestinationChooseActivity.this,error);
            }
        });
    }







    private void initViews() {
        // The header, its letter text and the empty hint are looked up directly rather than bound.
        titleLayout = (LinearLayout) findViewById(R.id.title_layout);
        catalogText = (TextView) findViewById(R.id.title_layout_catalog);
        emptyText = (TextView) findViewById(R.id.title_layout_no_friends);
        // 实例化汉字转拼音类
        characterParser = CharacterParser.getInstance();

        pinyinComparator = new PinyinComparator();

        SideBar sideBar = (SideBar) findViewById(R.id.sidrbar);
        TextView dialog = (TextView) findViewById(R.id.dialog);
        sideBar.setTextView(dialog);
        sideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {

            @Override
            public void onTouchingLetterChanged(String s) {
                //该字母首次出现的位置
                try{
                    // The letter's char code is passed as the section. Before the first load
                    // destinationAdapter is still null; the resulting exception is caught, so
                    // touching the side bar then does nothing.
                    int position = destinationAdapter.getPositionForSection(s.charAt(0));
                    // -1 means no row has that letter, and the list stays where it is.
                    if(position != -1){
                        listView.setSelection(position);
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }

            }
        });

        listView = (ListView) findViewById(R.id.country_lvcountry);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapter, View view, int position,
                                    long id) {
                ChooseDestinationEntity item = (ChooseDestinationEntity) destinationAdapter.getItem(position);
                if(item != null){
                    if(item.getmType() == 0){
                        // Opened areas with type 3 or above are final, so their coordinates and
                        // name go straight back. Lower types open an address search inside that
                        // area.
                        if(item.getType() >= 3){
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("latLngEntity",new LatLngEntity(item.getLat(),item.getLng()));
                            // The city and area names are joined with no separator, so city "A"
                            // and area "B" give "AB".
                            bundle.putString("addressName",item.getCityName()+item.getAreaName());
                            Intent intent = new Intent();
                            intent.putExtras(bundle);
                            setResult(Activity.RESULT_OK, intent);
                            DestinationChooseActivity.this.finish();
                        }else{
                            Intent intent = new Intent(DestinationChooseActivity.this,SearchAddressActivity.class);
                            intent.putExtra("functionType",0);
                            intent.putExtra("cityName",item.getAreaName());
                            intent.putExtra("addressType",1);
                            intent.putExtra("ORDER_TYPE", "PINCHE");
                            intent.putExtra("isShowRecommendAddr", true);
                            // startCityId is passed through from this screen's own intent, or -1
                            // if it is absent; the chosen area's id becomes endCityId.
                            intent.putExtra("startCityId",getIntent().getIntExtra("startCityId",-1));
                            intent.putExtra("endCityId",item.getAreaId());
                            // onActivityResult checks request code 1 to forward the search result.
                            startActivityForResult(intent, 1);
                        }
                    }else{
                        // Line entries cannot be picked; tapping one only shows a toast.
                        Toast.makeText(DestinationChooseActivity.this, "已开通城市", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });


        ClearEditText mClearEditText = (ClearEditText) findViewById(R.id.filter_edit);
        mClearEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                //有输入时隐藏顶部分组标题，清空后重新显示
                if (s.length() == 0) {
                    // Resetting to -1 makes the next scroll event refresh the header, which is
                    // shown again when the filter is cleared.
                    lastFirstVisibleItem = -1;
                    titleLayout.setVisibility(View.VISIBLE);
                } else {
                    titleLayout.setVisibility(View.GONE);
                }
                // Runs on every change, including a change to empty text, which restores the whole
                // list.
                filterDestinations(s.toString());
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });


    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the search started with code 1 is handled; a cancelled search leaves this screen
        // open.
        if(requestCode == 1){
            if(resultCode == Activity.RESULT_OK){
                Intent intent = new Intent();
                if (data != null) {
                    // The search's extras are copied as they are, so the caller gets the search's
                    // keys, not keys built here.
                    intent.putExtras(data);
                }
                setResult(Activity.RESULT_OK,intent);
                DestinationChooseActivity.this.finish();
            }
        }
    }


    /**
     * 复制目的地数据并设置排序字母
     */
    private List<ChooseDestinationEntity> convertDestinations(List<ChooseDestinationEntity> destinations) {
        // Stays null for null or empty input, so callers must check for null.
        List<ChooseDestinationEntity> destinationEntities = null;
        if (destinations != null && destinations.size() > 0) {
            destinationEntities = new ArrayList<ChooseDestinationEntity>();
            for (ChooseDestinationEntity destination : destinations) {
                ChooseDestinationEntity destinationEntity = new ChooseDestinationEntity();
                destinationEntity.setShowAddress(destination.getShowAddress());
                destinationEntity.setmType(destination.getmType());
                if(destination.getmType() == 0){                                    //已开通的目的地
                    destinationEntity.setAreaId(destination.getAreaId());
                    destinationEntity.setCityName(destination.getCityName());
                    destinationEntity.setAreaName(destination.getAreaName());
                    destinationEntity.setType(destination.getType());
                    destinationEntity.setLng(destination.getLng());
                    destinationEntity.setLat(destination.getLat());
                    // Example: a firstLetter beginning with "b" gives "B"; one beginning with a
                    // digit or any other non-letter gives "#".
                    String pinyin = destination.getFirstLetter();
                    String sortString = pinyin.substring(0, 1).toUpperCase();
                    if (sortString.matches("[A-Z]")) {
                        destinationEntity.setSortLetters(sortString.toUpperCase());
                    } else {
                        destinationEntity.setSortLetters("#");
                    }
                }else{
                    // Line entries always sort under "#".
                    destinationEntity.setStatus(destination.getStatus());
                    destinationEntity.setSortLetters("#");
                }
                destinationEntities.add(destinationEntity);
            }
        }
        return destinationEntities;
    }


    /**
     * 根据输入框中的值来过滤数据并更新ListView
     * @param filterStr
     */
    private void filterDestinations(String filterStr) {
        // Does nothing until destinations has been loaded.
        if(destinations != null && destinations.size() > 0){
            List<ChooseDestinationEntity> filterDateList = new ArrayList<ChooseDestinationEntity>();
            if (TextUtils.isEmpty(filterStr)) {
                // An empty filter shows the full list; because it is the same list object, the
                // sort below reorders destinations in place.
                filterDateList = destinations;
                emptyText.setVisibility(View.GONE);
            } else {
                filterDateList.clear();
                for (ChooseDestinationEntity sortModel : destinations) {
                    String name = sortModel.getShowAddress();
                    // A row matches if its display text contains the input, or if the string that
                    // characterParser.getSelling gives for that text starts with it; both tests
                    // are case sensitive.
                    if (name.contains(filterStr) || characterParser.getSelling(name).startsWith(filterStr)) {
                        filterDateList.add(sortModel);
                    }
                }
            }
            // 根据a-z进行排序
            Collections.sort(filterDateList, pinyinComparator);
            destinationAdapter.setDestinationList(filterDateList);
            if(filterDateList.size() == 0){//没有数据的时候显示
                emptyText.setVisibility(View.VISIBLE);
            }else{
                emptyText.setVisibility(View.GONE);
            }
        }
    }


    @Override
    public Object[] getSections() {
        // No section labels are provided; sections are char codes instead.
        return null;
    }

    @Override
    public int getPositionForSection(int sectionIndex) {
        // A linear scan returns the first row whose sort letter's char code equals sectionIndex,
        // or -1 if there is none. For example, 66 finds the first 'B' row.
        for (int i = 0; i < destinations.size(); i++) {
            String sortStr = destinations.get(i).getSortLetters();
            char firstChar = sortStr.toUpperCase().charAt(0);
            if (firstChar == sectionIndex) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public int getSectionForPosition(int position) {
        // 0 is returned when position is past the end, as with firstVisibleItem + 1 on the last
        // row; no sort letter has code 0, so no row matches it.
        char sortLetter = 0;
        try{
            sortLetter = destinations.get(position).getSortLetters().charAt(0);
        }catch (Exception e){
            e.printStackTrace();
        }
        return sortLetter;
    }
}
