/*
 * Lists CostModel entries as rows, each with a checkbox and a read-only image grid, and lets the
 * user select at most one row. Selection is kept in a map from cost id to flag rather than in the
 * holders, because holders are recycled. Every bind sets the checkbox from that map. A tap on a
 * row clears every flag, stores the toggled state for that row, posts SELECT_GTF if the row became
 * checked, and redraws the list.
 */
package com.lorrevex.drivers.ui.order.adapter;

import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.lorrevex.drivers.R;
import com.lorrevex.drivers.event.ClickEvent;
import com.lorrevex.drivers.model.CostModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 费用录入列表
 */
public class GtfRecordListAdapter extends RecyclerView.Adapter<GtfRecordListAdapter.BaseViewHolder> {

    private List<CostModel> gtfModels = new ArrayList<>();

    /**
     * Maps cost id to its checked flag. replaceAll adds false entries for new ids without removing
     * old ones, and setData reads a missing id as unchecked.
     */
    private Map<String, Boolean> map = new HashMap<>();

    public void replaceAll(@Nullable List<CostModel> data) {
        gtfModels.clear();
        if (data != null && data.size() > 0) {
            gtfModels.addAll(data);
            for (int i = 0; i < gtfModels.size(); i++) {
                // Rows with equal ids share one flag.
                map.put(gtfModels.get(i).getId(), false);
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new HotViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_gtf_record_list, parent, false));
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        holder.setData(gtfModels.get(position), position);
    }

    @Override
    public int getItemCount() {
        return gtfModels == null ? 0 : gtfModels.size();
    }

    private class HotViewHolder extends BaseViewHolder {
        private CostModel model;
        private TextView tvName;
        private TextView tvAddress;
        private TextView tvUpCarStatus;
        private TextView tvTime;
        private TextView editMoney;
        private RecyclerView recyclerView;
        private AlbumImageAdapter albumImageAdapter;
        private CheckBox cb;


        HotViewHolder(View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.tvName);
            tvAddress = itemView.findViewById(R.id.tvAddress);
            tvUpCarStatus = itemView.findViewById(R.id.tvUpCarStatus);
            tvTime = itemView.findViewById(R.id.tvTime);
            editMoney = itemView.findViewById(R.id.editMoney);
            recyclerView = itemView.findViewById(R.id.recyclerView);
            recyclerView.setLayoutManager(new GridLayoutManager(itemView.getContext(), 4));
            recyclerView.setNestedScrollingEnabled(false);
            // -1 makes AlbumImageAdapter hide its delete buttons, so the grid only displays the
            // cost's images.
            albumImageAdapter = new AlbumImageAdapter(-1);
            recyclerView.setAdapter(albumImageAdapter);
            cb = itemView.findViewById(R.id.cb);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The checkbox is toggled first so its new state can be stored below. Tapping
                    // the checked row unchecks it, and then nothing is posted.
                    cb.setChecked(!cb.isChecked());
                    // Clears every flag, so at most one row stays selected after the tap.
                    for (int i = 0; i < gtfModels.size(); i++) {
                        map.put(gtfModels.get(i).getId(), false);
                    }

                    map.put(model.getId(), cb.isChecked());
                    if (cb.isChecked()) {
                        EventBus.getDefault().post(new ClickEvent(ClickEvent.Type.SELECT_GTF, itemView, model));
                    }
                    // Redraws all rows so the others drop their tick from the reset map.
                    notifyDataSetChanged();
                }
            });

            // The listener does nothing, so setChecked during a bind causes no side effect.
            cb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                }
            });
        }

        @Override
        public void setData(Object data, int position) {
            if (data instanceof CostModel) {
                model = (CostModel) data;
                // Boolean.TRUE.equals reads a missing entry as unchecked instead of failing on a
                // null unboxing.
                cb.setChecked(Boolean.TRUE.equals(map.get(model.getId())));
                // The image list is copied into the grid's own list on every bind.
                albumImageAdapter.replaceAll(model.getImageList());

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
