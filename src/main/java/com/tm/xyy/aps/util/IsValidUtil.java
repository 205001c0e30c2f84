/*
 * Whole-string regex checks for form fields; Pattern.matches fails on any extra character before
 * or after the pattern.
 */
package com.tm.xyy.aps.util;

import java.util.regex.Pattern;

public class IsValidUtil {

	/**
	 * 大陆手机号码：1开头，第二位3-9，共11位
	 */
	public static boolean isPhoneNumberValid(String phone) {
		return Pattern.matches("1[3-9]\\d{9}", phone);
	}

	public static boolean isMailValid(String mail) {
		return Pattern.matches("[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+", mail);
	}
}
