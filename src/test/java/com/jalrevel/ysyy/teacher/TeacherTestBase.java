package com.jalrevel.ysyy.teacher;

import android.content.Context;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jalrevel.mclibrary.utils.currency.SPUtils;
import com.jalrevel.ysyy.AppTestBase;
import com.jalrevel.ysyy.R;
import com.jalrevel.ysyy.activity.MainActivity;
import com.jalrevel.ysyy.activity.teacher1v1.TeacherDetailsActivity;
import com.jalrevel.ysyy.fragment.NewHomeFragment;

import static org.junit.Assert.assertNotNull;

/** Steps the teacher jobs share: the start with the agreement accepted, the 1对1 tab, a card. */
abstract class TeacherTestBase extends AppTestBase {

    /** Starts the app with the privacy agreement accepted, logged in as the mobile (null: guest). */
    protected MainActivity startAs(String mobile) {
        SPUtils.saveBoolean(context(), "have_agreement", true);
        if (mobile != null) {
            loginAs(mobile);
        }
        return startApp();
    }

    protected static void selectTab(MainActivity main, int index) {
        TabLayout tabs = main.findViewById(R.id.tab_layout_main);
        ((View) tabs.getTabAt(index).getCustomView().getParent()).performClick();
        waitFor("tab " + index, () -> ((ViewPager) main.findViewById(R.id.view_pager_main)).getCurrentItem() == index);
    }

    /** The 1对1 tab (tab 2 with the shop off): the teacher grid of the category once loaded. */
    protected static RecyclerView openOneToOneTab(MainActivity main, int categoryId) {
        selectTab(main, 2);
        RecyclerView[] grid = new RecyclerView[1];
        waitFor("the teacher grid of category " + categoryId, () -> {
            grid[0] = categoryGrid(main, categoryId);
            return grid[0] != null && !((BaseQuickAdapter<?, ?>) grid[0].getAdapter()).getData().isEmpty();
        });
        return grid[0];
    }

    private static RecyclerView categoryGrid(MainActivity main, int categoryId) {
        for (Fragment home : main.getSupportFragmentManager().getFragments()) {
            if (home instanceof NewHomeFragment) {
                for (Fragment page : home.getChildFragmentManager().getFragments()) {
                    if (page.getArguments().getInt("id") == categoryId && page.getView() != null) {
                        return page.getView().findViewById(R.id.rev_base);
                    }
                }
            }
        }
        return null;
    }

    protected static TeacherDetailsActivity openTeacherCard(MainActivity main, RecyclerView grid, int position) {
        waitFor("the card laid out", () -> grid.findViewHolderForAdapterPosition(position) != null);
        View card = grid.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.lly_teacher_div);
        assertNotNull(card);
        card.performClick();
        TeacherDetailsActivity details = openNext(main, TeacherDetailsActivity.class);
        waitFor("the teacher page", () -> ((android.widget.TextView) details.findViewById(R.id.teacher_name)).length() > 0);
        return details;
    }
}
