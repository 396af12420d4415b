/*
 * Supplies a ViewPager with a fixed list of fragments and a matching list of tab titles, and
 * inflates a custom tab view for each position. Both lists are read at the same position, and
 * getCount comes from the fragment list alone. So titles must hold at least as many entries as
 * listfragment.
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

import com.jalrevel.ysyy.R;
import com.jalrevel.ysyy.base.BaseFragment;

import java.util.List;

public class CustomLayoutTabPagerAdapter extends FragmentPagerAdapter {
    private List<BaseFragment> listfragment;
    private Context context;
    private List<String> titles;

    public CustomLayoutTabPagerAdapter(Context context, FragmentManager fm, List<String> titles, List<BaseFragment> listfragment) {
        super(fm);
        this.context = context;
        this.listfragment = listfragment;
        this.titles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        return listfragment.get(position);
    }

    @Override
    public int getCount() {
        return listfragment.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }

    public View getTabView(int position) {
        // Inflated without a parent, so the layout's root params are only applied once the tab
        // view is attached to the tab strip.
        View view = LayoutInflater.from(context).inflate(R.layout.tablayout_item, null);
        ImageView imageView = (ImageView) view.findViewById(R.id.tab_indicator);
        TextView textView = (TextView) view.findViewById(R.id.tab_text);
        textView.setText(titles.get(position));
        // Only the first tab gets the highlighted text colour and indicator when inflated. Other
        // tabs keep the layout defaults, so styling on later selection changes is left to the
        // caller.
        if (0 == position) {
            textView.setTextColor(context.getResources().getColor(R.color.text_black));
            imageView.setBackgroundResource(R.drawable.shape_square_yellow_new);
        }
        return view;
    }

}
