/*
 * Acts as the contact screen reached from Screen06Activity's contact tab, with controls that open
 * the invite, drawer and search screens on top of it. Its back control swaps back to
 * Screen06Activity by starting it and finishing itself, while the back key asks whether to log
 * out. Confirming logout runs the stored-login update, opens the launcher in a new task, finishes
 * this task's activities and then signs out of FirebaseAuth.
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

public class Screen11Activity extends AppCompatActivity implements View.OnClickListener {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_screen11);
        init();
    }

    private void init() {
        findViewById(R.id.minvite).setOnClickListener(this);
        findViewById(R.id.mdrawer).setOnClickListener(this);
        findViewById(R.id.mback).setOnClickListener(this);
        findViewById(R.id.search).setOnClickListener(this);
        FloatingButton.setFloatingButtonControls(this);
        FloatingButton.showFloatingButton(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        FloatingButton.setFloatingButtonControls(this);
    }

    @Override
    public void onBackPressed() {
        // super is not called, so the back key never closes this screen on its own; the dialog
        // decides.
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
                AppPreferance.setLoginEmail(Screen11Activity.this, "", "emailLogin");
                Intent startMain = new Intent(Intent.ACTION_MAIN);
                startMain.addCategory(Intent.CATEGORY_HOME);
                startMain.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                Screen11Activity.this.startActivity(startMain);
                Screen11Activity.this.finishAffinity();
                // Unlike Screen06Activity, no FirebaseAuth is kept in a field; the instance is
                // fetched at the moment of sign-out.
                FirebaseAuth.getInstance().signOut();
            }
        });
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
            case R.id.mback:
                // Finishing after the start keeps Screen06Activity and this screen from piling up
                // as the user switches between them.
                startActivity(new Intent(this, Screen06Activity.class));
                finish();
                return;
            case R.id.mdrawer:
                startActivity(new Intent(this, Screen09Activity.class));
                return;
            case R.id.search:
                startActivity(new Intent(this, Screen14Activity.class));
                return;
            case R.id.minvite:
                startActivity(new Intent(this, Screen10Activity.class));
                return;
            default:
                return;
        }
    }
}
