/*
 * Lets the user pick service areas by running point-of-interest searches with the Baidu map SDK
 * inside one city, choosing results, and managing a list of newly added areas next to a history
 * list passed in through the intent. Typing, or pressing the search key, sends an in-city search.
 * onGetPoiResult turns the hits into AddressModel rows. Selections and deletions come back as
 * ClickEvents and update the new and history lists, with at most 10 new areas. A city list built
 * from a bundled JSON asset, with a side letter bar, lets the user change the search city. The
 * PoiSearch is created in initListener and destroyed in onDestroy.
 */
package com.lorrevex.drivers.ui.works.area;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lorrevex.drivers.R;
import com.lorrevex.drivers.base.BaseActivity;
import com.lorrevex.drivers.constant.ConstantsMap;
import com.lorrevex.drivers.event.ClickEvent;
import com.lorrevex.drivers.model.AddressModel;
import com.lorrevex.drivers.model.AppLatestLocation;
import com.lorrevex.drivers.ui.city.adapter.CityListAdapter;
import com.lorrevex.drivers.ui.city.bean.City;
import com.lorrevex.drivers.ui.city.bean.NewCity;
import com.lorrevex.drivers.ui.city.bean.NewCityPickerBean;
import com.lorrevex.drivers.ui.works.adapter.SelectAddressAdapter;
import com.lorrevex.drivers.utils.GsonUtil;
import com.lorrevex.drivers.utils.PinyinUtils;
import com.lorrevex.drivers.utils.ReadAssetsFileUtil;
import com.lorrevex.drivers.utils.SaveUtils;
import com.lorrevex.drivers.widget.SideLetterBar;
import com.lorrevex.library.utils.StringUtils;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiCitySearchOption;
import com.baidu.mapapi.search.poi.PoiDetailResult;
import com.baidu.mapapi.search.poi.PoiDetailSearchResult;
import com.baidu.mapapi.search.poi.PoiIndoorResult;
import com.baidu.mapapi.search.poi.PoiResult;
import com.baidu.mapapi.search.poi.PoiSearch;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.ToastUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The activity is its own text watcher, click handler and search-result listener, so all three
 * callbacks share cityName, mPoiSearch and the adapters.
 */
public class AddDriveAreaActivity extends BaseActivity implements TextWatcher, View.OnClickListener, OnGetPoiSearchResultListener {

    @BindView(R.id.tvCancel)
    TextView tvCancel;
    @BindView(R.id.editAddress)
    EditText editAddress;

    @BindView(R.id.layPrompt)
    LinearLayout layPrompt;
    @BindView(R.id.layPromptResult)
    LinearLayout layPromptResult;

    @BindView(R.id.tvCityName)
    TextView tvCityName;
    @BindView(R.id.reTop)
    LinearLayout reTop;
    @BindView(R.id.reSelectCity)
    RelativeLayout reSelectCity;

    @BindView(R.id.add_area_search_title)
    TextView searchTitle;
    @BindView(R.id.searchRecyclerView)
    RecyclerView searchRecyclerView;
    private SelectAddressAdapter selectAddressAdapter;

    @BindView(R.id.add_area_add_title)
    TextView newAddTitle;
    @BindView(R.id.nowRecyclerView)
    RecyclerView nowRecyclerView;
    private SelectAddressAdapter nowAddressAdapter;
    /**
     * Areas added on this screen; the SELECT_ADDRESS handler caps it at 10 entries.
     */
    private List<AddressModel> nowAddressModels = new ArrayList<>();

    @BindView(R.id.historyRecyclerView)
    RecyclerView historyRecyclerView;
    private SelectAddressAdapter historyAddressAdapter;
    /**
     * Replaced in init by the intent's "list" extra, which may be null; initData and the delete
     * handler check for null before using it.
     */
    private List<AddressModel> historyAddressModels = new ArrayList<>();

    @BindView(R.id.tv_letter_overlay)
    TextView overlay;
    @BindView(R.id.side_letter_bar)
    SideLetterBar mLetterBar;
    @BindView(R.id.listview_all_city)
    ListView mListView;
    private CityListAdapter mCityAdapter;

    /**
     * City used for searches. When it is empty, queries fall back to ConstantsMap.currentCity. It
     * is first set from the saved last location and later from city-list taps.
     */
    private String cityName = "";
    private InputMethodManager inputManger;
    private PoiSearch mPoiSearch = null;

    @Override
    protected int getContentView() {
        return R.layout.activity_add_drive_area;
    }

    @Override
    protected void init() {
        super.init();
        historyAddressModels = (List<AddressModel>) getIntent().getSerializableExtra("list");

        // With no saved location, cityName stays empty and searches use the fallback city.
        AppLatestLocation appLatestLocation = (AppLatestLocation) SaveUtils.getObject("last_location", AppLatestLocation.class);
        if (appLatestLocation != null)
            cityName = appLatestLocation.getCity();
    }

    @Override
    protected void initView() {
        inputManger = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);

        initPrompt();
        searchRecyclerView.setNestedScrollingEnabled(false);
        searchRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The search and new-area adapters are built with 2 and the history adapter with 3. The
        // delete handler in onClickEvent branches on these same two values of event.position.
        searchRecyclerView.setAdapter(selectAddressAdapter = new SelectAddressAdapter(2));

        nowRecyclerView.setNestedScrollingEnabled(false);
        nowRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        nowRecyclerView.setAdapter(nowAddressAdapter = new SelectAddressAdapter(2));

        historyRecyclerView.setNestedScrollingEnabled(false);
        historyRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        historyRecyclerView.setAdapter(historyAddressAdapter = new SelectAddressAdapter(3));

    }

    @Override
    protected void initListener() {
        initCityPop();

        // 初始化 POI 检索对象
        mPoiSearch = PoiSearch.newInstance();
        mPoiSearch.setOnGetPoiSearchResultListener(this);
    }

    private void initCityPop() {
        editAddress.addTextChangedListener(this);
        editAddress.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // 判断网络
                if (!NetworkUtils.isConnected()) {
                    ToastUtils.showShort("当前网络不可用,请检查网络");
                    return false;
                }
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // onGetPoiResult dismisses this popup in both its success and error branches.
                    showPopLoading("正在搜索");
                    // 隐藏软键盘
                    View view = getWindow().peekDecorView();
                    if (view != null) {
                        inputManger.hideSoftInputFromWindow(view.getWindowToken(), 0);
                    }
                    // 使用poi提供的搜索功能
                    mPoiSearch.searchInCity((new PoiCitySearchOption())
                            .city(StringUtils.isEmpty(cityName) ? ConstantsMap.currentCity : cityName)
                            .keyword(editAddress.getText().toString())
                            .pageNum(0)
                            .cityLimit(true)
                            .scope(1));
                    // Showing the search area again hides the city picker.
                    reTop.setVisibility(View.VISIBLE);
                    reSelectCity.setVisibility(View.GONE);
                    return true;
                }
                return false;
            }
        });

        mLetterBar.setOverlay(overlay);
        mLetterBar.setOnLetterChangedListener(new SideLetterBar.OnLetterChangedListener() {
            @Override
            public void onLetterChanged(String letter) {
                // Jumps the city list to the first city the adapter has indexed under the tapped
                // letter.
                int position = mCityAdapter.getLetterPosition(letter);
                mListView.setSelection(position);
            }
        });

        //选择城市
        mCityAdapter = new CityListAdapter(this);
        mListView.setAdapter(mCityAdapter);
    }

    @Override
    protected void initData() {
        tvCityName.setText(cityName);
        if (historyAddressModels != null && historyAddressModels.size() > 0) {
            hidePrompt();
            historyAddressAdapter.replaceAll(historyAddressModels);
        } else {
            // When no history was passed in, the empty prompt replaces the history list.
            showNoData("暂无地址");
        }

        getCityData();
        //选择城市
        mCityAdapter.setOnCityClickListener(new CityListAdapter.OnCityClickListener() {

            @Override
            public void onCityClick(String name) {
                reTop.setVisibility(View.VISIBLE);
                reSelectCity.setVisibility(View.GONE);
                tvCityName.setText(name);
                cityName = name;
            }

            @Override
            public void onLocateClick() {
                // 111: locating
                mCityAdapter.updateLocateState(111, null);
            }
        });
        // 888: located
        mCityAdapter.updateLocateState(888, cityName);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // 判断网络
        if (!NetworkUtils.isConnected()) {
            ToastUtils.showShort("当前网络不可用,请检查网络");
            return;
        }
        // Blank or whitespace-only text sends no search, so earlier results stay on screen.
        if (!s.toString().trim().equals("")) {
            // 使用poi提供的搜索功能
            mPoiSearch.searchInCity((new PoiCitySearchOption())
                    .city(StringUtils.isEmpty(cityName) ? ConstantsMap.currentCity : cityName)
                    .keyword(editAddress.getText().toString())
                    .pageNum(0)
                    .cityLimit(true)
                    .scope(1));
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    // 选择城市
    public void getCityData() {
        // Reads city_new.json from the app's assets and parses it with Gson into the picker bean.
        String cities = ReadAssetsFileUtil.getJson(this, "city_new.json");
        NewCityPickerBean cityPicker = GsonUtil.getBean(cities, NewCityPickerBean.class);
        // Collecting into a HashSet drops entries that City's equals treats as the same. The set's
        // order does not matter because the list is sorted next.
        Set<City> cityList = new HashSet<>();
        for (NewCity city : cityPicker.areas) {
            // Full-width spaces are stripped before the name is stored and its pinyin is computed.
            String cityName = city.getName().replace("　", "");
            City cityModel = new City(1, cityName, PinyinUtils.getPinYin(cityName), false);
            cityList.add(cityModel);

        }
        List<City> cities2 = new ArrayList<>(cityList);
        // Sorting by pinyin string orders the cities alphabetically by romanization, which groups
        // them by initial letter for the side bar.
        Collections.sort(cities2, new Comparator<City>() {
            @Override
            public int compare(City lhs, City rhs) {
                //主要按照pinyin排一次序
                return lhs.getPinyin().compareTo(rhs.getPinyin());
            }
        });
        mCityAdapter.setData(cities2);
    }

    // 搜索结果
    @Override
    public void onGetPoiResult(PoiResult result) {
        searchTitle.setVisibility(View.VISIBLE);
        // Any error code other than NO_ERROR shows the empty-result prompt and a toast, and the
        // previous results stay in the adapter.
        if (result.error == SearchResult.ERRORNO.NO_ERROR) {
            List<PoiInfo> allPoi = result.getAllPoi();
            List<AddressModel> mAtData = new ArrayList<>();
            for (int i = 0; i < allPoi.size(); i++) {
                PoiInfo model = allPoi.get(i);
                AddressModel atModel = new AddressModel();
                atModel.setAddress(model.getAddress());
                atModel.setName(model.getName());
                atModel.setAddressId(model.getUid());

                atModel.setProvinceName(model.getProvince());
                atModel.setCityName(model.getCity());

                // Hits without a location keep whatever coordinates a new AddressModel starts
                // with.
                if (model.getLocation() != null) {
                    atModel.setLatitude(model.getLocation().latitude);
                    atModel.setLongitude(model.getLocation().longitude);
                }
                mAtData.add(atModel);
            }
            selectAddressAdapter.replaceAll(mAtData);
            // The empty-result prompt is shown only when the converted list turned out empty.
            if (selectAddressAdapter.getItemCount() > 0) {
                layPromptResult.setVisibility(View.GONE);
            } else {
                layPromptResult.setVisibility(View.VISIBLE);
            }
            dismissPopLoading();
        } else {
            dismissPopLoading();
            layPromptResult.setVisibility(View.VISIBLE);
            ToastUtils.showShort("没有找到相关地点");
        }
    }

    @Override
    public void onGetPoiDetailResult(PoiDetailResult poiDetailResult) {

    }

    @Override
    public void onGetPoiDetailResult(PoiDetailSearchResult poiDetailSearchResult) {

    }

    @Override
    public void onGetPoiIndoorResult(PoiIndoorResult poiIndoorResult) {

    }

    @OnClick({R.id.tvCancel, R.id.tvCityName, R.id.reSelectCity})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvCancel:
                // Cancel closes the screen and adds nothing.
                finish();
                break;
            case R.id.tvCityName:
                // Tapping the city name opens the city picker and hides the keyboard.
                reTop.setVisibility(View.VISIBLE);
                reSelectCity.setVisibility(View.VISIBLE);
                inputManger.hideSoftInputFromWindow(editAddress.getWindowToken(), 0);
                break;
            case R.id.reSelectCity:
                reTop.setVisibility(View.VISIBLE);
                reSelectCity.setVisibility(View.GONE);
                inputManger.hideSoftInputFromWindow(editAddress.getWindowToken(), 0);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Releases the search object; it is null only if initListener never ran.
        if (mPoiSearch != null) {
            mPoiSearch.destroy();
        }
        super.onDestroy();
    }

    @Override
    public void onClickEvent(final ClickEvent event) {
        // The base class still receives every event; this switch handles only the two address
        // events.
        super.onClickEvent(event);
        switch (event.type) {
            case SELECT_ADDRESS:
                // The cap is checked before the event data is read. With 10 areas already added,
                // any further pick only shows a toast.
                if (nowAddressModels.size() >= 10) {
                    ToastUtils.showShort("最多添加10个可出车区域");
                    return;
                }
                AddressModel addressModel = (AddressModel) event.data;
                if (addressModel != null) {
                    searchTitle.setVisibility(View.GONE);
                    // A selection clears the search results and their title, then appends the area
                    // to the new-area list and rebinds that list.
                    selectAddressAdapter.replaceAll(null);

                    newAddTitle.setVisibility(View.VISIBLE);
                    nowAddressModels.add(addressModel);
                    nowAddressAdapter.replaceAll(nowAddressModels);
                }
                break;
            case DELETE_POINTS_ADDRESS:
                AddressModel model = (AddressModel) event.data;
                if (model != null) {
                    // position names the source list: 2 is the new-area list and 3 is history.
                    // Other values are ignored.
                    if (event.position == 2) {
                        if (nowAddressModels != null && nowAddressModels.size() > 0) {
                            for (int i = 0; i < nowAddressModels.size(); i++) {
                                // Matching is by addressId, and only the first entry with that id
                                // is removed. model.getAddressId() must be non-null, or the equals
                                // call throws.
                                if (model.getAddressId().equals(nowAddressModels.get(i).getAddressId())) {
                                    nowAddressModels.remove(nowAddressModels.get(i));
                                    nowAddressAdapter.replaceAll(nowAddressModels);
                                    break;
                                }
                            }
                            // The new-area title is hidden once the last added area is removed.
                            if (nowAddressModels.size() <= 0) {
                                newAddTitle.setVisibility(View.GONE);
                            } else {
                                newAddTitle.setVisibility(View.VISIBLE);
                            }
                        }
                    } else if (event.position == 3) {
                        if (historyAddressModels != null && historyAddressModels.size() > 0) {
                            for (int i = 0; i < historyAddressModels.size(); i++) {
                                if (model.getAddressId().equals(historyAddressModels.get(i).getAddressId())) {
                                    historyAddressModels.remove(historyAddressModels.get(i));
                                    historyAddressAdapter.replaceAll(historyAddressModels);
                                    break;
                                }
                            }
                            if (historyAddressModels.size() <= 0) {
                                // Emptying the history list brings back the no-address prompt.
                                showNoData("暂无地址");
                            } else {
                                hidePrompt();
                            }
                        }
                    }
                }
                break;
        }
    }
}
