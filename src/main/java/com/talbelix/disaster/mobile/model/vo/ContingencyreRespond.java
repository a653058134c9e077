/*
 * Describes one emergency response: an id, a BigDecimal level, a name and a description, plus the
 * disaster-response link entries that use it. The link list starts as an empty ArrayList with the
 * default or one-argument constructor. The five-argument constructor and setDisasterResponds put
 * the caller's own list in its place, null included. The getter returns that same list, so adding
 * entries through it changes this object.
 */
package com.talbelix.disaster.mobile.model.vo;

import com.talbelix.disaster.mobile.utils.BeanUtil;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.codehaus.jackson.map.annotate.JsonSerialize;

/**
 * With NON_EMPTY, null fields and an empty disasterResponds list are left out of the JSON.
 */
@JsonSerialize(include = JsonSerialize.Inclusion.NON_EMPTY)
public class ContingencyreRespond implements Serializable {

	/**
	 * 序列化
	 */
	private static final long serialVersionUID = 8553567374208542779L;
	
	// Fields

	/**
	 * id项
	 */
	private String contingencyreRespondId;
	/**
	 * 应急响应级别
	 */
	private BigDecimal contingencyreRespondLevel;
	/**
	 * 应急响应名称
	 */
	private String contingencyreRespondName;
	/**
	 * 应急响应描述
	 */
	private String respondDescription;
	/**
	 * 灾情应急响应关联实体
	 */
	@BeanUtil.ClassType(clazz = DisasterRespond.class)
	private List<DisasterRespond> disasterResponds = new ArrayList<DisasterRespond>(0);
	
	// Constructors

	/** default constructor */
	public ContingencyreRespond() {
	}

	/** minimal constructor */
	public ContingencyreRespond(String contingencyreRespondId) {
		super();
		this.contingencyreRespondId = contingencyreRespondId;
	}

	/** full constructor */
	public ContingencyreRespond(String contingencyreRespondId,
			BigDecimal contingencyreRespondLevel,
			String contingencyreRespondName, String respondDescription,
			List<DisasterRespond> disasterResponds) {
		super();
		this.contingencyreRespondId = contingencyreRespondId;
		this.contingencyreRespondLevel = contingencyreRespondLevel;
		this.contingencyreRespondName = contingencyreRespondName;
		this.respondDescription = respondDescription;
		// The list itself is assigned, so the caller keeps a shared reference to it.
		this.disasterResponds = disasterResponds;
	}

	// Property accessors

	public String getContingencyreRespondId() {
		return contingencyreRespondId;
	}

	public void setContingencyreRespondId(String contingencyreRespondId) {
		this.contingencyreRespondId = contingencyreRespondId;
	}

	/**
	 * The response level is a BigDecimal, so ordering by level should use compareTo rather than
	 * equals, which also compares scale.
	 */
	public BigDecimal getContingencyreRespondLevel() {
		return contingencyreRespondLevel;
	}

	public void setContingencyreRespondLevel(BigDecimal contingencyreRespondLevel) {
		this.contingencyreRespondLevel = contingencyreRespondLevel;
	}

	public String getContingencyreRespondName() {
		return contingencyreRespondName;
	}

	public void setContingencyreRespondName(String contingencyreRespondName) {
		this.contingencyreRespondName = contingencyreRespondName;
	}

	public String getRespondDescription() {
		return respondDescription;
	}

	public void setRespondDescription(String respondDescription) {
		this.respondDescription = respondDescription;
	}

	public List<DisasterRespond> getDisasterResponds() {
		return disasterResponds;
	}

	public void setDisasterResponds(List<DisasterRespond> disasterResponds) {
		this.disasterResponds = disasterResponds;
	}


	
}
