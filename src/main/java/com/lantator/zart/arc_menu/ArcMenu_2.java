/*
 * Only the three factory hooks change; layout, animations and addItem come from ArcMenu_1.
 */
package com.lantator.zart.arc_menu;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * The second radial menu: ArcMenu_1 wired to its own listeners, which act on FingerPaint.arcMenu2.
 */
public class ArcMenu_2 extends ArcMenu_1 {

    public ArcMenu_2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    View.OnTouchListener createTouchListener() {
        // Because ArcMenu_1's constructor calls this hook, the ArcMenu2TouchListener is already
        // attached when super returns.
        return new ArcMenu2TouchListener(this);
    }

    @Override
    View.OnClickListener createItemClickListener(View.OnClickListener listener) {
        return new ArcMenu2ClickListener(this, listener);
    }

    @Override
    Runnable createHiddenRunnable() {
        return new ArcMenu2AnimationRunnable(new ArcMenu2Holder(this));
    }
}
