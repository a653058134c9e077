/*
 * Holds one value entered for an IndexItem, as text, plus a reference back to the owning Report,
 * in a serializable bean that Jackson writes without null or empty fields. Report keeps a list of
 * these values, but neither class sets the other's link, so callers fill both sides.
 */
package com.talbelix.disaster.mobile.model.vo;

import java.io.Serializable;

import org.codehaus.jackson.map.annotate.JsonSerialize;

/**
 * 填报项值
 */
@JsonSerialize(include = JsonSerialize.Inclusion.NON_EMPTY)
public class ReportItemValue implements Serializable {

	// Fields
    private static final long serialVersionUID = -8657200501848131642L;
	private String reportItemValueId;
	private IndexItem indexItem;
	private Report report;
	/**
	 * Kept as a String whatever the item expects; nothing here converts or validates it.
	 */
	private String reportItemValue;

	// Constructors

	/** default constructor */
	public ReportItemValue() {
	}

    /** minimal constructor */
    public ReportItemValue(String reportItemValueId, IndexItem indexItem, String reportItemValue) {
        // Sets the id, item and value but leaves report null until setReport is called.
        this.reportItemValueId = reportItemValueId;
        this.indexItem = indexItem;
        this.reportItemValue = reportItemValue;
    }

	// Property accessors

	public String getReportItemValueId() {
		return this.reportItemValueId;
	}

	public void setReportItemValueId(String reportItemValueId) {
		this.reportItemValueId = reportItemValueId;
	}

	public IndexItem getIndexItem() {
		return this.indexItem;
	}

	public void setIndexItem(IndexItem indexItem) {
		this.indexItem = indexItem;
	}

    /**
     * Returns the Report this value was attached to through setReport, or null if none was set.
     */
    public Report getReport() {
        return report;
    }

    public void setReport(Report report) {
        this.report = report;
    }

    public String getReportItemValue() {
		return this.reportItemValue;
	}

	public void setReportItemValue(String reportItemValue) {
		this.reportItemValue = reportItemValue;
	}

}
