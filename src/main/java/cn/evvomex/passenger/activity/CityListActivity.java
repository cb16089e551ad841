/*
 * Lets the user pick a city for a given order type and returns it to the caller. onCreate reads
 * ORDER_TYPE and loadCities fetches the matching list. buildCityList copies that list with an
 * upper-case sort letter or #, and the sorted copy becomes both the adapter's data and the cities
 * list that the SectionIndexer methods read. Scrolling keeps a pinned letter header in step with
 * the top row, the side bar jumps to a letter, the search box filters by name or pinyin, and a tap
 * returns the chosen city through setResult.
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

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.evvomex.passenger.R;
import cn.evvomex.passenger.adapter.OpenedCityAdapter;
import cn.evvomex.passenger.bean.LatLngEntity;
import cn.evvomex.passenger.bean.OpenedCityBean;
import cn.evvomex.passenger.common.util.CharacterParser;
import cn.evvomex.passenger.common.util.OpenCityPinyinComparator;
import cn.evvomex.passenger.net.ApiClient;
import cn.evvomex.passenger.net.ResultCallback;
import cn.evvomex.passenger.net.response.OpenCityRESP;
import cn.evvomex.passenger.weiget.ClearEditText;
import cn.evvomex.passenger.weiget.SideBar;
import cn.evvomex.passenger.weiget.ToastUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

/**
 * 选择城市列表
 */
public class CityListActivity extends BaseActivity implements SectionIndexer {

    /**
     * Filled by the generated view binder when ButterKnife.bind runs in onCreate.
     */
    @Bind(R.id.toolbar)
    Toolbar toolbar;

    // 城市列表
    private ListView cityListView;

    // 城市列表的适配器
    private OpenedCityAdapter cityAdapter;

    // 显示字母的TextView
    private TextView catalogTitle;

    // 悬浮的字母标题布局
    private LinearLayout titleLayout;

    // 当前第一个可见的位置
    private int scrollPosition = -1;

    /**
     * Shown when a filter matches no city and hidden otherwise.
     */
    private TextView emptyHint;

    // 汉字转换成拼音的工具
    private CharacterParser characterParser;

    // 城市以字母正序排列
    private OpenCityPinyinComparator pinyinComparator;

    // 全部城市集合(已排好序)
    private List<OpenedCityBean> cities;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_city_list);
        // Must follow setContentView so the toolbar exists before it is configured below.
        ButterKnife.bind(this);
        showLoading("加载中...");

        toolbar.setTitle("选择城市");
        toolbar.setNavigationIcon(R.mipmap.btn_title_back); // 设置返回键图标
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Views and listeners are set up before the request so the response callback can fill the
        // list.
        initViews();

        // 查询已开通的城市
        String orderType = getIntent().getStringExtra("ORDER_TYPE");
        // A missing or empty ORDER_TYPE closes the screen at once, after dismissing the loading
        // dialog shown above.
        if (orderType == null || "".equals(orderType)){
            dismissLoading();
            ToastUtils.showLong(this, "参数错误orderType"+orderType);
            finish();
            return;
        }else {
            // 获得已开通城市
            loadCities(orderType);
        }
    }

    /**
     * 提交获得已开通的城市
     */
    protected void loadCities(String orderType) {
        String url = "";
        HashMap<String, String> params = new HashMap<>();
        // TAIL_WIND and KUAICHE share the full cities endpoint with no parameters; any other type
        // asks for opened cities with subCate set to that type.
        if (orderType.equals("TAIL_WIND")){
            url = "https://p.carpool.example/common/cities.json";
        }else if (orderType.equals("KUAICHE")){
            url = "https://p.carpool.example/common/cities.json";
        }else {
            url = "https://p.carpool.example/common/openedCities.json";
            params.put("subCate", orderType);
        }

        ApiClient.getInstance(this).request(url, 2, params, OpenCityRESP.class, new ResultCallback<OpenCityRESP>() {
            @Override
            public void onSuccess(OpenCityRESP response) {
                dismissLoading();
                // A null or empty server list gives null from buildCityList and falls through to
                // the no-data toast.
                cities = buildCityList(response.getResultObject().getCities());
                if (cities != null && cities.size() > 0) {
                    // 根据a-z进行排序源数据
                    Collections.sort(cities, pinyinComparator);
                    cityAdapter = new OpenedCityAdapter(CityListActivity.this, cities);
                    cityListView.setAdapter(cityAdapter);
                    cityListView.setOnScrollListener(new AbsListView.OnScrollListener() {
                        @Override
                        public void onScrollStateChanged(AbsListView view, int scrollState) {
                        }
                        @Override
                        public void onScroll(AbsListView view, int firstVisibleItem,
                                             int visibleItemCount, int totalItemCount) {
                            // Sections are the char codes of sort letters, so a row under B gives
                            // 66. nextSecPosition equals the row after the top one only when that
                            // row begins a new letter group.
                            int section = getSectionForPosition(firstVisibleItem);
                            int nextSection = getSectionForPosition(firstVisibleItem + 1);
                            int nextSecPosition = getPositionForSection(+nextSection);
                            // Runs when the top row changes, and always on the first call since
                            // scrollPosition starts at -1. It resets the header to its place and
                            // shows the letter of the top row's group.
                            if (firstVisibleItem != scrollPosition) {
                                ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) titleLayout
                                        .getLayoutParams();
                                params.topMargin = 0;
                                titleLayout.setLayoutParams(params);

                                catalogTitle.setText(cities.get(
                                        getPositionForSection(section)).getSortLetters());
                            }
                            if (nextSecPosition == firstVisibleItem + 1) {
                                View childView = view.getChildAt(0);
                                if (childView != null) {
                                    int titleHeight = titleLayout.getHeight();
                                    int bottom = childView.getBottom();
                                    ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) titleLayout
                                            .getLayoutParams();
                                    // While the next group's first row comes up, the header is
                                    // pulled up by the overlap; for example, header height 40 and
                                    // a top row bottom of 25 give a margin of -15. Once the bottom
                                    // is at least 40, the margin returns to 0.
                                    if (bottom < titleHeight) {
                                        params.topMargin = bottom - titleHeight;
                                        titleLayout.setLayoutParams(params);
                                    } else {
                                        if (params.topMargin != 0) {
                                            params.topMargin = 0;
                                            titleLayout.setLayoutParams(params);
                                        }
                                    }
                                }
                            }
                            // Remembered so the header text is only refreshed when the top row
                            // changes.
                            scrollPosition = firstVisibleItem;
                        }
                    });
                } else {
                    ToastUtils.showShort(CityListActivity.this, "暂无数据");
                }
            }

            @Override
            public void onFailure(String msg) {
                dismissLoading();
                ToastUtils.showShort(CityListActivity.this, msg);
            }
        });

    }


    private void initViews() {
        titleLayout = (LinearLayout) findViewById(R.id.title_layout);
        catalogTitle = (TextView) findViewById(R.id.title_layout_catalog);
        emptyHint = (TextView) findViewById(R.id.title_layout_no_friends);
        // Parser used by filterCities to match the pinyin of city names.
        characterParser = CharacterParser.getInstance();

		/* 根据a-z进行排序 */
        pinyinComparator = new OpenCityPinyinComparator();

        SideBar sideBar = (SideBar) findViewById(R.id.sidrbar);
        TextView dialog = (TextView) findViewById(R.id.dialog);
        // The side bar shows the touched letter in this overlay view.
        sideBar.setTextView(dialog);

        sideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {

            @Override
            public void onTouchingLetterChanged(String s) {
                try {
                    char a = s.charAt(0);
                    // Looks up the letter's char code in the adapter's own index, and -1 means no
                    // group for that letter, so the list stays put. Before the list loads the
                    // adapter is null, and the resulting exception is caught and logged.
                    int position = cityAdapter.getPositionForSection(a);
                    if (position != -1) {
                        cityListView.setSelection(position);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        cityListView = (ListView) findViewById(R.id.country_lvcountry);
        cityListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, final View view, int position, long id) {
                // Returns the tapped city's full name, type and area id. Types 3 and above also
                // carry coordinates and the name as an address, and the screen then closes with
                // RESULT_OK.
                OpenedCityBean city = (OpenedCityBean) cityAdapter.getItem(position);
                if (city != null) {
                    Bundle bundle = new Bundle();
                    bundle.putString("cityName", city.getAllName());
                    int type = city.getType();
                    bundle.putInt("type", type);
                    bundle.putInt("cityId", city.getAreaId());
                    if (type >= 3){
                        bundle.putSerializable("latLngEntity", new LatLngEntity(city.getLat(), city.getLng()));
                        bundle.putString("addressName", city.getAllName());
                    }
                    Intent intent = new Intent();
                    intent.putExtras(bundle);
                    setResult(Activity.RESULT_OK, intent);
                    finish();
                }
            }
        });

        ClearEditText filterEdit = (ClearEditText) findViewById(R.id.filter_edit);

        /** 根据输入框输入内容的变化实时更新列表 */
        filterEdit.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The pinned header is hidden while there is text and shown again when the text
                // is cleared.
                titleLayout.setVisibility(TextUtils.isEmpty(s) ? View.VISIBLE : View.GONE);
                // Does nothing until the city list has loaded.
                filterCities(s.toString());
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }


    /**
     * 复制城市列表并设置排序字母
     */
    private List<OpenedCityBean> buildCityList(List<OpenedCityBean> filterCities) {
        // Returns null rather than an empty list for null or empty input, which onSuccess treats
        // as no data.
        List<OpenedCityBean> mCities = null;
        if (filterCities != null && filterCities.size() > 0){

            mCities = new ArrayList<>();

            for (OpenedCityBean city : filterCities) {
                OpenedCityBean newCity = new OpenedCityBean();
                newCity.setAreaId(city.getAreaId());
                newCity.setAllName(city.getAllName());
                newCity.setAreaName(city.getAreaName());
                newCity.setType(city.getType());
                newCity.setLat(city.getLat());
                newCity.setLng(city.getLng());
                // Takes the first character of the server's first-letter field, so a value
                // starting with s gives S. Anything outside A-Z, such as a digit, becomes #,
                // putting those cities in one shared group.
                String firstLetter = city.getFirstLetter().substring(0, 1).toUpperCase();
                // 正则表达式，判断首字母是否是英文字母
                if (firstLetter.matches("[A-Z]")) {
                    newCity.setSortLetters(firstLetter.toUpperCase());
                } else {
                    newCity.setSortLetters("#");
                }

                mCities.add(newCity);
            }
        }
        return mCities;
    }


    /**
     * 根据输入框中的值来过滤数据 并更新ListView
     */
    private void filterCities(String filterStr) {
        // An empty filter restores the full list and hides the hint. Otherwise a city matches when
        // its full name contains the text or its pinyin from CharacterParser starts with it.
        if (cities != null && cities.size() > 0) {
            List<OpenedCityBean> filterDateList = new ArrayList<>();

            if (TextUtils.isEmpty(filterStr)) {
                // This assigns the same list object, so the sort below sorts cities itself again.
                filterDateList = cities;
                emptyHint.setVisibility(View.GONE);
            } else {
                filterDateList.clear();
                for (OpenedCityBean city : cities) {
                    String name = city.getAllName();
                    if (name.contains(filterStr) || characterParser.getSelling(name).startsWith(filterStr)) {
                        filterDateList.add(city);
                    }
                }
            }

            // 根据a-z进行排序
            Collections.sort(filterDateList, pinyinComparator);
            // Only the adapter's data changes; cities keeps the full list, and the section methods
            // below keep reading from it.
            cityAdapter.updateListView(filterDateList);
            // The hint is shown for an empty result and hidden again for any non-empty
            // result.
            if (filterDateList.size() == 0) {
                emptyHint.setVisibility(View.VISIBLE);
            } else {
                emptyHint.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public Object[] getSections() {
        // No section labels are supplied; only the position and section lookups below are used.
        return null;
    }

    @Override
    public int getSectionForPosition(int position) {
        // Returns the char code of the row's sort letter, or 0 when the row is out of range or its
        // letter is missing, because that exception is caught and logged.
        char firstChar = '\0';
        try {
            firstChar = cities.get(position).getSortLetters().charAt(0);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return firstChar;
    }

    @Override
    public int getPositionForSection(int section) {
        // Linear search for the first row whose upper-cased sort letter equals the section code,
        // returning -1 when none does; for example, section 90 gives -1 when no city sorts under
        // Z.
        for (int i = 0; i < cities.size(); i++) {
            String sortStr = cities.get(i).getSortLetters();
            char firstChar = sortStr.toUpperCase().charAt(0);
            if (firstChar == section) {
                return i;
            }
        }
        return -1;
    }
}
