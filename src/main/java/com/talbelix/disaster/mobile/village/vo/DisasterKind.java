/*
 * Represents one disaster kind with its code, name, order and the photo kinds under it. In XML the
 * three scalars become attributes of a disasterKind element, and each photo kind is written as a
 * repeated disasterPhotoKind child with no wrapping list element. JSON drops name and order in
 * both directions, so it carries only the code and the photo kinds.
 */
package com.talbelix.disaster.mobile.village.vo;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamAsAttribute;
import com.thoughtworks.xstream.annotations.XStreamImplicit;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.map.annotate.JsonSerialize;
import org.codehaus.jackson.map.annotate.JsonSerialize.Inclusion;

/**
 * 灾种
 * @ClassName: DisasterKind 
 */
@XStreamAlias("disasterKind")
@JsonIgnoreProperties({"disasterKindName","disasterKindOrder"})  
@JsonSerialize(include=Inclusion.NON_EMPTY)
public class DisasterKind implements Serializable,Cloneable {
	
	private static final long serialVersionUID = -4153060579581628361L;
	@XStreamAlias("code")
	@XStreamAsAttribute
	private String disasterKindCode;//灾种code
	@XStreamAlias("name")
	@XStreamAsAttribute
	private String disasterKindName;//灾种名称
	@XStreamAlias("order")
	@XStreamAsAttribute
	private BigDecimal disasterKindOrder;//灾种的顺序 
	// Starts as an empty list, so NON_EMPTY omits it from JSON until it is filled; the setter may
	// replace it with null.
	@XStreamImplicit(itemFieldName="disasterPhotoKind")
	private List<DisasterPhotoKind> disasterPhotoKinds = new ArrayList<DisasterPhotoKind>(0);

	public DisasterKind(){}
	
	// Used by Disaster.disasterHandler to make a stub that holds only the code.
	public DisasterKind(String disasterKindCode) {
		super();
		this.disasterKindCode = disasterKindCode;
	}
	
	public String getDisasterKindCode() {
		return disasterKindCode;
	}

	public void setDisasterKindCode(String disasterKindCode) {
		this.disasterKindCode = disasterKindCode;
	}

	public String getDisasterKindName() {
		return disasterKindName;
	}
	public void setDisasterKindName(String disasterKindName) {
		this.disasterKindName = disasterKindName;
	}
	public BigDecimal getDisasterKindOrder() {
		return disasterKindOrder;
	}
	public void setDisasterKindOrder(BigDecimal disasterKindOrder) {
		this.disasterKindOrder = disasterKindOrder;
	}

	public List<DisasterPhotoKind> getDisasterPhotoKinds() {
		return disasterPhotoKinds;
	}

	public void setDisasterPhotoKinds(List<DisasterPhotoKind> disasterPhotoKinds) {
		this.disasterPhotoKinds = disasterPhotoKinds;
	}
	


}
