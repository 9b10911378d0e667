/*
 * Chains the end of a clicked item's animation to ArcMenu2HideRunnable; the start and repeat
 * callbacks do nothing.
 */
package com.lantator.zart.arc_menu;

import android.view.animation.Animation;

/**
 * Listens to the clicked item's animation and, when it ends, posts the hiding of the item.
 */
class ArcMenu2AnimationListener implements Animation.AnimationListener {
    final ArcMenu2ClickListener clickListener;

    ArcMenu2AnimationListener(final ArcMenu2ClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // Posting to the menu defers the hide to a later pass of the main thread's queue, rather
        // than running it inside the animation callback.
        clickListener.menu.post(new ArcMenu2HideRunnable(this));
    }
}
