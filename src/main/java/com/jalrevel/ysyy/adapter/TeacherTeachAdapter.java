/*
 * Shows teaching tags as checkboxes and keeps typeMap, a live id-to-name map of selected tags. The
 * map grows as selected items are bound and is updated on each check change, after which the whole
 * map is passed to OnLabelClickListener.
 */
package com.jalrevel.ysyy.adapter;

import android.support.annotation.Nullable;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalrevel.ysyy.R;
import com.jalrevel.ysyy.entity.TeacherTeachInfo;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TeacherTeachAdapter extends BaseQuickAdapter<TeacherTeachInfo, BaseViewHolder> {

    /**
     * Keyed by item id, so duplicate ids count once. Binding only adds entries; an entry is
     * removed only when its box is unchecked.
     */
    private Map<String, String> typeMap = new HashMap<>();
    public OnLabelClickListener onLabelClickListener;

    public TeacherTeachAdapter(int layoutResId, @Nullable List<TeacherTeachInfo> data) {
        super(layoutResId, data);
    }

    public void setOnLabelClickListener(OnLabelClickListener onLabelClickListener) {
        this.onLabelClickListener = onLabelClickListener;
    }


    @Override
    protected void convert(BaseViewHolder helper, final TeacherTeachInfo item) {

        CheckBox mCheckboxTag = (CheckBox) helper.getView(R.id.checkbox_perfecting_tag);
        // The old listener is cleared before setChecked, so restoring this item's state on a
        // recycled row doesn't fire a change for a different item.
        mCheckboxTag.setOnCheckedChangeListener(null);
        mCheckboxTag.setChecked(item.select);
        mCheckboxTag.setText(item.name);
        if (item.select) {
            typeMap.put(item.id, item.name);
        }
        mCheckboxTag.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // Example: with A bound as selected the map is {A}; checking B makes it {A, B},
                // sets B.select, and the listener receives both entries.
                if (b) {
                    //选中
                    typeMap.put(item.id, item.name);
                    item.select = true;
                }else {
                    if (typeMap.size() > 0){
                        typeMap.remove(item.id);
                    }
                    item.select = false;
                }

                if (onLabelClickListener != null){
                    onLabelClickListener.labelInfo(typeMap);
                }
            }
        });
    }

    /**
     * Returns the live map itself, so callers see later changes and can also alter it.
     */
    public Map<String, String> getTypeMap() {
        return typeMap;
    }

    public interface OnLabelClickListener {
        void labelInfo(Map<String, String> typeMap);
    }

}
