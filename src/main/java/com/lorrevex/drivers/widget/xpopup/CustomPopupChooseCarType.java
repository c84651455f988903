/*
 * Keeps carType, showSkylight and skyLightStr in fields, so the screen may call the setters before
 * the views exist. onCreate looks up the views and reapplies the stored values; after that, the
 * setters update the views directly. Skylight taps only change skyLightStr and its two images.
 * Confirm requires a non-empty car type and posts the skylight flag.
 */
package com.lorrevex.drivers.widget.xpopup;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorrevex.drivers.LorreVexApplication;
import com.lorrevex.drivers.R;
import com.lorrevex.drivers.event.ClickEvent;
import com.blankj.utilcode.util.ToastUtils;
import com.lxj.xpopup.core.CenterPopupView;

import org.greenrobot.eventbus.EventBus;

/**
 * 添加车辆: pick the car type (the row posts CAR_MANAGER_CHOOSE_CAR_TYPE_POPUP, the screen opens
 * its picker and calls setCarType/setSkylightView) and, for normal cars, whether it has a
 * skylight. Confirm posts CAR_MANAGER_CHOOSE_CAR_TYPE with the skylight flag "1" or "0".
 */
public class CustomPopupChooseCarType extends CenterPopupView {

    private TextView tvCarType;
    private View skylightLayout;
    private ImageView ivYes;
    private ImageView ivNo;
    /**
     * Set only through setCarType; confirm refuses to continue while it is empty.
     */
    private String carType;
    private boolean showSkylight;
    /**
     * "1" means it has a skylight, "0" means it does not; the default is "0".
     */
    private String skyLightStr = "0";

    public CustomPopupChooseCarType(@NonNull Context context) {
        super(context);
    }

    public void setCarType(String carType) {
        this.carType = carType;
        // Before onCreate the view is null, so the value is only stored and is shown later by
        // onCreate.
        if (tvCarType != null) {
            tvCarType.setText(carType);
        }
    }

    /** Shows or hides the skylight choice; hiding it resets the answer to "0". */
    public void setSkylightView(boolean show) {
        this.showSkylight = show;
        if (!show) {
            // This reset applies even before onCreate, because chooseSkylight then just stores the
            // value.
            chooseSkylight("0");
        }
        if (skylightLayout != null) {
            skylightLayout.setVisibility(show ? VISIBLE : GONE);
        }
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        tvCarType = findViewById(R.id.tv_choose_car_type);
        skylightLayout = findViewById(R.id.ll_choose_skylight);
        ivYes = findViewById(R.id.iv_skylight_yes);
        ivNo = findViewById(R.id.iv_skylight_no);
        // The order matters. setSkylightView(false) forces skyLightStr to "0", while
        // setSkylightView(true) does not set the images. Calling chooseSkylight last draws the
        // images from the stored flag in both cases.
        setCarType(carType);
        setSkylightView(showSkylight);
        chooseSkylight(skyLightStr);

        findViewById(R.id.ll_choose_car_type).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The row only announces the request. The screen shows its own picker and then
                // calls back into setCarType and setSkylightView.
                EventBus.getDefault().post(new ClickEvent(ClickEvent.Type.CAR_MANAGER_CHOOSE_CAR_TYPE_POPUP, null, null));
            }
        });
        ivYes.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                chooseSkylight("1");
            }
        });
        ivNo.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                chooseSkylight("0");
            }
        });
        findViewById(R.id.tv_cancel).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        findViewById(R.id.tv_confirm).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty(carType)) {
                    ToastUtils.showShort("请选择车辆类型");
                    return;
                }
                dismiss();
                // The event carries only the skylight flag; the car type stays in this popup's
                // field.
                EventBus.getDefault().post(new ClickEvent(ClickEvent.Type.CAR_MANAGER_CHOOSE_CAR_TYPE, null, skyLightStr));
            }
        });
    }

    private void chooseSkylight(String value) {
        skyLightStr = value;
        // ivYes and ivNo are looked up together in onCreate, so checking one covers both.
        if (ivYes != null) {
            // Exactly one image shows as selected: "1" selects yes, and any other value selects
            // no.
            ivYes.setImageResource("1".equals(value) ? R.mipmap.ic_big_selected : R.mipmap.ic_big_no_selected);
            ivNo.setImageResource("1".equals(value) ? R.mipmap.ic_big_no_selected : R.mipmap.ic_big_selected);
        }
    }

    @Override
    protected int getMaxWidth() {
        return (int) (LorreVexApplication.screenWidth * 0.8);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.popup_choose_car_type;
    }
}
