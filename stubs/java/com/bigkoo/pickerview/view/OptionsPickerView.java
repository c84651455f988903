// Stand-in for the Android-PickerView 4.1 library (not served here): up to three linked option
// columns (NumberPickers); returnData() reports the chosen indexes.
package com.bigkoo.pickerview.view;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.configure.PickerOptions;

import java.util.List;

public class OptionsPickerView<T> extends BasePickerView {
    private List<T> options1Items;
    private List<List<T>> options2Items;
    private List<List<List<T>>> options3Items;
    private final int[] selected = new int[3];
    private final NumberPicker[] wheels = new NumberPicker[3];

    public OptionsPickerView(PickerOptions options) {
        super(options);
    }

    public void setPicker(List<T> optionsItems) {
        setPicker(optionsItems, null, null);
    }

    public void setPicker(List<T> options1Items, List<List<T>> options2Items, List<List<List<T>>> options3Items) {
        this.options1Items = options1Items;
        this.options2Items = options2Items;
        this.options3Items = options3Items;
        refresh();
    }

    public void setSelectOptions(int option1) {
        setSelectOptions(option1, 0, 0);
    }

    public void setSelectOptions(int option1, int option2, int option3) {
        selected[0] = option1;
        selected[1] = option2;
        selected[2] = option3;
        refresh();
    }

    @Override
    public void returnData() {
        if (mPickerOptions.optionsSelectListener != null) {
            mPickerOptions.optionsSelectListener.onOptionsSelect(selected[0], selected[1], selected[2], null);
        }
    }

    @Override
    protected View createPicker() {
        LinearLayout row = new LinearLayout(context);
        for (int i = 0; i < 3; i++) {
            final int column = i;
            NumberPicker wheel = new NumberPicker(context);
            wheel.setWrapSelectorWheel(false);
            wheel.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
            wheel.setOnValueChangedListener((picker, oldVal, newVal) -> {
                selected[column] = newVal;
                for (int j = column + 1; j < 3; j++) selected[j] = 0;
                refresh();
            });
            row.addView(wheel, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
            wheels[i] = wheel;
        }
        refresh();
        return row;
    }

    /** Items of a column for the choices made in the columns before it (null = column unused). */
    private List<?> column(int i) {
        if (i == 0) return options1Items;
        if (i == 1) return options2Items == null || selected[0] >= options2Items.size() ? null : options2Items.get(selected[0]);
        if (options3Items == null || selected[0] >= options3Items.size()) return null;
        List<List<T>> level = options3Items.get(selected[0]);
        return level == null || selected[1] >= level.size() ? null : level.get(selected[1]);
    }

    private void refresh() {
        for (int i = 0; i < 3; i++) {
            List<?> items = column(i);
            int size = items == null ? 0 : items.size();
            selected[i] = Math.max(0, Math.min(selected[i], size - 1));
            NumberPicker wheel = wheels[i];
            if (wheel == null) continue;
            wheel.setVisibility(size == 0 ? View.GONE : View.VISIBLE);
            if (size == 0) continue;
            String[] texts = new String[size];
            // Items show only their String.valueOf text, whereas the library first uses
            // getPickerViewText() for items that implement IPickerViewData.
            for (int k = 0; k < size; k++) texts[k] = String.valueOf(items.get(k));
            wheel.setDisplayedValues(null);
            wheel.setMinValue(0);
            wheel.setMaxValue(size - 1);
            wheel.setDisplayedValues(texts);
            wheel.setValue(selected[i]);
        }
    }
}
