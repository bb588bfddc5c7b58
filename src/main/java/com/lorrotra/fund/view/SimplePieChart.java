/*
 * initSrc stores the values, turns the colour texts into ints, keeps the listener and then
 * redraws. onDraw and sliceAt both rebuild the same oval from the current size and padding and
 * walk the slices with the same sweep formula, so a tap maps back to the slice drawn under it.
 * Touches are claimed only while a listener is set and the sum is positive.
 */
package com.lorrotra.fund.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Pie chart of a few values: slice i is values[i] of the sum, in colorHex[i], starting at the top
 * and going clockwise. A tap inside a slice reports its index to the OnItemClickListener.
 */
public class SimplePieChart extends View {

    public interface OnItemClickListener {
        void click(int position);
    }

    /**
     * Both arrays are empty until initSrc, so an unset chart has sum 0 and draws nothing.
     */
    private float[] values = new float[0];
    private int[] colors = new int[0];
    private OnItemClickListener onItemClickListener;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();

    public SimplePieChart(Context context) {
        super(context);
    }

    public SimplePieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SimplePieChart(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * values and colorHex pair by index.
     */
    public void initSrc(float[] values, String[] colorHex, OnItemClickListener listener) {
        // The array is kept, not copied, so later writes to it show at the next draw. colorHex
        // needs at least as many entries as values, because onDraw reads colors[i] for each value.
        this.values = values;
        this.colors = new int[colorHex.length];
        for (int i = 0; i < colorHex.length; i++) {
            colors[i] = Color.parseColor(colorHex[i]);
        }
        this.onItemClickListener = listener;
        invalidate();
    }

    private float total() {
        float total = 0;
        for (float value : values) {
            total += value;
        }
        return total;
    }

    /**
     * This is the same fit as CakeSurfaceView uses: the largest circle centred in the padded
     * content area.
     */
    private void updateOval() {
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        int height = getHeight() - getPaddingTop() - getPaddingBottom();
        float radius = Math.min(width, height) / 2f;
        float cx = getPaddingLeft() + width / 2f;
        float cy = getPaddingTop() + height / 2f;
        oval.set(cx - radius, cy - radius, cx + radius, cy + radius);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float total = total();
        if (total <= 0) {
            return;
        }
        updateOval();
        paint.setStyle(Paint.Style.FILL);
        float startAngle = -90;
        for (int i = 0; i < values.length; i++) {
            float sweepAngle = values[i] / total * 360;
            paint.setColor(colors[i]);
            canvas.drawArc(oval, startAngle, sweepAngle, true, paint);
            startAngle += sweepAngle;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float total = total();
        // Without a listener, or with nothing drawn, touches go to the default View handling.
        if (onItemClickListener == null || total <= 0) {
            return super.onTouchEvent(event);
        }
        switch (event.getAction()) {
            // Returning true on DOWN claims the gesture, so the UP that follows reaches this
            // method.
            case MotionEvent.ACTION_DOWN:
                return true;
            case MotionEvent.ACTION_UP:
                // performClick keeps any OnClickListener and the accessibility click event working
                // alongside the slice report.
                performClick();
                int position = sliceAt(event.getX(), event.getY(), total);
                if (position >= 0) {
                    onItemClickListener.click(position);
                }
                return true;
        }
        return super.onTouchEvent(event);
    }

    /**
     * Index of the slice under the point, or -1 when the point is outside the pie.
     */
    private int sliceAt(float x, float y, float total) {
        updateOval();
        float dx = x - oval.centerX();
        float dy = y - oval.centerY();
        float radius = oval.width() / 2;
        if (dx * dx + dy * dy > radius * radius) {
            return -1;
        }
        // Angle clockwise from the top, 0 to 360, the way the slices are drawn.
        double angle = Math.toDegrees(Math.atan2(dy, dx)) + 90;
        // atan2 returns -180 to 180, so the sum runs from -90 to 270. A point up and to the left
        // has atan2 -135, which gives -45 and becomes 315.
        if (angle < 0) {
            angle += 360;
        }
        // The walk starts at 0 rather than -90 because angle is already measured from the top. For
        // example, values 1 and 3 give slice 0 for 0 to 90 and slice 1 for 90 to 360.
        float startAngle = 0;
        for (int i = 0; i < values.length; i++) {
            float sweepAngle = values[i] / total * 360;
            if (angle >= startAngle && angle < startAngle + sweepAngle) {
                return i;
            }
            startAngle += sweepAngle;
        }
        // Rounding can leave a sliver below 360 degrees: it belongs to the last drawn slice.
        for (int i = values.length - 1; i >= 0; i--) {
            // Zero-valued slices are skipped, since they are drawn with no width.
            if (values[i] > 0) {
                return i;
            }
        }
        // This is reached when no value is positive.
        return -1;
    }
}
