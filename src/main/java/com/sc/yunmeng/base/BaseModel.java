/*
 * Abstract base for a request model. Subclasses supply the request path, parameters and type,
 * parse the response string in parsModel and expose the parsed result. The base holds the code,
 * the current page number and the request flag.
 */
package com.sc.yunmeng.base;

import java.util.Map;

public abstract class BaseModel {

	private int code;
	private String msg;
	private int currentPageNum;
	private boolean isRequest;

	public boolean isRequest() {
		return isRequest;
	}

	public void setRequest(boolean isRequest) {
		this.isRequest = isRequest;
	}

	public void setCode(int code) {
		this.code = code;
	}

	public int getCode() {
		return code;
	}

	/**
	 * 获取当前页
	 *
	 * @return
	 */
	public int getCurrentPageNum() {
		return currentPageNum;
	}

	/**
	 * 设置当前页
	 *
	 * @param currentPageNum
	 */
	public void setCurrentPageNum(int currentPageNum) {
		this.currentPageNum = currentPageNum;
	}

	public abstract String getPath();

	public abstract Map<String, String> getParam();

	public abstract Object getType();

	public abstract void parsModel(String result);

	public abstract Object getResult();
}
