/*
 * Draws a rounded grey track over the padded area. Over it, a green bar fills the fraction that
 * setPercent stored, and setPercent also asks for a redraw.
 */
package com.velmedex.loveclear.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * A horizontal bar filled to the given fraction of its width.
 */
public class MagicProgressBar extends View {
    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private float percent;

    public MagicProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        trackPaint.setColor(0xFFE0E0E0);
        fillPaint.setColor(0xFF4CAF50);
    }

    /**
     * @param percent 0 (empty) to 1 (full)
     */
    public void setPercent(float percent) {
        // Clamps to 0..1, so the fill never runs past the track's right end.
        this.percent = Math.max(0f, Math.min(1f, percent));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float left = getPaddingLeft();
        float top = getPaddingTop();
        float right = getWidth() - getPaddingRight();
        float bottom = getHeight() - getPaddingBottom();
        // A corner radius of half the height gives fully round ends.
        float radius = (bottom - top) / 2;
        rect.set(left, top, right, bottom);
        canvas.drawRoundRect(rect, radius, radius, trackPaint);
        // At 0, only the track is drawn.
        if (percent > 0) {
            // Reuses the same rect. With 200 px of padded width and percent 0.25, the fill ends 50
            // px after left.
            rect.set(left, top, left + (right - left) * percent, bottom);
            canvas.drawRoundRect(rect, radius, radius, fillPaint);
        }
    }
}
