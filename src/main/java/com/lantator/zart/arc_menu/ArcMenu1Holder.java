/*
 * Built fresh by ArcMenu_1.createHiddenRunnable each time that runnable is made.
 */
package com.lantator.zart.arc_menu;

/**
 * Holds the menu whose items ArcMenu1AnimationRunnable brings back.
 */
class ArcMenu1Holder {
    final ArcMenu_1 owner;

    ArcMenu1Holder(final ArcMenu_1 owner) {
        this.owner = owner;
    }
}
