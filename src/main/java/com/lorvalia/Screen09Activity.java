/*
 * Serves as the screen opened from the drawer controls of Screen06Activity and Screen11Activity,
 * offering two onward screens. Create leads to Screen08Activity and from there to
 * Screen07Activity; share leads to Screen13Activity; both stay stacked above this one. There is no
 * on-screen back control, and the hardware back key shows the FloatingButton.previousOrHomeDialog
 * aimed at Screen06Activity instead of closing.
 */
package com.lorvalia;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;
import android.view.View;

import com.lorvalia.Util.FloatingButton;

public class Screen09Activity extends AppCompatActivity implements View.OnClickListener {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_screen09);
        init();
    }

    private void init() {
        findViewById(R.id.mcreate).setOnClickListener(this);
        findViewById(R.id.mshare).setOnClickListener(this);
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
        // Consuming the key is what keeps this screen open when back is pressed; leaving depends
        // on the dialog.
        return true;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.mcreate:
                startActivity(new Intent(this, Screen08Activity.class));
                return;
            case R.id.mshare:
                startActivity(new Intent(this, Screen13Activity.class));
                return;
            default:
                return;
        }
    }
}
