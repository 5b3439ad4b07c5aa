/*
 * Checks the email and password, then asks FirebaseAuth to create the account; success chains into
 * sendEmailVerification on the new current user. Whether or not the email goes out, the user is
 * signed out and sign-in opens in place of this screen, so this screen never leaves an account
 * signed in.
 */
package com.lorvalia.Util;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseAuth;
import com.lorvalia.R;

/**
 * Creates an account in the sign-in service, sends its verification email and goes back to sign-in.
 */
public class FcmSignUpActivity extends AppCompatActivity implements View.OnClickListener {
    private EditText mEmail, mPassword;
    private FirebaseAuth mAuth;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fcm_sign_up);
        mAuth = FirebaseAuth.getInstance();
        mEmail = findViewById(R.id.mEmail);
        mPassword = findViewById(R.id.mPassword);
        findViewById(R.id.btnSignup).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Kept final so the completion listener can quote it in the toast after the request
        // returns.
        final String email = mEmail.getText().toString();
        // Checks stop at the first failure, one error per tap: empty email, bad email, empty
        // password, then connectivity. Nothing is sent unless all of them pass.
        if (TextUtils.isEmpty(email))
            mEmail.setError("Enter email id");
        else if (!Validation.isValidEmail(email))
            mEmail.setError("Enter valid email id");
        else if (TextUtils.isEmpty(mPassword.getText().toString()))
            mPassword.setError("Enter password");
        else if (!Validation.isConnectingToInternet(this))
            Toast.makeText(this, "Please connect to internet", Toast.LENGTH_SHORT).show();
        else
            mAuth.createUserWithEmailAndPassword(email, mPassword.getText().toString())
                    .addOnCompleteListener(this, new OnCompleteListener<AuthResult>() {
                        @Override
                        public void onComplete(@NonNull Task<AuthResult> task) {
                            if (task.isSuccessful())
                                sendEmailVerification(email);
                            else
                                Toast.makeText(FcmSignUpActivity.this, task.getException().getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    });
    }

    private void sendEmailVerification(final String email) {
        // Relies on the account just created being the current user, which a successful create
        // leaves signed in.
        mAuth.getCurrentUser().sendEmailVerification().addOnCompleteListener(this, new OnCompleteListener<Void>() {
            @Override
            public void onComplete(@NonNull Task<Void> task) {
                Toast.makeText(FcmSignUpActivity.this, task.isSuccessful() ? "Verification email sent to " + email
                        : "Failed to send verification email.", Toast.LENGTH_SHORT).show();
                // Signing out first means the new account has to sign in again on the next screen.
                mAuth.signOut();
                startActivity(new Intent(FcmSignUpActivity.this, FcmSignInActivity.class));
                finish();
            }
        });
    }
}
