/*
 * Shows OperationCity names as a single-choice list. A tap first reports the city and its position
 * to the listener, then marks only the tapped city as chosen and redraws all rows. The chosen name
 * is drawn red and the others grey, and the first row hides its divider.
 */
package com.lorrevex.drivers.ui.user.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lorrevex.drivers.R;
import com.lorrevex.drivers.model.OperationCity;

import java.util.ArrayList;
import java.util.List;

public class ChooseCityAdapter extends RecyclerView.Adapter<ChooseCityAdapter.ViewHolder> {
    /**
     * Created in the constructor; replaceAll clears and refills it in place.
     */
    private List<OperationCity> dataList;
    private OnItemClickListener onItemClickListener;


    public ChooseCityAdapter(OnItemClickListener onItemClickListener) {
        dataList = new ArrayList<>();
        this.onItemClickListener = onItemClickListener;
    }

    public void replaceAll(@Nullable List<OperationCity> list) {
        dataList.clear();
        if (list != null && list.size() > 0) {
            dataList.addAll(list);
        }
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(parent);
    }

    public interface OnItemClickListener {
        void onItemClick(OperationCity item, int position);
    }

    @SuppressLint("RecyclerView")
    public
    @Override
    void onBindViewHolder(final ViewHolder holder, final int position) {
        holder.setData(dataList.get(position), position);
        holder.itemView.setTag(position);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The choice is updated only when a listener is present, and the listener runs
                // before the flags change, so it still sees the previous choose state.
                if (null != onItemClickListener) {
                    onItemClickListener.onItemClick(dataList.get(position), position);
                    // Clears every flag before setting one, so with four cities a tap on position
                    // 2 leaves only index 2 chosen.
                    for (int i = 0; i < dataList.size(); i++) {
                        dataList.get(i).setChoose(false);
                    }
                    dataList.get(position).setChoose(true);
                    notifyDataSetChanged();
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return dataList == null ? 0 : dataList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvName;
        View line;
        Context mContext;

        public ViewHolder(ViewGroup parent) {
            this(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_choose_city, parent, false));
            // Only this constructor sets mContext, which setData needs to resolve the text
            // colours.
            mContext = parent.getContext();
        }

        public ViewHolder(View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.item_name);
            line = itemView.findViewById(R.id.item_line);

        }

        public void setData(OperationCity item, int position) {
            tvName.setText(item.getName());
            if (item.isChoose()) {
                tvName.setTextColor(mContext.getResources().getColor(R.color.red_500));
            } else {
                tvName.setTextColor(mContext.getResources().getColor(R.color.grey_333));
            }
            // The first row hides its divider, so lines only appear between rows; other rows set
            // it visible again because holders are recycled.
            if (position == 0) {
                line.setVisibility(View.GONE);
            } else {
                line.setVisibility(View.VISIBLE);
            }
        }
    }
}
