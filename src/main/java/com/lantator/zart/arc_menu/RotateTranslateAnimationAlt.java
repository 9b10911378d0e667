package com.lantator.zart.arc_menu;

import android.view.animation.Animation;
import android.view.animation.Transformation;

/**
 * Rotates a view about its centre while translating it between two offsets. Both are interpolated
 * with the same time value.
 */
public class RotateTranslateAnimationAlt extends Animation {

    private float mFromDegrees;
    private float mToDegrees;

    private float mPivotX;
    private float mPivotY;

    private int mFromXType = ABSOLUTE;
    private int mToXType = ABSOLUTE;

    private int mFromYType = ABSOLUTE;
    private int mToYType = ABSOLUTE;

    private float mFromXValue = 0.0f;
    private float mToXValue = 0.0f;

    private float mFromYValue = 0.0f;
    private float mToYValue = 0.0f;

    private int mPivotXType = ABSOLUTE;
    private int mPivotYType = ABSOLUTE;

    private float mPivotXValue = 0.0f;
    private float mPivotYValue = 0.0f;

    private float mFromX;
    private float mToX;
    private float mFromY;
    private float mToY;

    /**
     * Constructor to use when building a RotateTranslateAnimation from code
     *
     * @param fromX        Starting X position of the translation, in relative to the object's
     *                     own position
     * @param toX          Ending X position of the translation, in relative to the object's
     *                     own position
     * @param fromY        Starting Y position of the translation, relative to the object's
     *                     own position
     * @param toY          Ending Y position of the translation, relative to the object's own
     *                     position
     * @param fromDegrees  Rotation offset to apply at the start of the animation.
     * @param toDegrees    Rotation offset to apply at the end of the animation.
     */
    public RotateTranslateAnimationAlt(float fromX, float toX, float fromY, float toY,
                                       float fromDegrees, float toDegrees) {
        // Translation values are always absolute pixels. Only the pivot is relative: half the
        // view's own width and height.
        mFromXValue = fromX;
        mToXValue = toX;

        mFromYValue = fromY;
        mToYValue = toY;

        mFromXType = ABSOLUTE;
        mToXType = ABSOLUTE;

        mFromYType = ABSOLUTE;
        mToYType = ABSOLUTE;

        mFromDegrees = fromDegrees;
        mToDegrees = toDegrees;

        mPivotXValue = 0.5f;
        mPivotXType = RELATIVE_TO_SELF;
        mPivotYValue = 0.5f;
        mPivotYType = RELATIVE_TO_SELF;
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        // Linear blend, e.g. 0 to 90 degrees at interpolatedTime 0.5 gives 45.
        float degrees = mFromDegrees + ((mToDegrees - mFromDegrees) * interpolatedTime);

        float x = mFromX;
        float y = mFromY;

        // A resolved pivot of exactly (0,0), as for a zero-size view, rotates about the origin.
        if (mPivotX == 0 && mPivotY == 0) {
            t.getMatrix().setRotate(degrees);
        } else {
            t.getMatrix().setRotate(degrees, mPivotX, mPivotY);
        }

        // Equal endpoints keep the start value without interpolating.
        if (mFromX != mToX) {
            x = mFromX + ((mToX - mFromX) * interpolatedTime);
        }
        if (mFromY != this.mToY) {
            y = mFromY + ((this.mToY - mFromY) * interpolatedTime);
        }

        // postTranslate applies after the rotation, so the offset itself is not rotated.
        t.getMatrix().postTranslate(x, y);
    }


    /*
     * (non-Javadoc)
     *
     * @see android.view.animation.Animation#initialize(int, int, int, int)
     */
    @Override
    public void initialize(int width, int height, int parentWidth, int parentHeight) {

        // The base class must initialize first. Offsets and pivot are valid only after this method
        // has run with real sizes.
        super.initialize(width, height, parentWidth, parentHeight);

        mFromX = resolveSize(mFromXType, mFromXValue, width, parentWidth);
        mToX = resolveSize(mToXType, mToXValue, width, parentWidth);
        mFromY = resolveSize(mFromYType, mFromYValue, height, parentHeight);
        mToY = resolveSize(mToYType, mToYValue, height, parentHeight);

        // Example: a 100x60 view resolves the pivot to (50,30).
        mPivotX = resolveSize(mPivotXType, mPivotXValue, width, parentWidth);
        mPivotY = resolveSize(mPivotYType, mPivotYValue, height, parentHeight);
    }
}
