/*
 * Drives the login screen: two text fields, a password-visibility toggle, an agreement check, and
 * links to register, reset the password and read the user agreement. Clicks from the bound views
 * arrive in onClick, which for the login button passes the trimmed field text and the agreement
 * flag to a LoginPresenter created in initData. The presenter reports back through the
 * LoginContract.View callbacks. A successful login takes one of two paths: either it saves the
 * account and asks for identity verification, or after a one-second delay it saves the user,
 * records a per-version login flag and opens the main screen. Both fields share one text watcher
 * that keeps the clear icons and the button background in step.
 */
package com.lorrevex.drivers.ui.user.login;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Handler;
import android.support.annotation.NonNull;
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

import com.lorrevex.drivers.LorreVexApplication;
import com.lorrevex.drivers.R;
import com.lorrevex.drivers.base.BaseActivity;
import com.lorrevex.drivers.manager.RouteManager;
import com.lorrevex.drivers.manager.UserManager;
import com.lorrevex.drivers.model.LoginModel;
import com.lorrevex.drivers.model.UserModel;
import com.lorrevex.drivers.utils.AppMapUtil;
import com.lorrevex.drivers.utils.CommonUtil;
import com.lorrevex.drivers.utils.SaveUtils;
import com.lorrevex.library.utils.PrefsUtils;
import com.lorrevex.library.utils.SystemUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.lxj.xpopup.interfaces.SimpleCallback;

import io.reactivex.disposables.Disposable;

@SuppressLint("NonConstantResourceId")
public class LoginActivity extends BaseActivity implements View.OnClickListener,
LoginContract.View, TextWatcher
{
    private LoginContract.Presenter presenter;

    @BindView(R.id.et_username)
    EditText etUserName;

    @BindView(R.id.et_password)
    EditText etPassword;

    @BindView(R.id.btn_login)
    Button btnLogin;

    @BindView(R.id.ivCancel)
    ImageView ivCancel;

    @BindView(R.id.ivCancel_phone)
    ImageView ivCancelPhone;

    @BindView(R.id.ivOpenEye)
    ImageView ivOpenEye;

    @BindView(R.id.ivChoose)
    ImageView ivChoose;

    @BindView(R.id.tvBaseUrl)
    TextView tvBaseUrl;

    /**
     * True while the password is masked; each click on the eye icon flips it.
     */
    private boolean isHidden = true;

    /**
     * Filled from the saved phone number in initView.
     */
    private String phone = "";

    private InputMethodManager inputManger;

    /**
     * Time of the last back press that showed the exit hint. It starts at 0, so the first press
     * always shows the hint.
     */
    private long lastChickTime;

    private String from;

    /**
     * Prefix of the preference key written on a full login. The app version code is appended, so
     * each version has its own flag.
     */
    private static final String IS_LOGIN = "IS_LOGIN";

    /**
     * Agreement check state. It starts unchecked, so the presenter rejects login until the user
     * taps ivChoose.
     */
    private boolean cbChoose = false;

    private Disposable disposable;

    @Override
    protected int getContentView()
    {

        return R.layout.activity_login;
    }

    @Override
    protected void init()
    {
        super.init();
        // Reads the optional "from" extra, which is null when the starting intent did not set it.
        from = getIntent().getStringExtra("from");
    }

    @Override
    protected void initView()
    {
        // Clears the application-wide re-login flag on entry to this screen.
        LorreVexApplication.reLoginShow = false;
        // Fills in the last saved phone number and puts the cursor after it.
        phone = SaveUtils.getString("phone");
        etUserName.setText(phone);
        etUserName.setSelection(etUserName.getText().length());
        // Sets the clear icon for the filled-in text directly, so it does not depend on the text
        // watcher already being registered.
        if (etUserName.getText().length() > 0) {
            ivCancelPhone.setVisibility(View.VISIBLE);
        } else {
            ivCancelPhone.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initListener()
    {
        // Both fields report to this activity's single watcher, so onTextChanged must check both
        // fields rather than the changed sequence s.
        inputManger = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        etPassword.addTextChangedListener(this);
        etUserName.addTextChangedListener(this);
    }

    @Override
    protected void onDestroy()
    {
        // Disposes the held subscription only when one exists and is still live, then lets the
        // base class finish teardown.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
        super.onDestroy();
    }

    @Override
    protected void initData()
    {
        // The presenter keeps this activity as its view and calls back into it for errors, loading
        // state and results.
        presenter = new LoginPresenter(this);
    }


    @Override
    public void afterTextChanged(Editable s)
    {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after)
    {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count)
    {

        // Recomputes every indicator from both fields, whichever one changed. For example,
        // username "138" with an empty password shows only the username clear icon and keeps the
        // plain button background.
        if (etUserName.getText().length() > 0) {
            ivCancelPhone.setVisibility(View.VISIBLE);
        } else {
            ivCancelPhone.setVisibility(View.GONE);
        }

        if (etPassword.getText().length() > 0) {
            ivCancel.setVisibility(View.VISIBLE);
        } else {
            ivCancel.setVisibility(View.GONE);
        }

        // The background is highlighted only when both fields are non-empty. The button stays
        // clickable either way, and the presenter does the real validation.
        if (etUserName.getText().length() > 0 && etPassword.getText().length() > 0) {
            btnLogin.setBackgroundResource(R.drawable.bg_login_selected);
        } else {
            btnLogin.setBackgroundResource(R.drawable.bg_login);
        }

    }

    @Override
    @OnClick({R.id.btn_login, R.id.ivCancel, R.id.ivCancel_phone, R.id.ivOpenEye, R.id
    .ivChoose, R.id.tvUserAgreement, R.id.tvRegisterNew, R.id.login_logo, R.id.tvFgtPass})
    public void onClick(View view)
    {
        switch (view.getId()) {
            case R.id.btn_login://登录按钮
            {
                // Refuses login while a specific other package is installed. It shows a dialog
                // that back and outside touches cannot dismiss, whose confirm action does nothing,
                // and returns without calling the presenter.
                if (AppMapUtil.isInstallByRead("com.lorrevex.engineers")) {
                    new XPopup.Builder(this)
                            .dismissOnBackPressed(false)
                            .dismissOnTouchOutside(false)
                            .setPopupCallback(new SimpleCallback())
                            .asConfirm("提示", "您已经安装AiHao智控E，请卸载后再登录", "确定"
                                    , "退出",
                                    new OnConfirmListener() {
                                        @Override
                                        public void onConfirm()
                                        {

                                        }
                                    }, null, true)
                            .bindLayout(R.layout.dialog_normal_title)
                            .show();
                    return;
                }

                // Hides the keyboard, then passes the trimmed username and password with the
                // agreement flag. Because of the trim, whitespace-only input reaches the presenter
                // as empty and fails its check.
                inputManger.hideSoftInputFromWindow(view.getWindowToken(), 0);
                presenter.login(etUserName.getText().toString().trim(), etPassword.getText()
                        .toString().trim(), this.cbChoose);
                break;
            }
            case R.id.ivCancel:
                etPassword.getText().clear();
                break;
            case R.id.ivCancel_phone:
                etUserName.getText().clear();
                break;
            case R.id.ivOpenEye:
                // When masked, switches to plain text with the open-eye icon; otherwise masks
                // again with the closed-eye icon.
                if (isHidden) {
                    etPassword.setTransformationMethod(HideReturnsTransformationMethod
                            .getInstance());
                    ivOpenEye.setImageResource(R.mipmap.ic_login_open_eye);
                } else {
                    etPassword.setTransformationMethod(PasswordTransformationMethod
                            .getInstance());
                    ivOpenEye.setImageResource(R.mipmap.ic_login_no_eye);
                }
                isHidden = !isHidden;
                etPassword.postInvalidate();
                // Moves the cursor back to the end of the password after the transformation
                // change.
                Spannable pwd = etPassword.getText();
                if (pwd != null) {
                    Selection.setSelection(pwd, pwd.length());
                }
                break;
            case R.id.ivChoose:
                // Toggles the agreement flag and its radio icon together, so the icon always shows
                // the value the presenter will receive.
                if (cbChoose) {
                    ivChoose.setImageResource(R.mipmap.ic_radio_normal);
                    cbChoose = false;
                } else {
                    ivChoose.setImageResource(R.mipmap.ic_radio_selected);
                    cbChoose = true;
                }
                break;
            case R.id.tvUserAgreement:
                // isFastClick guards the three navigation links, so a quick double tap does not
                // open the target screen twice.
                if (CommonUtil.isFastClick()) {
                    return;
                }
                RouteManager.getInstance().toWebViewNoKey(this, "userregistration");
                break;
            case R.id.tvRegisterNew:
                if (CommonUtil.isFastClick()) {
                    return;
                }
                RouteManager.getInstance().toRegister(this);
                break;
            case R.id.tvFgtPass:
                if (CommonUtil.isFastClick()) {
                    return;
                }
                // Passes the current username, or an empty string when the field is empty, so the
                // reset screen can fill it in.
                RouteManager.getInstance().toFindPass(this, StringUtils.isEmpty(etUserName
                        .getText().toString()) ? "" : etUserName.getText().toString(), "forget");
                break;
            // login_logo is wired to this method, but it reaches this branch and nothing happens.
            default:
                break;
        }
    }

    @Override
    public void onUserError(@NonNull String msg)
    {
        // Shows the presenter's message as the field's inline error.
        etUserName.setError(msg);
    }

    @Override
    public void onPasswordError(@NonNull String msg)
    {
        etPassword.setError(msg);
    }

    @Override
    public void onIsCb(String msg)
    {
        ToastUtils.showShort(msg);
    }

    @Override
    public void loading(boolean pullToRefresh)
    {
        // true shows the blocking popup with a logging-in message; false dismisses it. The
        // presenter calls true only after all input checks pass.
        if (pullToRefresh) {
            showPopLoading("正在登录");
        } else {
            dismissPopLoading();
        }
    }

    @Override
    public void onLoginSuccess(final LoginModel model, final String phone)
    {
        // Status 0 saves the account, including its token, and shows the verification prompt
        // instead of opening the main screen. No login flag is written on this path.
        if (model.getIdentifyStatus() == 0) {//未实名认证
            loading(false);
            UserModel userModel = model.getAccount();
            userModel.setToken(model.getAccount().getToken());
            UserManager.getInstance().save(userModel);
            showIdCardNumberPop(model.getAccount().getMobileNum(), model.getAccount().getId());
        } else {
            // Any other status keeps the loading popup for one second, then saves the user data,
            // writes the per-version login flag, opens the main screen and finishes this activity
            // so back does not return here.
            new Handler().postDelayed(new Runnable() {

                @Override
                public void run()
                {
                    loading(false);
                    //保存用户信息
                    saveUserData(model, phone);

                    PrefsUtils.write(LoginActivity.this, IS_LOGIN + SystemUtils.getVersionCode
                            (LoginActivity.this), true);
                    RouteManager.getInstance().toMain(LoginActivity.this);
                    finish();
                }
            }, 1000);
        }
    }

    @Override
    public void onLoginFailure(@NonNull String msg)
    {
        ToastUtils.showShort(msg);
    }

    private void showIdCardNumberPop(String mobileNum, String id)
    {
        // Confirm dismisses loading and opens the works-setting screen in register mode, with the
        // account's mobile number and the password still in the field. Cancel only closes the
        // popup.
        SimpleCallback popupCallback = new SimpleCallback();
        new XPopup.Builder(this)
                .setPopupCallback(popupCallback)
                .asConfirm("实名认证", "您必须进行实名认证才能进行下一步操作", "取消"
                        , "确定", new OnConfirmListener() {
                    @Override
                    public void onConfirm()
                    {
                        loading(false);
                        RouteManager.getInstance().toWorksSetting(LoginActivity.this, "register"
                                , mobileNum, etPassword.getText()
                                        .toString());
                    }
                }, null, false)
                .bindLayout(R.layout.dialog_normal_title)
                .show();
    }

    @Override
    public void onBackPressed()
    {
        // Two-press exit with a 1.5 s window. A press 1000 ms after the hint sends the home
        // intent; a gap over 1500 ms shows the hint again and restarts the window. The exit goes
        // to the launcher instead of finishing the activity.
        if ((System.currentTimeMillis() - lastChickTime) > 1500) {
            ToastUtils.showShort("再按一次退出");
            lastChickTime = System.currentTimeMillis();
        } else {
            Intent startMain = new Intent(Intent.ACTION_MAIN);
            startMain.addCategory(Intent.CATEGORY_HOME);
            startActivity(startMain);
        }
    }
}
