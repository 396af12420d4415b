/*
 * Shows the user's collected goods in a two-column grid that pages with pull-to-refresh and
 * load-more, and opens goods details on an item child click. refreshOrLoadData advances page and
 * sends the request. httpResponse replaces the grid for page 1, appends later pages and ends
 * load-more on a short page. Coming back from the detail screen with RESULT_OK reloads from page
 * 1. setListener and setOthers use the views set by the ViewBinder, so binding must come first.
 */
package com.jalrevel.ysyy.fragment.collection;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jalrevel.mclibrary.views.EmptyView;
import com.jalrevel.ysyy.R;
import com.jalrevel.ysyy.activity.shop.GoodDetailsActivity;
import com.jalrevel.ysyy.adapter.GoodCollectionAdapter;
import com.jalrevel.ysyy.app.App;
import com.jalrevel.ysyy.base.BaseConstant;
import com.jalrevel.ysyy.base.BaseFragment;
import com.jalrevel.ysyy.bean.BaseModel;
import com.jalrevel.ysyy.entity.GoodsEntity;
import com.jalrevel.ysyy.http.CreateRequestBodyUtil;
import com.jalrevel.ysyy.http.RtRxOkHttp;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @Describe 我收藏的商品
 */
public class MyCollectionGoodsFragment extends BaseFragment implements OnRefreshLoadMoreListener {

	@BindView(R.id.rev_base)
	RecyclerView revBase;
	@BindView(R.id.swipe_refresh)
	SmartRefreshLayout swipeRefresh;

	/**
	 * Request code for the goods request; httpResponse acts on data only when what equals it.
	 */
	private final int TAG1 = 1;

	private Context context;
	private GoodCollectionAdapter adapter;
	/**
	 * Page last requested; onRefresh resets it to 0 so the next request is page 1.
	 */
	private int page;

	@Override
	public void initView() {
		layoutView = inflater.inflate(R.layout.base_recyclerview_layout, null);

		context = getContext();
		// Built without items; data reaches it only from httpResponse.
		adapter = new GoodCollectionAdapter(null);
	}

	@Override
	public void setListener() {

		setAdapter();
	}

	@Override
	public void setOthers() {
		swipeRefresh.setEnableAutoLoadMore(true);
		swipeRefresh.setEnableScrollContentWhenLoaded(true);
		// Auto load-more is on, but not while the grid does not fill the screen.
		swipeRefresh.setEnableLoadMoreWhenContentNotFull(false);
		// 加载更多和刷新中，内容是否禁止点击（再刷新中点击会响应子view点击事件）
		swipeRefresh.setDisableContentWhenRefresh(true);
		swipeRefresh.setDisableContentWhenLoading(true);
		// First load, taken through the same path as a pull-down refresh.
		onRefresh(null);
	}

	@Override
	public void httpResponse(Object o, boolean isSuccess, int what) {
		dismissLoading();
		// Reply may come after unbinding has nulled swipeRefresh; both indicators are finished
		// since the reply does not say which one started it.
		if (swipeRefresh != null) {
			swipeRefresh.finishRefresh(0);
			swipeRefresh.finishLoadMore(0);
		}
		if (isSuccess) {
			if (what == TAG1) {
				BaseModel model = (BaseModel) o;
				if (model.code == 1) {
					// page is 1 only for the first request after onRefresh, so that reply replaces
					// the grid and later ones are appended.
					if (page == 1) {
						adapter.setNewData((List<GoodsEntity>) model.data);
					} else {
						adapter.addData((Collection<? extends GoodsEntity>) model.data);
					}
					// Fewer items than LIST_ROWS marks the last page and switches load-more off
					// until the next refresh.
					if (((List<GoodsEntity>) model.data).size() < BaseConstant.LIST_ROWS) {
						if (swipeRefresh != null) {
							swipeRefresh.finishLoadMoreWithNoMoreData();
						}
					}
				} else {
					// A code other than 1 empties the grid, leaving the empty view shown.
					adapter.setNewData(null);
				}
			}
		} else if (what == TAG1) {
			// Failed goods request: page goes back, e.g. from 3 to 2, so the next load-more asks
			// for 3 again.
			page--;
		}
	}

	private void setAdapter() {

		swipeRefresh.setOnRefreshLoadMoreListener(this);
		revBase.setLayoutManager(new GridLayoutManager(context, 2));
		revBase.setAdapter(adapter);
		showEmptyView();

		adapter.setOnItemChildClickListener(new com.chad.library.adapter.base.BaseQuickAdapter.OnItemChildClickListener() {
			@Override
			public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
				GoodsEntity model = (GoodsEntity) adapter.getItem(position);

				// Request code 2100 must match the check in onActivityResult, or returning from
				// details will not reload the grid.
				startActivityForResult(new Intent(context, GoodDetailsActivity.class)
						.putExtra("id", model.goods_id)
						.putExtra("putType", 1)
						.putExtra("shopCarNum", -1), 2100);
			}
		});
	}

	private void showEmptyView() {
		EmptyView emptyView = new EmptyView(context);
		emptyView.setEmptyText("暂无相关数据");
		emptyView.setEmptyPic(R.drawable.icon_empty_1);
		adapter.setEmptyView(emptyView);
	}

	private void refreshOrLoadData() {
		showLoading();
		page++;
		Map<String,Object> map = new HashMap();
		// Only the token, page and limit go in the body; no user id is sent for this list.
		map.put("access_token", App.getInstance().getToken());
		map.put("page", page);
		map.put("limit", BaseConstant.LIST_ROWS);
		RtRxOkHttp.getInstance().createRtRx(RtRxOkHttp.getApiService().getGoodCollection(CreateRequestBodyUtil.createRequestBody(map)), this, TAG1);
	}

	@Override
	public void onLoadMore(RefreshLayout refreshlayout) {
		refreshOrLoadData();
	}

	@Override
	public void onRefresh(RefreshLayout refreshlayout) {
		page = 0;
		refreshOrLoadData();
		if (swipeRefresh != null) {
			swipeRefresh.setNoMoreData(false);//恢复上拉状态
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only RESULT_OK from the 2100 detail screen reloads; any other result leaves the grid and
		// page unchanged.
		if (requestCode == 2100 && resultCode == Activity.RESULT_OK) {
			onRefresh(null);
		}
	}
}
