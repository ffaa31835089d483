package com.ats.android.booking.util;

import android.content.Context;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public class Util {

    /**
     * Turns Arabic-Indic digits (U+0660 to U+0669 and U+06F0 to U+06F9) into 0 to 9. Every other
     * character is kept.
     */
    public static String arabicToDecimal(String number) {
        char[] chars = number.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            if (chars[i] >= '\u0660' && chars[i] <= '\u0669') {
                chars[i] = (char) ('0' + chars[i] - '\u0660');
            } else if (chars[i] >= '\u06f0' && chars[i] <= '\u06f9') {
                chars[i] = (char) ('0' + chars[i] - '\u06f0');
            }
        }
        return new String(chars);
    }

    /**
     * Returns the dd-MM-yyyy date that lies the given number of days after the dd-MM-yyyy date.
     */
    public static String addDays(String date, int days) throws ParseException {
        SimpleDateFormat dateFormatter = new SimpleDateFormat("dd-MM-yyyy", Locale.US);
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(dateFormatter.parse(date));
        calendar.add(Calendar.DATE, days);
        return dateFormatter.format(calendar.getTime());
    }

    public static int dpToPx(Context context, int dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }
}
