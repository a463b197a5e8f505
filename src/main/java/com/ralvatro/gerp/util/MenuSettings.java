/*
 * Lets the user pick a business unit and a department, fetches what goes with them from the
 * server, and saves the result as the stored login and menu. Start-up loads the saved LoginData,
 * then requests the unit list; choosing a unit updates loginData and requests that unit's
 * departments; choosing a department updates loginData and requests both the store location,
 * stored through ERPApplication.setPlant_PK, and the user's menu, serialized into menu_json.
 * GetFieldValues builds each request, and SetFieldValues and BindSpinner fill the spinners from
 * the replies. The save button writes loginData and menu_json to the default shared preferences
 * and restarts MainActivity.
 */
package com.ralvatro.gerp.util;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.Spinner;

import com.google.gson.Gson;
import com.ralvatro.gerp.DataAccess.Menu_Data.GetMenu;
import com.ralvatro.gerp.R;
import com.ralvatro.gerp.adapter.List_Adapter;
import com.ralvatro.gerp.bin_activity.MainActivity;
import com.ralvatro.gerp.common_data.CommonData;
import com.ralvatro.gerp.model.ListData;
import com.ralvatro.gerp.model.LoginData;
import com.ralvatro.gerp.model.MenuData;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles its own save button clicks as the button's OnClickListener, set in GetUI_ID.
 */
public class MenuSettings extends AppCompatActivity implements View.OnClickListener {

    Button btn_save;
    /**
     * bizUnit and department hold the last lists the server returned; spinner positions index
     * straight into them, so each spinner must be filled from the same list its listener reads.
     */
    List<ListData> bizUnit,department;
    String sbuID,sbu_Value,department_Key,department_Value,url,menu_json;
    Gson gson;
    JSONObject jsonObject;
    ListView userMenuList;
    List<MenuData> menuDataList;
    /**
     * Loaded from shared preferences by the DEFAULT case, then edited in place by each spinner
     * selection; the save button writes this edited object back.
     */
    LoginData loginData;
    Spinner spinner_sbu,spinner_department;
    /**
     * Set to the activity in InitialSettings before any request uses it.
     */
    Context context;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_menu_settings);

        // The action bar shows the up arrow, handled in onOptionsItemSelected, and a custom view
        // inflated from new_actionbar_home.
        ActionBar actionBar = getSupportActionBar();
        // Enabling Back navigation on Action Bar icon
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setDisplayShowCustomEnabled(true);

        LayoutInflater inflator = (LayoutInflater) this .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View v = inflator.inflate(R.layout.new_actionbar_home, null);
        actionBar.setCustomView(v);

        InitialSettings();

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        return super.onCreateOptionsMenu(menu);
    }

    /**
     * Builds and sends one request per case, each reading the current unit or department from
     * loginData, so DEFAULT has to run before any other case; replies arrive through callbacks
     * that store the data and pass it on to SetFieldValues or ERPApplication.
     */
    private void GetFieldValues(CommonConstants.ControlsEnum type) {
        JSONObject jsn;
        switch (type) {

            case DEFAULT:
                loginData = CommonData.getSharedPreferenceData(context);
                break;
            // Case to get the Plant pk
            case PLANTPK:
                // Sends the department chosen last, already written into loginData by the
                // department spinner, to the store location service.
                url= CommonConstants.BaseUrl.baseUrl+getResources().getString(R.string.GetStoreLocation);
                jsn =new JSONObject();
                try {
                    jsn.put("deptPK", loginData.getCurrentDeptPK());
                } catch (JSONException e) {
                    e.printStackTrace();}
                CommonFunctions.invokeService(new CommonFunctions.VolleyCallback() {
                                                        @Override
                                                        public void onSuccess(JSONObject result) {
                                                            try {
                                                                // A reply without an int under
                                                                // GetStoreLocationResult throws JSONException, which
                                                                // is only printed, and Plant_PK keeps the value it
                                                                // had.
                                                                int plantpkk = result.getInt("GetStoreLocationResult");

                                                                ERPApplication.setPlant_PK(plantpkk);

                                                            } catch (JSONException e) {
                                                                e.printStackTrace();
                                                            }

                                                        }
                                                    }, jsn,
                        url, context,"Loading");

                break;
            case BIZUNIT:
                url = CommonConstants.BaseUrl.baseUrl + context.getResources().getString(R.string.GetBizUnitService);
                jsonObject=new JSONObject();
                try {
                    // A JSONException from put is only printed, and the request is still sent with
                    // whatever the object holds.
                    jsonObject.put("userPK", loginData.getUserPK());
                }catch (JSONException e){
                    e.printStackTrace();
                }
                GetMenu.getMenuData(new GetMenu.VolleyCallback() {
                    @Override
                    public void onSuccess(List<ListData> data) {
                        bizUnit = data;
                        SetFieldValues(CommonConstants.ControlsEnum.BIZUNIT);
                    }
                },context,url, jsonObject);
                break;
            case DEPARTMENT:
                url = CommonConstants.BaseUrl.baseUrl + context.getResources().getString(R.string.GetDepartmentService);
                jsonObject=new JSONObject();
                try {
                    // The unit just chosen on spinner_sbu, as written into loginData by its
                    // listener.
                    jsonObject.put("sbuPK", loginData.getCurrentSBUPK());
                    jsonObject.put("userPK", loginData.getUserPK());
                }catch (JSONException e){
                    e.printStackTrace();
                }
                GetMenu.getMenuData(new GetMenu.VolleyCallback() {
                    @Override
                    public void onSuccess(List<ListData> data) {
                        department = data;
                        SetFieldValues(CommonConstants.ControlsEnum.DEPARTMENT);
                    }
                },context,url, jsonObject);
                break;
            case MENULIST:

                try {
                    url = CommonConstants.BaseUrl.baseUrl + getResources().getString(R.string.GetUserMenuService);
                    jsonObject = new JSONObject();
                    jsonObject.put("sbuPK", loginData.getCurrentSBUPK());
                    jsonObject.put("deptPK", loginData.getCurrentDeptPK());
                    // userPK goes as a string here, while the unit and department requests put the
                    // value as returned by getUserPK.
                    jsonObject.put("userPK", ""+loginData.getUserPK());
                    GetMenu.getUserMenuList(new GetMenu.VolleyCallbackMenuList() {
                        @Override
                        public void onSuccess(List<MenuData> data) {
                            menuDataList = data;

                            // A logout entry with sequence "100" is appended after the server's
                            // items, so the saved menu always ends with it.
                            MenuData drawer_data = new MenuData();
                            drawer_data.setMNU_SEQUENCE("100");
                            drawer_data.setMNU_NAME(context.getResources().getString(R.string.logout));

                            menuDataList.add(drawer_data);
                            // menu_json is null from each choice of unit or department until its
                            // menu arrives here, and the save button saves nothing meanwhile.
                            menu_json= gson.toJson(menuDataList);

                        }
                    }, context, url, jsonObject);

                }catch (JSONException e){
                    e.printStackTrace();
                }
                break;
        }
    }

    private void SetFieldValues(CommonConstants.ControlsEnum type) {
        switch (type) {
            case BIZUNIT:
                BindSpinner(type);
                break;
            case DEPARTMENT:
                // The first department becomes the current one before any selection is made. An
                // empty list leaves the spinner empty, with no department and no menu to save.
                if (!department.isEmpty()) {
                    department_Key=department.get(0).getKey();
                    department_Value=department.get(0).getValue();
                }
                BindSpinner(type);
                break;
            case MENULIST:
                userMenuList.setAdapter(new List_Adapter(this, menuDataList));
                userMenuList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                        MenuData drawer_data = (MenuData) parent.getItemAtPosition(position);
                        drawer_data.getMNU_NAME();
                    }
                });
                break;
        }
    }

    /**
     * Order matters: context and gson are set before anything uses them, the save button is wired,
     * loginData is loaded, and only then is the unit list requested, since that request reads
     * loginData.
     */
    private void InitialSettings(){
        context=this;
        gson = new Gson();
        GetUI_ID();
        GetFieldValues(CommonConstants.ControlsEnum.DEFAULT);
        GetFieldValues(CommonConstants.ControlsEnum.BIZUNIT);
    }

    private void  GetUI_ID() {
        spinner_sbu = (Spinner) findViewById(R.id.spinner_sbu);
        spinner_department = (Spinner) findViewById(R.id.spinner_department);
        btn_save = (Button) findViewById(R.id.btn_menu_settings_save);

        btn_save.setOnClickListener(this);
    }

    private void BindSpinner(CommonConstants.ControlsEnum type) {
        switch (type) {
            case BIZUNIT:
                CommonFunctions.populateSpinner(context, bizUnit, spinner_sbu);

                spinner_sbu.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                        // position indexes bizUnit because the spinner was filled from it;
                        // Integer.parseInt throws NumberFormatException if the key is not a whole
                        // number.
                        sbuID = bizUnit.get(position).getKey();
                        sbu_Value= bizUnit.get(position).getValue();
                        loginData.setCurrentSBU(sbu_Value);
                        loginData.setCurrentSBUPK(Integer.parseInt(sbuID));
                        menu_json = null; // the menu of the unit's department is still to come
                        // Each unit choice starts the chain again: new departments, then, on their
                        // selection, a new plant and menu.
                        GetFieldValues(CommonConstants.ControlsEnum.DEPARTMENT);
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {

                    }
                });

                break;
            case DEPARTMENT:

                CommonFunctions.populateSpinner(context, department, spinner_department);
                spinner_department.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                        department_Key = department.get(position).getKey();
                        department_Value= department.get(position).getValue();
                        loginData.setCurrentDept(department_Value);
                        loginData.setCurrentDeptPK(Integer.parseInt(department_Key));
                        menu_json = null;
                        // The store location and the menu are requested one after the other; each
                        // callback deals only with its own reply, and saving stays blocked until
                        // the menu reply has set menu_json.
                        GetFieldValues(CommonConstants.ControlsEnum.PLANTPK);
                        GetFieldValues(CommonConstants.ControlsEnum.MENULIST);
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {

                    }
                });
                break;
        }



    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The up arrow closes the screen without saving.
            case android.R.id.home:
                finish();
                return true;
        }

        return super.onOptionsItemSelected(item);
    }
    @Override
    public void onClick(View v) {

        switch (v.getId()) {

            case  R.id.btn_menu_settings_save:
                // Nothing is saved until the chosen department's menu has come in.
                if (menu_json == null) break;
                // Serializes loginData with the unit and department chosen on this screen.
                String login_json = gson.toJson(loginData);

                SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                SharedPreferences.Editor editor = prefs.edit();
                editor.putString("LoginData",
                        login_json);
                editor.putString("MenuData",
                        menu_json);
                // commit writes synchronously, so both entries are stored before MainActivity is
                // started below.
                editor.commit();

                Intent intent = new Intent();
                // With FLAG_ACTIVITY_CLEAR_TOP, activities above an existing MainActivity in the
                // task are closed; this screen then finishes.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.setClass(getApplicationContext(),
                        MainActivity.class);

                startActivity(intent);
                finish();


        }

    }
}
