/*
 * Shows a screen reached from Screen06Activity's malex control, whose space control opens
 * Screen15Activity on top and whose back control leaves directly. The hardware back key is
 * intercepted to show the FloatingButton.previousOrHomeDialog aimed at Screen06Activity, so only
 * the on-screen control closes the screen without a dialog.
 */
package com.lorvalia;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;
import android.view.View;

import com.lorvalia.Util.FloatingButton;

public class Screen12Activity extends AppCompatActivity implements View.OnClickListener {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_screen12);
        init();
    }

    private void init() {
        findViewById(R.id.mback).setOnClickListener(this);
        findViewById(R.id.mspace).setOnClickListener(this);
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
        return true;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.mback:
                // Goes through Activity's default onBackPressed rather than onKeyDown, so no
                // dialog appears here.
                onBackPressed();
                return;
            case R.id.mspace:
                startActivity(new Intent(this, Screen15Activity.class));
                return;
            default:
                return;
        }
    }
}
