/*
 * Shows a screen whose tick control opens Screen07Activity on top of it and whose back control
 * leaves directly, reached from Screen09Activity's create control. The hardware back key is
 * intercepted and instead shows the dialog from FloatingButton.previousOrHomeDialog aimed at
 * Screen06Activity.
 */
package com.lorvalia;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;
import android.view.View;

import com.lorvalia.Util.FloatingButton;

public class Screen08Activity extends AppCompatActivity implements View.OnClickListener {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_screen08);
        init();
    }

    private void init() {
        findViewById(R.id.mback).setOnClickListener(this);
        findViewById(R.id.mtick).setOnClickListener(this);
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
                // onBackPressed is not overridden here, so this path skips the dialog that
                // onKeyDown shows for the hardware key and just ends the screen.
                onBackPressed();
                return;
            case R.id.mtick:
                // No finish call, so going back from Screen07Activity returns here.
                startActivity(new Intent(this, Screen07Activity.class));
                return;
            default:
                return;
        }
    }
}
