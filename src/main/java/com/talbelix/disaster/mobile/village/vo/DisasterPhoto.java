/*
 * Describes one disaster photo: its upload time and name as text, a local path, and where it was
 * taken. The id and position are left out of bean copying. In the conversion in Disaster the
 * position is set afterwards from the photo entity, and the id is not set.
 */
package com.talbelix.disaster.mobile.village.vo;

import com.talbelix.disaster.mobile.village.uitls.BeanUtil;

import java.io.Serializable;

import org.codehaus.jackson.map.annotate.JsonSerialize;
import org.codehaus.jackson.map.annotate.JsonSerialize.Inclusion;

/**
 * 灾中、灾后照片
 * @ClassName: DisasterPhoto 
 */
@JsonSerialize(include=Inclusion.NON_EMPTY)
public class DisasterPhoto implements Serializable,Cloneable {
	
	private static final long serialVersionUID = -7640735267391310643L;
	@BeanUtil.Attribute(exclude=true) //对象属性复制忽略该字段
	private String disasterPhotoId;//主键id ,disasterPhotoId
	/**
	 * Times are kept as strings, and no format is enforced here.
	 */
	private String disasterPhotoUploadTime;//照片上传时间
	private String disasterPhotoName;//照片名称
	private String disasterPhotoLocalPath;//照片路径
	/**
	 * Null when the photo entity had no position, since positionHandler maps null to null.
	 */
	@BeanUtil.Attribute(exclude=true)
	private Position position;
	public String getDisasterPhotoId() {
		return disasterPhotoId;
	}
	public void setDisasterPhotoId(String disasterPhotoId) {
		this.disasterPhotoId = disasterPhotoId;
	}
	public String getDisasterPhotoUploadTime() {
		return disasterPhotoUploadTime;
	}
	public void setDisasterPhotoUploadTime(String disasterPhotoUploadTime) {
		this.disasterPhotoUploadTime = disasterPhotoUploadTime;
	}
	public String getDisasterPhotoName() {
		return disasterPhotoName;
	}
	public void setDisasterPhotoName(String disasterPhotoName) {
		this.disasterPhotoName = disasterPhotoName;
	}
	public String getDisasterPhotoLocalPath() {
		return disasterPhotoLocalPath;
	}
	public void setDisasterPhotoLocalPath(String disasterPhotoLocalPath) {
		this.disasterPhotoLocalPath = disasterPhotoLocalPath;
	}
	public Position getPosition() {
		return position;
	}
	public void setPosition(Position position) {
		this.position = position;
	}
	
}
