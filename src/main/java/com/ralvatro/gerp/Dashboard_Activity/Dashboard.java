/*
 * Supplies TabPagesFragment with the dashboard's parts: its heading and tab captions, read from
 * the server's page resources, and Dashboard_Adapter for the pages.
 */
package com.ralvatro.gerp.Dashboard_Activity;

import android.support.v4.app.FragmentManager;
import android.support.v4.view.PagerAdapter;

import com.ralvatro.gerp.StringResources.PageRes;
import com.ralvatro.gerp.adapter.Dashboard_Adapter;
import com.ralvatro.gerp.util.TabPagesFragment;

/**
 * The dashboard: receivable, payable and SC pending, one page each.
 */
public class Dashboard extends TabPagesFragment {

    @Override
    protected String heading(PageRes pageRes) {
        return pageRes.getDashboard();
    }

    @Override
    protected String[] captions(PageRes pageRes) {
        // The base class gives tab i the caption at index i for i from 0 to 2, so this array needs
        // three entries and its order is the tab order.
        return new String[]{pageRes.getAccountReceivable(), pageRes.getAccountPayable(), pageRes.getSCPending()};
    }

    @Override
    protected PagerAdapter adapter(FragmentManager fragmentManager, int pages) {
        // pages is the tab count that the base class passes, 3.
        return new Dashboard_Adapter(fragmentManager, pages);
    }
}
