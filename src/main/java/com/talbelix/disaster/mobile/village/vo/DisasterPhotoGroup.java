/*
 * Groups the photos and indicator data for one photo kind of a disaster, together with a comment.
 * Only the comment is filled by bean copying. Disaster.photoGroupHandler then sets the kind as a
 * stub from its code and replaces both lists with converted ones.
 */
package com.talbelix.disaster.mobile.village.vo;

import com.talbelix.disaster.mobile.village.uitls.BeanUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.codehaus.jackson.map.annotate.JsonSerialize;
import org.codehaus.jackson.map.annotate.JsonSerialize.Inclusion;

/**
 * 灾中、灾后照片组
 * @ClassName: DisasterPhotoGroup 
 */
@JsonSerialize(include=Inclusion.NON_EMPTY)
public class DisasterPhotoGroup implements Serializable,Cloneable {
	
	private static final long serialVersionUID = -7640735267391310643L;
	@BeanUtil.Attribute(exclude=true) //对象属性复制忽略该字段
	private String disasterPhotoGroupId;//主键disasterPhotoGroupId
	private String disasterPhotoGroupComment;
	/**
	 * Set after copying as a DisasterPhotoKind that carries only the code.
	 */
	@BeanUtil.Attribute(exclude=true)
	private DisasterPhotoKind disasterPhotoKind;
	/**
	 * Defaults to an empty list, but the conversion in Disaster replaces it with null when the
	 * entity has no photos, so readers must handle both cases.
	 */
	@BeanUtil.Attribute(exclude=true)
	private List<DisasterPhoto> disasterPhotos = new ArrayList<DisasterPhoto>(0); //灾中、灾后照片集
	/**
	 * Follows the same default and the same null rule as the photo list; with NON_EMPTY, JSON
	 * omits it both when it is empty and when it is null.
	 */
	@BeanUtil.Attribute(exclude=true)
	private List<DisasterPhotoData> disasterPhotoDatas = new ArrayList<DisasterPhotoData>(0); 
	
	public String getDisasterPhotoGroupId() {
		return disasterPhotoGroupId;
	}
	public void setDisasterPhotoGroupId(String disasterPhotoGroupId) {
		this.disasterPhotoGroupId = disasterPhotoGroupId;
	}
	public String getDisasterPhotoGroupComment() {
		return disasterPhotoGroupComment;
	}
	public void setDisasterPhotoGroupComment(String disasterPhotoGroupComment) {
		this.disasterPhotoGroupComment = disasterPhotoGroupComment;
	}
	public DisasterPhotoKind getDisasterPhotoKind() {
		return disasterPhotoKind;
	}
	public void setDisasterPhotoKind(DisasterPhotoKind disasterPhotoKind) {
		this.disasterPhotoKind = disasterPhotoKind;
	}
	public List<DisasterPhoto> getDisasterPhotos() {
		return disasterPhotos;
	}
	public void setDisasterPhotos(List<DisasterPhoto> disasterPhotos) {
		this.disasterPhotos = disasterPhotos;
	}
	public List<DisasterPhotoData> getDisasterPhotoDatas() {
		return disasterPhotoDatas;
	}
	public void setDisasterPhotoDatas(List<DisasterPhotoData> disasterPhotoDatas) {
		this.disasterPhotoDatas = disasterPhotoDatas;
	}
}
