/*
 * Signs the user in and manages the remembered credentials and app language kept in UserSession.
 * onCreate settles the language first, using the stored choice or the primary language when none
 * is stored, applies it through ApplicationRoot and then builds the view. The login button checks
 * the fields, optionally saves the credentials and calls ApiHandler; an allowed login is stored in
 * ValuesSinglton before MainActivity opens. The remember checkbox writes or removes the saved
 * credentials as soon as it changes.
 */
package com.ats.android.booking.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ProgressBar;

import com.ats.android.booking.ApplicationRoot;
import com.ats.android.booking.R;
import com.ats.android.booking.common.session.UserData;
import com.ats.android.booking.common.session.UserSession;
import com.ats.android.booking.entity.LoginEntity;
import com.ats.android.booking.util.Constant;
import com.ats.android.booking.util.Util;
import com.ats.android.booking.util.network.ApiHandler;
import com.ats.android.booking.util.network.ApiHandlerListener;
import com.ats.android.booking.util.network.ValuesSinglton;

public class LoginActivity extends BaseActivity {

    private Button buttonLogin;
    private EditText editTextUserName;
    private EditText editTextPassword;
    private CheckBox checkBoxRemember;
    private String username;
    private String password;
    private String rememberMe;
    private UserSession userSession;
    private ProgressBar progressBar1;

    /**
     * Left empty; setup happens in initializeView, which onCreate calls after the language has
     * been applied.
     */
    @Override
    public void initComponents() {

    }

    /**
     * Must run after the locale change, so the layout inflates with strings in the chosen
     * language.
     */
    public void initializeView() {
        setContentView(R.layout.activity_login);
        userSession = new UserSession(this);

        buttonLogin = (Button) findViewById(R.id.buttonLogin);
        progressBar1 = (ProgressBar) findViewById(R.id.progressBar1);
        editTextUserName = (EditText) findViewById(R.id.editTextUserName);
        editTextPassword = (EditText) findViewById(R.id.editTextPassword);
        checkBoxRemember = (CheckBox) findViewById(R.id.checkBoxRemember);

        UserData userData = userSession.retrieveAliveUserData();
        // Only an explicitly stored "false" unchecks the box; a null value counts as remembered,
        // so the saved username and password are filled in.
        if ((userData.getRememberMe() != null) && (userData.getRememberMe().equalsIgnoreCase("false"))) {
            checkBoxRemember.setChecked(false);
        } else {
            checkBoxRemember.setChecked(true);
            editTextUserName.setText(userData.getUsername());
            editTextPassword.setText(userData.getPassword());
        }

        buttonLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Both fields are trimmed, so input made only of spaces counts as empty and fails
                // validation.
                username = editTextUserName.getText().toString().trim();
                password = editTextPassword.getText().toString().trim();
                if (username.length() == 0) {
                    showToast(getResources().getString(R.string.msg_validate_username));
                } else if (password.length() == 0) {
                    showToast(getResources().getString(R.string.msg_validate_password));
                } else {
                    UserData userData = new UserSession(getContext()).retrieveAliveUserData();
                    rememberMe = (userData.getRememberMe().equals("false")) ? "0" : "1";

                    // Credentials are saved before the network call, so they are kept even if the
                    // login then fails.
                    if (checkBoxRemember.isChecked()) {
                        userSession.storeAliveUserDataRememberMe("true");
                        userSession.storeAliveUserDataUsername(username);
                        userSession.storeAliveUserDataPassword(password);
                    }

                    // doLogin hides the spinner again in every outcome.
                    progressBar1.setVisibility(View.VISIBLE);
                    doLogin(username, password);

                }
            }
        });
        // Attached after the initial setChecked, so restoring the box does not rewrite storage.
        // Unchecking stores "false" and removes the saved credentials. Checking saves whatever the
        // fields hold at that moment, which may be empty.
        checkBoxRemember.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                if (!isChecked) {
                    userSession.storeAliveUserDataRememberMe("false");
                    userSession.removeUserDataPassword();
                    userSession.removeUserDataUsername();
                } else {
                    userSession.storeAliveUserDataRememberMe("true");
                    userSession.storeAliveUserDataUsername(editTextUserName.getText().toString().trim());
                    userSession.storeAliveUserDataPassword(editTextPassword.getText().toString().trim());
                }
            }
        });
    }

    /**
     * Flips the stored code: 1 (Arabic) becomes 2 (English), and any other value becomes 1. The
     * screen is then restarted.
     */
    public void languageMethod(View v) {
        // 1 = Arabic, 2 = English
        if(userSession.retrieveAppLang() == 1){

            userSession.storeAliveUserDataLanguage(2);
            ((ApplicationRoot)getApplication()).changeApplicationLanguage("en");

        }else {
            userSession.storeAliveUserDataLanguage(1);
            ((ApplicationRoot)getApplication()).changeApplicationLanguage("ar");
        }

        restartActivity();



    }

    /**
     * Finishes this instance and relaunches it with the same intent, so the layout inflates again
     * under the new locale.
     */
    private void restartActivity(){
                Intent intent = getIntent();
                finish();
                startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        userSession = new UserSession(this);
        // Code 0 means no language has been chosen yet. The primary language code is stored and
        // used instead, with 1 meaning Arabic and anything else English.
        if(userSession.retrieveAliveUserData().getLanguage() == 0)
        {
            int primaryLang = userSession.retrieveAliveUserData().getPrimaryLanguage();
            userSession.storeAliveUserDataLanguage(primaryLang);
            if(primaryLang == 1){
                getApplicationRoot().changeApplicationLanguage("ar");
                setContentView(R.layout.activity_login);
                initializeView();

            }else{
                getApplicationRoot().changeApplicationLanguage("en");
                setContentView(R.layout.activity_login);
                initializeView();
            }

        }else if(userSession.retrieveAliveUserData().getLanguage() == 1 ){


            userSession.storeAliveUserDataLanguage(1);
            getApplicationRoot().changeApplicationLanguage("ar");
            setContentView(R.layout.activity_login);
            initializeView();

        }else
        {
            // Any stored code other than 0 or 1 is rewritten as 2 and treated as English.
            userSession.storeAliveUserDataLanguage(2);
            getApplicationRoot().changeApplicationLanguage("en");
            setContentView(R.layout.activity_login);
            initializeView();

        }


    }

    public void doLogin(String userName, String password) {
        // Checks connectivity before any request, and hides the spinner that the click had shown.
        if (!isConnectingToInternet()) {
            showToast(R.string.msg_validate_Connection);
            progressBar1.setVisibility(View.GONE);
        } else {
            // Username and password pass through Util.arabicToDecimal before being sent. The
            // second argument is a comma-joined string of the stored language code, the platform
            // constant and the app version name.
            ApiHandler.getInstance(LoginActivity.this).loginUser(
                    Util.arabicToDecimal(userName),
                    userSession.retrieveAppLang() + ","+ Constant.PLATFORM_ANDROID + ","+ getAppVersionName(),
                    Util.arabicToDecimal(password),

                    new ApiHandlerListener<LoginEntity>() {
                        @Override
                        public void onSuccess(LoginEntity response) {

                            // isAllowed is compared after trimming and ignoring case. A value of
                            // "1" stores the login entity in the shared state that later screens
                            // read. finish then keeps the login screen off the back stack.
                            if (response.getIsAllowed().trim().equalsIgnoreCase("1")) {
                                ValuesSinglton.getInstance().setLoginEntity(response);
                                progressBar1.setVisibility(View.GONE);
                                Intent intent = new Intent(LoginActivity.this, MainActivity.class);
                                startActivity(intent);
                                finish();
                            }
                           else if (response.getIsAllowed().trim().equalsIgnoreCase("-1")) {
                                // app version is outdated: send the user to the store page
                                showToast(response.getErrorMsg());
                                // A value of "-1" shows the server message and opens this
                                // package's store listing through a market URI, leaving the login
                                // screen open underneath.
                                final String appPackageName = getPackageName();
                                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
                                progressBar1.setVisibility(View.GONE);


                            }else{
                                // Any other value hides the spinner and shows the server's error
                                // message.
                                progressBar1.setVisibility(View.GONE);
                                showToast(response.getErrorMsg());
                            }

                        }

                        @Override
                        public void onFail(Exception ex) {
                            // A network failure hides the spinner and shows the exception message;
                            // the saved credentials are left as they are.
                            progressBar1.setVisibility(View.GONE);
                            showToast(ex.getMessage());

                        }
                    });
        }

    }


    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Returns the installed version name, or an empty string if the package lookup throws.
     */
    private String getAppVersionName(){
        String appVersionName = "";
        try {
            appVersionName = this.getPackageManager().getPackageInfo(this.getPackageName(), 0).versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return appVersionName;
    }
}
