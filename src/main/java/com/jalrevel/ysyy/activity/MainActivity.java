/*
 * Main screen that hosts four fragment pages behind a fixed tab bar, with swiping turned off so
 * pages change through the tabs. The tab set depends on the "show_shopping" flag that
 * SplashActivity saves. initView must run before setListener, because it creates the lists and
 * adapter that setListener fills and wires up. Selecting or unselecting a tab swaps its icon and
 * text colour and records the page in "selectPage". EventBus events can switch the page or force a
 * new login. The back key either offers the dialog for ending teaching or exits after a second
 * press within two seconds.
 */
package com.jalrevel.ysyy.activity;

import android.content.Context;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.jalrevel.mclibrary.app.AppManager;
import com.jalrevel.mclibrary.utils.currency.SPUtils;
import com.jalrevel.mclibrary.utils.function.StatusbarUtil;
import com.jalrevel.ysyy.R;
import com.jalrevel.ysyy.activity.login.LoginActivity;
import com.jalrevel.ysyy.activity.mine.message.MessageTypeActivity;
import com.jalrevel.ysyy.adapter.MainTabPagerAdapter;
import com.jalrevel.ysyy.app.App;
import com.jalrevel.ysyy.base.BaseActivity;
import com.jalrevel.ysyy.base.BaseFragment;
import com.jalrevel.ysyy.bean.BaseModel;
import com.jalrevel.ysyy.dialog.TeacherOnlineDialog;
import com.jalrevel.ysyy.event.LoginMonitorEvent;
import com.jalrevel.ysyy.event.SelectHomePage;
import com.jalrevel.ysyy.event.UserInfoChangeEvent;
import com.jalrevel.ysyy.fragment.MatchFragment;
import com.jalrevel.ysyy.fragment.MineFragment;
import com.jalrevel.ysyy.fragment.NewHomeFragment;
import com.jalrevel.ysyy.fragment.PlazaFragment;
import com.jalrevel.ysyy.fragment.ShopFragment;
import com.jalrevel.ysyy.http.CreateRequestBodyUtil;
import com.jalrevel.ysyy.http.RtRxOkHttp;
import com.jalrevel.ysyy.views.CanScrollViewPager;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MainActivity extends BaseActivity implements TabLayout.OnTabSelectedListener {

    /**
     * Both views are set by MainActivity$$ViewBinder, and both are cleared again on unbind.
     */
    @BindView(R.id.view_pager_main)
    CanScrollViewPager viewPagerMain;
    @BindView(R.id.tab_layout_main)
    TabLayout tabLayoutMain;

    /**
     * Set to this activity in initView and used for preference reads, intents and the adapter.
     */
    private Context context;
    /**
     * titleList and fragmentList run in parallel, so title i belongs to fragment i. The adapter
     * keeps these same list objects, which is why filling them after the adapter is built still
     * reaches it.
     */
    private List<String> titleList;
    private List<BaseFragment> fragmentList;

    private MainTabPagerAdapter pagerAdapter;

    /**
     * Time in milliseconds of the back press that last showed the exit toast. Starting at 0 means
     * the first press is always more than 2000 ms later.
     */
    private long firstTime = 0;

    /**
     * Kept in a field so onDestroy can dismiss the dialog if it is still showing.
     */
    private TeacherOnlineDialog teacherOnlineDialog;

    @Override
    public void initView() {
        if (StatusbarUtil.isMeizu()){
            StatusbarUtil.setBgTransparent(this);
        }else {
            StatusbarUtil.setBgColorLight(this, R.color.transparent,false);
        }
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        setContentView(R.layout.activity_main_1);
        // The check keeps the activity from subscribing twice if initView runs again.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        context = this;
        fragmentList = new ArrayList<>();
        titleList = new ArrayList<>();
        // The adapter receives the lists while they are still empty; addPagerData fills them
        // later.
        pagerAdapter = new MainTabPagerAdapter(context, getSupportFragmentManager(), titleList, fragmentList);
    }

    @Override
    public void setListener() {
        // The pages must exist before the adapter is attached, so that customView finds four tabs.
        addPagerData();
        viewPagerMain.setNoScroll(true);
        tabLayoutMain.setTabMode(TabLayout.MODE_FIXED);
        tabLayoutMain.setupWithViewPager(viewPagerMain);
        viewPagerMain.setAdapter(pagerAdapter);
        // Keeps one page on each side of the current page alive.
        viewPagerMain.setOffscreenPageLimit(1);
        tabLayoutMain.addOnTabSelectedListener(this);
        // This runs last because it needs the tabs that setupWithViewPager and the adapter create.
        customView();
    }

    @Override
    public void setOthers() {
        // The push bundle is forwarded by SplashActivity; when it is present, the message screen
        // opens on top of this one.
        if (getIntent().getBundleExtra("JPUSH_BUNDLE") != null)
            startActivity(new Intent(this, MessageTypeActivity.class));
    }

    /**
     * 添加新的Fragment时需要同事添加对应图标
     */
    private void addPagerData() {
        // Returns when the lists do not exist yet, or when they are already filled, so a repeated
        // call never adds tabs twice.
        if ((titleList == null) || (fragmentList == null)) {
            return;
        }
        if (fragmentList.size()>0){
            return;
        }
        // Both sets have four entries. Positions 1 and 3 are always MatchFragment and
        // MineFragment; positions 0 and 2 differ. With shopping on, NewHomeFragment is at 0 and
        // ShopFragment at 2. With shopping off, PlazaFragment is at 0 and NewHomeFragment at 2.
        // Titles and fragments must be added in the same order.
        if (SPUtils.getBoolean(context,"show_shopping",false)) {
            titleList.add("学习");
            titleList.add("活动");
            titleList.add("商城");
            titleList.add("我的");
            fragmentList.add(new NewHomeFragment());
            fragmentList.add(new MatchFragment());
            fragmentList.add(new ShopFragment());
            fragmentList.add(new MineFragment());
        }else{
            titleList.add("学习");
            titleList.add("活动");
            titleList.add("1对1");
            titleList.add("我的");
            fragmentList.add(new PlazaFragment());
            fragmentList.add(new MatchFragment());
            fragmentList.add(new NewHomeFragment());
            fragmentList.add(new MineFragment());
        }
    }

    /**
     * 自定义Tab View：对应的图片以及文本
     */
    private void customView() {
        // Each tab gets the adapter's view for its index. The custom view's parent is tagged with
        // that index, and tabOnClickListener reads the tag to spot the last tab.
        for (int i = 0; i < tabLayoutMain.getTabCount(); i++) {
            TabLayout.Tab tab = tabLayoutMain.getTabAt(i);
            if (tab != null) {
                tab.setCustomView(pagerAdapter.getTabView(i));
                if (tab.getCustomView() != null) {
                    View view = (View) tab.getCustomView().getParent();
                    view.setTag(i);
                    view.setOnTouchListener(tabOnClickListener);
                }
            }
        }
    }

    /**
     * tab切换监听
     *
     * @param tab
     */
    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // The custom view is assumed to be set, so customView must have run before any tab is
        // selected.
        ImageView tabImage = (ImageView) tab.getCustomView().findViewById(R.id.im_tab);
        if (SPUtils.getBoolean(context,"show_shopping",false)) {
            // Positions 0 to 2 save "selectPage", which userChange falls back to. Position 3 saves
            // nothing and instead posts UserInfoChangeEvent so the user's data is refreshed.
            switch (tab.getPosition()) {
                case 0:
                    tabImage.setImageResource(R.drawable.icon_home1);
                    SPUtils.saveInt(this, "selectPage", 0);
                    break;
                //活动
                case 1:
                    tabImage.setImageResource(R.drawable.icon_activity1);
                    SPUtils.saveInt(this, "selectPage", 1);
                    break;
                case 2:
                    tabImage.setImageResource(R.drawable.icon_shop1);
                    SPUtils.saveInt(this, "selectPage", 2);
                    break;
                //我的
                case 3:
                    tabImage.setImageResource(R.drawable.icon_my1);
                    EventBus.getDefault().post(new UserInfoChangeEvent());
                    break;
            }
        }else{
            // Here position 1 gets the shop icon and position 2 the activity icon, the reverse of
            // the shopping layout above.
            switch (tab.getPosition()) {
                case 0:
                    tabImage.setImageResource(R.drawable.icon_home1);
                    SPUtils.saveInt(this, "selectPage", 0);
                    break;
                //活动
                case 1:
                    tabImage.setImageResource(R.drawable.icon_shop1);
                    SPUtils.saveInt(this, "selectPage", 1);
                    break;
                case 2:
                    tabImage.setImageResource(R.drawable.icon_activity1);
                    SPUtils.saveInt(this, "selectPage", 2);
                    break;
                //我的
                case 3:
                    tabImage.setImageResource(R.drawable.icon_my1);
                    EventBus.getDefault().post(new UserInfoChangeEvent());
                    break;
            }
        }
        TextView tabText = (TextView) tab.getCustomView().findViewById(R.id.tv_tab);
        tabText.setTextColor(getResources().getColor(R.color.color_f59851));
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
        // This mirrors onTabSelected with the "2" icon variants and grey text, and leaves
        // "selectPage" unchanged.
        ImageView tabImage = (ImageView) tab.getCustomView().findViewById(R.id.im_tab);
        if (SPUtils.getBoolean(context,"show_shopping",false)) {
            switch (tab.getPosition()) {
                case 0:
                    tabImage.setImageResource(R.drawable.icon_home2);
                    break;
                //活动
                case 1:
                    tabImage.setImageResource(R.drawable.icon_activity2);
                    break;
                case 2:
                    tabImage.setImageResource(R.drawable.icon_shop2);
                    break;
                //我的
                case 3:
                    tabImage.setImageResource(R.drawable.icon_my2);
                    break;

            }
        }else{
            switch (tab.getPosition()) {
                case 0:
                    tabImage.setImageResource(R.drawable.icon_home2);
                    break;
                //活动
                case 1:
                    tabImage.setImageResource(R.drawable.icon_shop2);
                    break;
                case 2:
                    tabImage.setImageResource(R.drawable.icon_activity2);
                    break;
                //我的
                case 3:
                    tabImage.setImageResource(R.drawable.icon_my2);
                    break;

            }
        }
        TextView tabText = (TextView) tab.getCustomView().findViewById(R.id.tv_tab);
        tabText.setTextColor(getResources().getColor(R.color.gray_999999));
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

    /**
     * On ACTION_DOWN on the last tab (index fragmentList.size()-1, so 3 with four tabs), an empty
     * token opens LoginActivity. Returning false lets the tab still receive the touch and become
     * selected.
     */
    View.OnTouchListener tabOnClickListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                //如果最后（我的）没有登陆，跳转登陆页面
                if ((int)v.getTag()==fragmentList.size()-1){
                    if (TextUtils.isEmpty(App.getInstance().getToken())) {
                        startActivity(new Intent(context, LoginActivity.class));
                    }
                }
            }
            return false;
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters only if still registered, mirroring the guard used when registering.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        if (teacherOnlineDialog != null) {
            teacherOnlineDialog.dismiss();
        }
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A user whose statusType is 1 gets the end-teaching dialog instead of the exit logic.
        // Otherwise a press at 10000 ms with firstTime 0 shows the toast (10000 − 0 > 2000). A
        // second press at 11500 ms exits (1500 ≤ 2000). A press at 12500 ms instead would show the
        // toast again.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (App.getInstance().getDataBasic().getUserInfo() != null && App.getInstance().getDataBasic().getUserInfo().statusType == 1) {
                initDialog();
            } else {
                long secondTime = System.currentTimeMillis();
                if (secondTime - firstTime > 2000) {
                    toastMsg("再按一次退出程序");
                    firstTime = secondTime;
                    // The first press is consumed here, so it does not reach the superclass.
                    return true;
                } else {
                    // Exits the app and cancels the shared App timer, so the timer does not
                    // outlive the exit.
                    AppManager.getAppManager().AppExit(context);
                    if (App.timer != null) {
                        App.getInstance().timer.cancel();
                        App.getInstance().timer = null;
                    }
                }
            }
        }
        // The dialog path and the exit path both fall through to the superclass handler.
        return super.onKeyUp(keyCode, event);
    }

    private void initDialog() {
        // The left button does nothing; the right button passes its type on to
        // setTeacherStatusType.
        teacherOnlineDialog = new TeacherOnlineDialog(this, 2, "关闭下线", "结束授课", "后面就不在上课了，我要休息了", new TeacherOnlineDialog.OnCheckedListener() {
            @Override
            public void onLiftClick() {


            }

            @Override
            public void onRightClick(int type) {
                setTeacherStatusType(type);
            }
        });
        teacherOnlineDialog.show();
    }


    /**
     * 选择首页
     *
     * @param page
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void userChange(SelectHomePage page) {
        // Only codes from 1 to fragmentList.size()-1 are used directly. For example, with four
        // pages, code 2 selects page 2, while code 0 or 5 falls back to the saved "selectPage",
        // which defaults to 0.
        if (page != null) {
            if (page.code > 0 && page.code < fragmentList.size()) {
                viewPagerMain.setCurrentItem(page.code);
            } else {
                viewPagerMain.setCurrentItem(SPUtils.getInt(context, "selectPage", 0));
            }
        }
    }

    /**
     * 监听登录
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void otherLogin(LoginMonitorEvent event) {
        // Only code 0 forces a new login; other codes are ignored.
        if (event.code == 0) {
            ReLogin();
        }
    }

    /**
     * Clears the login state and finishes every other activity before opening the login screen.
     */
    private void ReLogin() {
        toastMsg("您的登录信息已过期，请重新登录");
        App.getInstance().setOutLogin();
        AppManager.getAppManager().finishOtherActivity(this);
        startActivity(new Intent(this, LoginActivity.class));
    }

    /**
     * 关闭下线
     *
     * @param type
     */
    private void setTeacherStatusType(int type) {
        // Without a token, nothing is sent and the dialog's choice has no effect.
        if (TextUtils.isEmpty(App.getInstance().getToken()))
            return;
        Map<String, Object> map = new HashMap<>();
        map.put("status", type);
        map.put("access_token", App.getInstance().getToken());
        // Request code 1 routes the reply to the code == 1 branch of httpResponse.
        RtRxOkHttp.getInstance().createRtRx(RtRxOkHttp.getApiService().setTeacherStatusType(CreateRequestBodyUtil.createRequestBody(map)), this, 1);
    }

    @Override
    public void httpResponse(Object object, boolean success, int code) {
        dismissLoading();
        // Failed requests and other request codes are ignored after the loading indicator is
        // dismissed.
        if (success && code == 1) {
            BaseModel baseModel = (BaseModel) object;
            if (baseModel.code == 1) {
                // 已下线：下次返回键走退出逻辑（我的页未打开时没有人刷新用户信息）
                App.getInstance().getDataBasic().getUserInfo().statusType = 2;
                // Posting the event and calling the home fragment's listener both tell other
                // screens that the online status changed.
                EventBus.getDefault().post(new UserInfoChangeEvent());
                if (NewHomeFragment.onTeacherOnlineChangeListener!=null) {
                    NewHomeFragment.onTeacherOnlineChangeListener.OnlineChange();
                }

                toastMsg(baseModel.msg + "，再次双击退出程序");
            } else {
                // On a server-side refusal, only the server's message is shown; statusType stays
                // the same.
                toastMsg(baseModel.msg, 0);
            }
        }
    }
}
