/*
 * Shows a bottom-anchored three-wheel picker for a nested CityInfo tree: the first wheel lists
 * top-level entries, the second lists the children of the selected one, and the third lists the
 * children of the selected second-level entry. Builder collects the data and listener into a
 * Params object. create() builds the wheels and chains their selection listeners so that a change
 * on a higher wheel rebuilds the lists below it. The finish button reports the three selected
 * indices, and the Params object, including references to the three wheels, is handed to the
 * dialog at the end of create().
 */
package com.jalrevel.ysyy.dialog;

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
import com.jalrevel.ysyy.bean.CityInfo;

import java.util.ArrayList;
import java.util.List;

public class MaatchAreaPickerDialog extends Dialog {

    private static final int MIN_YEAR = 1970;

    /**
     * Set once by Builder.create() after the window is configured; holds the listener, the data
     * and the three wheels.
     */
    private Params params;

    public MaatchAreaPickerDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    private void setParams(Params params) {
        this.params = params;
    }

    public static class Builder {

        private final Context context;
        private final Params params;

        public Builder(Context context) {
            this.context = context;
            params = new Params();
        }

        public Builder setData(List<CityInfo> data){
            params.dataList = data;
            return this;
        }






        public Builder setOnDateSelectedListener(OnDateSelectedListener listener) {
            params.callback = listener;
            return this;
        }

        /**
         * Requires a non-null data list whose first entry has at least one child with a non-null
         * child list, because the initial second and third wheels are filled from index 0 without
         * checks; otherwise a get(0) throws before the dialog exists. The shadow flag picks
         * between the two themes.
         */
        public MaatchAreaPickerDialog create() {
            final MaatchAreaPickerDialog dialog = new MaatchAreaPickerDialog(context, params.shadow ? R.style.Theme_Light_NoTitle_Dialog : R.style.Theme_Light_NoTitle_NoShadow_Dialog);
            final View view = LayoutInflater.from(context).inflate(R.layout.layout_picker_city, null);

            final LoopView loopProvince = (LoopView) view.findViewById(R.id.loop_province);
            loopProvince.setArrayList(getStringArray(params.dataList));
            loopProvince.setCurrentItem(0);
            loopProvince.setNotLoop();
            final LoopView loopCity = (LoopView) view.findViewById(R.id.loop_city);;
            loopCity.setCurrentItem(0);
            loopCity.setArrayList(getStringArray(params.dataList.get(0).children));
            loopCity.setNotLoop();
            final LoopView loopArea = (LoopView) view.findViewById(R.id.loop_area);;
            loopArea.setArrayList(getStringCityArray(params.dataList.get(0).children.get(0).children));
            loopArea.setCurrentItem(0);
            loopArea.setNotLoop();


            loopProvince.setListener(new LoopListener() {
                @Override
                public void onItemSelect(int item) {
                   // Both lower wheels go back to index 0 so the rebuilt lists start at their
                   // first entry. For example, picking top-level entry 2 fills the middle wheel
                   // with dataList[2].children and the last wheel with the children of the middle
                   // wheel's current entry.
                   loopCity.setCurrentItem(0);
                    loopArea.setCurrentItem(0);
                    //重新设置市和县
                    try {
                        List<CityInfo> cities = params.dataList.get(loopProvince.getCurrentItem()).children;
                        loopCity.setArrayList(getStringArray(cities != null ? cities : new ArrayList<CityInfo>()));
                        // The last wheel is emptied first so that, if the next line throws (a null
                        // child list, or an empty one so get fails), it is left empty rather than
                        // showing entries from the previously selected branch; the catch only
                        // prints the trace.
                        loopArea.setArrayList(new ArrayList<String>());
                        loopArea.setArrayList(getStringCityArray(cities.get(loopCity.getCurrentItem()).children));
                    }catch (Exception e){
                        e.printStackTrace();
                    }

                }
            });
            loopCity.setListener(new LoopListener() {
                @Override
                public void onItemSelect(int item) {
                    // Only the last wheel is rebuilt here, from the children of the middle wheel's
                    // current entry under the current top-level entry; any missing level throws
                    // and is caught, and the previous list stays.
                    loopArea.setCurrentItem(0);
                    try {
                        loopArea.setArrayList(getStringCityArray(params.dataList.get(loopProvince.getCurrentItem()).children.get(loopCity.getCurrentItem()).children));
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }
            });

            view.findViewById(R.id.tx_finish).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Passes indices, not CityInfo objects, so the receiver must map them back
                    // through the same data list. The callback is called without a null check, so
                    // setOnDateSelectedListener must be called before the user can tap finish.
                    dialog.dismiss();
                    params.callback.onDateSelected(loopProvince.getCurrentItem(), loopCity.getCurrentItem(),loopArea.getCurrentItem());
                }
            });
            view.findViewById(R.id.tx_cancel).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });

            final Window window = dialog.getWindow();
            window.getDecorView().setPadding(0, 0, 0, 0);

            final WindowManager.LayoutParams layoutParams = window.getAttributes();
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            // -2 is WRAP_CONTENT, so the sheet spans the screen width, is as tall as its content,
            // and is pinned to the bottom.
            layoutParams.height = -2;

            window.setAttributes(layoutParams);
            window.setGravity(Gravity.BOTTOM);
            window.setWindowAnimations(R.style.Animation_Bottom_Rising);

            dialog.setContentView(view);

            // canCancel defaults to true, letting both the back key and outside taps dismiss.
            dialog.setCanceledOnTouchOutside(params.canCancel);
            dialog.setCancelable(params.canCancel);

            params.loopProvince = loopProvince;
            params.loopCity = loopCity;
            params.loopArea = loopArea;
            dialog.setParams(params);
            return dialog;
        }

        /**
         * Maps each CityInfo to its name in list order; a null list throws. getStringCityArray
         * below performs the same mapping.
         */
        private List<String> getStringArray(List<CityInfo> city){
            List<String> strings = new ArrayList<>();
            for (CityInfo c : city) {
                strings.add(c.name);
            }
            return strings;
        }private List<String> getStringCityArray(List<CityInfo> city){
            List<String> strings = new ArrayList<>();
            for (CityInfo c : city) {
                strings.add(c.name);
            }
            return strings;
        }
    }

    private static final class Params {

        /**
         * Defaults read by create(); Builder here has no setters for these two.
         */
        private boolean shadow = true;
        private boolean canCancel = true;

        private OnDateSelectedListener callback;

        private List<CityInfo> dataList;






        private LoopView loopProvince;
        private LoopView loopCity;
        private LoopView loopArea;

    }

    public interface OnDateSelectedListener {
        void onDateSelected(int province,int city,int area);
    }

}
