package com.norrozo.elkhr.jisuanqi.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * A ruler down the left edge in true millimetres, from the display's ydpi: a tick each millimetre,
 * a longer one each 5 mm and the longest with its number each centimetre.
 */
public class ScaleView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /** Pixels per millimetre. */
    private final float mm;

    public ScaleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // ydpi is pixels per inch and an inch is 25.4 mm: 440 ydpi gives about 17.3 px per mm.
        mm = getResources().getDisplayMetrics().ydpi / 25.4f;
        paint.setColor(Color.BLACK);
        // Line width is 0.2 mm and text height 3 mm.
        paint.setStrokeWidth(mm / 5);
        paint.setTextSize(3 * mm);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The bound is inclusive, so a tick falling exactly on the height is drawn.
        for (int i = 0; i * mm <= getHeight(); i++) {
            float y = i * mm;
            // Tick lengths are 6 mm for centimetres, 4.5 mm for half-centimetres and 3 mm
            // otherwise.
            float length = i % 10 == 0 ? 6 * mm : i % 5 == 0 ? 4.5f * mm : 3 * mm;
            canvas.drawLine(0, y, length, y, paint);
            if (i % 10 == 0) {
                // The number sits just below its tick, so the 0 at the top is not cut off.
                canvas.drawText(String.valueOf(i / 10), length + mm, y + 3 * mm, paint);
            }
        }
    }
}
