/*
 * Shows the signed-in user's profile from the map returned by getUser_2, lets the user edit it,
 * and posts the edited values back to the server. The right action-bar button toggles editMode. In
 * edit mode, tapping a field launches InputActivity (or SelectDlg for the avatar) for a result,
 * and onActivityResult copies the answer into both the EditText and the matching member field. A
 * new avatar from the camera or gallery goes through updataavtar, which requests an upload token
 * and then runs UploadFile on its own thread, with progress reported to the handler. Saving waits
 * for a pending upload, then sendData validates and POSTs, and on success MessageTaskPostExecute
 * writes the values into the user map and closes the screen.
 */
package com.selvavia.healthcaremo;

import android.annotation.SuppressLint;
import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.InputType;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.torvibex.healthymall.R;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCancellationSignal;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UpProgressHandler;
import com.qiniu.android.storage.UploadManager;
import com.qiniu.android.storage.UploadOptions;
import com.rallalor.ext.data.CommonData;
import com.rallalor.ext.data.DataTables;
import com.rallalor.ext.data.Store;
import com.rallalor.ext.ui.SelectDlg;
import com.rallalor.main.BaseActivity;
import com.rallalor.ui.ImageViewPlus;
import com.rallalor.util.IndependentTask;
import com.rallalor.util.IndependentTaskBuilder;
import com.rallalor.util.IndependentTaskMethodJson;
import com.rallalor.util.JSONAnalyser;
import com.rallalor.util.JSONFill;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The activity itself is the listener only for the save request; the upload-token request in
 * updataavtar uses its own anonymous listener.
 */
public class MyInfoActivity extends BaseActivity implements View.OnClickListener, IndependentTask.EventMessageTask {
    /**
     * TASK_CODE_GET is only mTaskCode's starting value; TASK_CODE_SEND is tagged on the save
     * request in sendData.
     */
    private final int				TASK_CODE_GET									= 1;
    private final int				TASK_CODE_SEND									= 2;

    /**
     * These request codes go to startActivityForResult, and each value selects the case in
     * onActivityResult that reads the reply. They must stay distinct from each other and from 200
     * and 205 below, because all of them share one switch.
     */
    private final int				REQUEST_MUMBER_CODE = 1;
    private final int				REQUEST_NAME_CODE = 2;
    private final int				REQUEST_WEIGHT_CODE = 3;
    private final int				REQUEST_HEIGHT_CODE = 4;
    private final int				REQUEST_BIRTHDAY_CODE = 5;
    private final int				REQUEST_SEX_CODE = 6;
    private final int				REQUEST_SPORT_CODE = 7;
    private final int				REQUEST_PHOTO_CODE = 8;

    /**
     * These are the codes for the system gallery picker and the camera, the two requests
     * onActivityResult treats specially when nothing comes back.
     */
    private final int				REQUEST_SELECT_IMAGE							= 200;
    private final int				REQUEST_CAPTURE_CAMERA							= 205;

    private ImageViewPlus			menu_face										= null;
    private EditText				info_account_t									= null;
    private EditText				info_mumber_t									= null;
    private EditText				info_name_t										= null;
    private EditText				info_weight_t									= null;
    private EditText				info_height_t									= null;
    private EditText				info_birthday_t									= null;
    private EditText				info_sex_t										= null;
    private EditText				info_sport_t									= null;

    /**
     * These hold ids obtained from CommonData, not list positions; sendData treats 0 as "not
     * chosen".
     */
    private int 					sexid											= 0;
    private int 					sportid											= 0;

    /**
     * These are the working copies of the editable values. showinfo fills them from the user map,
     * onActivityResult updates them, sendData sends them and setinfo writes them back. A weight or
     * height of 0 counts as missing.
     */
    private int						weight											= 0;
    private int						height											= 0;
    /**
     * This is the avatar URL sent on save; it is replaced by the uploaded file's URL only when
     * saving after an upload has finished.
     */
    private String 					avtar											= "";
    private String 					mumber											= "";
    private String 					name											= "";
    private String 					birthday										= "";

    /**
     * This is the file path the camera is told to write to. It is set in captureCamera before
     * launch and cleared once the capture result is handled.
     */
    private String					_szPhoto										= null;
    /**
     * While false, taps on the fields and the avatar are ignored; the right bar button switches it
     * on.
     */
    private boolean 				editMode = false;
    /**
     * Records the code of the last request whose response passed the base check in
     * MessageTaskChange.
     */
    private long 					mTaskCode = TASK_CODE_GET;

    /**
     * This is the current or most recent avatar upload. While it exists and has not failed, saving
     * is blocked until it finishes.
     */
    private UploadFile 				uploadfile										= null;
    /**
     * This view stays hidden until the upload thread posts message 0.
     */
    private ProgressBar				uploadprogress									= null;


    //////////////////////////////////////////////////////////////////////
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_myinfo);
        setActionBar(R.layout.actionbar_back_ok);

        initializeBar();

        uploadprogress = (ProgressBar)findViewById(R.id.upload_progress);
        uploadprogress.setVisibility(View.GONE);

        menu_face = (ImageViewPlus)findViewById(R.id.info_avatar_t);
        // The avatar and every editable field route clicks to onClick, which ignores them outside
        // edit mode; the account field gets no listener, so it is never editable here.
        findViewById(R.id.info_avatar_t).setOnClickListener(this);
        info_account_t = (EditText)findViewById(R.id.info_account_t);
        info_mumber_t = (EditText)findViewById(R.id.info_mumber_t);
        info_mumber_t.setOnClickListener(this);
        info_name_t = (EditText)findViewById(R.id.info_name_t);
        info_name_t.setOnClickListener(this);
        info_weight_t = (EditText)findViewById(R.id.info_weight_t);
        info_weight_t.setOnClickListener(this);
        info_birthday_t = (EditText)findViewById(R.id.info_birthday_t);
        info_birthday_t.setOnClickListener(this);
        info_sex_t = (EditText)findViewById(R.id.info_sex_t);
        info_sex_t.setOnClickListener(this);
        info_height_t = (EditText)findViewById(R.id.info_height_t);
        info_height_t.setOnClickListener(this);
        info_sport_t = (EditText)findViewById(R.id.info_sport_t);
        info_sport_t.setOnClickListener(this);

        // showinfo runs last because it writes into the views found above.
        showinfo();
    }

    /////////////////////////////////////////////////////////////////////////
    class UploadFile implements Runnable {
        /**
         * Uploads one local file through the Qiniu UploadManager on whatever thread runs it.
         * settoken and setdownloadurl must be called before run, because put uses the token and
         * the completion callback builds the URL from downloadurl. The activity reads the flags:
         * buploadok turns true after a successful upload, bfailed after any failure, and bcancel
         * is polled by the cancellation signal.
         */
        private String 				strfile									= null;
        private String 				token									= null;
        private String 				outurl									= null;
        private boolean				bcancel									= false;
        private boolean				buploadok								= false;
        private boolean				bfailed									= false;
        private String 				downloadurl								= "";

        public UploadFile(String file) {
            strfile = file;
            bcancel = false;
            buploadok = false;
        }

        public void settoken(String stoken) {
            token = stoken;
        }

        public void setdownloadurl(String url) {
            downloadurl = url;
        }

        public boolean isuploadok() {
            return buploadok;
        }

        public void setcancelupload(boolean bm) {
            bcancel = bm;
        }

        public String getouturl() {
            return outurl;
        }

        @Override
        public void run() {
            // A missing file marks the upload failed without posting any message, so the progress
            // bar never appears and saving is not blocked.
            File file = new File(strfile);
            if (file.exists()) {
                // Message 0 makes the handler show the progress bar before the transfer starts.
                Message msg = new Message();
                msg.what = 0;
                handler.sendMessage(msg);

                UploadManager uploadManager = new UploadManager();
                uploadManager.put(strfile, null, token, new UpCompletionHandler() {
                    @Override
                    public void complete(String key, ResponseInfo info,
                                         JSONObject response) {
                        // On success outurl becomes downloadurl + "/" + the returned key; for
                        // example a base of "base" and a key of "k1" give "base/k1". buploadok is
                        // set before message 2 hides the bar.
                        if (info.isOK()) {
                            try {
                                buploadok = true;
                                outurl = downloadurl + "/" + response.getString("key");
                                Message msg = new Message();
                                msg.what = 2;
                                handler.sendMessage(msg);
                            } catch (JSONException e) {
                                e.printStackTrace();
                                bfailed = true;
                            }
                        } else {
                            // An error response marks the upload failed, and saving then proceeds
                            // with the old avatar.
                            bfailed = true;
                        }
                    }
                }, new UploadOptions(null, null, false, new UpProgressHandler() {
                    // The SDK reports percent as a fraction from 0 to 1; multiplying by 100 and
                    // truncating turns 0.375 into 37, which message 1 applies to the bar.
                    public void progress(String key, double percent) {
                        Log.i("qiniu", key + ": " + percent);
                        Message msg = new Message();
                        msg.what = 1;
                        msg.obj = (int) (percent * 100);
                        handler.sendMessage(msg);
                    }
                }, new UpCancellationSignal() {
                    // The SDK polls this; updataavtar sets bcancel on the previous upload when a
                    // new image is picked.
                    public boolean isCancelled() {
                        return bcancel;
                    }
                }));
            } else {
                bfailed = true;
            }
        }

    }

    ////////////////////////////////////////////////////////////////////
    private void updataavtar(String avtarpath) {
        // 如果头像进度不为空则先结束上传
        Map<String, Object> user = getUser_2();
        // With an empty user map there is no Sid, so nothing is uploaded at all.
        if (!user.isEmpty()) {
            // An earlier upload still running is told to stop through its cancel flag before it is
            // replaced.
            if (uploadfile != null)
                uploadfile.setcancelupload(true);

            // The new upload is created before the token arrives. A save pressed in the meantime
            // therefore sees it as neither finished nor failed, and waits.
            uploadfile = new UploadFile(avtarpath);


            // The token request carries the session id from the user map and the URL-encoded local
            // path.
            String url = String.format("http://health.example:8080/v1/file/uptoken?sid=%s&files=%s", user.get("Sid"), Uri.encode(avtarpath));
            IndependentTaskMethodJson data = new IndependentTaskMethodJson(url, null, getHTTPHeader(), null, IndependentTaskBuilder.emMethod.GET);
            new IndependentTask(new IndependentTask.EventMessageTask() {
                @Override
                public boolean MessageTaskPostExecute(Object result) {
                    // "Tokens" arrives as a JSON array string and only its first entry is used as
                    // the upload token. "DownloadURL" becomes the base of the final link, and the
                    // thread starts only after both are set.
                    if (result != null) {
                        HashMap<String, Object> data = JSONAnalyser.parseJSONObject(DataTables.IToken.getIndexColumns(), (String) result);
                        String tokens = (String)data.get("Tokens");
                        ArrayList<String> lst = JSONAnalyser.parse2array(tokens);
                        String token = lst.get(0);
                        uploadfile.settoken(token);
                        uploadfile.setdownloadurl((String) data.get("DownloadURL"));
                        new Thread(uploadfile).start();
                    } else {
                        // A failed token request marks the upload failed, so the save button does
                        // not wait for an upload that will never start.
                        uploadfile.bfailed = true;
                    }
                    return false;
                }

                @Override
                public Object MessageTaskChange(long code, String result, String sessionid, String errorinfo) {
                    // A response that fails the base check becomes null, which the PostExecute
                    // above treats as failure.
                    if (!JSONAnalyser.resultbaserespose(result, errorinfo))
                        return null;
                    return result;
                }
            }, data);

            new Thread(new Runnable() {
                @Override
                public void run() {
                }
            }).start();
        }
    }

    ////////////////////////////////////////////////////////////////////
    public void setinfo() {
        // Copies the edited working values into the map from getUser_2, using the same keys
        // showinfo reads; "Cellphone" is left untouched. It is called only after a successful
        // save, and does nothing when the map is empty.
        Map<String, Object> user = getUser_2();
        if (!user.isEmpty()) {
            user.put("Avatar", avtar);
            user.put("Name", name);
            user.put("Nickname", mumber);
            user.put("Sex", sexid);
            user.put("Birthday", birthday);
            user.put("Height", height);
            user.put("Weight", weight);
            user.put("Exercise", sportid);
        }
    }

    ////////////////////////////////////////////////////////////////////
    private void showinfo() {
        // Loads the user map into the views and the working fields. Weight, Height, Sex and
        // Exercise must hold Integer values; a missing one throws NullPointerException on
        // unboxing. Sex and Exercise ids are turned into display text through CommonData.
        Map<String, Object> user = getUser_2();
        if (!user.isEmpty()) {
            // The image view gets the same HTTP header as the API calls before its source is set.
            menu_face.enableDownload(getHTTPHeader());
            avtar = (String)user.get("Avatar");
            menu_face.setImageSource((String)user.get("Avatar"), R.drawable.ic_face);

            String straccount = (String)user.get("Cellphone");
            info_account_t.setText(straccount);

            mumber = (String)user.get("Nickname");
            info_mumber_t.setText((String)user.get("Nickname"));

            name = (String)user.get("Name");
            info_name_t.setText((String)user.get("Name"));

            birthday = (String)user.get("Birthday");
            info_birthday_t.setText((String)user.get("Birthday"));

            weight = (Integer)user.get("Weight");
            info_weight_t.setText(String.valueOf(user.get("Weight")));

            height = (Integer)user.get("Height");
            info_height_t.setText(String.valueOf(user.get("Height")));

            String strsex = CommonData.getsex((Integer)user.get("Sex"));
            sexid = (Integer)user.get("Sex");
            info_sex_t.setText(strsex);

            String strsport = CommonData.gettemplate(((Integer) user.get("Exercise")).intValue());
            sportid = (Integer)user.get("Exercise");
            info_sport_t.setText(strsport);
        }
    }

    ////////////////////////////////////////////////////////////////////
    private Handler handler = new Handler() {
        // Message 0 shows the bar, 1 sets it to the integer percent in msg.obj, and 2 hides it;
        // other values are ignored. A Handler built without a Looper binds to the thread that
        // creates the activity, so upload callbacks update views there.
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    if (uploadprogress != null)
                        uploadprogress.setVisibility(View.VISIBLE);
                    break;
                case 1:
                    if (uploadprogress != null)
                        uploadprogress.setProgress((Integer) msg.obj);
                    break;
                case 2:
                    if (uploadprogress != null)
                        uploadprogress.setVisibility(View.GONE);
                    break;
            }
            super.handleMessage(msg);
        }

    };

    ////////////////////////////////////////////////////////////////////
    private void initializeBar() {
        ((TextView) findViewById(R.id.ab_title)).setText(R.string.barmyinfo);
        ((TextView) findViewById(R.id.ab_right)).setText(R.string.btnedit);
        // Both bar buttons go to onClick; the right one's text alternates between edit and save.
        findViewById(R.id.ab_left).setOnClickListener(this);
        findViewById(R.id.ab_right).setOnClickListener(this);
    }

    /////////////////////////////////////////////////////////////////////
    @Override
    public void overridePendingTransition(int enterAnim, int exitAnim) {
        super.overridePendingTransition(enterAnim, exitAnim);
    }

    /**
     * Finishes explicitly, then applies the fade transition; the left bar button reuses this path.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
        overridePendingTransition(R.anim.sub_fade_in, R.anim.sub_fade_out);
    }

    ///////////////////////////////////////////////////////////////////////////////////////
    //
    //  点击事件响应
    //
    //////////////////////////////////////////////////////////////////////////////////////
    @Override
    public void onClick(View v) {
        // The right bar button toggles edit mode; taps on the other views act only while editMode
        // is on.
        switch (v.getId()) {
            case R.id.ab_left:
                onBackPressed();
                break;
            case R.id.ab_right:
                if (editMode) {
                    // If an upload exists, has not failed and is not done, a toast is shown and
                    // break keeps the screen in edit mode so the user can press save again. A
                    // finished upload supplies the new avatar URL, while a failed or absent one
                    // leaves avtar unchanged.
                    if (uploadfile != null && !uploadfile.bfailed) {
                        if (!uploadfile.isuploadok())
                        {
                            Toast.makeText(this, "头像正在上传中，请稍后保存", Toast.LENGTH_LONG).show();
                            break;
                        }
                        avtar = uploadfile.getouturl();
                    }
                    // editMode is cleared and the *_it views are hidden before sendData runs, so a
                    // validation toast from sendData still leaves the screen in view mode.
                    editMode = false;
                    ((TextView) findViewById(R.id.ab_right)).setText(R.string.btnedit);
                    findViewById(R.id.info_mumber_it).setVisibility(View.INVISIBLE);
                    findViewById(R.id.info_name_it).setVisibility(View.INVISIBLE);
                    findViewById(R.id.info_weight_it).setVisibility(View.INVISIBLE);
                    findViewById(R.id.info_birthday_it).setVisibility(View.INVISIBLE);
                    findViewById(R.id.info_sex_it).setVisibility(View.INVISIBLE);
                    findViewById(R.id.info_height_it).setVisibility(View.INVISIBLE);
                    findViewById(R.id.info_sport_it).setVisibility(View.INVISIBLE);

                    sendData(); // 修改立即上传
                } else {
                    // Entering edit mode shows the *_it views and relabels the button as save.
                    editMode = true;
                    ((TextView) findViewById(R.id.ab_right)).setText(R.string.btnsave);
                    findViewById(R.id.info_mumber_it).setVisibility(View.VISIBLE);
                    findViewById(R.id.info_name_it).setVisibility(View.VISIBLE);
                    findViewById(R.id.info_weight_it).setVisibility(View.VISIBLE);
                    findViewById(R.id.info_birthday_it).setVisibility(View.VISIBLE);
                    findViewById(R.id.info_sex_it).setVisibility(View.VISIBLE);
                    findViewById(R.id.info_height_it).setVisibility(View.VISIBLE);
                    findViewById(R.id.info_sport_it).setVisibility(View.VISIBLE);
                }
                break;
            case R.id.info_avatar_t:
                if (editMode)
                {
                    // SelectDlg receives an int array of string resource ids under "request", with
                    // the fourth slot left at 0. Its reply, also under "request", selects camera
                    // or gallery in onActivityResult.
                    Intent intent = new Intent(MyInfoActivity.this, SelectDlg.class);
                    int []data = new int[4];
                    data[0] = R.string.mask_null;
                    data[1] = R.string.btn_camera_s;
                    data[2] = R.string.btn_select_photo_s;
                    startActivityForResult(intent.putExtra("request", data), REQUEST_PHOTO_CODE);
                }
                break;
            case R.id.info_mumber_t:
                if (editMode) {
                    // InputActivity gets the current text, the text mode and an InputType; the
                    // edited value comes back under "return".
                    startActivityForResult(
                            new Intent(MyInfoActivity.this, InputActivity.class)
                                    .putExtra("data", info_mumber_t.getText().toString())
                                    .putExtra("code", InputActivity.REQUEST_TEXT_CODE)
                                    .putExtra("id", InputType.TYPE_CLASS_TEXT),
                            REQUEST_MUMBER_CODE);
                    overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                }
                break;
            case R.id.info_name_t:
                if (editMode) {
                    // This is the same as the nickname request, with the multi-line IME flag added
                    // to the input type.
                    startActivityForResult(
                            new Intent(MyInfoActivity.this, InputActivity.class)
                                    .putExtra("data", info_name_t.getText().toString())
                                    .putExtra("code", InputActivity.REQUEST_TEXT_CODE)
                                    .putExtra("id", InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_IME_MULTI_LINE),
                            REQUEST_NAME_CODE);
                    overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                }
                break;
            case R.id.info_sex_t:
                if (editMode) {
                    // The choices are the "name" entries of the CommonData sex list. The reply
                    // carries the chosen text under "data" and its position under "index".
                    ArrayList<String> lst = CommonData.list2String(CommonData.getsexlst(), "name");
                    startActivityForResult(
                            new Intent(MyInfoActivity.this, InputActivity.class)
                                    .putExtra("data", info_sex_t.getText().toString())
                                    .putStringArrayListExtra("list", lst)
                                    .putExtra("code", InputActivity.REQUEST_SELECT_CODE)
                                    .putExtra("id", 2),
                            REQUEST_SEX_CODE);
                    overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                }
                break;
            case R.id.info_birthday_t:
                if (editMode) {
                    // Date mode; the reply comes back under "return" like the text fields.
                    startActivityForResult(
                            new Intent(MyInfoActivity.this, InputActivity.class)
                                    .putExtra("data", info_birthday_t.getText().toString())
                                    .putExtra("code", InputActivity.REQUEST_DATE_CODE)
                                    .putExtra("id", 2),
                            REQUEST_BIRTHDAY_CODE);
                    overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                }
                break;
            case R.id.info_height_t:
                if (editMode) {
                    // The reply is later parsed with Integer.parseInt in onActivityResult.
                    startActivityForResult(
                            new Intent(MyInfoActivity.this, InputActivity.class)
                                    .putExtra("data", info_height_t.getText().toString())
                                    .putExtra("code", InputActivity.REQUEST_TEXT_CODE)
                                    .putExtra("id", InputType.TYPE_CLASS_NUMBER),
                            REQUEST_HEIGHT_CODE);
                    overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                }
                break;
            case R.id.info_weight_t:
                if (editMode) {
                    startActivityForResult(
                            new Intent(MyInfoActivity.this, InputActivity.class)
                                    .putExtra("data", info_weight_t.getText().toString())
                                    .putExtra("code", InputActivity.REQUEST_TEXT_CODE)
                                    .putExtra("id", InputType.TYPE_CLASS_NUMBER),
                            REQUEST_WEIGHT_CODE);
                    overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                }
                break;
            case R.id.info_sport_t:
                if (editMode) {
                    // This works the same way as the sex picker, but the choices come from
                    // CommonData.gettemplate.
                    ArrayList<String> sportlst = CommonData.list2String(CommonData.gettemplate(), "name");

                    startActivityForResult(
                            new Intent(MyInfoActivity.this, InputActivity.class)
                                    .putExtra("data", info_sport_t.getText().toString())
                                    .putStringArrayListExtra("list", sportlst)
                                    .putExtra("code", InputActivity.REQUEST_SELECT_CODE)
                                    .putExtra("id", 2),
                            REQUEST_SPORT_CODE);
                    overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                }
                break;
            default:
                break;
        }
    }

    @Override
    @SuppressLint("SimpleDateFormat")
    public boolean MessageTaskPostExecute(Object result) {
        // A null result means MessageTaskChange rejected the response: the screen stays open and
        // the user map is not touched. Otherwise the map is updated, the activity finishes and
        // true is returned.
        if (result == null)
            return false;
        setinfo(); // 设置
        finish();
        return true;
    }

    @Override
    public Object MessageTaskChange(long code, String result, String sessionid, String errorinfo) {
        // Passes the raw response through and records its code when the base check passes;
        // otherwise returns null.
        if (JSONAnalyser.resultbaserespose(result, errorinfo)) {
            mTaskCode = code;
        }
        else
            result = null;
        return result;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any non-OK result returns early, with a toast only for gallery or camera requests. A
        // null data Intent with _szPhoto set also returns early, except for the camera code. A
        // camera result with null data therefore still reaches case 205, because the photo was
        // written to _szPhoto.
        if (resultCode != RESULT_OK || (data == null && requestCode != REQUEST_CAPTURE_CAMERA && _szPhoto != null)) {
            if (requestCode == REQUEST_CAPTURE_CAMERA||
                    requestCode==REQUEST_SELECT_IMAGE) {
                Toast.makeText(getApplicationContext(), "没有选择附件", Toast.LENGTH_LONG).show();
            }
            return;
        }

        switch (requestCode) {
            case REQUEST_MUMBER_CODE:
                // Each member is copied back from the EditText so that the field and the value to
                // send always match.
                info_mumber_t.setText(data.getExtras().getString("return"));
                mumber = info_mumber_t.getText().toString();
                break;
            case REQUEST_NAME_CODE:
                info_name_t.setText(data.getExtras().getString("return"));
                name = info_name_t.getText().toString();
                break;
            case REQUEST_HEIGHT_CODE:
                info_height_t.setText(data.getExtras().getString("return"));
                // parseInt throws NumberFormatException on empty or non-digit text.
                height = Integer.parseInt(info_height_t.getText().toString());
                break;
            case REQUEST_WEIGHT_CODE:
                info_weight_t.setText(data.getExtras().getString("return"));
                // This has the same parsing rule as height: the reply must be plain digits.
                weight= Integer.parseInt(info_weight_t.getText().toString());
                break;
            case REQUEST_BIRTHDAY_CODE:
                info_birthday_t.setText(data.getExtras().getString("return"));
                birthday = info_birthday_t.getText().toString();
                break;
            case REQUEST_SEX_CODE: {
                Bundle extras = data.getExtras();
                String strans = extras.getString("data");
                info_sex_t.setText(strans);
                // The list position is mapped to an id through CommonData, so the stored sexid can
                // differ from index.
                int index = extras.getInt("index");
                sexid = CommonData.getsexid(index);
            }
            break;
            case REQUEST_SPORT_CODE:{
                Bundle extras = data.getExtras();
                String strans = extras.getString("data");
                info_sport_t.setText(strans);
                int index = extras.getInt("index");
                // Here too, the position is mapped to an id, using gettemplateid.
                sportid = CommonData.gettemplateid(index);
            }
                break;
            case REQUEST_PHOTO_CODE:
                // BOTTON_1 starts the camera and BOTTON_2 the gallery; any other reply does
                // nothing.
                int req = data.getExtras().getInt("request");
                switch (req) {
                    case SelectDlg.BOTTON_1:
                        captureCamera();
                        break;
                    case SelectDlg.BOTTON_2:
                        selImages();
                        break;
                }
                break;

            case REQUEST_SELECT_IMAGE: {
                // "_data" is the MediaStore column holding the file path; an empty or null path is
                // skipped.
                String[] strKey = {"_data"};
                String path = getFileColumn(strKey, data);
                if (path != null && path.length() > 0)
                    updataavtar(path);
                break;
            }
            case REQUEST_CAPTURE_CAMERA:
                // Clearing the path afterwards keeps a later result from reusing this photo.
                if (_szPhoto!=null)
                    updataavtar(_szPhoto);
                _szPhoto=null;
                break;
        }
    }

    private void selImages() {
        try {
            // This picks from external images; if launching the picker throws, for example when no
            // app handles ACTION_PICK, only a toast is shown.
            Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            startActivityForResult(intent, REQUEST_SELECT_IMAGE);
        } catch (Exception ex) {
            ex.printStackTrace();
            Toast.makeText(getApplicationContext(), "图片库加载失败", Toast.LENGTH_SHORT).show();
        }
    }

    private void captureCamera() {
        try {
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // The path is stored before launch because the camera writes the full image to
            // EXTRA_OUTPUT and may return no data Intent.
            _szPhoto = Store.getCacheDirectory() + Store.getResourceFile(1);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(_szPhoto)));
            intent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 0);
            startActivityForResult(intent, REQUEST_CAPTURE_CAMERA);

        } catch (Exception ex) {
            ex.printStackTrace();
            Toast.makeText(getApplicationContext(), "拍照设备加载失败", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 获取文件
     *
     * @param strKey 关键字
     */
    private String getFileColumn(String[] strKey, Intent data) {
        // Returns "" when the Intent has no URI. Otherwise it returns the first row's value of the
        // column named by strKey[0]; further keys are queried but not read.
        String result = "";
        Uri uri = data.getData();

        if (uri != null) {
            ContentResolver contentResolver = getContentResolver();

            Cursor cursor = contentResolver.query(uri, strKey, null, null, null);
            cursor.moveToFirst();
            int column_index = cursor.getColumnIndex(strKey[0]);
            result = cursor.getString(column_index);
            cursor.close();
        }
        return result;
    }

    /**
     * 提交个人信息
     */
    @SuppressLint("SimpleDateFormat")
    private void sendData() {
        // The checks run in this order and the first failure shows a toast and returns without any
        // request; nickname and avatar are not checked.
        if (name.length() == 0) {
            Toast.makeText(this, "姓名必须填写", Toast.LENGTH_SHORT).show();
            return;
        }

        if (birthday.length() == 0) {
            Toast.makeText(this, "生日必须填写", Toast.LENGTH_SHORT).show();
            return;
        }

        if (weight == 0) {
            Toast.makeText(this, "体重必须填写", Toast.LENGTH_SHORT).show();
            return;
        }

        if (height == 0) {
            Toast.makeText(this, "身高必须填写", Toast.LENGTH_SHORT).show();
            return;
        }

        if (sexid==0) {
            Toast.makeText(this, "性别必须填写", Toast.LENGTH_SHORT).show();
            return;
        }

        if (sportid==0) {
            Toast.makeText(this, "运动量必须填写", Toast.LENGTH_SHORT).show();
            return;
        }

        // There is no empty-map check here; the Sid is read straight from the user map.
        Map<String, Object> user = getUser_2();

        String url = String.format("http://health.example:8080/v1/user/info?sid=%s", user.get("Sid"));
        // JSONFill pairs the two arrays by position, so the order must line up; for example the
        // fourth key "Sex" takes sexid. Fields this screen does not edit are sent as "".
        IndependentTaskMethodJson data = new IndependentTaskMethodJson(url, null, getHTTPHeader(),
                new JSONFill().build(
                        new String[]{
                                "Avatar",
                                "Password",
                                "Email",
                                "Sex",
                                "Background",
                                "Birthday",
                                "BloodType",
                                "AllergicHistory",
                                "Pathography",
                                "Height",
                                "Weight",
                                "Exercise",
                                "Cellphone",
                                "Name",
                                "Nickname",
                        },
                        new Object[]{
                                avtar,
                                "",
                                "",
                                sexid,
                                "",
                                birthday,
                                "",
                                "",
                                "",
                                height,
                                weight,
                                sportid,
                                "",
                                name,
                                mumber,
                        }),
                IndependentTaskBuilder.emMethod.POST);

        // The code lets MessageTaskChange record TASK_CODE_SEND. Because this activity is the
        // listener, its MessageTaskPostExecute runs setinfo and finish on success.
        data.setCode(TASK_CODE_SEND);
        new IndependentTask(this, data);
    }
}
