/*
 * Shows each works entry as a single line of text.
 */
package com.jalrevel.ysyy.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalrevel.ysyy.R;
import com.jalrevel.ysyy.entity.TeacherListInfoEntity;

import java.util.List;

public class Teacher1v1WorksAdapter extends BaseQuickAdapter<TeacherListInfoEntity, BaseViewHolder> {

    public Teacher1v1WorksAdapter(int layoutResId, @Nullable List<TeacherListInfoEntity> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, TeacherListInfoEntity item) {

        // time and value are joined with no separator, so a time A and a value B read as AB. Java
        // string concatenation turns a null field into the word null.
        helper.setText(R.id.tv_works_title, item.time + item.value);
    }
}
