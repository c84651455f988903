// Stand-in for the XPopup 1.8 library (not served here): tick mark shown on the checked row of a list pop-up.
package com.lxj.xpopup.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class CheckView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public CheckView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(4 * context.getResources().getDisplayMetrics().density);
        paint.setColor(0xFF121212);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth(), h = getHeight();
        canvas.drawLine(w * 0.15f, h * 0.5f, w * 0.4f, h * 0.75f, paint);
        canvas.drawLine(w * 0.4f, h * 0.75f, w * 0.85f, h * 0.25f, paint);
    }
}
