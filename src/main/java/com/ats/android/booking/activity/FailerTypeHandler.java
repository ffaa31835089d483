/*
 * Routes the user after an insert response, doing all of its work in the constructor. When
 * isSuccess is "0", failure type "1" leads to MainActivity, type "2" leads to ModelsActivity, and
 * any other type starts nothing. Any other isSuccess value also returns to MainActivity.
 */
package com.ats.android.booking.activity;

import android.content.Context;
import android.content.Intent;

import com.ats.android.booking.entity.InsertResponseEntity;

public class FailerTypeHandler {

    public FailerTypeHandler(InsertResponseEntity response, Context context) {

        if (response.getIsSuccess().equals("0")) {
            if (response.getFailureType().equals("1")) {
                Intent intent = new Intent(context, MainActivity.class);
                // FLAG_ACTIVITY_CLEAR_TOP drops the screens above an existing instance of the
                // target.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                context.startActivity(intent);
            } else if (response.getFailureType().equals("2")) {
                Intent intent = new Intent(context, ModelsActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                context.startActivity(intent);
            }
        } else {
            Intent intent = new Intent(context, MainActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            context.startActivity(intent);
        }


    }
}
