/*
 * Checks the floating button and the back-key dialog on the real screens. The first test opens the
 * menu, closes it through the static call and follows the contact item. The second presses keys on
 * each plain screen, then answers the dialog both ways.
 */
package com.lorvalia;

import static android.content.DialogInterface.BUTTON_NEGATIVE;
import static android.content.DialogInterface.BUTTON_POSITIVE;
import static com.lorvalia.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.KeyEvent;
import android.view.View;

import com.lorvalia.Util.ContactUsActivity;
import com.lorvalia.Util.FloatingButton;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class FloatingButtonTest {

    @Test
    public void buttonOpensMenuWhoseItemOpensContactUs() {
        Activity front = open(Screen08Activity.class);
        View menu = front.findViewById(R.id.floating_menu);
        tap(front, R.id.floating_button);
        assertEquals(View.VISIBLE, menu.getVisibility());
        // Works here only because this screen was the last to bind, so the static field holds its
        // menu.
        FloatingButton.closeFActionMenu();
        assertEquals(View.GONE, menu.getVisibility());

        tap(front, R.id.floating_button);
        tap(front, R.id.contact_us);
        assertEquals(View.GONE, menu.getVisibility());
        follow(front, ContactUsActivity.class);
    }

    /**
     * Sends a full press, down then up, as a device would; the screens act on the down event.
     */
    private static void press(Activity screen, int keyCode) {
        screen.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
        screen.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, keyCode));
        idle();
    }

    @Test
    public void backKeyDialog() {
        for (Class<? extends Activity> type : new Class[]{Screen02Activity.class, Screen07Activity.class, Screen08Activity.class,
                Screen09Activity.class, Screen10Activity.class, Screen12Activity.class, Screen13Activity.class,
                Screen14Activity.class, Screen15Activity.class}) {
            Activity screen = open(type);
            // Clears dialogs left from earlier screens in the loop, so the next checks see only
            // what these key presses create.
            ShadowDialog.reset();
            // A non-back key must fall through without a dialog.
            press(screen, KeyEvent.KEYCODE_VOLUME_UP);
            assertNull(ShadowDialog.getLatestDialog());
            press(screen, KeyEvent.KEYCODE_BACK);
            assertTrue(ShadowDialog.getLatestDialog().isShowing());
            // Showing the dialog replaces the default back action, so the screen stays open.
            assertFalse(screen.isFinishing());
        }

        Activity screen = open(Screen10Activity.class);
        tap(screen, R.id.floating_button);
        // With the menu open, back both shows the dialog and closes the menu.
        press(screen, KeyEvent.KEYCODE_BACK);
        assertEquals(View.GONE, screen.findViewById(R.id.floating_menu).getVisibility());
        // PREVIOUS SCREEN just finishes this screen.
        answer("Lynk App", null, BUTTON_POSITIVE);
        assertTrue(screen.isFinishing());

        screen = open(Screen10Activity.class);
        press(screen, KeyEvent.KEYCODE_BACK);
        answer("Lynk App", null, BUTTON_NEGATIVE);
        follow(screen, Screen06Activity.class);
        assertTrue(screen.isFinishing());
    }
}
