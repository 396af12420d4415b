/*
 * Shows a swipeable intro of three image pages with a row of dots marking the current one, and
 * skips straight to MainActivity when the "isFirstLogin" preference is false. setListener builds
 * the fragment list before creating the adapter. setOthers and each page change redraw the dots
 * from that same list, so both need setData to have run first inside setListener.
 */
package com.jalrevel.ysyy.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.jalrevel.mclibrary.utils.currency.SPUtils;
import com.jalrevel.mclibrary.utils.currency.Utils;
import com.jalrevel.mclibrary.utils.function.StatusbarUtil;
import com.jalrevel.ysyy.R;
import com.jalrevel.ysyy.base.BaseActivity;
import com.jalrevel.ysyy.base.BaseFragment;
import com.jalrevel.ysyy.fragment.GuideFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 导航页
 */
public class GuideActivity extends BaseActivity {
    @BindView(R.id.vp_guide)
    ViewPager vpGuide;
    @BindView(R.id.ll_bottom)
    LinearLayout llBottom;
    /**
     * Filled by setData. The adapter and the dot row both read from it, so its size is both the
     * page count and the dot count.
     */
    List<GuideFragment> fragments;
    MyPagerAdapter pagerAdapter;


    @Override
    public void httpResponse(Object responseInfo, boolean isSuccess, int requestCode) {

    }

    @Override
    public void initView() {
        //设置状态栏背景透明
        StatusbarUtil.setBgTransparent(this);
        setContentView(R.layout.activity_guide);

        // The flag defaults to true, so a device with no stored value sees the guide.
        if (!SPUtils.getBoolean(this, "isFirstLogin", true)) {
            startActivity(new Intent(this, MainActivity.class));
            finish();
        }
    }

    @Override
    public void setListener() {
        setData();
        pagerAdapter = new MyPagerAdapter(getSupportFragmentManager(), fragments);
        // Only onPageSelected does work: each newly selected page rebuilds the dots for that
        // position.
        vpGuide.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                setDotSelect(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        vpGuide.setAdapter(pagerAdapter);
    }

    @Override
    public void setOthers() {
        setDotSelect(0);
    }

    /**
     * 设置底部小圆点选中与否
     */
    private void setDotSelect(int index) {
        // Dots are rebuilt from scratch on each call rather than updated, so the row always has
        // one dot per fragment.
        llBottom.removeAllViews();
        for (int i = 0; i < fragments.size(); i++) {
            ImageView imageView = new ImageView(this);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // A 4 dp left margin spaces the dots, and the first dot gets it too.
            params.setMargins(Utils.dp2Px(this, 4.0F), 0, 0, 0);
            imageView.setLayoutParams(params);
            // The modulo keeps any index inside the page range. With 3 fragments, index 4 would
            // light dot 1, while pager positions 0 to 2 map to themselves.
            int result = index % fragments.size();
            if (result == i)
                imageView.setImageResource(R.drawable.dot_guide_select);
            else
                imageView.setImageResource(R.drawable.dot_guide_default);
            llBottom.addView(imageView);
        }
    }

    private void setData() {
        fragments = new ArrayList<>();

        GuideFragment fragment1 = new GuideFragment();
        Bundle bundle1 = new Bundle();
        bundle1.putInt("imgRes", R.drawable.icon_add_image);
        fragment1.setArguments(bundle1);
        fragments.add(fragment1);
        GuideFragment fragment2 = new GuideFragment();
        Bundle bundle2 = new Bundle();
        bundle2.putInt("imgRes", R.drawable.icon_add_image);
        fragment2.setArguments(bundle2);
        fragments.add(fragment2);
        GuideFragment fragment3 = new GuideFragment();
        Bundle bundle3 = new Bundle();
        bundle3.putInt("imgRes", R.drawable.icon_add_image);
        // Only the last page gets "canOpen", which sets it apart from the first two for
        // GuideFragment.
        bundle3.putBoolean("canOpen", true);
        fragment3.setArguments(bundle3);
        fragments.add(fragment3);
    }

    //Fragment 适配器
    public class MyPagerAdapter extends FragmentPagerAdapter {
        private List<GuideFragment> mfragmentList;

        public MyPagerAdapter(FragmentManager fm, List<GuideFragment> mfragmentList) {
            super(fm);
            this.mfragmentList = mfragmentList;
        }

        /**
         * Returns the prebuilt instance from the list instead of creating a new fragment on each
         * call.
         */
        @Override
        public BaseFragment getItem(int pos) {
            return mfragmentList.get(pos);
        }

        @Override
        public int getCount() {
            return mfragmentList.size();
        }
    }
}
