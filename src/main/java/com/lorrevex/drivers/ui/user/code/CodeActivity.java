/*
 * Screen for verifying a phone number with an SMS code. Tapping the code button validates the
 * number, encodes it with Encode and asks CodePresenter to send a code. When the presenter reports
 * status 200, the button counts down from 120 and stays disabled until a GET_CODE_TIME_OVER click
 * event restores it. The submit button rejects codes shorter than four characters, and a text
 * watcher changes the button's background at that same threshold.
 */
package com.lorrevex.drivers.ui.user.code;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lorrevex.drivers.R;
import com.lorrevex.drivers.base.BaseActivity;
import com.lorrevex.drivers.event.ClickEvent;
import com.lorrevex.drivers.model.UserModel;
import com.lorrevex.drivers.utils.CountdownTextViewCode;
import com.lorrevex.drivers.utils.Encode;
import com.lorrevex.library.utils.StringUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;

/**
 * 验证码
 */
public class CodeActivity extends BaseActivity implements CodeContract.View, View.OnClickListener, TextWatcher {
    @BindView(R.id.etPhone)
    EditText etPhone;
    @BindView(R.id.etCode)
    EditText etCode;
    @BindView(R.id.btn_register)
    Button btnRegister;
    @BindView(R.id.tvCode)
    CountdownTextViewCode tvCode;
    @BindView(R.id.tvTip)
    TextView tvTip;
    private CodeContract.Presenter presenter;
    /**
     * When false, the code button shows the "number already registered" toast instead of
     * requesting a code.
     */
    private boolean canGetCode = true;//是否可以获取验证码
    /**
     * Reset to false on each code request; the time-over handler restores the code button only
     * while this is false.
     */
    private boolean isTimeOver = false;//计时是否结束
    private InputMethodManager inputManger;//软键盘
    private boolean isHidden = true;//是否隐藏密码
    private boolean isHiddenNew = true;//是否隐藏新密码

    @Override
    protected int getContentView() {
        return R.layout.activity_code;
    }

    @Override
    protected void initView() {
        initTitle(R.mipmap.ic_back, "手机号验证");
        inputManger = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
    }

    @Override
    protected void initListener() {
        etCode.addTextChangedListener(this);
    }

    @Override
    protected void initData() {
        presenter = new CodePresenter(this);
    }

    @OnClick({R.id.btn_register, R.id.tvCode})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_register://注册
                //隐藏软键盘
                inputManger.hideSoftInputFromWindow(v.getWindowToken(), 0);
                String code = etCode.getText().toString();
                // Empty input or input shorter than four characters is rejected before any
                // request. For example, "123" fails and "1234" passes, the same threshold
                // onTextChanged uses for the button background.
                if (StringUtils.isEmpty(code) || code.length() < 4) {
                    ToastUtils.showShort("请输入正确的验证码");
                    return;
                }
                Encode.encode(etPhone.getText().toString().trim());
                presenter.register();
                break;
            case R.id.tvCode://获取验证码

                if (StringUtils.isEmpty(etPhone.getText().toString())) {
                    ToastUtils.showShort("手机号不能为空");
                    return;
                }

                if (!StringUtils.isMobile(etPhone.getText().toString())) {
                    ToastUtils.showShort("手机号格式错误，请输入正确的手机号");
                    return;
                }

                if (canGetCode) {
                    isTimeOver = false;
                    // The presenter receives the encoded number, not the raw text.
                    String mobile = Encode.encode(etPhone.getText().toString().trim());
                    presenter.getMobileCode(mobile);
                } else {
                    ToastUtils.showShort("手机号已注册");
                }
                break;
        }
    }

    @Override
    public void registerSuccess(UserModel data) {
        ToastUtils.showShort("注册成功");
        finish();
    }

    @Override
    public void registerFailure(String msg) {
        ToastUtils.showShort(msg);
        LogUtils.e(msg);
    }

    @Override
    public void getMobileCodeSuccess(String msg) {
        ToastUtils.showShort("验证码已发送");
    }

    @Override
    public void getMobileCodeFailure(int status, String msg) {
        // The countdown starts only when this callback carries status 200, which the screen treats
        // as a sent code. The code field takes focus, and the button counts down from 120 and is
        // greyed out and made unclickable. Any other status only shows the message.
        if (status == 200) {
            //发送验证码成功
            etCode.requestFocus();
            tvCode.start(120);
            tvCode.setClickable(false);
            tvCode.setBackground(getResources().getDrawable(R.drawable.bg_code_grey));
        }
        ToastUtils.showShort(msg);
    }


    @Override
    public void loading(boolean show, String msg) {
        // The message is passed to the shared loading popup; false dismisses it whatever the
        // message.
        if (show) showPopLoading(msg);
        else dismissPopLoading();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Reads the field itself rather than s. Four or more characters gets the selected
        // background and fewer the plain one, matching the check on submit.
        if (etCode.getText().length() >= 4) {
            btnRegister.setBackgroundResource(R.drawable.bg_login_selected);
        } else {
            btnRegister.setBackgroundResource(R.drawable.bg_login);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    protected void onDestroy() {
        // Stops the countdown when the screen closes; the check covers tvCode having already been
        // cleared.
        if (tvCode != null) {
            tvCode.reSet();
        }
        super.onDestroy();
    }

    @Override
    public void onClickEvent(ClickEvent event) {
        super.onClickEvent(event);
        // When the countdown ends, the button is relabelled, reset, made clickable and given the
        // active background again, unless isTimeOver is set.
        if (event.type == ClickEvent.Type.GET_CODE_TIME_OVER) {
            if (!isTimeOver) {
                tvCode.setText("重新获取");
                tvCode.reSet();
                tvCode.setClickable(true);
                tvCode.setBackground(getResources().getDrawable(R.drawable.bg_code));
            }
        }
    }
}
