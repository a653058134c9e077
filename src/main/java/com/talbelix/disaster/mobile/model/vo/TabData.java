/*
 * Entity for one data row of a Tab, holding its id, a reference back to the owning Tab and a list
 * of TabDataContent entries, with null and empty members omitted when serialized.
 */
package com.talbelix.disaster.mobile.model.vo;

import com.talbelix.disaster.mobile.utils.BeanUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.codehaus.jackson.map.annotate.JsonSerialize;

/**
 * TabData entity.
 */
@JsonSerialize(include=JsonSerialize.Inclusion.NON_EMPTY)
public class TabData implements Serializable {

	// Fields	
	private static final long serialVersionUID = 3861138992178937558L;
	private String tabDataId;
	private Tab tab;
	/**
	 * Starts as an empty list, so entries can be appended right after construction; the
	 * annotation's class must follow the generic type if that changes.
	 */
	@BeanUtil.ClassType(clazz=TabDataContent.class)
	private List<TabDataContent> tabDataContents = new ArrayList<TabDataContent>(0);

	// Constructors
	/** default constructor */
	public TabData() {
	}

	public String getTabDataId() {
		return this.tabDataId;
	}

	public void setTabDataId(String tabDataId) {
		this.tabDataId = tabDataId;
	}

	public Tab getTab() {
		return this.tab;
	}

	public void setTab(Tab tab) {
		this.tab = tab;
	}

	public List<TabDataContent> getTabDataContents() {
		return this.tabDataContents;
	}

	public void setTabDataContents(List<TabDataContent> tabDataContents) {
		this.tabDataContents = tabDataContents;
	}
}
