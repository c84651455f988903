/*
 * Lists address points held in the adapter's own list. replaceAll swaps the whole content and
 * addAll appends to the end. Each row shows the address, plus either the 已签到 tip when pass is 1 or
 * a delete icon. Tapping the icon posts a DELETE_POINTS_ADDRESS ClickEvent with the row's model on
 * the default EventBus, so the actual removal is left to whichever subscriber handles it.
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
import com.lorrevex.drivers.model.AddressPointModel;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class AddedAddressAdapter extends RecyclerView.Adapter<AddedAddressAdapter.BaseViewHolder> {
    /**
     * Owned by the adapter and never null. The lists passed in are copied into it, never kept.
     */
    private List<AddressPointModel> dataList = new ArrayList<>();

    /**
     * 替换整个list
     */
    public void replaceAll(@Nullable List<AddressPointModel> list) {
        // Clearing first means a null or empty argument empties the list.
        dataList.clear();
        if (list != null && list.size() > 0) {
            dataList.addAll(list);
        }
        notifyDataSetChanged();
    }

    /**
     * 在尾部添加data
     */
    public void addAll(@Nullable List<AddressPointModel> list) {
        // A null or empty list changes nothing. With 3 rows, adding 2 appends them and notifies an
        // insert of 2 items starting at position 3.
        if (list != null && list.size() > 0) {
            int startPosition = dataList.size();
            dataList.addAll(list);
            this.notifyItemRangeInserted(startPosition, list.size());
        }
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every row uses HotViewHolder, because the adapter defines a single view type.
        return new HotViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_address_list, parent, false));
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
     * holder基类
     */
    class BaseViewHolder extends RecyclerView.ViewHolder {
        BaseViewHolder(View itemView) {
            super(itemView);
        }

        /**
         * The base does nothing, so unknown holder types render empty.
         */
        public void setData(Object item, int position) {

        }
    }

    /**
     * 地址
     */
    private class HotViewHolder extends BaseViewHolder {
        private TextView tvName;
        private TextView tvAddress;
        private ImageView ivType;
        private ImageView ivAddCutPoint;
        private TextView ivAddCutPointTip;
        /**
         * The item last bound to this row. The delete listener reads it at click time, so it posts
         * whichever model the recycled row currently shows.
         */
        private AddressPointModel model;

        HotViewHolder(View itemView) {
            super(itemView);
            this.tvName = itemView.findViewById(R.id.tvName);//地址名字
            this.tvAddress = itemView.findViewById(R.id.tvAddress);
            this.ivAddCutPoint = itemView.findViewById(R.id.ivAddCutPoint);
            this.ivAddCutPointTip = itemView.findViewById(R.id.ivAddCutPointTip);
            this.ivType = itemView.findViewById(R.id.ivType);
            // Marks the delete icon as selected from creation.
            ivAddCutPoint.setSelected(true);

            //删除
            ivAddCutPoint.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    EventBus.getDefault().post(new ClickEvent(ClickEvent.Type.DELETE_POINTS_ADDRESS,null, model));
                }
            });

        }

        @Override
        public void setData(Object item, int position) {
            // Items that are not an AddressPointModel are ignored, leaving the row's previous
            // content and model in place.
            if(item instanceof AddressPointModel){
                model = (AddressPointModel) item;
                // Both tvName and tvAddress show getAddress().
                tvName.setText(model.getAddress());
                tvAddress.setText(model.getAddress());
                // Both branches set both views, so a recycled row never shows the tip and the
                // delete icon together.
                if (model.getPass()==1) {
                    ivAddCutPoint.setVisibility(View.GONE);
                    ivAddCutPointTip.setText("已签到");
                    ivAddCutPointTip.setVisibility(View.VISIBLE);
                } else {
                    ivAddCutPoint.setVisibility(View.VISIBLE);
                    ivAddCutPointTip.setVisibility(View.GONE);
                }
            }
        }
    }

}
