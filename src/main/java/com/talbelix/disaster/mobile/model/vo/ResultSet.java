/*
 * Response wrapper that pairs a success flag and message with an arbitrary payload and an optional
 * error text, serialized with null and empty members omitted.
 */
package com.talbelix.disaster.mobile.model.vo;

import java.io.Serializable;

import org.codehaus.jackson.map.annotate.JsonSerialize;

/**
 * 封装操作结果及返回消息
 * @ClassName: ResultSet
 *
 */
@JsonSerialize(include=JsonSerialize.Inclusion.NON_EMPTY)
public class ResultSet implements Serializable{

	private static final long serialVersionUID = -6734053059356921498L;
	
	/**
	 * Both defaults describe a failure, so on success a caller must set optResult to true and
	 * replace optMsg, or the response still reads as an internal error.
	 */
	private boolean optResult = false;//默认为操作失败
	private String optMsg = "System Internal error";//默认为系统内部错误
	private Object resultSet;
	private String errorMsg;

	public boolean isOptResult() {
		return optResult;
	}
	public void setOptResult(boolean optResult) {
		this.optResult = optResult;
	}
	public Object getResultSet() {
		return resultSet;
	}
	public void setResultSet(Object resultSet) {
		this.resultSet = resultSet;
	}
	public String getOptMsg() {
		return optMsg;
	}
	public void setOptMsg(String optMsg) {
		this.optMsg = optMsg;
	}
	public String getErrorMsg() {
		return errorMsg;
	}
	public void setErrorMsg(String errorMsg) {
		this.errorMsg = errorMsg;
	}
	
}
