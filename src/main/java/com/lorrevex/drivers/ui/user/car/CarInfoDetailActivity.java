/*
 * Shows one car passed in the launching intent as a read-only detail page: five photos, a few
 * labelled fields, and a list of licence rows filled from the car. init reads the car and the
 * colour and power lists from the intent, and initData fills the views through setCarData. onClick
 * does one of three things: it opens a full-screen viewer for a photo, asks the presenter to make
 * this car the default, or routes to the edit screen with the same lists. The presenter answers
 * through loading and the two modifyDefaultCarStore callbacks. Success posts a refresh event and
 * closes the page, and a CAR_DETAIL_CLOSE click event also closes it.
 */
package com.lorrevex.drivers.ui.user.car;

import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lorrevex.drivers.R;
import com.lorrevex.drivers.base.BaseActivity;
import com.lorrevex.drivers.event.ClickEvent;
import com.lorrevex.drivers.manager.RouteManager;
import com.lorrevex.drivers.model.DriverCarModel;
import com.lorrevex.drivers.model.ItemModel;
import com.lorrevex.drivers.model.UseCarModel;
import com.lorrevex.drivers.oss.OSSUtils;
import com.lorrevex.drivers.ui.user.adapter.IdentifyItemAdapter;
import com.lorrevex.drivers.ui.user.car.net.CarDetailContract;
import com.lorrevex.drivers.ui.user.car.net.CarDetailPresenter;
import com.lorrevex.drivers.utils.GlideUtils;
import com.lorrevex.drivers.utils.LocalData;
import com.lorrevex.drivers.widget.xpopup.ImageViewLoader;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.lxj.xpopup.XPopup;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 车辆详情页面
 */
public class CarInfoDetailActivity extends BaseActivity implements View.OnClickListener, CarDetailContract.View {
    /**
     * The five photo views are filled by setCarData and also serve as the source view for the
     * image viewer opened in onClick.
     */
    @BindView(R.id.driving_license_face)
    ImageView idFace;                               //行驶证正面
    @BindView(R.id.driving_license_back)
    ImageView idBack;                               //行驶证反面
    @BindView(R.id.driving_license_car)
    ImageView idCarImg;                             //车辆照片
    @BindView(R.id.driving_license_mileage)
    ImageView idCarMileage;                         //车辆里程照
    @BindView(R.id.driving_license_other)
    ImageView idCarFireTripod;                      //车辆三脚架

    @BindView(R.id.btn_default)
    Button btnDefault;  //设置默认或者默认
    @BindView(R.id.btn_edit)
    Button btnEdit; //编辑
    /**
     * Spacer made visible only when the car's carDefault is "1"; otherwise it keeps the visibility
     * set in the layout.
     */
    @BindView(R.id.btn_space)
    View btnSpace;

    @BindView(R.id.driving_license_recycler)
    RecyclerView drivingRecycler;
    /**
     * Created in setCarData, so it stays null when the licence list from LocalData is null or
     * empty.
     */
    private IdentifyItemAdapter mAdapter;

    @BindView(R.id.item_identify_mileage)
    TextView itemMileage;
    @BindView(R.id.item_identify_skylight)
    TextView itemSkylight;
    @BindView(R.id.item_identify_carPower)
    TextView itemCarPower;
    @BindView(R.id.item_identify_first_carType)
    TextView itemCarType;

    /**
     * Licence rows from LocalData. setCarData writes car values into the first 18 rows by
     * position, so the order of this list decides which label each value sits under.
     */
    private List<ItemModel> dataList;
    /**
     * Colour and power choices handed on unchanged to the edit screen; init replaces these empty
     * defaults with whatever the intent holds, which may be null.
     */
    private List<UseCarModel> carColorList = new ArrayList<>();   //车辆颜色
    private List<UseCarModel> carPowerList = new ArrayList<>();   //车辆动力

    /**
     * Car shown on this page. Every later method reads it, so init ends the page when it is
     * missing.
     */
    private DriverCarModel carModel;

    private CarDetailContract.Presenter presenter;

    @Override
    protected void init() {
        super.init();
        // The extra "car" must hold a DriverCarModel; when it is absent the page shows a toast and
        // finishes without reading the two lists.
        carModel = (DriverCarModel) getIntent().getSerializableExtra("car");
        if (carModel == null) {
            ToastUtils.showShort("车辆信息加载失败");
            finish();
            return;
        }
        carColorList = (List<UseCarModel>) getIntent().getSerializableExtra("carColorList");
        carPowerList = (List<UseCarModel>) getIntent().getSerializableExtra("carPowerList");
    }

    @Override
    protected void initView() {
        initTitle(R.mipmap.ic_back, "车辆详情");

        // The layout carries camera icons; this read-only page hides all five.
        findViewById(R.id.icon_camera_1).setVisibility(View.GONE);
        findViewById(R.id.icon_camera_2).setVisibility(View.GONE);
        findViewById(R.id.icon_camera_3).setVisibility(View.GONE);
        findViewById(R.id.icon_camera_4).setVisibility(View.GONE);
        findViewById(R.id.icon_camera_5).setVisibility(View.GONE);
    }

    @Override
    protected void initListener() {
        // The presenter gets this activity as its View, so its results come back through loading
        // and the modifyDefaultCarStore callbacks.
        presenter = new CarDetailPresenter(this);
    }

    @Override
    protected void initData() {
        // The empty list is replaced at once by the one from LocalData; only that returned list is
        // used.
        dataList = new ArrayList<>();
        dataList = LocalData.getDrivingLicenseList();
        // Rows are marked clickable before filling. With a null or empty list, setCarData is
        // skipped and the photos, labels and recycler stay unfilled, while the default button
        // below is still set.
        if (dataList != null && dataList.size() > 0) {
            for (int i = 0; i < dataList.size(); i++) {
                dataList.get(i).setClick(true);
            }
            setCarData();
        }

        // Only carDefault "1" counts as default. For example, "1" gives the label 默认车辆 and shows
        // the spacer, while null, "" or "0" give 设为默认车辆. onClick relies on this label.
        if (StringUtils.isEmpty(carModel.getCarDefault())) {
            btnDefault.setText("设为默认车辆");
        } else if (carModel.getCarDefault().equals("1")) {
            btnDefault.setText("默认车辆");
            btnSpace.setVisibility(View.VISIBLE);
        } else {
            btnDefault.setText("设为默认车辆");
        }
    }

    /**
     * Requires dataList to hold at least 18 rows, because rows 0 to 17 are read by index; a
     * shorter list throws IndexOutOfBoundsException.
     */
    private void setCarData() {
        //证件照片
        GlideUtils.loadImage(this, OSSUtils.getShowOssUrl(carModel.getDrivingPermitFace()), idFace, 400, 277);            //行车证正面
        GlideUtils.loadImage(this, OSSUtils.getShowOssUrl(carModel.getDrivingPermitBack()), idBack, 400, 277);           //行车证反面

        GlideUtils.loadImage(this, OSSUtils.getShowOssUrl(carModel.getCarImg()), idCarImg, 400, 277);                    //车辆照片
        GlideUtils.loadImage(this, OSSUtils.getShowOssUrl(carModel.getMileImage()), idCarMileage, 400, 277);             //里程
        GlideUtils.loadImage(this, OSSUtils.getShowOssUrl(carModel.getTripodFireExtinguisherImg()), idCarFireTripod, 400, 277);     //三脚架

        itemMileage.setText(carModel.getInitMileCount());
        itemCarPower.setText(StringUtils.isEmpty(carModel.getCarPowerName()) ? "--" : carModel.getCarPowerName());
        // hasSkylight "1" shows 有, null or empty shows 未知, and any other value, such as "0", shows
        // 没有.
        if (StringUtils.isEmpty(carModel.getHasSkylight())) {
            itemSkylight.setText("未知");
        } else if (carModel.getHasSkylight().equals("1")) {
            itemSkylight.setText("有");
        } else {
            itemSkylight.setText("没有");
        }
        if (StringUtils.isEmpty(carModel.getCarTypeName())) {
            itemCarType.setText("--");
        } else {
            itemCarType.setText(carModel.getCarTypeName());
        }

        // The row position fixes the meaning: row 0 gets the plate number and row 17 the curb
        // weight.
        dataList.get(0).setRightTitle(carModel.getCarNumber());
        dataList.get(1).setRightTitle(carModel.getLicenseCarType());
        dataList.get(2).setRightTitle(carModel.getOwnerName());
        dataList.get(3).setRightTitle(carModel.getAddress());
        dataList.get(4).setRightTitle(carModel.getBrandModel());
        dataList.get(5).setRightTitle(carModel.getCarColorName());
        dataList.get(6).setRightTitle(carModel.getCarVehicleIdentification());
        dataList.get(7).setRightTitle(carModel.getEngineNumber());
        dataList.get(8).setRightTitle(carModel.getRegisterTime());
        dataList.get(9).setRightTitle(carModel.getSendCadTime());
        dataList.get(10).setRightTitle(carModel.getPersonsApprovedNum());
        dataList.get(11).setRightTitle(carModel.getApprovedQuality());
        dataList.get(12).setRightTitle(carModel.getFileNumber());
        dataList.get(13).setRightTitle(carModel.getTotalQuality());
        dataList.get(14).setRightTitle(carModel.getTestRecord());
        dataList.get(15).setRightTitle(carModel.getOutsideDimensions());
        dataList.get(16).setRightTitle(carModel.getTractionTotalQuality());
        dataList.get(17).setRightTitle(carModel.getCurbWeight());

        mAdapter = new IdentifyItemAdapter(dataList, null);
        LinearLayoutManager manager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        drivingRecycler.setLayoutManager(manager);
        // The recycler's own size does not depend on its adapter contents, so it can skip
        // re-measuring itself when items change.
        drivingRecycler.setHasFixedSize(true);
        drivingRecycler.setAdapter(mAdapter);
    }

    @OnClick({
            R.id.driving_license_face_rl, R.id.driving_license_back_rl,
            R.id.driving_license_car_rl, R.id.driving_license_mileage_rl, R.id.driving_license_other_rl,
            R.id.btn_default, R.id.btn_edit,
    })
    @Override
    public void onClick(View v) {
        // Each photo case opens XPopup's viewer with the tapped thumbnail as its source view and
        // the same URL that setCarData loaded into it.
        switch (v.getId()) {
            case R.id.driving_license_face_rl:
                new XPopup.Builder(this)
                        .asImageViewer(idFace, OSSUtils.getShowOssUrl(carModel.getDrivingPermitFace()), false, -1, -1, 0, false, new ImageViewLoader())
                        .show();
                break;
            case R.id.driving_license_back_rl:
                new XPopup.Builder(this)
                        .asImageViewer(idBack, OSSUtils.getShowOssUrl(carModel.getDrivingPermitBack()), false, -1, -1, 0, false, new ImageViewLoader())
                        .show();
                break;
            case R.id.driving_license_car_rl:
                new XPopup.Builder(this)
                        .asImageViewer(idCarImg, OSSUtils.getShowOssUrl(carModel.getCarImg()), false, -1, -1, 0, false, new ImageViewLoader())
                        .show();
                break;
            case R.id.driving_license_mileage_rl:
                new XPopup.Builder(this)
                        .asImageViewer(idCarMileage, OSSUtils.getShowOssUrl(carModel.getMileImage()), false, -1, -1, 0, false, new ImageViewLoader())
                        .show();
                break;
            case R.id.driving_license_other_rl:
                new XPopup.Builder(this)
                        .asImageViewer(idCarFireTripod, OSSUtils.getShowOssUrl(carModel.getTripodFireExtinguisherImg()), false, -1, -1, 0, false, new ImageViewLoader())
                        .show();
                break;
            case R.id.btn_default: //设置默认
                // No request is made while the label reads 默认车辆, so an already-default car is not
                // sent again; the answer arrives in modifyDefaultCarStoreSuccess or
                // modifyDefaultCarStoreFailure.
                if (!btnDefault.getText().equals("默认车辆"))
                    presenter.modifyDefaultCarStore(carModel.getId());
                break;
            case R.id.btn_edit:
                // The car and both lists go to the edit screen exactly as received from the
                // intent.
                RouteManager.getInstance().toCarEdit(this, carModel, carColorList, carPowerList);
                break;
        }

    }

    @Override
    protected int getContentView() {
        return R.layout.activity_car_detail;
    }

    @Override
    public void onClickEvent(ClickEvent event) {
        // Base handling runs first; only CAR_DETAIL_CLOSE closes this page.
        super.onClickEvent(event);
        if (event.type == ClickEvent.Type.CAR_DETAIL_CLOSE) {
            finish();
        }
    }

    @Override
    public void loading(boolean isLoading) {
        // Shows the loading popup while the presenter's request runs and removes it when the
        // presenter reports loading has ended.
        if (isLoading)
            showPopLoading("正交提交");
        else
            dismissPopLoading();
    }

    @Override
    public void modifyDefaultCarStoreSuccess() {
        // The refresh event is posted before closing so that its subscribers can reload with the
        // new default car.
        EventBus.getDefault().post(new ClickEvent(ClickEvent.Type.CAR_MANAGER_FRESH, null, null));
        ToastUtils.showShort("设置默认车辆成功");
        finish();
    }

    @Override
    public void modifyDefaultCarStoreFailure(@NonNull String message) {
        // Shows the presenter's message and leaves the page open, so the button can be tapped
        // again.
        ToastUtils.showShort(message);
    }
}
