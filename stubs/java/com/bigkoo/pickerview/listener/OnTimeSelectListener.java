// Stand-in for the Android-PickerView 4.1 library (not served here): time picker result.
package com.bigkoo.pickerview.listener;

import android.view.View;

import java.util.Date;

public interface OnTimeSelectListener {
    void onTimeSelect(Date date, View v);
}
