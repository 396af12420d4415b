/*
 * Binds address rows with name, area plus street address, phone and a default checkbox, and
 * remembers the default address seen while binding. Taps on the checkbox, edit and delete views go
 * to the adapter's child-click listener.
 */
package com.jalrevel.ysyy.adapter;

import android.support.annotation.Nullable;
import android.widget.CheckBox;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalrevel.ysyy.R;
import com.jalrevel.ysyy.bean.AddressBean;

import java.util.List;

public class AddressAdapter extends BaseQuickAdapter<AddressBean, BaseViewHolder> {
    private AddressBean defaultAddress;

    public AddressAdapter(@Nullable List<AddressBean> data) {
        super(R.layout.item_list_address, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AddressBean item) {
        CheckBox cb = helper.getView(R.id.cb_default);
        helper.setText(R.id.tv_name, item.name)
                .setText(R.id.tv_address, item.area_hz + item.address)
                .setText(R.id.tv_phone, item.phone);
        cb.setChecked(item.is_default == 1);
        helper.addOnClickListener(R.id.cb_default)
                .addOnClickListener(R.id.tv_edit)
                .addOnClickListener(R.id.tv_delete);

        // Each checked row overwrites the remembered default as it is bound, and nothing here
        // clears it, so it holds the last checked row that was bound.
        if (cb.isChecked()) {
            defaultAddress = item;
        }
    }

    public AddressBean getDefaultAddress() {
        return defaultAddress;
    }
}
