/*
 * Keeps static lookup lists of id/name maps for sex and for templates, seeded with fixed entries
 * in the static initializer. Callers resolve a name from an id, an id from a list position, or
 * turn a list into display strings. settemplate swaps the whole template list, and every later
 * template lookup reads the new one.
 */
package com.rallalor.ext.data;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CommonData {
	/**
	 * 性别数据数组
	 */
	private static List<Map<String, Object>> sexdatalist = new ArrayList<Map<String, Object>>();

	/**
	 * 内存缓存一份模板数据供后期调用
	 */
	private static List<Map<String, Object>> templatelist = new ArrayList<Map<String, Object>>();

	static {
		HashMap<String, Object> sexmap1 = new HashMap<String, Object>();
		sexmap1.put("id", 1);
		sexmap1.put("name", "男");
		sexdatalist.add(sexmap1);

		HashMap<String, Object> sexmap2 = new HashMap<String, Object>();
		sexmap2.put("id", 2);
		sexmap2.put("name", "女");
		sexdatalist.add(sexmap2);

		// 初始化模板数据
		HashMap<String, Object> templatemap1 = new HashMap<String, Object>();
		templatemap1.put("id", 1);
		templatemap1.put("name", "轻微");
		templatelist.add(templatemap1);

		HashMap<String, Object> templatemap2 = new HashMap<String, Object>();
		templatemap2.put("id", 2);
		templatemap2.put("name", "中等");
		templatelist.add(templatemap2);

		HashMap<String, Object> templatemap3 = new HashMap<String, Object>();
		templatemap3.put("id", 3);
		templatemap3.put("name", "大量");
		templatelist.add(templatemap3);
	}

	/**
	 * Returns the shared list itself, so a caller that changes it changes what getsex and getsexid
	 * see.
	 */
	public static List<Map<String, Object>> getsexlst() {
		return sexdatalist;
	}
	
	/**
	 * Takes String.valueOf of the value under key in each map. A map without that key therefore
	 * adds the string "null", and null or empty input gives an empty list.
	 */
	public static ArrayList<String> list2String(List<Map<String, Object>> data, String key){
		ArrayList<String> result=new ArrayList<String>();
		if(data!=null&&!data.isEmpty()){
			for (int location = 0; location < data.size(); location++) {
				result.add(String.valueOf(data.get(location).get(key)));
			}
			return result;
		}
		return result;
	}
	
	/**
	 * 根据性别id获取name
	 */
	public static String getsex(int id) {
		String str = "";
		for (int i = 0; i < sexdatalist.size(); i++) {
			// The stored id is unboxed and compared as an int. For example, getsex(2) returns the
			// second entry's name, and an id with no match returns the empty string.
			if ((Integer) sexdatalist.get(i).get("id") == id) {
				str = String.valueOf(sexdatalist.get(i).get("name"));
				break;
			}
		}
		return str;
	}
	/**
	 * 根据性别索引获取性别id
	 */
	public static Integer getsexid(int index){
		// Index is a list position, not an id: 0 gives 1 and 1 gives 2. An index outside the list
		// throws IndexOutOfBoundsException.
		return  (Integer)sexdatalist.get(index).get("id");
	}

	public static void settemplate(List<Map<String, Object>> lst) {
		// Stores the given reference without copying it. A null list is tolerated by
		// gettemplate(int) and gettemplateid, which return their defaults.
		templatelist = lst;
	}

	/**
	 * 获取模板下拉框数据
	 */
	public static List<Map<String, Object>> gettemplate() {
		return templatelist;
	}

	/**
	 * 获取模板名称
	 */
	public static String gettemplate(int id) {
		String str = "未知";
		if (templatelist != null) {
			for (int i = 0; i < templatelist.size(); i++) {
				// Ids are compared through their string forms, so an id stored as Integer, Long or
				// String matches. For example, id 3 matches both 3 and "3". With no match, the
				// default set above is returned.
				if (String.valueOf(templatelist.get(i).get("id")).equals(String.valueOf(id))) {
					str = String.valueOf(templatelist.get(i).get("name"));
					break;
				}
			}
		}
		return str;
	}

	/**
	 * 获取模板id
	 */
	public static Integer gettemplateid(int index) {
		// Returns null when there is no list or the index is past its end. parseInt of the string
		// form accepts ids stored as numbers or as numeric strings.
		if (templatelist!=null&&templatelist.size()>index) {
			int i = Integer.parseInt(String.valueOf(templatelist.get(index).get("id")));
			return i;
		}else
			return null;
	}

}
