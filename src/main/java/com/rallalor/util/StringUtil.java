/*
 * Null-safe checks of a mobile number and a password against fixed patterns.
 */
package com.rallalor.util;

import java.util.regex.Pattern;

/**
 * 字符串校验
 */
public class StringUtil {

	/**
	 * A 1, then a digit from 3 to 9, then nine more digits: exactly 11 digits, so a second digit
	 * of 2 fails.
	 */
	private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");
	/**
	 * Any non-whitespace characters, 6 to 16 of them.
	 */
	private static final Pattern PASSWORD = Pattern.compile("^\\S{6,16}$");

	/**
	 * 11位手机号
	 */
	public static boolean checkMobile(String mobile) {
		return mobile != null && MOBILE.matcher(mobile).matches();
	}

	/**
	 * 6到16位、不含空白的密码
	 */
	public static boolean checkPassword(String password) {
		return password != null && PASSWORD.matcher(password).matches();
	}
}
