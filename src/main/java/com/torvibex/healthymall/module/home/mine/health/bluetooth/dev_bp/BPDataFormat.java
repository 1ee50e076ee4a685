/*
 * Turns blood-pressure device beans into display values: fixed Chinese messages for error and
 * status codes, and string maps holding the readings and pressure values.
 */
package com.torvibex.healthymall.module.home.mine.health.bluetooth.dev_bp;

import android.annotation.SuppressLint;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class BPDataFormat {
	public  static  String getError(BPError bean){
		String  error="";
		if (bean.getHead()!=null){
			// Codes 1, 2, 3, 5 and 12 share one measurement-failure text; any other code, or a
			// bean with no head, yields an empty string.
			switch (bean.getError()){
				case 1:
				case 2:
				case 3:
				case 5:
				case 12:
					error="测量错误，请根据说明书，重新带好血压计，重新测量";
					break;
				case 11:
					error="电池电量低，请更换电池";
					break;
				case 14:
					error="血压计异常 ，联系你的经销商";
					break;
			}

		}
  return error;

	}
	public  static  String getMessage(BPMsg bean){
		String  m="";
		// A null head selects the text by message code, with unknown codes giving an empty string;
		// any non-null head gives the start text whatever the code.
		if (bean.getHead()==null){
             switch (bean.getMsg_code()){
				 case 1:
					 m="正在配对 ，请稍等......";
					 break;

				 case 2:
					 m="点击测量";
					 break;

			 }
		}else {
     				m="测量开始!";

		}

       return m;
	}
	@SuppressLint("SimpleDateFormat")
	public  static Map<String, String> getData(BPData bean){
		Map<String, String> m =new HashMap <>();
		SimpleDateFormat formatter = new SimpleDateFormat ("yyyy-MM-dd HH:mm:ss");
		// The DATE value is the phone's clock when this runs, not a time read from the bean.
		Date curDate =  new Date(System.currentTimeMillis());//获取当前时间
		String str = formatter.format(curDate);
		m.put("DATE", str );
		m.put("高压", bean.getSys() + "");
		m.put("低压", bean.getDia() + ""+"");
		m.put("心跳", bean.getPul() + "");
       return m;
	}

	public  static Map<String, String> getPressure(BPPressure bean){
		Map<String, String> m =new HashMap <>();
		m.put("Pressure", bean.getPressure()+"");
		m.put("PressureHL", bean.getPressureHL()+"");
		m.put("PressureH", bean.getPressureH() +"");
		m.put("PressureL",bean.getPressureL()+"");
		return m;
	}



}
