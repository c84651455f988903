/*
 * Shows a list of feedback records in a RecyclerView and opens the detail screen for a tapped row.
 * Callers fill the adapter's own list through replaceAll or addAll, which copy the given items in
 * and send the matching change notice. onBindViewHolder then hands each entry to
 * HotViewHolder.setData, which writes the question name, time, status label and order number into
 * the row. Each holder keeps the last bound model, so its click listener, set once in the
 * constructor, opens the record the row shows now rather than the one it was first built for.
 */
package com.lorrevex.drivers.ui.feedback.adapter;

import android.annotation.SuppressLint;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorrevex.drivers.R;
import com.lorrevex.drivers.constant.Constants;
import com.lorrevex.drivers.manager.RouteManager;
import com.lorrevex.drivers.model.FeedBackModel;
import com.blankj.utilcode.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public class FeedBackListAdapter extends RecyclerView.Adapter<FeedBackListAdapter.BaseViewHolder> {
    /**
     * Owned by the adapter: the elements of a caller's list are copied in, so later changes to
     * that list do not reach the screen without another call.
     */
    private List<FeedBackModel> dataList = new ArrayList<>();

    /**
     * Null or empty input still clears the list, so replaceAll(null) empties the screen, and a
     * full refresh notice is sent in every case.
     */
    public void replaceAll(@Nullable List<FeedBackModel> list) {
        dataList.clear();
        if (list != null && list.size() > 0) {
            dataList.addAll(list);
        }
        notifyDataSetChanged();
    }

    /**
     * Appends only, and null or empty input is ignored with no notice. The insert notice starts at
     * the old size, e.g. 10 rows plus 5 new ones reports positions 10 to 14.
     */
    public void addAll(@Nullable List<FeedBackModel> list) {
        if (list != null && list.size() > 0) {
            int lastPosition = dataList.size();
            dataList.addAll(list);
            notifyItemRangeInserted(lastPosition, list.size());
        }
    }

    @NotNull
    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // There is only one row type, so viewType is ignored and every row is a HotViewHolder.
        return new HotViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_feedback_list, parent, false));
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
     * Base holder whose setData does nothing; subclasses override it to fill their own views.
     */
    class BaseViewHolder extends RecyclerView.ViewHolder {
        BaseViewHolder(View itemView) {
            super(itemView);
        }

        public void setData(Object object, int position) {

        }
    }

    private class HotViewHolder extends BaseViewHolder {
        /**
         * Set on every bind and read by the click listener, so a recycled holder routes the record
         * it currently displays.
         */
        private FeedBackModel model;

        private TextView tvFeedbackType;
        private TextView tvOrderSn;
        private TextView tvFeedbackTime;
        private TextView tvOrderStatus;
        private RelativeLayout tvOrderSnLayout;
        private View tvOrderSnLayoutLine;

        HotViewHolder(View itemView) {
            super(itemView);

            tvFeedbackType = itemView.findViewById(R.id.tvFeedbackType);
            tvOrderSn = itemView.findViewById(R.id.tvOrderSn);
            tvFeedbackTime = itemView.findViewById(R.id.tvFeedbackTime);
            tvOrderStatus = itemView.findViewById(R.id.tvOrderStatus);
            tvOrderSnLayout = itemView.findViewById(R.id.tvOrderSnLayout);
            tvOrderSnLayoutLine = itemView.findViewById(R.id.tvOrderSnLayoutLine);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 跳转详情
                    RouteManager.getInstance().toFeedBackDetail(itemView.getContext(), model);
                }
            });
        }

        @SuppressLint("SetTextI18n")
        @Override
        public void setData(Object object, int position) {
            // An object that is not a FeedBackModel leaves the row showing whatever the previous
            // bind set.
            if (object instanceof FeedBackModel) {
                model = (FeedBackModel) object;
                tvFeedbackType.setText(model.getQuestionName());
                tvFeedbackTime.setText(model.getAddTime());
                // Known status codes map to fixed labels (pending, processed, cancelled); any
                // other code is shown as its raw text.
                if (model.getStatus().equals(Constants.FEEDBACK_STATUS_PENDING)) {
                    tvOrderStatus.setText("待处理");
                } else if (model.getStatus().equals(Constants.FEEDBACK_STATUS_PERFECTION)) {
                    tvOrderStatus.setText("已处理");
                } else if (model.getStatus().equals(Constants.FEEDBACK_STATUS_CANCEL)) {
                    tvOrderStatus.setText("已取消");
                } else {
                    tvOrderStatus.setText(model.getStatus());
                }
                String orderSnStr = model.getOrderSn();
                // With no order number, both the order block and its divider line are hidden. The
                // text is also cleared so that a recycled row does not keep an old number.
                if (StringUtils.isEmpty(orderSnStr)) {
                    tvOrderSn.setText("");
                    tvOrderSnLayout.setVisibility(View.GONE);
                    tvOrderSnLayoutLine.setVisibility(View.GONE);
                } else {
                    tvOrderSn.setText(orderSnStr);
                    tvOrderSnLayout.setVisibility(View.VISIBLE);
                    tvOrderSnLayoutLine.setVisibility(View.VISIBLE);
                }
            }
        }
    }
}
