/*
 * Lists ItemModel rows in a RecyclerView, each showing an icon loaded through GlideUtils and two
 * text fields. Rows are inflated in onCreateViewHolder and filled in onBindViewHolder, and a tap
 * on a row passes its model to the listener. The data list is kept by reference and may be null,
 * which shows an empty list.
 */
package com.lorrevex.drivers.ui.works.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorrevex.drivers.R;
import com.lorrevex.drivers.model.ItemModel;
import com.lorrevex.drivers.utils.GlideUtils;

import java.util.List;

public class OrderItemAdapter extends RecyclerView.Adapter<OrderItemAdapter.ViewHolder> {
    private List<ItemModel> dataList;
    private OnItemClickListener onItemClickListener;

    public OrderItemAdapter(List<ItemModel> dataList, OnItemClickListener onItemClickListener){
        this.dataList = dataList;
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(parent);
    }

    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, @SuppressLint("RecyclerView") final int position) {
        // Fills the views first, then replaces the click handler, so each bound row reports the
        // model at this position.
        viewHolder.setData(dataList.get(position));
        viewHolder.itemView.setTag(position);
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(onItemClickListener != null){
                    // Looks the model up again at tap time, so it returns whatever now sits at the
                    // captured position in the list.
                    onItemClickListener.onItemClick(dataList.get(position));
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return dataList == null ? 0 : dataList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        ImageView tvOrderIcon;
        TextView tvOrderTitle;
        TextView tvOrderId;
        /**
         * Looked up in the constructor but not touched by setData, so the separator keeps the
         * state the layout gives it.
         */
        View tvOrderLine;

        Context mContext;

        public ViewHolder(ViewGroup parent) {
            this(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_order_single, parent, false));
            // The context is read after delegating because Java requires the chained this(...)
            // call to come first.
            mContext = parent.getContext();
        }

        public ViewHolder(View itemView) {
            super(itemView);
            tvOrderIcon = itemView.findViewById(R.id.tvOrderIcon);
            tvOrderTitle = itemView.findViewById(R.id.tvOrderTitle);
            tvOrderId = itemView.findViewById(R.id.tvOrderId);
            tvOrderLine = itemView.findViewById(R.id.tvOrderLine);
        }

        public void setData(ItemModel model) {
            // getResource goes straight to GlideUtils, so its type decides which loadImage
            // overload runs.
            GlideUtils.loadImage(mContext, model.getResource(), tvOrderIcon);
            // The left title fills the title view and the right title fills the id view.
            tvOrderTitle.setText(model.getLeftTitle());
            tvOrderId.setText(model.getRightTitle());
        }
    }

    public interface OnItemClickListener{
        void onItemClick(ItemModel model);
    }
}
