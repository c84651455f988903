// Stand-in for the Android-PickerView 4.1 library (not served here): hands the inflated custom layout to the caller to wire its buttons.
package com.bigkoo.pickerview.listener;

import android.view.View;

public interface CustomListener {
    void customLayout(View v);
}
