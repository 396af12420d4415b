/*
 * Checks that CustomDatePicker keeps any shown or changed date inside its start and end bounds.
 * The clamped date is handed to the ResultHandler when the dialog's finish button is clicked, in
 * both date-only and date-with-time form.
 */
package com.jalrevel.ysyy.dialog.deta;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;

import com.jalrevel.ysyy.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CustomDatePickerTest {

    /**
     * Holds the last value the handler received; finish() returns it right after the click.
     */
    private String result;

    private String finish() {
        // The picker's dialog is the latest one Robolectric recorded.
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.mc_date_finish).performClick();
        return result;
    }

    @Test
    public void choiceStaysInsideTheRangeAndComesBackAsADate() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        CustomDatePicker picker = new CustomDatePicker(activity, new CustomDatePicker.ResultHandler() {
            @Override
            public void handle(String time) {
                result = time;
            }
        }, "1990-01-01 00:00", "2024-05-10 09:30");
        picker.showSpecificTime(false);

        // An empty string starts at the range's first day, and a date after the end is pulled back
        // to the end date.
        picker.show("");
        assertEquals("1990-01-01", finish());
        picker.show("2030-01-01");
        assertEquals("2024-05-10", finish());

        // 换到结束年份，月、日收进范围；换到 2 月，31 日变成当月最后一天
        picker.show("2023-08-31");
        // select takes a column index, 0 for the year here and 1 for the month below.
        picker.select(0, 2024);
        assertEquals("2024-05-10", finish());
        picker.show("2020-01-31");
        picker.select(1, 2);
        assertEquals("2020-02-29", finish());

        picker.showSpecificTime(true);
        // With time shown, 12:00 on the last day is later than the end, so it is clamped to 09:30.
        picker.show("2024-05-10 12:00");
        assertEquals("2024-05-10 09:30", finish());
    }
}
