/*
 * Names an administrative level with an id, a display name and a BigDecimal level number.
 * CivilRegionalism holds one of these for each region and also keeps its own separate level short
 * name. An instance can be built empty, from an id, or from all three fields.
 */
package com.talbelix.disaster.mobile.model.vo;

import java.io.Serializable;
import java.math.BigDecimal;

import org.codehaus.jackson.map.annotate.JsonSerialize;

/**
 * NON_EMPTY leaves null fields out of the JSON, so a level built from only an id is written with
 * just civilRegionalismLevelId.
 */
@JsonSerialize(include = JsonSerialize.Inclusion.NON_EMPTY)
public class CivilRegionalismLevel implements Serializable{

	/**
	 * 序列化
	 */
	private static final long serialVersionUID = -4776557206262403697L;
	
	/**
	 * id项
	 */
	private String civilRegionalismLevelId;
	/**
	 * 行政级别名称
	 */
	private String civilRegionalismLevelName;
	/**
	 * 行政级别代号
	 */
	private BigDecimal civilRegionalismLevelNumber;
	
	// Constructors
	/**
	 * default constructor
	 */
	public CivilRegionalismLevel() {
	}

	/**
	 * minimal constructor
	 * 
	 * @param civilRegionalismLevelId
	 */
	public CivilRegionalismLevel(String civilRegionalismLevelId) {
		super();
		this.civilRegionalismLevelId = civilRegionalismLevelId;
	}

	/**
	 * full constructor
	 * 
	 * @param civilRegionalismLevelId
	 * @param civilRegionalismLevelName
	 * @param civilRegionalismLevelNumber
	 */
	public CivilRegionalismLevel(String civilRegionalismLevelId,
			String civilRegionalismLevelName,
			BigDecimal civilRegionalismLevelNumber) {
		super();
		this.civilRegionalismLevelId = civilRegionalismLevelId;
		this.civilRegionalismLevelName = civilRegionalismLevelName;
		this.civilRegionalismLevelNumber = civilRegionalismLevelNumber;
	}

	// Property accessors

	public String getCivilRegionalismLevelId() {
		return civilRegionalismLevelId;
	}

	public void setCivilRegionalismLevelId(String civilRegionalismLevelId) {
		this.civilRegionalismLevelId = civilRegionalismLevelId;
	}

	public String getCivilRegionalismLevelName() {
		return civilRegionalismLevelName;
	}

	public void setCivilRegionalismLevelName(String civilRegionalismLevelName) {
		this.civilRegionalismLevelName = civilRegionalismLevelName;
	}

	/**
	 * The level number is a BigDecimal, so comparisons should use compareTo: 1 and 1.00 are equal
	 * by compareTo but not by equals.
	 */
	public BigDecimal getCivilRegionalismLevelNumber() {
		return civilRegionalismLevelNumber;
	}

	public void setCivilRegionalismLevelNumber(
			BigDecimal civilRegionalismLevelNumber) {
		this.civilRegionalismLevelNumber = civilRegionalismLevelNumber;
	}

}
