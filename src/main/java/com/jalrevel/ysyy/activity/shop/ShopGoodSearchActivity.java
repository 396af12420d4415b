/*
 * Shows a paged, two-column grid of shop goods, filtered by keyword or category and sorted by a
 * chosen mode, with a cart-count badge. initView reads the intent extras, setListener wires up the
 * search box, sort popup, swipe refresh and load-more, and setOthers fills the category header and
 * sends the first request. The views used in setListener must already be bound. Every query goes
 * through getGoodInfo, which builds its parameters from the shared fields page, sortType and the
 * two direction flags. httpResponse then replaces or appends the list depending on page, and
 * returning from the detail or cart screens updates the badge.
 */
package com.jalrevel.ysyy.activity.shop;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jalrevel.mclibrary.utils.currency.Utils;
import com.jalrevel.mclibrary.utils.function.StatusbarUtil;
import com.jalrevel.mclibrary.views.EmptyView;
import com.jalrevel.ysyy.R;
import com.jalrevel.ysyy.activity.login.LoginActivity;
import com.jalrevel.ysyy.adapter.GoodAdapter;
import com.jalrevel.ysyy.app.App;
import com.jalrevel.ysyy.base.BaseActivity;
import com.jalrevel.ysyy.base.BaseConstant;
import com.jalrevel.ysyy.bean.BaseModel;
import com.jalrevel.ysyy.dialog.ShopSearchScreenPopup;
import com.jalrevel.ysyy.entity.GoodsEntity;
import com.jalrevel.ysyy.http.CreateRequestBodyUtil;
import com.jalrevel.ysyy.http.RtRxOkHttp;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 搜索
 */
public class ShopGoodSearchActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.ibt_public_shop_top_search_back)
    ImageButton ibt_public_shop_top_search_back;
    @BindView(R.id.edt_public_shop_top_search_keyword)
    EditText publicShopTopSearchEdt;
    @BindView(R.id.rel_public_shop_top_search_cart)
    RelativeLayout rel_public_shop_top_search_cart;
    @BindView(R.id.tv_public_shop_top_search_cart_num)
    TextView tv_public_shop_top_search_cart_num;
    @BindView(R.id.lin_goods_category_desc)
    LinearLayout linGoodsCategoryDesc;
    @BindView(R.id.iv_goods_desc_cover)
    ImageView ivGoodsDescCover;
    @BindView(R.id.tv_goods_desc_title)
    TextView tvTitle;
    @BindView(R.id.tv_goods_desc_content)
    TextView tvClassDesc;
    @BindView(R.id.tv_shop_search_synthesis)
    TextView tvSortSynthes;
    @BindView(R.id.tv_shop_search_sales)
    TextView tvSortSales;
    @BindView(R.id.iv_shop_search_sales_sort)
    ImageView ivShopSearchSalesSort;
    @BindView(R.id.tv_shop_search_price)
    TextView tvShopSearchPrice;
    @BindView(R.id.iv_shop_search_price_sort)
    ImageView ivShopSearchPriceSort;
    @BindView(R.id.recycler_shop_search_goods)
    RecyclerView recyGood;
    @BindView(R.id.swipe_refresh_shop_search_goods)
    SwipeRefreshLayout swipeRefresh;
    /**
     * Created in setListener; choosing any entry in it calls selectSort(0).
     */
    ShopSearchScreenPopup popupWindow;

    GoodAdapter adapter;

    private String keyword;
    /**
     * 0 is complex sort, 1 is sales, 2 is price. It starts at 0 and decides which sort parameter
     * getGoodInfo sends.
     */
    private int sortType;//排序方式
    /**
     * 0 is a keyword search; 1 to 4 select the category header in initTab. The value is sent as
     * the "type" request parameter.
     */
    private int type = 0;//分类
    /**
     * -1 means the count is unknown, and the badge is hidden.
     */
    private int shopCarNum;
    /**
     * true sends "2" and shows the ascending icon. selectSort toggles or resets both flags
     * together.
     */
    private boolean isSalesSortSeq = true;//销量排序方式
    private boolean isPriceSortSeq = true;//价格排序方式

    @Override
    public void initView() {
        StatusbarUtil.setBgColorLight(this, R.color.white, true);
        setContentView(R.layout.activity_shop_search);
        type = getIntent().getIntExtra("type", 0);
        shopCarNum = getIntent().getIntExtra("shopCarNum", -1);
        // The keyword is only put into the search box when type is 0.
        keyword = getIntent().getStringExtra("keyword");
        // The adapter starts with no data; setListener attaches it to the list, and httpResponse
        // fills it.
        adapter = new GoodAdapter(null);
    }

    @Override
    public void setListener() {
        popupWindow = new ShopSearchScreenPopup(this);
        popupWindow.setDataChangeListener(new ShopSearchScreenPopup.OnDataChangeListener() {
            @Override
            public void select(int position) {
                // The chosen position is ignored here. If complex sort is already active, this
                // call toggles the direction flags, but the complex parameter itself comes from
                // the tag on tvSortSynthes.
                selectSort(0);
            }
        });
        publicShopTopSearchEdt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // The trimmed text is written back into the box because getGoodInfo reads the
                    // "key" parameter from the box, not from this listener.
                    publicShopTopSearchEdt.setText(Utils.getText(publicShopTopSearchEdt).trim());
                    hideKeyboard();            //隐藏键盘
                    // onRefresh restarts at page 1, so the new results replace the list instead of
                    // being appended.
                    onRefresh();            //搜索
                    // Returning true consumes the search action; any other editor action falls
                    // through to the default handling.
                    return true;
                } else
                    return false;
            }
        });
        swipeRefresh.setColorSchemeResources(R.color.colorSchool, R.color.colorPaper, R.color.colorShop);
        swipeRefresh.setOnRefreshListener(this);
        recyGood.setLayoutManager(new GridLayoutManager(this, 2));
        recyGood.setAdapter(adapter);
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Pull-to-refresh is disabled during a page load so that a refresh cannot reset
                // page halfway through. httpResponse turns it back on.
                swipeRefresh.setEnabled(false);
                getGoodInfo();
            }
        }, recyGood);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                GoodsEntity goodsBean = (GoodsEntity) adapter.getItem(position);
                // Request code 2000 lets onActivityResult pick up the cart count returned from the
                // detail screen.
                startActivityForResult(new Intent(ShopGoodSearchActivity.this, GoodDetailsActivity.class).putExtra("id", goodsBean.id).putExtra("shopCarNum", shopCarNum), 2000);
            }
        });
        adapter.openLoadAnimation();
    }

    @Override
    public void setOthers() {
        initTab();
        onRefresh();
        // Starting a refresh from code does not show the spinner, so it is switched on by hand.
        swipeRefresh.setRefreshing(true);
        refreshShopCarNum();
    }

    private void refreshShopCarNum() {
        // For example, -1 and 0 hide the badge, while 3 shows the text "3".
        if (shopCarNum == -1) {
            tv_public_shop_top_search_cart_num.setVisibility(View.GONE);
        } else {
            tv_public_shop_top_search_cart_num.setText(shopCarNum + "");
            tv_public_shop_top_search_cart_num.setVisibility(shopCarNum == 0 ? View.GONE : View.VISIBLE);
        }
    }

    private void initTab() {
        // Any type outside 0 to 4 leaves the header as the layout defines it.
        switch (type) {
            case 0:
                publicShopTopSearchEdt.setText(keyword);
                linGoodsCategoryDesc.setVisibility(View.GONE);
                break;
            case 1:
                ivGoodsDescCover.setImageResource(R.drawable.icon_shop_book);
                tvTitle.setText(getString(R.string.shop_books));
                tvClassDesc.setText("独家研发，针对艺考，你的艺考书籍专家");
                linGoodsCategoryDesc.setVisibility(View.VISIBLE);
                break;
            case 2:
                ivGoodsDescCover.setImageResource(R.drawable.icon_shop_cloth);
                tvTitle.setText(getString(R.string.shop_cloth));
                tvClassDesc.setText("形象设计，私人定制，自信源自专业");
                linGoodsCategoryDesc.setVisibility(View.VISIBLE);
                break;
            case 3:
                ivGoodsDescCover.setImageResource(R.drawable.icon_shop_beauty);
                tvTitle.setText(getString(R.string.shop_beauty));
                tvClassDesc.setText("顶尖专业，行业标杆，妆台最美的你");
                linGoodsCategoryDesc.setVisibility(View.VISIBLE);
                break;
            case 4:
                ivGoodsDescCover.setImageResource(R.drawable.icon_shop_periphery);
                tvTitle.setText(getString(R.string.shop_periphery));
                tvClassDesc.setText("艺考百宝箱，你想要的都在这里");
                linGoodsCategoryDesc.setVisibility(View.VISIBLE);
                break;
        }
    }

    @OnClick({R.id.ibt_public_shop_top_search_back, R.id.rel_public_shop_top_search_cart,
            R.id.lin_shop_search_synthesis, R.id.lin_shop_search_sales, R.id.lin_shop_search_price})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ibt_public_shop_top_search_back:
                finish();
                break;
            case R.id.rel_public_shop_top_search_cart:
                // Without a token, the user is sent to login and the cart screen is not opened.
                if (TextUtils.isEmpty(App.getInstance().getToken())) {
                    toastMsg("请先登录");
                    startActivity(new Intent(this, LoginActivity.class));
                    return;
                }
                // Request code 3111 returns the cart count the same way the detail screen does.
                startActivityForResult(new Intent(this, ShopCarActivity.class).putExtra("shopCarNum", shopCarNum), 3111);
                break;
            case R.id.lin_shop_search_synthesis:
                showSynthesPopup();
                break;
            case R.id.lin_shop_search_sales:
                selectSort(1);
                break;
            case R.id.lin_shop_search_price:
                selectSort(2);
                break;
        }
    }

    private void showSynthesPopup() {
        List<String> list = new ArrayList<>();
        list.add("综合排序");
        list.add("新品优先");
        list.add("好评优先");
        popupWindow.showPopup(tvSortSynthes, list);
    }

    private void selectSort(int sortType) {
        // Tapping the active mode again flips the direction, while switching modes resets it. For
        // example, the first tap on sales sets sortType to 1 with ascending order; a second tap
        // flips it to descending.
        if (sortType == this.sortType) {
            this.sortType = sortType;
            isPriceSortSeq = !isPriceSortSeq;
            isSalesSortSeq = !isSalesSortSeq;
        } else {
            this.sortType = sortType;
            isPriceSortSeq = true;
            isSalesSortSeq = true;
        }
        // Only the active mode's label takes the highlight color; the other two revert.
        tvSortSynthes.setTextColor(getResources().getColor(sortType == 0 ? R.color.main_color_tv : R.color.black_333333));
        tvSortSales.setTextColor(getResources().getColor(sortType == 1 ? R.color.main_color_tv : R.color.black_333333));
        tvShopSearchPrice.setTextColor(getResources().getColor(sortType == 2 ? R.color.main_color_tv : R.color.black_333333));
        // Only the active mode's arrow is redrawn. The other arrow keeps whatever icon it last
        // had.
        if (this.sortType == 1)
            App.setImage(this, isSalesSortSeq ? R.drawable.icon_asc : R.drawable.icon_desc, ivShopSearchSalesSort);
        else if (this.sortType == 2)
            App.setImage(this, isPriceSortSeq ? R.drawable.icon_asc : R.drawable.icon_desc, ivShopSearchPriceSort);
        onRefresh();
        swipeRefresh.setRefreshing(true);

    }

    /**
     * The 1-based number of the last page requested. onRefresh sets it to 0, so the increment in
     * getGoodInfo makes the first request page 1.
     */
    int page;

    @Override
    public void onRefresh() {
        page = 0;
        getGoodInfo();

    }

    private void getGoodInfo() {
        // The page is advanced before the request is sent. On failure, httpResponse steps it back
        // so the next attempt asks for the same page.
        page++;
        Map<String, Object> map = new HashMap<>();
        map.put("access_token", App.getInstance().getToken());
        map.put("type", type);               //商品类型 1:书籍  2:衣服  3:妆容  4:周边
        map.put("key", Utils.getText(publicShopTopSearchEdt));           //搜索关键字

        // The tag is passed on as it is and can be null if nothing has set it.
        if (sortType == 0) map.put("complex", tvSortSynthes.getTag());    //筛选排序方式
        // For example, isSalesSortSeq set to true sends sales="2", and false sends "1". Price uses
        // the same mapping.
        if (sortType == 1) map.put("sales", isSalesSortSeq ? "2" : "1");          //销量
        if (sortType == 2) map.put("price", isPriceSortSeq ? "2" : "1");          //价格

        map.put("page", page);
        map.put("pagerows", BaseConstant.LIST_ROWS);
        Observable<BaseModel<List<GoodsEntity>>> goodList = RtRxOkHttp.getApiService().getGoodList(CreateRequestBodyUtil.createRequestBody(map));
        // The response arrives in httpResponse with requestType 1.
        RtRxOkHttp.getInstance().createRtRx(goodList, this, 1);
    }

    @Override
    public void httpResponse(Object response, boolean success, int requestType) {
        // Skipped when the views are already cleared, since the response can arrive after the
        // screen has been unbound.
        if (swipeRefresh != null) {
            swipeRefresh.setRefreshing(false);
            swipeRefresh.setEnabled(true);
            adapter.loadMoreComplete();
        }

        if (success) {
            BaseModel<List<GoodsEntity>> model = (BaseModel<List<GoodsEntity>>) response;
            if (model.code == 1) {
                // The first page replaces the list and scrolls to the top; each later page is
                // appended.
                if (page == 1) {
                    adapter.setNewData(model.data);
                    if (recyGood != null) recyGood.scrollToPosition(0);
                } else {
                    adapter.addData(model.data);
                }
                // A page with fewer rows than LIST_ROWS means there is no more data, so further
                // load-more requests stop.
                if (model.data.size() < BaseConstant.LIST_ROWS) adapter.loadMoreEnd();

                //设置没有数据时显示页面
                EmptyView emptyView = new EmptyView(this);
                emptyView.setEmptyPic(R.drawable.icon_empty_sit);
                emptyView.setEmptyText("没有找到相关商品");
                adapter.setEmptyView(emptyView);
            } else toastMsg(model.msg);
        } else page--;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results from the detail screen (2000) or the cart screen (3111) that ended with
        // RESULT_OK update the badge.
        if ((requestCode == 2000 || requestCode == 3111) && resultCode == Activity.RESULT_OK) {
            // With no result data, the previous count is kept. Data without the extra gives -1,
            // which hides the badge.
            if (data != null) shopCarNum = data.getIntExtra("shopCarNum", -1);
            refreshShopCarNum();
        }
    }
}
