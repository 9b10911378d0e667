/*
 * On ACTION_DOWN, plays the hint animation for the current expanded state and calls
 * switchState(true); other touch actions change nothing.
 */
package com.lantator.zart.arc_menu;

import android.view.MotionEvent;
import android.view.View;

class ArcMenu2TouchListener implements View.OnTouchListener {
    final ArcMenu_2 menu;

    ArcMenu2TouchListener(final ArcMenu_2 menu) {
        this.menu = menu;
    }

    @Override
    public boolean onTouch(final View v, final MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            menu.hintView.startAnimation(
                    ArcMenu_2.createHintAnimation(menu.arcLayout.isExpanded())
            );
            menu.arcLayout.switchState(true);
        }
        // Returning false leaves the event unconsumed, so the view's own touch and click handling
        // still runs.
        return false;
    }
}
