/*
 * Runs CountDownUtils and DelayUtils on a TestScheduler set in place of the computation scheduler,
 * so moving virtual time replaces real waiting. advance moves that clock and then drains the main
 * looper, so any work the utilities posted there runs before the assertions.
 */
package com.mitaza.runpay.utils.general;

import android.os.Looper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.TimeUnit;

import rx.observers.TestSubscriber;
import rx.plugins.RxJavaHooks;
import rx.schedulers.TestScheduler;

import static org.robolectric.Shadows.shadowOf;

/**
 * The SMS-code countdown ticks once a second down to 0 and ends; the delay fires once and ends.
 */
@RunWith(RobolectricTestRunner.class)
public class CountDownAndDelayTest {

    private final TestScheduler clock = new TestScheduler();

    @Before
    public void setUp() {
        // The hook must be set before each test builds its observable; tearDown resets it so later
        // tests get the normal scheduler back.
        RxJavaHooks.setOnComputationScheduler(s -> clock);
    }

    @After
    public void tearDown() {
        RxJavaHooks.reset();
    }

    @Test
    public void countDownEmitsEachSecondThenCompletes() {
        TestSubscriber<Integer> ts = new TestSubscriber<>();
        CountDownUtils.countDown(3).subscribe(ts);

        // 3 comes at once and 2 after one second; the next 1500 ms reach 3000 ms, adding 1 and 0
        // and then completion.
        advance(1500, TimeUnit.MILLISECONDS);
        ts.assertValues(3, 2);
        ts.assertNotCompleted();

        advance(1500, TimeUnit.MILLISECONDS);
        ts.assertValues(3, 2, 1, 0);
        ts.assertCompleted();
    }

    @Test
    public void delayEmitsOnceAfterTheTimeThenCompletes() {
        TestSubscriber<Long> ts = new TestSubscriber<>();
        DelayUtils.interval(200).subscribe(ts);

        // 199 ms is one short of the 200 ms delay, so the single value can only arrive with the
        // last millisecond.
        advance(199, TimeUnit.MILLISECONDS);
        ts.assertNoValues();

        advance(1, TimeUnit.MILLISECONDS);
        ts.assertValueCount(1);
        ts.assertCompleted();
    }

    private void advance(long time, TimeUnit unit) {
        clock.advanceTimeBy(time, unit);
        shadowOf(Looper.getMainLooper()).idle();
    }
}
