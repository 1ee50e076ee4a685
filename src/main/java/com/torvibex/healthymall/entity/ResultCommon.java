package com.torvibex.healthymall.entity;

/**
 * Answer of the user/health calls: status "0" means success, else error says why; data is the payload as JSON text.
 */
public class ResultCommon {

	private String status;
	private String error;
	private String data;

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getError() {
		return error;
	}

	public void setError(String error) {
		this.error = error;
	}

	public String getData() {
		return data;
	}

	public void setData(String data) {
		this.data = data;
	}

}
