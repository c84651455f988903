// Stand-in for the Android-PickerView 4.1 library (not served here): date picker (a DatePicker
// within the builder's range); returnData() reports the chosen date.
package com.bigkoo.pickerview.view;

import android.view.View;
import android.widget.DatePicker;

import com.bigkoo.pickerview.configure.PickerOptions;

import java.util.Calendar;

public class TimePickerView extends BasePickerView {
    private final Calendar date = Calendar.getInstance();
    private DatePicker picker;

    public TimePickerView(PickerOptions options) {
        super(options);
        if (options.date != null) date.setTimeInMillis(options.date.getTimeInMillis());
    }

    public void setDate(Calendar date) {
        this.date.setTimeInMillis(date.getTimeInMillis());
        if (picker != null) picker.updateDate(date.get(Calendar.YEAR), date.get(Calendar.MONTH), date.get(Calendar.DAY_OF_MONTH));
    }

    @Override
    public void returnData() {
        if (mPickerOptions.timeSelectListener != null) mPickerOptions.timeSelectListener.onTimeSelect(date.getTime(), null);
    }

    @Override
    protected View createPicker() {
        // A system DatePicker stands in for the library's wheels, so hours, minutes and seconds
        // are never offered, even when type enables them.
        picker = new DatePicker(context);
        if (mPickerOptions.startDate != null) picker.setMinDate(mPickerOptions.startDate.getTimeInMillis());
        if (mPickerOptions.endDate != null) picker.setMaxDate(mPickerOptions.endDate.getTimeInMillis());
        picker.init(date.get(Calendar.YEAR), date.get(Calendar.MONTH), date.get(Calendar.DAY_OF_MONTH),
                (view, year, month, day) -> date.set(year, month, day));
        date.set(picker.getYear(), picker.getMonth(), picker.getDayOfMonth());
        return picker;
    }
}
