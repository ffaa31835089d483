/*
 * Shows the main menu for a logged-in student, with a housing row and a transportation row, each
 * holding contracting, reservation and review actions, plus a link to other services. onCreate
 * inflates the menu, disables all six actions, shows the student name, starts the progress bar and
 * requests housing services. The housing success callback starts the transportation request. The
 * transportation callback hides the progress bar, labels all six actions by list position, and
 * enables or greys each one by its item code and enabled flag. Each housing or transportation
 * click writes module type and item code into the shared ValuesSinglton before opening the next
 * screen.
 */
package com.ats.android.booking.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ats.android.booking.R;
import com.ats.android.booking.common.session.UserSession;
import com.ats.android.booking.entity.GetHousingServicesEntity;
import com.ats.android.booking.entity.LoginEntity;
import com.ats.android.booking.entity.TransactionsEntity;
import com.ats.android.booking.util.Constant;
import com.ats.android.booking.util.network.ApiHandler;
import com.ats.android.booking.util.network.ApiHandlerListener;
import com.ats.android.booking.util.network.ValuesSinglton;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends BaseFragmentActivity {
    private FrameLayout frameLayout;

    private Button buttonHouse;
    private Button buttonTransportation;

    private Button buttonOtherServices;

    private ProgressBar progressBar1;

    private TextView buttonContracting;
    private TextView buttonReservation;
    private TextView buttonReview;

    private TextView buttonContractingTransportation;
    private TextView buttonReservationTransportation;
    private TextView buttonReviewTransportation;

    private TextView TextViewStudentName;

    /**
     * Read from ValuesSinglton in onCreate and dereferenced right away, so a login must have
     * stored it before this activity starts; it supplies the name shown and the primary language,
     * student id and join semester sent with both service requests.
     */
    private LoginEntity loginEntity;

    /**
     * Gives the app language for the other-services link and the alive user data whose language
     * and username are sent to the server.
     */
    private UserSession userSession;

    /**
     * Replaced wholesale by the housing response; the transportation callback reads its first
     * three entries for the housing labels, so it must already hold the housing result by then.
     */
    private List<GetHousingServicesEntity> listOfHousingServices = new ArrayList<GetHousingServicesEntity>();
    /**
     * Replaced by the transportation response and read only inside that same callback.
     */
    private List<GetHousingServicesEntity> listOfTransportationServices = new ArrayList<GetHousingServicesEntity>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        frameLayout = (FrameLayout) findViewById(R.id.Fragment_Container);
        progressBar1 = (ProgressBar) findViewById(R.id.progressBar1);

        // The menu layout is added into the container here, so every findViewById call below for
        // menu views depends on this step running first.
        frameLayout.addView(LayoutInflater.from(this).inflate(R.layout.main_layout, null));

        userSession = new UserSession(MainActivity.this);

        setHeadertitle(getResources().getString(R.string.main_menu));

        buttonHouse = (Button) findViewById(R.id.buttonHouse);
        buttonTransportation = (Button) findViewById(R.id.buttonTransportation);

        TextViewStudentName = (TextView) findViewById(R.id.TextViewStudentName);

        buttonOtherServices = (Button) findViewById(R.id.buttonOtherServices);

        buttonContracting = (TextView) findViewById(R.id.buttonContracting);
        buttonReservation = (TextView) findViewById(R.id.buttonReservation);
        buttonReview = (TextView) findViewById(R.id.buttonReview);

        buttonContractingTransportation = (TextView) findViewById(R.id.buttonContractingTransportation);
        buttonReservationTransportation = (TextView) findViewById(R.id.buttonReservationTransportation);
        buttonReviewTransportation = (TextView) findViewById(R.id.buttonReviewTransportation);


        // Taken from the singleton rather than the intent, so this screen shows whichever login
        // was stored there last.
        loginEntity = ValuesSinglton.getInstance().getLoginEntity();

        // All six actions start disabled and only become clickable when a server entry reports its
        // flag as "1"; if a request fails they stay disabled.
        buttonContracting.setEnabled(false);
        buttonReservation.setEnabled(false);
        buttonReview.setEnabled(false);

        buttonContractingTransportation.setEnabled(false);
        buttonReservationTransportation.setEnabled(false);
        buttonReviewTransportation.setEnabled(false);

        TextViewStudentName.setText(loginEntity.getStudentName());

        // Stays visible across both chained requests and is hidden only on transportation success
        // or on either failure.
        progressBar1.setVisibility(View.VISIBLE);

        // The session language is turned into a string with "" + before being sent; transportation
        // services are requested only from this call's success callback.
        ApiHandler.getInstance().getHousingServices("" + userSession.retrieveAliveUserData().getLanguage(),
                loginEntity.getPrimaryLang(),
                loginEntity.getStudentId(),
                loginEntity.getJoinSemester(),
                new GetHousingServicesHandlerListener());

        buttonContracting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ValuesSinglton.getInstance().setModuleType(Constant.MODEL_TYPE_HOUSING);
                ValuesSinglton.getInstance().setItemCode(Constant.ITEM_CODE_CONTRACTING);
                // Marks the coming flow as a new operation rather than an update; the review
                // handlers leave this flag as it was.
                ValuesSinglton.getInstance().setUpdateOperation(false);
                Intent intent = new Intent(MainActivity.this, ConditionsActivity.class);
                MainActivity.this.startActivity(intent);
            }
        });

        buttonReservation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ValuesSinglton.getInstance().setModuleType(Constant.MODEL_TYPE_HOUSING);
                ValuesSinglton.getInstance().setItemCode(Constant.ITEM_CODE_RESERVATION);
                ValuesSinglton.getInstance().setUpdateOperation(false);
                Intent intent = new Intent(MainActivity.this, ConditionsActivity.class);
                MainActivity.this.startActivity(intent);
            }
        });

        // Review opens the transactions list instead of the conditions screen and sets only module
        // type and item code.
        buttonReview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ValuesSinglton.getInstance().setModuleType(Constant.MODEL_TYPE_HOUSING);
                ValuesSinglton.getInstance().setItemCode(Constant.ITEM_CODE_VIEW);
                Intent intent = new Intent(MainActivity.this, ViewTransactionsActivity.class);
                MainActivity.this.startActivity(intent);
            }
        });

        // Same flow as housing contracting but with the transportation module type; the setter
        // order does not matter because all values are written before the activity starts.
        buttonContractingTransportation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ValuesSinglton.getInstance().setItemCode(Constant.ITEM_CODE_CONTRACTING);
                ValuesSinglton.getInstance().setModuleType(Constant.MODEL_TYPE_TRANSPORTATION);
                ValuesSinglton.getInstance().setUpdateOperation(false);
                Intent intent = new Intent(MainActivity.this, ConditionsActivity.class);
                MainActivity.this.startActivity(intent);
            }
        });

        buttonReservationTransportation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ValuesSinglton.getInstance().setItemCode(Constant.ITEM_CODE_RESERVATION);
                ValuesSinglton.getInstance().setModuleType(Constant.MODEL_TYPE_TRANSPORTATION);
                ValuesSinglton.getInstance().setUpdateOperation(false);
                Intent intent = new Intent(MainActivity.this, ConditionsActivity.class);
                MainActivity.this.startActivity(intent);
            }
        });

        buttonReviewTransportation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ValuesSinglton.getInstance().setItemCode(Constant.ITEM_CODE_VIEW);
                ValuesSinglton.getInstance().setModuleType(Constant.MODEL_TYPE_TRANSPORTATION);
                Intent intent = new Intent(MainActivity.this, ViewTransactionsActivity.class);
                MainActivity.this.startActivity(intent);
            }
        });

        // App language 1 selects "arabic" and any other value selects "english". The session
        // username is sent, encoded, as student_id.
        buttonOtherServices.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // open web page
                String language = userSession.retrieveAppLang() == 1 ? "arabic" : "english";

                // Uri.encode escapes characters such as spaces or ampersands in the username so
                // they cannot split the query string.
                String url = "http://myzone.campus.example:81/android/index.html?language=" +
                        language +
                        "&student_id=" +
                        Uri.encode(userSession.retrieveAliveUserData().getUsername());
                Intent i = new Intent(MainActivity.this, WebViewURL.class);
                // The full address is handed over under the extra key "url".
                i.putExtra("url", url);
                MainActivity.this.startActivity(i);
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Back always returns to the login screen, and finish removes this menu instance instead
        // of leaving it behind.
        Intent intent = new Intent(this, LoginActivity.class);
        startActivity(intent);
        finish();
    }

    /**
     * Applies the housing response to the housing row and chains the transportation request.
     */
    private class GetHousingServicesHandlerListener implements ApiHandlerListener<List<GetHousingServicesEntity>> {
        @Override
        public void onSuccess(List<GetHousingServicesEntity> response) {
            // The transportation request starts only after housing succeeds; if housing fails,
            // onFail below hides the progress bar and no transportation request is made.
            ApiHandler.getInstance().getTransportationServices("" + userSession.retrieveAliveUserData().getLanguage(),
                    loginEntity.getPrimaryLang(),
                    loginEntity.getStudentId(),
                    loginEntity.getJoinSemester(),
                    new GetTransportationServicesHandlerListener());

            listOfHousingServices = response;

            // Each entry is matched by item code text, with the constant turned into a string
            // through "" +; an entry whose code is the text "null" drives the review action and
            // entries with other codes are ignored. Only an enabled flag exactly equal to "1"
            // enables a button, and any other value greys and disables it. If two entries share a
            // code, the later one wins.
            for (GetHousingServicesEntity _Service : listOfHousingServices) {
                if (_Service.getItemCode().equals("" + Constant.ITEM_CODE_RESERVATION)) {
                    if (_Service.getIsEnabled().equals("1")) {
                        buttonReservation.setTextColor(getResources().getColor(R.color.label_blue));
                        buttonReservation.setEnabled(true);
                    } else {
                        buttonReservation.setTextColor(getResources().getColor(R.color.bahit_color));
                        buttonReservation.setEnabled(false);
                    }
                } else if (_Service.getItemCode().equals("" + Constant.ITEM_CODE_CONTRACTING)) {
                    if (_Service.getIsEnabled().equals("1")) {
                        buttonContracting.setTextColor(getResources().getColor(R.color.label_blue));
                        buttonContracting.setEnabled(true);
                    } else {
                        buttonContracting.setTextColor(getResources().getColor(R.color.bahit_color));
                        buttonContracting.setEnabled(false);
                    }
                } else if (_Service.getItemCode().equals("null")) {
                    if (_Service.getIsEnabled().equals("1")) {
                        buttonReview.setTextColor(getResources().getColor(R.color.label_blue));
                        buttonReview.setEnabled(true);
                    } else {
                        buttonReview.setTextColor(getResources().getColor(R.color.bahit_color));
                        buttonReview.setEnabled(false);
                    }
                }
            }

        }

        @Override
        public void onFail(Exception ex) {
            // Hides the spinner and shows the exception message; all actions keep their disabled
            // state from onCreate.
            progressBar1.setVisibility(View.GONE);
            showToast(ex.getMessage());
        }
    }

    /**
     * Finishes loading: sets the labels for both rows and the enabled state of the transportation
     * row.
     */
    private class GetTransportationServicesHandlerListener implements ApiHandlerListener<List<GetHousingServicesEntity>> {
        @Override
        public void onSuccess(List<GetHousingServicesEntity> response) {
            // The spinner is hidden here rather than in the housing callback because this is the
            // last request in the chain.
            progressBar1.setVisibility(View.GONE);

            listOfTransportationServices = response;

            // Labels are taken by position rather than by item code: index 0 is reservation, 1 is
            // contracting and 2 is review. Each list therefore needs at least three entries in
            // that order, or get throws IndexOutOfBoundsException.
            buttonReservation.setText(listOfHousingServices.get(0).getServiceDesc());
            buttonContracting.setText(listOfHousingServices.get(1).getServiceDesc());
            buttonReview.setText(listOfHousingServices.get(2).getServiceDesc());

            buttonReservationTransportation.setText(listOfTransportationServices.get(0).getServiceDesc());
            buttonContractingTransportation.setText(listOfTransportationServices.get(1).getServiceDesc());
            buttonReviewTransportation.setText(listOfTransportationServices.get(2).getServiceDesc());

            // Same matching rules as the housing loop, applied to the transportation buttons.
            for (GetHousingServicesEntity _Service : listOfTransportationServices) {
                if (_Service.getItemCode().equals("" + Constant.ITEM_CODE_RESERVATION)) {
                    if (_Service.getIsEnabled().equals("1")) {
                        buttonReservationTransportation.setTextColor(getResources().getColor(R.color.label_blue));
                        buttonReservationTransportation.setEnabled(true);
                    } else {
                        buttonReservationTransportation.setTextColor(getResources().getColor(R.color.bahit_color));
                        buttonReservationTransportation.setEnabled(false);
                    }
                } else if (_Service.getItemCode().equals("" + Constant.ITEM_CODE_CONTRACTING)) {
                    if (_Service.getIsEnabled().equals("1")) {
                        buttonContractingTransportation.setTextColor(getResources().getColor(R.color.label_blue));
                        buttonContractingTransportation.setEnabled(true);
                    } else {
                        buttonContractingTransportation.setTextColor(getResources().getColor(R.color.bahit_color));
                        buttonContractingTransportation.setEnabled(false);
                    }
                } else if (_Service.getItemCode().equals("null")) {
                    if (_Service.getIsEnabled().equals("1")) {
                        buttonReviewTransportation.setTextColor(getResources().getColor(R.color.label_blue));
                        buttonReviewTransportation.setEnabled(true);
                    } else {
                        buttonReviewTransportation.setTextColor(getResources().getColor(R.color.bahit_color));
                        buttonReviewTransportation.setEnabled(false);
                    }
                }
            }

        }

        @Override
        public void onFail(Exception ex) {
            // Housing labels and states were already applied by the housing callback, so only the
            // transportation row stays disabled and unlabelled.
            progressBar1.setVisibility(View.GONE);
            showToast(ex.getMessage());
        }
    }


    @Override
    protected void onResume() {
        super.onResume();

        // Each time the menu becomes visible again, the shared selected transaction is reset to a
        // new empty entity, so a flow started from here does not inherit one chosen earlier.
        ValuesSinglton.getInstance().setSelectedTransaction(new TransactionsEntity());
    }

    public void clearData() {
        // Same reset as in onResume, available on demand.
        ValuesSinglton.getInstance().setSelectedTransaction(new TransactionsEntity());
    }
}
