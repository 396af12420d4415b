/*
 * Builds a bottom-anchored dialog with three linked wheel pickers for province, city and area, and
 * reports the three chosen indices. Builder collects the data list and callback into a Params
 * object. create inflates the layout, fills the wheels from the first province and its first city,
 * and links them: a province change resets and refills the city and area wheels, and a city change
 * refills the area wheel. Finish dismisses and passes the current indices; cancel only dismisses.
 */
package com.jalrevel.ysyy.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.jalrevel.mclibrary.views.pickerview.LoopListener;
import com.jalrevel.mclibrary.views.pickerview.LoopView;
import com.jalrevel.ysyy.R;
import com.jalrevel.ysyy.bean.MatchAreaInfo;

import java.util.ArrayList;
import java.util.List;

public class DialogMatchAreaView extends Dialog {

    private static final int MIN_YEAR = 1970;

    /**
     * Set only by Builder.create through setParams, after the wheels have been stored in it.
     */
    private Params params;

    /**
     * The theme is chosen by Builder.create from params.shadow.
     */
    public DialogMatchAreaView(Context context, int themeResId) {
        super(context, themeResId);
    }

    private void setParams(Params params) {
        this.params = params;
    }

    public static class Builder {
        private final Params params;
        private final Context context;

        public Builder(Context context) {
            this.context = context;
            params = new Params();
        }

        /**
         * Must be called before create. The list needs at least one province whose children hold
         * at least one city, because create reads get(0) at both levels.
         */
        public Builder setData(List<MatchAreaInfo> data) {
            params.dataList = data;
            return this;
        }

        /**
         * Must be set before finish is tapped, since the finish handler calls it without a null
         * check.
         */
        public Builder setOnDateSelectedListener(OnDateSelectedListener callback) {
            params.callback = callback;
            return this;
        }

        public DialogMatchAreaView create() {
            // shadow defaults to true and Builder has no setter for it, so the shadowed theme is
            // the one used here.
            final DialogMatchAreaView dialog = new DialogMatchAreaView(context,
                    params.shadow ? R.style.Theme_Light_NoTitle_Dialog : R.style.Theme_Light_NoTitle_NoShadow_Dialog);
            @SuppressLint("InflateParams") View view = LayoutInflater.from(context).inflate(R.layout.layout_picker_city, null);
            final LoopView loopProvince = (LoopView) view.findViewById(R.id.loop_province);


            loopProvince.setArrayList(getProvinceStringArray(params.dataList));
            loopProvince.setCurrentItem(0);
            loopProvince.setNotLoop();

            final LoopView loopCity = (LoopView) view.findViewById(R.id.loop_city);

            loopCity.setCurrentItem(0);
            // Every wheel starts at index 0, so the initial city and area lists come from element
            // 0 of each level.
            loopCity.setArrayList(getCityStringArray(params.dataList.get(0).children));
            loopCity.setNotLoop();

            final LoopView loopArea = (LoopView) view.findViewById(R.id.loop_area);
            // The area wheel gets a one-entry list: the name of the first city's children object.
            loopArea.setArrayList(getAreaStringArray(params.dataList.get(0).children.get(0).children));
            loopArea.setCurrentItem(0);
            loopArea.setNotLoop();

            loopProvince.setListener(new LoopListener() {
                @Override
                public void onItemSelect(int item) {

                    // Both wheels are reset to 0 before loopCity.getCurrentItem is read below, so
                    // the area list comes from the new province's first city. For example,
                    // choosing province 2 fills cities from dataList.get(2).children and areas
                    // from dataList.get(2).children.get(0).children.
                    loopCity.setCurrentItem(0);
                    loopArea.setCurrentItem(0);

                    // Any exception, such as a province with no cities, is caught and printed. The
                    // wheels that were not refilled keep their previous contents.
                    try {
                        loopCity.setArrayList(getCityStringArray(params.dataList.get(loopProvince.getCurrentItem()).children));
                        loopArea.setArrayList(getAreaStringArray(params.dataList.get(loopProvince.getCurrentItem()).children.get(loopCity.getCurrentItem()).children));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });

            loopCity.setListener(new LoopListener() {
                @Override
                public void onItemSelect(int item) {
                    // Resetting first keeps the area index within the new one-entry list.
                    loopArea.setCurrentItem(0);
                    try {
                        loopArea.setArrayList(getAreaStringArray(params.dataList.get(loopProvince.getCurrentItem()).children.get(loopCity.getCurrentItem()).children));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });

            view.findViewById(R.id.tx_finish).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The dialog is dismissed before the callback runs.
                    dialog.dismiss();
                    // Indices are passed, not names. For example, (1, 0, 0) refers to
                    // dataList.get(1).children.get(0) in the caller's own list.
                    params.callback.onDateSelected(loopProvince.getCurrentItem(), loopCity.getCurrentItem(), loopArea.getCurrentItem());
                }
            });
            view.findViewById(R.id.tx_cancel).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            final Window window = dialog.getWindow();
            // Zero decor padding together with MATCH_PARENT width lets the sheet span the full
            // screen width at the bottom.
            window.getDecorView().setPadding(0, 0, 0, 0);
            final WindowManager.LayoutParams attributes = window.getAttributes();
            attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
            attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(attributes);
            window.setGravity(Gravity.BOTTOM);
            window.setWindowAnimations(R.style.Animation_Bottom_Rising);
            dialog.setContentView(view);
            // canCancel defaults to true and has no setter, so back presses and outside touches
            // close the dialog without calling the callback.
            dialog.setCanceledOnTouchOutside(params.canCancel);
            dialog.setCancelable(params.canCancel);
            params.loopProvince = loopProvince;
            params.loopCity = loopCity;
            params.loopArea = loopArea;
            dialog.setParams(params);
            return dialog;
        }

        private List<String> getProvinceStringArray(List<MatchAreaInfo> info) {
            List<String> list = new ArrayList<>();
            for (MatchAreaInfo a : info) {
                list.add(a.name);
            }
            return list;
        }

        private List<String> getCityStringArray(List<MatchAreaInfo.MatchCityInfo> info) {
            List<String> list = new ArrayList<>();
            for (MatchAreaInfo.MatchCityInfo a : info) {
                list.add(a.name);
            }
            return list;
        }

        /**
         * Returns a single-element list holding info.name. A null info throws here.
         */
        private List<String> getAreaStringArray(MatchAreaInfo.MatchCityInfo info) {
            List<String> list = new ArrayList<>();
            list.add(info.name);
            return list;
        }
    }

    //控制DialogMatchAreaView属性值
    private static final class Params {
        private boolean shadow = true;
        private boolean canCancel = true;
        private List<MatchAreaInfo> dataList;
        private LoopView loopProvince;
        private LoopView loopCity;
        private LoopView loopArea;
        private OnDateSelectedListener callback;
    }

    /**
     * Each argument is a wheel position, counted from 0.
     */
    public interface OnDateSelectedListener {
        /**
         * 回调实现，参数提供给外部使用
         *
         * @param province 省
         * @param city     市
         * @param area     区
         */
        public void onDateSelected(int province, int city, int area);
    }
}
