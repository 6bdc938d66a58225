/*
 * String helpers for decimal formatting, hex encoding, phone checks and a join that flattens
 * nested arrays and collections. join hands each argument to appendValue, which recurses through
 * appendArray and appendCollection and appends each non-empty element's text plus the separator,
 * avoiding a doubled separator where elements meet; join then drops the trailing one.
 */
package com.jaltabex.common.util;

import android.text.TextUtils;

import java.lang.reflect.Array;
import java.text.DecimalFormat;
import java.util.Collection;
import java.util.regex.Pattern;

public class StringUtils {
	/**
	 * "#.##" keeps at most two fraction digits with half-even rounding and drops trailing zeros:
	 * 3.456 gives "3.46", 2.50 gives "2.5", 4.0 gives "4".
	 */
	public static String formatDecimal(double v) {
		DecimalFormat df = new DecimalFormat("#.##");
		return df.format(v);
	}

	public static String join(String sep, Object... args) {
		StringBuilder sb = new StringBuilder();
		if (args != null) {
			int i = 0;
			for (int c = args.length; i < c; i++) {
				appendValue(sb, sep, args[i]);
			}
		}

		String string = sb.toString();
		// Removes one trailing separator only; an empty sep leaves the text unchanged.
		if (string.endsWith(sep)) {
			string = string.substring(0, string.length() - sep.length());
		}
		return string;
	}
	public static String bytesToHex(byte[] data) {
		if (data == null) {
			return "";
		}
		StringBuffer buff = new StringBuffer(data.length * 2);
		for (int i = 0; i < data.length; i++) {
			appendHexByte(buff, data[i]);
		}
		return buff.toString();
	}
	private static void appendHexByte(StringBuffer buff, byte b) {
		final String charList = "0123456789ABCDEF";
		// The shift sign-extends negative bytes, but masking with 0xf keeps just the nibble, so
		// (byte)0xA5 still gives "A5".
		buff.append(charList.charAt(b >> 4 & 0xf)).append(
				charList.charAt(b & 0xf));
	}
	private static void appendArray(StringBuilder sb, String sep, Object v) {
		int c = Array.getLength(v);
		for (int i = 0; i < c; i++) {
			appendValue(sb, sep, Array.get(v, i));
		}
	}

	private static void appendCollection(StringBuilder sb, String sep,
			Collection<?> v) {
		for (Object e : v) {
			appendValue(sb, sep, e);
		}
	}

	public static boolean isEmpty(String s) {
		return s == null || s.length() == 0;
	}

	private static void appendValue(StringBuilder sb, String sep, Object v) {
		if (v != null) {
			Class<?> type = v.getClass();
			if (type.isArray()) {
				appendArray(sb, sep, v);
			} else if (v instanceof Collection) {
				appendCollection(sb, sep, (Collection<?>) v);
			} else {
				String str = v.toString();

				if (!TextUtils.isEmpty(str)) {
					// With sep "/", builder "a/" and element "/b", only "b" is appended.
					if (sb.toString().endsWith(sep) && str.startsWith(sep)) {
						sb.append(str.substring(sep.length()));
					} else {
						sb.append(str);
					}
				}

				if (!TextUtils.isEmpty(str) && !str.endsWith(sep)) {
					sb.append(sep);
				}
			}
		}
	}
	
	//是否是一个11位的手机号码
	public static boolean isPhoneNumber(String number) {
		String regex = "^1\\d{10}$";
		return Pattern.compile(regex).matcher(number).matches();
	}
	
	/**
	 * Text that is not a number is logged and formatted as 0, returning "0".
	 */
	public static String formatPrice(String price) {
		double value = 0;
		try {
			value = Double.parseDouble(price);
		} catch (NumberFormatException e) {
			LogUtils.error("formatPrice: " + e.toString());
		}

		return formatDecimal(value);
	}

	public static boolean isBlank(String s) {
		return s == null || s.trim().length() == 0;
	}
}
