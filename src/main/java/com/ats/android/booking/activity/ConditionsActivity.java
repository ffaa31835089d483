/*
 * Shows the conditions text for the item code held in the shared ValuesSinglton state before the
 * user moves on to PeriodActivity. onCreate reads the login, item code and module type, then
 * starts a conditions request. The listener puts the first returned condition's text on screen. If
 * no conditions come back, the screen skips itself by opening PeriodActivity and finishing. The OK
 * button opens PeriodActivity without finishing, so Back returns here.
 */
package com.ats.android.booking.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ats.android.booking.R;
import com.ats.android.booking.common.session.UserSession;
import com.ats.android.booking.entity.CondetionsEntity;
import com.ats.android.booking.entity.LoginEntity;
import com.ats.android.booking.util.network.ApiHandler;
import com.ats.android.booking.util.network.ApiHandlerListener;
import com.ats.android.booking.util.network.ValuesSinglton;

import java.util.List;

public class ConditionsActivity extends BaseFragmentActivity {
    private FrameLayout frameLayout;
    private ProgressBar progressBar1;

    private LoginEntity loginEntity;
    private int itemCode;
    private TextView textViewCondetion;
    private Button btnOk;
    private UserSession userSession;
    private int selectedProjectType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        frameLayout = (FrameLayout) findViewById(R.id.Fragment_Container);
        progressBar1 = (ProgressBar) findViewById(R.id.progressBar1);
        frameLayout.addView(LayoutInflater.from(this).inflate(R.layout.condetions_layout, null));
        setHeadertitle(getResources().getString(R.string.conditions));

        btnOk = (Button) findViewById(R.id.btnOk);
        textViewCondetion = (TextView) findViewById(R.id.textViewCondetion);

        userSession = new UserSession(this);

        loginEntity = ValuesSinglton.getInstance().getLoginEntity();
        itemCode = ValuesSinglton.getInstance().getItemCode();
        selectedProjectType = ValuesSinglton.getInstance().getModuleType();

        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ConditionsActivity.this, PeriodActivity.class);
                startActivity(intent);
            }
        });
        progressBar1.setVisibility(View.VISIBLE);
        // The item code is sent as a decimal string (42 becomes "42") together with the stored app
        // language code and the module type.
        ApiHandler.getInstance().getRoomConditions(
                "" + userSession.retrieveAppLang(),
                loginEntity.getPrimaryLang(),
                "" + itemCode,
                selectedProjectType,
                new GetRoomConditionsHandlerListener());
    }


    private class GetRoomConditionsHandlerListener implements ApiHandlerListener<List<CondetionsEntity>> {
        @Override
        public void onSuccess(List<CondetionsEntity> response) {
            progressBar1.setVisibility(View.GONE);
            // Only the first entry's text is shown; any further entries are ignored.
            if (response.size() > 0) {
                textViewCondetion.setText(response.get(0).getConditionDesc());
            } else {
                // Finishing removes this screen, so Back from PeriodActivity does not land on an
                // empty conditions page.
                Intent intent = new Intent(ConditionsActivity.this, PeriodActivity.class);
                startActivity(intent);
                finish();
                textViewCondetion.setText("");
            }
        }

        @Override
        public void onFail(Exception ex) {
            // On failure the spinner is hidden and the exception message is shown; the user stays
            // here and can still press OK.
            progressBar1.setVisibility(View.GONE);
            showToast(ex.getMessage());
        }
    }
}
