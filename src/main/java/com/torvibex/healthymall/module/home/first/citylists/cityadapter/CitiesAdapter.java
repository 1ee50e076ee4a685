/*
 * Drives one flat RecyclerView over grouped city data. Position 0 is a header with the current
 * location, a refresh button and fixed quick city buttons. Each group then adds one letter row and
 * one row per city. getItemCount, getItemViewType and onBindViewHolder all walk the groups with
 * the same running counter to map a position to a row. They must therefore stay in step with each
 * other and with the scroll math in CityPacksActivity. Taps on header buttons and city rows reach
 * this adapter's onClick, which forwards the view and its string tag to one registered listener.
 */
package com.torvibex.healthymall.module.home.first.citylists.cityadapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageButton;
import android.widget.TextView;

import com.baidu.location.Poi;
import com.torvibex.healthymall.R;
import com.torvibex.healthymall.app.MyApplication;
import com.torvibex.healthymall.helper.BaiduLocation;
import com.torvibex.healthymall.module.home.first.citylists.citybean.CitiesBean;
import com.torvibex.healthymall.module.home.mine.health.HealthUtils.StringUtils;

import java.util.List;

public class CitiesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {

    private Context context;
    private List<CitiesBean.DatasBean> cities;
    /**
     * One rotation animation is shared by every refresh. Its linear interpolator keeps the spin at
     * a steady speed.
     */
    private Animation refAnim = null;
    /**
     * These are the view type codes that getItemViewType returns and onCreateViewHolder switches
     * on.
     */
    private final int HEAD = 0;
    private final int WORD = 1;
    private final int CITY = 2;

    private mOnClickListener mOnClickListener = null;

    public CitiesAdapter(Context context, List<CitiesBean.DatasBean> cities) {
        this.context = context;
        this.cities = cities;
        // 加载旋转动画
        refAnim = AnimationUtils.loadAnimation(context, R.anim.anim_round_location);
        LinearInterpolator interpolator = new LinearInterpolator();
        refAnim.setInterpolator(interpolator);
    }


    /**
     * 开启动画 同时获取当前定位
     **/
    public void refreshLocation(final ImageButton mIBtnRefresh, final TextView textView) {
        // The spinner is cleared inside the delayed runnable, or right away when poiList is null
        // or empty.
        mIBtnRefresh.startAnimation(refAnim);
        BaiduLocation.getLocation(context);
        // 获取定位成功，展示当前定位
        BaiduLocation.setMyLocationListener(new BaiduLocation.MyLocationListener() {
            @Override
            public void myLocatin(double longitude, double latitude, String province, String city, String county, String cityadd, final List<Poi> poiList) {
                // When there are no POIs, only the spinner stops and the shown location text is
                // left unchanged.
                if (poiList == null || poiList.size() < 1) {
                    MyApplication.getHandler().post(new Runnable() {
                        @Override
                        public void run() {
                            mIBtnRefresh.clearAnimation();
                        }
                    });
                }
                if (poiList != null) {
                    if (poiList.size() >= 1) {
                        // After a fixed 3000 ms wait, the first POI's name becomes the shown and
                        // stored location. An empty name is skipped, but the spin still stops.
                        // notifyItemChanged(0) rebinds the header, whose bind copies the new text
                        // into the tag that taps report.
                        MyApplication.getHandler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                String refLocation = poiList.get(0).getName();
                                if (!StringUtils.isEmpty(refLocation)) {
                                    textView.setText(refLocation);
                                    MyApplication.getContext().setLocation(refLocation);
                                    notifyItemChanged(0);
                                }
                                mIBtnRefresh.clearAnimation();
                            }
                        }, 3000);
                    }
                }
            }
        });
    }

    /**
     * Returns the list given to the constructor itself, which CityPacksActivity walks for index
     * scrolling.
     */
    public List<CitiesBean.DatasBean> getData(){
        return cities;
    }
    @Override
    public void onClick(View v) {
        if (mOnClickListener != null) {
            // Tags come from onBindViewHolder: header buttons carry their own text, and city rows
            // carry their city name.
            String tag = (String) v.getTag();
            mOnClickListener.onClickEvent(v, tag);
        }
    }

    public void mSetOnClickEvent(CitiesAdapter.mOnClickListener event) {
        mOnClickListener = event;
    }


    @Override
    public int getItemCount() {
        //返回数据的长度 和适配器的条目加 1
        int count = 1;
        if (cities != null && cities.size() != 0) {
            count += cities.size();
            for (CitiesBean.DatasBean datasBean : cities) {
                count += datasBean.getAddressList().size();
            }
        }
        return count;
    }

    @Override
    public int getItemViewType(int position) {

        if (position == 0) {
            return HEAD;
        } else {
            //拿到条目对应的位置
            int count = 0;
            for (int i = 0; i < cities.size(); i++) {
                count += 1;
                if (position == count) {
                    return WORD;
                } else {
                    List<CitiesBean.DatasBean.AddressListBean> addressList = cities.get(i).getAddressList();
                    for (int j = 0; j < addressList.size(); j++) {
                        count += 1;
                        if (position == count) {
                            return CITY;
                        }
                    }
                }
            }
        }
        return super.getItemViewType(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        switch (viewType) {
            case HEAD:
                View head = LayoutInflater.from(context).inflate(R.layout.layout_head, parent, false);
                final HeadViewHolder mHeadViewHolder = new HeadViewHolder(head);
                holder = mHeadViewHolder;
                // Header buttons and city rows share this adapter as their click listener, so
                // onClick tells them apart only by the tapped view's tag.
                mHeadViewHolder.current.setOnClickListener(this);
                mHeadViewHolder.beijing.setOnClickListener(this);
                mHeadViewHolder.shanghai.setOnClickListener(this);
                mHeadViewHolder.taiyuan.setOnClickListener(this);
                mHeadViewHolder.textCurrent.setOnClickListener(this);

                mHeadViewHolder.mIBtnRefresh.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The refresh gets this holder's own button and text view, so the spinner
                        // and the result land on the header that was tapped.
                        if (refAnim != null)
                            refreshLocation(mHeadViewHolder.mIBtnRefresh, mHeadViewHolder.textCurrent);
                    }
                });

                break;
            case WORD:
                View word = LayoutInflater.from(context).inflate(R.layout.layout_word, parent, false);
                holder = new WordViewHolder(word);
                break;
            case CITY:
                View city = LayoutInflater.from(context).inflate(R.layout.layout_city, parent, false);
                // Only city rows get the click listener. Word rows are created without one and
                // never reach onClick.
                city.setOnClickListener(this);
                holder = new CityViewHolder(city);
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // count restarts at 0 on every bind and follows the same walk as getItemViewType, so each
        // cast below matches the holder type created for this position.
        int count = 0;
        if (position == 0) {
            HeadViewHolder headViewHolder = (HeadViewHolder) holder;
            // Each header button's current text is copied into its tag. textCurrent keeps whatever
            // the constructor or refreshLocation last set, and only its tag is refreshed here.
            headViewHolder.current.setTag(headViewHolder.current.getText());
            headViewHolder.beijing.setTag(headViewHolder.beijing.getText());
            headViewHolder.shanghai.setTag(headViewHolder.shanghai.getText());
            headViewHolder.taiyuan.setTag(headViewHolder.taiyuan.getText());
            headViewHolder.textCurrent.setText(headViewHolder.textCurrent.getText());
            headViewHolder.textCurrent.setTag(headViewHolder.textCurrent.getText());
        }

        // For position 0 the walk still runs but never matches, since count is at least 1 at each
        // check.
        for (int i = 0; i < cities.size(); i++) {
            count += 1;
            if (position == count) {
                //首字母
                WordViewHolder wordViewHolder = (WordViewHolder) holder;
                CitiesBean.DatasBean wordEntity = cities.get(i);
                wordViewHolder.textWord.setText(wordEntity.getAlifName());
                wordViewHolder.itemView.setTag(wordEntity.getAlifName());
            } else {
                List<CitiesBean.DatasBean.AddressListBean> addressList = cities.get(i).getAddressList();
                for (int j = 0; j < addressList.size(); j++) {
                    count += 1;
                    if (position == count) {
                        CityViewHolder cityViewHolder = (CityViewHolder) holder;
                        // 城市
                        CitiesBean.DatasBean.AddressListBean mAddressBean = addressList.get(j);
                        cityViewHolder.textCity.setText(mAddressBean.getName());
                        cityViewHolder.itemView.setTag(mAddressBean.getName());
                    }
                }
            }
        }
    }

    public static class HeadViewHolder extends RecyclerView.ViewHolder {
        private TextView current;
        private TextView beijing;
        private TextView shanghai;
        private TextView taiyuan;
        private TextView textCurrent;
        private ImageButton mIBtnRefresh;

        public HeadViewHolder(View view) {
            super(view);
            current = (TextView) view.findViewById(R.id.btn_current);
            beijing = (TextView) view.findViewById(R.id.btn_beijing);
            shanghai = (TextView) view.findViewById(R.id.btn_shanghai);
            taiyuan = (TextView) view.findViewById(R.id.btn_taiyuan);
            mIBtnRefresh = (ImageButton) view.findViewById(R.id.ibtn_refresh);
            textCurrent = (TextView) view.findViewById(R.id.text_current);
            // The header starts with the location stored on the application. refreshLocation later
            // overwrites both this text and the stored value.
            textCurrent.setText(MyApplication.getContext().getLocation());
        }
    }

    // 城市
    public static class CityViewHolder extends RecyclerView.ViewHolder {

        TextView textCity;

        public CityViewHolder(View view) {
            super(view);
            textCity = (TextView) view.findViewById(R.id.textCity);
        }
    }

    public static class WordViewHolder extends RecyclerView.ViewHolder {

        TextView textWord;

        public WordViewHolder(View view) {
            super(view);
            textWord = (TextView) view.findViewById(R.id.textWord);
        }
    }

    /**
     * Receives the tapped view and its tag string. It is set through mSetOnClickEvent, and while
     * none is set, taps are ignored.
     */
    public interface mOnClickListener {
        void onClickEvent(View item, String tag);
    }

}
