/*
 * Hosts the main screen: a toolbar, a navigation drawer listing the user's menu, and a content
 * frame that shows one screen fragment at a time. On create it loads the saved login data. If a
 * saved menu list exists it is shown directly; otherwise service calls are chained business unit →
 * department → plant and menu list, and each step writes the first returned entry into loginData
 * before the next request reads it. Startup, drawer taps and toolbar actions all go through
 * onNavigationItemSelected. It maps a MenuEnum to a fragment and records it in the static anEnum,
 * so the last screen reopens when the activity is recreated.
 */
package com.ralvatro.gerp.bin_activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.ralvatro.gerp.Construction.CostingReport;
import com.ralvatro.gerp.ContainerRelease_activity.CR_main;
import com.ralvatro.gerp.Dashboard_Activity.Dash_Board_Main;
import com.ralvatro.gerp.Dashboard_Activity.Dashboard;
import com.ralvatro.gerp.DataAccess.Menu_Data.GetMenu;
import com.ralvatro.gerp.DutySlip.DutySlipHeader;
import com.ralvatro.gerp.HR.Leave_Request;
import com.ralvatro.gerp.Inbox_Activity.Inbox;
import com.ralvatro.gerp.Pallet_Activity.PalletAccept;
import com.ralvatro.gerp.Pallet_Activity.PalletIssue;
import com.ralvatro.gerp.R;
import com.ralvatro.gerp.SIP.GRN_Direct_Header;
import com.ralvatro.gerp.SIP.GRN_Header;
import com.ralvatro.gerp.SIP.PurchaseRequestHeader;
import com.ralvatro.gerp.Scrap_Activity.ScrapIssue;
import com.ralvatro.gerp.StockTake_Activity.StockTake_main;
import com.ralvatro.gerp.adapter.List_Adapter;
import com.ralvatro.gerp.common_data.CommonData;
import com.ralvatro.gerp.model.ListData;
import com.ralvatro.gerp.model.LoginData;
import com.ralvatro.gerp.model.MenuData;
import com.ralvatro.gerp.production.BTAHeader;
import com.ralvatro.gerp.production.BTA_TabActivity;
import com.ralvatro.gerp.user_activity.Login_Activity;
import com.ralvatro.gerp.util.ActivityBaseClass;
import com.ralvatro.gerp.util.CommonConstants;
import com.ralvatro.gerp.util.CommonFunctions;
import com.ralvatro.gerp.util.ERPApplication;
import com.ralvatro.gerp.util.MenuSettings;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Registered as a click listener only for the menu-settings image; onClick dispatches on the view
 * id.
 */
public class MainActivity extends ActivityBaseClass implements View.OnClickListener {

    TextView tv_userId, tv_userName;
    TextView tv_sbu, tv_department;
    /**
     * Session record from shared preferences. The BIZUNIT and DEPARTMENT steps overwrite its
     * current SBU and department, and the MENULIST step saves it back as JSON.
     */
    LoginData loginData;
    /**
     * Drawer entries: either the saved list, or the service result with a logout entry appended.
     */
    List<MenuData> menuDataList;
    ListView userMenuList;
    Gson gson;

    /**
     * url and jsonObject are shared by the request cases. Each case rebuilds both before its call,
     * so they only hold the latest request.
     */
    String url;
    JSONObject jsonObject;
    /**
     * Business-unit and department options from the services; only the first entry of each is
     * used.
     */
    List<ListData> bizUnit, department;
    String department_Key, department_Value;
    String sbuID, sbu_Value;
    ImageView menuSetting;

    /**
     * Static, so it outlives this activity instance and InitialSettings reopens this screen. It is
     * set to null on logout or confirmed exit, so the next start falls back to the default screen.
     */
    public static MenuEnum anEnum;

    /**
     * Ties each screen to the numeric menu sequence the menu service sends. The numbers are not
     * contiguous, so lookup goes through the map built below, not through declaration order.
     */
    public enum MenuEnum {
        LOTISSUE(1),
        LOTACCEPT(2),
        PALLETISSUE(3),
        PALLETACCEPT(4),
        EXTERNALGLOVEISSUE(5),
        CONTAINERRELEASE(6),
        STOCKTAKE(7),
        PURCHASEREQUEST(25),
        INBOX(99),
        LOGOUT(100),
        DLT_UNKNOWN(-1),
        DASHBOARD(50),
        DASHBOARDMAIN(51),
        DUTYSLIP(26),
        GRN(27),
        GRNDIRECT(28),
        LEAVEREQUEST(29),
        BINTEMPLATEASSIGN(30),
        COSTINGREPORT(31),
        BINLIST(32);

        private static final Map<Integer, MenuEnum> intToTypeMap = new HashMap<>();

        static {
            for (MenuEnum type : MenuEnum.values()) {
                intToTypeMap.put(type.numVal, type);
            }
        }

        private int numVal;

        MenuEnum(int numVal) {
            this.numVal = numVal;
        }

        public int getNumVal() {
            return numVal;
        }

        /**
         * For example, fromInt(100) returns LOGOUT. An unmapped value such as 8 returns
         * DLT_UNKNOWN, which onNavigationItemSelected ignores apart from closing the drawer.
         */
        public static MenuEnum fromInt(int i) {
            MenuEnum type = intToTypeMap.get(Integer.valueOf(i));
            if (type == null)
                return DLT_UNKNOWN;
            return type;
        }

    }

    /**
     * The layout must be set before InitialSettings, which looks up views in it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        //Calling activity base class's init method.
        super.InitBase(this.getApplicationContext());

        InitialSettings();
    }

    /**
     * Set to this activity in InitialSettings. The service calls and resource lookups in
     * GetFieldValues use it, so it must be assigned before the first GetFieldValues call.
     */
    Context context;

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        // Inflate the menu; this adds items to the action bar if it is present.
        MenuInflater inflater = getMenuInflater();
        // Both menu resources are inflated into the one action-bar menu.
        inflater.inflate(R.menu.main2, menu);

        inflater.inflate(R.menu.main, menu);

        // The dashboard action is only ever made visible here, never hidden, so for other users it
        // keeps the visibility set in the resource.
        MenuItem item = menu.findItem(R.id.action_dashboard);
        if (loginData.IsDashBoardUser) {
            item.setVisible(true);
        }
        return true;
    }

    /**
     * Runs one data-loading step chosen by type. The network steps continue in callbacks, which
     * call SetFieldValues and then start the next step. Each request reads the key that the
     * previous SetFieldValues wrote into loginData, so the order inside each callback must stay.
     */
    private void GetFieldValues(CommonConstants.ControlsEnum type) {

        switch (type) {
            case DEFAULT:
                // Expects saved login data; a null result fails on the next line.
                loginData = CommonData.getSharedPreferenceData(context);
                tv_userName.setText("(" + loginData.getUserFullName() + ")");
                tv_userId.setText(loginData.getUserID());
                break;
            case PLANTPK:
                url = CommonConstants.BaseUrl.baseUrl + getResources().getString(R.string.GetStoreLocation);
                JSONObject jsn = new JSONObject();

                try {
                    // Needs the department key already placed in loginData, either by
                    // SetFieldValues(DEPARTMENT) or by the saved login data.
                    jsn.put("deptPK", loginData.getCurrentDeptPK());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                CommonFunctions.invokeService(new CommonFunctions.VolleyCallback() {
                    @Override
                    public void onSuccess(JSONObject result) {
                        try {
                            // The store location arrives as an integer under
                            // GetStoreLocationResult and becomes the app-wide plant key. On a JSON
                            // error it is only logged, and no plant key is stored.
                            int plantpkk = result.getInt("GetStoreLocationResult");
                            ERPApplication.setPlant_PK(plantpkk);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }, jsn, url, context, "Loading");
                break;
            case BIZUNIT:
                url = CommonConstants.BaseUrl.baseUrl + context.getResources().getString(R.string.GetBizUnitService);
                jsonObject = new JSONObject();
                try {
                    jsonObject.put("userPK", loginData.getUserPK());
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                GetMenu.getMenuData(new GetMenu.VolleyCallback() {
                    @Override
                    public void onSuccess(List<ListData> data) {
                        bizUnit = data;
                        // SetFieldValues must run before the DEPARTMENT step, because that request
                        // sends the SBU key it writes.
                        SetFieldValues(CommonConstants.ControlsEnum.BIZUNIT);
                        GetFieldValues(CommonConstants.ControlsEnum.DEPARTMENT);
                    }
                }, context, url, jsonObject);
                break;
            case DEPARTMENT:
                url = CommonConstants.BaseUrl.baseUrl + context.getResources().getString(R.string.GetDepartmentService);
                jsonObject = new JSONObject();
                try {
                    // This is the key chosen by SetFieldValues(BIZUNIT) just before this step.
                    jsonObject.put("sbuPK", loginData.getCurrentSBUPK());
                    jsonObject.put("userPK", loginData.getUserPK());
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                GetMenu.getMenuData(new GetMenu.VolleyCallback() {
                    @Override
                    public void onSuccess(List<ListData> data) {
                        department = data;
                        SetFieldValues(CommonConstants.ControlsEnum.DEPARTMENT);
                        // Both follow-up requests read the department key written on the line
                        // above; their callbacks are independent of each other.
                        GetFieldValues(CommonConstants.ControlsEnum.PLANTPK);
                        GetFieldValues(CommonConstants.ControlsEnum.MENULIST);
                    }
                }, context, url, jsonObject);
                break;
            case MENULIST:
                try {
                    url = CommonConstants.BaseUrl.baseUrl + getResources().getString(R.string.GetUserMenuService);
                    jsonObject = new JSONObject();
                    jsonObject.put("sbuPK", loginData.getCurrentSBUPK());
                    jsonObject.put("deptPK", loginData.getCurrentDeptPK());
                    // Here the user key is sent as a string, unlike the other requests.
                    jsonObject.put("userPK", "" + loginData.getUserPK());
                    GetMenu.getUserMenuList(new GetMenu.VolleyCallbackMenuList() {
                        @Override
                        public void onSuccess(List<MenuData> data) {
                            // A null result keeps any list already held, or starts an empty one,
                            // so the logout entry can always be appended.
                            if (data != null) {
                                menuDataList = data;
                            } else if (menuDataList == null) {
                                menuDataList = new ArrayList<>();
                            }

                            MenuData drawer_data = new MenuData();
                            // Sequence "100" maps to MenuEnum.LOGOUT through fromInt, so tapping
                            // this entry signs out.
                            drawer_data.setMNU_SEQUENCE("100");
                            drawer_data.setMNU_NAME(context.getResources().getString(R.string.logout));
                            menuDataList.add(drawer_data);

                            String menu_json = gson.toJson(menuDataList);
                            String login_json = gson.toJson(loginData);

                            // Stores the menu together with loginData, which now carries the
                            // chosen SBU and department; commit() writes before returning.
                            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                            SharedPreferences.Editor editor = prefs.edit();

                            editor.putString("LoginData", login_json);
                            editor.putString("MenuData", menu_json);
                            editor.commit();
                            SetFieldValues(CommonConstants.ControlsEnum.MENULIST);
                        }
                    }, context, url, jsonObject);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Copies loaded data into the views and loginData. For BIZUNIT and DEPARTMENT only the first
     * list entry is taken, so an empty list throws, and a key that is not an integer throws
     * NumberFormatException.
     */
    private void SetFieldValues(CommonConstants.ControlsEnum type) {

        switch (type) {
            case BIZUNIT:
                sbuID = bizUnit.get(0).getKey();
                sbu_Value = bizUnit.get(0).getValue();
                tv_sbu.setText(sbu_Value);
                loginData.setCurrentSBU(sbu_Value);
                // For example, a first entry with key "12" sets CurrentSBUPK to 12.
                loginData.setCurrentSBUPK(Integer.parseInt(sbuID));
                break;
            case DEPARTMENT:
                department_Key = department.get(0).getKey();
                department_Value = department.get(0).getValue();
                tv_department.setText(department_Value);
                loginData.setCurrentDept(department_Value);
                loginData.setCurrentDeptPK(Integer.parseInt(department_Key));
                break;
            case MENULIST:
                // Runs on every menu load and replaces both the adapter and the click listener.
                userMenuList.setAdapter(new List_Adapter(this, menuDataList));
                userMenuList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        MenuData drawer_data = (MenuData) parent.getItemAtPosition(position);
                        String menu_seq = drawer_data.getMNU_SEQUENCE();
                        // The entry's sequence string is parsed and mapped through fromInt; a
                        // non-numeric sequence throws NumberFormatException.
                        onNavigationItemSelected(MenuEnum.fromInt(Integer.parseInt(menu_seq)));
                    }
                });
                break;
            default:
                break;
        }
    }

    /**
     * Wires the toolbar, drawer toggle and custom action-bar view, then loads data and opens the
     * first screen. context and gson are set first because the loading steps use them.
     */
    private void InitialSettings() {
        context = MainActivity.this;
        gson = new Gson();
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);

        drawer.setDrawerListener(toggle);
        // Makes the toolbar's drawer icon match the drawer's current open or closed state.
        toggle.syncState();

        ActionBar actionBar = getSupportActionBar();

        actionBar.setDisplayShowCustomEnabled(true);

        LayoutInflater inflator = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        View v = inflator.inflate(R.layout.new_actionbar_home, null);

        actionBar.setCustomView(v);

        GetUI_ID();
        GetFieldValues(CommonConstants.ControlsEnum.DEFAULT);
        menuDataList = CommonData.getSharedMenuData(context);

        // With a saved, non-empty menu, only the plant key is fetched, and SBU and department text
        // come from loginData. Otherwise the full chain starts at BIZUNIT.
        if (menuDataList != null && menuDataList.size() > 0) {
            GetFieldValues(CommonConstants.ControlsEnum.PLANTPK);
            tv_sbu.setText(loginData.getCurrentSBU());
            tv_department.setText(loginData.getCurrentDept());
            SetFieldValues(CommonConstants.ControlsEnum.MENULIST);
        } else
            GetFieldValues(CommonConstants.ControlsEnum.BIZUNIT);

        // The first screen opens at once, without waiting for the network chain. The stored anEnum
        // comes first, then the dashboard for dashboard users, otherwise the inbox.
        if (anEnum != null) {
            onNavigationItemSelected(anEnum);
        } else if (loginData.isDashBoardUser()) {
            anEnum = MenuEnum.DASHBOARDMAIN;
            onNavigationItemSelected(MenuEnum.DASHBOARDMAIN);
        } else {
            anEnum = MenuEnum.INBOX;
            onNavigationItemSelected(MenuEnum.INBOX);
        }
    }

    private void GetUI_ID() {
        tv_sbu = (TextView) findViewById(R.id.sbu_unit);
        tv_department = (TextView) findViewById(R.id.sbu_department);
        userMenuList = (ListView) findViewById(R.id.lv_drawer_menu);
        menuSetting = (ImageView) findViewById(R.id.btn_menu_settings);
        menuSetting.setOnClickListener(this);
        tv_userName = (TextView) findViewById(R.id.userFullName);
        tv_userId = (TextView) findViewById(R.id.userId);
    }

    /**
     * Builds the fragment for menu_item and records the choice in anEnum. LOGOUT instead clears
     * anEnum and the saved preferences and opens the login screen, and DLT_UNKNOWN builds nothing.
     */
    private void onNavigationItemSelected(MenuEnum menu_item) {
        Fragment fragment = null;

        switch (menu_item) {
            case LOTISSUE:
                anEnum = MenuEnum.LOTISSUE;
                fragment = new LotIssue();
                break;
            case LOTACCEPT:
                anEnum = MenuEnum.LOTACCEPT;
                fragment = new LotAccept();
                break;
            case PALLETISSUE:
                anEnum = MenuEnum.PALLETISSUE;
                fragment = new PalletIssue();
                break;
            case PALLETACCEPT:
                anEnum = MenuEnum.PALLETACCEPT;
                fragment = new PalletAccept();
                break;
            case EXTERNALGLOVEISSUE:
                anEnum = MenuEnum.EXTERNALGLOVEISSUE;
                fragment = new ScrapIssue();
                break;
            case CONTAINERRELEASE:
                anEnum = MenuEnum.CONTAINERRELEASE;
                fragment = new CR_main();
                break;
            case STOCKTAKE:
                anEnum = MenuEnum.STOCKTAKE;
                fragment = new StockTake_main();
                break;
            case INBOX:
                anEnum = MenuEnum.INBOX;
                fragment = new Inbox();
                break;
            case PURCHASEREQUEST:
                anEnum = MenuEnum.PURCHASEREQUEST;
                fragment = new PurchaseRequestHeader();
                break;
            case DASHBOARD:
                anEnum = MenuEnum.DASHBOARD;
                fragment = new Dashboard();
                break;
            case DASHBOARDMAIN:
                anEnum = MenuEnum.DASHBOARDMAIN;
                fragment = new Dash_Board_Main();
                break;
            case DUTYSLIP:
                anEnum = MenuEnum.DUTYSLIP;
                fragment = new DutySlipHeader();
                break;
            case LEAVEREQUEST:
                anEnum = MenuEnum.LEAVEREQUEST;
                fragment = new Leave_Request();
                break;
            case GRN:
                anEnum = MenuEnum.GRN;
                fragment = new GRN_Header();
                break;
            case GRNDIRECT:
                anEnum = MenuEnum.GRNDIRECT;
                fragment = new GRN_Direct_Header();
                break;
            case BINTEMPLATEASSIGN:
                anEnum = MenuEnum.BINTEMPLATEASSIGN;
                fragment = new BTAHeader();
                break;
            case COSTINGREPORT:
                anEnum = MenuEnum.COSTINGREPORT;
                fragment = new CostingReport();
                break;
            case BINLIST:
                // Set only for BINLIST, before its tab screen is created.
                ERPApplication.setIslistShown(true);
                anEnum = MenuEnum.BINLIST;
                fragment = new BTA_TabActivity();
                break;
            case LOGOUT:
                anEnum = null;
                CommonData.clearSharedPreferences(this, true);
                Intent i = new Intent();
                i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                i.setClass(getApplicationContext(), Login_Activity.class);
                startActivity(i);
                finish();
                break;
            default:
                break;
        }

        if (fragment != null) {
            FragmentManager manager = getSupportFragmentManager();
            // Pops every back-stack entry before the replace, so screens opened from the menu
            // never pile up.
            manager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
            FragmentTransaction ft = manager.beginTransaction();
            ft.replace(R.id.content_frame, fragment, "MainActivity");
            ft.commit();
        }
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        // Runs for every selection, including LOGOUT and unknown entries.
        drawer.closeDrawer(GravityCompat.START);
    }

    @Override
    public void onClick(View v) {
        // Only the menu-settings image is registered with this listener, in GetUI_ID.
        switch (v.getId()) {
            case R.id.btn_menu_settings:
                Intent intent = new Intent(this, MenuSettings.class);
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open drawer and only asks to exit when the drawer is closed.
        // super.onBackPressed is never called, so fragments are not popped here.
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else {
            // The positive button is labelled NO and only dismisses. The negative one, labelled
            // YES, clears anEnum, so the next start picks the default screen, and then finishes.
            AlertDialog myQuittingDialogBox = new android.app.AlertDialog.Builder(context)
                    .setTitle(Html.fromHtml("<font color='#ff0516'>G-</font><font color='#000'>ERP+</font>"))
                    .setMessage("Do you want to exit ?")
                    .setPositiveButton(Html.fromHtml("<font color='#00b1d7'> NO </font>"), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int whichButton) {
                            dialog.dismiss();
                        }
                    })
                    .setNegativeButton(Html.fromHtml("<font color='#1e438a'> YES </font>"), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            anEnum = null;
                            MainActivity.this.finish();
                        }
                    }).create();
            myQuittingDialogBox.show();
        }
    }

    /**
     * Only delegates to the superclass; nothing is loaded or released at start or stop.
     */
    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled = true;

        switch (item.getItemId()) {
            case R.id.action_inbox:
                onNavigationItemSelected(MenuEnum.INBOX);
                break;
            case R.id.action_dashboard:
                onNavigationItemSelected(MainActivity.MenuEnum.DASHBOARDMAIN);
                break;
            default:
                return super.onOptionsItemSelected(item);
        }
        return handled;
    }
}
