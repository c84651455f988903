/*
 * Drives the registration form: phone, code, password and repeated-password fields, two show/hide
 * toggles, a code button and an agreement link. Clicks reach onClick through the ButterKnife
 * binding. The register button validates locally and then asks UserCommonPresenter to check the
 * encoded phone. The check callbacks open the works-setting screen on code 200 and block on 400.
 * The canGetCode flag set by those callbacks gates the SMS request, and the text listeners keep
 * the register button's background in step with password length. Both presenters stay null until
 * initData creates them.
 */
package com.lorrevex.drivers.ui.user.register;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.Editable;
import android.text.Selection;
import android.text.Spannable;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lorrevex.drivers.R;
import com.lorrevex.drivers.base.BaseActivity;
import com.lorrevex.drivers.event.ClickEvent;
import com.lorrevex.drivers.manager.RouteManager;
import com.lorrevex.drivers.model.UserModel;
import com.lorrevex.drivers.ui.user.UserCommonContract;
import com.lorrevex.drivers.ui.user.UserCommonPresenter;
import com.lorrevex.drivers.utils.CommonUtil;
import com.lorrevex.drivers.utils.CountdownTextViewCode;
import com.lorrevex.drivers.utils.Encode;
import com.lorrevex.library.utils.StringUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;

@SuppressLint("NonConstantResourceId")
public class RegisterActivity extends BaseActivity implements RegisterContract.View, View.OnClickListener, UserCommonContract.View, TextWatcher {

    @BindView(R.id.etPhone)
    EditText etPhone;
    @BindView(R.id.etCode)
    EditText etCode;
    @BindView(R.id.etPass)
    EditText etPass;
    @BindView(R.id.etNewPass)
    EditText etNewPass;
    @BindView(R.id.btn_register)
    Button btnRegister;
    @BindView(R.id.tvCode)
    CountdownTextViewCode tvCode;
    @BindView(R.id.tvTip)
    TextView tvTip;
    @BindView(R.id.ivOpenEye)
    ImageView ivOpenEye;
    @BindView(R.id.ivOpenEyeNew)
    ImageView ivOpenEyeNew;
    /**
     * Obtained from the system service in initView and used only to close the keyboard when
     * register is tapped.
     */
    private InputMethodManager inputManger;


    private RegisterContract.Presenter presenter;
    /**
     * Handles the mobile check and the SMS request; its results come back through the
     * UserCommonContract.View callbacks below.
     */
    private UserCommonContract.Presenter userPresenter;


    @Override
    protected int getContentView() {
        return R.layout.activity_register;
    }

    @Override
    protected void initView() {
        initTitle(R.mipmap.ic_back, "注册");
        inputManger = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    @Override
    protected void initListener() {
        // All three fields share the activity's own onTextChanged, which reads only the two
        // password fields, so typing in the code field just re-evaluates the button background.
        etCode.addTextChangedListener(this);
        etPass.addTextChangedListener(this);
        etNewPass.addTextChangedListener(this);
    }

    @Override
    protected void initData() {
        presenter = new RegisterPresenter(this);
        userPresenter = new UserCommonPresenter(this);
    }

    @OnClick({R.id.tvCode, R.id.btn_register, R.id.ivOpenEye, R.id.ivOpenEyeNew, R.id.tvUserAgreement})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_register:
                // The keyboard is closed before validation, whether or not the checks pass.
                inputManger.hideSoftInputFromWindow(v.getWindowToken(), 0);
                if (!StringUtils.isMobile(etPhone.getText().toString())) {
                    ToastUtils.showShort("手机号不能为空或手机号格式错误");
                    return;
                }
                String code = etCode.getText().toString();
                String pass = etPass.getText().toString();
                // Passwords must be non-empty and at least 8 characters: "abc1234" (7) is rejected
                // and tints tvTip red, while "abc12345" (8) moves on to the match check.
                if (StringUtils.isEmpty(pass) || pass.length() < 8) {
                    tvTip.setTextColor(getResources().getColor(R.color.red_500));
                    ToastUtils.showShort("密码格式错误");
                    return;
                }
                // The repeat field must match exactly; neither password is trimmed.
                if (!pass.equals(etNewPass.getText().toString())) {
                    ToastUtils.showShort("两次密码不一致");
                    return;
                }
                // The number is trimmed and encoded for the check, but the code-200 callback then
                // opens the next screen with the raw phone and password text.
                String userName = etPhone.getText().toString().trim();
                userName = Encode.encode(userName);
                userPresenter.checkMobileNumEnc(userName);

                break;
            case R.id.ivOpenEye:
                // isHidden starts true, so the first tap reveals the text with the open-eye icon
                // and then flips the flag; each later tap alternates.
                if (isHidden) {
                    etPass.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    ivOpenEye.setImageResource(R.mipmap.ic_login_open_eye);
                } else {
                    etPass.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    ivOpenEye.setImageResource(R.mipmap.ic_login_no_eye);
                }
                isHidden = !isHidden;
                etPass.postInvalidate();
                // The cursor is put back after the last character once the transformation changes;
                // the cast holds because an EditText's text is Editable, which extends Spannable.
                CharSequence charSequence = etPass.getText();
                if (charSequence != null) {
                    Spannable spanText = (Spannable) charSequence;
                    Selection.setSelection(spanText, charSequence.length());
                }
                break;
            case R.id.ivOpenEyeNew:
                // Same toggle for the repeat field, with its own isHiddenNew flag, so the two
                // fields switch independently.
                if (isHiddenNew) {
                    etNewPass.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    ivOpenEyeNew.setImageResource(R.mipmap.ic_login_open_eye);
                } else {
                    etNewPass.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    ivOpenEyeNew.setImageResource(R.mipmap.ic_login_no_eye);
                }
                isHiddenNew = !isHiddenNew;
                etNewPass.postInvalidate();
                CharSequence charSequenceNew = etNewPass.getText();
                if (charSequenceNew != null) {
                    Spannable spanText = (Spannable) charSequenceNew;
                    Selection.setSelection(spanText, charSequenceNew.length());
                }
                break;
            case R.id.tvCode:
                // Empty and malformed numbers get separate messages here, whereas the register
                // branch uses one message for both.
                if (StringUtils.isEmpty(etPhone.getText().toString())) {
                    ToastUtils.showShort("手机号不能为空");
                    return;
                }
                if (!StringUtils.isMobile(etPhone.getText().toString())) {
                    ToastUtils.showShort("手机号格式错误，请输入正确的手机号");
                    return;
                }
                // canGetCode starts true. A mobile check that returns 400 (already registered) sets
                // it false, and one that returns 200 sets it true again.
                if (canGetCode) {
                    isTimeOver = false;
                    String phone = etPhone.getText().toString().trim();
                    phone = Encode.encode(phone);
                    // The request is sent with type "regedit"; the countdown starts only when the
                    // reply reaches getSendSmsCodeFailure with code 200.
                    userPresenter.getSendSmsCodeEnc(phone, "regedit");
                } else {
                    ToastUtils.showShort("手机号已注册");
                }
                break;
            case R.id.tvUserAgreement:
                // Returns early when CommonUtil.isFastClick reports a repeat tap, so the page is
                // not opened again.
                if (CommonUtil.isFastClick()) {
                    return;
                }
                RouteManager.getInstance().toWebViewNoKey(this, "userregistration");
                break;
        }
    }

    @Override
    public void registerSuccess(UserModel userModel) {
        ToastUtils.showShort("注册成功");
        // Closes the screen; RegisterPresenter has already saved the user before calling this.
        finish();
    }

    @Override
    public void registerFailure(String msg) {
        ToastUtils.showShort(msg);
        LogUtils.e(msg);
    }

    @Override
    public void loading(boolean isShow, String msg) {
        if (isShow) {
            // Shows or hides BaseActivity's pop-up loader according to isShow; msg matters only
            // when showing.
            showPopLoading(msg);
        } else {
            dismissPopLoading();
        }
    }

    @Override
    public void getSendSmsCodeFailure(int code, String msg) {
        // A code of 200 arriving here is treated as a sent code: focus moves to the code field,
        // tvCode starts from 120, and it is made unclickable with a grey background. Any other
        // code only shows the message.
        if (code == 200) {
            etCode.requestFocus();
            tvCode.start(120);
            tvCode.setClickable(false);
            tvCode.setBackground(getResources().getDrawable(R.drawable.bg_code_grey));
            ToastUtils.showShort(msg);
        } else {
            ToastUtils.showShort(msg);
        }
    }

    private boolean isTimeOver = false;
    private boolean canGetCode = true;

    @Override
    public void getSendSmsCodeSuccess(String msg) {

    }

    /**
     * Both start true, meaning the next tap on that eye icon will reveal the field's text.
     */
    private boolean isHidden = true;
    private boolean isHiddenNew = true;

    TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Sends the mobile check only when the number passes isMobile and is exactly 11
            // characters, so a 10-character partial entry sends nothing.
            if (StringUtils.isMobile(etPhone.getText().toString()) && etPhone.getText().toString().length() == 11) {
                String phone = etPhone.getText().toString().trim();
                phone = Encode.encode(phone);
                userPresenter.checkMobileNumEnc(phone);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    @Override
    public void checkMobileNumSuccess(int code) {
        // A 400 means the number is already registered, so canGetCode is cleared and the code
        // button refuses. A 200 re-enables it and, because this is the check the register button
        // triggers, moves on to the works-setting screen with the phone and password.
        if (code == 400) {
            canGetCode = false;
            ToastUtils.showShort("手机号已注册");
        } else if (code == 200) {
            canGetCode = true;
            //跳转下一个界面
            RouteManager.getInstance().toWorksSetting(this, "register", etPhone.getText().toString(), etPass.getText().toString());
        }
    }

    @Override
    public void checkMobileNumFailure(int code, String msg) {
        // Mirrors checkMobileNumSuccess for 400 and 200, since either callback may carry those
        // codes; any other code leaves canGetCode unchanged and only shows the message.
        if (code == 400) {
            canGetCode = false;
            ToastUtils.showShort(msg);
        } else if (code == 200) {
            canGetCode = true;
            RouteManager.getInstance().toWorksSetting(this, "register", etPhone.getText().toString(), etPass.getText().toString());
        } else {
            ToastUtils.showShort(msg);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Both passwords need at least 8 characters for the selected background; for example, 8
        // and 7 characters keep the plain one. This changes only the look, and the click handler
        // still runs its own checks.
        if (etPass.getText().length() >= 8 && etNewPass.getText().length() >= 8) {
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
        // tvCode becomes null once the binding's unbind has run, hence the check; reSet is called
        // on it before the base class tears down.
        if (tvCode != null) {
            tvCode.reSet();
        }
        super.onDestroy();
    }

    @Override
    public void onClickEvent(ClickEvent event) {
        super.onClickEvent(event);
    }
}
