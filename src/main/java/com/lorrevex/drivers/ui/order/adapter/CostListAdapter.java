/*
 * Lists CostModel entries. Each row shows the type name, creation time, formatted amount and a
 * nested four-column grid of the cost's images, drawn by ShowDataAdapter. Callbacks given to the
 * constructor report taps on the edit label, passing the row's current model, and taps on a nested
 * image. Binding rebuilds each model's image list from its comma-separated image string and feeds
 * the result to the nested adapter.
 */
package com.lorrevex.drivers.ui.order.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorrevex.drivers.R;
import com.lorrevex.drivers.model.AddDataModel;
import com.lorrevex.drivers.model.CostModel;
import com.lorrevex.drivers.ui.works.adapter.ShowDataAdapter;
import com.lorrevex.drivers.utils.CommonUtil;
import com.lorrevex.library.utils.StringUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 费用列表
 */
public class CostListAdapter extends RecyclerView.Adapter<CostListAdapter.BaseViewHolder> {

    private OnEditClickListener onEditClickListener;
    private OnItemImageClickListener onItemImageClickListener;
    private List<CostModel> gtfModels = new ArrayList<>();
    private Context context;
    /**
     * Read only in the holder constructor, so each holder keeps the edit-label visibility it got
     * when it was built.
     */
    private boolean show;

    public CostListAdapter(Context context, boolean show, OnEditClickListener onEditClickListener, OnItemImageClickListener onItemImageClickListener) {
        this.context = context;
        this.show = show;
        this.onEditClickListener = onEditClickListener;
        this.onItemImageClickListener = onItemImageClickListener;
    }

    public void replaceAll(@Nullable List<CostModel> data) {
        gtfModels.clear();
        if (data != null && data.size() > 0) {
            gtfModels.addAll(data);
        }
        notifyDataSetChanged();
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new HotViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_gtf_item_list, parent, false));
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
        private TextView tvUpCarStatus;
        private TextView tvTime;
        private TextView tvEdit;//编辑
        private TextView editMoney;
        private RecyclerView recyclerView;
        private ShowDataAdapter singleAdapter;


        HotViewHolder(View itemView) {
            super(itemView);
            tvUpCarStatus = itemView.findViewById(R.id.tvUpCarStatus);
            tvTime = itemView.findViewById(R.id.tvTime);
            tvEdit = itemView.findViewById(R.id.tvEdit);
            editMoney = itemView.findViewById(R.id.editMoney);
            recyclerView = itemView.findViewById(R.id.recyclerView);
            // Each row builds its nested grid and adapter once here and refills them on every
            // bind.
            recyclerView.setLayoutManager(new GridLayoutManager(itemView.getContext(), 4));
            // Turns off nested scrolling so the inner grid does not scroll on its own inside the
            // outer list.
            recyclerView.setNestedScrollingEnabled(false);
            // Nested image taps are forwarded to onItemImageClickListener only when one was given.
            singleAdapter = new ShowDataAdapter(null, 0, new ShowDataAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(AddDataModel path, int position, ImageView img) {
                    if (onItemImageClickListener != null) {
                        onItemImageClickListener.onItemImageClick(path, position, img);
                    }
                }
            }, null);

            recyclerView.setAdapter(singleAdapter);
            tvEdit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onEditClickListener != null) {
                        // model is the field set by the latest setData, so the callback gets
                        // whatever cost this holder currently shows.
                        onEditClickListener.onEditClick(model);
                    }
                }
            });

            if (show) {
                tvEdit.setVisibility(View.VISIBLE);
            } else {
                tvEdit.setVisibility(View.GONE);
            }
        }

        @Override
        public void setData(Object data, int position) {
            if (data instanceof CostModel) {
                model = (CostModel) data;


                // An empty image string clears the nested grid, so a recycled row does not show
                // another cost's images.
                if (!StringUtils.isEmpty(model.getImage())) {
                    //展示图片列表   //如果有","截取逗号拼接的url
                    model.getImageList().clear();
                    if (model.getImage().contains(",")) {
                        // For example, "a,b" gives paths "a" and "b". They replace the model's
                        // image list, and the whole list is then converted.
                        List<String> paths = Arrays.asList(model.getImage().split(","));
                        model.getImageList().addAll(paths);
                    } else {
                        model.getImageList().add(model.getImage());
                    }

                    // Each path becomes an AddDataModel marked as uploaded, with type 1, before it
                    // is handed to the nested adapter.
                    List<AddDataModel> addDataModels = new ArrayList<>();
                    for (int i = 0; i < model.getImageList().size(); i++) {
                        AddDataModel addDataModel = new AddDataModel();
                        addDataModel.setPath(model.getImageList().get(i));
                        addDataModel.setUpload(true);
                        addDataModel.setType(1);
                        addDataModels.add(addDataModel);
                    }

                    if (addDataModels.size() > 0) {
                        singleAdapter.replaceAll(addDataModels);
                    }
                } else {
                    singleAdapter.replaceAll(new ArrayList<AddDataModel>());
                }


                tvTime.setText(model.getCreateTime());
                // The cost string is parsed as a double before formatting, so a null or
                // non-numeric cost throws out of the bind.
                double money = Double.parseDouble(model.getCost());
                editMoney.setText(CommonUtil.formatDouble(money));
                tvUpCarStatus.setText(model.getCostTypeName());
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

    /**
     * Receives the model currently bound to the row whose edit label was tapped.
     */
    public interface OnEditClickListener {
        void onEditClick(CostModel model);
    }

    /**
     * Receives the tapped image's model, its position within the nested grid, and its ImageView.
     */
    public interface OnItemImageClickListener {
        void onItemImageClick(AddDataModel outCarImgModel, int position, ImageView img);
    }
}
