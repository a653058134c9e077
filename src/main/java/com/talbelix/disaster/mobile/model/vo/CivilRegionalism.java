/*
 * Represents one administrative region: an id, a code, full and short names, a level short name, a
 * creation time, an order number, its level object, and the persons attached to it. Only the id
 * can be set by a constructor, and every other field is filled through setters. The persons list
 * starts as an empty ArrayList and is both handed out and replaced by reference.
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
 * NON_EMPTY omits the empty persons list and any unset field, so in the JSON a region with no
 * persons looks the same as one whose list was never loaded.
 */
@JsonSerialize(include = JsonSerialize.Inclusion.NON_EMPTY)
public class CivilRegionalism implements Serializable {

	/**
	 * 序列化
	 */
	private static final long serialVersionUID = 8502217370600489478L;
	
	// Fields
	
	/**
	 * id项
	 */
	private String civilRegionalismId;
	/**
	 * code编码
	 */
	private String civilRegionalismCode;
	/**
	 * 行政区域名称
	 */
	private String civilRegionalismName;
	/**
	 * 行政区域简称
	 */
	private String civilRegionalismShortName;
	/**
	 * 行政级别简称
	 */
	private String civilRegionalismLevelShortName;
	/**
	 * 创建时间
	 */
	private Date civilRegionalismCreateTime;
	/**
	 * 排序号(排序)
	 */
	private BigDecimal civilRegionalismOrderNumber;
	/**
	 * 行政等级
	 */
	private CivilRegionalismLevel civilRegionalismLevel;
	/**
	 * 人员
	 */
	@BeanUtil.ClassType(clazz = Person.class)
	private List<Person> persons = new ArrayList<Person>(0); 
	
	/**
	 * default constructor
	 */
	public CivilRegionalism() {
	}

	/**
	 * minimal constructor
	 * 
	 * @param civilRegionalismId
	 */
	public CivilRegionalism(String civilRegionalismId) {
		super();
		this.civilRegionalismId = civilRegionalismId;
	}

	// Property accessors
	
	public String getCivilRegionalismId() {
		return civilRegionalismId;
	}

	public void setCivilRegionalismId(String civilRegionalismId) {
		this.civilRegionalismId = civilRegionalismId;
	}

	public String getCivilRegionalismCode() {
		return civilRegionalismCode;
	}

	public void setCivilRegionalismCode(String civilRegionalismCode) {
		this.civilRegionalismCode = civilRegionalismCode;
	}

	public String getCivilRegionalismName() {
		return civilRegionalismName;
	}

	public void setCivilRegionalismName(String civilRegionalismName) {
		this.civilRegionalismName = civilRegionalismName;
	}

	public String getCivilRegionalismShortName() {
		return civilRegionalismShortName;
	}

	public void setCivilRegionalismShortName(String civilRegionalismShortName) {
		this.civilRegionalismShortName = civilRegionalismShortName;
	}

	/**
	 * This short name is its own string and is not read from civilRegionalismLevel, so the two can
	 * differ unless the caller sets both.
	 */
	public String getCivilRegionalismLevelShortName() {
		return civilRegionalismLevelShortName;
	}

	public void setCivilRegionalismLevelShortName(
			String civilRegionalismLevelShortName) {
		this.civilRegionalismLevelShortName = civilRegionalismLevelShortName;
	}

	public Date getCivilRegionalismCreateTime() {
		return civilRegionalismCreateTime;
	}

	public void setCivilRegionalismCreateTime(Date civilRegionalismCreateTime) {
		this.civilRegionalismCreateTime = civilRegionalismCreateTime;
	}

	/**
	 * The order number is a BigDecimal, so sorting should use compareTo: equals treats 2 and 2.0
	 * as unequal.
	 */
	public BigDecimal getCivilRegionalismOrderNumber() {
		return civilRegionalismOrderNumber;
	}

	public void setCivilRegionalismOrderNumber(
			BigDecimal civilRegionalismOrderNumber) {
		this.civilRegionalismOrderNumber = civilRegionalismOrderNumber;
	}

	public CivilRegionalismLevel getCivilRegionalismLevel() {
		return civilRegionalismLevel;
	}

	public void setCivilRegionalismLevel(
			CivilRegionalismLevel civilRegionalismLevel) {
		this.civilRegionalismLevel = civilRegionalismLevel;
	}

	public List<Person> getPersons() {
		// This returns the live list. If setPersons was given null, this returns null, so callers
		// should check before iterating.
		return persons;
	}

	public void setPersons(List<Person> persons) {
		this.persons = persons;
	}
	
}
