/*
 * Shows the signed-in user's inbox as a paged list with an optional date-range filter. When the
 * view is created, the fragment binds its views, loads login data and the page size, then posts a
 * filter built from commonParameters to the inbox-list service. The success callback stores the
 * result in ERPApplication, recomputes the page count and button states, fills the ListView and
 * checks the stored pushPK preference. The paging and search controls only change CurrentPageIndex
 * or the date range and then request again, so every reload goes through
 * GetFieldValues(INBOXLIST). Tapping a row opens Inbox_details with that row's position.
 */
package com.ralvatro.gerp.Inbox_Activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.ralvatro.gerp.R;
import com.ralvatro.gerp.adapter.Inbox_Adapter;
import com.ralvatro.gerp.common_data.CommonData;
import com.ralvatro.gerp.model.CommonParameters;
import com.ralvatro.gerp.model.InboxData;
import com.ralvatro.gerp.model.InboxList;
import com.ralvatro.gerp.model.LoginData;
import com.ralvatro.gerp.util.CommonConstants;
import com.ralvatro.gerp.util.CommonFunctions;
import com.ralvatro.gerp.util.DBHelper;
import com.ralvatro.gerp.util.ERPApplication;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class Inbox extends Fragment implements View.OnClickListener, AdapterView.OnItemClickListener

{
    /**
     * The request filter, created once in DEFAULT and changed in place by SetCommonParameters,
     * searches and paging. Its page number therefore carries over from one request to the next.
     */
    CommonParameters commonParameters;
    ActionBarDrawerToggle mDrawerToggle;
    Context context;
    Inbox_Adapter inbox_adapter;
    ImageView img_inbox_first, img_inbox_last, img_inbox_next, img_inbox_previous, btn_inbox_search;
    ListView lv_inbox;
    TextView tv_inbox_page_count, tv_inbox_search_from, tv_inbox_search_to, tv_search;
    LinearLayout ll_search;
    /**
     * Static, so the last loaded page is shared by every instance of this fragment. Each non-empty
     * response reassigns it.
     */
    static List<InboxList> inboxList = null;
    InboxData inboxData;
    JSONObject jsonInboxData = null, json;
    Gson gson;
    String url;
    View rootView;
    LoginData loginData;
    /**
     * Rows per page, taken from client resources. FindPageIndex divides by it, so it must not be
     * zero.
     */
    public int NUM_ITEMS_PAGE;
    /**
     * Page count from the last non-empty response, or 0 after an empty one. It decides whether
     * Next and Last are enabled.
     */
    public int TotalPages;
    public int TOTAL_LIST_ITEMS;
    /**
     * The 1-based page being shown. It is copied into commonParameters before each paged request.
     */
    int CurrentPageIndex;
    /**
     * The last date range sent. It is static so it outlives the fragment instance, and
     * SetCommonParameters reuses it when the From field is empty.
     */
    static String strFrom = null, strTo = null;
    /**
     * Stays 0 until a date field is tapped, then holds 1 for From or 2 for To. It chooses which
     * field the picker fills and whether SetCommonParameters computes the default range. Nothing
     * shown sets it back to 0.
     */
    int dateFlag = 0;
    DBHelper dbHelper;
    /**
     * Mirror the enabled state of the four paging buttons; EnableDisableButtons recomputes them.
     */
    boolean FirstButtonEnabled = false;
    boolean PreviousButtonEnabled = false;
    boolean NextButtonEnabled = false;
    boolean LastButtonEnabled = false;
    SharedPreferences prefs;
    List<String> messagesList = null;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.activity_inbox, container, false);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        gson = new Gson();
        // GetFieldValues(DEFAULT) reads preferences through context, so context is set before
        // InitialSettings runs.
        context = getActivity();
        InitialSettings();
    }

    /**
     * DEFAULT prepares state and must run before INBOXLIST, because the INBOXLIST request reads
     * loginData and commonParameters. INBOXLIST builds the request and posts it.
     */
    private void GetFieldValues(CommonConstants.ControlsEnum type) {
        switch (type) {
            case DEFAULT:
                loginData = CommonData.getSharedPreferenceData(getActivity());
                prefs = PreferenceManager.getDefaultSharedPreferences(context);
                NUM_ITEMS_PAGE = ERPApplication.getClientResources().PageRes.getPageSize();
                CurrentPageIndex = 1;
                commonParameters = new CommonParameters();
                commonParameters.setPageNumber(1);
                break;
            case INBOXLIST:
                url = CommonConstants.BaseUrl.baseUrl + getResources().getString(R.string.GetInboxList);
                // The request body is {"objInboxParam": commonParameters serialized by Gson}. It
                // is built only after SetCommonParameters has refreshed the filter.
                json = new JSONObject();
                try {
                    SetCommonParameters();
                    JSONObject jsonObject = new JSONObject(gson.toJson(commonParameters));
                    json.put("objInboxParam", jsonObject);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // UI work inside the callback is guarded by getActivity(), so nothing touches the
                // views if the fragment is no longer attached when the response arrives.
                CommonFunctions.invokeService(new CommonFunctions.VolleyCallback() {
                    @Override
                    public void onSuccess(JSONObject result) {
                        try {
                            jsonInboxData = new JSONObject();
                            jsonInboxData = result.getJSONObject("GetInboxListResult");
                            // A null or empty "Detail" clears the list, page counter and buttons
                            // and tells the user nothing was found.
                            if (jsonInboxData.isNull("Detail") || jsonInboxData.getJSONArray("Detail").length() == 0) {
                                Log.d("ooooooooooooinbox", "No records found");
                                if (getActivity() != null) {
                                    lv_inbox.setAdapter(null);
                                    TOTAL_LIST_ITEMS = 0;
                                    TotalPages = 0;
                                    EnableDisableButtons(TotalPages);
                                    tv_inbox_page_count.setText("");
                                    Toast.makeText(context, "No records found", Toast.LENGTH_SHORT).show();
                                }
                            } else {
                                // The page is also stored application-wide in ERPApplication,
                                // besides being kept in inboxList here.
                                inboxData = CommonFunctions.JsonDeserialize(jsonInboxData, InboxData.class);
                                ERPApplication.setInboxData(inboxData);
                                inboxList = inboxData.getDetail();
                                if (getActivity() != null) {
                                    SetFieldValues(CommonConstants.ControlsEnum.INBOXLIST);
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                }, json, url, context, "Loading");

                break;
            default:
                break;
        }
    }

    /**
     * DEFAULT collapses the filter panel and shows the range that the first request used.
     * INBOXLIST redraws after a response. DATEPICKER opens the date dialog.
     */
    private void SetFieldValues(CommonConstants.ControlsEnum type) {
        switch (type) {
            case DEFAULT:
                ll_search.setVisibility(View.GONE);
                tv_inbox_search_from.setText(commonParameters.getFromDate());
                tv_inbox_search_to.setText(commonParameters.getToDate());
                break;
            case INBOXLIST:
                if (inboxList.size() > 0 || getActivity() != null) {
                    // FindPageIndex reads the total from the first row. It is reached only through
                    // the callback, after the check that Detail is non-empty.
                    FindPageIndex(inboxList);
                    BindListView(inboxList);
                    checkNotification();
                }
                break;
            case DATEPICKER:
                SetDateTime();
                break;

            default:
                break;

        }
    }

    /**
     * Order matters. Views must be bound before any step touches them. SetFieldValues(DEFAULT)
     * comes after INBOXLIST because the default date range is computed only while that request is
     * being built.
     */
    private void InitialSettings() {
        SetUI_ID();
        GetFieldValues(CommonConstants.ControlsEnum.DEFAULT);
        GetFieldValues(CommonConstants.ControlsEnum.INBOXLIST);
        SetFieldValues(CommonConstants.ControlsEnum.DEFAULT);
    }

    /**
     * Runs after each successful load. When pushPK is set and equals the signed-in user's PK,
     * exactly one unread message opens Inbox_details directly. A PK that differs shows a toast and
     * clears pushPK, so later loads skip the check. An empty pushPK skips everything after the
     * first updateReadStatus call.
     */
    private void checkNotification() {
        dbHelper = new DBHelper(context);
        messagesList = dbHelper.getUnReadMessages();

        dbHelper.updateReadStatus(18);
        if (!prefs.getString("pushPK", "").equals("")) {
            // pushPK must hold a decimal integer, because Integer.parseInt throws on any other
            // text.
            if (loginData.getUserPK() == Integer.parseInt(prefs.getString("pushPK", ""))) {
                if (messagesList.size() == 1) {
                    dbHelper.updateReadStatus(18);

                    Fragment fragment = new Inbox_details();
                    Bundle bundle = new Bundle();
                    bundle.putInt("position", 888);
                    CommonFunctions.callFragment(fragment, bundle, getActivity(), true);

                } else if (messagesList.size() > 1) {

                }
            } else {
                Toast.makeText(context, "User MissMatch", Toast.LENGTH_SHORT).show();
                SharedPreferences prefs1 = PreferenceManager.getDefaultSharedPreferences(context);
                SharedPreferences.Editor editor = prefs1.edit();
                editor.putString("pushPK", "");
                editor.commit();
            }
        }

    }

    /**
     * The dialog's set button formats the chosen day and writes it into the From or To field
     * picked by dateFlag, then closes. No request is sent until the search button is pressed.
     */
    private void SetDateTime() {
        final View dialogView = View.inflate(getActivity(), R.layout.date_picker_scrap, null);
        final android.support.v7.app.AlertDialog alertDialog = new AlertDialog.Builder(getActivity()).create();
        dialogView.findViewById(R.id.date_time_set).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DatePicker datePicker = (DatePicker) dialogView.findViewById(R.id.date_picker);
                Calendar calendar = new GregorianCalendar(datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth());
                // Must stay the same pattern CompareDates and SetCommonParameters use, or the
                // later parse fails. Month names are English on both sides.
                DateFormat df = new SimpleDateFormat("dd-MMM-yyyy", Locale.ENGLISH);
                String date = df.format(calendar.getTimeInMillis());
                if (dateFlag == 1) {
                    tv_inbox_search_from.setText(date);
                } else if (dateFlag == 2) {
                    tv_inbox_search_to.setText(date);

                }

                alertDialog.dismiss();
            }
        });
        alertDialog.setView(dialogView);
        alertDialog.show();
    }

    /**
     * Binds views and listeners. The paging buttons take the initial all-false flags, so they stay
     * disabled until the first response sets them.
     */
    private void SetUI_ID() {
        lv_inbox = (ListView) rootView.findViewById(R.id.lv_inbox);
        tv_inbox_page_count = (TextView) rootView.findViewById(R.id.tv_inbox_page_count);
        img_inbox_first = (ImageView) rootView.findViewById(R.id.img_inbox_first);
        img_inbox_last = (ImageView) rootView.findViewById(R.id.img_inbox_last);
        img_inbox_next = (ImageView) rootView.findViewById(R.id.img_inbox_next);
        img_inbox_previous = (ImageView) rootView.findViewById(R.id.img_inbox_previous);
        img_inbox_first.setOnClickListener(this);
        img_inbox_last.setOnClickListener(this);
        img_inbox_next.setOnClickListener(this);
        img_inbox_previous.setOnClickListener(this);
        img_inbox_previous.setEnabled(PreviousButtonEnabled);
        img_inbox_first.setEnabled(FirstButtonEnabled);
        img_inbox_last.setEnabled(LastButtonEnabled);
        img_inbox_next.setEnabled(NextButtonEnabled);

        ll_search = (LinearLayout) rootView.findViewById(R.id.ll_search);
        tv_search = (TextView) rootView.findViewById(R.id.tv_inbox_search);
        tv_inbox_search_from = (TextView) rootView.findViewById(R.id.tv_inbox_search_from);
        tv_inbox_search_to = (TextView) rootView.findViewById(R.id.tv_inbox_search_to);
        btn_inbox_search = (ImageView) rootView.findViewById(R.id.btn_inbox_search);
        tv_search.setOnClickListener(this);
        tv_inbox_search_from.setOnClickListener(this);
        tv_inbox_search_to.setOnClickListener(this);
        btn_inbox_search.setOnClickListener(this);
    }

    /**
     * Fills the request filter. The page number is not set here; it keeps whatever DEFAULT, a search
     * or the paging buttons last set.
     */
    private void SetCommonParameters() {
        commonParameters.setUserPK(loginData.getUserPK());
        commonParameters.setActive(1);
        commonParameters.setPageSize(ERPApplication.getClientResources().PageRes.getPageSize());
        commonParameters.setDepartment("");
        commonParameters.setBizUnit(loginData.getCurrentSBUPK());
        commonParameters.setProcessID(0);
        commonParameters.setHasSummary(1);
        commonParameters.setType(1);
        commonParameters.setSortBy("WtlMtd");
        commonParameters.setSortDirection("Asc");
        // If no date has ever been picked, the range runs from today back to the first day of the
        // same month one year earlier. For example, the 20th of a month gives the 1st of that
        // month in the previous year.
        if (dateFlag == 0) {
            Calendar calendar = Calendar.getInstance();
            SimpleDateFormat mdformat = new SimpleDateFormat("dd-MMM-yyyy", Locale.ENGLISH);
            strTo = mdformat.format(calendar.getTime());
            commonParameters.setToDate(strTo);
            // The day is set to 1 before the year is subtracted, so the start always falls on a
            // month's first day.
            calendar.set(Calendar.DATE, 1);
            calendar.add(Calendar.YEAR, -1);
            strFrom = mdformat.format(calendar.getTime());
            commonParameters.setFromDate(strFrom);
        } else {
            // An empty From field reuses the static range of the last request. Otherwise both
            // fields are sent as shown, so an empty To field goes out as an empty string.
            if (tv_inbox_search_from.getText().toString().equals(null) || tv_inbox_search_from.getText().toString().equals("")) {
                commonParameters.setFromDate(strFrom);
                commonParameters.setToDate(strTo);
            } else {
                strFrom = tv_inbox_search_from.getText().toString();
                commonParameters.setFromDate(strFrom);
                strTo = tv_inbox_search_to.getText().toString();
                commonParameters.setToDate(strTo);
            }
        }
    }


    /**
     * A new adapter is built for each page rather than updating the existing one, and the
     * row-click listener is attached again each time.
     */
    private void BindListView(List<InboxList> inboxList) {
        if (getActivity() != null) {
            inbox_adapter = new Inbox_Adapter(getActivity(), R.layout.listview_data_inbox, inboxList);
            lv_inbox.setAdapter(inbox_adapter);
            lv_inbox.setOnItemClickListener(this);
        }
    }

    /**
     * Ceiling division of the server's total row count by the page size. For 45 rows at 10 per
     * page, 45 % 10 = 5 adds one page, so 4 + 1 = 5 pages, shown as "1/5" on page 1. For 40 rows
     * the result is exactly 4.
     */
    private void FindPageIndex(List<InboxList> inboxList) {
        TOTAL_LIST_ITEMS = inboxList.get(0).getTOTAL_ROW_COUNT();
        int val = TOTAL_LIST_ITEMS % NUM_ITEMS_PAGE;
        val = val == 0 ? 0 : 1;
        TotalPages = TOTAL_LIST_ITEMS / NUM_ITEMS_PAGE + val;
        EnableDisableButtons(TotalPages);
        tv_inbox_page_count.setText(CurrentPageIndex + "/" + TotalPages);
    }

    /**
     * First and Previous are enabled on any page after page 1; Next and Last are enabled while
     * later pages remain. Enabled buttons get the icon ending in 2, disabled ones the icon ending
     * in 1. On page 3 of 5 all four are on. On page 5 of 5, Next and Last are off. With 0 pages,
     * as after an empty result, all four are off.
     */
    protected void EnableDisableButtons(int iTotalPages) {
        FirstButtonEnabled = CurrentPageIndex != 1;
        PreviousButtonEnabled = CurrentPageIndex != 1;
        NextButtonEnabled = CurrentPageIndex < iTotalPages;
        LastButtonEnabled = CurrentPageIndex < iTotalPages;
        img_inbox_previous.setEnabled(PreviousButtonEnabled);
        img_inbox_first.setEnabled(FirstButtonEnabled);
        img_inbox_last.setEnabled(LastButtonEnabled);
        img_inbox_next.setEnabled(NextButtonEnabled);

        if (img_inbox_previous.isEnabled()) {
            img_inbox_previous.setImageResource(R.drawable.ic_prev2);
        } else {
            img_inbox_previous.setImageResource(R.drawable.ic_prev1);
        }
        if (img_inbox_first.isEnabled()) {
            img_inbox_first.setImageResource(R.drawable.ic_first2);
        } else {
            img_inbox_first.setImageResource(R.drawable.ic_first1);
        }
        if (img_inbox_last.isEnabled()) {
            img_inbox_last.setImageResource(R.drawable.ic_last2);
        } else {
            img_inbox_last.setImageResource(R.drawable.ic_last1);
        }
        if (img_inbox_next.isEnabled()) {
            img_inbox_next.setImageResource(R.drawable.ic_next2);
        } else {
            img_inbox_next.setImageResource(R.drawable.ic_next1);
        }
    }

    /**
     * Both fields must parse as dd-MMM-yyyy. An unparsable field, such as an empty one, is only
     * logged and no request is made. If From is after To, an alert is shown. A valid range
     * restarts the listing from page 1.
     */
    private void CompareDates() {
        try {
            Date from = new SimpleDateFormat("dd-MMM-yyyy", Locale.ENGLISH).parse(tv_inbox_search_from.getText().toString());
            Date to = new SimpleDateFormat("dd-MMM-yyyy", Locale.ENGLISH).parse(tv_inbox_search_to.getText().toString());
            if (from.compareTo(to) > 0) {
                CommonFunctions.ShowAlertBox(context, context.getResources().getString(R.string.invalidDateSearch));
            } else {
                commonParameters.setPageNumber(CurrentPageIndex = 1);
                GetFieldValues(CommonConstants.ControlsEnum.INBOXLIST);
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.tv_inbox_search:
                // Toggles the filter panel. The arrow icon points up while the panel is open and
                // down while it is closed.
                if (ll_search.getVisibility() == View.GONE) {
                    ll_search.setVisibility(View.VISIBLE);
                    tv_search.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_up, 0);
                } else {
                    ll_search.setVisibility(View.GONE);
                    tv_search.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_down, 0);
                }
                break;
            case R.id.btn_inbox_search:
                CompareDates();
                break;
            case R.id.tv_inbox_search_from:
                // Only records which field the picker should fill.
                dateFlag = 1;
                SetFieldValues(CommonConstants.ControlsEnum.DATEPICKER);
                break;
            case R.id.tv_inbox_search_to:
                dateFlag = 2;
                SetFieldValues(CommonConstants.ControlsEnum.DATEPICKER);
                break;
            // Each paging case updates CurrentPageIndex, copies it into the filter and reloads.
            // The EnableDisableButtons call that follows uses the TotalPages already held; the
            // success callback sets the buttons again from the new response.
            case R.id.img_inbox_first:
                if (CurrentPageIndex > 1) {
                    CurrentPageIndex = 1;
                }
                commonParameters.setPageNumber(CurrentPageIndex);
                GetFieldValues(CommonConstants.ControlsEnum.INBOXLIST);
                EnableDisableButtons(TotalPages);
                break;
            case R.id.img_inbox_previous:
                if (CurrentPageIndex > 1) {
                    --CurrentPageIndex;
                }
                commonParameters.setPageNumber(CurrentPageIndex);
                GetFieldValues(CommonConstants.ControlsEnum.INBOXLIST);
                EnableDisableButtons(TotalPages);
                break;
            case R.id.img_inbox_next:
                if (CurrentPageIndex <= TotalPages) {
                    ++CurrentPageIndex;
                }
                commonParameters.setPageNumber(CurrentPageIndex);
                GetFieldValues(CommonConstants.ControlsEnum.INBOXLIST);
                EnableDisableButtons(TotalPages);
                break;
            case R.id.img_inbox_last:
                // Last jumps straight to TotalPages, for example from page 2 of 5 to page 5.
                if (CurrentPageIndex <= TotalPages) {
                    CurrentPageIndex = TotalPages;
                }
                commonParameters.setPageNumber(CurrentPageIndex);
                GetFieldValues(CommonConstants.ControlsEnum.INBOXLIST);
                EnableDisableButtons(TotalPages);
                break;
            default:
                break;
        }
    }

    /**
     * Passes the tapped row's position within the current page to Inbox_details.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        Fragment fragment = new Inbox_details();
        Bundle bundle = new Bundle();
        bundle.putInt("position", position);
        CommonFunctions.callFragment(fragment, bundle, getActivity(), true);
    }
}
