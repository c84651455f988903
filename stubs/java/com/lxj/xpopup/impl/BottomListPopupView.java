// Stand-in for the XPopup 1.8 library (not served here): bottom pop-up list of texts; a row tap calls
// OnSelectListener(position, text). Bound layouts use the ids recyclerView, tv_title, xpopup_divider;
// bound rows tv_text, iv_image, check_view, xpopup_divider.
package com.lxj.xpopup.impl;

import android.content.Context;

import com.lxj.xpopup.core.BottomPopupView;
import com.lxj.xpopup.interfaces.OnSelectListener;

public class BottomListPopupView extends BottomPopupView {
    private final PlainViews.ListContent list = new PlainViews.ListContent();
    private int bindLayoutId;

    public BottomListPopupView(Context context) {
        super(context);
    }

    public BottomListPopupView bindLayout(int layoutId) {
        bindLayoutId = layoutId;
        return this;
    }

    public BottomListPopupView bindItemLayout(int itemLayoutId) {
        list.itemLayoutId = itemLayoutId;
        return this;
    }

    public BottomListPopupView setStringData(String title, String[] data, int[] iconIds) {
        list.title = title;
        list.data = data;
        list.iconIds = iconIds;
        return this;
    }

    public BottomListPopupView setCheckedPosition(int position) {
        list.checkedPosition = position;
        return this;
    }

    public BottomListPopupView setOnSelectListener(OnSelectListener selectListener) {
        list.selectListener = selectListener;
        return this;
    }

    @Override
    protected int getImplLayoutId() {
        return bindLayoutId;
    }

    @Override
    protected void initPopupContent() {
        super.initPopupContent();
        list.create(this, contentView);
    }
}
