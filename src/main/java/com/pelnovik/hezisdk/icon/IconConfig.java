/*
 * Holds an icon display configuration parsed from JSON, and runs a fetch-then-show flow for it.
 * requestAndShow sends the request on a new thread, parses the reply, notifies the bean's
 * listener, and saves the user name and mobile to preferences. It then turns three tri-state modes
 * into booleans, loads the icon bitmap where the size code asks for one, and posts a message to a
 * main-looper handler. The handler shows either an action, an icon inside the given group, or a
 * cover through IconDisplayer.
 */
package com.pelnovik.hezisdk.icon;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.pelnovik.hezisdk.bean.HzSDKBean;
import com.pelnovik.hezisdk.httpClient.HzSDKHttpRequest;
import com.pelnovik.hezisdk.utils.BitmapLoader;
import com.pelnovik.hezisdk.utils.HzSDKFileUtils;
import com.pelnovik.hezisdk.utils.HzSDKLog;
import com.pelnovik.hezisdk.utils.SpUtils;

import java.io.InputStream;
import java.lang.ref.SoftReference;

import org.json.JSONException;
import org.json.JSONObject;

public class IconConfig {
    public String action;
    public String icon;
    public int iconStay;
    public int iconTop;
    public int iconRight;
    public String screen;
    /**
     * Selects how the icon is loaded and shown: 0 loads at 100 by 100 and goes into the group when
     * one is given, 1 loads with both dimensions 0, and 2 with no icon URL shows the action.
     */
    public int iconSize = 0;
    public int width, height;
    /**
     * Resolved from besideMode after the request; the JSON never sets it directly, and the same
     * holds for autoHidden and autoTransparent.
     */
    public boolean autoPullOver;
    public int hiddenMode = 2; //是否自动隐藏悬浮球 0=否，1=是，2=默认
    public int transparentMode = 2; //悬浮球是否自动半透明展示 0=否，1=是，2=默认
    public boolean autoHidden;
    public boolean autoTransparent;
    public int besideMode = 2; //图标是否自动靠边 0=否，1=是，2=默认
    public String extension;
    /**
     * Held softly, so the bitmap may be reclaimed under memory pressure and get() can return null.
     */
    public SoftReference<Bitmap> bitmapRef;
    /**
     * Message codes that tell the main-thread handler which kind of display to perform.
     */
    private final int whatImage = 2, whatAction = 4, whatDefault = 1;

    /**
     * Returns null for empty input or invalid JSON; missing keys become "" or 0 through opt*,
     * while the three mode keys default to 2.
     */
    public static IconConfig parse(String json) {
        if (!TextUtils.isEmpty(json)) {
            try {
                JSONObject obj = new JSONObject(json);
                IconConfig config = new IconConfig();
                config.action = obj.optString("action");
                config.icon = obj.optString("icon");
                config.iconStay = obj.optInt("icon_stay");
                config.iconTop = obj.optInt("icon_top");
                config.iconRight = obj.optInt("icon_right");
                config.screen = obj.optString("screen");
                config.iconSize = obj.optInt("icon_size");
                config.width = obj.optInt("width");
                config.height = obj.optInt("height");
                config.besideMode = obj.optInt("beside",2);
                config.transparentMode = obj.optInt("transparent",2);
                config.hiddenMode = obj.optInt("hidden",2);
                if (!TextUtils.isEmpty(config.icon) && config.icon.contains(".")) {
                    // The extension is the text after the last dot, so an icon of "img/pic.v2.gif"
                    // gives "gif".
                    config.extension = config.icon.substring(config.icon.lastIndexOf(".") + 1, config.icon.length());
                }
                String content = obj.optString("content");
                if (!TextUtils.isEmpty(content))
                    HzSDKLog.log("HdhzSDK_trigger match rules==>", content);
                return config;
            } catch (JSONException e) {
                e.printStackTrace();
                HzSDKLog.log("HdhzSDK_trigger parseError", " " + e);
            }
        }
        return null;
    }

    public void dismiss() {
        IconDisplayer.getInstance().dismiss(0);
    }

    /**
     * A null context is only logged, and the request still goes ahead with it.
     */
    public void requestAndShow(final Context context, final ViewGroup group, final boolean isBessel, final HzSDKBean bean) {
        if (context == null) {
            HzSDKLog.log("hdhzSdk", "activity is destroy!");
        }
        final HzSDKHttpRequest request = new HzSDKHttpRequest(context);
        // Bound to the main looper so display work runs on the UI thread whichever thread posts
        // the message.
        final Handler handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                if (msg.obj != null && msg.obj instanceof IconConfig) {
                    IconConfig meta = (IconConfig) msg.obj;
                    if (msg.what == whatAction) {
                        IconDisplayer.getInstance().showAction(context, meta.action, bean.getListener());
                    } else if (msg.what == whatImage) {
                        // A group with size code 0 gets the icon through the shared displayer; any
                        // other case builds a new IconDisplayer to show a cover.
                        if (group != null && meta.iconSize == 0) {
                            IconDisplayer.getInstance().showIcon(context, group, meta, bean.getListener());
                        } else {
                            new IconDisplayer().showCover(context, meta, bean.getListener());
                        }
                    }
                }
            }
        };
        // The network request and bitmap loading run on a fresh thread, never on the caller's
        // thread.
        new Thread() {
            @Override
            public void run() {
                super.run();
                try {
                    String response = request.sendRequest(bean);

                    IconConfig config = IconConfig.parse(response);
                    // A failed parse gives the listener a fixed timeout message when the response
                    // is empty, and otherwise the raw response text.
                    if (config == null) {
                        if (bean.getListener() != null)
                            if (TextUtils.isEmpty(response))
                                bean.getListener().requestError("服务器请求超时,请稍后再试!");
                            else
                                bean.getListener().requestError(response);
                        return;
                    }
                    if (bean.getListener() != null)
                        bean.getListener().requestSuccess(response);
                    // Stored only after a successful parse.
                    SpUtils.put(context, "uid", bean.getUserName());
                    SpUtils.put(context, "mobile", bean.getMobile());

                    // Each mode maps 0 to false, 1 to true and anything else to the bean's
                    // default; a reply without "beside" yields 2 and so uses
                    // bean.isIconAutoPullOver().
                    if (config.besideMode == 0) {
                        config.autoPullOver = false;
                    } else if (config.besideMode == 1) {
                        config.autoPullOver = true;
                    } else {
                        config.autoPullOver = bean.isIconAutoPullOver();
                    }
                    if (config.transparentMode == 0) {
                        config.autoTransparent = false;
                    } else if (config.transparentMode == 1) {
                        config.autoTransparent = true;
                    } else {
                        config.autoTransparent = bean.isIconAutoTransparent();
                    }
                    if (config.hiddenMode == 0) {
                        config.autoHidden = false;
                    } else if (config.hiddenMode == 1) {
                        config.autoHidden = true;
                    } else {
                        config.autoHidden = bean.isIconAutoHidden();
                    }

                    Message msg = new Message();
                    // The config is attached before the message code is chosen, so the handler
                    // always receives it.
                    msg.obj = config;
                    if (!TextUtils.isEmpty(config.icon)) {
                        Bitmap bmp = null;
                        // GIF icons are streamed to a file through HzSDKFileUtils; a bitmap is
                        // decoded only for size code 1, and the image message is sent even without
                        // one.
                        if (!TextUtils.isEmpty(config.extension) && config.extension.equals("gif")) {
                            InputStream is = BitmapLoader.getInstance(context).openStream(config.icon);
                            new HzSDKFileUtils(context).saveIcon(is, config);
                            if (config.iconSize == 1) {
                                bmp = BitmapLoader.getInstance(context).loadBitmap(config.icon, 0, 0);
                            }
                            if (bmp != null)
                                config.bitmapRef = new SoftReference<>(bmp);
                            msg.what = whatImage;
                            handler.sendMessage(msg);
                        } else {
                            // For other formats, size code 1 loads with dimensions 0, size code 0
                            // loads at 100 by 100, and other codes load nothing but still send the
                            // image message.
                            if (config.iconSize == 1) {
                                bmp = BitmapLoader.getInstance(context).loadBitmap(config.icon, 0, 0);
                            } else if (config.iconSize == 0) {
                                bmp = BitmapLoader.getInstance(context).loadBitmap(config.icon, 100, 100);
                            }
                            if (bmp != null)
                                config.bitmapRef = new SoftReference<>(bmp);
                            msg.what = whatImage;
                            handler.sendMessage(msg);
                        }
                    } else {
                        // With no icon URL only size code 2 posts a message; any other code ends
                        // without displaying anything.
                        if (config.iconSize == 2) {
                            msg.what = whatAction;
                            handler.sendMessage(msg);
                        }
                    }
                } catch (Exception e) {
                    // Any exception on the worker thread reaches the listener as its string form,
                    // if a listener exists.
                    e.printStackTrace();
                    if (bean != null && bean.getListener() != null)
                        bean.getListener().requestError(String.valueOf(e));
                }
            }
        }.start();
    }
}
