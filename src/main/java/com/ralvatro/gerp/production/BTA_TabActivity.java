package com.ralvatro.gerp.production;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralvatro.gerp.R;
import com.ralvatro.gerp.StringResources.PageRes;
import com.ralvatro.gerp.adapter.BTA_Tab_Adapter;
import com.ralvatro.gerp.common_data.CommonData;
import com.ralvatro.gerp.util.ERPApplication;

/**
 * The bin pages: bin list, basket cards, and tumbling and weighing, one page each, kept alive together, with a caption per page that selects it.
 */
public class BTA_TabActivity extends Fragment implements View.OnClickListener {
    ViewPager viewPager;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.activity_tab_pages, container, false);
        PageRes pageRes = ERPApplication.getClientResources().PageRes;
        ((TextView) rootView.findViewById(R.id.tv_head_dept)).setText(CommonData.getSharedPreferenceData(getActivity()).getCurrentDept());
        ((TextView) rootView.findViewById(R.id.tv_head_name)).setText(pageRes.getBTA());
        String[] captions = {pageRes.getBinList(), pageRes.getBasketCards(), pageRes.getTumblingAndWeighing()};
        int[] tabs = {R.id.tv_tab_first, R.id.tv_tab_second, R.id.tv_tab_third};
        for (int i = 0; i < tabs.length; i++) {
            TextView tab = rootView.findViewById(tabs[i]);
            tab.setText(captions[i]);
            tab.setTag(i);
            tab.setOnClickListener(this);
        }
        viewPager = rootView.findViewById(R.id.view_pager);
        viewPager.setOffscreenPageLimit(tabs.length - 1);
        viewPager.setAdapter(new BTA_Tab_Adapter(getChildFragmentManager(), tabs.length));
        return rootView;
    }

    @Override
    public void onClick(View v) {
        viewPager.setCurrentItem((Integer) v.getTag());
    }
}
