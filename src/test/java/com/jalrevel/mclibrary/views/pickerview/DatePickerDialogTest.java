/*
 * Drives the date picker dialog under Robolectric. Pressing finish with the wheels untouched
 * reports today, and day 31 of February in a common year comes back as the 28th. The listener
 * stores each report in result, which is read after every click.
 */
package com.jalrevel.mclibrary.views.pickerview;



import com.jalrevel.mclibrary.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Calendar;
import java.util.GregorianCalendar;

import static org.junit.Assert.assertArrayEquals;

@RunWith(RobolectricTestRunner.class)
public class DatePickerDialogTest {

    private int[] result;

    @Test
    public void finishReportsTodayThenAChosenDateKeptInsideItsMonth() {
        DatePickerDialog dialog = new DatePickerDialog.Builder(RuntimeEnvironment.getApplication())
                .setTitle("选择日期")
                .setMaxYear(true)
                .setOnDateSelectedListener(new DatePickerDialog.OnDateSelectedListener() {
                    @Override
                    public void onDateSelected(int[] date) {
                        result = date;
                    }
                }).create();
        Calendar today = Calendar.getInstance();
        dialog.findViewById(R.id.mc_date_finish).performClick();
        // Calendar months start at 0, while the reported month starts at 1.
        assertArrayEquals(new int[]{today.get(Calendar.YEAR), today.get(Calendar.MONTH) + 1, today.get(Calendar.DAY_OF_MONTH)}, result);

        // 往前找一个平年，选 2 月 31 日，得到 2 月 28 日
        int back = 1;
        // Steps back to the nearest earlier common year; if last year was a leap year, back
        // becomes 2.
        while (new GregorianCalendar().isLeapYear(today.get(Calendar.YEAR) - back)) {
            back++;
        }
        LoopView year = (LoopView) dialog.findViewById(R.id.mc_loop_year);
        // The year wheel starts on the current year, as the first report shows, so moving back by
        // back selects that year.
        year.setCurrentItem(year.getCurrentItem() - back);
        ((LoopView) dialog.findViewById(R.id.mc_loop_month)).setCurrentItem(1);
        ((LoopView) dialog.findViewById(R.id.mc_loop_day)).setCurrentItem(30);
        dialog.findViewById(R.id.mc_date_finish).performClick();
        assertArrayEquals(new int[]{today.get(Calendar.YEAR) - back, 2, 28}, result);
    }
}
