/*
 * Represents one kind of disaster photo with its code, name, order and the index items measured
 * for it. XML writes code, name and order as attributes of a disasterPhotoKind element, and each
 * index item as a repeated indexItem child without a wrapper. Unlike DisasterKind, no fields are
 * hidden from JSON, so name and order appear there whenever they are set.
 */
package com.talbelix.disaster.mobile.village.vo;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamAsAttribute;
import com.thoughtworks.xstream.annotations.XStreamImplicit;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.codehaus.jackson.map.annotate.JsonSerialize;
import org.codehaus.jackson.map.annotate.JsonSerialize.Inclusion;

/**
 * 灾中、灾后照片种类
 * @ClassName: DisasterPhotoKind 
 */
@XStreamAlias("disasterPhotoKind")
@JsonSerialize(include=Inclusion.NON_EMPTY)
public class DisasterPhotoKind implements Serializable,Cloneable {
	
	private static final long serialVersionUID = 6207302761437036173L;
	@XStreamAlias("code")
	@XStreamAsAttribute
	private String disasterPhotoKindCode; //灾中、灾后照片种类code
	@XStreamAlias("name")
	@XStreamAsAttribute
	private String disasterPhotoKindName;
	/**
	 *  灾中、灾后照片种类顺序 
	 */
	@XStreamAlias("order")
	@XStreamAsAttribute
	private BigDecimal disasterPhotoKindOrder; 
	/**
	 * Empty by default, so NON_EMPTY keeps it out of JSON until items are added.
	 */
	@XStreamImplicit(itemFieldName="indexItem")
	private List<IndexItem> indexItems = new ArrayList<IndexItem>(0);
	
	public DisasterPhotoKind(){}
	
	/**
	 * Used by Disaster.photoGroupHandler to make a stub carrying only the code; the name, order
	 * and items stay unset.
	 */
	public DisasterPhotoKind(String disasterPhotoKindCode) {
		super();
		this.disasterPhotoKindCode = disasterPhotoKindCode;
	}
	
	public String getDisasterPhotoKindCode() {
		return disasterPhotoKindCode;
	}
	public void setDisasterPhotoKindCode(String disasterPhotoKindCode) {
		this.disasterPhotoKindCode = disasterPhotoKindCode;
	}
	public String getDisasterPhotoKindName() {
		return disasterPhotoKindName;
	}
	public void setDisasterPhotoKindName(String disasterPhotoKindName) {
		this.disasterPhotoKindName = disasterPhotoKindName;
	}
	public BigDecimal getDisasterPhotoKindOrder() {
		return disasterPhotoKindOrder;
	}
	public void setDisasterPhotoKindOrder(BigDecimal disasterPhotoKindOrder) {
		this.disasterPhotoKindOrder = disasterPhotoKindOrder;
	}

	public List<IndexItem> getIndexItems() {
		return indexItems;
	}

	public void setIndexItems(List<IndexItem> indexItems) {
		this.indexItems = indexItems;
	}

	
}
