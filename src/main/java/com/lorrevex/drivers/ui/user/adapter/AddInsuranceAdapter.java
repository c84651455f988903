/*
 * Shows a grid of AddDataModel images. An item of type 0 is the add-image entry: it shows a local
 * icon with the camera overlay. Any other item loads its path, passed through
 * OSSUtils.getShowOssUrl when it is marked uploaded and used unchanged otherwise. A tap on a row
 * reports the item, its position, its ImageView and its upload flag to OnItemClickListener. The
 * delete button appears only when the adapter type is 1, and it reports to OnDeleteClickListener.
 */
package com.lorrevex.drivers.ui.user.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.lorrevex.drivers.R;
import com.lorrevex.drivers.model.AddDataModel;
import com.lorrevex.drivers.oss.OSSUtils;
import com.lorrevex.drivers.utils.GlideUtils;

import java.util.ArrayList;
import java.util.List;

public class AddInsuranceAdapter extends RecyclerView.Adapter<AddInsuranceAdapter.ViewHolder> {
    /**
     * The constructor stores the caller's list itself, so replaceAll clears and refills that same
     * list object.
     */
    private List<AddDataModel> dataList;
    // 1: items other than the add-image entry show a delete button
    private int type;
    private OnItemClickListener onItemClickListener;
    private OnDeleteClickListener onDeleteClickListener;


    public AddInsuranceAdapter(List<AddDataModel> dataList, int type, OnItemClickListener onItemClickListener, OnDeleteClickListener onDeleteClickListener) {
        this.dataList = dataList;
        this.type = type;
        this.onItemClickListener = onItemClickListener;
        this.onDeleteClickListener = onDeleteClickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(parent);
    }

    public interface OnItemClickListener {
        void onItemClick(AddDataModel item, int position, ImageView img, boolean isUpload);
    }

    public interface OnDeleteClickListener {
        void onDeleteClick(AddDataModel item, int position);
    }

    /**
     * Creates a new list only when dataList is null; a null or empty argument leaves the adapter
     * empty before the full refresh.
     */
    public void replaceAll(List<AddDataModel> list) {
        if (null != dataList) {
            dataList.clear();
        } else {
            dataList = new ArrayList<>();
        }
        if (list != null && list.size() > 0) {
            dataList.addAll(list);
        }
        notifyDataSetChanged();
    }

    @SuppressLint("RecyclerView")
    public
    @Override
    void onBindViewHolder(final ViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        holder.setData(dataList.get(position));
        // Stores the bound position on the row view as its tag.
        holder.itemView.setTag(position);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != onItemClickListener) {
                    // Passes holder.img so the listener can act on that row's image view, and
                    // isUpload tells it which kind of path the item holds.
                    onItemClickListener.onItemClick(dataList.get(position), position, holder.img, dataList.get(position).isUpload());
                }
            }
        });
        // Both branches set the visibility of the camera and delete views because holders are
        // recycled; otherwise a reused row would keep the previous item's state.
        if (dataList.get(position).getType() == 0) {
            holder.delete.setVisibility(View.GONE);
            holder.camera.setVisibility(View.VISIBLE);
        } else {
            holder.camera.setVisibility(View.GONE);
            // With any type other than 1, non-placeholder items stay read-only, with no delete
            // button.
            if (type == 1) {
                holder.delete.setVisibility(View.VISIBLE);
                holder.delete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (null != onDeleteClickListener) {
                            onDeleteClickListener.onDeleteClick(dataList.get(position), position);
                        }
                    }
                });
            } else {
                holder.delete.setVisibility(View.GONE);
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
        ImageView camera;
        Context mContext;

        public ViewHolder(ViewGroup parent) {
            this(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_insurance_img, parent, false));
            // Only this constructor sets mContext, which setData passes to GlideUtils for every
            // load.
            mContext = parent.getContext();
        }

        public ViewHolder(View itemView) {
            super(itemView);
            img = itemView.findViewById(R.id.item_add_data_img);
            delete = itemView.findViewById(R.id.item_add_data_delete);
            camera = itemView.findViewById(R.id.item_add_data_camera);
        }

        public void setData(AddDataModel item) {

            // Type 0 always shows the fixed local icon, whatever the item's path holds.
            if (item.getType() == 0) {
                GlideUtils.loadImage(mContext,
                        R.mipmap.ic_insurance, img);
            } else {
                // An uploaded item's path goes through OSSUtils.getShowOssUrl before loading; any
                // other path is given to GlideUtils as it is.
                if (item.isUpload()) {
                    GlideUtils.loadImage(mContext,
                            OSSUtils.getShowOssUrl(item.getPath()), img, false);
                } else {
                    GlideUtils.loadImage(mContext,
                            item.getPath(), img, false);
                }
            }
        }
    }
}
