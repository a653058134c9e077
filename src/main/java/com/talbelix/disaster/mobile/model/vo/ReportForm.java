/*
 * Describes one report form: its type, number, name and description, the people and reference
 * number tied to it, a validity date, area, fashion and target unit fields, a numeric format
 * value, and five lists of related objects. The two ReportAffiliation lists are kept apart by
 * which side of the link this form is on, matching the Pid and Cid references each affiliation
 * holds. Instances are built empty, with only an id, or with all nineteen values at once, and then
 * changed through setters that store references without copying. NON_EMPTY inclusion keeps nulls,
 * empty strings and the empty default lists out of the JSON.
 */
package com.talbelix.disaster.mobile.model.vo;

import com.talbelix.disaster.mobile.utils.BeanUtil;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.codehaus.jackson.map.annotate.JsonSerialize;

/**
 * 机构填报表
 */
@JsonSerialize(include = JsonSerialize.Inclusion.NON_EMPTY)
public class ReportForm implements Serializable {

	// Fields

    private static final long serialVersionUID = -8530237580295130941L;
	private String reportFormId;
	/**
	 * The only single-object reference here; it stays null until the full constructor or
	 * setReportType supplies it.
	 */
	private ReportType reportType;
	private String reportFormNumber;
	private String reportFormName;
	private String reportFormDescription;
	private String reportFormConstitutor;
	private String reportFormRatifier;
	private String reportFormRatifierNumber;
	/**
	 * java.util.Date is mutable and the getter returns this same object, so a caller that changes
	 * the returned date changes the form too.
	 */
	private Date reportFormValidityTime;
	private String reportFormExplain;
	private String reportFormArea;
	private String reportFormFashion;
	private String reportFormUnitTo;
	/**
	 * A BigDecimal, so it may be null; compareTo treats 1 and 1.0 as equal, while equals does not
	 * because it also compares scale.
	 */
	private BigDecimal reportFormFormat;
	/**
	 * Starts empty, like the other four lists, so the getters return a list and not null until a
	 * constructor or setter stores null; each annotation names its element class for BeanUtil.
	 */
	@BeanUtil.ClassType(clazz = ReportAffiliation.class)
	private List<ReportAffiliation> reportAffiliationsForReportFormPid = new ArrayList<ReportAffiliation>(
			0);
	@BeanUtil.ClassType(clazz = FormLogic.class)
	private List<FormLogic> formLogics = new ArrayList<FormLogic>(0);
	@BeanUtil.ClassType(clazz = IndexReportRelation.class)
	private List<IndexReportRelation> indexReportRelations = new ArrayList<IndexReportRelation>(
			0);
	@BeanUtil.ClassType(clazz = IndexEdition.class)
	private List<IndexEdition> indexEditions = new ArrayList<IndexEdition>(0);
	/**
	 * Same element type as reportAffiliationsForReportFormPid; the two lists are separate and
	 * nothing here moves links between them or checks which side this form holds.
	 */
	@BeanUtil.ClassType(clazz = ReportAffiliation.class)
	private List<ReportAffiliation> reportAffiliationsForReportFormCid = new ArrayList<ReportAffiliation>(
			0);

	// Constructors

	/** default constructor */
	public ReportForm() {
	}

	/** minimal constructor */
	public ReportForm(String reportFormId) {
		this.reportFormId = reportFormId;
	}

	/** full constructor */
	public ReportForm(String reportFormId, ReportType reportType,
			String reportFormNumber, String reportFormName,
			String reportFormDescription, String reportFormConstitutor,
			String reportFormRatifier, String reportFormRatifierNumber,
			Date reportFormValidityTime, String reportFormExplain,
			String reportFormArea, String reportFormFashion,
			String reportFormUnitTo, BigDecimal reportFormFormat,
			List<ReportAffiliation> reportAffiliationsForReportFormPid,
			List<FormLogic> formLogics,
			List<IndexReportRelation> indexReportRelations,
			List<IndexEdition> indexEditions,
			List<ReportAffiliation> reportAffiliationsForReportFormCid) {
		// Stores each argument as given; the two ReportAffiliation lists are the 15th and 19th
		// parameters and share a type, as do the runs of String parameters, so passing them in the
		// wrong order compiles and silently swaps the values.
		this.reportFormId = reportFormId;
		this.reportType = reportType;
		this.reportFormNumber = reportFormNumber;
		this.reportFormName = reportFormName;
		this.reportFormDescription = reportFormDescription;
		this.reportFormConstitutor = reportFormConstitutor;
		this.reportFormRatifier = reportFormRatifier;
		this.reportFormRatifierNumber = reportFormRatifierNumber;
		this.reportFormValidityTime = reportFormValidityTime;
		this.reportFormExplain = reportFormExplain;
		this.reportFormArea = reportFormArea;
		this.reportFormFashion = reportFormFashion;
		this.reportFormUnitTo = reportFormUnitTo;
		this.reportFormFormat = reportFormFormat;
		// The list objects are kept as passed, so a null argument replaces the default empty list
		// with null.
		this.reportAffiliationsForReportFormPid = reportAffiliationsForReportFormPid;
		this.formLogics = formLogics;
		this.indexReportRelations = indexReportRelations;
		this.indexEditions = indexEditions;
		this.reportAffiliationsForReportFormCid = reportAffiliationsForReportFormCid;
	}

	// Property accessors

	public String getReportFormId() {
		return this.reportFormId;
	}

	public void setReportFormId(String reportFormId) {
		this.reportFormId = reportFormId;
	}

	public String getReportFormNumber() {
		return this.reportFormNumber;
	}

	public void setReportFormNumber(String reportFormNumber) {
		this.reportFormNumber = reportFormNumber;
	}

	public String getReportFormName() {
		return this.reportFormName;
	}

	public void setReportFormName(String reportFormName) {
		this.reportFormName = reportFormName;
	}

	public String getReportFormDescription() {
		return this.reportFormDescription;
	}

	public void setReportFormDescription(String reportFormDescription) {
		this.reportFormDescription = reportFormDescription;
	}

	public String getReportFormConstitutor() {
		return this.reportFormConstitutor;
	}

	public void setReportFormConstitutor(String reportFormConstitutor) {
		this.reportFormConstitutor = reportFormConstitutor;
	}

	public String getReportFormRatifier() {
		return this.reportFormRatifier;
	}

	public void setReportFormRatifier(String reportFormRatifier) {
		this.reportFormRatifier = reportFormRatifier;
	}

	public String getReportFormRatifierNumber() {
		return this.reportFormRatifierNumber;
	}

	public void setReportFormRatifierNumber(String reportFormRatifierNumber) {
		this.reportFormRatifierNumber = reportFormRatifierNumber;
	}

	public Date getReportFormValidityTime() {
		return this.reportFormValidityTime;
	}

	public void setReportFormValidityTime(Date reportFormValidityTime) {
		this.reportFormValidityTime = reportFormValidityTime;
	}

	public String getReportFormExplain() {
		return this.reportFormExplain;
	}

	public void setReportFormExplain(String reportFormExplain) {
		this.reportFormExplain = reportFormExplain;
	}

	public String getReportFormArea() {
		return this.reportFormArea;
	}

	public void setReportFormArea(String reportFormArea) {
		this.reportFormArea = reportFormArea;
	}

	public String getReportFormFashion() {
		return this.reportFormFashion;
	}

	public void setReportFormFashion(String reportFormFashion) {
		this.reportFormFashion = reportFormFashion;
	}

	public String getReportFormUnitTo() {
		return this.reportFormUnitTo;
	}

	public void setReportFormUnitTo(String reportFormUnitTo) {
		this.reportFormUnitTo = reportFormUnitTo;
	}

	public BigDecimal getReportFormFormat() {
		return this.reportFormFormat;
	}

	public void setReportFormFormat(BigDecimal reportFormFormat) {
		this.reportFormFormat = reportFormFormat;
	}

	/**
	 * Returns the live list, so adding to it changes this form directly without calling the
	 * setter.
	 */
	public List<ReportAffiliation> getReportAffiliationsForReportFormPid() {
		return this.reportAffiliationsForReportFormPid;
	}

	public void setReportAffiliationsForReportFormPid(
			List<ReportAffiliation> reportAffiliationsForReportFormPid) {
		this.reportAffiliationsForReportFormPid = reportAffiliationsForReportFormPid;
	}

	public List<FormLogic> getFormLogics() {
		return this.formLogics;
	}

	public void setFormLogics(List<FormLogic> formLogics) {
		this.formLogics = formLogics;
	}

	public ReportType getReportType() {
		return reportType;
	}

	public void setReportType(ReportType reportType) {
		this.reportType = reportType;
	}

	public List<IndexReportRelation> getIndexReportRelations() {
		return this.indexReportRelations;
	}

	public void setIndexReportRelations(
			List<IndexReportRelation> indexReportRelations) {
		this.indexReportRelations = indexReportRelations;
	}

	public List<IndexEdition> getIndexEditions() {
		return this.indexEditions;
	}

	public void setIndexEditions(List<IndexEdition> indexEditions) {
		this.indexEditions = indexEditions;
	}

	public List<ReportAffiliation> getReportAffiliationsForReportFormCid() {
		return this.reportAffiliationsForReportFormCid;
	}

	public void setReportAffiliationsForReportFormCid(
			List<ReportAffiliation> reportAffiliationsForReportFormCid) {
		this.reportAffiliationsForReportFormCid = reportAffiliationsForReportFormCid;
	}

}
