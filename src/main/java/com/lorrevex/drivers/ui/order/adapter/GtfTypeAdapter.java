/*
 * Shows cost types as selectable tags. The chosen state lives in each CostTypeModel's choose flag,
 * so it survives view recycling. A tap posts SELECT_GTF_TYPE with the type's value, marks only
 * that model as chosen, records that a choice was made, and redraws every tag. replaceAll swaps
 * the content, while addAll appends and reports only the inserted range.
 */
package com.lorrevex.drivers.ui.order.adapter;

import android.graphics.Color;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lorrevex.drivers.R;
import com.lorrevex.drivers.event.ClickEvent;
import com.lorrevex.drivers.model.CostTypeModel;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.jetbrains.annotations.NotNull;

public class GtfTypeAdapter extends RecyclerView.Adapter<GtfTypeAdapter.BaseViewHolder> {

    private List<CostTypeModel> dataList = new ArrayList<>();

    public void replaceAll(@Nullable List<CostTypeModel> data) {
        dataList.clear();
        if (data != null && data.size() > 0) {
            dataList.addAll(data);
        }
        notifyDataSetChanged();
    }

    public void addAll(@Nullable List<CostTypeModel> data) {
        if (data != null && data.size() > 0) {
            // The old size is the first inserted position. For example, 5 tags plus 3 reports
            // positions 5 to 7 as new.
            int positionStart = dataList.size();
            dataList.addAll(data);
            notifyItemRangeInserted(positionStart, data.size());
        }
    }

    @NotNull
    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new HotViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_gtf_type, parent, false));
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
     * Becomes true on the first tap and is never reset here, not even by replaceAll.
     */
    private boolean isCheckPosition;

    /**
     * Tells whether any tag has been tapped since this adapter was created.
     */
    public boolean isCheckItem() {
        return isCheckPosition;
    }

    private class HotViewHolder extends BaseViewHolder {
        private CostTypeModel model;
        private TextView tvName;

        HotViewHolder(View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.tvName);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The event is posted before the flags change, so a listener that reads the
                    // list at once still sees the previous choice.
                    EventBus.getDefault().post(new ClickEvent(ClickEvent.Type.SELECT_GTF_TYPE, null, model.getValue()));
                    for (int i = 0; i < dataList.size(); i++) {
                        // Compares by reference, so only this exact instance is marked even if
                        // another entry is equal to it.
                        if (dataList.get(i) == model) {
                            dataList.get(i).setChoose(true);
                        } else {
                            dataList.get(i).setChoose(false);
                        }
                    }
                    isCheckPosition = true;
                    notifyDataSetChanged();
                }
            });
        }

        @Override
        public void setData(Object data, int position) {
            if (data instanceof CostTypeModel) {
                model = (CostTypeModel) data;
                tvName.setText(model.getLabel());
                // Both branches set the background and the text colour, so a recycled view never
                // keeps the previous tag's style.
                if (model.isChoose()) {
                    tvName.setBackgroundResource(R.drawable.bg_bk_yellow);
                    tvName.setTextColor(Color.parseColor("#FF9500"));
                } else {
                    tvName.setBackgroundResource(R.drawable.bg_bk_grey);
                    tvName.setTextColor(Color.parseColor("#626870"));
                }
            }
        }
    }

    class BaseViewHolder extends RecyclerView.ViewHolder {

        BaseViewHolder(View itemView) {
            super(itemView);
        }

        public void setData(Object data, int position) {
        }

    }
}
