/*
 * Base class for the app's activities. Subclasses must supply initComponents, and they get helpers
 * for the application object, a network check and toasts. Both showToast overloads share one
 * Toast, so a new message replaces the text of the toast already on screen instead of queueing
 * another.
 */
package com.ats.android.booking.activity;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v7.app.AppCompatActivity;
import android.widget.Toast;

import com.ats.android.booking.ApplicationRoot;

public abstract class BaseActivity extends AppCompatActivity {
    private Toast toast;

    public abstract void initComponents();

    public Context getContext() {
        return this;
    }

    public ApplicationRoot getApplicationRoot() {
        // The cast throws ClassCastException unless the manifest's application class is
        // ApplicationRoot.
        return (ApplicationRoot) getApplication();
    }

    public boolean isConnectingToInternet() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        // getActiveNetworkInfo returns null when no network is active, and the method then returns
        // false.
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        return networkInfo != null && networkInfo.isConnected();
    }

    /**
     * Shows a long toast, reusing the existing one if present.
     */
    public void showToast(String message) {
        if (toast == null) {
            toast = Toast.makeText(getBaseContext(), message, Toast.LENGTH_LONG);
        } else {
            toast.setText(message);
        }
        toast.show();
    }

    public void showToast(int resId) {
        if (toast == null) {
            toast = Toast.makeText(getBaseContext(), resId, Toast.LENGTH_LONG);
        } else {
            toast.setText(resId);
        }
        toast.show();
    }
}
