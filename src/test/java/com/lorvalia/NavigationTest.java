/*
 * Walks the screens' tab and back controls and the logout and exit dialogs. Each opened screen is
 * checked by the intent the tapped screen started. Login state is set up through AppPreferance and
 * FirebaseAuth, and the logout tests check that both are cleared.
 */
package com.lorvalia;

import static android.content.DialogInterface.BUTTON_NEGATIVE;
import static android.content.DialogInterface.BUTTON_POSITIVE;
import static com.lorvalia.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;

import com.google.firebase.auth.FirebaseAuth;
import com.lorvalia.Util.AppPreferance;
import com.lorvalia.Util.FcmSignInActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class NavigationTest {

    /** Taps each control of the screen in turn: id, then the screen it opens. */
    private static Activity tabs(Class<? extends Activity> screen, Object... tabs) {
        Activity activity = open(screen);
        for (int i = 0; i < tabs.length; i += 2) {
            tap(activity, (Integer) tabs[i]);
            follow(activity, (Class<? extends Activity>) tabs[i + 1]);
        }
        return activity;
    }

    @Test
    public void exitFromSignIn() {
        FcmSignInActivity signIn = open(FcmSignInActivity.class);
        signIn.onBackPressed();
        // The exit dialog's negative answer only closes the dialog, and the screen stays.
        answer("Lynk App", "Do you want to exit?", BUTTON_NEGATIVE);
        assertFalse(signIn.isFinishing());
        signIn.onBackPressed();
        answer("Lynk App", "Do you want to exit?", BUTTON_POSITIVE);
        // The positive answer sends the user to the launcher's home and finishes sign-in.
        assertWentHome(signIn);
    }

    @Test
    public void mainScreenTabs() {
        Activity main = tabs(Screen06Activity.class, R.id.invite, Screen10Activity.class, R.id.mdrawer,
                Screen09Activity.class, R.id.search, Screen14Activity.class, R.id.malex, Screen12Activity.class);
        // Tabs that open another screen leave the main screen in place.
        assertFalse(main.isFinishing());
        tap(main, R.id.contact_tab);
        follow(main, Screen11Activity.class);
        // The contacts tab alone replaces the main screen.
        assertTrue(main.isFinishing());
    }

    @Test
    public void logoutFromMainScreen() {
        AppPreferance.setLoginEmail(RuntimeEnvironment.getApplication(), "eve@lynk.example", "emailLogin");
        // Leaves a signed-in current user, which the logout must remove.
        FirebaseAuth.getInstance().createUserWithEmailAndPassword("eve@lynk.example", "eve@lynk.example");
        Screen06Activity main = open(Screen06Activity.class);
        main.onBackPressed();
        answer("Lynk App", "Do you want to logout?", BUTTON_NEGATIVE);
        assertFalse(main.isFinishing());
        // Declining keeps the stored login email and the signed-in user.
        assertEquals("eve@lynk.example", AppPreferance.getLoginEmail(main));
        assertNotNull(FirebaseAuth.getInstance().getCurrentUser());
        main.onBackPressed();
        answer("Lynk App", "Do you want to logout?", BUTTON_POSITIVE);
        // Accepting clears the stored login email to an empty string, signs out and goes home.
        assertEquals("", AppPreferance.getLoginEmail(main));
        assertWentHome(main);
        assertNull(FirebaseAuth.getInstance().getCurrentUser());
    }

    @Test
    public void contactsScreen() {
        Activity contacts = tabs(Screen11Activity.class, R.id.mdrawer, Screen09Activity.class,
                R.id.search, Screen14Activity.class, R.id.minvite, Screen10Activity.class);
        AppPreferance.setLoginEmail(contacts, "eve@lynk.example", "emailLogin");
        // Uses a different account from the stored email, showing that logout signs out whoever is
        // current.
        FirebaseAuth.getInstance().createUserWithEmailAndPassword("dan@lynk.example", "dan's secret");
        contacts.onBackPressed();
        answer("Lynk App", "Do you want to logout?", BUTTON_POSITIVE);
        assertEquals("", AppPreferance.getLoginEmail(contacts));
        assertNull(FirebaseAuth.getInstance().getCurrentUser());
        assertWentHome(contacts);
        contacts = open(Screen11Activity.class);
        // Here mback opens the main screen and finishes contacts.
        tap(contacts, R.id.mback);
        follow(contacts, Screen06Activity.class);
        assertTrue(contacts.isFinishing());
    }

    @Test
    public void menuAndItsScreens() {
        tabs(Screen09Activity.class, R.id.mcreate, Screen08Activity.class, R.id.mshare, Screen13Activity.class);
        Activity create = tabs(Screen08Activity.class, R.id.mtick, Screen07Activity.class);
        Activity alex = tabs(Screen12Activity.class, R.id.mspace, Screen15Activity.class);
        // Each back button finishes its screen; Screen07 is also checked when opened on its own.
        for (Activity screen : new Activity[]{create, alex, open(Screen07Activity.class)}) {
            assertFalse(screen.isFinishing());
            tap(screen, R.id.mback);
            assertTrue(screen.isFinishing());
        }
    }

    @Test
    public void plainScreensShowTheFloatingButton() {
        // Each of these screens opens with the button visible and its menu hidden until tapped.
        for (Class<? extends Activity> screen : new Class[]{Screen02Activity.class, Screen10Activity.class,
                Screen13Activity.class, Screen14Activity.class, Screen15Activity.class}) {
            Activity activity = open(screen);
            assertEquals(View.VISIBLE, activity.findViewById(R.id.floating_button).getVisibility());
            assertEquals(View.GONE, activity.findViewById(R.id.floating_menu).getVisibility());
        }
    }
}
