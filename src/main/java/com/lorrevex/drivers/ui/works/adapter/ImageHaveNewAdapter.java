/*
 * Shows a list of image path or URL strings in a RecyclerView, one image per row, loaded through
 * GlideUtils. onCreateViewHolder inflates each row, and onBindViewHolder loads the string for that
 * position. It also sets a row click that hands the string, its position and the row's ImageView
 * to the listener. The adapter keeps the caller's list reference rather than a copy, so changes
 * the caller makes show up only after the caller notifies the adapter.
 */
package com.lorrevex.drivers.ui.works.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.lorrevex.drivers.R;
import com.lorrevex.drivers.utils.GlideUtils;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class ImageHaveNewAdapter extends RecyclerView.Adapter<ImageHaveNewAdapter.ViewHolder> {
    /**
     * Null is allowed here: getItemCount then reports zero rows, so binding is never reached.
     */
    private List<String> dataList;
    private OnItemClickListener onItemClickListener;

    /**
     * The listener may be null; row taps are then ignored.
     */
    public ImageHaveNewAdapter(List<String> dataList, OnItemClickListener onItemClickListener){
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
        // Stores the position on the row view as a tag; nothing in this adapter reads it back.
        viewHolder.itemView.setTag(position);
        // The handler captures the position from this bind, and a recycled row gets a new handler
        // on its next bind.
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(onItemClickListener != null){
                    onItemClickListener.onItemClick(dataList.get(position), position, viewHolder.img);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return dataList == null ? 0 : dataList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        ImageView img;

        /**
         * Set by the ViewGroup constructor only after the View constructor returns; a holder built
         * straight from a View keeps it null.
         */
        Context mContext;

        public ViewHolder(ViewGroup parent) {
            this(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_add_data_new, parent, false));
            mContext = parent.getContext();
        }

        public ViewHolder(View itemView) {
            super(itemView);
            img = itemView.findViewById(R.id.item_add_data_img);
        }

        public void setData(String model) {
            // Depends on mContext, so holders must come from the ViewGroup constructor for this
            // call to have a context.
            GlideUtils.loadImage(mContext, model, img);
        }
    }

    public interface OnItemClickListener{
        void onItemClick(String model, int position, ImageView img);
    }
}
