/*
 * Carries one disaster report as a plain serializable bean: links to the disaster and related
 * records, the people who fill in, receive, write, review and issue it, timing and statistics
 * settings, and the item values entered for it. A report can point to another report and also hold
 * a list of reports, so instances can form a tree that callers assemble through the setters; the
 * class itself never builds or checks that structure. With Jackson's NON_EMPTY inclusion, null
 * references, empty strings, the empty default lists and an empty subRegionalismIds array are left
 * out of the JSON. Only the implicit no-argument constructor exists, so every field is set through
 * its setter.
 */
package com.talbelix.disaster.mobile.model.vo;

import com.talbelix.disaster.mobile.utils.BeanUtil;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.codehaus.jackson.map.annotate.JsonSerialize;

/**
 * 报告记录表
 */
@JsonSerialize(include = JsonSerialize.Inclusion.NON_EMPTY)
public class Report implements Serializable {

	// Fields
    private static final long serialVersionUID = -5791255786200458059L;
	private String reportId;	
	/**
	 * disaster and belongDisaster are independent references of the same type; nothing here keeps
	 * them equal or relates one to the other.
	 */
	private Disaster disaster;
	private DisasterRespond disasterRespond;
	private CreditionRelation creditionRelation;
	private ActionList actionList;
	/**
	 * A single Report reference held next to the reports list below; the two are set separately
	 * and neither setter touches the other.
	 */
	private Report report;
	private FlowAction flowAction;
	private Disaster belongDisaster;
	/**
	 * A BigDecimal, so it stays null until set, unlike subReportCount, which as an int starts at
	 * 0.
	 */
	private BigDecimal reportCount;// 报告次数
	private String disasterDescFileName;
	private String disasterDescFilePath;
	private String reportPrincipal;// 报告人员（灾害信息报告填写人员）
	private String reportUser;// 灾害信息报告接收人员
	private String reportEditor;// 报告编写人员（灾害信息报告编写人员）
	private String reportAssessor;// 报告审核人员（灾害信息报告审核人员）
	private String reportIssuer;// 报告颁发人员（颁发灾害信息报告人员）
	/**
	 * Both times are kept as strings; nothing here parses them or checks their format.
	 */
	private String reportTime;
	private String reportStatTime; // 报告统计时间
	private BigDecimal reportGranularity; // 统计频率
	private String disasterLocaleDescription;
	private String disasterRemedyStep;
	/**
	 * The setter stores the caller's array itself, so changing its elements later changes this
	 * report; an empty array is dropped from the JSON by NON_EMPTY.
	 */
	private String[] subRegionalismIds;
	private ReportPosition reportPosition;
	/**
	 * Like tabs and reportItemValues, starts as an empty list so the getter returns a list and not
	 * null until a setter stores null; each annotation names the list's element class for
	 * BeanUtil.
	 */
	@BeanUtil.ClassType(clazz = Report.class)
	private List<Report> reports = new ArrayList<Report>(0);
	@BeanUtil.ClassType(clazz = Tab.class)
    private List<Tab> tabs = new ArrayList<Tab>();
	/**
	 * Each ReportItemValue has its own report field; putting a value in this list does not set
	 * that back-reference, so callers keep both sides in step.
	 */
	@BeanUtil.ClassType(clazz = ReportItemValue.class)//灾情上报
	private List<ReportItemValue> reportItemValues = new ArrayList<ReportItemValue>(
			0);
    /**
     * Defaults to true and is never derived from reports here, so a report whose list holds
     * entries still reads true until setEmptySubReports(false) is called.
     */
    private boolean emptySubReports = true;// 是否没有子报告
    
    /**
     * Set on its own and not computed from reports: a report whose list holds 2 entries still
     * reads 0 until setSubReportCount is called.
     */
    private int subReportCount;//关联报告次数

	public String getReportId() {
		return reportId;
	}

	public void setReportId(String reportId) {
		this.reportId = reportId;
	}

	public FlowAction getFlowAction() {
		return flowAction;
	}

	public void setFlowAction(FlowAction flowAction) {
		this.flowAction = flowAction;
	}

	public BigDecimal getReportCount() {
		return reportCount;
	}

	public void setReportCount(BigDecimal reportCount) {
		this.reportCount = reportCount;
	}

	public Report getReport() {
		return report;
	}

	public void setReport(Report report) {
		this.report = report;
	}

	public Disaster getBelongDisaster() {
		return belongDisaster;
	}

	public void setBelongDisaster(Disaster belongDisaster) {
		this.belongDisaster = belongDisaster;
	}

	public Disaster getDisaster() {
		return disaster;
	}

	public void setDisaster(Disaster disaster) {
		this.disaster = disaster;
	}

	public ActionList getActionList() {
		return actionList;
	}

	public void setActionList(ActionList actionList) {
		this.actionList = actionList;
	}

	public DisasterRespond getDisasterRespond() {
		return disasterRespond;
	}

	public void setDisasterRespond(DisasterRespond disasterRespond) {
		this.disasterRespond = disasterRespond;
	}

	public CreditionRelation getCreditionRelation() {
		return creditionRelation;
	}

	public void setCreditionRelation(CreditionRelation creditionRelation) {
		this.creditionRelation = creditionRelation;
	}

	public String getReportPrincipal() {
		return reportPrincipal;
	}

	public void setReportPrincipal(String reportPrincipal) {
		this.reportPrincipal = reportPrincipal;
	}

	public String getReportUser() {
		return reportUser;
	}

	public void setReportUser(String reportUser) {
		this.reportUser = reportUser;
	}

	public String getReportEditor() {
		return reportEditor;
	}

	public void setReportEditor(String reportEditor) {
		this.reportEditor = reportEditor;
	}

	public String getReportAssessor() {
		return reportAssessor;
	}

	public void setReportAssessor(String reportAssessor) {
		this.reportAssessor = reportAssessor;
	}

	public String getReportIssuer() {
		return reportIssuer;
	}

	public void setReportIssuer(String reportIssuer) {
		this.reportIssuer = reportIssuer;
	}

	public String getReportTime() {
		return reportTime;
	}

	public void setReportTime(String reportTime) {
		this.reportTime = reportTime;
	}

	public String getReportStatTime() {
		return reportStatTime;
	}

	public void setReportStatTime(String reportStatTime) {
		this.reportStatTime = reportStatTime;
	}

	public BigDecimal getReportGranularity() {
		return reportGranularity;
	}

	public void setReportGranularity(BigDecimal reportGranularity) {
		this.reportGranularity = reportGranularity;
	}

	public String getDisasterDescFileName() {
		return disasterDescFileName;
	}

	public void setDisasterDescFileName(String disasterDescFileName) {
		this.disasterDescFileName = disasterDescFileName;
	}

	public String getDisasterDescFilePath() {
		return disasterDescFilePath;
	}

	public void setDisasterDescFilePath(String disasterDescFilePath) {
		this.disasterDescFilePath = disasterDescFilePath;
	}

	public String getDisasterLocaleDescription() {
		return disasterLocaleDescription;
	}

	public void setDisasterLocaleDescription(String disasterLocaleDescription) {
		this.disasterLocaleDescription = disasterLocaleDescription;
	}

	public String getDisasterRemedyStep() {
		return disasterRemedyStep;
	}

	public void setDisasterRemedyStep(String disasterRemedyStep) {
		this.disasterRemedyStep = disasterRemedyStep;
	}

	/**
	 * Returns the live list, so callers can add sub-reports through it without calling setReports.
	 */
	public List<Report> getReports() {
		return reports;
	}

	public void setReports(List<Report> reports) {
		this.reports = reports;
	}

    public List<Tab> getTabs() {
        return tabs;
    }

    public void setTabs(List<Tab> tabs) {
        this.tabs = tabs;
    }

    public List<ReportItemValue> getReportItemValues() {
        return reportItemValues;
    }

    public void setReportItemValues(List<ReportItemValue> reportItemValues) {
        this.reportItemValues = reportItemValues;
    }

    public boolean isEmptySubReports() {
        return emptySubReports;
    }

    public void setEmptySubReports(boolean emptySubReports) {
        this.emptySubReports = emptySubReports;
    }

    public int getSubReportCount() {
        return subReportCount;
    }

    public void setSubReportCount(int subReportCount) {
        this.subReportCount = subReportCount;
    }

	public String[] getSubRegionalismIds() {
		return subRegionalismIds;
	}

	public void setSubRegionalismIds(String[] subRegionalismIds) {
		this.subRegionalismIds = subRegionalismIds;
	}

	public ReportPosition getReportPosition() {
		return reportPosition;
	}

	public void setReportPosition(ReportPosition reportPosition) {
		this.reportPosition = reportPosition;
	}

}
