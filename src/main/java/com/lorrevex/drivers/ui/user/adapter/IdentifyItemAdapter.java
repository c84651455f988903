/*
 * Binds a list of ItemModel rows to a RecyclerView, where each row shows a left title and either a
 * tappable text value or an editable field, chosen by the model's isClick flag. Typing in the
 * editable field is forwarded to the caller's TextWatcher as onTextWatcher(position, text).
 * Tapping the text value posts a POPUP_SHOW_TIME ClickEvent carrying that row's model on the
 * default EventBus. Each ViewHolder keeps the watcher it last attached, so a recycled row can drop
 * it before new text is set.
 */
package com.lorrevex.drivers.ui.user.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.lorrevex.drivers.R;
import com.lorrevex.drivers.event.ClickEvent;
import com.lorrevex.drivers.model.ItemModel;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class IdentifyItemAdapter extends RecyclerView.Adapter<IdentifyItemAdapter.ViewHolder> {

    /**
     * The constructor stores the caller's list reference as given, so getItemCount and the click
     * handlers read whatever that list holds at the moment they run.
     */
    private List<ItemModel> dataList;

    /**
     * Outer callback for typed text; when it is null, edits are simply not reported.
     */
    private TextWatcher textWatcher;

    public IdentifyItemAdapter(List<ItemModel> dataList, TextWatcher textWatcher) {
        this.textWatcher = textWatcher;
        this.dataList = dataList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(parent);
    }

    @SuppressLint("RecyclerView")
    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // The old watcher is removed first because setData calls setText on the EditText, which
        // would otherwise fire it and report this row's text under the previous row's position.
        if (holder.boundWatcher != null) {
            holder.etNameValue.removeTextChangedListener(holder.boundWatcher);
        }
        holder.setData(dataList.get(position));
        holder.itemView.setTag(position);
        // The anonymous watcher must implement the nested interface too, so its onTextWatcher is
        // left empty; only onTextChanged forwards, once per edit, passing the field's full current
        // text.
        holder.boundWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (null != textWatcher) {
                    textWatcher.onTextWatcher(position, s.toString());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }

            @Override
            public void onTextWatcher(int position, String string) {

            }
        };
        holder.etNameValue.addTextChangedListener(holder.boundWatcher);


        // The listener is replaced on every bind, so a tap always refers to the position from the
        // latest bind.
        holder.tvNameValue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EventBus.getDefault().post(new ClickEvent(ClickEvent.Type.POPUP_SHOW_TIME, null, dataList.get(position)));
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return dataList == null ? 0 : dataList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        Context mContext;
        TextView tvName;
        TextView tvNameValue;
        EditText etNameValue;
        /**
         * Watcher currently attached to etNameValue, or null before the holder's first bind.
         */
        TextWatcher boundWatcher;

        /**
         * Inflates item_identify_list without attaching it to the parent, since RecyclerView
         * attaches rows itself; mContext can only be set after the chained constructor call.
         */
        public ViewHolder(ViewGroup parent) {
            this(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_identify_list
                    , parent, false));
            mContext = parent.getContext();
        }

        public ViewHolder(View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.item_identify_name_text);
            etNameValue = itemView.findViewById(R.id.item_identify_name);
            tvNameValue = itemView.findViewById(R.id.item_identify_tv_name);
        }

        /**
         * Exactly one of the two value views is visible: clickable rows use the text view, the
         * others use the editable field, and both are filled from getRightTitle.
         */
        public void setData(ItemModel model) {
            tvName.setText(model.getLeftTitle());
            if (model.isClick()) {
                etNameValue.setVisibility(View.GONE);
                tvNameValue.setVisibility(View.VISIBLE);
                tvNameValue.setText(model.getRightTitle());
            } else {
                tvNameValue.setVisibility(View.GONE);
                etNameValue.setVisibility(View.VISIBLE);
                etNameValue.setText(model.getRightTitle());
            }
        }
    }

    /**
     * Extends the platform TextWatcher, so one object serves both as a text listener and as the
     * per-row callback; the adapter only calls onTextWatcher on the instance passed to its
     * constructor.
     */
    public interface TextWatcher extends android.text.TextWatcher {

        void onTextWatcher(int position, String string);

    }

}
