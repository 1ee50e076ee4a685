// Stand-in for PictureSelector 2.x (com.luck.picture.lib), written for this project: the picker
// screen. It lists the device's images (and videos, when asked for all media) from MediaStore,
// lets the user tick up to maxSelectNum of them, and on "完成" returns them as LocalMedia in the
// result intent, each with a JPEG copy in the cache when compression was asked for. Back returns
// nothing (RESULT_CANCELED).
package com.luck.picture.lib;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.SparseBooleanArray;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

public class PictureSelectorActivity extends Activity {

    private final List<LocalMedia> mMedia = new ArrayList<>();
    private ListView mList;
    private TextView mTitle;
    private int mMax;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent in = getIntent();
        int mimeType = in.getIntExtra(PictureSelectionModel.EXTRA_MIME_TYPE, PictureMimeType.ofImage());
        boolean single = PictureSelectionModel.mode(in) == PictureConfig.SINGLE;
        mMax = single ? 1 : in.getIntExtra(PictureSelectionModel.EXTRA_MAX, 9);

        if (mimeType != PictureMimeType.ofVideo()) {
            load(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, PictureMimeType.ofImage());
        }
        if (mimeType != PictureMimeType.ofImage()) {
            load(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, PictureMimeType.ofVideo());
        }

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        mTitle = new TextView(this);
        mTitle.setTextSize(18);
        mTitle.setPadding(24, 24, 24, 24);
        root.addView(mTitle);
        mList = new ListView(this);
        mList.setChoiceMode(single ? ListView.CHOICE_MODE_SINGLE : ListView.CHOICE_MODE_MULTIPLE);
        List<String> names = new ArrayList<>();
        for (LocalMedia m : mMedia) {
            names.add(new File(m.getPath()).getName());
        }
        // Rows show only each file's name. The library shows a grid of thumbnails.
        mList.setAdapter(new ArrayAdapter<>(this, single ? android.R.layout.simple_list_item_single_choice
                : android.R.layout.simple_list_item_multiple_choice, names));
        root.addView(mList, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        TextView empty = new TextView(this);
        empty.setText("没有图片");
        empty.setPadding(24, 24, 24, 24);
        root.addView(empty);
        mList.setEmptyView(empty);
        Button done = new Button(this);
        done.setText("完成");
        root.addView(done);
        setContentView(root);

        List<?> selected = (List<?>) in.getSerializableExtra(PictureSelectionModel.EXTRA_SELECTED);
        if (selected != null) {
            for (Object o : selected) {
                for (int i = 0; i < mMedia.size(); i++) {
                    if (mMedia.get(i).getPath().equals(((LocalMedia) o).getPath()) && checkedCount() < mMax) {
                        mList.setItemChecked(i, true);
                    }
                }
            }
        }
        mList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (mList.isItemChecked(position) && checkedCount() > mMax) {
                    mList.setItemChecked(position, false);
                    Toast.makeText(PictureSelectorActivity.this, "你最多可以选择" + mMax + "张图片", Toast.LENGTH_SHORT).show();
                }
                showCount();
            }
        });
        done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishWithSelection();
            }
        });
        showCount();
    }

    private void load(Uri uri, int mimeType) {
        String[] columns = {MediaStore.MediaColumns.DATA, MediaStore.MediaColumns.MIME_TYPE};
        Cursor c = null;
        try {
            c = getContentResolver().query(uri, columns, null, null, MediaStore.MediaColumns.DATE_ADDED + " DESC");
            while (c != null && c.moveToNext()) {
                String path = c.getString(0);
                if (path != null) {
                    // The duration is left at 0, even for videos. The library reads it from the
                    // media store.
                    mMedia.add(new LocalMedia(path, 0, mimeType, c.getString(1)));
                }
            }
        } catch (RuntimeException e) {
            // no media store to read: the list stays empty
        } finally {
            if (c != null) {
                c.close();
            }
        }
    }

    private int checkedCount() {
        int n = 0;
        SparseBooleanArray checked = mList.getCheckedItemPositions();
        for (int i = 0; checked != null && i < checked.size(); i++) {
            if (checked.valueAt(i)) {
                n++;
            }
        }
        return n;
    }

    private void showCount() {
        mTitle.setText("选择图片 (" + checkedCount() + "/" + mMax + ")");
    }

    private void finishWithSelection() {
        int min = getIntent().getIntExtra(PictureSelectionModel.EXTRA_MIN, 0);
        if (checkedCount() < min) {
            Toast.makeText(this, "最少选择" + min + "张图片", Toast.LENGTH_SHORT).show();
            return;
        }
        boolean compress = getIntent().getBooleanExtra(PictureSelectionModel.EXTRA_COMPRESS, false);
        int maxKb = getIntent().getIntExtra(PictureSelectionModel.EXTRA_COMPRESS_MAX_KB, 0);
        ArrayList<LocalMedia> result = new ArrayList<>();
        SparseBooleanArray checked = mList.getCheckedItemPositions();
        for (int i = 0; i < mMedia.size(); i++) {
            if (checked != null && checked.get(i)) {
                LocalMedia m = mMedia.get(i);
                if (compress) {
                    compress(m, maxKb);
                }
                result.add(m);
            }
        }
        setResult(RESULT_OK, new Intent().putExtra(PictureConfig.EXTRA_RESULT_SELECTION, result));
        finish();
    }

    /** Writes a JPEG copy (longest side at most 1280 px, quality lowered towards maxKb) to the cache. */
    private void compress(LocalMedia m, int maxKb) {
        m.setCompressPath(m.getPath());
        if (m.getMimeType() != PictureMimeType.ofImage()) {
            return;
        }
        BitmapFactory.Options o = new BitmapFactory.Options();
        o.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(m.getPath(), o);
        int sample = 1;
        while (Math.max(o.outWidth, o.outHeight) / sample > 1280) {
            sample *= 2;
        }
        o = new BitmapFactory.Options();
        o.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(m.getPath(), o);
        if (bitmap == null) {
            return;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int quality = 90;
        do {
            out.reset();
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
            quality -= 10;
        } while (maxKb > 0 && out.size() > maxKb * 1024 && quality >= 10);
        File dir = new File(getCacheDir(), "picture_compress");
        dir.mkdirs();
        File file = new File(dir, System.currentTimeMillis() + "_" + new File(m.getPath()).getName() + ".jpg");
        try (FileOutputStream fos = new FileOutputStream(file)) {
            out.writeTo(fos);
            m.setCompressPath(file.getAbsolutePath());
            m.setCompressed(true);
        } catch (Exception e) {
            // the original file stays the one to use
        }
    }
}
