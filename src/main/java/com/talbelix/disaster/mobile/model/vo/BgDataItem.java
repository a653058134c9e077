/*
 * Describes one kind of base data by name, description, unit and type, and links it to the index
 * logic entries that reference it and to its data values. Both link lists start as empty
 * ArrayLists in the default and one-argument constructors. The seven-argument constructor and the
 * list setters store the caller's lists directly, so either list may become null, and changes to a
 * passed list show here. Setting this item on a BgData does not add that record to bgDatas, so the
 * caller keeps both sides in step.
 */
package com.talbelix.disaster.mobile.model.vo;

import com.talbelix.disaster.mobile.utils.BeanUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.codehaus.jackson.map.annotate.JsonSerialize;

/**
 * Under NON_EMPTY, null text fields and either empty link list are left out of the JSON.
 */
@JsonSerialize(include = JsonSerialize.Inclusion.NON_EMPTY)
public class BgDataItem implements Serializable {

	/**
	 * 序列化
	 */
	private static final long serialVersionUID = -6233746177314578894L;
	// Fields
	
	/**
	 * id项
	 */
	private String bgDataItemId;
	/**
	 * 名称
	 */
	private String bgDataItemName;
	/**
	 * 描述
	 */
	private String bgDataItemDescription;
	/**
	 * 单位
	 */
	private String bgDataItemUnit;
	/**
	 * 基础数据项类型
	 */
	private String bgDataItemType;
	/**
	 * 被指标引用（与指标对应）
	 */
	@BeanUtil.ClassType(clazz = IndexBgDataLogic.class)
	private List<IndexBgDataLogic> indexBgDataLogics = new ArrayList<IndexBgDataLogic>(0);
	/**
	 * 基础数据
	 */
	@BeanUtil.ClassType(clazz = BgData.class)
	private List<BgData> bgDatas = new ArrayList<BgData>(0);

	// Constructors
	
	/**
	 * default constructor
	 */
	public BgDataItem() {
	}

	/**
	 * minimal constructor
	 * 
	 * @param bgDataItemId
	 */
	public BgDataItem(String bgDataItemId) {
		super();
		this.bgDataItemId = bgDataItemId;
	}

	/**
	 * full constructor
	 * 
	 * @param bgDataItemId
	 * @param bgDataItemName
	 * @param bgDataItemDescription
	 * @param bgDataItemUnit
	 * @param bgDataItemType
	 * @param indexBgDataLogics
	 * @param bgDatas
	 */
	public BgDataItem(String bgDataItemId, String bgDataItemName,
			String bgDataItemDescription, String bgDataItemUnit,
			String bgDataItemType,
			List<IndexBgDataLogic> indexBgDataLogics, List<BgData> bgDatas) {
		super();
		this.bgDataItemId = bgDataItemId;
		this.bgDataItemName = bgDataItemName;
		this.bgDataItemDescription = bgDataItemDescription;
		this.bgDataItemUnit = bgDataItemUnit;
		this.bgDataItemType = bgDataItemType;
		this.indexBgDataLogics = indexBgDataLogics;
		// Both lists are assigned as passed, with no copy and no null check.
		this.bgDatas = bgDatas;
	}

	// Property accessors

	public String getBgDataItemId() {
		return bgDataItemId;
	}

	public void setBgDataItemId(String bgDataItemId) {
		this.bgDataItemId = bgDataItemId;
	}

	public String getBgDataItemName() {
		return bgDataItemName;
	}

	public void setBgDataItemName(String bgDataItemName) {
		this.bgDataItemName = bgDataItemName;
	}

	public String getBgDataItemDescription() {
		return bgDataItemDescription;
	}

	public void setBgDataItemDescription(String bgDataItemDescription) {
		this.bgDataItemDescription = bgDataItemDescription;
	}

	public String getBgDataItemUnit() {
		return bgDataItemUnit;
	}

	public void setBgDataItemUnit(String bgDataItemUnit) {
		this.bgDataItemUnit = bgDataItemUnit;
	}

	public String getBgDataItemType() {
		return bgDataItemType;
	}

	public void setBgDataItemType(String bgDataItemType) {
		// The type is a free-form string, and no allowed values are checked here.
		this.bgDataItemType = bgDataItemType;
	}

	public List<IndexBgDataLogic> getIndexBgDataLogics() {
		// This returns the stored list itself, so callers adding entries change this item
		// directly.
		return indexBgDataLogics;
	}

	public void setIndexBgDataLogics(List<IndexBgDataLogic> indexBgDataLogics) {
		this.indexBgDataLogics = indexBgDataLogics;
	}

	public List<BgData> getBgDatas() {
		return bgDatas;
	}

	public void setBgDatas(List<BgData> bgDatas) {
		this.bgDatas = bgDatas;
	}

}
