package com.torvibex.healthymall.entity;

/**
 * Answer of the mall's act=... calls: code 200 means success, datas holds the list as JSON text.
 */
public class ResultCode {

	private int code;
	private String datas;

	public int getCode() {
		return code;
	}

	public void setCode(int code) {
		this.code = code;
	}

	public String getDatas() {
		return datas;
	}

	public void setDatas(String datas) {
		this.datas = datas;
	}

}
