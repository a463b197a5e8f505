/*
 * Signs a user in against a remote login service and, on success, makes sure the device's client
 * resources are current before opening MainActivity. A click on the login button or the keyboard's
 * Done action reads the two text fields, stores the password in the default preferences and calls
 * callLogin, which posts the user data through CommonFunctions.invokeService. The reply reaches
 * getResponseResult, which branches on IsLogin and RetValue; a successful login either opens
 * MainActivity at once or first fetches client resources. The falseflag field carries the user's
 * answer from the device-override dialog into the next login request.
 */
package com.ralvatro.gerp.user_activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.ralvatro.gerp.R;
import com.ralvatro.gerp.common_data.CommonData;
import com.ralvatro.gerp.model.LoginData;
import com.ralvatro.gerp.model.UserData;
import com.ralvatro.gerp.util.CommonConstants;
import com.ralvatro.gerp.util.CommonFunctions;
import com.ralvatro.gerp.util.CommonFunctions.VolleyCallback;
import com.ralvatro.gerp.util.Settings;

import org.json.JSONException;
import org.json.JSONObject;

public class Login_Activity extends AppCompatActivity implements CommonFunctions.VolleyCallback, View.OnClickListener, TextView.OnEditorActionListener {

    private Button login;
    private EditText un, pw;
    private CheckBox checkBox;
    private String username, password, url;
    /**
     * jsonObject is reused: callLogin sets it to the request body, and getResponseResult replaces
     * it with the UserLoginResult object of the reply.
     */
    JSONObject jsonObject, jsonObj;
    private Context context;
    private Gson gson;
    SharedPreferences prefs;
    LoginData loginData;
    /**
     * Holds the ResourceVersion preference read during a successful login; an empty string means
     * no resources have been stored yet.
     */
    String resource_version = "";
    /**
     * Set to true only when the user confirms the override dialog; callLogin consumes and resets
     * it, but only inside its checkbox branch.
     */
    private boolean falseflag = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        // The calls below use the action bar without a null check, so the activity's theme must
        // provide one.
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayShowCustomEnabled(true);
        LayoutInflater inflator = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View v = inflator.inflate(R.layout.new_actionbar_home, null);
        actionBar.setCustomView(v);

        loginData = CommonData.getSharedPreferenceData(this);
        gson = new Gson();

        // The same default preference store is read by ActivityBaseClass.InitBase, which parses
        // the ClientResources entry written here.
        prefs = PreferenceManager
                .getDefaultSharedPreferences(this.getApplicationContext());

        getUI_ID();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.login, menu);
        return super.onCreateOptionsMenu(menu);
    }

    public void getUI_ID()
    {
        // context is first assigned here, so getUI_ID must run before any handler or dialog uses
        // it.
        context=this;
        login=(Button)findViewById(R.id.login_button);
        un=(EditText)findViewById(R.id.uname);
        pw=(EditText)findViewById(R.id.pswd);
        checkBox=(CheckBox)findViewById(R.id.login_ch_box);

        login.setOnClickListener(this);
        pw.setOnEditorActionListener(this);
    }


    public void getResponseResult(JSONObject response){
        try {
            Log.e("00000000000000000 responseeee :  ",""+response);
            // A missing UserLoginResult throws JSONException, which the outer catch turns into the
            // generic login_error alert.
            jsonObject = response.getJSONObject("UserLoginResult");

            // The branches are tested in order: IsLogin false with RetValue "1" opens the override
            // dialog, "-5" and "-6" show fixed messages, and any other reply with IsLogin false,
            // such as RetValue "0", falls to the final login_error alert.
            if(!jsonObject.getBoolean("IsLogin") && jsonObject.getString("RetValue").equals("1")){
                ShowAlertBox("Do you want to override current registred user for this device?");
            }else if(jsonObject.getString("RetValue").equals("-5")){
                CommonFunctions.ShowAlertBox(context, "DeviceID NOT EXISTS");
            }else if(jsonObject.getString("RetValue").equals("-6")){
                CommonFunctions.ShowAlertBox(context, "USER NOT EXISTS");
            }else if(jsonObject.getBoolean("IsLogin")){
                try {
                    resource_version = prefs.getString("ResourceVersion","");
                    // Resources are reused only when a stored version exists and equals the
                    // reply's Version; stored "3" with reply "3" goes straight to MainActivity,
                    // while stored "" or "2" triggers a fetch.
                    if(!resource_version.equals("") && resource_version.equals(jsonObject.getString("Version"))) {
                        SharedPreferences.Editor editor = prefs.edit();
                        editor.putString("LoginData", jsonObject.toString());
                        editor.commit();
                        Intent intent = new Intent(this, com.ralvatro.gerp.bin_activity.MainActivity.class);
                        // CLEAR_TOP together with finish() keeps the login screen off the back
                        // stack once MainActivity opens.
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(intent);
                        finish();
                    }else{
                        // Client resources are outdated or missing: fetch them before entering the app
                        url = CommonConstants.BaseUrl.baseUrl + context.getResources().getString(R.string.GetClientResourcesService);
                        // The resources request is sent with an empty JSON body.
                        JSONObject slotobj = new JSONObject();
                        // Capturing the reply in a final local keeps the callback on this login's
                        // data even if the jsonObject field is reassigned before the asynchronous
                        // response arrives.
                        final JSONObject loginResult = jsonObject;
                        CommonFunctions.invokeService(new VolleyCallback() {
                                                          @Override
                                                          public void onSuccess(JSONObject result) {
                                                              try{
                                                                  Log.e("00000000000000000 ressssssssss22 :  ",""+result);
                                                                  SharedPreferences.Editor editor2 = prefs.edit();
                                                                  editor2.putString("LoginData", loginResult.toString());
                                                                  // All three values are committed together; if
                                                                  // GetClientResourcesResult is missing, getString
                                                                  // throws before commit, nothing is saved, and the
                                                                  // next login fetches again.
                                                                  editor2.putString("ResourceVersion", loginResult.getString("Version"));
                                                                  editor2.putString("ClientResources", result.getString("GetClientResourcesResult"));
                                                                  editor2.commit();

                                                                  Intent intent = new Intent(Login_Activity.this, com.ralvatro.gerp.bin_activity.MainActivity.class);
                                                                  intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                                                  startActivity(intent);
                                                                  finish();
                                                              }catch (Exception e){
                                                                  Log.e("ooops :  ",e.toString());
                                                                  e.printStackTrace();
                                                                  CommonFunctions.ShowAlertBox(context, context.getResources().getString(R.string.login_error));
                                                              }
                                                          }
                                                      }, slotobj
                                , url, context, "Login");

                    }
                }catch (Exception e){
                    e.printStackTrace();
                    CommonFunctions.ShowAlertBox(context, context.getResources().getString(R.string.login_error));
                }
            }else{
                CommonFunctions.ShowAlertBox(context, context.getResources().getString(R.string.login_error));
            }

        } catch (JSONException e) {
            e.printStackTrace();
            CommonFunctions.ShowAlertBox(context, context.getResources().getString(R.string.login_error));
        }
    }

    /**
     * Required by VolleyCallback; every request here passes its own anonymous callback, so this
     * body stays empty.
     */
    @Override
    public void onSuccess(JSONObject response) {

    }

    /**
     * Builds the login payload from the username and password fields; device fields are added only
     * when the checkbox is ticked.
     */
    public void callLogin(){
        UserData userData = new UserData();

        jsonObject = new JSONObject();
        userData.setUserID(username);
        userData.setPassword(password);
        if(checkBox.isChecked()){
            // The device ID comes from the "apiKey" preference and is an empty string when that
            // key was never stored.
            userData.setDeviceID(prefs.getString("apiKey",""));
            userData.setUpdateDeviceID(true);
            // After the user accepts the override dialog, device validation is switched off so the
            // server may replace the registered device.
            if(falseflag == true){
                userData.setValidateDeviceID(false);
            }else{
                userData.setValidateDeviceID(true);
            }

            falseflag = false;
        }
        try {
            url = CommonConstants.BaseUrl.baseUrl + getResources().getString(R.string.loginService);
            // Gson serializes UserData, and the result is wrapped under the "data" key, the same
            // value as CommonConstant.Data.
            String json = gson.toJson(userData);
            JSONObject slotobj = new JSONObject(json);
            jsonObject.put("data", slotobj);
            CommonFunctions.invokeService(new VolleyCallback() {
                                              @Override
                                              public void onSuccess(JSONObject result) {
                                                  getResponseResult(result);
                                              }
                                          }, jsonObject
                    , url, context, "Login");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Unlike CommonFunctions.ShowAlertBox, this dialog re-sends the login when OK is pressed.
     */
    public void ShowAlertBox(String msg){

        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setCancelable(true);
        builder.setMessage(msg);
        builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                // The flag must be set before callLogin so that the new request carries
                // ValidateDeviceID false.
                falseflag = true;
                callLogin();
            }
        });

        builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        AlertDialog alert = builder.create();
        alert.show();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id)
        {
            case R.id.login_button:
                username=un.getText().toString();
                password=pw.getText().toString();

                // Validation picks the most specific message: both fields empty shows field_error,
                // and otherwise an empty username or an empty password is reported alone.
                if(!username.equals("") && !password.equals("")){
                    SharedPreferences.Editor editor = prefs.edit();
                    // The password is saved before the request is sent, so it is stored whether or
                    // not the login succeeds.
                    editor.putString("userpassword", password);
                    editor.commit();
                    callLogin();
                }else if(username.equals("") && password.equals("")){
                    CommonFunctions.ShowAlertBox(context,context.getResources().getString(R.string.field_error));
                }else if(username.equals("")){
                    CommonFunctions.ShowAlertBox(context,context.getResources().getString(R.string.username_error));
                }else if(password.equals("")){
                    CommonFunctions.ShowAlertBox(context,context.getResources().getString(R.string.password_error));
                }

                break;
        }

    }

    /***
     * @param item
     * @return true
     */

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        int id= item.getItemId();
        switch (id)
        {
            case R.id.action_settings:
                Intent intent = new Intent(this, Settings.class);
                startActivity(intent);
                    break;


        }
        // Returns true for every item, including ids other than action_settings.
        return true;
    }

    /**
     * @param v
     * @param actionId
     * @param event
     * @return false
     */

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Repeats onClick's validation for the keyboard's Done action, so any change to one path
        // must be made in both.
        if(actionId == EditorInfo.IME_ACTION_DONE) {
            username=un.getText().toString();
            password=pw.getText().toString();

            if(!username.equals("") && !password.equals("")){
                SharedPreferences.Editor editor = prefs.edit();
                editor.putString("userpassword", password);
                editor.commit();
                callLogin();
            }else if(username.equals("") && password.equals("")){
                CommonFunctions.ShowAlertBox(context,context.getResources().getString(R.string.field_error));
            }else if(username.equals("")){
                CommonFunctions.ShowAlertBox(context,context.getResources().getString(R.string.username_error));
            }else if(password.equals("")){
                CommonFunctions.ShowAlertBox(context,context.getResources().getString(R.string.password_error));
            }
        }
        // Returning false leaves the action unconsumed, so the system's default Done handling
        // still runs.
        return false;
    }
}
