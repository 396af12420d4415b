/*
 * Routes a tap on a home banner to a destination chosen by its mode. Modes 1 and 6 open a web
 * page, 2 opens a course, 8 opens a match, and 9 posts a home-tab event. Modes 3, 4, 5 and 7 only
 * show a toast. bannerTypeSpik is static but uses the context stored by getInstance, so
 * getInstance must be called first.
 */
package com.jalrevel.ysyy.utils;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.jalrevel.mclibrary.views.MyToast;
import com.jalrevel.ysyy.activity.common.WebActivity;
import com.jalrevel.ysyy.activity.course.CourseDetailsActivity;
import com.jalrevel.ysyy.activity.match.MatchDetailsActivity;
import com.jalrevel.ysyy.entity.BannerBean;
import com.jalrevel.ysyy.event.SelectHomePage;

import de.greenrobot.event.EventBus;

/**
 * 首页banner条目点击跳转
 */

public class BannerSpikUtils {

    /**
     * volatile so that the double-checked locking in getInstance hands other threads a fully
     * constructed instance.
     */
    private static volatile BannerSpikUtils mBannerSpikUtils;

    /**
     * Set only in the constructor, which runs once, so every later getInstance call keeps the
     * context from the first call and ignores its own argument.
     */
    private static Context context;

    private BannerSpikUtils(Context context) {
        BannerSpikUtils.context = context;
    }

    public static BannerSpikUtils getInstance(Context context) {
        if (mBannerSpikUtils == null) {
            synchronized (BannerSpikUtils.class) {
                if (mBannerSpikUtils == null) {
                    mBannerSpikUtils = new BannerSpikUtils(context);
                }
            }
        }
        return mBannerSpikUtils;
    }

    /**
     * 按banner类型跳转
     */
    public static void bannerTypeSpik(BannerBean bean) {
        // A mode with no matching case does nothing.
        switch (bean.mode) {
            case 1:
            case 6:// 网页
                // A null or empty link skips navigation without any message.
                if (!TextUtils.isEmpty(bean.link)) {
                    Intent intent = new Intent(context, WebActivity.class);
                    intent.putExtra("webUrl", bean.link);
                    intent.putExtra("description", bean.description);
                    // The mode is passed on as well, so WebActivity receives whether the banner
                    // was mode 1 or 6.
                    intent.putExtra("mode", bean.mode);
                    intent.putExtra("image", bean.image);
                    context.startActivity(intent);
                }
                break;
            case 2: // 课程
                // The course screen opens even when gid is empty; gid is sent as extra
                // "openCourseId".
                context.startActivity(new Intent(context, CourseDetailsActivity.class).putExtra("openCourseId", bean.gid));
                break;
            case 3:// 图书
                MyToast.showShort(context, "图书");
                break;
            case 4:// 头条
                MyToast.showShort(context, "头条");
                break;
            case 5:// 商品
                MyToast.showShort(context, "商品");
                break;
            case 7: // 活动盒子
                MyToast.showShort(context, "活动盒子");
                break;
            case 8:// 大赛
                Intent intent = new Intent(context, MatchDetailsActivity.class);
                intent.putExtra("matchID", bean.gid);
                context.startActivity(intent);
                break;
            case 9:// 切换首页标签
                // Starts no screen itself: it posts SelectHomePage(1) on the default EventBus, and
                // a subscriber acts on it.
                EventBus.getDefault().post(new SelectHomePage(1));
                break;
        }
    }
}
