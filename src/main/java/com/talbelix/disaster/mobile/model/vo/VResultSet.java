/*
 * Serializable result pair made of a success flag and an untyped payload. When Jackson serializes
 * it, the NON_EMPTY setting leaves out null or empty properties.
 */
package com.talbelix.disaster.mobile.model.vo;

import java.io.Serializable;

import org.codehaus.jackson.map.annotate.JsonSerialize;

/**
 * 检查更新的返回结果：resultData 为新版本安装包，没有新版本时为空
 * @ClassName: VResultSet
 */
@JsonSerialize(include=JsonSerialize.Inclusion.NON_EMPTY)
public class VResultSet implements Serializable {

	private static final long serialVersionUID = 2316059387745231086L;
	private boolean optResult;
	/**
	 * Typed as Object, so when Jackson reads JSON into it, the value becomes a Map, List or simple
	 * value rather than an Apk. The caller has to convert it.
	 */
	private Object resultData;

	public boolean isOptResult() {
		return optResult;
	}

	public void setOptResult(boolean optResult) {
		this.optResult = optResult;
	}

	public Object getResultData() {
		return resultData;
	}

	public void setResultData(Object resultData) {
		this.resultData = resultData;
	}
}
