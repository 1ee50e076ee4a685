package com.torvibex.healthymall.entity;

/**
 * A followed family member: name, health-service sid and user id.
 */
public class MyAttentionPeople {

	private String name;
	private String sid;
	private String uid;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getSid() {
		return sid;
	}

	public void setSid(String sid) {
		this.sid = sid;
	}

	public String getUid() {
		return uid;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}

}
