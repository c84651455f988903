// Stand-in for the Android-PickerView 4.1 library (not served here): the options a builder collects.
package com.bigkoo.pickerview.configure;

import android.content.Context;

import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.util.Calendar;

public class PickerOptions {
    public Context context;
    public String textContentTitle;
    public int layoutRes;
    public CustomListener customListener;
    public OnOptionsSelectListener optionsSelectListener;
    public OnTimeSelectListener timeSelectListener;
    /**
     * Never read here: only a date shows, unlike the library's time wheels.
     */
    public boolean[] type = {true, true, true, false, false, false};
    public Calendar date, startDate, endDate;
}
