// Stand-in for the RTC engine's ThreadUtils (the RTC engine is not used here; see README).
package cn.rongcloud.rtc.core;

import android.os.Looper;

import java.util.concurrent.CountDownLatch;

public final class ThreadUtils {
    private ThreadUtils() {}

    public static void checkIsOnMainThread() {
        if (Thread.currentThread() != Looper.getMainLooper().getThread()) {
            throw new IllegalStateException("Not on main thread!");
        }
    }

    public static void awaitUninterruptibly(CountDownLatch latch) {
        boolean interrupted = false;
        while (true) {
            try {
                latch.await();
                break;
            } catch (InterruptedException e) {
                interrupted = true;
            }
        }
        if (interrupted) {
            Thread.currentThread().interrupt();
        }
    }
}
