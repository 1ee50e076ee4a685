/*
 * A mutable holder for the current measuring user: id, age, height, weight, gender and activity
 * pattern. Every field starts as null or 0 until a setter fills it.
 */
package com.fendarex.healthcare.bean;

/**
 * 当前测量用户（由用户信息填入，供评级、设备和上传使用）
 */
public class User {
	private String sid;
	private int age;
	private int height;
	private int weight;
	private int gender;
	private int pattern;

	/**
	 * Empty constructor; callers fill the user through the setters.
	 */
	public User(){
	}

	public String getSid() {
		return sid;
	}
	public void setSid(String sid) {
		this.sid = sid;
	}
	public int getAge() {
		return age;
	}
	public void setAge(int age) {
		this.age = age;
	}
	public int getHeight() {
		return height;
	}
	public void setHeight(int height) {
		this.height = height;
	}
	public int getWeight() {
		return weight;
	}
	public void setWeight(int weight) {
		this.weight = weight;
	}
	public int getGender() {
		return gender;
	}
	public void setGender(int gender) {
		this.gender = gender;
	}
	/**
	 * 运动量 1轻微 2中等 3大量
	 */
	public int getPattern() {
		return pattern;
	}
	public void setPattern(int pattern) {
		this.pattern = pattern;
	}
}
