/*
 * Holds an ArcLayout of items and hintView, the control laid on the arc's centre. addItem wraps
 * each item's listener through createItemClickListener; that hook, createTouchListener and
 * createHiddenRunnable are what ArcMenu_2 overrides. onItemHidden posts the hook's runnable, and
 * perform clears the item animations so the items show again.
 */
package com.lantator.zart.arc_menu;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.RotateAnimation;
import android.view.animation.ScaleAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.lantator.zart.R;

/**
 * Radial menu: a control (hintView) that opens and closes arcLayout, whose children are the
 * menu items. A clicked item grows and fades, the others shrink, and the menu then closes.
 */
public class ArcMenu_1 extends FrameLayout {

    /**
     * Static, so one flag is shared by every menu, ArcMenu_2 instances included.
     */
    public static boolean menuClosed = true;

    public ArcLayout arcLayout;
    public ImageView hintView;

    public ArcMenu_1(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The arc reads the menu's own XML attributes, so fromDegrees, toDegrees and childSize go
        // on the menu's tag.
        arcLayout = new ArcLayout(context, attrs);
        addView(arcLayout, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        hintView = new ImageView(context);
        hintView.setImageResource(R.drawable.icono_zart);
        hintView.setClickable(true);
        // This hook runs inside the constructor, before any subclass field is set.
        hintView.setOnTouchListener(createTouchListener());
        // Added after arcLayout, so the control is drawn above the items.
        addView(hintView, new LayoutParams(arcLayout.childSize, arcLayout.childSize));
    }

    View.OnTouchListener createTouchListener() {
        return new ArcMenu1TouchListener(this);
    }

    View.OnClickListener createItemClickListener(View.OnClickListener listener) {
        return new ArcMenu1ClickListener(this, listener);
    }

    Runnable createHiddenRunnable() {
        return new ArcMenu1AnimationRunnable(new ArcMenu1Holder(this));
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // The control sits on the arc's centre.
        int[] centre = arcLayout.centre();
        int x = arcLayout.getLeft() + centre[0] - hintView.getMeasuredWidth() / 2;
        int y = arcLayout.getTop() + centre[1] - hintView.getMeasuredHeight() / 2;
        // With the ArcLayout example's centre (50, 262) and a 100-pixel control, it spans 0 to 100
        // across and 212 to 312 down from arcLayout's corner.
        hintView.layout(x, y, x + hintView.getMeasuredWidth(), y + hintView.getMeasuredHeight());
    }

    public void addItem(View item, View.OnClickListener listener) {
        arcLayout.addView(item);
        item.setOnClickListener(createItemClickListener(listener));
    }

    /** Turns the control 45 degrees when opening, and back when closing. */
    public static Animation createHintAnimation(boolean expanded) {
        // By the code, expanded true turns from 45 back to 0 degrees and false turns from 0 to 45,
        // about the control's middle; fill-after holds the end angle.
        Animation animation = new RotateAnimation(expanded ? 45 : 0, expanded ? 0 : 45,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        animation.setDuration(100);
        animation.setFillAfter(true);
        return animation;
    }

    Animation bindItemAnimation(View child, boolean isClicked, long duration) {
        // The clicked item grows to twice its size, the others shrink to nothing, and all fade
        // out; fill-after keeps them hidden until perform clears the animations.
        float to = isClicked ? 2.0f : 0.0f;
        AnimationSet animation = new AnimationSet(true);
        animation.addAnimation(new ScaleAnimation(1.0f, to, 1.0f, to,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f));
        animation.addAnimation(new AlphaAnimation(1.0f, 0.0f));
        animation.setDuration(duration);
        animation.setFillAfter(true);
        child.setAnimation(animation);
        return animation;
    }

    /** Called once the clicked item's animation has ended. */
    void onItemHidden() {
        post(createHiddenRunnable());
    }

    /** Brings the items back from their click animations. */
    void perform() {
        for (int i = 0; i < arcLayout.getChildCount(); i++) {
            arcLayout.getChildAt(i).clearAnimation();
        }
    }
}
