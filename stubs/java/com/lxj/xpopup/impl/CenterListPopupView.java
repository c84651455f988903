// Stand-in for the XPopup 1.8 library (not served here): center pop-up list of texts; a row tap calls
// OnSelectListener(position, text). Bound layouts use the ids recyclerView, tv_title, xpopup_divider;
// bound rows tv_text, iv_image, check_view, xpopup_divider.
package com.lxj.xpopup.impl;

import android.content.Context;

import com.lxj.xpopup.core.CenterPopupView;
import com.lxj.xpopup.interfaces.OnSelectListener;

public class CenterListPopupView extends CenterPopupView {
    private final PlainViews.ListContent list = new PlainViews.ListContent();

    public CenterListPopupView(Context context) {
        super(context);
    }

    public CenterListPopupView bindLayout(int layoutId) {
        bindLayoutId = layoutId;
        return this;
    }

    public CenterListPopupView bindItemLayout(int itemLayoutId) {
        list.itemLayoutId = itemLayoutId;
        return this;
    }

    public CenterListPopupView setStringData(String title, String[] data, int[] iconIds) {
        list.title = title;
        list.data = data;
        list.iconIds = iconIds;
        return this;
    }

    public CenterListPopupView setCheckedPosition(int position) {
        list.checkedPosition = position;
        return this;
    }

    public CenterListPopupView setOnSelectListener(OnSelectListener selectListener) {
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
