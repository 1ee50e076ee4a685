/*
 * Lets a user reset a forgotten password by phone. It reuses the registration layout, checks the
 * phone number before asking the server for an SMS verification code, then posts the new password
 * together with that code. Each request goes to an IndependentTask tagged with a task code.
 * MessageTaskChange turns the raw response for that code into a small integer, and
 * MessageTaskPostExecute turns the integers 1 to 4 into on-screen feedback. A Timer counts down
 * once per second from 59 on the send-code label, and the label's Boolean tag blocks further sends
 * until the countdown ends; the click handler, the timer's own tick and onDestroy all share that
 * timer.
 */
package com.selvavia.healthcaremo;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.torvibex.healthymall.R;
import com.rallalor.main.BaseActivity;
import com.rallalor.util.IndependentTask;
import com.rallalor.util.IndependentTaskBuilder;
import com.rallalor.util.IndependentTaskMethodJson;
import com.rallalor.util.JSONAnalyser;
import com.rallalor.util.JSONFill;
import com.rallalor.util.StringUtil;

import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

public class FindPasswordActivity extends BaseActivity implements IndependentTask.EventMessageTask, View.OnClickListener{

	/**
	 * Task codes passed through setCode. Their values 2 and 1 also equal the SMS success and
	 * failure results built in MessageTaskChange, so MessageTaskPostExecute compares results
	 * against these constants.
	 */
	private final int TASK_SEND_SMD = 2;	
	private final int TASK_REST_PASSWD = 1;	
	private EditText etMobile = null;					//用户名
	private EditText etMobileCode = null;				//验证码
	private EditText etPassword = null;					//密码
	private Button moblie = null;
	private TextView tvSendSMSDes = null;
	/**
	 * Colour of the countdown text. onCreate replaces it with the action bar background colour
	 * before any countdown can run.
	 */
	private int textcolor = Color.WHITE;
	private TextView tvErrorShow=null;
	/**
	 * A fresh Timer is made for each code request and set to null when a countdown finishes, so
	 * each use checks for null first.
	 */
	private Timer mTimer = new Timer();
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Shares the registration layout; initializeView hides the registration-only views and
		// relabels the main button.
		setContentView(R.layout.activity_user_register);
		this.textcolor = this.getResources().getColor(R.color.action_bar_bg);
		this.initializeBar();
		this.initializeView();
	}
	
	/**
	 * 初始化标题栏
	 */
	private void initializeBar(){
		this.setActionBar(R.layout.actionbar_back_ok);
		((TextView)findViewById(R.id.ab_title)).setText(getString(R.string.btn_pwd_reset));
		this.findViewById(R.id.ab_left).setOnClickListener(this);
		this.findViewById(R.id.ab_right).setVisibility(View.GONE);
	}

	@Override
	public void onDestroy(){
		super.onDestroy();
		try {
			if(mTimer!=null){
				mTimer.cancel();
			}
		} catch (Exception e) {
		}
	}
	
	/**
	 * 初始化视图
	 */
	private void initializeView(){
		moblie = (Button) this.findViewById(R.id.register_moblie_moblie);
		moblie.setText(getString(R.string.btn_pwd_reset));
		moblie.setOnClickListener(this);
		
		tvErrorShow  = (TextView)this.findViewById(R.id.error_show);
		//发送短信
		View v = this.findViewById(R.id.register_moblie_time_out);
		v.setOnClickListener(this);
		tvSendSMSDes=(TextView)this.findViewById(R.id.register_moblie_time_out_des);
		// A true tag means a code may be requested; onClick sets it to false for the length of the
		// countdown.
		tvSendSMSDes.setTag(true);
		
		etMobile = (EditText) this.findViewById(R.id.register_moblie_user_name);
		etMobileCode = (EditText) this.findViewById(R.id.register_moblie_code);
		etPassword = (EditText) this.findViewById(R.id.register_moblie_pwd);
		
        this.findViewById(R.id.register_moblie_lwo).setVisibility(View.GONE);
        this.findViewById(R.id.register_moblie_agree).setVisibility(View.GONE);
	}

	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.ab_left:
			this.finish();
			break;

		case R.id.register_moblie_time_out:
			// The cast relies on the tag set in initializeView. A tap while the tag is false,
			// during a countdown, does nothing.
			if((Boolean)tvSendSMSDes.getTag()){
				if(!StringUtil.checkMobile(etMobile.getText().toString())){
					Toast.makeText(this, getString(R.string.reg_check_phone), Toast.LENGTH_SHORT).show();
				}else{
					//倒计时结束前不可重复发送
					tvSendSMSDes.setTag(false);
					// A cancelled Timer cannot take new tasks, so any earlier one is cancelled and
					// a new one is created for this countdown.
					if(mTimer!=null){
						mTimer.cancel();
					}
					mTimer = new Timer();
					this.sendSMS_V();
					// The first tick comes after one second and then one every second, with UI
					// changes posted to the main thread. Ticks 1 to 59 show 59秒 down to 1秒. The
					// 60th tick finds iLoop at 0, restores the send label, its style and its tag,
					// clears the message and stops the timer.
					mTimer.schedule(new TimerTask() {
						int iLoop = 59;
						public void run() {
							runOnUiThread(new Runnable() {
								public void run() {
									if(iLoop==0){
										iLoop = 59;//恢复
										tvSendSMSDes.setBackgroundResource(R.drawable.btn_d_selector);
										tvSendSMSDes.setTag(true);
										tvSendSMSDes.setTextColor(Color.WHITE);
										tvSendSMSDes.setText(R.string.reg_sms_send_code);
										tvErrorShow.setText("");
										
										mTimer.cancel();
										mTimer = null;
									}else{
										tvSendSMSDes.setBackgroundResource(R.drawable.item_input_tit_stroke);
										tvSendSMSDes.setTextColor(textcolor);
										tvSendSMSDes.setText(String.valueOf(String.valueOf(iLoop--))+"秒");
									}
								}
							});
						};
					}, 1000, 1000);
				}
			}			
			break;

		case R.id.register_moblie_moblie://修改密码
			//检测
			if(!StringUtil.checkMobile(etMobile.getText().toString())){
				Toast.makeText(this, getString(R.string.reg_check_phone), Toast.LENGTH_SHORT).show();
			}else if(etMobileCode.getText().toString().length()<6){
				Toast.makeText(this, getString(R.string.reg_check_code), Toast.LENGTH_SHORT).show();
			}else if(!StringUtil.checkPassword(etPassword.getText().toString())){
				Toast.makeText(this, getString(R.string.reg_check_password), Toast.LENGTH_SHORT).show();
			}else{
				this.findPassword();
			}
			break;
		}
	}
		
	/**
	 * 请求短信注册码
	 */
	private void sendSMS(){
		IndependentTaskMethodJson data = new IndependentTaskMethodJson(			
				"http://www.vendor-portal.example/mobile/cmedical?a=sendsms"
				, this.getHTTPArg(new String[0])
				, this.getHTTPHeader()
				, new JSONFill().build(
						new String[]{"mobile","type"}
				,new String[]{
						etMobile.getText().toString()
						,"6"}));
		data.setCode(TASK_SEND_SMD);
		new IndependentTask(this, data);
	}
		
	//新的验证码	
	private void sendSMS_V(){
		// Sends the phone number in the query string of a GET with no body; the reply reaches
		// MessageTaskChange under TASK_SEND_SMD.
		IndependentTaskMethodJson data = new IndependentTaskMethodJson(			
				String.format("http://api.health-backend.example:8080/v1/auth/sendcode?phone=%s&type=1&source=sun",etMobile.getText().toString())
				, this.getHTTPArg(new String[0])
				, this.getHTTPHeader()
				, null
				,IndependentTaskBuilder.emMethod.GET);
		data.setCode(TASK_SEND_SMD);
		new IndependentTask(this, data);
	}
	/*
	 * 密码找回
	 */
	private void findPassword(){
		// Posts a JSON body with UserType fixed at 1 plus the new password, code and phone, with
		// no extra HTTP arguments; the reply is handled under TASK_REST_PASSWD.
		IndependentTaskMethodJson data = new IndependentTaskMethodJson(			
				"http://api.health-backend.example:8080/v1/auth/resetpassword"
				, null
				, this.getHTTPHeader()
				, new JSONFill().build(
						new String[]{"UserType","Passwd","AuthCode","Phone"}
				,new Object[]{
						1
						,etPassword.getText().toString()
						,etMobileCode.getText().toString()
						,etMobile.getText().toString()
				})
				, IndependentTaskBuilder.emMethod.POST);
		data.setCode(TASK_REST_PASSWD);
		new IndependentTask(this, data);
	}
	
	/**
	 * 任务结果返回
	 * @Return 是否拦截
	 */
	@Override
	public boolean MessageTaskPostExecute(Object result) {
		// Results 1 and 2 are matched through the task-code constants, and 3 and 4 as literals.
		// Result 0 shows nothing and returns false; result 1 also returns false.
		boolean bResult = false;
		if(result.equals(TASK_REST_PASSWD)){
			//短信发送失败
			this.tvErrorShow.setText(JSONAnalyser.error());
			this.tvErrorShow.setTextColor(Color.RED);
		}else if(result.equals(TASK_SEND_SMD)){
			this.tvErrorShow.setText(getString(R.string.reg_sms_send_ok));
			this.tvErrorShow.setTextColor(Color.GREEN);
			bResult = true;
		}else if(result.equals(3)){
			//密码重置失败
			this.tvErrorShow.setText(JSONAnalyser.error());
			this.tvErrorShow.setTextColor(Color.RED);
			bResult = true;
		}else if(result.equals(4)){
			//密码重置成功
			Toast.makeText(this, "密码重置成功！", Toast.LENGTH_SHORT).show();
			this.finish();
			bResult = true;
		}
		return bResult;
	}

	/**
	 * 任务数据加工
	 */
	@Override
	public Object MessageTaskChange(long code, String result, String session, String error) {
		Object taskResult = 0;
		if(TASK_SEND_SMD == code){			
			// Reads the BaseResponse object. Only a Ret equal to Integer 0 counts as sent; any
			// other Ret has its Err text passed to JSONAnalyser.result before 1 is returned.
			HashMap<String,Object> vague= JSONAnalyser.parseVague(result,"BaseResponse");
			if(vague.containsKey("Ret") && vague.containsKey("Err")){
				if(vague.get("Ret").equals(0)){
					taskResult = 2;//短信发送成功
				}else{
					JSONAnalyser.result(result, (String)vague.get("Err"));
					taskResult = 1;//短信发送失败
				}
			}else{
				taskResult = 1;//短信发送失败
			}
		}else if(TASK_REST_PASSWD==code) {
			taskResult = 0;
			// resultbaserespose judges the body together with the transport error text; true maps
			// to 4 and false to 3.
			if(JSONAnalyser.resultbaserespose(result,error)){
				//重置成功				
				taskResult = 4;
			}else{
				//重置失败
				taskResult = 3;
			}
		}
		// Codes other than the two task codes return 0, which MessageTaskPostExecute ignores.
		return taskResult;
	}
}
