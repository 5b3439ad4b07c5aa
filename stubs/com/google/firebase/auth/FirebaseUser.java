/* Stand-in for the Firebase sign-in service's account (see FirebaseAuth). */
package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class FirebaseUser {
    private final String email;
    final String password;
    boolean verificationSent, verified;

    FirebaseUser(String email, String password) {
        this.email = email;
        this.password = password;
    }

    public String getEmail() {
        return email;
    }

    public boolean isEmailVerified() {
        return verified;
    }

    public Task<Void> sendEmailVerification() {
        verificationSent = true;
        // Unlike Firebase, no mail is sent; the address is only printed.
        System.out.println("Verification mail to " + email);
        return Tasks.forResult(null);
    }
}
