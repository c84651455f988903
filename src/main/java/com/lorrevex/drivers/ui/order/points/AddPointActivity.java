/*
 * Screen for viewing, adding and deleting the waypoints (沿途点) of the order whose "sn" arrives in
 * the intent. A place is picked in one of two ways. A typed keyword runs a Baidu POI city search
 * whose results fill a list and a map overlay. A map gesture is reverse-geocoded, and the first
 * nearby POI becomes the current pick held in mCurrentPt and mCurrentName, which
 * clearChooseAddress resets. Adding or deleting goes through the presenter, whose success
 * callbacks reload the saved list and post ClickEvents on EventBus. initListener creates
 * mCityAdapter, which initData then uses, so it must run before initData.
 */
package com.lorrevex.drivers.ui.order.points;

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
import com.lorrevex.drivers.model.AddressPointModel;
import com.lorrevex.drivers.model.AppLatestLocation;
import com.lorrevex.drivers.ui.city.adapter.CityListAdapter;
import com.lorrevex.drivers.ui.city.bean.City;
import com.lorrevex.drivers.ui.city.bean.NewCity;
import com.lorrevex.drivers.ui.city.bean.NewCityPickerBean;
import com.lorrevex.drivers.ui.works.adapter.AddedAddressAdapter;
import com.lorrevex.drivers.ui.works.adapter.SelectAddressAdapter;
import com.lorrevex.drivers.utils.GsonUtil;
import com.lorrevex.drivers.utils.PinyinUtils;
import com.lorrevex.drivers.utils.ReadAssetsFileUtil;
import com.lorrevex.drivers.utils.SaveUtils;
import com.lorrevex.drivers.widget.SideLetterBar;
import com.lorrevex.library.utils.StringUtils;
import com.baidu.mapapi.MapUtil;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.overlayutil.PoiOverlay;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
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

import org.greenrobot.eventbus.EventBus;

/**
 * One instance serves as the presenter's view and as the listener for the text box, clicks, POI
 * search, geocoder and map load, so every asynchronous answer lands back in this activity's
 * fields.
 */
public class AddPointActivity extends BaseActivity implements AddPointContract.View,
        TextWatcher, View.OnClickListener, OnGetPoiSearchResultListener,
        OnGetGeoCoderResultListener, BaiduMap.OnMapLoadedCallback {

    @BindView(R.id.layPrompt)
    LinearLayout layPrompt;
    @BindView(R.id.addedRecyclerView)
    RecyclerView addedRecyclerView;
    @BindView(R.id.editAddress)
    EditText editAddress;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.layPromptResult)
    LinearLayout layPromptResult;
    @BindView(R.id.bMapView)
    MapView bMapView;
    @BindView(R.id.chooseSelfAddress)
    RelativeLayout chooseSelfAddressLayout;

    @BindView(R.id.add_points_current_title)
    TextView currentChooseAddress;
    @BindView(R.id.add_points_current_context)
    TextView currentChooseAddressContent;
    @BindView(R.id.add_points_search_title)
    TextView searchTitle;

    /**
     * Saved waypoints as last returned by getWayPointsList. Its size enforces the 15-point cap in
     * both add paths. getWayPointsListSuccess replaces the reference with the presenter's own
     * list.
     */
    private List<AddressPointModel> addedAddressModels = new ArrayList<>();
    /**
     * Holds keyword search results. It is emptied with replaceAll(null) as soon as an add request
     * is sent.
     */
    private SelectAddressAdapter selectAddressAdapter;
    private AddedAddressAdapter addedAddressAdapter;
    /**
     * Address being submitted. It is kept so that addWayPointsSuccess can post it once the server
     * confirms.
     */
    private AddressModel addNewAddress;
    /**
     * Order identifier from the intent, passed to every presenter call.
     */
    private String sn;
    private BaiduMap mBaiduMap;
    // 当前地点击点
    private LatLng mCurrentPt;
    // 当前城市名称
    private String cityName = "";
    // 当前地标点名称
    private String mCurrentName;

    @BindView(R.id.side_letter_bar)
    SideLetterBar mLetterBar;
    @BindView(R.id.listview_all_city)
    ListView mListView;
    @BindView(R.id.tv_letter_overlay)
    TextView overlay;
    @BindView(R.id.tvCityName)
    TextView tvCityName;
    @BindView(R.id.reTop)
    RelativeLayout reTop;
    @BindView(R.id.reSelectCity)
    RelativeLayout reSelectCity;

    /**
     * Keyword search; results arrive in onGetPoiResult. It is created in initListener and
     * destroyed in onDestroy.
     */
    private PoiSearch mPoiSearch = null;
    private AddPointContract.Presenter presenter;
    private InputMethodManager inputManger;
    /**
     * Label of the last map gesture; it is read only in updateMapState.
     */
    private String mTouchType;
    // 地图默认标点
    private BitmapDescriptor mBitmap = BitmapDescriptorFactory
            .fromResource(R.mipmap.icon_marka);
    /**
     * Reverse geocoder for tapped points; results arrive in onGetReverseGeoCodeResult.
     */
    private GeoCoder mSearch = null;
    private CityListAdapter mCityAdapter;

    /**
     * Reads the order id and the city of the last saved location. If nothing is saved, cityName
     * keeps its "" default.
     */
    @Override
    protected void init() {
        super.init();
        sn = getIntent().getStringExtra("sn");
        AppLatestLocation appLatestLocation = SaveUtils.getObject("last_location", AppLatestLocation.class);
        if (appLatestLocation != null) {
            cityName = appLatestLocation.getCity();
        }
    }

    @Override
    protected void initView() {
        // Two lists are set up here: recyclerView for search results and addedRecyclerView for
        // saved waypoints, each with nested scrolling off.
        inputManger = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        selectAddressAdapter = new SelectAddressAdapter(1);
        recyclerView.setAdapter(selectAddressAdapter);

        addedRecyclerView.setNestedScrollingEnabled(false);
        addedRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        addedAddressAdapter = new AddedAddressAdapter();
        addedRecyclerView.setAdapter(addedAddressAdapter);
    }

    /**
     * Called from initData. It must precede anything that touches mBaiduMap, such as
     * clearChooseAddress, which every search calls.
     */
    private void initBaiDuMap() {
        bMapView.showScaleControl(false);
        bMapView.showZoomControls(true);
        mBaiduMap = bMapView.getMap();
        mBaiduMap.setMyLocationEnabled(true);
        mBaiduMap.setOnMapLoadedCallback(this);
        initMapListener();
    }

    /**
     * Creates mCityAdapter through initCityPop before the search engines. initData registers its
     * click listener, so this method must run first.
     */
    @Override
    protected void initListener() {
        initCityPop();
        // 初始化搜索模块，注册事件监听
        mPoiSearch = PoiSearch.newInstance();
        mPoiSearch.setOnGetPoiSearchResultListener(this);

        mSearch = GeoCoder.newInstance();
        mSearch.setOnGetGeoCodeResultListener(this);
    }

    /**
     * 初始化输入搜索和城市选择列表
     */
    private void initCityPop() {
        editAddress.addTextChangedListener(this);
        editAddress.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The network check comes before the action check, so offline any editor action
                // shows the toast and is not consumed.
                if (!NetworkUtils.isConnected()) {
                    ToastUtils.showShort("当前网络不可用,请检查网络");
                    return false;
                }
                // On the keyboard's search key it shows a loading popup, hides the keyboard,
                // searches and closes the city panel. onGetPoiResult dismisses the popup, and
                // returning true consumes the action.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    showPopLoading("正在搜索");
                    View view = getWindow().peekDecorView();
                    if (null != view) {
                        inputManger.hideSoftInputFromWindow(view.getWindowToken(), 0);
                    }
                    searchInCity();
                    reTop.setVisibility(View.VISIBLE);
                    reSelectCity.setVisibility(View.GONE);
                    return true;
                }
                return false;
            }
        });

        // 设置右侧触摸监听
        mLetterBar.setOverlay(overlay);
        mLetterBar.setOnLetterChangedListener(new SideLetterBar.OnLetterChangedListener() {

            @Override
            public void onLetterChanged(String letter) {
                // Jumps the city list to the first row under the touched letter.
                int position = mCityAdapter.getLetterPosition(letter);
                mListView.setSelection(position);

            }
        });

        mCityAdapter = new CityListAdapter(this);
        mListView.setAdapter(mCityAdapter);
    }

    /**
     * Tap, POI tap, long press and double tap all behave alike: they record the point and the
     * gesture label, then reverse-geocode it. The pick is replaced again when the geocoder
     * answers.
     */
    private void initMapListener() {
        // 地图点击事件
        mBaiduMap.setOnMapClickListener(new BaiduMap.OnMapClickListener() {
            /**
             * 单击地图
             */
            public void onMapClick(LatLng point) {
                mTouchType = "单击地图";

                mCurrentPt = point;
                searchButtonProcess(mCurrentPt);
            }

            /**
             * 单击地图中的POI点
             */
            public void onMapPoiClick(MapPoi poi) {
                mTouchType = "单击POI点";
                mCurrentPt = poi.getPosition();

                searchButtonProcess(mCurrentPt);
            }
        });

        // 地图长按事件
        mBaiduMap.setOnMapLongClickListener(new BaiduMap.OnMapLongClickListener() {
            public void onMapLongClick(LatLng point) {
                mTouchType = "长按";
                mCurrentPt = point;
                searchButtonProcess(mCurrentPt);
            }
        });

        // 地图双击事件
        mBaiduMap.setOnMapDoubleClickListener(new BaiduMap.OnMapDoubleClickListener() {
            @Override
            public void onMapDoubleClick(LatLng point) {
                mTouchType = "双击";
                mCurrentPt = point;
                searchButtonProcess(mCurrentPt);
            }
        });
    }

    @Override
    protected void initData() {
        // Shows the city read in init, or "" if none was saved.
        tvCityName.setText(cityName);
        presenter = new AddPointPresenter(this);
        // Starts from an empty saved list until getWayPointsList answers.
        addedAddressModels = new ArrayList<>();
        initBaiDuMap();
        getCityData();
        // Picking a city closes the panel and stores the name. The search is re-run only when the
        // box already holds text.
        mCityAdapter.setOnCityClickListener(new CityListAdapter.OnCityClickListener() {
            @Override
            public void onCityClick(String name) {
                reTop.setVisibility(View.VISIBLE);
                reSelectCity.setVisibility(View.GONE);
                tvCityName.setText(name);
                cityName = name;
                if (!editAddress.getText().toString().equals("")) {
                    searchInCity();
                }
            }

            @Override
            public void onLocateClick() {
                // 111: 定位中
                mCityAdapter.updateLocateState(111, null);
            }
        });

        // 888: 定位成功
        mCityAdapter.updateLocateState(888, cityName);

        // Loads the saved waypoints; the answer comes through getWayPointsListSuccess or
        // getWayPointsListFailure.
        presenter.getWayPointsList(sn);
    }

    /**
     * Searches on every change whose trimmed text is non-blank, so each keystroke sends a request.
     * Clearing the box, or typing only spaces, leaves the previous results in place.
     */
    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        if (!NetworkUtils.isConnected()) {
            ToastUtils.showShort("当前网络不可用,请检查网络");
            return;
        }
        if (!charSequence.toString().trim().equals("")) {
            searchInCity();
        }
    }

    /**
     * Clears the current pick, marker and card first, so a stale selection never sits beside new
     * results. It asks for the first page (pageNum 0) of matches limited to the city.
     */
    private void searchInCity() {
        clearChooseAddress();
        mPoiSearch.searchInCity((new PoiCitySearchOption())
                .city(StringUtils.isEmpty(cityName) ? ConstantsMap.currentCity : cityName)
                .keyword(editAddress.getText().toString()).pageNum(0).cityLimit(true)
                .scope(1));
    }

    @Override
    protected void onDestroy() {
        // Releases the marker bitmap, the POI search, the geocoder and the map view with the activity.
        super.onDestroy();
        mBitmap.recycle();
        mPoiSearch.destroy();
        mSearch.destroy();
        mBaiduMap.clear();
        bMapView.onDestroy();
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_add_along_way;
    }

    /**
     * Redraws the map with a single 1.5×-scaled marker and an info window titled with title, then
     * shows the pick card. With mCurrentPt null only the card text changes.
     */
    private void updateMapState(String title, String content) {
        if (mCurrentPt != null) {
            String strInfo = String.format(mTouchType + ",当前经度： %f 当前纬度：%f",
                    mCurrentPt.longitude, mCurrentPt.latitude);
            MarkerOptions ooA = new MarkerOptions().position(mCurrentPt)
                    .icon(mBitmap)
                    .scaleX(1.5f).scaleY(1.5f)
                    .infoWindow(MapUtil.addPointWindow(this, mCurrentPt, title));
            mBaiduMap.clear();
            mBaiduMap.addOverlay(ooA);
        }
        chooseSelfAddressLayout.setVisibility(View.VISIBLE);
        currentChooseAddress.setText(title);
        currentChooseAddressContent.setText(content);
    }

    /**
     * Builds the city picker from assets/city_new.json. Each area name has its ideographic spaces
     * removed and is paired with its pinyin. The names are gathered in a HashSet, whose iteration
     * order is arbitrary, so they are sorted by pinyin before reaching the adapter.
     */
    public void getCityData() {
        // 获取json数据
        String json = ReadAssetsFileUtil.getJson(this, "city_new.json");
        // 解析json
        NewCityPickerBean newCityPickerBean = GsonUtil.getBean(json, NewCityPickerBean.class);
        // 重组数据
        Set<City> cityResult = new HashSet<>();
        for (NewCity newCity : newCityPickerBean.areas) {
            String name = newCity.getName().replace("　", "");
            cityResult.add(new City(1, name, PinyinUtils.getPinYin(name), false));
        }
        List<City> allCities = new ArrayList<>(cityResult);
        // 将结果排序
        Collections.sort(allCities, new Comparator<City>() {
            @Override
            public int compare(City lhs, City rhs) {
                return lhs.getPinyin().compareTo(rhs.getPinyin());
            }
        });
        mCityAdapter.setData(allCities);
    }

    /**
     * Handles the cancel and add buttons and the two city-panel toggles.
     */
    @OnClick({R.id.tvCityName, R.id.ivAddPoint, R.id.reSelectCity, R.id.tvCancel})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvCancel:
                finish();
                break;
            case R.id.ivAddPoint:
                // The cap is counted against the saved list, so with 15 saved the sixteenth add
                // only shows a toast.
                if (addedAddressModels.size() >= 15) {
                    ToastUtils.showShort("最多添加15个沿途点");
                    return;
                }
                // With no current pick the button silently does nothing.
                if (mCurrentPt == null) {
                    return;
                }

                // Name and coordinates come from the current pick: the first nearby POI from
                // reverse geocoding, or a tapped overlay marker.
                addNewAddress = new AddressModel();
                addNewAddress.setAddress(mCurrentName);
                addNewAddress.setLatitude(mCurrentPt.latitude);
                addNewAddress.setLongitude(mCurrentPt.longitude);

                if (addNewAddress != null) {
                    searchTitle.setVisibility(View.GONE);
                    // Hides the search title and empties the result list before the request is
                    // sent.
                    selectAddressAdapter.replaceAll(null);
                    // Coordinates are sent as strings by concatenation, for example latitude
                    // 39.915 becomes "39.915".
                    presenter.addWayPoints(mCurrentName, mCurrentPt.latitude + "", mCurrentPt.longitude + "", sn);
                }
                break;
            // The city name opens the city panel, tapping reSelectCity closes it, and both hide
            // the keyboard.
            case R.id.tvCityName:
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

    /**
     * SELECT_ADDRESS carries an AddressModel tapped in the result list and adds it by its name
     * under the same 15-point cap. DELETE_POINTS_ADDRESS carries an AddressPointModel and deletes
     * it by id.
     */
    @Override
    public void onClickEvent(ClickEvent event) {
        super.onClickEvent(event);
        switch (event.type) {
            case SELECT_ADDRESS:
                inputManger.hideSoftInputFromWindow(editAddress.getWindowToken(), 0);
                if (addedAddressModels.size() >= 15) {
                    ToastUtils.showShort("最多添加15个沿途点");
                    return;
                }

                addNewAddress = new AddressModel();
                addNewAddress = (AddressModel) event.data;
                if (addNewAddress != null) {
                    searchTitle.setVisibility(View.GONE);
                    selectAddressAdapter.replaceAll(null);
                    presenter.addWayPoints(addNewAddress.getName(), addNewAddress.getLatitude() + "", addNewAddress.getLongitude() + "", sn);
                }
                break;
            case DELETE_POINTS_ADDRESS:
                AddressPointModel addressModel = (AddressPointModel) event.data;
                presenter.delWayPoints(addressModel.getId(), sn);
                break;
        }
    }

    /**
     * The title is shown whatever the outcome. On success each PoiInfo becomes an AddressModel; a
     * POI without a location keeps its coordinates unset. The loading popup is dismissed in every
     * branch.
     */
    @Override
    public void onGetPoiResult(PoiResult poiResult) {
        searchTitle.setVisibility(View.VISIBLE);
        if (poiResult.error == SearchResult.ERRORNO.NO_ERROR) {
            List<PoiInfo> allPoi = poiResult.getAllPoi();
            List<AddressModel> searchOrderModels = new ArrayList<>();
            for (int i = 0; i < allPoi.size(); i++) {
                PoiInfo poiInfo = allPoi.get(i);
                AddressModel orderModel = new AddressModel();
                orderModel.setAddress(poiInfo.getAddress());
                orderModel.setName(poiInfo.getName());
                orderModel.setAddressId(poiInfo.getUid());
                orderModel.setProvinceName(poiInfo.getProvince());
                orderModel.setCityName(poiInfo.getCity());
                if (poiInfo.getLocation() != null) {
                    orderModel.setLatitude(poiInfo.getLocation().latitude);
                    orderModel.setLongitude(poiInfo.getLocation().longitude);
                }
                searchOrderModels.add(orderModel);
            }
            selectAddressAdapter.replaceAll(searchOrderModels);
            if (selectAddressAdapter.getItemCount() > 0) {
                layPromptResult.setVisibility(View.GONE);
                recyclerView.setVisibility(View.VISIBLE);

                // The overlay is also the marker click listener, so taps on result markers reach
                // MyPoiOverlay.onPoiClick. The map then zooms to fit all results within the
                // padding.
                PoiOverlay overlay = new MyPoiOverlay(mBaiduMap);
                mBaiduMap.setOnMarkerClickListener(overlay);
                overlay.setData(poiResult);
                overlay.addToMap();
                overlay.zoomToSpanPaddingBounds(50, 90, 50, 50);
            } else {
                recyclerView.setVisibility(View.GONE);
                layPromptResult.setVisibility(View.VISIBLE);
            }

            dismissPopLoading();

        } else {
            dismissPopLoading();

            // Any search error swaps the list for the empty-result prompt.
            recyclerView.setVisibility(View.GONE);
            layPromptResult.setVisibility(View.VISIBLE);

            ToastUtils.showShort("没有找到相关地点");
        }
    }

    /**
     * Required by the listener interface; detail results are not used.
     */
    @Override
    public void onGetPoiDetailResult(PoiDetailResult poiResult) {

    }

    @Override
    public void onGetPoiDetailResult(PoiDetailSearchResult poiDetailSearchResult) {

    }

    /**
     * Indoor results are not used.
     */
    @Override
    public void onGetPoiIndoorResult(PoiIndoorResult poiIndoorResult) {

    }

    /**
     * Forward geocoding is never requested here, so this stays empty.
     */
    @Override
    public void onGetGeoCodeResult(GeoCodeResult result) {

    }

    /**
     * On failure it shows a toast and keeps the previous pick. Otherwise it clears the map, drops
     * a marker at the looked-up point and centres the map there.
     */
    @Override
    public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
        if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
            ToastUtils.showShort("抱歉，未能找到结果");
            return;
        }

        mBaiduMap.clear();
        BitmapDescriptor pointGif = BitmapDescriptorFactory.fromResource(R.mipmap.icon_marka);
        mBaiduMap.addOverlay(new MarkerOptions().position(result.getLocation())
                .icon(pointGif));
        mBaiduMap.setMapStatus(MapStatusUpdateFactory.newLatLng(result.getLocation()));

        // The pick is reset, then taken from the first POI within the 500 radius. For example, a
        // tap beside a building makes that building's name and location the pick, so mCurrentPt
        // moves off the tapped spot.
        List<PoiInfo> poiResults = result.getPoiList();
        mCurrentName = "";
        mCurrentPt = null;
        if (poiResults != null && poiResults.size() > 0) {
            String title = poiResults.get(0).name;
            String content = poiResults.get(0).address;

            mCurrentPt = poiResults.get(0).getLocation();
            mCurrentName = poiResults.get(0).name;
            // updateMapState clears the map again and redraws the marker at the POI location with
            // its info window.
            updateMapState(title, content);
        } else {
            // With no nearby POI the pick stays null, so the add button ignores presses.
            ToastUtils.showShort("请选择附近其它地点作为沿途点");
        }
        // The descriptor is local, so it is released once its marker has been added.
        pointGif.recycle();
    }

    /**
     * Lets the presenter show or hide the loading popup around its requests.
     */
    @Override
    public void loading(boolean isShow, String msg) {
        if (isShow) {
            showPopLoading(msg);
        } else {
            dismissPopLoading();
        }
    }

    /**
     * Resets the pick to empty/null, hides the card and wipes every overlay on the map.
     */
    private void clearChooseAddress() {
        mBaiduMap.clear();
        chooseSelfAddressLayout.setVisibility(View.GONE);
        currentChooseAddress.setText("");
        currentChooseAddressContent.setText("");
        mCurrentName = "";
        mCurrentPt = null;
    }

    /**
     * Clears the pick, reloads the saved list and announces the address to EventBus subscribers as
     * SELECT_ADDRESS_SUCCESS.
     */
    @Override
    public void addWayPointsSuccess() {
        clearChooseAddress();
        presenter.getWayPointsList(sn);
        mBaiduMap.clear();
        EventBus.getDefault().post(
                new ClickEvent(ClickEvent.Type.SELECT_ADDRESS_SUCCESS, null, addNewAddress));
    }

    @Override
    public void addWayPointsFailure(String message) {
        ToastUtils.showShort(message);
    }

    /**
     * A non-empty answer replaces the saved list and hides the empty prompt. A null or empty
     * answer clears it and shows the prompt; a null answer is passed on to replaceAll unchanged.
     */
    @Override
    public void getWayPointsListSuccess(List<AddressPointModel> addressModels) {
        if (addressModels != null && addressModels.size() > 0) {
            layPrompt.setVisibility(View.GONE);
            addedAddressModels.clear();
            addedAddressModels = addressModels;
            addedAddressAdapter.replaceAll(addressModels);
        } else {
            addedAddressModels.clear();
            addedAddressAdapter.replaceAll(addressModels);
            layPrompt.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void getWayPointsListFailure(String message) {
        ToastUtils.showShort(message);
    }

    /**
     * After a delete the other screens are notified with an empty payload, and the saved list is
     * reloaded so the cap count stays current.
     */
    @Override
    public void delWayPointsSuccess() {
        ToastUtils.showShort("删除沿途点成功");
        EventBus.getDefault().post(
                new ClickEvent(ClickEvent.Type.DELETE_POINTS_ADDRESS_SUCCESS, null, ""));
        presenter.getWayPointsList(sn);
    }

    @Override
    public void delWayPointsFailure(String message) {
        ToastUtils.showShort(message);
    }

    @Override
    public void beforeTextChanged(CharSequence characters, int start, int count, int after) {

    }

    @Override
    public void onMapLoaded() {

    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }

    /**
     * Hides the keyboard and asks for the first page of POIs within radius 500 of the point. The
     * answer arrives asynchronously in onGetReverseGeoCodeResult.
     */
    public void searchButtonProcess(LatLng point) {
        inputManger.hideSoftInputFromWindow(editAddress.getWindowToken(), 0);

        ReverseGeoCodeOption reverseGeoCodeOption = new ReverseGeoCodeOption()
                .location(point)
                .newVersion(1)
                .radius(500)
                .pageNum(0);
        mSearch.reverseGeoCode(reverseGeoCodeOption);
    }

    /**
     * Result markers drawn by onGetPoiResult. index points into the same result list the overlay
     * was filled with.
     */
    protected class MyPoiOverlay extends PoiOverlay {
        MyPoiOverlay(BaiduMap baiduMap) {
            super(baiduMap);
        }

        @Override
        public boolean onPoiClick(int index) {
            // A marker tap sets the pick straight from the POI with no geocoding and no marker
            // redraw. Returning true consumes the tap.
            super.onPoiClick(index);
            PoiInfo poiInfo = getPoiResult().getAllPoi().get(index);
            ToastUtils.showShort(poiInfo.name);
            mCurrentName = poiInfo.getName();
            mCurrentPt = poiInfo.getLocation();
            chooseSelfAddressLayout.setVisibility(View.VISIBLE);
            currentChooseAddress.setText(poiInfo.getName());
            currentChooseAddressContent.setText(poiInfo.getAddress());
            return true;
        }
    }
}
