/*
 * A task of mode method_json_data that carries a request method, headers, a JSON body and an
 * optional ConnectHTTP.EventConnectHTTP callback. Its four constructors differ only in how many of
 * method, timeout and event they take, and each one builds uri the same way.
 */
package com.rallalor.util;

import java.util.Map;

public class IndependentTaskMethodJson extends IndependentTaskBuilder{

    public String method = null;
    public Map<String,String> header = null;
    public ConnectHTTP.EventConnectHTTP event = null;
    public String json = null;

    public IndependentTaskMethodJson(String url, String params, Map<String,String> header, String json) {
        super(emTaskMode.method_json_data);
        // params is appended as is, with no separator, so url "/api" with params "?id=5" gives
        // "/api?id=5"; a null params leaves the url unchanged.
        this.uri = url + (params == null ? "" : params);
        this.header = header;
        this.json = json;
        // Without an emMethod argument the method is "POST", timeout keeps the inherited 8000 and
        // event stays null.
        method = convertMethod(emMethod.POST);
    }

    public IndependentTaskMethodJson(String url,String params,Map<String,String> header,String json, emMethod method) {
        super(emTaskMode.method_json_data);
        this.uri = url + (params == null ? "" : params);
        this.header = header;
        this.json = json;
        this.method = convertMethod(method);
    }
    public IndependentTaskMethodJson(String url,String params,Map<String,String> header,String json, emMethod method,int timeout) {
        super(emTaskMode.method_json_data);
        this.uri = url + (params == null ? "" : params);
        this.header = header;
        this.timeout = timeout;
        this.json = json;
        this.method = convertMethod(method);
    }
    public IndependentTaskMethodJson(String url,String params,Map<String,String> header,String json, emMethod method,int timeout, ConnectHTTP.EventConnectHTTP event) {
        super(emTaskMode.method_json_data);
        this.uri = url + (params == null ? "" : params);
        this.header = header;
        this.timeout = timeout;
        this.json = json;
        this.event = event;
        this.method = convertMethod(method);
    }
}
