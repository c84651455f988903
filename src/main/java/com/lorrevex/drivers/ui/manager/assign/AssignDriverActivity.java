/*
 * Lets a manager pick a driver for one order, narrowing the choice by city and by name. init reads
 * the order from the "model" intent extra. initData asks for the city list, and whichever city
 * callback fires then requests the drivers for the current city; picking a city in the
 * letter-indexed picker reloads the drivers for that city. Typing, the keyboard search action and
 * the search button all filter driverModels into searchModels by a substring of the real name, and
 * the adapter shows either list. Confirming posts a MANAGER_ASSIGN_DRIVER ClickEvent holding the
 * driver id and order sn and closes the screen; OrderAssignFragment handles that event type by
 * sending the assignment request.
 */
package com.lorrevex.drivers.ui.manager.assign;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lorrevex.drivers.R;
import com.lorrevex.drivers.base.BaseActivity;
import com.lorrevex.drivers.event.ClickEvent;
import com.lorrevex.drivers.model.DriverCityModel;
import com.lorrevex.drivers.model.DriverListModel;
import com.lorrevex.drivers.model.DriverModelSn;
import com.lorrevex.drivers.model.OrderListModel;
import com.lorrevex.drivers.ui.city.adapter.CityListAdapter;
import com.lorrevex.drivers.ui.city.bean.City;
import com.lorrevex.drivers.ui.manager.adapter.AssignDriverAdapter;
import com.lorrevex.drivers.ui.manager.net.AssignDriverContract;
import com.lorrevex.drivers.ui.manager.net.AssignDriverPresenter;
import com.lorrevex.drivers.ui.manager.net.ManagerAssignContract;
import com.lorrevex.drivers.ui.manager.net.ManagerAssignPresenter;
import com.lorrevex.drivers.utils.PinyinUtils;
import com.lorrevex.drivers.widget.SideLetterBar;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 指定司机
 */
public class AssignDriverActivity extends BaseActivity implements AssignDriverContract.View, ManagerAssignContract.View, View.OnClickListener, TextWatcher {

    /**
     * Fetched once in initView and used by the keyboard search action to close the soft keyboard.
     */
    private InputMethodManager inputManger;

    private ListView mListView;
    private CityListAdapter mCityAdapter;

    private AssignDriverContract.Presenter assignPresenter;

    private AssignDriverAdapter driverAdapter;
    private SideLetterBar mLetterBar;
    /**
     * Replaced by each successful driver load. When the load returns null or nothing, it becomes a
     * new empty list so the search loops can still call size().
     */
    private List<DriverListModel> driverModels = new ArrayList<>(); // 当前城市司机数组
    /**
     * Rebuilt from driverModels on every search and cleared whenever the full list is shown again.
     */
    private List<DriverListModel> searchModels = new ArrayList<>();// 搜索后数组

    /**
     * Raw city rows from the server, turned into City items for the picker by getCityData.
     */
    private List<DriverCityModel> cityModelList = new ArrayList<>();

    private String orderSn ;// 订单编号
    private String cityCode ;// 城市编号
    /**
     * Keeps the order's own city code, used when a picked city has no code.
     */
    private String oldCityCode ;// 初始城市编号
    private String cityName;

    @BindView(R.id.editInput) EditText editInput;
    @BindView(R.id.recyclerView) RecyclerView recyclerView;
    @BindView(R.id.btnOrder) Button btnOrder;
    @BindView(R.id.reTop) RelativeLayout reTop;
    @BindView(R.id.reSelectCity) RelativeLayout reSelectCity;

    @BindView(R.id.tvCityName) TextView tvCityName ;

    @Override
    protected int getContentView() {
        return R.layout.activity_assign_driver;
    }

    @Override
    protected void init() {
        super.init();
        OrderListModel model = (OrderListModel) getIntent().getSerializableExtra("model");
        // Without an order extra, only a toast is shown, and orderSn and cityCode stay null for
        // the requests made later.
        if (model == null){
            ToastUtils.showShort("获取订单信息错误");
            return ;
        }

        orderSn = model.getSn();

        cityCode = model.getCityCode();
        oldCityCode = model.getCityCode();
        cityName = model.getCityName();

        // An order with no city code falls back to one fixed default code and its paired name, for
        // both the current and the initial code.
        if (StringUtils.isEmpty(cityCode)){
            cityCode = "110100";
            oldCityCode = "110100";
            cityName = "北京市";
        }
    }

    @Override
    protected void initView() {

        initTitle(R.mipmap.ic_back, "指派司机");

        initPrompt();

        inputManger = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);

        mListView = findViewById(R.id.listview_all_city);
        TextView mTvLetterOverlay = findViewById(R.id.tv_letter_overlay);
        mLetterBar = findViewById(R.id.side_letter_bar);
        mLetterBar.setOverlay(mTvLetterOverlay);
        // Tapping a letter asks the city adapter for the position of that letter's first entry and
        // jumps the list there.
        mLetterBar.setOnLetterChangedListener(new SideLetterBar.OnLetterChangedListener() {
            @Override
            public void onLetterChanged(String letter) {
                int position = mCityAdapter.getLetterPosition(letter);
                mListView.setSelection(position);
            }
        });

        mCityAdapter = new CityListAdapter(this);
        mListView.setAdapter(mCityAdapter);
    }


    @Override
    protected void initListener() {

        recyclerView.setHasFixedSize(true);
        recyclerView.setItemAnimator(null);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setFocusableInTouchMode(false);
        recyclerView.requestFocus();
        recyclerView.setFocusable(false);
        recyclerView.setNestedScrollingEnabled(false);
        // Every driver load and every search writes into this adapter, and btnOrder reads the
        // selected driver id back from it.
        recyclerView.setAdapter(driverAdapter = new AssignDriverAdapter());

        // Registers this activity as the TextWatcher, so onTextChanged filters on every edit.
        editInput.addTextChangedListener(this);

        editInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The search key closes the keyboard, filters again or restores the full list when
                // the box is empty, and forces the driver panel back into view. It returns true to
                // consume the action; any other action returns false so it is handled normally.
                if (actionId==EditorInfo.IME_ACTION_SEARCH){
                    View view = getWindow().peekDecorView();
                    if(view != null) {
                        inputManger.hideSoftInputFromWindow(view.getWindowToken(), 0);
                    }
                    String content = editInput.getText().toString();
                    if (StringUtils.isEmpty(content)){
                        searchModels.clear();
                        driverAdapter.replaceAll(driverModels);
                    }else {
                        searchDriver(content);
                    }

                    reTop.setVisibility(View.VISIBLE);
                    reSelectCity.setVisibility(View.GONE);
                    return true;
                }
                return false;
            }
        });

        // Picking a city switches back to the driver panel, stores the name and code, and reloads
        // drivers. If the picked city has an empty code, the order's original code is sent
        // instead.
        mCityAdapter.setOnCityClickListener(new CityListAdapter.OnCityClickListener() {
            @Override
            public void onCityClick(String name) {
                reTop.setVisibility(View.VISIBLE);
                reSelectCity.setVisibility(View.GONE);
                btnOrder.setVisibility(View.VISIBLE);
                tvCityName.setText(name);
                cityName = name;
                cityCode = mCityAdapter.getCurrentCity().getCityCode();
                assignPresenter.captainDriverList(orderSn ,StringUtils.isEmpty(cityCode)?oldCityCode:cityCode );
            }

            @Override
            public void onLocateClick() {

            }
        });

        mCityAdapter.updateLocateState(888,cityName);
    }

    @Override
    protected void initData() {
        // Only the city list is requested here. Drivers are requested from its success or failure
        // callback, which needs assignPresenter, so the presenter is created first.
        tvCityName.setText(cityName);
        assignPresenter = new AssignDriverPresenter(this);
        new ManagerAssignPresenter(this).captainCityList();
    }

    @OnClick({R.id.tvCityName ,R.id.btnOrder, R.id.ivCancel , R.id.tvSearch})
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            // Shows the city picker in place of the driver panel and confirm button, and closes
            // the keyboard.
            case R.id.tvCityName:// 选择城市
                reTop.setVisibility(View.GONE);
                btnOrder.setVisibility(View.GONE);
                reSelectCity.setVisibility(View.VISIBLE);
                InputMethodManager imm1 = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm1.hideSoftInputFromWindow(editInput.getWindowToken(), 0);
                break;

            case R.id.btnOrder:
                // The adapter must have a selected driver. With none, a toast is shown and the
                // screen stays open.
                String driverId = driverAdapter.getSelectDriverId();
                if (StringUtils.isEmpty(driverId)){
                    ToastUtils.showShort("请选择要指派的司机");
                    return;
                }

                DriverModelSn argument = new DriverModelSn();
                argument.setAccountId(driverId);
                argument.setOrderSn(orderSn);

                // The activity finishes straight after posting and does not wait for the
                // assignment result.
                EventBus.getDefault().post(new ClickEvent(ClickEvent.Type.MANAGER_ASSIGN_DRIVER, null, argument));
                finish();
                break;

            case R.id.ivCancel:
                // Clearing the text also fires onTextChanged, which restores the full list; the
                // lines below then restore it again.
                editInput.setText("");
                searchModels.clear();
                driverAdapter.replaceAll(driverModels);
                break;

            case R.id.reSelectCity:
                reTop.setVisibility(View.VISIBLE);
                btnOrder.setVisibility(View.VISIBLE);
                reSelectCity.setVisibility(View.GONE);
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(editInput.getWindowToken(), 0);

                break;

            // Runs the same substring filter as searchDriver, but an empty box only shows a toast.
            // This check is not trimmed, so a box holding only spaces is still searched.
            case R.id.tvSearch:

                String content = editInput.getText().toString();

                if (StringUtils.isEmpty(content)){
                    ToastUtils.showShort("输入司机姓名");
                    return;
                }

                searchModels.clear();
                if (driverModels.size() > 0){

                    for (int i=0 ; i<driverModels.size() ; i++){

                        if (driverModels.get(i).getRealName().contains(content)){
                            searchModels.add(driverModels.get(i));
                        }
                    }

                    driverAdapter.replaceAll(searchModels);
                }

                break;
        }
    }

    @Override
    public void onClickEvent(ClickEvent event) {
        super.onClickEvent(event);

        switch (event.type){
            // The event data is the phone number string, passed with a dialog title to
            // callPhonePop.
            case MANAGER_ASSIGN_DRIVER_CALL_PHONE:// 拨打司机电话
                callPhonePop(this, "拨打司机电话", (String) event.data);
                break;
        }
    }

    @Override
    public void loading(boolean isPopLoading) {
        if (isPopLoading){
            showPopLoading("");
        }else {
            dismissPopLoading();
        }
    }

    @Override
    public void getCaptainManagerDriverListSuccess(List<DriverListModel> list) {

    }

    @Override
    public void getCaptainManagerDriverListFailure(@NonNull String msg) {

    }

    @Override
    public void captainCityListSuccess(List<DriverCityModel> list) {
        // Drivers are only requested after the city list request ends. A null list loads neither,
        // and a failure requests only the drivers.
        if (list != null){
            cityModelList = list;

            assignPresenter.captainDriverList(orderSn ,cityCode );
            // Builds the picker entries only after cityModelList has been replaced with the new
            // list.
            getCityData();
        }
    }

    @Override
    public void captainCityListFailure(@NonNull String msg) {
        ToastUtils.showShort(msg);
        assignPresenter.captainDriverList(orderSn ,cityCode );
    }

    /**
     * Clears the old list, takes the server list as driverModels and hands it to the adapter. On a
     * null or empty result it shows a no-data prompt naming the city, for example
     * "<cityName>无司机信息".
     */
    @Override
    public void captainDriverListSuccess(List<DriverListModel> list) {
        hidePrompt();
        driverModels.clear();
        driverModels = list;
        driverAdapter.replaceAll(driverModels);

        if (driverModels == null || driverModels.size() <= 0 ){
            showNoData(cityName + "无司机信息");
            driverModels = new ArrayList<>();
        }
    }

    @Override
    public void captainDriverListFailure(@NonNull String msg) {
        ToastUtils.showShort(msg);
    }


    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    /**
     * The text is trimmed, so input made only of spaces counts as empty and brings back the full
     * list.
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        String content = s.toString().trim();
        if (!content.equals("")){// 搜索
            searchDriver(content);
        }else {// 搜索内容为空
            searchModels.clear();
            driverAdapter.replaceAll(driverModels);
        }
    }

    /**
     * Keeps every driver whose real name contains the query as an exact, case-sensitive substring.
     * For example, the query "Zhang" on "Zhang San", "Zhang Wei" and "Li Si" shows the first two.
     * When driverModels is empty, the adapter is left showing what it already had.
     */
    private void searchDriver(String name){
        searchModels.clear();
        if (driverModels.size() > 0){

            for (int i=0 ; i<driverModels.size() ; i++){

                if (driverModels.get(i).getRealName().contains(name)){
                    searchModels.add(driverModels.get(i));
                }
            }

            driverAdapter.replaceAll(searchModels);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    /**
     * Makes one City for each row that has both a name and a code, with id equal to the row index
     * plus one, so valid rows 0 and 2 get ids 1 and 3. Whether the HashSet merges repeated cities
     * depends on City's equals and hashCode. The result is sorted by pinyin and handed to the
     * picker.
     */
    public void getCityData() {
        HashSet<City> city = new HashSet<>();

        for (int i=0 ; i< cityModelList.size() ; i++){

            String name = cityModelList.get(i).getCityName();
            // This local variable hides the cityCode field, so the field is left unchanged.
            String cityCode = cityModelList.get(i).getCityCode();

            if (!StringUtils.isEmpty(name) && !StringUtils.isEmpty(cityCode)){
                City country = new City(i+1 ,name, PinyinUtils.getPinYin(name), cityCode, true);
                city.add(country);

            }
        }

        // convert HashSet to ArrayList
        ArrayList<City> list = new ArrayList<>(city);

        // sort ArrayList by pinyin
        Collections.sort(list, new Comparator<City>() {
            @Override
            public int compare(City country1, City country2) {
                // String.compareTo orders by UTF-16 code units, so "beijing" sorts before
                // "shanghai", and uppercase letters sort before lowercase.
                return country1.getPinyin().compareTo(country2.getPinyin());
            }
        });
        mCityAdapter.setData(list);
    }
}
