/*
 * Stand-in for the Firebase sign-in service, which is not served here: accounts live in this
 * process's memory, with only the members the app calls. It starts with no account; only
 * createUserWithEmailAndPassword makes one, and an account stays unverified until
 * openVerificationLink plays the user's click on the mail that sendEmailVerification sent.
 */
package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.HashMap;
import java.util.Map;

public class FirebaseAuth {
    private static final FirebaseAuth instance = new FirebaseAuth();
    private final Map<String, FirebaseUser> accounts = new HashMap<>();
    private FirebaseUser currentUser;

    public static FirebaseAuth getInstance() {
        return instance;
    }

    public FirebaseUser getCurrentUser() {
        return currentUser;
    }

    public Task<AuthResult> signInWithEmailAndPassword(String email, String password) {
        FirebaseUser user = accounts.get(email);
        if (user == null || !user.password.equals(password))
            return Tasks.forException(new Exception("There is no user record for this email and password."));
        return signedIn(user);
    }

    public Task<AuthResult> createUserWithEmailAndPassword(String email, String password) {
        // No email-format or password-strength check is made here, unlike Firebase, which rejects
        // a malformed address or a password under six characters.
        if (accounts.containsKey(email))
            return Tasks.forException(new Exception("The email address is already in use by another account."));
        FirebaseUser user = new FirebaseUser(email, password);
        accounts.put(email, user);
        return signedIn(user);
    }

    public void signOut() {
        currentUser = null;
    }

    /** The user's click on the verification link: true when a verification mail was sent to email. */
    public boolean openVerificationLink(String email) {
        FirebaseUser user = accounts.get(email);
        if (user == null || !user.verificationSent)
            return false;
        user.verified = true;
        return true;
    }

    private Task<AuthResult> signedIn(final FirebaseUser user) {
        currentUser = user;
        return Tasks.forResult((AuthResult) () -> user);
    }
}
