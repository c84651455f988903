/*
 * Lists orders waiting for assignment, one card per order. replaceAll or addAll fill the rows, and
 * each holder binds an order's number, project, work type, passenger, company, use time, remark
 * and addresses. Two buttons act on the bound order: one posts a ClickEvent carrying the row view
 * and the order to the EventBus, and the other opens the driver-assignment screen through
 * RouteManager.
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
import com.lorrevex.drivers.event.ClickEvent;
import com.lorrevex.drivers.manager.RouteManager;
import com.lorrevex.drivers.model.OrderListModel;
import com.blankj.utilcode.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.jetbrains.annotations.NotNull;

/**
 * 指派订单list
 */
public class AssignOrderListAdapter extends RecyclerView.Adapter<AssignOrderListAdapter.BaseViewHolder> {
    /**
     * Rows in display order; onBindViewHolder reads them by position.
     */
    private List<OrderListModel> dataList = new ArrayList<>();

    /**
     * A null or empty list clears the adapter; the full refresh redraws every row.
     */
    public void replaceAll(@Nullable List<OrderListModel> list) {
        dataList.clear();
        if (list != null && list.size() > 0) {
            dataList.addAll(list);
        }
        notifyDataSetChanged();
    }

    /**
     * Only the appended range is announced, so rows already shown are not rebound.
     */
    public void addAll(@Nullable List<OrderListModel> list) {
        if (list != null && list.size() > 0) {
            int sizeOld = dataList.size();
            dataList.addAll(list);
            notifyItemRangeInserted(sizeOld, list.size());
        }
    }

    @NotNull
    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false; the RecyclerView attaches the row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_assign_order_list, parent, false);
        return new HotViewHolder(view);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        holder.setData(dataList.get(position), position);
    }

    @Override
    public int getItemCount() {
        return dataList == null ? 0 : dataList.size();
    }

    /**
     * A base holder with an empty setData, so onBindViewHolder can call it on any holder.
     */
    class BaseViewHolder extends RecyclerView.ViewHolder {
        BaseViewHolder(View itemView) {
            super(itemView);
        }

        public void setData(Object object, int position) {
        }
    }

    private class HotViewHolder extends BaseViewHolder {
        private TextView tvSn;
        private TextView tvProName;
        private TextView tvTypeOne;
        private TextView tvPassengerName;
        private TextView tvCompanyName;
        private TextView tvUseCarTime;
        private TextView tvMark;
        private TextView tvStartAddress;
        private TextView tvEndAddress;
        /**
         * Set on each bind; both click handlers use it, so a recycled holder acts on its current
         * order.
         */
        private OrderListModel model;

        HotViewHolder(View itemView) {
            super(itemView);
            tvSn = itemView.findViewById(R.id.tvSn);
            tvProName = itemView.findViewById(R.id.tvProName);
            tvTypeOne = itemView.findViewById(R.id.tvTypeOne);
            tvPassengerName = itemView.findViewById(R.id.tvPassengerName);
            tvCompanyName = itemView.findViewById(R.id.tvCompanyName);
            tvUseCarTime = itemView.findViewById(R.id.tvUseCarTime);
            tvMark = itemView.findViewById(R.id.tvMark);
            tvStartAddress = itemView.findViewById(R.id.tvStartAddress);
            tvEndAddress = itemView.findViewById(R.id.tvEndAddress);

            // 无法指派
            itemView.findViewById(R.id.tvOrderCancel).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The row view is passed along with the order, so the subscriber can anchor
                    // its response to this row.
                    EventBus.getDefault().post(new ClickEvent(ClickEvent.Type.MANAGER_ASSIGN_ORDER_UN_ASSIGN, itemView, model));
                }
            });

            // 去指派司机
            itemView.findViewById(R.id.tvCheckOrder).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Passes the bound order to the assignment screen, the one whose driver list
                    // AssignDriverAdapter shows.
                    RouteManager.getInstance().toAssignDriver(itemView.getContext(), model);
                }
            });
        }

        @SuppressLint("SetTextI18n")
        @Override
        public void setData(Object object, int position) {
            if (object instanceof OrderListModel) {
                model = (OrderListModel) object;
                tvSn.setText(model.getSn());
                tvProName.setText(model.getProjectName());
                tvTypeOne.setText(model.getWorkTypeName());
                tvPassengerName.setText(model.getPassengerName());
                tvUseCarTime.setText(model.getUseCarTime());
                // An empty remark clears the text and collapses the view with GONE, so no blank
                // line is left on the card.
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
            }
        }
    }
}
