/*
 * Declares an activity whose BaseActivity hooks are all empty, so it sets no layout, listeners or
 * requests.
 */
package com.jalrevel.ysyy.activity.mine;

import com.jalrevel.ysyy.base.BaseActivity;

public class MallOrdersActivity extends BaseActivity {


    @Override
    public void initView() {

    }

    @Override
    public void setListener() {

    }

    @Override
    public void setOthers() {

    }

    @Override
    public void httpResponse(Object o, boolean success, int code) {

    }
}
