package com.torvibex.healthymall.entity;

/**
 * A phone number of the user's community (property, committee, police, express).
 */
public class CommunityResult {

	private String tel;

	public String getTel() {
		return tel;
	}

	public void setTel(String tel) {
		this.tel = tel;
	}

}
