/*
 * Keeps paging state for a list request and appends it to a URL query. build(String) adds page
 * number, page size and one extra argument; update advances to the next page after a response or
 * marks the end, and clear restarts from page 0. With no argument, "list" builds as
 * "list?page=0&size=8&".
 */
package com.rallalor.util;

public class UriAnalyser {
	
	private String flagPage = "page";
	private String flagPageSize = "size";
	private String uri = "";
	private String arg = "";
	private boolean _clear = false;
	private boolean _nodata = false;
	private int _page = 0;
	private int _pagecount = 0;
	private int _pagesize = 8;
	
	public UriAnalyser(String url){
		uri = url;
	}
	
	public UriAnalyser(String url,int size){
		uri = url;
		_pagesize = size;
	}
	
	public UriAnalyser(String page,String size){
		this.flagPage = page;
		this.flagPageSize = size;
	}
	
	public UriAnalyser(String url,String page,String size){
		uri = url;
		this.flagPage = page;
		this.flagPageSize = size;
	}
	
	public void setArg(String key,String value){
		// Key and value are joined with no "=", so the key must carry it, as in "id=" and "5".
		arg = key+value;
	}
	
	public String build(String uri){
		if(uri.indexOf("?")==-1){
			uri += "?";
		}
		else{
			uri += "&";
		}
		uri += flagPage+"="+_page+"&"+flagPageSize+"="+_pagesize+"&"+arg;
		return uri;
	}
	
	public String build(boolean clear){
		if(clear)clear();
		return build(uri);
	}
	
	/**
	 * Adds only the extra argument, with no paging parameters.
	 */
	public String build(){
		String test = uri;
		if(test.indexOf("?")==-1){
			test += "?";
		}
		else{
			test += "&";
		}
		test += arg;
		return test;
	}
	
	public int getPage(){
		return _page;
	}
	
	public int getSize(){
		return _pagesize;
	}
	
	public int getCount(){
		return _pagecount;
	}
	
	public void update(int page,int size){
		_pagecount = size;
		// Reaching the last page marks the end: update(2, 3) sets page to 3 and noEnd to false,
		// while update(0, 3) moves to page 1.
		if(page>=(size-1))
		{
			_page = size;
			_nodata = true;
		}
		else
		{
			_page = page+1;
			_clear = false;
		}
	}
	
	public boolean noEnd(){
		return !_nodata;
	}
	
	public void clear(){
		_page = 0;
		_clear = true;
		_nodata = false;
	}
	
	public boolean isClear(){
		return _clear;
	}
}
