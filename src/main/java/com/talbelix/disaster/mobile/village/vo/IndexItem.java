/*
 * Holds one index item's name, sort order, unit and code as a plain bean, with XStream annotations
 * that map it to an indexItem XML element and Jackson settings for JSON. Every field is written as
 * an XML attribute under a short alias, so the element carries no child elements.
 */
package com.talbelix.disaster.mobile.village.vo;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamAsAttribute;

import java.io.Serializable;
import java.math.BigDecimal;

import org.codehaus.jackson.map.annotate.JsonSerialize;

@XStreamAlias("indexItem")
@JsonSerialize(include=JsonSerialize.Inclusion.NON_EMPTY)
public class IndexItem implements Serializable, Cloneable {

	private static final long serialVersionUID = 1646874222409068502L;

	/*-------------------------IndexItem(指标项)---属性-----部分--------------------------*/

	@XStreamAlias("name")
	@XStreamAsAttribute
	private String indexItemName; // 指标项名称
	/**
	 * Kept as a BigDecimal, so a fractional order such as 1.5 fits between 1 and 2; in XML the
	 * attribute is named order, not after the field.
	 */
	@XStreamAlias("order")
	@XStreamAsAttribute
	private BigDecimal indexItemOrder; // 指标项排序
	@XStreamAlias("unit")
	@XStreamAsAttribute
	private String indexItemUnit; // 指标项单位
	@XStreamAlias("code")
	@XStreamAsAttribute
	private String indexItemCode; // 指标项ID
	
	/*------------------------IndexItem(指标项)------构造器-------------------------------*/

	public IndexItem() {

	}

	/**
	 * Sets only the code, so name, order and unit stay null and, under NON_EMPTY, are left out of
	 * JSON output.
	 */
	public IndexItem(String indexItemCode) {
		this.indexItemCode = indexItemCode;
	}

	/*-----------------------IndexItem(指标项)---------get----set------------解析-----------*/

	public String getIndexItemCode() {
		return indexItemCode;
	}

	public void setIndexItemCode(String indexItemCode) {
		this.indexItemCode = indexItemCode;
	}

	public String getIndexItemUnit() {
		return indexItemUnit;
	}

	public void setIndexItemUnit(String indexItemUnit) {
		this.indexItemUnit = indexItemUnit;
	}

	public String getIndexItemName() {
		return indexItemName;
	}

	public void setIndexItemName(String indexItemName) {
		this.indexItemName = indexItemName;
	}

	public BigDecimal getIndexItemOrder() {
		return indexItemOrder;
	}

	public void setIndexItemOrder(BigDecimal indexItemOrder) {
		this.indexItemOrder = indexItemOrder;
	}

}
