/*
 * Signs a user in with Firebase email/password auth and lets only verified accounts through to
 * Screen02Activity. The email field is prefilled from the stored EMAIL preference, which signIn
 * updates after each attempt: cleared on failure, set to the typed address on success. Unverified
 * users get a fresh verification email and are then signed out, so they stay here until they
 * verify. A shared ProgressDialog covers the sign-in call, and the sign-up button replaces this
 * screen with FcmSignUpActivity.
 */
package com.lorvalia.Util;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.lorvalia.R;
import com.lorvalia.Screen02Activity;

public class FcmSignInActivity extends AppCompatActivity implements View.OnClickListener {
    private EditText mEmail, mPassword;
    private FirebaseAuth mAuth;
    private Button btnSubmit, create_my_account;
    private LinearLayout mainlayout;
    String emailIdValue;

    ProgressDialog progressDialog;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fcm_sign_in);
        mainlayout= findViewById(R.id.mainview);
        LinearLayout scrollView= findViewById(R.id.scroll_sign_in);
        // Both the outer layout and the inner one hide the keyboard on touch. Returning false
        // keeps the touch flowing to other handlers.
        mainlayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                View view1 = getCurrentFocus();
                if (view1 != null) {
                    InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(view1.getWindowToken(), 0);

                }
                return false;
            }
        });

        scrollView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                View view1 = getCurrentFocus();
                if (view1 != null) {
                    InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(view1.getWindowToken(), 0);

                }
                return false;
            }
        });



        // signIn and sendEmailVerification both read mAuth, so it must be set here before any
        // click is handled.
        mAuth = FirebaseAuth.getInstance();
        mAuth.getCurrentUser();


        // Prefills from the EMAIL entry saved by the last sign-in attempt. Nothing saved yields an
        // empty string, which leaves the field blank.
        emailIdValue = AppPreferance.getEmailIDValue(getApplicationContext(),"EmailId");
        btnSubmit=findViewById(R.id.btnSubmit);
        mEmail=findViewById(R.id.mEmail);
        mPassword=findViewById(R.id.mPassword);
        create_my_account=findViewById(R.id.btnSignup);
        if(emailIdValue!=null){
            mEmail.setText(emailIdValue);
        }
        else{
            mEmail.setText("");
        }

        btnSubmit.setOnClickListener(this);
        create_my_account.setOnClickListener(this);

// Created once and reused by show/hideProgressDialog.
progressDialog=new ProgressDialog(this);

    }
    @Override
    public void onBackPressed() {
        // YES opens the launcher home screen and finishes every activity in this task. NO only
        // closes the dialog.
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(
                this);
        alertDialog.setTitle("Lynk App");
        alertDialog.setMessage("Do you want to exit?");
        alertDialog.setIcon(R.mipmap.app_icon);
        alertDialog.setPositiveButton("YES", new DialogInterface.OnClickListener() {
            public void onClick(final DialogInterface dialog, final int which) {
                Intent intent = new Intent(Intent.ACTION_MAIN);
                intent.addCategory(Intent.CATEGORY_HOME);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                finishAffinity();

            }
        });
        alertDialog.setNegativeButton("NO", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialogInterface, int i) {

            }
        });

        alertDialog.show();
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.btnSignup:
                Intent intent = new Intent(getApplicationContext(), FcmSignUpActivity.class);
                startActivity(intent);
                // Finishing means back from sign-up does not return to this instance.
                finish();
                break;
            case R.id.btnSubmit:
                // The email is used as typed, without trimming. Only the first failing check sets
                // an error, and return and break both end handling the same way.
                String email = mEmail.getText().toString();
                if (TextUtils.isEmpty(email)) {
                    mEmail.setError("Enter email id");
                    return;
                }
                else if (!Validation.isValidEmail(mEmail.getText().toString())){
                    mEmail.setError("Enter valid email id");

                }
                else if (TextUtils.isEmpty(mPassword.getText().toString())){
                    mPassword.setError("Enter password");
                }
                else {
                    // Hides the keyboard before the network call so the progress dialog is not
                    // hidden behind it.
                    if(view!=null){
                        InputMethodManager imm = (InputMethodManager)getSystemService(INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);

                    }

                    if (Validation.isConnectingToInternet(this)) {
                        signIn(email, mPassword.getText().toString());
                    } else
                        Toast.makeText(this, "Please connect to internet", Toast.LENGTH_SHORT).show();

                }

                break;

        }
    }

    private void signIn(String email, String password) {
        showProgressDialog();
         // The listener is tied to this activity, so Play services removes it once the activity
         // stops. When it runs, it runs on the main thread.
         mAuth.signInWithEmailAndPassword(email, password)
                .addOnCompleteListener(FcmSignInActivity.this, new OnCompleteListener<AuthResult>() {
                    @Override
                    public void onComplete(@NonNull Task<AuthResult> task) {

                         Log.d("", "signInWithEmail:onComplete:" + task.isSuccessful());

                        if (!task.isSuccessful()) {

                            Log.w("", "signInWithEmail:failed", task.getException());
                            Toast.makeText(FcmSignInActivity.this, " Your email id is not registered", Toast.LENGTH_SHORT).show();
                            // Any failure, including a wrong password, shows the same toast and
                            // blanks the saved email, so the next launch starts with an empty
                            // field.
                            AppPreferance.setEmail(FcmSignInActivity.this,"","EmailId");

                        } else {

                           // getResult is read only in the success branch, where a signed-in user
                           // is present.
                           boolean emailVerified = task.getResult().getUser().isEmailVerified();
                           // The typed address is saved whether or not the account is verified, so
                           // an unverified user sees it prefilled next time.
                           AppPreferance.setEmail(FcmSignInActivity.this,mEmail.getText().toString(),"EmailId");

                            Log.d("FirebaseAuth", "" + emailVerified);
                            if (emailVerified) {
                                // The login email is recorded only for verified accounts, before
                                // moving to the next screen.
                                AppPreferance.setLoginEmail(FcmSignInActivity.this,email,"emailLogin");
                                startActivity(new Intent(FcmSignInActivity.this, Screen02Activity.class));
                                finish();
                            } else {
                                Toast.makeText(FcmSignInActivity.this, "Please verify your email!", Toast.LENGTH_SHORT).show();
                                // The user is still signed in at this point, which
                                // sendEmailVerification needs.
                                sendEmailVerification();
                            }

                        }
                        if (!task.isSuccessful()) {

                        }
                        // Dismisses the dialog on every path, including the unverified one, before
                        // the verification email has finished sending.
                        hideProgressDialog();
                    }

                });

    }

    private void sendEmailVerification() {

        // Reached only after a successful sign-in, so the current user is the account that just
        // signed in.
        final FirebaseUser user = mAuth.getCurrentUser();
        user.sendEmailVerification().addOnCompleteListener(this, new OnCompleteListener<Void>() {
            @Override
            public void onComplete(@NonNull Task<Void> task) {

                if (task.isSuccessful()) {
                    Toast.makeText(FcmSignInActivity.this,
                            "Verification email sent to " + user.getEmail(),
                            Toast.LENGTH_SHORT).show();
                    // Signing out after the email goes out ends the unverified session. If sending
                    // fails, the user stays signed in.
                    mAuth.signOut();
                } else {
                    Log.e("", "sendEmailVerification", task.getException());
                    Toast.makeText(FcmSignInActivity.this,
                            "Failed to send verification email.",
                            Toast.LENGTH_SHORT).show();
                }

            }

        });

    }



    private void hideProgressDialog() {
        progressDialog.dismiss();
    }
    private void showProgressDialog() {

        progressDialog.setMessage("Please wait...");
        // The dialog cannot be cancelled, so it closes only when the sign-in callback calls
        // hideProgressDialog.
        progressDialog.setCancelable(false);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.show();
    }
}
