/*
 * Represents one disaster event as a serializable JavaBean: it points to its kind, state and
 * CreditionRelation, and holds lists of Report, DisasterUnite and DisasterAnnotate objects along
 * with parent and child Disaster lists. Each list starts empty, so its getter returns an empty
 * list rather than null until a setter stores something else, and Jackson's NON_EMPTY inclusion
 * omits the empty ones. No method keeps the lists consistent with each other or with the linked
 * objects; callers fill each side themselves.
 */
package com.talbelix.disaster.mobile.model.vo;

import com.talbelix.disaster.mobile.utils.BeanUtil;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.codehaus.jackson.map.annotate.JsonSerialize;

/**
 * Disaster entity.
 */
@JsonSerialize(include =  JsonSerialize.Inclusion.NON_EMPTY)
public class Disaster implements Serializable {
	// Fields
	private static final long serialVersionUID = 7140062039308732856L;

	private CreditionRelation creditionRelation;

	private String disasterDescription;

	/**
	 * Start, end and statistics month are plain strings as supplied; no parsing, ordering check or
	 * end-after-start rule is applied here.
	 */
	private String disasterEndTime;

	private DisasterKind disasterKind;

	private String disasterName;

	private String disasterStartTime;

	private String disasterStatMonth;

	private DisasterState disasterState;

	/**
	 * BigDecimal, so test it with compareTo rather than equals, which would treat 1 and 1.0 as
	 * unequal.
	 */
	private BigDecimal disasterValidity;

	@BeanUtil.ClassType(clazz = Report.class)
	private List<Report> reports = new ArrayList<Report>(0);

	/**
	 * Two separate DisasterUnite lists are kept, one under the disaster-id side and one under the
	 * child-id side; filling one does not fill the other.
	 */
	@BeanUtil.ClassType(clazz = DisasterUnite.class)
	private List<DisasterUnite> disasterUnitesForDisasterId = new ArrayList<DisasterUnite>(
			0);

	@BeanUtil.ClassType(clazz = DisasterUnite.class)
	private List<DisasterUnite> disasterUnitesForChildId = new ArrayList<DisasterUnite>(
			0);
	
	/**
	 * Parent and child lists are set independently; adding B to A's childDisasters does not add A
	 * to B's parentDisasters.
	 */
	@BeanUtil.ClassType(clazz = Disaster.class)
	private List<Disaster> parentDisasters = new ArrayList<Disaster>(0);
	
	/**
	 * A primitive int starting at 0, so unlike the object fields it is never null; any other value
	 * is whatever callers set.
	 */
	private int childDisasterStatus = 0;
	
	@BeanUtil.ClassType(clazz = Disaster.class)
	private List<Disaster> childDisasters = new ArrayList<Disaster>(0);
	
	/**
	 * Like childDisasterStatus, a plain int defaulting to 0, stored apart from disasterAnnotates
	 * and not updated when that list changes.
	 */
	private int disasterAnnotateStatus = 0;
	
	@BeanUtil.ClassType(clazz = DisasterAnnotate.class)
	private List<DisasterAnnotate> disasterAnnotates = new ArrayList<DisasterAnnotate>(0);
	
	private String disasterId;

	// Constructors

	/** default constructor */
	public Disaster() {
	}

	/** minimal constructor */
	public Disaster(String disasterId) {
		// Only the id is set; every non-list object field stays null and both status ints stay 0.
		this.disasterId = disasterId;
	}

	// Property accessors

	public String getDisasterId() {
		return this.disasterId;
	}

	public void setDisasterId(String disasterId) {
		this.disasterId = disasterId;
	}

	public DisasterKind getDisasterKind() {
		return this.disasterKind;
	}

	public void setDisasterKind(DisasterKind disasterKind) {
		this.disasterKind = disasterKind;
	}

	public DisasterState getDisasterState() {
		return this.disasterState;
	}

	public void setDisasterState(DisasterState disasterState) {
		this.disasterState = disasterState;
	}

	public CreditionRelation getCreditionRelation() {
		return this.creditionRelation;
	}

	public void setCreditionRelation(CreditionRelation creditionRelation) {
		this.creditionRelation = creditionRelation;
	}

	public String getDisasterName() {
		return this.disasterName;
	}

	public void setDisasterName(String disasterName) {
		this.disasterName = disasterName;
	}

	public String getDisasterDescription() {
		return this.disasterDescription;
	}

	public void setDisasterDescription(String disasterDescription) {
		this.disasterDescription = disasterDescription;
	}

	public String getDisasterStartTime() {
		return this.disasterStartTime;
	}

	public void setDisasterStartTime(String disasterStartTime) {
		this.disasterStartTime = disasterStartTime;
	}

	public String getDisasterEndTime() {
		return this.disasterEndTime;
	}

	public void setDisasterEndTime(String disasterEndTime) {
		this.disasterEndTime = disasterEndTime;
	}

	public String getDisasterStatMonth() {
		return this.disasterStatMonth;
	}

	public void setDisasterStatMonth(String disasterStatMonth) {
		this.disasterStatMonth = disasterStatMonth;
	}

	public BigDecimal getDisasterValidity() {
		return this.disasterValidity;
	}

	public void setDisasterValidity(BigDecimal disasterValidity) {
		this.disasterValidity = disasterValidity;
	}

	/**
	 * Getters on the list fields return the live list, so callers that add to it change this
	 * Disaster directly.
	 */
	public List<Report> getReports() {
		return this.reports;
	}

	public void setReports(List<Report> reports) {
		this.reports = reports;
	}

	public List<DisasterUnite> getDisasterUnitesForDisasterId() {
		return this.disasterUnitesForDisasterId;
	}

	public void setDisasterUnitesForDisasterId(
			List<DisasterUnite> disasterUnitesForDisasterId) {
		this.disasterUnitesForDisasterId = disasterUnitesForDisasterId;
	}

	public List<DisasterUnite> getDisasterUnitesForChildId() {
		return this.disasterUnitesForChildId;
	}

	public void setDisasterUnitesForChildId(
			List<DisasterUnite> disasterUnitesForChildId) {
		this.disasterUnitesForChildId = disasterUnitesForChildId;
	}
	
	public List<Disaster> getParentDisasters(){
		return parentDisasters;
	}
	
	public void setParentDisasters(List<Disaster> parentDisasters) {
		this.parentDisasters = parentDisasters;
	}
	
	public int getChildDisasterStatus() {
		return childDisasterStatus;
	}

	public void setChildDisasterStatus(int childDisasterStatus) {
		this.childDisasterStatus = childDisasterStatus;
	}
	
	public List<Disaster> getChildDisasters(){
		return childDisasters;
	}
	
	public void setChildDisasters(List<Disaster> childDisasters){
		this.childDisasters = childDisasters;
	}

	public int getDisasterAnnotateStatus() {
		return disasterAnnotateStatus;
	}

	public void setDisasterAnnotateStatus(int disasterAnnotateStatus) {
		this.disasterAnnotateStatus = disasterAnnotateStatus;
	}

	public List<DisasterAnnotate> getDisasterAnnotates() {
		return disasterAnnotates;
	}

	public void setDisasterAnnotates(List<DisasterAnnotate> disasterAnnotates) {
		this.disasterAnnotates = disasterAnnotates;
	}
}
