/*
 * Lists a driver's cars from DriverCarModel items. replaceAll resets the list with a full refresh,
 * while addAll appends with a range insert. Each row is a HotViewHolder showing the car number,
 * image, default marker and audit status. Its three listeners are created once per holder and read
 * the holder's model field, which setData replaces on every bind. They toggle the car's delete
 * selection, open the insurance screen for the car id, or post a CAR_MANAGER_TO_EDIT ClickEvent
 * carrying the model on the default EventBus.
 */
package com.lorrevex.drivers.ui.user.adapter;

import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorrevex.drivers.R;
import com.lorrevex.drivers.event.ClickEvent;
import com.lorrevex.drivers.manager.RouteManager;
import com.lorrevex.drivers.model.DriverCarModel;
import com.lorrevex.drivers.oss.OSSUtils;
import com.lorrevex.drivers.utils.GlideUtils;
import com.lorrevex.library.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.jetbrains.annotations.NotNull;

public class CarManagerAdapter extends RecyclerView.Adapter<CarManagerAdapter.BaseViewHolder> {

    /**
     * Assigned only in the constructor, so replaceAll and addAll always work on this one list.
     */
    private List<DriverCarModel> dataList;

    public CarManagerAdapter() {
        dataList = new ArrayList<>();
    }

    public void replaceAll(@Nullable List<DriverCarModel> list) {
        dataList.clear();
        if (list != null && list.size() > 0) {
            dataList.addAll(list);
        }
        notifyDataSetChanged();
    }

    /**
     * Appends and notifies just the new range: with 3 rows present and 2 added,
     * notifyItemRangeInserted(3, 2) is called. A null or empty argument does nothing.
     */
    public void addAll(@Nullable List<DriverCarModel> list) {
        if (list != null && list.size() > 0) {
            int size = dataList.size();
            dataList.addAll(list);
            notifyItemRangeInserted(size, list.size());
        }
    }

    @NotNull
    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_driver_car_list, parent, false);
        // Every view type gets a HotViewHolder on the same item layout.
        return new HotViewHolder(view);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        holder.setData(dataList.get(position), position);
    }

    @Override
    public int getItemCount() {
        return dataList == null ? 0 : dataList.size();
    }


    /**
     * The base holder's setData does nothing; HotViewHolder overrides it.
     */
    class BaseViewHolder extends RecyclerView.ViewHolder {
        public BaseViewHolder(View itemView) {
            super(itemView);
        }

        public void setData(Object data, int position) {

        }
    }


    private class HotViewHolder extends BaseViewHolder {
        private ImageView ivDelete, ivCarImg;
        private TextView tvCarNum, tvStatue,tvMoRen;
        /**
         * Set in setData; the click listeners read it when clicked, so they always act on the car
         * this holder last bound.
         */
        private DriverCarModel model;

        HotViewHolder(View itemView) {
            super(itemView);
            ivDelete = itemView.findViewById(R.id.ivDelete);
            ivCarImg = itemView.findViewById(R.id.ivCarImg);
            tvCarNum = itemView.findViewById(R.id.tvCarNum);
            tvStatue = itemView.findViewById(R.id.tvStatue);
            tvMoRen = itemView.findViewById(R.id.tvMoRen);
            ivDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Finds the list entry with the same id as the bound model and flips its
                    // selectDel flag. The full refresh then redraws every row so the selected or
                    // unselected icon updates.
                    for (int i = 0; i < dataList.size(); i++) {
                        if (dataList.get(i).getId().equals(model.getId())) {
                            if (model.isSelectDel()) {
                                dataList.get(i).setSelectDel(false);
                            } else {
                                dataList.get(i).setSelectDel(true);
                            }
                            break;
                        }
                    }
                    notifyDataSetChanged();
                }
            });
            itemView.findViewById(R.id.tvInsurance).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    RouteManager.getInstance().toCarInsuranceManager(itemView.getContext(), model.getId());
                }
            });
            itemView.findViewById(R.id.car_layout_top).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The edit screen is not opened here; the ClickEvent carries the model to
                    // whichever EventBus subscriber handles CAR_MANAGER_TO_EDIT.
                    EventBus.getDefault().post(new ClickEvent(ClickEvent.Type.CAR_MANAGER_TO_EDIT,null,model));
                }
            });
        }

        @Override
        public void setData(Object data, int position) {
            // Any data that is not a DriverCarModel leaves the row and the model field unchanged.
            if (data instanceof DriverCarModel) {
                this.model = (DriverCarModel) data;
                tvCarNum.setText(model.getCarNumber());
                GlideUtils.loadImage(itemView.getContext(), OSSUtils.getShowOssUrl(model.getCarImg()), ivCarImg, 240, 160);
                // isShowDelete controls whether the toggle is shown and isSelectDel picks its
                // icon; both are set on every bind because holders are reused.
                if (model.isShowDelete()) {
                    ivDelete.setVisibility(View.VISIBLE);
                } else {
                    ivDelete.setVisibility(View.GONE);
                }
                if (model.isSelectDel()) {
                    ivDelete.setImageResource(R.mipmap.ic_big_selected);
                } else {
                    ivDelete.setImageResource(R.mipmap.ic_big_no_selected);
                }
                // An empty carDefault hides the marker but keeps its space (INVISIBLE). A value of
                // "1" shows it, and any other value removes it (GONE).
                if(StringUtils.isEmpty(model.getCarDefault())){
                    tvMoRen.setVisibility(View.INVISIBLE);
                }else{
                    tvMoRen.setVisibility(View.VISIBLE);
                    if(model.getCarDefault().equals("1")){
                        tvMoRen.setVisibility(View.VISIBLE);
                    }else{
                        tvMoRen.setVisibility(View.GONE);
                    }
                }
                // An empty auditStatus hides the badge but keeps its space. "1" styles it yellow,
                // "2" red, and any other value grey; each case sets its own label text.
                if(StringUtils.isEmpty(model.getAuditStatus())){
                    tvStatue.setVisibility(View.INVISIBLE);
                }else{
                    tvStatue.setVisibility(View.VISIBLE);
                    if(model.getAuditStatus().equals("1")){
                        tvStatue.setBackgroundResource(R.drawable.bg_yellow_bk);
                        tvStatue.setTextColor(itemView.getContext().getResources().getColor(R.color.main_yellow_color));
                        tvStatue.setText("通过");
                    }else if(model.getAuditStatus().equals("2")){
                        tvStatue.setBackgroundResource(R.drawable.bg_red_bk);
                        tvStatue.setTextColor(itemView.getContext().getResources().getColor(R.color.red_500));
                        tvStatue.setText("未通过");
                    }else{
                        tvStatue.setBackgroundResource(R.drawable.bg_grey_bk);
                        tvStatue.setTextColor(itemView.getContext().getResources().getColor(R.color.grey_500));
                        tvStatue.setText("待审核");
                    }
                }
            }
        }
    }
}
