/*
 * Holds one correction record as a serializable JavaBean: who submitted it and when, its
 * description, type and state, the CreditionRelation it points to, the auditing outcome, and the
 * list of CorrigendaContent items it carries. Jackson serializes it through the getters with
 * NON_EMPTY inclusion, so null fields and empty strings or lists are left out of the JSON. The
 * class only stores fields: nothing validates values, parses the time strings or keeps the
 * contents list in step with each item's back-reference.
 */
package com.talbelix.disaster.mobile.model.vo;

import com.talbelix.disaster.mobile.utils.BeanUtil;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.codehaus.jackson.map.annotate.JsonSerialize;

/**
 * Corrigenda entity.
 */
@JsonSerialize(include = JsonSerialize.Inclusion.NON_EMPTY)
public class Corrigenda implements Serializable {

	/**
	 * Fixed stream version for Java serialization; changing it makes previously serialized
	 * Corrigenda instances fail to deserialize with InvalidClassException.
	 */
	private static final long serialVersionUID = 5813788887466532367L;
	
	/**
	 * The annotation names CorrigendaContent as the list's element class for BeanUtil. The list
	 * starts empty rather than null, so getCorrigendaContents returns null only if a setter or the
	 * full constructor stores null; while empty it is omitted from JSON.
	 */
	@BeanUtil.ClassType(clazz=CorrigendaContent.class)
	private List<CorrigendaContent> corrigendaContents = new ArrayList<CorrigendaContent>(0);

	// Fields

	private String corrigendaId;
	private FlowAction flowAction;
	private CorrigendaState corrigendaState;
	/**
	 * BigDecimal equality is scale-sensitive: new BigDecimal("1").equals(new BigDecimal("1.0")) is
	 * false, so compare type and result codes with compareTo.
	 */
	private BigDecimal corrigendaType;
	private String corrigendaDescription;
	private String corrigendaUser;
	/**
	 * Times are kept as caller-formatted strings; this class never parses or checks them.
	 */
	private String corrigendaTime;
	private CreditionRelation creditionRelation;
	private BigDecimal corrigendaResult;
	private String corrigendaAuditingDescription;
	private String corrigendaAuditingTime;

	// Constructors

	/** default constructor */
	public Corrigenda() {
	}

	/** full constructor */
	public Corrigenda(String corrigendaId, FlowAction flowAction,
			CorrigendaState corrigendaState, BigDecimal corrigendaType,
			String corrigendaDescription, String corrigendaUser,
			String corrigendaTime, CreditionRelation creditionRelation,
			BigDecimal corrigendaResult, String corrigendaAuditingDescription,
			String corrigendaAuditingTime,List<CorrigendaContent> corrigendaContents) {
		this.corrigendaId = corrigendaId;
		this.flowAction = flowAction;
		this.corrigendaState = corrigendaState;
		this.corrigendaType = corrigendaType;
		this.corrigendaDescription = corrigendaDescription;
		this.corrigendaUser = corrigendaUser;
		this.corrigendaTime = corrigendaTime;
		this.creditionRelation = creditionRelation;
		this.corrigendaResult = corrigendaResult;
		this.corrigendaAuditingDescription = corrigendaAuditingDescription;
		this.corrigendaAuditingTime = corrigendaAuditingTime;
		// The caller's list is stored as is, not copied, so later changes to it show through this
		// object; passing null replaces the empty default with null.
		this.corrigendaContents = corrigendaContents;
	}

	// Property accessors

	public String getCorrigendaId() {
		return this.corrigendaId;
	}

	public void setCorrigendaId(String corrigendaId) {
		this.corrigendaId = corrigendaId;
	}

	public FlowAction getFlowAction() {
		return this.flowAction;
	}

	public void setFlowAction(FlowAction flowAction) {
		this.flowAction = flowAction;
	}

	public CorrigendaState getCorrigendaState() {
		return this.corrigendaState;
	}

	public void setCorrigendaState(CorrigendaState corrigendaState) {
		this.corrigendaState = corrigendaState;
	}

	public BigDecimal getCorrigendaType() {
		return this.corrigendaType;
	}

	public void setCorrigendaType(BigDecimal corrigendaType) {
		this.corrigendaType = corrigendaType;
	}

	public String getCorrigendaDescription() {
		return this.corrigendaDescription;
	}

	public void setCorrigendaDescription(String corrigendaDescription) {
		this.corrigendaDescription = corrigendaDescription;
	}

	public String getCorrigendaUser() {
		return this.corrigendaUser;
	}

	public void setCorrigendaUser(String corrigendaUser) {
		this.corrigendaUser = corrigendaUser;
	}

	public String getCorrigendaTime() {
		return this.corrigendaTime;
	}

	public void setCorrigendaTime(String corrigendaTime) {
		this.corrigendaTime = corrigendaTime;
	}

	public CreditionRelation getCreditionRelation() {
		return this.creditionRelation;
	}

	public void setCreditionRelation(CreditionRelation creditionRelation) {
		this.creditionRelation = creditionRelation;
	}

	public BigDecimal getCorrigendaResult() {
		return this.corrigendaResult;
	}

	public void setCorrigendaResult(BigDecimal corrigendaResult) {
		this.corrigendaResult = corrigendaResult;
	}

	public String getCorrigendaAuditingDescription() {
		return this.corrigendaAuditingDescription;
	}

	public void setCorrigendaAuditingDescription(
			String corrigendaAuditingDescription) {
		this.corrigendaAuditingDescription = corrigendaAuditingDescription;
	}

	public String getCorrigendaAuditingTime() {
		return this.corrigendaAuditingTime;
	}

	public void setCorrigendaAuditingTime(String corrigendaAuditingTime) {
		this.corrigendaAuditingTime = corrigendaAuditingTime;
	}

	public List<CorrigendaContent> getCorrigendaContents() {
		// Returns the live list, so adding items to it changes this Corrigenda directly; the added
		// items' own corrigenda fields are not set by doing so.
		return this.corrigendaContents;
	}

	public void setCorrigendaContents(List<CorrigendaContent> corrigendaContents) {
		this.corrigendaContents = corrigendaContents;
	}

}
