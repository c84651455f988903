/*
 * Screen where a driver reviews an order's recorded costs and mileage photos, enters start and end
 * mileage, picks a next-day availability tag and submits the order for finishing. Data arrives as
 * a serialized model in the launching intent and as ClickEvents on the event bus: added costs,
 * mileage entries, and engineer confirm, reject, timeout and done messages. Two presenters run the
 * network side. One submits the finish request and loads the availability tags; the other checks
 * order status and asks whether the engineer has acted. Unless the "other" flag is set, a
 * successful submit opens a countdown popup that stays until a done, reject, timeout or status
 * result closes it.
 */
package com.lorrevex.drivers.ui.order.confirm;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lorrevex.drivers.LorreVexApplication;
import com.lorrevex.drivers.R;
import com.lorrevex.drivers.base.BaseActivity;
import com.lorrevex.drivers.constant.Constants;
import com.lorrevex.drivers.event.ClickEvent;
import com.lorrevex.drivers.manager.RouteManager;
import com.lorrevex.drivers.model.AddDataModel;
import com.lorrevex.drivers.model.CostModel;
import com.lorrevex.drivers.model.DriverStartOrEnd;
import com.lorrevex.drivers.model.OrderDetailsModel;
import com.lorrevex.drivers.model.OutCarModel;
import com.lorrevex.drivers.model.response.ResponseAddDataModel;
import com.lorrevex.drivers.model.response.ResponseStartOrEnd;
import com.lorrevex.drivers.ui.order.adapter.OutCarTypeTagAdapter;
import com.lorrevex.drivers.ui.order.details.OrderDetailsContract;
import com.lorrevex.drivers.ui.order.details.OrderDetailsPresenter;
import com.lorrevex.drivers.ui.order.inservice.InServiceOrderActivity;
import com.lorrevex.drivers.ui.works.adapter.ImageHaveNewAdapter;
import com.lorrevex.drivers.ui.works.adapter.ImageXpopLoader;
import com.lorrevex.drivers.utils.CommonUtil;
import com.lorrevex.drivers.utils.FileUtil;
import com.lorrevex.drivers.utils.GlideUtils;
import com.lorrevex.drivers.utils.SaveUtils;
import com.lorrevex.drivers.widget.xpopup.CustomPopupMileage;
import com.lorrevex.drivers.widget.xpopup.CustomPopupOrderWaiting;
import com.lorrevex.drivers.widget.xpopup.ImageViewLoader;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.lxj.easyadapter.EasyAdapter;
import com.lxj.easyadapter.ViewHolder;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.ImageViewerPopupView;
import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.lxj.xpopup.interfaces.OnSrcViewUpdateListener;
import com.lxj.xpopup.interfaces.SimpleCallback;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.jetbrains.annotations.NotNull;

/**
 * Implements both presenters' views, so callbacks for submitting, tag loading, status checks and
 * engineer polling all land here; the two order-detail callbacks are left empty.
 */
public class OrderConfirmActivity extends BaseActivity implements OrderConfirmContract.View, OrderDetailsContract.View, View.OnClickListener {

    public static String TAG = "OrderConfirmActivity";

    private OrderDetailsContract.Presenter detailsPresenter;
    private OrderConfirmContract.Presenter presenter;

    @BindView(R.id.scrollView)
    NestedScrollView scrollView;
    @BindView(R.id.order_details_recycler_img)
    RecyclerView orderHaveRecycler;
    @BindView(R.id.order_details_recycler_img_no_data)
    TextView orderDetailCostNoData;
    @BindView(R.id.order_details_cost_total)
    TextView costTotal;
    @BindView(R.id.order_details_cost_high)
    TextView costHigh;
    @BindView(R.id.order_details_cost_stop)
    TextView costStop;
    @BindView(R.id.order_details_cost_other)
    TextView costOther;
    private ImageHaveNewAdapter haveAdapterNew;

    @BindView(R.id.layout_order_details_new_cost)
    LinearLayout costNewLayout;
    @BindView(R.id.order_details_recycler_img_new)
    RecyclerView orderHaveRecyclerNew;
    @BindView(R.id.order_details_cost_new_total)
    TextView costTotalNew;
    @BindView(R.id.order_details_cost_new_high)
    TextView costHighNew;
    @BindView(R.id.order_details_cost_new_stop)
    TextView costStopNew;
    @BindView(R.id.order_details_cost_new_other)
    TextView costOtherNew;

    @BindView(R.id.order_details_cost_look)
    TextView costLookAll;

    @BindView(R.id.order_confirm_start_mileage_img)
    ImageView startMileageImg;
    @BindView(R.id.order_confirm_end_mileage_img)
    ImageView endMileageImg;

    @BindView(R.id.order_confirm_start_mileage)
    TextView startMileage;
    @BindView(R.id.order_confirm_end_mileage)
    TextView endMileage;

    @BindView(R.id.tvTime)
    TextView tvTime;
    @BindView(R.id.tvStartTime)
    TextView tvStartTime;

    @BindView(R.id.outCarTypeRecycler)
    RecyclerView outCarTypeRecycler;

    /**
     * Null until the first successful submit that waits for the engineer; replaced by a new popup
     * on each such submit.
     */
    private CustomPopupOrderWaiting orderWaitingTime;
    private int countDownTime;
    private String orderSn;

    /**
     * Static so the static ImageAdapter can read them; initListener replaces both with fresh lists
     * each time the screen is set up, and the adapter keeps whichever list existed when it was
     * built.
     */
    public static ArrayList<Object> objectsImg = new ArrayList<>();
    public static ArrayList<Object> objectsImgNew = new ArrayList<>();
    private ImageAdapter haveAdapter;

    private double orderStartMile;
    private double orderEndMile;

    private ResponseStartOrEnd model;
    /**
     * Time of the last accepted status refresh, in milliseconds; starts at 0.
     */
    private long lastFreshTime;

    /**
     * Read from the "other" intent extra; when true, a successful submit finishes at once instead
     * of waiting for the engineer.
     */
    private boolean isUseTypeOther = false;

    private List<OutCarModel> outCarTypeModels = new ArrayList<>();
    private OutCarTypeTagAdapter tagsAdapter;
    private String outCarType = "";

    //默认是1，设置为0，状态不通过
    private String confirmServicePeriod = "1";

    //服务时长
    private String servicePeriod = "";

    //订单开始时间
    private String orderStartTime = "";
    private long startTime = 0;
    private long serviceTime = 0;

    /**
     * Reads the order sn, the serialized model and the "other" flag from the intent, plus the
     * saved start time string. With no model it toasts and finishes before serviceTime is set, and
     * initData checks model again so nothing is bound in that case.
     */
    @Override
    protected void init() {
        super.init();
        orderSn = getIntent().getStringExtra("sn");
        model = (ResponseStartOrEnd) getIntent().
                getSerializableExtra("model");

        orderStartTime = SaveUtils.getString("order_start_time");

        isUseTypeOther = getIntent().getBooleanExtra("other", false);
        if (!StringUtils.isEmpty(orderStartTime)) {
            // startTime is only filled when a start time string was saved; otherwise it stays 0.
            startTime = CommonUtil.toTimeStamp(orderStartTime);
        }

        if (model == null) {
            ToastUtils.showShort("数据获取失败");
            finish();
            return;
        }

        serviceTime = model.getServicePeriod();
    }

    /**
     * Only swaps the stored intent; the sn, model and flag read in init keep their old values.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        LogUtils.e("onNewIntent: " + TAG);
        if (intent != null) {
            setIntent(intent);
        }
    }

    @Override
    protected void initView() {
        initTitle(R.mipmap.ic_back, "订单数据确认");
        costLookAll.setVisibility(View.VISIBLE);
        tvStartTime.setText(orderStartTime);
    }

    @Override
    protected void initListener() {
        // presenter is first created here, and initData and the submit popup call it, so they need
        // this step to have run.
        presenter = new OrderConfirmPresenter(this);
        detailsPresenter = new OrderDetailsPresenter(this);

        imgListNew = new ArrayList<>();
        imgListNewShow = new ArrayList<>();

        // The lists are reassigned before new ImageAdapter() because its constructor hands the
        // current objectsImg to its base; reversing the order would bind the grid to the previous
        // list.
        objectsImg = new ArrayList<>();
        objectsImgNew = new ArrayList<>();
        haveAdapter = new ImageAdapter();

        orderHaveRecycler.setLayoutManager(new GridLayoutManager(this, 4));
        orderHaveRecycler.setNestedScrollingEnabled(false);
        orderHaveRecycler.setAdapter(haveAdapter);

        //新
        haveAdapterNew = new ImageHaveNewAdapter(imgListNewShow, new ImageHaveNewAdapter.OnItemClickListener() {
            @SuppressLint("CheckResult")
            @Override
            public void onItemClick(String imageUrl, int position, ImageView imageView) {
                new XPopup.Builder(OrderConfirmActivity.this)
                        .asImageViewer(imageView, imageUrl, new ImageViewLoader())
                        .isShowSaveButton(false)
                        .show();
            }
        });

        orderHaveRecyclerNew.setLayoutManager(new GridLayoutManager(this, 4));
        orderHaveRecyclerNew.setNestedScrollingEnabled(false);
        orderHaveRecyclerNew.setAdapter(haveAdapterNew);
    }

    @Override
    @SuppressLint("SetTextI18n")
    protected void initData() {
        if (model == null) {
            return;
        }

        // Loads the availability tags; the reply lands in getOutCarTimeListSuccess.
        presenter.getOutCarTimeList();
        /**
         * 时间
         */
        String time = CommonUtil.getTime(serviceTime);
        tvTime.setText(time);

        costTotal.setText(CommonUtil.formatDouble(model.getTotal()) + "/元");
        costHigh.setText(CommonUtil.formatDouble(model.getHighSpeedCost()) + "/元");
        costStop.setText(CommonUtil.formatDouble(model.getStoppingCost()) + "/元");
        costOther.setText(CommonUtil.formatDouble(model.getOtherCost()) + "/元");

        GlideUtils.loadImage(this, model.getStartMileImage(), startMileageImg);
        GlideUtils.loadImage(this, model.getEndMileImage(), endMileageImg);

        // Paths go into objectsImg, the list haveAdapter was built on; a null or empty list shows
        // the no-data text instead.
        List<String> imageList = model.getImageList();
        if (imageList != null && imageList.size() > 0) {
            orderDetailCostNoData.setVisibility(View.GONE);
            objectsImg.addAll(imageList);
        } else {
            orderDetailCostNoData.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 结束订单弹窗
     */
    private void showEndOrderPop() {
        // The prompt wording depends on whether the order ends directly or must wait for the
        // engineer.
        String text = isUseTypeOther ? "确认结束订单吗" : "待工程师确认数据后结束订单";
        new XPopup.Builder(this)
                .setPopupCallback(new SimpleCallback())
                .dismissOnTouchOutside(false)
                .dismissOnBackPressed(false)
                .asConfirm("结束订单", text, "取消", "确定", new OnConfirmListener() {
                    @Override
                    public void onConfirm() {
                        // Coordinates come from InServiceOrderActivity's static currentLatLng.
                        // When it is null, the posted event asks for a new location fix and the
                        // driver must confirm again.
                        if (InServiceOrderActivity.currentLatLng != null) {
                            //执行结束订单
                            presenter.confirmFinishOrder("" + InServiceOrderActivity.currentLatLng.latitude,
                                    "" + InServiceOrderActivity.currentLatLng.longitude,
                                    orderSn,
                                    orderStartMile,
                                    orderEndMile,
                                    imgListNew,
                                    outCarType, confirmServicePeriod, servicePeriod);
                        } else {
                            EventBus.getDefault().post(new ClickEvent(ClickEvent.Type.INSERVICE_START_LOCATION, null, null));
                            ToastUtils.showShort("定位失败，请重试");
                        }
                    }
                }, null, false).
                bindLayout(R.layout.dialog_normal_title)
                .show();
    }

    @Override
    @OnClick({R.id.order_details_cost_look, R.id.order_confirm_end_mileage_img, R.id.order_confirm_start_mileage_img,
            R.id.order_confirm_end, R.id.order_confirm_start_mileage, R.id.order_confirm_end_mileage, R.id.order_confirm_add_new})
    public void onClick(View v) {
        switch (v.getId()) {

            //添加新费用
            case R.id.order_confirm_add_new:
                // Added cost data is merged in the ORDER_ADD_DATA case of onClickEvent.
                RouteManager.getInstance().toOrderAddData(this, orderSn, "all", null);
                break;
            case R.id.order_details_cost_look:
                RouteManager.getInstance().toHighStopCost(this, orderSn, false);
                break;
            case R.id.order_confirm_start_mileage_img:
                // Opens a viewer for the start mileage photo from the model's path.
                new XPopup.Builder(this)
                        .asImageViewer(startMileageImg, model.getStartMileImage(), false,
                                -1, -1, 0, false, new ImageViewLoader())
                        .show();
                break;
            case R.id.order_confirm_end_mileage_img:
                new XPopup.Builder(this)
                        .asImageViewer(endMileageImg, model.getEndMileImage(), false,
                                -1, -1, 0, false, new ImageViewLoader())
                        .show();
                break;
            //开始里程
            case R.id.order_confirm_start_mileage:
                showInPutMileagePop(1);
                break;
            case R.id.order_confirm_end_mileage:
                showInPutMileagePop(2);
                break;

            // Submission checks run in order: start mileage, end mileage, their range, then the
            // availability tag. The first failure scrolls, reopens input or toasts and stops, so
            // the confirm popup only opens when all pass.
            case R.id.order_confirm_end:
                String startText = startMileage.getText().toString();
                String endText = endMileage.getText().toString();
                if (StringUtils.isEmpty(startText)) {
                    scrollView.fullScroll(View.FOCUS_DOWN);
                    showInPutMileagePop(1);
                    return;
                }

                if (StringUtils.isEmpty(endText)) {
                    scrollView.fullScroll(View.FOCUS_DOWN);
                    showInPutMileagePop(2);
                    return;
                }

                orderStartMile = Double.parseDouble(startText.trim());
                orderEndMile = Double.parseDouble(endText.trim());

                // End must be strictly greater than start; equal readings are rejected too.
                if (orderEndMile <= orderStartMile) {
                    ToastUtils.showShort("结束里程数不能小于开始里程数");
                    return;
                }

                // Example: start 100.5 and end 1101 give 1000.5 and are rejected, while end 1100.5
                // gives exactly 1000 and passes.
                if (orderEndMile - orderStartMile > 1000) {
                    ToastUtils.showShort("订单里程不能大于1000Km");
                    return;
                }

                // outCarType stays empty until a tag is tapped in the availability grid.
                if (StringUtils.isEmpty(outCarType)) {
                    scrollView.fullScroll(View.FOCUS_DOWN);
                    ToastUtils.showShort("请反馈您的次日出车情况");
                    return;
                }

                //结束订单
                showEndOrderPop();

                break;
        }
    }

    /**
     * Cost entries sent with the finish request; updateNewCostView clears and refills it from the
     * running totals.
     */
    private List<CostModel> imgListNew;
    /**
     * Upload paths shown in the new-cost grid; only ever appended, so photos from every add-data
     * event stay listed.
     */
    private List<String> imgListNewShow;

    /**
     * Running totals and comma-joined photo paths per cost type, summed across every
     * ORDER_ADD_DATA event; nothing in this class resets them.
     */
    double totalNew;
    double stopNew = 0, highNew = 0, otherNew = 0;
    StringBuilder stopStringBuilder = new StringBuilder();
    StringBuilder highStringBuilder = new StringBuilder();
    StringBuilder otherStringBuilder = new StringBuilder();
    /**
     * One reused model per type, so each rebuild overwrites the same objects instead of making new
     * ones.
     */
    CostModel stopCostModel = new CostModel();
    CostModel highCostModel = new CostModel();
    CostModel otherCostModel = new CostModel();

    @Override
    public void onClickEvent(ClickEvent event) {
        super.onClickEvent(event);
        switch (event.type) {

            //收到数据添加请求之后返回的数据
            case ORDER_ADD_DATA:
                // A null payload means the add failed; totals and lists stay as they were.
                ResponseAddDataModel data = (ResponseAddDataModel) event.data;
                if (data == null) {
                    ToastUtils.showShort("费用添加失败");
                    return;
                }

                List<AddDataModel> list = data.getList();
                // A null or empty list leaves the new-cost section as it was and skips the totals,
                // even if the payload carries amounts.
                if (list != null && list.size() > 0) {

                    costNewLayout.setVisibility(View.VISIBLE);

                    for (int i = 0; i < list.size(); i++) {
                        // A photo whose file was gone was never uploaded and has no path.
                        if (list.get(i).getUploadPath() == null) {
                            continue;
                        }

                        // Every uploaded path is shown, but only types 100, 200 and 300 feed the
                        // stop, high-speed and other builders; other type codes are displayed
                        // without being attached to a cost model.
                        imgListNewShow.add(list.get(i).getUploadPath());

                        if (list.get(i).getCostType() == 100) {
                            stopStringBuilder.append(list.get(i).getUploadPath()).append(",");
                        } else if (list.get(i).getCostType() == 200) {
                            highStringBuilder.append(list.get(i).getUploadPath()).append(",");
                        } else if (list.get(i).getCostType() == 300) {
                            otherStringBuilder.append(list.get(i).getUploadPath()).append(",");
                        }
                    }

                    // Amounts add to earlier events. Example: a first event with high 20 and stop
                    // 5, then one with high 10 and nothing else, leaves highNew 30, stopNew 5 and
                    // totalNew 35.
                    highNew += data.getCostHigh();
                    stopNew += data.getCostStop();
                    otherNew += data.getCostOther();
                    totalNew = highNew + stopNew + otherNew;

                    updateNewCostView();
                }

                break;

            // Closes the wait popup and marks the service period as not confirmed, so later
            // submits from this screen send "0".
            case START_ORDER_TIME_OVER:
                orderWaitingTime.resetCountDownTime();
                orderWaitingTime.dismiss();
                confirmServicePeriod = "0";
                ToastUtils.showShort("工程师未确认结束订单");

                break;

            case START_END_SMILEAGE:
                // Position 1 fills the start field and any other value the end field, matching the
                // types passed to showInPutMileagePop.
                if (event.position == 1) {
                    startMileage.setText((String) event.data);
                } else {
                    endMileage.setText((String) event.data);
                }
                break;

            //收到驳回消息
            case MESSAGE_CONFIRM_REJECTED_ORDER:

                // Only acts while the wait popup is showing, so a rejection that arrives with no
                // popup open is ignored.
                if (orderWaitingTime != null && orderWaitingTime.isShown()) {
                    orderWaitingTime.resetCountDownTime();
                    orderWaitingTime.dismiss();
                    confirmServicePeriod = "0";
                    ToastUtils.showShort("订单被驳回，请与工程师核实订单信息");
                }

                break;

            case MESSAGE_CONFIRM_DONE_ORDER:
                // Messages whose text lacks the "已结束" marker are ignored; the payload is cast to
                // String, so it must be one.
                if (!((String) event.data).contains("已结束")) {
                    return;
                }
                if (orderWaitingTime != null) {
                    orderWaitingTime.dismiss();
                }
                // A loading popup holds the screen for 1200 ms before finish, while the cache
                // clear and the two events below run at once.
                new XPopup.Builder(this)
                        .hasShadowBg(false)
                        .dismissOnTouchOutside(false)
                        .dismissOnBackPressed(false)
                        .asLoading("正在跳转...")
                        .show()
                        .postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                finish();
                            }
                        }, 1200);

                // Clears cached mileage files and tells other screens to close the in-service
                // order and mark this sn done.
                FileUtil.clearFilesCache("mileage");
                EventBus.getDefault().post(new ClickEvent(ClickEvent.Type.CLOSE_INSERVICE_ORDER, null, ""));
                EventBus.getDefault().post(new ClickEvent(ClickEvent.Type.ORDER_DONE, null, orderSn, 100));
                break;
            case MESSAGE_CONFIRM_SEARCH_ORDER:
                //是否太频繁
                if (System.currentTimeMillis() - lastFreshTime > 30 * 1000) {
                    lastFreshTime = System.currentTimeMillis();
                    detailsPresenter.getCheckOrderStatus(orderSn, true);
                } else {
                    ToastUtils.showShort("您的操作太频繁了");
                }
                break;
            default:
                break;
        }
    }

    @SuppressLint("SetTextI18n")
    private void updateNewCostView() {
        costTotalNew.setText(CommonUtil.formatDouble(totalNew) + "/元");
        costHighNew.setText(CommonUtil.formatDouble(highNew) + "/元");
        costStopNew.setText(CommonUtil.formatDouble(stopNew) + "/元");
        costOtherNew.setText(CommonUtil.formatDouble(otherNew) + "/元");

        imgListNew.clear();

        if (stopNew > 0) {
            stopCostModel.setAccountId(LorreVexApplication.getUserAccountId());
            stopCostModel.setSn(orderSn);
            stopCostModel.setCostType("ORDER_COST_TYPE-STOPPING_COST");
            // The cost is the double's string form, so 15 becomes "15.0".
            stopCostModel.setCost(stopNew + "");
            String image = stopStringBuilder.toString();
            if (image.length() > 0) {
                if (image.endsWith(",")) {
                    image = image.substring(0, image.length() - 1);
                }
                stopCostModel.setImage(image);
            }
            imgListNew.add(stopCostModel);
        }
        if (highNew > 0) {
            highCostModel.setAccountId(LorreVexApplication.getUserAccountId());
            highCostModel.setSn(orderSn);
            highCostModel.setCostType("ORDER_COST_TYPE-HIGH_SPEED_COST");
            highCostModel.setCost(highNew + "");
            String image = highStringBuilder.toString();
            if (image.length() > 0) {
                if (image.endsWith(",")) {
                    image = image.substring(0, image.length() - 1);
                }
                highCostModel.setImage(image);
            }
            imgListNew.add(highCostModel);
        }
        if (otherNew > 0) {
            otherCostModel.setAccountId(LorreVexApplication.getUserAccountId());
            otherCostModel.setSn(orderSn);
            otherCostModel.setCostType("ORDER_COST_TYPE-OTHER_COST");
            otherCostModel.setCost(otherNew + "");
            String image = otherStringBuilder.toString();
            if (image.length() > 0) {
                if (image.endsWith(",")) {
                    image = image.substring(0, image.length() - 1);
                }
                otherCostModel.setImage(image);
            }
            imgListNew.add(otherCostModel);
        }

        // Only the new-cost grid is refreshed; the cost models are read when the finish request is
        // sent.
        haveAdapterNew.notifyDataSetChanged();
    }

    @Override
    public void loading(boolean isLoading, String msg) {
        if (isLoading) {
            showPopLoading(msg);
        } else {
            dismissPopLoading();
        }
    }

    /**
     * Reached after a throttled refresh request. A finished order runs the same cleanup as the
     * done message and closes the screen; any other status polls the engineer again with
     * isFirstShowPop false, which only toasts or handles a rejection.
     */
    @Override
    public void getCheckOrderStatusSuccess(String status, boolean messageFresh, boolean isShowLoading) {
        //订单状态为完结页，直接提示订单结束了
        if (status.equals(Constants.ORDER_STATE_PERFECTION)) {
            FileUtil.clearFilesCache("mileage");
            EventBus.getDefault().post(new ClickEvent(ClickEvent.Type.CLOSE_INSERVICE_ORDER, null, ""));


            EventBus.getDefault().post(new ClickEvent(ClickEvent.Type.ORDER_DONE, null, orderSn, 100));

            if (orderWaitingTime != null) {
                orderWaitingTime.dismiss();
            }
            finish();
        } else {
            detailsPresenter.engineerGetDriverStart(orderSn, "end", false);
        }
    }

    @Override
    public void getCheckOrderStatusFailure(int errorCode, String errorMsg, boolean showLoading) {
        ToastUtils.showShort(errorMsg);
    }

    /**
     * With isFirstShowPop true (after a submit) it opens the countdown popup and stores
     * servicePeriod; with false (after a status check) it only toasts. Null data is read as a
     * rejection.
     */
    @Override
    public void engineerGetDriverStartSuccess(DriverStartOrEnd data, boolean isFirstShowPop) {

        if (data != null) {

            if (isFirstShowPop) {

                countDownTime = data.getSecond();
                // A non-positive server countdown falls back to 150, so second 0 becomes 150 while
                // 90 stays 90.
                if (countDownTime <= 0) {
                    countDownTime = 150;
                }

                orderWaitingTime = new CustomPopupOrderWaiting(this, countDownTime, "end");

                new XPopup.Builder(this)
                        .dismissOnTouchOutside(false)
                        .dismissOnBackPressed(false)
                        .asCustom(orderWaitingTime)
                        .show();

                //获取服务时长
                servicePeriod = "" + data.getServicePeriod();
            } else {
                ToastUtils.showShort("请等待工程师结束订单");
            }

        } else {
            //说明驳回了订单
            if (orderWaitingTime != null && orderWaitingTime.isShown()) {
                orderWaitingTime.resetCountDownTime();
                orderWaitingTime.dismiss();
                confirmServicePeriod = "0";
                ToastUtils.showShort("订单被驳回，请与工程师核实订单信息");
            }

        }
    }

    @Override
    public void engineerGetDriverStartFailure(@NonNull String error) {
        ToastUtils.showShort(error);
    }

    /**
     * With the "other" flag the order ends at once; otherwise the engineer is polled with
     * isFirstShowPop true, which opens the wait popup.
     */
    @Override
    public void confirmFinishOrderSuccess() {
        //是否展示等待
        if (isUseTypeOther) {
            ToastUtils.showShort("订单结束");
            finish();
        } else {
            detailsPresenter.engineerGetDriverStart(orderSn, "end", true);
        }
    }

    @Override
    public void confirmFinishOrderFailure(String result) {
        ToastUtils.showShort(result);
    }


    @Override
    public void getOutCarTimeListSuccess(List<OutCarModel> data) {
        // The old list is cleared before the field points at the new data. The adapter is built
        // once on the first reply; later replies go through replaceAll, and initClick runs in both
        // paths.
        outCarTypeModels.clear();
        outCarTypeModels = data;

        if (tagsAdapter == null) {
            tagsAdapter = new OutCarTypeTagAdapter(this.outCarTypeModels, new OutCarTypeTagAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(int position, OutCarModel tag) {
                    // The chosen tag's value is what the end check and the finish request use.
                    outCarType = tag.getValue();
                }
            });
            tagsAdapter.initClick();

            outCarTypeRecycler.setLayoutManager(new GridLayoutManager(this, 4));
            outCarTypeRecycler.setNestedScrollingEnabled(false);
            outCarTypeRecycler.setAdapter(tagsAdapter);
            tagsAdapter.notifyDataSetChanged();
        } else {
            tagsAdapter.replaceAll(this.outCarTypeModels);
            tagsAdapter.initClick();
        }
    }

    @Override
    public void getOutCarTimeListFailure(String error) {
        ToastUtils.showShort(error);
    }

    @Override
    public void getOrderDetailFailure(boolean isLoadMore, String error) {

    }

    @Override
    public void getOrderDetailSuccess(boolean isLoadMore, OrderDetailsModel data) {

    }

    @Override
    protected int getContentView() {
        return R.layout.activity_order_confirm;
    }


    /**
     * Static, so it holds no activity reference; it reads the static objectsImg at construction
     * and again when a tap opens the viewer over all images, starting at the tapped position.
     */
    public static class ImageAdapter extends EasyAdapter<Object> {
        ImageAdapter() {
            super(objectsImg, R.layout.adapter_have_image);

        }

        @Override
        protected void bind(@NonNull ViewHolder holder, @NonNull Object item, int position) {
            ImageView imageView = holder.getView(R.id.image);
            GlideUtils.loadImageViewOriginal(imageView, ((String) item), imageView);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    new XPopup.Builder(holder.itemView.getContext())
                            .asImageViewer(imageView, position, objectsImg, new OnSrcViewUpdateListener() {
                                @Override
                                public void onSrcViewUpdate(@NotNull ImageViewerPopupView popupView, int position) {
                                    // When the viewer pages, its source view becomes the
                                    // RecyclerView child with the same index, so closing animates
                                    // back to that thumbnail.
                                    popupView.updateSrcView((ImageView) ((RecyclerView) holder.itemView.getParent()).getChildAt(position));
                                }
                            }, new ImageXpopLoader())
                            .isShowSaveButton(false)
                            .show();
                }
            });
        }
    }

    /**
     * Type 1 edits the start field and 2 the end field; the field's current text is passed to the
     * popup.
     */
    private void showInPutMileagePop(int type) {
        if (type == 1) {
            new XPopup.Builder(this)
                    .dismissOnTouchOutside(true)
                    .dismissOnBackPressed(true)
                    .autoFocusEditText(true)
                    .autoOpenSoftInput(true)
                    .asCustom(new CustomPopupMileage(this, 1, startMileage.getText().toString()))
                    .show();
        } else {
            new XPopup.Builder(this)
                    .dismissOnTouchOutside(true)
                    .dismissOnBackPressed(true)
                    .autoFocusEditText(true)
                    .autoOpenSoftInput(true)
                    .asCustom(new CustomPopupMileage(this, 2, endMileage.getText().toString()))
                    .show();
        }
    }

    @Override
    public void onDestroy() {
        // Resets the popup countdown before teardown, so it is reset even when the screen closes
        // while waiting.
        if (orderWaitingTime != null) {
            orderWaitingTime.resetCountDownTime();
        }
        super.onDestroy();
    }
}
