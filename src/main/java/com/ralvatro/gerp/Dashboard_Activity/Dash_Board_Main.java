/*
 * Shows the dashboard web page inside a WebView once the fragment's view exists. onViewCreated
 * takes the hosting activity and its default shared preferences, then InitialSettings finds the
 * WebView, builds the page address from the stored login data and the saved password, and loads
 * it. Links followed in the page are kept inside the same WebView by the inner client.
 */
package com.ralvatro.gerp.Dashboard_Activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.ralvatro.gerp.R;
import com.ralvatro.gerp.common_data.CommonData;
import com.ralvatro.gerp.model.LoginData;

@SuppressWarnings({"ResultOfMethodCallIgnored", "StatementWithEmptyBody"})
public class Dash_Board_Main extends Fragment {

    View rootView;
    Context context;
    WebView mWebview;
    LoginData loginData;
    String urll;
    SharedPreferences prefs;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.activity_dashboard_main, container, false);
        return rootView;

    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        context = getActivity();
        prefs = PreferenceManager.getDefaultSharedPreferences(getActivity());
        InitialSettings();
    }

    // The order matters: SetFieldValues uses the WebView that SetUI_ID finds and the address that
    // GetFieldValues builds.
    private void InitialSettings() {
        SetUI_ID();
        GetFieldValues();
        SetFieldValues();
    }

    private void GetFieldValues() {
        loginData = CommonData.getSharedPreferenceData(context);
        // Appends uid and pwd query parameters to the dashboard address. Both values go through
        // Uri.encode so characters such as & or spaces do not break the query, and a missing saved
        // password is sent as an empty pwd.
        urll = loginData.getDashBoardURL()+ "?uid=" + Uri.encode(String.valueOf(loginData.getUserID())) + "&pwd=" + Uri.encode(prefs.getString("userpassword", ""));
    }

    private void SetFieldValues() {
        mWebview.loadUrl(urll);
        mWebview.setWebViewClient(new myWebClient());
        mWebview.getSettings().setPluginState(WebSettings.PluginState.ON_DEMAND);
        mWebview.getSettings().setJavaScriptEnabled(true);
    }

    private void SetUI_ID() {
        mWebview = (WebView) rootView.findViewById(R.id.dashboard_webview);
        /* Find the respective fields by FindViewById and bind with the variables*/

    }

    @SuppressWarnings("deprecation")
    private class myWebClient extends WebViewClient {
        @Override
        public void onPageStarted(WebView view, String urll, Bitmap favicon) {
            super.onPageStarted(view, urll, favicon);

        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String urll) {

            // Loads every requested link in this same WebView and returns true to mark the
            // navigation as handled, so it is not passed to another app.
            view.loadUrl(urll);
            return true;

        }

        @Override
        public void onPageFinished(WebView view, String urll) {
            super.onPageFinished(view, urll);

        }
    }

}
