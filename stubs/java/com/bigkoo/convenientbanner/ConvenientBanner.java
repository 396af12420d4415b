// Stand-in for ConvenientBanner (com.bigkoo.convenientbanner.ConvenientBanner): a ViewPager whose
// pages are made and filled by the Holders that the given creator returns. No page indicator,
// no looping, no automatic turning.
package com.bigkoo.convenientbanner;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.holder.Holder;

import java.util.List;

public class ConvenientBanner<T> extends RelativeLayout {

    public enum PageIndicatorAlign {
        CENTER_HORIZONTAL
    }

    private final ViewPager viewPager;

    public ConvenientBanner(Context context) {
        this(context, null);
    }

    public ConvenientBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager = new ViewPager(context);
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public ConvenientBanner setPages(final CBViewHolderCreator holderCreator, final List<T> data) {
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return data == null ? 0 : data.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            @SuppressWarnings("unchecked")
            public Object instantiateItem(ViewGroup container, int position) {
                Holder<T> holder = (Holder<T>) holderCreator.createHolder();
                View view = holder.createView(getContext());
                container.addView(view);
                holder.UpdateUI(getContext(), position, data.get(position));
                return view;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        return this;
    }

    /** This stand-in draws no indicator. */
    public ConvenientBanner setPageIndicatorAlign(PageIndicatorAlign align) {
        return this;
    }

    /** Pages never loop here. */
    public ConvenientBanner setCanLoop(boolean canLoop) {
        return this;
    }

    public void setcurrentitem(int index) {
        viewPager.setCurrentItem(index, false);
    }

    public int getCurrentItem() {
        return viewPager.getCurrentItem();
    }

    public ConvenientBanner setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        viewPager.setOnPageChangeListener(listener);
        return this;
    }
}
