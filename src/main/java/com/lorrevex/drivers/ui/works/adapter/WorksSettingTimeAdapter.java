/*
 * Binds a list of departure-time entries into rows that show each entry's name and a divider line,
 * and hides the divider on the final row. Tapping a row hands that entry to the listener given at
 * construction. Tapping the row's icon instead posts a DELETE_OUT_CAR_TIME ClickEvent carrying the
 * entry on the default EventBus. The constructor keeps the caller's list, and addAll and
 * replaceAll change that list in place and then notify the RecyclerView; replaceAll also drops
 * entries whose delFlag is 1.
 */
package com.lorrevex.drivers.ui.works.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorrevex.drivers.R;
import com.lorrevex.drivers.event.ClickEvent;
import com.lorrevex.drivers.model.WorksSettingModel;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.jetbrains.annotations.NotNull;

public class WorksSettingTimeAdapter extends RecyclerView.Adapter<WorksSettingTimeAdapter.ViewHolder> {

    private OnItemClickListener onItemClickListener;
    /**
     * Backing list shared with the caller. addAll and replaceAll dereference it without a check,
     * so the constructor needs a non-null list for them to work.
     */
    private List<WorksSettingModel.OutCarTimeList> dataList;

    public interface OnItemClickListener {
        void onItemClick(WorksSettingModel.OutCarTimeList outCarTimeList);
    }

    public WorksSettingTimeAdapter(List<WorksSettingModel.OutCarTimeList> dataList, OnItemClickListener onItemClickListener) {
        this.dataList = dataList;
        this.onItemClickListener = onItemClickListener;
    }

    @NotNull
    @Override
    public ViewHolder onCreateViewHolder(@NotNull ViewGroup parent, int viewType) {
        return new ViewHolder(parent);
    }

    @SuppressLint("RecyclerView")
    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // setData also reads the current size of dataList to decide the divider, so binding
        // depends on the list's length at bind time.
        holder.setData(dataList.get(position), position);
        holder.itemView.setTag(position);
        // The entry is looked up by the position captured when the row was bound. With a null
        // listener, row taps do nothing.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(dataList.get(position));
                }
            }
        });

        holder.ivAddCutPoint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Nothing is deleted here: the event goes to whichever subscriber handles
                // DELETE_OUT_CAR_TIME, and nothing is posted when the list is empty.
                if (dataList != null && dataList.size() > 0) {
                    ClickEvent clickEvent = new ClickEvent(ClickEvent.Type.DELETE_OUT_CAR_TIME, null, dataList.get(position));
                    EventBus.getDefault().post(clickEvent);
                }
            }
        });
    }

    public void addAll(@Nullable List<WorksSettingModel.OutCarTimeList> dataList) {
        if (dataList != null && dataList.size() > 0) {
            // The old size is the index of the first appended row. For example, 3 existing entries
            // plus 2 new ones notify an insert of 2 rows at position 3. Null or empty input
            // changes nothing and sends no notification.
            int position = this.dataList.size();
            this.dataList.addAll(dataList);
            notifyItemRangeInserted(position, dataList.size());
        }
    }

    public void replaceAll(@Nullable List<WorksSettingModel.OutCarTimeList> dataList) {
        // The list is cleared first, so passing null or an empty list leaves the adapter empty and
        // still refreshes the whole view.
        this.dataList.clear();
        if (dataList != null && dataList.size() > 0) {
            for (int i = 0; i < dataList.size(); i++) {
                // Flagged entries are removed from the list the caller passed in, not from a copy.
                // For example, flags [0,1,1,0] remove index 1, stay at index 1, remove the next
                // flagged entry, and leave two entries.
                if (dataList.get(i).getDelFlag() == 1) {
                    dataList.remove(dataList.get(i));
                    // stay on the same index, the next item has moved here
                    i--;
                }
            }
            this.dataList.addAll(dataList);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return dataList == null ? 0 : dataList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        private View vLine;
        TextView tvName;
        ImageView ivAddCutPoint;
        /**
         * Only the ViewGroup constructor sets this; a holder built directly from a View leaves it
         * null.
         */
        Context mContext;

        public ViewHolder(ViewGroup parent) {
            // attachToRoot is false because the RecyclerView attaches item views itself.
            this(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_works_setting_time, parent, false));
            mContext = parent.getContext();
        }

        public ViewHolder(View view) {
            super(view);
            tvName = view.findViewById(R.id.tvName);
            ivAddCutPoint = view.findViewById(R.id.ivAddCutPoint);
            vLine = view.findViewById(R.id.item_line);
        }

        @SuppressLint("SetTextI18n")
        public void setData(WorksSettingModel.OutCarTimeList outCarTimeList, int position) {
            tvName.setText(outCarTimeList.getDataName());
            // Only the last row hides the divider; with 4 items, position 3 hides it and positions
            // 0 to 2 show it. Setting VISIBLE explicitly matters because a recycled holder may
            // still carry GONE from an earlier last-row binding.
            if (position == dataList.size() - 1) {
                vLine.setVisibility(View.GONE);
            } else {
                vLine.setVisibility(View.VISIBLE);
            }
        }
    }
}
