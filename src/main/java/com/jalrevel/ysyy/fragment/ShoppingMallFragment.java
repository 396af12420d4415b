/*
 * Shopping mall screen: inflates its layout and answers taps on four category layouts by showing a
 * toast with that category's label. setListener, setOthers and httpResponse do nothing here.
 */
package com.jalrevel.ysyy.fragment;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.jalrevel.ysyy.R;
import com.jalrevel.ysyy.base.BaseFragment;

public class ShoppingMallFragment extends BaseFragment {

    @BindView(R.id.recy_shop_list)
    RecyclerView recyShopList;

    private Context context;

    @Override
    public void initView() {
        // The inflated view goes into the base-class field layoutView and is inflated without a
        // parent, so no container layout params are applied.
        layoutView = inflater.inflate(R.layout.fragment_shopping_mall, null);
        context = getContext();
    }

    @Override
    public void setListener() {

    }

    @Override
    public void setOthers() {

    }

    @Override
    public void httpResponse(Object t, boolean success, int requestCode) {

    }


    @OnClick({R.id.lly_influencing_books_btn, R.id.lly_periphery_btn, R.id.lly_classification_btn, R.id.lly_what_btn})
    public void onViewClicked(View view) {
        // The four ids match those wired in the binder; any other id falls through with no action.
        switch (view.getId()) {
            case R.id.lly_influencing_books_btn://音像图书
                toastMsg("音像图书");
                break;
            case R.id.lly_periphery_btn://周边
                toastMsg("周边");
                break;
            case R.id.lly_classification_btn://分类
                toastMsg("分类");
                break;
            case R.id.lly_what_btn://有啥
                toastMsg("有啥");
                break;
        }
    }
}
