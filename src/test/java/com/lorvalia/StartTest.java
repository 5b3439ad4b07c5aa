/*
 * Starts the app as the launcher would, from the package's launch intent. It prints the visible
 * text of the first screen and checks that it is the sign-in form with its two buttons.
 */
package com.lorvalia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lorvalia.Util.FcmSignInActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The start: the app opens as Android's launcher opens it, and the screen it shows is printed. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void launcherOpensSignIn() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Class<? extends Activity> launcher =
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
        // The title is printed in brackets ahead of the view dump.
        System.out.println("[" + activity.getTitle() + "]");
        print(activity.getWindow().getDecorView());

        assertEquals(FcmSignInActivity.class, launcher);
        assertNotNull(activity.findViewById(R.id.mEmail));
        assertEquals("Submit", ((TextView) activity.findViewById(R.id.btnSubmit)).getText().toString());
        assertEquals("Sign up", ((TextView) activity.findViewById(R.id.btnSignup)).getText().toString());
    }

    /**
     * Prints visible text views depth-first as class name and text, with the hint in parentheses
     * when there is one. A view that is not visible is skipped along with all its children.
     */
    private static void print(View view) {
        if (view.getVisibility() != View.VISIBLE)
            return;
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            System.out.println(view.getClass().getSimpleName() + ": " + text.getText()
                    + (text.getHint() == null ? "" : " (" + text.getHint() + ")"));
        }
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                print(((ViewGroup) view).getChildAt(i));
    }
}
