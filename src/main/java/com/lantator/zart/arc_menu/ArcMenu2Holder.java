/*
 * Built fresh by ArcMenu_2.createHiddenRunnable each time that runnable is made.
 */
package com.lantator.zart.arc_menu;

/**
 * Holds the menu whose items ArcMenu2AnimationRunnable brings back.
 */
class ArcMenu2Holder {
    final ArcMenu_2 owner;

    ArcMenu2Holder(final ArcMenu_2 owner) {
        this.owner = owner;
    }
}
