package com.lorrevex.drivers.widget.edittext;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputConnectionWrapper;

/**
 * Edit text that reports the delete key through its OnKeyListener even when the field is empty.
 * Soft keyboards often delete through the input connection instead of sending a key; on an empty
 * field that deletion is turned into a KEYCODE_DEL down/up pair.
 */
public class DetectDelEventEditText extends AppCompatEditText {

    public DetectDelEventEditText(Context context) {
        super(context);
    }

    public DetectDelEventEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DetectDelEventEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public InputConnection onCreateInputConnection(EditorInfo outAttrs) {
        InputConnection ic = super.onCreateInputConnection(outAttrs);
        if (ic == null) {
            return null;
        }
        return new InputConnectionWrapper(ic, true) {
            @Override
            public boolean deleteSurroundingText(int beforeLength, int afterLength) {
                if (beforeLength == 1 && afterLength == 0 && length() == 0) {
                    return sendKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL))
                            && sendKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DEL));
                }
                return super.deleteSurroundingText(beforeLength, afterLength);
            }
        };
    }
}
