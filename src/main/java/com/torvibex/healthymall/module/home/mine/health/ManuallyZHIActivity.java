/*
 * Shows the activity_manuallyzhi layout and nothing else; the three init hooks are empty, so there
 * is no title text, listener or request.
 */
package com.torvibex.healthymall.module.home.mine.health;

import com.torvibex.healthymall.R;
import com.torvibex.healthymall.base.BaseActivity;

public class ManuallyZHIActivity extends BaseActivity {
    @Override
    public int setLayout() {
        return R.layout.activity_manuallyzhi;
    }

    @Override
    public void initTitle() {

    }

    @Override
    public void initView() {

    }

    @Override
    public void initEvent() {

    }
}
