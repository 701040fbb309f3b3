package com.velnerio.tyystation.util;

import android.text.InputFilter;
import android.text.Spanned;

import java.util.regex.Pattern;

/**
 * Money input: digits with at most one point and two decimals. An edit that would break this is
 * refused.
 */
public class CashierInputFilter implements InputFilter {

    private static final Pattern MONEY = Pattern.compile("\\d*(\\.\\d{0,2})?");

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        // The text as it would read after the edit. With dest "12.3" and "45" typed at the end
        // this gives "12.345", which is refused. "", "." and ".5" all pass.
        String result = dest.subSequence(0, dstart).toString()
                + source.subSequence(start, end)
                + dest.subSequence(dend, dest.length());
        // null keeps the edit; returning the replaced text keeps dest as it was.
        return MONEY.matcher(result).matches() ? null : dest.subSequence(dstart, dend);
    }
}
