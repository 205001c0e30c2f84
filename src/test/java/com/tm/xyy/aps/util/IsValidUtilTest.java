/*
 * Boundary cases for the two validators: for phones, a wrong second digit, one digit short and one
 * digit too many; for mail, a domain without a dot and an empty name.
 */
package com.tm.xyy.aps.util;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class IsValidUtilTest {

	@Test
	public void phoneNumbersAreMainlandMobiles() {
		assertTrue(IsValidUtil.isPhoneNumberValid("13800138000"));
		assertFalse(IsValidUtil.isPhoneNumberValid("12800138000"));
		assertFalse(IsValidUtil.isPhoneNumberValid("1380013800"));
		// Fails because the whole string must match, not only its first eleven digits.
		assertFalse(IsValidUtil.isPhoneNumberValid("138001380001"));
	}

	@Test
	public void mailNeedsANameAndADomain() {
		assertTrue(IsValidUtil.isMailValid("zhang.san@example.com"));
		assertFalse(IsValidUtil.isMailValid("zhang.san@example"));
		assertFalse(IsValidUtil.isMailValid("@example.com"));
	}
}
