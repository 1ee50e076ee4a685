/*
 * Lists cities from a bundled JSON file, grouped under index letters, and lets the user pick one.
 * Tapping a city stores it in the application, sends it as an event with code 4 over RxBus and
 * closes the screen. The side letter index scrolls to the chosen group. It computes the row with
 * the same layout CitiesAdapter uses: one header row, then for each group one letter row followed
 * by its city rows.
 */
package com.torvibex.healthymall.module.home.first.citylists;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.torvibex.healthymall.R;
import com.torvibex.healthymall.app.MyApplication;
import com.torvibex.healthymall.base.BaseActivity;
import com.torvibex.healthymall.helper.Events;
import com.torvibex.healthymall.helper.RxBus;
import com.torvibex.healthymall.module.home.first.citylists.cityadapter.CitiesAdapter;
import com.torvibex.healthymall.module.home.first.citylists.citybean.CitiesBean;
import com.torvibex.healthymall.module.home.first.citylists.cityutils.Utils;
import com.torvibex.healthymall.module.home.first.citylists.cityview.QuickIndexView;
import com.torvibex.healthymall.utils.LogUtils;

import java.util.List;

public class CityPacksActivity extends BaseActivity {

    @BindView(R.id.title_tvl)
    TextView titleTvl;

    @BindView(R.id.title_tvl_l)
    LinearLayout titleTvlL;

    @BindView(R.id.title_tvc)
    TextView titleTvc;

    @BindView(R.id.title_tvr)
    TextView titleTvr;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @BindView(R.id.quickIndexView)
    QuickIndexView quickIndexView;

    /**
     * This is the same list instance the adapter holds. The index handler reads it back through
     * adapter.getData().
     */
    private List<CitiesBean.DatasBean> datasBeen;
    private CitiesAdapter adapter;

    @Override
    public int setLayout() {
        return R.layout.activity_citypack;
    }

    @Override
    public void initTitle() {
        titleTvc.setText("我的定位");

        titleTvl.setBackgroundResource(R.drawable.icon_new_black);
    }

    @Override
    public void initView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        String fileName = "city.json";
        // city.json is read and parsed synchronously while the view is set up, before the adapter
        // exists.
        String cityJson = Utils.getJson(this,fileName);
        CitiesBean citiesBean = Utils.JsonToObject(cityJson,CitiesBean.class);
        datasBeen = citiesBean.getDatas();
        adapter = new CitiesAdapter(this,datasBeen);
        adapter.mSetOnClickEvent(new CitiesAdapter.mOnClickListener() {
            @Override
            public void onClickEvent(View item, String tag) {
                // tag is the text the adapter stored on the tapped view: a city row's name, or a
                // header button's own text.
                LogUtils.logGGQ("点击的城市：" + tag);
                MyApplication.getContext().setSelectCity(tag);
                Events event = new Events();
                // Subscribers receive code 4 with the chosen name as content, the same value just
                // stored as the selected city.
                event.code = 4;
                event.content = tag;
                RxBus.getInstance().send(event);
                finish();
            }
        });
        recyclerView.setAdapter(adapter);

    }

    //点击事件集合
    @Override
    public void initEvent() {
        titleTvlL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // This listener reads adapter, so initView must already have run before any index change
        // arrives.
        quickIndexView.setOnIndexChangeListener(new QuickIndexView.OnIndexChangeListener() {
            @Override
            public void onIndexChange(String word) {
                // These two index labels jump straight to the header at position 0.
                if (word.equals("当") || word.equals("热")) {
                    LinearLayoutManager llm = (LinearLayoutManager) recyclerView
                            .getLayoutManager();
                    llm.scrollToPositionWithOffset(0, 0);
                } else {
                    List<CitiesBean.DatasBean> datas = adapter.getData();
                    if (datas == null || datas.size() <= 0) return;
                    // count holds the position of the current group's letter row minus one,
                    // because row 0 is the header. Example: with groups A of 2 cities and B of 3,
                    // picking B first skips A by adding 1 + 2. That makes count 3, so the list
                    // scrolls to row 4, B's letter row, aligned at the top.
                    int count = 0;
                    // If no group matches the letter, the loop ends without scrolling.
                    for (int i = 0; i < datas.size(); i++) {
                        CitiesBean.DatasBean datasBean = datas.get(i);
                        if (datasBean.getAlifName().equals(word)) {
                            LinearLayoutManager llm = (LinearLayoutManager) recyclerView
                                    .getLayoutManager();
                            llm.scrollToPositionWithOffset(count + 1, 0);
                            break;
                        } else {
                            count += (1 + datasBean.getAddressList().size());
                        }
                    }
                }
            }
        });
    }
}
