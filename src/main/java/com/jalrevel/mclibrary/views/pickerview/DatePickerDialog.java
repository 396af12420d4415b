/*
 * Bottom date-picker dialog whose builder inflates mc_dialog_date_picker, fills three LoopView
 * wheels with labelled numbers and wires the two buttons. The year wheel runs from 1950 to this
 * year, or to ten years later, and does not loop; month and day start at today. Changing the year
 * or month rebuilds the day list for that month's length. "完成" dismisses and sends the year, the
 * 1-based month and the day clamped to the month's length; cancel only dismisses.
 */
package com.jalrevel.mclibrary.views.pickerview;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.jalrevel.mclibrary.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;

/**
 * 年、月、日三个滚轮的底部日期选择框，初始为今天；点“完成”回调 {年, 月(1-12), 日}
 */
public class DatePickerDialog extends Dialog {

    /**
     * Year index 0 is 1950, so year and index are converted by adding or subtracting this value.
     */
    private static final int MIN_YEAR = 1950;
    // 未限制最大年份时，可选到今年之后的年数
    private static final int FUTURE_YEARS = 10;

    /**
     * Private, so dialogs come only from Builder.create().
     */
    private DatePickerDialog(Context context) {
        super(context, R.style.mc_dialog);
    }

    public interface OnDateSelectedListener {
        /**
         * date is {year, month 1-12, day}.
         */
        void onDateSelected(int[] date);
    }

    public static class Builder {
        private final Context context;
        private String title;
        /**
         * When false, the year list runs ten years past the current year.
         */
        private boolean maxYear;
        private OnDateSelectedListener listener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        /** true：最大只能选到今年 */
        public Builder setMaxYear(boolean maxYear) {
            this.maxYear = maxYear;
            return this;
        }

        public Builder setOnDateSelectedListener(OnDateSelectedListener listener) {
            this.listener = listener;
            return this;
        }

        public DatePickerDialog create() {
            final DatePickerDialog dialog = new DatePickerDialog(context);
            View view = LayoutInflater.from(dialog.getContext()).inflate(R.layout.mc_dialog_date_picker, null);
            ((TextView) view.findViewById(R.id.mc_date_title)).setText(title);

            Calendar today = Calendar.getInstance();
            int thisYear = today.get(Calendar.YEAR);
            final LoopView loopYear = (LoopView) view.findViewById(R.id.mc_loop_year);
            final LoopView loopMonth = (LoopView) view.findViewById(R.id.mc_loop_month);
            final LoopView loopDay = (LoopView) view.findViewById(R.id.mc_loop_day);
            // numbers is inclusive at both ends, so for current year Y with maxYear false the
            // wheel holds Y + 10 - 1950 + 1 entries.
            loopYear.setArrayList(numbers(MIN_YEAR, maxYear ? thisYear : thisYear + FUTURE_YEARS, "年"));
            loopYear.setNotLoop();
            loopYear.setCurrentItem(thisYear - MIN_YEAR);
            loopMonth.setArrayList(numbers(1, 12, "月"));
            // Calendar.MONTH is zero-based, so it directly indexes a list whose index 0 is "1月".
            loopMonth.setCurrentItem(today.get(Calendar.MONTH));
            // The day list starts sized for the current month.
            loopDay.setArrayList(numbers(1, today.getActualMaximum(Calendar.DAY_OF_MONTH), "日"));
            loopDay.setCurrentItem(today.get(Calendar.DAY_OF_MONTH) - 1);

            // 年或月变化后，日的条目数随当月天数变化
            LoopListener dayRange = new LoopListener() {
                @Override
                public void onItemSelect(int item) {
                    // daysOf takes a 1-based month, hence the +1; choosing February of a leap year
                    // gives 29 entries.
                    loopDay.setArrayList(numbers(1, daysOf(MIN_YEAR + loopYear.getCurrentItem(), loopMonth.getCurrentItem() + 1), "日"));
                }
            };
            loopYear.setListener(dayRange);
            loopMonth.setListener(dayRange);

            view.findViewById(R.id.mc_date_finish).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The dialog is dismissed before the listener runs.
                    dialog.dismiss();
                    int year = MIN_YEAR + loopYear.getCurrentItem();
                    int month = loopMonth.getCurrentItem() + 1;
                    // Clamps a day index left over from a longer month: index 30 (day 31) after
                    // switching to April gives 30.
                    int day = Math.min(loopDay.getCurrentItem() + 1, daysOf(year, month));
                    if (listener != null) {
                        listener.onDateSelected(new int[]{year, month, day});
                    }
                }
            });
            view.findViewById(R.id.mc_date_cancel).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });

            dialog.setContentView(view);
            Window window = dialog.getWindow();
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            return dialog;
        }
    }

    private static int daysOf(int year, int month) {
        // GregorianCalendar months are zero-based, hence month - 1; the maximum accounts for leap
        // years and returns 28 to 31.
        return new GregorianCalendar(year, month - 1, 1).getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    /**
     * Both ends are inclusive: numbers(1, 3, "月") gives ["1月", "2月", "3月"], and from greater than
     * to gives an empty list.
     */
    private static List<String> numbers(int from, int to, String unit) {
        List<String> list = new ArrayList<>();
        for (int i = from; i <= to; i++) {
            list.add(i + unit);
        }
        return list;
    }
}
