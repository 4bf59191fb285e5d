/*
 * Launches the consent gate from the manifest's launcher intent and checks each way out of it. The
 * first-launch choice lives in the NB_FIRST_START preferences. Agreeing is expected to store
 * FIRST_START as false and start AppActivity, and cancelling to store nothing and start nothing. A
 * stored false is expected to skip the dialog and open the game after a delay. startedBy reads the
 * intents that the gate started, and dialogView reads the latest dialog's views.
 */
package org.cocos2dx.javascript.pp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.View;

import org.cocos2dx.javascript.AppActivity;
import org.cocos2dx.javascript.TextViews;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class AppProtocolActivityTest {

    private final Context app = RuntimeEnvironment.getApplication();

    private SharedPreferences preferences() {
        // Mode 0 is MODE_PRIVATE; the tests read this file to see what the gate saved.
        return app.getSharedPreferences("NB_FIRST_START", 0);
    }

    // Starts the gate the way the launcher does, from the manifest's launch intent.
    private AppProtocolActivity launch() {
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // Fails if the manifest's launcher is no longer the gate, before any dialog is checked.
        assertEquals(AppProtocolActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(AppProtocolActivity.class, intent).setup().get();
    }

    private View dialogView() {
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    private Class<?> startedBy(Activity activity) throws ClassNotFoundException {
        // getNextStartedActivity removes the intent it returns, so a second call sees only later
        // starts; null means nothing was started.
        Intent started = shadowOf(activity).getNextStartedActivity();
        return started == null ? null : Class.forName(started.getComponent().getClassName());
    }

    @Test
    public void firstLaunchShowsTheConsentDialogThatCannotBeLeft() {
        AppProtocolActivity gate = launch();
        Dialog dialog = ShadowDialog.getLatestDialog();
        for (String text : new String[] {"温馨提示", "用户协议", "隐私政策", "取消", "同意"}) {
            TextViews.withText(dialogView(), text);
        }
        assertTrue(TextViews.under(dialogView()).stream()
                .anyMatch(v -> v.getText().toString().contains("请您在使用前仔细阅读下方的《用户协议》和《隐私政策》")));

        // Back must be swallowed both on the dialog and on the gate: the dialog stays up,
        // onKeyDown reports the key handled, and the gate keeps running.
        dialog.onBackPressed();
        assertTrue(dialog.isShowing());
        assertTrue(gate.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertFalse(gate.isFinishing());
    }

    @Test
    public void agreeSavesTheChoiceAndOpensTheGame() throws Exception {
        AppProtocolActivity gate = launch();
        TextViews.withText(dialogView(), "同意").performClick();

        // The default of true makes a missing key fail this check, so only a stored false passes.
        assertFalse(preferences().getBoolean("FIRST_START", true));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(AppActivity.class, startedBy(gate));
        assertTrue(gate.isFinishing());
    }

    @Test
    public void cancelClosesWithoutOpeningOrSavingAnything() throws Exception {
        AppProtocolActivity gate = launch();
        TextViews.withText(dialogView(), "取消").performClick();

        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(gate.isFinishing());
        assertNull(startedBy(gate));
        // Uses contains and not getBoolean, because any stored value, even true, would be a saved
        // choice.
        assertFalse(preferences().contains("FIRST_START"));
    }

    @Test
    public void eachLinkOpensItsPageAndBackReturnsToTheDialog() throws Exception {
        AppProtocolActivity gate = launch();
        // Each row gives the link text, the page class it must start, and a phrase from that
        // page's body; the page's title repeats the link text.
        String[][] links = {{"用户协议", ProtocolActivity.class.getName(), "本协议"},
                {"隐私政策", PrivacyActivity.class.getName(), "本政策"}};
        for (String[] link : links) {
            TextViews.withText(dialogView(), link[0]).performClick();
            Intent started = shadowOf(gate).getNextStartedActivity();
            assertEquals(link[1], started.getComponent().getClassName());

            Class<? extends Activity> pageClass = Class.forName(link[1]).asSubclass(Activity.class);
            // Building the page from the started intent, not a fresh one, checks what the gate
            // actually sent.
            Activity page = Robolectric.buildActivity(pageClass, started).setup().get();
            View content = page.findViewById(android.R.id.content);
            TextViews.withText(content, link[0]);
            assertTrue(TextViews.under(content).stream().anyMatch(v -> v.getText().toString().contains(link[2])));

            page.onBackPressed();
            assertTrue(page.isFinishing());
            assertTrue(ShadowDialog.getLatestDialog().isShowing());
            assertFalse(gate.isFinishing());
        }
    }

    @Test
    public void laterLaunchOpensTheGameAfterTwoSecondsWithoutDialog() throws Exception {
        preferences().edit().putBoolean("FIRST_START", false).apply();
        // Showing the window moves the clock on, so the delay is counted from onCreate.
        long created = SystemClock.uptimeMillis();
        AppProtocolActivity gate = launch();
        assertNull(ShadowDialog.getLatestDialog());

        // Worked example: with created at 100 and the clock at 150 after launch, idling 1949 ms
        // reaches 2099, one ms short of 2000 after create; the next ms, at 2100, must start
        // AppActivity.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(created + 1999 - SystemClock.uptimeMillis()));
        assertNull(startedBy(gate));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
        assertEquals(AppActivity.class, startedBy(gate));
        assertTrue(gate.isFinishing());
    }
}
