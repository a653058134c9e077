/*
 * Value object for one reported disaster record, serialized to JSON with null and empty members
 * left out, so fields that were never set are absent from the output instead of being sent as
 * null. Its fields are plain strings and integers filled through the constructor or the setters.
 * The nested OptType enum gives each record's operation kind a numeric code and a label, and
 * getOptType turns a stored code back into a constant.
 */
package com.talbelix.disaster.mobile.model.vo;

import java.io.Serializable;

import org.codehaus.jackson.map.annotate.JsonSerialize;

@JsonSerialize(include=JsonSerialize.Inclusion.NON_EMPTY)
public class ReportedRecord implements Serializable {

	// Fields

	private static final long serialVersionUID = -4194081623613920563L;
	
	private Integer recordId;// 上报信息id
	private String  reportTime; // 上报时间
	private String  distKindName;// 灾害种类
	private String  disasterTime; // 灾害时间
	private Integer reportCount; // 上报次数
	private String  reportType; // 上报类型
	private String  reportStage;// 灾害阶段
	private Integer reportStatus; // 上报状态

	private String  recordTime;// 记录时间
	private OptType optType; // 记录类型

	// Constructors

	/** default constructor */
	public ReportedRecord() {
	}

	/**
	 * Fills every field except recordId and reportTime, which stay null until their setters run
	 * and are left out of the serialized JSON until then.
	 */
	public ReportedRecord(String distKindName, String disasterTime,
			Integer reportCount, String reportType, String reportStage,
			Integer reportStatus, String recordTime, OptType optType) {
		this.distKindName = distKindName;
		this.disasterTime = disasterTime;
		this.reportCount = reportCount;
		this.reportType = reportType;
		this.reportStage = reportStage;
		this.reportStatus = reportStatus;
		this.recordTime = recordTime;
		this.optType = optType;
	}
	
	/**
	 * Operation kinds, each with a numeric code and a Chinese display label; codes 1 to 7 follow
	 * declaration order and UNKNOWN uses 99.
	 */
	public static enum OptType {
		SAVE(1,"保存"),
		CREATE(2,"创建"),
		DELETE(3,"删除"),
		UPDATE(4,"更新"),
		QUERY(5,"查询"),
		REPORTED(6,"上报"),
		RECEIVE(7,"接收"),
		UNKNOWN(99,"未知");
		
		private int code;
		private String msg;
		
		private OptType(int code,String msg) {
			this.code = code;
			this.msg = msg;
		}

		public int getCode() {
			return code;
		}

		public String getMsg() {
			return msg;
		}
		
		/**
		 * Maps a code back to its constant through an explicit switch and never returns null:
		 * getOptType(6) gives REPORTED, while 0, 8 or 99 all reach the default and give UNKNOWN. A
		 * new constant also needs its own case here, or its code will come back as UNKNOWN.
		 */
		public static OptType getOptType(int code) {
			OptType value;
			switch(code) {
			case 1 : value = SAVE;break;
			case 2 : value = CREATE;break;
			case 3 : value = DELETE;break;
			case 4 : value = UPDATE;break;
			case 5 : value = QUERY;break;
			case 6 : value = REPORTED;break;
			case 7 : value = RECEIVE;break;
			default : value = UNKNOWN;break;
			}
			return value;
		}
	}

	public Integer getRecordId() {
		return recordId;
	}

	public void setRecordId(Integer recordId) {
		this.recordId = recordId;
	}

	public String getDistKindName() {
		return distKindName;
	}

	public void setDistKindName(String distKindName) {
		this.distKindName = distKindName;
	}

	public String getDisasterTime() {
		return disasterTime;
	}

	public void setDisasterTime(String disasterTime) {
		this.disasterTime = disasterTime;
	}

	public String getReportTime() {
		return reportTime;
	}

	public void setReportTime(String reportTime) {
		this.reportTime = reportTime;
	}

	public Integer getReportCount() {
		return reportCount;
	}

	public void setReportCount(Integer reportCount) {
		this.reportCount = reportCount;
	}

	public String getReportType() {
		return reportType;
	}

	public void setReportType(String reportType) {
		this.reportType = reportType;
	}

	public String getReportStage() {
		return reportStage;
	}

	public void setReportStage(String reportStage) {
		this.reportStage = reportStage;
	}

	public Integer getReportStatus() {
		return reportStatus;
	}

	public void setReportStatus(Integer reportStatus) {
		this.reportStatus = reportStatus;
	}

	public String getRecordTime() {
		return recordTime;
	}

	public void setRecordTime(String recordTime) {
		this.recordTime = recordTime;
	}

	public OptType getOptType() {
		return optType;
	}

	public void setOptType(OptType optType) {
		this.optType = optType;
	}

}
