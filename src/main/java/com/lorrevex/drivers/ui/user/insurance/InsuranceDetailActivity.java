/*
 * Shows one vehicle insurance record read-only, or lets the user build and submit a new one; the
 * "type" intent extra read in init picks the mode. In add mode the user picks a type, start and
 * end dates, and policy photos shown in a two-column grid that keeps a trailing placeholder tile
 * while fewer than maxNum entries exist. checkPrepareData checks the input and hands a copy of the
 * picture list to ossUpload. ossUpload uploads one file at a time, recursing from each success
 * callback, and finally joins the stored URLs into request for the presenter. The presenter
 * callbacks then close the loading popup and the screen.
 */
package com.lorrevex.drivers.ui.user.insurance;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lorrevex.drivers.LorreVexApplication;
import com.lorrevex.drivers.R;
import com.lorrevex.drivers.base.BaseActivity;
import com.lorrevex.drivers.event.ClickEvent;
import com.lorrevex.drivers.model.AddDataModel;
import com.lorrevex.drivers.model.InsuranceListModel;
import com.lorrevex.drivers.oss.OSSUtils;
import com.lorrevex.drivers.ui.user.adapter.AddInsuranceAdapter;
import com.lorrevex.drivers.ui.user.insurance.net.InsuranceContract;
import com.lorrevex.drivers.ui.user.insurance.net.InsurancePresenter;
import com.lorrevex.drivers.utils.FileUtil;
import com.lorrevex.drivers.utils.TimeUtils;
import com.lorrevex.drivers.widget.xpopup.ImageViewLoader;
import com.lorrevex.library.picture.Picture;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.internal.OSSAsyncTask;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.bigkoo.pickerview.view.TimePickerView;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.OnSelectListener;

import io.reactivex.functions.Consumer;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import pub.devrel.easypermissions.AppSettingsDialog;

/**
 *   @note: 车辆保险显示与新增
 *
 */
public class InsuranceDetailActivity extends BaseActivity implements
        View.OnClickListener, InsuranceContract.View {

    @BindView(R.id.tvStartTime)
    TextView tvStartTime;
    @BindView(R.id.tvEndTime)
    TextView tvEndTime;
    @BindView(R.id.ivTipLayout)
    RelativeLayout ivTipLayout;
    @BindView(R.id.iv_type_force)
    ImageView ivTypeForce;
    @BindView(R.id.iv_type_business)
    ImageView ivTypeBusiness;
    @BindView(R.id.btnOrder)
    Button btnOrder;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    /**
     * Both pickers are built in initListener and only shown from onClick.
     */
    private TimePickerView pvStartTime;
    private TimePickerView pvEndTime;
    /**
     * Created in initData with this activity as its view, so results arrive through the contract
     * callbacks below.
     */
    private InsuranceContract.Presenter presenter;
    /**
     * Set only in display mode (showType 1) from the "model" extra.
     */
    private InsuranceListModel insuranceModel;
    /**
     * "0" pairs with the force radio and "1" with the business radio; the default "0" matches
     * initView pre-selecting ivTypeForce in add mode.
     */
    private String insuranceType="0";

    /**
     * Read only in add mode and copied into request on submit.
     */
    private String carStoreId;
    private AddInsuranceAdapter singleAdapter;
    /**
     * Backs the grid: picture entries have type 1, and the add placeholder tile has type 0.
     */
    private List<AddDataModel> singleDataList;
    private int maxNum = 4;  //最大图片数量
    /**
     * Counts real pictures only, never the placeholder; checkPrepareData refuses to submit at
     * zero, and the delete handlers use it to decide when the placeholder returns.
     */
    private int singleNum = 0;

    /**
     * Non-placeholder entries chosen at submit time; ossUpload consumes a copy, so this list still
     * holds every model when the URLs are joined.
     */
    private List<AddDataModel> upload;
    /**
     * The entry whose upload is in flight; the async callbacks read this field, which works
     * because uploads are started strictly one after another.
     */
    private AddDataModel uploadModel;
    private OSSAsyncTask task;
    /**
     * Built fresh in checkPrepareData; ossUpload fills in its image paths before sending it.
     */
    private InsuranceListModel request;
    /**
     * showType: 1 显示 ； 2 添加
     */
    private int showType;

    @Override
    protected int getContentView() {
        return R.layout.activity_insurance_detail;
    }

    @Override
    protected void init() {
        super.init();
        //显示方式 1-显示；2-添加
        showType = getIntent().getIntExtra("type",1);
        if ( showType == 1 ){
            insuranceModel = (InsuranceListModel) getIntent().getSerializableExtra("model");
            // On a missing model the toast and finish run; initData checks the model for null
            // again before using it.
            if ( insuranceModel == null){
                ToastUtils.showShort("车辆信息错误");
                finish();
            }
        }else {
            carStoreId = getIntent().getStringExtra("carId");
            if ( StringUtils.isEmpty(carStoreId) ){
                ToastUtils.showShort("车辆信息错误");
                finish();
            }
        }

    }

    @Override
    protected void initView() {
        initTitle(R.mipmap.ic_back,"车辆保险管理");

        if ( showType == 2 ){
            ivTipLayout.setVisibility(View.VISIBLE);
            btnOrder.setVisibility(View.VISIBLE);
            // Add mode starts with the force option marked, consistent with insuranceType
            // defaulting to "0".
            ivTypeForce.setImageResource(R.mipmap.ic_radio_selected);

        }
    }

    @Override
    protected void initListener() {
        //开始时间
        pvStartTime = TimeUtils.initCustomTimePicker(this, "请选择保险起始时间",false,false, new TimeUtils.CallBack() {
            @Override
            public void onTimeSelect(int year, int month, int day) {
                String s = year + "-" + (month < 10?"0"+month:""+month) + "-"
                        +(day < 10?"0"+day:""+day) ;

                tvStartTime.setText(s);
            }

            @Override
            public void onImageViewSelect() {
                // Dismisses without returnData, so onTimeSelect is not called and the text keeps
                // its previous value.
                pvStartTime.dismiss();
            }

            @Override
            public void onBtnOrderSelect() {
                pvStartTime.dismiss();
                // returnData after dismiss is what delivers the selection to onTimeSelect.
                pvStartTime.returnData();
            }
        });

        pvEndTime = TimeUtils.initCustomTimePicker(this, "请选择保险到期时间",false,false, new TimeUtils.CallBack() {
            @Override
            public void onTimeSelect(int year, int month, int day) {
                String s = year + "-" + (month < 10?"0"+month:""+month) + "-"
                        +(day < 10?"0"+day:""+day) ;
                tvEndTime.setText(s);
            }

            @Override
            public void onImageViewSelect() {
                pvEndTime.dismiss();
            }

            @Override
            public void onBtnOrderSelect() {
                pvEndTime.dismiss();
                pvEndTime.returnData();
            }
        });
    }

    @Override
    protected void initData() {
        presenter = new InsurancePresenter(this);

        //显示
        if ( showType == 1 && insuranceModel != null ){
            tvStartTime.setText(insuranceModel.getStartTime());
            tvEndTime.setText(insuranceModel.getEndTime());
            // Any value other than "0" marks the business option.
            if (insuranceModel.getInsuranceType().equals("0") ){
                ivTypeForce.setImageResource(R.mipmap.ic_radio_selected);
            }else {
                ivTypeBusiness.setImageResource(R.mipmap.ic_radio_selected);
            }
            // The else branch runs in add mode, and also in display mode when the model is
            // missing.
            initShowDataAdapterView();
        }else {
            //添加
            initAddDataAdapterView();
        }
    }

    //添加
    private void initAddDataAdapterView() {
        // The list starts with only the placeholder, so the grid shows a single add tile.
        singleDataList = new ArrayList<>();
        AddDataModel model = new AddDataModel("",0,false);
        singleDataList.add(model);

        singleAdapter = new AddInsuranceAdapter(singleDataList,1, new AddInsuranceAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(AddDataModel model, int position,
                                    ImageView ivPic, boolean loadSuccess) {
                // A type 0 tile opens the photo source chooser; a picture tile opens a full-screen
                // viewer with saving disabled.
                if (model.getType() == 0) {
                    showInsurancePop();
                } else {
                    new XPopup.Builder(InsuranceDetailActivity.this)
                            .asImageViewer(ivPic, model.getPath(), new ImageViewLoader())
                            .isShowSaveButton(false)
                            .show();
                }
            }
        }, new AddInsuranceAdapter.OnDeleteClickListener() {
            @Override
            public void onDeleteClick(AddDataModel model, int position) {
                // Removes the entry, renumbers the items after it and lowers the count.
                singleDataList.remove(model);
                singleAdapter.notifyItemRemoved(position);
                singleAdapter.notifyItemRangeChanged(position, singleDataList.size());
                singleNum --;
                // The placeholder comes back only when the count drops from maxNum to maxNum - 1,
                // i.e. the grid was full with no tile: with 4 pictures, deleting one leaves 3 and
                // appends a tile; with 3 pictures a tile already exists, so none is added.
                if(singleNum == maxNum - 1){
                    singleDataList.add(new AddDataModel("",0,false));
                    singleAdapter.notifyItemInserted(singleDataList.size()-1);
                }
            }
        });
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setAdapter(singleAdapter);
    }

    //显示
    private void initShowDataAdapterView() {
        // imgPath holds comma-separated URLs, e.g. "a,b" appends two entries to the model's image
        // list and "a" appends one.
        String imgPath = insuranceModel.getImgPath();
        if ( !StringUtils.isEmpty(imgPath) ){
            if ( imgPath.contains(",") ){
                List<String> images = Arrays.asList(imgPath.split(","));
                insuranceModel.getImageList().addAll(images);
            }else {
                insuranceModel.getImageList().add(imgPath);
            }

            singleDataList = new ArrayList<>();
            for (int i = 0; i < insuranceModel.getImageList().size(); i++) {
                // Each stored URL is used both as the display path and as uploadPath, with type 1.
                AddDataModel addDataModel = new AddDataModel(insuranceModel.getImageList().get(i), 1, true);
                addDataModel.setUploadPath(insuranceModel.getImageList().get(i));
                singleDataList.add(addDataModel);
            }
            // The count starts at the number of loaded pictures.
            singleNum = singleDataList.size();

            singleAdapter = new AddInsuranceAdapter(singleDataList, 0,
                    new AddInsuranceAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(AddDataModel model, int position,
                                                ImageView ivPic, boolean loadSuccess) {
                            if (model.getType() == 0) {
                                showInsurancePop();
                            } else {
                                String path = loadSuccess?model.getPath():model.getPath();
                                new XPopup.Builder(InsuranceDetailActivity.this)
                                        .asImageViewer(ivPic, path, new ImageViewLoader())
                                        .isShowSaveButton(false)
                                        .show();
                            }
                        }},
                    new AddInsuranceAdapter.OnDeleteClickListener() {
                        @Override
                        public void onDeleteClick(AddDataModel model, int position) {
                            singleDataList.remove(model);
                            singleAdapter.notifyItemRemoved(position);
                            singleAdapter.notifyItemRangeChanged(position, singleDataList.size());
                            singleNum --;
                            if(singleNum == maxNum - 1){
                                singleDataList.add(new AddDataModel("",0,false));
                                singleAdapter.notifyItemInserted(singleDataList.size()-1);
                            }
                        }
                    });
            recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
            recyclerView.setNestedScrollingEnabled(false);
            recyclerView.setAdapter(singleAdapter);

        }else {
            // With no stored path, no adapter is attached and the grid stays empty.
            ToastUtils.showShort("没有费用图片");
        }
    }

    /**
     * Taps are handled only in add mode; in display mode every bound view ignores clicks.
     */
    @OnClick({R.id.tvStartTime,  R.id.tvEndTime,R.id.iv_type_force,
            R.id.iv_type_business,R.id.btnOrder})
    @Override
    public void onClick(View v) {
        //添加
        if ( showType == 2 ){
            switch (v.getId()) {
                case R.id.tvStartTimeLayout: //开始时间
                    pvStartTime.show();
                    break;
                case R.id.tvEndTimeLayout: //到期时间
                    pvEndTime.show();
                    break;
                //强制险
                case R.id.iv_type_force:
                    // Selecting a type swaps the two radio images so that exactly one appears
                    // selected.
                    insuranceType = "0";
                    ivTypeBusiness.setImageResource(R.mipmap.ic_radio_normal);
                    ivTypeForce.setImageResource(R.mipmap.ic_radio_selected);
                    break;
                //商业险
                case R.id.iv_type_business:
                    insuranceType = "1";
                    ivTypeForce.setImageResource(R.mipmap.ic_radio_normal);
                    ivTypeBusiness.setImageResource(R.mipmap.ic_radio_selected);
                    break;
                //提交
                case R.id.btnOrder:
                    checkPrepareData();
                    break;
            }
        }
    }
    //上传保单
    public void showInsurancePop() {
        // Choosing "Cancel" (index 2) falls through to default and does nothing.
        new XPopup.Builder(this).asBottomList("上传保险单方式", new String[]{"拍照", "相册", "取消"},
                null, 2,
                new OnSelectListener() {
                    @Override
                    public void onSelect(int position, String text) {
                        switch (position) {
                            case 0: //拍照
                                takePhoto("cost");
                                break;
                            case 1: //相册
                                openLocalAlbum();
                                break;

                            default:
                                break;
                        }
                    }
                } )
                .bindLayout(R.layout.custom_xpopup_center_impl_list2)
                .bindItemLayout(R.layout.custom_xpopup_adapter_text)
                .show();

    }

    @SuppressLint("CheckResult")
    private void takePhoto(final String folder) {
        //检测权限
        if (isNeedCameraPermission()) {
            rxPermissions.request(Manifest.permission.CAMERA).subscribe(new Consumer<Boolean>() {
                @Override
                public void accept(Boolean isSuccess) {
                    if (isSuccess) {
                        // Both capture paths use request code 1, which onActivityResult matches.
                        Picture.of(InsuranceDetailActivity.this)
                                .start(1);
                    } else {
                        // 拒绝后弹出设置提示框
                        new AppSettingsDialog.Builder(InsuranceDetailActivity.this)
                                .setTitle("相机权限")
                                .setRationale(getString(R.string.app_name) + "需要获取该权限，以便正常工作。\n\n打开方式：立即设置-应用权限-相机")
                                .setPositiveButton("立即设置")
                                .setNegativeButton("取消")
                                .build()
                                .show();
                    }
                }
            });
        } else {
            Picture.of(InsuranceDetailActivity.this)
                    .start(1);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Non-OK results and other request codes are ignored. Code 1 reads the path from the
        // "IMAGE_PATH" extra, and album results are resolved by Picture.getImagePath.
        if (resultCode == RESULT_OK) {
            if (requestCode == 1) {
                initImgData(data.getStringExtra("IMAGE_PATH"));
            } else if (requestCode == Picture.ALBUM) {
                initImgData(Picture.getImagePath(requestCode, resultCode, data));
            }
        }
    }

    private void initImgData(String path) {
        // A null or empty path adds nothing, so no blank tile appears.
        if (path == null || path.length() <= 0) {
            return;
        }
        AddDataModel addDataModel = new AddDataModel(path, 1, 400);
        // Removes the first placeholder, so the new picture is appended after the existing ones
        // and the tile can be re-added at the end.
        for (int i = 0; i < singleDataList.size(); i++) {
            if(singleDataList.get(i).getType() == 0){
                singleDataList.remove(singleDataList.get(i));
                break;
            }
        }
        singleDataList.add(addDataModel);
        singleNum++;
        // Example: 2 pictures plus tile -> tile removed, picture added, size 3 < 4, tile re-added;
        // 3 pictures plus tile -> size becomes 4, no tile, grid full.
        if (singleDataList.size() < maxNum) {
            singleDataList.add(new AddDataModel("", 0, false));
        }
        singleAdapter.notifyDataSetChanged();
    }

    @Override
    public void loading(boolean show) {
        // Shows or hides the shared loading popup; the add callbacks below pass false.
        if ( show ) {
            showPopLoading("正在提交");
        } else {
            dismissPopLoading();
        }
    }

    @Override
    public void getCarInsuranceSuccess(List<InsuranceListModel> getModels) {

    }

    @Override
    public void getCarInsuranceFailure(@NonNull String errorMsg) {
        ToastUtils.showShort(errorMsg);
    }

    @Override
    public void addCarInsuranceSuccess() {
        // Closes the popup, clears the "cost" file cache, posts the refresh event so the list
        // screen reloads, then closes this screen.
        loading(false);
        //清除缓存
        FileUtil.clearFilesCache("cost");

        //刷新界面
        EventBus.getDefault().post(new ClickEvent(ClickEvent.Type.CAR_INSURANCE_MANAGER_FRESH,null,""));
        ToastUtils.showShort("保险添加成功，请等待审核……");
        finish();
    }

    @Override
    public void addCarInsuranceFailure(@NonNull String errorMsg) {
        loading(false);
        ToastUtils.showShort(errorMsg);
    }

    @Override
    public void addCarInsuranceFailureBatch(@NonNull String errorMsg) {

    }

    @Override
    public void addCarInsuranceSuccessBatch() {

    }

    /**
     * Description ：提交保险单
     */
    private void checkPrepareData() {
        // singleNum excludes the placeholder, so a grid showing only the add tile fails here.
        if ( singleNum <= 0 ){
            ToastUtils.showShort("请上传保单照片");
            return;
        }

        String startTime = tvStartTime.getText().toString();
        // Both dates are required; only emptiness is checked here.
        if ( StringUtils.isEmpty(startTime) ){
            ToastUtils.showShort("请选择保险起始时间");
            return;
        }

        String endTime = tvEndTime.getText().toString();
        if ( StringUtils.isEmpty(endTime)){
            ToastUtils.showShort("请选择保险到期时间");
            return;
        }

        // Request is rebuilt on every submit from the current type, dates and car id.
        request = new InsuranceListModel();
        request.setInsuranceType(insuranceType);
        request.setStartTime(startTime);
        request.setEndTime(endTime);
        request.setCarStoreId(carStoreId);

        upload = new ArrayList<>();
        // The "add" placeholder (type 0) is skipped so only real pictures are uploaded. A list of
        // size 1 holds just the placeholder, and in that case nothing is copied.
        if ( singleDataList != null && singleDataList.size() > 1 ){
            for (int i = 0; i < singleDataList.size(); i++) {
                if ( singleDataList.get(i).getType() != 0 ){
                    upload.add(singleDataList.get(i));
                }
            }
        }


        // With no picture entries collected the screen closes without sending anything.
        if ( upload.size() <= 0 ){
            finish();
        }else {
            // The copy is needed because ossUpload removes entries as it goes, while upload must
            // stay whole for the final join.
            List<AddDataModel> copy = new ArrayList<>(upload);
            // The loading popup stays up through the uploads and the request. Its success or a
            // failure dismisses it.
            loading(true);

            ossUpload(copy);
        }
    }

    /**
     * While model is contained in upload, each loop pass flags entry i, so every entry gets
     * setUpload(true); if model is absent nothing changes.
     */
    private void updateList(AddDataModel model){
        for (int i = 0; i < upload.size(); i++) {
            if ( upload.contains(model) ){
                upload.get(i).setUpload(true);
            }
        }
    }

    private void ossUpload(List<AddDataModel> urls) {
        // Base case, reached once every queued file is handled: joins each entry's uploadPath with
        // commas, e.g. u1 and u2 give "u1,u2" with no trailing comma.
        if (urls.size() <= 0) {
            StringBuilder sb = new StringBuilder();
            //上传成功
            for (int i = 0; i < upload.size(); i++) {
                sb.append(upload.get(i).getUploadPath());
                if (i != upload.size() - 1) {
                    sb.append(",");
                }
            }
            LogUtils.e("OSS上传成功");
            // The request is sent only when the joined string is non-empty.
            if ( !StringUtils.isEmpty(sb) ){

                request.setImgPath(sb.toString());
                presenter.addCarInsurance(request);
            }
            return;
        }
        //本地Path
        uploadModel = urls.get(0);
        final String filePath = urls.get(0).getPath();
        // Entries with no local path, or whose file is missing, are dropped from the queue without
        // uploading, but they stay in upload with whatever uploadPath they already had.
        if (TextUtils.isEmpty(filePath)) {
            urls.remove(0);
            ossUpload(urls);
            return;
        }

        final File file = new File(filePath);
        if (!file.exists()) {
            urls.remove(0);
            ossUpload(urls);
            return;
        }
        //上传到阿里云保存地址
        final String objectKey = "car/insurance/"+ LorreVexApplication.getUserAccountId()+"/"+
                TimeUtils.getCurrentTime()+"/"+OSSUtils.getFileMD5s(file,32)+".png";
        // The same bucket name is used below to sign the download URL.
        PutObjectRequest put = new PutObjectRequest("vedm", objectKey, filePath);//默认类型png
        put.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
            @Override
            public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {

            }
        });
        task = OSSUtils.getOSS().asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                try {
                    //私有空间下载地址，第三个参数为URL过期时间，单位为秒
                    String url = OSSUtils.getOSS().presignConstrainedObjectURL("vedm", objectKey, 7200L);
                    String showUrl = OSSUtils.getShowOssUrl(url);
                    uploadModel.setUpload(true);
                    uploadModel.setUploadPath(showUrl);
                    updateList(uploadModel);

                    // Removing the head and recursing from the success callback makes uploads
                    // strictly sequential: each file starts only after the previous one finished.
                    urls.remove(0);
                    ossUpload(urls);
                } catch (ClientException e) {
                    // A signing failure is only printed; the chain stops here, so no request is
                    // sent and the loading popup is not dismissed.
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException
                    clientException, ServiceException serviceException) {
                // A failed put ends the chain: no further files upload, nothing is submitted, and
                // the popup closes. Submitting again rebuilds upload and restarts from the first
                // picture.
                uploadModel.setUpload(false);
                updateList(uploadModel);
                ToastUtils.showShort("图片上传失败，请重新尝试");
                dismissPopLoading();
                if (clientException != null) {
                    // 本地异常如网络异常等
                    clientException.printStackTrace();
                }
                if (serviceException != null) {
                    // 服务异常
                    Log.e("ErrorCode", serviceException.getErrorCode());
                    Log.e("RequestId", serviceException.getRequestId());
                    Log.e("HostId", serviceException.getHostId());
                    Log.e("RawMessage", serviceException.getRawMessage());
                }
            }
        });
    }

}
