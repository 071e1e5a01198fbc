/*
 * Custom view that draws five stars in a row, each painted grey and then overdrawn in red from the
 * left up to the current score. setStar snaps the score and triggers a redraw. onMeasure sizes the
 * row from the density-scaled star size and spacing. onDraw rebuilds one shared star path for each
 * slot before painting it.
 */
package com.seldevex.yunteacherpiano.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/**
 * 五颗星的评分条，setStar 可为半颗星
 */
public class RatingBars extends View {

    private static final int STAR_COUNT = 5;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path starPath = new Path();
    private final float starSize;
    private final float starSpacing;
    private float star;

    public RatingBars(Context context) {
        this(context, null);
    }

    public RatingBars(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        starSize = 14 * density;
        starSpacing = 4 * density;
    }

    /**
     * Doubling, rounding and halving snaps the score to halves, and the result is then clamped to
     * 0..5: 3.3 becomes 3.5, 3.2 becomes 3.0, 7 becomes 5 and -1 becomes 0.
     */
    public void setStar(float star) {
        // 按半颗星取整
        this.star = Math.max(0, Math.min(STAR_COUNT, Math.round(star * 2) / 2f));
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Preferred width is five stars plus four gaps, 5×14 + 4×4 = 86 dp before padding;
        // resolveSize lets the parent's spec override it.
        int width = (int) (STAR_COUNT * starSize + (STAR_COUNT - 1) * starSpacing) + getPaddingLeft() + getPaddingRight();
        int height = (int) starSize + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (int i = 0; i < STAR_COUNT; i++) {
            float left = getPaddingLeft() + i * (starSize + starSpacing);
            float top = getPaddingTop();
            buildStar(left, top);
            paint.setColor(Color.parseColor("#e3dfde"));
            canvas.drawPath(starPath, paint);
            // This is the fraction of star i to paint red. With a score of 3.5, stars 0 to 2 get
            // 1, star 3 gets 0.5 and star 4 gets 0, so the clip covers half of star 3's width.
            float fill = Math.max(0, Math.min(1, star - i));
            if (fill > 0) {
                canvas.save();
                canvas.clipRect(left, top, left + starSize * fill, top + starSize);
                paint.setColor(Color.parseColor("#f82e22"));
                canvas.drawPath(starPath, paint);
                canvas.restore();
            }
        }
    }

    private void buildStar(float left, float top) {
        starPath.reset();
        float cx = left + starSize / 2;
        float cy = top + starSize / 2;
        float outer = starSize / 2;
        float inner = outer * 0.4f;
        for (int k = 0; k < 10; k++) {
            // Ten vertices alternate between the outer and inner radius every 36 degrees, starting
            // from the top point at -90 degrees.
            double angle = Math.PI / 5 * k - Math.PI / 2;
            float r = k % 2 == 0 ? outer : inner;
            float x = (float) (cx + r * Math.cos(angle));
            float y = (float) (cy + r * Math.sin(angle));
            if (k == 0) {
                starPath.moveTo(x, y);
            } else {
                starPath.lineTo(x, y);
            }
        }
        starPath.close();
    }
}
