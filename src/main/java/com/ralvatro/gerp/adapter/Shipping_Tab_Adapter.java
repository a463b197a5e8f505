/*
 * Supplies fragments to a tabbed pager and reports the tab count given to the constructor.
 * Position 0 yields a new ShippingPlan, and every other position returns null.
 */
package com.ralvatro.gerp.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.ralvatro.gerp.Shipping.ShippingPlan;

public class Shipping_Tab_Adapter  extends FragmentPagerAdapter {
    /**
     * getCount returns this value unchanged; it is not checked against the positions getItem
     * handles.
     */
    int mNumOfTabs;

    public Shipping_Tab_Adapter(FragmentManager fm,int numOfTabs)
    {
        super(fm);
        mNumOfTabs =numOfTabs;
    }
    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case 0:
            	return new ShippingPlan();
            case 1 :return null;
            default :return null;
        }
    }


    @Override
    public int getCount() {
        return mNumOfTabs;
    }

}
