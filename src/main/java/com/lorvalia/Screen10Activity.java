/*
 * Shows a screen reached from the invite controls of Screen06Activity and Screen11Activity, with
 * no clickable views of its own beyond the floating button. The hardware back key is consumed and
 * shows the FloatingButton.previousOrHomeDialog aimed at Screen06Activity.
 */
package com.lorvalia;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;

import com.lorvalia.Util.FloatingButton;

public class Screen10Activity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_screen10);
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
}
