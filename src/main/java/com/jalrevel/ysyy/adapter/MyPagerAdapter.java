/*
 * Supplies a ViewPager with fragments and their tab titles from two lists that must line up index
 * by index. The page count comes from the fragment list alone, so the title list needs at least as
 * many entries or getPageTitle throws for the extra pages.
 */
package com.jalrevel.ysyy.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.jalrevel.ysyy.base.BaseFragment;

import java.util.List;

/**
 * 带标题的 fragment 页面适配器，标题给 TabLayout 用；两个列表按下标一一对应
 */
public class MyPagerAdapter extends FragmentPagerAdapter {

    private List<String> titleList;
    private List<BaseFragment> fragmentList;

    /**
     * Both lists are kept by reference, so changes the caller makes later are what the pager reads
     * on its next refresh.
     */
    public MyPagerAdapter(FragmentManager fm, List<String> titleList, List<BaseFragment> fragmentList) {
        super(fm);
        this.titleList = titleList;
        this.fragmentList = fragmentList;
    }

    @Override
    public Fragment getItem(int position) {
        return fragmentList.get(position);
    }

    @Override
    public int getCount() {
        return fragmentList.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titleList.get(position);
    }
}
