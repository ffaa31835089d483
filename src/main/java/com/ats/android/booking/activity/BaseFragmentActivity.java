/*
 * Base screen for fragment-hosting activities. It inflates a shared layout with a header title and
 * a container that subclasses fill, and keeps one reusable long toast. Subclasses must call
 * super.onCreate before looking up views in the shared layout, and any toast is cancelled when the
 * activity stops.
 */
package com.ats.android.booking.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.widget.TextView;
import android.widget.Toast;

import com.ats.android.booking.R;

public class BaseFragmentActivity
        extends
        FragmentActivity {
    private long lastActivity;
    private TextView textViewServiceName;
    /**
     * One toast per activity, reused so that quick successive messages replace each other instead
     * of queuing up.
     */
    private Toast toast;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.base_fragment_activity_layout);
        textViewServiceName = (TextView) findViewById(R.id.textViewServiceName);
    }

    /**
     * Works only after onCreate has run, because the header view is looked up there.
     */
    public void setHeadertitle(String headerTitle) {
        textViewServiceName.setText(headerTitle);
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

    /**
     * Same reuse rule as the string overload, but the text comes from a string resource id.
     */
    public void showToast(int resId) {
        if (toast == null) {
            toast = Toast.makeText(getBaseContext(), resId, Toast.LENGTH_LONG);
        } else {
            toast.setText(resId);
        }
        toast.show();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Cancelling on stop keeps a message from lingering over the next screen.
        if (toast != null) {
            toast.cancel();
        }
    }



}
