/*
 * Links one IndexItem to one ReportForm under its own id, and IndexItem keeps a list of these
 * links. The class only stores the three references and does not check that the item and the form
 * are set or match each other.
 */
package com.talbelix.disaster.mobile.model.vo;

import java.io.Serializable;

import org.codehaus.jackson.map.annotate.JsonSerialize;

/**
 * IndexReportRelation entity.
 */

@JsonSerialize( include = JsonSerialize.Inclusion.NON_EMPTY)
public class IndexReportRelation implements Serializable {

	// Fields

	private static final long serialVersionUID = -6772087677864605428L;
	
	private String indexReportRelationId;
	private IndexItem indexItem;
	private ReportForm reportForm;

	// Constructors

	/** default constructor */
	public IndexReportRelation() {
	}

	/** minimal constructor */
	public IndexReportRelation(String indexReportRelationId) {
		// Sets only the id; the item and the form stay null until their setters are called.
		this.indexReportRelationId = indexReportRelationId;
	}

	/** full constructor */
	public IndexReportRelation(String indexReportRelationId,
			IndexItem indexItem, ReportForm reportForm) {
		// The arguments are stored as given, so null for either side is accepted.
		this.indexReportRelationId = indexReportRelationId;
		this.indexItem = indexItem;
		this.reportForm = reportForm;
	}

	// Property accessors

	public String getIndexReportRelationId() {
		return this.indexReportRelationId;
	}

	public void setIndexReportRelationId(String indexReportRelationId) {
		this.indexReportRelationId = indexReportRelationId;
	}

	public IndexItem getIndexItem() {
		return this.indexItem;
	}

	public void setIndexItem(IndexItem indexItem) {
		this.indexItem = indexItem;
	}

	public ReportForm getReportForm() {
		return this.reportForm;
	}

	public void setReportForm(ReportForm reportForm) {
		this.reportForm = reportForm;
	}

}
