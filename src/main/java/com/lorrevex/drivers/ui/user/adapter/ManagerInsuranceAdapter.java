/*
 * Lists insurance policies in a RecyclerView, one HotViewHolder per InsuranceListModel, and opens
 * the policy detail screen when a row is tapped. replaceAll swaps the whole list and redraws every
 * row. addAll appends and notifies only the inserted range, which suits loading page by page.
 * Binding shows the first of the policy's comma-separated images, labels the insurance type,
 * formats the validity period and styles an audit status badge.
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
import com.lorrevex.drivers.manager.RouteManager;
import com.lorrevex.drivers.model.InsuranceListModel;
import com.lorrevex.drivers.oss.OSSUtils;
import com.lorrevex.drivers.utils.GlideUtils;
import com.lorrevex.library.utils.StringUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public class ManagerInsuranceAdapter extends RecyclerView.Adapter<ManagerInsuranceAdapter.BaseViewHolder> {

    /**
     * The adapter keeps its own list and copies callers' elements into it, so later changes to a
     * caller's list are not shown until replaceAll or addAll runs again.
     */
    private List<InsuranceListModel> dataList = new ArrayList<>();

    /**
     * A null or empty argument clears every row and leaves the list empty.
     */
    public void replaceAll(@Nullable List<InsuranceListModel> datas) {
        dataList.clear();
        if (datas != null && datas.size() > 0) {
            dataList.addAll(datas);
        }
        notifyDataSetChanged();
    }

    public void addAll(@Nullable List<InsuranceListModel> datas) {
        if (datas != null && datas.size() > 0) {
            // Example: with 10 rows and 5 new ones, oldSize is 10 and notifyItemRangeInserted(10,
            // 5) updates rows 10 to 14 only; a null or empty argument changes nothing and sends no
            // notification.
            int oldSize = dataList.size();
            dataList.addAll(datas);
            notifyItemRangeInserted(oldSize, datas.size());
        }
    }

    @NotNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NotNull ViewGroup viewGroup, int viewType) {
        // Every row uses the same layout and holder type; viewType is not consulted.
        return new HotViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_manager_insurance_list, viewGroup, false));
    }


    @Override
    public void onBindViewHolder(BaseViewHolder holder, final int position) {
        holder.setData(dataList.get(position), position);
    }

    @Override
    public int getItemCount() {
        return dataList == null ? 0 : dataList.size();
    }

    /**
     * Base holder whose setData does nothing; subclasses override it to bind a model.
     */
    class BaseViewHolder extends RecyclerView.ViewHolder {
        BaseViewHolder(View itemView) {
            super(itemView);
        }

        public void setData(Object object, int pos) {

        }
    }

    private class HotViewHolder extends BaseViewHolder {

        private TextView tvName, tvStatue, tvTime;
        private ImageView ivImg;

        /**
         * Model from the latest bind; the click listener is set once in the constructor and reads
         * this field, so it opens whichever policy the row currently shows.
         */
        private InsuranceListModel model;

        HotViewHolder(View itemView) {
            super(itemView);
            tvName = (TextView) itemView.findViewById(R.id.tvTypeName);
            tvStatue = (TextView) itemView.findViewById(R.id.tvStatue);
            tvTime = (TextView) itemView.findViewById(R.id.tvTime);
            ivImg = (ImageView) itemView.findViewById(R.id.ivImg);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    RouteManager.getInstance().toCarInsuranceDetailManager(itemView.getContext(), 1, model, null);
                }
            });

        }

        @Override
        public void setData(Object object, int pos) {
            if (object instanceof InsuranceListModel) {
                model = (InsuranceListModel) object;
                // An empty path loads null through GlideUtils; for a path such as "a.jpg,b.jpg"
                // only "a.jpg" is shown, turned into a displayable URL by OSSUtils.getShowOssUrl.
                if (StringUtils.isEmpty(model.getImgPath())) {
                    GlideUtils.loadImage(itemView.getContext(), null, ivImg);
                } else {
                    if (model.getImgPath().contains(",")) {
                        String[] split = model.getImgPath().split(",");
                        List<String> strings = Arrays.asList(split);
                        GlideUtils.loadImage(itemView.getContext(), OSSUtils.getShowOssUrl(strings.get(0)), ivImg);
                    } else {
                        GlideUtils.loadImage(itemView.getContext(), OSSUtils.getShowOssUrl(model.getImgPath()), ivImg);
                    }
                }

                String insuranceType = model.getInsuranceType();
                // Type "0" is labelled as a compulsory traffic insurance policy and "1" as a
                // commercial insurance policy; any other value leaves tvName with the text it
                // already had.
                if (insuranceType.equals("0")) {
                    tvName.setText("交强险保单");
                } else if (insuranceType.equals("1")) {
                    tvName.setText("商业险保单");
                }
                if (model.getStartTime() != null && model.getEndTime() != null) {
                    // Every '-' becomes '/' and the two ends are joined with " - "; if either end
                    // is missing, the field is cleared so a recycled row shows no earlier period.
                    String time = model.getStartTime().replace("-", "/") + " - " + model.getEndTime().replace("-", "/");
                    tvTime.setText(time);
                } else {
                    tvTime.setText("");
                }
                // An empty status hides the badge with INVISIBLE, which keeps its space in the
                // layout, unlike GONE.
                if (StringUtils.isEmpty(model.getAuditStatus())) {
                    tvStatue.setVisibility(View.INVISIBLE);
                } else {
                    tvStatue.setVisibility(View.VISIBLE);
                    // The four known statuses each set a background, text colour and label
                    // (pending review, valid, rejected, invalid); any other value leaves the badge
                    // visible with its previous style.
                    switch (model.getAuditStatus()) {
                        case "INSURANCE_STATUS-PENDING_AUDIT":
                            tvStatue.setBackgroundResource(R.drawable.bg_yellow_bk);
                            tvStatue.setTextColor(itemView.getContext().getResources().getColor(R.color.main_yellow_color));
                            tvStatue.setText("待审核");
                            break;
                        case "INSURANCE_STATUS-VALID":
                            tvStatue.setBackgroundResource(R.drawable.bg_blue_bk);
                            tvStatue.setTextColor(itemView.getContext().getResources().getColor(R.color.blue_500));
                            tvStatue.setText("有效");
                            break;
                        case "INSURANCE_STATUS-REJECTED":
                            tvStatue.setBackgroundResource(R.drawable.bg_grey_bk);
                            tvStatue.setTextColor(itemView.getContext().getResources().getColor(R.color.grey_500));
                            tvStatue.setText("驳回");
                            break;
                        case "INSURANCE_STATUS-INVALID":
                            tvStatue.setBackgroundResource(R.drawable.bg_red_bk);
                            tvStatue.setTextColor(itemView.getContext().getResources().getColor(R.color.red_500));
                            tvStatue.setText("失效");
                            break;
                    }
                }

            }
        }
    }
}
