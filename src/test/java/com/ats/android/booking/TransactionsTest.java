/*
 * Drives the transactions screens after a login. It checks the housing and transportation rows and
 * their field values, opens each row's action menu with a synthetic right-to-left swipe, and
 * checks what menu taps do. A refused tap shows a toast and hides the menu, while an allowed
 * confirm or withdrawal answers a dialog and returns to the main screen. The server's lists are
 * then read back through serverGet to prove the change took. UpdateTest reuses swipe, so it also
 * relies on the menu being the row's second child.
 */
package com.ats.android.booking;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.ats.android.booking.activity.MainActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The transactions list, its swipe menus, confirm and withdrawal. */
public class TransactionsTest extends AppTestBase {

    /** Swipes a row from right to left and returns its menu. */
    static ViewGroup swipe(Activity transactions, int position) throws Exception {
        ListView list = transactions.findViewById(R.id.listView);
        View row = row(transactions, R.id.listView, position);
        // The gesture runs along the row's vertical middle. It starts 10 px inside the list's
        // right edge and moves 200 px left. For example, a 1080 px list starts at x 1070 and lifts
        // at x 870.
        float y = row.getTop() + row.getHeight() / 2f;
        float x = list.getWidth() - 10;
        // All three events share one timestamp, so only the change in position makes this a swipe.
        long time = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_MOVE, x - 200, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_UP, x - 200, y, 0));
        idle();
        // The menu is taken to be the row's second child; if the swipe did not reveal it, the
        // visibility check fails the test here.
        ViewGroup menu = (ViewGroup) ((ViewGroup) row).getChildAt(1);
        assertEquals(View.VISIBLE, menu.getVisibility());
        return menu;
    }

    private static String title(ViewGroup menu, int index) {
        return ((TextView) menu.getChildAt(index)).getText().toString();
    }

    /** Taps a menu item, answers Yes and OK; returns the server's message. */
    private static String confirmStep(ViewGroup menu, int index) throws Exception {
        menu.getChildAt(index).performClick();
        idle();
        return yesThenOk(dialog());
    }

    @Test
    public void listsTheStudentsTransactionsWithTheirMenus() throws Exception {
        Activity main = loginAs("ahmad", "ahmad123");
        click(main, R.id.buttonReview);
        Activity housing = following(main);
        View reservation = row(housing, R.id.listView, 0);
        assertEquals(str(R.string.reservation), text(reservation, R.id.textViewServiceType));
        assertEquals("( 01-02-2026 - 31-05-2026 )", text(reservation, R.id.textViewPeriod));
        assertEquals("Building 1 (men)", text(reservation, R.id.textViewBuildingNo));
        assertEquals("102", text(reservation, R.id.textViewRoomNumber));
        assertEquals("1500.000", text(reservation, R.id.textViewContractAmount));
        assertEquals(str(R.string.msg_you_can_swipe_the_row_from_right_to_left), toast());

        // The size of the menu depends on the row's transaction: row 0 offers Confirm, Withdrawal
        // and Update, while row 2 offers only Update.
        ViewGroup menu = swipe(housing, 0);
        assertEquals(3, menu.getChildCount());
        assertEquals("Confirm", title(menu, 0));
        assertEquals("Withdrawal", title(menu, 1));
        assertEquals("Update", title(menu, 2));
        ViewGroup contract = swipe(housing, 2);
        assertEquals(1, contract.getChildCount());
        assertEquals("Update", title(contract, 0));

        click(main, R.id.buttonReviewTransportation);
        Activity transportation = following(main);
        View bus = row(transportation, R.id.listView, 0);
        assertEquals("Riyadh", text(bus, R.id.textViewBuildingNo));
        assertEquals("North gate", text(bus, R.id.textViewRoomNumber));
        assertEquals("Minibus", text(bus, R.id.textViewModelDesc));
    }

    @Test
    public void stepsTheServerDoesNotAllowShowItsMessage() throws Exception {
        Activity main = loginAs("ahmad", "ahmad123");
        click(main, R.id.buttonReview);
        Activity transactions = following(main);
        String[] messages = {"This reservation is already confirmed.", "A confirmed reservation cannot be withdrawn.",
                "A confirmed reservation cannot be updated."};
        // Row 1 is swiped again on every pass because a refused tap hides its menu, as the GONE
        // check shows. Indexes 0, 1 and 2 pair with the messages in menu order.
        for (int index = 0; index < 3; index++) {
            ViewGroup menu = swipe(transactions, 1);
            menu.getChildAt(index).performClick();
            idle();
            assertEquals(messages[index], toast());
            assertEquals(View.GONE, menu.getVisibility());
        }
        // Refused steps leave the transactions screen open instead of finishing it.
        assertFalse(transactions.isFinishing());
    }

    @Test
    public void confirmAndWithdrawalAreSentAndLeadBackToTheMenu() throws Exception {
        Activity main = loginAs("ahmad", "ahmad123");
        click(main, R.id.buttonReview);
        Activity housing = following(main);
        // Confirming row 0 must end on the main screen. Afterwards the housing list still holds
        // 1001 and reports a row whose confirmation is no longer allowed.
        assertEquals("Reservation No. 1001 has been confirmed.", confirmStep(swipe(housing, 0), 0));
        assertTrue(next(housing) instanceof MainActivity);
        assertTrue(serverGet("/CommonWS/getHousingTransactions/2/2/231001").contains("\"transNo\":\"1001\",\"itemCode\":\"1\""));
        assertTrue(serverGet("/CommonWS/getHousingTransactions/2/2/231001").contains("\"isConfirmAllowed\":\"0\""));

        click(main, R.id.buttonReviewTransportation);
        Activity transportation = following(main);
        // Index 1 is the withdrawal item of the first transportation row. Once withdrawn,
        // transaction 1004 is absent from the list.
        assertEquals("Reservation No. 1004 has been withdrawn.", confirmStep(swipe(transportation, 0), 1));
        assertFalse(serverGet("/TransportationWS/getTransportationTransactions/2/2/231001").contains("\"transNo\":\"1004\""));
    }
}
