package com.velnerio.tyystation.util;

import android.content.Context;
import android.telephony.TelephonyManager;

import java.util.regex.Pattern;

/**
 * Device id and plate check.
 */
public class ToolUtils {

    // Province character, the city letter, then 5 letters/digits (6 for new-energy plates).
    private static final Pattern CAR_NUM = Pattern.compile(
            "^[京津沪渝冀豫云辽黑湘皖鲁新苏浙赣鄂桂甘晋蒙陕吉闽贵粤青藏川宁琼][A-Z][A-Z0-9]{5,6}$");

    /**
     * The phone's device id, or null when there is none or the permission is missing.
     */
    @SuppressWarnings("deprecation")
    public static String getImeiCode(Context context) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        try {
            // getDeviceId can be null, as on devices without telephony; without READ_PHONE_STATE
            // it throws SecurityException, which also becomes null.
            return tm == null ? null : tm.getDeviceId();
        } catch (SecurityException e) {
            return null;
        }
    }

    public static boolean isCorrectCarNum(String carNum) {
        // "京A12345" passes; eight characters are also allowed. Lowercase letters fail, since only
        // A–Z is accepted.
        return carNum != null && CAR_NUM.matcher(carNum).matches();
    }
}
