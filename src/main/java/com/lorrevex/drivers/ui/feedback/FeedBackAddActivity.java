/*
 * Screen where a user files a feedback report. It loads feedback types, then question types for
 * the chosen type, then, when no order number was passed in, the account's order numbers, and each
 * list fills an options picker. Photos come from the camera or album, get a time watermark, and
 * fill a grid capped at four, with a placeholder cell that opens the source chooser. On confirm,
 * the order number and description are checked. Then any photos are uploaded one at a time to OSS,
 * their links are joined with commas, and the report is sent through the presenter.
 */
package com.lorrevex.drivers.ui.feedback;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lorrevex.drivers.LorreVexApplication;
import com.lorrevex.drivers.R;
import com.lorrevex.drivers.base.BaseActivity;
import com.lorrevex.drivers.event.ClickEvent;
import com.lorrevex.drivers.model.AddDataModel;
import com.lorrevex.drivers.model.FeedBackModel;
import com.lorrevex.drivers.model.TypeModel;
import com.lorrevex.drivers.oss.OSSUtils;
import com.lorrevex.drivers.ui.feedback.net.FeedBackContract;
import com.lorrevex.drivers.ui.feedback.net.FeedBackPresenter;
import com.lorrevex.drivers.ui.works.adapter.AddDataAdapter;
import com.lorrevex.drivers.utils.PickerViewUtils;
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
import com.bigkoo.pickerview.view.OptionsPickerView;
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

public class FeedBackAddActivity extends BaseActivity implements View.OnClickListener, FeedBackContract.View {
    @BindView(R.id.tvFeedbackType)
    TextView tvFeedbackType;
    @BindView(R.id.tvFeedbackQuestionType)
    TextView tvFeedbackQuestionType;
    @BindView(R.id.tvMark)
    EditText tvMark;
    @BindView(R.id.tvOrderSn)
    TextView tvOrderSn;               //订单编号
    @BindView(R.id.tvOrderUseTime)
    TextView tvOrderUseTime;               //用车时间
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tvOrderSnTip)
    TextView tvOrderSnTip;
    @BindView(R.id.item_right_sn)
    ImageView ivRightSn;
    @BindView(R.id.item_right_space)
    View ivRightSpace;
    private AddDataAdapter singleAdapter;  //单图选择
    private OptionsPickerView pvFeedbackType;
    private OptionsPickerView pvFeedbackQuestionType;
    /**
     * Options pickers stay null until their lists load; onClick checks for null before showing
     * them.
     */
    private OptionsPickerView pvFeedbackOrderSn;
    private FeedBackContract.Presenter mPresenter;

    /**
     * Source screen, read from the "from" extra; "inservice" and "order" mean the order number and
     * use time came with the intent.
     */
    private String from;  //来源页面
    /**
     * Feedback types and their labels are kept in the same order, so one picker index selects both
     * the label shown and the value sent.
     */
    private List<TypeModel> typeModels = new ArrayList<>();
    private List<String> typeOptions = new ArrayList<>();
    /**
     * Value of the selected feedback type; it is sent with the report and used to fetch question
     * types.
     */
    private String feedbackType;
    private String feedbackQuestionType = "";

    /**
     * Question types for the current feedback type, kept index-aligned with typeQuestionOptions
     * like the pair above.
     */
    private List<TypeModel> typeQuestionModels = new ArrayList<>();
    private List<String> typeQuestionOptions = new ArrayList<>();
    private List<String> orderSnList = new ArrayList<>();
    /**
     * Order number sent with the report; confirm refuses to submit while it is empty.
     */
    private String orderSn = "";
    private String useCarTime = "";

    /**
     * Grid cells: chosen images (type 1), followed by at most one placeholder (type 0) that opens
     * the source chooser.
     */
    private List<AddDataModel> singleDataList;   //单图选择数组
    private int maxNum = 4;  //单张图片最多多少张
    /**
     * Count of real images in the grid, excluding the placeholder; the delete handler compares it
     * with maxNum to decide whether to restore the placeholder.
     */
    private int singleNum = 0;  //单张图片选择的数量
    /**
     * Models to upload for the current submission; they are the same objects as in the grid, so
     * upload results written to them are read back here.
     */
    private List<AddDataModel> upload;
    /**
     * Model whose upload is in flight; the OSS callbacks write its result.
     */
    private AddDataModel uploadModel;
    private OSSAsyncTask task;

    @Override
    protected void init() {
        super.init();
        // These extras are read before initData, which branches on from and displays sn and time.
        from = getIntent().getStringExtra("from");
        orderSn = getIntent().getStringExtra("sn");
        useCarTime = getIntent().getStringExtra("time");
    }

    @Override
    protected void initView() {
        initTitle(R.mipmap.ic_back, "问题反馈");
    }

    @Override
    protected void initListener() {
        // initData calls the presenter, so it must be created before that method runs.
        mPresenter = new FeedBackPresenter(this);
        singleDataList = new ArrayList<>();
        // The grid starts with only the placeholder, giving one add cell.
        AddDataModel firstItem = new AddDataModel("", 0, false);
        singleDataList.add(firstItem);  //加一个默认图，打开选择界面

        //单图Adapter
        singleAdapter = new AddDataAdapter(singleDataList, 1, new AddDataAdapter.OnItemClickListener() {
            @SuppressLint("CheckResult")
            @Override
            public void onItemClick(final AddDataModel item, int position, ImageView imageView, boolean success) {
                //选择图片
                if (item.getType() == 0) {
                    showInsurancePop();
                } else {
                    //查看大图
                    new XPopup.Builder(FeedBackAddActivity.this)
                            .asImageViewer(imageView, item.getPath(), new ImageViewLoader())
                            .isShowSaveButton(false)
                            .show();
                }
            }
        }, new AddDataAdapter.OnDeleteClickListener() {
            @Override
            public void onDeleteClick(AddDataModel item, int position) {
                // The item is removed by object rather than index, and the range after the
                // position is refreshed so later cells rebind with their new positions.
                singleDataList.remove(item);
                singleAdapter.notifyItemRemoved(position);
                singleAdapter.notifyItemRangeChanged(position, singleDataList.size());
                //数量重置
                singleNum--;
                // A placeholder is needed again only when the count drops from four to three,
                // since a full grid of four has none and smaller grids already end with one.
                // Example: with four images, one delete makes singleNum 3 and the add cell
                // returns.
                if (singleNum == maxNum - 1) {
                    //List里面插入默认图片打开选择界面
                    AddDataModel addItem = new AddDataModel("", 0, false);
                    singleDataList.add(addItem); //添加
                    //刷新Adapter
                    singleAdapter.notifyItemInserted(singleDataList.size() - 1);
                }
            }
        });
        // Four columns match maxNum; the grid never holds more than four cells, so it stays a
        // single row.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 4));
        // Scrolling is left to the enclosing scroll container instead of the list.
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setAdapter(singleAdapter);

    }

    @Override
    protected int getContentView() {
        return R.layout.activity_feed_back;
    }

    @Override
    protected void initData() {
        // Reports opened from the in-service or order screens show their fixed order number and
        // time with no picker arrow; other sources show a prompt and the arrow that opens the
        // order picker.
        if (from.equals("inservice") || from.equals("order")) {
            tvOrderSnTip.setText("订单编号");
            ivRightSpace.setVisibility(View.VISIBLE);
            tvOrderSn.setText(orderSn);
            tvOrderUseTime.setText(useCarTime);
        } else {
            tvOrderSnTip.setText("请选择订单编号");
            ivRightSn.setVisibility(View.VISIBLE);
        }
        // Starts the load chain: types, then question types, then the account's orders when no
        // order number is set.
        mPresenter.getFeedbackTypeList();

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks leave the grid unchanged.
        if (resultCode == RESULT_OK) {
            // Request code 1 is the camera capture started in takePhoto, which returns its file
            // path under IMAGE_PATH.
            if (requestCode == 1) {
                String imagePath = data.getStringExtra("IMAGE_PATH");
                String markTime = DateUtils.msToString(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss");
                // The photo is decoded, stamped with the current time as a watermark, and saved
                // again under "cost"; the saved copy, not the original, enters the grid and is
                // later uploaded.
                String newPaths = Utils.saveBitmap("cost", Utils.addWaterMark(BitmapFactory.decodeFile(imagePath), markTime, FeedBackAddActivity.this));
                LogUtils.e("newPaths1--", newPaths);
                initImgData(newPaths);
            } else if (requestCode == Picture.ALBUM) {
                // Album picks get their path from Picture.getImagePath and then follow the same
                // watermark-and-save steps as camera shots.
                String imagePath = Picture.getImagePath(requestCode, resultCode, data);
                String markTime = DateUtils.msToString(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss");
                String newPaths = Utils.saveBitmap("cost", Utils.addWaterMark(BitmapFactory.decodeFile(imagePath), markTime, FeedBackAddActivity.this));
                initImgData(newPaths);
            }
        }
    }

    /*
     *  添加选中的图片
     */
    private void initImgData(String newPath) {
        // A null or empty path from saving is ignored, leaving the grid as it was.
        if (newPath != null && newPath.length() > 0) {
            AddDataModel addItem = new AddDataModel(newPath, 1, 400);
            //判断删除掉默认图
            for (int i = 0; i < singleDataList.size(); i++) {
                // The placeholder is dropped first so the new image takes its place; a fresh
                // placeholder, if still needed, goes back at the end. Trace with three images:
                // [a,b,c,p] becomes [a,b,c,d], and at size 4 no placeholder is added.
                if (singleDataList.get(i).getType() == 0) {
                    singleDataList.remove(singleDataList.get(i));
                    break;
                }
            }
            singleDataList.add(addItem);//添加选择图片
            singleNum++;//记录数量
            // Trace of a first pick: [p] becomes [a], whose size 1 is below 4, so it ends as
            // [a,p].
            if (singleDataList.size() < maxNum) {
                //List里面插入默认图片打开选择界面
                AddDataModel firstItem = new AddDataModel("", 0, false);
                singleDataList.add(firstItem);//添加默认
            }
            //刷新Adapter
            singleAdapter.notifyDataSetChanged();
        }
    }

    public void showInsurancePop() {
        new XPopup.Builder(this).asBottomList("上传问题方式", new String[]{"拍照", "相册", "取消"}, null, 2,
                new OnSelectListener() {
                    @Override
                    public void onSelect(int position, String text) {
                        // Index 0 starts the camera and 1 the album; "cancel" at 2, and any other
                        // index, only closes the list.
                        switch (position) {
                            case 0:
                                takePhoto("cost");
                                break;
                            case 1:
                                openLocalAlbum();
                                break;
                            case 2:
                                break;
                            default:
                                break;
                        }
                    }
                })
                .bindLayout(R.layout.custom_xpopup_center_impl_list2)
                .bindItemLayout(R.layout.custom_xpopup_adapter_text)
                .show();
    }

    /*
     * 拍照
     */
    @SuppressLint("CheckResult")
    private void takePhoto(String category) {
        // Camera permission is requested only when isNeedCameraPermission says so; otherwise
        // capture starts directly.
        if (isNeedCameraPermission()) {
            rxPermissions.request("android.permission.CAMERA")
                    .subscribe(new Consumer<Boolean>() {
                        @Override
                        public void accept(Boolean granted) {
                            // Request code 1 here must match the camera branch in
                            // onActivityResult. On denial, a settings dialog points the user to
                            // the app's permission screen instead.
                            if (granted) {
                                Picture.of(FeedBackAddActivity.this)
                                        .start(1);
                            } else {
                                //未授权，跳转授权
                                new AppSettingsDialog.Builder(FeedBackAddActivity.this)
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
            Picture.of(FeedBackAddActivity.this)
                    .start(1);
        }
    }

    @Override
    @OnClick({R.id.btn_confirm, R.id.feedback_type, R.id.feedback_question_type, R.id.tvOrderSnLayout})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_confirm:
                // StringUtils.isEmpty also treats null as empty, which covers a missing sn extra
                // before any order is picked.
                if (StringUtils.isEmpty(orderSn)) {
                    ToastUtils.showShort("请选择订单编号");
                    return;
                }

                // The trimmed description needs at least six characters; for example, "  abc  "
                // trims to three and is rejected.
                if (StringUtils.isEmpty(tvMark.getText().toString()) || tvMark.getText().toString().trim().length() < 6) {
                    ToastUtils.showShort("请详细描述您所遇到的问题");
                    return;
                }
                readyData();
                break;
            case R.id.feedback_type:
                // Taps before the type list loads do nothing, because the picker is only built on
                // success.
                if (pvFeedbackType != null) {
                    pvFeedbackType.show();
                }
                break;
            case R.id.feedback_question_type:
                if (pvFeedbackQuestionType != null) {
                    pvFeedbackQuestionType.show();
                }
                break;

            case R.id.tvOrderSnLayout:
                // The order picker opens only once account orders have loaded and at least one
                // exists.
                if (orderSnList.size() > 0 && pvFeedbackOrderSn != null) {
                    pvFeedbackOrderSn.show();
                }
                break;
        }
    }


    @Override
    public void loading(boolean isLoading) {
        if (isLoading) {
            showPopLoading("");
        } else {
            dismissPopLoading();
        }

    }

    @Override
    public void getFeedbackListSuccess(List<FeedBackModel> data) {

    }

    @Override
    public void getFeedbackListFailure(@NonNull String s) {

    }

    //获取反馈类型
    @Override
    public void getFeedbackTypeListSuccess(List<TypeModel> mList) {
        // An empty or missing list leaves the type picker unbuilt and fetches no question types.
        if (mList == null || mList.size() <= 0) {
            return;
        }
        typeModels.clear();
        typeModels = mList;
        for (int i = 0; i < mList.size(); i++) {
            typeOptions.add(mList.get(i).getLabel());
        }
        initFeedbackTypePop();
        // The first type is preselected and its question types are requested, so the type fields
        // are filled as soon as this succeeds.
        feedbackType = typeModels.get(0).getValue();
        tvFeedbackType.setText(typeModels.get(0).getLabel());
        //获取问题类型
        mPresenter.getFeedbackQuestionTypeList(feedbackType);
    }

    @Override
    public void getFeedbackTypeListFailure(@NonNull String s) {
        ToastUtils.showShort(s);
    }

    //获取反馈问题类型
    @Override
    public void getFeedbackQuestionTypeListSuccess(List<TypeModel> mList) {
        // An empty result keeps the previous question list and picker as they were.
        if (mList == null || mList.size() <= 0) {
            return;
        }
        typeQuestionModels.clear();
        typeQuestionModels = mList;
        // The options are cleared because this runs again after every type change and would
        // otherwise pile up labels.
        typeQuestionOptions.clear();
        for (int i = 0; i < mList.size(); i++) {
            typeQuestionOptions.add(mList.get(i).getLabel());
        }
        // Rebuilding the picker each time gives it the fresh labels.
        initFeedbackQuestionTypePop();
        feedbackQuestionType = typeQuestionModels.get(0).getValue();
        tvFeedbackQuestionType.setText(typeQuestionModels.get(0).getLabel());
        // Orders are fetched only while no order number is set; this runs after each type change,
        // so the fetch repeats until one is picked.
        if (StringUtils.isEmpty(orderSn)) {
            mPresenter.getAccountOrderSn();
        }
    }

    @Override
    public void getFeedbackQuestionTypeListFailure(@NonNull String s) {
        ToastUtils.showShort(s);
    }

    @Override
    public void addFeedbackSuccess() {
        // Closes the loading popup opened before the uploads, posts a success event, and finishes
        // the screen.
        dismissPopLoading();
        EventBus.getDefault().post(new ClickEvent(ClickEvent.Type.ADD_FEEDBACK_SUCCESS, null, null));
        ToastUtils.showShort("请耐心等待反馈结果");
        finish();
    }

    @Override
    public void addFeedbackFailure(@NonNull String s) {
        dismissPopLoading();
        ToastUtils.showShort(s);
    }

    @Override
    public void getAccountOrderSnSuccess(List<String> mList) {
        // A null list is ignored; an empty list is stored, and onClick then keeps the order picker
        // closed.
        if (mList == null) {
            return;
        }
        orderSnList = mList;
        initFeedbackOrderPop();
    }

    @Override
    public void getAccountOrderSnFailure(@NonNull String s) {
        ToastUtils.showShort(s);
    }

    //反馈类型
    private void initFeedbackTypePop() {
        pvFeedbackType = PickerViewUtils.initOptionsPickerView(FeedBackAddActivity.this, "请选反馈类型", typeOptions, null, null, new PickerViewUtils.CallBack() {
            @Override
            public void onItemSelect(int options1, int option2, int options3) {
                //返回的分别是三个级别的选中位置
                tvFeedbackType.setText(typeOptions.get(options1));
                // Changing the type refetches question types, and on success the question
                // selection resets to the first entry of the new list.
                feedbackType = typeModels.get(options1).getValue();
                //获取问题类型
                mPresenter.getFeedbackQuestionTypeList(feedbackType);
            }

            @Override
            public void onImageViewSelect() {
                pvFeedbackType.dismiss();
            }

            @Override
            public void onBtnOrderSelect() {
                // The confirm button closes the picker and asks it to report its current selection
                // through returnData.
                pvFeedbackType.dismiss();
                pvFeedbackType.returnData();
            }
        });
    }

    //问题类型
    private void initFeedbackQuestionTypePop() {
        pvFeedbackQuestionType = PickerViewUtils.initOptionsPickerView(FeedBackAddActivity.this, "请选问题类型", typeQuestionOptions, null, null, new PickerViewUtils.CallBack() {
            @Override
            public void onItemSelect(int options1, int option2, int options3) {
                //返回的分别是三个级别的选中位置
                tvFeedbackQuestionType.setText(typeQuestionOptions.get(options1));
                // The index reads the label and value lists at the same position, which relies on
                // their being built together.
                feedbackQuestionType = typeQuestionModels.get(options1).getValue();
            }

            @Override
            public void onImageViewSelect() {
                pvFeedbackQuestionType.dismiss();
            }

            @Override
            public void onBtnOrderSelect() {
                pvFeedbackQuestionType.dismiss();
                pvFeedbackQuestionType.returnData();
            }
        });
    }

    //订单编号
    private void initFeedbackOrderPop() {
        pvFeedbackOrderSn = PickerViewUtils.initOptionsPickerView(FeedBackAddActivity.this, "请选择订单编号", orderSnList, null, null, new PickerViewUtils.CallBack() {
            @Override
            public void onItemSelect(int options1, int option2, int options3) {
                //返回的分别是三个级别的选中位置
                tvOrderSn.setText(orderSnList.get(options1));
                // Picking an order number sets the value that confirm checks and the report sends.
                orderSn = orderSnList.get(options1);
            }

            @Override
            public void onImageViewSelect() {
                pvFeedbackOrderSn.dismiss();
            }

            @Override
            public void onBtnOrderSelect() {
                pvFeedbackOrderSn.dismiss();
                pvFeedbackOrderSn.returnData();
            }
        });
    }

    /**
     * Builds the upload list from the grid, then either sends a text-only report or starts the
     * chain of OSS uploads.
     */
    private void readyData() {
        //选择上传的原图集合
        upload = new ArrayList<>();
        // A size above 1 means at least one real image is present, since a single entry can only
        // be the placeholder. The placeholder stays in the shown list, and upload shares the same
        // model objects.
        if (singleDataList != null && singleDataList.size() > 1) {
            //跳过默认图
            for (int i = 0; i < singleDataList.size(); i++) {
                if (singleDataList.get(i).getType() != 0) {
                    upload.add(singleDataList.get(i));
                }
            }
        }
        // No images means the report goes straight to the presenter with an empty image field.
        if (upload.size() <= 0) {
            FeedBackModel model = new FeedBackModel();
            model.setAddAccountId(LorreVexApplication.getUserAccountId());
            model.setContent(tvMark.getText().toString());
            model.setImages("");
            model.setType(feedbackType);
            model.setQuestionType(feedbackQuestionType);
            model.setOrderSn(orderSn);
            mPresenter.addFeedback(model);
        } else {
            //结果集合
            ArrayList<AddDataModel> cutList = new ArrayList<>(upload);
            //封装修改后的最新集合上传alioss
            loading(true);
            // The copy serves as a queue that ossUpload consumes, while upload keeps every model
            // so the final link list can be built from it.
            ossUpload(cutList);
        }
    }

    private void updateList(AddDataModel item) {
        for (int i = 0; i < upload.size(); i++) {
            if (upload.contains(item)) {
                upload.get(i).setUpload(true);
            }
        }
    }

    /**
     * Uploads the head of the queue and calls itself with the rest from the success callback, so
     * only one upload runs at a time and uploadModel refers to it. An empty queue means the chain
     * is done.
     */
    private void ossUpload(List<AddDataModel> list) {
        if (list.size() <= 0) {
            StringBuilder fileUrl = new StringBuilder();
            // Paths are joined in grid order with commas between them and none at the end; three
            // images give "u1,u2,u3".
            for (int i = 0; i < upload.size(); i++) { //拼接alioss地址
                fileUrl.append(upload.get(i).getUploadPath());
                if (i != upload.size() - 1) {
                    fileUrl.append(",");
                }
            }
            LogUtils.e("OSS上传成功"); //上传成功
            // The report is sent only when the joined text is non-empty.
            if (!StringUtils.isEmpty(fileUrl)) {
                FeedBackModel model = new FeedBackModel();
                model.setAddAccountId(LorreVexApplication.getUserAccountId());
                model.setContent(tvMark.getText().toString());
                model.setImages(fileUrl.toString());
                model.setType(feedbackType);
                model.setQuestionType(feedbackQuestionType);
                model.setOrderSn(orderSn);
                mPresenter.addFeedback(model);
            }
            return;
        } else {
            uploadModel = list.get(0);
            final String imgPath = list.get(0).getPath();
            // Entries with no path or a missing file are skipped without an upload, and the chain
            // moves on.
            if (TextUtils.isEmpty(imgPath)) {
                list.remove(0);
                ossUpload(list);
                return;
            } else {
                File file = new File(imgPath);
                if (!file.exists()) {
                    list.remove(0);
                    ossUpload(list);
                    return;
                }
            }
            // The object key combines the account id, the current time from TimeUtils, and
            // OSSUtils.getFileMD5s of the file, under order/feedback, with a .png suffix.
            String imgName = "order/feedback/" + LorreVexApplication.getUserAccountId() + "/" +
                    TimeUtils.getCurrentTime() + "/" + OSSUtils.getFileMD5s(new File(imgPath), 32) + ".png";
            // The request puts the local file into the named bucket under that key.
            PutObjectRequest putObjectRequest = new PutObjectRequest("vedm", imgName, imgPath);
            // 异步上传时可以设置进度回调
            putObjectRequest.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
                @Override
                public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {

                }
            });
            // The handle goes into task; the result arrives through the callback below.
            task = OSSUtils.getOSS().asyncPutObject(putObjectRequest, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
                @Override
                public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                    try {
                        // The stored link is a presigned URL valid for 2 * 3600 = 7200 seconds
                        // (two hours), converted by OSSUtils for display.
                        String signUrl = OSSUtils.getOSS().presignConstrainedObjectURL("vedm", imgName, 2 * 3600);
                        String showUrl = OSSUtils.getShowOssUrl(signUrl);
                        //修改单条上传为true  uploadPath  存储上传完后的地址
                        uploadModel.setUpload(true);
                        // uploadModel is the same object held in upload, so this path is the one
                        // joined when the queue empties.
                        uploadModel.setUploadPath(showUrl);
                        //更新List
                        updateList(uploadModel);
                        //移除第一条成功上传
                        list.remove(0);
                        // The next image starts only after this one succeeds; the last success
                        // reaches the empty-queue branch and sends the report.
                        ossUpload(list);
                    } catch (ClientException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                    //单条图片OSS上传失败
                    uploadModel.setUpload(false);
                    //修改上传状态
                    updateList(uploadModel);
                    // A failed upload ends the chain and nothing is sent. Tapping confirm again
                    // rebuilds the list and uploads every image from the start.
                    dismissPopLoading();
                    ToastUtils.showShort("上传失败");
                    // 请求异常
                    if (clientException != null) {// 本地异常，如网络异常等
                        clientException.printStackTrace();
                    }
                    if (serviceException != null) {// 服务异常
                        Log.e("ErrorCode", serviceException.getErrorCode());
                        Log.e("RequestId", serviceException.getRequestId());
                        Log.e("HostId", serviceException.getHostId());
                        Log.e("RawMessage", serviceException.getRawMessage());
                    }
                }
            });

        }
    }
}
