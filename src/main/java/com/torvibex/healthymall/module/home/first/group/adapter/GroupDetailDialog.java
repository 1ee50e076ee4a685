/*
 * Shows a centered, full-width dialog that lists the open group-buy teams for one product, under a
 * header with how many people are grouping. The constructor stores the two data beans and sizes
 * the window. onCreate inflates the layout, sets up a vertical list and calls bindGroupData, which
 * fills the header and attaches a PeopleAdapter over the team rows. Tapping a row starts
 * MyGroupBookActivity with a Bundle that joins that row's order id with product fields from the
 * second bean. The close button only dismisses the dialog.
 */
package com.torvibex.healthymall.module.home.first.group.adapter;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torvibex.healthymall.R;
import com.torvibex.healthymall.module.home.first.group.MyGroupBookActivity;
import com.torvibex.healthymall.module.home.first.group.bean.GroupDetailBean;
import com.torvibex.healthymall.module.home.first.group.bean.PeopleBean;
import com.torvibex.healthymall.utils.ActivityUtils;
import com.torvibex.healthymall.utils.LogUtils;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;

import java.util.List;

public class GroupDetailDialog extends Dialog {

    /**
     * Kept for the layout manager, the row adapter and starting the next activity.
     */
    private Context context;
    private TextView dialog_groupbook_common;
    private LRecyclerView dialog_groupbook_recycleview;
    /**
     * Source of the header count and of the team rows shown in the list.
     */
    private PeopleBean.DataBean dataBean;
    private RelativeLayout dialog_groupbook_cbutton;
    private List<PeopleBean.DataBean.GroupDataBean> groupData;
    private String id;
    private PeopleBean peopleBean;
    private Bundle mBundle;
    /**
     * Read only when a row is tapped, where it is dereferenced without a check, so it must be
     * non-null by then.
     */
    private GroupDetailBean.DataBean detailsDataBean;


    public GroupDetailDialog(Context context, PeopleBean.DataBean dataBean,GroupDetailBean.DataBean detailsDataBean) {
        super(context, R.style.DarkDialog);

        this.context = context;
        this.dataBean = dataBean;
        this.detailsDataBean=detailsDataBean;

        // Window settings are made in the constructor, so they are already in place when the
        // dialog is first shown.
        Window window = this.getWindow();
        window.setGravity(Gravity.CENTER);// 居中
        window.setWindowAnimations(R.style.dialogAnim);  //添加动画
        // Zeroing the decor view's padding, together with the MATCH_PARENT width below, lets the
        // content span the full screen width instead of being inset by padding the window
        // background adds.
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_dialog_group);
        dialog_groupbook_common = findViewById(R.id.dialog_groupbook_common);
        dialog_groupbook_recycleview = findViewById(R.id.dialog_groupbook_recycleview);
        dialog_groupbook_cbutton = findViewById(R.id.dialog_groupbook_cbutton);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        dialog_groupbook_recycleview.setLayoutManager(layoutManager);
        dialog_groupbook_recycleview.setHasFixedSize(true);
        dialog_groupbook_recycleview.setItemAnimator(new DefaultItemAnimator());
        // bindGroupData writes to the views found above, so it must run after setContentView and the
        // findViewById calls.
        bindGroupData();
        dialog_groupbook_cbutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                GroupDetailDialog.this.dismiss();
            }
        });
    }

    /**
     * Must only be called after onCreate has found the views it writes to. It reads dataBean
     * afresh on each call and installs a new list adapter.
     */
    public void bindGroupData() {
        groupData = dataBean.getGroup_data();
        // The header is the count followed by a fixed suffix, so a count of 3 gives "3" plus the
        // suffix.
        if (dataBean.getFightgroup_count()==0){
            dialog_groupbook_common.setText("0"+"人在拼团");
        }else {
            dialog_groupbook_common.setText(dataBean.getFightgroup_count()+"人在拼团");
        }
        // With a null list no adapter is set, so the list stays empty while the header still shows
        // the count.
        if (groupData != null) {

            PeopleAdapter peopleAdapter = new PeopleAdapter(context, groupData);
            // LRecyclerView takes the wrapper, but the click listener goes on the inner
            // PeopleAdapter. Its positions come from the tags it sets, so they index groupData
            // directly.
            LRecyclerViewAdapter mLRecyclerViewAdapter = new LRecyclerViewAdapter(peopleAdapter);
            dialog_groupbook_recycleview.setAdapter(mLRecyclerViewAdapter);
            peopleAdapter.setOnItemClickLitener(new PeopleAdapter.OnItemClickLitener() {
                @Override
                public void onItemClick(View view, int position) {
                    // A new Bundle is built on every click, so values from an earlier row never
                    // carry over.
                    mBundle = new Bundle();
                    List<String> images = detailsDataBean.getImage();
                    String groupImage = images != null && !images.isEmpty() ? images.get(0) : "";
                    LogUtils.logGGQ("哦的idorder" + groupImage);
                    LogUtils.logGGQ("你好" + detailsDataBean.getName());
                    LogUtils.logGGQ("你好6666" + detailsDataBean.getGroup_data().toString());
                    // Only the order id comes from the tapped row; the other values describe the
                    // product and are the same for every row. Appending "" turns the id into a
                    // String whatever its type.
                    mBundle.putString("order_id", groupData.get(position).getOrder_id() + "");
                    mBundle.putString("name", detailsDataBean.getName());
                    // Only the first product image is passed on; an empty list passes "".
                    mBundle.putString("group_image", groupImage);
                    mBundle.putString("price", detailsDataBean.getMarket_price());
                    mBundle.putString("group_price", detailsDataBean.getGroup_price());
                    mBundle.putString("goods_id", detailsDataBean.getGid() + "");
                    ActivityUtils.startActivity(context, MyGroupBookActivity.class, mBundle);
                }
            });
        }
    }
}
