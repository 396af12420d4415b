/*
 * Runs a four-page wizard for signing up to a competition final, with one fragment per step in a
 * ViewPager. The shared static matchApplyInfo holds the answers. The top-bar "next" handler calls
 * checkDate to validate the current page, and the "back" handler decrements nextClickNum. Both
 * then move the pager and recolour the step indicator. Reaching the last page uploads the chosen
 * photo, then posts all the answers; the price that comes back is shown with a confirm button.
 * Confirm creates an order, which either goes to payment or, after a prompt, straight to the
 * success screen.
 */
package com.jalrevel.ysyy.activity.match;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.jalrevel.mclibrary.port.InternetCallBack;
import com.jalrevel.mclibrary.utils.currency.Utils;
import com.jalrevel.mclibrary.utils.function.IDCardValidate;
import com.jalrevel.mclibrary.utils.function.JsonPraise;
import com.jalrevel.mclibrary.utils.function.StatusbarUtil;
import com.jalrevel.mclibrary.utils.okHttp.ProgressUploadFile;
import com.jalrevel.ysyy.R;
import com.jalrevel.ysyy.activity.common.PayWxAliActivity;
import com.jalrevel.ysyy.activity.common.PublicSucceedActivity;
import com.jalrevel.ysyy.adapter.CustomLayoutTabPagerAdapter;
import com.jalrevel.ysyy.app.App;
import com.jalrevel.ysyy.base.BaseActivity;
import com.jalrevel.ysyy.base.BaseFragment;
import com.jalrevel.ysyy.bean.BaseModel;
import com.jalrevel.ysyy.dialog.ExitEditPromptDialog;
import com.jalrevel.ysyy.dialog.PromptThemeDialog;
import com.jalrevel.ysyy.entity.MatchApplyInfo;
import com.jalrevel.ysyy.entity.MatchEntryPermitInfo;
import com.jalrevel.ysyy.event.CreateOrderInfo;
import com.jalrevel.ysyy.fragment.match.MatchApplyInfoFragment;
import com.jalrevel.ysyy.fragment.match.MatchFeeInfoFragment;
import com.jalrevel.ysyy.fragment.match.MatchInfoConfirmFragment;
import com.jalrevel.ysyy.fragment.match.MatchStayInfoFragment;
import com.jalrevel.ysyy.http.Constant;
import com.jalrevel.ysyy.http.CreateRequestBodyUtil;
import com.jalrevel.ysyy.http.RtRxOkHttp;
import com.jalrevel.ysyy.views.CanScrollViewPager;
import com.google.gson.Gson;

import io.reactivex.Observable;

import java.io.File;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;

public class MatchApplyActivity extends BaseActivity {
    CustomLayoutTabPagerAdapter applyPagerAdapter;
    @BindView(R.id.pager_match_apply)
    CanScrollViewPager vpMatchApply;
    private List<BaseFragment> viewList;
    private List<String> titleList;
    private int matchID;
    /**
     * Static, so the answers outlive any one instance of this activity and can be reached without
     * a reference to it. The exit path in showDialog puts every field back to its "unset" value
     * (-1, 0, empty string or null), and the checks in checkDate test for exactly those values.
     */
    public static MatchApplyInfo matchApplyInfo = new MatchApplyInfo();
    private ExitEditPromptDialog exitEditPromptDialog;//退出编辑提示框
    /**
     * These three arrays are parallel, one entry per wizard step (four in all), and setStep reads
     * them by the same index.
     */
    int tv_notes[] = {R.id.tv_notes1, R.id.tv_notes2, R.id.tv_notes3, R.id.tv_notes4};
    int tv_step[] = {R.id.tv_step1, R.id.tv_step2, R.id.tv_step3, R.id.tv_step4};
    int iv_line[] = {R.id.iv_line1, R.id.iv_line2, R.id.iv_line3, R.id.iv_line4};
    @BindView(R.id.lin_match_apply_confirm)
    LinearLayout lin_match_apply_confirm;
    @BindView(R.id.tv_match_apply_prise)
    TextView tv_match_apply_prise;
    @BindView(R.id.btn_match_apply_confirm)
    Button btn_match_apply_confirm;
    /**
     * Filled only by a successful submitMatchInfo response. Until then setPriseInfo shows no
     * price.
     */
    MatchEntryPermitInfo matchEntryPermitInfo;

    /**
     * Static hook that setPriseInfo calls with the returned price info once the last page is
     * reached. Whoever registers it stays referenced after this activity closes.
     */
    public static void setOnNextToConfirmListener(OnNextToConfirmListener onNextToConfirmListener1) {
        onNextToConfirmListener = onNextToConfirmListener1;
    }

    public static OnNextToConfirmListener onNextToConfirmListener;

    public interface OnNextToConfirmListener {
        void returnInfo(MatchEntryPermitInfo matchEntryPermitInfo);
    }

    @Override
    public void initView() {
        StatusbarUtil.setBgColorLight(this, R.color.white, true);
        setContentView(R.layout.activity_apply);
        // If the extra is missing, matchID is -1. That value is copied into matchApplyInfo and
        // into every fragment's arguments and both requests.
        matchID = getIntent().getIntExtra("matchID", -1);
        matchApplyInfo.cid = matchID;
        uplodeUtils = new ProgressUploadFile();
    }

    @Override
    public void setListener() {
        btn_match_apply_confirm.setOnClickListener(this);
    }

    @Override
    public void setOthers() {
        setTopBar("", "大赛决赛报名", "下一步");
        setTopBarLeftClick(new OnTopBarLeftClickListener() {
            @Override
            public void OnClickTopBar(View mView) {
                // Back handler: a decrement to exactly 0 hides "previous", and a result below 0
                // opens the exit prompt without touching the pager. Example: on page 1, back gives
                // 0, so the first page shows with only "next".
                hideKeyboard();
                nextClickNum--;
                if (nextClickNum == 0) {
                    setTopBar("", "大赛决赛报名", "下一步");
                } else if (nextClickNum < 0) {
                    showDialog();
                    return;
                } else {
                    setTopBar("上一步", "大赛决赛报名", "下一步");
                }
                // Runs after the decrement, so leaving page 3 hides the price bar.
                setPriseInfo();
                setStep(nextClickNum);
                vpMatchApply.setCurrentItem(nextClickNum);
            }
        });
        setTopBarRightClick(new OnTopBarRightClickListener() {
            @Override
            public void OnClickTopBar(View mView) {
                hideKeyboard();
                // Called before checkDate, so it sees the page being left. The price bar only
                // appears once the submit response calls setPriseInfo again.
                setPriseInfo();
                checkDate();
            }
        });
        addPager();
    }

    /**
     * Index of the visible page, 0 to 3. It is also the step passed to setStep and setCurrentItem,
     * so all three stay in step.
     */
    int nextClickNum = 0;

    /**
     * Highlights every step up to and including num in blue and greys the rest. Example: num = 1
     * colours steps 0 and 1 blue and steps 2 and 3 grey. The views are looked up on each call
     * rather than cached.
     */
    public void setStep(int num) {
        for (int i = 0; i < tv_notes.length; i++) {
            if (i <= num) {
                TextView tv_note = findView(tv_notes[i]);
                TextView tv_step1 = findView(tv_step[i]);
                ImageView iv1 = findView(iv_line[i]);
                tv_note.setTextColor(getResources().getColor(R.color.color_blue_tv));
                tv_step1.setBackgroundResource(R.drawable.shape_circle_main_blue);
                iv1.setColorFilter(getResources().getColor(R.color.color_blue_tv));
            } else {
                TextView tv_note = findView(tv_notes[i]);
                TextView tv_step1 = findView(tv_step[i]);
                ImageView iv1 = findView(iv_line[i]);
                tv_note.setTextColor(getResources().getColor(R.color.gray_666666));
                tv_step1.setBackgroundResource(R.drawable.shape_circle_b5);
                iv1.setColorFilter(getResources().getColor(R.color.gray_b5b5b5));
            }

        }

    }

    /**
     * Builds the four fragments in page order: applicant details, fee and accompanying parents,
     * stay and meals, then confirmation. Each gets its own Bundle carrying matchID, and the same
     * four-entry title list is handed to the adapter.
     */
    private void addPager() {
        titleList = new ArrayList();
        viewList = new ArrayList<>();
        titleList.add("第一步");
        titleList.add("第二步");
        titleList.add("第三步");
        titleList.add("第四步");
        Bundle mbundle = new Bundle();
        mbundle.putInt("matchID", matchID);
        MatchApplyInfoFragment applyInfoFragment = new MatchApplyInfoFragment();
        applyInfoFragment.setArguments(mbundle);
        viewList.add(applyInfoFragment);
        Bundle mbundle1 = new Bundle();
        mbundle1.putInt("matchID", matchID);
        MatchFeeInfoFragment familyEntertainFragment = new MatchFeeInfoFragment();
        familyEntertainFragment.setArguments(mbundle1);
        viewList.add(familyEntertainFragment);
        Bundle mbundle2 = new Bundle();
        mbundle2.putInt("matchID", matchID);
        MatchStayInfoFragment matchStayInfoFragment = new MatchStayInfoFragment();
        matchStayInfoFragment.setArguments(mbundle2);
        viewList.add(matchStayInfoFragment);
        Bundle mbundle3 = new Bundle();
        mbundle3.putInt("matchID", matchID);
        MatchInfoConfirmFragment matchInfoConfirmFragment = new MatchInfoConfirmFragment();
        matchInfoConfirmFragment.setArguments(mbundle3);
        viewList.add(matchInfoConfirmFragment);
        applyPagerAdapter = new CustomLayoutTabPagerAdapter(this, getSupportFragmentManager(), titleList, viewList);
        vpMatchApply.setNoScroll(true);
        // A limit of 4 keeps every page in memory, which covers all four fragments, so pages are
        // not rebuilt as the user steps back and forth.
        vpMatchApply.setOffscreenPageLimit(4);
        vpMatchApply.setAdapter(applyPagerAdapter);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            // The confirm button only shows on the last page, after submitMatchInfo has returned
            // the price.
            case R.id.btn_match_apply_confirm:
                createOrder();
                break;
        }
    }

    /**
     * Holds the "url" field from the photo upload response. submitMatchInfo sends it as "avatar",
     * so the upload must finish first.
     */
    private String urlPath;

    /**
     * Validates the page given by nextClickNum. The first failing check shows a toast and returns
     * without moving. If every check passes, it advances one page, and moving onto page 3 starts
     * the photo upload and submit chain. Past page 3 it only bumps the counter.
     */
    public void checkDate() {
        if (Constant.LogOpen) {
            matchApplyInfo.apply_type = 1;
            matchApplyInfo.apply_group = 1;
            matchApplyInfo.apply_name = "张三测试，写死的";
            matchApplyInfo.apply_sex = 0;
            matchApplyInfo.apply_phone = "13800000000";
            matchApplyInfo.apply_birthday = "2018-08-09";
            matchApplyInfo.apply_card = "110101199003071233";
            matchApplyInfo.apply_guardian_name = "测试监护人";
            matchApplyInfo.apply_guardian_phone = "13800000001";
            matchApplyInfo.apply_tutor_name = "测试监护人";
            matchApplyInfo.apply_tutor_phone = "13800000001";
            matchApplyInfo.apply_school = "家里蹲";
        }
        // Page 0: checks are ordered so the first missing or malformed field is the one reported.
        // -1 means "not chosen" for type, group and sex, and empty text means not filled in.
        if (nextClickNum == 0) {
            if (matchApplyInfo.apply_type == -1) {
                toastMsg("请选择报名类型！");
                return;
            } else if (matchApplyInfo.apply_group == -1) {
                toastMsg("请选择组别！");
                return;
            } else if (TextUtils.isEmpty(matchApplyInfo.cityid)) {
                toastMsg("请选择参赛地区");
                return;
            } else if (TextUtils.isEmpty(matchApplyInfo.apply_photo)) {
                toastMsg("请选择头像！");
                return;
            } else if (TextUtils.isEmpty(matchApplyInfo.apply_name)) {
                toastMsg("请填写选手姓名！");
                return;
            } else if (TextUtils.isEmpty(matchApplyInfo.apply_phone)) {
                toastMsg("请填写联系方式！");
                return;
            } else if (!Utils.isMobileNO(matchApplyInfo.apply_phone)) {
                toastMsg("联系方式格式错误！");
                return;
            } else if (TextUtils.isEmpty(matchApplyInfo.apply_birthday)) {
                toastMsg("请选择出生年月！");
                return;
            } else if (matchApplyInfo.apply_sex == -1) {
                toastMsg("请选择性别！");
                return;
            } else if (TextUtils.isEmpty(matchApplyInfo.apply_card)) {
                toastMsg("请填身份证号！");
                return;
            } else {
                // The ID validator returns an empty string for a valid number and an error message
                // otherwise, and that message is shown as is. If it throws ParseException, only
                // the stack trace is printed and the guardian checks still run.
                try {
                    if (!IDCardValidate.IDCardValidate(matchApplyInfo.apply_card).equals("")) {
                        toastMsg(IDCardValidate.IDCardValidate(matchApplyInfo.apply_card));
                        return;
                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
            if (TextUtils.isEmpty(matchApplyInfo.apply_guardian_name)) {
                toastMsg("请填写监护人姓名！");
                return;
            } else if (TextUtils.isEmpty(matchApplyInfo.apply_guardian_phone)) {
                toastMsg("请填写监护人电话！");
                return;
            } else if (!Utils.isMobileNO(matchApplyInfo.apply_guardian_phone)) {
                toastMsg("监护人电话格式错误！");
                return;
            }

        } else if (nextClickNum == 1) {
            if (matchApplyInfo.is_accompany == -1) {
                toastMsg("请选择家长陪同方式！");
                return;
            }
            if (matchApplyInfo.is_accompany == 1) {
                if (matchApplyInfo.parent_num == 0) {
                    toastMsg("至少选择一位陪同家长！");
                    return;
                }
            }
        } else if (nextClickNum == 2) {
            if (matchApplyInfo.is_stay == -1) {
                toastMsg("请选择住宿方式！");
                return;
            }
            if (matchApplyInfo.is_stay == 1) {
                if (matchApplyInfo.is_share == 0 && matchApplyInfo.house_type == null) {
                    toastMsg("至少选择一个房间或者选择拼房！");
                    return;
                }
                if (matchApplyInfo.is_share == 1) {
                    if (matchApplyInfo.share_sex == -1) {
                        toastMsg("请选择拼房人性别！");
                        return;
                    }
                }
            }
            if (matchApplyInfo.is_eat == -1) {
                toastMsg("请选餐食信息！");
                return;
            }
            if (matchApplyInfo.is_eat == 1) {
                if (matchApplyInfo.eat_num == 0) {
                    toastMsg("至少选择一个用餐人！");
                    return;
                }
            }
        }
        nextClickNum = nextClickNum + 1;
        if (nextClickNum > 3) {
            return;
        } else {
            // The last page clears the "next" label and starts the photo upload. The pager still
            // moves before the upload finishes, so the price bar stays hidden until the response
            // arrives.
            if (nextClickNum == 3) {
                setTopBar("上一步", "大赛决赛报名", "");
                updateImg();
            } else {
                setTopBar("上一步", "大赛决赛报名", "下一步");
            }
            setStep(nextClickNum);
            vpMatchApply.setCurrentItem(nextClickNum);
        }
    }

    /**
     * On page 3 the price bar is shown even before any price exists. The text and the listener are
     * only updated once both the listener and matchEntryPermitInfo are set. On any other page the
     * bar is hidden.
     */
    public void setPriseInfo() {
        if (nextClickNum == 3) {
            lin_match_apply_confirm.setVisibility(View.VISIBLE);
            if (onNextToConfirmListener == null) {
                return;
            }
            if (onNextToConfirmListener == null || matchEntryPermitInfo == null) {
                return;
            }
            tv_match_apply_prise.setText("￥" + matchEntryPermitInfo.total_price + "元");
            onNextToConfirmListener.returnInfo(matchEntryPermitInfo);
        } else {
            lin_match_apply_confirm.setVisibility(View.GONE);
        }
    }

    /**
     * Sends every collected answer as one request body, tagged classify 1 so httpResponse can
     * route the reply. Numeric fields go out raw, including -1 for unchosen ones on pages the user
     * never had to fill.
     */
    public void submitMatchInfo() {
        showLoading();
        Map<String, Object> requestMap = new HashMap<>();
        requestMap.put("access_token", App.getInstance().getToken());
        requestMap.put("cid", matchID);
        requestMap.put("name", matchApplyInfo.apply_name);
        requestMap.put("sex", matchApplyInfo.apply_sex);
        requestMap.put("birthday", matchApplyInfo.apply_birthday);
        requestMap.put("school", matchApplyInfo.apply_school);
        requestMap.put("guardian_status", matchApplyInfo.apply_type);
        requestMap.put("is_applied", matchApplyInfo.is_applied);
        requestMap.put("mobile", matchApplyInfo.apply_phone);
        requestMap.put("card", matchApplyInfo.apply_card);
        requestMap.put("avatar", urlPath);
        requestMap.put("teach_name", matchApplyInfo.apply_tutor_name);
        requestMap.put("teach_mobile", matchApplyInfo.apply_tutor_phone);
        requestMap.put("guardian", matchApplyInfo.apply_guardian_name);
        requestMap.put("guardian_mobile", matchApplyInfo.apply_guardian_phone);
        requestMap.put("group", matchApplyInfo.apply_group);
        requestMap.put("cityid", matchApplyInfo.cityid);
        requestMap.put("is_accompany", matchApplyInfo.is_accompany);
        requestMap.put("parent_num", matchApplyInfo.parent_num);
        requestMap.put("is_stay", matchApplyInfo.is_stay);
        // The room choice is sent as a JSON string produced by Gson, or as an empty string when no
        // room was picked.
        requestMap.put("house_type", matchApplyInfo.house_type == null ? "" : new Gson().toJson(matchApplyInfo.house_type));
        requestMap.put("is_share", matchApplyInfo.is_share);
        requestMap.put("share_sex", matchApplyInfo.share_sex);
        requestMap.put("is_eat", matchApplyInfo.is_eat);
        requestMap.put("eat_num", matchApplyInfo.eat_num);
        Observable<BaseModel<MatchEntryPermitInfo>> observable1 =
                RtRxOkHttp.getApiService().matchApplyInfo(CreateRequestBodyUtil.createRequestBody(requestMap));
        RtRxOkHttp.getInstance().createRtRx(observable1, this, 1);
    }

    /**
     * Creates an order of type 4 for this event, tagged classify 2. The amount comes from the
     * server, not from the price shown.
     */
    private void createOrder() {
        showLoading();
        Map<String, Object> map = new HashMap<>();
        map.put("access_token", App.getInstance().getToken());
        map.put("type", 4);
        map.put("event_id", matchID);
        Observable<BaseModel<CreateOrderInfo>> observable = RtRxOkHttp.getApiService().createOrder(CreateRequestBodyUtil.createRequestBody(map));
        RtRxOkHttp.getInstance().createRtRx(observable, this, 2);
    }

    /**
     * classify is the tag passed to createRtRx: 1 for the submit and 2 for the order. The loading
     * indicator is dismissed for every reply. On a failed call nothing else happens, and on a
     * reply whose code is not 1 its msg is toasted.
     */
    @Override
    public void httpResponse(Object result, boolean success, int classify) {
        dismissLoading();
        if (success) {
            switch (classify) {
                case 1:
                    //提交比赛赛事信息
                    BaseModel<MatchEntryPermitInfo> bm1 = (BaseModel<MatchEntryPermitInfo>) result;
                    if (bm1.code == 1) {
                        // Keeps the returned permit info, then calls setPriseInfo to show its
                        // total_price and pass it to the registered listener.
                        matchEntryPermitInfo = bm1.data;
                        setPriseInfo();
                    } else {
                        toastMsg(bm1.msg);
                    }
                    break;
                case 2:
                    //创建订单
                    BaseModel<CreateOrderInfo> bm = (BaseModel<CreateOrderInfo>) result;
                    if (bm.code == 1) {
                        // attr == 1 opens payment with request code 5014, and onActivityResult
                        // finishes the flow when that returns RESULT_OK. Any other attr skips
                        // payment: confirming the prompt opens the success screen directly.
                        if (bm.data.attr == 1) {
                            startActivityForResult(new Intent(this, PayWxAliActivity.class)
                                    .putExtra("order_no", bm.data.order_no), 5014);
                            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                        } else {
                            new PromptThemeDialog(this, "确定报名", "确定提交报名信息", "取消", "提交", new PromptThemeDialog.PromptClickSureListener() {
                                @Override
                                public void onRightClick() {
                                    Intent mIntent = new Intent(MatchApplyActivity.this, PublicSucceedActivity.class);
                                    mIntent.putExtra("matchID", matchID);
                                    // 2210 is passed as whereCode and must match what
                                    // PublicSucceedActivity expects. The same value is used after
                                    // payment.
                                    mIntent.putExtra("whereCode", 2210);
                                    startActivity(mIntent);
                                    finish();
                                }

                                @Override
                                public void onLiftClick() {

                                }
                            }).show();
                        }
                    } else {
                        toastMsg(bm.msg);
                    }
                    break;
            }
        }
    }

    private ProgressUploadFile uplodeUtils;

    /**
     * Uploads the file at apply_photo as multipart form data together with the access token. On
     * success the "url" field is parsed from the response string into urlPath and submitMatchInfo
     * runs. On failure only the loading indicator is dismissed. If parsing throws, the stack trace
     * is printed and no submit happens.
     */
    private void updateImg() {
        File file = new File(matchApplyInfo.apply_photo);
        MultipartBody.Builder builder = new MultipartBody.Builder();
        builder.setType(MultipartBody.FORM);
        builder.addFormDataPart("access_token", App.getInstance().getToken());
        builder.addFormDataPart("file", file.getName(), uplodeUtils.createProgressRequestBody(null, file, null));
        uplodeUtils.update("https://app.example/api/Upload/upload", builder, new InternetCallBack() {
            @Override
            public void onGetting(Boolean isTrue, String error, int requestCode) {
                if (isTrue) {
                    try {
                        urlPath = JsonPraise.optCode(error, "url");
                        submitMatchInfo();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    dismissLoading();
                }
            }
        });

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is forwarded to the first page's fragment before the payment check, so that
        // page gets results for requests it started itself.
        applyPagerAdapter.getItem(0).onActivityResult(requestCode, resultCode, data);
        // Only a successful return from the payment screen, request code 5014, completes the
        // sign-up. Other codes and cancellations leave the user on the confirm page.
        if (requestCode != 5014 || resultCode != RESULT_OK) {
            return;
        }
        Intent mIntent = new Intent(this, PublicSucceedActivity.class);
        mIntent.putExtra("matchID", matchID);
        mIntent.putExtra("whereCode", 2210);
        startActivity(mIntent);
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key always asks through the exit prompt, the same one the top-bar back button
        // uses below page 0.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            showDialog();
        }
        return super.onKeyUp(keyCode, event);
    }

    /**
     * Reuses one dialog instance and sets its finish listener again on each call. Confirming exit
     * resets every field of the shared static matchApplyInfo, so a later sign-up starts empty, and
     * then finishes the activity. Dismissing the prompt leaves the answers as they are.
     */
    public void showDialog() {
        if (exitEditPromptDialog == null) {
            exitEditPromptDialog = new ExitEditPromptDialog(MatchApplyActivity.this);
        }
        exitEditPromptDialog.setFinishListener(new ExitEditPromptDialog.FinishListener() {
            @Override
            public void inputFinish(View mview) {
                matchApplyInfo.apply_photo = "";
                matchApplyInfo.apply_type = -1;
                matchApplyInfo.apply_group = -1;
                matchApplyInfo.cityid = "";
                matchApplyInfo.apply_name = "";
                matchApplyInfo.apply_sex = -1;
                matchApplyInfo.is_applied = 0;
                matchApplyInfo.apply_phone = "";
                matchApplyInfo.apply_birthday = "";
                matchApplyInfo.apply_card = "";
                matchApplyInfo.apply_guardian_name = "";
                matchApplyInfo.apply_guardian_phone = "";
                matchApplyInfo.apply_tutor_name = "";
                matchApplyInfo.apply_tutor_phone = "";
                matchApplyInfo.apply_school = "";
                matchApplyInfo.is_accompany = -1;
                matchApplyInfo.parent_num = 0;
                matchApplyInfo.is_stay = -1;
                matchApplyInfo.house_type = null;
                matchApplyInfo.is_share = 0;
                matchApplyInfo.share_sex = -1;
                matchApplyInfo.is_eat = -1;
                matchApplyInfo.eat_num = 0;
                finish();
            }
        });
        exitEditPromptDialog.showDialog();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismissed here so the dialog's window does not outlive the activity it was created for.
        if (exitEditPromptDialog != null) {
            exitEditPromptDialog.dismissDialog();
        }
    }
}
