/*
 * Shows one selected housing room or transport station and lets the user book it by reservation,
 * contract or update, after choosing how many beds or seats to take. onCreate copies every
 * selection from ValuesSinglton, fills the labels and prices, and requests the images in the
 * background. A TextWatcher on the count field multiplies the unit prices and calls
 * formatAndViewValues, which both shows the amounts and stores the formatted strings that the
 * submit paths later send. Submitting asks for confirmation, calls ApiHandler, and the listeners
 * hide the progress bar and show the server's reply through showAlertDialog.
 */
package com.ats.android.booking.activity;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.ats.android.booking.R;
import com.ats.android.booking.common.session.UserSession;
import com.ats.android.booking.entity.BuildingModelEntity;
import com.ats.android.booking.entity.BuildingRoomEntity;
import com.ats.android.booking.entity.InsertResponseEntity;
import com.ats.android.booking.entity.LoginEntity;
import com.ats.android.booking.entity.RoomImagesEntity;
import com.ats.android.booking.entity.TransactionsEntity;
import com.ats.android.booking.entity.buildings.BuildingsEntity;
import com.ats.android.booking.entity.period.PeriodBean;
import com.ats.android.booking.entity.semester.SemesterBean;
import com.ats.android.booking.util.Constant;
import com.ats.android.booking.util.Util;
import com.ats.android.booking.util.network.ApiHandler;
import com.ats.android.booking.util.network.ApiHandlerListener;
import com.ats.android.booking.util.network.ApiPaths;
import com.ats.android.booking.util.network.CustomVolleyRequestQueue;
import com.ats.android.booking.util.network.ValuesSinglton;

import java.util.List;

public class RoomDetailsActivity extends BaseFragmentActivity {

    /**
     * Selections are read once from ValuesSinglton in onCreate and are not reloaded while the
     * screen is open.
     */
    private PeriodBean selectedPeriodBean;
    private LoginEntity loginEntity;
    private BuildingsEntity selectedBuildingsEntity;
    private SemesterBean selectedSemesterBean;
    private BuildingRoomEntity selectedBuildingRoomEntity;
    private BuildingModelEntity selectedModelEntity;
    /**
     * Project type picks the housing or transport layout and API arguments, and item code picks
     * reservation or contract.
     */
    private int selectedItemCode, selectedProjectType ;
    private TransactionsEntity selectedTransactionEntity ;
    /**
     * When true, the button reads as an update and the submit goes to UpdateHandler instead of
     * confirmDialog.
     */
    private boolean isUpdateOpration ;


    private Button buttonSubmit;
    private TextView textViewBookingPrice, textViewRoomPrice, textViewRemainingAmount, textViewPeriod,
            labelNumberOfBeds, labelRoomPrice,  labelModelOrType , textViewModelOrType;
    /**
     * One field serves as both the bed count (housing) and the seat count (transport).
     */
    private EditText EditTextNumberOfRoomBeds;

    private FrameLayout frameLayout;

    /**
     * Current totals: per-unit price times the chosen count, recomputed on each valid edit.
     */
    private float roomPrice, reservationPrice, stationPrice, remainingAmount;
    /**
     * Per-unit prices parsed from the selected entity in onCreate and never changed after that, so
     * every recalculation multiplies from the same base.
     */
    private float roomPriceOld, reservationPriceOld, stationPriceOld, remainingAmountOld;
    /**
     * Written only by formatAndViewValues and read by the submit paths, so the amounts sent are
     * always the ones last displayed.
     */
    private String roomPriceStr, reservationPriceStr, remainingAmountStr, stationPriceStr;


    /**
     * Starting count shown in the field; onCreate never changes it, so the screen always opens at
     * one unit.
     */
    private int numberOfRoomBeds = 1;
    private LinearLayout linearBookingPrice, LinearRemaining;

    private ProgressBar progressBar1;
    private NetworkImageView ImageViewRoomImage ;
    private UserSession userPref;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        userPref = new UserSession(RoomDetailsActivity.this);


        // Found before the room layout is added, so these views belong to the layout the activity
        // already shows.
        frameLayout = (FrameLayout) findViewById(R.id.Fragment_Container);
        progressBar1 = (ProgressBar) findViewById(R.id.progressBar1);

        // The room layout must be added before the lookups below, because those ids live inside it
        // and findViewById would otherwise return null.
        frameLayout.addView(LayoutInflater.from(this).inflate(R.layout.room_details_layout, null));

        buttonSubmit = (Button) findViewById(R.id.buttonSubmit);
        textViewBookingPrice = (TextView) findViewById(R.id.textViewBookingPrice);
        textViewRoomPrice = (TextView) findViewById(R.id.textViewRoomPrice);
        EditTextNumberOfRoomBeds = (EditText) findViewById(R.id.EditTextNumberOfRoomBeds);
        textViewRemainingAmount = (TextView) findViewById(R.id.textViewRemainingAmount);
        labelNumberOfBeds = (TextView) findViewById(R.id.labelNumberOfBeds);
        labelRoomPrice = (TextView) findViewById(R.id.labelRoomPrice);
        linearBookingPrice = (LinearLayout) findViewById(R.id.linearBookingPrice);
        textViewPeriod = (TextView) findViewById(R.id.textViewPeriod);
        labelModelOrType = (TextView) findViewById(R.id.labelModelOrType);
        textViewModelOrType = (TextView) findViewById(R.id.textViewModelOrType);
        LinearRemaining = (LinearLayout) findViewById(R.id.LinearRemaining);
        ImageViewRoomImage = (NetworkImageView) findViewById(R.id.ImageViewRoomImage);

        // Every later step dereferences these selections, so they must be set before this screen
        // opens.
        selectedPeriodBean = ValuesSinglton.getInstance().getSelectedPeriodBean();
        loginEntity = ValuesSinglton.getInstance().getLoginEntity();
        selectedBuildingsEntity = ValuesSinglton.getInstance().getSelectedBuildingsEntity();
        selectedSemesterBean = ValuesSinglton.getInstance().getSelectedSemesterBean();
        selectedBuildingRoomEntity = ValuesSinglton.getInstance().getSelectedBuildingRoomEntity();
        selectedModelEntity = ValuesSinglton.getInstance().getSelectedModelEntity();
        selectedItemCode = ValuesSinglton.getInstance().getItemCode();
        selectedProjectType = ValuesSinglton.getInstance().getModuleType();
        selectedTransactionEntity = ValuesSinglton.getInstance().getSelectedTransaction();
        isUpdateOpration = ValuesSinglton.getInstance().isUpdateOperation();





        // Both known period types show the same start - end range; any other type leaves the
        // period text as the layout has it.
        if (Integer.parseInt(selectedPeriodBean.getPeriodType()) == Constant.PERIOD_TYPE_FULL) {
            textViewPeriod.setText(selectedPeriodBean.getStartDate() + " - " + selectedPeriodBean.getEndDate());
        } else if (Integer.parseInt(selectedPeriodBean.getPeriodType()) == Constant.PERIOD_TYPE_DAIYLY) {
            textViewPeriod.setText(selectedPeriodBean.getStartDate() + " - " + selectedPeriodBean.getEndDate());
        }




        // Housing keys the images and prices on building number and room code; transport uses city
        // number and station code and relabels the count and price fields as seats.
        if(selectedProjectType == Constant.MODEL_TYPE_HOUSING){

            this.setHeadertitle(getResources().getString(R.string.room) + " " + selectedBuildingRoomEntity.getRoomNo());

            labelModelOrType.setText(getResources().getString(R.string.model_type));
            textViewModelOrType.setText(selectedModelEntity.getModelDesc());
            progressBar1.setVisibility(View.VISIBLE);
            // The progress bar stays visible until RoomImagesHandlerListener gets a reply, success
            // or failure.
            ApiHandler.getInstance().getRoomImages(""+userPref.retrieveAppLang(), ""+userPref.retrieveAliveUserData().getPrimaryLanguage(),
                    selectedBuildingsEntity.getBuildingNo(), selectedBuildingRoomEntity.getRoomCode(), selectedProjectType,
                    new RoomImagesHandlerListener());

            // The prices arrive as strings and must parse as floats, or onCreate throws here. They
            // are shown at once for a count of one.
            roomPriceOld = Float.parseFloat(selectedBuildingRoomEntity.getRoomPrice());
            reservationPriceOld = Float.parseFloat(selectedBuildingRoomEntity.getReservationPrice());
            remainingAmountOld = Float.parseFloat(selectedBuildingRoomEntity.getRemainPrice());
            formatAndViewValues(roomPriceOld, reservationPriceOld, remainingAmountOld);

            // A reservation shows the booking price and remaining amount. Any other item code
            // hides both, so only the full price is shown.
            if(selectedItemCode == Constant.ITEM_CODE_RESERVATION){
                buttonSubmit.setText(getResources().getString(R.string.make_reservation));
                linearBookingPrice.setVisibility(View.VISIBLE);
            }else {
                buttonSubmit.setText(getResources().getString(R.string.make_contract));
                linearBookingPrice.setVisibility(View.GONE);
                LinearRemaining.setVisibility(View.GONE);
            }


            // The count can only be edited when the period allows more than one bed; otherwise it
            // stays fixed at 1.
            if(Integer.parseInt(selectedPeriodBean.getNoOfAllowedBeds())>1){
                EditTextNumberOfRoomBeds.setEnabled(true);
                EditTextNumberOfRoomBeds.setText(""+numberOfRoomBeds);
            }else {
                EditTextNumberOfRoomBeds.setEnabled(false);
                EditTextNumberOfRoomBeds.setText(""+numberOfRoomBeds);
            }


        }else {

            this.setHeadertitle(getResources().getString(R.string.station) + " " + selectedBuildingRoomEntity.getStationDesc());


            labelModelOrType.setText(getResources().getString(R.string.transportation_type));
            textViewModelOrType.setText(selectedModelEntity.getTransportaionDesc());
            progressBar1.setVisibility(View.VISIBLE);

            ApiHandler.getInstance().getRoomImages(""+userPref.retrieveAppLang(), ""+userPref.retrieveAliveUserData().getPrimaryLanguage(),
                    selectedBuildingsEntity.getCityNo(), selectedBuildingRoomEntity.getStationCode(), selectedProjectType,
                    new RoomImagesHandlerListener());




            labelNumberOfBeds.setText(getResources().getString(R.string.number_of_seats));
            labelRoomPrice.setText(getResources().getString(R.string.seats_price));

            // The station price is passed in the room-price slot, so roomPriceStr and
            // textViewRoomPrice hold the seat price on this branch.
            stationPriceOld = Float.parseFloat(selectedBuildingRoomEntity.getStationPrice());
            reservationPriceOld = Float.parseFloat(selectedBuildingRoomEntity.getReservationPrice());
            remainingAmountOld = Float.parseFloat(selectedBuildingRoomEntity.getRemainPrice());
            formatAndViewValues(stationPriceOld, reservationPriceOld, remainingAmountOld);

            if(selectedItemCode == Constant.ITEM_CODE_RESERVATION){
                buttonSubmit.setText(getResources().getString(R.string.make_reservation));
                linearBookingPrice.setVisibility(View.VISIBLE);
            }else {
                buttonSubmit.setText(getResources().getString(R.string.make_contract));
                linearBookingPrice.setVisibility(View.GONE);
                LinearRemaining.setVisibility(View.GONE);
            }

            // Same rule as for beds, but the limit is the period's allowed seats.
            if(Integer.parseInt(selectedPeriodBean.getNoOfAllowedSeats())>1){
                EditTextNumberOfRoomBeds.setEnabled(true);
                EditTextNumberOfRoomBeds.setText(""+numberOfRoomBeds);
            }else {
                EditTextNumberOfRoomBeds.setEnabled(false);
                EditTextNumberOfRoomBeds.setText(""+numberOfRoomBeds);
            }

        }


        // Runs after both branches so the update label replaces the reservation or contract label.
        if(isUpdateOpration){
            buttonSubmit.setText(getResources().getString(R.string.update));
        }



        buttonSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A cleared count is not sent: the prices on screen belong to the last count.
                if(EditTextNumberOfRoomBeds.getText().length() == 0){
                    showToast(getResources().getString(R.string.msg_the_number_entered_greater_than_zero));
                }else if(isUpdateOpration){
                    // Gets the formatted amounts and the count as an int. A non-empty field always
                    // passed the watcher's checks, so these match what is on screen.
                    new UpdateHandler(RoomDetailsActivity.this,
                            selectedProjectType,
                            selectedItemCode,
                            progressBar1,
                            reservationPriceStr,
                            remainingAmountStr,
                            Integer.parseInt(EditTextNumberOfRoomBeds.getText().toString()),
                            roomPriceStr).confirmDialog();
                }else {
                    confirmDialog();
                }
            }
        });






        // Recalculates the totals as the count is typed. Example: unit room price 150.5 and count
        // 3 give 451.5, shown as 451.500.
        EditTextNumberOfRoomBeds.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {

            }

            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {

            }

            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {

                // An empty field is ignored, so deleting the digits leaves the previous totals and
                // strings in place.
                if(s.length() != 0){

                    int numberOfBeds = Integer.parseInt(EditTextNumberOfRoomBeds.getText().toString());

                    // Housing checks three things in order: the count is positive, within the
                    // period's allowed beds, and within the room's available beds.
                    if(selectedProjectType == Constant.MODEL_TYPE_HOUSING){


                        if (numberOfBeds > 0){

                            // An invalid count is replaced by 1. That setText runs this watcher
                            // again with "1", which recomputes the totals as unit price times one,
                            // the same values restored here.
                            if (numberOfBeds > Integer.parseInt(selectedPeriodBean.getNoOfAllowedBeds())) {
                                showToast(getResources().getString(R.string.msg_the_number_of_beds_should_not_maximum_allowed)+"("+selectedPeriodBean.getNoOfAllowedBeds()+")");
                                EditTextNumberOfRoomBeds.setText("1");
                                roomPrice = roomPriceOld;
                                reservationPrice = reservationPriceOld;
                                remainingAmount = remainingAmountOld;
                                formatAndViewValues(roomPrice, reservationPrice, remainingAmount);
                            } else if (numberOfBeds > Integer.parseInt(selectedBuildingRoomEntity.getAvailableBeds())) {
                                showToast(getResources().getString(R.string.msg_the_number_of_beds_should_not_maximum_available)+"("+selectedBuildingRoomEntity.getAvailableBeds()+")");
                                EditTextNumberOfRoomBeds.setText("1");
                                roomPrice = roomPriceOld;
                                reservationPrice = reservationPriceOld;
                                remainingAmount = remainingAmountOld;
                                formatAndViewValues(roomPrice, reservationPrice, remainingAmount);
                            }else {
                                // All three amounts scale together. Example: reservation 20 and
                                // remaining 130.5 with 2 beds become 40 and 261.
                                roomPrice = roomPriceOld * numberOfBeds;
                                reservationPrice = reservationPriceOld * numberOfBeds;
                                remainingAmount = remainingAmountOld * numberOfBeds;
                                formatAndViewValues(roomPrice, reservationPrice, remainingAmount);
                            }


                        } else {
                            showToast(getResources().getString(R.string.msg_the_number_entered_greater_than_zero));
                            EditTextNumberOfRoomBeds.setText("1");
                            roomPrice = roomPriceOld;
                            reservationPrice = reservationPriceOld;
                            remainingAmount = remainingAmountOld;
                            formatAndViewValues(roomPrice, reservationPrice, remainingAmount);

                        }

                    }else {

                        // Transport checks only that the count is positive and within the period's
                        // allowed seats; there is no availability check on this branch.
                        if (numberOfBeds > 0){

                            if (numberOfBeds > Integer.parseInt(selectedPeriodBean.getNoOfAllowedSeats())) {
                                showToast(getResources().getString(R.string.msg_the_number_of_seats_should_not_maximum_allowed)+"("+selectedPeriodBean.getNoOfAllowedSeats()+")");
                                EditTextNumberOfRoomBeds.setText("1");
                                stationPrice = stationPriceOld;
                                reservationPrice = reservationPriceOld;
                                remainingAmount = remainingAmountOld;
                                formatAndViewValues(stationPrice, reservationPrice, remainingAmount);
                            }else {
                                stationPrice = stationPriceOld * numberOfBeds;
                                reservationPrice = reservationPriceOld * numberOfBeds;
                                remainingAmount = remainingAmountOld * numberOfBeds;
                                formatAndViewValues(stationPrice, reservationPrice, remainingAmount);
                            }


                        } else {
                            // Zero, e.g. the text "0", lands here and is reset to one seat with
                            // unit prices.
                            showToast(getResources().getString(R.string.msg_the_number_entered_greater_than_zero));
                            EditTextNumberOfRoomBeds.setText("1");
                            stationPrice = stationPriceOld;
                            reservationPrice = reservationPriceOld;
                            remainingAmount = remainingAmountOld;
                            formatAndViewValues(stationPrice, reservationPrice, remainingAmount);

                        }

                    }



                }

            }
        });







    }



    /**
     * Formats each amount with three decimals in the default locale, so a locale with another
     * decimal separator or digits changes the raw text. The strings kept in the fields are the
     * ones after the separator replacement, before Util.arabicToDecimal, and these are what gets
     * submitted.
     */
    private void formatAndViewValues(float roomPrice, float reservationPrice, float remainingAmount){
        roomPriceStr = String.format("%.3f", roomPrice);
        reservationPriceStr = String.format("%.3f", reservationPrice);
        remainingAmountStr = String.format("%.3f", remainingAmount);

        // Replace the Arabic decimal separator with a dot
        roomPriceStr = roomPriceStr.replaceAll("\u066b", ".");
        reservationPriceStr = reservationPriceStr.replaceAll("\u066b", ".");
        remainingAmountStr = remainingAmountStr.replaceAll("\u066b", ".");

        // Only the display text goes through Util.arabicToDecimal; the stored strings are not
        // reassigned.
        textViewRemainingAmount.setText(Util.arabicToDecimal(remainingAmountStr));
        textViewBookingPrice.setText(Util.arabicToDecimal(reservationPriceStr));
        textViewRoomPrice.setText(Util.arabicToDecimal(roomPriceStr));

    }

    /**
     * Builds a yes/no dialog; only the positive button sends a request. An item code other than
     * reservation or contracting sends nothing, even after confirming.
     */
    private void confirmDialog() {

        DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                switch (which) {
                    // Reservation sends both the reservation and remaining strings. Contract sends
                    // only roomPriceStr, which holds the seat price on the transport branch.
                    case DialogInterface.BUTTON_POSITIVE:

                        if(selectedProjectType == Constant.MODEL_TYPE_HOUSING){

                            if(selectedItemCode == Constant.ITEM_CODE_RESERVATION){

                                progressBar1.setVisibility(View.VISIBLE);
                                // For housing this sends the room's own bed count from the entity
                                // and, separately, the count typed in the field.
                                ApiHandler.getInstance().insertReservation(
                                        ""+userPref.retrieveAppLang(),

                                        ""+userPref.retrieveAliveUserData().getPrimaryLanguage(),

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
                                        ""+ EditTextNumberOfRoomBeds.getText().toString(),
                                        selectedProjectType,
                                        new InsertResarvationHandlerListsner());


                            }else if(selectedItemCode == Constant.ITEM_CODE_CONTRACTING){

                                progressBar1.setVisibility(View.VISIBLE);
                                ApiHandler.getInstance().insertContract(
                                        ""+userPref.retrieveAppLang(),

                                        ""+userPref.retrieveAliveUserData().getPrimaryLanguage(),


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
                                        ""+ EditTextNumberOfRoomBeds.getText().toString(),
                                        selectedProjectType,
                                        new InsertContractHandlerListsner());

                            }


                        }else {


                            if(selectedItemCode == Constant.ITEM_CODE_RESERVATION){

                                progressBar1.setVisibility(View.VISIBLE);
                                // For transport the transportation code, city and station take the
                                // slots housing uses for building, room and model, and an empty
                                // string fills the bed-count slot.
                                ApiHandler.getInstance().insertReservation(
                                        ""+userPref.retrieveAppLang(),

                                        ""+userPref.retrieveAliveUserData().getPrimaryLanguage(),

                                        loginEntity.getStudentId(),
                                        selectedSemesterBean.getSemester(),
                                        selectedPeriodBean.getPeridCode(),
                                        selectedModelEntity.getTransportationCode(),
                                        selectedBuildingsEntity.getCityNo(),
                                        selectedBuildingRoomEntity.getStationCode(),
                                        "",
                                        selectedPeriodBean.getStartDate(),
                                        selectedPeriodBean.getEndDate(),
                                        selectedPeriodBean.getNoOfDays(),
                                        selectedSemesterBean.getStudentCurrCode(),
                                        reservationPriceStr,
                                        remainingAmountStr,
                                        "-2",
                                        "Andriod",
                                        "Andriod",
                                        ""+ EditTextNumberOfRoomBeds.getText().toString(),
                                        selectedProjectType,
                                        new InsertResarvationHandlerListsner());


                            }else if(selectedItemCode == Constant.ITEM_CODE_CONTRACTING){

                                // The progress bar is shown before each call and hidden only in
                                // the listener callbacks.
                                progressBar1.setVisibility(View.VISIBLE);
                                ApiHandler.getInstance().insertContract(
                                        ""+userPref.retrieveAppLang(),

                                        ""+userPref.retrieveAliveUserData().getPrimaryLanguage(),


                                        loginEntity.getStudentId(),
                                        selectedSemesterBean.getSemester(),
                                        selectedPeriodBean.getPeridCode(),
                                        selectedModelEntity.getTransportationCode(),
                                        selectedBuildingsEntity.getCityNo(),
                                        selectedBuildingRoomEntity.getStationCode(),
                                        "",
                                        selectedPeriodBean.getStartDate(),
                                        selectedPeriodBean.getEndDate(),
                                        selectedPeriodBean.getNoOfDays(),
                                        selectedSemesterBean.getStudentCurrCode(),
                                        roomPriceStr,
                                        "-2",
                                        "Android",
                                        "Android",
                                        ""+ EditTextNumberOfRoomBeds.getText().toString(),
                                        selectedProjectType,
                                        new InsertContractHandlerListsner());

                            }


                        }


                        break;

                    // Dismissing does nothing; the entered count and totals stay on screen.
                    case DialogInterface.BUTTON_NEGATIVE:

                        break;
                }
            }
        };


        AlertDialog.Builder builder = new AlertDialog.Builder(RoomDetailsActivity.this);
        builder.setMessage(getResources().getString(R.string.msg_are_you_sure_to_complete_this_operation))
                .setPositiveButton(getResources().getString(R.string.yes), dialogClickListener)
                .setNegativeButton(getResources().getString(R.string.no), dialogClickListener)
                .show();

    }




    /**
     * The dialog cannot be cancelled, so the reply is always acknowledged with OK.
     */
    private void showAlertDialog(final InsertResponseEntity response) {

        AlertDialog.Builder builder = new AlertDialog.Builder(RoomDetailsActivity.this);
        builder.setMessage(response.getShowMessage()).setCancelable(false)
                .setPositiveButton(getResources().getString(R.string.ok), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        // Only the exact pair isSuccess "0" with failureType "3" just repeats the
                        // message as a toast. Every other reply, success included, goes to
                        // FailerTypeHandler.
                        if(response.getIsSuccess().equals("0") && response.getFailureType().equals("3")){
                            showToast(response.getShowMessage());
                        }else {
                            new FailerTypeHandler(response, RoomDetailsActivity.this);
                        }
                    }
                });

        AlertDialog alert = builder.create();
        alert.show();
    }






    /**
     * Both insert listeners behave the same: hide the progress bar, then show the server reply in
     * a dialog or the exception message in a toast.
     */
    private class InsertResarvationHandlerListsner implements ApiHandlerListener<InsertResponseEntity> {
        @Override
        public void onSuccess(InsertResponseEntity response) {
            progressBar1.setVisibility(View.GONE);
            showAlertDialog(response);
        }

        @Override
        public void onFail(Exception ex) {
            progressBar1.setVisibility(View.GONE);
            showToast(ex.getMessage());
        }
    }


    /**
     * Kept separate from the reservation listener, though its two callbacks do the same work.
     */
    private class InsertContractHandlerListsner implements ApiHandlerListener<InsertResponseEntity> {
        @Override
        public void onSuccess(InsertResponseEntity response) {
            progressBar1.setVisibility(View.GONE);
            showAlertDialog(response);
        }

        @Override
        public void onFail(Exception ex) {
            progressBar1.setVisibility(View.GONE);
            showToast(ex.getMessage());
        }
    }




    /**
     * Puts one 100dp thumbnail per image into dynamicLinearLayout and loads the image flagged as
     * main into the large view. Thumbnails and the large view share the Volley image loader from
     * CustomVolleyRequestQueue.
     */
    private class RoomImagesHandlerListener implements ApiHandlerListener<List<RoomImagesEntity>>{
        @Override
        public void onSuccess(List<RoomImagesEntity> response) {
            progressBar1.setVisibility(View.GONE);
            LinearLayout.LayoutParams params = new
                    LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);

            params.setMargins(Util.dpToPx(RoomDetailsActivity.this, 20),
                    Util.dpToPx(RoomDetailsActivity.this, 20),
                    Util.dpToPx(RoomDetailsActivity.this, 20),
                    Util.dpToPx(RoomDetailsActivity.this, 20));


            LinearLayout layout = (LinearLayout) findViewById(R.id.dynamicLinearLayout);
            final ImageLoader mImageLoader = CustomVolleyRequestQueue.getInstance(RoomDetailsActivity.this).getImageLoader();


            // Empty list: the large view gets the logo and no thumbnails are added.
            if(response.size()>0){

                for (final RoomImagesEntity entity : response) {
                    final NetworkImageView myImage = new NetworkImageView(RoomDetailsActivity.this);
                    myImage.setLayoutParams(new LinearLayout.LayoutParams(Util.dpToPx(RoomDetailsActivity.this, 100),
                            Util.dpToPx(RoomDetailsActivity.this, 100)));

                    // Each image URL is the resource base path from ApiPaths followed by the image
                    // name from the entity.
                    String url = ApiPaths.BASE_IMG_URL_RESOURCES + entity.getImageName();

                    ImageViewRoomImage.setScaleType(ImageView.ScaleType.FIT_XY);
                    myImage.setScaleType(ImageView.ScaleType.FIT_XY);

                    // Only an exact "1" counts as main. If several images carry it, the last one
                    // in the list ends up in the large view; if none does, the large view loads
                    // nothing until a thumbnail is clicked.
                    if(entity.getIsMain().equals("1")){
                        ImageViewRoomImage.setImageUrl(url, mImageLoader);
                        myImage.setImageUrl(url, mImageLoader);
                    }else {
                        myImage.setImageUrl(url, mImageLoader);
                    }

                    layout.addView(myImage);

                    // The click handler rebuilds the URL from the captured entity, so each
                    // thumbnail always shows its own image in the large view.
                    myImage.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                            String url = ApiPaths.BASE_IMG_URL_RESOURCES + entity.getImageName();

                            ImageViewRoomImage.setImageUrl(url, mImageLoader);


                        }
                    });


                }



            }else{
                ImageViewRoomImage.setScaleType(ImageView.ScaleType.FIT_XY);
                // as the default image too, since NetworkImageView's next layout replaces the image
                ImageViewRoomImage.setDefaultImageResId(R.drawable.su_logo);
                ImageViewRoomImage.setImageResource(R.drawable.su_logo);
            }


        }

        /**
         * When images fail, the large view is left as the layout has it and only the error message
         * is shown.
         */
        @Override
        public void onFail(Exception ex) {
            progressBar1.setVisibility(View.GONE);
            showToast(ex.getMessage());
        }
    }


}
