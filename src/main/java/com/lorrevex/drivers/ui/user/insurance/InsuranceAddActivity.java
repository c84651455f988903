/*
 * Lets a driver record the compulsory and commercial insurance for one car, each with a start
 * date, an end date and up to four photos of the policy. The date rows open time pickers that
 * write a formatted date into their text views. Each photo grid's add tile opens a camera or album
 * choice, and the returned image is watermarked, saved and appended to whichever grid clickType
 * names. The submit button validates both sections and builds two request models. It then uploads
 * every photo to OSS one at a time and finally sends both records in one presenter batch call,
 * whose callbacks close the screen or report the error.
 */
package com.lorrevex.drivers.ui.user.insurance;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lorrevex.drivers.LorreVexApplication;
import com.lorrevex.drivers.R;
import com.lorrevex.drivers.base.BaseActivity;
import com.lorrevex.drivers.event.ClickEvent;
import com.lorrevex.drivers.manager.RouteManager;
import com.lorrevex.drivers.model.AddDataModel;
import com.lorrevex.drivers.model.InsuranceListModel;
import com.lorrevex.drivers.oss.OSSUtils;
import com.lorrevex.drivers.ui.user.adapter.AddInsuranceAdapter;
import com.lorrevex.drivers.ui.user.insurance.net.InsuranceContract;
import com.lorrevex.drivers.ui.user.insurance.net.InsurancePresenter;
import com.lorrevex.drivers.utils.FileUtil;
import com.lorrevex.drivers.utils.TimeUtils;
import com.lorrevex.drivers.utils.Utils;
import com.lorrevex.drivers.widget.xpopup.ImageViewLoader;
import com.lorrevex.library.picture.Picture;
import com.lorrevex.library.utils.DateUtils;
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
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import pub.devrel.easypermissions.AppSettingsDialog;

/**
 * Acts as the contract's view, so the presenter reports loading, success and failure of the save
 * through the overrides below.
 */
public class InsuranceAddActivity extends BaseActivity implements View.OnClickListener, InsuranceContract.View {

    @BindView(R.id.tvStartTime)
    TextView tvStartTime;
    @BindView(R.id.tvEndTime)
    TextView tvEndTime;
    @BindView(R.id.tvStartTime2)
    TextView tvStartTime2;
    @BindView(R.id.tvEndTime2)
    TextView tvEndTime2;

    /**
     * Written into both request models and into the OSS object key. It comes from the intent in
     * the register flow and from the application otherwise.
     */
    private String accountId;
    private String carStoreId;
    /**
     * When this equals "register", init reads the account id from the intent, and batch success
     * goes to the main screen instead of posting a refresh event.
     */
    private String from;
    /**
     * Rebuilt on each submit from the photo entries of both grids, compulsory first. It is the
     * source of the upload queue and is read again to join the uploaded URLs.
     */
    private List<AddDataModel> upload;
    /**
     * Backing list of the first grid: photo entries plus at most one type-0 add tile, which is
     * kept last.
     */
    private List<AddDataModel> singleDataList;
    private List<AddDataModel> singleDataList2;
    private TimePickerView pvStartTime, pvEndTime, pvStartTime2, pvEndTime2;
    /**
     * Counts photos only, never the add tile; validation and the re-adding of the tile after a
     * delete both depend on it staying in step with the list.
     */
    private int singleNum = 0;
    private int singleNum2 = 0;
    /**
     * Applies to each grid separately and counts list entries, so a grid holding four photos has
     * no add tile left.
     */
    private int maxNum = 4;// 图片最大数
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.recyclerView2)
    RecyclerView recyclerView2;
    private AddInsuranceAdapter singleAdapter, singleAdapter2;
    private InsuranceContract.Presenter presenter;
    /**
     * Set just before the source popup opens, because the image only comes back later in
     * onActivityResult and initImgData reads this value to pick the target list.
     */
    private int clickType = 1;//1点击强制险 2点击商业险
    /**
     * Filled in checkPrepareData and completed with image URLs only after the last upload finishes
     * in ossUpload.
     */
    private InsuranceListModel request, request2;

    @Override
    protected int getContentView() {
        return R.layout.activity_insurance_add;
    }

    @Override
    protected void init() {
        super.init();
        from = getIntent().getStringExtra("from");
        carStoreId = getIntent().getStringExtra("carId");

        if (StringUtils.isEmpty(carStoreId)) {
            ToastUtils.showShort("车辆信息错误");
            finish();
        }

        if ("register".equals(from)) {
            accountId = getIntent().getStringExtra("accountId");
            if (StringUtils.isEmpty(accountId)) {
                ToastUtils.showShort("用户Id不能为空");
            }
        } else {
            accountId = LorreVexApplication.getUserAccountId();
        }


    }

    @Override
    protected void initView() {
        initTitle(R.mipmap.ic_back, "车辆保险管理");
    }

    @Override
    protected void initListener() {
        /**
         * 保险起始日期 强制险
         */
        pvStartTime = TimeUtils.initCustomTimePicker(this, "请选择保险起始时间", false, false, new TimeUtils.CallBack() {
            @Override
            public void onTimeSelect(int year, int month, int day) {
                //时间选择后回调
                String nowTime = year + "-" + (month < 10 ? ("0" + month) : (month + "")) + "-" + (day < 10 ? ("0" + day) : (day + ""));
                tvStartTime.setText(nowTime);
            }

            @Override
            public void onImageViewSelect() {
                pvStartTime.dismiss();
            }

            @Override
            public void onBtnOrderSelect() {
                // Dismisses the picker first, then returnData hands back the wheel's current
                // value, which reaches onTimeSelect and fills the text view.
                pvStartTime.dismiss();
                pvStartTime.returnData();
            }
        });

        /**
         * 保险结束日期 强制险
         */
        pvEndTime = TimeUtils.initCustomTimePicker(this, "请选择保险到期时间", false, false, new TimeUtils.CallBack() {
            @Override
            public void onTimeSelect(int year, int month, int day) {
                //时间选择后回调
                String nowTime = year + "-" + (month < 10 ? ("0" + month) : (month + "")) + "-" + (day < 10 ? ("0" + day) : (day + ""));
                tvEndTime.setText(nowTime);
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
        /**
         * 保险起始日期 商业险
         */
        pvStartTime2 = TimeUtils.initCustomTimePicker(this, "请选择保险起始时间", false, false, new TimeUtils.CallBack() {
            @Override
            public void onTimeSelect(int year, int month, int day) {
                //时间选择后回调
                String nowTime = year + "-" + (month < 10 ? ("0" + month) : (month + "")) + "-" + (day < 10 ? ("0" + day) : (day + ""));
                tvStartTime2.setText(nowTime);
            }

            @Override
            public void onImageViewSelect() {
                pvStartTime2.dismiss();
            }

            @Override
            public void onBtnOrderSelect() {
                pvStartTime2.dismiss();
                pvStartTime2.returnData();
            }
        });
        /**
         * 保险结束日期 商业险
         */
        pvEndTime2 = TimeUtils.initCustomTimePicker(this, "请选择保险到期时间", false, false, new TimeUtils.CallBack() {
            @Override
            public void onTimeSelect(int year, int month, int day) {
                //时间选择后回调
                String nowTime = year + "-" + (month < 10 ? ("0" + month) : (month + "")) + "-" + (day < 10 ? ("0" + day) : (day + ""));
                tvEndTime2.setText(nowTime);
            }

            @Override
            public void onImageViewSelect() {
                pvEndTime2.dismiss();
            }

            @Override
            public void onBtnOrderSelect() {
                pvEndTime2.dismiss();
                pvEndTime2.returnData();
            }
        });

    }

    @Override
    protected void initData() {
        presenter = new InsurancePresenter(this);

        initAddDataAdapterView();
        initAddDataAdapterView2();
    }

    private void initAddDataAdapterView() {
        singleDataList = new ArrayList<>();
        // An empty path with type 0 marks the add tile, which the click handler, initImgData and
        // the upload filter all look for by type.
        AddDataModel addDataModel = new AddDataModel("", 0, 1, false);
        singleDataList.add(addDataModel);

        singleAdapter = new AddInsuranceAdapter(singleDataList, 1, new AddInsuranceAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(AddDataModel item, int position, ImageView ivPic, boolean flag) {
                // A type-0 tile records grid one as the target and asks for a photo source; any
                // other tile opens a full-screen viewer of its local path.
                if (item.getType() == 0) {
                    clickType = 1;
                    showInsurancePop();
                } else {
                    new XPopup.Builder(InsuranceAddActivity.this)
                            .asImageViewer(ivPic, item.getPath(), new ImageViewLoader())
                            .isShowSaveButton(false)
                            .show();
                }
            }
        }, new AddInsuranceAdapter.OnDeleteClickListener() {
            @Override
            public void onDeleteClick(AddDataModel item, int position) {
                // Removes the entry, then refreshes the following positions so their bound
                // position values move down with the data.
                singleDataList.remove(item);
                singleAdapter.notifyItemRemoved(position);
                singleAdapter.notifyItemRangeChanged(position, singleDataList.size());
                singleNum--;
                //当数据是满额时删除一张图片后要显示上传图标
                if (singleNum == maxNum - 1) {
                    AddDataModel addDataModel = new AddDataModel("", 0, 1, false);
                    singleDataList.add(addDataModel);
                    singleAdapter.notifyItemInserted(singleDataList.size() - 1);
                }
            }
        });
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setAdapter(singleAdapter);
    }

    private void initAddDataAdapterView2() {
        // Mirrors the first grid for the commercial policy, using clickType 2, singleNum2 and a
        // tile built with 2 in place of 1.
        singleDataList2 = new ArrayList<>();
        AddDataModel addDataModel2 = new AddDataModel("", 0, 2, false);
        singleDataList2.add(addDataModel2);

        singleAdapter2 = new AddInsuranceAdapter(singleDataList2, 1, new AddInsuranceAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(AddDataModel item, int position, ImageView ivPic, boolean flag) {
                if (item.getType() == 0) {
                    clickType = 2;
                    showInsurancePop();
                } else {
                    new XPopup.Builder(InsuranceAddActivity.this)
                            .asImageViewer(ivPic, item.getPath(), new ImageViewLoader())
                            .isShowSaveButton(false)
                            .show();
                }
            }
        }, new AddInsuranceAdapter.OnDeleteClickListener() {
            @Override
            public void onDeleteClick(AddDataModel item, int position) {
                singleDataList2.remove(item);
                singleAdapter2.notifyItemRemoved(position);
                singleAdapter2.notifyItemRangeChanged(position, singleDataList2.size());
                singleNum2--;
                //当数据是满额时删除一张图片后要显示上传图标
                if (singleNum2 == maxNum - 1) {
                    AddDataModel addDataModel = new AddDataModel("", 0, 2, false);
                    singleDataList2.add(addDataModel);
                    singleAdapter2.notifyItemInserted(singleDataList2.size() - 1);
                }
            }
        });
        recyclerView2.setLayoutManager(new GridLayoutManager(this, 2));
        recyclerView2.setNestedScrollingEnabled(false);
        recyclerView2.setAdapter(singleAdapter2);
    }

    @OnClick({R.id.tvStartTimeLayout, R.id.tvEndTimeLayout, R.id.tvStartTimeLayout2, R.id.tvEndTimeLayout2, R.id.btnOrder})
    @Override
    public void onClick(View view) {
        // The four date rows each open their own picker; the submit button runs validation, which
        // leads to the upload.
        switch (view.getId()) {

            case R.id.tvStartTimeLayout:
                pvStartTime.show();
                break;

            case R.id.tvEndTimeLayout:
                pvEndTime.show();
                break;

            case R.id.tvStartTimeLayout2:
                pvStartTime2.show();
                break;

            case R.id.tvEndTimeLayout2:
                pvEndTime2.show();
                break;
            case R.id.btnOrder:
                checkPrepareData();
                break;
        }
    }

    public void showInsurancePop() {
        // Bottom list of photo sources: position 0 opens the camera, 1 opens the album, and
        // position 2, cancel, matches no case, so nothing is started.
        new XPopup.Builder(this)
                .asBottomList(
                        "上传保险单方式",
                        new String[]{"拍照", "相册", "取消"},
                        null,
                        2,
                        new OnSelectListener() {
                            @Override
                            public void onSelect(int position, String text) {

                                switch (position) {
                                    case 0:
                                        takePhoto("cost");
                                        break;

                                    case 1:
                                        openLocalAlbum();
                                        break;

                                }
                            }
                        }).bindLayout(R.layout.custom_xpopup_center_impl_list2)
                .bindItemLayout(R.layout.custom_xpopup_adapter_text)
                .show();
    }

    @SuppressLint("CheckResult")
    private void takePhoto(String filePath) {
        if (isNeedCameraPermission()) {
            //检查用户有没有开启权限
            rxPermissions.request("android.permission.CAMERA")
                    .subscribe(new Consumer<Boolean>() {
                        @Override
                        public void accept(Boolean aBoolean) {
                            if (aBoolean) {
                                Picture.of(InsuranceAddActivity.this)
                                        .withMaxKB(1024L)
                                        .withAspect(3, 4)
                                        .start(1);
                            } else {
                                new AppSettingsDialog.Builder(InsuranceAddActivity.this)
                                        .setTitle("相机权限")
                                        .setRationale(getString(R.string.app_name) + "需要获取该权限，以便正常工作。\n\n" + "打开方式：立即设置-应用权限-相机")
                                        .setPositiveButton("立即设置")
                                        .setNegativeButton("取消")
                                        .build()
                                        .show();
                            }
                        }
                    });
            return;
        }
        Picture.of(this)
                .withMaxKB(1024L)
                .withAspect(3, 4)
                .start(1);

    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 1:
                    // Both branches decode the chosen file, stamp the current time onto it as a
                    // watermark, save the copy under "cost" and pass that path on. The watermarked
                    // copy, not the original, is what gets uploaded.
                    final String cropImagePath = intent.getStringExtra("IMAGE_PATH");
                    String dateTimeNow = DateUtils.msToString(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss");
                    Bitmap cropWaterMark = Utils.addWaterMark(BitmapFactory.decodeFile(cropImagePath), dateTimeNow, this);
                    String cropPath = Utils.saveBitmap("cost", cropWaterMark);
                    initImgData(cropPath);
                    break;
                case Picture.ALBUM:
                    final String galleryImagePath = Picture.getImagePath(requestCode, resultCode, intent);
                    String galleryTimeNow = DateUtils.msToString(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss");
                    Bitmap watermark = Utils.addWaterMark(BitmapFactory.decodeFile(galleryImagePath), galleryTimeNow, this);
                    String path = Utils.saveBitmap("cost", watermark);
                    initImgData(path);
                    break;
            }
        }
    }

    private void initImgData(String path) {

        // A null or empty path from saving the bitmap adds nothing and leaves the count unchanged.
        if (path != null && path.length() > 0) {
            AddDataModel addDataModel = new AddDataModel(path, 1, 1);
            if (clickType == 1) {
                for (int i = 0; i < singleDataList.size(); i++) {
                    if (singleDataList.get(i).getType() == 0) {
                        singleDataList.remove(singleDataList.get(i));
                        break;
                    }
                }
                // The cost type later decides which comma-joined URL string this photo's uploaded
                // address goes into.
                addDataModel.setCostType(1);
                singleDataList.add(addDataModel);
                singleNum++;
                if (singleDataList.size() < maxNum) {
                    AddDataModel addDataModelAdd = new AddDataModel("", 0, 1, false);
                    singleDataList.add(addDataModelAdd);
                }
                // A full refresh is used because one entry may be removed and up to two added in
                // the same step.
                singleAdapter.notifyDataSetChanged();
            } else {
                for (int i = 0; i < singleDataList2.size(); i++) {
                    if (singleDataList2.get(i).getType() == 0) {
                        singleDataList2.remove(singleDataList2.get(i));
                        break;
                    }
                }
                addDataModel.setCostType(2);
                singleDataList2.add(addDataModel);
                singleNum2++;
                if (singleDataList2.size() < maxNum) {
                    AddDataModel addDataModelAdd = new AddDataModel("", 0, 2, false);
                    singleDataList2.add(addDataModelAdd);
                }
                singleAdapter2.notifyDataSetChanged();
            }

        }

    }


    @Override
    public void loading(boolean isLoad) {
        if (isLoad) {
            showPopLoading("正在提交");
        } else {
            dismissPopLoading();
        }
    }

    @Override
    public void getCarInsuranceSuccess(List<InsuranceListModel> list) {
    }

    @Override
    public void getCarInsuranceFailure(@NonNull String error) {
        ToastUtils.showShort(error);
    }

    @Override
    public void addCarInsuranceSuccess() {
        loading(false);
        FileUtil.clearFilesCache("cost");
        EventBus.getDefault().post(new ClickEvent(ClickEvent.Type.CAR_INSURANCE_MANAGER_FRESH, null, ""));
        ToastUtils.showShort("保险添加成功，请等待审核……");
        finish();
    }

    @Override
    public void addCarInsuranceFailure(@NonNull String error) {
        ToastUtils.showShort(error);
    }

    @Override
    public void addCarInsuranceSuccessBatch() {
        loading(false);
        FileUtil.clearFilesCache("cost");
        if ("register".equals(from)) {
            ToastUtils.showShort("保险添加成功");
            RouteManager.getInstance().toMain(this);
        } else {
            ToastUtils.showShort("保险添加成功，请等待审核……");
            EventBus.getDefault().post(new ClickEvent(ClickEvent.Type.CAR_INSURANCE_MANAGER_FRESH, null, ""));
        }

        finish();
    }

    @Override
    public void addCarInsuranceFailureBatch(@NonNull String error) {
        loading(false);
        ToastUtils.showShort(error);
    }


    private void checkPrepareData() {
        // Checks in a fixed order and stops at the first gap with its own message: compulsory
        // photos, start date, end date, then the same three for the commercial section.
        if (singleNum <= 0) {
            ToastUtils.showShort("请上传交强险保单照片");
            return;
        }
        String startTime = tvStartTime.getText().toString();
        if (StringUtils.isEmpty(startTime)) {
            ToastUtils.showShort("请选择交强险保险起始时间");
            return;
        }
        String endTime = tvEndTime.getText().toString();
        if (StringUtils.isEmpty(endTime)) {
            ToastUtils.showShort("请选择交强险保险到期时间");
            return;
        }
        if (singleNum2 <= 0) {
            ToastUtils.showShort("请上传商业险保单照片");
            return;
        }
        String startTime2 = tvStartTime2.getText().toString();
        if (StringUtils.isEmpty(startTime2)) {
            ToastUtils.showShort("请选择商业险保险起始时间");
            return;
        }
        String endTime2 = tvEndTime2.getText().toString();
        if (StringUtils.isEmpty(endTime2)) {
            ToastUtils.showShort("请选择商业险保险到期时间");
            return;
        }


        //组装需要上传到数据库的数据

        upload = new ArrayList<>();
        // Type "0" marks the compulsory record; both records share the car and account ids.
        request = new InsuranceListModel();
        request.setInsuranceType("0");//0交强险 1商业险
        request.setStartTime(startTime);
        request.setEndTime(endTime);
        request.setCarStoreId(carStoreId);
        request.setAccountId(accountId);

        // The add-tile is skipped and stays in the displayed list, so what is uploaded holds only
        // photo entries. A size above 1 means at least one photo is present.
        if (singleDataList != null && singleDataList.size() > 1) {
            for (int i = 0; i < singleDataList.size(); i++) {
                if (singleDataList.get(i).getType() != 0) {
                    upload.add(singleDataList.get(i));
                }
            }

            if (singleDataList == null || singleDataList.size() < 1) {
                ToastUtils.showShort("商业险保单照片加载失败，请重新上传");
                return;
            }
        }

        request2 = new InsuranceListModel();
        request2.setInsuranceType("1");//0交强险 1商业险
        request2.setStartTime(startTime2);
        request2.setEndTime(endTime2);
        request2.setCarStoreId(carStoreId);
        request2.setAccountId(accountId);

        // Commercial photos are appended after the compulsory ones, so upload keeps that order for
        // the URL join.
        if (singleDataList2 != null && singleDataList2.size() > 1) {
            for (int i = 0; i < singleDataList2.size(); i++) {
                if (singleDataList2.get(i).getType() != 0) {
                    upload.add(singleDataList2.get(i));
                }
            }

            if (singleDataList2 == null || singleDataList2.size() < 1) {
                ToastUtils.showShort("交强险保单照片加载失败，请重新上传");
                return;
            }
        }


        if (upload.size() <= 0) {
            finish();
        } else {
            // The queue is a separate list, so ossUpload can remove entries from it while upload
            // still holds every entry for the final join. Both lists refer to the same entry
            // objects, which is how uploaded paths become visible through upload.
            List<AddDataModel> urls = new ArrayList<>(upload);
            loading(true);
            ossUpload(urls);
        }

    }


    private void updateList(AddDataModel model) {
        for (int i = 0; i < upload.size(); i++) {
            if (upload.contains(model)) {
                upload.get(i).setUpload(true);
            }
        }
    }


    /**
     * Handle of the most recent asynchronous put.
     */
    private OSSAsyncTask task;

    /**
     * The entry whose upload is in flight, set before each put so the callbacks update the right
     * photo; uploads run one at a time, so a single field is enough.
     */
    private AddDataModel uploadModel;

    /**
     * Works as a recursive queue: it takes the head entry, uploads it and, on success, removes it
     * and calls itself again. An empty queue means every reachable photo has been handled, so it
     * joins the URLs and submits. A failure stops the chain without submitting.
     */
    private void ossUpload(final List<AddDataModel> urls) {
        if (urls.size() <= 0) {
            //全部图片已上传到OSS，拼接地址后提交
            StringBuilder zbfileUrl = new StringBuilder();
            StringBuilder sbfileUrl = new StringBuilder();
            for (int i = 0; i < upload.size(); i++) {
                if (upload.get(i).getCostType() == 1) {
                    if (zbfileUrl.length() > 0) {
                        zbfileUrl.append(",");
                    }
                    zbfileUrl.append(upload.get(i).getUploadPath());
                } else {
                    if (sbfileUrl.length() > 0) {
                        sbfileUrl.append(",");
                    }
                    sbfileUrl.append(upload.get(i).getUploadPath());
                }
            }

            LogUtils.e("OSS上传成功");

            // If either section ends up with no address, for example because all of its files were
            // skipped, loading is hidden and the presenter is not called.
            if (StringUtils.isEmpty(zbfileUrl) || StringUtils.isEmpty(sbfileUrl)) {
                ToastUtils.showShort("图片上传失败，请重新尝试");
                dismissPopLoading();
            } else {
                request.setImgPath(zbfileUrl.toString());
                request2.setImgPath(sbfileUrl.toString());

                List<InsuranceListModel> list = new ArrayList<>();
                list.add(request);
                list.add(request2);

                // Both records go out in one call; the presenter answers through
                // addCarInsuranceSuccessBatch or addCarInsuranceFailureBatch.
                presenter.addCarInsuranceBatch(list);
            }
            return;
        }
        uploadModel = urls.get(0);

        String path = urls.get(0).getPath();
        // An entry with no path, or whose file no longer exists on disk, is dropped from the queue
        // without failing, and the chain moves on.
        if (TextUtils.isEmpty(path)) {
            urls.remove(0);
            ossUpload(urls);
            return;
        }

        File file = new File(path);
        // 判断文件是否存在，不存在跳过上传
        if (!file.exists()) {
            urls.remove(0);
            ossUpload(urls);
            return;
        }

        /**
         * 上传到OSS上面。
         */
        String userId = accountId;
        // The object key combines the account id, a time string from TimeUtils and the file's MD5
        // digest under car/insurance/ with a .png suffix; for an account id A it reads
        // car/insurance/A/<time>/<md5>.png.
        String shortPath = TimeUtils.getCurrentTime();
        String md5File = OSSUtils.getFileMD5s(file, 32);
        final String objectKey = "car/insurance/" + userId + "/" + shortPath + "/" + md5File + ".png";
        // The first argument is the bucket name, the second the object key and the third the local
        // file to send.
        PutObjectRequest put = new PutObjectRequest("vedm", objectKey, path);
        put.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
            @Override
            public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {

            }
        });


        task = OSSUtils.getOSS().asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                try {
                    // Signs a URL that stays valid for 2 * 60 * 60 = 7200 seconds, turns it into
                    // the displayed form and stores it on the entry before the next upload starts.
                    String url = OSSUtils.getOSS().presignConstrainedObjectURL("vedm", objectKey, 2 * 60 * 60);
                    String replace = OSSUtils.getShowOssUrl(url);
                    uploadModel.setUpload(true);
                    uploadModel.setUploadPath(replace);
                    updateList(uploadModel);
                    urls.remove(0);
                    ossUpload(urls);
                } catch (ClientException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                // Marks the entry as not uploaded, tells the user and hides loading, then logs the
                // local or service error details. The batch is not submitted, and tapping submit
                // again rebuilds the whole queue.
                uploadModel.setUpload(false);
                updateList(uploadModel);
                ToastUtils.showShort("图片上传失败，请重新尝试");
                dismissPopLoading();
                // 请求异常。
                if (clientException != null) {
                    // 本地异常如网络异常等。
                    clientException.printStackTrace();
                }
                if (serviceException != null) {
                    // 服务异常。
                    Log.e("ErrorCode", serviceException.getErrorCode());
                    Log.e("RequestId", serviceException.getRequestId());
                    Log.e("HostId", serviceException.getHostId());
                    Log.e("RawMessage", serviceException.getRawMessage());
                }
            }
        });

    }

}
