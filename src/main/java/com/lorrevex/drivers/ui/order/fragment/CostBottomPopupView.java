/*
 * Shows a bottom popup for adding a fee: a four-column grid of attached images, a three-column
 * grid of fee types and a text field for the amount. The caller supplies the image list and the
 * image adapter, and the popup keeps using that same list, so after the caller changes it, calling
 * updateUI swaps between the upload prompt and the image grid. Tapping the upload icon only posts
 * a photo-select event on the default EventBus. Confirming needs a checked fee type and a
 * non-blank amount; the trimmed amount then goes to the listener and the popup closes.
 */
package com.lorrevex.drivers.ui.order.fragment;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorrevex.drivers.R;
import com.lorrevex.drivers.event.ClickEvent;
import com.lorrevex.drivers.model.CostTypeModel;
import com.lorrevex.drivers.ui.order.adapter.AlbumImageAdapter;
import com.lorrevex.drivers.ui.order.adapter.GtfTypeAdapter;
import com.blankj.utilcode.util.ToastUtils;
import com.lxj.xpopup.core.BottomPopupView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 财务
 */
public class CostBottomPopupView extends BottomPopupView {
    private Context context;
    private TextView tvTotalFee, tvHint;
    private ImageView ivUpImg, ivCancel;
    private RecyclerView recyclerViewImg, recyclerViewType;
    private AlbumImageAdapter albumImageAdapter;
    private EditText et;
    private GtfTypeAdapter gtfTypeAdapter;

    private OnSelectListener selectListener;
    /**
     * Holds the caller's list itself, not a copy, so the popup's own additions and the caller's
     * later changes are both seen by updateUI.
     */
    private List<String> strings;
    private List<CostTypeModel> typeStrings;

    public CostBottomPopupView(@NonNull Context context, List<String> strings, List<CostTypeModel> typeStrings,
                               AlbumImageAdapter albumImageAdapter, OnSelectListener selectListener) {
        super(context);
        this.context = context;
        this.selectListener = selectListener;
        this.strings = strings;
        this.typeStrings = typeStrings;
        this.albumImageAdapter = albumImageAdapter;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.layout_gtf_add_dialog;
    }

    @Override
    protected void initPopupContent() {
        super.initPopupContent();
        tvTotalFee = findViewById(R.id.tvTotalFee);
        tvHint = findViewById(R.id.tvHint);
        ivUpImg = findViewById(R.id.ivUpImg);
        ivCancel = findViewById(R.id.ivCancel);
        et = findViewById(R.id.et);
        ivCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        recyclerViewImg = findViewById(R.id.recyclerView);
        recyclerViewImg.setLayoutManager(new GridLayoutManager(context, 4));
        recyclerViewImg.setNestedScrollingEnabled(false);
        recyclerViewImg.setAdapter(albumImageAdapter);
        // Appends an empty entry to the caller's list before handing it to the adapter, so the
        // list is one longer than the entries the caller supplied; the size checks below therefore
        // treat a size above one as having at least one other entry.
        strings.add("");
        albumImageAdapter.replaceAll(strings);

        if (strings != null && strings.size() > 1) {
            tvHint.setVisibility(View.GONE);
            ivUpImg.setVisibility(View.GONE);
            recyclerViewImg.setVisibility(View.VISIBLE);
        } else {
            recyclerViewImg.setVisibility(View.GONE);
        }
        recyclerViewType = findViewById(R.id.recyclerViewType);
        recyclerViewType.setLayoutManager(new GridLayoutManager(context, 3));
        recyclerViewType.setNestedScrollingEnabled(false);
        // The type adapter is created here rather than passed in, and its checked state is what
        // the confirm button tests.
        recyclerViewType.setAdapter(gtfTypeAdapter = new GtfTypeAdapter());
        gtfTypeAdapter.replaceAll(typeStrings);

        ivUpImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The popup does not pick photos itself; a subscriber to ClickEvent on the default
                // bus has to handle PHOTO_SELECT.
                EventBus.getDefault().post(new ClickEvent(ClickEvent.Type.PHOTO_SELECT, view, 1));
            }
        });
        ((Button) findViewById(R.id.btnSure)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Checks run in order: a fee type must be checked first, then the trimmed amount
                // must be non-empty; an input of three spaces trims to length zero and shows the
                // fill-in-fee toast instead of calling the listener.
                if (gtfTypeAdapter.isCheckItem()) {
                    if (et.getText().toString().trim().length() > 0) {
                        // Only the trimmed amount text reaches the listener, and dismiss follows,
                        // so the popup closes only on a valid entry.
                        selectListener.onSelect(et.getText().toString().trim());
                        dismiss();
                    } else {
                        ToastUtils.showShort("请填写费用");
                    }

                } else {
                    ToastUtils.showShort("请选择费用类型");
                }

            }
        });
    }

    /**
     * Receives the trimmed, non-empty fee text once the confirm button passes both checks.
     */
    public interface OnSelectListener {
        void onSelect(String fee);
    }

    /**
     * Recomputes visibility from the shared list's current size: above one hides the prompt and
     * upload icon and shows the grid, otherwise the reverse. It has to run after initPopupContent,
     * because the views it touches are found there.
     */
    public void updateUI() {
        if (strings != null && strings.size() > 1) {
            tvHint.setVisibility(View.GONE);
            ivUpImg.setVisibility(View.GONE);
            recyclerViewImg.setVisibility(View.VISIBLE);
        } else {
            tvHint.setVisibility(View.VISIBLE);
            ivUpImg.setVisibility(View.VISIBLE);
            recyclerViewImg.setVisibility(View.GONE);
        }
    }
}
