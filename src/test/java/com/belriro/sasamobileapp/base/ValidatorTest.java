/*
 * One test checks Validator's rules for the account (e-mail, mobile, digits), the password and its
 * strength label, the address fields and ID card numbers. Each rule is shown with inputs it
 * accepts and inputs it rejects.
 */
package com.belriro.sasamobileapp.base;

import com.belriro.sasamobileapp.base.util.Validator;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The input checks the login, registration, address and real-name screens rest on. */
public class ValidatorTest {

    /**
     * All assertions are in one method, so the first failure hides the checks after it.
     */
    @Test
    public void accountPasswordAddressAndIdRules() {
        // account: e-mail, mobile, digits
        assertTrue(Validator.isEmail("a.b@mail.example.com"));
        assertFalse(Validator.isEmail("a@b"));
        assertTrue(Validator.isMobile("13812345678"));
        // A number with second digit 2 is rejected, and so is a ten-digit number.
        assertFalse(Validator.isMobile("12812345678"));
        assertFalse(Validator.isMobile("1381234567"));
        assertTrue(Validator.isNumeric("0123"));
        assertFalse(Validator.isNumeric("12a"));
        // password: letters and digits, 6 or more; strength
        assertTrue(Validator.isValidPassword("abc123"));
        // Letters alone fail, and so do five mixed characters.
        assertFalse(Validator.isValidPassword("abcdef"));
        assertFalse(Validator.isValidPassword("a1b2c"));
        // Digits alone rate weak, and so does a short mix. Letters with digits rate medium, and
        // adding a symbol rates strong.
        assertEquals("弱", Validator.getPasswordStrength("123456"));
        assertEquals("弱", Validator.getPasswordStrength("ab1"));
        assertEquals("中", Validator.getPasswordStrength("abc123"));
        assertEquals("强", Validator.getPasswordStrength("abc12#"));
        // address: telephone, zip code, special characters; ID card numbers of 18 and 15 digits
        assertTrue(Validator.isValidTelephone("020-12345678-123"));
        assertTrue(Validator.isValidTelephone("0755-1234567"));
        assertFalse(Validator.isValidTelephone("20-12345678"));
        assertTrue(Validator.isValidZipCode("518000"));
        assertFalse(Validator.isValidZipCode("5180"));
        // Chinese text, digits, # and full-width brackets pass, but angle brackets are flagged.
        assertFalse(Validator.containsSpecialChars("深圳市南山区1号楼#201（东门）"));
        assertTrue(Validator.containsSpecialChars("张三<script>"));
        assertTrue(Validator.isValidIdCard("11010519491231002X"));
        // Differs from the accepted number only in its final character.
        assertFalse(Validator.isValidIdCard("110105194912310021"));
        assertTrue(Validator.isValidIdCard("110105491231002"));
    }
}
