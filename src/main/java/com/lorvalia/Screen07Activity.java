/*
 * Shows a screen with a single back control and the floating button, reached from
 * Screen08Activity's tick control. The hardware back key opens a dialog built by
 * FloatingButton.previousOrHomeDialog with Screen06Activity as its target, while the on-screen
 * back control finishes the screen without asking.
 */
package com.lorvalia;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;
import android.view.View;

import com.lorvalia.Util.FloatingButton;

public class Screen07Activity extends AppCompatActivity implements View.OnClickListener {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_screen07);
        init();
    }

    private void init() {
        findViewById(R.id.mback).setOnClickListener(this);
        FloatingButton.setFloatingButtonControls(this);
        FloatingButton.showFloatingButton(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        FloatingButton.setFloatingButtonControls(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode != KeyEvent.KEYCODE_BACK)
            return super.onKeyDown(keyCode, event);
        FloatingButton.previousOrHomeDialog(this, Screen06Activity.class, "Lynk App").show();
        FloatingButton.closeFActionMenu();
        // Returning true without calling super consumes the key, so the usual back handling does
        // not also run.
        return true;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.mback:
                onBackPressed();
                return;
            default:
                return;
        }
    }
}
