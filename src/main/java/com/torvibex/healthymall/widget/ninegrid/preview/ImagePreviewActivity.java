/*
 * Full-screen pager of the large versions of a picture list passed in the Intent, opened at a
 * given index, with an "n/total" label at the top; a tap on any picture closes the screen.
 * onCreate reads both extras, builds the views in code and gives the pager an adapter that creates
 * one ImageView per page it needs and removes it when the pager lets it go. The label follows the
 * page-change callback and is also set once directly after the start page is chosen.
 */
package com.torvibex.healthymall.widget.ninegrid.preview;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.torvibex.healthymall.utils.imageloader.ImageLoader;
import com.torvibex.healthymall.widget.ninegrid.ImageInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 大图预览：左右滑动查看 IMAGE_INFO 中的大图，从 CURRENT_ITEM 那张开始，点图片关闭。
 */
public class ImagePreviewActivity extends AppCompatActivity {

    /**
     * Extra keys that NineGridViewClickAdapter fills when it starts this screen.
     */
    public static final String IMAGE_INFO = "IMAGE_INFO";
    public static final String CURRENT_ITEM = "CURRENT_ITEM";

    private List<ImageInfo> imageInfo;
    private TextView tvPager;

    @SuppressWarnings("unchecked")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing list becomes an empty one, giving a pager with no pages instead of a null
        // list.
        imageInfo = (List<ImageInfo>) getIntent().getSerializableExtra(IMAGE_INFO);
        if (imageInfo == null) {
            imageInfo = new ArrayList<>();
        }
        // Without the extra the pager opens on the first picture.
        int currentItem = getIntent().getIntExtra(CURRENT_ITEM, 0);

        FrameLayout root = new FrameLayout(this);
        root.setBackgroundColor(Color.BLACK);
        ViewPager viewPager = new ViewPager(this);
        root.addView(viewPager);
        tvPager = new TextView(this);
        tvPager.setTextColor(Color.WHITE);
        // 24 raw pixels from the top, not scaled by density.
        tvPager.setPadding(0, 24, 0, 0);
        root.addView(tvPager, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.CENTER_HORIZONTAL));
        setContentView(root);

        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return imageInfo.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // instantiateItem returns the ImageView itself as the page key, so identity is the
                // match.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                ImageView imageView = new ImageView(ImagePreviewActivity.this);
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
                container.addView(imageView);
                // Pages load the large address, not the thumbnail.
                ImageLoader.getInstance().displayMatchImage(ImagePreviewActivity.this,
                        imageInfo.get(position).getBigImageUrl(), imageView);
                return imageView;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                // Pages outside the range the pager keeps are removed here; coming back to one
                // creates a fresh ImageView.
                container.removeView((View) object);
            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showPage(position);
            }
        });
        // Choosing the page the pager already starts on may not fire onPageSelected, so the label
        // is also set directly next.
        viewPager.setCurrentItem(currentItem);
        showPage(currentItem);
    }

    private void showPage(int position) {
        // Positions count from 0, so the second of five pictures shows "2/5".
        tvPager.setText((position + 1) + "/" + imageInfo.size());
    }
}
