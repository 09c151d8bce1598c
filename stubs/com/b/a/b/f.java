package com.b.a.b;

/**
 * Stand-in for AndroidAsync's Future under its shortened name, handing on to the real one.
 */
public class f<T> {
    private final com.koushikdutta.async.future.Future<?> future;

    public f(com.koushikdutta.async.future.Future<?> future) {
        this.future = future;
    }

    public boolean cancel(boolean mayInterruptIfRunning) {
        return future.cancel(mayInterruptIfRunning);
    }
}
