/*
 * Robolectric tests of the allowance cookie. After login the client sets an alarm for the user's
 * next allowance, and the alarm's intent adds a Cookie window that slides in. A tap on that window
 * claims the allowance and briefly shows a CookieCount, and logout removes both the window and the
 * alarm. Setup records the allowance time from the auth result and the last allowance reply from
 * message events. Animation frames are paused, so idleFor advances them 10 ms at a time.
 */
package com.velnodex.client.session;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.Context;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import com.velnodex.ChatTest;
import com.velnodex.app.ServerClock;
import com.velnodex.client.MessageEvent;
import com.velnodex.protocol.auth.AuthResult;
import com.velnodex.ui.allowance.Cookie;
import com.velnodex.ui.allowance.CookieCount;
import com.velnodex.user.UserAllowanceResponse;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.time.Duration;
import java.util.List;

public class AllowanceTest extends ChatTest {
    /**
     * A single ACTION_UP at the origin, reused as the tap in each test.
     */
    private static final MotionEvent TAP = MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0);
    /**
     * Server-side time of the next allowance, taken from the auth result's user.allowance.next.
     */
    private long next;
    /**
     * The latest allowance reply; it stays null until the claim is answered, and waitFor polls for
     * that.
     */
    private UserAllowanceResponse claimed;

    @Before
    public void login() throws Exception {
        // Animation frames then run only as the test moves the clock.
        ShadowChoreographer.setPaused(true);
        client();
        // Registered before loginActive so that the auth result is caught.
        events().register(MessageEvent.class, event -> {
            if (event.getMessage() instanceof AuthResult) {
                next = ((AuthResult) event.getMessage()).getUser().get("allowance").get("next").asLong();
            } else if (event.getMessage() instanceof UserAllowanceResponse) {
                claimed = (UserAllowanceResponse) event.getMessage();
            }
        });
        loginActive("fay");
    }

    private static ShadowAlarmManager alarms() {
        return shadowOf((AlarmManager) RuntimeEnvironment.getApplication().getSystemService(Context.ALARM_SERVICE));
    }

    private static List<View> windows() {
        WindowManager windowManager = (WindowManager) RuntimeEnvironment.getApplication().getSystemService(Context.WINDOW_SERVICE);
        return ((ShadowWindowManagerImpl) Shadow.extract(windowManager)).getViews();
    }

    /** Moves the clock in frame steps, so that each step runs the animations' next frame. */
    private static void idleFor(long millis) {
        // Rounds up to whole 10 ms steps: 1100 gives 110 steps, and 1105 would give 111.
        for (long step = 0; step < millis; step += 10) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        }
    }

    /** Waits for the alarm's time and fires its intent: the cookie's window is added as it starts to slide in. */
    private Cookie fireAlarm() throws Exception {
        ShadowAlarmManager.ScheduledAlarm alarm = alarms().peekNextScheduledAlarm();
        // Waits in real time because triggerAtTime is compared here with System.currentTimeMillis;
        // a trigger time already past gives a sleep of zero.
        Thread.sleep(Math.max(0, alarm.triggerAtTime - System.currentTimeMillis()));
        alarm.operation.send();
        // Runs the posted work so that the window exists before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        return (Cookie) windows().get(0);
    }

    @Test
    public void futureAllowanceSetsTheAlarmAndItsIntentShowsTheCookie() throws Exception {
        // The alarm time is the server's next time converted to local time with ServerClock.
        assertEquals(ServerClock.toLocalTime(next), alarms().peekNextScheduledAlarm().triggerAtTime);
        assertEquals(List.of(fireAlarm()), windows());
    }

    @Test
    public void tapOnTheShownCookieClaimsAndShowsTheCount() throws Exception {
        Cookie cookie = fireAlarm();
        // 1100 ms lets the slide-in finish; the test below shows that a tap made during the
        // slide-in isn't handled.
        idleFor(1100);
        assertTrue(cookie.dispatchTouchEvent(TAP));
        waitFor(() -> claimed != null);
        assertTrue(claimed.getSuccess());
        idleFor(300);
        CookieCount count = (CookieCount) windows().stream().filter(view -> view instanceof CookieCount).findFirst().get();
        assertEquals("+5", count.getText().toString());
        // Another 1100 ms after the count appears leaves no windows at all.
        idleFor(1100);
        assertEquals(List.of(), windows());
    }

    @Test
    public void tapBeforeTheCookieIsShownDoesNothing() throws Exception {
        // The alarm has fired but no frame has run, so the cookie is still sliding in and the tap
        // returns false.
        assertFalse(fireAlarm().dispatchTouchEvent(TAP));
    }

    @Test
    public void logoutRemovesTheCookieAndCancelsTheAlarm() throws Exception {
        fireAlarm();
        idleFor(1000);
        session().logout();
        // Logout removes the window and the pending alarm immediately, with no idling in between.
        assertEquals(List.of(), windows());
        assertEquals(List.of(), alarms().getScheduledAlarms());
    }
}
