/*
 * Shows the hotel and group-meal options for one match and writes the user's choices into the
 * shared static MatchApplyActivity.matchApplyInfo. initView inflates the layout, creates the room
 * adapter and reads matchID from the arguments. setListener wires each control so that each change
 * is written straight into matchApplyInfo. setOthers requests the hotel data for matchID, and
 * httpResponse handles the result tagged 1 by storing the hotel info and its room list and filling
 * the views through setHotelDate and setFoodDate.
 */
package com.jalrevel.ysyy.fragment.match;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.jalrevel.ysyy.R;
import com.jalrevel.ysyy.activity.match.MatchApplyActivity;
import com.jalrevel.ysyy.adapter.MatchStayHotelAdapter;
import com.jalrevel.ysyy.app.App;
import com.jalrevel.ysyy.base.BaseFragment;
import com.jalrevel.ysyy.bean.BaseModel;
import com.jalrevel.ysyy.entity.MatchStayHotelInfo;
import com.jalrevel.ysyy.entity.MatchStayHotelRoomInfo;
import com.jalrevel.ysyy.http.CreateRequestBodyUtil;
import com.jalrevel.ysyy.http.RtRxOkHttp;
import com.jalrevel.ysyy.utils.LogUtils;
import com.jalrevel.ysyy.views.AddAndSubView;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class MatchStayInfoFragment extends BaseFragment {
    @BindView(R.id.tv_match_stay_hotel_about)//酒店介绍
            TextView tv_match_stay_hotel_about;
    @BindView(R.id.iv_match_stay_hotel_cover)//酒店封面
            ImageView iv_match_stay_hotel_cover;
    @BindView(R.id.tv_match_stay_hotel_title)//酒店名称
            TextView tv_match_stay_hotel_title;
    @BindView(R.id.tv_match_stay_hotel_location)//酒店位置
            TextView tv_match_stay_hotel_location;
    @BindView(R.id.tv_match_share_notes)//拼房说明
            TextView tv_match_share_notes;
    @BindView(R.id.tv_match_share_prise)//拼房价格
            TextView tv_match_share_prise;
    @BindView(R.id.tv_match_stay_foot_about)//团餐说明
            TextView tv_match_stay_foot_about;
    @BindView(R.id.tv_match_stay_food_fee)//费用
            TextView tv_match_stay_food_fee;
    @BindView(R.id.rgp_match_stay_hotel)//住宿
            RadioGroup rgp_match_stay_hotel;
    @BindView(R.id.rgp_match_stay_share_sex)//拼房类型
            RadioGroup rgp_match_stay_share_sex;
    @BindView(R.id.cb_match_stay_share)//拼房复选框
            CheckBox cb_match_stay_share;
    @BindView(R.id.lin_match_stay_hotel)//住宿信息布局
            LinearLayout lin_match_stay_hotel;
    @BindView(R.id.rgp_match_stay_food)//用餐
            RadioGroup rgp_match_stay_food;
    @BindView(R.id.lin_match_stay_food)//用餐人数布局
            LinearLayout lin_match_stay_food;
    @BindView(R.id.recycler_match_stay_hotel)//房型
            RecyclerView recyclerMatchStayHotel;
    @BindView(R.id.view_match_stay_food_num)//用餐人数点击加减
            AddAndSubView view_match_stay_food_num;
    /**
     * Sent as "cid" in the hotel request; -1 when the arguments carry no "matchID".
     */
    int matchID;//当前赛事ID
    MatchStayHotelAdapter matchStayHotelAdapter;//酒店房间型适配器
    /**
     * Stays null until a successful response; setHotelDate and setFoodDate dereference it, so they
     * may run only after one.
     */
    MatchStayHotelInfo matchStayHotelInfo;
    List<MatchStayHotelRoomInfo> matchStayHotelRoomInfoList;

    @Override
    public void initView() {
        layoutView = inflater.inflate(R.layout.fragment_match_stay_info, null);
        // The adapter starts with no rows; the room list reaches it later through setNewData in
        // setHotelDate.
        matchStayHotelAdapter = new MatchStayHotelAdapter(null);
        matchID = getArguments().getInt("matchID", -1);
    }

    @Override
    public void setListener() {
        // Only the layout manager is set now; the adapter is attached in setHotelDate once data
        // has arrived.
        recyclerMatchStayHotel.setLayoutManager(new LinearLayoutManager(getActivity()));
        rgp_match_stay_hotel.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                // "Need" shows the room section and sets is_stay to 1. "No" hides it, sets is_stay
                // to 0 and sets house_type to null, so rooms picked earlier are not left in the
                // application.
                switch (i) {
                    case R.id.rbt_match_stay_hotel_need:
                        lin_match_stay_hotel.setVisibility(View.VISIBLE);
                        MatchApplyActivity.matchApplyInfo.is_stay = 1;
                        break;
                    case R.id.rbt_match_stay_hotel_no:
                        lin_match_stay_hotel.setVisibility(View.GONE);
                        MatchApplyActivity.matchApplyInfo.is_stay = 0;
                        MatchApplyActivity.matchApplyInfo.house_type = null;
                        break;
                }
            }
        });
        // This listener is registered on the adapter created in initView, so initView must have
        // run first. On each count change the adapter passes back its room list, and house_type is
        // rebuilt from it.
        matchStayHotelAdapter.setonNumChangeListener(new MatchStayHotelAdapter.OnRoomNumChangeListener() {
            @Override
            public void roomInfo(List<MatchStayHotelRoomInfo> matchStayHotelRoomInfoList) {
                // Each room id, as a string, maps to its room count. For example, id 3 with
                // room_num 2 and id 5 with 0 give {"3":"2","5":"0"}. Rooms with a count of zero
                // stay in the map, and a repeated id keeps the count of its last occurrence.
                Map<String, String> map = new HashMap<String, String>();
                for (int i = 0; i < matchStayHotelRoomInfoList.size(); i++) {
                    String v = matchStayHotelRoomInfoList.get(i).id + "";
                    String k = matchStayHotelRoomInfoList.get(i).room_num + "";
                    map.put(v, k);
                }
                // Copies the same pairs into one row per map entry. Row order follows HashMap
                // iteration, which is unspecified.
                String[][] s3 = new String[map.size()][2];
                Set<String> resultKey = map.keySet();
                int i = 0;
                for (String key : resultKey) {
                    System.out.println("key = " + key + " and value = " + map.get(key));
                    s3[i][0] = key;
                    s3[i][1] = map.get(key);
                    i++;
                }
                LogUtils.LogI("酒店房型选中", "" + s3);
                // house_type is replaced each time by a one-element list holding the whole map,
                // for example [{"3":"2","5":"0"}].
                List<Map<String, String>> list = new ArrayList<>();
                list.add(map);
                MatchApplyActivity.matchApplyInfo.house_type = list;
            }
        });
        cb_match_stay_share.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // is_share is 1 while the box is checked and 0 otherwise.
                if (b) {
                    MatchApplyActivity.matchApplyInfo.is_share = 1;
                } else {
                    MatchApplyActivity.matchApplyInfo.is_share = 0;
                }
            }
        });
        rgp_match_stay_share_sex.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                // With the share box unchecked, a toast asks the user to tick it first and
                // share_sex is left unchanged.
                if (!cb_match_stay_share.isChecked()) {
                    toastMsg("请先勾选拼房！");
                    return;
                }
                // Man gives share_sex 1 and girl gives 0; both branches also set is_share back to
                // 1.
                switch (i) {
                    case R.id.rbt_match_stay_share_man:
                        MatchApplyActivity.matchApplyInfo.is_share = 1;
                        MatchApplyActivity.matchApplyInfo.share_sex = 1;
                        break;
                    case R.id.rbt_match_stay_share_girl:
                        MatchApplyActivity.matchApplyInfo.is_share = 1;
                        MatchApplyActivity.matchApplyInfo.share_sex = 0;
                        break;
                }
            }
        });
        rgp_match_stay_food.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                // "Need" shows the diner-count row, sets is_eat to 1 and makes the counter
                // focusable. "No" hides the row, sets is_eat to 0 and makes the counter
                // unfocusable.
                switch (i) {
                    case R.id.rbt_match_stay_food_need:
                        lin_match_stay_food.setVisibility(View.VISIBLE);
                        MatchApplyActivity.matchApplyInfo.is_eat = 1;
                        view_match_stay_food_num.setFocusable(true);
                        view_match_stay_food_num.setFocusableInTouchMode(true);
                        break;
                    case R.id.rbt_match_stay_food_no:
                        lin_match_stay_food.setVisibility(View.GONE);;
                        MatchApplyActivity.matchApplyInfo.is_eat = 0;
                        // Resetting eat_num keeps an earlier count from being submitted alongside
                        // is_eat 0.
                        MatchApplyActivity.matchApplyInfo.eat_num = 0;
                        view_match_stay_food_num.setFocusable(false);
                        view_match_stay_food_num.setFocusableInTouchMode(false);
                        break;
                }
            }
        });
        // The counter's value is copied into eat_num on every change.
        view_match_stay_food_num.setonNumChangeListener(new AddAndSubView.OnNumChangeListener() {
            @Override
            public void returnNum(int num) {
                //订餐数量变化回调
                MatchApplyActivity.matchApplyInfo.eat_num = num;
            }
        });
    }

    @Override
    public void setOthers() {
        // Starts the only network request this fragment makes.
        getMatchApplyHotel();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
    }

    /**
     * 获取报名酒店相关信息
     */
    private void getMatchApplyHotel() {
        // The loading indicator is closed at the start of httpResponse.
        showLoading();
        Map<String, Object> map = new HashMap<>();
        map.put("cid", matchID);
        Observable<BaseModel<MatchStayHotelInfo>> matchApplyHotel = RtRxOkHttp.getApiService().getMatchApplyHotel(CreateRequestBodyUtil.createRequestBody(map));
        // This fragment receives the result, and the tag 1 comes back as type in httpResponse.
        RtRxOkHttp.getInstance().createRtRx(matchApplyHotel, this, 1);
    }

    @Override
    public void httpResponse(Object data, boolean flag, int type) {
        // Runs for every result, whether it succeeded or failed, before any check.
        dismissLoading();
        // When flag is false or the type is another tag, nothing happens beyond closing the
        // loading indicator.
        if (flag && type == 1) {
            BaseModel<MatchStayHotelInfo> baseModel = (BaseModel<MatchStayHotelInfo>) data;
            // Code 1 means success; for any other code the server's msg is shown as a toast.
            if (baseModel.code == 1) {
                matchStayHotelInfo = baseModel.data;
                matchStayHotelRoomInfoList = matchStayHotelInfo.room;
                setHotelDate();
                setFoodDate();
            } else {
                toastMsg(baseModel.msg);
            }
        }

    }

    public void setHotelDate() {
        tv_match_stay_hotel_about.setText(matchStayHotelInfo.hotel_desc);
        App.setImage(getActivity(), matchStayHotelInfo.pic, iv_match_stay_hotel_cover);
        tv_match_stay_hotel_title.setText(matchStayHotelInfo.name);
        tv_match_stay_hotel_location.setText(matchStayHotelInfo.hotel_location);
        tv_match_share_notes.setText(matchStayHotelInfo.share_note);
        // For example, a share_price of 120 displays as "￥120/人/天".
        tv_match_share_prise.setText("￥" + matchStayHotelInfo.share_price + "/人/天");
        // Data is set before the adapter is attached, so the first layout already shows the rooms.
        // A repeated response attaches the same adapter again.
        matchStayHotelAdapter.setNewData(matchStayHotelRoomInfoList);
        recyclerMatchStayHotel.setAdapter(matchStayHotelAdapter);
        matchStayHotelAdapter.notifyDataSetChanged();
    }

    void setFoodDate(){
        tv_match_stay_foot_about.setText(matchStayHotelInfo.food_desc);
        // For example, a food_price of 30 displays as "￥30/位".
        tv_match_stay_food_fee.setText("￥" + matchStayHotelInfo.food_price + "/位");
    }
}
