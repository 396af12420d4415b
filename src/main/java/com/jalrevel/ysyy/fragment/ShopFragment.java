/*
 * Runs the shop home page: a collapsing header with a search box, cart badge, banner and four
 * category entries, above a two-column grid of recommended goods with pull-to-refresh and paged
 * loading. initView inflates the page and header and creates the header holder and adapter, which
 * setListener and setOthers then wire up. A refresh can come from a pull, from onResume while
 * visible, from page selection or from becoming visible. Each one resets page and sends three
 * requests, whose results come back through httpResponse keyed by code: 1 for the banner, 2 for
 * goods, 3 for home info. shopHomeInfo, filled by code 3, gates most navigation and supplies the
 * cart count passed to other screens.
 */
package com.jalrevel.ysyy.fragment;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jalrevel.mclibrary.utils.currency.Utils;
import com.jalrevel.mclibrary.views.EmptyView;
import com.jalrevel.ysyy.R;
import com.jalrevel.ysyy.activity.login.LoginActivity;
import com.jalrevel.ysyy.activity.shop.GoodDetailsActivity;
import com.jalrevel.ysyy.activity.shop.ShopCarActivity;
import com.jalrevel.ysyy.activity.shop.ShopGoodSearchActivity;
import com.jalrevel.ysyy.adapter.GoodAdapter;
import com.jalrevel.ysyy.app.App;
import com.jalrevel.ysyy.base.BaseConstant;
import com.jalrevel.ysyy.base.BaseFragment;
import com.jalrevel.ysyy.bean.BaseModel;
import com.jalrevel.ysyy.entity.BannerBean;
import com.jalrevel.ysyy.entity.GoodsEntity;
import com.jalrevel.ysyy.entity.ShopHomeInfo;
import com.jalrevel.ysyy.http.CreateRequestBodyUtil;
import com.jalrevel.ysyy.http.RtRxOkHttp;
import com.jalrevel.ysyy.utils.BannerSpikUtils;
import com.jalrevel.ysyy.utils.GlideUtils;
import com.jalrevel.ysyy.utils.LogUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.stx.xhb.xbanner.XBanner;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ShopFragment extends BaseFragment implements OnRefreshLoadMoreListener {

    /**
     * Serves both as the request code for the login screen and as its whereCode extra.
     */
    public static final int ShopFragmentCode = 3000;

    @BindView(R.id.edt_shop_main_search)
    EditText edtShopMainSearch;                 //搜索
    @BindView(R.id.rel_shop_main_cart)
    RelativeLayout relShopMainCart;             //购物车布局
    @BindView(R.id.tv_shop_main_cart_num)
    TextView tvShopMainCartNum;                 //购物车商品数量
    @BindView(R.id.banner_shop_main)
    XBanner vpBanner;                           //轮播
    @BindView(R.id.lin_shop_main_book)
    LinearLayout tvClassBook;               //类别---书籍
    @BindView(R.id.lin_shop_main_cloth)
    LinearLayout tvClassCloth;              //类别---服饰
    @BindView(R.id.lin_shop_main_beauty)
    LinearLayout tvCalssBeauty;             //类别---美容美甲
    @BindView(R.id.lin_shop_main_periphery)
    LinearLayout tvClassPeriphery;          //类别---周边产品
    @BindView(R.id.refresh_shop_main)
    SmartRefreshLayout refresh_shop_main;
    @BindView(R.id.recycler_shop_main)
    RecyclerView recycler_shop_main;
    @BindView(R.id.appbar)
    AppBarLayout mAppBarLayout;
    @BindView(R.id.fl_layout)
    FrameLayout mFLayout;

    /**
     * The last banner list from a successful code-1 response; the banner's image loader and click
     * handler index into it by position.
     */
    List<BannerBean> bannerInfos;
    GoodAdapter goodAdapter;
    private View headView;
    ViewHolder headerHolder;
    /**
     * Null until the first successful code-3 response. While it is null, category, header-image
     * and grid taps do nothing.
     */
    ShopHomeInfo shopHomeInfo;

    /**
     * The constructor binds the header views from the view it is given, so that view must be the
     * inflated header layout.
     */
    static class ViewHolder {

        @BindView(R.id.iv_shop_main_new)
        ImageView ivShopMainNew;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    @Override
    public void initView() {
        layoutView = inflater.inflate(R.layout.fragment_shop, null);
        // The header is inflated here but attached to the adapter only in setOthers, before the
        // adapter is set on the list.
        headView = inflater.inflate(R.layout.header_home_shop, null);
        headerHolder = new ViewHolder(headView);
        // The adapter starts without data; the first page arrives through setNewData in
        // httpResponse.
        goodAdapter = new GoodAdapter(null);
    }

    @Override
    public void setListener() {
        refresh_shop_main.setEnableAutoLoadMore(true);//是否启用列表惯性滑动到底部时自动加载更多
        refresh_shop_main.setEnableScrollContentWhenLoaded(true);//是否在加载完成时滚动列表显示新的内容
        // A first page too short to fill the screen does not trigger an automatic load-more.
        refresh_shop_main.setEnableLoadMoreWhenContentNotFull(false);
        refresh_shop_main.setDisableContentWhenRefresh(true);//是否在刷新的时候禁止列表的操作
        refresh_shop_main.setDisableContentWhenLoading(true);//是否在加载的时候禁止列表的操作
        refresh_shop_main.setOnRefreshListener(this);
        refresh_shop_main.setOnRefreshLoadMoreListener(this);
        // These taps go to onClick below, which dispatches on the view id.
        tvClassBook.setOnClickListener(this);
        tvCalssBeauty.setOnClickListener(this);
        tvClassCloth.setOnClickListener(this);
        tvClassPeriphery.setOnClickListener(this);
        relShopMainCart.setOnClickListener(this);
        edtShopMainSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action is handled. Returning false for any other
                // action leaves it to default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH){
                    hideKeyboard();
                    // Type 0 with a keyword is the text search; the category entries in onClick
                    // use types 1 to 4 and send no keyword.
                    Intent intent = new Intent(getActivity(), ShopGoodSearchActivity.class)
                            .putExtra("type", 0)
                            .putExtra("keyword", Utils.getText(edtShopMainSearch));
                    // Unlike the category taps, search opens even before home info has loaded,
                    // just without the cart count.
                    if (shopHomeInfo != null) {
                        intent.putExtra("shopCarNum", shopHomeInfo.goods_num);
                    }
                    startActivity(intent);
                    return true;
                }
                return false;
            }
        });
        headerHolder.ivShopMainNew.setOnClickListener(this);
    }

    @Override
    public void setOthers() {
        mAppBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int i) {
                // f is the collapse fraction, from 0 when fully expanded to 1 when fully
                // collapsed. For example, an offset of -150 over a range of 300 gives 0.5, so the
                // overlay frame is visible at half opacity.
                float f = Float.valueOf(Math.abs(i)) / Float.valueOf(appBarLayout.getTotalScrollRange());
                if (f == 0.0) {
                    //当完全展开时，设置透明度为0，同时设置view不可见；
                    mFLayout.setVisibility(View.GONE);
                } else {
                    mFLayout.setVisibility(View.VISIBLE);
                }
                LogUtils.LogI("商城顶部透明度", f+"");
                mFLayout.setAlpha(f);//关键代码————设置View的透明度
            }
        });
        // Two columns; the header is added before setAdapter so it is in place when the list first
        // draws.
        recycler_shop_main.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        goodAdapter.addHeaderView(headView);
        recycler_shop_main.setAdapter(goodAdapter);
        goodAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Taps that isFastClick rejects are dropped, so a double tap does not open two
                // detail screens.
                if (isFastClick()) return;
                GoodsEntity goodsEntity = (GoodsEntity) adapter.getItem(position);
                // The detail screen opens only after home info has loaded, because it needs the
                // cart count.
                if (shopHomeInfo != null) {
                    startActivity(new Intent(getContext(), GoodDetailsActivity.class)
                            .putExtra("id", goodsEntity.id)
                            .putExtra("shopCarNum", shopHomeInfo.goods_num));
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // isVisible is set by setUserVisibleHint, so resuming while this page is hidden does not
        // refresh it.
        if (isVisible){
            onRefresh(null);
        }
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()){
            case R.id.iv_shop_main_new:
                // A goods_id of 0 means there is no featured product, so the header image tap does
                // nothing.
                if (shopHomeInfo!=null && shopHomeInfo.goods_id!=0){
                    startActivity(new Intent(getContext(), GoodDetailsActivity.class)
                            .putExtra("id", shopHomeInfo.goods_id)
                            .putExtra("shopCarNum", shopHomeInfo.goods_num));
                }
                break;
            case R.id.lin_shop_main_book:   //类别---书籍
                if (shopHomeInfo!=null){
                    startActivity(new Intent(getActivity(), ShopGoodSearchActivity.class)
                            .putExtra("type", 1)
                            .putExtra("shopCarNum", shopHomeInfo.goods_num));
                }
                break;
            case R.id.lin_shop_main_cloth:  //类别---服饰
                if (shopHomeInfo!=null) {
                    startActivity(new Intent(getActivity(), ShopGoodSearchActivity.class)
                            .putExtra("type", 2)
                            .putExtra("shopCarNum", shopHomeInfo.goods_num));
                }
                break;
            case R.id.lin_shop_main_beauty: //类别---美容美甲
                if (shopHomeInfo!=null) {
                    startActivity(new Intent(getActivity(), ShopGoodSearchActivity.class)
                            .putExtra("type", 3)
                            .putExtra("shopCarNum", shopHomeInfo.goods_num));
                }
                break;
            case R.id.lin_shop_main_periphery:  //类别---周边产品
                if (shopHomeInfo!=null) {
                    startActivity(new Intent(getActivity(), ShopGoodSearchActivity.class)
                            .putExtra("type", 4)
                            .putExtra("shopCarNum", shopHomeInfo.goods_num));
                }
                break;
            case R.id.rel_shop_main_cart:   //购物车
                LogUtils.LogE("商城首页购物车点击哦", 1234);
                hideKeyboard();
                // An empty token means no login. Login is started with ShopFragmentCode, and
                // onActivityResult opens the cart once login reports success.
                if (TextUtils.isEmpty(App.getInstance().getToken())){
                    toastMsg("请先登录");
                    startActivityForResult(new Intent(getActivity(),
                            LoginActivity.class).putExtra("whereCode", ShopFragmentCode), ShopFragmentCode);
                } else {
                    Intent intent = new Intent(getActivity(), ShopCarActivity.class);
                    if (shopHomeInfo!=null){
                        intent.putExtra("shopCarNum", shopHomeInfo.goods_num);
                    }
                    // On return with RESULT_OK under 3111, onActivityResult reloads home info so
                    // the badge shows the new cart count.
                    startActivityForResult(intent, 3111);
                }
                break;
        }
    }

    @Override
    public void onLoadMore(RefreshLayout refreshlayout) {
        // getShopRecommend increments page itself, so load-more asks for the next page.
        getShopRecommend();
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        hideKeyboard();
        // Setting 0 here makes getShopRecommend ask for page 1, which the response then uses to
        // replace the list rather than append. The three requests complete independently, in no
        // fixed order.
        page = 0;
        getBanner();
        getShopRecommend();
        getShopHomeInfo();
    }

    //获取轮播图
    private void getBanner() {
        Map<String, Object> map = new HashMap<>();
        map.put("access_token", App.getInstance().getToken());
        map.put("label", 2);
        Observable<BaseModel<List<BannerBean>>> banner = RtRxOkHttp.getApiService()
                .getBanner(CreateRequestBodyUtil.createRequestBody(map));
        // The last argument is the code that httpResponse switches on for this result.
        RtRxOkHttp.getInstance().createRtRx(banner, this,1);
    }

    //商城推荐商品
    private void getShopRecommend() {
        // page is incremented before sending, and the same field is read when the response arrives
        // to choose replace or append. A failed request decrements it again.
        page++;
        Map<String, Object> map = new HashMap<>();
        map.put("access_token", App.getInstance().getToken());
        map.put("page", page);
        // A response with fewer rows than this is taken as the last page.
        map.put("pagerows", BaseConstant.LIST_ROWS);
        Observable<BaseModel<List<GoodsEntity>>> shopRecommend = RtRxOkHttp.getApiService()
                .getShopRecommend(CreateRequestBodyUtil.createRequestBody(map));
        RtRxOkHttp.getInstance().createRtRx(shopRecommend, this,2);
    }

    //商城
    private void getShopHomeInfo() {
        Map<String, Object> map = new HashMap<>();
        map.put("access_token", App.getInstance().getToken());
        Observable<BaseModel<ShopHomeInfo>> shopHome = RtRxOkHttp.getApiService()
                .getShopHome(CreateRequestBodyUtil.createRequestBody(map));
        RtRxOkHttp.getInstance().createRtRx(shopHome, this,3);
    }

    @Override
    public void httpResponse(Object result, boolean isSuccess, int code) {
        // The codes match those passed to createRtRx: 1 banner, 2 goods, 3 home info.
        switch (code){
            case 1:     //轮播图
                if (isSuccess){
                    BaseModel baseModel = (BaseModel) result;
                    // A payload code other than 1 is ignored here, so the previously shown banner
                    // stays.
                    if (baseModel.code == 1){
                        bannerInfos = (List<BannerBean>) baseModel.data;
                        setHomeBanner();
                    }
                }
                break;
            case 2:     //商品
                if (isSuccess){
                    BaseModel baseModel = (BaseModel) result;
                    if (baseModel.code == 1){
                        // Trace: a refresh gives page 1, which replaces the list; the next
                        // load-more gives page 2, which is appended after it.
                        if (page == 1){
                            goodAdapter.setNewData((List<GoodsEntity>) baseModel.data);
                        } else {
                            goodAdapter.addData((List<GoodsEntity>) baseModel.data);
                        }
                        // A short page stops further load-more until the next refresh.
                        if (((List<GoodsEntity>) baseModel.data).size() < BaseConstant.LIST_ROWS){
                            refresh_shop_main.finishLoadMoreWithNoMoreData();
                        }
                    } else {
                        // With a payload code other than 1, the empty view is set and the list
                        // data is left unchanged.
                        showEmptyView();
                    }
                    goodAdapter.notifyDataSetChanged();
                    // Both finish calls run on every completed response, because the same request
                    // serves pull-to-refresh and load-more and either indicator may be active.
                    refresh_shop_main.finishLoadMore();
                    refresh_shop_main.finishRefresh();
                } else {
                    // The page was not loaded, so the next request asks for it again.
                    page--;
                    refresh_shop_main.finishLoadMore();
                    refresh_shop_main.finishRefresh();
                }
                break;
            case 3:     //商城
                if (isSuccess){
                    BaseModel baseModel = (BaseModel) result;
                    if (baseModel.code == 1){
                        shopHomeInfo = (ShopHomeInfo) baseModel.data;
                        // The badge shows the count and is hidden when it is 0.
                        tvShopMainCartNum.setText("" + shopHomeInfo.goods_num);
                        tvShopMainCartNum.setVisibility(shopHomeInfo.goods_num==0? View.GONE : View.VISIBLE);
                        App.setImage(getContext(), shopHomeInfo.goods_new, headerHolder.ivShopMainNew);
                    }
                }
                break;
        }
    }

    private void showEmptyView() {
        // A new empty view is built and set on the adapter each time the goods request returns a
        // payload code other than 1.
        EmptyView emptyView = new EmptyView(getContext());
        emptyView.setEmptyText("暂无相关数据");
        emptyView.setEmptyPic(R.drawable.icon_empty_1);
        goodAdapter.setEmptyView(emptyView);
    }

    private void setHomeBanner() {
        vpBanner.setShowIndicatorOnlyOne(false);
        // The loader below reads images from bannerInfos by position, so the list passed here must
        // be the one in that field.
        vpBanner.setBannerData(bannerInfos);
        vpBanner.loadImage(new XBanner.XBannerAdapter() {
            @Override
            public void loadBanner(XBanner banner, Object model, View view, int position) {
                ImageView image = (ImageView) view;
                image.setScaleType(ImageView.ScaleType.CENTER_CROP);
                // Center-crop fills the banner slot; the default drawable is supplied as a
                // fallback image to the image loader.
                GlideUtils.loadImage(getContext(), bannerInfos.get(position).image, image, getResources().getDrawable(R.drawable.bg_default_img));
            }
        });
        vpBanner.setOnItemClickListener(new XBanner.OnItemClickListener() {
            @Override
            public void onItemClick(XBanner banner, Object model, View view, int position) {
                BannerSpikUtils.getInstance(getContext());
                // The tapped entry is looked up in bannerInfos by position and passed to the
                // helper that acts on it.
                BannerSpikUtils.bannerTypeSpik(bannerInfos.get(position));
            }
        });
    }

    @Override
    public void onPageSelect() {
        super.onPageSelect();
        // Selecting this page always triggers a full refresh of all three requests.
        onRefresh(null);
    }

    /**
     * False until setUserVisibleHint reports this page as visible; it gates the refresh in
     * onResume.
     */
    private boolean isVisible = false;
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        isVisible = isVisibleToUser;
        // Becoming visible refreshes each time. A resume while visible also refreshes, so both
        // paths can fire close together.
        if (isVisibleToUser){
            onRefresh(null);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Login success is recognised by its result code, whatever the request code was, and then
        // opens the cart directly.
        if (resultCode == LoginActivity.LoginActivityCode){     //登录
            Intent intent = new Intent(getActivity(), ShopCarActivity.class);
            if (shopHomeInfo!=null){
                intent.putExtra("shopCarNum", shopHomeInfo.goods_num);
            }
            startActivityForResult(intent, 3111);
        }
        // A cart screen finishing with RESULT_OK reloads only home info, which refreshes the badge
        // count.
        if (requestCode==3111 && resultCode==Activity.RESULT_OK){
            getShopHomeInfo();
        }
    }
}
