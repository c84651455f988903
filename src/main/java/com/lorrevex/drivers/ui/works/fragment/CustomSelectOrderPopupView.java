/*
 * Shows a shadowed popup for choosing a year and month, then reports the choice to the rest of the
 * app through EventBus when it closes. onCreate builds the views, and the month grid's adapter
 * holds twelve month entries. The left and right arrows change the year. Tapping a month stores
 * its key and closes the popup. The "all" button resets to the current year and month and clears
 * the grid's selection. Every dismissal posts a SELECT_ORDER_POP event carrying the text
 * "year-month", for example "2024-3".
 */
package com.lorrevex.drivers.ui.works.fragment;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorrevex.drivers.R;
import com.lorrevex.drivers.event.ClickEvent;
import com.lorrevex.drivers.model.TypeModel;
import com.lorrevex.drivers.ui.works.adapter.OrderSelectMonthAdapter;
import com.lxj.xpopup.impl.PartShadowPopupView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class CustomSelectOrderPopupView extends PartShadowPopupView {

    private Context context;
    OrderSelectMonthAdapter orderSelectMonthAdapter;
    TextView monthYear;
    ImageView monthLeft, monthRight;
    TextView monthAll;
    RecyclerView orderDialogRecycler;
    /**
     * Month number as text without zero padding, "1" to "12", copied from the picked TypeModel
     * key.
     */
    String currentMonth;
    /**
     * Year shown in monthYear; the arrows change it by one with no lower or upper bound.
     */
    int currentYear;


    public CustomSelectOrderPopupView(@NonNull Context context) {
        super(context);
        this.context = context;
    }


    @Override
    protected void onCreate() {
        super.onCreate();
        // order_dialog_all is the same view as monthAll, so initView, run next, replaces this
        // listener with its own.
        findViewById(R.id.order_dialog_all).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        initView();
        initData();
    }

    private void initView() {
        monthYear = findViewById(R.id.order_dialog_year);
        monthLeft = findViewById(R.id.order_dialog_left);
        monthRight = findViewById(R.id.order_dialog_right);
        monthAll = findViewById(R.id.order_dialog_all);

        Calendar calendar = Calendar.getInstance();
        currentYear = calendar.get(Calendar.YEAR);
        // Calendar.MONTH is zero-based, so one is added: March gives 2 + 1 = 3, stored as "3".
        currentMonth = (calendar.get(Calendar.MONTH) + 1) + "";
        monthYear.setText(currentYear + "");
        monthLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the year changes here; currentMonth keeps its last value until a month is
                // tapped.
                currentYear -= 1;
                monthYear.setText(currentYear + "");
            }
        });
        monthRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                currentYear += 1;
                monthYear.setText(currentYear + "");
            }
        });
        monthAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the Calendar captured when initView ran, not a fresh instance, so the
                // reset date is the one from popup creation.
                currentYear = calendar.get(Calendar.YEAR);
                currentMonth = (calendar.get(Calendar.MONTH) + 1) + "";
                monthYear.setText(currentYear + "");
                // Clears the adapter's selection before dismissing so the grid shows no chosen
                // month next time.
                orderSelectMonthAdapter.resetClick();
                orderSelectMonthAdapter.notifyDataSetChanged();
                dismiss();
            }
        });
    }


    /**
     * Month keys "1" to "12" match the unpadded format that initView uses for currentMonth.
     */
    private void initData() {
        List<TypeModel> models = new ArrayList<>();
        models.add(new TypeModel(1L, "1", "一月"));
        models.add(new TypeModel(2L, "2", "二月"));
        models.add(new TypeModel(3L, "3", "三月"));
        models.add(new TypeModel(4L, "4", "四月"));
        models.add(new TypeModel(5L, "5", "五月"));
        models.add(new TypeModel(6L, "6", "六月"));
        models.add(new TypeModel(7L, "7", "七月"));
        models.add(new TypeModel(8L, "8", "八月"));
        models.add(new TypeModel(9L, "9", "九月"));
        models.add(new TypeModel(10L, "10", "十月"));
        models.add(new TypeModel(11L, "11", "十一月"));
        models.add(new TypeModel(12L, "12", "十二月"));
        orderSelectMonthAdapter = new OrderSelectMonthAdapter(models, new OrderSelectMonthAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, TypeModel typeModel) {
                // Dismissing here fires onDismiss, which posts the year with this new month.
                currentMonth = typeModel.getKey();
                dismiss();
            }
        });
        // Called before the adapter is attached so the selection state is ready before the grid
        // first draws.
        orderSelectMonthAdapter.initClick();
        orderDialogRecycler = findViewById(R.id.order_dialog_recycler);
        // Four columns give a 4 by 3 grid for the twelve months.
        orderDialogRecycler.setLayoutManager(new GridLayoutManager(context, 4));
        orderDialogRecycler.setNestedScrollingEnabled(false);
        orderDialogRecycler.setAdapter(orderSelectMonthAdapter);
        orderSelectMonthAdapter.notifyDataSetChanged();
    }


    @Override
    protected void onShow() {
        super.onShow();
    }

    @Override
    protected void onDismiss() {
        // Posted before super.onDismiss, on every dismissal, including dismissals with no month
        // tapped, so listeners also get the unchanged year and month.
        EventBus.getDefault().post(new ClickEvent(ClickEvent.Type.SELECT_ORDER_POP, null, currentYear + "-" + currentMonth));
        super.onDismiss();
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.layout_select_order_dialog;
    }
}
