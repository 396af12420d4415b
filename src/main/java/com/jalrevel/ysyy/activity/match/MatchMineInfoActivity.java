/*
 * Shows the entry details of the user identified by the app's access token for one match. initView
 * reads matchID from the intent and creates an empty hotel adapter, setListener attaches that
 * adapter to the recycler, and setOthers applies the collapsed arrow state, sets the title and
 * requests the user's event info. The reply comes back through httpResponse with method 1, is
 * stored in matchEntryPermitInfo and is drawn by setMineInfoDate. The arrow shows and hides the
 * fee list through isShowInfo and rotateAnim, and the steps text opens its link in WebActivity
 * once the info has loaded.
 */
package com.jalrevel.ysyy.activity.match;

import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jalrevel.mclibrary.utils.function.StatusbarUtil;
import com.jalrevel.ysyy.R;
import com.jalrevel.ysyy.activity.common.PayWxAliActivity;
import com.jalrevel.ysyy.activity.common.WebActivity;
import com.jalrevel.ysyy.adapter.MatchConfirmHotelAdapter;
import com.jalrevel.ysyy.app.App;
import com.jalrevel.ysyy.base.BaseActivity;
import com.jalrevel.ysyy.bean.BaseModel;
import com.jalrevel.ysyy.entity.MatchEntryPermitInfo;
import com.jalrevel.ysyy.event.CreateOrderInfo;
import com.jalrevel.ysyy.http.CreateRequestBodyUtil;
import com.jalrevel.ysyy.http.RtRxOkHttp;
import com.google.zxing.WriterException;
import com.yzq.zxinglibrary.encode.CodeCreator;

import de.hdodenhof.circleimageview.CircleImageView;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

/**
 * 我的信息
 */

public class MatchMineInfoActivity extends BaseActivity {
    //头像
    @BindView(R.id.civ_match_mine_info_photo)
    CircleImageView civMineInfoPhoto;
    //姓名
    @BindView(R.id.tv_user_name)
    TextView tvUserName;
    //分组
    @BindView(R.id.tv_user_class)
    TextView tvUserClass;
    //二维码
    @BindView(R.id.im_match_code)
    ImageView imMatchCode;
    //数字码
    @BindView(R.id.tv_match_code_num)
    TextView tvMatchCodeNum;
    //报名费用
    @BindView(R.id.tv_match_mine_apply_prise)
    TextView tvMine_apply_prise;

    //监护费用展示区域
    @BindView(R.id.lin_match_mine_guardian)
    LinearLayout linMineGuardian;
    @BindView(R.id.tv_match_mine_guardian_prise)
    TextView tvMine_guardian_prise;

    //酒店预订
    @BindView(R.id.lin_match_mine_hotel)
    LinearLayout linMine_hotel;
    @BindView(R.id.recycler_match_mine_hotel)
    RecyclerView recyclerMine_hotel;

    //餐费展示区域
    @BindView(R.id.lin_match_mine_food)
    LinearLayout linMine_food;
    @BindView(R.id.tv_match_mine_food_prise)
    TextView tvMine_food_prise;

    //合计
    @BindView(R.id.tv_match_mine_total)
    TextView tvMine_total;
    //展开查看
    @BindView(R.id.im_match_info)
    ImageView imMatchInfo;
    @BindView(R.id.lly_info_list_div)
    LinearLayout llyInfoListDiv;

    @BindView(R.id.tv_match_mine_info_music_semifinal)
    TextView tvMineInfoMusicSemifinal;
    @BindView(R.id.tv_match_mine_info_music_final)
    TextView tvMineInfoMusicFinal;
    @BindView(R.id.tv_no_match_works)
    TextView tvNoMatchWorks;
    @BindView(R.id.civ_match_mine_info_music_remind)
    CircleImageView civMineInfoMusicRemind;
    @BindView(R.id.lin_match_works_div)
    LinearLayout linMatchWorksDiv;

    /**
     * The adapter is created with no data in initView and gets data only when a reply lists rooms.
     */
    MatchConfirmHotelAdapter matchConfirmHotelAdapter;

    /**
     * It starts false, so the fee list begins hidden, and each arrow tap flips it.
     */
    private boolean isShowInfo = false;

    /**
     * This is 0 when the launching intent has no matchID extra, and it is sent as cid in the
     * request.
     */
    int matchID;

    /**
     * It stays null until a reply with code 1 arrives, and the steps link click checks it before
     * use.
     */
    MatchEntryPermitInfo matchEntryPermitInfo;

    @Override
    public void initView() {
        setContentView(R.layout.activity_match_mine_info);
        StatusbarUtil.setBgColorLight(this, R.color.white, true);

        matchID = getIntent().getIntExtra("matchID", 0);
        matchConfirmHotelAdapter = new MatchConfirmHotelAdapter(null);
    }

    @Override
    public void setListener() {
        // The adapter must be attached before data arrives, because setMineInfoDate only updates
        // its data and never sets it on the recycler.
        recyclerMine_hotel.setLayoutManager(new LinearLayoutManager(this));
        recyclerMine_hotel.setAdapter(matchConfirmHotelAdapter);
    }

    @Override
    public void setOthers() {
        // Applies the starting state, with isShowInfo false: the list is hidden and the arrow sits
        // at 0 degrees.
        rotateAnim();
        setTopBar("我的信息");
        getUserEventInfo();
    }

    @OnClick({R.id.im_match_info, R.id.tv_match_detailed_steps})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.im_match_info:
                // The flag flips before rotateAnim so that it reads the new state; for example,
                // false becomes true, the list shows and the arrow turns to 180 degrees.
                isShowInfo = !isShowInfo;
                rotateAnim();
                break;
            case R.id.tv_match_detailed_steps:
                // Until the info request succeeds, a tap does nothing, because the link comes from
                // the reply.
                if (matchEntryPermitInfo != null) {
                    Intent intent = new Intent(this, WebActivity.class);
                    intent.putExtra("webUrl", matchEntryPermitInfo.steps_link);
                    intent.putExtra("webTitle", "详细步骤");
                    startActivity(intent);
                }
                break;
        }
    }


    /**
     * Sends the token and matchID as a request body, and tag 1 routes the reply to case 1 in
     * httpResponse.
     */
    private void getUserEventInfo() {
        // The loading indicator is dismissed at the top of httpResponse, whether the call succeeds
        // or fails.
        showLoading();
        Map<String, Object> map = new HashMap<>();
        map.put("access_token", App.getInstance().getToken());
        map.put("cid", matchID);
        Observable<BaseModel<MatchEntryPermitInfo>> matchEntryPermitInfoObservable = RtRxOkHttp.getApiService().getUserEventInfo(
                CreateRequestBodyUtil.createRequestBody(map));
        // The third argument is the method number that is later passed back to httpResponse.
        RtRxOkHttp.getInstance().createRtRx(matchEntryPermitInfoObservable, this, 1);
    }

    @Override
    public void httpResponse(Object respose, boolean isSuccess, int method) {
        // Dismissed before isSuccess is checked, so a failed call still clears the loading state.
        dismissLoading();
        if (isSuccess) {
            switch (method) {
                case 1://获取用户信息
                    BaseModel<MatchEntryPermitInfo> matchEntryPermitInfoBaseModel = (BaseModel<MatchEntryPermitInfo>) respose;
                    // Only code 1 counts as success; any other code leaves the previous info and
                    // screen unchanged and shows no message.
                    if (matchEntryPermitInfoBaseModel.code == 1) {
                        matchEntryPermitInfo = matchEntryPermitInfoBaseModel.data;
                        setMineInfoDate();
                    }
                    break;
                // A reply tagged 3 carries a created order: with code 1 its order_no is passed to
                // PayWxAliActivity, started for a result with request code 5014, and otherwise the
                // server's msg is shown as a toast.
                case 3://生成订单
                    BaseModel<CreateOrderInfo> createOrdeModel = (BaseModel<CreateOrderInfo>) respose;
                    if (createOrdeModel.code == 1) {
                        if (createOrdeModel.data.attr == 1) {
                            startActivityForResult(new Intent(MatchMineInfoActivity.this, PayWxAliActivity.class).putExtra("order_no", createOrdeModel.data.order_no), 5014);
                        } else {
                            startActivityForResult(new Intent(MatchMineInfoActivity.this, PayWxAliActivity.class).putExtra("order_no", createOrdeModel.data.order_no), 5014);
                        }
                    } else {
                        toastMsg(createOrdeModel.msg);
                    }
                    break;
            }


        }
    }

    /**
     * 刷新信息到UI
     */
    public void setMineInfoDate() {
        // Requires matchEntryPermitInfo to be set, which httpResponse does just before calling
        // this method.
        App.setImage(this, matchEntryPermitInfo.avatar, civMineInfoPhoto);
        tvUserName.setText(matchEntryPermitInfo.name);
        tvUserClass.setText(matchEntryPermitInfo.group);
        // Amounts get a ￥ prefix; for example, a total_price of 200 shows as ￥200.
        tvMine_total.setText("￥" + matchEntryPermitInfo.total_price);

        try {
            // Encodes user_code as a 450 by 450 QR bitmap. If encoding throws WriterException, the
            // image is left as it was, but the code text below is still set.
            Bitmap mBitmap = CodeCreator.createQRCode(matchEntryPermitInfo.user_code, 450, 450, null);
            imMatchCode.setImageBitmap(mBitmap);
        } catch (WriterException e) {
            e.printStackTrace();
        }

        tvMatchCodeNum.setText(matchEntryPermitInfo.user_code);
        tvMine_apply_prise.setText("￥" + matchEntryPermitInfo.booth_fee);
        //监护人
        if (matchEntryPermitInfo.parent_info.equals("")){
            linMineGuardian.setVisibility(View.GONE);
        }else {
            linMineGuardian.setVisibility(View.VISIBLE);
            tvMine_guardian_prise.setText(matchEntryPermitInfo.parent_info);
        }

        //酒店
        if (matchEntryPermitInfo.room_info == null || matchEntryPermitInfo.room_info.size() == 0) {
            linMine_hotel.setVisibility(View.GONE);
        } else {
            linMine_hotel.setVisibility(View.VISIBLE);
            matchConfirmHotelAdapter.setNewData(matchEntryPermitInfo.room_info);
            matchConfirmHotelAdapter.notifyDataSetChanged();
        }

        //餐费
        if (matchEntryPermitInfo.food_info.equals("")){
            linMine_food.setVisibility(View.GONE);
        }else {
            linMine_food.setVisibility(View.VISIBLE);
            tvMine_food_prise.setText(matchEntryPermitInfo.food_info);
        }

        // TextUtils.isEmpty covers both null and an empty string. With no semifinal music, the
        // upload reminder and its badge show and the works row is hidden; otherwise the reminder
        // is cleared and both music names show.
        if (TextUtils.isEmpty(matchEntryPermitInfo.music_semifinal)) {
            tvNoMatchWorks.setText("您还没有上传参赛音乐\n请您务必在8月7日前完成上传，点击详细步骤查看");
            civMineInfoMusicRemind.setVisibility(View.VISIBLE);
            linMatchWorksDiv.setVisibility(View.GONE);
        } else {
            tvNoMatchWorks.setText("");
            civMineInfoMusicRemind.setVisibility(View.GONE);
            linMatchWorksDiv.setVisibility(View.VISIBLE);
            tvMineInfoMusicSemifinal.setText(matchEntryPermitInfo.music_semifinal);
            tvMineInfoMusicFinal.setText(matchEntryPermitInfo.music_final);
        }
    }


    /**
     * Applies isShowInfo to both the list and the arrow, so the two always change together.
     */
    private void rotateAnim() {
        if (isShowInfo) {
            //文字显示
            llyInfoListDiv.setVisibility(View.VISIBLE);
            //箭头动画
            Animation animation = new RotateAnimation(0f, 180f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            // setFillAfter keeps the arrow at the end angle after the animation, so the expanded
            // state leaves it turned 180 degrees.
            animation.setFillAfter(true);
            animation.setInterpolator(new AccelerateInterpolator());
            imMatchInfo.startAnimation(animation);
        } else {
            //文字隐藏
            llyInfoListDiv.setVisibility(View.GONE);
            //箭头动画
            Animation animation = new RotateAnimation(0f, 0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            // A 0 to 0 rotation with fill after replaces the held 180-degree pose, which puts the
            // arrow back at its original angle.
            animation.setFillAfter(true);
            animation.setInterpolator(new AccelerateInterpolator());
            imMatchInfo.startAnimation(animation);
        }
    }
}
