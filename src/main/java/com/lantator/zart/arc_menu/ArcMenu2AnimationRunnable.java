/*
 * Runs the holder owner's action, then, when the menu held in FingerPaint.arcMenu2 is expanded,
 * marks ArcMenu_2 closed and switches its layout.
 */
package com.lantator.zart.arc_menu;

import com.lantator.zart.FingerPaint;

class ArcMenu2AnimationRunnable implements Runnable {
    final ArcMenu2Holder menuHolder;

    ArcMenu2AnimationRunnable(final ArcMenu2Holder menuHolder) {
        this.menuHolder = menuHolder;
    }

    @Override
    public void run() {
        menuHolder.owner.perform();
        if (FingerPaint.arcMenu2.arcLayout.isExpanded()) {
            ArcMenu_2.menuClosed = true;
            // The hint animation is built before switchState, so it receives the expanded state,
            // which is true inside this branch.
            FingerPaint.arcMenu2.hintView.startAnimation(
                    ArcMenu_2.createHintAnimation(FingerPaint.arcMenu2.arcLayout.isExpanded()));
            FingerPaint.arcMenu2.arcLayout.switchState(false);
        }
    }

}
