package com.torvibex.healthymall.entity;

/**
 * A banner picture: adv_pic is the image address, adv_pic_url the page it links to (may be empty).
 */
public class PicturePath {

	private String adv_pic;
	private String adv_pic_url;

	public String getAdv_pic() {
		return adv_pic;
	}

	public void setAdv_pic(String adv_pic) {
		this.adv_pic = adv_pic;
	}

	public String getAdv_pic_url() {
		return adv_pic_url;
	}

	public void setAdv_pic_url(String adv_pic_url) {
		this.adv_pic_url = adv_pic_url;
	}

}
