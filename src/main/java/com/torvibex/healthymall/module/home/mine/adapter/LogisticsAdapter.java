/*
 * Shows one review row per ordered product: the product name and image, a comment box, an
 * add-photo button and a three-column photo grid. Each bind makes a MyGoodss for its row with
 * score "5" and the product id, stores it in hasMap by position, and writes the typed text into it
 * as the comment. After the host passes photos and a row index to setList, the next bind of that
 * row (once a tap has set isFiest) uploads each photo and collects the returned ids in listPath.
 * An RxBus event with code 2 then writes those ids, joined by "#", into that row's stored object.
 * getMap hands the stored objects back to the caller.
 */
package com.torvibex.healthymall.module.home.mine.adapter;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.torvibex.healthymall.R;
import com.torvibex.healthymall.helper.Events;
import com.torvibex.healthymall.helper.RxBus;
import com.torvibex.healthymall.module.home.mine.cityBean.HeadBean;
import com.torvibex.healthymall.module.home.mine.cityBean.LogisticsBean;
import com.torvibex.healthymall.module.home.mine.cityBean.MyGoodss;
import com.torvibex.healthymall.utils.LogUtils;
import com.torvibex.healthymall.utils.imageloader.ImageLoader;
import com.luck.picture.lib.entity.LocalMedia;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.lzy.okgo.request.base.Request;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Subscription;
import rx.functions.Action1;

public class LogisticsAdapter extends RecyclerView.Adapter<LogisticsAdapter.MyViewHolder> {
    private Context context;
    /**
     * Row that shows the photo grid and runs the uploads. It is set by setList and is 0 until
     * then.
     */
    private int pickedPosition = 0;
    private String string;
    /**
     * Ids returned by the server for the current batch, added in the order the responses arrive,
     * which need not match the order of localMedias.
     */
    private List<String> listPath = new ArrayList<>();
    boolean isFiest = false;
    /**
     * The "#"-joined ids of the last finished batch. It is reset to null when a batch starts and
     * copied onto the new object on later binds of the picked row.
     */
    private String image;
    private OnItemClickLitener mOnItemClickLitener;
    /**
     * Review object per adapter position, filled in onBindViewHolder, so it only holds rows that
     * have been bound at least once.
     */
    private Map<Integer, Object> hasMap = new HashMap<>();
    private List<LocalMedia> localMedias = new ArrayList<>();
    List<LogisticsBean.DataBean.DatBean> listDatabean = new ArrayList<>();
    private String pingjia;
    private MyGoodss myGoodss;
    /**
     * Upload callbacks for the current batch, counted from 1 and compared with localMedias.size()
     * to tell when the last one has come back.
     */
    private int mSize = 1;
    /**
     * Makes the upload loop run once per batch set by setList, however often the picked row is
     * rebound.
     */
    private boolean mUploaded;
    private RxBus mRs;

    /**
     * Keeps a reference to the caller's list, not a copy. getItemCount treats null as empty, but
     * binding reads the list directly.
     */
    public LogisticsAdapter(Context context, List<LogisticsBean.DataBean.DatBean> list) {
        this.context = context;
        this.listDatabean = list;
        mRs = RxBus.getInstance();
    }

    /**
     * Takes the picked photos and the row they belong to, and clears mUploaded so the next bind of
     * that row starts a new batch. Nothing here notifies the RecyclerView, so the grid and the
     * uploads only appear on a later bind of that row.
     */
    public void setList(List<LocalMedia> localMedia, int it) {
        this.localMedias = localMedia;
        pickedPosition = it;
        mUploaded = false;
    }

    public interface OnItemClickLitener {
        void onItemClick(View view, int position);
    }

    public void setOnItemClickListener(OnItemClickLitener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }

    @Override
    public LogisticsAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LogisticsAdapter.MyViewHolder holder = new LogisticsAdapter.MyViewHolder(LayoutInflater.from(context).inflate(R.layout.item_logistics, parent, false));
        return holder;
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {

        // A fresh object is made per bind. A rebind of the same position therefore replaces the
        // earlier entry in hasMap and starts again at score "5" with no comment.
        final MyGoodss goods = myGoodss = new MyGoodss();
        myGoodss.setScore("5");
        // The review is keyed by the product's gid, not by its row position.
        myGoodss.setId(listDatabean.get(position).getGid());
        //移除之前绑定的监听
        if (holder.item_logist_edtist.getTag() instanceof TextWatcher) {
            // If the old watcher stayed attached, a recycled holder would keep writing its text
            // into the MyGoodss of the row it showed before.
            holder.item_logist_edtist.removeTextChangedListener((TextWatcher) holder.item_logist_edtist.getTag());
        }
        TextWatcher textWatcher = new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            //正在输入
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
            }

            //输入之后
            public void afterTextChanged(Editable s) {

                // Each edit overwrites the shared string field and the comment of the object made
                // by this bind.
                string = holder.item_logist_edtist.getText().toString();
                goods.setComment(string);
            }
        };
        holder.item_logist_edtist.addTextChangedListener(textWatcher);
        // The tag keeps the watcher so the next bind of this holder can find it and remove it.
        holder.item_logist_edtist.setTag(textWatcher);

        holder.item_logist_name.setText(listDatabean.get(position).getGname());
        ImageLoader.getInstance().displayImage(context, listDatabean.get(position).getGimg(), holder.item_logist_image);

        pingjia = holder.item_logist_edtist.getText().toString().trim();

        if (mOnItemClickLitener != null) {
            //为ViewHolder设置点击监听
            holder.item_logist_view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The grid in the picked row is built only once this is true.
                    isFiest = true;

                    int pos = holder.getLayoutPosition() - 1;
                    mOnItemClickLitener.onItemClick(holder.item_logist_view, pos);

                }
            });
        }
        holder.item_logist_view.setVisibility(View.VISIBLE);
        // The adapter is cleared first so that a recycled holder does not keep another row's
        // photos when this row is not the picked one.
        holder.item_logist_recyclerview.setAdapter(null);
        holder.item_logist_recyclerview.setVisibility(View.VISIBLE);
        // isFiest is only ever set to true, so after the first tap every bind of row pickedPosition
        // rebuilds the grid. The uploads start only once per setList.
        if (isFiest && pickedPosition == position) {
            // The add button is hidden only at exactly nine photos.
            if (localMedias.size() == 9) {
                holder.item_logist_view.setVisibility(View.GONE);
            }
            LogistTwoAdater logistTwoAdater = new LogistTwoAdater(context, localMedias);
            holder.item_logist_recyclerview.setLayoutManager(new GridLayoutManager(context, 3));
            holder.item_logist_recyclerview.setAdapter(logistTwoAdater);

            // On the first bind after setList the batch state is reset and the uploads start.
            // Later binds make a new MyGoodss that replaces the old one in hasMap, so they copy
            // the already known id string onto it.
            final boolean upload = !mUploaded;
            if (upload) {
                mUploaded = true;
                listPath.clear();
                mSize = 1;
                image = null;
            } else {
                goods.setImages(image);
            }
            //循环上传图片
            for (int i = 0; upload && i < localMedias.size(); i++) {
                //发起请求，得到服务器返回的图片id
                PostRequest<String> request = OkGo.<String>post("https://www.mall.example/mobile/explorer")//
                        .tag(this)//
                        .isMultipart(true)       // 强制使用multipart/form-data表单传输数据
                        .params("mf", new File(localMedias.get(i).getCompressPath()));
                // Each file goes as the multipart field "mf". Every file has its own callback, and
                // these can finish in any order.
                request.execute(new StringCallback() {

                    @Override
                    public void onSuccess(Response<String> response) {
                        String json = response.body();
                        // An empty body shows a toast and returns before mSize++, so this file is
                        // not counted toward the batch.
                        if (StringUtils.isEmpty(json)) {
                            ToastUtils.showShort(R.string.http_data_error);
                            return;
                        }
                        HeadBean mUser = JSON.parseObject(json, HeadBean.class);
                        // Status "0" means the server stored the file and its id is kept. Any
                        // other status shows a toast and, like an empty body, leaves mSize
                        // unchanged.
                        if (StringUtils.equals(mUser.getStatus(), "0")) {
                            HeadBean.DataBean data1 = mUser.getData();
                            listPath.add(data1.getId());
                            // mSize counts finished uploads from 1. With 3 images the third
                            // finished upload sees 3 == 3 and sends the code 2 event. An upload
                            // that fails on the network is counted too, so the event still carries
                            // the ids that came back.
                            if (mSize == localMedias.size()) {
                                Events events = new Events();
                                events.code = 2;
                                mRs.send(events);
                            }
                            mSize++;
                        } else {
                            ToastUtils.showShort("修改失败");
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        LogUtils.logGGQ("onError");
                        if (mSize == localMedias.size()) {
                            Events events = new Events();
                            events.code = 2;
                            mRs.send(events);
                        }
                        mSize++;
                    }


                    @Override
                    public void onStart(Request<String, ? extends Request> request) {
                        super.onStart(request);
                        // Only logs; no state changes when a request starts.
                        LogUtils.logGGQ("onStart");
                    }
                });
            }

        }


        // Each bind replaces this holder's subscription. The joined ids go to the object stored
        // for row pickedPosition when the event arrives.
        if (holder.subscription != null) {
            holder.subscription.unsubscribe();
        }
        holder.subscription = RxBus.getInstance().toObserverable().subscribe(new Action1<Object>() {
            @Override
            public void call(Object o) {
                if (o instanceof Events) {
                    if (((Events) o).code == 2) {
                        // listPath is joined when the event arrives. For example, ids a, b and c
                        // give "a#b#c".
                        image = listToString(listPath);
                        // Only the object stored for the picked row gets the images. The
                        // instanceof check also passes over a position with no entry yet.
                        if (hasMap.get(pickedPosition) instanceof MyGoodss) {
                            ((MyGoodss) hasMap.get(pickedPosition)).setImages(image);
                        }
                        LogUtils.logGGQ("image1111:" + image);
                    }
                }
            }
        });


        // The event handler reads hasMap when the event comes, so the object from the latest bind
        // of pickedPosition is the one that gets the ids.
        hasMap.put(position, myGoodss);


    }

    @Override
    public int getItemCount() {
        // A null list counts as no rows.
        return listDatabean == null ? 0 : listDatabean.size();
    }


    /**
     * Watcher that, after each change, casts the context to SaveEditListener and calls SaveEdit
     * with its stored position and a null goods object. The cast throws ClassCastException if the
     * context does not implement the interface.
     */
    class TextSwitcher implements TextWatcher
    {
        private MyViewHolder mHolder;
        private int pos;
        public TextSwitcher(MyViewHolder holder, int position)
        {
            mHolder = holder;
            pos = position;
        }
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {
        }
        @Override
        public void onTextChanged(CharSequence s, int start, int before,
                                  int count) {
        }
        @Override
        public void afterTextChanged(Editable s) {
            SaveEditListener listener = (SaveEditListener)context;
            if (s != null) {
                listener.SaveEdit(pos, null);
            }
        }
    }


    /**
     * Callback for a host that receives an edited position. The only call shown passes null as the
     * goods object.
     */
    public interface SaveEditListener {
        void SaveEdit(int position, MyGoodss mMyGoods);
    }

    /**
     * Holds the row views and that row's RxBus subscription. The subscription lives on the holder
     * so the next bind can cancel it.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        EditText item_logist_edtist;
        ImageView item_logist_image;
        TextView item_logist_name;
        RecyclerView item_logist_recyclerview;
        ImageView item_logist_view;
        Subscription subscription;

        public MyViewHolder(View convertView) {
            super(convertView);
            item_logist_edtist = (EditText) convertView.findViewById(R.id.item_logist_edtist);
            item_logist_image = (ImageView) convertView.findViewById(R.id.item_logist_image);
            item_logist_name = (TextView) convertView.findViewById(R.id.item_logist_name);
            item_logist_recyclerview = (RecyclerView) convertView.findViewById(R.id.item_logist_recyclerview);
            item_logist_view = (ImageView) convertView.findViewById(R.id.item_logist_view);
        }
    }

    /**
     * Puts "#" between items and none at the end: [a, b] gives "a#b", a single item gives just
     * that item, and a null or empty list gives "". A null element becomes the text "null" through
     * string concatenation.
     */
    public static String listToString(List<?> list) {
        StringBuilder sb = new StringBuilder();
        if (list != null && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                if (i < list.size() - 1) {
                    sb.append(list.get(i) + "#");
                } else {
                    sb.append(list.get(i));
                }
            }
        }
        return sb.toString();
    }

    /**
     * Returns the live map, not a copy, keyed by adapter position. The raw type means callers must
     * cast the values to MyGoodss.
     */
    public Map getMap() {
        return hasMap;
    }

}
