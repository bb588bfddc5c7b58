/*
 * setData copies the given values into the view's own list and asks for a redraw. onDraw then adds
 * them up again on every draw, fits the largest circle inside the padded area and paints one wedge
 * per value in list order.
 */
package com.lorrotra.fund.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Pie chart of the asset shares: each CakeValue gets a slice in its colour, sized by its part of
 * the sum of all values, starting at the top and going clockwise. Nothing is drawn while the sum
 * is 0.
 */
public class CakeSurfaceView extends View {

    private final List<CakeValue> data = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();

    public CakeSurfaceView(Context context) {
        super(context);
    }

    public CakeSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CakeSurfaceView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * This replaces any earlier slices rather than adding to them. The elements are copied into
     * data, so later changes to the caller's list are not seen until setData is called again.
     */
    public void setData(List<CakeValue> values) {
        data.clear();
        data.addAll(values);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float total = 0;
        for (CakeValue value : data) {
            total += value.getValue();
        }
        // A negative sum also skips drawing, so the division below never runs on a zero or
        // negative total.
        if (total <= 0) {
            return;
        }
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        int height = getHeight() - getPaddingTop() - getPaddingBottom();
        // The radius comes from the shorter side. For example, a 300 by 200 content area gives
        // radius 100, centred 150 and 100 in from the padding.
        float radius = Math.min(width, height) / 2f;
        float cx = getPaddingLeft() + width / 2f;
        float cy = getPaddingTop() + height / 2f;
        oval.set(cx - radius, cy - radius, cx + radius, cy + radius);
        paint.setStyle(Paint.Style.FILL);
        float startAngle = -90;
        for (CakeValue value : data) {
            // For example, values 1 and 3 sweep 90 and 270 degrees.
            float sweepAngle = value.getValue() / total * 360;
            // Color.parseColor throws on a colour text it cannot read, so each CakeValue needs a
            // valid one.
            paint.setColor(Color.parseColor(value.getColorHex()));
            canvas.drawArc(oval, startAngle, sweepAngle, true, paint);
            startAngle += sweepAngle;
        }
    }
}
