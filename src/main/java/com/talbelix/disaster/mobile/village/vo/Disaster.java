/*
 * Models one disaster report and builds it from persisted history entities. Each convertToDisaster
 * overload first builds the base Disaster from the history's disaster entity. The report-history
 * overload then attaches a Report, and the photo-history overload attaches a DisasterPhotoGroup,
 * so a converted object carries one of the two, never both. Every handler copies scalar properties
 * with BeanUtil.beanTobean and then sets the fields marked excluded by hand, turning entity ids
 * into stub objects and nested entities into their view objects.
 */
package com.talbelix.disaster.mobile.village.vo;

import com.talbelix.disaster.mobile.village.entity.DisasterEntity;
import com.talbelix.disaster.mobile.village.entity.PhotoDataEntity;
import com.talbelix.disaster.mobile.village.entity.PhotoEntity;
import com.talbelix.disaster.mobile.village.entity.PhotoGroupEntity;
import com.talbelix.disaster.mobile.village.entity.PhotoHistoryEntity;
import com.talbelix.disaster.mobile.village.entity.PositionEntity;
import com.talbelix.disaster.mobile.village.entity.ReportDataEntity;
import com.talbelix.disaster.mobile.village.entity.ReportEntity;
import com.talbelix.disaster.mobile.village.entity.ReportHistoryEntity;
import com.talbelix.disaster.mobile.village.uitls.BeanUtil;

import java.io.Serializable;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.map.annotate.JsonSerialize;
import org.codehaus.jackson.map.annotate.JsonSerialize.Inclusion;

/**
 * 灾情对象
 * @ClassName: Disaster 
 */
@JsonIgnoreProperties
@JsonSerialize(include=Inclusion.NON_EMPTY)
public class Disaster implements Serializable,Cloneable {
	
	private static final long serialVersionUID = 718896795185142013L;
	@BeanUtil.Attribute(exclude=true) //对象属性复制忽略该字段
	private String disasterId;//灾情的id，主键 id
	private String disasterOccurTime;//灾情发生时间：扫灾时间
	/**
	 * Set only by disasterHandler, as a DisasterKind holding just the kind id as its code; its
	 * name, order and photo kinds stay unset.
	 */
	@BeanUtil.Attribute(exclude=true)
	private DisasterKind disasterKind;//灾种信息
	private String disasterEndTime;//截止上报时间：有效期
	private String disasterCreateTime;//灾情发送时间
	/**
	 * Filled only by the report-history conversion; the photo-history one leaves it null.
	 */
	@BeanUtil.Attribute(exclude=true)
	private Report report;//报告单
	/**
	 * Built by disasterHandler from the entity's personnel id alone.
	 */
	@BeanUtil.Attribute(exclude=true)
	private Personnel personnel;//上报人员
	@BeanUtil.Attribute(exclude=true)
	private DisasterPhotoGroup disasterPhotoGroup;//灾中、灾后照片
	/**
	 * Object.clone makes a shallow copy, so the report, personnel, kind and photo group are shared
	 * with the original, and changing a nested object through the copy changes it in both. The
	 * covariant return spares callers a cast.
	 */
	@Override
	public Disaster clone() throws CloneNotSupportedException {
		return (Disaster) super.clone();
	}
	public String getDisasterId() {
		return disasterId;
	}
	public void setDisasterId(String disasterId) {
		this.disasterId = disasterId;
	}
	
	public String getDisasterOccurTime() {
		return disasterOccurTime;
	}
	public void setDisasterOccurTime(String disasterOccurTime) {
		this.disasterOccurTime = disasterOccurTime;
	}
	
	/**
	 * Fields are joined without zero padding, so month 3 and minute 5 appear as "3" and "5", and
	 * the seconds part is always written as "00".
	 */
	public void setDisasterOccurTime(int year,int month,int day,int hour,int minute,int second) {
		String timeStr = year + "-" + month + "-" + day + " " + hour + ":" + minute + ":00";
		this.disasterOccurTime = timeStr;
	}
	public DisasterKind getDisasterKind() {
		return disasterKind;
	}
	public void setDisasterKind(DisasterKind disasterKind) {
		this.disasterKind = disasterKind;
	}
	public String getDisasterEndTime() {
		return disasterEndTime;
	}
	public void setDisasterEndTime(String disasterEndTime) {
		this.disasterEndTime = disasterEndTime;
	}
	public String getDisasterCreateTime() {
		return disasterCreateTime;
	}
	public void setDisasterCreateTime(String disasterCreateTime) {
		this.disasterCreateTime = disasterCreateTime;
	}
	
	public Personnel getPersonnel() {
		return personnel;
	}
	public void setPersonnel(Personnel personnel) {
		this.personnel = personnel;
	}
	public Report getReport() {
		return report;
	}
	public void setReport(Report report) {
		this.report = report;
	}
	public DisasterPhotoGroup getDisasterPhotoGroup() {
		return disasterPhotoGroup;
	}
	public void setDisasterPhotoGroup(DisasterPhotoGroup disasterPhotoGroup) {
		this.disasterPhotoGroup = disasterPhotoGroup;
	}
	
	/**
	 * The history entity and its disaster and report entities must be non-null, since their
	 * getters are called without checks; only a missing position is allowed.
	 */
	public static Disaster convertToDisaster(ReportHistoryEntity reportHistoryEntity) throws IllegalArgumentException, IllegalAccessException, InstantiationException, ParseException{
		Disaster disaster = disasterHandler(reportHistoryEntity.getDisaster());
		disaster.setReport(reportHandler(reportHistoryEntity.getReport()));
		return disaster;
	}

	/**
	 * Copies the report's own fields, then replaces the nested data and position with converted
	 * objects.
	 */
	private static Report reportHandler(ReportEntity reportEntity) throws IllegalArgumentException, IllegalAccessException, InstantiationException, ParseException {
		
		Report report = BeanUtil.beanTobean(reportEntity, Report.class);
		report.setReportData(reportDataHandler(reportEntity.getReportData()));
		report.setPosition(positionHandler(reportEntity.getPosition()));
		return report;
	}

	private static ReportData reportDataHandler(ReportDataEntity reportDataEntity) throws IllegalArgumentException, IllegalAccessException, InstantiationException, ParseException {
		
		ReportData reportData = BeanUtil.beanTobean(reportDataEntity, ReportData.class);
		return reportData;
	}

	/**
	 * The only handler that accepts null: a report or photo without a position gets a null
	 * Position instead of an exception.
	 */
	private static Position positionHandler(PositionEntity positionEntity) throws IllegalArgumentException, IllegalAccessException, InstantiationException, ParseException{
		return positionEntity == null ? null : BeanUtil.beanTobean(positionEntity, Position.class);
	}

	/**
	 * The entity stores only ids for personnel and kind, so the result gets stub objects built
	 * from those ids rather than loaded records.
	 */
	private static Disaster disasterHandler(DisasterEntity disasterEntity) throws IllegalArgumentException, IllegalAccessException, InstantiationException, ParseException {
		Disaster disaster = BeanUtil.beanTobean(disasterEntity, Disaster.class);
		disaster.setPersonnel(new Personnel(disasterEntity.getPersonnelId()));
		disaster.setDisasterKind(new DisasterKind(disasterEntity.getDisasterKindId()));
		return disaster;
	}

	/**
	 * Runs the same base conversion as the report overload, then attaches the photo group, whose
	 * entity must be non-null.
	 */
	public static Disaster convertToDisaster(PhotoHistoryEntity photoHistoryEntity) throws IllegalArgumentException, IllegalAccessException, InstantiationException, ParseException{
		Disaster disaster = disasterHandler(photoHistoryEntity.getDisaster());
		DisasterPhotoGroup disasterPhotoGroup = photoGroupHandler(photoHistoryEntity.getPhotoGroup());
		disaster.setDisasterPhotoGroup(disasterPhotoGroup);
		return disaster;
	}

	/**
	 * After the copy, sets three things in turn: a stub kind from the kind id, the converted index
	 * data and the converted photos. Each list setter overwrites the group's default empty list,
	 * possibly with null.
	 */
	private static DisasterPhotoGroup photoGroupHandler(PhotoGroupEntity photoGroupEntity) throws IllegalArgumentException, IllegalAccessException, InstantiationException, ParseException {
		DisasterPhotoGroup disasterPhotoGroup = BeanUtil.beanTobean(photoGroupEntity, DisasterPhotoGroup.class);
		disasterPhotoGroup.setDisasterPhotoKind(new DisasterPhotoKind(photoGroupEntity.getDisasterPhotoKindId()));
		disasterPhotoGroup.setDisasterPhotoDatas(photoDataHandler(photoGroupEntity.getDisasterPhotoDatas()));
		disasterPhotoGroup.setDisasterPhotos(photoHandler(photoGroupEntity.getDisasterPhotos()));
		return disasterPhotoGroup;
	}
	/**
	 * Returns null, not an empty list, for null or empty input, so a group with no data ends up
	 * with a null list. Otherwise it keeps the input order in a list sized to the input.
	 */
	private static List<DisasterPhotoData> photoDataHandler(List<PhotoDataEntity> photoDataEntities) throws IllegalArgumentException, IllegalAccessException, InstantiationException, ParseException {
		List<DisasterPhotoData> disasterPhotoDatas = null;
		if(photoDataEntities != null && !photoDataEntities.isEmpty()){
			disasterPhotoDatas = new ArrayList<DisasterPhotoData>(photoDataEntities.size());
			for (PhotoDataEntity photoDataEntity : photoDataEntities) {
				DisasterPhotoData disasterPhotoData = photoDataHandler(photoDataEntity);
				disasterPhotoDatas.add(disasterPhotoData);
			}
		}
		return disasterPhotoDatas;
	}

	/**
	 * Links each data value to a stub IndexItem built from the entity's index item id.
	 */
	private static DisasterPhotoData photoDataHandler(PhotoDataEntity photoDataEntity) throws IllegalArgumentException, IllegalAccessException, InstantiationException, ParseException {
		DisasterPhotoData disasterPhotoData = BeanUtil.beanTobean(photoDataEntity, DisasterPhotoData.class);
		disasterPhotoData.setIndexItem(new IndexItem(photoDataEntity.getIndexItemId()));
		return disasterPhotoData;
	}

	/**
	 * Follows the same rule as the data list: null or empty input gives null, otherwise one
	 * DisasterPhoto per entity in the same order.
	 */
	private static List<DisasterPhoto> photoHandler(List<PhotoEntity> photoEntities) throws IllegalArgumentException, IllegalAccessException, InstantiationException, ParseException {
		List<DisasterPhoto> disasterPhotos = null;
		if(photoEntities != null && !photoEntities.isEmpty()){
			disasterPhotos = new ArrayList<DisasterPhoto>(photoEntities.size());
			for (PhotoEntity photoEntity : photoEntities) {
				DisasterPhoto disasterPhotoData = photoHandler(photoEntity);
				disasterPhotos.add(disasterPhotoData);
			}
		}
		return disasterPhotos;
	}

	/**
	 * Gets the position through positionHandler, so a photo without one keeps a null position.
	 */
	private static DisasterPhoto photoHandler(PhotoEntity photoEntity) throws IllegalArgumentException, IllegalAccessException, InstantiationException, ParseException {
		DisasterPhoto disasterPhoto = BeanUtil.beanTobean(photoEntity, DisasterPhoto.class);
		PositionEntity positionEntity = photoEntity.getPosition();
		disasterPhoto.setPosition(positionHandler(positionEntity));
		return disasterPhoto;
	}

}
