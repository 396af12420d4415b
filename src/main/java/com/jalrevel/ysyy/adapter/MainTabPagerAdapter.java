/*
 * Supplies the main screen's tab pager with its fragments and titles, and builds a custom
 * icon-and-title view for each tab. getItem, getCount and getPageTitle index straight into the two
 * lists given to the constructor, so the titles list needs at least as many entries as the
 * fragments list. getTabView first draws a tab in the unselected style. It then restyles tab 0 as
 * the selected one and saves 0 under "selectPage". The "show_shopping" preference chooses which
 * icon arrays are read.
 */
package com.jalrevel.ysyy.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalrevel.mclibrary.utils.currency.SPUtils;
import com.jalrevel.ysyy.R;
import com.jalrevel.ysyy.base.BaseFragment;

import java.util.List;

/**
 * 首页的四个 fragment 填充适配器
 */

public class MainTabPagerAdapter extends FragmentPagerAdapter {

    private Context context;
    private List<BaseFragment> listfragment;
    private List<String> titles;
    /**
     * Every icon array is indexed by tab position and holds four entries, so getTabView only works
     * for positions 0 to 3; sets 1 and 3 serve the selected first tab, sets 2 and 4 every other
     * tab.
     */
    private int[] images1 = new int[]{R.drawable.icon_home1, R.drawable.icon_shop1,
            R.drawable.icon_activity1, R.drawable.icon_my1};
    private int[] images2 = new int[]{R.drawable.icon_home2, R.drawable.icon_shop2,
            R.drawable.icon_activity2, R.drawable.icon_my2};
    private int[] images3 = new int[]{R.drawable.icon_home1, R.drawable.icon_shop1,
            R.drawable.icon_activity1, R.drawable.icon_my1};
    private int[] images4 = new int[]{R.drawable.icon_home2, R.drawable.icon_shop2,
            R.drawable.icon_activity2, R.drawable.icon_my2};

    public MainTabPagerAdapter(Context context, FragmentManager fm, List<String> titles, List<BaseFragment> listfragment) {
        super(fm);
        this.context = context;
        this.listfragment = listfragment;
        this.titles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        // No bounds check: the position must be a valid index into the fragment list.
        return listfragment.get(position);
    }
    @Override
    public int getCount() {
        // The page count follows the fragment list, not the titles list.
        return listfragment.size();
    }
    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }

    /**
     * 加载自定义的 tablayout 布局
     */
    public View getTabView(int position) {
        // Inflated without a parent, so the caller must attach the returned view to its tab.
        View view = LayoutInflater.from(context).inflate(R.layout.main_tablayout_item, null);
        ImageView tabImage = view.findViewById(R.id.im_tab);
        TextView tabTitle = view.findViewById(R.id.tv_tab);
        // The boolean preference "show_shopping", false when unset, decides which icon set is
        // read.
        if (SPUtils.getBoolean(context, "show_shopping", false)) {
            tabImage.setImageResource(images4[position]);
        } else {
            tabImage.setImageResource(images2[position]);
        }
        // Each tab starts gray; only the position 0 block below overrides this.
        tabTitle.setTextColor(view.getResources().getColor(R.color.gray_999999));
        tabTitle.setText(titles.get(position));
        // The first tab is drawn as selected and "selectPage" is reset to 0 each time its view is
        // built.
        if (position == 0) {
            SPUtils.saveInt(context, "selectPage", 0);
            if (SPUtils.getBoolean(context, "show_shopping", false)) {
                tabImage.setImageResource(images3[position]);
            } else {
                tabImage.setImageResource(images1[position]);
            }
            tabTitle.setTextColor(view.getResources().getColor(R.color.color_f59851));
        }
        return view;
    }
}
