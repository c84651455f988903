/*
 * Lists OrderListModel orders in a RecyclerView. Each row shows a labelled order number, the
 * passenger name, a fixed role label and a circular avatar. A tap on the row and a tap on its
 * button both report the same model to one listener. addAll appends and notifies only the inserted
 * range, while replaceAll swaps the contents and redraws everything. Both write into the list
 * passed to the constructor, so that list must be mutable and non-null for them.
 */
package com.lorrevex.drivers.ui.works.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lorrevex.drivers.R;
import com.lorrevex.drivers.model.OrderListModel;
import com.lorrevex.drivers.utils.GlideUtils;
import com.lorrevex.drivers.widget.CircleImageView;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class OrderListAdapter extends RecyclerView.Adapter<OrderListAdapter.ViewHolder> {
    private List<OrderListModel> dataList;
    private OnItemClickListener onItemClickListener;

    public OrderListAdapter(List<OrderListModel> dataList, OnItemClickListener onItemClickListener){
        this.dataList = dataList;
        this.onItemClickListener = onItemClickListener;
    }

    @NotNull
    @Override
    public ViewHolder onCreateViewHolder(@NotNull ViewGroup parent, int viewType) {
        return new ViewHolder(parent);
    }

    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, @SuppressLint("RecyclerView") final int position) {
        viewHolder.setData(dataList.get(position));
        // The tag holds the position but is not read anywhere in this adapter.
        viewHolder.itemView.setTag(position);
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(onItemClickListener != null){
                    onItemClickListener.onItemClick(dataList.get(position));
                }
            }
        });
        // The button shares the row's listener method, so the callback alone cannot tell a button
        // tap from a row tap.
        viewHolder.tvBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(onItemClickListener != null){
                    onItemClickListener.onItemClick(dataList.get(position));
                }
            }
        });
    }

    /**
     * Null or empty input is ignored, so no empty insert notice is sent.
     */
    public void addAll(@Nullable List<OrderListModel> data) {
        if (data != null && data.size() > 0) {
            // Worked case: with 10 rows and 5 new ones, oldSize is 10 and the notice covers
            // positions 10 to 14, leaving rows 0 to 9 untouched.
            int oldSize = dataList.size();
            dataList.addAll(data);
            // Comes after the list grows, since the RecyclerView reads the new count when it
            // handles the insert.
            notifyItemRangeInserted(oldSize, data.size());
        }
    }

    public void replaceAll(@Nullable List<OrderListModel> data) {
        // Clears first, so a null or empty argument leaves the list empty rather than unchanged.
        this.dataList.clear();
        if (data != null && data.size() > 0) {
            this.dataList.addAll(data);
        }
        // Runs even when nothing was added, so clearing alone still refreshes the view.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return dataList == null ? 0 : dataList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        CircleImageView ivHeader;
        TextView tvOrderId;
        TextView tvName;
        TextView tvRideManType;
        TextView tvBtn;

        Context mContext;

        public ViewHolder(ViewGroup parent) {
            this(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_order_list, parent, false));
            mContext = parent.getContext();
        }

        public ViewHolder(View itemView) {
            super(itemView);
            ivHeader = itemView.findViewById(R.id.ivHeader);
            tvOrderId = itemView.findViewById(R.id.orderId);
            tvName = itemView.findViewById(R.id.tvName);
            tvRideManType = itemView.findViewById(R.id.tvRideManType);
            tvBtn = itemView.findViewById(R.id.tvBtn);
        }

        @SuppressLint("SetTextI18n")
        public void setData(OrderListModel model) {
            // The order serial is shown after a fixed text label.
            tvOrderId.setText("订单编号：" + model.getSn());
            tvName.setText(model.getPassengerName());
            // The role text is the same constant for every row; the model supplies no value for
            // it.
            tvRideManType.setText("工程师");
            // The avatar goes through GlideUtils.avatar into the circular image view, using the
            // row's context.
            GlideUtils.avatar(mContext, model.getAvatar(), ivHeader);
        }
    }

    public interface OnItemClickListener{
        void onItemClick(OrderListModel model);
    }
}
