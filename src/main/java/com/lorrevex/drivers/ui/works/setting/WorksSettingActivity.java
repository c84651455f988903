/*
 * Lets a driver set a preferred working region: a province, city and county chosen through a
 * cascading popup, a street address found by map search in that city, and an order radius drawn as
 * a circle on the map. The intent extra "from" selects the mode. With "home", saved preferences
 * are loaded through the presenter and edits are submitted back. Any other value runs a
 * registration flow: the choices are saved locally, an Aliyun face check is run, and the ID card
 * is verified before moving on to the driver licence step. The fields latLng, the three region
 * codes, cityName and mRadius are shared by the search, drawing and submit paths.
 */
package com.lorrevex.drivers.ui.works.setting;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lorrevex.drivers.LorreVexApplication;
import com.lorrevex.drivers.R;
import com.lorrevex.drivers.base.BaseActivity;
import com.lorrevex.drivers.event.ClickEvent;
import com.lorrevex.drivers.manager.RouteManager;
import com.lorrevex.drivers.manager.UserManager;
import com.lorrevex.drivers.model.AddressModel;
import com.lorrevex.drivers.model.AppLatestLocation;
import com.lorrevex.drivers.model.OperationCity;
import com.lorrevex.drivers.model.VeritifyIdCardModel;
import com.lorrevex.drivers.model.WorksSettingModel;
import com.lorrevex.drivers.ui.user.UserModule;
import com.lorrevex.drivers.ui.user.fragment.ChooseCityPopup;
import com.lorrevex.drivers.ui.user.model.DriverIdentifyRequest2;
import com.lorrevex.drivers.utils.LogUtils;
import com.lorrevex.drivers.utils.SaveUtils;
import com.aliyun.aliyunface.api.ZIMCallback;
import com.aliyun.aliyunface.api.ZIMFacade;
import com.aliyun.aliyunface.api.ZIMFacadeBuilder;
import com.aliyun.aliyunface.api.ZIMResponse;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.CircleOptions;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.map.Stroke;
import com.baidu.mapapi.model.LatLng;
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
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.lxj.xpopup.interfaces.SimpleCallback;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 偏好设置页面：出车地区、出车地址和接单范围
 */
@SuppressLint("NonConstantResourceId")
public class WorksSettingActivity extends BaseActivity implements WorksSettingContract.View,
        BaiduMap.OnMapLoadedCallback, View.OnClickListener, OnGetPoiSearchResultListener {

    /**
     * Destroyed and set to null in onDestroy, so it must not be touched after the activity is
     * destroyed.
     */
    @BindView(R.id.bMapView)
    MapView bMapView;
    @BindView(R.id.works_setting_address)
    EditText worksOutCarAddress;
    @BindView(R.id.works_setting_add_time)
    TextView worksAddTime;
    @BindView(R.id.works_setting_add_area)
    TextView worksAddArea;
    @BindView(R.id.works_setting_time)
    Switch settingTimeSwitch;
    @BindView(R.id.works_setting_area)
    Switch settingAreaSwitch;
    @BindView(R.id.works_setting_time_recycler)
    RecyclerView settingTimeRecycler;
    @BindView(R.id.works_setting_area_recycler)
    RecyclerView settingAreaRecycler;
    @BindView(R.id.works_setting_distance)
    EditText worksDistance;
    @BindView(R.id.works_setting_address_detail)
    TextView addressDetail;
    @BindView(R.id.item_identify_area)
    TextView worksOutCarArea;
    @BindView(R.id.btn_next)
    Button btn_next;
    //显示/收起键盘
    private InputMethodManager inputManger;
    @BindView(R.id.btn_search)
    Button btn_search;
    private BaiduMap mBaiduMap;
    private Overlay mCircle;
    private WorksSettingContract.Presenter presenter;
    /**
     * Only handed to the add-area route; nothing in this activity fills it.
     */
    private List<AddressModel> areaAddressList = new ArrayList<>();
    private List<AddressModel> areaAddressListForSubmit = new ArrayList<>();
    /**
     * Centre of the work area. It comes from a successful POI search, from loaded preferences, or
     * from the saved last location. drawCircle and both submit paths read it.
     */
    private LatLng latLng;
    /**
     * Keeps preferenceSettingSuccess from redrawing the circle after its first successful load.
     */
    private boolean isFirstLocate = true;

    /**
     * Order radius in kilometres, default 10. drawCircle multiplies it by 1000 because the map
     * circle takes metres.
     */
    private int mRadius = 10;
    private String outCarAddress = "";
    private PoiSearch mPoiSearch;

    /**
     * Created only when the province list arrives (getCity type 1). City and county loads update
     * this same instance.
     */
    private ChooseCityPopup chooseCityPopup;

    /**
     * The city the POI search is limited to. searchAddress refuses to run while it is empty.
     */
    private String cityName = "";
    /**
     * Set only from loaded preferences and sent back unchanged when the preferences are edited.
     */
    private String areaConfigId = "";
    private AddressModel addressModel;

    //入口来源及注册信息
    private String from;
    /**
     * mobileNum and psw come from the intent only in registration mode and are copied into the
     * registration request.
     */
    private String mobileNum = "";
    private String psw = "";
    private String certifyId = "";
    /**
     * All three codes must be non-empty before clickRight will submit. They are set by the region
     * popup or by loaded preferences.
     */
    private String provinceCode = "";
    private String cityCode = "";
    private String countyCode = "";

    private List<OperationCity> provinceList = new ArrayList<>();
    private List<OperationCity> cityList = new ArrayList<>();
    private List<OperationCity> countyList = new ArrayList<>();

    @Override
    protected void initView() {
        // Both initData and clickRight branch on from, so this method must run before either of
        // them.
        from = this.getIntent().getStringExtra("from");
        if (from.equals("home")) {
            initTitle(R.mipmap.ic_back, "偏好设置", "完成");
        } else {
            mobileNum = this.getIntent().getStringExtra("mobileNum");
            psw = this.getIntent().getStringExtra("psw");
            // In registration mode the title action reads "下一步" and btn_next is also shown; both
            // lead to clickRight.
            initTitle(R.mipmap.ic_back, "偏好设置", "下一步");
            btn_next.setVisibility(View.VISIBLE);

        }
        inputManger = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    private void initBaiDuMap() {
        bMapView.showScaleControl(false);//隐藏百度地图上的比例尺
        bMapView.showZoomControls(true);//true显示缩放按钮；false隐藏缩放按钮
        mBaiduMap = bMapView.getMap();
        mBaiduMap.setMyLocationEnabled(true);
        mBaiduMap.setOnMapLoadedCallback(this);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    protected void initListener() {
        // Search results arrive asynchronously in onGetPoiResult. The instance is released in
        // onDestroy.
        mPoiSearch = PoiSearch.newInstance();
        mPoiSearch.setOnGetPoiSearchResultListener(this);
        worksOutCarAddress.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(final TextView v, int actionId, KeyEvent event) {
                // Returning false leaves the key event unhandled, so the keyboard's default action
                // still runs.
                if (!NetworkUtils.isConnected()) {
                    ToastUtils.showShort("当前网络不可用,请检查网络");
                    return false;
                }

                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    return searchAddress();
                }
                return false;
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        bMapView.onResume();
    }

    /**
     * Returns true only when a search was actually started. The result arrives later in
     * onGetPoiResult, which fills addressDetail and latLng.
     */
    private boolean searchAddress() {
        if (StringUtils.isEmpty(cityName)) {
            ToastUtils.showShort("请选择出车地区");
            return false;
        }
        if (StringUtils.isEmpty(worksOutCarAddress.getText().toString())) {
            ToastUtils.showShort("请输入您的出车地址");
            worksOutCarAddress.requestFocus();
            worksOutCarAddress.findFocus();
            inputManger.showSoftInput(worksOutCarAddress, 0);
            return false;
        }
        // Clears the old result so clickRight cannot submit a stale address while the new search
        // is pending or after it fails.
        addressDetail.setText("");
        showPopLoading("正在搜索");
        View localView = getWindow().peekDecorView();
        if (null != localView) {
            inputManger.hideSoftInputFromWindow(localView.getWindowToken(), 0);
        }
        // cityLimit(true) keeps results inside cityName. Only the first page is requested, and
        // onGetPoiResult uses just its first POI.
        mPoiSearch.searchInCity(new PoiCitySearchOption().city(cityName)
                .keyword(worksOutCarAddress.getText().toString())
                .pageNum(0).cityLimit(true).scope(1));
        return true;
    }

    @Override
    protected void initData() {
        presenter = new WorksSettingPresenter(this);
        // The map must be set up before preferences load, because preferenceSettingSuccess may
        // call drawCircle, which uses mBaiduMap.
        initBaiDuMap();
        if (from.equals("home")) {
            // Edit mode fetches saved preferences. Registration loads the province list and
            // installs ZIMFacade, which the confirm step needs for getMetaInfos and verify.
            presenter.preferenceSetting();
        } else {
            //注册入口
            getCity(1, "1", "1");
            ZIMFacade.install(this);
        }
        btn_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                searchAddress();
            }
        });
    }

    @Override
    protected void onClickTitleRight(View view) {
        super.onClickTitleRight(view);
        clickRight();
    }

    /**
     * Checks the region codes first and then the searched address. addressDetail is filled only by
     * a successful search or by loaded preferences, so text typed without a search does not count.
     */
    private void clickRight() {
        if (StringUtils.isEmpty(provinceCode) || StringUtils.isEmpty(cityCode) || StringUtils.isEmpty(countyCode)) {
            ToastUtils.showShort("请选择出车地区");
            return;
        }
        outCarAddress = addressDetail.getText().toString();
        if (StringUtils.isEmpty(outCarAddress)) {
            ToastUtils.showShort("请输入您的出车地址");
            return;
        }
        String title = "";
        if (from.equals("home")) {
            title = "确认更改";
        } else {
            title = "确认偏好";
        }

        // Nothing is submitted until the user presses "确定"; cancelling leaves all state as it was.
        new XPopup.Builder(this)
                .setPopupCallback(new SimpleCallback())
                .asConfirm(title, "请确认您的位置，更改后我们将按照您的偏好设置为您派单", "取消", "确定", new OnConfirmListener() {
                    @Override
                    public void onConfirm() {
                        if (from.equals("home")) {
                            editDriverSetting();
                        } else {
                            // Registration builds the request from the typed address, the searched
                            // coordinates and the region codes, and stores it under "id_setting".
                            // It then sends the device meta info to get a certify id, which
                            // continues in getAliCertifyIdSuccess.
                            DriverIdentifyRequest2 request2 = new DriverIdentifyRequest2();
                            request2.setPhone(mobileNum);
                            request2.setPassword(psw);
                            request2.setAddress(worksOutCarAddress.getText().toString());
                            request2.setAddressLatitude(latLng.latitude);
                            request2.setAddressLongitude(latLng.longitude);
                            request2.setProvinceCode(provinceCode);
                            request2.setCityCode(cityCode);
                            request2.setCountyCode(countyCode);
                            SaveUtils.saveObject("id_setting", request2);

                            String info = ZIMFacade.getMetaInfos(WorksSettingActivity.this);
                            presenter.getAliCertifyId(info);
                        }
                    }
                }, null, false).bindLayout(R.layout.dialog_normal_title)
                .show();
    }

    /**
     * Builds the edit request from the form, then hands it to the presenter; success is reported
     * through editPreferenceSuccess.
     */
    private void editDriverSetting() {
        WorksSettingModel model = new WorksSettingModel();
        model.setAccountId(UserManager.getInstance().getUserModel().getId());
        // The typed range is sent, never below 10; a smaller or empty value is raised to 10 before
        // it is sent, and one too long for an int goes out as the largest int.
        String distance = worksDistance.getText().toString().trim();
        mRadius = StringUtils.isEmpty(distance) ? 0 : new BigInteger(distance).min(BigInteger.valueOf(Integer.MAX_VALUE)).intValue();
        if (mRadius < 10) {
            mRadius = 10;
        }
        model.setMaxEmptyDriving(mRadius);
        model.setOutCarAddress(addressDetail.getText().toString());
        // Each switch is sent as 1 when checked and 0 otherwise, matching how
        // preferenceSettingSuccess reads the values back.
        if (settingTimeSwitch.isChecked()) {
            model.setOutCarTimeStatus(1);
        } else {
            model.setOutCarTimeStatus(0);
        }
        if (settingAreaSwitch.isChecked()) {
            model.setOutCarAreaStatus(1);
        } else {
            model.setOutCarAreaStatus(0);
        }

        // Without coordinates the method returns here and sends nothing.
        if (latLng == null) {
            return;
        }
        model.setOutCarLongitude(latLng.longitude);
        model.setOutCarLatitude(latLng.latitude);
        // The time list is always sent empty. The area list always holds exactly one entry built
        // from the current form.
        model.setOutCarTimeList(new ArrayList<>());

        List<WorksSettingModel.OutCarAreaList> outCarAreaList = new ArrayList<>();
        WorksSettingModel.OutCarAreaList list = new WorksSettingModel.OutCarAreaList();
        list.setAddress(worksOutCarAddress.getText().toString());
        list.setAreaConfigId(areaConfigId);
        list.setLatitude(latLng.latitude);
        list.setLongitude(latLng.longitude);
        list.setProvinceCode(provinceCode);
        list.setCityCode(cityCode);
        list.setCountyCode(countyCode);
        list.setAccountId(LorreVexApplication.getUserAccountId());

        outCarAreaList.add(list);
        model.setOutCarAreaList(outCarAreaList);
        presenter.editPreference(model);
    }

    @Override
    public void onClickEvent(ClickEvent event) {
        super.onClickEvent(event);
        switch (event.type) {
            case CHOOSE_PROVINCE:
                // Choosing a new province discards the old city and county lists and the popup's
                // lower levels before loading that province's cities.
                cityList.clear();
                countyList.clear();
                chooseCityPopup.clearUI();
                getCity(2, "2", (String) event.data);
                break;
            case CHOOSE_CITY:
                getCity(3, "3", (String) event.data);
                break;
            case FINISH_ID_REGISTER:
                finish();
                break;
        }
    }

    @OnClick({R.id.works_setting_add_area, R.id.item_identify_area, R.id.btn_next})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.works_setting_add_area:
                // Sends areaAddressList to the screen for adding driver areas.
                RouteManager.getInstance().toAddDriverArea(this, areaAddressList);
                break;
            case R.id.btn_next:
                clickRight();
                break;
            case R.id.item_identify_area:
                View localView = getWindow().peekDecorView();
                if (null != localView) {
                    inputManger.hideSoftInputFromWindow(localView.getWindowToken(), 0);
                }

                // The popup is created only after provinces load. If they have not loaded, this
                // retries the fetch and does not open it.
                if (provinceList == null || provinceList.size() <= 0) {
                    ToastUtils.showShort("地区获取失败，请重试");
                    getCity(1, "1", "1");
                    return;
                }

                // When the popup closes with a selection, its names fill the area label and its
                // codes replace the stored ones. A search then runs at once, so the map follows
                // the newly chosen city.
                new XPopup.Builder(this)
                        .moveUpToKeyboard(false) //如果不加这个，弹窗会移动到软键盘上面
                        .setPopupCallback(new SimpleCallback() {
                            @Override
                            public void onDismiss() {
                                super.onDismiss();
                                addressModel = new AddressModel();
                                addressModel = chooseCityPopup.getAddress();
                                if (addressModel != null) {
                                    String area = addressModel.getProvinceName() + " " + addressModel.getCityName() + " " + addressModel.getAddress();
                                    worksOutCarArea.setText(area);
                                    cityName = addressModel.getCityName();
                                    provinceCode = addressModel.getProvinceCode();
                                    cityCode = addressModel.getCityCode();
                                    countyCode = addressModel.getCountyCode();
                                    searchAddress();
                                }
                            }
                        })
                        .asCustom(chooseCityPopup)
                        .show();
                break;
        }
    }

    /**
     * Used by the presenter to show or hide the shared loading popup.
     */
    @Override
    public void loading(boolean isLoading, String msg) {
        if (isLoading) {
            showPopLoading(msg);
        } else {
            dismissPopLoading();
        }
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void preferenceSettingSuccess(WorksSettingModel model) {
        if (model != null) {
            List<WorksSettingModel.OutCarAreaList> areaList = model.getOutCarAreaList();
            if (areaList != null && areaList.size() > 0) {
                WorksSettingModel.OutCarAreaList obj = areaList.get(0);
                if (!StringUtils.isEmpty(obj.getProvinceCode())) {
                    provinceCode = obj.getProvinceCode();
                    cityCode = obj.getCityCode();
                    countyCode = obj.getCountyCode();
                    worksOutCarArea.setText(obj.getProvinceName() + " " + obj.getCityName() + " " + obj.getCountyName());
                    cityName = obj.getCityName();
                }
                areaConfigId = obj.getAreaConfigId();
                outCarAddress = obj.getAddress();
                worksOutCarAddress.setText(outCarAddress);
            }
            addressDetail.setText(model.getOutCarAddress());
            mRadius = model.getMaxEmptyDriving();
            worksDistance.setText(String.valueOf(mRadius));
            settingTimeSwitch.setChecked(model.getOutCarTimeStatus() == 1);
            settingAreaSwitch.setChecked(model.getOutCarAreaStatus() == 1);
            // This check runs on the whole model's coordinates, not on the area entry's
            // coordinates.
            if (model.getOutCarLatitude() == 0 || model.getOutCarLongitude() == 0) {
                AppLatestLocation lastLocation = SaveUtils.getObject("last_location", AppLatestLocation.class);
                if (lastLocation != null) {
                    latLng = new LatLng(lastLocation.getLatitude(), lastLocation.getLontitude());
                }
            } else {
                latLng = new LatLng(model.getOutCarLatitude(), model.getOutCarLongitude());
            }
            if (latLng != null && isFirstLocate) {
                isFirstLocate = false;
                drawCircle();
            }
            loading(false, "");
            // Loads provinces after the form is filled, so the region popup can be opened.
            getCity(1, "1", "1");
        }
    }

    @Override
    public void preferenceSettingFailure(@NonNull String errorMsg) {
        ToastUtils.showShort(errorMsg);
    }

    @Override
    public void editPreferenceSuccess(String msg) {
        // Posts REFRESH_FRAGMENT so other screens listening on EventBus can reload, then closes
        // this screen.
        EventBus.getDefault().post(new ClickEvent(ClickEvent.Type.REFRESH_FRAGMENT, null, ""));
        ToastUtils.showShort(msg);
        finish();
    }

    @Override
    public void editPreferenceFailure(@NonNull String errorMsg) {
        ToastUtils.showShort(errorMsg);
    }

    @Override
    public void getAliCertifyIdSuccess(String msg) {
        LogUtils.e(msg);
        certifyId = msg;
        ZIMFacade builder = ZIMFacadeBuilder.create(this);
        HashMap<String, String> mExtParams = new HashMap<>();
        //设置认证页面为横屏
        mExtParams.put("ext_params_key_screen_orientation", "ext_params_val_screen_land");
        //是否开启视频录制结果功能
        mExtParams.put("ext_params_key_use_video", "true");
        //修改身份证拍照按钮背景
        mExtParams.put("ext_params_key_ocr_bottom_button_color", "#FF0000");

        /**
         * 支持用户自定义录制时的人脸框颜色/刷脸圆形进度环渐变色。
         * 即人脸框和刷脸圆形进度环的前景色。
         */
        mExtParams.put("ext_params_key_face_progress_color", "#FF0000");
        //执行认证
        builder.verify(certifyId, true, mExtParams, new ZIMCallback() {
            @Override
            public boolean response(ZIMResponse zimResponse) {
                // Only response code 1000 goes on to the ID card check. A null response or any
                // other code just shows a toast. The callback returns true in every case.
                if (zimResponse != null && 1000 == zimResponse.code) {
                    //认证成功
                    presenter.verifyIdCard(certifyId, mobileNum);
                } else {
                    //认证失败
                    ToastUtils.showShort("认证失败");
                }
                return true;
            }
        });
    }

    @Override
    public void getAliCertifyIdFailure(@NonNull String errorMsg) {
        ToastUtils.showShort(errorMsg);
    }

    @Override
    public void verifyIdCardSuccess(VeritifyIdCardModel model) {
        // Attaches the certify id kept from the face step before routing to the driver licence
        // screen with the phone number.
        model.setCertifyId(certifyId);
        RouteManager.getInstance().toDriverLicense(this, mobileNum, "", model);
    }

    @Override
    public void verifyIdCardFailure(@NonNull String errorMsg) {
        ToastUtils.showShort(errorMsg);
    }

    @Override
    public void onGetPoiResult(PoiResult result) {
        if (result.error == SearchResult.ERRORNO.NO_ERROR) {
            PoiInfo info = result.getAllPoi().get(0);
            addressDetail.setText(info.getAddress());
            latLng = new LatLng(info.getLocation().latitude, info.getLocation().longitude);
            dismissPopLoading();
            drawCircle();
        } else {
            dismissPopLoading();
            if (StringUtils.isEmpty(worksOutCarAddress.getText().toString())) {
                ToastUtils.showShort("请输入您的出车地址");
            } else {
                ToastUtils.showShort("没有找到相关地点");
                mBaiduMap.clear();
                outCarAddress = "";
                worksOutCarAddress.setText("");
            }


        }

    }

    @Override
    public void onGetPoiDetailResult(PoiDetailResult result) {

    }

    @Override
    public void onGetPoiDetailResult(PoiDetailSearchResult result) {

    }

    @Override
    public void onGetPoiIndoorResult(PoiIndoorResult result) {

    }

    /**
     * Required by OnMapLoadedCallback; no work is done when the map finishes loading.
     */
    @Override
    public void onMapLoaded() {

    }

    /**
     * Does nothing until latLng is set. Any earlier circle is removed first, so only one is shown.
     * The location dot is moved to latLng, then a circle of mRadius kilometres is added (for
     * example 10 gives a radius of 10000 metres), and the map zooms to level 12 around it.
     */
    private void drawCircle() {
        if (latLng == null) {
            return;
        }
        if (mCircle != null) {
            mCircle.remove();
            mBaiduMap.clear();
        }
        MyLocationData myLocation = new MyLocationData.Builder()//根据定位数据建立MylocationData对象，这个对象就是定位小蓝点的位置
                .latitude(latLng.latitude)
                .longitude(latLng.longitude)
                .build();
        mBaiduMap.setMyLocationData(myLocation);//设置定位数据
        //2.画圆
        CircleOptions coloCircle = new CircleOptions()
                .radius(mRadius * 1000)
                .fillColor(0x384D73B3)
                .center(latLng)
                .stroke(new Stroke(3, 0x784D73B3));
        mCircle = mBaiduMap.addOverlay(coloCircle);

        //3.覆盖物与地图同步移动（如果需要缩小，可以用地图缩放来实现）
        //①缩小（经纬线）地图
        MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory.newLatLngZoom(latLng, 12f);
        //更新地图状态
        mBaiduMap.animateMapStatus(mapStatusUpdate);
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_works_setting;
    }

    @Override
    public void onPause() {
        super.onPause();
        bMapView.onPause();
    }

    @Override
    public void onDestroy() {
        // activity 销毁时同时销毁地图控件
        if (mBaiduMap != null) {
            mBaiduMap.setMyLocationEnabled(false);
        }
        if (bMapView != null) {
            bMapView.onDestroy();
            bMapView = null;
        }
        if (mPoiSearch != null) {
            mPoiSearch.destroy();
        }
        super.onDestroy();
    }

    /**
     * 获取运营城市（1省、2市、3区县）
     */
    private void getCity(final int type, String level, String parentCode) {
        showPopLoading("正在获取省市数据");
        UserModule.getInstance().operationCity(level, parentCode, new Observer<List<OperationCity>>() {
            @Override
            public void onSubscribe(Disposable disposable) {

            }

            @Override
            public void onNext(List<OperationCity> cityList1) {
                // A null list is reported with a toast, and the lists and popup keep their
                // previous contents.
                if (cityList1 != null) {
                    if (type == 1) {
                        provinceList = cityList1;
                        chooseCityPopup = new ChooseCityPopup(provinceList, WorksSettingActivity.this);
                    } else if (type == 2) {
                        cityList = cityList1;
                        chooseCityPopup.updateCityUI(cityList);
                    } else {
                        countyList = cityList1;
                        chooseCityPopup.updateCountyUI(countyList);
                    }
                } else {
                    ToastUtils.showShort("获取信息失败");
                }

            }

            @Override
            public void onError(Throwable e) {
                dismissPopLoading();
                ToastUtils.showShort(e.getMessage());
            }

            @Override
            public void onComplete() {
                dismissPopLoading();
            }
        });
    }
}
