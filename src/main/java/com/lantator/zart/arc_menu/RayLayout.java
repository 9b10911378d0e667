/*
 * Lays its children in one horizontal row of equal square cells, childSize pixels on a side. XML
 * attributes supply the size and the left padding. onMeasure fixes the height to childSize and
 * derives the gap from the measured width, and onLayout then places each child by index using that
 * gap.
 */
package com.lantator.zart.arc_menu;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.ViewGroup;

import com.lantator.zart.R;

public class RayLayout extends ViewGroup {

    /**
     * Side of each square child in pixels, and also the layout's height.
     */
    private int childSize;
    private int padding;
    /**
     * Written by onMeasure and read by onLayout, so it reflects the last measurement.
     */
    private int gap;
    private boolean reversed = false;

    public RayLayout(Context context) {
        super(context);
    }

    public RayLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Without attributes, childSize and padding keep their default of 0.
        if (attrs == null) return;

        TypedArray ta = getContext().obtainStyledAttributes(attrs,
                R.styleable.ArcLayout, 0, 0);

        // A negative dimension is clamped to 0, here and for the padding below.
        this.childSize = Math.max(ta.getDimensionPixelSize(
                R.styleable.ArcLayout_childSize, 0), 0);

        // Recycled before the second obtainStyledAttributes call, so the first array is released
        // for reuse.
        ta.recycle();

        ta = getContext().obtainStyledAttributes(attrs,
                R.styleable.RayLayout, 0, 0);

        this.padding = Math.max(ta.getDimensionPixelSize(
                R.styleable.RayLayout_rayPadding, 0),
                0);

        ta.recycle();
    }

    /**
     * Computes gap between the items for the available space.
     */
    private static int computeSpacing(float freeSpace, int count,
                                      int childSize, int padding) {
        // Example: freeSpace 400 and 4 children of 80 give 400/4 - 80 = 20; a smaller result is
        // raised to the floor argument.
        return Math.max((int) (freeSpace / (count) - childSize), padding);
    }

    /**
     * Computes child's bounding rectangle.
     */
    private static Rect computeChildRect(boolean reversed, int padding,
                                         int i, int gap, int cs) {
        // Reversed: child i starts at padding + i*(cs+gap) + gap, e.g. 10 + 1*(80+20) + 20 = 130
        // for i=1. Otherwise each child sits in the middle of its cs+gap cell, e.g. 120 for i=1.
        int x = reversed ? padding + (cs + gap) * i + gap :
                padding + (cs + gap) * i + gap / 2;
        return new
                Rect(
                x,
                0,
                x + cs,
                cs);
    }

    @Override
    protected int getSuggestedMinimumHeight() {
        return childSize;
    }

    @Override
    protected int getSuggestedMinimumWidth() {
        // Padding plus the children edge to edge, with no gaps.
        return padding + (childSize * getChildCount());
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The parent's height spec is replaced, so the view is always exactly childSize tall.
        super.onMeasure(widthMeasureSpec,
                MeasureSpec.makeMeasureSpec(getSuggestedMinimumHeight(),
                        MeasureSpec.EXACTLY));

        int count = getChildCount();
        float freeSpace = getMeasuredWidth() - (padding);
        // The floor passed is 0, not padding, so the gap never goes below 0.
        gap = computeSpacing(freeSpace, count, childSize, 0);

        for (int i = 0; i < count; i++) {
            // Each child is forced to a childSize square, whatever its own layout params.
            getChildAt(i).measure(
                    MeasureSpec.
                            makeMeasureSpec(childSize, MeasureSpec.EXACTLY),
                    MeasureSpec.
                            makeMeasureSpec(childSize, MeasureSpec.EXACTLY)
            );
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int offset = padding;
        int count = getChildCount();

        for (int i = 0; i < count; i++) {
            Rect rect = computeChildRect(reversed,
                    offset, i, gap, childSize);
            // The top is always 0, so the children fill the full height.
            getChildAt(i).layout(rect.left, rect.top, rect.right, rect.bottom);
        }
    }

    /**
     * Sets child item size.
     *
     * @param sz Child size.
     */
    public void setChildSize(int sz) {
        // Negative or unchanged sizes are ignored; requestLayout reruns onMeasure, which
        // recomputes the gap.
        if (childSize != sz && sz >= 0) {
            childSize = sz;
            requestLayout();
        }
    }
}
