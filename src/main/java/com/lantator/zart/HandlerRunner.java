/*
 * A thread whose only work is to post task to handler; the task itself then runs on the handler's
 * looper thread, not on this one.
 */
package com.lantator.zart;

import android.os.Handler;

class HandlerRunner extends Thread {

    private final Handler handler;
    private final Runnable task;

    HandlerRunner(Handler handler, Runnable task) {
        this.handler = handler;
        this.task = task;
    }

    @Override
    public void run() {
        handler.post(task);
    }
}
