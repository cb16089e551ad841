/*
 * Shows the airdromes of one city, passed in as the cityId extra, as a list grouped by an
 * uppercase first letter, and returns the tapped airdrome to the caller. onCreate wires the views,
 * then loadAirdromes fetches the list; its success callback tags each item with a sort letter
 * through copyWithSortLetters, sorts with the pinyin comparator, and only then creates the adapter
 * and the scroll listener. The SectionIndexer methods treat a section as the character code of a
 * sort letter and read the airdromes field, which the scroll listener uses to keep a pinned letter
 * header in step with the first visible row. The side letter bar jumps through the adapter's own
 * index, and the search box swaps the adapter's contents through filterAirdromes while airdromes
 * stays the full sorted list.
 */
package cn.evvomex.passenger.activity;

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
import cn.evvomex.passenger.adapter.AirdromeSortAdapter;
import cn.evvomex.passenger.bean.AirdromeBean;
import cn.evvomex.passenger.bean.LatLngEntity;
import cn.evvomex.passenger.common.util.AirdromePinyinComparator;
import cn.evvomex.passenger.common.util.CharacterParser;
import cn.evvomex.passenger.net.ApiClient;
import cn.evvomex.passenger.net.ResultCallback;
import cn.evvomex.passenger.net.response.AirdromeRESP;
import cn.evvomex.passenger.weiget.ClearEditText;
import cn.evvomex.passenger.weiget.SideBar;
import cn.evvomex.passenger.weiget.ToastUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 机场列表选择页面
 */
public class AirdromeListChooseActivity extends BaseActivity implements SectionIndexer {

    @Bind(R.id.toolbar)
    Toolbar toolbar;

    /**
     * 悬浮标题中显示的首字母
     */
    private TextView catalogText;
    /**
     * Stays null until the first successful load with at least one airdrome, so listeners that use
     * it must tolerate that.
     */
    private AirdromeSortAdapter adapter;
    private CharacterParser characterParser;
    /**
     * 上方不动的首字母view
     */
    private LinearLayout floatingHeader;
    private AirdromePinyinComparator pinyinComparator;
    /**
     * 机场列表
     */
    private List<AirdromeBean> airdromes;
    private ListView listView;

    /**
     * First visible row seen on the previous scroll callback; starting at -1 makes the first
     * callback always refresh the header text and margin.
     */
    private int firstVisibleItem = -1;

    /**
     * 没有搜索到内容时显示的view
     */
    private TextView emptyView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.destination_choose_layout);
        ButterKnife.bind(this);

        // The loading indicator is dismissed on every later path: the missing-parameter branch
        // below and both request callbacks.
        showLoading("正在获取机场列表...");

        toolbar.setTitle("选择机场");
        toolbar.setNavigationIcon(R.mipmap.btn_title_back);
        setupToolbar(toolbar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Views must be looked up before loadAirdromes, because its callback writes to listView
        // and floatingHeader.
        initViews();

        // -1 is the default for a missing extra, so a caller that omits cityId gets a toast and
        // the page closes without a request.
        int cityId = getIntent().getIntExtra("cityId", -1);
        if (cityId == -1) {
            dismissLoading();
            ToastUtils.showLong(this, "参数错误");
            finish();
        } else {
            loadAirdromes(cityId);
        }
    }

    /**
     * 加载指定城市的机场列表
     */
    protected void loadAirdromes(int cityId) {
        // The city id is sent as a string parameter, e.g. 12 becomes "12".
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("cityId", cityId + "");
        ApiClient.getInstance(this).request("https://p.carpool.example/common/airdrome/list.json",
                2,
                paramsMap,
                AirdromeRESP.class,
                new ResultCallback<AirdromeRESP>() {
                    @Override
                    public void onSuccess(AirdromeRESP response) {

                        dismissLoading();

                        // Each item gets a copy carrying a sort letter; a null or empty result
                        // from the server yields null here and falls to the "no data" toast.
                        airdromes = copyWithSortLetters(response.getResultObject().getAirdromes());

                        // 根据a-z进行排序源数据
                        if (airdromes != null && airdromes.size() > 0) {
                            // The list must be sorted before it is used, since
                            // getPositionForSection returns the first index with a letter and so
                            // assumes each letter's rows are contiguous.
                            Collections.sort(airdromes, pinyinComparator);

                            adapter = new AirdromeSortAdapter(AirdromeListChooseActivity.this, airdromes);

                            listView.setAdapter(adapter);
                            // 列表滑动时更新顶部悬浮的首字母
                            listView.setOnScrollListener(new AbsListView.OnScrollListener() {

                                @Override
                                public void onScrollStateChanged(AbsListView view, int scrollState) {
                                }

                                @Override
                                public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                                    int section;//第一个可见项的首字母
                                    int nextSection;
                                    int position;
                                    // Sections are character codes, so a first row filed under "B"
                                    // gives section 66 and the row after it gives nextSection.
                                    section = getSectionForPosition(firstVisibleItem);
                                    nextSection = getSectionForPosition(firstVisibleItem + 1);
                                    // Index of the first row of the next row's group; it equals
                                    // firstVisibleItem + 1 exactly when a new letter starts on the
                                    // next row.
                                    position = getPositionForSection(nextSection);//下一项所在分组的起始位置

                                    // Only when the top row changes is the header reset to margin
                                    // 0 and relabelled with the letter of the current group's
                                    // first row.
                                    if (firstVisibleItem != AirdromeListChooseActivity.this.firstVisibleItem) {
                                        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) floatingHeader.getLayoutParams();
                                        params.topMargin = 0;
                                        floatingHeader.setLayoutParams(params);
                                        catalogText.setText(airdromes.get(getPositionForSection(section)).getSortLetters());
                                    }
                                    // When the next row opens a new group, the header is pushed up
                                    // by however much the top row's bottom edge has moved above
                                    // the header's height.
                                    if (position == firstVisibleItem + 1) {//下一项是新分组的开头时，把悬浮标题向上推
                                        View childView = view.getChildAt(0);//第一个可见项
                                        if (childView != null) {
                                            int titleHeight = floatingHeader.getHeight();
                                            int bottom = childView.getBottom();
                                            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) floatingHeader.getLayoutParams();
                                            // Example: header height 40 and top row bottom at 25
                                            // give topMargin -15, sliding the header 15 pixels up
                                            // so the next group's letter can replace it.
                                            if (bottom < titleHeight) {
                                                params.topMargin = bottom - titleHeight;
                                                floatingHeader.setLayoutParams(params);
                                            } else {
                                                // Once the top row is tall enough again the margin
                                                // is restored, but setLayoutParams is skipped when
                                                // it is already 0 to avoid needless relayouts.
                                                if (params.topMargin != 0) {
                                                    params.topMargin = 0;
                                                    floatingHeader.setLayoutParams(params);
                                                }
                                            }
                                        }
                                    }
                                    // The parameter shadows the field of the same name, so the
                                    // field is written through the outer instance.
                                    AirdromeListChooseActivity.this.firstVisibleItem = firstVisibleItem;
                                }
                            });

                        } else {
                            ToastUtils.showShort(AirdromeListChooseActivity.this, "暂无机场数据");
                        }
                    }

                    @Override
                    public void onFailure(String errMsg) {

                        dismissLoading();
                        ToastUtils.showShort(AirdromeListChooseActivity.this, errMsg);
                    }
                });
    }

    /**
     * 初始化views
     */
    private void initViews() {
        floatingHeader = (LinearLayout) findViewById(R.id.title_layout);
        catalogText = (TextView) findViewById(R.id.title_layout_catalog);
        emptyView = (TextView) findViewById(R.id.title_layout_no_friends);

        //实例化汉字转拼音类
        characterParser = CharacterParser.getInstance();

        pinyinComparator = new AirdromePinyinComparator();

        SideBar sideBar = (SideBar) findViewById(R.id.sidrbar);
        TextView dialog = (TextView) findViewById(R.id.dialog);
        //右侧sidebar添加显示首字母气泡框
        sideBar.setTextView(dialog);
        //设置右侧触摸监听
        sideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {

            @Override
            public void onTouchingLetterChanged(String s) {
                //该字母首次出现的位置
                try {
                    // Uses the adapter's index, not this activity's; before a successful load the
                    // adapter is null and the resulting exception is caught and printed, so
                    // touching the bar does nothing.
                    int position = adapter.getPositionForSection(s.charAt(0));
                    if (position != -1) {
                        listView.setSelection(position);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        listView = (ListView) findViewById(R.id.country_lvcountry);

        //添加点击监听
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // Position is taken from the adapter, so after filtering it refers to the filtered
                // list, not to airdromes.
                AirdromeBean airdrome = (AirdromeBean) adapter.getItem(position);

                if (airdrome != null) {

                    // The caller receives the airdrome id, its coordinates as a LatLngEntity, its
                    // name and its area id under these keys.
                    Bundle extras = new Bundle();
                    extras.putInt("id", airdrome.getId());
                    extras.putSerializable("latLngEntity",new LatLngEntity(airdrome.getLat(),airdrome.getLng()));
                    extras.putString("airdromeName", airdrome.getAirdromeName());
                    extras.putInt("areaId", airdrome.getAreaId());

                    Intent data = new Intent();
                    data.putExtras(extras);

                    setResult(RESULT_OK, data);

                    finish();
                }

            }
        });


        //根据输入框输入值的改变来过滤搜索
        ClearEditText mClearEditText = (ClearEditText) findViewById(R.id.filter_edit);
        mClearEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The pinned header is hidden as soon as the search text changes, since the
                // filtered list is not tracked by the scroll logic.
                floatingHeader.setVisibility(View.GONE);
                //根据输入框输入值的改变来过滤搜索
                filterAirdromes(s.toString());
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
     * 填充排序字母
     */
    private List<AirdromeBean> copyWithSortLetters(List<AirdromeBean> data) {
        // Returns null rather than an empty list when the input is null or empty; callers check
        // for both.
        List<AirdromeBean> dest = null;
        if (data != null && data.size() > 0) {
            dest = new ArrayList<AirdromeBean>();
            for (AirdromeBean bean : data) {

                // New beans are built field by field, so the server's objects are never modified
                // and only the copied fields reach the list.
                AirdromeBean destination = new AirdromeBean();

                destination.setAirdromeName(bean.getAirdromeName());
                destination.setAreaId(bean.getAreaId());
                destination.setId(bean.getId());
                destination.setLat(bean.getLat());
                destination.setLng(bean.getLng());
                destination.setStatus(bean.getStatus());

                //汉字转换成拼音
                String pinyin = characterParser.getSelling(bean.getAirdromeName());
                // Only the first character of the pinyin matters; for example a result starting
                // with "b" gives "B".
                String sortString = pinyin.substring(0, 1).toUpperCase();

                // 正则表达式，判断首字母是否是英文字母
                if (sortString.matches("[A-Z]")) {
                    destination.setSortLetters(sortString.toUpperCase());
                } else {
                    // Anything that is not a Latin letter after uppercasing, such as a leading
                    // digit, is grouped under "#".
                    destination.setSortLetters("#");
                }
                dest.add(destination);
            }
        }

        return dest;
    }

    /**
     * 根据输入框中的值来过滤数据并更新ListView
     */
    private void filterAirdromes(String filterString) {
        // Nothing happens before the first successful load, since there is no adapter to update
        // yet.
        if (airdromes != null && airdromes.size() > 0) {
            List<AirdromeBean> filterDateList = new ArrayList<AirdromeBean>();
            if (TextUtils.isEmpty(filterString)) {
                // An empty search reuses the full sorted list itself, so every airdrome is shown
                // again.
                filterDateList = airdromes;
                emptyView.setVisibility(View.GONE);
            } else {
                filterDateList.clear();
                for (AirdromeBean sortModel : airdromes) {
                    String name = sortModel.getAirdromeName();
                    // A row matches if its name contains the text or its pinyin starts with it;
                    // both checks are case-sensitive, so "bei" and "Bei" may match differently.
                    if (name.contains(filterString) || characterParser.getSelling(name).startsWith(filterString)) {
                        filterDateList.add(sortModel);
                    }
                }
            }

            // 根据a-z进行排序
            Collections.sort(filterDateList, pinyinComparator);
            adapter.setAirdromes(filterDateList);
            // The empty view appears only when a non-empty search matches no airdrome.
            if (filterDateList.size() == 0) {
                emptyView.setVisibility(View.VISIBLE);
            } else {
                emptyView.setVisibility(View.GONE);
            }
        }

    }

    @Override
    public Object[] getSections() {
        return null;
    }

    @Override
    public int getSectionForPosition(int position) {
        // If the position is outside the list, the exception is printed and 0 is returned, which
        // matches no sort letter.
        char firstChar = '\0';
        try {
            firstChar = airdromes.get(position).getSortLetters().charAt(0);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return firstChar;
    }

    @Override
    public int getPositionForSection(int section) {
        // Linear scan for the first row whose letter equals the section code, e.g. 66 finds the
        // first "B" row; -1 when no row has that letter.
        for (int i = 0; i < airdromes.size(); i++) {
            String sortStr = airdromes.get(i).getSortLetters();
            char firstChar = sortStr.toUpperCase().charAt(0);
            if (firstChar == section) {
                return i;
            }
        }

        return -1;
    }


}
