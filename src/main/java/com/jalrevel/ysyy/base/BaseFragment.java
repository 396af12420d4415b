/*
 * Base class for the app's fragments. onCreateView runs a fixed order of subclass hooks, and it
 * also snapshots the stored user at that point. The class also provides toast, loading-dialog,
 * double-click, keyboard and dp helpers, plus empty onClick and onPageSelect methods that
 * subclasses override. Network results reach subclasses through HttpRxListener.
 */
package com.jalrevel.ysyy.base;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.jalrevel.mclibrary.dialog.LoadingDialog;
import com.jalrevel.mclibrary.port.BaseUI;
import com.jalrevel.mclibrary.utils.currency.Utils;
import com.jalrevel.ysyy.app.App;
import com.jalrevel.ysyy.entity.UserInfo;
import com.jalrevel.ysyy.http.HttpRxListener;

/**
 * <pre>
 *         Description：基础Fragment
 * </pre>
 */
public abstract class BaseFragment extends Fragment implements BaseUI, View.OnClickListener, HttpRxListener {

    private static final long FAST_CLICK_TIME = 500;    // 两次点击的最短间隔（毫秒）

    protected LayoutInflater inflater;
    protected View layoutView;
    public int page;                    // 列表第几页
    protected UserInfo userInfo;
    private LoadingDialog loadingDialog;
    private long lastClickTime;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        this.inflater = inflater;
        // Read once per view creation, so a login change shows up only after the view is
        // recreated.
        userInfo = App.getInstance().getDataBasic().getUserInfo();
        // initView inflates layoutView; the views are bound before setListener and setOthers.
        initView();
        // ButterKnife throws here if layoutView is null or a required view is missing from it.
        ButterKnife.bind(this, layoutView);
        setListener();
        setOthers();
        return layoutView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dismissing here keeps the dialog from outliving the view while a request is still
        // pending.
        dismissLoading();
    }

    @Override
    public void onClick(View v) {
    }

    /**
     * 所在页被选中（由宿主 Activity 调用）
     */
    public void onPageSelect() {
    }

    public void toastMsg(String msg) {
        // Skipped when the fragment is detached, for example when a response arrives after the
        // user has left.
        if (getActivity() != null) {
            Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * @param state 1 成功，其它为失败；msg 为空时显示默认文字
     */
    public void toastMsg(String msg, int state) {
        // For example, (null, 1) shows 操作成功, ("", 0) shows 操作失败, and any non-empty msg is shown
        // unchanged.
        toastMsg(TextUtils.isEmpty(msg) ? (state == 1 ? "操作成功" : "操作失败") : msg);
    }

    public void showLoading() {
        // Nothing is shown on a missing or finishing activity. The dialog is created once and
        // reused, and it is not shown twice.
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(getActivity());
        }
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    public void dismissLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    // 是否为快速重复点击
    public boolean isFastClick() {
        long now = System.currentTimeMillis();
        // Only an accepted click updates lastClickTime, so the window runs from the last accepted
        // click. Clicks at 0, 300 and 600 ms return false, true and false.
        boolean fast = now - lastClickTime < FAST_CLICK_TIME;
        if (!fast) {
            lastClickTime = now;
        }
        return fast;
    }

    // 隐藏软键盘
    public void hideKeyboard() {
        // The window token comes from whichever view holds focus; when nothing is focused, the
        // keyboard is left alone.
        if (getActivity() != null && getActivity().getCurrentFocus() != null) {
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), 0);
        }
    }

    public int dp(int value) {
        return Utils.dp2Px(getActivity(), value);
    }
}
