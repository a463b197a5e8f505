/*
 * Provides the three pages of a tabbed pager: position 0 is BTA_CargaList, 1 is BTA_BasketCards
 * and 2 is BTA_TGandWG. The page count comes from the constructor, and getItem returns null for
 * any position other than 0, 1 or 2.
 */
package com.ralvatro.gerp.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.ralvatro.gerp.production.BTA_BasketCards;
import com.ralvatro.gerp.production.BTA_CargaList;
import com.ralvatro.gerp.production.BTA_TGandWG;

public class BTA_Tab_Adapter extends FragmentPagerAdapter {

    /**
     * Page count given by the caller; each page up to this count is built by getItem.
     */
    int mNumOfTabs;
    public BTA_Tab_Adapter(FragmentManager fm, int NoofTabs) {
        super(fm);
        this.mNumOfTabs = NoofTabs;
    }

    @Override
    public Fragment getItem(int position) {

        // Stays null, and is returned as null, for any position that is not 0, 1 or 2.
        Fragment fragment = null;

        switch (position) {

            case 0:
                fragment =new BTA_CargaList();
                break;
            case 1:
                BTA_BasketCards tab2 = new BTA_BasketCards();
                return tab2;
            case 2:
                BTA_TGandWG tab3 = new BTA_TGandWG();
                return tab3;

                default:
        }

        return fragment;
    }

    @Override
    public int getCount() {
        return mNumOfTabs;
    }
}
