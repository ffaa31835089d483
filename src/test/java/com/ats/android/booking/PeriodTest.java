/*
 * Checks the period screen reached from a main-menu button: choosing a semester and a period, the
 * daily-period fields, and the messages that block Next. A daily period shows a from-date picker
 * and a number of days, from which the to-date is derived counting both ends and must stay inside
 * the period. Next opens the buildings screen only once the choice is accepted. The local helpers
 * wrap the Next button, the date dialog and picking a date.
 */
package com.ats.android.booking;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.text.format.DateFormat;
import android.view.View;

import com.ats.android.booking.activity.BuildingsActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Choosing the semester and the period. */
public class PeriodTest extends AppTestBase {

    /**
     * Clicks Next and compares the latest toast at once, without waiting.
     */
    private static void next(Activity period, String expectedToast) throws Exception {
        click(period, R.id.buttonNext);
        assertEquals(expectedToast, toast());
    }

    /**
     * Clicking the from-date field opens a DatePickerDialog, which is taken as the latest dialog
     * shown.
     */
    private static DatePickerDialog picker(Activity period) {
        click(period, R.id.editTextFromDate);
        return (DatePickerDialog) ShadowDialog.getLatestDialog();
    }

    private static void fromDate(Activity period, int year, int month, int day) {
        DatePickerDialog picker = picker(period);
        // Months are zero-based in DatePickerDialog, so 2026, 4, 29 shows as 29-05-2026.
        picker.updateDate(year, month, day);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    @Test
    public void severalSemestersAndPeriodsAreOfferedAndNextOpensTheBuildings() throws Exception {
        Activity period = periodScreen(loginAs("khalid", "khalid123"), R.id.buttonReservation);
        choose(period, 0, 0);
        assertEquals("Second semester 2025/2026", text(period, R.id.buttonChooseSemester));
        // The period label is the start and end dates, its type in parentheses and a trailing
        // space.
        assertEquals("01-02-2026 - 31-05-2026 (Full) ", text(period, R.id.buttonChoosePeriod));
        // A full period hides the daily fields.
        assertEquals(View.GONE, period.findViewById(R.id.LinearLayoutDaily).getVisibility());
        click(period, R.id.buttonNext);
        assertTrue(following(period) instanceof BuildingsActivity);
    }

    @Test
    public void aSingleSemesterOrPeriodIsTakenAtOnce() throws Exception {
        Activity contract = periodScreen(loginAs("sara", "sara123"), R.id.buttonContracting);
        // Dialogs are counted before the click to prove that none opened: sara's only semester is
        // taken at once.
        int dialogs = ShadowDialog.getShownDialogs().size();
        click(contract, R.id.buttonChooseSemester);
        settle(contract);
        assertEquals("First semester 2026/2027", text(contract, R.id.buttonChooseSemester));
        assertEquals(dialogs, ShadowDialog.getShownDialogs().size());

        Activity reservation = periodScreen(loginAs("sara", "sara123"), R.id.buttonReservation);
        // No period index is picked, yet the period label is filled, because this semester has a
        // single period.
        choose(reservation, 1, -1);
        assertEquals("15-06-2026 - 15-08-2026 (Full) ", text(reservation, R.id.buttonChoosePeriod));
    }

    @Test
    public void aDailyPeriodTakesAFromDateAndANumberOfDays() throws Exception {
        Activity period = periodScreen(loginAs("khalid", "khalid123"), R.id.buttonReservation);
        choose(period, 0, 1);
        assertEquals(View.VISIBLE, period.findViewById(R.id.LinearLayoutDaily).getVisibility());
        // Next with the daily fields empty is refused.
        next(period, str(R.string.msg_fill_all_fields));

        fromDate(period, 2026, 4, 29);
        assertEquals("29-05-2026", text(period, R.id.editTextFromDate));

        // Days count both ends: 29, 30 and 31 May make 3 days, so the to-date is 31-05, the
        // period's last day.
        type(period, R.id.editNumberOfDays, "3");
        assertEquals("31-05-2026", text(period, R.id.editTextToDate));
        // Four days would end on 01-06, past the 31-05-2026 end, so the message shows and the
        // to-date is cleared.
        type(period, R.id.editNumberOfDays, "4");
        assertEquals(str(R.string.msg_should_start_and_end_date_in_period), toast());
        assertEquals("", text(period, R.id.editTextToDate));
        // Zero days is refused, and the days field itself is emptied.
        type(period, R.id.editNumberOfDays, "0");
        assertEquals(str(R.string.msg_number_of_days_shuldbe_larger_than_zero), toast());
        assertEquals("", text(period, R.id.editNumberOfDays));

        // Two days, 29 and 30 May, end on 30-05, inside the period.
        type(period, R.id.editNumberOfDays, "2");
        assertEquals("30-05-2026", text(period, R.id.editTextToDate));
        click(period, R.id.buttonNext);
        assertTrue(following(period) instanceof BuildingsActivity);
    }

    @Test
    public void anotherSemestersOnlyDailyPeriodIsCheckedAndSentWithItsOwnRange() throws Exception {
        Activity period = periodScreen(loginAs("khalid", "khalid123"), R.id.buttonReservationTransportation);
        // A period of the first semester is chosen first and then replaced by the third semester's
        // only period, a daily one, so the dates below are checked against the new range.
        choose(period, 0, 1);
        choose(period, 2, -1);
        assertEquals("01-02-2027 - 31-05-2027 (Daily) ", text(period, R.id.buttonChoosePeriod));
        // Month 2 is March: 01-03-2027 plus 10 days counting both ends gives 10-03-2027, inside
        // 01-02 to 31-05-2027.
        fromDate(period, 2027, 2, 1);
        type(period, R.id.editNumberOfDays, "10");
        assertEquals("10-03-2027", text(period, R.id.editTextToDate));
        click(period, R.id.buttonNext);
        assertTrue(following(period) instanceof BuildingsActivity);
    }

    @Test
    public void missingChoicesAndServerRefusalsShowTheirMessages() throws Exception {
        Activity period = periodScreen(loginAs("ahmad", "ahmad123"), R.id.buttonReservation);
        // The period button needs a semester first, and Next needs both a semester and a period.
        click(period, R.id.buttonChoosePeriod);
        assertEquals(str(R.string.msg_you_should_select_semester_first), toast());
        next(period, str(R.string.msg_you_should_select_semester_and_period));
        // The third semester has no periods for ahmad, so the period button keeps its
        // choose_period label.
        choose(period, 2, -1);
        assertEquals(str(R.string.msg_there_is_no_periods), toast());
        assertEquals(str(R.string.choose_period), text(period, R.id.buttonChoosePeriod));

        choose(period, 0, 0);
        click(period, R.id.buttonNext);
        // This refusal comes from the answer to the Next request, so the toast is waited for;
        // settle then lets the screen finish reacting before the test checks that nothing started.
        waitFor(() -> "You already hold a housing booking in this semester.".equals(toast()));
        settle(period);
        assertEquals(null, org.robolectric.Shadows.shadowOf(period).getNextStartedActivity());

        // refused dates of a daily period: picked again, it offers its own range once more
        click(period, R.id.buttonChoosePeriod);
        pick(dialog(), 1);
        fromDate(period, 2026, 4, 29);
        type(period, R.id.editNumberOfDays, "3");
        click(period, R.id.buttonNext);
        settle(period);
        click(period, R.id.buttonChoosePeriod);
        pick(dialog(), 1);
        // getMinDate is in milliseconds and is formatted with the same dd-MM-yyyy pattern the
        // screen shows.
        assertEquals("01-02-2026", DateFormat.format("dd-MM-yyyy", picker(period).getDatePicker().getMinDate()).toString());
    }
}
