/*
 * Shows one guide image chosen through the fragment's arguments and, when asked to, an open button
 * that ends the guide. initView reads the arguments, and setOthers applies them to the bound
 * views. onViewClicked records the guide as seen and moves on to MainActivity.
 */
package com.jalrevel.ysyy.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jalrevel.mclibrary.utils.currency.SPUtils;
import com.jalrevel.ysyy.R;
import com.jalrevel.ysyy.activity.MainActivity;
import com.jalrevel.ysyy.base.BaseFragment;

public class GuideFragment extends BaseFragment {
    @BindView(R.id.iv_guide)
    ImageView ivGuide;
    @BindView(R.id.btn_open)
    Button btnOpen;

    public int imgRes;
    public Boolean showOpen = false;

    @Override
    public void initView() {
        layoutView = inflater.inflate(R.layout.fragment_guide, null);
        // getArguments must be non-null here; a missing imgRes key yields 0, and a missing canOpen
        // key hides the button.
        imgRes = getArguments().getInt("imgRes");
        showOpen = getArguments().getBoolean("canOpen", false);
    }

    @Override
    public void setListener() {
    }

    @Override
    public void setOthers() {
        ivGuide.setImageResource(imgRes);
        if (showOpen) {
            btnOpen.setVisibility(View.VISIBLE);
        } else
            btnOpen.setVisibility(View.GONE);
    }

    @Override
    public void httpResponse(Object info, boolean success, int what) {
    }

    @OnClick(R.id.btn_open)
    public void onViewClicked() {
        // Stores isFirstLogin as false before leaving. It then finishes the host activity so that
        // Back from MainActivity does not return to the guide.
        SPUtils.saveBoolean(getActivity(), "isFirstLogin", false);
        startActivity(new Intent(getActivity(), MainActivity.class));
        getActivity().finish();
    }
}
