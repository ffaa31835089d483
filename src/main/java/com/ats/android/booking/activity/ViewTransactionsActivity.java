/*
 * Shows the signed-in student's transactions in a swipeable list and lets the user confirm,
 * withdraw or update each one. onCreate inflates the screen into the shared container and installs
 * the swipe menus, then requests the transactions through ApiHandler using session and
 * ValuesSinglton state. GetTransactionListener puts the result into BuldingAdapter, whose row view
 * type picks the swipe buttons: reservation rows get confirm, withdrawal and update, and other
 * rows get update only. Confirm and withdrawal go through confirmDialog to ApiHandler and end in
 * ConfirmTransactionHandlerListener, which shows the server's message. Update stores the row in
 * ValuesSinglton and hands over to PeriodActivity.
 */
package com.ats.android.booking.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.ats.android.booking.R;
import com.ats.android.booking.common.session.UserSession;
import com.ats.android.booking.entity.InsertResponseEntity;
import com.ats.android.booking.entity.LoginEntity;
import com.ats.android.booking.entity.TransactionsEntity;
import com.ats.android.booking.entity.period.PeriodBean;
import com.ats.android.booking.util.Constant;
import com.ats.android.booking.util.Util;
import com.ats.android.booking.util.network.ApiHandler;
import com.ats.android.booking.util.network.ApiHandlerListener;
import com.ats.android.booking.util.network.ValuesSinglton;
import com.baoyz.swipemenulistview.SwipeMenu;
import com.baoyz.swipemenulistview.SwipeMenuCreator;
import com.baoyz.swipemenulistview.SwipeMenuItem;
import com.baoyz.swipemenulistview.SwipeMenuListView;

import java.util.List;

public class ViewTransactionsActivity extends BaseFragmentActivity {
    /**
     * Login data read from ValuesSinglton in onCreate; its primary language and student id are
     * sent with the transaction request, so it must be set before this screen opens.
     */
    private LoginEntity loginEntity;
    private PeriodBean selectedPeriodBean;
    private BuldingAdapter adapter;
    private SwipeMenuListView listView;
    /**
     * Module type read once in onCreate and passed to every ApiHandler call made here.
     */
    private int selectedProjectType;
    /**
     * Session store that supplies the app language for each request and, in confirmDialog, the
     * alive user data.
     */
    private UserSession userPref;
    private ProgressBar progressBar1;
    private FrameLayout frameLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        userPref = new UserSession(this);

        // The container and progress bar come from the base activity's layout; view_transactions
        // is added into the container so that its list view can be found below.
        frameLayout = (FrameLayout) findViewById(R.id.Fragment_Container);
        progressBar1 = (ProgressBar) findViewById(R.id.progressBar1);
        frameLayout.addView(LayoutInflater.from(this).inflate(R.layout.view_transactions, null));

        selectedProjectType = ValuesSinglton.getModuleType();
        // Both branches set the same title, so the module type does not change the header.
        if (selectedProjectType == Constant.MODEL_TYPE_HOUSING) {
            setHeadertitle(getResources().getString(R.string.transactions));
        } else {
            setHeadertitle(getResources().getString(R.string.transactions));
        }

        // This lookup must follow the inflate-and-add above, because the list lives inside the
        // added layout.
        listView = (SwipeMenuListView) findViewById(R.id.listView);

        // Sets the menu creator on listView, so it has to run after listView is assigned.
        initSwipeMenu();

        selectedPeriodBean = ValuesSinglton.getInstance().getSelectedPeriodBean();
        loginEntity = ValuesSinglton.getInstance().getLoginEntity();

        // The progress bar stays visible until one of GetTransactionListener's callbacks hides it.
        progressBar1.setVisibility(View.VISIBLE);

        // The app language is turned into a string by appending an empty string; the result
        // arrives in GetTransactionListener.
        ApiHandler.getInstance().getTransactions(userPref.retrieveAppLang() + "",
                loginEntity.getPrimaryLang(), loginEntity.getStudentId(),
                selectedProjectType, new GetTransactionListener());

        // menu.getViewType() is the adapter's getItemViewType for the row, and index is the
        // button's position in the order initSwipeMenu added it.
        listView.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(int position, SwipeMenu menu, int index) {
                final TransactionsEntity entity = (TransactionsEntity) listView.getItemAtPosition(position);

                switch (menu.getViewType()) {
                    // Type 0 comes from item code "1" in getItemViewType, so index 0, 1 and 2 here
                    // are confirm, withdrawal and update.
                    case 0:// reservation
                        switch (index) {
                            case 0:// confirm
                                // Each action is allowed only when its flag is exactly the string
                                // "1"; any other value shows the matching error message that came
                                // with the entity.
                                if (entity.getIsConfirmAllowed().equals("1")) {
                                    // The second argument selects the request in confirmDialog: 1
                                    // sends a confirmation and 2 sends a withdrawal.
                                    confirmDialog(entity, 1);
                                } else {
                                    showLongToast(entity.getConfirmErrorMsg());
                                }

                                break;
                            case 1:// withdrawal
                                if (entity.getIsWithdrawalAllowed().equals("1")) {
                                    confirmDialog(entity, 2);
                                } else {
                                    showLongToast(entity.getWithDrawalErrorMsg());
                                }
                                break;
                            case 2:// update
                                if (entity.getIsUpdateAllowed().equals("1")) {
                                    progressBar1.setVisibility(View.VISIBLE);
                                    // Item code, chosen transaction and update flag are left in
                                    // ValuesSinglton for the next screen; finish closes this
                                    // screen after PeriodActivity starts.
                                    ValuesSinglton.getInstance().setItemCode(Constant.ITEM_CODE_RESERVATION);
                                    ValuesSinglton.getInstance().setSelectedTransaction(entity);
                                    ValuesSinglton.getInstance().setUpdateOperation(true);

                                    Intent intent = new Intent(ViewTransactionsActivity.this, PeriodActivity.class);
                                    startActivity(intent);
                                    finish();
                                } else {
                                    showLongToast(entity.getUpdateErrorMsg());
                                }
                                break;
                        }
                        break;
                    // Type 1 rows have only the update button, so index 0 is update here.
                    case 1:// contracting
                        switch (index) {
                            case 0:// update
                                if (entity.getIsUpdateAllowed().equals("1")) {
                                    // Same hand-off as the reservation update but with the
                                    // contracting item code, and without showing the progress bar.
                                    ValuesSinglton.getInstance().setItemCode(Constant.ITEM_CODE_CONTRACTING);
                                    ValuesSinglton.getInstance().setSelectedTransaction(entity);
                                    ValuesSinglton.getInstance().setUpdateOperation(true);

                                    Intent intent = new Intent(ViewTransactionsActivity.this, PeriodActivity.class);
                                    startActivity(intent);
                                    finish();
                                } else {
                                    showLongToast(entity.getUpdateErrorMsg());
                                }
                                break;

                        }
                        break;

                }

                return false;
            }
        });
    }

    private void initSwipeMenu() {
        SwipeMenuCreator creator = new SwipeMenuCreator() {

            @Override
            public void create(SwipeMenu menu) {
                // The view type decides which buttons a row gets, and the order of addMenuItem
                // calls fixes the index the click listener reads.
                switch (menu.getViewType()) {
                    case 0:
                        SwipeMenuItem confirmlItem = new SwipeMenuItem(getApplicationContext());
                        confirmlItem.setBackground(new ColorDrawable(ViewTransactionsActivity.this.getResources().getColor(R.color.confirm_color)));
                        // Each button is 110 dp wide, converted to pixels for this activity's
                        // display by Util.dpToPx.
                        confirmlItem.setWidth(Util.dpToPx(ViewTransactionsActivity.this, 110));
                        confirmlItem.setTitle(getResources().getString(R.string.confirm));
                        confirmlItem.setTitleSize(18);
                        confirmlItem.setTitleColor(Color.WHITE);
                        menu.addMenuItem(confirmlItem);

                        SwipeMenuItem witheraw = new SwipeMenuItem(getApplicationContext());
                        witheraw.setBackground(new ColorDrawable(ViewTransactionsActivity.this.getResources().getColor(R.color.withdrawal_color)));
                        witheraw.setWidth(Util.dpToPx(ViewTransactionsActivity.this, 110));
                        witheraw.setTitle(getResources().getString(R.string.withdrawal));
                        witheraw.setTitleSize(18);
                        witheraw.setTitleColor(Color.WHITE);
                        menu.addMenuItem(witheraw);

                        SwipeMenuItem openItem = new SwipeMenuItem(getApplicationContext());
                        openItem.setBackground(new ColorDrawable(ViewTransactionsActivity.this.getResources().getColor(R.color.update_color)));
                        openItem.setWidth(Util.dpToPx(ViewTransactionsActivity.this, 110));
                        openItem.setTitle(getResources().getString(R.string.update));
                        openItem.setTitleSize(18);
                        openItem.setTitleColor(Color.WHITE);
                        menu.addMenuItem(openItem);

                        break;
                    case 1:
                        // Other view types get a single update button, which becomes index 0.
                        SwipeMenuItem openItem1 = new SwipeMenuItem(getApplicationContext());
                        openItem1.setBackground(new ColorDrawable(ViewTransactionsActivity.this.getResources().getColor(R.color.update_color)));
                        openItem1.setWidth(Util.dpToPx(ViewTransactionsActivity.this, 110));
                        openItem1.setTitle(getResources().getString(R.string.update));
                        openItem1.setTitleSize(18);
                        openItem1.setTitleColor(Color.WHITE);
                        menu.addMenuItem(openItem1);

                        break;

                }

            }
        };
        listView.setMenuCreator(creator);
    }

    /**
     * Adapter over the list returned by the transaction request; it owns no copy and reads the
     * list on each call.
     */
    class BuldingAdapter extends BaseAdapter {
        private Context mContext;
        private List<TransactionsEntity> mTransactionsList;

        public BuldingAdapter(Context context, List<TransactionsEntity> transactionsList) {
            this.mTransactionsList = transactionsList;
            this.mContext = context;

        }

        @Override
        public int getCount() {
            return mTransactionsList.size();
        }

        @Override
        public int getViewTypeCount() {
            // Two view types, matching the two menu layouts in initSwipeMenu.
            return 2;
        }

        @Override
        public int getItemViewType(int position) {
            int type = 0;
            // Only item code "1" gives type 0; for example item code "2" gives type 1, so that row
            // offers update only.
            if (mTransactionsList.get(position).getItemCode().equals("1")) {
                type = 0;
            } else {
                type = 1;
            }
            return type;
        }

        @Override
        public Object getItem(int position) {
            return mTransactionsList.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The row position doubles as its id, since the entities expose no id here.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            final ViewHolder holder;
            final TransactionsEntity data = mTransactionsList.get(position);
            // A fresh cell is inflated only when no recycled view is given; its views are looked
            // up once and cached in a ViewHolder stored as the tag.
            if (convertView == null) {
                convertView = LayoutInflater.from(mContext).inflate(
                        R.layout.cell_transactions, null);
                holder = new ViewHolder();

                holder.textViewPeriod = (TextView) convertView.findViewById(R.id.textViewPeriod);
                holder.textViewBuildingNo = (TextView) convertView.findViewById(R.id.textViewBuildingNo);
                holder.textViewServiceType = (TextView) convertView.findViewById(R.id.textViewServiceType);
                holder.textViewRoomNumber = (TextView) convertView.findViewById(R.id.textViewRoomNumber);
                holder.textViewSemesterDesc = (TextView) convertView.findViewById(R.id.textViewSemesterDesc);
                holder.lableBuildingNumber = (TextView) convertView.findViewById(R.id.lableBuildingNumber);
                holder.lableRoomNumber = (TextView) convertView.findViewById(R.id.lableRoomNumber);
                holder.lableModelDesc = (TextView) convertView.findViewById(R.id.lableModelDesc);
                holder.textViewModelDesc = (TextView) convertView.findViewById(R.id.textViewModelDesc);
                holder.textViewContractAmount = (TextView) convertView.findViewById(R.id.textViewContractAmount);

                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            // The service label compares the item code with the reservation constant turned into a
            // string.
            if (data.getItemCode().equals(Constant.ITEM_CODE_RESERVATION + "")) {
                holder.textViewServiceType.setText(getResources().getString(R.string.reservation));
            } else {
                holder.textViewServiceType.setText(getResources().getString(R.string.contracting));
            }

            holder.textViewSemesterDesc.setText(data.getSemesterDesc());
            // Period is shown as start and end date in parentheses, for example "( start - end )".
            holder.textViewPeriod.setText("( " + data.getTransStartDate() + " - " + data.getTransEndDate() + " )");

            // The amount text must parse as a float, or parseFloat throws; "150.5" becomes
            // "150.500" with three decimals, and that text is passed through Util.arabicToDecimal
            // before display.
            float contractamt = Float.parseFloat(data.getContractAMT());
            String formatContractAmnt = String.format("%.3f", contractamt);
            formatContractAmnt = Util.arabicToDecimal(formatContractAmnt);
            holder.textViewContractAmount.setText(formatContractAmnt);


            // Module type is read again at bind time; housing fills building, room and model,
            // while other modules reuse the same three views and labels for city, station and
            // transportation type.
            if (ValuesSinglton.getModuleType() == Constant.MODEL_TYPE_HOUSING) {
                holder.textViewBuildingNo.setText(data.getBuilingDesc());
                holder.textViewRoomNumber.setText(data.getRoomNo());
                holder.textViewModelDesc.setText(data.getModelDesc());

                holder.lableModelDesc.setText(getResources().getString(R.string.model_type));
                holder.lableBuildingNumber.setText(getResources().getString(R.string.building_desc));
                holder.lableRoomNumber.setText(getResources().getString(R.string.room_no));
            } else {
                holder.textViewBuildingNo.setText(data.getCityName());
                holder.textViewRoomNumber.setText(data.getStationDesc());
                holder.textViewModelDesc.setText(data.getTransportationDesc());
                holder.lableModelDesc.setText(getResources().getString(R.string.transportation_type));
                holder.lableBuildingNumber.setText(getResources().getString(R.string.city_desc));
                holder.lableRoomNumber.setText(getResources().getString(R.string.station_Desc));
            }

            return convertView;
        }

        class ViewHolder {
            TextView textViewPeriod, textViewServiceType, textViewBuildingNo, textViewRoomNumber,
                    textViewSemesterDesc, lableBuildingNumber, lableRoomNumber, lableModelDesc
                    , textViewModelDesc, textViewContractAmount;
        }
    }

    /**
     * Callback for the transaction list request started in onCreate.
     */
    private class GetTransactionListener implements ApiHandlerListener<List<TransactionsEntity>> {

        @Override
        public void onSuccess(List<TransactionsEntity> response) {
            progressBar1.setVisibility(View.GONE);
            // An empty list sets no adapter, so the list keeps whatever it showed before and only
            // a message appears.
            if (response.size() > 0) {
                showLongToast(getResources().getString(R.string.msg_you_can_swipe_the_row_from_right_to_left));
                // Every successful load builds a new adapter over the returned list.
                adapter = new BuldingAdapter(ViewTransactionsActivity.this, response);
                listView.setAdapter(adapter);

            } else {
                showToast(R.string.msg_there_is_no_transactions);
            }
        }

        @Override
        public void onFail(Exception ex) {
            progressBar1.setVisibility(View.GONE);
            // Failures show the exception message as a toast.
            showToast(ex.getMessage());
        }
    }


    /**
     * Shared by the confirm and withdrawal requests; both end in the same server message dialog.
     */
    private class ConfirmTransactionHandlerListener implements ApiHandlerListener<InsertResponseEntity> {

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
     * The dialog cannot be cancelled, so only its OK button closes it, and that button creates a
     * FailerTypeHandler with the response and this activity.
     */
    private void showAlertDialog(final InsertResponseEntity response) {
        // Code to show alert dialog
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(response.getShowMessage())
                .setCancelable(false)
                .setPositiveButton(getResources().getString(R.string.ok),
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog,
                                                int id) {
                                new FailerTypeHandler(response, ViewTransactionsActivity.this);
                            }
                        });

        AlertDialog alert = builder.create();
        alert.show();
    }

    /**
     * Asks the user before sending a confirm or withdrawal request for the entity's transaction
     * number.
     */
    private void confirmDialog(final TransactionsEntity entity, final int transType) {
        DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                switch (which) {
                    case DialogInterface.BUTTON_POSITIVE:
                        // transType 1 sends a confirmation and 2 a withdrawal; any other value
                        // sends nothing.
                        if (transType == 1) {
                            progressBar1.setVisibility(View.VISIBLE);
                            // The language here comes from the session's alive user data rather
                            // than from loginEntity; the remaining arguments are fixed values
                            // passed as they stand.
                            ApiHandler.getInstance().confirmTransaction(userPref.retrieveAppLang() + "", userPref.retrieveAliveUserData().getPrimaryLanguage() + "", entity.getTransNo(), "-2",
                                    "Android", "Android", selectedProjectType, new ConfirmTransactionHandlerListener());
                        } else if (transType == 2) {
                            progressBar1.setVisibility(View.VISIBLE);
                            ApiHandler.getInstance().winthdrawalTransaction(userPref.retrieveAppLang() + "", userPref.retrieveAliveUserData().getPrimaryLanguage() + "", entity.getTransNo(), "-2",
                                    "Android", "Android", selectedProjectType, new ConfirmTransactionHandlerListener());

                        }
                        break;
                    // Choosing no only closes the dialog; no request is sent.
                    case DialogInterface.BUTTON_NEGATIVE:
                        //No button clicked
                        break;
                }
            }
        };

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(getResources().getString(R.string.msg_are_you_sure_to_complete_this_operation)).setPositiveButton(getResources().getString(R.string.yes), dialogClickListener)
                .setNegativeButton(getResources().getString(R.string.no), dialogClickListener).show();
    }

    /**
     * A long toast alone is shorter than five seconds, so a countdown re-shows the same toast on
     * each tick and cancels it when time runs out.
     */
    public void showLongToast(String message) {
        // 5000 ms with 1000 ms ticks calls show about once a second for five seconds, then
        // onFinish cancels the toast.
        int toastDurationInMilliSeconds = 5000;
        final Toast mToastToShow;
        mToastToShow = Toast.makeText(this, message, Toast.LENGTH_LONG);
        // Set the countdown to display the toast
        CountDownTimer toastCountDown;
        toastCountDown = new CountDownTimer(toastDurationInMilliSeconds, 1000 /*Tick duration*/) {
            public void onTick(long millisUntilFinished) {
                mToastToShow.show();
            }

            public void onFinish() {
                mToastToShow.cancel();
            }
        };
        // Show the toast and starts the countdown
        mToastToShow.show();
        toastCountDown.start();
    }

}
