/*
 * When run, calls onItemHidden on the menu reached through the animation listener's click
 * listener.
 */
package com.lantator.zart.arc_menu;

class ArcMenu2HideRunnable implements Runnable {
    final ArcMenu2AnimationListener wrapper;

    ArcMenu2HideRunnable(final ArcMenu2AnimationListener wrapper) {
        this.wrapper = wrapper;
    }

    @Override
    public void run() {
        wrapper.clickListener.menu.onItemHidden();
    }

}
