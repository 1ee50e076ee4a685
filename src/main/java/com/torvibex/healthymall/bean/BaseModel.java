package com.torvibex.healthymall.bean;

import com.torvibex.healthymall.base.BaseBean;

public class BaseModel<T> extends BaseBean {

	private static final long serialVersionUID = 3676969309433142938L;
	public String status;
    public String error;
    public T data;
}
