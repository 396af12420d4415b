/*
 * Shows one product's detail screen. initView reads the goods id, putType and cart count from the
 * launching intent, inflates a header with banner, price, comments and video held in ViewHolder,
 * and creates the content adapter. setListener later puts that header on the list, so initView
 * must run before setListener and setOthers. Each server call goes through RtRxOkHttp with this
 * activity as listener and a tag (TAG1 details, TAG2 add to cart, TAG3 cart count, TAG4 collection
 * toggle), and httpResponse dispatches on that tag. A cart count of -1 means unknown and triggers
 * a fetch. Leaving through isFinishIntent sets a result chosen by putType.
 */
package com.jalrevel.ysyy.activity.shop;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.dueeeke.videocontroller.StandardVideoController;
import com.dueeeke.videoplayer.player.IjkVideoView;
import com.jalrevel.mclibrary.utils.currency.Utils;
import com.jalrevel.mclibrary.utils.function.StatusbarUtil;
import com.jalrevel.ysyy.R;
import com.jalrevel.ysyy.activity.login.LoginActivity;
import com.jalrevel.ysyy.adapter.DetailsContentAdapter;
import com.jalrevel.ysyy.adapter.GoodBannerAdapter;
import com.jalrevel.ysyy.adapter.PublicCommentAdapter;
import com.jalrevel.ysyy.app.App;
import com.jalrevel.ysyy.base.BaseActivity;
import com.jalrevel.ysyy.bean.BaseModel;
import com.jalrevel.ysyy.entity.GoodDetails;
import com.jalrevel.ysyy.entity.ShopHomeInfo;
import com.jalrevel.ysyy.http.CreateRequestBodyUtil;
import com.jalrevel.ysyy.http.HttpRxListener;
import com.jalrevel.ysyy.http.RtRxOkHttp;
import com.umeng.socialize.UMShareAPI;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

/**
 * @description 商品详情页面
 */
public class GoodDetailsActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {
    @BindView(R.id.recy_content)
    RecyclerView recyContent;
    @BindView(R.id.rel_shop_cart_div)
    RelativeLayout relShopCartDiv;
    @BindView(R.id.ibt_shop_back)
    ImageView ibtShopBack;
    @BindView(R.id.tv_shop_cart_num)
    TextView tvShopCartNum;
    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout swipeRefresh;
    @BindView(R.id.tv_share)
    TextView tvShare;
    @BindView(R.id.cb_collection)
    CheckBox cbCollection;
    @BindView(R.id.tv_shopcar_add)
    TextView tvShopcarAdd;
    @BindView(R.id.tv_buy_now)
    TextView tvBuyNow;

    /**
     * Goods id from the intent, -1 when absent; sent as goods_id and passed on to the comment and
     * order screens.
     */
    private int id;
    /**
     * Compared with TAG1 in isFinishIntent: 1 returns only a collection flag, any other value
     * returns the cart count.
     */
    private int putType;
    /**
     * Cart badge count; -1 means unknown and makes refreshShopCarNum ask the server instead of
     * drawing it.
     */
    private int shopCarNum;
    /**
     * Null until the first successful TAG1 response; the banner page listener and showDataToView
     * read it without a null check.
     */
    GoodDetails details;
    DetailsContentAdapter adapter;
    /**
     * Request tags given to createRtRx and matched in httpResponse, so each must stay distinct;
     * TAG1 is also the putType value checked on exit.
     */
    private final int TAG4 = 4;
    private final int TAG3 = 3;
    private final int TAG1 = 1;
    private final int TAG2 = 2;
    /**
     * Set after any successful TAG4 response and read by isFinishIntent to decide whether to
     * report RESULT_OK.
     */
    private boolean isCollect = false;
    /**
     * Created in initView but attached to the player only when the loaded details carry a video
     * URL.
     */
    private StandardVideoController controller;

    @Override
    public void setOthers() {
        // Loads the details, with spinner, and shows or fetches the cart count; both use views set
        // up in initView.
        onRefresh();
        refreshShopCarNum();
    }

    @Override
    public void setListener() {
        headerHolder.banner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // Pages are zero-based, so with five photos page 0 shows 1/5 and page 4 shows 5/5.
                headerHolder.tvIndex.setText((i + 1) + "/" + details.photo.size());
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });

        headerHolder.publicCommentAdapter.setNewData(null);

        headerHolder.tvCommentMore.setOnClickListener(this);
        headerHolder.tvLocation.setOnClickListener(this);
        relShopCartDiv.setOnClickListener(this);
        ibtShopBack.setOnClickListener(this);

        // The list, its adapter and the header are wired before any data arrives; showDataToView
        // only swaps data in.
        recyContent.setLayoutManager(new LinearLayoutManager(this));
        recyContent.setAdapter(adapter);
        adapter.addHeaderView(headerView);

        // Sets the colors of the pull-to-refresh spinner; pulling calls onRefresh on this
        // activity.
        swipeRefresh.setColorSchemeResources(R.color.colorSchool, R.color.colorPaper,
                R.color.colorShop);
        swipeRefresh.setOnRefreshListener(this);

        tvShopcarAdd.setOnClickListener(this);
        headerHolder.tvCommentMore.setOnClickListener(this);

        tvShare.setOnClickListener(this);
        tvBuyNow.setOnClickListener(this);
        cbCollection.setOnClickListener(this);
    }

    @Override
    public void initView() {
        // The status bar style is set before the content view is inflated.
        StatusbarUtil.setBgColorLight(this, R.color.white, true);
        setContentView(R.layout.activity_good_details);
        // Missing extras fall back to -1, which for shopCarNum means fetch the count later.
        id = getIntent().getIntExtra("id", -1);
        putType = getIntent().getIntExtra("putType", -1);
        shopCarNum = getIntent().getIntExtra("shopCarNum", -1);

        //头部布局
        headerView = LayoutInflater.from(this).inflate(R.layout.header_good, null);
        // The holder binds the header's subviews, so headerHolder must exist before setListener
        // touches them.
        headerHolder = new ViewHolder(headerView);

        // Content items get the display width minus dp(20); if dp(20) gives 60 on a 1080-pixel
        // screen, items get 1020 pixels.
        adapter = new DetailsContentAdapter(null, Utils.getDisplayWidth(this) - dp(20));

        // Reports this goods id through userOperation; the response is ignored.
        userOperation(this, 2, 9, id, "", new HttpRxListener() {
            @Override
            public void httpResponse(Object result, boolean isSuccess, int requestType) {
            }
        });

        //初始化视频
        controller = new StandardVideoController(this);
    }

    private View headerView;
    ViewHolder headerHolder;

    /**
     * Static, so it holds no reference to the activity; it owns the comment list adapter shown in
     * the header.
     */
    static class ViewHolder {
        @BindView(R.id.banner)
        ConvenientBanner banner;
        @BindView(R.id.tv_index)
        TextView tvIndex;
        @BindView(R.id.tv_good_price)
        TextView tvGoodPrice;
        @BindView(R.id.tv_good_sales)
        TextView tvGoodSales;
        @BindView(R.id.tv_good_title)
        TextView tvGoodTitle;
        @BindView(R.id.tv_good_desc)
        TextView tvGoodDesc;
        @BindView(R.id.tv_good_express)
        TextView tvGoodExpress;
        @BindView(R.id.tv_good_stock)
        TextView tvGoodStock;
        @BindView(R.id.tv_good_city)
        TextView tvGoodCity;
        @BindView(R.id.tv_location)
        TextView tvLocation;
        @BindView(R.id.tv_comment_more)
        TextView tvCommentMore;
        @BindView(R.id.recy_comment)
        RecyclerView recyComment;
        @BindView(R.id.customvideoplayer)
        IjkVideoView videoplayer;

        PublicCommentAdapter publicCommentAdapter;

        ViewHolder(View view) {
            // Binding must come first, since the lines below use recyComment.
            ButterKnife.bind(this, view);
            publicCommentAdapter = new PublicCommentAdapter(null);
            publicCommentAdapter.setGood(true);
            publicCommentAdapter.setShowImg(false);
            recyComment.setLayoutManager(new LinearLayoutManager(view.getContext()));
            recyComment.setAdapter(publicCommentAdapter);
        }
    }

    @Override
    public void onClick(View view) {
        // The base class sees the click first; ids not matched here do nothing more.
        super.onClick(view);
        switch (view.getId()) {
            case R.id.tv_share: {
                // Only after details with share data have loaded; an empty description is replaced
                // by the title.
                if (details != null && details.share != null) {
                    if (details.share.desc.equals(""))
                        showShare(this, details.share.url, details.share.title, details.share.logo, details.share.title);
                    else
                        showShare(this, details.share.url, details.share.title, details.share.logo, details.share.desc);
                }
                break;
            }
            case R.id.ibt_shop_back: {
                isFinishIntent();
                break;
            }
            // Without a token the user is sent to login; otherwise the cart opens for result 3111
            // with the current count.
            case R.id.rel_shop_cart_div: {
                //如果未登录，引导到登录页面
                if (TextUtils.isEmpty(App.getInstance().getToken()))
                    startActivity(new Intent(this, LoginActivity.class));
                else
                    startActivityForResult(new Intent(this, ShopCarActivity.class)
                            .putExtra("shopCarNum", shopCarNum), 3111);
                break;
            }
            case R.id.tv_shopcar_add: {//加入购物车
                addToShopCar();
                break;
            }
            case R.id.cb_collection: {
                operaCollection();
                break;
            }
            // Opens order confirmation with the goods id and a quantity of one, both passed as
            // strings.
            case R.id.tv_buy_now: {//立即购买
                //如果未登录，引导到登录页面
                if (TextUtils.isEmpty(App.getInstance().getToken()))
                    startActivity(new Intent(this, LoginActivity.class));
                else
                    startActivity(new Intent(this, OrderConfirmActivity.class)
                            .putExtra("gID", id + "")
                            .putExtra("gnum", "1"));
                break;
            }
            case R.id.tv_comment_more: {//查看更多评论
                startActivity(new Intent(this, GoodCommentActivity.class).putExtra("id", id));
                break;
            }
        }
    }

    /**
     * With putType 1, RESULT_OK is set only once a collection toggle has succeeded, otherwise no
     * result is set; any other putType always returns RESULT_OK with shopCarNum, which may still
     * be -1.
     */
    private void isFinishIntent() {
        if (putType == TAG1) {
            if (isCollect)
                setResult(RESULT_OK);
        } else {
            Intent intent = new Intent();
            intent.putExtra("shopCarNum", shopCarNum);
            setResult(RESULT_OK, intent);
        }
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1041 reloads the details.
        if (requestCode == 1041)
            onRefresh();
        // A cart result replaces the count with the returned extra, or -1 if it has none, which
        // makes refreshShopCarNum fetch it; a null intent keeps the old count.
        if (requestCode == 3111 && resultCode == RESULT_OK) {
            if (data != null)
                shopCarNum = data.getIntExtra("shopCarNum", -1);
            refreshShopCarNum();
        }
        // Every result is also forwarded to UMShareAPI so share callbacks complete.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Shows loading; the answer arrives in httpResponse under TAG1.
     */
    private void getGoodInfo() {
        showLoading();
        Map<String, Object> map = new HashMap<>();
        map.put("access_token", App.getInstance().getToken());
        map.put("goods_id", id);
        Observable<BaseModel<GoodDetails>> observable = RtRxOkHttp.getApiService().getDetailsInfo(CreateRequestBodyUtil.createRequestBody(map));
        RtRxOkHttp.getInstance().createRtRx(observable, this, TAG1);
    }

    /**
     * Always adds a quantity of one; handled under TAG2.
     */
    private void addToShopCar() {
        showLoading();
        Map<String, Object> map = new HashMap<>();
        map.put("access_token", App.getInstance().getToken());
        map.put("goods_id", id);
        map.put("total_num", 1);
        Observable<BaseModel> observable = RtRxOkHttp.getApiService().addToShopCar(CreateRequestBodyUtil.createRequestBody(map));
        RtRxOkHttp.getInstance().createRtRx(observable, this, TAG2);
    }

    /**
     * The click has already toggled the box, so without a token it is toggled back before login
     * opens. With a token one request serves both collect and uncollect, and the box state shows
     * which was meant.
     */
    private void operaCollection() {
        if (TextUtils.isEmpty(App.getInstance().getToken())) {
            cbCollection.setChecked(!cbCollection.isChecked());
            startActivity(new Intent(this, LoginActivity.class));
        } else {
            Map<String, Object> map = new HashMap<>();
            map.put("access_token", App.getInstance().getToken());
            map.put("goods_id", id);
            Observable<BaseModel> observable = RtRxOkHttp.getApiService().operaCollection(CreateRequestBodyUtil.createRequestBody(map));
            RtRxOkHttp.getInstance().createRtRx(observable, this, TAG4);
        }
    }

    /**
     * No loading indicator; only the cart count is used, under TAG3.
     */
    private void getShopHomeInfo() {
        Map<String, Object> map = new HashMap<>();
        map.put("access_token", App.getInstance().getToken());
        Observable<BaseModel<ShopHomeInfo>> observable = RtRxOkHttp.getApiService().getShopHome(CreateRequestBodyUtil.createRequestBody(map));
        RtRxOkHttp.getInstance().createRtRx(observable, this, TAG3);
    }

    @Override
    public void httpResponse(Object result, boolean isSuccess, int requestType) {
        // Loading is dismissed for every response, success or failure, whatever the tag.
        dismissLoading();
        if (isSuccess) {
            switch (requestType) {
                case TAG1: {//商品详情信息
                    swipeRefresh.setRefreshing(false);
                    BaseModel<GoodDetails> baseModel = (BaseModel<GoodDetails>) result;
                    // Code 1 is success; any other code shows the server message and leaves the
                    // views as they were.
                    if (baseModel.code == 1) {
                        details = baseModel.data;
                        showDataToView();
                    } else
                        toastMsg(baseModel.msg);
                    break;
                }
                case TAG2: {//加入购物车
                    swipeRefresh.setRefreshing(false);
                    BaseModel baseModel = (BaseModel) result;
                    if (baseModel.code == 1) {
                        // Counted locally when known, e.g. 2 becomes 3; an unknown count is fetched.
                        if (shopCarNum != -1)
                            shopCarNum++;
                        refreshShopCarNum();
                        toastMsg("加入购物车成功");
                    } else
                        toastMsg(baseModel.msg);
                    break;
                }
                case TAG3: {//购物车中数量
                    BaseModel<ShopHomeInfo> baseModel = (BaseModel<ShopHomeInfo>) result;
                    if (baseModel.code == 1) {
                        // The server count replaces the local one and goes through
                        // refreshShopCarNum, so 0 hides the badge.
                        shopCarNum = baseModel.data.goods_num;
                        refreshShopCarNum();
                    }
                    break;
                }
                case TAG4: {//收藏操作
                    BaseModel baseModel = (BaseModel) result;
                    // A rejected toggle reverts the box; on success the message follows the new
                    // checked state.
                    if (baseModel.code != 1) {
                        toastMsg(baseModel.msg);
                        cbCollection.setChecked(!cbCollection.isChecked());
                    } else
                        toastMsg(cbCollection.isChecked() ? "收藏成功" : "取消收藏成功");
                    if (cbCollection.isChecked()) {
                        // Reports the collect action with fixed arguments; the response is
                        // ignored.
                        userOperation(this, 6, 7, 7, "", new HttpRxListener() {
                            @Override
                            public void httpResponse(Object result, boolean isSuccess, int requestType) {
                            }
                        });
                    }
                    // Set whatever code the server returned.
                    isCollect = true;
                    break;
                }
            }
        } else if (requestType == TAG4) {
            // A failed transport reverts the optimistic toggle for TAG4 and stops the spinner for
            // TAG1; other tags are ignored.
            cbCollection.setChecked(!cbCollection.isChecked());
        } else if (requestType == TAG1) {
            swipeRefresh.setRefreshing(false);
        }
    }

    @Override
    public void onRefresh() {
        // The spinner is stopped in httpResponse on both success and failure of TAG1.
        swipeRefresh.setRefreshing(true);
        getGoodInfo();
    }

    private void showDataToView() {
        // Requires details to be non-null and fills every header field from it.
        recyContent.setVisibility(View.VISIBLE);

        //标题
        headerHolder.banner.setPages(new CBViewHolderCreator<GoodBannerAdapter>() {
            @Override
            public GoodBannerAdapter createHolder() {
                return new GoodBannerAdapter();
            }
        }, details.photo);
        headerHolder.tvGoodTitle.setText(details.title);
        headerHolder.tvGoodPrice.setText("￥" + details.p_price);
        headerHolder.tvGoodSales.setText("已售" + details.sell_num + "份");
        headerHolder.tvGoodDesc.setText(details.description);
        if (TextUtils.isEmpty(details.description))
            headerHolder.tvGoodDesc.setVisibility(View.GONE);
        else
            headerHolder.tvGoodDesc.setVisibility(View.VISIBLE);
        headerHolder.tvGoodExpress.setVisibility(View.VISIBLE);
        headerHolder.tvGoodStock.setText("库存" + details.stock);
        // The city text comes from the nested province object.
        headerHolder.tvGoodCity.setText(details.province.province);

        //评论
        headerHolder.publicCommentAdapter.setNewData(details.comment);
        // The comment section is only ever made visible here, so a reload with no comments leaves
        // it as it was.
        if (details.comment.size() > 0)
            findView(R.id.lin_comment, headerView).setVisibility(View.VISIBLE);

        //详情内容
        adapter.setNewData(details.content);

        //是否已收藏
        cbCollection.setChecked(details.cang == 1);

        //视频
        if (TextUtils.isEmpty(details.video))
            headerHolder.videoplayer.setVisibility(View.GONE);
        else {
            // Fills the controller's thumbnail from the video URL, then attaches the controller
            // and sets the URL.
            ImageView thumb = controller.getThumb();
            App.loadVideoScreenshot(this, details.video, thumb, 1L);
            controller.prepare(true);
            headerHolder.videoplayer.setVideoController(controller);
            headerHolder.videoplayer.setUrl(details.video);
        }
    }

    //刷新购物车数量
    private void refreshShopCarNum() {
        // An unknown count is fetched; the TAG3 reply stores it and calls back here to draw it.
        if (shopCarNum == -1) {
            getShopHomeInfo();
        } else {
            tvShopCartNum.setText(shopCarNum + "");
            // A count of 0 hides the badge; any other count is shown, e.g. 3 shows "3".
            tvShopCartNum.setVisibility(shopCarNum == 0 ? View.GONE : View.VISIBLE);
        }
    }

    @Override
    public void onBackPressed() {
        // The player handles back first; when it declines, the screen closes through
        // isFinishIntent so the result is set.
        if (headerHolder.videoplayer != null && !headerHolder.videoplayer.onBackPressed())
            isFinishIntent();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Playback follows the activity lifecycle: paused here, resumed in onResume, released in
        // onDestroy.
        if (headerHolder.videoplayer != null) {
            headerHolder.videoplayer.pause();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (headerHolder.videoplayer != null) {
            headerHolder.videoplayer.release();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (headerHolder.videoplayer != null) {
            headerHolder.videoplayer.resume();
        }
    }
}
