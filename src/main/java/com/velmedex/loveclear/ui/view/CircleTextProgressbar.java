/*
 * Draws a ring around the TextView's text: a filled inner circle, an outline, and a progress arc
 * that starts at the top. Each setter stores its value and calls invalidate, so the next onDraw
 * repaints with it. onDraw reuses one Paint for all three shapes, then lets TextView draw the text
 * over them.
 */
package com.velmedex.loveclear.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * A TextView inside a ring: a filled inner circle, an outline and a progress arc from the top.
 */
public class CircleTextProgressbar extends TextView {

    public enum ProgressType {
        /** The arc grows with the progress. */
        COUNT,
        /** The arc shows what remains. */
        COUNT_BACK
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF arcRect = new RectF();
    private ProgressType progressType = ProgressType.COUNT;
    private int inCircleColor = Color.TRANSPARENT;
    private int outLineColor = Color.BLACK;
    private int outLineWidth = 2;
    private int progressLineWidth = 8;
    private int progressColor = Color.BLUE;
    private int progress;

    public CircleTextProgressbar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setProgressType(ProgressType progressType) {
        this.progressType = progressType;
        invalidate();
    }

    public void setInCircleColor(int inCircleColor) {
        this.inCircleColor = inCircleColor;
        invalidate();
    }

    public void setOutLineColor(int outLineColor) {
        this.outLineColor = outLineColor;
        invalidate();
    }

    public void setOutLineWidth(int outLineWidth) {
        this.outLineWidth = outLineWidth;
        invalidate();
    }

    public void setProgressLineWidth(int progressLineWidth) {
        this.progressLineWidth = progressLineWidth;
        invalidate();
    }

    public void setProgressColor(int progressColor) {
        this.progressColor = progressColor;
        invalidate();
    }

    /**
     * @param progress 0 to 100
     */
    public void setProgress(int progress) {
        // Clamps the value, so 150 becomes 100 and -5 becomes 0, and the sweep never passes a full
        // turn.
        this.progress = Math.max(0, Math.min(100, progress));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        // Fits the ring to the shorter side, so a 200 by 100 view gets radius 50 and stays round.
        float outerRadius = Math.min(getWidth(), getHeight()) / 2f;

        paint.setStyle(Paint.Style.FILL);
        paint.setColor(inCircleColor);
        // The fill stops at the outline's inner edge: radius 50 with outline 2 gives 48.
        canvas.drawCircle(cx, cy, outerRadius - outLineWidth, paint);

        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(outLineWidth);
        paint.setColor(outLineColor);
        // A stroke is centred on its path, so subtracting half its width keeps the outline inside
        // the view: 50 - 1 = 49, spanning 48 to 50.
        canvas.drawCircle(cx, cy, outerRadius - outLineWidth / 2f, paint);

        // Puts the arc's stroke just inside the outline: 50 - 2 - 8/2 = 44, spanning 40 to 48.
        float arcRadius = outerRadius - outLineWidth - progressLineWidth / 2f;
        arcRect.set(cx - arcRadius, cy - arcRadius, cx + arcRadius, cy + arcRadius);
        // In COUNT_BACK mode, progress 30 draws 70, which is what remains.
        int shown = progressType == ProgressType.COUNT ? progress : 100 - progress;
        paint.setStrokeWidth(progressLineWidth);
        paint.setColor(progressColor);
        // -90 degrees is twelve o'clock, and the sweep runs clockwise. Dividing by 100f keeps
        // fractions, so 70 gives a 252 degree sweep.
        canvas.drawArc(arcRect, -90, 360 * shown / 100f, false, paint);

        // Called last, so the text paints on top of the circles.
        super.onDraw(canvas);
    }
}
