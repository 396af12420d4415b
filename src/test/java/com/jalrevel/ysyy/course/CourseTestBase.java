package com.jalrevel.ysyy.course;

import android.app.Activity;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.PopupWindow;

import com.jalrevel.ysyy.AppTestBase;
import com.jalrevel.ysyy.R;
import com.jalrevel.ysyy.activity.MainActivity;
import com.jalrevel.ysyy.activity.course.CourseDetailsActivity;
import com.jalrevel.ysyy.entity.CourseCatalogueBarInfo;

import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** Taps as a user makes them on the course screens; the app drops taps closer than 500 ms. */
abstract class CourseTestBase extends AppTestBase {

    private static long lastTap;

    /** Taps the nearest clickable view holding the visible text. */
    static void tap(View root, String text) {
        View view = find(root, text);
        assertNotNull("a view showing " + text, view);
        while (!view.isClickable()) {
            view = (View) view.getParent();
        }
        settle();
        view.performClick();
        waitFor("the tap", () -> true);
    }

    static void tap(Activity activity, String text) {
        tap(activity.getWindow().getDecorView(), text);
    }

    /** Taps the text in the dialog that shows it, once one shows. */
    static void tapDialog(String text) {
        tap(shownDialogWith(text).getWindow().getDecorView(), text);
    }

    /** The content of the latest popup window, or null. */
    static View popup() {
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        return popup == null ? null : popup.getContentView();
    }

    /** Waits out the app's fast-click guard. */
    static void settle() {
        waitFor("the click guard", () -> System.currentTimeMillis() - lastTap > 600);
        lastTap = System.currentTimeMillis();
    }

    /** From the plaza tab (tab 0 with the shop off), the course's details. */
    CourseDetailsActivity openCourse(String title) {
        MainActivity main = startApp();
        waitFor("the plaza groups", () -> screenTexts(main).contains(title));
        tap(main, title);
        CourseDetailsActivity details = openNext(main, CourseDetailsActivity.class);
        waitFor("the details", () -> screenTexts(details).contains("目录"));
        return details;
    }

    /** Taps the lesson row in the 目录 tab's list. */
    static void tapLesson(CourseDetailsActivity details, String title) {
        ExpandableListView list = details.findViewById(R.id.expend_list);
        waitFor("the catalogue", () -> list.getCount() > 0);
        for (int pos = 0; pos < list.getCount(); pos++) {
            Object item = list.getItemAtPosition(pos);
            if (item instanceof CourseCatalogueBarInfo && title.equals(((CourseCatalogueBarInfo) item).title)) {
                list.setSelection(pos);
                waitFor("the row", () -> true);
                settle();
                list.performItemClick(list.getChildAt(pos - list.getFirstVisiblePosition()), pos, list.getItemIdAtPosition(pos));
                waitFor("the tap", () -> true);
                return;
            }
        }
        throw new AssertionError("no lesson " + title);
    }
}
