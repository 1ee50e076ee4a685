/*
 * Shows and edits the user's profile on one screen, in one of two modes chosen by the
 * "activitytype" intent extra. In "register" mode it prefills fields from the phone extra and
 * submits a signup request. In "set" mode it loads the stored profile read-only until the
 * action-bar button turns on edit mode. Clicks on the sex, birthday and exercise rows open one
 * inline picker at a time, tracked by changetype. register() checks the fields and starts an
 * IndependentTask; MessageTaskChange turns the reply into a code that MessageTaskPostExecute acts
 * on. A new avatar comes from SelectDlg, the camera or the gallery, then needs an upload token
 * before UploadFile sends the file on a background thread and reports progress through handler.
 */
package com.selvavia.healthcaremo;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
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
import com.rallalor.ext.util.UserLogin;
import com.rallalor.main.BaseActivity;
import com.rallalor.ui.ImageViewPlus;
import com.rallalor.ui.WidgetDialog;
import com.rallalor.util.IndependentTask;
import com.rallalor.util.IndependentTaskBuilder;
import com.rallalor.util.IndependentTaskMethodJson;
import com.rallalor.util.JSONAnalyser;
import com.rallalor.util.JSONFill;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Receives its own click events, the results of the signup and profile-update tasks, and the login
 * result started after a successful signup.
 */
public class Myinfo extends BaseActivity implements View.OnClickListener,
		IndependentTask.EventMessageTask,UserLogin.EventUserLogin{
	/**
	 * Formatter used when the birthday picker is confirmed; it turns the picker's unpadded date
	 * into zero-padded yyyy-MM-dd text.
	 */
	private SimpleDateFormat sdf ;
	/**
	 * Which inline picker is open: 0 none, 1 birthday, 2 sex, 3 exercise. Clicking the same row
	 * again sets it back to 0 and hides that panel.
	 */
	private int changetype=0;																								//存储当前所编辑信息的类型
	private final int TASK_REGISTER = 1;																							//注册
	private UserLogin mUserLogin=null;

	/**
	 * Tags the signup request; MessageTaskChange maps its reply to 1 for success or 2 for an
	 * error.
	 */
	private final int TASK_CODE_GET = 1;																							//注册
	/**
	 * Tags the profile update request; MessageTaskChange maps its reply to 3 for success or 4 for
	 * an error.
	 */
	private final int TASK_CODE_SEND = 2;																							//修改个人信息
	/**
	 * Request code for SelectDlg; the button picked there decides whether the camera or the
	 * gallery is launched next.
	 */
	private final int REQUEST_PHOTO_CODE = 8;																	            //头像改变弹出对话框的ID
	private final int REQUEST_SELECT_IMAGE = 200;
	private final int REQUEST_CAPTURE_CAMERA = 205;

	private ImageViewPlus menu_face=null;
	private TextView info_account_t=null;
	private EditText info_number_t=null;
	private EditText info_name_t=null;
	private EditText info_weight_t=null;
	private EditText info_height_t=null;
	private TextView info_birthday_t=null;
	private TextView info_sex_t=null;
	private TextView info_sport_t=null;
	private LinearLayout info_birthday_c=null;
	private LinearLayout info_sex_c=null;
	private LinearLayout info_sport_c=null;
	private TextView info_birthday_d=null;
	private TextView info_sex_d=null;
	private TextView info_sport_d=null;
	private DatePicker mDatePicker;						//时间选择控件
	/**
	 * Sex code sent to the server: 1 or 2 after a label is matched, 0 while nothing is chosen,
	 * which makes register() stop.
	 */
	private int sexid=0;
	/**
	 * Exercise level 1 to 3 matched from the label text; 0 means none chosen.
	 */
	private int sportid=0;
	/**
	 * Weight and height are parsed as doubles and sent as doubles, but setinfo stores them
	 * truncated to int.
	 */
	private double weight=0;
	private double height=0;
	/**
	 * Avatar URL sent with the profile update; it is loaded from the stored profile and replaced
	 * by UploadFile's output URL on save.
	 */
	private String avtar="";
	private String number="";
	private String name="";
	private String birthday="";
	/**
	 * Path the camera is told to write to; it is set before the camera starts and cleared once its
	 * result is handled.
	 */
	private String _szPhoto=null;
	private String activitytype;
	/**
	 * Toggled by the right action-bar button; avatar picking works only while it is true, and
	 * turning it off triggers the save.
	 */
	private boolean editMode=false;

	private long mTaskCode=1;

	/**
	 * The most recent avatar upload; a new pick cancels the previous one and replaces it.
	 */
	private UploadFile uploadfile=null;
	private ProgressBar uploadprogress=null;
	private WidgetDialog mWidgetDialog=null;

	@SuppressLint("HandlerLeak")
	private Handler handler =new Handler(){
		@Override
		public void handleMessage(Message msg) {
			switch(msg.what){
				//上传开始
				case 0:
					if(uploadprogress!=null)
						uploadprogress.setVisibility(View.VISIBLE);
					break;
				case 1:
					if(uploadprogress!=null)
						uploadprogress.setProgress((Integer)msg.obj);
					break;
				case 2:
					if(uploadprogress!=null){
						uploadprogress.setVisibility(View.GONE);
						String strurl=(String)msg.obj;
						menu_face.setImageSource(strurl,R.drawable.ic_face);
					}
			}
			super.handleMessage(msg);
		}
	};

	/**
	 * The layout must be set before initializeBar and initViews look up views, and activitytype
	 * must be read before initViews, which branches on it.
	 */
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.myinfo);
		this.setActionBar(R.layout.actionbar_back_ok);
		this.initializeBar();

		//获取传入参数
		Intent mIntent =this.getIntent();
		activitytype= mIntent.getStringExtra("activitytype");

		this.mUserLogin=new UserLogin(this,this);
		this.mWidgetDialog = new WidgetDialog(this);

		//控件初始化
		this.initViews();

		//控件事件初始化
		initEvents();

	}

	@SuppressWarnings("static-access")
	public void initViews() {
		//进度条
		this.uploadprogress=(ProgressBar)this.findViewById(R.id.my_upload_progress);
		this.uploadprogress.setVisibility(View.GONE);

		//各个按钮
		this.menu_face=(ImageViewPlus)this.findViewById(R.id.my_info_avatar_t);
		this.info_account_t=(TextView)this.findViewById(R.id.my_info_account_t);       					//账号
		this.info_number_t=(EditText)this.findViewById(R.id.my_info_number_t);  							//昵称
		this.info_name_t=(EditText)this.findViewById(R.id.my_info_name_t);  											//用户名
		this.info_weight_t=(EditText)this.findViewById(R.id.my_info_weight_t);  								//体重
		this.info_height_t=(EditText)this.findViewById(R.id.my_info_height_t);  								//身高
		this.info_birthday_t=(TextView)this.findViewById(R.id.my_info_birthday_t);       			//出生年月
		this.info_sex_t=(TextView)this.findViewById(R.id.my_info_sex_t);       										//性别
		this.info_sport_t=(TextView)this.findViewById(R.id.my_info_sport_t);       								//运动强度
		this.info_birthday_c=( LinearLayout)this.findViewById(R.id.my_info_birthday_change);
		this.info_sex_c=( LinearLayout)this.findViewById(R.id.my_info_sex_change);
		this.info_sport_c=( LinearLayout)this.findViewById(R.id.my_info_sport_change);
		this.info_birthday_d=(TextView)this.findViewById(R.id.my_info_birthday_t_down);       //出生年月下箭头按杻
		this.info_sex_d=(TextView)this.findViewById(R.id.my_info_sex_t_down);       					//性别下箭头按杻
		this.info_sport_d=(TextView)this.findViewById(R.id.my_info_sport_t_down);       			//运动强度下箭头按杻

		//时间选择控件
		this.mDatePicker = (DatePicker)this.findViewById(R.id.my_info_date);
		// Register mode hides the right action-bar button, so the my_info button is the only way
		// to submit. Nickname defaults to "vip" plus the phone extra, e.g. "12345" gives
		// "vip12345". The DatePicker month is zero-based, so (1990, 0, 1) is 1 January 1990.
		sdf  = new SimpleDateFormat("yyyy-MM-dd");
		if(activitytype.equals("register")){
			TextView btnright=(TextView)this.findViewById(R.id.ab_right);
			btnright.setVisibility(View.GONE);
			info_account_t.setText(getIntent().getStringExtra("phone"));
			mDatePicker.updateDate(1990, 0, 1);
			info_number_t.setText("vip"+getIntent().getStringExtra("phone"));
			info_name_t.requestFocus();
		}else if(activitytype.equals("set")){
			info_account_t.setEnabled(false);
			info_number_t.setEnabled(false);
			info_name_t.setEnabled(false);  											//用户名
			info_sex_t.setEnabled(false);       										//性别
			info_birthday_t.setEnabled(false);      //出生年月
			info_sport_t.setEnabled(false);       								//运动强度
			info_weight_t.setEnabled(false);  								//体重
			info_height_t.setEnabled(false);  								//身高
			info_birthday_d.setVisibility(View.GONE);
			info_sex_d.setVisibility(View.GONE);
			info_sport_d.setVisibility(View.GONE);
			findViewById(R.id.my_info).setVisibility(View.GONE);
			this.showinfo();
		}
	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	public void onWindowFocusChanged (boolean hasFocus)
	{
		super.onWindowFocusChanged(hasFocus);
	}

	/**
	 * Every view here reports to onClick, which tells them apart by id; the action-bar buttons are
	 * registered separately in initializeBar.
	 */
	public void initEvents() {
		this.menu_face.setOnClickListener(this);
		this.info_birthday_t.setOnClickListener(this);
		this.info_sex_t.setOnClickListener(this);
		this.info_sport_t.setOnClickListener(this);
		this.info_birthday_d.setOnClickListener(this);
		this.info_sex_d.setOnClickListener(this);
		this.info_sport_d.setOnClickListener(this);

		this.findViewById(R.id.my_info_sport_ll).setOnClickListener(this);
		this.findViewById(R.id.my_info_birthday_ll).setOnClickListener(this);
		this.findViewById(R.id.my_info_sex_ll).setOnClickListener(this);

		this.findViewById(R.id.my_info_man).setOnClickListener(this);
		this.findViewById(R.id.my_info_woman).setOnClickListener(this);
		this.findViewById(R.id.my_info_slight).setOnClickListener(this);
		this.findViewById(R.id.my_info_medium).setOnClickListener(this);
		this.findViewById(R.id.my_info_large).setOnClickListener(this);
		this.findViewById(R.id.my_info_date_qx).setOnClickListener(this);
		this.findViewById(R.id.my_info_date_qd).setOnClickListener(this);
		this.findViewById(R.id.my_info).setOnClickListener(this);

	}

	/**
	 * Writes the saved values into the map from getUser_2, but only when that map holds a profile.
	 * Height and weight are cast to int, so 172.6 is stored as 172.
	 */
	public void setinfo(){
		Map<String,Object> peronal = this.getUser_2();
		if(!peronal.isEmpty()){
			peronal.put("Avatar", this.avtar);
			peronal.put("Name", this.name);
			peronal.put("Nickname", this.number);
			peronal.put("Sex", this.sexid);
			peronal.put("Birthday", this.birthday);
			peronal.put("Height", (int) this.height);
			peronal.put("Weight", (int) this.weight);
			peronal.put("Exercise", this.sportid);
		}
	}

	/**
	 * Checks fields in a fixed order; the first failure shows a toast, usually focuses that field,
	 * and returns before any request is built.
	 */
	private void register() {
		//判断用户输入
		if(activitytype.equals("register")){
			this.number=this.info_number_t.getText().toString();
			if(this.number.isEmpty()){
				this.info_number_t.requestFocus();
				this.showToast(getString(R.string.info_mumber_s) + "不能为空");
				return;
			}
			// Nickname rules apply only in register mode. It must not be all digits ("12345"
			// fails, "vip12345" passes) and must not contain a space (char 32).
			if (this.number.matches("[0-9]+")) {
				this.info_number_t.requestFocus();
				this.showToast(getString(R.string.info_mumber_s) + "不能是纯数字");
				return;
			}
			if (this.number.indexOf((char) 32) >= 0) {
				this.info_number_t.requestFocus();
				this.showToast(getString(R.string.info_mumber_s) + "不能出现空格");
				return;
			}
		}

		this.name=this.info_name_t.getText().toString();
		if(this.name.isEmpty()){
			this.info_name_t.requestFocus();
			this.showToast(getString(R.string.info_name_s) + "不能为空");
			return;
		}
		// The empty check above comes first, so charAt(0) and the last index are valid here. Inner
		// spaces are allowed; only a leading or trailing space is refused.
		if (this.name.charAt(0) == (char) 32 || this.name.charAt(this.name.length() - 1) == (char) 32) {
			this.info_name_t.requestFocus();
			this.showToast(getString(R.string.info_name_s) + "用户名首尾不能有空格");
			return;
		}

		// The sex label is turned back into a code by matching its text. A label that matches
		// neither value leaves sexid at its previous value.
		String info_sex_string = this.info_sex_t.getText().toString().trim();
		if (!info_sex_string.isEmpty()) {
			if (info_sex_string.equals("男")) {
				this.sexid = 1;
			} else if (info_sex_string.equals("女")) {
				this.sexid = 2;
			}
		}

		if (this.sexid == 0 || info_sex_string.isEmpty()) {
			this.showToast(getString(R.string.info_sex_s) + "不能为空");
			return;
		}

		// The birthday is sent exactly as the label shows it, which the picker confirm step and
		// showinfo write as yyyy-MM-dd.
		this.birthday=this.info_birthday_t.getText().toString().trim();
		if(this.birthday.isEmpty()){
			this.showToast(getString(R.string.info_birthday_s) + "不能为空");
			return;
		}

		String info_height_String = this.info_height_t.getText().toString().trim();
		if (info_height_String.isEmpty()) {
			this.info_height_t.requestFocus();
			this.showToast(getString(R.string.info_height_s) + "不能为空");
			return;
		}
		// Any parse failure, e.g. "abc" or "1,70", shows an input-error toast and stops.
		try {
			this.height = Double.parseDouble(info_height_String);
		} catch (Exception e) {
			e.printStackTrace();
			this.showToast(getString(R.string.info_height_s) + "输入有误");
			return;
		}

		String info_weight_String = this.info_weight_t.getText().toString().trim();
		if (info_weight_String.isEmpty()) {
			this.info_weight_t.requestFocus();
			this.showToast(getString(R.string.info_weight_s) + "不能为空");
			return;
		}
		try {
			this.weight = Double.parseDouble(info_weight_String);
		} catch (Exception e) {
			e.printStackTrace();
			this.showToast(getString(R.string.info_weight_s) + "输入有误");
			return;
		}


		// Exercise labels map to 1, 2 and 3 in the same way as sex; an unmatched label leaves
		// sportid as it was.
		String info_sport_string = info_sport_t.getText().toString().trim();
		if (!info_sport_string.isEmpty()) {
			if (info_sport_string.equals("轻微")) {
				this.sportid = 1;
			} else if (info_sport_string.equals("中等")) {
				this.sportid = 2;
			} else if (info_sport_string.equals("大量")) {
				this.sportid = 3;
			}
		}
		if (this.sportid == 0 || info_sport_string.isEmpty()) {
			this.showToast(getString(R.string.info_sport_s) + "不能为空");
			return;
		}

		IndependentTaskMethodJson data=null;

		// The signup body takes the phone, code and password from the intent extras and the other
		// values from the form. TASK_CODE_GET routes the reply to the signup branch of
		// MessageTaskChange.
		if(activitytype.equals("register")){
			data=new IndependentTaskMethodJson(
					String.format("http://api.healthcare.example:8080/v1/auth/signup?source=sun",this.getPackageName()),
					this.getHTTPArg(new String[0]),
					this.getHTTPHeader(),
					new JSONFill().build(new String[]{"UserType","Phone","Nickname","Name","AuthCode","Passwd",
							"Birthday","Sex","Height","Weight","Exercise","DeviceID"},
							new Object[]{1,getIntent().getStringExtra("phone"),this.number,this.name,getIntent().getStringExtra("phoneCode"),getIntent().getStringExtra("Password"),this.birthday,this.sexid,this.height,this.weight,this.sportid,"000000"}));
			data.setCode(TASK_CODE_GET);
			new IndependentTask(this, data);
		}else if(activitytype.equals("set")){
			Map<String,Object> peronal = this.getUser_2();
			String url =String.format("http://api.healthcare.example:8080/v1/user/info?sid=%s",peronal.get("Sid"));
			data=new IndependentTaskMethodJson(
					url,
					null,
					this.getHTTPHeader(),
					new JSONFill().build(new String[]{"Avatar","Sex","Birthday","Height","Weight","Exercise",
							"Cellphone","Password","Email","Background","Pathography",
							"BloodType","AllergicHistory"},
							new Object[]{this.avtar,this.sexid,this.birthday,this.height,this.weight,this.sportid,
									"","","","","","",""}), IndependentTaskBuilder.emMethod.POST);
			data.setCode(TASK_CODE_SEND);
			new IndependentTask(this, data);
		}

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()){
			case R.id.ab_left:
				this.onBackPressed();
				break;
			case R.id.ab_right:
				//编辑
				if(this.editMode){
					if(this.uploadfile != null && !this.uploadfile.bfailed){
						if(this.uploadfile.isuploadok() == false){
							Toast.makeText(this,"头像正在上传中，请稍后保存",Toast.LENGTH_LONG).show();
							break;
						}
						this.avtar=this.uploadfile.getouturl();
					}
					//设置编辑标志
					this.editMode = false;
					TextView btnright=(TextView)this.findViewById(R.id.ab_right);
					btnright.setText(R.string.btnedit);

					this.register();

				}else{
					//设置编辑标志
					this.editMode = true;
					TextView btnright=(TextView)this.findViewById(R.id.ab_right);
					btnright.setText(R.string.btnsave);
					info_sex_t.setEnabled(true);
					info_birthday_t.setEnabled(true);
					info_sport_t.setEnabled(true);
					info_weight_t.setEnabled(true);
					info_height_t.setEnabled(true);
				}
				break;
			case R.id.my_info_avatar_t:
				// SelectDlg receives the string ids of its options; its choice comes back to
				// onActivityResult under REQUEST_PHOTO_CODE.
				if(this.editMode){
					Intent intent = new Intent(this, SelectDlg.class);
					Intent mIntent = intent.putExtra("request", new int[] { R.string.mask_null, R.string.btn_camera_s, R.string.btn_select_photo_s, 0 });
					this.startActivityForResult(mIntent, REQUEST_PHOTO_CODE);
				}
				break;
			case R.id.my_info_sex_ll:
			case R.id.my_info_sex_t:
			case R.id.my_info_sex_t_down:
				// Opening the sex panel closes the other two and moves focus to an option in it; a
				// second click on the row closes it again.
				if(this.changetype != 2){
					this.changetype = 2;
					info_birthday_c.setVisibility(View.GONE);
					info_sex_c.setVisibility(View.VISIBLE);
					info_sport_c.setVisibility(View.GONE);
					this.findViewById(R.id.my_info_woman).setFocusable(true);
					this.findViewById(R.id.my_info_woman).setFocusableInTouchMode(true);
					this.findViewById(R.id.my_info_woman).requestFocus();
				}else{
					this.changetype = 0;
					info_sex_c.setVisibility(View.GONE);
				}
				break;
			case R.id.my_info_man:
				info_sex_t.setText(this.getString(R.string.man));
				this.changetype = 0;
				info_sex_c.setVisibility(View.GONE);
				break;
			case R.id.my_info_woman:
				info_sex_t.setText(this.getString(R.string.woman));
				this.changetype = 0;
				info_sex_c.setVisibility(View.GONE);
				break;
			case R.id.my_info_birthday_ll:
			case R.id.my_info_birthday_t_down:
			case R.id.my_info_birthday_t:
				if(this.changetype != 1){
					this.changetype = 1;
					info_birthday_c.setVisibility(View.VISIBLE);
					info_sex_c.setVisibility(View.GONE);
					info_sport_c.setVisibility(View.GONE);
					mDatePicker.setFocusable(true);
					mDatePicker.setFocusableInTouchMode(true);
					mDatePicker.requestFocus();
				}else{
					this.changetype = 0;
					info_birthday_c.setVisibility(View.GONE);
				}
				break;
			case R.id.my_info_date_qx:
				this.changetype = 0;
				info_birthday_c.setVisibility(View.GONE);
				break;
			case R.id.my_info_date_qd:
				String timedate = null;
				try {
					// Builds an unpadded date from the picker, adding 1 to the zero-based month,
					// then parses and formats it to pad it. For example, 1990, 0, 5 becomes
					// "1990-1-5", then "1990-01-05".
					Date date = sdf.parse(mDatePicker.getYear()+"-"+(mDatePicker.getMonth()+1)+"-"+mDatePicker.getDayOfMonth());
					timedate = sdf.format(date);
				} catch (ParseException e) {
					e.printStackTrace();
				}
				info_birthday_t.setText(timedate);
				this.changetype = 0;
				info_birthday_c.setVisibility(View.GONE);
				break;
			case R.id.my_info_sport_ll:
			case R.id.my_info_sport_t:
			case R.id.my_info_sport_t_down:
				if(this.changetype != 3){
					this.changetype = 3;
					info_birthday_c.setVisibility(View.GONE);
					info_sex_c.setVisibility(View.GONE);
					info_sport_c.setVisibility(View.VISIBLE);
					this.findViewById(R.id.my_info_large).setFocusable(true);
					this.findViewById(R.id.my_info_large).setFocusableInTouchMode(true);
					this.findViewById(R.id.my_info_large).requestFocus();
				}else{
					this.changetype = 0;
					info_sport_c.setVisibility(View.GONE);
				}
				break;
			case R.id.my_info_slight:
				info_sport_t.setText(this.getString(R.string.slight));
				this.changetype = 0;
				info_sport_c.setVisibility(View.GONE);
				break;
			case R.id.my_info_medium:
				info_sport_t.setText(this.getString(R.string.medium));
				this.changetype = 0;
				info_sport_c.setVisibility(View.GONE);
				break;
			case R.id.my_info_large:
				info_sport_t.setText(this.getString(R.string.large));
				this.changetype = 0;
				info_sport_c.setVisibility(View.GONE);
				break;
			// Submit button used in register mode, where the right action-bar button is hidden.
			case R.id.my_info:
				register();
				break;
			default:
				break;

		}
	}

	/**
	 * Needs a stored profile for its Sid. It cancels any running upload, creates a new UploadFile
	 * and asks the server for an upload token for this path; the upload thread starts only once
	 * the token arrives.
	 */
	private void updataavtar(final String avtarpath){
		Map<String,Object> peronal = this.getUser_2();
		if(!peronal.isEmpty()){
			if(this.uploadfile != null){
					this.uploadfile.setcancelupload(true);
			}

			this.uploadfile = new UploadFile(avtarpath);
			//获取token
			String url =String.format("http://api.healthcare.example:8080/v1/file/uptoken?sid=%s&files=%s",peronal.get("Sid"),Uri.encode(avtarpath));
			IndependentTaskMethodJson data=new IndependentTaskMethodJson(
					url,
					null,
					this.getHTTPHeader(),
					null, IndependentTaskBuilder.emMethod.GET);
			new IndependentTask(new IndependentTask.EventMessageTask() {
				@Override
				public boolean MessageTaskPostExecute(Object result) {
					// The Tokens field is itself a JSON array and only its first token is used.
					// DownloadURL becomes the prefix of the final avatar URL.
					if (result != null) {
						HashMap<String, Object> map = JSONAnalyser.parseJSONObject(DataTables.IToken.getIndexColumns(), (String) result);
						String tokenList = (String) map.get("Tokens");
						ArrayList<String> lst = JSONAnalyser.parse2array(tokenList);
						String token = lst.get(0);
						uploadfile.settoken(token);
						uploadfile.setdownloadurl((String)map.get("DownloadURL"));
						new Thread(uploadfile).start();
					}else{
						// Marking the upload as failed lets the save path go on with the old
						// avatar instead of waiting for it.
						uploadfile.bfailed = true;
					}
					return false;
				}

				@Override
				public Object MessageTaskChange(long code, String result, String session, String error) {
					// Runs before MessageTaskPostExecute; returning null for a failed reply makes
					// the callback above take its failure branch.
					if (!JSONAnalyser.resultbaserespose(result, error)) {
						return null;
					}
					return result;
				}
			},data);
			new Thread(new Runnable() {
				@Override
				public void run() {
				}
			}).start();
		}
	}

	/**
	 * Copies the stored profile into the fields and into the state register() sends. The birthday
	 * is reformatted to yyyy-MM-dd so the fixed substrings give year, month and day. For example,
	 * "1990-01-05" gives 1990, 1 - 1 = 0, and 5 for the picker.
	 */
	private void showinfo() {
		Map<String,Object> peronal = this.getUser_2();
		if(!peronal.isEmpty()) {
			//下载头像
			this.menu_face.enableDownload(this.getHTTPHeader());
			this.avtar = (String) peronal.get("Avatar");
			this.menu_face.setImageSource((String) peronal.get("Avatar"),R.drawable.ic_face);
			String straccount=(String)peronal.get("Cellphone");
			this.info_account_t.setText(straccount);
			this.number = (String) peronal.get("Nickname");
			this.info_number_t.setText((String) peronal.get("Nickname"));
			this.name = (String) peronal.get("Name");
			this.info_name_t.setText((String) peronal.get("Name"));
			this.info_birthday_t.setText((String) peronal.get("Birthday"));
			String ibt = (String) peronal.get("Birthday");
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
			try {
				Date dtime = sdf.parse(ibt);
				this.birthday = sdf.format(dtime);
			} catch (ParseException e) {
				e.printStackTrace();
			}
			this.mDatePicker.updateDate(Integer.parseInt(this.birthday.substring(0, 4)),
					Integer.parseInt(this.birthday.substring(5, 7)) - 1,
					Integer.parseInt(this.birthday.substring(8, 10)));
			// String.valueOf shows whatever type the map holds, e.g. an Integer 60 as "60".
			this.info_weight_t.setText(String.valueOf(peronal.get("Weight")));
			this.info_height_t.setText(String.valueOf(peronal.get("Height")));
			// The label set here is matched back to a code by its text in register().
			String strsex = CommonData.getsex((Integer) peronal.get("Sex"));
			this.sexid = (Integer) peronal.get("Sex");
			this.info_sex_t.setText(strsex);
			String strsport = CommonData.gettemplate(((Integer) peronal.get("Exercise")).intValue());
			this.sportid = (Integer) peronal.get("Exercise");
			this.info_sport_t.setText(strsport);
		}

	}

	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		String res = null;
		// Stops when the result is not OK. The camera case does not depend on data, since the
		// photo is written to _szPhoto through EXTRA_OUTPUT. The toast appears only for camera and
		// gallery results.
		if (resultCode != RESULT_OK || ((data == null && requestCode != REQUEST_CAPTURE_CAMERA) && this._szPhoto != null)) {
			if (requestCode == REQUEST_CAPTURE_CAMERA || requestCode == REQUEST_SELECT_IMAGE)
				Toast.makeText(this.getApplicationContext(), "没有选择附件", Toast.LENGTH_LONG).show();
			return;
		}
		switch (requestCode) {
		// SelectDlg returns the pressed button in its "request" extra: BOTTON_1 starts the camera
		// and BOTTON_2 opens the gallery.
		case REQUEST_PHOTO_CODE:
			Bundle bundle = data.getExtras();
			int index = bundle.getInt("request");
			switch (index) {
			case SelectDlg.BOTTON_1:
				this.captureCamera();
				break;
			case SelectDlg.BOTTON_2:
				this.selImages();
				break;
			}
			break;
		// The camera has written to _szPhoto; that file is uploaded and the path is cleared for
		// the next capture.
		case REQUEST_CAPTURE_CAMERA:
			if (_szPhoto != null) {
				updataavtar(this._szPhoto);
			}
			_szPhoto = null;
			break;
		// Gallery results give a content URI; its MediaStore DATA column supplies the file path
		// that UploadFile opens.
		case REQUEST_SELECT_IMAGE:
			String column[] = { MediaStore.Images.Media.DATA };
			res = getFileColumn(column, data);
			if (res != null && res.length() > 0) {
				updataavtar(res);
			}
			break;
		}

	}

	private void selImages() {
		try {
			Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
			this.startActivityForResult(intent, REQUEST_SELECT_IMAGE);
		} catch (Exception e) {
			e.printStackTrace();
			Toast.makeText(getApplicationContext(), "图片库加载失败", Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * The output path is built from Store's cache directory plus a resource file name and kept in
	 * _szPhoto, because the camera result is handled by that path.
	 */
	private void captureCamera() {
		try {
			Intent intent = new Intent(android.provider.MediaStore.ACTION_IMAGE_CAPTURE);
			this._szPhoto = Store.getCacheDirectory() + Store.getResourceFile(1);
			intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(this._szPhoto)));
			intent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 0);
			this.startActivityForResult(intent, REQUEST_CAPTURE_CAMERA);
		} catch (Exception e) {
			e.printStackTrace();
			Toast.makeText(getApplicationContext(), "拍照设备加载失败", Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * Returns "" when the intent has no URI; otherwise it reads column v[0] from the first row of
	 * the query.
	 */
	private String getFileColumn(String[] v, Intent data) {
		String lrt = "";
		Uri selected = data.getData();
		if (selected != null) {
			Cursor cursor = this.getContentResolver().query(selected, v, null, null, null);
			cursor.moveToFirst();
			int columnIndex = cursor.getColumnIndex(v[0]);
			lrt = cursor.getString(columnIndex);
			cursor.close();
		}
		return lrt;
	}


	/**
	 * 初始化控件
	 */
	private void initializeBar(){
		// The right button starts as "edit", matching editMode being false.
		TextView title=(TextView)this.findViewById(R.id.ab_title);
		title.setText(R.string.barmyinfo);
		//初始化按钮
		TextView btnright=(TextView)this.findViewById(R.id.ab_right);
		btnright.setText(R.string.btnedit);

		//注册监听
		View.OnClickListener listener = this;
		this.findViewById(R.id.ab_left).setOnClickListener(listener);
		this.findViewById(R.id.ab_right).setOnClickListener(listener);
	}

	@Override
	public void overridePendingTransition(int enterAnim, int exitAnim) {
		super.overridePendingTransition(enterAnim, exitAnim);
	}

	/**
	 * After the default back handling it finishes the activity and applies the fade transition.
	 */
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		finish();
		overridePendingTransition(R.anim.sub_fade_in, R.anim.sub_fade_out);
	}

	@SuppressLint("SimpleDateFormat")
	@Override
	public boolean MessageTaskPostExecute(Object result) {
		boolean lRet=false;
		if(result!=null){
			if(result.equals(2)){
				Toast.makeText(this,"错误信息："+JSONAnalyser.error(), Toast.LENGTH_LONG).show();
				lRet=true;
			}else if(result.equals(1)){
				this.showToast("注册成功");
				this.login();
				lRet=true;
			}else if(result.equals(3)){
				this.showToast(getString(R.string.barmyinfo)+"修改成功");
				this.setinfo();
				this.finish();
				lRet=true;
			}else if(result.equals(4)){
				Toast.makeText(this,"修改失败："+JSONAnalyser.error(), Toast.LENGTH_LONG).show();
				lRet=true;
			}
		}
		return lRet;
	}

	/**
	 * Signs in with the phone and password extras used for signup. If the progress dialog is
	 * already showing, no second login is started and true is returned.
	 */
	private boolean login(){
		boolean lRet=false;
		if(this.mWidgetDialog.isShow()==true){
			lRet=true;
		}else{
			this.mWidgetDialog.ProgressDialog(getString(R.string.login_register), getString(R.string.login_load));
			this.mUserLogin.requestLogin(this.getIntent().getStringExtra("phone"), this.getIntent().getStringExtra("Password"));
		}
		return lRet;
	}

	@Override
	public Object MessageTaskChange(long code, String result, String session, String error) {
		Object lRet=null;
		if(this.TASK_CODE_GET==code){
			if(!JSONAnalyser.resultbaserespose(result,error)){
				lRet=2;
			}else{
				lRet=1;
			}
		}else if(this.TASK_CODE_SEND==code){
			if(!JSONAnalyser.resultbaserespose(result,error)){
				lRet=4;
			}else{
				lRet=3;
			}
		}
		return lRet;
	}

	private void showToast(String info){
		Toast.makeText(this,info,Toast.LENGTH_SHORT).show();
	}

	@Override
	public void evUserLoginResult(int code) {
		mWidgetDialog.close();
		if(code == 0){
			setResult(RESULT_OK,new Intent());
			finish();
			UserRegisterActivity.instance.finish();
			UserLoginActivity.instance.finish();
		}else{
			showToast(JSONAnalyser.error());
		}
	}

	/**
	 * Holds one avatar upload's state. The main thread reads buploadok, bfailed and outurl when
	 * saving, while the upload callbacks set them on completion.
	 */
	class UploadFile implements Runnable{
		private String strfile=null;
		private String token=null;
		private String outurl=null;
		private boolean bcancel=false;
		private boolean buploadok=false;
		private boolean bfailed=false;
		private String downloadurl="";
		public UploadFile(String strfile){
			this.strfile=strfile;
			this.bcancel=false;
			this.buploadok=false;
		}

		public void settoken(String token){
			this.token=token;
		}

		public void setdownloadurl(String downloadurl){
			this.downloadurl = downloadurl;
		}

		public boolean isuploadok(){
			return this.buploadok;
		}
		public void setcancelupload(boolean cancel){
			this.bcancel=cancel;
		}

		public String getouturl(){
			return this.outurl;
		}

		@Override
		public void run() {
			// A missing file marks the upload as failed, so saving goes on with the old avatar.
			final File file = new File(this.strfile);
			if(!file.exists()){
				bfailed=true;
				return;
			}

			Message msg = new Message();
			msg.what=0;
			handler.sendMessage(msg);

			UploadManager uploadManager = new UploadManager();
			// No key is passed, so the stored key is read from the response in the completion
			// handler.
			final String key = null;

			uploadManager.put(this.strfile, key, this.token,
					new UpCompletionHandler() {
						@Override
						public void complete(String key, ResponseInfo info, JSONObject response) {
							// On success the URL is the download prefix, a slash, and the returned
							// key, e.g. "base" and "abc" give "base/abc"; buploadok is set before
							// the handler shows the image.
							if(info.isOK()){
								try {
									buploadok = true;
									outurl =downloadurl+"/"+response.getString("key");
									Message msg = new Message();
									msg.what=2;
									msg.obj=outurl;
									handler.sendMessage(msg);
								} catch (JSONException e) {
									e.printStackTrace();
									bfailed = true;
								}
							}else{
								bfailed = true;
							}
					} }, new UploadOptions(null, null, false,
					new UpProgressHandler(){
						// Qiniu reports progress as a fraction; it is sent as a whole percent,
						// e.g. 0.375 becomes 37.
						public void progress(String key, double percent){
							Log.i("qiniu", key + ": " + percent);
							Message msg = new Message();
							msg.what=1;
							msg.obj=(int) (100*percent);
							handler.sendMessage(msg);
						} }, new UpCancellationSignal(){
						// Polled by the upload; it returns true once updataavtar has replaced this
						// upload with a newer one.
						public boolean isCancelled() {
							return bcancel;
						}
					}));
		}

	}

}
