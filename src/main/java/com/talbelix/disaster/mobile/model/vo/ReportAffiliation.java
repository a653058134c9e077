/*
 * Links two ReportForm objects, one on the Pid side and one on the Cid side, with a condition
 * string, as a serializable bean that Jackson writes to JSON without null or empty fields.
 * ReportForm keeps two lists of these links, one for each side, so the same affiliation can appear
 * in a list on each of the two forms it joins. This class only stores the two references and never
 * adds itself to either form's list, so callers keep both sides consistent.
 */
package com.talbelix.disaster.mobile.model.vo;

import java.io.Serializable;

import org.codehaus.jackson.map.annotate.JsonSerialize;

/**
 * 机构填报关联
 */
@JsonSerialize(include = JsonSerialize.Inclusion.NON_EMPTY)
public class ReportAffiliation implements Serializable {

	// Fields
    private static final long serialVersionUID = -2777884168098012557L;
	private String reportAffiliationId;
	/**
	 * The two form references share a type, so swapping them in the full constructor or the
	 * setters compiles but reverses the link.
	 */
	private ReportForm reportFormByReportFormPid;
	private ReportForm reportFormByReportFormCid;
	/**
	 * Held as plain text; nothing here parses or evaluates it.
	 */
	private String reportAffiliationCondition;

	// Constructors

	/** default constructor */
	public ReportAffiliation() {
	}

	/** minimal constructor */
	public ReportAffiliation(String reportAffiliationId) {
		this.reportAffiliationId = reportAffiliationId;
	}

	/** full constructor */
	public ReportAffiliation(String reportAffiliationId,
			ReportForm reportFormByReportFormPid,
			ReportForm reportFormByReportFormCid,
			String reportAffiliationCondition) {
		// Stores each argument as given, with no null checks, so a link may be created with either
		// side missing.
		this.reportAffiliationId = reportAffiliationId;
		this.reportFormByReportFormPid = reportFormByReportFormPid;
		this.reportFormByReportFormCid = reportFormByReportFormCid;
		this.reportAffiliationCondition = reportAffiliationCondition;
	}

	// Property accessors

	public String getReportAffiliationId() {
		return this.reportAffiliationId;
	}

	public void setReportAffiliationId(String reportAffiliationId) {
		this.reportAffiliationId = reportAffiliationId;
	}

	public ReportForm getReportFormByReportFormPid() {
		return this.reportFormByReportFormPid;
	}

	public void setReportFormByReportFormPid(
			ReportForm reportFormByReportFormPid) {
		this.reportFormByReportFormPid = reportFormByReportFormPid;
	}

	public ReportForm getReportFormByReportFormCid() {
		return this.reportFormByReportFormCid;
	}

	public void setReportFormByReportFormCid(ReportForm reportFormByReportFormCid) {
		this.reportFormByReportFormCid = reportFormByReportFormCid;
	}

	public String getReportAffiliationCondition() {
		return this.reportAffiliationCondition;
	}

	public void setReportAffiliationCondition(String reportAffiliationCondition) {
		this.reportAffiliationCondition = reportAffiliationCondition;
	}

}
