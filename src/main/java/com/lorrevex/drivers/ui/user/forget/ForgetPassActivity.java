/*
 * Lets the user reset or change a password by entering a phone number, requesting an SMS code and
 * typing the new password twice. Each valid phone number is checked through UserCommonPresenter.
 * The check result sets canGetCode, which decides whether the code button may send a request. A
 * code-send result with status 200 starts a countdown on tvCode, and the GET_CODE_TIME_OVER click
 * event later resets it. Confirm validates every field locally and hands the data to
 * ForgetPresenter, whose callbacks toast the outcome and close the screen on success.
 */
package com.lorrevex.drivers.ui.user.forget;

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
import com.lorrevex.drivers.ui.user.UserCommonContract;
import com.lorrevex.drivers.ui.user.UserCommonPresenter;
import com.lorrevex.drivers.utils.CountdownTextViewCode;
import com.lorrevex.drivers.utils.Encode;
import com.lorrevex.library.utils.StringUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;

/**
 * 忘记密码
 */
public class ForgetPassActivity extends BaseActivity implements UserCommonContract.View,
    ForgetContract.View, View.OnClickListener, TextWatcher {

  @BindView(R.id.etPhone)
  EditText etPhone;
  @BindView(R.id.etCode)
  EditText etCode;
  @BindView(R.id.etPass)
  EditText etPass;
  @BindView(R.id.etNewPass)
  EditText etNewPass;
  @BindView(R.id.btnConfirm)
  Button btnConfirm;
  @BindView(R.id.tvCode)
  CountdownTextViewCode tvCode;
  @BindView(R.id.tvTip)
  TextView tvTip;
  @BindView(R.id.ivOpenEye)
  ImageView ivOpenEye;
  @BindView(R.id.ivOpenEyeNew)
  ImageView ivOpenEyeNew;
  private UserCommonContract.Presenter userPresenter;
  private ForgetContract.Presenter presenter;

  /**
   * Set only by the phone-check callbacks. While it is false, tapping the code button shows a
   * toast instead of requesting an SMS.
   */
  private boolean canGetCode = false;
  /**
   * 是否计时结束
   */
  private boolean isTimeOver = false;
  /**
   * Starts true to match the masked etPass. Each ivOpenEye click flips it.
   */
  private boolean isHidden = true;
  /**
   * The same flag for etNewPass, flipped by ivOpenEyeNew.
   */
  private boolean isHiddenNew = true;

  /**
   * 来源
   */
  private String from;
  private InputMethodManager inputManger;

  @Override
  protected void init() {
    super.init();
    from = getIntent().getStringExtra("from");
  }

  @Override
  protected int getContentView() {
    return R.layout.activity_find_pass;
  }

  @Override
  protected void initView() {
    // Any value other than "forget" gets the change-password title.
    if (from.equals("forget")) {
      initTitle(R.mipmap.ic_back, "找回密码");
    } else {
      initTitle(R.mipmap.ic_back,"修改密码");
    }
    // This activity is the view for both presenters. ForgetPresenter reports the reset result, and
    // UserCommonPresenter reports phone checks and SMS sends.
    presenter = new ForgetPresenter(this);
    userPresenter = new UserCommonPresenter(this);

    String mobileNum = getIntent().getStringExtra("mobileNum");
    // A valid mobileNum extra fills the phone field, puts the cursor at its end and starts the
    // registration check right away. That way canGetCode can be set without the user typing.
    if (StringUtils.isMobile(mobileNum)) {
      etPhone.setText(mobileNum);
      etPhone.setSelection(mobileNum.length());

      // The encoded number, not the raw one, is what every check and SMS request sends.
      String modePhone = Encode.encode(mobileNum);
      userPresenter.checkMobileNumEnc(modePhone);
    }
    // Kept for hiding the keyboard when confirm is clicked.
    inputManger = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
  }

  @Override
  protected void initData() {

  }

  @Override
  protected void initListener() {
    etPhone.addTextChangedListener(textWatcher);
    etCode.addTextChangedListener(this);
    etPass.addTextChangedListener(this);
    etNewPass.addTextChangedListener(this);
  }


  @OnClick({R.id.ivOpenEye, R.id.ivOpenEyeNew, R.id.btnConfirm, R.id.tvCode})
  @Override
  public void onClick(View v) {
    switch (v.getId()) {
      // Checks run in order and stop at the first failure with a toast: phone format, then a code
      // of at least 4 characters, then a password of at least 8, then both password entries equal.
      // For example, a 6-character password fails the third check, turns tvTip red and never
      // reaches the equality check.
      case R.id.btnConfirm:
        //手动隐藏软键盘
        inputManger.hideSoftInputFromWindow(v.getWindowToken(), 0);
        String phoneNum = etPhone.getText().toString();
        if (!StringUtils.isMobile(phoneNum)) {
          ToastUtils.showShort("手机号不能为空或手机号格式错误");
          return;
        }
        String codeStr = etCode.getText().toString();
        if (StringUtils.isEmpty(codeStr) || codeStr.length() < 4) {
          ToastUtils.showShort("请输入正确的验证码");
          return;
        }
        String passStr = etPass.getText().toString();
        if (StringUtils.isEmpty(passStr) || passStr.length() < 8) {
          tvTip.setTextColor(getResources().getColor(R.color.red_500));
          ToastUtils.showShort("密码格式错误");
          return;
        }
        String newPassStr = etNewPass.getText().toString();
        if (!passStr.equals(newPassStr)) {
          ToastUtils.showShort("两次密码不一致");
          return;
        }
        // Arguments go as phone, password, code. ForgetPresenter reorders them when it calls
        // UserModule.
        presenter.forgetPassword(phoneNum, passStr, codeStr);
        break;
      case R.id.ivOpenEyeNew:
        if (isHiddenNew) {
          // Plain-text display is switched on and the icon swapped to match, before the flag
          // flips.
          etNewPass.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
          ivOpenEyeNew.setImageResource(R.mipmap.ic_login_open_eye);
        } else {
          etNewPass.setTransformationMethod(PasswordTransformationMethod.getInstance());
          ivOpenEyeNew.setImageResource(R.mipmap.ic_login_no_eye);
        }
        isHiddenNew = !isHiddenNew;
        etNewPass.postInvalidate();
        //切换后将EditText光标置于末尾
        Spannable newPass = etNewPass.getText();
        if (newPass != null) {
          Selection.setSelection(newPass, newPass.length());
        }
        break;
      // The same toggle as above, applied to etPass and ivOpenEye.
      case R.id.ivOpenEye:
        if (isHidden) {
          etPass.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
          ivOpenEye.setImageResource(R.mipmap.ic_login_open_eye);
        } else {
          etPass.setTransformationMethod(PasswordTransformationMethod.getInstance());
          ivOpenEye.setImageResource(R.mipmap.ic_login_no_eye);
        }
        isHidden = !isHidden;
        etPass.postInvalidate();
        //切换后将EditText光标置于末尾
        Spannable text = etPass.getText();
        if (text != null) {
          Selection.setSelection(text, text.length());
        }
        break;
      case R.id.tvCode:
        // An empty phone gets its own message before the format check. A valid number still needs
        // canGetCode from an earlier check.
        if (StringUtils.isEmpty(etPhone.getText().toString())) {
          ToastUtils.showShort("手机号不能为空");
          return;
        }
        if (StringUtils.isMobile(etPhone.getText().toString())) {
          if (canGetCode) {
            // Cleared so that the next GET_CODE_TIME_OVER event is handled once for this new
            // request.
            isTimeOver = false;
            //已经注册的手机号，可以获取验证码
            String modePhone = Encode.encode(etPhone.getText().toString().trim());
            userPresenter.getSendSmsCodeEnc(modePhone, "forget");
          } else {
            ToastUtils.showShort("请先注册账号");
          }
        } else {
          ToastUtils.showShort("手机号格式错误，请输入正确的手机号");
        }
        break;
      default:
        break;
    }

  }

  /**
   * Attached only to etPhone. Every edit that leaves a valid mobile number sends a fresh
   * registration check, so canGetCode follows the latest number. Edits that make the number
   * invalid send nothing and leave canGetCode as the last check set it.
   */
  TextWatcher textWatcher = new TextWatcher() {
    @Override
    public void afterTextChanged(Editable arg0) {
    }

    @Override
    public void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
    }

    @Override
    public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
      if (StringUtils.isMobile(etPhone.getText().toString())) {
        //手机号码格式符合规则
        String modePhone = Encode.encode(etPhone.getText().toString().trim());
        userPresenter.checkMobileNumEnc(modePhone);
      }
    }
  };

  /**
   * Watches the code field and both password fields. Only the button background changes: it
   * becomes bg_login_selected once the code has 4 or more characters and both passwords have 8 or
   * more. For example, a code of "1234" with one 7-character password keeps bg_login. onClick
   * still runs its own checks either way.
   */
  @Override
  public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
    if (etCode.getText().length() >= 4 && etPass.getText().length() >= 8
        && etNewPass.getText().length() >= 8) {
      btnConfirm.setBackgroundResource(R.drawable.bg_login_selected);
    } else {
      btnConfirm.setBackgroundResource(R.drawable.bg_login);
    }
  }

  @Override
  public void afterTextChanged(Editable editable) {

  }

  @Override
  public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

  }

  @Override
  public void checkMobileNumSuccess(int statusCode) {
    // Status 400 marks the number as registered, so canGetCode becomes true and focus moves to the
    // code field. Status 200 means not registered and blocks code requests. Any other status
    // changes nothing.
    if (statusCode == 400) {
      //已经注册的手机号，可以获取验证码
      canGetCode = true;
      etCode.requestFocus();
    } else if (statusCode == 200) {
      //未注册账号的手机号
      canGetCode = false;
      ToastUtils.showShort("手机号未注册");
    }
  }

  @Override
  public void checkMobileNumFailure(int errCode, String msg) {
    // Uses the same 400/200 mapping as the success path, because these statuses can also arrive as
    // error codes. Any other code only shows its message and leaves canGetCode unchanged.
    if (errCode == 400) {
      //已经注册的手机号，可以获取验证码
      canGetCode = true;
      etCode.requestFocus();
    } else if (errCode == 200) {
      //未注册账号的手机号
      canGetCode = false;
      ToastUtils.showShort(msg);
    } else {
      ToastUtils.showShort(msg);
    }
  }

  @Override
  public void getSendSmsCodeSuccess(String result) {
    // Only logs the result. The countdown starts from the failure callback instead.
    LogUtils.e("" + result);
  }

  @Override
  public void getSendSmsCodeFailure(int statusCode, String msg) {
    // A 200 status on this path is treated as a sent code. Focus moves to the code field, tvCode
    // starts counting from 120, stops taking clicks and turns grey until GET_CODE_TIME_OVER
    // arrives. Any other status only shows the message.
    if (statusCode == 200) {
      etCode.requestFocus();
      tvCode.start(120);
      tvCode.setClickable(false);
      tvCode.setBackground(getResources().getDrawable(R.drawable.bg_code_grey));
      ToastUtils.showShort(msg);
    } else {
      ToastUtils.showShort(msg);
    }
  }

  @Override
  public void loading(boolean show, String msg) {
    // The message is used only when showing. Hiding ignores it, so callers pass an empty string.
    if (show) {
      showPopLoading(msg);
    } else {
      dismissPopLoading();
    }
  }

  //找回密码成功
  @Override
  public void forgetPasswordSuccess() {
    ToastUtils.showShort("修改成功");
    finish();
  }

  //找回密码失败 返回提示
  @Override
  public void forgetPasswordFailure(String msg) {
    ToastUtils.showShort(msg);
  }

  @Override
  protected void onDestroy() {
    // Calls reSet on tvCode, when it is bound, before the base class tears down.
    if (tvCode != null) {
      tvCode.reSet();
    }
    super.onDestroy();
  }


  @Override
  public void onClickEvent(ClickEvent eventType) {
    super.onClickEvent(eventType);
    switch (eventType.type) {
      case GET_CODE_TIME_OVER:
        // isTimeOver makes only the first timeout after a code request count. That first event
        // relabels tvCode, resets it, makes it clickable again and restores its normal background.
        // Later events do nothing until the next request clears the flag.
        if (!isTimeOver) {
          isTimeOver = true;
          tvCode.setText("重新获取");
          tvCode.reSet();
          tvCode.setClickable(true);
          tvCode.setBackground(getResources().getDrawable(R.drawable.bg_code));
        }
        break;
      default:
        break;
    }
  }

}
