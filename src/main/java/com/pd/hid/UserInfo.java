/*
 * Holds the profile fields that a callback fills for the user-info reply.
 */
package com.pd.hid;

public class UserInfo {
	public short age = 0;
	public short height = 0;
	public byte gender = 0;
	public byte sport = 1;
	public short pace = 0;
}
