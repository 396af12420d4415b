/*
 * Lets the user book a makeup artist for a contest by picking a scene from three fixed options and
 * a price package from the server. The screen shows the package's photos, description and address,
 * then places an order and opens payment. setOthers starts the package request and fills the scene
 * grid; the reply reaches setMakenupPrise, which builds the price grid and preselects the first
 * package. The choices live in name, match_type, price, makeupId and makeUpEntity, which
 * createOrder and onActivityResult read. A created order opens PayWxAliActivity for a result, and
 * a successful payment leads to the success screen.
 */
package com.jalrevel.ysyy.activity.match;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jalrevel.mclibrary.utils.function.StatusbarUtil;
import com.jalrevel.ysyy.R;
import com.jalrevel.ysyy.activity.common.PayWxAliActivity;
import com.jalrevel.ysyy.adapter.MatchMomentGroupingAdapter;
import com.jalrevel.ysyy.app.App;
import com.jalrevel.ysyy.base.BaseActivity;
import com.jalrevel.ysyy.bean.BaseModel;
import com.jalrevel.ysyy.entity.BannerBean;
import com.jalrevel.ysyy.entity.MakeUpEntity;
import com.jalrevel.ysyy.entity.TeacherCourseInfo;
import com.jalrevel.ysyy.event.CreateOrderInfo;
import com.jalrevel.ysyy.http.CreateRequestBodyUtil;
import com.jalrevel.ysyy.http.RtRxOkHttp;
import com.jalrevel.ysyy.utils.BannerSpikUtils;
import com.jalrevel.ysyy.utils.GlideUtils;
import com.jalrevel.ysyy.utils.span.SpannableStringUtils;
import com.stx.xhb.xbanner.XBanner;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MatchMakeupReservationActivity extends BaseActivity {

    @BindView(R.id.home_banner)
    XBanner homeBanner;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.tv_makeup_price)
    TextView tvMakeupPrice;
    @BindView(R.id.recy_makeup_scene)
    RecyclerView recyMakeupScene;
    @BindView(R.id.recy_makeup_price)
    RecyclerView recyMakeupPrice;
    @BindView(R.id.tv_makeup_address)
    TextView tvMakeupAddress;
    @BindView(R.id.tv_match_prise)
    TextView tvMatchPrise;
    @BindView(R.id.btn_match_confirm)
    Button btnMatchConfirm;
    private MatchMomentGroupingAdapter makeupSceneAdapter;
    private List<TeacherCourseInfo> makeupSceneList;
    private MatchMomentGroupingAdapter makeupPriseAdapter;
    private List<TeacherCourseInfo> makeupPriseList;
    private MakeUpEntity makeUpEntity;

    /**
     * Request ids passed to createRtRx and matched in httpResponse: TAG1 for order creation and
     * TAG2 for the package list.
     */
    private final int TAG1 = 1;
    private final int TAG2 = 2;
    private List<BannerBean> homeBannerData;
    private Context context;
    /**
     * The current selection. name and price start empty, so the summary shows only what has been
     * chosen; makeupId and match_type stay -1 until a package or scene is picked.
     */
    private String name = "";
    private String price = "";
    private int makeupId = -1;
    private int match_type = -1;

    @Override
    public void initView() {
        StatusbarUtil.transparencyBar(this);
        setContentView(R.layout.activity_match_makeup_reservation);
        makeupSceneList = new ArrayList<>();
        makeupPriseList = new ArrayList<>();
        homeBannerData = new ArrayList<>();
        // Both adapters start with no data. Their lists are handed over later with setNewData.
        makeupSceneAdapter = new MatchMomentGroupingAdapter(null);
        makeupPriseAdapter = new MatchMomentGroupingAdapter(null);
        context = this;
    }

    @Override
    public void setListener() {

    }

    @Override
    public void setOthers() {
        getMakeupData();
        /**
         * 化妆师场景
         */
        setMakenupScene();
    }

    /**
     * 化妆师场景
     */
    private void setMakenupScene() {
        // The first scene is preselected, so name and match_type are set before the user taps
        // anything. For example, an order placed straight away uses match_type 1.
        TeacherCourseInfo info = new TeacherCourseInfo(1, "半决赛");
        info.isSelect = true;
        name = info.name;
        match_type = info.id;
        makeupSceneList.add(info);
        makeupSceneList.add(new TeacherCourseInfo(2, "总决赛"));
        makeupSceneList.add(new TeacherCourseInfo(3, "晚会"));
        // Three columns with vertical scrolling turned off. The three scenes sit on one row, and
        // five packages would lay out as two rows of three and two.
        recyMakeupScene.setLayoutManager(new GridLayoutManager(this, 3) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        recyMakeupScene.setAdapter(makeupSceneAdapter);
        makeupSceneAdapter.setNewData(makeupSceneList);
        makeupSceneAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                TeacherCourseInfo groupBean = (TeacherCourseInfo) adapter.getItem(position);
                // Single choice: every option is cleared before the tapped one is marked, then the
                // whole list is redrawn.
                for (TeacherCourseInfo selectCourse : makeupSceneList) {
                    selectCourse.isSelect = false;
                }
                groupBean.isSelect = true;
                name = groupBean.name;
                match_type = groupBean.id;
                // A scene change only updates the summary. Photos, description and address depend
                // on the package, not on the scene.
                setTextViewStyle(name, price);
                makeupSceneAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * 化妆师价格
     */
    private void setMakenupPrise(List<MakeUpEntity> data) {
        // Builds one option per package, labelled with its price plus "/位" and tagged with its
        // index i. For example, a first package priced 200 becomes "200/位". The first option is
        // preselected, and its package is shown through setData.
        for (int i = 0; i < data.size(); i++) {
            if (i == 0) {
                TeacherCourseInfo info = new TeacherCourseInfo(data.get(i).id, data.get(i).price + "/位", i);
                info.isSelect = true;
                price = info.name;
                makeupId = info.id;
                makeupPriseList.add(info);
                makeUpEntity = data.get(i);
                setData();
            } else {
                makeupPriseList.add(new TeacherCourseInfo(data.get(i).id, data.get(i).price + "/位", i));
            }
        }
        recyMakeupPrice.setLayoutManager(new GridLayoutManager(this, 3) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        recyMakeupPrice.setAdapter(makeupPriseAdapter);
        makeupPriseAdapter.setNewData(makeupPriseList);
        makeupPriseAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                TeacherCourseInfo groupBean = (TeacherCourseInfo) adapter.getItem(position);
                for (TeacherCourseInfo selectCourse : makeupPriseList) {
                    selectCourse.isSelect = false;
                }
                groupBean.isSelect = true;
                price = groupBean.name;
                makeupId = groupBean.id;
                // pos is the package's index in data, so the tapped option maps back to the full
                // MakeUpEntity whose photos, description and site setData then shows.
                makeUpEntity = data.get(groupBean.pos);
                setData();
                makeupPriseAdapter.notifyDataSetChanged();
            }
        });
    }

    private void setData() {
        // The banner list is rebuilt from scratch, with one BannerBean per photo url of the chosen
        // package.
        homeBannerData.clear();
        for (String url : makeUpEntity.pic) {
            BannerBean homeBannerItem = new BannerBean(url);
            homeBannerData.add(homeBannerItem);
        }
        setTextViewStyle(name, price);
        setHomeBanner(homeBannerData);
        tvContent.setText(makeUpEntity.desc);
        tvMakeupAddress.setText(makeUpEntity.site);
    }

    /**
     * 创建订单
     */
    private void createOrder() {
        showLoading();
        Map<String, Object> map = new HashMap<>();
        map.put("access_token", App.getInstance().getToken());
        // The order carries the chosen package as pid and the chosen scene as match_type. type is
        // fixed at 5.
        map.put("type", 5);
        map.put("pid", makeupId);
        map.put("match_type", match_type);
        Observable<BaseModel<CreateOrderInfo>> observable = RtRxOkHttp.getApiService().createOrder(CreateRequestBodyUtil.createRequestBody(map));
        RtRxOkHttp.getInstance().createRtRx(observable, this, TAG1);
    }


    /**
     * 化妆师数据
     */
    private void getMakeupData() {
        showLoading();
        Map<String, Object> map = new HashMap<>();
        // The body map is empty, so this request carries no token.
        RtRxOkHttp.getInstance().createRtRx(RtRxOkHttp.getApiService().getMakeUpList(CreateRequestBodyUtil.createRequestBody(map)), this, TAG2);
    }

    @Override
    public void httpResponse(Object result, boolean isSuccess, int requestId) {
        // Loading is hidden for every reply, and failed replies stop there.
        dismissLoading();
        if (isSuccess) {
            switch (requestId) {
                case TAG1:
                    BaseModel<CreateOrderInfo> baseModel = (BaseModel<CreateOrderInfo>) result;
                    if (baseModel.code == 1) {
                        // Only an attr of 1 opens payment; other attr values leave the screen as
                        // it is. Request code 5014 is checked again in onActivityResult.
                        if (baseModel.data.attr == 1) {
                            startActivityForResult(new Intent(this, PayWxAliActivity.class).putExtra("order_no", baseModel.data.order_no).putExtra("match_type", match_type), 5014);
                            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                        }
                    } else {
                        toastMsg(baseModel.msg);
                    }
                    break;
                case TAG2:
                    BaseModel<List<MakeUpEntity>> baseModelPrise = (BaseModel<List<MakeUpEntity>>) result;
                    // Any code other than 1 is ignored without a message, leaving the price grid
                    // empty.
                    if (baseModelPrise.code == 1) {
                        setMakenupPrise(baseModelPrise.data);
                    }
                    break;
                default:
                    break;
            }
        }
    }


    @OnClick({R.id.iv_match_details_back, R.id.btn_match_confirm, R.id.tv_makeup_history})
    public void onViewClicked(View view) {
        // Taps that isFastClick flags are dropped before any action runs.
        if (isFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.iv_match_details_back:
                finish();
                break;
            case R.id.btn_match_confirm:
                createOrder();
                break;
            case R.id.tv_makeup_history:
                //查看化妆预约历史
                Intent intent = new Intent(this, MakeupHistoryReservationActivity.class);
                startActivity(intent);
                break;
        }
    }


    /**
     * 首页轮播
     */
    private void setHomeBanner(List<BannerBean> recommendBean) {
        homeBanner.setBannerData(recommendBean);

        homeBanner.loadImage(new XBanner.XBannerAdapter() {
            @Override
            public void loadBanner(XBanner banner, Object model, View view, int position) {
                ImageView imgView = (ImageView) view;
                imgView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                // recommendBean is homeBannerData itself, which setData refills before each call,
                // so position indexes the current package's photos.
                GlideUtils.loadImage(context, recommendBean.get(position).image, imgView, getResources().getDrawable(R.drawable.bg_default_img));
            }
        });

        homeBanner.setOnItemClickListener(new XBanner.OnItemClickListener() {
            @Override
            public void onItemClick(XBanner banner, Object model, View view, int position) {
                if (isFastClick()) {
                    return;
                }
                BannerSpikUtils.getInstance(context);
                // BannerSpikUtils is first given the context, then handed the tapped banner entry.
                BannerSpikUtils.bannerTypeSpik(recommendBean.get(position));
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful return from the payment screen proceeds. The success screen gets the
        // scene, the price label and the package address, and this screen then closes.
        if (requestCode == 5014 && resultCode == Activity.RESULT_OK) {
            Intent intent = new Intent(this, MatchMakeupReservationSuccessActivity.class);
            intent.putExtra("scene", name);
            intent.putExtra("price", price);
            intent.putExtra("address", makeUpEntity.site);
            startActivity(intent);
            finish();
        }
    }


    private void setTextViewStyle(String scene, String price) {
        // Builds "已选 " in gray_333333 followed by the scene and price in color_f59851. For
        // example, scene "半决赛" with "200/位" gives "已选 半决赛200/位", and the total line reads
        // "合计：200/位".
        SpannableStringUtils.Builder builder = SpannableStringUtils.getBuilder("已选 ")
                .setForegroundColor(com.jalrevel.mclibrary.app.App.getContext().getResources().getColor(R.color.gray_333333))
                .append(scene + price)
                .setForegroundColor(com.jalrevel.mclibrary.app.App.getContext().getResources().getColor(R.color.color_f59851));
        tvMakeupPrice.setText(builder.create());
        tvMatchPrise.setText("合计：" + price);

    }

}
