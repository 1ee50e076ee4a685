/*
 * Declares the string keys the program uses to read and write fields of network data messages, the
 * paging parameters, and one extra key of its own, all as public compile-time constants.
 */
package com.rallalor.data;

public class ConfigKey {
	// Net Data Key Config
	public static final String KEY_CMD = "command";
	public static final String KEY_STATUS = "status";
	public static final String KEY_CODE = "code";
	public static final String KEY_ID = "id";
	public static final String KEY_DATA = "data";
	public static final String KEY_INDEX = "index";
	public static final String KEY_MODE = "mode";
	public static final String KEY_CTIME = "ctime";
	public static final String KEY_URI = "uri";
	public static final String KEY_PATH = "path";
	public static final String KEY_TITLE = "title";
	public static final String KEY_FLAG = "flag";
	public static final String KEY_THUMB = "thumb";
	public static final String KEY_TYPE = "type";
	public static final String KEY_ARG0 = "arg0";
	public static final String KEY_SOURCE = "source";
	public static final String KEY_LIST = "list";
	public static final String KEY_RETURN = "return";
	public static final String KEY_BODY = "body";
	public static final String KEY_ERROR = "error";
	public static final String KEY_BUNDLE = "bundle";
	//Page data key
	public static final String PAGE_INDEX = "index";
	/**
	 * The page-size key is sent under the name "number", not "size".
	 */
	public static final String PAGE_SIZE = "number";
	// User defined key
	public static final String EXTRA_TAB = "tab";
}
