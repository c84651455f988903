/*
 * Lets a driver attach photos and amounts for parking, highway and other fees to an order, and
 * uploads the photos to OSS. When the costType extra is "all", three photo grids with their own
 * amount fields are shown; any other value shows one grid plus a fee-type picker. Camera or album
 * results come back through onActivityResult, get a time and optional location watermark, and are
 * added by initImgData to the grid that clickType names. On confirm, readyData checks amounts and
 * gathers photos, and ossUpload sends them one at a time. In "all" mode the result goes back over
 * EventBus; otherwise the joined URLs go to the presenter, whose callbacks close the screen.
 */
package com.lorrevex.drivers.ui.order.cost;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lorrevex.drivers.LorreVexApplication;
import com.lorrevex.drivers.R;
import com.lorrevex.drivers.base.BaseActivity;
import com.lorrevex.drivers.constant.Constants;
import com.lorrevex.drivers.event.ClickEvent;
import com.lorrevex.drivers.model.AddDataModel;
import com.lorrevex.drivers.model.CostTypeModel;
import com.lorrevex.drivers.model.response.ResponseAddDataModel;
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

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Acts as the view side of AddDataContract: the presenter reports the save result through
 * addHighStoppingCostSuccess or addHighStoppingCostFailure, and loading toggles the popup both for
 * uploads and for the presenter. Every grid keeps the same list convention: photo entries have
 * type 1, and at most one type-0 entry at the end is the add tile that opens the camera.
 */
public class AddCostActivity extends BaseActivity implements AddDataContract.View, View.OnClickListener {

    @BindView(R.id.order_high_speed_recycler)
    RecyclerView highSpeedRecycler;
    @BindView(R.id.order_stop_car_recycler)
    RecyclerView stopCarRecycler;
    @BindView(R.id.order_other_recycler)
    RecyclerView otherRecycler;
    @BindView(R.id.order_add_confirm)
    TextView confirm;
    @BindView(R.id.order_cost_all_layout)
    LinearLayout allLayout;
    @BindView(R.id.order_cost_one_layout)
    RelativeLayout singleLayout;
    @BindView(R.id.order_cost_recycler)
    RecyclerView singleRecycler;
    @BindView(R.id.editStopMoney)
    EditText editStopMoney;
    @BindView(R.id.editSpeedMoney)
    EditText editSpeedMoney;
    @BindView(R.id.editOtherMoney)
    EditText editOtherMoney;
    @BindView(R.id.cost_tip)
    TextView costTip;
    @BindView(R.id.cost)
    EditText singleCostMoney;
    @BindView(R.id.recyclerViewType)
    RecyclerView recyclerViewType;

    private List<AddDataModel> singleDataList;
    private AddDataAdapter singleAdapter;

    private List<AddDataModel> stopDataList;
    private List<AddDataModel> speedDataList;
    private List<AddDataModel> otherDataList;
    private AddDataAdapter stopCarAdapter;
    private AddDataAdapter highSpeedAdapter;
    private AddDataAdapter otherAdapter;

    /**
     * Photo counts per grid, not counting the add tile. The delete handlers use them to decide
     * when the add tile must come back.
     */
    private int singleNum = 0, stopNum = 0, speedNum = 0, otherNum = 0;

    /**
     * 所有图片的数据
     */
    private List<AddDataModel> upload;
    private AddDataContract.Presenter presenter;
    /**
     * Records which grid started the last photo request: 100 parking, 200 highway, 300 other, 400
     * single. onActivityResult has no other way to know where the new photo belongs, so each item
     * click sets it before takePhoto.
     */
    private int clickType = 100;

    /**
     * Either "all" or one fee-type constant. It picks the layout in initView and the branch taken
     * in readyData and ossUpload. In single mode the type picker can replace it.
     */
    private String costType;

    /**
     * Holds the handle of the latest asynchronous put request.
     */
    private OSSAsyncTask task;
    /**
     * Entry currently being uploaded, kept in a field so the asynchronous callbacks can mark it
     * after the request finishes.
     */
    private AddDataModel uploadModel;
    private List<CostTypeModel> typeStrings;

    /**
     * Object-key prefix for uploads. It is set from costType, from a type-picker event, or from
     * the grid of the last added photo.
     */
    private String orderCostUrl;
    /**
     * Created while the activity is constructed, so its Runnables run on the UI thread even when
     * posted from an upload callback.
     */
    private Handler mHandler = new Handler();
    private String orderSn;
    /**
     * Collects the amounts and, after uploading, the photo list that is posted back in "all" mode.
     */
    private ResponseAddDataModel backData;

    private int photoWidth;//照片宽度
    private int photoHeight;//照片高度

    @Override
    protected int getContentView() {
        return R.layout.activity_order_add_data;
    }

    @Override
    protected void init() {
        super.init();
        // These extras are required: initView calls costType.equals without a null check, and the
        // single-mode picker is filled from typeStrings.
        orderSn = getIntent().getStringExtra("sn");
        costType = getIntent().getStringExtra("costType");
        typeStrings = (List<CostTypeModel>) getIntent().getSerializableExtra("allType");

        // A 4:3 frame across the screen width; for example, a width of 1080 gives a height of 1080
        // * 3 / 4 = 810.
        photoWidth = LorreVexApplication.screenWidth;
        photoHeight = photoWidth * 3 / 4;
    }

    @Override
    protected void initView() {
        initTitle(R.mipmap.ic_back, "添加数据");

        // "all" builds three independent grids that differ only in list, counter and clickType.
        // The else branch builds one grid plus the fee-type picker.
        if (costType.equals("all")) {
            allLayout.setVisibility(View.VISIBLE);

            stopDataList = new ArrayList<>();
            speedDataList = new ArrayList<>();
            otherDataList = new ArrayList<>();

            // One type-0 object serves as the starting add tile in all three lists. initImgData
            // later replaces each list's tile with a fresh one.
            AddDataModel addDataModel = new AddDataModel("", 0, false);
            stopDataList.add(addDataModel);
            speedDataList.add(addDataModel);
            otherDataList.add(addDataModel);

            stopCarAdapter = new AddDataAdapter(stopDataList, 1, new AddDataAdapter.OnItemClickListener() {
                @SuppressLint("CheckResult")
                @Override
                public void onItemClick(AddDataModel data, int position, ImageView view, boolean local) {
                    // Must be set before takePhoto, because the result arrives later in
                    // onActivityResult and is routed by this value.
                    clickType = 100;

                    if (data.getType() == 0) {//去拍照
                        takePhoto(AddCostActivity.this);
                    } else {//预览照片
                        new XPopup.Builder(AddCostActivity.this)
                                .asImageViewer(view, data.getPath(), new ImageViewLoader())
                                .isShowSaveButton(false)
                                .show();
                    }
                }
            }, new AddDataAdapter.OnDeleteClickListener() {
                @Override
                public void onDeleteClick(AddDataModel data, int position) {
                    clickType = 100;
                    //点击删除按钮
                    stopDataList.remove(data);
                    stopCarAdapter.notifyItemRemoved(position);
                    // 刷新被删除数据，以及其后面的数据
                    stopCarAdapter.notifyItemRangeChanged(position, stopDataList.size());
                    // Worked case: with 8 photos the list holds no add tile. Deleting one drops
                    // stopNum to 7, so the tile is appended again. Below 7 the tile is already
                    // present and is not duplicated.
                    stopNum--;

                    if (stopNum == 7) {//第八张删除时，加回添加按钮
                        stopDataList.add(new AddDataModel("", 0, false));//添加按钮添加
                        stopCarAdapter.notifyItemInserted(stopDataList.size() - 1);
                    }
                }
            });
            // Four columns per grid. Nested scrolling is off so the grid scrolls with the page
            // instead of on its own.
            stopCarRecycler.setLayoutManager(new GridLayoutManager(this, 4));
            stopCarRecycler.setNestedScrollingEnabled(false);
            stopCarRecycler.setAdapter(stopCarAdapter);

            highSpeedAdapter = new AddDataAdapter(speedDataList, 1, new AddDataAdapter.OnItemClickListener() {
                @SuppressLint("CheckResult")
                @Override
                public void onItemClick(AddDataModel data, int position, ImageView view, boolean local) {
                    clickType = 200;

                    if (data.getType() == 0) {//去拍照
                        takePhoto(AddCostActivity.this);
                    } else {//预览照片
                        new XPopup.Builder(AddCostActivity.this)
                                .asImageViewer(view, data.getPath(), new ImageViewLoader())
                                .isShowSaveButton(false)
                                .show();
                    }
                }
            }, new AddDataAdapter.OnDeleteClickListener() {
                @Override
                public void onDeleteClick(AddDataModel data, int position) {
                    clickType = 200;
                    //点击删除按钮
                    speedDataList.remove(data);
                    highSpeedAdapter.notifyItemRemoved(position);
                    // 刷新被删除数据，以及其后面的数据
                    highSpeedAdapter.notifyItemRangeChanged(position, speedDataList.size());
                    speedNum--;

                    if (speedNum == 7) {//第八张删除时，加回添加按钮
                        speedDataList.add(new AddDataModel("", 0, false));//添加按钮添加
                        highSpeedAdapter.notifyItemInserted(speedDataList.size() - 1);
                    }
                }
            });
            highSpeedRecycler.setLayoutManager(new GridLayoutManager(this, 4));
            highSpeedRecycler.setNestedScrollingEnabled(false);
            highSpeedRecycler.setAdapter(highSpeedAdapter);

            otherAdapter = new AddDataAdapter(otherDataList, 1, new AddDataAdapter.OnItemClickListener() {
                @SuppressLint("CheckResult")
                @Override
                public void onItemClick(AddDataModel data, int position, ImageView view, boolean local) {
                    clickType = 300;

                    if (data.getType() == 0) {//去拍照
                        takePhoto(AddCostActivity.this);
                    } else {//预览照片
                        new XPopup.Builder(AddCostActivity.this)
                                .asImageViewer(view, data.getPath(), new ImageViewLoader())
                                .isShowSaveButton(false)
                                .show();
                    }
                }
            }, new AddDataAdapter.OnDeleteClickListener() {
                @Override
                public void onDeleteClick(AddDataModel data, int position) {
                    clickType = 200;
                    //点击删除按钮
                    otherDataList.remove(data);
                    otherAdapter.notifyItemRemoved(position);
                    // 刷新被删除数据，以及其后面的数据
                    otherAdapter.notifyItemRangeChanged(position, otherDataList.size());
                    otherNum--;

                    if (otherNum == 7) {//第八张删除时，加回添加按钮
                        otherDataList.add(new AddDataModel("", 0, false));//添加按钮添加
                        otherAdapter.notifyItemInserted(otherDataList.size() - 1);
                    }
                }
            });
            otherRecycler.setLayoutManager(new GridLayoutManager(this, 4));
            otherRecycler.setNestedScrollingEnabled(false);
            otherRecycler.setAdapter(otherAdapter);
        } else {
            singleLayout.setVisibility(View.VISIBLE);

            singleDataList = new ArrayList<>();

            // If costType matches none of the three constants, orderCostUrl keeps its previous
            // value until a picker event sets it.
            if (costType.equals(Constants.ORDER_COST_TYPE_STOP)) {//停车费
                orderCostUrl = "order/parkingFee/";
            } else if (costType.equals(Constants.ORDER_COST_TYPE_HIGH)) {//高速费
                orderCostUrl = "order/highSpeedFee/";
            } else if (costType.equals(Constants.ORDER_COST_TYPE_OTHER)) {//其他费用
                orderCostUrl = "order/other/";
            }

            //初始化单独的
            AddDataModel addDataModel = new AddDataModel("", 0, false);
            // Single mode starts with only the add tile, so singleDataList.size() > 1 in readyData
            // means at least one photo was taken.
            singleDataList.add(addDataModel);

            singleAdapter = new AddDataAdapter(singleDataList, 1, new AddDataAdapter.OnItemClickListener() {
                @SuppressLint("CheckResult")
                @Override
                public void onItemClick(AddDataModel data, int position, ImageView view, boolean local) {
                    clickType = 400;

                    if (data.getType() == 0) {//去拍照
                        takePhoto(AddCostActivity.this);
                    } else {//预览照片
                        new XPopup.Builder(AddCostActivity.this)
                                .asImageViewer(view, data.getPath(), new ImageViewLoader())
                                .isShowSaveButton(false)
                                .show();
                    }
                }
            }, new AddDataAdapter.OnDeleteClickListener() {
                @Override
                public void onDeleteClick(AddDataModel data, int position) {
                    clickType = 400;
                    //点击删除按钮
                    singleDataList.remove(data);
                    singleAdapter.notifyItemRemoved(position);
                    // 刷新被删除数据，以及其后面的数据
                    singleAdapter.notifyItemRangeChanged(position, singleDataList.size());
                    singleNum--;

                    if (singleNum == 7) {//第八张删除时，加回添加按钮
                        singleDataList.add(new AddDataModel("", 0, false));//添加按钮添加
                        singleAdapter.notifyItemInserted(singleDataList.size() - 1);
                    }
                }
            });
            singleRecycler.setLayoutManager(new GridLayoutManager(this, 4));
            singleRecycler.setNestedScrollingEnabled(false);
            singleRecycler.setAdapter(singleAdapter);

            // Three-column grid of fee types from the "allType" extra. A selection arrives as a
            // SELECT_GTF_TYPE event in onClickEvent.
            recyclerViewType = (RecyclerView) findViewById(R.id.recyclerViewType);
            recyclerViewType.setLayoutManager(new GridLayoutManager(AddCostActivity.this,3));
            recyclerViewType.setNestedScrollingEnabled(false);
            gtfTypeAdapter = new GtfTypeAdapter();
            recyclerViewType.setAdapter(gtfTypeAdapter);
            gtfTypeAdapter.replaceAll(typeStrings);
        }

        // The tip is shown in both layouts.
        costTip.setVisibility(View.VISIBLE);
    }

    @Override
    protected void initData() {
        // Built here and used only by the single-mode save in ossUpload.
        presenter = new AddDataPresenter(this);
    }

    @Override
    protected void initListener() {
    }

    @OnClick({R.id.order_add_confirm})
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.order_add_confirm) {//提交
            // Pulls focus onto the confirm button, taking it off whichever amount field is being
            // edited, before readyData reads the text.
            confirm.setFocusable(true);
            confirm.setFocusableInTouchMode(true);
            confirm.requestFocus();

            readyData();
        }
    }

    @Override
    public void onClickEvent(ClickEvent clickEvent) {
        super.onClickEvent(clickEvent);

        switch (clickEvent.type) {
            case SELECT_GTF_TYPE:
                // The event data is the chosen type string. It replaces costType and the matching
                // object-key prefix for the next upload.
                costType=(String)clickEvent.data;
                if(costType.equals(Constants.ORDER_COST_TYPE_STOP)){//停车费
                    orderCostUrl="order/parkingFee/";
                }
                else if(costType.equals(Constants.ORDER_COST_TYPE_HIGH)){//高速费
                    orderCostUrl="order/highSpeedFee/";
                }
                else if(costType.equals(Constants.ORDER_COST_TYPE_OTHER)){//其他费用
                    orderCostUrl="order/other/";
                }
                break;
        }
    }

    /**
     * Builds the upload list from each section that has at least one photo. An amount is demanded
     * only for such sections, and the first empty or unreadable one aborts with a toast.
     */
    private void readyData() {
        if (costType.equals("all")) {
            backData = new ResponseAddDataModel();

            String stopMoney = editStopMoney.getText().toString();
            String speedMoney = editSpeedMoney.getText().toString();
            String otherMoney = editOtherMoney.getText().toString();

            upload = new ArrayList<>();
            // Size above 1 means at least one photo, because a list holding only the add tile has
            // size 1. Amount checks run only for sections that have photos.
            if (stopDataList != null && stopDataList.size() > 1) {
                if (!CommonUtil.isNumber(stopMoney)) {
                    ToastUtils.showShort("请输入停车费金额");
                    editStopMoney.requestFocus();
                    return;
                }

                // isNumber was checked just above, which is the guard this parse relies on.
                backData.setCostStop(Double.parseDouble(stopMoney));

                // Skips the add-button entry so only photos are uploaded. The visible list keeps
                // it.
                for (int i = 0; i < stopDataList.size(); i++) {
                    if (stopDataList.get(i).getType() != 0) {
                        upload.add(stopDataList.get(i));
                    }
                }
            }

            if (speedDataList != null && speedDataList.size() > 1) {
                if (!CommonUtil.isNumber(speedMoney)) {
                    ToastUtils.showShort("请输入高速费金额");
                    editSpeedMoney.requestFocus();
                    return;
                }

                backData.setCostHigh(Double.parseDouble(speedMoney));

                for (int i = 0; i < speedDataList.size(); i++) {
                    if (speedDataList.get(i).getType() != 0) {
                        upload.add(speedDataList.get(i));
                    }
                }
            }

            if (otherDataList != null && otherDataList.size() > 1) {
                if (!CommonUtil.isNumber(otherMoney)) {
                    ToastUtils.showShort("请输入其他费用金额");
                    editOtherMoney.requestFocus();
                    return;
                }

                backData.setCostOther(Double.parseDouble(otherMoney));

                for (int i = 0; i < otherDataList.size(); i++) {
                    if (otherDataList.get(i).getType() != 0) {
                        upload.add(otherDataList.get(i));
                    }
                }
            }

            // With no photos in any section nothing is posted and the screen simply closes, so
            // amounts typed without photos are dropped.
            if (upload.size() <= 0) {
                finish();
            } else {
                // ossUpload removes entries from the list it receives as it goes, so it gets a
                // copy. The upload field keeps every entry for building the final list or the URL
                // string.
                final List<AddDataModel> uploadData = new ArrayList<>(upload);
                loading(true, "正在上传图片");
                ossUpload(uploadData);
            }
        } else {
            String singleMoney = singleCostMoney.getText().toString();

            upload = new ArrayList<>();
            if (singleDataList != null && singleDataList.size() > 1) {
                // Single mode only checks that the amount is non-empty. The raw text is sent to
                // the presenter later without being parsed.
                if (StringUtils.isEmpty(singleMoney)) {
                    ToastUtils.showShort("请输入金额");
                    singleCostMoney.requestFocus();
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
                final List<AddDataModel> uploadData = new ArrayList<>(upload);
                loading(true, "正在上传图片");
                ossUpload(uploadData);
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored, so clickType and the grids stay unchanged.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 1://拍照界面返回结果
                    // Request code 1 is the camera screen, which returns the file path in the
                    // IMAGE_PATH extra.
                    String path2 = data.getStringExtra("IMAGE_PATH");
                    //添加水印信息
                    String catchTime2 = DateUtils.msToString(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss\n");
                    // The watermark text is the timestamp, whose format ends with a newline,
                    // followed by "latitude longitude" when InServiceOrderActivity has a current
                    // position. Without one, only the time is printed.
                    Bitmap bitmap2 = BitmapFactory.decodeFile(path2);
                    String newPath1;
                    if(InServiceOrderActivity.currentLatLng!=null)
                        newPath1 = Utils.saveBitmap("cost", Utils.addWaterMark(bitmap2, catchTime2+InServiceOrderActivity.currentLatLng.latitude + " " + InServiceOrderActivity.currentLatLng.longitude, this));
                    else
                        newPath1 = Utils.saveBitmap("cost", Utils.addWaterMark(bitmap2, catchTime2, this));
                    LogUtils.e("newPath1--", "" + newPath1);
                    //插入系统相册
                    try {
                        // The watermarked copy is also added to the system gallery. If the file is
                        // missing, the exception is only printed and the photo is still added to
                        // the grid.
                        MediaStore.Images.Media.insertImage(getContentResolver(), newPath1, new File(newPath1).getName(), null);
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    }
                    initImgData(newPath1);
                    break;
                case Picture.ALBUM://选择图片返回结果
                    // Album results follow the same watermark, save, gallery and grid steps as
                    // camera results. Only the source path differs.
                    String path = Picture.getImagePath(requestCode, resultCode, data);
                    //添加水印信息
                    String catchTime = DateUtils.msToString(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss\n");
                    Bitmap bitmap1 = BitmapFactory.decodeFile(path);
                    String newPath;
                    if(InServiceOrderActivity.currentLatLng!=null)
                        newPath = Utils.saveBitmap("cost", Utils.addWaterMark(bitmap1,catchTime+ InServiceOrderActivity.currentLatLng.latitude + " " + InServiceOrderActivity.currentLatLng.longitude, this));
                    else
                        newPath = Utils.saveBitmap("cost", Utils.addWaterMark(bitmap1, catchTime, this));
                    LogUtils.e("newPath--", "" + newPath);
                    //插入系统相册
                    try {
                        MediaStore.Images.Media.insertImage(getContentResolver(), newPath, new File(newPath).getName(), null);
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    }
                    initImgData(newPath);
                    break;
            }
        }
    }

    private void initImgData(String path) {
        if (path != null && path.length() > 0) {
            // Type 1 marks the entry as a photo, so the grid previews it on click and readyData
            // uploads it. clickType is stored with the entry.
            AddDataModel addDataModel = new AddDataModel(path, 1, clickType);

            if (clickType == 100) {
                // ossUpload builds every object key from orderCostUrl, so this overwrite applies
                // to the next upload of all sections.
                orderCostUrl = "order/parkingFee/";

                // Removes the current add tile so the new photo takes its place at the end. The
                // loop stops at the first type-0 entry.
                for (int i = 0; i < stopDataList.size(); i++) {
                    if (stopDataList.get(i).getType() == 0) {
                        stopDataList.remove(stopDataList.get(i));
                        break;
                    }
                }
                stopDataList.add(addDataModel);

                stopNum++;
                // Worked case: after the 7th photo the list holds 7 entries, so a tile is
                // appended. After the 8th it holds 8, so none is added and the grid is full.
                if (stopDataList.size() < 8) {//最大数少一个
                    stopDataList.add(new AddDataModel("", 0, false));
                }

                stopCarAdapter.notifyDataSetChanged();
            } else if (clickType == 200) {
                orderCostUrl = "order/highSpeedFee/";

                for (int i = 0; i < speedDataList.size(); i++) {
                    if (speedDataList.get(i).getType() == 0) {
                        speedDataList.remove(speedDataList.get(i));
                        break;
                    }
                }
                speedDataList.add(addDataModel);

                speedNum++;
                if (speedDataList.size() < 8) {//最大数少一个
                    speedDataList.add(new AddDataModel("", 0, false));
                }

                highSpeedAdapter.notifyDataSetChanged();
            } else if (clickType == 300) {
                orderCostUrl = "order/other/";

                for (int i = 0; i < otherDataList.size(); i++) {
                    if (otherDataList.get(i).getType() == 0) {
                        otherDataList.remove(otherDataList.get(i));
                        break;
                    }
                }
                otherDataList.add(addDataModel);

                otherNum++;
                if (otherDataList.size() < 8) {//最大数少一个
                    otherDataList.add(new AddDataModel("", 0, false));
                }

                otherAdapter.notifyDataSetChanged();
            } else if (clickType == 400) {//单独的数据上传
                // The single grid keeps its orderCostUrl from costType or the picker rather than
                // from the clicked grid.
                for (int i = 0; i < singleDataList.size(); i++) {
                    if (singleDataList.get(i).getType() == 0) {
                        singleDataList.remove(singleDataList.get(i));
                        break;
                    }
                }
                singleDataList.add(addDataModel);

                singleNum++;
                if (singleDataList.size() < 8) {//最大数少一个
                    singleDataList.add(new AddDataModel("", 0, false));
                }

                singleAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void loading(boolean isShow, String message) {
        if (isShow) {
            showPopLoading(message);
        } else {
            dismissPopLoading();
        }
    }

    @Override
    public void addHighStoppingCostSuccess() {
        loading(false, "");

        // Deletes the watermarked copies saved under the same "cost" name in onActivityResult. The
        // gallery copies made by insertImage are separate.
        FileUtil.clearFilesCache("cost");
        // Signals other screens to reload the fee list before this one closes.
        EventBus.getDefault().post(new ClickEvent(ClickEvent.Type.REFRESH_GTF_LIST, null, ""));
        ToastUtils.showShort("添加成功");
        finish();
    }

    @Override
    public void addHighStoppingCostFailure(String message) {
        loading(false, "");
        ToastUtils.showShort(message);
    }

    /**
     * 修改数据方法
     */
    private void updateList(AddDataModel data) {
        for (int i = 0; i < upload.size(); i++) {
            if (upload.contains(data)) {
                upload.get(i).setUpload(true);
            }
        }
    }

    private void onUploadFailed() {
        // Upload callbacks may arrive off the UI thread, so the popup and toast are posted to
        // mHandler. A failure ends the chain, and pressing confirm again rebuilds the list and
        // starts from the first photo.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                loading(false, "");
                ToastUtils.showShort("上传失败");
            }
        });
    }

    /**
     * 上传OSS
     */
    private void ossUpload(final List<AddDataModel> data) {
        // The end of the chain: every entry has been uploaded or skipped. Entries whose upload
        // succeeded carry a signed URL in uploadPath.
        if (data.size() <= 0) {
            if (costType.equals("all")) {//上传完毕
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        dismissPopLoading();
                    }
                });

                // In "all" mode nothing is saved here. The amounts and uploaded entries go back to
                // the caller in an ORDER_ADD_DATA event.
                backData.setList(upload);
                EventBus.getDefault().post(new ClickEvent(ClickEvent.Type.ORDER_ADD_DATA, null, backData));
                ToastUtils.showShort("上传成功");
                finish();
            } else {
                // Joins the uploaded URLs with commas and skips entries that have none. For
                // example, URLs u1 and u2 become "u1,u2".
                StringBuilder imgUrls = new StringBuilder();
                for (int i = 0; i < upload.size(); i++) {
                    if (upload.get(i).getUploadPath() == null) {
                        continue;
                    }
                    if (imgUrls.length() > 0) {
                        imgUrls.append(",");
                    }
                    imgUrls.append(upload.get(i).getUploadPath());
                }
                LogUtils.e("OSS上传成功");

                // The presenter receives the typed amount, the fee type, the URL string and the
                // order sn. It reports back through addHighStoppingCostSuccess or
                // addHighStoppingCostFailure.
                if (!StringUtils.isEmpty(imgUrls)) {
                    String stopMoney = singleCostMoney.getText().toString();
                    presenter.addHighStoppingCost(stopMoney, costType, imgUrls.toString(), orderSn);
                }
            }

            return;
        }

        // Uploads run one after another: each step works on the head of the list, removes it after
        // success, and calls itself for the rest.
        uploadModel = data.get(0);

        String path = data.get(0).getPath();
        // Entries with an empty path or a missing file are dropped without uploading, and the
        // chain moves on to the next one.
        if (TextUtils.isEmpty(path)) {
            data.remove(0);
            ossUpload(data);
            return;
        }
        File file = new File(path);
        if (!file.exists()) {//判断文件是否存在
            data.remove(0);
            ossUpload(data);
            return;
        }

        // Key layout: prefix, order sn, current time, then the file's MD5 with a .png suffix. For
        // example, with prefix order/parkingFee/ the key starts with order/parkingFee/ followed by
        // the sn.
        final String serverUrl = orderCostUrl + orderSn + "/" + TimeUtils.getCurrentTime() + "/" + OSSUtils.getFileMD5s(file, 32) + ".png";
        // Puts the local file at that key in the "vedm" bucket. The progress callback below is
        // empty.
        PutObjectRequest put = new PutObjectRequest("vedm", serverUrl, path);
        put.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
            @Override
            public void onProgress(PutObjectRequest putObjectRequest, long currentSize, long totalSize) {
            }
        });
        task = OSSUtils.getOSS().asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                String constrainURL;
                try {
                    // The signed URL is valid for 2 * 60 * 60 = 7200 seconds, two hours, and is
                    // then turned into the display URL stored on the entry.
                    constrainURL = OSSUtils.getOSS().presignConstrainedObjectURL("vedm", serverUrl, 2 * 60 * 60);
                    final String showUrl = OSSUtils.getShowOssUrl(constrainURL);

                    // This entry and its uploaded location end up in the upload list, which feeds
                    // the final event or URL string.
                    uploadModel.setUpload(true);
                    uploadModel.setUploadPath(showUrl);
                    updateList(uploadModel);
                    // Removing the head and recursing starts the next upload from inside this
                    // callback, so the final step also runs from here.
                    data.remove(0);
                    ossUpload(data);
                } catch (ClientException e) {
                    e.printStackTrace();
                    onUploadFailed();
                }
            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException
                    serviceException) {
                // The failed entry stays at the head of the list and no further upload starts.
                uploadModel.setUpload(false);
                updateList(uploadModel);
                onUploadFailed();

                if (clientExcepion != null) {
                    // 本地异常如网络异常等
                    clientExcepion.printStackTrace();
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

    /**
     * Feeds the fee-type picker grid in single mode. It is created and filled in initView.
     */
    private GtfTypeAdapter gtfTypeAdapter;
}
