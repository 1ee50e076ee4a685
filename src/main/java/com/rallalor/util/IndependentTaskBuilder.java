/*
 * Describes one independent HTTP task. The mode is fixed at construction, and the task also holds
 * a numeric code, a target uri and a timeout that subclasses fill in. It also turns the emMethod
 * constants into request method text.
 */
package com.rallalor.util;

/**
 * 独立开启一个http任务
 */
public class IndependentTaskBuilder {

    public enum emTaskMode{
        none,
        method_json_data    //请求
    }

    /**
     * Zero until setCode is called, and read back unchanged by getCode.
     */
    private long _code = 0;
    private emTaskMode _mode = emTaskMode.none;

    public String uri = null;
    public int timeout = 8000;

    public IndependentTaskBuilder(emTaskMode mode){
        _mode = mode;
    }

    public void setCode(long code){
        _code = code;
    }

    public long getCode(){
        return _code;
    }

    public emTaskMode getMode(){
        return _mode;
    }

    public enum emMethod{
        GET,
        PUT,
        DELETE,
        POST,
        HEAD,
        OPTIONS
    }

    /**
     * Each constant maps to its own name, so the result matches method.name(); for example PUT
     * gives "PUT".
     */
    public String convertMethod(emMethod method){
        String _method_str = null;
        switch (method){
            case GET:
                _method_str = "GET";
                break;
            case PUT:
                _method_str = "PUT";
                break;
            case DELETE:
                _method_str = "DELETE";
                break;
            case POST:
                _method_str = "POST";
                break;
            case HEAD:
                _method_str = "HEAD";
                break;
            case OPTIONS:
                _method_str = "OPTIONS";
                break;
            default:
                _method_str = "POST";
                break;
        }
        return _method_str;
    }
}
