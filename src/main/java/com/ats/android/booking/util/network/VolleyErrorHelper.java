/*
 * Turns a Volley request error into text for the user. TimeoutError is checked first, then server
 * and auth errors, then connection errors, and last the error's own message; Android string
 * resources stand in when no usable text is found. For server errors, the HTTP status decides
 * whether Volley's message is kept.
 */
package com.ats.android.booking.util.network;

import android.content.Context;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkError;
import com.android.volley.NetworkResponse;
import com.android.volley.NoConnectionError;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.ats.android.booking.R;

public class VolleyErrorHelper {

    /**
     * The message, or the generic error text when there is none; the write requests pass only
     * the error's message.
     */
    public static String getMessage(String message, Context context) {
        if (message != null) {
            return message;
        }
        return context.getResources().getString(R.string.msg_generic_error);
    }

    public static String getMessage(Object error, Context context) {

        // The cast runs before any check, so error has to be a VolleyError or null. A null error
        // fails every instanceof test and ends at the generic text.
        VolleyError volleyError = (VolleyError) error;

        if (error instanceof TimeoutError ) {
            return context.getResources().getString(R.string.msg_generic_server_down);
        } else if (isServerProblem(error)) {
            // handleServerError can return null; this pass through getMessage(String) then turns
            // it into the generic text.
            return getMessage(handleServerError(error, context), context);
        } else if (isNetworkProblem(error)) {
            return context.getResources().getString(R.string.msg_validate_Connection);
        }else if (volleyError != null) {
            return getMessage(volleyError.getMessage(), context);
        }

        return context.getResources().getString(R.string.msg_generic_error);
    }

    private static boolean isNetworkProblem(Object error) {
        return (error instanceof NetworkError) || (error instanceof NoConnectionError);
    }

    private static boolean isServerProblem(Object error) {
        return (error instanceof ServerError) || (error instanceof AuthFailureError);
    }

    private static String handleServerError(Object err, Context context) {

            VolleyError error = (VolleyError)err;

            NetworkResponse response = error.networkResponse;

            String message ;
            if (response != null) {
                // For example, a 404, 422 or 401 keeps Volley's message, while a 500 gives the
                // server-down text. With no response at all, the message is used as is.
                switch (response.statusCode) {
                    case 404:
                    case 422:
                    case 401:
                        message = error.getMessage();
                        break;
                    default:
                     message = context.getResources().getString(R.string.msg_generic_server_down);
                     break;
                }
            }else {
                message = error.getMessage();
            }

            return message;
    }



}
