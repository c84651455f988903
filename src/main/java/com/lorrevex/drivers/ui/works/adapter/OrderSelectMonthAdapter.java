/*
 * Single-choice list of TypeModel names. isClicks holds one flag per row, and the row whose flag
 * is true gets the highlighted background while the others get the grey one. initClick or
 * resetClick must run after the data list is set and before the first bind, because binding and
 * tapping read isClicks by index. A row tap or setClick clears every flag, sets the chosen one and
 * redraws the list; a tap also reports the position and model to the listener.
 */
package com.lorrevex.drivers.ui.works.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lorrevex.drivers.R;
import com.lorrevex.drivers.model.TypeModel;

import java.util.ArrayList;
import java.util.List;

public class OrderSelectMonthAdapter extends RecyclerView.Adapter<OrderSelectMonthAdapter.ViewHolder> {
    private List<TypeModel> dataList;
    private OnItemClickListener onItemClickListener;
    /**
     * Must match dataList in size; only initClick and resetClick rebuild it, so one of them must
     * run again whenever the data list changes length.
     */
    private List<Boolean> isClicks;

    public OrderSelectMonthAdapter(List<TypeModel> dataList, OnItemClickListener onItemClickListener){
        this.dataList = dataList;
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(parent);
    }

    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, final int position) {
        viewHolder.setData(dataList.get(position).getName());
        viewHolder.itemView.setTag(position);
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The selection changes only when a listener is set; without one a tap does
                // nothing.
                if(onItemClickListener != null){
                    // Reads the position from the tag set at bind time rather than from the
                    // captured parameter.
                    int pos = (int) v.getTag();
                    for (int i = 0; i < isClicks.size(); i++) {
                        isClicks.set(i,false);
                    }
                    isClicks.set(pos, true);
                    // Redraws every row so the previously highlighted one also returns to grey.
                    notifyDataSetChanged();
                    onItemClickListener.onItemClick(pos, dataList.get(pos));
                }
            }
        });
        // The background is chosen on every bind, so a recycled row takes the state of its new
        // position.
        if (isClicks.get(position)) {
            viewHolder.tvName.setBackgroundResource(R.drawable.bg_work_type);
        } else {
            viewHolder.tvName.setBackgroundResource(R.drawable.bg_work_type_grey);
        }
    }

    /**
     * Builds one false flag per item, so no row is selected; an empty data list gives an empty
     * flag list.
     */
    public void initClick() {
        isClicks = new ArrayList<>();
        for (int i = 0; i < dataList.size(); i++) {
            isClicks.add(false);
        }
    }

    /**
     * Gives the same result as initClick: a new flag list with no row selected.
     */
    public void resetClick() {
        isClicks = new ArrayList<>();
        for (int i = 0; i < dataList.size(); i++) {
            isClicks.add(false);
        }
    }

    /**
     * Example: with three rows and pos 1, the flags become false, true, false and only row 1 is
     * highlighted after the redraw; pos must lie within the flag list.
     */
    public void setClick(int pos) {
        for (int i = 0; i < isClicks.size(); i++) {
            isClicks.set(i,false);
        }
        isClicks.set(pos, true);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return dataList == null ? 0 : dataList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvName;

        Context mContext;

        public ViewHolder(ViewGroup parent) {
            this(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_select_month, parent, false));
            mContext = parent.getContext();
        }

        public ViewHolder(View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.tvName);
        }

        public void setData(String name) {
            tvName.setText(name);
        }
    }

    public interface OnItemClickListener{
        void onItemClick(int position, TypeModel model);
    }
}
