/*
 * Lets the user pick a car brand and then a car model, and returns the choice to the calling
 * activity. onCreate binds views, wires listeners in initViews and requests the brand list. The
 * brand callback sorts the brands by their sort letters and shows them in a list with a pinned
 * letter header, which a scroll listener keeps in step. Tapping a brand requests its models, which
 * fill the right-hand drawer and open it; tapping a model sets the result and finishes. The search
 * box and the letter side bar both act on the brand list held in carBrands and brandAdapter.
 */
package cn.evvomex.passenger.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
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
import cn.evvomex.passenger.adapter.CarBrandAdapter;
import cn.evvomex.passenger.adapter.CarTypeAdapter;
import cn.evvomex.passenger.bean.CarBrandBean;
import cn.evvomex.passenger.bean.CarTypeBen;
import cn.evvomex.passenger.common.util.CarBrandPinyinComparator;
import cn.evvomex.passenger.common.util.CharacterParser;
import cn.evvomex.passenger.net.ApiClient;
import cn.evvomex.passenger.net.ResultCallback;
import cn.evvomex.passenger.net.response.CarBrandRESP;
import cn.evvomex.passenger.net.response.CarTypeRESP;
import cn.evvomex.passenger.weiget.ClearEditText;
import cn.evvomex.passenger.weiget.SideBar;
import cn.evvomex.passenger.weiget.ToastUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public class SelectCarsActivity extends BaseActivity implements SectionIndexer {

    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.drawer_layout)
    DrawerLayout drawerLayout;
    @Bind(R.id.ll_right)
    LinearLayout llRight;
    @Bind(R.id.lv_car_model)
    ListView lvCarModel;
    @Bind(R.id.tv_car_brand)
    TextView tvCarBrand;
    private String selectedBrandName;
    private CarBrandAdapter brandAdapter;
    private ListView brandListView;
    private CharacterParser characterParser;
    /**
     * Full sorted brand list from the last successful brand reply; it is null until then, or when
     * the reply had no brands. The filter and the section lookups read from it, while brandAdapter
     * may be showing a filtered subset.
     */
    private List<CarBrandBean> carBrands;
    private CarBrandPinyinComparator pinyinComparator;
    private CarTypeAdapter carTypeAdapter;
    private LinearLayout titleLayout;
    private TextView catalogTextView;
    private TextView emptyTextView;
    /**
     * First visible row seen by the previous scroll event; starting at -1 makes the first event
     * always refresh the header letter.
     */
    private int lastFirstVisibleItem = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_cars);
        // Must run before the toolbar and drawer fields are used below, because it is what assigns
        // them.
        ButterKnife.bind(this);

        showLoading("加载中...");

        toolbar.setTitle("车辆选择");
        toolbar.setNavigationIcon(R.mipmap.btn_title_back);
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // initViews comes before loadCarBrands because the brand callback uses brandListView and
        // pinyinComparator, which initViews sets.
        initViews();
        loadCarBrands();

        carTypeAdapter = new CarTypeAdapter(this);
        lvCarModel.setAdapter(carTypeAdapter);

        //非法用手势打开抽屉
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        //右边车辆型号抽屉监听
        drawerLayout.setDrawerListener(new DrawerLayout.DrawerListener() {
            @Override
            public void onDrawerSlide(View drawer, float slideOffset) {

            }

            // The drawer starts locked closed, so swipes cannot open it and only loadCarTypes
            // does. Once open it is unlocked so the user can also swipe it shut, and
            // onDrawerClosed locks it again.
            @Override
            public void onDrawerOpened(View drawer) {
                drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
            }

            @Override
            public void onDrawerClosed(View drawer) {
                //非法用手势打开抽屉
                drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
            }

            @Override
            public void onDrawerStateChanged(int newState) {

            }
        });
    }

    /**
     * Requests the brand list with an empty parameter map. On success it turns the reply into
     * sorted CarBrandBean rows and installs the adapter and the sticky-header scroll listener; on
     * failure it hides the loading indicator and toasts the message.
     */
    protected void loadCarBrands() {
        HashMap<String, String> map = new HashMap<>();
        ApiClient.getInstance(this).request("https://p.carshare.example/tailWind/carBrand.json", 2, map, CarBrandRESP.class, new ResultCallback<CarBrandRESP>() {
            @Override
            public void onSuccess(CarBrandRESP carBrandRESP) {
                dismissLoading();
                carBrands = buildBrandList(carBrandRESP.getResultObject().getCarBrands());
                // buildBrandList returns null for a missing or empty reply. That case lands in the
                // else branch, which only shows a toast and leaves the list without an adapter.
                if(carBrands != null && carBrands.size() > 0) {
                    Collections.sort(carBrands, pinyinComparator);
                    brandAdapter = new CarBrandAdapter(SelectCarsActivity.this, carBrands);
                    brandListView.setAdapter(brandAdapter);
                    brandListView.setOnScrollListener(new AbsListView.OnScrollListener() {
                        @Override
                        public void onScrollStateChanged(AbsListView absListView, int i) {

                        }

                        @Override
                        public void onScroll(AbsListView absListView, int firstVisibleItem, int i1, int i2) {
                            // Sections are the char codes of sort letters. If the top row is A and
                            // the next row is B, section is 65, nextSection is 66 and
                            // nextSecPosition is the index of the first B row.
                            int section = getSectionForPosition(firstVisibleItem);
                            int nextSection = getSectionForPosition(firstVisibleItem + 1);
                            int nextSecPosition = getPositionForSection(+nextSection);
                            // Only when the top row has changed is the header moved back to its
                            // normal place and given the letter of the first row of the current
                            // section.
                            if (firstVisibleItem != lastFirstVisibleItem) {
                                ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) titleLayout
                                        .getLayoutParams();
                                params.topMargin = 0;
                                titleLayout.setLayoutParams(params);
                                catalogTextView.setText(carBrands.get(getPositionForSection(section)).getSortLetters());
                            }
                            // When the row just below the top one starts a new section, the header
                            // is pushed up by how far the top row's bottom edge has moved into it.
                            // With a 60 px header and a bottom edge at 40 px, the top margin
                            // becomes -20, so the next letter appears to push the old one out.
                            if (nextSecPosition == firstVisibleItem + 1) {
                                View childView = absListView.getChildAt(0);
                                if (childView != null) {
                                    int titleHeight = titleLayout.getHeight();
                                    int bottom = childView.getBottom();
                                    ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) titleLayout.getLayoutParams();

                                    if (bottom < titleHeight) {
                                        params.topMargin = bottom - titleHeight;
                                        titleLayout.setLayoutParams(params);
                                    } else {
                                        // Resetting only when the margin is non-zero avoids a
                                        // layout pass on every scroll event.
                                        if (params.topMargin != 0) {
                                            params.topMargin = 0;
                                            titleLayout.setLayoutParams(params);
                                        }
                                    }
                                }
                            }
                            lastFirstVisibleItem = firstVisibleItem;
                        }
                    });
                }else{
                    ToastUtils.showShort(SelectCarsActivity.this, "暂无车辆数据");
                }
            }

            @Override
            public void onFailure(String msg) {
                dismissLoading();
                ToastUtils.showShort(SelectCarsActivity.this, msg);
            }
        });
    }

    /**
     * Sends the chosen brand id as carBrandId. A reply with a result object replaces the drawer's
     * model list and opens the drawer if it is closed; a reply without one only hides the loading
     * indicator.
     */
    protected void loadCarTypes(int carBrandId) {
        showLoading("加载中...");
        HashMap<String, String> map = new HashMap<>();
        map.put("carBrandId", carBrandId + "");
        ApiClient.getInstance(this).request("https://p.carshare.example/tailWind/carType.json", 2, map, CarTypeRESP.class, new ResultCallback<CarTypeRESP>() {
            @Override
            public void onSuccess(CarTypeRESP carTypeRESP) {
                dismissLoading();
                if (carTypeRESP.getResultObject() != null) {
                    carTypeAdapter.clearData();
                    carTypeAdapter.addData(carTypeRESP.getResultObject().getCarTypes());
                    if (!drawerLayout.isDrawerOpen(llRight)) {
                        drawerLayout.openDrawer(llRight);
                    }
                }
            }

            @Override
            public void onFailure(String msg) {
                dismissLoading();
                ToastUtils.showShort(SelectCarsActivity.this, msg);
            }
        });
    }

    /**
     * 初始化控件
     */
    private void initViews() {
        titleLayout = (LinearLayout) this.findViewById(R.id.title_layout);
        catalogTextView = (TextView) this.findViewById(R.id.title_layout_catalog);
        emptyTextView = (TextView) this.findViewById(R.id.title_layout_no_friends);

        characterParser = CharacterParser.getInstance();
        pinyinComparator = new CarBrandPinyinComparator();
        SideBar sideBar = (SideBar) this.findViewById(R.id.sidrbar);
        TextView dialog = (TextView) this.findViewById(R.id.dialog);
        sideBar.setTextView(dialog);
        sideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {
            @Override
            public void onTouchingLetterChanged(String s) {
                try {
                    // The adapter maps the first char of the touched letter to a row, and -1 means
                    // no brand starts with it. Before brands load, brandAdapter is still null; the
                    // catch absorbs the resulting exception, so the touch does nothing.
                    int position = brandAdapter.getPositionForSection(s.charAt(0));
                    if (position != -1) {
                        brandListView.setSelection(position);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        lvCarModel.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The result carries the model id and a label joining the brand shown in
                // tvCarBrand with the model name. For example, brand Alpha and model S1 give
                // Alpha-S1.
                CarTypeBen carTypeBen = carTypeAdapter.getCarType(position);
                if (carTypeBen != null) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("carTypeId", carTypeBen.getCarTypeId());
                    bundle.putString("carTypeName", tvCarBrand.getText().toString() + "-" + carTypeBen.getCarTypeName());

                    Intent intent = new Intent();
                    intent.putExtras(bundle);
                    setResult(RESULT_OK, intent);
                    finish();
                }
            }
        });

        brandListView = (ListView) this.findViewById(R.id.country_lvcountry);
        brandListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                CarBrandBean brandBean = (CarBrandBean) brandAdapter.getItem(position);
                if (brandBean != null) {
                    selectedBrandName = brandBean.getCarBrandName();
                    // The brand name goes into tvCarBrand before its models load, and the model
                    // click later reads that text to build the result label.
                    tvCarBrand.setText(brandBean.getCarBrandName());
                    loadCarTypes(brandBean.getCarBrandId());
                }
            }
        });

        ClearEditText mClearEditText = (ClearEditText) this.findViewById(R.id.filter_edit);
        mClearEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The pinned letter header is shown only while the search box is empty.
                titleLayout.setVisibility(TextUtils.isEmpty(s) ? View.VISIBLE : View.GONE);
                filterBrands(s.toString());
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
     * 构建品牌及其排序字母
     *
     * @param brandList 品牌列表
     * @return 车辆品牌列表
     */
    private List<CarBrandBean> buildBrandList(List<CarBrandBean> brandList) {
        // Copies each brand's id and name into a new bean and derives its sort letter from the
        // first char of its initials, upper-cased. Initials bz give B, and a first char outside A
        // to Z, such as 3, gives #. A null or empty input returns null, not an empty list.
        List<CarBrandBean> carBrands = null;
        if (brandList != null && brandList.size() > 0) {
            carBrands = new ArrayList<>();
            CarBrandBean brandBean;
            for (CarBrandBean carBrand : brandList) {
                brandBean = new CarBrandBean();
                brandBean.setCarBrandId(carBrand.getCarBrandId());
                brandBean.setCarBrandName(carBrand.getCarBrandName());
                String first = carBrand.getInitials().substring(0, 1).toUpperCase();//首字母
                if (first.matches("[A-Z]")) {
                    brandBean.setSortLetters(first.toUpperCase());
                } else {
                    brandBean.setSortLetters("#");
                }

                carBrands.add(brandBean);
            }
        }

        return carBrands;
    }

    /**
     * 根据輸入框中的值来过滤数据并更新ListView
     * @param filterStr 过滤条件
     */
    private void filterBrands(String filterStr) {
        // Does nothing until brands have loaded.
        if (carBrands == null || carBrands.size() <= 0) {
            return;
        }
        List<CarBrandBean> filterDateList = new ArrayList<CarBrandBean>();

        // An empty filter restores the full list. Otherwise a brand matches when its name contains
        // the text, or when characterParser.getSelling of the name starts with it; both checks are
        // case-sensitive.
        if (TextUtils.isEmpty(filterStr)) {
            filterDateList = carBrands;
            emptyTextView.setVisibility(View.GONE);
        } else {
            filterDateList.clear();
            for (CarBrandBean sortModel : carBrands) {
                String name = sortModel.getCarBrandName();
                if (name.contains(filterStr) || characterParser.getSelling(name).startsWith(filterStr)) {
                    filterDateList.add(sortModel);
                }
            }
        }

        Collections.sort(filterDateList, pinyinComparator);
        brandAdapter.setBrandList(filterDateList);

        // The empty-result label shows when no brand matches and is hidden otherwise.
        if (filterDateList.size() == 0) {
            emptyTextView.setVisibility(View.VISIBLE);
        } else {
            emptyTextView.setVisibility(View.GONE);
        }
    }

    @Override
    public Object[] getSections() {
        return null;
    }

    @Override
    public int getSectionForPosition(int position) {
        // Returns the char code of the sort letter at position, for example 66 for B. A position
        // outside carBrands is caught and yields 0.
        char firstChar = 0;
        try {
            firstChar = carBrands.get(position).getSortLetters().charAt(0);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return firstChar;
    }

    @Override
    public int getPositionForSection(int section) {
        // Scans linearly for the first row whose upper-cased sort letter equals section, and
        // returns -1 when no row matches. It relies on carBrands being sorted so that rows sharing
        // a letter are contiguous.
        for (int i = 0; i < carBrands.size(); i++) {
            String sortStr = carBrands.get(i).getSortLetters();
            char firstChar = sortStr.toUpperCase().charAt(0);
            if (firstChar == section) {
                return i;
            }
        }

        return -1;
    }

    /**
     * Both lifecycle overrides only delegate to BaseActivity.
     */
    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

}
