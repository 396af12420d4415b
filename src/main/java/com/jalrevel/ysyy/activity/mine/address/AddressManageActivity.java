/*
 * Shows the user's addresses in a pull-to-refresh list where they can be added, edited, deleted or
 * marked as default, and returns a chosen address to the caller. Every server call goes through
 * RtRxOkHttp with this activity as the callback and a request tag: 1 for the list, 2 for default,
 * 3 for delete. httpResponse dispatches on that tag, and each successful change triggers a fresh
 * list load. selectPosition is set when a row's child view is tapped and tells the delete and
 * default calls which entry of addressBeans to act on. isDelete blocks leaving by back once the
 * address passed in has been deleted.
 */
package com.jalrevel.ysyy.activity.mine.address;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jalrevel.mclibrary.utils.function.StatusbarUtil;
import com.jalrevel.ysyy.R;
import com.jalrevel.ysyy.adapter.AddressAdapter;
import com.jalrevel.ysyy.app.App;
import com.jalrevel.ysyy.base.BaseActivity;
import com.jalrevel.ysyy.bean.AddressBean;
import com.jalrevel.ysyy.bean.BaseModel;
import com.jalrevel.ysyy.dialog.PromptThemeDialog;
import com.jalrevel.ysyy.http.CreateRequestBodyUtil;
import com.jalrevel.ysyy.http.RtRxOkHttp;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 描述：地址管理
 */
public class AddressManageActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.rview)
    RecyclerView rview;
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout swipeLayout;
    @BindView(R.id.tv_add)
    TextView addNewAddress;
    private AddressAdapter mAdapter;
    private List<AddressBean> addressBeans;
    /**
     * Index into addressBeans of the row whose child view was last tapped. deleteAddress,
     * setDefault and the delete branch of httpResponse all read it.
     */
    private int selectPosition;

    /**
     * Result code sent back with the chosen address, whether it was picked from the list or
     * returned by the add/edit screen.
     */
    public static int AddressManageActivityCode = 4110;
    private boolean isDelete = false; //是否删除了传入的当前地址

    /**
     * Address the caller passed under the "address" extra. When it is null, deletions never set
     * isDelete.
     */
    private AddressBean address;

    @Override
    public void initView() {
        StatusbarUtil.setBgColorLight(this, R.color.white,true);
        setContentView(R.layout.activity_recyclerview);
        address = (AddressBean) getIntent().getSerializableExtra("address");
    }

    @Override
    public void setListener() {
        setAdapter();
        // The click goes to this activity's onClick, which acts only on tv_add.
        addNewAddress.setOnClickListener(this);
    }

    @Override
    public void setOthers() {
        setTopBar("地址管理");
        setTopBarLeftClick(new OnTopBarLeftClickListener() {
            @Override
            public void OnClickTopBar(View v) {
                backDefault();
            }
        });
        // 刷新
        onRefresh();
        // onRefresh is called directly rather than through a swipe, so the spinner is switched on
        // by hand. httpResponse switches it off when the list arrives.
        swipeLayout.setRefreshing(true);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tv_add:
                // Request code 4210 is shared with editing, and onActivityResult treats both the
                // same way.
                startActivityForResult(new Intent(this, AddressAddActivity.class), 4210);
                break;
            default:
                break;
        }
    }

    /**
     * 地址删除
     */
    private void deleteAddress() {
        showLoading();
        Map<String, Object> parem = new HashMap<>();
        parem.put("access_token", App.getInstance().getToken());
        // The id comes from the row at selectPosition, which the child-click listener records
        // before the confirmation dialog opens.
        parem.put("dzid", addressBeans.get(selectPosition).id);
        Observable<BaseModel> observable = RtRxOkHttp.getApiService().deleteAddress(CreateRequestBodyUtil.createRequestBody(parem));
        RtRxOkHttp.getInstance().createRtRx(observable, this, 3);
    }


    /**
     * 默认地址
     */
    private void setDefault(String status) {
        showLoading();
        Map<String, Object> parem = new HashMap<>();
        parem.put("access_token", App.getInstance().getToken());
        parem.put("dzid", addressBeans.get(selectPosition).id);
        // status is "1" when the checkbox is checked after the tap and "0" otherwise.
        parem.put("is_default", status);
        Observable<BaseModel> observable = RtRxOkHttp.getApiService().setDefault(CreateRequestBodyUtil.createRequestBody(parem));
        RtRxOkHttp.getInstance().createRtRx(observable, this, 2);
    }

    /**
     * 获取网络数据
     */
    private void getData() {
        Map<String, Object> parem = new HashMap<>();
        parem.put("access_token", App.getInstance().getToken());
        // A single page of up to 2000 rows is requested, so the whole list loads in one call with
        // no paging.
        parem.put("page", "1");
        parem.put("pagerows", "2000");
        Observable<BaseModel<List<AddressBean>>> observable = RtRxOkHttp.getApiService().getAdressList(CreateRequestBodyUtil.createRequestBody(parem));
        RtRxOkHttp.getInstance().createRtRx(observable, this, 1);
    }

    @Override
    public void httpResponse(Object response, boolean success, int request) {
        // The loading dialog and the spinner are cleared for every response, failed or not, before
        // dispatching on the request tag.
        dismissLoading();
        swipeLayout.setRefreshing(false);
        if (success) {
            switch (request) {
                case 1:
                    BaseModel<List<AddressBean>> baseModel = (BaseModel<List<AddressBean>>) response;
                    // Only code 1 replaces the list. Any other code leaves addressBeans and the
                    // shown rows unchanged and shows no message.
                    if (baseModel.code == 1) {
                        addressBeans = baseModel.data;
                        mAdapter.setNewData(addressBeans);
                    }
                    break;
                case 2:
                    BaseModel baseModelChang = (BaseModel) response;
                    if (baseModelChang.code == 1) {
                        onRefresh();
                        swipeLayout.setRefreshing(true);
                    } else {
                        toastMsg(baseModelChang.msg);
                    }
                    break;
                case 3:
                    BaseModel baseModelDelete = (BaseModel) response;
                    if (baseModelDelete.code == 1) {
                        // This check runs before the refresh replaces addressBeans, so
                        // selectPosition still points at the deleted entry. For example, if the
                        // caller passed address id 7 and the row with id 7 was deleted, isDelete
                        // becomes true and back is refused from then on.
                        if(address != null && addressBeans.get(selectPosition).id.equals(address.id)){
                            isDelete = true;
                        }
                        onRefresh();
                        swipeLayout.setRefreshing(true);
                    } else {
                        toastMsg(baseModelDelete.msg);
                    }
                    break;
            }
        }
    }

    /**
     * 返回前检查当前地址是否已被删除
     */
    private void backDefault() {
        // isDelete is never reset in this class, so back and the top bar's left button keep
        // showing the prompt. After that the user can leave only by tapping a row or by returning
        // from the add/edit screen with data.
        if (isDelete) {
            toastMsg("请选择地址");
        } else {
            finish();
        }
    }

    /**
     * 返回监听
     */
    @Override
    public void onBackPressed() {
        backDefault();
    }

    /**
     * 配置列表
     */
    private void setAdapter() {
        LinearLayoutManager manager = new LinearLayoutManager(this);
        rview.setNestedScrollingEnabled(false);
        rview.setHasFixedSize(true);
        rview.setLayoutManager(manager);
        swipeLayout.setColorSchemeResources(R.color.colorSchool, R.color.colorPaper, R.color.colorShop);
        swipeLayout.setOnRefreshListener(this);
        // The adapter starts with no data, and the first list response fills it through
        // setNewData.
        mAdapter = new AddressAdapter(null);
        rview.setAdapter(mAdapter);
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The position is recorded before the switch so that the later delete and default
                // requests act on the tapped row.
                selectPosition = position;
                switch (view.getId()) {
                    case R.id.tv_edit:
                        // 编辑
                        startActivityForResult(new Intent(AddressManageActivity.this,
                                        AddressAddActivity.class).putExtra("bean", addressBeans.get(position)),
                                4210);
                        break;
                    case R.id.tv_delete:
                        // 删除
                        showDele();
                        break;
                    case R.id.cb_default:
                        // 默认地址
                        CheckBox checkBox = (CheckBox) view;
                        setDefault(checkBox.isChecked() ? "1" : "0");
                        break;
                    default:
                        break;
                }
            }
        });

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Tapping the row body returns that address under the same "address" key the
                // caller uses for input, then closes this screen.
                AddressBean addressBean = (AddressBean) adapter.getItem(position);
                setResult(AddressManageActivityCode, new Intent().putExtra("address", addressBean));
                finish();

            }
        });

    }


    /**
     * 展示是否确认删除弹窗
     */
    private void showDele() {
        new PromptThemeDialog(this, "是否确认删除", new PromptThemeDialog.PromptClickSureListener() {
            @Override
            public void onRightClick() {
                deleteAddress();
            }

            @Override
            public void onLiftClick() {
            }
        }).show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both adding and editing return here with 4210. If the other screen sent data, its
        // address goes straight to this screen's caller and this screen closes. With no data, the
        // list is only reloaded.
        if (requestCode == 4210 && resultCode == RESULT_OK) {
            if (data != null) {
                AddressBean addressBean = (AddressBean) data.getSerializableExtra("address");
                setResult(AddressManageActivityCode, new Intent().putExtra("address", addressBean));
                finish();
            } else {
                onRefresh();
                swipeLayout.setRefreshing(true);
            }
        }
    }


    @Override
    public void onRefresh() {
        getData();
    }
}
