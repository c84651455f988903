/*
 * Shows a centred popup announcing an order, filled from the OrderListModel passed to the
 * three-argument constructor. onCreate binds the views and shows either the close button or a
 * spacer, depending on showCloaseBtn. It chooses a headline from the order status and copies the
 * model's fields into the text views and avatar. The detail button dismisses and calls gotoOrder,
 * which uses RouteManager to open a screen chosen by status. The unClickButton flag lets that
 * routing happen at most once per instance, and the close button clears it. onCreate reads model
 * and its status without checks, so both must be set before the popup is shown.
 */
package com.lorrevex.drivers.widget.xpopup;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorrevex.drivers.LorreVexApplication;
import com.lorrevex.drivers.R;
import com.lorrevex.drivers.constant.Constants;
import com.lorrevex.drivers.manager.RouteManager;
import com.lorrevex.drivers.model.OrderListModel;
import com.lorrevex.drivers.utils.GlideUtils;
import com.lorrevex.drivers.widget.CircleImageView;
import com.blankj.utilcode.util.ToastUtils;
import com.lxj.xpopup.core.CenterPopupView;

/**
 * 新订单弹框
 */
public class CustomPopupNewOrder extends CenterPopupView {


    Context context;


    /**
     * Leaves context and model unset and showCloaseBtn at its default of true.
     */
    public CustomPopupNewOrder(@NonNull Context context) {
        super(context);
    }

    public CustomPopupNewOrder(@NonNull Context context, OrderListModel model, boolean showCloaseBtn) {
        super(context);
        this.context = context;
        this.model = model;
        this.showCloaseBtn = showCloaseBtn;
    }


    @Override
    protected void onCreate() {
        super.onCreate();

        haveOrderLayout = findViewById(R.id.fragment_have_order);
        haveOrderTitle = findViewById(R.id.have_order_top_title);
        haveOrderClose = findViewById(R.id.have_order_close);
        tvOrderSn = findViewById(R.id.order_details_order);
        orderHeadAvatar = findViewById(R.id.order_details_user_img);
        orderUserName = findViewById(R.id.order_details_user_name);
        orderUserLevel = findViewById(R.id.order_details_user_level);
        orderProjectName = findViewById(R.id.order_details_project_name);
        orderCompany = findViewById(R.id.order_details_company);
        orderUseTime = findViewById(R.id.order_details_use_time);
        orderWorkType = findViewById(R.id.order_details_work_type);
        orderUpAddress = findViewById(R.id.order_details_up_address);
        orderDownAddress = findViewById(R.id.order_details_down_address);
        tvOrderClose = findViewById(R.id.tvOrderClose);
        tvOrderDetail = findViewById(R.id.tvOrderDetail);
        tvSpace = findViewById(R.id.tvSpace);

        // Exactly one of the close button and the spacer is visible: true shows the close button,
        // false shows the spacer.
        if (showCloaseBtn){
            tvSpace.setVisibility(View.GONE);
            tvOrderClose.setVisibility(View.VISIBLE);
        }else {
            tvSpace.setVisibility(View.VISIBLE);
            tvOrderClose.setVisibility(View.GONE);
        }

        //赋值
        orderSn = model.getSn();
        orderStatus = model.getOrderStatus();
        // The status is compared with equals on orderStatus, so a null status throws here. Any
        // status other than the three constants leaves the headline at the layout's own text.
        if (orderStatus.equals(Constants.ORDER_STATE_IN_SERVICE)) {
            haveOrderTitle.setText("您有服务中的订单");
        } else if (orderStatus.equals(Constants.ORDER_STATE_PENDING_AUDIT)) {
            haveOrderTitle.setText("您有出车订单了");
        } else if (orderStatus.equals(Constants.ORDER_STATE_PENDING_SERVICE)) {
            haveOrderTitle.setText("您有出车订单了");
        }
        tvOrderSn.setText(orderSn);
        GlideUtils.avatar(context, model.getAvatar(), orderHeadAvatar);
        orderUserName.setText(model.getPassengerName());
        orderUserLevel.setText("工程师");
        orderProjectName.setText(model.getProjectName());
        orderCompany.setText(model.getCompanyName());
        orderUseTime.setText(model.getUseCarTime());
        orderWorkType.setText(model.getWorkTypeName());
        orderUpAddress.setText(model.getProjectUpAddress());
        orderDownAddress.setText(model.getProjectDownAddress());

        tvOrderClose.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                // The flag is cleared after dismissing, so a later gotoOrder call on this instance
                // does nothing.
                unClickButton = false;
            }
        });

        tvOrderDetail.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                // The popup is dismissed before the order screen is started.
                gotoOrder();
            }
        });

    }


    RelativeLayout haveOrderLayout;
    TextView haveOrderTitle;
    ImageView haveOrderClose;

    TextView tvOrderSn;
    CircleImageView orderHeadAvatar;
    TextView orderUserName;
    TextView orderUserLevel;
    TextView orderProjectName;
    TextView orderCompany;
    TextView orderUseTime;
    TextView orderWorkType;
    TextView orderUpAddress;
    TextView orderDownAddress;
    TextView tvOrderClose;
    TextView tvOrderDetail;
    View tvSpace;

    OrderListModel model;
    String orderSn;
    String orderStatus;


    /**
     * The flag is checked and cleared before routing, so repeated calls such as a double tap open
     * only one screen. Pending audit and pending service both lead to the waiting-order screen. An
     * unknown status shows a toast and still uses up the flag.
     */
    public void gotoOrder() {
        if (unClickButton) {
            unClickButton = false;
            if (orderStatus.equals(Constants.ORDER_STATE_IN_SERVICE)) {
                RouteManager.getInstance().toServiceOrder(context, orderSn);
            } else if (orderStatus.equals(Constants.ORDER_STATE_PENDING_AUDIT)) {
                RouteManager.getInstance().toWaitingOrder(context, orderSn);
            } else if (orderStatus.equals(Constants.ORDER_STATE_PENDING_SERVICE)) {
                RouteManager.getInstance().toWaitingOrder(context, orderSn);
            } else {
                ToastUtils.showShort("订单状态错误");
            }
        }

    }

    /**
     * 按钮尚未点击过
     */

    private boolean unClickButton = true;
    /**
     * Defaults to true and is overwritten by the three-argument constructor.
     */
    boolean showCloaseBtn = true;

    @Override
    protected int getMaxWidth() {
        // The width is capped at 90% of the screen width and truncated; for example, 1080 gives
        // 972.
        return (int) (LorreVexApplication.screenWidth * 0.9);
    }

    /**
     * Returns this so the call can be chained after construction.
     */
    public CustomPopupNewOrder bindLayout(int bindLayoutId) {
        this.bindLayoutId = bindLayoutId;
        return this;
    }

    @Override
    protected int getImplLayoutId() {
        // Zero means no layout was bound, so the default dialog_order_new layout is used.
        return bindLayoutId != 0 ? bindLayoutId : R.layout.dialog_order_new;
    }


}
