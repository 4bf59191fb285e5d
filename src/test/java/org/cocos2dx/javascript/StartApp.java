/*
 * Resolves the app's launcher activity from the manifest, starts it through create, start and
 * resume, and prints its class name and the non-empty texts of the dialog it shows, if any.
 */
package org.cocos2dx.javascript;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Starts the app from its launcher intent and prints what the first screen shows (see README). */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // The launcher component names a class, which must be an Activity subclass for
        // buildActivity to take it.
        Class<? extends Activity> first = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Robolectric.buildActivity(first, launch).setup();
        System.out.println("Started " + first.getName());
        // Nothing is printed below the class name when the first screen shows no dialog, or when
        // the latest one is already dismissed.
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            for (TextView view : TextViews.under(dialog.getWindow().getDecorView())) {
                if (view.length() > 0) {
                    System.out.println("  " + view.getText());
                }
            }
        }
    }
}
