/*
 * Runs the holder owner's action, then, when the menu held in FingerPaint.arcMenu1 is expanded,
 * marks ArcMenu_1 closed and switches its layout.
 */
package com.lantator.zart.arc_menu;

import com.lantator.zart.FingerPaint;

class ArcMenu1AnimationRunnable implements Runnable {
    final ArcMenu1Holder menuHolder;

    ArcMenu1AnimationRunnable(final ArcMenu1Holder menuHolder) {
        this.menuHolder = menuHolder;
    }

    @Override
    public void run() {
        menuHolder.owner.perform();
        if (FingerPaint.arcMenu1.arcLayout.isExpanded()) {
            ArcMenu_1.menuClosed = true;
            // The hint animation is built before switchState, so it receives the expanded state,
            // which is true inside this branch.
            FingerPaint.arcMenu1.hintView.startAnimation(
                    ArcMenu_1.createHintAnimation(FingerPaint.arcMenu1.arcLayout.isExpanded()));
            FingerPaint.arcMenu1.arcLayout.switchState(false);
        }
    }

}
