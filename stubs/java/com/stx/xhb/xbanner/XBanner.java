// Stand-in for XBanner (com.stx.xhb.xbanner.XBanner): a ViewPager with one ImageView page per
// banner item; the XBannerAdapter fills each page, and a tap on a page reaches the
// OnItemClickListener. No indicator, no automatic turning.
package com.stx.xhb.xbanner;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.stx.xhb.xbanner.entity.SimpleBannerInfo;

import java.util.ArrayList;
import java.util.List;

public class XBanner extends RelativeLayout {

    public interface XBannerAdapter {
        void loadBanner(XBanner banner, Object model, View view, int position);
    }

    public interface OnItemClickListener {
        void onItemClick(XBanner banner, Object model, View view, int position);
    }

    private final ViewPager viewPager;
    private final SparseArray<View> pages = new SparseArray<>();
    private List<? extends SimpleBannerInfo> data = new ArrayList<>();
    private XBannerAdapter adapter;
    private OnItemClickListener onItemClickListener;

    public XBanner(Context context) {
        this(context, null);
    }

    public XBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager = new ViewPager(context);
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setBannerData(List<? extends SimpleBannerInfo> models) {
        data = models == null ? new ArrayList<SimpleBannerInfo>() : models;
        pages.clear();
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return data.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, final int position) {
                ImageView view = new ImageView(getContext());
                view.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (onItemClickListener != null) {
                            onItemClickListener.onItemClick(XBanner.this, data.get(position), v, position);
                        }
                    }
                });
                container.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                pages.put(position, view);
                bind(view, position);
                return view;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
                pages.remove(position);
            }
        });
    }

    /** Fills the pages made so far and every later one. */
    public void loadImage(XBannerAdapter adapter) {
        this.adapter = adapter;
        for (int i = 0; i < pages.size(); i++) {
            bind(pages.valueAt(i), pages.keyAt(i));
        }
    }

    private void bind(View view, int position) {
        if (adapter != null) {
            adapter.loadBanner(this, data.get(position), view, position);
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    /** This stand-in draws no indicator. */
    public void setShowIndicatorOnlyOne(boolean showIndicatorOnlyOne) {
    }
}
