/*
 * Accepts a number only if every character is an ASCII digit; an empty string fails.
 */
package com.lorvalia.Util;

public class Utilclass {

    public static boolean isValidPhoneNumber(String number) {
        return number.matches("[0-9]+");
    }
}
