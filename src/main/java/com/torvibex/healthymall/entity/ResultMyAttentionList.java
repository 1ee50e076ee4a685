/*
 * Holds one footprint or favourite place as four plain string fields with getters and setters.
 * Nothing here checks or converts values, so any field stays null until it is set.
 */
package com.torvibex.healthymall.entity;

/**
 * A footprint or favourite place of the user.
 */
public class ResultMyAttentionList {

	private String name;
	private String mobile;
	private String address;
	private String img_url;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getImg_url() {
		return img_url;
	}

	public void setImg_url(String img_url) {
		this.img_url = img_url;
	}

}
