// Stand-in for the SDK's Worker (not served): runs each task's work() in order on one background thread,
// then its run() on the main thread.
package com.artifex.solib;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class Worker
{
    public interface Task
    {
        void work();

        void run();
    }

    private final Handler mMain = new Handler(Looper.getMainLooper());
    private final ExecutorService mThread = Executors.newSingleThreadExecutor(r -> {
        Thread t = new Thread(r, "Worker");
        t.setDaemon(true);
        return t;
    });

    public void add(final Task task)
    {
        mThread.execute(() -> {
            task.work();
            mMain.post(task::run);
        });
    }
}
