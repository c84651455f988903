package com.lorrevex.drivers.utils;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.lorrevex.drivers.R;

import java.util.List;

/**
 * 条件选择器
 */
public class PickerViewUtils {

    /**
     * Options picker in the app's picker sheet: the close icon calls onImageViewSelect, the
     * confirm button onBtnOrderSelect, and returnData() reports the wheels to onItemSelect.
     */
    public static OptionsPickerView initOptionsPickerView(Context context, String title, List<String> options1,
                                                          List options2, List options3, final CallBack callBack) {
        OptionsPickerView<String> picker = new OptionsPickerBuilder(context, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                callBack.onItemSelect(options1, options2, options3);
            }
        }).setTitleText(title)
                .setLayoutRes(R.layout.popup_pickerview, sheet(title, callBack))
                .build();
        picker.setPicker(options1, options2, options3);
        return picker;
    }

    /**
     * Fills the title of popup_pickerview and routes its close icon and confirm button.
     */
    static CustomListener sheet(final String title, final CallBack callBack) {
        return new CustomListener() {
            @Override
            public void customLayout(View v) {
                ((TextView) v.findViewById(R.id.tv_picker_title)).setText(title);
                v.findViewById(R.id.iv_picker_close).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        callBack.onImageViewSelect();
                    }
                });
                v.findViewById(R.id.btn_picker_confirm).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        callBack.onBtnOrderSelect();
                    }
                });
            }
        };
    }

    public abstract static class CallBack {
        /** The chosen indexes, one per column. */
        public abstract void onItemSelect(int option1, int option2, int option3);

        /** The close icon was tapped. */
        public void onImageViewSelect() {
        }

        /** The confirm button was tapped. */
        public void onBtnOrderSelect() {
        }
    }
}
