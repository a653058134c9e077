/*
 * Holds the filters for one lookup in a custom-query directory tree: the current node id and its
 * child node ids, disaster kind ids, a statistics month, two time ranges and paging. It is a plain
 * Serializable holder with no checks or defaults. Every field starts null until the seven-argument
 * constructor or a setter fills it, so readers must treat any filter as possibly absent. The two
 * array setters take varargs, so ids can be passed one by one or as an array.
 */
package com.talbelix.disaster.mobile.model.criteria;

import java.io.Serializable;

/**
 * 此模型用于返回自定义查询目录树的查询数据
 * 
 */
public class QueryCriteria implements Serializable {

	/**
	 * 序列化
	 */
	private static final long serialVersionUID = 4223006736074014195L;
	
	/**
	 * 当前目录树节点ID,此ID为自定义查询中的DisasterStatisticalRelationshipId
	 */
	private String currentRelationId;
	/**
	 * 当前目录树节点的子节点ID,此ID为自定义查询中的DisasterStatisticalRelationshipId
	 */
	private String[] subRelationIds;
	/**
	 * 灾害种类ID
	 */
	private String[] disasterKindIds;
	/**
	 * 灾害月份ID
	 */
	private String disasterStatMonth;
	/**
	 * 上报时间
	 */
	private TimeRangeCriteria reportTime; 
	/**
	 * 灾害发生时间
	 */
	private TimeRangeCriteria disasterStartTime;
	/**
	 * 分页参数
	 */
	private PagedCriteria paged;
	
	/**
	 * 构造函数
	 */
	public QueryCriteria() {
	}

	/**
	 * 构造函数
	 * @param currentRelationId 当前目录树节点ID,此ID为自定义查询中的DisasterStatisticalRelationshipId
	 * @param subRelationIds 当前目录树节点的子节点ID,此ID为自定义查询中的DisasterStatisticalRelationshipId
	 * @param disasterKindIds 灾害种类ID
	 * @param disasterStatMonth 灾害月份ID
	 * @param reportTime 上报时间
	 * @param disasterStartTime 灾害发生时间
	 * @param paged 分页参数
	 */
	public QueryCriteria(String currentRelationId,
			String[] subRelationIds,
			String[] disasterKindIds,
			String disasterStatMonth,
			TimeRangeCriteria reportTime, 
			TimeRangeCriteria disasterStartTime,
			PagedCriteria paged) {
		super();
		// Each argument is stored as given, null included, and the two arrays are kept by
		// reference rather than copied.
		this.currentRelationId = currentRelationId;
		this.subRelationIds = subRelationIds;
		this.disasterKindIds = disasterKindIds;
		this.disasterStatMonth = disasterStatMonth;
		this.reportTime = reportTime;
		this.disasterStartTime = disasterStartTime;
		this.paged = paged;
	}

	public String getCurrentRelationId() {
		return currentRelationId;
	}

	public void setCurrentRelationId(String currentRelationId) {
		this.currentRelationId = currentRelationId;
	}

	public String[] getSubRelationIds() {
		return subRelationIds;
	}

	/**
	 * Varargs: setSubRelationIds("a", "b") stores a new two-element array, a call with no
	 * arguments stores an empty array, and an existing String[] is stored as that same array, so
	 * later changes to it show here.
	 */
	public void setSubRelationIds(String... subRelationIds) {
		this.subRelationIds = subRelationIds;
	}

	public String[] getDisasterKindIds() {
		return disasterKindIds;
	}

	/**
	 * Follows the same varargs rule as setSubRelationIds: separate ids become a new array, while a
	 * passed array is shared.
	 */
	public void setDisasterKindIds(String... disasterKindIds) {
		this.disasterKindIds = disasterKindIds;
	}

	public String getDisasterStatMonth() {
		return disasterStatMonth;
	}

	public void setDisasterStatMonth(String disasterStatMonth) {
		this.disasterStatMonth = disasterStatMonth;
	}

	public TimeRangeCriteria getReportTime() {
		return reportTime;
	}

	public void setReportTime(TimeRangeCriteria reportTime) {
		this.reportTime = reportTime;
	}

	public TimeRangeCriteria getDisasterStartTime() {
		return disasterStartTime;
	}

	public void setDisasterStartTime(TimeRangeCriteria disasterStartTime) {
		this.disasterStartTime = disasterStartTime;
	}

	public PagedCriteria getPaged() {
		return paged;
	}

	public void setPaged(PagedCriteria paged) {
		this.paged = paged;
	}

}
