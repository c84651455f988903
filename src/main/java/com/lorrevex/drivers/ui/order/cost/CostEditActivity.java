/*
 * Lets a driver edit or delete one recorded order cost by showing its amount, a grid of receipt
 * photos and a grid of cost types, and saving changes through CostEditPresenter. Photos taken with
 * the camera or picked from the album are watermarked with the time and, when known, the current
 * location, then added to singleDataList. On confirm, readyData copies the image entries and
 * ossUpload uploads the local ones one at a time, starting the next only after the previous
 * succeeds. Once that list is empty, it joins all upload paths with commas and asks the presenter
 * to update the record. On success, the screen posts a refresh event and closes.
 */
package com.lorrevex.drivers.ui.order.cost;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.provider.MediaStore;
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
import com.lorrevex.drivers.constant.Constants;
import com.lorrevex.drivers.event.ClickEvent;
import com.lorrevex.drivers.model.AddDataModel;
import com.lorrevex.drivers.model.CostModel;
import com.lorrevex.drivers.model.CostTypeModel;
import com.lorrevex.drivers.oss.OSSUtils;
import com.lorrevex.drivers.ui.order.adapter.GtfTypeAdapter;
import com.lorrevex.drivers.ui.order.inservice.InServiceOrderActivity;
import com.lorrevex.drivers.ui.works.adapter.AddDataAdapter;
import com.lorrevex.drivers.utils.CommonUtil;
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
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.lxj.xpopup.interfaces.SimpleCallback;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class CostEditActivity extends BaseActivity implements CostEditContract.View, View.OnClickListener {

    @BindView(R.id.order_confirm)
    TextView orderConfirm;
    @BindView(R.id.order_cost_recycler)
    RecyclerView singleRecycler;
    @BindView(R.id.recyclerViewType)
    RecyclerView recyclerViewType;
    @BindView(R.id.cost)
    EditText costMoney;
    /**
     * Grid entries are image models (type 1) plus at most one add placeholder (type 0), which is
     * kept only while the grid has fewer than 8 entries.
     */
    private List<AddDataModel> singleDataList;
    /**
     * Images queued for the current save; readyData fills it and ossUpload reads it to build the
     * comma-separated image list.
     */
    private List<AddDataModel> upload;
    private CostEditContract.Presenter presenter;
    private AddDataAdapter singleAdapter;
    private OSSAsyncTask task;
    /**
     * Number of images in the grid, not counting the placeholder; the delete handler uses it to
     * decide when the placeholder comes back.
     */
    private int singleNum = 0;
    private int photoHeight;
    private int photoWidth;
    private String costType;
    private List<CostTypeModel> typeStrings;
    /**
     * Object-key prefix for uploads, chosen from costType in initView and again on
     * SELECT_GTF_TYPE.
     */
    private String orderCostUrl;
    private String orderSn;
    private CostModel costModel;
    private GtfTypeAdapter gtfTypeAdapter;
    /**
     * Entry currently being uploaded, shared with the async callbacks; this works because
     * ossUpload starts the next upload only after the previous one succeeds.
     */
    private AddDataModel uploadModel;


    @Override
    protected void init() {
        super.init();
        photoWidth = CommonUtil.dp2px(this, LorreVexApplication.screenWidth);
        // Height is three quarters of the width, e.g. 400 px wide gives 300 px high.
        photoHeight = photoWidth * 3 / 4;
        // Needs the "model" extra, and its cost type must be non-null because later equals calls
        // are made on costType.
        costModel = (CostModel) getIntent().getSerializableExtra("model");
        costType = costModel.getCostType();
        orderSn = costModel.getSn();
        typeStrings = (List<CostTypeModel>) getIntent().getSerializableExtra("allType");
        // Marks the type whose value matches the record's so the type grid shows it as selected; a
        // missing or empty list is left alone.
        if (typeStrings != null && typeStrings.size() > 0) {
            for (int i = 0; i < typeStrings.size(); i++) {
                if (costType.equals(typeStrings.get(i).getValue())) {
                    typeStrings.get(i).setChoose(true);
                }
            }
        }
    }

    @Override
    protected void initView() {
        initTitle(R.mipmap.ic_back, "编辑高停费", "删除");
        presenter = new CostEditPresenter(this);
        // The stored cost must be a parseable number, or parseDouble throws NumberFormatException.
        double cost = Double.parseDouble(costModel.getCost());
        costMoney.setText(CommonUtil.formatDouble(cost));
        // Chooses the storage prefix for the record's cost type; onClickEvent repeats the same
        // mapping when the type changes.
        if (costType.equals(Constants.ORDER_COST_TYPE_STOP)) {
            orderCostUrl = "order/parkingFee/";
        } else if (costType.equals(Constants.ORDER_COST_TYPE_HIGH)) {
            orderCostUrl = "order/highSpeedFee/";
        } else if (costType.equals(Constants.ORDER_COST_TYPE_OTHER)) {
            orderCostUrl = "order/other/";
        }
    }

    @Override
    protected void onClickTitleRight(View view) {
        super.onClickTitleRight(view);
        // Deletion runs only after the user confirms, and the presenter then reports back through
        // delHighStoppingCostSuccess or delHighStoppingCostFailure.
        new XPopup.Builder(this)
                .setPopupCallback(new SimpleCallback())
                .asConfirm("提示", "确定要删除该费用吗？",
                        "取消", "确定",
                        new OnConfirmListener() {
                            @Override
                            public void onConfirm() {
                                presenter.delHighStoppingCost(costModel.getId(), orderSn);
                            }
                        }, null, false)
                .bindLayout(R.layout.dialog_normal_title)
                .show();
    }

    @Override
    protected void initData() {
        // The photo grid and type list are built only when the record has images; otherwise only a
        // toast appears and singleDataList stays null, so readyData finds nothing to upload.
        if (!StringUtils.isEmpty(costModel.getImage())) {
            //初始化图片数据
            singleDataList = new ArrayList<>();
            // Existing images keep their remote address as both path and upload path, so ossUpload
            // skips them (no local file) and reuses that address in the saved list.
            for (int i = 0; i < costModel.getImageList().size(); i++) {
                AddDataModel uploadModel = new AddDataModel(costModel.getImageList().get(i),
                        1, true);
                uploadModel.setUploadPath(costModel.getImageList().get(i));
                singleDataList.add(uploadModel);
            }
            singleNum = singleDataList.size();
            // Example: 5 images give 6 cells with the add placeholder last, while 8 images leave
            // no placeholder.
            if (singleDataList.size() < 8) {
                AddDataModel addDataModel = new AddDataModel("", 0,
                        false);
                singleDataList.add(addDataModel);
            }

            singleAdapter = new AddDataAdapter(singleDataList, 1, new AddDataAdapter.OnItemClickListener() {
                @Override
                @SuppressLint("CheckResult")
                public void onItemClick(final AddDataModel model, final int position, ImageView view, final boolean isSingle) {
                    // Type 0 is the placeholder, which starts a photo capture; any other entry
                    // opens a full-screen viewer on its path.
                    switch (model.getType()) {
                        case 0:
                            takePhoto(CostEditActivity.this);
                            break;
                        default:
                            String url;
                            if (isSingle) {
                                url = model.getPath();
                            } else {
                                url = model.getPath();
                            }
                            new XPopup.Builder(CostEditActivity.this)
                                    .asImageViewer(view, url, new ImageViewLoader())
                                    .isShowSaveButton(false)
                                    .show();
                            break;
                    }
                }
            }, new AddDataAdapter.OnDeleteClickListener() {
                @Override
                public void onDeleteClick(AddDataModel model, int position) {
                    singleDataList.remove(model);
                    singleAdapter.notifyItemRemoved(position);
                    // Rebinds the cells that shifted so each holder's position stays current for
                    // later clicks.
                    singleAdapter.notifyItemRangeChanged(position, singleDataList.size());
                    singleNum--;
                    // Reaching 7 means the grid was full with no placeholder, e.g. 8 images minus
                    // one, so the placeholder is appended again.
                    if (singleNum == 7) {
                        AddDataModel addDataModel = new AddDataModel("", 0,
                                false);
                        singleDataList.add(addDataModel);
                        singleAdapter.notifyItemInserted(singleDataList.size() - 1);
                    }
                }
            });
            singleRecycler.setLayoutManager(new GridLayoutManager(this, 4));
            singleRecycler.setNestedScrollingEnabled(false);
            singleRecycler.setAdapter(singleAdapter);

            recyclerViewType = findViewById(R.id.recyclerViewType);
            recyclerViewType.setLayoutManager(new GridLayoutManager(this, 3));
            recyclerViewType.setNestedScrollingEnabled(false);
            recyclerViewType.setAdapter(gtfTypeAdapter = new GtfTypeAdapter());
            // The type adapter gets the list that init already flagged with the record's current
            // type.
            gtfTypeAdapter.replaceAll(typeStrings);

        } else {
            ToastUtils.showShort("没有费用图片");
        }
    }

    @Override
    protected void initListener() {

    }

    @Override
    public void loading(boolean show, String msg) {
        if (show) {
            showPopLoading(msg);
        } else {
            dismissPopLoading();
        }
    }

    @Override
    public void delHighStoppingCostSuccess() {
        loading(false, "");
        // REFRESH_GTF_LIST lets the listing screen reload before this one closes.
        EventBus.getDefault().post(new ClickEvent(
                ClickEvent.Type.REFRESH_GTF_LIST, null, ""));
        ToastUtils.showShort("删除成功");
        finish();
    }

    @Override
    public void delHighStoppingCostFailure(String msg) {
        ToastUtils.showShort(msg);
    }

    @Override
    public void updateHighStoppingCostSuccess() {
        loading(false, "");
        // Watermarked copies saved under "cost" are needed only until the record is saved, so that
        // folder is cleared here.
        FileUtil.clearFilesCache("cost");
        EventBus.getDefault().post(new ClickEvent(
                ClickEvent.Type.REFRESH_GTF_LIST, null, ""));
        ToastUtils.showShort("修改成功");
        finish();
    }

    @Override
    public void updateHighStoppingCostFailure(String msg) {
        ToastUtils.showShort(msg);
    }

    @OnClick({R.id.order_confirm})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.order_confirm:
                // Moving focus onto the button takes it off the amount field before readyData
                // reads the text.
                orderConfirm.setFocusable(true);
                orderConfirm.setFocusableInTouchMode(true);
                orderConfirm.requestFocus();
                readyData();
                break;
            default:
                break;
        }
    }

    @Override
    public void onClickEvent(ClickEvent event) {
        super.onClickEvent(event);
        switch (event.type) {
            case SELECT_GTF_TYPE:
                // event.data carries the chosen type value; the new costType and prefix apply to
                // the next save.
                costType = (String) event.data;
                if (costType.equals(Constants.ORDER_COST_TYPE_STOP)) {
                    orderCostUrl = "order/parkingFee/";
                } else if (costType.equals(Constants.ORDER_COST_TYPE_HIGH)) {
                    orderCostUrl = "order/highSpeedFee/";
                } else if (costType.equals(Constants.ORDER_COST_TYPE_OTHER)) {
                    orderCostUrl = "order/other/";
                }

                break;
            default:
                break;
        }
    }

    /**
     * Queues every image, not the placeholder, for ossUpload. The amount is required only
     * when the grid holds more than one entry. An empty queue closes the screen without saving.
     */
    private void readyData() {
        String costDesc = costMoney.getText().toString();
        upload = new ArrayList<>();
        if (singleDataList != null && singleDataList.size() > 1) {
            if (StringUtils.isEmpty(costDesc)) {
                ToastUtils.showShort("请输入金额");
                costMoney.requestFocus();
                return;
            }
            for (int i = 0; i < singleDataList.size(); i++) {
                if (singleDataList.get(i).getType() != 0) {
                    upload.add(singleDataList.get(i));
                }
            }

        }
        if (upload.size() <= 0) {
            finish();
        } else {
            List<AddDataModel> urls = new ArrayList<>(upload);
            loading(true, "正在上传图片");
            ossUpload(urls);
        }
    }

    @Override
    public void onActivityResult(final int requestCode, int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled pickers are ignored; request code 1 is the camera result, whose file path
        // arrives in the IMAGE_PATH extra.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 1:
                    String path = data.getStringExtra("IMAGE_PATH");
                    // The stamp ends with a newline, so the latitude and longitude, when known, go
                    // on a second line separated by a space.
                    String msToString = DateUtils.msToString(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss\n");
                    String newPath;
                    if (InServiceOrderActivity.currentLatLng != null) {
                        newPath = Utils.saveBitmap("cost", Utils.addWaterMark(BitmapFactory.decodeFile(path), msToString + InServiceOrderActivity.currentLatLng.latitude + ' ' + InServiceOrderActivity.currentLatLng.longitude, this));
                    } else {
                        newPath = Utils.saveBitmap("cost", Utils.addWaterMark(BitmapFactory.decodeFile(path), msToString, this));

                    }
                    LogUtils.e("newPath1--", "" + newPath);
                    // 最后通知图库更新
                    try {
                        // Adds the watermarked copy to the device gallery; if the file is missing,
                        // only the stack trace is printed and the image still goes into the grid.
                        MediaStore.Images.Media.insertImage(getContentResolver(), newPath, new File(newPath).getName(), null);
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    }
                    initImgData(newPath);
                    break;
                case Picture.ALBUM://相册
                    // Album results get their path through Picture, then the same watermark,
                    // gallery and grid handling as camera shots.
                    String path1 = Picture.getImagePath(requestCode, resultCode, data);
                    String msToString1 = DateUtils.msToString(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss\n");
                    String newPath1;
                    if (InServiceOrderActivity.currentLatLng != null) {
                        newPath1 = Utils.saveBitmap("cost", Utils.addWaterMark(BitmapFactory.decodeFile(path1), msToString1 + InServiceOrderActivity.currentLatLng.latitude + ' ' + InServiceOrderActivity.currentLatLng.longitude, this));
                    } else {
                        newPath1 = Utils.saveBitmap("cost", Utils.addWaterMark(BitmapFactory.decodeFile(path1), msToString1, this));

                    }
                    LogUtils.e("newPath--", "" + newPath1);
                    // 最后通知图库更新
                    try {
                        MediaStore.Images.Media.insertImage(getContentResolver(), newPath1, new File(newPath1).getName(), null);
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    }
                    initImgData(newPath1);
                    break;
            }
        }
    }

    /**
     * 初始化图片数据
     */
    private void initImgData(String path) {
        // A null or empty path, e.g. from a failed save, leaves the grid unchanged.
        if (path == null || path.length() <= 0) {
            return;
        }
        AddDataModel model = new AddDataModel(path, 1, false);
        // Removes the placeholder so the new image goes before it. Example: 3 images plus
        // placeholder drop to 3 cells, rise to 4 with the image and 5 with the placeholder
        // re-added; 7 images reach 8 cells and get no placeholder.
        for (int i = 0; i < singleDataList.size(); i++) {
            if (singleDataList.get(i).getType() == 0) {
                singleDataList.remove(singleDataList.get(i));
                break;
            }
        }
        singleDataList.add(model);
        singleNum++;
        if (singleDataList.size() < 8) {
            AddDataModel addDataModel = new AddDataModel("", 0,
                    false);
            singleDataList.add(addDataModel);
        }
        singleAdapter.notifyDataSetChanged();
    }

    private void updateList(AddDataModel model) {
        for (int i = 0; i < upload.size(); i++) {
            if (upload.contains(model)) {
                upload.get(i).setUpload(true);
            }
        }
    }

    private void ossUpload(final List<AddDataModel> urls) {
        // End of the recursion, reached once each queued entry has been skipped or uploaded.
        if (urls.size() <= 0) {
            // The "all" type hands the uploaded list to listeners through ORDER_ADD_DATA and
            // closes instead of saving the record.
            if (costType.equals("all")) {
                dismissPopLoading();
                EventBus.getDefault().post(new ClickEvent(ClickEvent.Type.ORDER_ADD_DATA, null, upload));
                ToastUtils.showShort("上传成功");
                finish();
            } else {
                StringBuilder imgBuilder = new StringBuilder();
                // Joins upload paths in grid order with no trailing comma, e.g. three images give
                // "u1,u2,u3".
                for (int i = 0; i < upload.size(); i++) {
                    imgBuilder.append(upload.get(i).getUploadPath());
                    if (i != upload.size() - 1) {
                        imgBuilder.append(",");
                    }
                }
                LogUtils.e("OSS上传成功");
                // The update request is sent only when the joined string is non-empty; the loading
                // popup shown by readyData stays up until the presenter answers.
                if (!StringUtils.isEmpty(imgBuilder)) {
                    presenter.updateHighStoppingCost(costModel, costMoney.getText().toString(), costType, imgBuilder.toString());
                }
            }
            return;
        }
        uploadModel = urls.get(0);
        String path = urls.get(0).getPath();
        // Entries with no path or no local file, such as images already stored remotely, are
        // dropped and the next entry is tried.
        if (TextUtils.isEmpty(path)) {
            urls.remove(0);
            ossUpload(urls);
            return;
        }
        if (!new File(path).exists()) {
            urls.remove(0);
            ossUpload(urls);
            return;
        }
        // 构造上传请求。
        String uploadObject =
                orderCostUrl + orderSn + "/"
                        + TimeUtils.getCurrentTime() + "/"
                        + OSSUtils.getFileMD5s(new File(path), 32) + ".png";
        // Uploads the local file at path into the bucket named here, under that key.
        PutObjectRequest put = new PutObjectRequest("vedm", uploadObject, path);
        put.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
            @Override
            public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
            }
        });
        // Runs asynchronously; the callbacks below either continue the chain or stop it.
        task = OSSUtils.getOSS().asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                try {
                    // Stores a signed read address valid for 2 * 3600 = 7200 seconds, adjusted by
                    // getShowOssUrl, as the entry's upload path; the entry is the same object held
                    // in upload, so the joined list sees it.
                    String signedUrl = OSSUtils.getOSS().presignConstrainedObjectURL("vedm", uploadObject, 2 * 3600L);
                    String preUrl = OSSUtils.getShowOssUrl(signedUrl);
                    uploadModel.setUpload(true);
                    uploadModel.setUploadPath(preUrl);
                    updateList(uploadModel);
                    // Removing the finished head and recursing starts the next upload; urls is a
                    // copy, so upload still holds every entry.
                    urls.remove(0);
                    ossUpload(urls);
                } catch (ClientException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                // A failure stops the chain, so the popup closes, later entries are not uploaded
                // and the record is not updated.
                uploadModel.setUpload(false);
                updateList(uploadModel);
                dismissPopLoading();
                ToastUtils.showShort("上传失败");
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

    @Override
    protected int getContentView() {
        return R.layout.activity_cost_edit;
    }
}
