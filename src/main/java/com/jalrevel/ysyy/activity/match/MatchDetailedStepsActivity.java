/*
 * Static help page listing the steps for uploading competition music from a computer. setOthers
 * sets the title bar and fills eight text views, the first from a multi-colour span. Two click
 * targets each pass one of the text views to CopyButtonUtils. No requests are made, so
 * httpResponse and setListener have nothing to do.
 */
package com.jalrevel.ysyy.activity.match;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jalrevel.ysyy.R;
import com.jalrevel.ysyy.base.BaseActivity;
import com.jalrevel.ysyy.utils.CopyButtonUtils;
import com.jalrevel.ysyy.utils.span.SpannableStringUtils;

/**
 * 赛前准备-配乐上传-详细步骤
 */
public class MatchDetailedStepsActivity extends BaseActivity {


    @BindView(R.id.tv_match_info_1)
    TextView tvMatchInfo1;
    @BindView(R.id.tv_match_info_2)
    TextView tvMatchInfo2;
    @BindView(R.id.tv_match_info_3)
    TextView tvMatchInfo3;
    @BindView(R.id.tv_match_info_4)
    TextView tvMatchInfo4;
    @BindView(R.id.tv_match_info_5)
    TextView tvMatchInfo5;
    @BindView(R.id.tv_match_info_6)
    TextView tvMatchInfo6;
    @BindView(R.id.tv_match_info_7)
    TextView tvMatchInfo7;
    @BindView(R.id.tv_match_info_8)
    TextView tvMatchInfo8;
    private Context context;

    @Override
    public void initView() {
        setContentView(R.layout.activity_match_detailed_steps);
        context = this;
    }

    @Override
    public void setListener() {

    }

    @Override
    public void setOthers() {
        setTopBar("详细步骤");

        // The date segment is set off in color_f59851, with gray_333333 segments on either side of
        // it.
        SpannableStringUtils.Builder build = SpannableStringUtils.getBuilder("为了保证赛场秩序及方便各位选手和家长，请各位选手在")
                .setForegroundColor(getResources().getColor(R.color.gray_333333))
                .append("2019年8月7日")
                .setForegroundColor(getResources().getColor(R.color.color_f59851))
                .append("前使用电脑登录：")
                .setForegroundColor(getResources().getColor(R.color.gray_333333));
        tvMatchInfo1.setText(build.create());
        // tvMatchInfo2 and tvMatchInfo4 are the views that onViewClicked hands to CopyButtonUtils.
        tvMatchInfo2.setText("http://yigedizhi.");
        tvMatchInfo3.setText("完成参赛所需的配乐上传，您需要分别上传半决赛和决赛用的配乐各1首。截止日期前您可无限次修改上传的音乐。");
        tvMatchInfo4.setText("1.使用电脑登录http://yigedizhi.");
        tvMatchInfo5.setText("2.使用报名大赛的账号和密码登录网站");
        tvMatchInfo6.setText("3.登录成功，确认您的报名信息");
        tvMatchInfo7.setText("4.上传半决赛用的配乐，上传成功");
        tvMatchInfo8.setText("5.继续上传决赛用的配乐，上传成功");
    }

    @Override
    public void httpResponse(Object result, boolean isSuccess, int TAG) {

    }

    @OnClick({R.id.tv_match_clone, R.id.tv_match_clone_1})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_match_clone:
                // tv_match_clone passes tvMatchInfo2 and tv_match_clone_1 passes tvMatchInfo4,
                // whose text starts with the step number; a new CopyButtonUtils is built and
                // initialised on every click.
                new CopyButtonUtils(context, tvMatchInfo2).init();
                break;
            case R.id.tv_match_clone_1:
                new CopyButtonUtils(context, tvMatchInfo4).init();
                break;
        }
    }
}
