/*
 * Supplies the dashboard's swipeable pages: receivables, payables and pending contracts, in that
 * order, with the page count set by the caller.
 */
package com.ralvatro.gerp.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.ralvatro.gerp.Dashboard_Activity.Account_Payable;
import com.ralvatro.gerp.Dashboard_Activity.Account_Receivable;
import com.ralvatro.gerp.Dashboard_Activity.Sc_pending;

public class Dashboard_Adapter extends FragmentPagerAdapter{

    int mNumOfTabs;


    public Dashboard_Adapter(FragmentManager fm, int NumOfTabs) {
        super(fm);
        this.mNumOfTabs = NumOfTabs;
    }

    @Override
    public Fragment getItem(int position) {

        // A new fragment is built per call; positions past 2 return null, so NumOfTabs must not
        // exceed 3 for every page to get a fragment.
        switch (position) {
            case 0:
                Account_Receivable tab1 = new Account_Receivable();
                return tab1;
            case 1:
                Account_Payable tab2 = new Account_Payable();
                return tab2;
            case 2:
                Sc_pending tab3 = new Sc_pending();
                return tab3;
            default:
                return null;
        }
    }

    @Override
    public int getCount() {
        return mNumOfTabs;
    }
}
