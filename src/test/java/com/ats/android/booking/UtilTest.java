/*
 * Checks three Util helpers under Robolectric. arabicToDecimal turns Arabic-Indic and Extended
 * Arabic-Indic digits into ASCII and keeps every other character. addDays returns dd-MM-yyyy in
 * Latin digits even when the default locale is Arabic. dpToPx scales by the display density chosen
 * through the resource qualifiers.
 */
package com.ats.android.booking;

import android.content.Context;

import com.ats.android.booking.util.Util;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Locale;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class UtilTest {

    @Test
    public void arabicToDecimalTurnsBothArabicDigitRangesIntoLatinAndKeepsEverythingElse() {
        assertEquals("12-03-2026", Util.arabicToDecimal("١٢-٠٣-٢٠٢٦"));
        assertEquals("45", Util.arabicToDecimal("۴۵"));
        assertEquals("0123456789", Util.arabicToDecimal("\u0660\u0661\u0662\u0663\u0664\u0665\u0666\u0667\u0668\u0669"));
        assertEquals("0123456789", Util.arabicToDecimal("\u06f0\u06f1\u06f2\u06f3\u06f4\u06f5\u06f6\u06f7\u06f8\u06f9"));
        assertEquals("Room 1b2 ahmad9", Util.arabicToDecimal("Room ١b۲ ahmad9"));
        // the Arabic decimal separator and the neighbours of both ranges stay as they are
        assertEquals("1\u066b5", Util.arabicToDecimal("١\u066b٥"));
        assertEquals("\u065f\u066a\u06ef\u06fa", Util.arabicToDecimal("\u065f\u066a\u06ef\u06fa"));
        // Empty input must come back empty rather than fail.
        assertEquals("", Util.arabicToDecimal(""));
    }

    @Test
    public void addDaysCountsCalendarDaysInLatinDdMmYyyyWhateverTheDefaultLocale() throws Exception {
        Locale before = Locale.getDefault();
        // ar-SA is set so that any formatting through the default locale would show up as Arabic
        // digits. The finally block restores the old default so later tests in the same JVM are
        // unaffected.
        Locale.setDefault(Locale.forLanguageTag("ar-SA"));
        try {
            // The cases cover a month end in a common year, 29 February of the leap year 2028, a
            // year change over two days, and a zero offset that returns the input date.
            assertEquals("01-03-2026", Util.addDays("28-02-2026", 1));
            assertEquals("29-02-2028", Util.addDays("28-02-2028", 1));
            assertEquals("02-01-2026", Util.addDays("31-12-2025", 2));
            assertEquals("05-07-2026", Util.addDays("05-07-2026", 0));
        } finally {
            Locale.setDefault(before);
        }
    }

    @Test
    public void dpToPxScalesByTheDisplayDensityAndRounds() {
        Context context = RuntimeEnvironment.getApplication();
        // xhdpi has density 2, so 10 dp gives 20.
        RuntimeEnvironment.setQualifiers("xhdpi");
        assertEquals(20, Util.dpToPx(context, 10));
        RuntimeEnvironment.setQualifiers("hdpi");
        // hdpi has density 1.5, so 10 dp gives 15, and 3 dp gives 4.5, which the assertion expects
        // to round to 5.
        assertEquals(15, Util.dpToPx(context, 10));
        assertEquals(5, Util.dpToPx(context, 3));
    }
}
