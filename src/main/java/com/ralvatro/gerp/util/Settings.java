/*
 * Runs a two-step server setup screen. The user first enters a base URL, which is checked by
 * calling its TestConnection service; on success it is stored through DBHelper with flag "0",
 * copied into CommonConstants.BaseUrl.baseUrl, and the screen swaps to a service-login panel.
 * Login posts the entered credentials under a "creds" key to the base URL plus the authentication
 * path. getResponseResult then stores the URL again with flag "1" and the username with the
 * returned token before opening Login_Activity. Button clicks and editor actions on the URL and
 * password fields run the same two flows, and the fields username, password and URL carry the last
 * values read from the form into the asynchronous callbacks.
 */
package com.ralvatro.gerp.util;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.ralvatro.gerp.R;
import com.ralvatro.gerp.model.UserData;
import com.ralvatro.gerp.user_activity.Login_Activity;

import org.json.JSONException;
import org.json.JSONObject;

public class Settings extends AppCompatActivity implements View.OnClickListener, TextView.OnEditorActionListener {

    /**
     * Last base URL text read from the form, reassigned on each save attempt from either a click
     * or an editor action.
     */
    private String URL;
    private Context context;
    private Gson gson;
    private TextView tv_head_dept;
    private Button save, service_login;
    private EditText baseUrl, service_uname, service_pswd;
    private LinearLayout ll_settings_login, ll_settings_save_link;
    /**
     * Request body of the most recent login attempt, rebuilt on every attempt as a "creds" key
     * holding the serialized UserData.
     */
    JSONObject jsonObject;
    DBHelper dbHelper;
    /**
     * Filled from the form just before a login request; getResponseResult later saves username
     * with the token, so it uses the value last read from the field, and token keeps the last
     * AuthenticateResult.
     */
    private String username, password, token;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setDisplayShowCustomEnabled(true);
        // The custom action-bar view is inflated without a parent, so the layout parameters on its
        // root are not applied and the action bar supplies its own.
        LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.new_actionbar_home, null);
        actionBar.setCustomView(view);
        InitialSetting();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * Must run after setContentView, since getUI_ID looks up views in the inflated layout. With no
     * base URL stored yet, the screen opens on the URL step; otherwise the saved URL is prefilled
     * and the panel visibility from the layout is kept.
     */
    private void InitialSetting() {
        dbHelper=new DBHelper(this);
        context = this;
        gson = new Gson();
        getUI_ID();
        dbHelper.getServiceLogin();
        if(CommonConstants.BaseUrl.baseUrl.equals(""))
        {
            CommonFunctions.ShowAlertBox(context,String.format(context.getResources().getString(R.string.settings_start_msgs), context.getResources().getString(R.string.app_name)));
            tv_head_dept.setText(context.getResources().getString(R.string.settings_head));
            ll_settings_save_link.setVisibility(View.VISIBLE);
            ll_settings_login.setVisibility(View.GONE);
        }
        else{
            tv_head_dept.setText(context.getResources().getString(R.string.settings_head));
            baseUrl.setText(CommonConstants.BaseUrl.baseUrl);
            // Puts the cursor after the last character so the user can edit the end of the
            // prefilled URL.
            baseUrl.setSelection(baseUrl.getText().length());
        }

    }

    /**
     * Routes both buttons to onClick and the URL and password editor actions to onEditorAction;
     * the username field has no editor listener, so its action button starts nothing.
     */
    private void getUI_ID() {
        save = (Button) findViewById(R.id.btn_settings_save);
        service_login= (Button) findViewById(R.id.btn_service_login);
        baseUrl = (EditText) findViewById(R.id.baseurl);
        service_uname= (EditText)findViewById(R.id.service_uname);
        service_pswd=(EditText)findViewById(R.id.service_pswd);
        ll_settings_login=(LinearLayout)findViewById(R.id.ll_settings_login);
        ll_settings_save_link=(LinearLayout)findViewById(R.id.ll_settings_save_link);
        tv_head_dept=(TextView)findViewById(R.id.tv_head_dept);
        save.setOnClickListener(this);
        service_login.setOnClickListener(this);
        service_pswd.setOnEditorActionListener(this);
        baseUrl.setOnEditorActionListener(this);
    }
    /**
     * Handles the authentication reply. A non-empty token leads to two saves that must both report
     * 1: the database URL is saved again with flag "1", then username and token are saved, and
     * only then does Login_Activity open and this screen finish. An empty token resets the form to
     * the URL step, clearing both credential fields.
     */
    private void getResponseResult(JSONObject result) {

        try {

            // A response without AuthenticateResult throws here, and the catch below shows the
            // authentication failure alert.
            token=result.getString("AuthenticateResult");
            if(!token.equals("")) {
                long result1=0;
                // The global base URL is refreshed from the database before being re-saved with
                // flag "1", so the value promoted is the stored one rather than the text in the
                // form field.
                CommonConstants.BaseUrl.baseUrl = dbHelper.getURL();
                result1 = dbHelper.saveURL(CommonConstants.BaseUrl.baseUrl,"1");
                if(result1==1)
                {
                    long  resultsave=dbHelper.saveServiceInfo(username, token);
                    if(resultsave==1) {
                        Toast.makeText(getApplicationContext(), String.format(context.getResources().getString(R.string.authenticate_success), context.getResources().getString(R.string.app_name)),Toast.LENGTH_LONG).show();
                        Intent intent = new Intent(context, Login_Activity.class);
                        // CLEAR_TOP removes activities above an existing Login_Activity in the
                        // task instead of stacking another copy, and finish() removes this screen
                        // as well.
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(intent);
                        finish();
                    }
                    else{
                        Toast.makeText(getApplicationContext(), context.getResources().getString(R.string.save_failed),Toast.LENGTH_LONG).show();
                    }
                }
                else{
                    Toast.makeText(getApplicationContext(), context.getResources().getString(R.string.save_failed),Toast.LENGTH_LONG).show();
                }

            }
            else{
                CommonFunctions.ShowAlertBox(context,context.getResources().getString(R.string.authenticate_failed));
                tv_head_dept.setText(context.getResources().getString(R.string.settings_head));
                service_pswd.setText("");
                service_uname.setText("");
                ll_settings_save_link.setVisibility(View.VISIBLE);
                ll_settings_login.setVisibility(View.GONE);
            }


        } catch (JSONException e) {
            CommonFunctions.ShowAlertBox(context,context.getResources().getString(R.string.authenticate_failed));
        }
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {

            // The up arrow enabled in onCreate simply closes this screen.
            case android.R.id.home:
                this.finish();
                return true;

            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();

        switch (id){
            case R.id.btn_settings_save:
                URL=baseUrl.getText().toString();
                final String testedURL=URL;
                if(!URL.equals("")) {
                    String testURL=URL+"CommonServices/CommonService.svc/TestConnection";
                    try {
                        // The callback only defines onSuccess, so a failed connection neither
                        // saves the URL nor changes the panels here.
                        CommonFunctions.invokeService(new CommonFunctions.VolleyCallback() {
                            @Override
                            public void onSuccess(JSONObject jsonresult) {
                                // The URL captured for this test is stored, so a later save does
                                // not replace it with newer text. Only a status of 1 advances to
                                // the login step.
                                long status = dbHelper.saveURL(testedURL,"0");
                                if (status == 1)
                                {
                                    CommonConstants.BaseUrl.baseUrl = dbHelper.getURL();
                                    ll_settings_save_link.setVisibility(View.GONE);
                                    ll_settings_login.setVisibility(View.VISIBLE);
                                    tv_head_dept.setText(context.getResources().getString(R.string.settings_head_toggle));
                                }
                                else
                                    Toast.makeText(getApplicationContext(), "failed to save try again", Toast.LENGTH_LONG).show();
                            }
                        },null,testURL,context,"Please wait");
                    }catch (Exception e)
                    {
                        e.printStackTrace();
                    }
                }
                else
                {
                    // An empty URL field never reaches the service; only this alert is shown.
                    CommonFunctions.ShowAlertBox(context, context.getResources().getString(R.string.service_null));
                }
                break;
            case R.id.btn_service_login:
                username = service_uname.getText().toString();
                password = service_pswd.getText().toString();
                // Both fields must be non-empty; otherwise one alert picks the case: both empty,
                // only username empty, or only password empty.
                if(!username.equals("") && !password.equals("")) {
                     UserData userData = new UserData();
                    jsonObject = new JSONObject();
                    userData.setUserID(username);
                    userData.setPassword(password);
                    try {
                         // The authentication path comes from a string resource and is appended to
                         // the global base URL set by a successful test, not to the text currently
                         // in the URL field.
                         String url=CommonConstants.BaseUrl.baseUrl+getResources().getString(R.string.AuthenticateService);
                        // UserData is turned into JSON with Gson and reparsed into a JSONObject so
                        // it can be nested under "creds" in the request body.
                        String json = gson.toJson(userData);
                        JSONObject slotobj = new JSONObject(json);
                        jsonObject.put("creds", slotobj);

                        CommonFunctions.invokeService(new CommonFunctions.VolleyCallback() {
                            @Override
                            public void onSuccess(JSONObject result) {
                                // The reply is handled in the callback, so username and token are
                                // saved only after the server answers.
                                getResponseResult(result);
                            }
                        },jsonObject,url,context,"Loading");

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                else{
                    if (username.equals("") && password.equals(""))
                        CommonFunctions.ShowAlertBox(context, context.getResources().getString(R.string.field_error));
                    else if (username.equals(""))
                        CommonFunctions.ShowAlertBox(context, context.getResources().getString(R.string.username_error));
                    else if (password.equals(""))
                        CommonFunctions.ShowAlertBox(context, context.getResources().getString(R.string.password_error));
                }
                break;
        }
    }


    /**
     * Any editor action on the URL field repeats the save-button flow, and one on the password
     * field repeats the login-button flow. Other views only refresh username and password.
     * A key event is handled on key down only.
     */
    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // A key delivers both a down and an up event; ignoring all but down keeps one press from
        // starting a flow twice. A null event, as sent by an IME action button, always passes.
        if (event != null && event.getAction() != KeyEvent.ACTION_DOWN) return false;
        // Both credentials are re-read for every action, even one on the URL field, before any
        // branch runs.
        username = service_uname.getText().toString();
        password = service_pswd.getText().toString();
        // This branch repeats the save-button logic of onClick, so a change to one must be copied
        // to the other.
        if(v == baseUrl){
            URL=baseUrl.getText().toString();
            final String testedURL=URL;
            if(!URL.equals("")) {
                String testURL=URL+"CommonServices/CommonService.svc/TestConnection";
                try {
                    CommonFunctions.invokeService(new CommonFunctions.VolleyCallback() {
                        @Override
                        public void onSuccess(JSONObject jsonresult) {
                            long status = dbHelper.saveURL(testedURL,"0");
                            if (status == 1)
                            {
                                CommonConstants.BaseUrl.baseUrl = dbHelper.getURL();
                                ll_settings_save_link.setVisibility(View.GONE);
                                ll_settings_login.setVisibility(View.VISIBLE);
                                tv_head_dept.setText(context.getResources().getString(R.string.settings_head_toggle));
                            }
                            else
                                Toast.makeText(getApplicationContext(), "failed to save try again", Toast.LENGTH_LONG).show();
                        }
                    },null,testURL,context,"Please wait");
                }catch (Exception e)
                {
                    e.printStackTrace();
                }
            }
            else
            {
                CommonFunctions.ShowAlertBox(context, context.getResources().getString(R.string.service_null));
            }

        }

        else if (v == service_pswd){
                // Same validation and request as the login button in onClick.
                if(!username.equals("") && !password.equals("")) {
                    UserData userData = new UserData();
                    jsonObject = new JSONObject();
                    userData.setUserID(username);
                    userData.setPassword(password);
                    try {
                        String url=CommonConstants.BaseUrl.baseUrl+getResources().getString(R.string.AuthenticateService);
                        String json = gson.toJson(userData);
                        JSONObject slotobj = new JSONObject(json);
                        jsonObject.put("creds", slotobj);

                        CommonFunctions.invokeService(new CommonFunctions.VolleyCallback() {
                            @Override
                            public void onSuccess(JSONObject result) {
                                getResponseResult(result);
                            }
                        },jsonObject,url,context,"Loading");

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                else{
                    if (username.equals("") && password.equals(""))
                        CommonFunctions.ShowAlertBox(context, context.getResources().getString(R.string.field_error));
                    else if (username.equals(""))
                        CommonFunctions.ShowAlertBox(context, context.getResources().getString(R.string.username_error));
                    else if (password.equals(""))
                        CommonFunctions.ShowAlertBox(context, context.getResources().getString(R.string.password_error));
                }
        }
        // Returning false leaves the action unconsumed, so the system's default handling for it
        // still runs.
        return false;
    }
}
