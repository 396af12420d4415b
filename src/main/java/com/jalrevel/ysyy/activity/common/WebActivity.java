/*
 * Shows a web page in a WebView and exposes native features to its scripts through a bridge object
 * named android. initView reads the URL, title and share extras from the intent, setListener
 * configures the view and its clients, and setOthers loads the first page. Each in-view navigation
 * raises clickNum, which decides whether the close button shows, and back presses walk the page
 * history before the screen closes. Script calls for sharing, saving images, dialing and taking
 * photos are moved onto the UI thread where needed. A picked photo is uploaded and its returned
 * URL is pushed back to the page through setImgSrc.
 */
package com.jalrevel.ysyy.activity.common;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ProgressBar;

import butterknife.BindView;

import com.jalrevel.mclibrary.dialog.LoadingDialog;
import com.jalrevel.mclibrary.dialog.SelectorDialog;
import com.jalrevel.mclibrary.port.InternetCallBack;
import com.jalrevel.mclibrary.utils.function.JsonPraise;
import com.jalrevel.mclibrary.utils.function.PicSelectUtils;
import com.jalrevel.mclibrary.utils.function.StatusbarUtil;
import com.jalrevel.mclibrary.utils.okHttp.DownloadUtil;
import com.jalrevel.mclibrary.utils.okHttp.ProgressUploadFile;
import com.jalrevel.ysyy.R;
import com.jalrevel.ysyy.activity.course.CourseDetailsActivity;
import com.jalrevel.ysyy.activity.login.LoginActivity;
import com.jalrevel.ysyy.activity.match.MatchApplyActivity;
import com.jalrevel.ysyy.app.App;
import com.jalrevel.ysyy.base.BaseActivity;
import com.jalrevel.ysyy.bean.ShareInfo;
import com.jalrevel.ysyy.utils.LogUtils;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;

import okhttp3.MultipartBody;

/**
 * 网页(通用)
 * */
public class WebActivity extends BaseActivity {
    /**
     * Assigned by WebActivity$$ViewBinder; shows load progress until the page reports 100.
     */
    @BindView(R.id.progressbar)
    public ProgressBar progressBar;
    @BindView(R.id.webView)
    public WebView webView;
    @BindView(R.id.public_left_close)
    public Button publicLeftClose;

    /**
     * webUrl is the first page loaded and the host every later navigation is compared with; a null
     * webTitle lets the page's own title fill the top bar.
     */
    public String webUrl,webTitle;
    /**
     * whereCode defaults to 1 when the intent has no extra, and only 1030 makes initView read
     * schoolID from the URL; mode defaults to -1.
     */
    public int whereCode,mode;
    /**
     * Set only after onPause has paused the WebView, so onResume resumes it once per pause.
     */
    public Boolean isOnPause = false;

    public LoadingDialog mLoadingDialog;//分享loading框
    String description = "";//分享描述
    String imageUrl = "";//分享图片Url
    /**
     * In-view navigations minus back steps; controlCloseView shows the close button while this is
     * at least 1.
     */
    public int clickNum = 0;//点击次数
    public int schoolID=0;
    @Override
    public void httpResponse(Object object, boolean state, int requestCode) {}

    @Override
    public void initView() {
        StatusbarUtil.setBgColorLight(this, R.color.white, true);
        setContentView(R.layout.activity_web);
        whereCode = getIntent().getIntExtra("whereCode", 1);
        webUrl = getIntent().getStringExtra("webUrl");
        webTitle = getIntent().getStringExtra("webTitle");
        mode = getIntent().getIntExtra("mode",-1);
        // An absent extra turns these fields into null, replacing their empty-string start values.
        description = getIntent().getStringExtra("description");
        imageUrl = getIntent().getStringExtra("image");
        // Must exist before any photo flow or onActivityResult, since both dereference it.
        picUtils=new PicSelectUtils(this, 5,7);
        picUtils.setAvatar(true);
        uplodeUtils=new ProgressUploadFile();

        LogUtils.LogV("请求连接",webUrl);
        if(whereCode==1030){
            // Takes everything after the last '=' as a number: a URL ending in 'id=37' gives
            // schoolID 37. A non-numeric tail throws NumberFormatException, and a null webUrl
            // throws NullPointerException, inside initView.
            schoolID=Integer.parseInt(webUrl.substring(webUrl.lastIndexOf("=")+1,webUrl.length()));
        }
    }

    @SuppressLint("JavascriptInterface")
    @Override
    public void setListener() {
        Drawable progressDrawable = getResources().getDrawable(R.drawable.progress_bar_states);
        progressBar.setProgressDrawable(progressDrawable);

        getIntent().getBooleanExtra("supportZoom", false);
        // Scripts must run for the android bridge added below to be reachable at all.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDefaultTextEncodingName("utf-8");
        webView.getSettings().setSupportZoom(true);
        webView.getSettings().setBuiltInZoomControls(true);
        webView.getSettings().setDisplayZoomControls(false);
        webView.getSettings().setPluginState(WebSettings.PluginState.ON);
        webView.getSettings().setGeolocationEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setLoadWithOverviewMode(true); // 自适应屏幕
        webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        // Images are held back until onPageFinished releases them, so text lays out first.
        webView.getSettings().setBlockNetworkImage(true);

        // Each @JavascriptInterface method of JsCallBack becomes callable from page scripts as
        // android.<method>.
        webView.addJavascriptInterface(new JsCallBack(),"android");
        webView.setWebViewClient(new WebViewClient() {
            // Returning true stops the view from loading the URL by itself; the body decides
            // whether to load it here or hand it to another app, and any parse or launch failure
            // is only logged.
            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String url) {
                clickNum++;//只要Activity 内部有页面跳转，就计数增加
                try {
                    // Only pages on the opened page's host, and no switch from https to http, stay
                    // in this view, whose bridge hands out the token; other pages open in the browser.
                    if ((url.startsWith("http") || url.startsWith("https"))
                            && TextUtils.equals(Uri.parse(url).getHost(), Uri.parse(webUrl).getHost())
                            && (url.startsWith("https") || !webUrl.startsWith("https"))) {
                        // Loaded by hand because true is returned; clickNum has just become 1 or
                        // more, so controlCloseView shows the close button.
                        WebActivity.this.webView.loadUrl(url);
                        controlCloseView();
                    } else {
                        // Other hosts and non-http schemes such as tel: go to whatever app handles
                        // ACTION_VIEW; if none does, the exception is caught below.
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        startActivity(intent);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Releases the image block from setListener; once released it stays released for
                // later pages too.
                webView.getSettings().setBlockNetworkImage(false);

                //网页加载结束设置允许加载图片
                if (!webView.getSettings().getLoadsImagesAutomatically()) {
                    webView.getSettings().setLoadsImagesAutomatically(true);
                }
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
            }
        });

        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // At 100 the bar hides; any lower value makes it visible again, so a new
                // navigation brings it back.
                if (newProgress == 100) {
                    progressBar.setVisibility(View.GONE);
                } else {
                    if (View.GONE == progressBar.getVisibility()) {
                        progressBar.setVisibility(View.VISIBLE);
                    }
                    progressBar.setProgress(newProgress);
                }
                super.onProgressChanged(view, newProgress);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                /**设置activity的标题栏和webview的标题一致(此接口回调的title是页面代码中的title标签的值)**/
                if(WebActivity.this.webTitle==null){
                    WebActivity.this.setTopBar(title);
                }
            }
        });

        publicLeftClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                WebActivity.this.finish();
            }
        });
    }

    @Override
    public void setOthers(){
        setTopBar(webTitle);
        webView.loadUrl(webUrl);
        // The top-bar back arrow mirrors the hardware back key: it steps back in page history,
        // decrements clickNum and updates the close button, and closes the screen only when no
        // history is left.
        setTopBarLeftClick(new OnTopBarLeftClickListener() {
            @Override
            public void OnClickTopBar(View view) {
                if (webView.canGoBack() == true) {
                    solvebBack();
                    clickNum--;
                    controlCloseView();
                } else {
                    WebActivity.this.finish();
                }
            }
        });
    }

    /**如果不做任何处理，浏览网页，点击系统“Back”键，整个Browser会调用finish()而结束自身。
     * 如果希望浏览的网页回退而不是推出浏览器的话，需要在当前Activity中处理并消费掉该Back事件,返回历史栈里
     * */
    public void solvebBack(){
        webView.goBack();
    }

    @Override
    protected void onPause() {
        super.onPause();
        try {
            if (webView != null) {
                // Calls WebView.onPause by reflection; on failure it is only logged and isOnPause
                // stays false, so onResume will not try to resume.
                webView.getClass().getMethod("onPause").invoke(webView, (Object[]) null);
                isOnPause = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Reloads the opening URL on a configuration change, so the view returns to the first page
        // rather than the one navigated to.
        webView.loadUrl(webUrl);
        super.onConfigurationChanged(newConfig);
    }

    @Override
    protected void onResume() {
        super.onResume();
        try {
            // Resume only follows a recorded pause; the flag is cleared even when the view has
            // become null.
            if (isOnPause) {
                if (webView != null) {
                    webView.getClass().getMethod("onResume").invoke(webView, (Object[]) null);
                }
                isOnPause = false;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back with page history is consumed here; back without it finishes the activity and still
        // passes the event to the superclass.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
            solvebBack();
            clickNum--;
            controlCloseView();
            return true;
        }else if(keyCode == KeyEvent.KEYCODE_BACK){
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
    }

    /**js调用原生方法，需要注意:
     * 4.2的版本提高了webView的安全性，加上了@JavascriptInterface注解，添加这个注解的方法才可以被js调用；
     * 4.2一下版本没有这个注解;
     * 内部对象被调用会单独开启一个线程(所以内部对象里的存在UI线程时必须runOnUiThread方法) 和js做交互;
     * */
    public class JsCallBack {
        /**
         * Bridge methods run on a WebView background thread, so anything touching views or dialogs
         * is wrapped in runOnUiThread; methods that only start activities or return values run
         * directly.
         */
        @JavascriptInterface
        public void toast(final String text) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    toastMsg(text);
                }
            });
        }

        /**
         * @param : isCancel  1=没登录账户时回跳登录页面 0=不跳登录页
         * return 返回AccessToken
         */
        @JavascriptInterface
        public String getAccessToken(int isCancel) {
            // With isCancel 1 and no token, the login screen opens, but the method still returns
            // the same empty or null token at once instead of waiting for login.
            if (TextUtils.isEmpty(App.getInstance().getToken()) && isCancel == 1) {//跳转登录页面
                startActivity(new Intent(WebActivity.this, LoginActivity.class));
            }
            return App.getInstance().getToken();
        }

        /**
         * @param: title,分享主题
         *         img,分享图片
         *         content，分享描述
         *         url，分享Url(追加当前用户uid)
         **/
        @JavascriptInterface
        public void startToShare(final String title, final String img, final String content, final String url) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    //判断是否登录
                    if (!checkLogin(WebActivity.this, 10000)) {
                        return;
                    }
                    int uid = App.getInstance().dataBasic.getUserInfo().id;
                    //封装分享对象
                    shareInfo = new ShareInfo();
                    shareInfo.title = title;
                    shareInfo.share_img = img;
                    shareInfo.content = content;
                    // The user id is joined with '&', so the page's url must already carry a
                    // query: 'p?a=1' with uid 42 becomes 'p?a=1&uid=42'.
                    shareInfo.share_url = url+"&uid="+uid;

                    //分享
                    share();
                }
            });
        }

        /**
         * 分享朋友圈
         *
         * @param : imgUrl ,分享图片地址
         */
        @JavascriptInterface
        public void shareWxCircleOfFriends(final String imgUrl) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // The dialog is created once and reused; shareListener dismisses it on
                    // success, error or cancel.
                    if (mLoadingDialog == null) {
                        mLoadingDialog = new LoadingDialog(WebActivity.this);
                    }
                    mLoadingDialog.show();
                    UMImage image = new UMImage(WebActivity.this, imgUrl);//网络图片
                    // Sends only the image straight to WeChat Moments, without the share board;
                    // the outcome arrives in shareListener.
                    new ShareAction(WebActivity.this).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE).withMedia(image).setCallback(shareListener).share();
                }
            });
        }

        /**
         * 分享微信好友
         *
         * @param : imgUrl ,分享图片地址
         */
        @JavascriptInterface
        public void shareWxGoodFriend(final String imgUrl) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (mLoadingDialog == null) {
                        mLoadingDialog = new LoadingDialog(WebActivity.this);
                    }
                    mLoadingDialog.show();
                    UMImage image = new UMImage(WebActivity.this, imgUrl);//网络图片
                    // Same as the Moments method but aimed at a WeChat chat.
                    new ShareAction(WebActivity.this).setPlatform(SHARE_MEDIA.WEIXIN).withMedia(image).setCallback(shareListener).share();
                }
            });
        }

        /**
         * 打开相机或相册
         */
        @JavascriptInterface
        public void showCamera() {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (selectorDialog == null) {
                        selectorDialog = new SelectorDialog(WebActivity.this);
                    }
                    // Two options in order: the first starts the camera, the second the gallery,
                    // and each closes the dialog after starting.
                    selectorDialog.showSelectDialog(2, new String[]{"拍摄", "从手机相册选择"}, new View.OnClickListener[]{new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            startCamera(true);
                            selectorDialog.dismiss();
                        }
                    }, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            startCamera(false);
                            selectorDialog.dismiss();
                        }
                    }});
                }
            });
        }

        /**
         * 返回相机图片地址
         */
        @JavascriptInterface
        public String getCameraImgUrl() {
            // Returns the local path of the last picked photo; it is null before any pick and is
            // reset to null when the upload reply cannot be parsed.
            return imgPath;
        }

        /**
         * 保存海报
         */
        @JavascriptInterface
        public void saveImg(String imgUrl, String fileName) {
            // Repeated taps within the isFastClick window are ignored.
            if (isFastClick()) return;
            try {
                // On success the file is added to the MediaStore and a media-scan broadcast is
                // sent so gallery apps can see it; a FileNotFoundException from the insert is only
                // logged, after the success toast.
                DownloadUtil.get().download(imgUrl, "/DCIM/Camera", "-1", new DownloadUtil.OnDownloadListener() {
                    @Override
                    public void onDownloadSuccess(String imgUrl, String path) {
                        Log.e("WebActivity", "下载成功");
                        File file = new File(path);
                        toastMsg("保存成功");
                        try {
                            MediaStore.Images.Media.insertImage(getContentResolver(), file.getAbsolutePath(), file.getName(), null);
                        } catch (FileNotFoundException e) {
                            e.printStackTrace();
                        }
                        WebActivity.this.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + file.getAbsolutePath())));
                    }

                    @Override
                    public void onDownloading(String imgUrl, int progress) {
                    }

                    @Override
                    public void onDownloadFailed(String imgUrl) {
                        toastMsg("文件保存失败,请重试");
                    }
                });
            } catch (final IOException ex) {
                ex.printStackTrace();
            }
        }

        /**
         * 拨打电话
         */
        @JavascriptInterface
        public void callUp(String number) {
            if (!TextUtils.isEmpty(number)) {
                // ACTION_DIAL opens the dialer with the number filled in and needs no call
                // permission; an empty or null number does nothing.
                Intent phoneIntent = new Intent("android.intent.action.DIAL", Uri.parse("tel:" + number));      //直接进入拨号界面，用户点击拨出
                startActivity(phoneIntent);
            }
        }

        //进入课程详情
        @JavascriptInterface
        public void enterCourse(int courseId){
            // courseId reaches the course screen as the openCourseId extra.
            startActivity(new Intent(WebActivity.this,CourseDetailsActivity.class).
                    putExtra("openCourseId",courseId));
        }

        //跳转比赛列表
        @JavascriptInterface
        public void toMatchArea(String aids){
            // aids must be a decimal integer; anything else makes parseInt throw on the bridge
            // thread.
            startActivity(new Intent(WebActivity.this,MatchApplyActivity.class).
                    putExtra("matchID",Integer.parseInt(aids)));
        }
    }

    //分享
    public void shouldHasShare(String title, String shareImg, String content, String url) {
        // Unlike startToShare, no login check is made and the url is used unchanged, with no uid
        // added.
        shareInfo = new ShareInfo();
        shareInfo.title = title;
        shareInfo.share_img = shareImg;
        shareInfo.content = content;
        shareInfo.share_url = url;
        share();
    }

    /**
     * 分享实现
     */
    public void share() {
        // share() reads shareInfo, so a caller must set it first; startToShare and shouldHasShare
        // both do.
        UMImage image = new UMImage(WebActivity.this, shareInfo.share_img);
        UMWeb web = new UMWeb(shareInfo.share_url);
        web.setTitle(shareInfo.title);
        web.setThumb(image);
        web.setDescription(shareInfo.content);
        // open() shows the share board limited to QQ, WeChat, WeChat Moments and Sina Weibo; the
        // chosen platform's outcome goes to shareListener.
        new ShareAction(WebActivity.this).withMedia(web).setDisplayList(SHARE_MEDIA.QQ, SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.SINA)
                .setCallback(shareListener).open();
    }

    /**
     * Last share built by startToShare or shouldHasShare; null until one of them runs.
     */
    ShareInfo shareInfo;
    //分享实现监听
    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {

        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            // The null check covers shares that never created the loading dialog.
            if (mLoadingDialog != null) {
                mLoadingDialog.dismiss();
            }
            toastMsg("分享成功");
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            if (mLoadingDialog != null) {
                mLoadingDialog.dismiss();
            }
            toastMsg("分享失败，请重试！");
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            if (mLoadingDialog != null) {
                mLoadingDialog.dismiss();
            }
            toastMsg("取消分享");
        }
    };

    /************************ function: 拍照及上传图片 *******************************/

    //拍摄实现
    public String imgPath;
    /**
     * Photo picker helper; it can deliver a pick only after onActivityResult forwards the result
     * to it.
     */
    PicSelectUtils picUtils;
    private ProgressUploadFile uplodeUtils;
    public SelectorDialog selectorDialog;
    private void startCamera(Boolean isCamera) {
        // Objects arrive in the order of the PicType arguments, so objects[1] is the file path;
        // that path is stored and uploaded at once.
        picUtils.startSelect(isCamera,0, new PicSelectUtils.OnSelectListener() {
            @Override
            public void select(int requestCode,Object...objects) {
                imgPath = objects[1].toString();
                updateImg();
            }
        }, PicSelectUtils.PicType.Bitmap, PicSelectUtils.PicType.FilePath);
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // The picker and the sharing SDK both learn results only through this forwarding, so
        // dropping either call stops photo picks or share callbacks from completing.
        picUtils.onActivityResult(requestCode,resultCode,data);
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    //上传图片
    private void updateImg() {
        File file = new File(imgPath);
        MultipartBody.Builder mbBuilder = new MultipartBody.Builder();
        mbBuilder.setType(MultipartBody.FORM);
        // The form carries the current token and the file under the part name 'file'.
        mbBuilder.addFormDataPart("access_token", App.getInstance().getToken());
        mbBuilder.addFormDataPart("file", file.getName(), uplodeUtils.createProgressRequestBody(null, file, null));
        uplodeUtils.update("https://api.example/api/Upload/upload", mbBuilder, new InternetCallBack() {
            @Override
            public void onGetting(Boolean isSuccess, String result, int progress) {
                // Only a successful reply is handled: its 'data' value becomes urlPath and is
                // handed to the page through mHandler, while a parse error resets imgPath to null.
                if (isSuccess) {
                    try {
                        urlPath = JsonPraise.optCode(result, "data");
                        // mHandler was created with the activity on the main thread, so posting to
                        // it moves the WebView call onto the thread that owns the view.
                        mHandler.post(update_thread);
                    } catch (Exception e) {
                        e.printStackTrace();
                        imgPath=null;
                    }
                }
            }
        });
    }
    public String urlPath;//拍摄URl
    Handler mHandler=new Handler();
    /**
     * Calls the page's setImgSrc with the uploaded URL; for urlPath u the page runs
     * setImgSrc('u').
     */
    Runnable update_thread =new  Runnable(){
        @Override
        public void run() {
            // The 100 ms repost made here is cancelled by removeCallbacks at the end, so each post
            // runs the script once.
            mHandler.postDelayed(update_thread,100);
            WebActivity.this.webView.loadUrl("javascript:setImgSrc('"+urlPath+"')");
            mHandler.removeCallbacks(update_thread);
        }
    };

    /**
     * 保存结果提示
     */
    public  Handler messageHandler=new Handler(){

        // what 0 reports a failed save and 1 a successful one; other values are ignored.
        public void handleMessage(Message msg){
            switch(msg.what){
                case 0:
                    toastMsg("保存失败，请重试！");
                    break;
                case 1:
                    toastMsg("保存成功！");
                    break;
            }
        }
    };

    //是否显示关闭按钮
    public void controlCloseView(){
        // Example: two in-view jumps raise clickNum to 2 and the button shows; two back steps
        // bring it to 0 and hide it again.
        if(clickNum>=1){
            publicLeftClose.setVisibility(View.VISIBLE);
            publicLeftClose.setClickable(true);
        }else{
            publicLeftClose.setVisibility(View.GONE);
            publicLeftClose.setClickable(false);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dialogs are dismissed so none stays attached to the finishing activity's window.
        if(mLoadingDialog!=null){
            mLoadingDialog.dismiss();
        }
        if(selectorDialog!=null){
            selectorDialog.dismiss();
        }


        //停止加载并销毁webview
        webView.stopLoading();
        // JavaScript is switched off and the view emptied before destroy(), which comes last
        // because the WebView cannot be used after it.
        webView.getSettings().setJavaScriptEnabled(false);
        webView.clearHistory();
        webView.removeAllViews();
        webView.destroy();
    }
}
