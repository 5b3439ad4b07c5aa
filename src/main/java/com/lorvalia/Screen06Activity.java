/*
 * Acts as the hub screen: each tapped control opens another screen, and the back key asks whether
 * to log out instead of leaving. The contact tab swaps this screen for Screen11Activity by
 * finishing itself, while the other four controls stack their screen on top. Confirming logout
 * runs the stored-login update, launches the home screen in a new task, finishes this task's
 * activities and signs out of FirebaseAuth, in that order.
 */
package com.lorvalia;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.google.firebase.auth.FirebaseAuth;
import com.lorvalia.Util.AppPreferance;
import com.lorvalia.Util.FloatingButton;

public class Screen06Activity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Obtained once in init and used only by the logout confirmation to sign out.
     */
    private FirebaseAuth mAuth;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_screen06);
        init();
    }

    private void init() {
        this.mAuth = FirebaseAuth.getInstance();
        findViewById(R.id.contact_tab).setOnClickListener(this);
        findViewById(R.id.mdrawer).setOnClickListener(this);
        findViewById(R.id.malex).setOnClickListener(this);
        findViewById(R.id.search).setOnClickListener(this);
        findViewById(R.id.invite).setOnClickListener(this);
        FloatingButton.setFloatingButtonControls(this);
        FloatingButton.showFloatingButton(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Repeated on every resume, not only at creation, so the helper is given this activity
        // again after another screen has been in front of it.
        FloatingButton.setFloatingButtonControls(this);
    }

    @Override
    public void onBackPressed() {
        // Does not call super, so the back key never leaves this screen on its own; only choosing
        // YES ends it.
        FloatingButton.closeFActionMenu();
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
        alertDialog.setTitle("Lynk App");
        alertDialog.setMessage("Do you want to logout?");
        alertDialog.setIcon(R.mipmap.app_icon);
        alertDialog.setPositiveButton("YES", new DialogInterface.OnClickListener() {
            @Override
            @SuppressLint("NewApi")
            public void onClick(DialogInterface dialog, int which) {
                // Clear the stored login, go to the home screen and sign out
                AppPreferance.setLoginEmail(Screen06Activity.this, "", "emailLogin");
                // Home launcher intent, started in its own task.
                Intent startMain = new Intent(Intent.ACTION_MAIN);
                startMain.addCategory(Intent.CATEGORY_HOME);
                startMain.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                Screen06Activity.this.startActivity(startMain);
                // finishAffinity closes this activity and those below it in the task, so going
                // back from the launcher cannot return into the app; sign-out follows after the
                // activities are finishing.
                Screen06Activity.this.finishAffinity();
                Screen06Activity.this.mAuth.signOut();
            }
        });
        // NO has an empty handler, so the dialog just closes and the screen stays as it was.
        alertDialog.setNegativeButton("NO", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
            }
        });
        alertDialog.show();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Finishing here means this screen and Screen11Activity replace each other instead of
            // stacking, since Screen11Activity's back control does the same in reverse.
            case R.id.contact_tab:
                startActivity(new Intent(this, Screen11Activity.class));
                finish();
                return;
            case R.id.invite:
                startActivity(new Intent(this, Screen10Activity.class));
                return;
            case R.id.mdrawer:
                startActivity(new Intent(this, Screen09Activity.class));
                return;
            case R.id.search:
                startActivity(new Intent(this, Screen14Activity.class));
                return;
            case R.id.malex:
                startActivity(new Intent(this, Screen12Activity.class));
                return;
            // Only the five ids registered in init reach this method, so this branch is not
            // expected to run.
            default:
                return;
        }
    }
}
