/*
 * Lets a user pick a semester, then a booking period within it, and for daily periods a start date
 * and day count, before asking the server whether the booking may proceed. Control runs as a chain
 * of callbacks. The semester button fetches semesters into GetSemestersHandlerListener, which
 * selects one and fetches its periods into GetPeriodTypeHandlerListener. The period button then
 * shows those periods and calls determainPeriodOfType to set up the daily inputs. The Next button
 * submits to CheckSubmitValidation, which opens BuildingsActivity on success. The chosen semester
 * and period beans are also stored in the shared ValuesSinglton for use beyond this screen.
 */
package com.ats.android.booking.activity;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.ats.android.booking.R;
import com.ats.android.booking.common.session.UserSession;
import com.ats.android.booking.entity.CheckSubmitValidationEntity;
import com.ats.android.booking.entity.LoginEntity;
import com.ats.android.booking.entity.TransactionsEntity;
import com.ats.android.booking.entity.period.PeriodBean;
import com.ats.android.booking.entity.semester.SemesterBean;
import com.ats.android.booking.util.Util;
import com.ats.android.booking.util.network.ApiHandler;
import com.ats.android.booking.util.network.ValuesSinglton;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * The screen's content is inflated into the Fragment_Container frame supplied by
 * BaseFragmentActivity, and progressBar1 is shown before each network call and hidden in every
 * callback.
 */
public class PeriodActivity extends BaseFragmentActivity {

    private FrameLayout frameLayout;
    private ProgressBar progressBar1;

    private LoginEntity loginEntity;
    /**
     * Item code read from ValuesSinglton and sent as a string with every semester, period and
     * validation request.
     */
    private int itemCode;
    private boolean isUpdateOperation;
    private UserSession userPref;

    private Button buttonChooseSemester;
    private Button buttonChoosePeriod;
    private Button buttonNext;

    /**
     * Replaced wholesale by each successful period fetch and emptied whenever the semester button
     * is pressed, so its size decides whether the period button shows a dialog, auto-selects, or
     * does nothing.
     */
    private List<PeriodBean> listOfPeriods = new ArrayList<>();
    private List<SemesterBean> listOfSemesters = new ArrayList<>();
    /**
     * Type string of the chosen period, taken from periodValArr; null means no period is chosen
     * yet, which blocks the Next button.
     */
    private String selectedPeriodType;
    /**
     * Semester value of the chosen semester; it stays null until a semester fetch succeeds, and
     * the period button refuses to act while it is null.
     */
    private String selectedSemester;
    /**
     * Holds the clone of the chosen list entry, so that the date and day-count setters used on
     * Next change the clone rather than the element in listOfPeriods.
     */
    private PeriodBean selectedPeriodBean = new PeriodBean();
    private SemesterBean selectedSemesterBean = new SemesterBean();

    /**
     * Parallel to listOfSemesters: index i of semesterDescArr is the label shown in the dialog and
     * index i of semesterValArr is that entry's semester value.
     */
    private String[] semesterValArr;
    private String[] semesterDescArr;

    /**
     * Parallel to listOfPeriods, filled in GetPeriodTypeHandlerListener; periodValArr holds each
     * period's type string, not its code.
     */
    private String[] periodValArr;
    private String[] periodDescArr;

    private TransactionsEntity selectedTransactionsEntity = new TransactionsEntity();

    //Daily Section
    private LinearLayout LinearLayoutDaily;
    /**
     * One pattern, dd-MM-yyyy, is used both to parse the server's period dates and to format dates
     * picked by the user, so the server strings must use this layout for parsing to succeed.
     */
    private SimpleDateFormat dateFormatter;
    private EditText editTextFromDate;
    private EditText editTextToDate;
    private EditText editNumberOfDays;
    private String startDateDaily;
    private String endDateDaily;

    /**
     * The last date chosen in the from-date picker, formatted with dateFormatter; the day-count
     * watcher computes the to-date from it.
     */
    private String sourceDate;
    private String numberOfDays;
    /**
     * Kept as a field so determainPeriodOfType can detach the previous watcher before attaching a
     * new one.
     */
    private TextWatcher daysWatcher;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Supplies the app language and the user's primary language sent with the semester
        // request.
        userPref = new UserSession(this);

        frameLayout = (FrameLayout) findViewById(R.id.Fragment_Container);
        progressBar1 = (ProgressBar) findViewById(R.id.progressBar1);

        // The layout must be added to the frame before the findViewById calls below, or they would
        // return null for the period screen's views.
        frameLayout.addView(LayoutInflater.from(this).inflate(R.layout.period_layout, null));

        buttonChooseSemester = (Button) findViewById(R.id.buttonChooseSemester);
        buttonChoosePeriod = (Button) findViewById(R.id.buttonChoosePeriod);
        buttonNext = (Button) findViewById(R.id.buttonNext);

        //Daily Section
        LinearLayoutDaily = (LinearLayout) findViewById(R.id.LinearLayoutDaily);
        editTextFromDate = (EditText) findViewById(R.id.editTextFromDate);
        editNumberOfDays = (EditText) findViewById(R.id.editNumberOfDays);
        editTextToDate = (EditText) findViewById(R.id.editTextToDate);

        // Locale.US fixes the formatter's locale independently of the device locale.
        dateFormatter = new SimpleDateFormat("dd-MM-yyyy", Locale.US);

        loginEntity = ValuesSinglton.getInstance().getLoginEntity();
        itemCode = ValuesSinglton.getInstance().getItemCode();
        selectedTransactionsEntity = ValuesSinglton.getInstance().getSelectedTransaction();

        isUpdateOperation = ValuesSinglton.getInstance().isUpdateOperation();

        // Puts empty beans into the shared singleton, so it holds no semester or period from an
        // earlier visit until the user chooses again here.
        refreshValues();



        setHeadertitle(getResources().getString(R.string.choose_list));

        buttonChooseSemester.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new semester makes any chosen period meaningless, so the daily section is
                // hidden and its fields, the period label, selectedPeriodType and listOfPeriods
                // are cleared before the new fetch.
                LinearLayoutDaily.setVisibility(View.GONE);
                buttonChoosePeriod.setText(getResources().getString(R.string.choose_period));
                editTextFromDate.setText("");
                editNumberOfDays.setText("");
                editTextToDate.setText("");
                selectedPeriodType = null;
                listOfPeriods = new ArrayList<>();
                progressBar1.setVisibility(View.VISIBLE);
                ApiHandler.getInstance().getAvalabileSemesters(
                        userPref.retrieveAppLang() + "",
                        userPref.retrieveAliveUserData().getPrimaryLanguage() + "",
                        loginEntity.getStudentId(),
                        loginEntity.getJoinSemester(),
                        itemCode + "",
                        ValuesSinglton.getInstance().getModuleType(),
                        new GetSemestersHandlerListener());
            }
        });

        buttonChoosePeriod.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (selectedSemester != null) {

                    // With several periods the user chooses from a dialog; with exactly one it is
                    // selected without asking; with none, the button does nothing.
                    if (listOfPeriods.size() > 1) {

                        // Clears earlier daily inputs before a new choice, because they were
                        // computed against the previous period's bounds.
                        editTextFromDate.setText("");
                        editNumberOfDays.setText("");
                        editTextToDate.setText("");

                        AlertDialog.Builder builder = new AlertDialog.Builder(PeriodActivity.this);
                        builder.setTitle(getResources().getString(R.string.choose_period));
                        builder.setItems(periodDescArr, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int item) {
                                buttonChoosePeriod.setText(periodDescArr[item]);
                                selectedPeriodType = periodValArr[item];

                                // The period's original start and end are copied into the separate
                                // period-start and period-end fields. For daily periods, Next
                                // later overwrites startDate and endDate with the user's range,
                                // and both ranges are sent to the server.
                                selectedPeriodBean = listOfPeriods.get(item).clone();
                                selectedPeriodBean.setPeriodStartDate(selectedPeriodBean.getStartDate());
                                selectedPeriodBean.setPeriodEndDate(selectedPeriodBean.getEndDate());
                                determainPeriodOfType();


                            }
                        });
                        AlertDialog alert = builder.create();
                        alert.show();
                    } else if (listOfPeriods.size() == 1) {

                        buttonChoosePeriod.setText(periodDescArr[0]);
                        selectedPeriodBean = listOfPeriods.get(0).clone();
                        selectedPeriodBean.setPeriodStartDate(selectedPeriodBean.getStartDate());
                        selectedPeriodBean.setPeriodEndDate(selectedPeriodBean.getEndDate());
                        ValuesSinglton.getInstance().setSelectedPeriodBean(selectedPeriodBean);
                        selectedPeriodType = periodValArr[0];
                        determainPeriodOfType();
                    }
                } else {
                    showToast(getResources().getString(R.string.msg_you_should_select_semester_first));
                }
            }
        });

        buttonNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Next requires both a semester and a period. The submitted data depends on the
                // period type: for type "1" the period's own range is sent, and for type "2" the
                // user's range is sent as well.
                if (selectedSemester != null && selectedPeriodType != null) {
                    if (selectedPeriodBean.getPeriodType().equals("1")) {
                        ValuesSinglton.getInstance().setSelectedPeriodBean(selectedPeriodBean);
                        progressBar1.setVisibility(View.VISIBLE);
                        // For type "1" the same start and end are passed twice, once as the period
                        // bounds and once as the requested range, together with the period's
                        // stored day count.
                        ApiHandler.getInstance().checkSubmitValidations(
                                userPref.retrieveAppLang() + "",
                                loginEntity.getPrimaryLang(),
                                loginEntity.getStudentId(),
                                selectedSemesterBean.getSemester(),
                                itemCode + "",
                                selectedPeriodBean.getPeridCode(),
                                selectedPeriodBean.getPeriodType(),
                                selectedPeriodBean.getStartDate(),
                                selectedPeriodBean.getEndDate(),
                                selectedPeriodBean.getStartDate(),
                                selectedPeriodBean.getEndDate(),
                                selectedPeriodBean.getNoOfDays() + "",
                                selectedSemesterBean.getStudentCurrCode(),
                                loginEntity.getGender(),
                                selectedTransactionsEntity.getTransNo(),
                                ValuesSinglton.getInstance().getModuleType(),

                                new CheckSubmitValidation());
                    } else if (selectedPeriodBean.getPeriodType().equals("2")) {


                        // All three daily fields must hold non-blank text; otherwise a
                        // fill-all-fields toast is shown and nothing is sent.
                        if (!editTextFromDate.getText().toString().trim().equals("") &&
                                !editTextToDate.getText().toString().trim().equals("") &&
                                !editNumberOfDays.getText().toString().trim().equals(""))
                        {
                            // The user's range and day count overwrite startDate, endDate and
                            // noOfDays on the clone before it is shared. The period's own bounds
                            // remain in periodStartDate and periodEndDate for the request below.
                            selectedPeriodBean.setStartDate(editTextFromDate.getText().toString());
                            selectedPeriodBean.setEndDate(editTextToDate.getText().toString());
                            selectedPeriodBean.setNoOfDays(editNumberOfDays.getText().toString());
                            ValuesSinglton.getInstance().setSelectedPeriodBean(selectedPeriodBean);

                            progressBar1.setVisibility(View.VISIBLE);
                            ApiHandler.getInstance().checkSubmitValidations(
                                    userPref.retrieveAppLang() + "",
                                    loginEntity.getPrimaryLang(),
                                    loginEntity.getStudentId(),
                                    selectedSemesterBean.getSemester(),
                                    itemCode + "",
                                    selectedPeriodBean.getPeridCode(),
                                    selectedPeriodBean.getPeriodType(),
                                    selectedPeriodBean.getPeriodStartDate(),
                                    selectedPeriodBean.getPeriodEndDate(),
                                    selectedPeriodBean.getStartDate(),
                                    selectedPeriodBean.getEndDate(),
                                    selectedPeriodBean.getNoOfDays(),
                                    selectedSemesterBean.getStudentCurrCode(),
                                    loginEntity.getGender(),
                                    selectedTransactionsEntity.getTransNo(),
                                    ValuesSinglton.getInstance().getModuleType(),
                                    new CheckSubmitValidation());
                        } else {

                            showToast(getResources().getString(R.string.msg_fill_all_fields));
                        }
                    }
                } else {
                    showToast(getResources().getString(R.string.msg_you_should_select_semester_and_period));
                }

            }
        });
    }


    /**
     * Called once from onCreate, before any listener can run.
     */
    private void refreshValues() {
        ValuesSinglton.getInstance().setSelectedPeriodBean(new PeriodBean());
        ValuesSinglton.getInstance().setSelectedSemesterBean(new SemesterBean());
    }


    /**
     * Shows the daily section only when the chosen type is "2", and hides it for any other type.
     * For daily periods it limits the from-date picker to the period's range and installs a
     * watcher that turns a day count into a to-date. Any exception, such as an unparsable server
     * date, is caught and printed, leaving the section as it was set before the failure.
     */
    private void determainPeriodOfType() {
        try {
            if (selectedPeriodType.trim().equals("2")) {
                LinearLayoutDaily.setVisibility(View.VISIBLE);

                // TYPE_NULL suppresses typing into the date fields, so they change only through
                // the picker or the watcher.
                editTextFromDate.setInputType(InputType.TYPE_NULL);
                editTextToDate.setInputType(InputType.TYPE_NULL);

                Date correctEndDate = dateFormatter.parse(selectedPeriodBean.getEndDate());
                Date correctStartDate = dateFormatter.parse(selectedPeriodBean.getStartDate());

                // The start date is split into day, month and year strings to open the picker on
                // the period's first day. The month is reduced by one because DatePicker months
                // count from zero, so "03" opens on index 2, which is March.
                String day = (String) android.text.format.DateFormat.format("dd", correctStartDate);
                String month = (String) android.text.format.DateFormat.format("MM", correctStartDate);
                String year = (String) android.text.format.DateFormat.format("yyyy", correctStartDate);

                final DatePickerDialog fromDatePickerDialog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
                    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                        Calendar newDate = Calendar.getInstance();
                        // Calendar.getInstance uses the current time of day; only the date part is
                        // kept, because dateFormatter prints just day, month and year.
                        newDate.set(year, monthOfYear, dayOfMonth);

                        sourceDate = dateFormatter.format(newDate.getTime());

                        editTextFromDate.setText(sourceDate);
                    }
                }, Integer.parseInt(year), Integer.parseInt(month) - 1, Integer.parseInt(day));

                // The min and max limits keep any picked from-date inside the period's start and
                // end.
                fromDatePickerDialog.getDatePicker().setMinDate(correctStartDate.getTime());
                fromDatePickerDialog.getDatePicker().setMaxDate(correctEndDate.getTime());

                editTextFromDate.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(editTextFromDate.getWindowToken(), 0);

                        fromDatePickerDialog.show();

                        // Choosing a new from-date clears the day count and to-date, because the
                        // to-date was derived from the previous from-date.
                        editNumberOfDays.setText("");
                        editTextToDate.setText("");
                    }
                });


                // One watcher at a time: an earlier period's watcher would check against its end date.
                editNumberOfDays.removeTextChangedListener(daysWatcher);
                // Each new watcher captures this call's correctEndDate, so the day count is
                // checked against the period that is currently chosen.
                daysWatcher = new TextWatcher() {

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                    }

                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        try {

                            // Empty text clears the to-date. That branch also runs when the code
                            // below blanks editNumberOfDays after a rejected value, so both fields
                            // end up empty.
                            if (s.length() > 0) {


                                numberOfDays = editNumberOfDays.getText().toString();

                                // Text that is not an integer makes parseInt throw. The catch
                                // below prints the error and leaves the to-date unchanged.
                                if (Integer.parseInt(numberOfDays) > 0) {
                                    // One is subtracted because the from-date counts as the first
                                    // day. A count of 1 asks Util.addDays for zero days, and a
                                    // count of 3 asks for two days after sourceDate.
                                    String destination = Util.addDays(sourceDate, Integer.parseInt(numberOfDays) - 1);

                                    Date endDate = dateFormatter.parse(destination);

                                    // An end date beyond the period's end is rejected, and both
                                    // derived fields are cleared, instead of showing a to-date
                                    // outside the period.
                                    if (endDate.after(correctEndDate)) {
                                        showToast(getResources().getString(R.string.msg_should_start_and_end_date_in_period));
                                        editTextToDate.setText("");
                                        editNumberOfDays.setText("");
                                    } else {
                                        // The computed to-date is passed through
                                        // Util.arabicToDecimal before being displayed, and the
                                        // accepted from-date and to-date texts are kept in the
                                        // daily fields.
                                        editTextToDate.setText(Util.arabicToDecimal(destination));

                                        startDateDaily = editTextFromDate.getText().toString();
                                        endDateDaily = editTextToDate.getText().toString();


                                    }
                                } else {
                                    // Zero or a negative count shows a toast and clears both
                                    // fields, which re-enters this watcher through its empty-text
                                    // branch.
                                    showToast(getResources().getString(R.string.msg_number_of_days_shuldbe_larger_than_zero));
                                    editTextToDate.setText("");
                                    editNumberOfDays.setText("");
                                }
                            } else {
                                editTextToDate.setText("");
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                };
                editNumberOfDays.addTextChangedListener(daysWatcher);

            } else {
                LinearLayoutDaily.setVisibility(View.GONE);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }


    /**
     * Handles the semester list. An empty list shows a no-semesters toast, one semester is
     * selected directly, and several are offered in a dialog. Each path that selects a semester
     * stores it in ValuesSinglton and immediately requests that semester's periods.
     */
    private class GetSemestersHandlerListener implements com.ats.android.booking.util.network.ApiHandlerListener<List<SemesterBean>> {

        @Override
        public void onSuccess(List<SemesterBean> response) {
            progressBar1.setVisibility(View.GONE);
            listOfSemesters = response;
            // The two arrays are rebuilt only when semesters exist; on an empty response they keep
            // their earlier contents.
            if (listOfSemesters.size() > 0) {

                semesterDescArr = new String[listOfSemesters.size()];
                semesterValArr = new String[listOfSemesters.size()];

                for (int i = 0; i < listOfSemesters.size(); i++) {
                    semesterDescArr[i] = listOfSemesters.get(i).getSemesterDesc();
                    semesterValArr[i] = listOfSemesters.get(i).getSemester();
                }

                if (listOfSemesters.size() > 1) {

                    AlertDialog.Builder builder = new AlertDialog.Builder(PeriodActivity.this);
                    builder.setTitle(getResources().getString(R.string.choose_semester));
                    builder.setItems(semesterDescArr, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int item) {
                            buttonChooseSemester.setText(semesterDescArr[item]);
                            selectedSemesterBean = listOfSemesters.get(item);
                            ValuesSinglton.getInstance().setSelectedSemesterBean(selectedSemesterBean);
                            selectedSemester = semesterValArr[item];

                            progressBar1.setVisibility(View.VISIBLE);
                            ApiHandler.getInstance().getAvalabilePeriods(
                                    userPref.retrieveAppLang() + "",
                                    loginEntity.getPrimaryLang(),
                                    selectedSemester,
                                    itemCode + "",
                                    ValuesSinglton.getInstance().getModuleType(),
                                    new GetPeriodTypeHandlerListener());


                        }
                    });
                    AlertDialog alert = builder.create();
                    alert.show();
                } else {
                    // With a single semester no dialog is shown. Index 0 is used directly, and the
                    // period request is chained at once.
                    buttonChooseSemester.setText(semesterDescArr[0]);
                    selectedSemesterBean = listOfSemesters.get(0);
                    ValuesSinglton.getInstance().setSelectedSemesterBean(selectedSemesterBean);
                    selectedSemester = semesterValArr[0];

                    progressBar1.setVisibility(View.VISIBLE);
                    ApiHandler.getInstance().getAvalabilePeriods(
                            userPref.retrieveAppLang() + "",
                            loginEntity.getPrimaryLang(),
                            selectedSemester,
                            itemCode + "",
                            ValuesSinglton.getInstance().getModuleType(),
                            new GetPeriodTypeHandlerListener());
                }

            } else {
                showToast(getResources().getString(R.string.msg_there_is_no_semesters));
            }
        }

        @Override
        public void onFail(Exception ex) {
            showToast(ex.getMessage());
            progressBar1.setVisibility(View.GONE);
        }
    }

    /**
     * Fills listOfPeriods and the label and value arrays for the period button; it does not select
     * a period itself. On an empty response listOfPeriods stays empty, as cleared by the semester
     * button, so the period button then does nothing.
     */
    private class GetPeriodTypeHandlerListener implements com.ats.android.booking.util.network.ApiHandlerListener<List<PeriodBean>> {

        @Override
        public void onSuccess(List<PeriodBean> response) {

            if (response.size() > 0) {
                progressBar1.setVisibility(View.GONE);

                listOfPeriods = response;

                periodDescArr = new String[response.size()];
                periodValArr = new String[response.size()];

                for (int i = 0; i < response.size(); i++) {

                    PeriodBean pb = response.get(i);

                    // Type "1" periods are labelled with the full string resource, and every other
                    // type with the daily one. For example, a type "2" entry reads "start - end
                    // (daily text) ".
                    if (pb.getPeriodType().equals("1")) {
                        periodDescArr[i] = response.get(i).getStartDate() + " - " + response.get(i).getEndDate() + " (" + getResources().getString(R.string.full) + ") ";
                        periodValArr[i] = response.get(i).getPeriodType();
                    } else {
                        periodDescArr[i] = response.get(i).getStartDate() + " - " + response.get(i).getEndDate() + " (" + getResources().getString(R.string.daily) + ") ";
                        periodValArr[i] = response.get(i).getPeriodType();
                    }
                }

            } else {
                progressBar1.setVisibility(View.GONE);
                showToast(getResources().getString(R.string.msg_there_is_no_periods));
            }
        }

        @Override
        public void onFail(Exception ex) {
            showToast(ex.getMessage());
            progressBar1.setVisibility(View.GONE);
        }
    }

    /**
     * Receives the server's decision on the submitted semester, period and dates. Proceed value
     * "1" opens BuildingsActivity; any other value shows the server's error message. The progress
     * bar is hidden first in every case.
     */
    private class CheckSubmitValidation implements com.ats.android.booking.util.network.ApiHandlerListener<CheckSubmitValidationEntity> {

        @Override
        public void onSuccess(CheckSubmitValidationEntity response) {

            progressBar1.setVisibility(View.GONE);

            // The proceed flag is trimmed before comparison, so surrounding whitespace from the
            // server still counts as "1".
            if (response.getIsProceed().trim().equals("1")) {
                Intent intent = new Intent(PeriodActivity.this, BuildingsActivity.class);
                startActivity(intent);
            } else {
                showToast(response.getErrorMsg());
            }

        }

        @Override
        public void onFail(Exception ex) {
            // Network or parsing failures show the exception's message, and the user stays on this
            // screen with their selections intact.
            showToast(ex.getMessage());
            progressBar1.setVisibility(View.GONE);
        }
    }

}
