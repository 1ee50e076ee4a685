package com.torvibex.healthymall.entity;

/**
 * A nearby place of the map service: name, phone, address and picture.
 */
public class ResultCommonList {

	private String name;
	private String tel;
	private String addr;
	private String src;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getTel() {
		return tel;
	}

	public void setTel(String tel) {
		this.tel = tel;
	}

	public String getAddr() {
		return addr;
	}

	public void setAddr(String addr) {
		this.addr = addr;
	}

	public String getSrc() {
		return src;
	}

	public void setSrc(String src) {
		this.src = src;
	}

}
