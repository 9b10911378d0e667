/*
 * Handles a tap on a menu item. The tapped child gets the animation that carries an
 * ArcMenu1AnimationListener, and every other child gets its own animation. The hint view then
 * animates, and the wrapped listener runs last.
 */
package com.lantator.zart.arc_menu;

import android.view.View;

class ArcMenu1ClickListener implements View.OnClickListener {
    final ArcMenu_1 menu;

    private final View.OnClickListener clickListener;

    ArcMenu1ClickListener(final ArcMenu_1 menu,
                          final View.OnClickListener clickListener) {
        this.menu = menu;
        this.clickListener = clickListener;
    }

    @Override
    public void onClick(final View view) {
        // Animate the selected menu item.
        menu.bindItemAnimation(view, true, 400).setAnimationListener(
                new ArcMenu1AnimationListener(this));

        // Animate the other items.
        for (int i = 0, cnt = menu.arcLayout.getChildCount(); i < cnt; i++) {
            View v = menu.arcLayout.getChildAt(i);
            // The reference test skips the tapped view, so it keeps the animation that has the
            // listener attached.
            if (view != v) {
                menu.bindItemAnimation(v, false, 400);
            }
        }
        // Redraw the layout.
        menu.arcLayout.invalidate();
        menu.hintView.startAnimation(
                ArcMenu_1.createHintAnimation(true)
        );

        // Null is allowed; the animations then play with no further action.
        if (clickListener != null) {
            clickListener.onClick(view);
        }
    }
}
