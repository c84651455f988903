/*
 * Shows AddressModel entries with a name, an address and a toggle icon whose behavior depends on
 * the type fixed at construction. In type 1 the icon always shows unselected and a tap can only
 * add. In type 2 the icon mirrors each model's addToPoint flag, a second tap removes, and
 * replaceAll drops entries whose delFlag is 1. Any other type hides the icon. Taps call no
 * listener; they change the model and post a ClickEvent on the default EventBus for whichever
 * subscriber handles it.
 */
package com.lorrevex.drivers.ui.works.adapter;

import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorrevex.drivers.R;
import com.lorrevex.drivers.event.ClickEvent;
import com.lorrevex.drivers.model.AddressModel;
import com.blankj.utilcode.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.jetbrains.annotations.NotNull;

public class SelectAddressAdapter extends RecyclerView.Adapter<SelectAddressAdapter.BaseViewHolder> {
    /**
     * Owned by the adapter and never reassigned; replaceAll and addAll copy entries into it rather
     * than keeping the caller's list.
     */
    private List<AddressModel> dataList = new ArrayList<>();
    /**
     * Selects the mode, with 1, 2 or any other value, as read in setData and the icon click
     * handler.
     */
    private int type;

    public SelectAddressAdapter(int type){
        this.type = type;
    }

    public void replaceAll(@Nullable List<AddressModel> addHeads) {
        this.dataList.clear();
        if (addHeads != null && addHeads.size() > 0) {
            // Filtering runs only in type 2, and it edits the caller's list in place before
            // copying it.
            if(type == 2){
                for (int i = 0; i < addHeads.size(); i++) {
                    if(addHeads.get(i).getDelFlag() == 1){
                        // Decrementing i makes the loop recheck the slot the next element shifted
                        // into; for delFlags 1, 1, 0 both leading entries go and the third stays.
                        addHeads.remove(addHeads.get(i));
                        i--;
                    }
                }
            }
            this.dataList.addAll(addHeads);
        }
        notifyDataSetChanged();
    }

    /**
     * Unlike replaceAll, applies no delFlag filter in any type.
     */
    public void addAll(@Nullable List<AddressModel> data) {
        if (data != null && data.size() > 0) {
            int oldSize = dataList.size();
            dataList.addAll(data);
            // Notifies only the new range, which starts at the old size.
            notifyItemRangeInserted(oldSize, data.size());
        }
    }

    @NotNull
    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every row uses HotViewHolder; BaseViewHolder only supplies the setData hook.
        return new SelectAddressAdapter.HotViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_address_list, parent, false));
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        holder.setData(this.dataList.get(position), position);
    }

    @Override
    public int getItemCount() {
        return dataList == null ? 0 : dataList.size();
    }

    class BaseViewHolder extends RecyclerView.ViewHolder {
        BaseViewHolder(View itemView) {
            super(itemView);
        }

        /**
         * Empty by default so that onBindViewHolder can call setData on any holder type.
         */
        public void setData(Object object, int position) {};
    }

    private class HotViewHolder extends BaseViewHolder {
        private TextView tvName;
        private TextView tvAddress;
        private ImageView ivAddCutPoint;
        private TextView ivAddCutPointTip;
        private ImageView ivType;
        private View vLine;
        /**
         * Holds the model bound last; the click handler reads it, so setData must have run before
         * a tap.
         */
        private AddressModel model;

        HotViewHolder(View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.tvName);
            tvAddress = itemView.findViewById(R.id.tvAddress);
            ivAddCutPoint = itemView.findViewById(R.id.ivAddCutPoint);
            ivAddCutPointTip = itemView.findViewById(R.id.ivAddCutPointTip);
            ivType = itemView.findViewById(R.id.ivType);
            vLine = itemView.findViewById(R.id.item_line);

            ivAddCutPoint.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Already added: type 1 only shows a toast, while other types clear the flag
                    // and post a delete event that also carries the type.
                    if (model.isAddToPoint()) {
                        if(type == 1){
                            ToastUtils.showShort("该地点已添加到途经点");
                        }else {
                            model.setAddToPoint(false);
                            EventBus.getDefault().post(new ClickEvent(ClickEvent.Type.DELETE_POINTS_ADDRESS, null, model, type));
                        }
                    } else {
                        // Not yet added: in every type this sets the flag and posts a select
                        // event.
                        model.setAddToPoint(true);
                        // Posts the model object itself, the same instance the list holds.
                        EventBus.getDefault().post(new ClickEvent(ClickEvent.Type.SELECT_ADDRESS, null, model));
                    }
                }
            });
        }

        @Override
        public void setData(Object object, int position) {
            if(object instanceof AddressModel){
                model = (AddressModel) object;
                tvName.setText(model.getName());
                tvAddress.setText(model.getAddress());

                // Type 1 never shows the icon as selected, whatever the model's flag says.
                if (type == 1) {
                    ivAddCutPoint.setSelected(false);
                    ivAddCutPoint.setVisibility(View.VISIBLE);
                } else if (type == 2) {
                    if (model.isAddToPoint()) {
                        ivAddCutPoint.setSelected(true);
                    } else {
                        ivAddCutPoint.setSelected(false);
                    }
                    ivAddCutPoint.setVisibility(View.VISIBLE);
                } else {
                    ivAddCutPoint.setVisibility(View.GONE);
                }

                // Hides the separator under the last row; with 4 entries, only position 3 has no
                // line.
                if (position == dataList.size() -1) {
                    vLine.setVisibility(View.GONE);
                } else {
                    vLine.setVisibility(View.VISIBLE);
                }
            }
        };
    }
}
