/*
 * Shows OutCarModel labels as tags and highlights one of them, keeping the highlight flags in the
 * isClicks list alongside the data. The data list given to the constructor is used directly, and
 * replaceAll refills it in place. A tap sets only the tapped flag, redraws, and then calls the
 * listener. setClick does the same highlighting from code, and initClick clears every flag.
 */
package com.lorrevex.drivers.ui.order.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lorrevex.drivers.R;
import com.lorrevex.drivers.model.OutCarModel;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public class OutCarTypeTagAdapter extends RecyclerView.Adapter<OutCarTypeTagAdapter.ViewHolder> {
    /**
     * This is the caller's own list, so replaceAll changes it for the caller too.
     */
    private List<OutCarModel> myData;//列表数据

    public interface OnItemClickListener {
        void onItemClick(int position, OutCarModel model);
    }

    private OnItemClickListener onItemClickListener;

    public OutCarTypeTagAdapter(List<OutCarModel> myData, OnItemClickListener onItemClickListener) {
        this.myData = myData;
        this.onItemClickListener = onItemClickListener;
    }


    @NotNull
    @Override
    public ViewHolder onCreateViewHolder(@NotNull ViewGroup viewGroup, int type) {
        return new ViewHolder(viewGroup);
    }

    /**
     * Holds one flag per row and is read on every bind. It is built by replaceAll with data or by
     * initClick, and it must exist before the first bind.
     */
    private List<Boolean> isClicks;

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int i) {
        holder.setData(myData.get(i).getLabel());
        //添加item点击事件
        holder.itemView.setTag(i);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener set, a tap neither calls back nor moves the highlight.
                if (onItemClickListener != null) {
                    int position = (Integer) v.getTag();
                    for (int k = 0; k < isClicks.size(); k++) {
                        isClicks.set(k, false);
                    }
                    isClicks.set(position, true);
                    notifyDataSetChanged();
                    // The callback runs only while the position still indexes into myData.
                    if (position <= myData.size() - 1) {
                        onItemClickListener.onItemClick(position, myData.get(position));
                    }
                }
            }
        });
        //根据ItemView状态设置属性
        if (isClicks.get(i)) {
            holder.tvName.setBackgroundResource(R.drawable.bg_work_type);
        } else {
            holder.tvName.setBackgroundResource(R.drawable.bg_work_type_grey);
        }
    }

    public void replaceAll(@Nullable List<OutCarModel> data) {
        // Copies first when the caller passes the adapter's own list. Otherwise clearing myData
        // would empty the source before addAll runs.
        if (data == myData) {
            data = new ArrayList<>(data);
        }
        myData.clear();
        if (data != null && data.size() > 0) {
            myData.addAll(data);
            isClicks = new ArrayList<>();
            for (int i = 0; i < myData.size(); i++) {
                if (i == 0) {
                    isClicks.add(true);
                }
                isClicks.add(false);
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Clears every highlight. The flag count follows the current data, so call this after the data
     * is in place.
     */
    public void initClick() {
        isClicks = new ArrayList<>();
        for (int i = 0; i < myData.size(); i++) {
            isClicks.add(false);
        }
    }

    /**
     * Highlights only the given position, like a tap, but does not call the listener.
     */
    public void setClick(int position) {
        for (int i = 0; i < isClicks.size(); i++) {
            isClicks.set(i, false);
        }
        isClicks.set(position, true);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return myData == null ? 0 : myData.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvName;
        Context mContext;

        public ViewHolder(ViewGroup parent) {
            // Inflates the row layout and delegates to the View constructor, then keeps the
            // parent's context.
            this(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_work_type_tags, parent, false));
            mContext = parent.getContext();
        }

        public ViewHolder(View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.item_work_type_name);
        }

        public void setData(String name) {
            tvName.setText(name);
        }
    }
}
