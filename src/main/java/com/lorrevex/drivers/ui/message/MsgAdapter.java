/*
 * Backs the message RecyclerView with a list of MessageModel items. The activity calls addData for
 * page 1, which replaces the list, and addMore for later pages, which appends. onBindViewHolder
 * then fills each row's texts and marks row 0 with a grey circle.
 */
package com.lorrevex.drivers.ui.message;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lorrevex.drivers.R;
import com.lorrevex.drivers.model.MessageModel;

import java.util.ArrayList;
import java.util.List;

public class MsgAdapter extends RecyclerView.Adapter<MsgAdapter.ViewHolder> {

    /**
     * Items shown. Passed lists are copied in with addAll, never stored themselves.
     */
    private List<MessageModel> arrayList = new ArrayList<>();
    private Context context;

    public MsgAdapter(Context context) {
        this.context = context;
    }

    /**
     * 添加数据
     */
    public void addData(List<MessageModel> list){
        // A null or empty list still clears the current items. notifyDataSetChanged runs only when
        // new items were added.
        arrayList.clear();
        if (list != null && list.size() > 0){
            arrayList.addAll(list);
            notifyDataSetChanged();
        }
    }

    /**
     * 添加更多数据
     */
    public void addMore(List<MessageModel> list){
        int size=arrayList.size();
        if (list != null && list.size() > 0){
            // Inserts at the old end and notifies just that range: 10 existing items plus 10 new
            // ones notify positions 10 to 19. A null or empty list changes nothing.
            arrayList.addAll(size,list);
            notifyItemRangeInserted(size,list.size());
        }
    }

    @Override
    public MsgAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MsgAdapter.ViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.layout_msg,parent,false));
    }

    @Override
    public void onBindViewHolder(final MsgAdapter.ViewHolder holder, final int p) {
        final MessageModel msgModel=arrayList.get(p);

        // Row 0 gets bg_circle_grey and every other row gets bg_circle. Both branches set a
        // background because recycled holders keep their previous one.
        if (p == 0)holder.tvCircle.setBackgroundResource(R.drawable.bg_circle_grey);
        else holder.tvCircle.setBackgroundResource(R.drawable.bg_circle);

        holder.tvType.setText(msgModel.getPushMessage());
        holder.tvContent.setText(msgModel.getPushMessage());
        holder.tvTime.setText(msgModel.getCreateTime());

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
    }

    @Override
    public int getItemCount() {
        return arrayList == null ? 0 : arrayList.size();
    }

    /**
     * Looks up the row's views once per inflated layout_msg, so binding does not repeat
     * findViewById.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView tvTime;
        private TextView tvType;
        private TextView tvContent;
        private View tvCircle;

        public ViewHolder(View itemView) {
            super(itemView);
            tvTime = itemView.findViewById(R.id.tvTime);
            tvType = itemView.findViewById(R.id.tvType);
            tvContent = itemView.findViewById(R.id.tvContent);
            tvCircle = itemView.findViewById(R.id.tvCircle);
        }
    }
}
