/*
 * When run, calls onItemHidden on the menu reached through the animation listener's click
 * listener.
 */
package com.lantator.zart.arc_menu;

class ArcMenu1HideRunnable implements Runnable {
    final ArcMenu1AnimationListener wrapper;

    ArcMenu1HideRunnable(final ArcMenu1AnimationListener wrapper) {
        this.wrapper = wrapper;
    }

    @Override
    public void run() {
        wrapper.clickListener.menu.onItemHidden();
    }

}
