/*
 * Shows a list of OrderWayPointsModel entries in a RecyclerView, with every row inflated from one
 * layout and bound by HotViewHolder. The adapter owns its list. replaceAll swaps the whole content
 * and redraws every row, and null or empty input leaves the list empty. addAll appends rows and
 * reports only the inserted range, and it does nothing for null or empty input.
 */
package com.lorrevex.drivers.ui.order.adapter;

import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorrevex.drivers.R;
import com.lorrevex.drivers.model.OrderWayPointsModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 已添加途经点列表
 */
public class AddedPointsAdapter extends RecyclerView.Adapter<AddedPointsAdapter.BaseViewHolder> {

    /**
     * replaceAll and addAll copy the given elements into this list, so a later change to the
     * caller's list does not reach the adapter.
     */
    private List<OrderWayPointsModel> dataList = new ArrayList<>();

    public void replaceAll(@Nullable List<OrderWayPointsModel> data) {
        dataList.clear();
        if (data != null && data.size() > 0) {
            dataList.addAll(data);
        }
        notifyDataSetChanged();
    }

    public void addAll(@Nullable List<OrderWayPointsModel> data) {
        if (data != null && data.size() > 0) {
            // The old size is the first new position. For example, with 3 rows and 2 added,
            // positions 3 and 4 are reported as inserted, and the existing rows are not rebound.
            int positionStart = dataList.size();
            dataList.addAll(data);
            notifyItemRangeInserted(positionStart, data.size());
        }
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // There is only one view type, so viewType is ignored and every row is a HotViewHolder.
        return new HotViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_add_points_list, parent, false));
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        holder.setData(dataList.get(position), position);
    }

    @Override
    public int getItemCount() {
        return dataList == null ? 0 : dataList.size();
    }

    private class HotViewHolder extends BaseViewHolder {
        private OrderWayPointsModel model;
        private TextView tvName;
        private TextView tvAddress;
        private ImageView ivAddCutPoint;//添加途径点
        private ImageView ivType;//途经点图标

        HotViewHolder(View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.tvName);
            tvAddress = itemView.findViewById(R.id.tvAddress);
            ivAddCutPoint = itemView.findViewById(R.id.ivAddCutPoint);
            ivType = itemView.findViewById(R.id.ivType);
            ivAddCutPoint.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });
        }

        @Override
        public void setData(Object data, int position) {
            // Data of any other type leaves the row's views as a previous bind left them.
            if (data instanceof OrderWayPointsModel) {
                model = (OrderWayPointsModel) data;
                tvName.setText(model.getAddress());
                tvAddress.setText(model.getAddress());
            }
        }
    }

    /**
     * Base holder whose setData does nothing; subclasses override it to fill their own views.
     */
    class BaseViewHolder extends RecyclerView.ViewHolder {

        BaseViewHolder(View itemView) {
            super(itemView);
        }

        public void setData(Object data, int position) {
        }

    }
}
