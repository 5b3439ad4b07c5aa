/*
 * The click listeners capture the activity and its own menu, while closeFActionMenu goes through
 * the static field, so it reaches only the screen that bound last. The dialog builder is returned
 * unshown for the caller to show.
 */
package com.lorvalia.Util;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.view.View;

import com.lorvalia.R;

/**
 * The floating button that every screen's layout holds, with its menu, and the dialog that screens
 * show on the back key. The menu is static: the last screen to bind its controls owns it.
 */
public class FloatingButton {
    private static View fActionMenu;

    public static void setFloatingButtonControls(final Activity activity) {
        // The listener below uses this local view, not the field, so the button always opens its
        // own screen's menu even after another screen rebinds.
        final View menu = activity.findViewById(R.id.floating_menu);
        fActionMenu = menu;
        activity.findViewById(R.id.floating_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                menu.setVisibility(View.VISIBLE);
            }
        });
        activity.findViewById(R.id.contact_us).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hides the menu before leaving, so it is closed when the user comes back.
                closeFActionMenu();
                activity.startActivity(new Intent(activity, ContactUsActivity.class));
            }
        });
    }

    public static void showFloatingButton(Activity activity) {
        activity.findViewById(R.id.floating_button).setVisibility(View.VISIBLE);
    }

    public static void closeFActionMenu() {
        // Null until some screen has bound its controls; a call before that does nothing.
        if (fActionMenu != null)
            fActionMenu.setVisibility(View.GONE);
    }

    public static AlertDialog.Builder previousOrHomeDialog(final Activity activity, final Class<?> homeClass, String title) {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(activity);
        alertDialog.setTitle(title);
        alertDialog.setIcon(R.mipmap.app_icon);
        alertDialog.setPositiveButton("PREVIOUS SCREEN", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                activity.finish();
            }
        });
        alertDialog.setNegativeButton("HOME SCREEN", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialogInterface, int i) {
                activity.startActivity(new Intent(activity, homeClass));
                // finishAffinity closes this screen and the ones below it in the task, so the home
                // screen starts a fresh stack.
                activity.finishAffinity();
            }
        });
        return alertDialog;
    }
}
