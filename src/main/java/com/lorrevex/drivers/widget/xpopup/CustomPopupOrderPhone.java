/*
 * Asks the driver for the last four digits of the passenger's phone, typed into four
 * single-character boxes, and checks them against passengerNum from the constructor. onShow gets
 * the InputMethodManager, focuses the first box, opens the keyboard, and attaches the text
 * watchers and key listeners. Each watcher marks its box as filled and moves focus to the next
 * box, and a delete key in boxes 2 to 4 clears and focuses the box before it. When box 4 receives
 * text, the four boxes are joined and compared; a match posts START_ORDER_SUCCESS_OTHER with the
 * code, a mismatch shows a toast, and both outcomes dismiss. Cancel hides the keyboard, dismisses,
 * and posts CANCEL_CAMERA_OTHER.
 */
package com.lorrevex.drivers.widget.xpopup;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.annotation.NonNull;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.lorrevex.drivers.LorreVexApplication;
import com.lorrevex.drivers.R;
import com.lorrevex.drivers.event.ClickEvent;
import com.lorrevex.drivers.widget.edittext.DetectDelEventEditText;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.lxj.xpopup.core.CenterPopupView;

import java.util.Objects;

import org.greenrobot.eventbus.EventBus;

/**
 * 输入乘客手机号后4位
 */
public class CustomPopupOrderPhone extends CenterPopupView {

    Context context;

    TextView tvTitle;
    TextView tvCancel;
    TextView tvConfirm;


    DetectDelEventEditText mTvCode1, mTvCode2, mTvCode3,mTvCode4;
    /**
     * Compared with equals, so the joined code must match it exactly; for example, "1234". With
     * the one-argument constructor it stays null and no input matches.
     */
    String passengerNum;

    /**
     * Set only in onShow. The cancel listener and watcher4 call it without a null check, so they
     * depend on onShow having run first.
     */
    InputMethodManager imm;

    public CustomPopupOrderPhone(@NonNull Context context) {
        super(context);
        this.context = context;
    }

    public CustomPopupOrderPhone(@NonNull Context context, String passengerNum) {
        super(context);
        this.context = context;
        this.passengerNum = passengerNum;

    }

    /**
     * The suppression silences lint's cast check on the findViewById results assigned to
     * DetectDelEventEditText fields.
     */
    @SuppressLint("WrongViewCast")
    @Override
    protected void onCreate() {
        super.onCreate();

        tvTitle = findViewById(R.id.tv_title);
        mTvCode1 = findViewById(R.id.mTvCode1);
        mTvCode2 = findViewById(R.id.mTvCode2);
        mTvCode3 = findViewById(R.id.mTvCode3);
        mTvCode4 = findViewById(R.id.mTvCode4);
        tvCancel = findViewById(R.id.tv_cancel);
        tvConfirm = findViewById(R.id.tv_confirm);


        tvCancel.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The keyboard is hidden using the cancel button's window token before the popup
                // goes away.
                imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                dismiss();
                EventBus.getDefault().post(new ClickEvent(ClickEvent.Type.CANCEL_CAMERA_OTHER, null, null));
            }
        });


    }


    private void initViewListener() {
        // onShow calls this on every show. Removing before adding keeps each watcher attached only
        // once; otherwise a second show would run every focus move and the final check twice.
        mTvCode1.removeTextChangedListener(watcher1);
        mTvCode2.removeTextChangedListener(watcher2);
        mTvCode3.removeTextChangedListener(watcher3);
        mTvCode4.removeTextChangedListener(watcher4);
        mTvCode1.addTextChangedListener(watcher1);
        mTvCode2.addTextChangedListener(watcher2);
        mTvCode3.addTextChangedListener(watcher3);
        mTvCode4.addTextChangedListener(watcher4);

        mTvCode1.setOnKeyListener(new OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Box 1 has no box before it, so it returns false and every key keeps its default
                // handling.
                return false;
            }
        });

        // 删除键：清空前一格并让其获得焦点
        mTvCode2.setOnKeyListener(new OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only ACTION_DOWN is handled, so one press clears once rather than again on
                // key-up. Returning true consumes the delete so the focused box's view does not
                // handle it.
                if (keyCode == KeyEvent.KEYCODE_DEL && event.getAction() == KeyEvent.ACTION_DOWN) {
                    mTvCode1.setText("");
                    mTvCode1.setFocusable(true);
                    mTvCode1.setFocusableInTouchMode(true);
                    mTvCode1.requestFocus();
                    mTvCode1.findFocus();
                    return true;
                }
                return false;
            }
        });

        mTvCode3.setOnKeyListener(new OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_DEL && event.getAction() == KeyEvent.ACTION_DOWN) {
                    mTvCode2.setText("");
                    mTvCode2.setFocusable(true);
                    mTvCode2.setFocusableInTouchMode(true);
                    mTvCode2.requestFocus();
                    mTvCode2.findFocus();
                    return true;
                }
                return false;
            }
        });

        mTvCode4.setOnKeyListener(new OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_DEL && event.getAction() == KeyEvent.ACTION_DOWN) {
                    // Box 4's delete clears box 3, not itself. Setting empty text runs watcher3
                    // with count 0, which restores box 3's normal background.
                    mTvCode3.setText("");
                    mTvCode3.setFocusable(true);
                    mTvCode3.setFocusableInTouchMode(true);
                    mTvCode3.requestFocus();
                    mTvCode3.findFocus();
                    return true;
                }
                return false;
            }
        });

    }

    /**
     * 强制开启键盘
     */
    public void forceOpenSoftKeyboard(Context mContext) {
        // toggleSoftInput toggles the keyboard, so calling this while the keyboard is open closes
        // it. requireNonNull throws if the service lookup returns null.
        Objects.requireNonNull((InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE)).toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, InputMethodManager.HIDE_NOT_ALWAYS);
    }

    @Override
    protected void onDismiss() {
        // Clearing runs the watchers with count 0, which resets boxes 1 to 4 to the normal
        // background; the next show starts empty.
        mTvCode1.setText("");
        mTvCode2.setText("");
        mTvCode3.setText("");
        mTvCode4.setText("");
        super.onDismiss();
    }

    @Override
    protected void onShow() {
        super.onShow();
        // Fetched again on each show. If it is null, the explicit show-keyboard step is skipped,
        // but the listeners are still attached below.
        imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            mTvCode1.requestFocus();
            imm.showSoftInput(mTvCode1, 0);
        }
        initViewListener();
        mTvCode1.setFocusable(true);
        mTvCode1.setFocusableInTouchMode(true);
        mTvCode1.requestFocus();
        mTvCode1.findFocus();
        mTvCode1.setShowSoftInputOnFocus(true);
    }



    TextWatcher watcher1 = new TextWatcher() {
        public void afterTextChanged(Editable s) {
        }

        // Refocuses box 1 before any change to its text, including the clears done by onDismiss
        // and by box 2's delete key.
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            mTvCode1.setFocusable(true);
            mTvCode1.setFocusableInTouchMode(true);
            mTvCode1.requestFocus();
            mTvCode1.findFocus();
        }

        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // count is the number of characters inserted. Above zero, a digit arrived: the box
            // gets the selected background, stops being focusable, and hands focus on, so typing
            // 1, 2, 3, 4 moves through boxes 1 to 4 in turn. Zero comes from a deletion or clear
            // and restores the normal background.
            if (count > 0) {
                mTvCode1.setBackgroundResource(R.drawable.border_input_code_select);
                mTvCode1.setFocusable(false);

                mTvCode2.setFocusable(true);
                mTvCode2.setFocusableInTouchMode(true);
                mTvCode2.requestFocus();
                mTvCode2.findFocus();
            } else {
                mTvCode1.setBackgroundResource(R.drawable.border_input_code_normal);
            }
        }
    };


    TextWatcher watcher2 = new TextWatcher() {
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

            if (count > 0) {
                mTvCode2.setBackgroundResource(R.drawable.border_input_code_select);
                // Box 2 stays unfocusable until box 3's delete key makes it focusable again; boxes
                // 3 and 4 follow the same rule.
                mTvCode2.setFocusable(false);

                mTvCode3.setFocusable(true);
                mTvCode3.setFocusableInTouchMode(true);
                mTvCode3.requestFocus();
                mTvCode3.findFocus();
            } else {
                mTvCode2.setBackgroundResource(R.drawable.border_input_code_normal);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }
    };


    TextWatcher watcher3 = new TextWatcher() {

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            if (count > 0) {
                mTvCode3.setBackgroundResource(R.drawable.border_input_code_select);
                mTvCode3.setFocusable(false);

                mTvCode4.setFocusable(true);
                mTvCode4.setFocusableInTouchMode(true);
                mTvCode4.requestFocus();
                mTvCode4.findFocus();
            } else {
                mTvCode3.setBackgroundResource(R.drawable.border_input_code_normal);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }
    };


    TextWatcher watcher4 = new TextWatcher() {
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            if (count > 0) {
                mTvCode4.setBackgroundResource(R.drawable.border_input_code_select);
                mTvCode4.setFocusable(false);

                // Joins the boxes in order; for example, "1", "2", "3", "4" gives "1234".
                String passengerNumCode = mTvCode1.getText().toString() + mTvCode2.getText().toString() + mTvCode3.getText().toString() + mTvCode4.getText().toString();

                imm.hideSoftInputFromWindow(mTvCode4.getWindowToken(), 0);
                // Both branches dismiss, and onDismiss then clears every box. A wrong code
                // therefore ends this attempt, and the popup has to be shown again to retry.
                if (StringUtils.isEmpty(passengerNumCode) || !passengerNumCode.equals(passengerNum)) {
                    dismiss();
                    ToastUtils.showShort("请输入正确的乘客手机号后4位");
                } else {
                    dismiss();
                    // The joined code itself is posted, so the subscriber receives the digits that
                    // matched.
                    EventBus.getDefault().post(new ClickEvent(ClickEvent.Type.START_ORDER_SUCCESS_OTHER,null,passengerNumCode));
                }

            } else {
                mTvCode4.setBackgroundResource(R.drawable.border_input_code_normal);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }
    };






    @Override
    protected int getMaxWidth() {
        // The width is capped at 80% of the screen width, truncated to int.
        return (int) (LorreVexApplication.screenWidth * 0.8);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_order_phone;
    }
}
