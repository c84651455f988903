/*
 * Lists the drivers offered for an order and lets exactly one free driver be chosen. Rows come
 * from replaceAll or addAll. A map from account id to Boolean records which driver is picked, and
 * getSelectDriverId reads that choice back. Each row shows a colored status label and a check
 * icon; only drivers whose status is free get a visible, clickable icon. Tapping the icon, or the
 * row when the icon is clickable, clears every mark, marks that driver and rebinds all rows. The
 * phone icon posts a ClickEvent carrying the driver's phone to the EventBus.
 */
package com.lorrevex.drivers.ui.manager.adapter;

import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorrevex.drivers.R;
import com.lorrevex.drivers.event.ClickEvent;
import com.lorrevex.drivers.model.DriverListModel;
import com.blankj.utilcode.util.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.jetbrains.annotations.NotNull;

/**
 * 指派司机列表
 */
public class AssignDriverAdapter extends RecyclerView.Adapter<AssignDriverAdapter.BaseViewHolder> {
    /**
     * Rows in display order; both the row binding and the selection lookup read from this list.
     */
    private List<DriverListModel> dataList = new ArrayList<>();
    /**
     * Selection by account id; a missing id reads as unselected because lookups compare with
     * Boolean.TRUE.
     */
    private Map<String, Boolean> map = new HashMap<>();

    /**
     * Replaces the rows and sets every new account id to unselected; a null or empty list leaves
     * an empty adapter.
     */
    public void replaceAll(@Nullable List<DriverListModel> list) {
        dataList.clear();
        if (list != null && list.size() > 0) {
            dataList.addAll(list);

            for (int i = 0; i < dataList.size(); i++) {
                map.put(dataList.get(i).getAccountId(),false);
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Appends rows and notifies only the inserted range; no map entries are added, so the new
     * drivers start unselected through the null lookup.
     */
    public void addAll(@Nullable List<DriverListModel> list) {
        if (list != null && list.size() > 0) {
            int sizeOld = dataList.size();
            dataList.addAll(list);
            notifyItemRangeInserted(sizeOld, list.size());
        }
    }

    /**
     * Walks the rows in order and returns the first account id marked true, or null when none is
     * marked. With rows A, B, C and only B marked, the result is B.
     */
    public String getSelectDriverId() {
        List<DriverListModel> objectsSelect = new ArrayList<>();
        for (int i = 0; i < dataList.size(); i++) {
            if (Boolean.TRUE.equals(map.get(dataList.get(i).getAccountId()))) {
                objectsSelect.add(dataList.get(i));
            }
        }
        return objectsSelect.size() == 0 ? null : objectsSelect.get(0).getAccountId();
    }

    @NotNull
    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_assign_driver_list, parent, false);
        return new HotViewHolder(view);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        // Rows are looked up by position, so position must be below getItemCount.
        holder.setData(dataList.get(position), position);
    }

    @Override
    public int getItemCount() {
        return dataList == null ? 0 : dataList.size();
    }

    /**
     * A base holder whose setData does nothing, so the view type can be swapped.
     */
    class BaseViewHolder extends RecyclerView.ViewHolder {
        BaseViewHolder(View itemView) {
            super(itemView);
        }

        public void setData(Object object, int position) {
        }
    }

    private class HotViewHolder extends BaseViewHolder {
        private TextView tvName;
        private TextView tvCarNum;
        private TextView tvStatue;
        private ImageView checkCb;
        /**
         * The driver last bound to this holder; click handlers read it, so they always act on the
         * current row after recycling.
         */
        private DriverListModel model;

        HotViewHolder(View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.tvName);
            tvCarNum = itemView.findViewById(R.id.tvCarNum);
            tvStatue = itemView.findViewById(R.id.tvStatue);
            checkCb = itemView.findViewById(R.id.cb);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The icon is clickable only for a free driver (set in setData), so tapping a
                    // busy driver's row changes nothing.
                    if (checkCb.isClickable()) {
                        for (int i = 0; i < dataList.size(); i++) {
                            // All rows are reset to false first, which keeps at most one driver
                            // marked.
                            map.put(dataList.get(i).getAccountId(), false);
                        }
                        map.put(model.getAccountId(), true);
                        // A full refresh is needed because the row that was marked before also has
                        // to redraw its icon.
                        notifyDataSetChanged();
                    }
                }
            });

            // When the icon is not clickable the view does not dispatch clicks, so this runs only
            // for free drivers.
            checkCb.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    for (int i = 0; i < dataList.size(); i++) {
                        map.put(dataList.get(i).getAccountId(), false);
                    }
                    map.put(model.getAccountId(), true);
                    notifyDataSetChanged();
                }
            });
            // 拨打电话
            View phoneIv = itemView.findViewById(R.id.ivCallPhone);
            phoneIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The phone number travels in the event; a subscriber elsewhere handles the
                    // call.
                    EventBus.getDefault().post(new ClickEvent(ClickEvent.Type.MANAGER_ASSIGN_DRIVER_CALL_PHONE, null, model.getPhone(), 1));
                }
            });
        }

        @Override
        public void setData(Object object, int position) {
            if (object instanceof DriverListModel) {
                model = (DriverListModel) object;
                tvName.setText(model.getRealName());

                // 只有空闲的司机可以被选中
                boolean cbVisibility = false;
                // An empty status hides the label but keeps its space.
                if (StringUtils.isEmpty(model.getDriverStatus())) {
                    tvStatue.setVisibility(View.INVISIBLE);
                } else {
                    tvStatue.setVisibility(View.VISIBLE);
                    switch (model.getDriverStatus()) {
                        // Only this status sets cbVisibility, so free drivers alone can be
                        // selected.
                        case "CAR_STATUS-FREE":
                            tvStatue.setBackgroundResource(R.drawable.bg_yellow_bk);
                            tvStatue.setTextColor(itemView.getContext().getResources().getColor(R.color.main_yellow_color));
                            tvStatue.setText("空闲");
                            cbVisibility = true;
                            break;
                        case "CAR_STATUS-IN_SERVICE":
                            tvStatue.setBackgroundResource(R.drawable.bg_blue_bk);
                            tvStatue.setTextColor(itemView.getContext().getResources().getColor(R.color.blue_500));
                            tvStatue.setText("服务中");
                            break;
                        case "CAR_STATUS-APPOINTMENT":
                            tvStatue.setBackgroundResource(R.drawable.bg_blue_bk);
                            tvStatue.setTextColor(itemView.getContext().getResources().getColor(R.color.blue_500));
                            tvStatue.setText("已预约");
                            break;
                        case "CAR_STATUS-LIMIT_NUMBER":
                            tvStatue.setBackgroundResource(R.drawable.bg_red_bk);
                            tvStatue.setTextColor(itemView.getContext().getResources().getColor(R.color.red_500));
                            tvStatue.setText("限号中");
                            break;
                        case "CAR_STATUS-STOPPING":
                            tvStatue.setBackgroundResource(R.drawable.bg_red_bk);
                            tvStatue.setTextColor(itemView.getContext().getResources().getColor(R.color.red_500));
                            tvStatue.setText("停车中");
                            break;
                        case "CAR_STATUS-STOPPING_SERVICE":
                            tvStatue.setBackgroundResource(R.drawable.bg_red_bk);
                            tvStatue.setTextColor(itemView.getContext().getResources().getColor(R.color.red_500));
                            tvStatue.setText("暂停服务");
                            break;
                    }
                }

                // An empty car number shows a "no vehicle" placeholder.
                if (!StringUtils.isEmpty(model.getCarNumber())) {
                    tvCarNum.setText(model.getCarNumber());
                } else {
                    tvCarNum.setText("无车辆");
                }

                if (cbVisibility) {
                    checkCb.setVisibility(View.VISIBLE);
                    checkCb.setFocusable(true);
                    checkCb.setClickable(true);
                    // The icon reflects the map, so it stays right when a holder is reused for
                    // another driver.
                    if (Boolean.TRUE.equals(map.get(model.getAccountId()))) {
                        checkCb.setImageResource(R.mipmap.ic_big_selected);
                    } else {
                        checkCb.setImageResource(R.mipmap.ic_big_no_selected);
                    }
                } else {
                    // Invisible keeps the row layout stable, and the disabled click also blocks
                    // the row tap through isClickable.
                    checkCb.setVisibility(View.INVISIBLE);
                    checkCb.setFocusable(false);
                    checkCb.setClickable(false);
                }
            }
        }
    }
}
