// Stand-in for the willy ScaleRatingBar library (com.github.ome450901:SimpleRatingBar), which is
// not served here: a row of five stars drawn as plain shapes, no image files. A tap sets a whole
// star rating from the touch position and reports it with fromUser true; setRating reports with
// fromUser false. android:isIndicator="true" in a layout makes a bar read-only and android:rating
// sets its first rating, as srb_isIndicator and srb_rating do in the library. Only what the app
// calls is here.
package com.willy.ratingbar;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class BaseRatingBar extends View {

    public interface OnRatingChangeListener {
        void onRatingChange(BaseRatingBar ratingBar, float rating, boolean fromUser);
    }

    private static final int NUM_STARS = 5;
    private static final int DEFAULT_STAR_DP = 24;

    private final Paint filledPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint emptyPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path starPath = new Path();
    private final boolean isIndicator;
    private float rating;
    // While a finger is down the stars follow it; the rating is set only when it lifts.
    private float previewRating = -1f;
    private OnRatingChangeListener onRatingChangeListener;

    public BaseRatingBar(Context context) {
        this(context, null);
    }

    public BaseRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // obtainStyledAttributes wants the attrs in id order: rating (0x01010145) before isIndicator.
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.rating, android.R.attr.isIndicator});
        rating = a.getFloat(0, 0f);
        isIndicator = a.getBoolean(1, false);
        a.recycle();
        filledPaint.setColor(Color.parseColor("#FFC107"));
        emptyPaint.setColor(Color.parseColor("#D6D6D6"));
    }

    public void setOnRatingChangeListener(OnRatingChangeListener listener) {
        onRatingChangeListener = listener;
    }

    public void setRating(float rating) {
        setRating(rating, false);
    }

    private void setRating(float rating, boolean fromUser) {
        this.rating = Math.max(0f, Math.min(NUM_STARS, rating));
        invalidate();
        if (onRatingChangeListener != null) {
            onRatingChangeListener.onRatingChange(this, this.rating, fromUser);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int star = Math.round(DEFAULT_STAR_DP * getResources().getDisplayMetrics().density);
        int width = NUM_STARS * star + getPaddingLeft() + getPaddingRight();
        int height = star + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cell = cellWidth();
        float innerHeight = getHeight() - getPaddingTop() - getPaddingBottom();
        float radius = Math.min(cell, innerHeight) * 0.45f;
        float cy = getPaddingTop() + innerHeight / 2f;
        float shown = previewRating >= 0 ? previewRating : rating;
        for (int i = 0; i < NUM_STARS; i++) {
            float cx = getPaddingLeft() + cell * i + cell / 2f;
            buildStar(cx, cy, radius);
            canvas.drawPath(starPath, emptyPaint);
            float fill = Math.max(0f, Math.min(1f, shown - i));
            if (fill > 0f) {
                // A fractional rating such as 3.5 fills the left part of the fourth star.
                canvas.save();
                canvas.clipRect(cx - radius, cy - radius, cx - radius + 2 * radius * fill, cy + radius);
                canvas.drawPath(starPath, filledPaint);
                canvas.restore();
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (isIndicator || !isEnabled()) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                previewRating = ratingAt(event.getX());
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
                previewRating = -1f;
                setRating(ratingAt(event.getX()), true);
                performClick();
                return true;
            case MotionEvent.ACTION_CANCEL:
                previewRating = -1f;
                invalidate();
                return true;
            default:
                return true;
        }
    }

    private float cellWidth() {
        return (getWidth() - getPaddingLeft() - getPaddingRight()) / (float) NUM_STARS;
    }

    // Whole stars only: a touch anywhere on the third star gives 3, left of the first gives 1.
    private float ratingAt(float x) {
        float cell = cellWidth();
        if (cell <= 0f) {
            return 1f;
        }
        int star = (int) Math.ceil((x - getPaddingLeft()) / cell);
        return Math.max(1, Math.min(NUM_STARS, star));
    }

    private void buildStar(float cx, float cy, float outer) {
        float inner = outer * 0.4f;
        starPath.reset();
        for (int p = 0; p < 10; p++) {
            double angle = Math.PI / 5 * p - Math.PI / 2;
            float r = p % 2 == 0 ? outer : inner;
            float x = cx + (float) (r * Math.cos(angle));
            float y = cy + (float) (r * Math.sin(angle));
            if (p == 0) {
                starPath.moveTo(x, y);
            } else {
                starPath.lineTo(x, y);
            }
        }
        starPath.close();
    }
}
