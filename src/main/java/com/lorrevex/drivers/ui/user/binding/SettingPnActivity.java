/*
 * Screen where the driver enters or confirms a PN and submits it for binding to their car.
 * initData shows the stored car number; when the screen is started with type 2, it extracts the PN
 * from the passed text and locks the field. The bind button sends the trimmed PN through
 * UserModule. On success, the PN is saved into the stored UserModel, a BINDING_PN_SUCCESS event is
 * posted and the screen finishes; a failure only shows the returned error message.
 */
package com.lorrevex.drivers.ui.user.binding;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lorrevex.drivers.R;
import com.lorrevex.drivers.base.BaseActivity;
import com.lorrevex.drivers.event.ClickEvent;
import com.lorrevex.drivers.manager.UserManager;
import com.lorrevex.drivers.model.UserModel;
import com.lorrevex.drivers.net.BaseHttpObserver;
import com.lorrevex.drivers.net.BaseResBean;
import com.lorrevex.drivers.ui.user.UserModule;
import com.blankj.utilcode.util.ToastUtils;

import org.greenrobot.eventbus.EventBus;

public class SettingPnActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.etPn)
    TextView etPn;
    @BindView(R.id.tvBinding)
    TextView tvBinding;
    @BindView(R.id.tvCarNumber)
    TextView tvCarNumber;

    /**
     * Launch mode read from the "type" extra, 0 if absent; only 2 triggers PN extraction.
     */
    private int type;

    /**
     * initData overwrites this with the "pn" extra, which may be null.
     */
    private String pn = "";

    @Override
    protected void initView() {
        initTitle(R.mipmap.ic_back, "车辆设备绑定");
    }

    @Override
    protected void initListener() {
        tvBinding.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        UserModel userModel = UserManager.getInstance().getUserModel();
        if (null != userModel) {
            tvCarNumber.setText("绑定车辆：" + userModel.getCarNumber());
        }
        type = getIntent().getIntExtra("type", 0);
        pn = getIntent().getStringExtra("pn");
        // Only text containing "PN" is parsed: the part between the first and second ':' is cut at
        // its first ']'. For example, "[PN:A1B2]" splits into "[PN" and "A1B2]", then into "A1B2",
        // which is shown read-only. Text with no ':' leaves the field editable, and a part of only
        // "]" yields an empty array and is skipped.
        if (type == 2) {
            if (pn != null && !pn.equals("") && pn.contains("PN")) {
                String[] s = pn.split(":");
                if (s.length > 1) {
                    String[] s1 = s[1].split("]");
                    if (s1.length > 0) {
                        etPn.setText(s1[0]);
                        etPn.setEnabled(false);
                        etPn.setClickable(false);
                    }
                }
            }
        }

    }

    @OnClick(R.id.tvBinding)
    public void onClick(View v) {
        switch (v.getId()) {
            //绑定
            case R.id.tvBinding:
                // The length check runs on the trimmed text.
                if (etPn.getText().toString().trim().length() > 0) {
                    showPopLoading("正在提交");
                    // The same trimmed text is sent and, on success, saved, so surrounding spaces
                    // never reach the request or the stored model.
                    UserModule.getInstance().bindingDriverPn(etPn.getText().toString().trim(),
                            new BaseHttpObserver<BaseResBean<String>>() {
                                @Override
                                public void onSuccess(BaseResBean<String> data) {
                                    // The loading popup is dismissed on both outcomes, so it does
                                    // not stay on screen once the request ends.
                                    dismissPopLoading();
                                    ToastUtils.showShort("绑定成功");
                                    UserModel userModel = UserManager.getInstance().getUserModel();
                                    userModel.setPn(etPn.getText().toString().trim());
                                    UserManager.getInstance().save(userModel);
                                    // BindingPnActivity listens for this event and finishes, so
                                    // both screens close after a successful bind.
                                    EventBus.getDefault().post(new ClickEvent(ClickEvent.Type.BINDING_PN_SUCCESS, null, ""));
                                    SettingPnActivity.this.finish();
                                }

                                @Override
                                public void onFailure(int code, String error) {
                                    dismissPopLoading();
                                    ToastUtils.showShort(error);
                                }
                            });
                } else {
                    // Blank input, including input made only of spaces, is rejected here without
                    // sending a request.
                    ToastUtils.showShort("pn不能为空");
                }
                break;
        }
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_setting_pn;
    }

}
