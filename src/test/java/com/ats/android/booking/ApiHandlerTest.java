/*
 * Calls ApiHandler directly, with no activity, and reads each outcome through a Result listener.
 * value and failure run the main looper until the callback arrives, then assert which kind of
 * callback it was. closedPort moves the service address to provoke connection failures.
 * VolleyErrorHelper's mapping from error types to texts is checked directly.
 */
package com.ats.android.booking;

import android.content.Context;

import com.android.volley.NetworkResponse;
import com.android.volley.NoConnectionError;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.ats.android.booking.entity.CondetionsEntity;
import com.ats.android.booking.entity.InsertResponseEntity;
import com.ats.android.booking.entity.LoginEntity;
import com.ats.android.booking.entity.buildings.BuildingsEntity;
import com.ats.android.booking.util.Constant;
import com.ats.android.booking.util.network.ApiHandler;
import com.ats.android.booking.util.network.ApiHandlerListener;
import com.ats.android.booking.util.network.ApiPaths;
import com.ats.android.booking.util.network.VolleyErrorHelper;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import bookingstub.BookingServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** ApiHandler against the booking web service stand-in. */
public class ApiHandlerTest extends AppTestBase {
    private static final int H = Constant.MODEL_TYPE_HOUSING;
    private static final int T = Constant.MODEL_TYPE_TRANSPORTATION;

    private ApiHandler api;

    /** Collects the one callback of a request. */
    private static class Result<V> implements ApiHandlerListener<V> {
        /**
         * done is set after value or error, so once a waiter sees it true, the other field already
         * holds the outcome.
         */
        volatile boolean done;
        volatile V value;
        volatile Exception error;

        @Override
        public void onSuccess(V response) {
            value = response;
            done = true;
        }

        @Override
        public void onFail(Exception e) {
            error = e;
            done = true;
        }
    }

    @Before
    public void handler() {
        api = ApiHandler.getInstance(RuntimeEnvironment.getApplication());
    }

    /**
     * Fails with the error in the assertion message; a successful null reply comes back as null.
     */
    private static <V> V value(Result<V> r) throws InterruptedException {
        waitFor(() -> r.done);
        assertNull("failed: " + r.error, r.error);
        return r.value;
    }

    /**
     * Returns only the exception's message, so tests compare the text the caller receives.
     */
    private static String failure(Result<?> r) throws InterruptedException {
        waitFor(() -> r.done);
        assertTrue("did not fail: " + r.value, r.error != null);
        return r.error.getMessage();
    }

    /** Points the app at a port where nothing answers. */
    private static void closedPort() {
        BookingServer gone = BookingServer.start();
        ApiPaths.BASE_URL_RESOURCES = gone.baseUrl();
        gone.stop();
    }

    @Test
    public void defaultLanguageArrivesAsSentAndAnyFailureAsOne() throws Exception {
        Result<String> lang = new Result<>();
        api.getDefaultLanguage(lang);
        // The reply reaches onSuccess as the string "2". After closedPort, the same call fails
        // with the message "1".
        assertEquals("2", value(lang));

        closedPort();
        Result<String> down = new Result<>();
        api.getDefaultLanguage(down);
        assertEquals("1", failure(down));
    }

    @Test
    public void modelTypeChoosesTheHousingOrTheTransportationService() throws Exception {
        Result<List<CondetionsEntity>> housing = new Result<>();
        // The arguments are identical apart from the model type, so the different condition texts
        // show that the type alone picks the service.
        api.getRoomConditions("2", "1", "1", H, housing);
        Result<List<CondetionsEntity>> transport = new Result<>();
        api.getRoomConditions("2", "1", "1", T, transport);
        assertEquals("A reservation is provisional: confirm it before the period starts; the booking price is paid on confirmation.",
                value(housing).get(0).getConditionDesc());
        assertEquals("Be at your station ten minutes before the bus leaves.", value(transport).get(0).getConditionDesc());

        Result<List<BuildingsEntity>> buildings = new Result<>();
        api.getBuildings("2", "1", "٠١-٠٢-٢٠٢٦", "31-05-2026", "M", "252", "HP1", "1", H, buildings);
        Result<List<BuildingsEntity>> cities = new Result<>();
        api.getBuildings("2", "1", "01-02-2026", "31-05-2026", "M", "252", "TP1", "1", T, cities);
        BuildingsEntity building = value(buildings).get(0);
        // BuildingsEntity's key test decides the fields: the housing entry fills buildingNo and
        // leaves cityNo null, and the transportation entry does the reverse.
        assertEquals("B1", building.getBuildingNo());
        assertNull(building.getCityNo());
        BuildingsEntity city = value(cities).get(0);
        assertEquals("C1", city.getCityNo());
        assertNull(city.getBuildingNo());
    }

    @Test
    public void failuresReachTheCallerAsReadableTexts() throws Exception {
        Context context = RuntimeEnvironment.getApplication();

        Result<LoginEntity> login = new Result<>();
        // A rejected login reaches onFail with the app's own invalid user name or password text.
        api.loginUser("ahmad", "2,1,1.0", "wrong", login);
        assertEquals(str(R.string.msg_invalid_user_name_password), failure(login));

        // a fourth path segment: the server answers 404; Volley's error for it has no message
        Result<List<CondetionsEntity>> missing = new Result<>();
        api.getRoomConditions("2", "1", "1/x", H, missing);
        assertEquals(str(R.string.msg_generic_error), failure(missing));

        // Checked without a request. A timeout and a 500 both give the server-down text, and no
        // connection gives the check-connection text. A 404 ServerError gives the error's own
        // message, a String comes back as it is, and a null String gives the generic text.
        assertEquals(str(R.string.msg_generic_server_down), VolleyErrorHelper.getMessage(new TimeoutError(), context));
        assertEquals(str(R.string.msg_validate_Connection), VolleyErrorHelper.getMessage(new NoConnectionError(), context));
        assertEquals(str(R.string.msg_generic_server_down), VolleyErrorHelper.getMessage(serverError(500), context));
        assertEquals("gone", VolleyErrorHelper.getMessage(serverError(404), context));
        assertEquals("gone", VolleyErrorHelper.getMessage("gone", context));
        assertEquals(str(R.string.msg_generic_error), VolleyErrorHelper.getMessage((String) null, context));

        closedPort();
        Result<InsertResponseEntity> confirm = new Result<>();
        // With nothing listening, the text passed to onFail carries the name of the underlying
        // ConnectException.
        api.confirmTransaction("2", "1", "1001", "ahmad", "android", "ahmad", H, confirm);
        String text = failure(confirm);
        assertTrue(text, text.contains("ConnectException"));
    }

    /**
     * getMessage is fixed to "gone" so the assertions can tell when VolleyErrorHelper uses the
     * error's own message; the response has an empty body.
     */
    private static ServerError serverError(int status) {
        return new ServerError(new NetworkResponse(status, new byte[0], false, 0, null)) {
            @Override
            public String getMessage() {
                return "gone";
            }
        };
    }
}
