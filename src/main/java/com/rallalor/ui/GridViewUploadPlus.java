/*
 * Grid of image tiles for uploads, backed by a LinkedList of FileDataInfo with a trailing add
 * tile. Local files go to FileUploadSource, which calls back evFileUplaodSyncStart to insert a
 * tile at the front. It then calls evFileUplaodData to record the server url and id on the tile
 * with the matching code, or to mark it as failed. addJSON adds ids that were already uploaded.
 * Tiles whose source is null, such as the add tile, are placeholders and are skipped by isEmpty
 * and getData2JSONObject. setEvent must run before addUri or any item click, since both use the
 * objects it sets.
 */
package com.rallalor.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.URLUtil;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.GridView;

import com.rallalor.data.DataTables;
import com.rallalor.sbqcommlib.R;
import com.rallalor.ui.adapter.GridViewUploadAdapter;
import com.rallalor.util.FileUploadSource;
import com.rallalor.util.JSONAnalyser;
import com.rallalor.util.JSONFill;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Map;

public class GridViewUploadPlus extends GridView implements AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener, FileUploadSource.EventFileUplaod {
    /**
     * Newest tiles sit at the front; while enableAdd holds, the null-source add tile sits last, so
     * removeLast on overflow drops it before any image.
     */
    private LinkedList<FileDataInfo> _map = new LinkedList<>();
    private GridViewUploadAdapter mXGridViewUploadAdapter;
    private FileUploadSource mFileUploadSource;
    private EventXGridViewUploadPlus mEventXGridViewUploadPlus;
    /**
     * Cap on the total number of tiles, the add tile included; changed by setMax.
     */
    private int max_count = 5;
    /**
     * Caller-chosen code echoed back in the click callbacks.
     */
    private int iplusCode = 0;
    private boolean enableAdd = true;

    public GridViewUploadPlus(Context context) {
        super(context);
        initialize(context, 8);
    }

    public GridViewUploadPlus(Context context, AttributeSet attrs) {
        super(context, attrs);
        initialize(context, 8);
    }

    public GridViewUploadPlus(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initialize(context, 8);
    }

    /**
     *
     * @param col 间距
     */
    public void initialize(Context context, int col) {
        // The adapter is given this same _map instance.
        mXGridViewUploadAdapter = new GridViewUploadAdapter(context, _map);
        setGravity(Gravity.CENTER);
        setAdapter(mXGridViewUploadAdapter);
        setHorizontalSpacing(col);
        setVerticalSpacing(col);
        setStretchMode(GridView.STRETCH_COLUMN_WIDTH);
        setOnItemClickListener(this);
        setOnItemLongClickListener(this);
        setGravity(Gravity.CENTER);
        // Fixed at 5 columns, which updateLayout divides by.
        setNumColumns(5);
        // Starts with only the add tile, which has no source and so counts as empty.
        _map.clear();
        _map.add(new FileDataInfo(0, null, null, R.drawable.xupload_add_bg));
    }

    public void setMax(int max) {
        this.max_count = max;
    }

    /**
     * Afterwards evFileUplaodSyncStart follows every push with removeLast, so the tile count stays
     * fixed and each new upload drops the last tile.
     */
    public void disableAdd() {
        this.enableAdd = false;
        _map.removeLast();
    }

    /**
     *
     * @param uri 上站上传接口
     * @param event 上传事件
     */
    public void setEvent(int code, String uri, EventXGridViewUploadPlus event, Map<String, String> header) {
        this.iplusCode = code;
        // This grid is the callback target for the upload source; addUri needs this to have run.
        this.mFileUploadSource = new FileUploadSource(this, uri, header);
        mXGridViewUploadAdapter.setHeader(header);
        this.mEventXGridViewUploadPlus = event;
    }

    /**
     *
     * @return 获取json化后的数据集
     */
    public Object getData2JSONObject() {
        // One slot per tile, with placeholder slots left null. Example: tiles [id 7, id 9, add
        // tile] give [7, 9, null] to build2Object.
        Object[] buffer = new Object[_map.size()];
        FileDataInfo v = null;
        for (int location = 0; location < _map.size(); location++) {
            v = _map.get(location);
            if (v.source != null) {
                // A tile whose upload has not reported yet still has out_id 0.
                buffer[location] = v.out_id;
            }
        }
        return new JSONFill().build2Object(buffer);
    }

    public boolean isEmpty() {
        // True when no tile has a source; the loop stops at the first real tile.
        boolean result = true;
        FileDataInfo v = null;
        for (int location = 0; location < _map.size(); location++) {
            v = _map.get(location);
            if (v.source == null) {
                result = true;
            } else {
                result = false;
                break;
            }
        }
        return result;
    }

    /**
     *
     * @return 图片集合信息
     */
    public LinkedList<FileDataInfo> getData2List() {
        // The live list, placeholder tiles included.
        return _map;
    }

    /**
     *
     * @param sid_format 原始路径格式，含一个 %s
     * @param thumb_format 缩略图路径格式，含两个 %s
     */
    public boolean addJSON(String result, String sid_format, String thumb_format) {
        boolean b = false;
        // An empty result adds nothing and returns false.
        if (!result.isEmpty()) {
            ArrayList<String> map = JSONAnalyser.parse2array(result);
            Iterator<String> data = map.iterator();
            String id = null;
            String id_path = null;
            String id_thumb = null;
            while (data.hasNext()) {
                id = data.next();
                // Each array element is an id that fills the source format and, with a fixed size
                // token, the thumbnail format; Long.valueOf throws if the id is not numeric.
                id_path = String.format(sid_format, id);
                id_thumb = String.format(thumb_format, id, "Z.96.96");
                FileDataInfo fdi = new FileDataInfo(0, id_path, id_thumb, R.drawable.xupload_default_bg);
                // out_id first gets the id's hashCode, then the parsed id replaces it; code stays
                // 0 because no upload is pending.
                fdi.setData(id_path, Long.valueOf(id.hashCode()));
                fdi.out_id = Long.valueOf(id);
                // Inserted at the front; passing max_count drops the last tile, which is the add
                // tile first.
                _map.push(fdi);
                if (_map.size() > max_count) {
                    _map.removeLast();
                }
            }
            mXGridViewUploadAdapter.notifyDataSetChanged();
            b = true;
        }
        return b;
    }

    /**
     *
     * @param filePath 图片路径
     */
    public boolean addUri(String filePath, boolean isUpload) {
        return addUri(filePath, R.drawable.xupload_default_bg, isUpload);
    }

    /**
     *
     * @param filePath 图片路径
     * @param defaultResId 默认组件
     */
    public boolean addUri(String filePath, int defaultResId, boolean isUpload) {
        boolean b = false;
        // Null and network URLs are rejected; a local path goes to FileUploadSource, whose
        // callbacks add the tile and update it.
        if (filePath != null && !URLUtil.isNetworkUrl(filePath)) {
            mFileUploadSource.uploadImage(filePath, isUpload, defaultResId);
            b = true;
        }
        return b;
    }

    /**
     * 移除文件
     */
    public synchronized boolean delUri(GridViewUploadPlus.FileDataInfo fdi) {
        // Only tiles with a source are removed. If enableAdd is set and the list is empty or ends
        // with a real tile, an add tile is appended again, restoring it after overflow trimming
        // dropped it.
        boolean b = false;
        if (fdi != null && fdi.source != null) {
            _map.remove(fdi);
            if (enableAdd && _map.size() == 0) {
                _map.addLast(new FileDataInfo(0, null, null, R.drawable.xupload_add_bg));
            } else if (enableAdd) {
                GridViewUploadPlus.FileDataInfo data = _map.getLast();
                if (data.source != null) {
                    _map.addLast(new FileDataInfo(0, null, null, R.drawable.xupload_add_bg));
                }
            }
            mXGridViewUploadAdapter.notifyDataSetChanged();
            updateLayout();
            b = true;
        }
        return b;
    }

    /**
     *
     * @param location 移除指定位置文件
     */
    public void delUri(int location) {
        // Only an index equal to size is skipped; other invalid indexes throw from
        // LinkedList.remove, and the add tile is not restored here.
        if (location != _map.size()) {
            _map.remove(location);
            mXGridViewUploadAdapter.notifyDataSetChanged();
            updateLayout();
        }
    }

    /**
     * 更新视图
     */
    public void updateLayout() {
        // Height is whole rows times the first child's height: 7 tiles over 5 columns give 7/5+1 =
        // 2 rows, and 10 tiles give exactly 2. At least one laid-out child is needed.
        ViewGroup.LayoutParams lp = getLayoutParams();
        if (_map.size() % getNumColumns() == 0) {
            lp.height = (_map.size() / getNumColumns() * getChildAt(0).getHeight());
        } else {
            lp.height = ((_map.size() / getNumColumns() + 1) * getChildAt(0).getHeight());
        }
        setLayoutParams(lp);
    }

    @Override
    public void onGlobalLayout() {
        AbsListView.LayoutParams lp = new AbsListView.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        setLayoutParams(lp);
    }

    @Override
    public boolean evFileUplaodSyncStart(long id, String path, String source, String thumb, int defaultResId) {
        boolean b = false;
        if (source == null) {
            b = false;
        } else {
            // _map is the lock shared with evFileUplaodData.
            synchronized (_map) {
                FileDataInfo fdi = new FileDataInfo(id, source, thumb, defaultResId);
                _map.push(fdi);
                if (_map.size() > max_count || !enableAdd) {
                    _map.removeLast();
                }
            }
            mXGridViewUploadAdapter.notifyDataSetChanged();
            updateLayout();
            b = true;
        }
        return b;
    }

    @Override
    public void evFileUplaodStart(long id) {

    }

    @Override
    public void evFileUplaodProgress(long id, int cp, int total) {

    }

    @Override
    public void evFileUplaodData(long id, File file, Object obj, String[] data) {
        // On success, the first tile with a source and a matching code gets the url and id parsed
        // with the DataTables.IResouse columns; an empty parse leaves the tile unchanged. On
        // failure the same tile gets error 1. Neither branch refreshes the adapter.
        if (JSONAnalyser.result(data)) {
            synchronized (_map) {
                for (FileDataInfo v : _map) {
                    if (v.source != null && v.code == id) {
                        HashMap<String, Object> map = JSONAnalyser.parse(DataTables.IResouse.getIndexColumns(), data[0]);
                        if (!map.isEmpty()) {
                            v.setData((String) map.get("url"), (Long) map.get("id"));
                        }
                        break;
                    }
                }
            }
        } else {
            synchronized (_map) {
                for (FileDataInfo v : _map) {
                    if (v.source != null && v.code == id) {
                        v.error = 1;
                        break;
                    }
                }
            }
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Position and id are not forwarded; the callback gets the code, this grid and the clicked
        // view.
        mEventXGridViewUploadPlus.evItemClick(iplusCode, this, view);
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        return mEventXGridViewUploadPlus.evItemLongClick(iplusCode, this, view);
    }

    /**
     * 图片文件信息
     */
    public class FileDataInfo {
        public long code = 0;
        public int substitute = 0;
        public String thumb = null;
        public String source = null;
        public int error = 0;
        public String out_url = null;
        public long out_id = 0;

        public FileDataInfo(long code, String source, String thumb, int substitute) {
            this.code = code;
            this.source = source;
            this.thumb = thumb;
            this.substitute = substitute;
        }

        public void setData(String url, long id) {
            out_url = url;
            out_id = id;
        }
    }

    /**
     * The long-click return value is handed back as onItemLongClick's consumed flag.
     */
    public interface EventXGridViewUploadPlus {

        void evItemClick(int code, GridViewUploadPlus gvuplus, View v);

        boolean evItemLongClick(int code, GridViewUploadPlus gvuplus, View v);
    }
}
