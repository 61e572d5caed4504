/* Stand-in for the HTTP chain's call (not served): runs the request off the main thread and hands the answer to the observer on the main thread. */
package com.rxjava.rxlife;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class f_2<T> {
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();
    private final Callable<T> request;
    private h_2 life;

    public f_2(Callable<T> request) {
        this.request = request;
    }

    /** Binds the call to a lifecycle. */
    public f_2<T> g(h_2 life) {
        this.life = life;
        return this;
    }

    public void a(e.a.a.g.a<T> observer) {
        Handler main = new Handler(Looper.getMainLooper());
        EXECUTOR.execute(() -> {
            try {
                T result = request.call();
                main.post(() -> {
                    if (life == null || life.alive()) {
                        observer.g(result);
                        observer.b();
                    }
                });
            } catch (Throwable error) {
                main.post(() -> {
                    if (life == null || life.alive()) {
                        observer.onError(error);
                    }
                });
            }
        });
    }
}
