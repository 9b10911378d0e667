/*
 * Every child's place follows from the angle range, the child count and childSize. radius spaces
 * neighbours, offset puts one child on the circle, and centre shifts the figure so no child lands
 * at a negative coordinate. onMeasure and onLayout both build on these, and switchState animates,
 * flips expanded and asks for a new layout.
 */
package com.lantator.zart.arc_menu;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;

import com.lantator.zart.R;

/**
 * Lays its children out on an arc around a centre point, from fromDegrees to toDegrees (0 is to
 * the right, 90 down). Collapsed, every child sits on the centre.
 */
public class ArcLayout extends ViewGroup {

    /**
     * Side of every square child in pixels, never negative; it stays 0 when the constructor gets
     * no attributes.
     */
    int childSize;
    private float fromDegrees = 270.0f;
    private float toDegrees = 360.0f;
    private boolean expanded = false;

    public ArcLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (attrs == null) return;

        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.ArcLayout, 0, 0);
        fromDegrees = ta.getFloat(R.styleable.ArcLayout_fromDegrees, fromDegrees);
        toDegrees = ta.getFloat(R.styleable.ArcLayout_toDegrees, toDegrees);
        childSize = Math.max(ta.getDimensionPixelSize(R.styleable.ArcLayout_childSize, 0), 0);
        ta.recycle();
    }

    public boolean isExpanded() {
        return expanded;
    }

    /** Radius at which neighbouring children do not overlap, at least twice the child size. */
    private int radius() {
        int count = getChildCount();
        // With fewer than two children there is no neighbour to keep apart.
        if (count < 2) return childSize * 2;
        double half = Math.toRadians(Math.abs(toDegrees - fromDegrees) / (count - 1)) / 2;
        // Neighbours are 2 * r * sin(half) apart, so this sets that gap to 1.1 childSize. Example:
        // childSize 100 and four children over 270 to 360 degrees give steps of 30 and half of 15
        // degrees. Then 110 / 0.2588 / 2 = 212.5, so the radius is 212.
        return (int) Math.max(childSize * 2, childSize * 1.1 / Math.sin(half) / 2);
    }

    /** Offset of child i from the centre when expanded: index 0 is x, 1 is y. */
    private int[] offset(int i) {
        int count = getChildCount();
        float step = count > 1 ? (toDegrees - fromDegrees) / (count - 1) : 0;
        double angle = Math.toRadians(fromDegrees + step * i);
        // Continuing the example, children 0 to 3 get offsets (0, -212), (106, -184), (184, -106)
        // and (212, 0).
        return new int[] { (int) Math.round(radius() * Math.cos(angle)), (int) Math.round(radius() * Math.sin(angle)) };
    }

    /** The centre, placed so that the centre and every expanded child fit in the layout. */
    int[] centre() {
        // Starting at 0 keeps the centre itself, where collapsed children sit, in bounds. The
        // example's lowest y of -212 puts the centre at (50, 262).
        int left = 0, top = 0;
        for (int i = 0; i < getChildCount(); i++) {
            left = Math.min(left, offset(i)[0]);
            top = Math.min(top, offset(i)[1]);
        }
        return new int[] { childSize / 2 - left, childSize / 2 - top };
    }

    private Rect childRect(int i, boolean open) {
        int[] c = centre();
        int x = c[0], y = c[1];
        if (open) {
            x += offset(i)[0];
            y += offset(i)[1];
        }
        return new Rect(x - childSize / 2, y - childSize / 2, x + childSize / 2, y + childSize / 2);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int right = 0, bottom = 0;
        for (int i = 0; i < getChildCount(); i++) {
            right = Math.max(right, offset(i)[0]);
            bottom = Math.max(bottom, offset(i)[1]);
        }
        int[] c = centre();
        // The example measures 50 + 212 + 50 by 262 + 0 + 50, so 312 by 312; the parent's measure
        // specs are not consulted.
        setMeasuredDimension(c[0] + right + childSize / 2, c[1] + bottom + childSize / 2);

        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).measure(MeasureSpec.makeMeasureSpec(childSize, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(childSize, MeasureSpec.EXACTLY));
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        for (int i = 0; i < getChildCount(); i++) {
            Rect rect = childRect(i, expanded);
            getChildAt(i).layout(rect.left, rect.top, rect.right, rect.bottom);
        }
    }

    /**
     * Opens a closed layout or closes an open one. With showAnimation each child rolls from its
     * old place to its new one.
     */
    public void switchState(boolean showAnimation) {
        for (int i = 0; showAnimation && i < getChildCount(); i++) {
            Rect from = childRect(i, expanded);
            Rect to = childRect(i, !expanded);
            // Opening child 0 of the example moves it from (0, 212) to (0, 0), a vertical delta of
            // 212.
            Animation animation = new RotateTranslateAnimation(from.left - to.left, 0, from.top - to.top, 0,
                    0, expanded ? -720 : 720);
            animation.setDuration(300 + 50 * i);
            View child = getChildAt(i);
            child.startAnimation(animation);
        }
        // The flip must follow the loop, since childRect above has to see the old state.
        expanded = !expanded;
        requestLayout();
    }
}
