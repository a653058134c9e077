/*
 * Wraps an operation's outcome for JSON: a success flag, a payload of any type, a message and an
 * error text.
 */
package com.talbelix.disaster.mobile.village.vo;

import java.io.Serializable;

import org.codehaus.jackson.map.annotate.JsonSerialize;

@JsonSerialize(include=JsonSerialize.Inclusion.NON_EMPTY)
public class ResultSet implements Serializable {

	private static final long serialVersionUID = -6734053059356921498L;

	/**
	 * Starts as a failure with a generic error message, so a caller reporting success must set
	 * both optResult and optMsg, or the reply still reads as an internal error.
	 */
	private boolean optResult = false; 
	private Object resultSet;
	private String optMsg = "System Internal error";
	private String errorMsg;

	
	public ResultSet() {
	}
	
	public ResultSet(boolean optResult) {
		this.optResult = optResult;
	}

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
