/*
 * Holds a TabLayout helper that spaces each tab with side margins, and a lookup of a local IPv4
 * address that is handed to a listener. The tab change is posted so it runs after the tab views
 * exist. The IP lookup runs on the calling thread and calls the listener before returning.
 */
package com.jalrevel.ysyy.utils;

import android.content.Context;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Collections;

/**
 * TabLayout 指示器宽度；本机 IP
 */
public class LqfUtils {

    /**
     * 让每个 tab 左右留出 10dp，指示器随之变窄
     */
    public static void reflex(final Context context, final TabLayout tabLayout) {
        // Posting defers the work until the tab strip has been attached and filled with tab views.
        tabLayout.post(new Runnable() {
            @Override
            public void run() {
                if (tabLayout.getChildCount() == 0) {
                    return;
                }
                // The first child is cast to the strip that holds one view per tab, with
                // LinearLayout parameters.
                ViewGroup tabStrip = (ViewGroup) tabLayout.getChildAt(0);
                // 10 dp converted to pixels and truncated; at density 3 this is 30 px.
                int margin = (int) (10 * context.getResources().getDisplayMetrics().density);
                for (int i = 0; i < tabStrip.getChildCount(); i++) {
                    View tabView = tabStrip.getChildAt(i);
                    // Clearing the padding leaves the margins alone to set the space around each
                    // tab.
                    tabView.setPadding(0, 0, 0, 0);
                    LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) tabView.getLayoutParams();
                    params.leftMargin = margin;
                    params.rightMargin = margin;
                    tabView.setLayoutParams(params);
                    tabView.invalidate();
                }
            }
        });
    }

    /**
     * 取本机第一个非回环的 IPv4 地址交给监听，没有时为 127.0.0.1
     */
    public void setOnIpListener(onIpListener listener) {
        String ip = "127.0.0.1";
        try {
            // Every address of every interface is visited, and each match overwrites the previous
            // one, so the last non-loopback IPv4 address found is the one reported.
            for (NetworkInterface networkInterface : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                for (InetAddress address : Collections.list(networkInterface.getInetAddresses())) {
                    if (!address.isLoopbackAddress() && address instanceof Inet4Address) {
                        ip = address.getHostAddress();
                    }
                }
            }
        } catch (Exception e) {
            // Any error keeps whatever was found so far, or the loopback default, and the listener
            // is still called.
            LogUtils.LogE("LqfUtils", e.getMessage());
        }
        listener.getIp(ip);
    }

    public interface onIpListener {
        void getIp(String value);
    }
}
