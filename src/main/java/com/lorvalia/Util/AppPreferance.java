/*
 * Static helpers that read and write two string entries, the email and the login email, in one
 * private SharedPreferences file. Every call looks up the file again, so no state is held in this
 * class. clearPreference erases both entries together.
 */
package com.lorvalia.Util;

import android.content.Context;
import android.content.SharedPreferences;

public class AppPreferance {


    public static final String EMAIL_LOGIN ="emailLogin" ;
    public static final String EMAIL = "email";
    public static final String SHARED_PREFERENCE_NAME = "test";
    private static String FIND_HOME_PREFERENCE;
    /**
     * Returns the saved EMAIL entry. A missing entry yields an empty string, never null.
     */
    public static String getEmail(Context context) {

        SharedPreferences shared = context.getSharedPreferences(SHARED_PREFERENCE_NAME, Context.MODE_PRIVATE);
        return shared.getString(EMAIL, "");
    }

    /**
     * Reads the same EMAIL entry as getEmail. The Key argument does not change which entry is
     * returned.
     */
    public static String getEmailIDValue(Context context, String Key) {

        SharedPreferences shared = context.getSharedPreferences(SHARED_PREFERENCE_NAME, Context.MODE_PRIVATE);
        return shared.getString(EMAIL, "");
    }

    /**
     * Overwrites EMAIL. Passing "" stores an empty value rather than removing the entry. commit
     * writes synchronously before returning.
     */
    public static void setEmail(Context context, String emailVal, String Key) {

        SharedPreferences msg = context.getSharedPreferences(SHARED_PREFERENCE_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = msg.edit();
        editor.putString(EMAIL, emailVal);
        editor.commit();
    }
    /**
     * Stores under EMAIL_LOGIN, a separate entry from EMAIL, so the two can differ.
     */
    public static void setLoginEmail(Context context, String emailVal, String Key) {

        SharedPreferences msg = context.getSharedPreferences(SHARED_PREFERENCE_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = msg.edit();
        editor.putString(EMAIL_LOGIN, emailVal);
        editor.commit();
    }

    public static String getLoginEmail(Context context) {

        SharedPreferences msg = context.getSharedPreferences(SHARED_PREFERENCE_NAME, Context.MODE_PRIVATE);
        return msg.getString(EMAIL_LOGIN, "");

    }


    /**
     * Removes every entry in the file, including both emails.
     */
    public static void clearPreference(Context context) {
        SharedPreferences shared = context.getSharedPreferences(SHARED_PREFERENCE_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = shared.edit();
        editor.clear();
        editor.commit();
    }


}
