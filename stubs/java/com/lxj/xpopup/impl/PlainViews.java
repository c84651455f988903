// Stand-in for the XPopup 1.8 library (not served here): plain views for pop-ups with no bound
// layout, and the list content shared by CenterListPopupView and BottomListPopupView.
package com.lxj.xpopup.impl;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.interfaces.OnSelectListener;
import com.lxj.xpopup.util.XPopupUtils;
import com.lxj.xpopup.widget.VerticalRecyclerView;

final class PlainViews {
    /**
     * A fixed color in the stub. The library uses its configurable primary color, whose default is
     * this value, so a primary color set on XPopup has no effect here.
     */
    static final int PRIMARY_COLOR = 0xFF121212;

    static LinearLayout box(Context c) {
        LinearLayout box = new LinearLayout(c);
        box.setOrientation(LinearLayout.VERTICAL);
        box.setBackgroundColor(Color.WHITE);
        int pad = dp(c, 16);
        box.setPadding(pad, pad, pad, pad);
        return box;
    }

    /** A padded TextView, added to parent when one is given. */
    static TextView text(Context c, ViewGroup parent, float sp) {
        TextView tv = new TextView(c);
        tv.setTextSize(sp);
        tv.setTextColor(0xFF333333);
        int pad = dp(c, 8);
        tv.setPadding(pad, pad, pad, pad);
        if (parent != null) parent.addView(tv);
        return tv;
    }

    static int dp(Context c, int dp) {
        return (int) (dp * c.getResources().getDisplayMetrics().density);
    }

    /** Title, rows and row clicks of a list pop-up. */
    static final class ListContent {
        String title;
        String[] data;
        int[] iconIds;
        int checkedPosition = -1;
        int itemLayoutId;
        OnSelectListener selectListener;

        /** Uses the ids of the bound layout, or builds a title and a list into the pop-up. */
        void create(final BasePopupView popup, View bound) {
            Context c = popup.getContext();
            TextView tvTitle;
            RecyclerView recyclerView;
            View divider = null;
            if (bound != null) {
                tvTitle = XPopupUtils.findView(bound, "tv_title");
                recyclerView = XPopupUtils.findView(bound, "recyclerView");
                divider = XPopupUtils.findView(bound, "xpopup_divider");
            } else {
                // With no bound layout the stub builds a plain box with a title and a list, where
                // the library inflates its own list layout with a title and divider.
                LinearLayout box = box(c);
                tvTitle = text(c, box, 17);
                recyclerView = new VerticalRecyclerView(c);
                box.addView(recyclerView);
                popup.addView(box);
            }
            if (tvTitle != null) {
                if (TextUtils.isEmpty(title)) {
                    tvTitle.setVisibility(View.GONE);
                    if (divider != null) divider.setVisibility(View.GONE);
                } else {
                    tvTitle.setText(title);
                }
            }
            if (recyclerView.getLayoutManager() == null) recyclerView.setLayoutManager(new LinearLayoutManager(c));
            recyclerView.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
                @Override
                public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                    // With no bound item layout each row is a bare TextView, so the icon, the
                    // check mark and the row divider of the library's own row layout never appear;
                    // only the checked row's text color changes.
                    View row = itemLayoutId != 0 ? LayoutInflater.from(c).inflate(itemLayoutId, parent, false)
                            : text(c, null, 15);
                    return new RecyclerView.ViewHolder(row) {
                    };
                }

                @Override
                public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
                    View row = holder.itemView;
                    TextView tv = itemLayoutId != 0 ? XPopupUtils.findView(row, "tv_text") : (TextView) row;
                    tv.setText(data[position]);
                    ImageView iv = XPopupUtils.findView(row, "iv_image");
                    if (iv != null) {
                        boolean hasIcon = iconIds != null && iconIds.length > position;
                        iv.setVisibility(hasIcon ? View.VISIBLE : View.GONE);
                        if (hasIcon) iv.setBackgroundResource(iconIds[position]);
                    }
                    if (checkedPosition != -1) {
                        View check = XPopupUtils.findView(row, "check_view");
                        if (check != null) check.setVisibility(position == checkedPosition ? View.VISIBLE : View.GONE);
                        tv.setTextColor(position == checkedPosition ? PRIMARY_COLOR : 0xFF333333);
                    }
                    View rowDivider = XPopupUtils.findView(row, "xpopup_divider");
                    if (rowDivider != null) rowDivider.setVisibility(position == data.length - 1 ? View.INVISIBLE : View.VISIBLE);
                    row.setOnClickListener(v -> {
                        int p = holder.getAdapterPosition();
                        if (p == RecyclerView.NO_POSITION) return;
                        if (selectListener != null) selectListener.onSelect(p, data[p]);
                        if (checkedPosition != -1) {
                            checkedPosition = p;
                            notifyDataSetChanged();
                        }
                        popup.postDelayed(() -> {
                            if (popup.popupInfo.autoDismiss) popup.dismiss();
                        }, 100);
                    });
                }

                @Override
                public int getItemCount() {
                    return data == null ? 0 : data.length;
                }
            });
        }
    }
}
