package com.velnerio.tyystation.util;

import android.text.format.DateUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Date strings for the record lists and the revoke window.
 */
public class TimeUtils {

    /**
     * First day of this month, "yyyy-MM-dd".
     */
    public static String getFirstDayOfMonth() {
        Calendar calendar = Calendar.getInstance();
        // Only the day moves; the time of day is kept but is not formatted.
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        // Locale.US keeps ASCII digits whatever the device locale is.
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(calendar.getTime());
    }

    /**
     * Today, "yyyy-MM-dd".
     */
    public static String getCurrentOfMonth() {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
    }

    /**
     * Parses text with the pattern; null when it does not parse.
     */
    public static Date stringToDate(String text, String pattern) {
        try {
            // A fresh format each call, so this can run on any thread. Parsing is lenient by
            // default: an out-of-range field rolls over rather than failing.
            return new SimpleDateFormat(pattern, Locale.US).parse(text);
        } catch (ParseException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * True while payTime is less than one day before currentTime (the revoke window). Both are
     * "yyyy-MM-dd HH:mm:ss".
     */
    public static boolean getDistanceDays(String currentTime, String payTime) throws ParseException {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
        // Pay at 10:00:00 and now at 09:59:59 the next day gives 86,399,000 ms, inside the window;
        // exactly 24 hours is outside. A payTime after currentTime gives a negative distance and
        // counts as inside.
        long distance = format.parse(currentTime).getTime() - format.parse(payTime).getTime();
        // Malformed text throws ParseException to the caller.
        return distance < DateUtils.DAY_IN_MILLIS;
    }
}
