/*
 * Entity for a report tab. It holds the responsible principal and the reporting user, the report
 * time and the statistics time, a file path, its IndexType, its owning Report, and its rows as a
 * list of TabData. Each TabData keeps a reference to its Tab in turn, so the two classes point at
 * each other. Null and empty members are left out when serialized.
 */
package com.talbelix.disaster.mobile.model.vo;

import com.talbelix.disaster.mobile.utils.BeanUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.codehaus.jackson.map.annotate.JsonSerialize;

/**
 * Tab entity.
 */
@JsonSerialize(include=JsonSerialize.Inclusion.NON_EMPTY)
public class Tab implements Serializable {

	// Fields

	private static final long serialVersionUID = 5006958006856894728L;
	private String tabId;
	private String tabUnitPrincipal;
	private String tabReportUser;
	private Date tabReportTime;
	private Date tabReportStatTime;
	private String tabFilePath;
	private IndexType indexType;
	private Report report;
	/**
	 * The annotation names the element class and must match the generic type. The list starts
	 * empty, so getTabDatas returns null only after setTabDatas has been given null.
	 */
	@BeanUtil.ClassType(clazz=TabData.class)
	private List<TabData> tabDatas = new ArrayList<TabData>(0);

	// Constructors
	/** default constructor */
	public Tab() {
	}

	public String getTabId() {
		return this.tabId;
	}

	public void setTabId(String tabId) {
		this.tabId = tabId;
	}

	public String getTabUnitPrincipal() {
		return this.tabUnitPrincipal;
	}

	public void setTabUnitPrincipal(String tabUnitPrincipal) {
		this.tabUnitPrincipal = tabUnitPrincipal;
	}

	public String getTabReportUser() {
		return this.tabReportUser;
	}

	public void setTabReportUser(String tabReportUser) {
		this.tabReportUser = tabReportUser;
	}

	public Date getTabReportTime() {
		return this.tabReportTime;
	}

	public void setTabReportTime(Date tabReportTime) {
		this.tabReportTime = tabReportTime;
	}

	public Date getTabReportStatTime() {
		return this.tabReportStatTime;
	}

	public void setTabReportStatTime(Date tabReportStatTime) {
		this.tabReportStatTime = tabReportStatTime;
	}

	public String getTabFilePath() {
		return this.tabFilePath;
	}

	public void setTabFilePath(String tabFilePath) {
		this.tabFilePath = tabFilePath;
	}

	public IndexType getIndexType() {
		return this.indexType;
	}

	public void setIndexType(IndexType indexType) {
		this.indexType = indexType;
	}

	public Report getReport() {
		return this.report;
	}

	public void setReport(Report report) {
		this.report = report;
	}

	public List<TabData> getTabDatas() {
		return this.tabDatas;
	}

	public void setTabDatas(List<TabData> tabDatas) {
		this.tabDatas = tabDatas;
	}
}
