/*
 * Splits the view's height into 27 equal rows and maps a touch's Y position to one of them. The
 * selected row is held in choose and highlighted while the finger is down. The listener and
 * overlay are told only when the row changes. Lifting or cancelling the touch clears the selection
 * and hides the overlay. Both the overlay and the listener are optional; a null one is skipped.
 */
package com.lorrevex.drivers.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

/**
 * Index bar beside the city list: "定位" (the located-city row at the top of the list) and A-Z.
 * Touching or sliding over it reports the letter under the finger and shows it in the overlay.
 */
public class SideLetterBar extends View {

    private static final String[] LETTERS = {"定位", "A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K",
            "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z"};

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * -1 means no row is selected; otherwise this is an index into LETTERS.
     */
    private int choose = -1;
    private TextView overlay;
    private OnLetterChangedListener onLetterChangedListener;

    public SideLetterBar(Context context) {
        super(context);
    }

    public SideLetterBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SideLetterBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOverlay(TextView overlay) {
        this.overlay = overlay;
    }

    public void setOnLetterChangedListener(OnLetterChangedListener listener) {
        this.onLetterChangedListener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // For example, a view 540 px tall gives cells of 20 px, and the text size becomes min(14,
        // half the width).
        float cell = getHeight() / (float) LETTERS.length;
        paint.setTextSize(Math.min(cell * 0.7f, getWidth() * 0.5f));
        for (int i = 0; i < LETTERS.length; i++) {
            paint.setColor(i == choose ? Color.parseColor("#FFB300") : Color.parseColor("#666666"));
            String text = LETTERS[i];
            float textSize = paint.getTextSize();
            // Only the two-character "定位" entry is shrunk to 60% so it fits. The base size is
            // restored after drawing, so every row starts from it.
            paint.setTextSize(text.length() > 1 ? textSize * 0.6f : textSize);
            float x = (getWidth() - paint.measureText(text)) / 2;
            // The baseline is the cell's middle plus a third of the text size, which roughly
            // centres the glyphs. For example, row 1 with 20 px cells and 14 px text sits at 20 +
            // 10 + 4.7 = 34.7.
            canvas.drawText(text, x, cell * i + cell / 2 + paint.getTextSize() / 3, paint);
            paint.setTextSize(textSize);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // For example, Y = 100 on a 540 px bar gives 100 / 540 * 27 = 5, which is "E". A finger
        // dragged to Y = -30 gives -1 and one below the bar gives 27 or more; the clamp turns
        // these into 0 and 26.
        int index = (int) (event.getY() / getHeight() * LETTERS.length);
        index = Math.max(0, Math.min(index, LETTERS.length - 1));
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                // Sliding within one row does not repeat the callback, the overlay update or the
                // redraw.
                if (index != choose) {
                    choose = index;
                    if (onLetterChangedListener != null) {
                        onLetterChangedListener.onLetterChanged(LETTERS[index]);
                    }
                    if (overlay != null) {
                        overlay.setText(LETTERS[index]);
                        overlay.setVisibility(VISIBLE);
                    }
                    invalidate();
                }
                // Returning true for ACTION_DOWN keeps the rest of the gesture coming to this
                // view.
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                choose = -1;
                if (overlay != null) {
                    overlay.setVisibility(GONE);
                }
                invalidate();
                return true;
        }
        return true;
    }

    public interface OnLetterChangedListener {
        void onLetterChanged(String letter);
    }
}
