// Stand-in for the ARIndicatorView page indicator library, which is not served here: a row of
// plain dots, the selected one in another colour. The library's attributes and animations are
// left out; only what the app calls is here.
package com.arindicatorview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class ARIndicatorView extends View {

    private static final int DOT_DP = 8;
    private static final int GAP_DP = 6;

    private final Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint selectedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float dot;
    private final float gap;
    private int numberOfIndicators;
    private int selectedPosition;

    public ARIndicatorView(Context context) {
        this(context, null);
    }

    public ARIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        dot = DOT_DP * density;
        gap = GAP_DP * density;
        dotPaint.setColor(Color.parseColor("#C8C8C8"));
        selectedPaint.setColor(Color.parseColor("#4CAF50"));
    }

    public void setNumberOfIndicators(int numberOfIndicators) {
        this.numberOfIndicators = Math.max(0, numberOfIndicators);
        // The row's width follows the number of dots.
        requestLayout();
        invalidate();
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = Math.round(numberOfIndicators * dot + Math.max(0, numberOfIndicators - 1) * gap)
                + getPaddingLeft() + getPaddingRight();
        int height = Math.round(dot) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float rowWidth = numberOfIndicators * dot + Math.max(0, numberOfIndicators - 1) * gap;
        float innerWidth = getWidth() - getPaddingLeft() - getPaddingRight();
        // The dots are centred when the view is wider than the row (e.g. match_parent).
        float left = getPaddingLeft() + Math.max(0f, (innerWidth - rowWidth) / 2f);
        float cy = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        for (int i = 0; i < numberOfIndicators; i++) {
            float cx = left + i * (dot + gap) + dot / 2f;
            canvas.drawCircle(cx, cy, dot / 2f, i == selectedPosition ? selectedPaint : dotPaint);
        }
    }
}
