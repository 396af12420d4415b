/*
 * Bottom-sheet picker with three linked wheels for province, city and area, built from a CityInfo
 * tree. The Builder collects the data list and the selection callback in a Params object. create()
 * then inflates the layout, fills the wheels from the first branch of the tree, and wires
 * listeners so that a change to a higher wheel resets and refills the ones below it. Finish
 * dismisses the dialog and reports three indices, not names, so the caller maps them back into its
 * own list.
 */
package com.jalrevel.ysyy.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.jalrevel.mclibrary.views.pickerview.LoopListener;
import com.jalrevel.mclibrary.views.pickerview.LoopView;
import com.jalrevel.ysyy.R;
import com.jalrevel.ysyy.bean.CityInfo;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("deprecation")
public class CityPickerDialog extends Dialog {

    private static final int MIN_YEAR = 1970;
    private Params params;

    private void setParams(Params params) {
        this.params = params;
    }

    public CityPickerDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    @SuppressWarnings("BooleanMethodIsAlwaysInverted")
    private static final class Params {
        private OnDateSelectedListener callback;
        private List<CityInfo> dataList;
        private LoopView loopProvince;
        private LoopView loopCity;
        private LoopView loopArea;

        private boolean shadow = true;
        private boolean canCancel = true;
    }

    @SuppressWarnings("unused")
    public static class Builder {
        private final Context context;
        private final Params params;

        public Builder(Context context) {
            this.context = context;
            params = new Params();
        }

        public Builder setData(List<CityInfo> data) {
            params.dataList = data;
            return this;
        }

        public Builder setOnDateSelectedListener(OnDateSelectedListener callback) {
            params.callback = callback;
            return this;
        }

        public CityPickerDialog create() {
            final CityPickerDialog dialog = new CityPickerDialog(context,
                    params.shadow ? R.style.Theme_Light_NoTitle_Dialog : R.style.Theme_Light_NoTitle_NoShadow_Dialog);
            View contentView = LayoutInflater.from(context).inflate(R.layout.layout_picker_city, null);


            final LoopView loopProvince = (LoopView) contentView.findViewById(R.id.loop_province);
            // Requires a non-empty list whose first entry has at least one child with its own
            // child list, because the city and area wheels read index 0 at each level.
            loopProvince.setArrayList(getStringArray(params.dataList));
            loopProvince.setCurrentItem(0);
            loopProvince.setNotLoop();

            final LoopView loopCity = (LoopView) contentView.findViewById(R.id.loop_city);
            loopCity.setCurrentItem(0);
            loopCity.setArrayList(getStringArray(params.dataList.get(0).children));
            loopCity.setNotLoop();

            final LoopView loopArea = (LoopView) contentView.findViewById(R.id.loop_area);
            loopArea.setArrayList(getStringArray(params.dataList.get(0).children.get(0).children));
            loopArea.setCurrentItem(0);
            loopArea.setNotLoop();

            // On a province change both lower wheels jump to 0 first, so the refill reads city 0
            // of the new province. For example, picking province 3 loads dataList[3].children and
            // then dataList[3].children[0].children.
            loopProvince.setListener(new LoopListener() {
                @Override
                public void onItemSelect(int item) {
                    loopCity.setCurrentItem(0);
                    loopArea.setCurrentItem(0);
                    try {
                        loopCity.setArrayList(getStringArray(params.dataList.get(loopProvince.getCurrentItem()).children));
                        loopArea.setArrayList(getStringArray(params.dataList.get(loopProvince.getCurrentItem()).children.get(loopCity.getCurrentItem()).children));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            // A city change reloads only the area wheel, using the current province and city
            // indices.
            loopCity.setListener(new LoopListener() {
                @Override
                public void onItemSelect(int item) {
                    loopArea.setCurrentItem(0);
                    try {
                        loopArea.setArrayList(getStringArray(params.dataList.get(loopProvince.getCurrentItem()).children.get(loopCity.getCurrentItem()).children));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            // Dismisses first and then passes the three current indices. The callback must have
            // been set on the Builder.
            contentView.findViewById(R.id.tx_finish).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    params.callback.onDateSelected(loopProvince.getCurrentItem(), loopCity.getCurrentItem(), loopArea.getCurrentItem());
                }
            });
            contentView.findViewById(R.id.tx_cancel).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });


            Window window = dialog.getWindow();
            // Zeroing the decor padding lets MATCH_PARENT width reach the screen edges.
            window.getDecorView().setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams lp = window.getAttributes();

            lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;

            window.setAttributes(lp);
            window.setGravity(Gravity.BOTTOM);
            window.setWindowAnimations(R.style.Animation_Bottom_Rising);


            dialog.setContentView(contentView);
            dialog.setCanceledOnTouchOutside(params.canCancel);
            dialog.setCancelable(params.canCancel);

            // Stores the wheel references in Params so that the dialog still holds them after
            // create() returns.
            params.loopProvince = loopProvince;
            params.loopCity = loopCity;
            params.loopArea = loopArea;
            dialog.setParams(params);

            return dialog;
        }

        /**
         * Maps each node to its name in order, so wheel index i matches list index i. That match
         * is what lets the reported indices be used against dataList.
         */
        private List<String> getStringArray(List<CityInfo> list) {
            List<String> arrayList = new ArrayList<>();
            for (CityInfo bean : list) {
                arrayList.add(bean.name);
            }
            return arrayList;
        }
    }

    /**
     * Receives an index into dataList, an index into that province's children, and an index into
     * that city's children.
     */
    public interface OnDateSelectedListener {
        void onDateSelected(int province, int city, int area);
    }
}
