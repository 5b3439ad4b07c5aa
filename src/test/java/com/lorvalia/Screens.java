/*
 * Test helpers that drive screens through Robolectric. open builds an activity up to the resumed
 * state, and follow checks and opens the intent the last screen started. tap and answer click,
 * then idle the main looper, so posted work such as callbacks runs before the assertions.
 */
package com.lorvalia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Drives the real screens as a user does: opens, taps, types, answers dialogs. */
final class Screens {

    static <T extends Activity> T open(Class<T> screen) {
        return open(screen, new Intent(RuntimeEnvironment.getApplication(), screen));
    }

    static <T extends Activity> T open(Class<T> screen, Intent intent) {
        // setup runs create, start, post-create and resume, so the screen is ready for taps.
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** The screen that activity started, checked and opened. */
    static <T extends Activity> T follow(Activity activity, Class<T> expected) {
        // Takes the next started intent off the shadow's queue, so each call consumes one start.
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(expected.getName(), started.getComponent().getClassName());
        // Opening with the started intent itself carries its extras to the new screen.
        return open(expected, started);
    }

    static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    static void tap(Activity activity, int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    /** Checks the open dialog's title and message, then taps one of its buttons. */
    static void answer(String title, String message, int button) {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The support AlertDialog puts its title in R.id.alertTitle.
        assertEquals(title, ((TextView) dialog.findViewById(R.id.alertTitle)).getText().toString());
        if (message != null)
            assertEquals(message, ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        dialog.getButton(button).performClick();
        idle();
    }

    static void assertWentHome(Activity activity) {
        // The home intent is recognised by its first category being CATEGORY_HOME.
        assertEquals(Intent.CATEGORY_HOME, shadowOf(activity).getNextStartedActivity().getCategories().iterator().next());
        assertTrue(activity.isFinishing());
    }

    static void offline() {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network is what Validation.isConnectingToInternet treats as offline.
        shadowOf(connectivity).setActiveNetworkInfo(null);
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
