/*
 * Shows a two-page service detail screen: it reads the service id from the Intent, hands it to
 * both fragments, and links a ViewPager to a TabLayout so each tab label comes from the title
 * list.
 */
package com.torvibex.healthymall.module.home.first.newservice;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import com.torvibex.healthymall.R;
import com.torvibex.healthymall.base.BaseActivity;
import com.torvibex.healthymall.module.home.first.newservice.fragment.NewDetailsFragment;
import com.torvibex.healthymall.module.home.first.newservice.fragment.NewServiceFragment;
import com.torvibex.healthymall.module.home.shop.adapter.PagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 服务详情：“服务”页（NewServiceFragment，可预约）与“详情”页（NewDetailsFragment，网页），
 * 两页都按传入的服务 id 加载。
 */
public class ServiceNewDetailsActivity extends BaseActivity {

    @Override
    public int setLayout() {
        return R.layout.activity_service_new_details;
    }

    @Override
    public void initTitle() {
        // The left title view closes the screen, and the centre title view shows the screen name.
        initToolBar((Toolbar) findViewById(R.id.toolbar));
        findViewById(R.id.title_tvl).setBackgroundResource(R.drawable.icon_new_black);
        findViewById(R.id.title_tvl_l).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        ((TextView) findViewById(R.id.title_tvc)).setText(R.string.first_service_details);
    }

    @Override
    public void initView() {
        // Both fragments get the same Bundle object; a missing "id" extra puts null under the key,
        // and both fragments then receive null.
        Bundle bundle = new Bundle();
        bundle.putString("id", getIntent().getStringExtra("id"));
        Fragment service = new NewServiceFragment();
        service.setArguments(bundle);
        Fragment details = new NewDetailsFragment();
        details.setArguments(bundle);
        // Fragment order and title order must match: index 0 is the service page and index 1 is
        // the details page.
        List<Fragment> fragmentList = new ArrayList<>();
        fragmentList.add(service);
        fragmentList.add(details);
        List<String> titleList = new ArrayList<>();
        titleList.add(getString(R.string.first_tab_service));
        titleList.add(getString(R.string.first_tab_details));
        ViewPager viewPager = (ViewPager) findViewById(R.id.snd_viewPager);
        // The adapter must be set before setupWithViewPager, because TabLayout builds its tabs
        // from the adapter's page titles.
        viewPager.setAdapter(new PagerAdapter(getSupportFragmentManager(), fragmentList, titleList));
        ((TabLayout) findViewById(R.id.snd_tab)).setupWithViewPager(viewPager);
    }

    /**
     * Nothing to wire here; the two fragments handle their own events.
     */
    @Override
    public void initEvent() {
    }
}
