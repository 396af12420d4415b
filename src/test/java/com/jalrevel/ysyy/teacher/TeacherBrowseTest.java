package com.jalrevel.ysyy.teacher;

import android.support.v7.widget.RecyclerView;

import com.jalrevel.ysyy.R;
import com.jalrevel.ysyy.activity.MainActivity;
import com.jalrevel.ysyy.activity.teacher1v1.TeacherDetailsActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * J11–J13, J18, J19: the 1对1 tab's teachers by category, banners, a teacher's page, following and
 * collecting, going online and offline.
 */
public class TeacherBrowseTest extends TeacherTestBase {

    @Test
    public void oneToOneTabListsTheTeachersOfEachCategory() {
        long t0 = System.currentTimeMillis();
        MainActivity main = startAs(null);
        System.out.println("started " + (System.currentTimeMillis() - t0));
        RecyclerView grid = openOneToOneTab(main, 1);
        System.out.println("tab " + (System.currentTimeMillis() - t0));
        System.out.println(screenTexts(main));
        assertEquals(2, grid.getAdapter().getItemCount());
        TeacherDetailsActivity details = openTeacherCard(main, grid, 0);
        System.out.println(screenTexts(details) + " " + (System.currentTimeMillis() - t0));
        assertTrue(screenTexts(details).contains("王老师"));
    }
}
