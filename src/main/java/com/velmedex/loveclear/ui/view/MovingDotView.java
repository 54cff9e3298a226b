/*
 * Animates five white dots that slide left to right across the padded width. startClean creates an
 * endlessly repeating 1.5 s linear animator, which writes phase and invalidates, and onDraw places
 * each dot from that phase. stopClean cancels the animator and resets phase. It runs before every
 * start, so only one animator runs, and on detach, so the animation ends with the view.
 */
package com.velmedex.loveclear.ui.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

/**
 * A row of dots that run across the view while a clean or scan is going on.
 */
public class MovingDotView extends View {
    private static final int DOT_COUNT = 5;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ValueAnimator animator;
    private float phase;

    public MovingDotView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(0xFFFFFFFF);
    }

    public void startClean() {
        stopClean();
        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(1500);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(animation -> {
            phase = (float) animation.getAnimatedValue();
            invalidate();
        });
        // The view is made visible here, but stopClean does not hide it again.
        setVisibility(VISIBLE);
        animator.start();
    }

    /**
     * Stops the dots; does nothing when they are not running.
     */
    public void stopClean() {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
        phase = 0f;
        invalidate();
    }

    @Override
    protected void onDetachedFromWindow() {
        stopClean();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // With no animator, nothing is drawn, so stopClean's invalidate clears the dots.
        if (animator == null) {
            return;
        }
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        int height = getHeight() - getPaddingTop() - getPaddingBottom();
        // The dot radius is 3 dp, capped at half the height and never below 1 px.
        float radius = Math.max(1f, Math.min(height / 2f, getResources().getDisplayMetrics().density * 3));
        float cy = getPaddingTop() + height / 2f;
        for (int i = 0; i < DOT_COUNT; i++) {
            // Dots are spaced a fifth of a cycle apart and wrap around: phase 0.9 with i = 1 gives
            // 1.1 % 1 = 0.1, near the left edge.
            float position = (phase + i / (float) DOT_COUNT) % 1f;
            // Dots fade in at the left edge and out at the right one.
            paint.setAlpha((int) (255 * Math.sin(Math.PI * position)));
            canvas.drawCircle(getPaddingLeft() + position * width, cy, radius, paint);
        }
    }
}
