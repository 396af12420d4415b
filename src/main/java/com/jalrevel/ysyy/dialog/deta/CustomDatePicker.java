/*
 * Shows a date/time picker at the bottom of the screen, built from LoopView wheels for year, month
 * and day, plus hour and minute when showTime is on. All state lives in selected. When a value is
 * picked in one wheel, select stores it, re-clamps every later field and rebuilds the later
 * wheels. This is needed because each wheel's range depends on the earlier picks: a bound applies
 * only while all earlier fields match it, and the day count depends on year and month. The setters
 * must be called before show, which builds a new view and wheel array on each call.
 */
package com.jalrevel.ysyy.dialog.deta;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalrevel.mclibrary.views.CustomDialog;
import com.jalrevel.mclibrary.views.pickerview.LoopListener;
import com.jalrevel.mclibrary.views.pickerview.LoopView;
import com.jalrevel.ysyy.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Locale;

/**
 * 底部滚轮时间选择框，只能选开始到结束时间（"yyyy-MM-dd HH:mm"）之间的时间；
 * 点"完成"回调 "yyyy-MM-dd"，显示时分时回调 "yyyy-MM-dd HH:mm"
 */
public class CustomDatePicker {

    public interface ResultHandler {
        void handle(String time);
    }

    /**
     * Unit suffix for each column, indexed the same way as selected.
     */
    private static final String[] UNITS = {"年", "月", "日", "时", "分"};

    private Context context;
    private ResultHandler handler;
    /**
     * Parsed as [year, month, day, hour, minute]; both bounds are inclusive.
     */
    private int[] startTime;
    private int[] endTime;
    // 选中的 年、月(1-12)、日、时、分
    private int[] selected;
    /**
     * When false, only three wheels are built and the result has no time part.
     */
    private boolean showTime = true;
    private boolean isLoop = true;
    private String title;
    /**
     * Wheels by column. Entries 3 and 4 stay null without the time part, and select relies on that
     * to skip them.
     */
    private LoopView[] loops;

    public CustomDatePicker(Context context, ResultHandler handler, String startTime, String endTime) {
        this.context = context;
        this.handler = handler;
        // Both strings must be non-null, since parse trims them. A date-only string leaves hour
        // and minute at 0.
        this.startTime = parse(startTime);
        this.endTime = parse(endTime);
    }

    public void showSpecificTime(boolean show) {
        showTime = show;
    }

    public void setIsLoop(boolean isLoop) {
        this.isLoop = isLoop;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * @param time 初始选中的时间，"yyyy-MM-dd" 或 "yyyy-MM-dd HH:mm"；为空时取开始时间，超出范围时取最近的一端
     */
    public void show(String time) {
        loops = new LoopView[5];
        // clone keeps the bound arrays from changing when selected is edited later.
        selected = TextUtils.isEmpty(time) ? startTime.clone() : parse(time);
        if (compare(selected, startTime) < 0) {
            selected = startTime.clone();
        } else if (compare(selected, endTime) > 0) {
            selected = endTime.clone();
        }
        // 如 2 月 30 日这样的日期收进当月
        select(0, selected[0]);

        // The select call just above ran while every wheel was null, so it only clamped values;
        // the wheels are filled by setItems below.
        View view = LayoutInflater.from(context).inflate(R.layout.mc_dialog_date_picker, null);
        ((TextView) view.findViewById(R.id.mc_date_title)).setText(title);
        loops[0] = (LoopView) view.findViewById(R.id.mc_loop_year);
        loops[1] = (LoopView) view.findViewById(R.id.mc_loop_month);
        loops[2] = (LoopView) view.findViewById(R.id.mc_loop_day);
        // Number of columns shown: 3 without the time part, 5 with it.
        int count = 3;
        if (showTime) {
            // The hour and minute wheels are created in code and appended to the row that holds
            // the day wheel, each with zero width and weight 1.
            LinearLayout row = (LinearLayout) loops[2].getParent();
            for (; count < 5; count++) {
                loops[count] = new LoopView(context, null);
                row.addView(loops[count], new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            }
        }
        for (int i = 0; i < count; i++) {
            final int column = i;
            if (!isLoop) {
                loops[i].setNotLoop();
            }
            setItems(i);
            loops[i].setListener(new LoopListener() {
                @Override
                public void onItemSelect(int item) {
                    // The wheel reports an index into its item list, which starts at min(column).
                    // For example, if the month wheel starts at 3, index 2 means month 5.
                    select(column, min(column) + item);
                }
            });
        }

        final CustomDialog dialog = new CustomDialog.DialogBuilder(context).setView(view)
                .setGravity(Gravity.BOTTOM).setCanceledOnTouchOutside(true).create();
        view.findViewById(R.id.mc_date_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismissView();
            }
        });
        view.findViewById(R.id.mc_date_finish).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismissView();
                // Built from selected, which select keeps inside the start-to-end range.
                String time = String.format(Locale.CHINA, "%04d-%02d-%02d", selected[0], selected[1], selected[2]);
                if (showTime) {
                    // %02d pads with zeros, so hour 9 and minute 5 become 09:05.
                    time += String.format(Locale.CHINA, " %02d:%02d", selected[3], selected[4]);
                }
                handler.handle(time);
            }
        });
        dialog.showView();
    }

    /** 第 column 列选中 value 后，后面各列的可选范围随之变化，选中值收进新范围 */
    void select(int column, int value) {
        // Earlier columns keep their values and each later one is clamped to its new range. For
        // example, moving from a 31-day month to a 30-day month turns day 31 into 30.
        selected[column] = value;
        for (int i = column + 1; i < 5; i++) {
            // The ascending order matters: min and max for column i read the fields before i,
            // which have just been clamped.
            selected[i] = Math.max(min(i), Math.min(max(i), selected[i]));
            // Null wheels (before the view exists, or the time columns when hidden) are only
            // clamped.
            if (loops[i] != null) {
                setItems(i);
            }
        }
    }

    // 前面各列都与开始时间相同时，这一列不能早于开始时间；结束时间同理
    private int min(int column) {
        // For example, with a start month of 3, the month minimum is 3 only while the chosen year
        // equals the start year; any later year allows 1.
        if (samePrefix(startTime, column)) {
            return startTime[column];
        }
        // Months and days start at 1, hours and minutes at 0. Column 0 never gets here, because
        // its prefix is empty and always matches.
        return column == 1 || column == 2 ? 1 : 0;
    }

    private int max(int column) {
        if (samePrefix(endTime, column)) {
            return endTime[column];
        }
        switch (column) {
            case 1:
                return 12;
            case 2:
                // Month is 1-based in selected but 0-based in GregorianCalendar, hence the -1. For
                // February, getActualMaximum gives 28 or 29 depending on the year.
                return new GregorianCalendar(selected[0], selected[1] - 1, 1).getActualMaximum(Calendar.DAY_OF_MONTH);
            case 3:
                return 23;
            default:
                return 59;
        }
    }

    /**
     * True when every field before column equals time. For column 0 the loop is empty, so the year
     * is always bounded by startTime and endTime.
     */
    private boolean samePrefix(int[] time, int column) {
        for (int i = 0; i < column; i++) {
            if (selected[i] != time[i]) {
                return false;
            }
        }
        return true;
    }

    private void setItems(int column) {
        List<String> items = new ArrayList<>();
        // One label per value from min to max inclusive, such as 1月 through 12月.
        for (int v = min(column); v <= max(column); v++) {
            items.add(v + UNITS[column]);
        }
        loops[column].setArrayList(items);
        // The position is an offset from min, which matches how the listener maps it back.
        loops[column].setCurrentItem(selected[column] - min(column));
    }

    /** "yyyy-MM-dd HH:mm" 依次取出年、月、日、时、分，缺的为 0 */
    private static int[] parse(String time) {
        int[] fields = new int[5];
        // Splits on runs of non-digits, so -, space and : all act as separators. An empty part,
        // such as one produced by a leading non-digit, is read as 0.
        String[] parts = time.trim().split("[^0-9]+");
        // At most five fields are read; any extra parts are ignored and missing ones stay 0.
        for (int i = 0; i < parts.length && i < 5; i++) {
            fields[i] = TextUtils.isEmpty(parts[i]) ? 0 : Integer.parseInt(parts[i]);
        }
        return fields;
    }

    private static int compare(int[] a, int[] b) {
        // Compares field by field from year down to minute and returns only -1, 0 or 1.
        for (int i = 0; i < 5; i++) {
            if (a[i] != b[i]) {
                return a[i] < b[i] ? -1 : 1;
            }
        }
        return 0;
    }
}
