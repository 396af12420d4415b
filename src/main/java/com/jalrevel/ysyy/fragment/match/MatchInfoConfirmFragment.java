/*
 * Shows the confirmation step of a match sign-up: the entrant's name, group and mobile, the entry
 * fee, and optional guardian, hotel and meal sections. initView inflates the layout and creates
 * the hotel adapter. setListener uses both that adapter and the bound list view, so it must run
 * after the views are bound; it attaches the adapter and registers a callback with
 * MatchApplyActivity. Each time the activity passes a MatchEntryPermitInfo to that callback, the
 * text fields are filled and each optional section is shown only when its data is present. The
 * class fetches nothing itself, and httpResponse ignores its arguments.
 */
package com.jalrevel.ysyy.fragment.match;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.jalrevel.ysyy.R;
import com.jalrevel.ysyy.activity.match.MatchApplyActivity;
import com.jalrevel.ysyy.adapter.MatchConfirmHotelAdapter;
import com.jalrevel.ysyy.base.BaseFragment;
import com.jalrevel.ysyy.entity.MatchEntryPermitInfo;

/**
 * description：比赛报名信息确认
 */

public class MatchInfoConfirmFragment extends BaseFragment {
    @BindView(R.id.tv_match_confirm_name)
    TextView tvConfirm_name;//报名者
    @BindView(R.id.tv_match_confirm_group)
    TextView tvConfirm_group;//组别
    @BindView(R.id.tv_match_confirm_mobile)
    TextView tvConfirm_mobile;//手机号
    @BindView(R.id.tv_match_confirm_apply_prise)
    TextView tvConfirm_apply_prise;//报名费

    @BindView(R.id.lin_match_confirm_guardian)
    LinearLayout linConfirmGuardian;
    @BindView(R.id.tv_match_confirm_guardian_prise)
    TextView tvConfirm_guardian_prise;//监护人信息

    @BindView(R.id.lin_match_confirm_hotel)
    LinearLayout linConfirm_hotel;
    @BindView(R.id.recycler_match_confirm_hotel)
    RecyclerView recycler_match_confirm_hotel;

    /**
     * Created empty in initView and given room_info each time a confirmation arrives that has at
     * least one room.
     */
    MatchConfirmHotelAdapter matchConfirmHotelAdapter;

    @BindView(R.id.lin_match_confirm_food)
    LinearLayout linConfirm_food;
    @BindView(R.id.tv_match_confirm_food_prise)
    TextView tvConfirm_food_prise;

    @Override
    public void initView() {
        // Inflated with no parent, so the root's layout params are not resolved against a
        // container.
        layoutView = inflater.inflate(R.layout.fragment_match_info_confirm, null);

        //参赛酒店信息
        matchConfirmHotelAdapter = new MatchConfirmHotelAdapter(null);
    }

    @Override
    public void onClick(View v) {
        // Clicks get only BaseFragment's handling.
        super.onClick(v);
    }

    @Override
    public void setListener() {
        // A plain LinearLayoutManager lays the hotel rows out vertically.
        recycler_match_confirm_hotel.setLayoutManager(new LinearLayoutManager(getActivity()));
        recycler_match_confirm_hotel.setAdapter(matchConfirmHotelAdapter);
        // Registered through a static setter on MatchApplyActivity. Each returnInfo call
        // overwrites every shown value and re-decides each section's visibility, so a later call
        // fully replaces an earlier one.
        MatchApplyActivity.setOnNextToConfirmListener(new MatchApplyActivity.OnNextToConfirmListener() {
            @Override
            public void returnInfo(MatchEntryPermitInfo matchEntryPermitInfo) {

                tvConfirm_name.setText(matchEntryPermitInfo.name);
                tvConfirm_group.setText(matchEntryPermitInfo.group);
                tvConfirm_mobile.setText(matchEntryPermitInfo.mobile);
                // The fee is appended after the currency sign, so a booth_fee of 200 displays as
                // ￥200.
                tvConfirm_apply_prise.setText("￥" + matchEntryPermitInfo.booth_fee);

                // The guardian row is hidden when parent_info is empty text; otherwise it is shown
                // with that text.
                if (matchEntryPermitInfo.parent_info.equals("")) {
                    linConfirmGuardian.setVisibility(View.GONE);
                } else {
                    linConfirmGuardian.setVisibility(View.VISIBLE);
                    tvConfirm_guardian_prise.setText(matchEntryPermitInfo.parent_info);
                }

                // A null or empty room list hides the hotel section. Otherwise the adapter's data
                // is replaced by room_info and the list is told to redraw.
                if (matchEntryPermitInfo.room_info == null || matchEntryPermitInfo.room_info.size() == 0) {
                    linConfirm_hotel.setVisibility(View.GONE);
                } else {
                    linConfirm_hotel.setVisibility(View.VISIBLE);
                    matchConfirmHotelAdapter.setNewData(matchEntryPermitInfo.room_info);
                    matchConfirmHotelAdapter.notifyDataSetChanged();
                }

                // Same rule as the guardian row: empty food_info hides the meal section, and any
                // other text is shown as it is.
                if (matchEntryPermitInfo.food_info.equals("")) {
                    linConfirm_food.setVisibility(View.GONE);
                } else {
                    linConfirm_food.setVisibility(View.VISIBLE);
                    tvConfirm_food_prise.setText(matchEntryPermitInfo.food_info);
                }
            }
        });
    }

    @Override
    public void setOthers() {
        setDate();
    }

    public void setDate() {

    }

    @Override
    public void httpResponse(Object result, boolean isOnline, int requestCode) {

    }
}
