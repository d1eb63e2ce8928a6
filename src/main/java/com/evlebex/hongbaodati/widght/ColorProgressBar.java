/*
 * Draws a thin loading bar. setProgress stores the value and redraws only when it changes.
 * onSizeChanged builds a left-to-right gradient over the full width. onDraw fills a rectangle from
 * the left edge to progress percent of that width.
 */
package com.evlebex.hongbaodati.widght;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

/**
 * 网页加载进度条: a thin bar filled from the left with an orange-to-red gradient, up to
 * progress / 100 of the width.
 */
public class ColorProgressBar extends View {

    private static final int START_COLOR = 0xFFFFB300;
    private static final int END_COLOR = 0xFFE53935;
    /** Height used for wrap_content (dp). */
    private static final int DEFAULT_HEIGHT_DP = 3;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int mProgress;

    public ColorProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setStyle(Paint.Style.FILL);
        // The solid colour applies only until onSizeChanged sets the gradient shader.
        mPaint.setColor(END_COLOR);
    }

    /**
     * @param progress 0..100
     */
    public void setProgress(int progress) {
        if (progress != mProgress) {
            mProgress = progress;
            invalidate();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // For example, 3 dp at density 2.0 is 3 * 2 + 0.5 = 6.5, truncated to 6 px. resolveSize
        // then lets an exact or smaller parent height win.
        int height = (int) (DEFAULT_HEIGHT_DP * getResources().getDisplayMetrics().density + 0.5f);
        setMeasuredDimension(width, resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (w > 0) {
            // The gradient spans the whole width, not just the filled part, so at progress 50 only
            // the first half of the colour ramp shows.
            mPaint.setShader(new LinearGradient(0, 0, w, 0, START_COLOR, END_COLOR, Shader.TileMode.CLAMP));
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // For example, width 400 at progress 25 gives 100 px. At progress 0, right is 0 and
        // nothing is drawn.
        float right = getWidth() * mProgress / 100f;
        if (right > 0) {
            canvas.drawRect(0, 0, right, getHeight(), mPaint);
        }
    }
}
