/*
 * Lists picture tiles for adding materials. A tile of item type 0 shows the add placeholder, and
 * every other tile loads its path through GlideUtils. A tap reports the item, its position, its
 * image view and its upload flag to OnItemClickListener. The delete icon appears only on
 * non-placeholder tiles when the adapter type is 1, and its tap goes to OnDeleteClickListener.
 * Callers replace the whole content with replaceAll.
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
import com.lorrevex.drivers.model.AddDataModel;
import com.lorrevex.drivers.utils.GlideUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 添加资料图片list
 */
public class AddDataAdapter extends RecyclerView.Adapter<AddDataAdapter.ViewHolder> {
    /**
     * The constructor stores the caller's list itself, and replaceAll clears and refills that same
     * object, so the caller's list changes along with the adapter.
     */
    private List<AddDataModel> dataList;
    private OnItemClickListener onItemClickListener;
    private OnDeleteClickListener onDeleteClickListener;
    /**
     * Adapter mode. Only 1 shows delete icons on non-placeholder tiles, and any other value hides
     * them all.
     */
    private int type;

    public AddDataAdapter(List<AddDataModel> dataList, int type, OnItemClickListener onItemClickListener, OnDeleteClickListener onDeleteClickListener) {
        this.dataList = dataList;
        this.type = type;
        this.onItemClickListener = onItemClickListener;
        this.onDeleteClickListener = onDeleteClickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        return new AddDataAdapter.ViewHolder(parent);
    }

    /**
     * A null or empty argument leaves the adapter empty. A null dataList is replaced by a new
     * list, so later binds have something to read.
     */
    public void replaceAll(List<AddDataModel> list) {
        if (dataList != null) {
            dataList.clear();
        } else {
            dataList = new ArrayList<>();
        }
        if (list != null && list.size() > 0) {
            dataList.addAll(list);
        }
        this.notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, @SuppressLint("RecyclerView") final int position) {
        // Click listeners are set again on every bind because holders are recycled between
        // positions.
        viewHolder.setData(dataList.get(position));

        viewHolder.itemView.setTag(position);
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(dataList.get(position), position, viewHolder.img, dataList.get(position).isUpload());
                }
            }
        });

        // Visibility is set in every branch, so a recycled holder never keeps the delete icon from
        // an earlier tile.
        if (dataList.get(position).getType() == 0) {
            viewHolder.delete.setVisibility(View.GONE);
        } else {
            if (type == 1) {
                viewHolder.delete.setVisibility(View.VISIBLE);
                viewHolder.delete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (onDeleteClickListener != null) {
                            onDeleteClickListener.onDeleteClick(dataList.get(position), position);
                        }
                    }
                });
            } else {
                viewHolder.delete.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public int getItemCount() {
        return dataList == null ? 0 : dataList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        ImageView img;
        ImageView delete;
        Context mContext;

        /**
         * mContext is assigned only here, after delegating. onCreateViewHolder always uses this
         * constructor, so holders made by the adapter have a context for GlideUtils.
         */
        public ViewHolder(ViewGroup viewGroup) {
            this(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_add_data, viewGroup, false));
            mContext = viewGroup.getContext();
        }

        public ViewHolder(View itemView) {
            super(itemView);
            img = itemView.findViewById(R.id.item_add_data_img);
            delete = itemView.findViewById(R.id.item_add_data_delete);
        }

        public void setData(AddDataModel item) {
            // Type 0 is the add tile and loads the bundled ic_add_normal image instead of a path.
            if (item.getType() == 0) {
                GlideUtils.loadImage(mContext, R.mipmap.ic_add_normal, img);
            } else {
                if (item.isUpload()) {
                    GlideUtils.loadImage(mContext, item.getPath(), img);
                } else {
                    GlideUtils.loadImage(mContext, item.getPath(), img);
                }
            }
        }

    }

    public interface OnItemClickListener {
        void onItemClick(AddDataModel item, int position, ImageView img, boolean isUpload);
    }

    public interface OnDeleteClickListener {
        void onDeleteClick(AddDataModel item, int position);
    }
}
