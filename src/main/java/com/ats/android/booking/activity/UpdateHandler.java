/*
 * Lets the user confirm and then send an update of an existing housing or transportation
 * reservation or contract to the server, and shows the server's answer. The constructor copies the
 * current selections (transaction, student, semester, period, building, room, model) out of
 * ValuesSinglton, and confirmDialog asks for confirmation before choosing one of four ApiHandler
 * update calls from the project type and item code. The progress bar is shown just before the
 * request and hidden by whichever listener callback runs. A successful response goes to
 * showAlertDialog, which either toasts the message or hands the response to FailerTypeHandler.
 */
package com.ats.android.booking.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.ats.android.booking.R;
import com.ats.android.booking.common.session.UserSession;
import com.ats.android.booking.entity.BuildingModelEntity;
import com.ats.android.booking.entity.BuildingRoomEntity;
import com.ats.android.booking.entity.InsertResponseEntity;
import com.ats.android.booking.entity.LoginEntity;
import com.ats.android.booking.entity.TransactionsEntity;
import com.ats.android.booking.entity.buildings.BuildingsEntity;
import com.ats.android.booking.entity.period.PeriodBean;
import com.ats.android.booking.entity.semester.SemesterBean;
import com.ats.android.booking.util.Constant;
import com.ats.android.booking.util.network.ApiHandler;
import com.ats.android.booking.util.network.ApiHandlerListener;
import com.ats.android.booking.util.network.ValuesSinglton;

/**
 * Holds one pending update; callers build it with the screen's values and then call confirmDialog
 * to start the flow.
 */
public class UpdateHandler {

    /**
     * Shared between the click handler, which makes it visible, and both listeners, which hide it
     * again when the request ends.
     */
    private ProgressBar progressBar1;

    private LoginEntity loginEntity;

    /**
     * Snapshots taken from ValuesSinglton in the constructor; selections changed in the singleton
     * after construction are not seen by this handler.
     */
    private BuildingsEntity selectedBuildingsEntity;
    private SemesterBean selectedSemesterBean;
    private PeriodBean selectedPeriodBean;
    private BuildingRoomEntity selectedBuildingRoomEntity;
    private BuildingModelEntity selectedModelEntity;
    private TransactionsEntity selectedTransactionEntity;

    private UserSession userPref;

    private Context context;
    /**
     * Amount strings are forwarded to the API as given, with no parsing or formatting here.
     */
    private String reservationPriceStr;
    private String remainingAmountStr;
    private String roomPriceStr;

    /**
     * Compared only against Constant.MODEL_TYPE_HOUSING; any other value takes the transportation
     * branch.
     */
    private int selectedProjectType;
    /**
     * Only ITEM_CODE_RESERVATION and ITEM_CODE_CONTRACTING start a request; any other code sends
     * nothing and leaves the progress bar hidden.
     */
    private int selectedItemCode;
    /**
     * Sent to every update call as a string, e.g. 2 becomes "2".
     */
    private int numberOfBedsOrSeats;


    /**
     * Stores the screen-supplied values and creates a UserSession from the context, which later
     * supplies the app language and the user's primary language for each request.
     */
    public UpdateHandler(Context context,
                         int selectedProjectType,
                         int selectedItemCode,
                         ProgressBar progressBar1,
                         String reservationPriceStr,
                         String remainingAmountStr,
                         int numberOfBedsOrSeats,
                         String roomPriceStr) {
        this.context = context;
        userPref = new UserSession(context);
        this.selectedProjectType = selectedProjectType;
        this.selectedItemCode = selectedItemCode;
        this.progressBar1 = progressBar1;
        this.reservationPriceStr = reservationPriceStr;
        this.remainingAmountStr = remainingAmountStr;
        this.numberOfBedsOrSeats = numberOfBedsOrSeats;
        this.roomPriceStr = roomPriceStr;

        // These reads happen once, so the singleton must already hold every selection that the
        // chosen update branch dereferences.
        this.selectedPeriodBean = ValuesSinglton.getInstance().getSelectedPeriodBean();
        this.loginEntity = ValuesSinglton.getInstance().getLoginEntity();
        this.selectedBuildingsEntity = ValuesSinglton.getInstance().getSelectedBuildingsEntity();
        this.selectedSemesterBean = ValuesSinglton.getInstance().getSelectedSemesterBean();
        this.selectedBuildingRoomEntity = ValuesSinglton.getInstance().getSelectedBuildingRoomEntity();
        this.selectedModelEntity =ValuesSinglton.getInstance().getSelectedModelEntity();
        this.selectedTransactionEntity =ValuesSinglton.getInstance().getSelectedTransaction();

    }


    /**
     * Builds a yes/no dialog; the update request is sent only from its positive button.
     */
    public void confirmDialog() {
        DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // One listener serves both buttons, so the button id decides the action; the
                // negative button just lets the dialog close.
                switch (which) {
                    case DialogInterface.BUTTON_POSITIVE:
                        // Housing updates are keyed by building, room and model; the else branch
                        // sends transportation fields instead.
                        if (selectedProjectType == Constant.MODEL_TYPE_HOUSING) {
                            if (selectedItemCode == Constant.ITEM_CODE_RESERVATION) {
                                // Shown before the asynchronous call so the user sees work in
                                // progress until a listener hides it.
                                progressBar1.setVisibility(View.VISIBLE);
                                // A housing reservation update sends both the reservation price
                                // and the remaining amount, and passes the period's day count as a
                                // string built by concatenation.
                                ApiHandler.getInstance().updateHousingReservation("" + userPref.retrieveAppLang(),
                                        "" + userPref.retrieveAliveUserData().getPrimaryLanguage(),
                                        selectedTransactionEntity.getTransNo(),
                                        loginEntity.getStudentId(),
                                        selectedSemesterBean.getSemester(),
                                        selectedPeriodBean.getPeridCode(),
                                        selectedBuildingsEntity.getBuildingNo(),
                                        selectedBuildingRoomEntity.getRoomCode(),
                                        selectedModelEntity.getModelCode(),
                                        selectedBuildingRoomEntity.getNoOfRoomBeds(),
                                        selectedPeriodBean.getStartDate(),
                                        selectedPeriodBean.getEndDate(),
                                        "" + selectedPeriodBean.getNoOfDays(),
                                        selectedSemesterBean.getStudentCurrCode(),
                                        reservationPriceStr,
                                        remainingAmountStr,
                                        "-2",
                                        "Andriod",
                                        "Andriod",
                                        "" + numberOfBedsOrSeats,
                                        new InsertResarvationHandlerListsner()
                                );
                            } else if (selectedItemCode == Constant.ITEM_CODE_CONTRACTING) {

                                // Same progress handling as the reservation branch; the listener's
                                // callback is the only place it is hidden again.
                                progressBar1.setVisibility(View.VISIBLE);
                                // A housing contract update sends the room price in place of the
                                // reservation and remaining amounts, with the same language,
                                // transaction, student, period and room fields.
                                ApiHandler.getInstance().updateHousingContract("" + userPref.retrieveAppLang(),
                                        "" + userPref.retrieveAliveUserData().getPrimaryLanguage(),
                                        selectedTransactionEntity.getTransNo(),
                                        loginEntity.getStudentId(),
                                        selectedSemesterBean.getSemester(),
                                        selectedPeriodBean.getPeridCode(),
                                        selectedBuildingsEntity.getBuildingNo(),
                                        selectedBuildingRoomEntity.getRoomCode(),
                                        selectedModelEntity.getModelCode(),
                                        selectedBuildingRoomEntity.getNoOfRoomBeds(),
                                        selectedPeriodBean.getStartDate(),
                                        selectedPeriodBean.getEndDate(),
                                        "" + selectedPeriodBean.getNoOfDays(),
                                        selectedSemesterBean.getStudentCurrCode(),
                                        roomPriceStr,
                                        "-2",
                                        "Android",
                                        "Android",
                                        "" + numberOfBedsOrSeats,
                                        new InsertContractHandlerListsner()
                                );
                            }
                        } else {
                            // Transportation uses the model's transportation code, the building
                            // entity's city number and the room entity's station code in place of
                            // building, room and model codes.
                            if (selectedItemCode == Constant.ITEM_CODE_RESERVATION) {

                                progressBar1.setVisibility(View.VISIBLE);
                                // The transportation reservation call passes the day count as
                                // returned by getNoOfDays, without the string concatenation used
                                // in the housing calls.
                                ApiHandler.getInstance().updateTransportationReservation("" + userPref.retrieveAppLang(),
                                        "" + userPref.retrieveAliveUserData().getPrimaryLanguage(),
                                        selectedTransactionEntity.getTransNo(),
                                        loginEntity.getStudentId(),
                                        selectedSemesterBean.getSemester(),
                                        selectedPeriodBean.getPeridCode(),
                                        selectedModelEntity.getTransportationCode(),
                                        selectedBuildingsEntity.getCityNo(),
                                        selectedBuildingRoomEntity.getStationCode(),
                                        selectedPeriodBean.getStartDate(),
                                        selectedPeriodBean.getEndDate(),
                                        selectedPeriodBean.getNoOfDays(),
                                        selectedSemesterBean.getStudentCurrCode(),
                                        reservationPriceStr,
                                        remainingAmountStr,
                                        "-2",
                                        "Andriod",
                                        "Andriod",
                                        "" + numberOfBedsOrSeats,
                                        new InsertContractHandlerListsner()
                                );

                            } else if (selectedItemCode == Constant.ITEM_CODE_CONTRACTING) {

                                progressBar1.setVisibility(View.VISIBLE);
                                // Like the housing contract, a transportation contract sends the
                                // room price as its single amount.
                                ApiHandler.getInstance().updateTransportationContract("" + userPref.retrieveAppLang(),
                                        "" + userPref.retrieveAliveUserData().getPrimaryLanguage(),
                                        selectedTransactionEntity.getTransNo(),
                                        loginEntity.getStudentId(),
                                        selectedSemesterBean.getSemester(),
                                        selectedPeriodBean.getPeridCode(),
                                        selectedModelEntity.getTransportationCode(),
                                        selectedBuildingsEntity.getCityNo(),
                                        selectedBuildingRoomEntity.getStationCode(),
                                        selectedPeriodBean.getStartDate(),
                                        selectedPeriodBean.getEndDate(),
                                        selectedPeriodBean.getNoOfDays(),
                                        selectedSemesterBean.getStudentCurrCode(),
                                        roomPriceStr,
                                        "-2",
                                        "Android",
                                        "Android",
                                        "" + numberOfBedsOrSeats,
                                        new InsertContractHandlerListsner());
                            }
                        }

                        // Reached after the positive branch whether or not a request was started.
                        break;

                    case DialogInterface.BUTTON_NEGATIVE:
                        //No button clicked
                        break;
                }
            }
        };

        // Both buttons are labelled from string resources so they follow the app's language.
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setMessage(context.getResources().getString(R.string.msg_are_you_sure_to_complete_this_operation))
                .setPositiveButton(context.getResources().getString(R.string.yes), dialogClickListener)
                .setNegativeButton(context.getResources().getString(R.string.no), dialogClickListener)
                .show();
    }

    /**
     * Shows the server's message in a dialog that cannot be dismissed by back or outside touch, so
     * the follow-up action runs only after OK is pressed.
     */
    private void showAlertDialog(final InsertResponseEntity resarvationResEntity) {

        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setMessage(resarvationResEntity.getShowMessage())
                .setCancelable(false)
                .setPositiveButton(context.getResources().getString(R.string.ok), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {

                        // Both flags are compared as strings: isSuccess "0" with failureType "3"
                        // shows the same message again as a long toast; every other combination
                        // goes to FailerTypeHandler.
                        if (resarvationResEntity.getIsSuccess().equals("0") &&
                                resarvationResEntity.getFailureType().equals("3") ) {
                            Toast.makeText(context, resarvationResEntity.getShowMessage(), Toast.LENGTH_LONG).show();
                        } else {
                            // Constructed only for what its constructor does with the response and
                            // context; no reference is kept.
                            new FailerTypeHandler(resarvationResEntity, context);
                        }


                    }
                });
        AlertDialog alert = builder.create();
        alert.show();

    }

    /**
     * Receives the result of the housing reservation update; success and failure both hide the
     * progress bar first so it never stays visible after the request ends.
     */
    private class InsertResarvationHandlerListsner implements ApiHandlerListener<InsertResponseEntity> {

        @Override
        public void onSuccess(InsertResponseEntity entity) {
            progressBar1.setVisibility(View.GONE);
            showAlertDialog(entity);
        }

        @Override
        public void onFail(Exception err) {
            progressBar1.setVisibility(View.GONE);
            // A failed request shows only the exception's message; no dialog is shown and nothing
            // is retried.
            Toast.makeText(context, err.getMessage(), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Used by the housing contract call and both transportation calls; it behaves exactly like the
     * reservation listener.
     */
    private class InsertContractHandlerListsner implements ApiHandlerListener<InsertResponseEntity> {

        @Override
        public void onSuccess(InsertResponseEntity entity) {
            progressBar1.setVisibility(View.GONE);
            // The response goes through the same dialog as reservations, so the isSuccess and
            // failureType handling is identical for contracts.
            showAlertDialog(entity);
        }

        @Override
        public void onFail(Exception err) {
            progressBar1.setVisibility(View.GONE);
            // As in the other listener, the user only sees the exception text and can start again
            // through confirmDialog.
            Toast.makeText(context, err.getMessage(), Toast.LENGTH_LONG).show();
        }
    }

}
