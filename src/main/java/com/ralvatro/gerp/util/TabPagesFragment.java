/*
 * Builds a three-tab pager screen. Subclasses supply the heading, the tab captions and the
 * adapter. onCreateView inflates the shared layout, fills in the department and heading, tags each
 * tab TextView with its page index so that it selects that page, and attaches the adapter on the
 * child fragment manager. onClick relies on those tags.
 */
package com.ralvatro.gerp.util;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralvatro.gerp.R;
import com.ralvatro.gerp.StringResources.PageRes;
import com.ralvatro.gerp.common_data.CommonData;

/**
 * A screen of three pages in a ViewPager on the child fragment manager, all three kept alive, under a heading and a
 * caption per page that selects it.
 */
public abstract class TabPagesFragment extends Fragment implements View.OnClickListener {
    ViewPager viewPager;

    protected abstract String heading(PageRes pageRes);

    /**
     * Must return at least three captions: onCreateView reads indexes 0 to 2, so a shorter array
     * throws ArrayIndexOutOfBoundsException.
     */
    protected abstract String[] captions(PageRes pageRes);

    protected abstract PagerAdapter adapter(FragmentManager fragmentManager, int pages);

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.activity_tab_pages, container, false);
        PageRes pageRes = ERPApplication.getClientResources().PageRes;
        ((TextView) rootView.findViewById(R.id.tv_head_dept)).setText(CommonData.getSharedPreferenceData(getActivity()).getCurrentDept());
        ((TextView) rootView.findViewById(R.id.tv_head_name)).setText(heading(pageRes));
        String[] captions = captions(pageRes);
        int[] tabs = {R.id.tv_tab_first, R.id.tv_tab_second, R.id.tv_tab_third};
        for (int i = 0; i < tabs.length; i++) {
            TextView tab = rootView.findViewById(tabs[i]);
            tab.setText(captions[i]);
            // The tab's index is its tag, so the shared onClick knows which page to show; the
            // second tab carries 1.
            tab.setTag(i);
            tab.setOnClickListener(this);
        }
        viewPager = rootView.findViewById(R.id.view_pager);
        // With a limit of 2, the pager keeps both pages beside the current one, so all three stay
        // alive while switching.
        viewPager.setOffscreenPageLimit(tabs.length - 1);
        viewPager.setAdapter(adapter(getChildFragmentManager(), tabs.length));
        return rootView;
    }

    @Override
    public void onClick(View v) {
        // Unboxes the Integer tag set in onCreateView, for example 2 for the third tab.
        viewPager.setCurrentItem((Integer) v.getTag());
    }
}
