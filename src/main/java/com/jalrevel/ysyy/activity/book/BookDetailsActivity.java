/*
 * Shows one book's details: a header with cover, lock, title, price, an optional intro video and
 * activate and buy buttons, placed above a list of content items loaded by the book id taken from
 * the intent. initView creates the adapter, the header and its ViewHolder, which setListener then
 * wires up, and setOthers starts the first fetch. Requests are tagged 1 for book details and 2 for
 * a scanned QR code lookup, and httpResponse dispatches on that tag. Activity results with request
 * code 1000 (scanner) start the QR lookup, and 1001 (activation) trigger a reload. A scanned
 * result opens a video player, an image viewer or an audio player, chosen by the file extension
 * found in the returned string.
 */
package com.jalrevel.ysyy.activity.book;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dueeeke.videocontroller.StandardVideoController;
import com.dueeeke.videoplayer.player.IjkVideoView;
import com.jalrevel.mclibrary.utils.currency.Utils;
import com.jalrevel.mclibrary.utils.function.StatusbarUtil;
import com.jalrevel.mclibrary.views.RoundImageView;
import com.jalrevel.ysyy.R;
import com.jalrevel.ysyy.activity.BigImgActivity;
import com.jalrevel.ysyy.activity.login.LoginActivity;
import com.jalrevel.ysyy.activity.shop.GoodDetailsActivity;
import com.jalrevel.ysyy.adapter.DetailsContentAdapter;
import com.jalrevel.ysyy.app.App;
import com.jalrevel.ysyy.base.BaseActivity;
import com.jalrevel.ysyy.bean.BaseModel;
import com.jalrevel.ysyy.entity.BookInfo;
import com.jalrevel.ysyy.http.CreateRequestBodyUtil;
import com.jalrevel.ysyy.http.HttpRxListener;
import com.jalrevel.ysyy.http.RtRxOkHttp;
import com.jalrevel.ysyy.utils.LogUtils;
import com.yzq.zxinglibrary.android.CaptureActivity;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @Description: 电子书详情
 */

public class BookDetailsActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {
    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout swipeRefresh;
    @BindView(R.id.recy_book)
    RecyclerView recyBook;
    @BindView(R.id.tv_book_details_scanning)
    TextView tvBookLook;
    /**
     * The controller is created once in initView and is attached to the header player each time
     * showData finds a video.
     */
    private StandardVideoController controller;

    DetailsContentAdapter adapter;
    View headView;
    ViewHolder headHolder;

    /**
     * The book id comes from the intent extra "id" and is -1 when that extra is missing. It is
     * sent as "bookid" and passed on to ActivateActivity.
     */
    private int id;
    /**
     * The last successfully loaded details, which stay null until a response with request code 1
     * and code 1 arrives. The buy button and the audio launch both check this for null.
     */
    BookInfo bookInfo;

    @Override
    public void initView() {
        StatusbarUtil.setBgColorLight(this, R.color.white, true);
        setContentView(R.layout.activity_book_details);
        id = getIntent().getIntExtra("id", -1);
        // The content width is the display width minus dp(20). For example, on a 1080 px screen
        // where dp(20) is 60 px, the adapter gets 1020.
        adapter = new DetailsContentAdapter(null, Utils.getDisplayWidth(this) - dp(20));
        // The header is inflated with no parent because it is attached later through
        // adapter.addHeaderView in setListener.
        headView = LayoutInflater.from(this).inflate(R.layout.header_book, null);
        // The ViewHolder binds the header's views at once, so headHolder fields are usable from
        // setListener onward.
        headHolder = new ViewHolder(headView);
        controller = new StandardVideoController(this);
    }

    @Override
    public void setListener() {
        swipeRefresh.setColorSchemeResources(R.color.colorSchool, R.color.colorPaper, R.color.colorShop);
        swipeRefresh.setOnRefreshListener(this);
        recyBook.setLayoutManager(new LinearLayoutManager(this));
        recyBook.setNestedScrollingEnabled(false);
        // The header is added before the adapter is set on the list, and it stays above the
        // content items.
        adapter.addHeaderView(headView);
        recyBook.setAdapter(adapter);
        tvBookLook.setOnClickListener(this);
        headHolder.tvActivation.setOnClickListener(this);
        headHolder.tvBuy.setOnClickListener(this);
    }

    @Override
    public void setOthers() {
        // setRefreshing(true) does not call onRefresh, so the spinner is shown by hand here and
        // the fetch is started directly.
        swipeRefresh.setRefreshing(true);
        getBookInfo();
    }

    @Override
    public void onRefresh() {
        getBookInfo();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tv_book_details_scanning:
                // Scanning needs a login token. Without one, the login screen opens and the
                // scanner is not started.
                if (TextUtils.isEmpty(App.getInstance().getToken())){
                    startActivity(new Intent(this, LoginActivity.class));
                    return;
                }
                // The scan result comes back in onActivityResult under request code 1000.
                startActivityForResult(new Intent(this, CaptureActivity.class), 1000);
                break;
            case R.id.btn_book_details_activate:
                if (TextUtils.isEmpty(App.getInstance().getToken())){
                    startActivity(new Intent(this, LoginActivity.class));
                    return;
                }
                // A RESULT_OK from activation, under request code 1001, makes onActivityResult
                // reload the details.
                startActivityForResult(new Intent(this, ActivateActivity.class)
                        .putExtra("id", id), 1001);
                break;
            case R.id.btn_book_details_buy:
                // Buying needs goods_id from the loaded details. If they are not loaded yet, this
                // click only starts a fetch, and the user must tap again.
                if (bookInfo == null) {
                    getBookInfo();
                    return;
                }
                startActivity(new Intent(this, GoodDetailsActivity.class).putExtra("id", bookInfo.goods_id)
                        .putExtra("shopCarNum", -1));
                break;
            default:
                break;
        }
    }

    /**
     * Holds the header's views. The constructor binds them from the inflated header view.
     */
    static class ViewHolder {
        @BindView(R.id.iv_book_details_cover)
        RoundImageView ivCover;
        @BindView(R.id.btn_book_details_activate)
        Button tvActivation;
        @BindView(R.id.btn_book_details_buy)
        Button tvBuy;
        @BindView(R.id.tv_book_details_title)
        TextView tvTitle;
        @BindView(R.id.tv_book_details_price)
        TextView tvPrice;
        @BindView(R.id.iv_book_details_lock)
        ImageView ivLock;
        @BindView(R.id.player_book_details_introduce)
        IjkVideoView videoplayer;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Posts the token and book id. The reply reaches httpResponse with request code 1.
     */
    private void getBookInfo() {
        Map<String, Object> body = new HashMap<>();
        body.put("access_token", App.getInstance().getToken());
        body.put("bookid", id);
        Observable<BaseModel<BookInfo>> observable = RtRxOkHttp.getApiService().getBookDetails(CreateRequestBodyUtil.createRequestBody(body));
        RtRxOkHttp.getInstance().createRtRx(observable, this, 1);
    }

    /**
     * showLoading here is matched by the dismissLoading at the top of httpResponse. The reply
     * arrives with request code 2.
     */
    private void bookScanningQR(String qrCode) {
        showLoading();
        Map<String, Object> body = new HashMap<>();
        body.put("access_token", App.getInstance().getToken());
        body.put("qrcode", qrCode);
        Observable<BaseModel<String>> observable = RtRxOkHttp.getApiService().bookScanningQR(CreateRequestBodyUtil.createRequestBody(body));
        RtRxOkHttp.getInstance().createRtRx(observable, this, 2);
    }

    @Override
    public void httpResponse(Object data, boolean isSuccess, final int code) {
        // Every response, successful or failed, hides the loading state and stops the refresh
        // spinner, so neither one stays on screen after a request.
        dismissLoading();
        swipeRefresh.setRefreshing(false);
        if (isSuccess) {
            switch (code) {
                case 1:
                    BaseModel<BookInfo> info = (BaseModel<BookInfo>) data;
                    // Only a body code of 1 updates the screen. Any other code for the details
                    // request is silently ignored, and the earlier bookInfo is kept.
                    if (info.code == 1) {
                        bookInfo = info.data;
                        showData(info.data);
                    }
                    break;
                case 2:
                    BaseModel<String> model = (BaseModel<String>) data;
                    if (model.code == 1) {
                        // Extensions are matched with contains rather than as suffixes, and in
                        // order: video first, then image, then everything else. For example,
                        // ".../a.mp4?t=1" opens the video player, while ".../p.jpg" becomes a
                        // one-item list opened at index 0, using tvBookLook as the transition
                        // start view.
                        if (model.data.contains(".mp4") || model.data.contains(".avi") || model.data.contains(".mov") || model.data.contains(".wmv")){
                            startActivity(new Intent(this, VideoPlayActivity.class)
                            .putExtra("url", model.data));
                        }else if (model.data.contains(".png") || model.data.contains(".jpg")){
                            List<String> list = new ArrayList<>();
                            list.add(model.data);
                            openImages(0, list, list, tvBookLook);
                        }else {
                            // Any other link is treated as audio. Title and image come from
                            // bookInfo and are null if the details have not loaded.
                            startActivity(new Intent(this, AudioPlayActivity.class)
                                    .putExtra("title", bookInfo == null ? null : bookInfo.title)
                                    .putExtra("url", model.data)
                                    .putExtra("img", bookInfo == null ? null : bookInfo.thumb));
                        }
                    } else {
                        // Only the scan lookup shows the server message when the body code is not
                        // 1.
                        toastMsg(model.msg);
                    }
                    break;
            }
        }
    }

    private void showData(BookInfo bookInfo) {
        App.setImage(this, bookInfo.thumb, headHolder.ivCover);
        // An is_unlock of 0 shows both the lock icon and the activate button. Any other value
        // hides both.
        headHolder.ivLock.setVisibility(bookInfo.is_unlock == 0 ? View.VISIBLE : View.GONE);
        headHolder.tvActivation.setVisibility(bookInfo.is_unlock == 0 ? View.VISIBLE : View.GONE);
        headHolder.tvTitle.setText(bookInfo.title);
        // A gold of 0 shows "免费" (free), and any other value is prefixed with "￥". For example,
        // gold 30 shows "￥30".
        if (bookInfo.gold == 0){
            headHolder.tvPrice.setText("免费");
        }else {
            headHolder.tvPrice.setText("￥" + bookInfo.gold);
        }
        // The content list is replaced, not appended, so a refresh never duplicates items.
        adapter.setNewData(bookInfo.content);
        setTopBar(bookInfo.title);
        // TextUtils.isEmpty covers both null and "", and either one hides the player.
        if (TextUtils.isEmpty(bookInfo.video)) {
            headHolder.videoplayer.setVisibility(View.GONE);
        }else {
            headHolder.videoplayer.setVisibility(View.VISIBLE);
            ImageView thumb = controller.getThumb();
            // The video's screenshot is loaded into the controller's thumbnail image, which is
            // shown before playback starts.
            App.loadVideoScreenshot(this, bookInfo.video, thumb, 1L);
            controller.prepare(true);
            headHolder.videoplayer.setVideoController(controller); //设置控制器
            headHolder.videoplayer.setUrl(bookInfo.video); //设置视频地址
        }
    }

    @Override
    public void onBackPressed() {
        // The player gets the back press first. The activity handles it only when the player
        // returns false.
        if (headHolder.videoplayer != null){
            if (!headHolder.videoplayer.onBackPressed()) {
                super.onBackPressed();
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The player is paused, resumed and released in step with the activity's lifecycle. Each
        // of these calls checks for a null player first.
        if (headHolder.videoplayer != null){
            headHolder.videoplayer.pause();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (headHolder.videoplayer != null){
            headHolder.videoplayer.release();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (headHolder.videoplayer != null){
            headHolder.videoplayer.resume();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result from the scanner counts. The decoded text is read from the
        // "codedContent" extra.
        if (requestCode == 1000 && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                String content = data.getStringExtra("codedContent");
                LogUtils.LogI("扫码结果", content);
                bookScanningQR(content);
                // The scan is also reported through userOperation with the book id and the code.
                // The listener ignores the reply.
                userOperation(this, 4, 11, id, content, new HttpRxListener() {
                    @Override
                    public void httpResponse(Object response, boolean isSuccess, int requestCode) {

                    }
                });
            } else {
                // An OK result with no data shows "二维码识别失败" (QR code recognition failed).
                toastMsg("二维码识别失败");
            }
        }
        // After a successful activation, the spinner is shown and the details are fetched again,
        // so the lock and the activate button update.
        if (requestCode == 1001 && resultCode == Activity.RESULT_OK) {
            swipeRefresh.setRefreshing(true);
            onRefresh();
        }
    }

    /**
     * Both lists are copied into ArrayLists because intent extras need that type. The viewer
     * receives "thumurl", "position" and "list".
     */
    public void openImages(int pos, List<String> imgs, List<String> serUrl, View startView) {
        Intent intent = new Intent(this, BigImgActivity.class);
        intent.putExtra("TRANSITION", true);
        ArrayList<String> img = new ArrayList<>();
        img.addAll(imgs);
        ArrayList<String> serUrls = new ArrayList<String>();
        serUrls.addAll(serUrl);
        intent.putExtra("thumurl", img);
        intent.putExtra("position", pos);//点击位置
        intent.putStringArrayListExtra("list", serUrls);
        // From API 21 on, startView is shared with the viewer under the transition name
        // "IMG_TRANSITION". Older versions start the viewer with a fade instead.
        if (Build.VERSION.SDK_INT >= 21) {
            ActivityOptionsCompat options = ActivityOptionsCompat
                    .makeSceneTransitionAnimation(this, startView, "IMG_TRANSITION");
            ActivityCompat.startActivity(this, intent, options.toBundle());
        } else {
            startActivity(intent);
            this.overridePendingTransition(R.anim.abc_fade_in, R.anim.abc_fade_out);
        }
    }
}
