package com.lorvalia;

import static android.content.DialogInterface.BUTTON_NEGATIVE;
import static android.content.DialogInterface.BUTTON_POSITIVE;
import static com.lorvalia.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.KeyEvent;
import android.view.View;

import com.lorvalia.Util.ContactUsActivity;
import com.lorvalia.Util.FloatingButton;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FloatingButtonTest {

    @Test
    public void buttonOpensMenuWhoseItemOpensContactUs() {
        Activity front = open(Screen08Activity.class);
        View menu = front.findViewById(R.id.floating_menu);
        tap(front, R.id.floating_button);
        assertEquals(View.VISIBLE, menu.getVisibility());
        FloatingButton.closeFActionMenu();
        assertEquals(View.GONE, menu.getVisibility());

        tap(front, R.id.floating_button);
        tap(front, R.id.contact_us);
        assertEquals(View.GONE, menu.getVisibility());
        follow(front, ContactUsActivity.class);
    }

    @Test
    public void keyDialog() {
        Activity screen = open(Screen10Activity.class);
        tap(screen, R.id.floating_button);
        screen.onKeyDown(KeyEvent.KEYCODE_MENU, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU));
        assertEquals(View.GONE, screen.findViewById(R.id.floating_menu).getVisibility());
        answer("Lynk App", null, BUTTON_POSITIVE);
        assertTrue(screen.isFinishing());

        screen = open(Screen10Activity.class);
        screen.onKeyDown(KeyEvent.KEYCODE_MENU, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU));
        answer("Lynk App", null, BUTTON_NEGATIVE);
        follow(screen, Screen06Activity.class);
        assertTrue(screen.isFinishing());
    }
}
