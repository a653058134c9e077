/*
 * Entity for one named system setting: an id, a name and a string value, a validity window given
 * by two dates plus a decimal validity figure, and the list of ItemValveValueSet records tied to
 * it. Constructors and setters store what they are given. Nothing here checks that the validity
 * time comes before the invalidation time, and nothing parses the value. Serialization skips null
 * and empty members, so an empty list is left out of the JSON.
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
 * SystemSetting entity.
 */
@JsonSerialize(include=JsonSerialize.Inclusion.NON_EMPTY)
public class SystemSetting implements Serializable {

	// Fields

	private static final long serialVersionUID = -8881658348099684340L;
	private String systemSettingId;
	private String systemSettingName;
	private String systemSettingValue;
	private Date systemSettingValidityTime;
	private Date systemSettingInvalidationTime;
	private BigDecimal systemSettingValidity;
	/**
	 * The annotation repeats the list's element class and must change along with the generic type.
	 * The list starts empty with zero capacity, so the default and minimal constructors give a
	 * non-null list.
	 */
	@BeanUtil.ClassType(clazz=ItemValveValueSet.class)
	private List<ItemValveValueSet> itemValveValueSets = new ArrayList<ItemValveValueSet>(0);

	// Constructors

	/** default constructor */
	public SystemSetting() {
	}

	/** minimal constructor */
	public SystemSetting(String systemSettingId) {
		// Only the id is set here; every other field stays null except the list, which keeps its
		// empty default.
		this.systemSettingId = systemSettingId;
	}

	/** full constructor */
	public SystemSetting(String systemSettingId, String systemSettingName,
			String systemSettingValue, Date systemSettingValidityTime,
			Date systemSettingInvalidationTime,
			BigDecimal systemSettingValidity,
			List<ItemValveValueSet> itemValveValueSets) {
		// Stores the caller's list as it is, so passing null leaves the field null, unlike the
		// other constructors.
		this.systemSettingId = systemSettingId;
		this.systemSettingName = systemSettingName;
		this.systemSettingValue = systemSettingValue;
		this.systemSettingValidityTime = systemSettingValidityTime;
		this.systemSettingInvalidationTime = systemSettingInvalidationTime;
		this.systemSettingValidity = systemSettingValidity;
		this.itemValveValueSets = itemValveValueSets;
	}

	public String getSystemSettingId() {
		return systemSettingId;
	}

	public void setSystemSettingId(String systemSettingId) {
		this.systemSettingId = systemSettingId;
	}

	public String getSystemSettingName() {
		return systemSettingName;
	}

	public void setSystemSettingName(String systemSettingName) {
		this.systemSettingName = systemSettingName;
	}

	public String getSystemSettingValue() {
		return systemSettingValue;
	}

	public void setSystemSettingValue(String systemSettingValue) {
		this.systemSettingValue = systemSettingValue;
	}

	public Date getSystemSettingValidityTime() {
		return systemSettingValidityTime;
	}

	public void setSystemSettingValidityTime(Date systemSettingValidityTime) {
		this.systemSettingValidityTime = systemSettingValidityTime;
	}

	public Date getSystemSettingInvalidationTime() {
		return systemSettingInvalidationTime;
	}

	public void setSystemSettingInvalidationTime(
			Date systemSettingInvalidationTime) {
		this.systemSettingInvalidationTime = systemSettingInvalidationTime;
	}

	public BigDecimal getSystemSettingValidity() {
		return systemSettingValidity;
	}

	public void setSystemSettingValidity(BigDecimal systemSettingValidity) {
		this.systemSettingValidity = systemSettingValidity;
	}

	/**
	 * Returns the stored list itself, so adding to it changes this entity's contents.
	 */
	public List<ItemValveValueSet> getItemValveValueSets() {
		return itemValveValueSets;
	}

	public void setItemValveValueSets(List<ItemValveValueSet> itemValveValueSets) {
		this.itemValveValueSets = itemValveValueSets;
	}

}
