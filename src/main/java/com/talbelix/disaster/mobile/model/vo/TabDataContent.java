/*
 * Holds only a list of TabDataProperty values for one piece of tab data; a null or empty list is
 * omitted when serialized.
 */
package com.talbelix.disaster.mobile.model.vo;

import com.talbelix.disaster.mobile.utils.BeanUtil;

import java.io.Serializable;
import java.util.List;

import org.codehaus.jackson.map.annotate.JsonSerialize;

/**
 * TabDataContent entity.
 */
@JsonSerialize(include=JsonSerialize.Inclusion.NON_EMPTY)
public class TabDataContent implements Serializable {

	// Fields

	private static final long serialVersionUID = 1982971528583077331L;

	/**
	 * Unlike the sibling entities, this list is not initialized, so getTabDataProperties returns
	 * null until a list is set.
	 */
	@BeanUtil.ClassType(clazz=TabDataProperty.class)
	private List<TabDataProperty> tabDataProperties;

	/** default constructor */

	public TabDataContent() {
	}

	public List<TabDataProperty> getTabDataProperties() {
		return this.tabDataProperties;
	}

	public void setTabDataProperties(List<TabDataProperty> tabDataProperties) {
		this.tabDataProperties = tabDataProperties;
	}

}
