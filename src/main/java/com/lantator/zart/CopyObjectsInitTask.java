/*
 * After a one-second pause, starts a dedicated HandlerThread and posts the host's copyObjectsTask
 * onto it. The new Handler is stored in hostActivity.copyHandler so other code can post more work
 * to the same thread.
 */
package com.lantator.zart;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

class CopyObjectsInitTask implements Runnable {

    final zart hostActivity;

    CopyObjectsInitTask(zart hostActivity) {
        this.hostActivity = hostActivity;
    }

    @Override
    public void run() {

        try {
            // The sleep blocks whichever thread runs this task. If it is interrupted, the stack
            // trace is printed and the worker thread is never created.
            Thread.sleep(1000);
            HandlerThread hilo_copia_objetos_inicial = new HandlerThread("hilo-copia-objetos-inicial");
            hilo_copia_objetos_inicial.start();
            // getLooper waits until the started thread has prepared its looper, which is why start
            // must come first.
            Looper looper = hilo_copia_objetos_inicial.getLooper();
            hostActivity.copyHandler = new Handler(looper);
            hostActivity.copyHandler.post(hostActivity.copyObjectsTask);
        } catch (InterruptedException ex) {
            ex.printStackTrace();
        }
    }
}
