/*
 * Holds one numeric indicator value recorded for a photo group, tied to the IndexItem it measures.
 * The id, index item and group link are skipped by bean copying, and the conversion in Disaster
 * sets only the index item afterwards.
 */
package com.talbelix.disaster.mobile.village.vo;

import com.talbelix.disaster.mobile.village.uitls.BeanUtil;

import java.io.Serializable;
import java.math.BigDecimal;

import org.codehaus.jackson.map.annotate.JsonSerialize;
import org.codehaus.jackson.map.annotate.JsonSerialize.Inclusion;

/**
 * 灾中、灾后照片指标数据
 * @ClassName: DisasterPhotoData 
 */
@JsonSerialize(include=Inclusion.NON_EMPTY)
public class DisasterPhotoData implements Serializable {

	private static final long serialVersionUID = -5184752415958496841L;
	@BeanUtil.Attribute(exclude=true) //对象属性复制忽略该字段
	private String disasterPhotoDataId;//主键 disasterPhotoDataId
	/**
	 * BigDecimal keeps the value exact, with no rounding from binary floating point.
	 */
	private BigDecimal dataValue;//数据值
	@BeanUtil.Attribute(exclude=true)
	private IndexItem indexItem;//灾中、灾后照片指标
	/**
	 * Back link to the owning group. The conversion in Disaster leaves it null, so the link from
	 * group to data runs one way only.
	 */
	@BeanUtil.Attribute(exclude=true)
	private DisasterPhotoGroup disasterPhotoGroup;
	
	public String getDisasterPhotoDataId() {
		return disasterPhotoDataId;
	}
	public void setDisasterPhotoDataId(String disasterPhotoDataId) {
		this.disasterPhotoDataId = disasterPhotoDataId;
	}
	public BigDecimal getDataValue() {
		return dataValue;
	}
	public void setDataValue(BigDecimal dataValue) {
		this.dataValue = dataValue;
	}
	public IndexItem getIndexItem() {
		return indexItem;
	}
	public void setIndexItem(IndexItem indexItem) {
		this.indexItem = indexItem;
	}
	public DisasterPhotoGroup getDisasterPhotoGroup() {
		return disasterPhotoGroup;
	}
	public void setDisasterPhotoGroup(DisasterPhotoGroup disasterPhotoGroup) {
		this.disasterPhotoGroup = disasterPhotoGroup;
	}

	
}
