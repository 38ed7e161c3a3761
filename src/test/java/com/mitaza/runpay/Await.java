package com.mitaza.runpay;

import android.os.Looper;

import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import rx.Observable;

import static org.robolectric.Shadows.shadowOf;

/**
 * Waits on the test (main) thread for work that ends on the main looper, e.g. a request composed
 * with RxSchedulers.io_main(): runs the main looper until the condition holds (10 s at most).
 */
public final class Await {

    public static void until(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** The first item the observable delivers; its error is rethrown. */
    public static <T> T result(Observable<T> observable) {
        AtomicReference<Object> result = new AtomicReference<>();
        observable.subscribe(result::set, result::set);
        until(() -> result.get() != null);
        if (result.get() instanceof Throwable) throw new AssertionError((Throwable) result.get());
        @SuppressWarnings("unchecked") T t = (T) result.get();
        return t;
    }
}
