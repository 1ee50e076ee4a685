/*
 * Generic response wrapper: a status string, an error text and a payload typed by T, readable
 * through the public fields or the getters.
 */
package com.torvibex.healthymall.bean;

import com.torvibex.healthymall.base.BaseBean;

public class CommonBean<T> extends BaseBean {

	/**
	 * Fixed so that serialized instances keep matching this class after edits.
	 */
	private static final long serialVersionUID = 3676969309433142938L;
	public String status;
    public String error;
    /**
     * The type of the payload depends on how each caller parameterizes the class.
     */
    public T data;

    public String getStatus() {
        return status;
    }

    public String getError() {
        return error;
    }

    public T getData() {
        return data;
    }
}
