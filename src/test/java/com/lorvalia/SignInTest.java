/*
 * Drives sign-up and sign-in through their screens. The main test follows one account from
 * creation, through a refused unverified sign-in and the verification link, to a signed-in main
 * screen. The other tests cover duplicate accounts, unknown emails, clearing stored emails, field
 * checks and offline use.
 */
package com.lorvalia;

import static com.lorvalia.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.widget.EditText;

import com.google.firebase.auth.FirebaseAuth;
import com.lorvalia.Util.AppPreferance;
import com.lorvalia.Util.FcmSignInActivity;
import com.lorvalia.Util.FcmSignUpActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SignInTest {
    private static final String EMAIL = "ann@lynk.example";
    private static final String PASSWORD = "ann's secret";

    private FcmSignUpActivity signUp(String email) {
        return signUp(email, PASSWORD);
    }

    /**
     * Reaches sign-up the way a user does, through sign-in's sign-up button, which also finishes
     * sign-in.
     */
    private FcmSignUpActivity signUp(String email, String password) {
        FcmSignInActivity signIn = open(FcmSignInActivity.class);
        tap(signIn, R.id.btnSignup);
        assertTrue(signIn.isFinishing());
        FcmSignUpActivity signUp = follow(signIn, FcmSignUpActivity.class);
        type(signUp, R.id.mEmail, email);
        type(signUp, R.id.mPassword, password);
        tap(signUp, R.id.btnSignup);
        return signUp;
    }

    private FcmSignInActivity signIn(String email) {
        return signIn(email, PASSWORD);
    }

    private FcmSignInActivity signIn(String email, String password) {
        FcmSignInActivity signIn = open(FcmSignInActivity.class);
        type(signIn, R.id.mEmail, email);
        type(signIn, R.id.mPassword, password);
        tap(signIn, R.id.btnSubmit);
        return signIn;
    }

    @Test
    public void signUpVerifyAndSignIn() {
        FcmSignUpActivity signUp = signUp(EMAIL);
        // Success toasts the address and hands back to sign-in.
        assertEquals("Verification email sent to " + EMAIL, ShadowToast.getTextOfLatestToast());
        follow(signUp, FcmSignInActivity.class);

        FcmSignInActivity signIn = signIn(EMAIL);
        // An unverified account is refused. The warning toast is followed by a fresh verification
        // email, no user is left signed in and no screen is opened.
        assertTrue(ShadowToast.showedToast("Please verify your email!"));
        assertEquals("Verification email sent to " + EMAIL, ShadowToast.getTextOfLatestToast());
        assertNull(FirebaseAuth.getInstance().getCurrentUser());
        assertNull(shadowOf(signIn).getNextStartedActivity());

        // Verifies the address so the next sign-in can pass the verification check.
        assertTrue(FirebaseAuth.getInstance().openVerificationLink(EMAIL));
        // Using the email as the password makes it wrong. A wrong password gets the same toast as
        // an unknown email, leading space included.
        signIn(EMAIL, EMAIL);
        assertEquals(" Your email id is not registered", ShadowToast.getTextOfLatestToast());
        signIn = signIn(EMAIL);
        follow(signIn, Screen02Activity.class);
        assertTrue(signIn.isFinishing());
        // A successful sign-in stores the login email and fills it into the next sign-in form.
        assertEquals(EMAIL, AppPreferance.getLoginEmail(signIn));
        assertEquals(EMAIL, ((EditText) open(FcmSignInActivity.class).findViewById(R.id.mEmail)).getText().toString());
    }

    @Test
    public void signUpOfAnExistingAccountSaysSo() {
        signUp("ben@lynk.example");
        // The second sign-up shows the service's message and stays on the form.
        FcmSignUpActivity again = signUp("ben@lynk.example");
        assertEquals("The email address is already in use by another account.", ShadowToast.getTextOfLatestToast());
        assertFalse(again.isFinishing());
    }

    @Test
    public void unknownEmailIsNotRegisteredAndForgotten() {
        // An email stored under the "EmailId" key beforehand must be gone after the failed
        // sign-in, so the form reopens empty.
        AppPreferance.setEmail(open(FcmSignInActivity.class), "old@lynk.example", "EmailId");
        signIn("nobody@lynk.example");
        assertEquals(" Your email id is not registered", ShadowToast.getTextOfLatestToast());
        assertEquals("", ((EditText) open(FcmSignInActivity.class).findViewById(R.id.mEmail)).getText().toString());
    }

    @Test
    public void clearPreferenceForgetsStoredEmails() {
        Context app = RuntimeEnvironment.getApplication();
        AppPreferance.setEmail(app, EMAIL, "EmailId");
        AppPreferance.setLoginEmail(app, EMAIL, "emailLogin");
        // clearPreference empties both stored emails, which read back as empty strings.
        AppPreferance.clearPreference(app);
        assertEquals("", AppPreferance.getEmail(app));
        assertEquals("", AppPreferance.getLoginEmail(app));
    }

    @Test
    public void emailAndPasswordChecksOnBothScreens() {
        FcmSignInActivity signIn = signIn("");
        assertEquals("Enter email id", ((EditText) signIn.findViewById(R.id.mEmail)).getError().toString());
        signIn = signIn("ann.lynk.example");
        assertEquals("Enter valid email id", ((EditText) signIn.findViewById(R.id.mEmail)).getError().toString());
        FcmSignUpActivity signUp = signUp("");
        assertEquals("Enter email id", ((EditText) signUp.findViewById(R.id.mEmail)).getError().toString());
        signUp = signUp("ann@");
        assertEquals("Enter valid email id", ((EditText) signUp.findViewById(R.id.mEmail)).getError().toString());
        signIn = signIn(EMAIL, "");
        assertEquals("Enter password", ((EditText) signIn.findViewById(R.id.mPassword)).getError().toString());
        signUp = signUp(EMAIL, "");
        assertEquals("Enter password", ((EditText) signUp.findViewById(R.id.mPassword)).getError().toString());
        assertNull(FirebaseAuth.getInstance().getCurrentUser());
    }

    @Test
    public void offlineCallsNothing() {
        offline();
        FcmSignUpActivity signUp = signUp(EMAIL);
        assertEquals("Please connect to internet", ShadowToast.getTextOfLatestToast());
        assertFalse(signUp.isFinishing());
        // Resets toasts so the sign-in check cannot pass on the sign-up toast.
        ShadowToast.reset();
        signIn(EMAIL);
        assertEquals("Please connect to internet", ShadowToast.getTextOfLatestToast());
        // Offline sign-in opens no progress dialog.
        assertNull(ShadowDialog.getLatestDialog());
    }
}
