package com.velnerio.tyystation.util;

import java.util.regex.Pattern;

/**
 * Format checks.
 */
public class RegularUtils {

    /**
     * A 1, then 3–9, then nine digits: 11 in all, as in 13800138000.
     */
    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");

    /**
     * An 11-digit Chinese mobile number.
     */
    public static boolean isMobile(String text) {
        return text != null && MOBILE.matcher(text).matches();
    }
}
