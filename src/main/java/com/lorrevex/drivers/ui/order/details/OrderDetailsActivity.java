/*
 * Shows one order's details: it reads the order number from the launching intent, asks an
 * OrderDetailsPresenter for the order, and fills the screen when the presenter calls back with
 * success or failure. The order status decides which sections become visible. Waiting, allocating
 * and audit orders get the address and booking-time panel. In-service and ORDER_STATE_PERFECTION
 * orders get the time, trip and cost panels, and only the latter also shows end mileage and the
 * end photo. Pull-to-refresh repeats the request with isRefresh set so the callbacks know to stop
 * the spinner. Cost receipt URLs live in the static objectsImg list, which both the grid adapter
 * and the full-screen viewer read.
 */
package com.lorrevex.drivers.ui.order.details;

import android.annotation.SuppressLint;
import android.support.annotation.NonNull;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lorrevex.drivers.R;
import com.lorrevex.drivers.base.BaseActivity;
import com.lorrevex.drivers.constant.Constants;
import com.lorrevex.drivers.model.DriverStartOrEnd;
import com.lorrevex.drivers.model.OrderCostModel;
import com.lorrevex.drivers.model.OrderDetailsModel;
import com.lorrevex.drivers.model.OrderWayPointsModel;
import com.lorrevex.drivers.ui.order.adapter.AddedPointsAdapter;
import com.lorrevex.drivers.ui.works.adapter.ImageXpopLoader;
import com.lorrevex.drivers.utils.GlideUtils;
import com.lorrevex.drivers.widget.CircleImageView;
import com.lorrevex.drivers.widget.xpopup.ImageViewLoader;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.lxj.easyadapter.EasyAdapter;
import com.lxj.easyadapter.ViewHolder;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.ImageViewerPopupView;
import com.lxj.xpopup.interfaces.OnSrcViewUpdateListener;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * 订单详情页面
 */
public class OrderDetailsActivity extends BaseActivity implements OrderDetailsContract.View, View.OnClickListener {

    /**
     * Each view below is injected by ButterKnife from activity_order_details by its id, so it
     * stays null until binding has run.
     */
    @BindView(R.id.layout_order_details_top)
    LinearLayout orderDetailsTopLayout;
    @BindView(R.id.swipeRefresh)
    SwipeRefreshLayout mRefresh;
    @BindView(R.id.order_details_order)
    TextView orderDetailsSn;
    @BindView(R.id.order_details_user_img)
    CircleImageView orderDetailsAvatar;
    @BindView(R.id.order_details_user_name)
    TextView orderDetailsUserName;
    @BindView(R.id.order_details_user_level)
    TextView orderDetailsUserLevel;
    @BindView(R.id.order_details_company)
    TextView orderDetailsCompany;
    @BindView(R.id.order_details_work_type)
    TextView orderDetailsWorkType;
    @BindView(R.id.order_details_work_project)
    TextView orderDetailsWorkProject;
    @BindView(R.id.layout_order_details_waiting)
    LinearLayout orderDetailsLayoutWaiting;
    @BindView(R.id.order_details_waiting_upCar_address)
    TextView orderDetailsWaitingUpCarAddress;
    @BindView(R.id.order_details_waiting_downCar_address)
    TextView orderDetailsWaitingDownCarAddress;
    @BindView(R.id.order_details_waiting_use_time)
    TextView orderDetailsWaitingUseTime;
    @BindView(R.id.order_details_waiting_way_points)
    RecyclerView orderDetailsWaitingRecycler;
    @BindView(R.id.layout_order_details_time)
    LinearLayout orderDetailsLayoutTime;
    @BindView(R.id.order_details_time_start_time)
    TextView orderDetailsTimeStart;
    @BindView(R.id.order_details_time_end_time)
    TextView orderDetailsTimeEnd;
    @BindView(R.id.order_details_time_end_time_layout)
    LinearLayout orderDetailsTimeEndLayout;
    @BindView(R.id.order_details_time_use_time)
    TextView orderDetailsTimeUse;
    @BindView(R.id.order_details_time_long_time)
    TextView orderDetailsTimeLong;
    @BindView(R.id.layout_order_details_info)
    LinearLayout orderDetailsLayoutInfo;
    @BindView(R.id.details_info_downCar_address)
    TextView orderDetailsInfoDownCarAddress;
    @BindView(R.id.details_info_upCar_address)
    TextView orderDetailsInfoUpCarAddress;
    @BindView(R.id.details_info_startMileage)
    TextView orderDetailsInfoStartMileage;
    @BindView(R.id.details_info_endMileage)
    TextView orderDetailsInfoEndMileage;
    @BindView(R.id.details_info_endMileage_layout)
    LinearLayout orderDetailsInfoEndMileageLayout;
    @BindView(R.id.details_info_total_mileage)
    TextView orderDetailsInfoTotalMileage;
    @BindView(R.id.details_info_total_mileage_layout)
    LinearLayout orderDetailsInfoTotalLayout;
    @BindView(R.id.order_details_start_img)
    ImageView orderDetailsStartImg;
    @BindView(R.id.order_details_end_img)
    ImageView orderDetailsEndImg;
    @BindView(R.id.details_info_way_points)
    RecyclerView orderDetailsInfoRecycler;
    @BindView(R.id.layout_order_details_cost)
    LinearLayout orderDetailsCostLayout;
    @BindView(R.id.order_details_cost_total)
    TextView orderDetailsCostTotal;
    @BindView(R.id.order_details_cost_high)
    TextView orderDetailsCostHigh;
    @BindView(R.id.order_details_cost_stop)
    TextView orderDetailsCostStop;
    @BindView(R.id.order_details_cost_other)
    TextView orderDetailsCostOther;
    @BindView(R.id.order_details_recycler_img)
    RecyclerView orderDetailsHaveRecycler;
    @BindView(R.id.order_details_recycler_img_no_data)
    TextView orderDetailCostNoData;

    //添加的经停点recycler appter
    private AddedPointsAdapter addedPointsAdapter;
    /**
     * Only assigned in initData, and only once sn is non-empty, so it stays null for a bad order
     * number; the refresh listener checks for that.
     */
    private OrderDetailsContract.Presenter presenter;

    private List<OrderWayPointsModel> addedPointsModels = new ArrayList<>();

    /**
     * The last order loaded. getOrderDetailSuccess sets it before calling any init helper, and
     * onClick relies on a successful load having set it.
     */
    private OrderDetailsModel model;

    /**
     * Order number from the intent extra "sn"; it is sent with every detail request, both the
     * first load and each refresh.
     */
    private String sn;

    /**
     * Static so the static ImageAdapter and its viewer callback can reach it without an activity
     * reference; it holds the receipt image URLs shown in the cost grid.
     */
    public static ArrayList<Object> objectsImg = new ArrayList<>();

    @Override
    protected int getContentView() {
        return R.layout.activity_order_details;
    }

    @Override
    protected void init() {
        super.init();
        // An absent extra leaves sn null, which initData's StringUtils.isEmpty check treats the
        // same as an empty string.
        sn = getIntent().getStringExtra("sn");
    }

    @Override
    protected void initView() {
        initTitle(R.mipmap.ic_back, "订单详情");
        mRefresh.setColorSchemeResources(R.color.blue_900,
                R.color.red_900,
                R.color.green_900);
        // The list is replaced before the adapter is built on the next line, so the adapter is
        // handed this new instance; later updates then change it in place instead of reassigning
        // it.
        objectsImg = new ArrayList<>();

        ImageAdapter adapter = new ImageAdapter();
        // Four images per row; nested scrolling is turned off so the grid does not handle scroll
        // gestures itself.
        orderDetailsHaveRecycler.setLayoutManager(new GridLayoutManager(this, 4));
        orderDetailsHaveRecycler.setNestedScrollingEnabled(false);
        orderDetailsHaveRecycler.setAdapter(adapter);
    }

    /**
     * Grid adapter over objectsImg. Each cell shows one receipt image, and tapping it opens a
     * swipeable viewer over the whole list, starting at that cell.
     */
    public static class ImageAdapter extends EasyAdapter<Object> {

        public ImageAdapter() {
            super(objectsImg, R.layout.adapter_have_image);
        }

        @Override
        protected void bind(@NonNull final ViewHolder holder, @NonNull Object item, final int position) {
            final ImageView imageView = holder.getView(R.id.image);
            // The cast requires every item in objectsImg to be a URL String, which
            // initInServiceInfo keeps by only adding the cost image list.
            GlideUtils.loadImage(holder.itemView.getContext(), (String) item, imageView);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The viewer gets the whole objectsImg list plus the tapped position, so
                    // swiping moves through all receipt images.
                    new XPopup.Builder(holder.itemView.getContext())
                            .asImageViewer(imageView, position, objectsImg,
                                    new OnSrcViewUpdateListener() {
                                        @Override
                                        public void onSrcViewUpdate(@NotNull ImageViewerPopupView imageViewer, int position) {
                                            // When the viewer changes page, it needs the grid cell
                                            // for that page to animate back to. This takes the
                                            // RecyclerView child at the same index, which requires
                                            // each item's root view to be an ImageView for the
                                            // cast to succeed.
                                            RecyclerView rv = (RecyclerView) holder.itemView.getParent();
                                            ImageView imageView1 = (ImageView) rv.getChildAt(position);
                                            imageViewer.updateSrcView(imageView1);
                                        }
                                    }, new ImageXpopLoader())
                            .isShowSaveButton(false)
                            .show();
                }
            });
        }
    }

    @Override
    protected void initListener() {
        orderDetailsInfoRecycler.setNestedScrollingEnabled(false);
        orderDetailsInfoRecycler.setLayoutManager(new LinearLayoutManager(this));
        addedPointsAdapter = new AddedPointsAdapter();
        orderDetailsInfoRecycler.setAdapter(addedPointsAdapter);
        mRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // With no presenter (empty order number), a pull only stops the spinner, since no
                // request would ever end it.
                if (presenter == null) {
                    mRefresh.setRefreshing(false);
                    return;
                }
                presenter.getOrderDetail(true, sn);
            }
        });
        // The user must pull 300 pixels before a refresh starts.
        mRefresh.setDistanceToTriggerSync(300);
    }

    @Override
    protected void initData() {
        // Without an order number no presenter is created and no request is sent; the screen keeps
        // its layout defaults.
        if (StringUtils.isEmpty(sn)) {
            ToastUtils.showShort("订单编号错误");
            return;
        }
        presenter = new OrderDetailsPresenter(this);
        presenter.getOrderDetail(false, sn);
    }

    /**
     * 订单信息
     */
    private void initTopInfo() {
        orderDetailsTopLayout.setVisibility(View.VISIBLE);
        orderDetailsSn.setText(model.getSn());
        GlideUtils.avatar(this, model.getAvatar(), orderDetailsAvatar);
        orderDetailsUserName.setText(model.getPassengerName());
        orderDetailsUserLevel.setText("工程师、项目经理");
        orderDetailsCompany.setText(model.getCompanyName());
        orderDetailsWorkType.setText(model.getWorkTypeName());
        orderDetailsWorkProject.setText(model.getProjectName());
    }

    /**
     * 待服务订单信息
     */
    private void initWaitingInfo() {
        orderDetailsWaitingUseTime.setText(model.getUseCarTime());
        orderDetailsWaitingUpCarAddress.setText(model.getUpAddress());
        orderDetailsWaitingDownCarAddress.setText(model.getDownAddress());
    }

    /**
     * 服务中订单信息
     *
     * @param done true结束
     */
    private void initInServiceInfo(boolean done) {
        orderDetailsTimeUse.setText(model.getUseCarTime());
        orderDetailsTimeStart.setText(model.getStartTime());
        orderDetailsInfoUpCarAddress.setText(model.getUpAddress());
        orderDetailsInfoDownCarAddress.setText(model.getDownAddress());
        orderDetailsInfoStartMileage.setText(model.getStartOrderMile());
        // The start photo is skipped when its URL is empty, leaving the ImageView as it is.
        if (!StringUtils.isEmpty(model.getStartOrderImage())) {
            GlideUtils.loadImage(this, model.getStartOrderImage(), orderDetailsStartImg);
        }
        // done is true only for ORDER_STATE_PERFECTION, where the end mileage and end photo exist.
        // For in-service orders, the else branch hides the end time, total, end mileage and end
        // photo views.
        if (done) {
            orderDetailsTimeLong.setText("用时");
            orderDetailsInfoTotalMileage.setText("里程");
            orderDetailsInfoEndMileage.setText(model.getEndOrderMile());
            GlideUtils.loadImage(this, model.getEndOrderImage(), orderDetailsEndImg);
        } else {
            orderDetailsTimeEndLayout.setVisibility(View.GONE);
            orderDetailsInfoTotalLayout.setVisibility(View.GONE);
            orderDetailsInfoEndMileageLayout.setVisibility(View.GONE);
            orderDetailsEndImg.setVisibility(View.GONE);

        }
        List<OrderWayPointsModel> m = model.getOrderPassPoints();
        // A null or empty pass-point list leaves the adapter untouched, so points from an earlier
        // load stay on screen.
        if (m != null && m.size() > 0) {
            addedPointsModels = new ArrayList<>();
            addedPointsModels.clear();
            addedPointsModels = m;
            addedPointsAdapter.replaceAll(addedPointsModels);
        }

        OrderCostModel cost = model.getOrderCostImageVo();
        // A missing cost object or a null image list shows the no-data label. A non-null but empty
        // list hides the label and leaves the grid with no cells, because the list is cleared just
        // below.
        if (cost != null && cost.getOrderCostImageList() != null) {
            orderDetailCostNoData.setVisibility(View.GONE);
            List<String> list = cost.getOrderCostImageList();
            objectsImg.clear();
            if (list != null && list.size() > 0) {
                // This replaces the contents of the shared list in place, so each successful load,
                // refresh included, shows each URL once.
                objectsImg.addAll(list);
            }
            // The adapter already holds objectsImg, so only a redraw is needed after its contents
            // change.
            orderDetailsHaveRecycler.getAdapter().notifyDataSetChanged();
        } else {
            orderDetailCostNoData.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 费用信息
     */
    @SuppressLint("SetTextI18n")
    private void initDoneInfo() {
        OrderCostModel cost = model.getOrderCostImageVo();
        // With no cost object the four cost fields keep their previous text. Otherwise each value
        // is shown with "/元" appended, for example 35 becomes "35/元".
        if (cost != null) {
            orderDetailsCostTotal.setText(cost.getTotalCost() + "/元");
            orderDetailsCostHigh.setText(cost.getHighSpeedCost() + "/元");
            orderDetailsCostStop.setText(cost.getStoppingCost() + "/元");
            orderDetailsCostOther.setText(cost.getOtherCost() + "/元");
        }
    }

    @Override
    @OnClick({R.id.order_details_end_img, R.id.order_details_start_img})
    public void onClick(View v) {
        // ButterKnife routes taps on the start and end photos here. Each one opens a single-image
        // viewer on the matching URL from model.
        switch (v.getId()) {
            case R.id.order_details_end_img:
                new XPopup.Builder(this)
                        .asImageViewer(orderDetailsEndImg, model.getEndOrderImage(),
                                false, -1, -1, 50, false,
                                new ImageViewLoader())
                        .show();
                break;
            case R.id.order_details_start_img:
                new XPopup.Builder(this)
                        .asImageViewer(orderDetailsStartImg, model.getStartOrderImage(),
                                false, -1, -1, 50, false,
                                new ImageViewLoader())
                        .show();
                break;
        }
    }

    @Override
    public void loading(boolean isPop, String message) {
        // true shows the popup loader with the message; false dismisses it. The presenter decides
        // when to call each one.
        if (isPop) {
            showPopLoading(message);
        } else {
            dismissPopLoading();
        }
    }

    @Override
    public void getOrderDetailSuccess(boolean isRefresh, OrderDetailsModel model) {
        // Only refresh requests started the spinner, so only they stop it; the first load uses the
        // popup loader instead.
        if (isRefresh) {
            mRefresh.setRefreshing(false);
        }
        this.model = model;
        initTopInfo();
        // Statuses that match none of these branches show only the top order card.
        if (this.model.getOrderStatus().equals(Constants.ORDER_STATE_PENDING_AUDIT)
                || this.model.getOrderStatus().equals(Constants.ORDER_STATE_PENDING_SERVICE)
                || this.model.getOrderStatus().equals(Constants.ORDER_STATE_ALLOCATING)) {
            //待服务、待分配、待审核
            orderDetailsLayoutWaiting.setVisibility(View.VISIBLE);
            initWaitingInfo();
        } else if (this.model.getOrderStatus().equals(Constants.ORDER_STATE_IN_SERVICE)) {
            //已开始
            orderDetailsLayoutTime.setVisibility(View.VISIBLE);
            orderDetailsLayoutInfo.setVisibility(View.VISIBLE);
            orderDetailsCostLayout.setVisibility(View.VISIBLE);
            // The in-service branch passes false so the end-of-trip views are hidden, then fills
            // the cost panel the same way as the finished case.
            initInServiceInfo(false);
            initDoneInfo();
        } else if (this.model.getOrderStatus().equals(Constants.ORDER_STATE_PERFECTION)) {
            //待完善
            orderDetailsLayoutTime.setVisibility(View.VISIBLE);
            orderDetailsLayoutInfo.setVisibility(View.VISIBLE);
            orderDetailsCostLayout.setVisibility(View.VISIBLE);
            // ORDER_STATE_PERFECTION orders pass true so end mileage and the end photo are filled
            // in along with the cost panel.
            initInServiceInfo(true);
            initDoneInfo();
        }
    }

    @Override
    public void getOrderDetailFailure(boolean isRefresh, String errMsg) {
        if (isRefresh) {
            mRefresh.setRefreshing(false);
        }
        // Prefixing "" turns a null message into the text "null", so the toast always receives a
        // String.
        ToastUtils.showShort("" + errMsg);
    }

    @Override
    public void getCheckOrderStatusSuccess(String orderSn, boolean isFinalize, boolean isRefresh) {

    }

    @Override
    public void getCheckOrderStatusFailure(int statusCode, String errMsg, boolean isRefresh) {

    }

    @Override
    public void engineerGetDriverStartSuccess(DriverStartOrEnd driverStart, boolean isStart) {

    }

    @Override
    public void engineerGetDriverStartFailure(@NonNull String errMsg) {

    }
}
