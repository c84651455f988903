/*
 * Lets a newly registering driver pick a car type and a skylight option, then moves on to the
 * driving-licence screen in register mode. initData asks the presenter for the car-type list. Its
 * success callback builds a one-column picker whose selection fills carType, carTypeStr and the
 * type text view. The confirm button needs a chosen type before it navigates, and the title's
 * right action skips to the main screen. Only the type list is requested here, so the colour and
 * power callbacks have nothing to do.
 */
package com.lorrevex.drivers.ui.user.car;

import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.OnClick;

import com.lorrevex.drivers.R;
import com.lorrevex.drivers.base.BaseActivity;
import com.lorrevex.drivers.manager.RouteManager;
import com.lorrevex.drivers.model.UseCarModel;
import com.lorrevex.drivers.ui.user.common.ChooseUseCarContract;
import com.lorrevex.drivers.ui.user.common.ChooseUseCarPresenter;
import com.lorrevex.drivers.utils.PickerViewUtils;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择车辆类型（注册）
 */
public class ChooseCarTypeActivity extends BaseActivity implements View.OnClickListener, ChooseUseCarContract.View {
    /**
     * Found in initView rather than bound, and shows the picked type label.
     */
    TextView tvCarType;
    /**
     * Account id from the launching intent, passed on to the licence screen.
     */
    private String accountId;
    private ChooseUseCarContract.Presenter presenter;
    //车辆类型类数据
    private List<UseCarModel> carTypeModelList = new ArrayList<>();
    //车辆类型
    private List<String> carTypeOptions;
    private OptionsPickerView pvCarType;
    private String carType;
    private String carTypeStr;
    // 是否带天窗 1-是 0-否
    private String skyLightStr = "0";
    private ImageView skyYes, skyNo;
    /**
     * Intent flag; when true, back goes to the login screen instead of the previous one.
     */
    private boolean from = false;

    @Override
    protected int getContentView() {
        return R.layout.activity_choose_car_type;
    }

    @Override
    protected void initView() {
        accountId = getIntent().getStringExtra("accountId");
        from = getIntent().getBooleanExtra("from", false);
        initTitle(R.mipmap.ic_back, "车辆认证", "稍后添加");
        skyYes = findViewById(R.id.skyYes);
        skyNo = findViewById(R.id.skyNo);

        tvCarType = findViewById(R.id.item_identify_carType);
    }

    /**
     * 稍后添加
     */
    @Override
    protected void onClickTitleRight(View view) {
        super.onClickTitleRight(view);
        // Skipping goes to the main screen and closes this one.
        RouteManager.getInstance().toMain(this);
        finish();
    }

    @Override
    public void onBackPressed() {
        if (from) {
            RouteManager.getInstance().toLogin(this);
            finish();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void initListener() {
        // Each choice sets the flag and swaps both icons so only the tapped one looks selected.
        skyYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                skyLightStr = "1";
                skyNo.setImageResource(R.mipmap.ic_big_no_selected);
                skyYes.setImageResource(R.mipmap.ic_big_selected);
            }
        });
        skyNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                skyLightStr = "0";
                skyYes.setImageResource(R.mipmap.ic_big_no_selected);
                skyNo.setImageResource(R.mipmap.ic_big_selected);
            }
        });
    }

    @Override
    protected void initData() {
        presenter = new ChooseUseCarPresenter(this);
        //获取车辆类型列表
        presenter.getUseCarTypeList(true);
    }

    @OnClick({R.id.btn_confirm, R.id.type_img_right, R.id.item_identify_carType})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_confirm://确认并下一步
                // StringUtils.isEmpty treats null as empty, so navigation is blocked until the
                // picker has set a type.
                if (StringUtils.isEmpty(carType)) {
                    ToastUtils.showShort("请选择车辆类型");
                    return;
                }
                // Colour and power lists are passed as null in register mode.
                RouteManager.getInstance().toDrivingLicense(this, carType, carTypeStr, skyLightStr,
                        null, null, "register", accountId);
                break;
            case R.id.item_identify_carType:
            case R.id.type_img_right:
                // The type row and its arrow both open the picker, which is null until the type
                // list arrives, so early taps do nothing.
                if (pvCarType != null) {
                    pvCarType.show();
                }
                break;
        }
    }

    @Override
    public void loading(boolean is_show) {
        if (is_show) {
            showPopLoading("");
        } else {
            dismissPopLoading();
        }
    }

    @Override
    public void getUseCarTypeListSuccess(List<UseCarModel> list, boolean showView) {
        if (list != null && list.size() > 0) {
            carTypeModelList.clear();
            // Clears the old list, then points the field at the new one; onItemSelect reads this
            // field, so picker position options1 indexes the current list.
            carTypeModelList = list;
            carTypeOptions = new ArrayList<>();
            for (int i = 0; i < carTypeModelList.size(); i++) {
                carTypeOptions.add(carTypeModelList.get(i).getLabel());
            }
            //初始化条件选择器
            pvCarType = PickerViewUtils.initOptionsPickerView(this, "请选择车辆类型", carTypeOptions, null, null, new PickerViewUtils.CallBack() {
                @Override
                public void onItemSelect(int options1, int options2, int options3) {
                    carType = carTypeModelList.get(options1).getValue();
                    carTypeStr = carTypeModelList.get(options1).getLabel();
                    tvCarType.setText(carTypeStr);
                }

                @Override
                public void onImageViewSelect() {
                    pvCarType.dismiss();
                }

                @Override
                public void onBtnOrderSelect() {
                    // Closes the picker, then asks it to return the current wheel position; the
                    // image action only closes it.
                    pvCarType.dismiss();
                    pvCarType.returnData();
                }
            });
        }
    }

    @Override
    public void getUseCarTypeListFailure(@NonNull String message) {
        ToastUtils.showShort(message);
    }

    /**
     * Empty because this screen never asks for colours or power types.
     */
    @Override
    public void getUseCarColorListSuccess(List<UseCarModel> list, boolean showView) {

    }

    @Override
    public void getUseCarColorListFailure(@NonNull String message) {

    }

    @Override
    public void getUseCarPowerListSuccess(List<UseCarModel> list, boolean showView) {

    }

    @Override
    public void getUseCarPowerListFailure(@NonNull String message) {

    }

}
