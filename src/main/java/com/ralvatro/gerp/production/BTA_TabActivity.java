package com.ralvatro.gerp.production;

import android.support.v4.app.FragmentManager;
import android.support.v4.view.PagerAdapter;

import com.ralvatro.gerp.StringResources.PageRes;
import com.ralvatro.gerp.adapter.BTA_Tab_Adapter;
import com.ralvatro.gerp.util.TabPagesFragment;

/**
 * Despite its name a Fragment: the bin pages, bin list, basket cards, and tumbling and weighing, one page each.
 */
public class BTA_TabActivity extends TabPagesFragment {

    @Override
    protected String heading(PageRes pageRes) {
        return pageRes.getBTA();
    }

    @Override
    protected String[] captions(PageRes pageRes) {
        return new String[]{pageRes.getBinList(), pageRes.getBasketCards(), pageRes.getTumblingAndWeighing()};
    }

    @Override
    protected PagerAdapter adapter(FragmentManager fragmentManager, int pages) {
        return new BTA_Tab_Adapter(fragmentManager, pages);
    }
}
