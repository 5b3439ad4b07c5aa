/*
 * Runs the name, email and phone-number checks under Robolectric against one valid sample and
 * several malformed ones each.
 */
package com.lorvalia;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.lorvalia.Util.Utilclass;
import com.lorvalia.Util.Validation;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ValidationTest {

    @Test
    public void names() {
        assertTrue(Validation.isValidName("Ann Lee"));
        // A space between letters passes, but a digit or a hyphen makes a name fail.
        assertFalse(Validation.isValidName("Ann2"));
        assertFalse(Validation.isValidName("Ann-Lee"));
    }

    @Test
    public void emails() {
        assertTrue(Validation.isValidEmail("ann.lee@lynk.example"));
        // The failing samples lack a domain, have a space before the @, or have no @.
        assertFalse(Validation.isValidEmail("ann.lee@"));
        assertFalse(Validation.isValidEmail("ann lee@lynk.example"));
        assertFalse(Validation.isValidEmail("lynk.example"));
    }

    @Test
    public void phoneNumbers() {
        assertTrue(Utilclass.isValidPhoneNumber("9876543210"));
        // Only ten plain digits pass; a space or a leading plus fails.
        assertFalse(Utilclass.isValidPhoneNumber("98765 4321"));
        assertFalse(Utilclass.isValidPhoneNumber("+987654321"));
    }
}
