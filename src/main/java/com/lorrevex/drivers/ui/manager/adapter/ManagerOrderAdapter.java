/*
 * Draws order records as rows in a RecyclerView for the dispatcher side. Callers load data through
 * replaceAll or addAll. RecyclerView creates HotViewHolder rows from one layout and binds each row
 * by position through setData. getLastId gives the caller the order number of the final row. Two
 * buttons in each row post ClickEvents on the default EventBus with phone numbers taken from the
 * holder's last bound record, so the subscribing screen carries out the action.
 */
package com.lorrevex.drivers.ui.manager.adapter;

import android.annotation.SuppressLint;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lorrevex.drivers.R;
import com.lorrevex.drivers.constant.Constants;
import com.lorrevex.drivers.event.ClickEvent;
import com.lorrevex.drivers.model.OrderListModel;
import com.blankj.utilcode.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.jetbrains.annotations.NotNull;

/**
 * 调度端的订单列表
 */

public class ManagerOrderAdapter extends RecyclerView.Adapter<ManagerOrderAdapter.BaseViewHolder> {

    /**
     * The adapter owns this list. The methods below copy elements into it and never keep the
     * caller's list itself.
     */
    private List<OrderListModel> dataList = new ArrayList<>();


    /**
     * Clears all rows, then refills them. A null or empty argument leaves the list empty.
     * notifyDataSetChanged runs in both cases, so every row is redrawn.
     */
    public void replaceAll(@Nullable List<OrderListModel> newDataList) {
        dataList.clear();
        if (newDataList != null && newDataList.size() > 0) {
            dataList.addAll(newDataList);
        }
        notifyDataSetChanged();
    }

    /**
     * Appends a page of orders and announces only the new range. With 0 rows held and 20 new ones,
     * rows 0 to 19 are reported as inserted. Null or empty input changes nothing and sends no
     * notice.
     */
    public void addAll(@Nullable List<OrderListModel> newDataList) {
        if (newDataList != null && newDataList.size() > 0) {
            int prevSize = dataList.size();
            dataList.addAll(newDataList);
            notifyItemRangeInserted(prevSize, newDataList.size());
        }
    }

    /**
     * Reads the sn of the last row, which after addAll is the final item of the latest page. An
     * empty list returns an empty string instead of calling get(-1), which would throw.
     */
    public String getLastId() {
        return dataList.size() > 0 ? dataList.get(dataList.size() - 1).getSn() : "";
    }


    @NotNull
    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every row uses this single layout. attachToRoot is false because RecyclerView attaches
        // the row itself.
        return new HotViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_manager_order_list, parent, false));
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        // The position must fall inside dataList. This holds as long as all changes go through the
        // notifying methods above.
        holder.setData(dataList.get(position), position);
    }


    @Override
    public int getItemCount() {
        return dataList == null ? 0 : dataList.size();
    }

    /**
     * Base holder with an empty setData. The order row holder overrides it.
     */
    class BaseViewHolder extends RecyclerView.ViewHolder {


        BaseViewHolder(View itemView) {
            super(itemView);
        }

        public void setData(Object data, int position) {

        }
    }

    private class HotViewHolder extends BaseViewHolder {

        private TextView tvSn;
        private TextView tvStatue;
        private TextView tvProName;
        private TextView tvTypeOne;
        private TextView tvPassengerName;
        private TextView tvCompanyName;
        private TextView tvUseCarTime;
        private TextView tvMark;
        private TextView tvStartAddress;
        private TextView tvEndAddress;

        /**
         * Record last bound by setData. Both click listeners read it when clicked, so the numbers
         * they send belong to the order this recycled holder currently shows.
         */
        private OrderListModel model;


        HotViewHolder(View itemView) {
            super(itemView);
            tvSn = itemView.findViewById(R.id.tvSn);
            tvStatue = itemView.findViewById(R.id.tvStatue);
            tvProName = itemView.findViewById(R.id.tvProName);
            tvTypeOne = itemView.findViewById(R.id.tvTypeOne);
            tvPassengerName = itemView.findViewById(R.id.tvPassengerName);
            tvCompanyName = itemView.findViewById(R.id.tvCompanyName);
            tvUseCarTime = itemView.findViewById(R.id.tvUseCarTime);
            tvMark = itemView.findViewById(R.id.tvMark);
            tvStartAddress = itemView.findViewById(R.id.tvStartAddress);
            tvEndAddress = itemView.findViewById(R.id.tvEndAddress);

            // The view with id tvOrderCancel posts the driver's mobile number under the
            // MANAGER_ORDER_CALL_PHONE type, with an extra argument of 1. What happens next is up
            // to the subscriber.
            itemView.findViewById(R.id.tvOrderCancel).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    EventBus.getDefault().post(new ClickEvent(ClickEvent.Type.MANAGER_ORDER_CALL_PHONE, null, model.getDriverMobileNum(), 1));
                }
            });

            // Posts the passenger's mobile together with the order's sn, so the subscriber
            // receives both values in one event.
            itemView.findViewById(R.id.tvCheckOrder).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //乘车人
                    EventBus.getDefault().post(new ClickEvent(ClickEvent.Type.MANAGER_ORDER_CALL_ENGINEER_PHONE, null, model.getPassengerMobile(), model.getSn()));
                }
            });


        }

        @SuppressLint("SetTextI18n")
        @Override
        public void setData(Object data, int position) {
            // Data that is not an OrderListModel is ignored, and the views keep their previous
            // content.
            if (data instanceof OrderListModel) {
                model = (OrderListModel) data;
                tvSn.setText(model.getSn());
                tvProName.setText(model.getProjectName());
                tvTypeOne.setText(model.getWorkTypeName());
                tvPassengerName.setText(model.getPassengerName());
                tvUseCarTime.setText(model.getUseCarTime());

                // An empty remark is cleared as well as hidden, so a recycled holder never keeps
                // the previous order's remark.
                if (StringUtils.isEmpty(model.getAddOrderRemark())) {
                    tvMark.setText("");
                    tvMark.setVisibility(View.GONE);
                } else {
                    tvMark.setText(model.getAddOrderRemark());
                    tvMark.setVisibility(View.VISIBLE);
                }

                tvCompanyName.setText(model.getCompanyName());
                tvStartAddress.setText(model.getProjectUpAddress());
                tvEndAddress.setText(model.getProjectDownAddress());

                // getOrderStatus must not be null here because equals is called on it. Only the
                // four listed statuses show a badge; any other status clears it.
                if (model.getOrderStatus().equals(Constants.ORDER_STATE_ALLOCATING)) {
                    // Allocating shows red, pending audit and pending service show blue, and in
                    // service shows yellow. Each branch sets the background, text colour and label
                    // together.
                    tvStatue.setBackgroundResource(R.drawable.bg_red_bk);
                    tvStatue.setTextColor(itemView.getContext().getResources().getColor(R.color.red_500));
                    tvStatue.setText("分配中");
                } else if (model.getOrderStatus().equals(Constants.ORDER_STATE_PENDING_AUDIT)) {
                    tvStatue.setBackgroundResource(R.drawable.bg_blue_bk);
                    tvStatue.setTextColor(itemView.getContext().getResources().getColor(R.color.blue_500));
                    tvStatue.setText("待审核");
                } else if (model.getOrderStatus().equals(Constants.ORDER_STATE_PENDING_SERVICE)) {
                    tvStatue.setBackgroundResource(R.drawable.bg_blue_bk);
                    tvStatue.setTextColor(itemView.getContext().getResources().getColor(R.color.blue_500));
                    tvStatue.setText("待服务");
                } else if (model.getOrderStatus().equals(Constants.ORDER_STATE_IN_SERVICE)) {
                    tvStatue.setBackgroundResource(R.drawable.bg_yellow_bk);
                    tvStatue.setTextColor(itemView.getContext().getResources().getColor(R.color.main_yellow_color));
                    tvStatue.setText("服务中");
                } else {
                    // A resource id of 0 removes the background. The empty text clears any label
                    // left by an earlier order bound to this recycled holder.
                    tvStatue.setBackgroundResource(0);
                    tvStatue.setText("");
                }

            }
        }
    }

}
