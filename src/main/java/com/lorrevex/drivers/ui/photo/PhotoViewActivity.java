/*
 * Previews the odometer photo from the camera screen and, on confirmation, watermarks, stores and
 * uploads it, then starts or ends the order. The source flag sets the image type to 0 for "start"
 * or 1 for "end", and that type later picks the loading texts and the branch taken after upload.
 * Confirming runs a worker thread that reads the last saved location, stamps time and coordinates
 * onto the image, saves it to the gallery and starts an OSS upload. The upload outcome arrives as
 * an event, which sends the image record through the presenter, and its callbacks then start or
 * end the order and route on. Cancel returns to the camera with the same arguments.
 */
package com.lorrevex.drivers.ui.photo;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lorrevex.drivers.R;
import com.lorrevex.drivers.base.BaseActivity;
import com.lorrevex.drivers.event.ClickEvent;
import com.lorrevex.drivers.manager.RouteManager;
import com.lorrevex.drivers.model.AppLatestLocation;
import com.lorrevex.drivers.model.InModel;
import com.lorrevex.drivers.model.response.ResponseStartOrEnd;
import com.lorrevex.drivers.oss.OSSUtils;
import com.lorrevex.drivers.utils.FileUtil;
import com.lorrevex.drivers.utils.GlideUtils;
import com.lorrevex.drivers.utils.SaveUtils;
import com.lorrevex.drivers.utils.TimeUtils;
import com.lorrevex.drivers.utils.Utils;
import com.lorrevex.drivers.widget.xpopup.CustomPopupOrderPhone;
import com.lorrevex.library.utils.DateUtils;
import com.baidu.mapapi.model.LatLng;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;

import java.io.File;
import java.io.FileNotFoundException;

import org.greenrobot.eventbus.EventBus;

/**
 * 开始或者结束照片预览
 */

public class PhotoViewActivity extends BaseActivity implements View.OnClickListener, PhotoContract.View {
    /**
     * 预览视图
     */
    @BindView(R.id.photo_img)
    ImageView photoImg;
    /**
     * 照片地址
     */
    private String url;

    /**
     * 照片位置标记
     */

    private String from;
    /**
     * 订单编号
     */
    private String orderSn;
    /**
     * 当前位置
     */
    private LatLng latLng;
    /**
     * 自定义弹窗对象
     */
    private CustomPopupOrderPhone orderInputNum;
    /**
     * 调取接口类
     */
    private PhotoContract.Presenter presenter;
    /**
     * 照片上传类型
     */
    private int imageType;
    /**
     * 是否是其他类型的订单
     */
    private boolean isUseTypeOther = false;
    /**
     * 任务编号
     */
    private String strNum;
    /**
     * Serialized model from the intent; it is passed to start or end requests and back to the
     * camera on retake.
     */
    private InModel warningModel;


    @Override
    protected int getContentView() {
        return R.layout.activity_photo_view;
    }

    /**
     * 一些数据的初始化
     */
    @Override
    protected void init() {
        super.init();
        from = getIntent().getStringExtra("from");
        orderSn = getIntent().getStringExtra("sn");
        url = getIntent().getStringExtra("url");
        strNum = getIntent().getStringExtra("strNum");
        isUseTypeOther = getIntent().getBooleanExtra("other", false);
        warningModel = (InModel) getIntent().getSerializableExtra("model");
    }


    /**
     * 初始化控件
     */
    @Override
    protected void initView() {
        // The preview loads from the url extra before the source is checked, so it is requested
        // even when the screen closes at once.
        GlideUtils.loadImageViewOriginal(photoImg, url, photoImg);
        // A null or empty source closes the screen with a toast. Any value other than "start" or
        // "end" leaves imageType at its default 0 and sets no title.
        if (StringUtils.isEmpty(from)) {
            ToastUtils.showShort("加载失败");
            finish();
        } else if (from.equals("start")) {
            imageType = 0;
            initTitle(R.mipmap.ic_back, "记录开始里程数");
        } else if (from.equals("end")) {
            imageType = 1;
            initTitle(R.mipmap.ic_back, "记录结束里程数");
        }
    }

    /**
     * 监听
     */
    @Override
    protected void initListener() {
        // The presenter is created here, so it stays null until initListener has run.
        presenter = new PhotoPresenter(this);
    }

    /**
     * 数据的绑定
     */
    @Override
    protected void initData() {
        // This first read sets latLng only when a location was saved; confirming reads it again
        // with a (0, 0) fallback.
        AppLatestLocation last_location = SaveUtils.getObject("last_location", AppLatestLocation.class);
        if (last_location != null) {
            latLng = new LatLng(last_location.getLatitude(), last_location.getLontitude());
        }
        //自定义弹窗
        orderInputNum = new CustomPopupOrderPhone(this);
    }

    @Override
    @OnClick({R.id.photo_cancel, R.id.photo_confirm})
    public void onClick(View v) {
        switch (v.getId()) {
            //取消或者返回拍照界面
            case R.id.photo_cancel:
                // Reopens the camera with the arguments this screen received, so a retake keeps
                // the order context.
                RouteManager.getInstance().toCallCamera(this, from, orderSn, isUseTypeOther, strNum, warningModel);
                finish();
                break;
            //确认照片后处理并上传
            case R.id.photo_confirm:
                dismissPopLoading();
                showPopLoading("正在处理照片信息");
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        // The location is read again on every confirm so the watermark and later
                        // requests use the latest saved position; with none saved, both
                        // coordinates are 0.
                        AppLatestLocation last_location = SaveUtils.getObject("last_location", AppLatestLocation.class);
                        if (last_location != null) {
                            latLng = new LatLng(last_location.getLatitude(), last_location.getLontitude());
                        } else {
                            latLng = new LatLng(0, 0);
                        }
                        String imgPath = FileUtil.getImgPath();
                        //给图片加上水印
                        String stringTime = DateUtils.msToString(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss\n");
                        // Decodes the file at FileUtil.getImgPath, not the url extra that was used
                        // for the preview.
                        Bitmap addWaterMarkImg = Utils.addWaterMarkImg(BitmapFactory.decodeFile(imgPath), stringTime + latLng.latitude + " " + latLng.longitude, PhotoViewActivity.this);
                        String path = Utils.saveBitmap("mileage", addWaterMarkImg);
                        //存入到相册
                        try {
                            // Gallery insertion and upload share one try block, so a missing file
                            // skips the upload, hides the popup and shows the retry toast.
                            MediaStore.Images.Media.insertImage(getContentResolver(), path, new File(path).getName(), null);
                            //上传到阿里云
                            OSSUtils.initPutOss(PhotoViewActivity.this, path, "order/odometer/" + orderSn + "/" + TimeUtils.getCurrentTime() + "/" + OSSUtils.getFileMD5s(new File(path), 32) + ".png");
                        } catch (FileNotFoundException e) {
                            e.printStackTrace();
                            dismissPopLoading();
                            ToastUtils.showShort("照片保存失败，请重新尝试");
                        }
                    }
                }).start();
                break;
        }
    }

    /**
     * 发送事件收取事件消息
     *
     * @param event
     */
    @Override
    public void onClickEvent(ClickEvent event) {
        super.onClickEvent(event);
        switch (event.type) {
            //开始上传图片
            case ALIYUN_UPLOAD_URL:
                String urls = (String) event.data;
                LogUtils.e("照片上传路径：  ", urls);
                setPopLoadingTitle("正在提交数据信息");
                // Mileage is sent empty; the uploaded URL, the image type and the coordinates read
                // at confirm time go with the order number.
                presenter.uploadStartAndEndOrderImage("", urls, imageType, latLng.latitude + "", latLng.longitude + "", orderSn);
                break;
            //文件上传失败
            case ALIYUN_UPLOAD_FAILURE_URL:
                dismissPopLoading();
                ToastUtils.showShort("照片上传失败，请重新尝试");
                break;
            //开始订单，其他类型订单的操作
            case START_ORDER_SUCCESS_OTHER:
                // This path sends the event's data as the task mileage with a fixed app mileage
                // value. The upload callbacks instead send strNum or an empty string, and an empty
                // app mileage.
                if (imageType == 0) {
                    showPopLoading("正在开始订单");
                } else if (imageType == 1) {
                    showPopLoading("正在结束订单");
                }
                presenter.startOrEndOrder(latLng.latitude + "", latLng.longitude + "", orderSn, from, (String) event.data, "OUT_CAR_TIME-NONE",warningModel);
                break;
            //拍摄失败，返回相机继续拍摄
            case CANCEL_CAMERA_OTHER:
                // Same route as the cancel button: back to the camera with unchanged arguments.
                RouteManager.getInstance().toCallCamera(this, from, orderSn, isUseTypeOther, strNum, warningModel);
                finish();
                break;
        }
    }

    /**
     * loading 动画
     *
     * @param msg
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
     * 图片上传成功，开始上传订单数据
     *
     * @param msg
     */
    @Override
    public void uploadStartAndEndOrderImageSuccess(String msg) {
        // The two branches differ in popup handling and task mileage. An other-type order at start
        // hides the popup and sends strNum, while every other case keeps the popup, retitles it by
        // image type and sends an empty value.
        ToastUtils.showShort(msg);
        //其他类型订单的开始
        if (isUseTypeOther && imageType == 0) {
            //隐藏弹窗
            dismissPopLoading();
            presenter.startOrEndOrder(latLng.latitude + "", latLng.longitude + "", orderSn, from, strNum, "",warningModel);
        } else {
            if (imageType == 0) {
                setPopLoadingTitle("正在开始订单"); //开始订单
            } else if (imageType == 1) {
                setPopLoadingTitle("正在结束订单"); //结束订单
            }
            presenter.startOrEndOrder(latLng.latitude + "", latLng.longitude + "", orderSn, from, "", "",warningModel);
        }
    }

    /**
     * 图片上传出错
     *
     * @param code
     * @param msg
     */
    @Override
    public void uploadStartAndEndOrderImageFailure(int code, String msg) {
        //隐藏弹窗
        dismissPopLoading();
        // Only code 100 still goes on to start or end the order, with the same arguments as the
        // success path; any other code shows the message and stops there.
        if (code == 100) {
            //其他类型订单的开始
            if (isUseTypeOther && imageType == 0) {
                presenter.startOrEndOrder(latLng.latitude + "", latLng.longitude + "", orderSn, from, strNum, "",warningModel);
            } else {
                presenter.startOrEndOrder(latLng.latitude + "", latLng.longitude + "", orderSn, from, "", "",warningModel);
            }
        } else {
            ToastUtils.showShort(msg);
        }
    }

    /**
     * 开始或者结束订单成功
     *
     * @param model
     */
    @Override
    public void startOrEndOrderSuccess(ResponseStartOrEnd model) {
        //隐藏弹窗
        dismissPopLoading();
        //是否是其他类型的订单
        if (isUseTypeOther) {
            // For other-type orders, both start and end post CLOSE_WAITING_ORDER. Start then opens
            // the in-service order screen immediately and finishes.
            if (from.equals("start")) {
                EventBus.getDefault().post(new ClickEvent(ClickEvent.Type.CLOSE_WAITING_ORDER, null, ""));
                //订单进行中
                RouteManager.getInstance().toServiceOrder(this,orderSn);
                finish();
            } else if (from.equals("end")) {
                EventBus.getDefault().post(new ClickEvent(ClickEvent.Type.CLOSE_WAITING_ORDER, null, ""));
                //延时去往订单确认
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        RouteManager.getInstance().toOrderConfirm(PhotoViewActivity.this, orderSn, model, isUseTypeOther);
                        finish();
                    }
                }, 400);
            }
        } else {
            // Regular orders post START_ORDER_SUCCESS on start and finish without routing
            // anywhere. End follows the same delayed confirmation path as other-type orders.
            if (from.equals("start")) {
                //开始订单的时候传递的值
                EventBus.getDefault().post(new ClickEvent(ClickEvent.Type.START_ORDER_SUCCESS, null, ""));
                finish();
            } else if (from.equals("end")) {
                EventBus.getDefault().post(new ClickEvent(ClickEvent.Type.CLOSE_WAITING_ORDER, null, ""));
                //这里进行延时显示
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        RouteManager.getInstance().toOrderConfirm(PhotoViewActivity.this, orderSn, model, isUseTypeOther);
                        finish();
                    }
                }, 400);
            }
        }
    }

    /**
     * 开始或者结束订单失败
     *
     * @param code
     * @param msg
     */
    @Override
    public void startOrEndOrderFailure(int code, String msg) {
        //隐藏弹窗
        dismissPopLoading();
        // There is no retry; the popup is hidden and the server message is shown, leaving the user
        // on this screen.
        ToastUtils.showShort(msg);
    }

}
