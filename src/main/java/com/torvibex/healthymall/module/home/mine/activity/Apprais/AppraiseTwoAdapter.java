/*
 * ListView adapter with one row per order item: the item's name and image, a comment box, a
 * picture button and a strip of thumbnails. Typing in the comment box writes the text straight
 * into that item's bean, so it survives row recycling and the activity can read it through
 * getList. A picture button click is passed to the activity's Callback and turns on thumbnail
 * handling. After the activity calls setImage and notifyDataSetChanged, getView draws the new
 * batch for the chosen row, stores the media on the item and starts one upload per media. When the
 * upload callbacks reach the batch size, the returned ids are joined with '#' into the item's
 * imageList.
 */
package com.torvibex.healthymall.module.home.mine.activity.Apprais;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.torvibex.healthymall.R;
import com.torvibex.healthymall.helper.RxBus;
import com.torvibex.healthymall.module.home.mine.cityBean.HeadBean;
import com.torvibex.healthymall.module.home.mine.cityBean.LogisticsBean;
import com.torvibex.healthymall.module.home.mine.helper.OnCallBackListener;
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
import java.util.List;

public class AppraiseTwoAdapter extends BaseAdapter implements View.OnClickListener {
    private Context context;
    private LayoutInflater mInflater;
    /**
     * Upload ids of the current batch in callback completion order, which can differ from the
     * selection order; cleared by setImage.
     */
    private List<String> listPath = new ArrayList<>();
    private List<LogisticsBean.DataBean.DatBean> list = new ArrayList<>();
    private List<LocalMedia> localMedias = new ArrayList<>();
    /**
     * One-based counter of finished upload callbacks in the batch. With 3 media the third callback
     * sees mSize == 3 and writes the joined ids; mSize then becomes 4.
     */
    private int mSize = 1;
    private Callback mCallback;
    private String image;
    private RxBus mRs;


    public AppraiseTwoAdapter(Context context, List<LogisticsBean.DataBean.DatBean> list) {
        this.context = context;
        this.list = list;
        mInflater = LayoutInflater.from(context);
        mRs = RxBus.getInstance();
    }

    /**
     * 按钮点击事件需要的方法
     */
    public void setCallOnClickListener(Callback listener) {
        this.mCallback = listener;
    }

    /**
     * Starts a new batch for one row and resets the counter and the collected ids. The caller must
     * then refresh the list for the uploads to begin.
     */
    public void setImage(List<LocalMedia> list, int position) {
        localMedias = list;
        this.mPosition = position;
        mSize = 1;
        listPath.clear();
    }

    /**
     * Row that should receive the pending batch; getView sets it to -1 once the batch is drawn, so
     * later redraws of that row use the stored media.
     */
    int mPosition;

    /**
     * 按钮点击事件对应的接口
     */
    public interface Callback {
        public void click(View v);
    }

    @Override
    public void onClick(View v) {
        // Needs setCallOnClickListener to have run, otherwise mCallback is null here. Until the
        // first click getView never touches the thumbnail strip.
        mCallback.click(v);
        isFirst = true;
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder view;
        // The text watcher is attached only when a row view is first inflated; attaching it on
        // every reuse would stack watchers on recycled views.
        final boolean fresh = convertView == null;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.two_appraise_item, null);
            view = new ViewHolder();
            view.two_list_image = (ImageView) convertView.findViewById(R.id.two_list_image);
            view.two_list_name = (TextView) convertView.findViewById(R.id.two_list_name);
            view.two_list_edtist = (EditText) convertView.findViewById(R.id.two_list_edtist);
            view.two_list_ima = (ImageView) convertView.findViewById(R.id.two_list_ima);
            view.two_list_ll = (LinearLayout) convertView.findViewById(R.id.two_list_ll);
            convertView.setTag(view);
        } else {
            view = (ViewHolder) convertView.getTag();
        }

        view.two_list_name.setText(list.get(position).getGname());
        ImageLoader.getInstance().displayImage(context, list.get(position).getGimg(), view.two_list_image);
        view.two_list_ima.setOnClickListener(this);
        view.two_list_ima.setTag(position);

        final LogisticsBean.DataBean.DatBean dataaBean = list.get(position);
        // The watcher reads its bean from this tag rather than from a captured variable, so after
        // recycling its edits reach the item now shown.
        view.two_list_edtist.setTag(dataaBean);

        final ViewHolder holder = view;
        if (fresh) {
        view.two_list_edtist.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Resolves the bean at each keystroke, so edits always land on the row's current
                // item.
                LogisticsBean.DataBean.DatBean dataaBean = (LogisticsBean.DataBean.DatBean) holder.two_list_edtist.getTag();
                dataaBean.setEdit(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        }
        // setText also fires the watcher. In the empty case the tag already points at this bean,
        // so its edit becomes "" and leftover text from a recycled row is cleared.
        if (!StringUtils.isEmpty(dataaBean.getEdit())) {
            view.two_list_edtist.setText(dataaBean.getEdit());
        } else {
            view.two_list_edtist.setHint("亲，收到商品后请评价一下呗~");
            view.two_list_edtist.setText("");
        }

        if (isFirst) {
            // Only the row picked for the batch takes this branch. It draws 285px squares from the
            // original paths and starts the upload for each index.
            if (mPosition == position) {
                view.two_list_ll.removeAllViews();
                for (int i = 0; i < localMedias.size(); i++) {
                    ImageView iv = new ImageView(context);
                    iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    ImageLoader.getInstance().displayImage(context, localMedias.get(i).getPath(), iv);
                    LinearLayout.LayoutParams para = new LinearLayout.LayoutParams(285, 285);
                    para.leftMargin = 10;
                    iv.setLayoutParams(para);
                    view.two_list_ll.addView(iv);
                    httpImage(i, mPosition);
                }
                // Stores the batch on the item so later redraws of this row can rebuild its
                // thumbnails.
                list.get(position).setLocalMedias(localMedias);
                mPosition = -1;
            } else {
                // Other rows rebuild their thumbnails from stored media at 260px using compressed
                // paths. Without stored media the strip is cleared, so a recycled view keeps no
                // pictures from another row.
                if (list.get(position).getLocalMedias() != null) {
                    view.two_list_ll.removeAllViews();
                    for (int i = 0; i < list.get(position).getLocalMedias().size(); i++) {
                        ImageView iv = new ImageView(context);
                        iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
                        ImageLoader.getInstance().displayImage(context, list.get(position).getLocalMedias().get(i).getCompressPath(), iv);
                        LinearLayout.LayoutParams para = new LinearLayout.LayoutParams(260, 260);
                        para.leftMargin = 10;
                        iv.setLayoutParams(para);
                        view.two_list_ll.addView(iv);
                    }
                } else {
                    view.two_list_ll.removeAllViews();
                }
            }

        }

        return convertView;
    }

    private boolean isFirst = false;

    /**
     * Multipart POST of the compressed file of media i in the current batch, sent under form field
     * "mf". mPos is the row whose imageList receives the result.
     */
    public void httpImage(final int i, final int mPos) {
        PostRequest<String> request = OkGo.<String>post("http://www.mall.example/mobile/explorer")
                .tag(this)
                .isMultipart(true)
                .params("mf", new File(localMedias.get(i).getCompressPath()));
        request.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                String data = response.body();
                if (StringUtils.isEmpty(data)) {
                    ToastUtils.showShort(R.string.http_data_error);
                    return;
                }
                HeadBean mUser = JSON.parseObject(data, HeadBean.class);
                if (StringUtils.equals(mUser.getStatus(), "0")) {
                    HeadBean.DataBean databean = mUser.getData();
                    // Each id is appended as its response arrives; the join happens only on the
                    // callback that matches the batch size.
                    listPath.add(databean.getId());
                    LogUtils.logGGQ("ID" + databean.getId());
                    if (mSize == localMedias.size()) {
                        image = listToString(listPath);
                        list.get(mPos).setImageList(image);
                        LogUtils.logGGQ("image1111:" + image);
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
                ToastUtils.showShort(R.string.http_error);
                // 失败的上传也计数，已返回的图片id照样设给该商品
                if (mSize == localMedias.size()) {
                    image = listToString(listPath);
                    list.get(mPos).setImageList(image);
                }
                mSize++;
            }

            @Override
            public void onStart(Request<String, ? extends Request> request) {
                super.onStart(request);
                LogUtils.logGGQ("onStart");

            }
        });
    }

    /**
     * 遍历 把集合里面的元素用 # 拼接成字符串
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
     * Returns the same list object the adapter was built with, so comment and image id changes are
     * visible to the caller.
     */
    public List<LogisticsBean.DataBean.DatBean> getList() {
        return this.list;
    }


    /**
     * Caches one row's views in the row's tag so getView does not call findViewById again on
     * reused views.
     */
    class ViewHolder {

        private ImageView two_list_image;
        private TextView two_list_name;
        private EditText two_list_edtist;
        private ImageView two_list_ima;
        private LinearLayout two_list_ll;

    }

    private int index = -1;
    private OnCallBackListener mOnCallBackListener;

    public void setOnItemClickLitener(OnCallBackListener onCallBackListener) {
        this.mOnCallBackListener = onCallBackListener;
    }


}
