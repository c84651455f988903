/*
 * Holds a list of driver records and draws each one as a row in a RecyclerView for the dispatcher
 * side. Callers fill the list through replaceAll or addAll, and each of these also sends the
 * matching change notice. RecyclerView then calls onCreateViewHolder, which always builds a
 * HotViewHolder, and onBindViewHolder, which passes the record at that position to setData. Each
 * holder keeps the record it was last bound to. Its reason and phone click listeners post a
 * ClickEvent on the default EventBus carrying that record's reason or phone, so the subscribing
 * screen handles the action rather than the adapter.
 */
package com.lorrevex.drivers.ui.manager.adapter;

import android.annotation.SuppressLint;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lorrevex.drivers.R;
import com.lorrevex.drivers.event.ClickEvent;
import com.lorrevex.drivers.model.DriverListModel;
import com.blankj.utilcode.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.jetbrains.annotations.NotNull;

/**
 * 调度端司机列表
 */

public class ManagerDriverAdapter extends RecyclerView.Adapter<ManagerDriverAdapter.BaseViewHolder> {

    /**
     * The adapter owns this list. The methods below copy elements into it and do not keep the
     * caller's list, so later changes to the caller's list are not seen until replaceAll or addAll
     * runs again.
     */
    private List<DriverListModel> dataList = new ArrayList<>();


    /**
     * Clears all rows, then refills them. A null or empty argument leaves the list empty.
     * notifyDataSetChanged runs in both cases, so the whole list is redrawn.
     */
    public void replaceAll(@Nullable List<DriverListModel> newDataList) {
        dataList.clear();
        if (newDataList != null && newDataList.size() > 0) {
            dataList.addAll(newDataList);
        }
        notifyDataSetChanged();
    }

    /**
     * Appends a page of records and reports only the new range, so rows already on screen are not
     * rebound. With 10 rows held and 5 new ones, prevSize is 10 and rows 10 to 14 are announced.
     * Null or empty input changes nothing and sends no notice.
     */
    public void addAll(@Nullable List<DriverListModel> newDataList) {
        if (newDataList != null && newDataList.size() > 0) {
            int prevSize = dataList.size();
            dataList.addAll(newDataList);
            notifyItemRangeInserted(prevSize, newDataList.size());
        }
    }


    @NotNull
    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // There is only one view type, so every row is inflated from the same layout. attachToRoot
        // is false because RecyclerView attaches the row view itself.
        return new HotViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_manager_driver_list, parent, false));
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        // The position comes from RecyclerView and is expected to be inside dataList. This holds
        // as long as every list change goes through the notifying methods above.
        holder.setData(dataList.get(position), position);
    }


    @Override
    public int getItemCount() {
        return dataList == null ? 0 : dataList.size();
    }

    /**
     * Base holder whose setData does nothing. The row holder overrides it to fill its views.
     */
    class BaseViewHolder extends RecyclerView.ViewHolder {


        BaseViewHolder(View itemView) {
            super(itemView);
        }

        public void setData(Object data, int position) {

        }
    }

    private class HotViewHolder extends BaseViewHolder {

        private TextView tvName;
        private TextView tvCarNum;
        private TextView tvStatue;
        private TextView tvAddress;
        private TextView tvService;
        private TextView tvReason;

        /**
         * Record last bound by setData. The click listeners set in the constructor read it when
         * clicked, so a click always refers to the row this recycled holder currently shows.
         */
        private DriverListModel model;

        HotViewHolder(View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.tvName);
            tvCarNum = itemView.findViewById(R.id.tvCarNum);
            tvStatue = itemView.findViewById(R.id.tvStatue);
            tvAddress = itemView.findViewById(R.id.tvAddress);
            tvService = itemView.findViewById(R.id.tvService);
            tvReason = itemView.findViewById(R.id.tvReason);

            // Listeners are attached once per holder, not on every bind. That is why they read the
            // model field instead of capturing a record.
            tvReason.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    EventBus.getDefault().post(new ClickEvent(ClickEvent.Type.MANAGER_DRIVER_REASON, null, model.getReason()));
                }
            });

            itemView.findViewById(R.id.ivCallPhone).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    EventBus.getDefault().post(new ClickEvent(ClickEvent.Type.MANAGER_DRIVER_CALL_PHONE, null, model.getPhone()));
                }
            });

        }

        @SuppressLint("SetTextI18n")
        @Override
        public void setData(Object data, int position) {
            // Data that is not a DriverListModel is ignored, and the views keep whatever they
            // showed before.
            if (data instanceof DriverListModel) {
                model = (DriverListModel) data;
                tvName.setText(model.getRealName());
                // An empty or missing plate number shows the placeholder text instead of a blank
                // field.
                tvCarNum.setText(StringUtils.isEmpty(model.getCarNumber()) ? "无车辆" : model.getCarNumber());
                // Province and city are joined by one space; for example, "P" and "C" give "P C".
                tvAddress.setText(model.getProvinceName() + " " + model.getCityName());
                tvService.setText("总服务次数：" + model.getServiceCount());

                //司机当前的状态：CAR_STATUS-IN_SERVICE（服务中）、CAR_STATUS-LIMIT_NUMBER（限号中）、CAR_STATUS-FREE（空闲）、
                // CAR_STATUS-APPOINTMENT（已预约）、CAR_STATUS-STOPPING（停车中，装卸货）
                if (StringUtils.isEmpty(model.getDriverStatus())) {
                    // INVISIBLE keeps the badge's space, so the row layout does not shift when
                    // there is no status. GONE removes the reason link entirely.
                    tvStatue.setVisibility(View.INVISIBLE);
                    tvReason.setVisibility(View.GONE);
                } else {
                    tvStatue.setVisibility(View.VISIBLE);
                    // Each known status sets the background, text colour and label together. The
                    // red statuses also show the reason link: limit, stopping, and the
                    // paused-service status that is absent from the list above.
                    switch (model.getDriverStatus()) {
                        case "CAR_STATUS-IN_SERVICE":
                            tvStatue.setBackgroundResource(R.drawable.bg_blue_bk);
                            tvStatue.setTextColor(itemView.getContext().getResources().getColor(R.color.blue_500));
                            tvStatue.setText("服务中");
                            tvReason.setVisibility(View.GONE);
                            break;
                        case "CAR_STATUS-LIMIT_NUMBER":
                            tvStatue.setBackgroundResource(R.drawable.bg_red_bk);
                            tvStatue.setTextColor(itemView.getContext().getResources().getColor(R.color.red_500));
                            tvStatue.setText("限号中");
                            tvReason.setVisibility(View.VISIBLE);
                            break;
                        case "CAR_STATUS-FREE":
                            tvStatue.setBackgroundResource(R.drawable.bg_yellow_bk);
                            tvStatue.setTextColor(itemView.getContext().getResources().getColor(R.color.main_yellow_color));
                            tvStatue.setText("空闲");
                            tvReason.setVisibility(View.GONE);
                            break;
                        case "CAR_STATUS-APPOINTMENT":
                            tvStatue.setBackgroundResource(R.drawable.bg_blue_bk);
                            tvStatue.setTextColor(itemView.getContext().getResources().getColor(R.color.blue_500));
                            tvStatue.setText("已预约");
                            tvReason.setVisibility(View.GONE);
                            break;
                        case "CAR_STATUS-STOPPING":
                            tvStatue.setBackgroundResource(R.drawable.bg_red_bk);
                            tvStatue.setTextColor(itemView.getContext().getResources().getColor(R.color.red_500));
                            tvStatue.setText("停车中");
                            tvReason.setVisibility(View.VISIBLE);
                            break;
                        case "CAR_STATUS-STOPPING_SERVICE":
                            tvStatue.setBackgroundResource(R.drawable.bg_red_bk);
                            tvStatue.setTextColor(itemView.getContext().getResources().getColor(R.color.red_500));
                            tvStatue.setText("暂停服务");
                            tvReason.setVisibility(View.VISIBLE);
                            break;
                    }
                }
            }
        }
    }

}
