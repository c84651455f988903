/*
 * Shows AddDataModel entries in a RecyclerView. Entries of type 0 show a bundled add icon, and all
 * others load their path through GlideUtils. A tap on any row passes the model, its position and
 * the row's ImageView to the item listener. replaceAll refills the list, creating one if the
 * constructor got null, then redraws all rows.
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

public class ShowDataAdapter extends RecyclerView.Adapter<ShowDataAdapter.ViewHolder> {
    private List<AddDataModel> dataList;
    private OnItemClickListener onItemClickListener;
    private OnDeleteClickListener onDeleteClickListener;
    private int type;

    public ShowDataAdapter(List<AddDataModel> dataList, int type, OnItemClickListener onItemClickListener, OnDeleteClickListener onDeleteClickListener){
        this.dataList = dataList;
        this.type = type;
        this.onItemClickListener = onItemClickListener;
        this.onDeleteClickListener = onDeleteClickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(parent);
    }

    public void replaceAll(List<AddDataModel> l) {
        // Reuses the existing list object when there is one, so a list shared with the caller is
        // cleared as well.
        if (dataList != null) {
            dataList.clear();
        } else {
            // Covers construction with a null list; after this the adapter holds a new list of its
            // own.
            dataList = new ArrayList<>();
        }
        // Null or empty input leaves the list empty, not unchanged.
        if (l != null && l.size()>0) {
            dataList.addAll(l);
        }
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, @SuppressLint("RecyclerView") final int position) {
        viewHolder.setData(dataList.get(position));
        viewHolder.itemView.setTag(position);
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(onItemClickListener != null){
                    // Looks the model up at tap time, using the position captured at bind.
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

        Context mContext;

        public ViewHolder(ViewGroup parent) {
            this(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_show_data, parent, false));
            // Set after delegation; setData needs it to load images.
            mContext = parent.getContext();
        }

        public ViewHolder(View itemView) {
            super(itemView);
            img = itemView.findViewById(R.id.item_add_data_img);
        }

        public void setData(AddDataModel model) {
            // Type 0 entries show the bundled add icon and ignore their path.
            if(model.getType() == 0){
                GlideUtils.loadImage(mContext, R.mipmap.ic_add_normal, img);
            }else {
                if(model.isUpload()){
                    GlideUtils.loadImage(mContext,  model.getPath(), img);
                }else {
                    GlideUtils.loadImage(mContext, model.getPath(), img);
                }
            }
        }
    }

    public interface OnItemClickListener{
        void onItemClick(AddDataModel model, int position, ImageView img);
    }

    public interface OnDeleteClickListener{
        void onDeleteClick(AddDataModel model, int position);
    }
}
