/*
 * Models a node in a tree of CreditionRelation objects as a serializable JavaBean: each node has
 * an id, a CivilRegionalism, a BigDecimal value and a list of child relations of the same type.
 * Disaster and Corrigenda each point to one such node.
 */
package com.talbelix.disaster.mobile.model.vo;

import com.talbelix.disaster.mobile.utils.BeanUtil;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.codehaus.jackson.map.annotate.JsonSerialize;

/**
 * CreditionRelation entity.
 */
@JsonSerialize(include = JsonSerialize.Inclusion.NON_EMPTY)
public class CreditionRelation implements Serializable {
	
	private static final long serialVersionUID = -1631556816554540513L;

	// Fields
	
	private CivilRegionalism civilRegionalism;

	private BigDecimal crforVillage;
	
	/**
	 * Children are of the same class, so the structure can nest to any depth; an empty list is
	 * left out of JSON, so leaf nodes carry no creditionRelations field.
	 */
	@BeanUtil.ClassType(clazz=CreditionRelation.class)
	private List<CreditionRelation> creditionRelations = new ArrayList<CreditionRelation>(0);

	private String creditionRelationId;

	// Constructors

	/** default constructor */
	public CreditionRelation() {
	}
	
	/** minimal constructor */
	public CreditionRelation(String creditionRelationId) {
		// Only the id is set; the other fields stay null and the child list stays empty.
		this.creditionRelationId = creditionRelationId;
	}

	// Property accessors

	public String getCreditionRelationId() {
		return this.creditionRelationId;
	}

	public void setCreditionRelationId(String creditionRelationId) {
		this.creditionRelationId = creditionRelationId;
	}

	public CivilRegionalism getCivilRegionalism() {
		return this.civilRegionalism;
	}

	public void setCivilRegionalism(CivilRegionalism civilRegionalism) {
		this.civilRegionalism = civilRegionalism;
	}

	public BigDecimal getCrforVillage() {
		return this.crforVillage;
	}

	public void setCrforVillage(BigDecimal crforVillage) {
		this.crforVillage = crforVillage;
	}
	
	public List<CreditionRelation> getCreditionRelations() {
		return this.creditionRelations;
	}

	public void setCreditionRelations(List<CreditionRelation> creditionRelations) {
		this.creditionRelations = creditionRelations;
	}

}
