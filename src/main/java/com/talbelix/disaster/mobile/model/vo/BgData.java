/*
 * Holds one base-data value as a string, tied to an edition, a base-data item and the
 * administrative region it belongs to. BgDataEdition and BgDataItem each keep a list of these
 * records. Setting the edition or item here does not add this record to that object's list, so
 * both sides must be updated by the caller.
 */
package com.talbelix.disaster.mobile.model.vo;

import java.io.Serializable;

import org.codehaus.jackson.map.annotate.JsonSerialize;

/**
 * NON_EMPTY drops null references and an empty value string from the JSON, so a record built with
 * only an id is written with just bgDataId.
 */
@JsonSerialize(include = JsonSerialize.Inclusion.NON_EMPTY)
public class BgData implements Serializable {

	/**
	 * 序列化
	 */
	private static final long serialVersionUID = -8322795310683109663L;

	// Fields
	
	/**
	 * id项
	 */
	private String bgDataId;
	/**
	 * 版本
	 */
	private BgDataEdition bgDataEdition;
	/**
	 * 基础数据项
	 */
	private BgDataItem bgDataItem;
	/**
	 * 所属区域
	 */
	private CivilRegionalism civilRegionalism;
	/**
	 * 数据值
	 */
	private String bgDataValue;

	// Constructors

	/** default constructor */
	public BgData() {
	}

	/** minimal constructor */
	public BgData(String bgDataId) {
		super();
		this.bgDataId = bgDataId;
	}

	/** full constructor */
	public BgData(String bgDataId,
			BgDataEdition bgDataEdition,
			BgDataItem bgDataItem,
			CivilRegionalism civilRegionalism, String bgDataValue) {
		// Each of the five arguments is stored exactly as given, and null is accepted for any of
		// them.
		super();
		this.bgDataId = bgDataId;
		this.bgDataEdition = bgDataEdition;
		this.bgDataItem = bgDataItem;
		this.civilRegionalism = civilRegionalism;
		this.bgDataValue = bgDataValue;
	}

	// Property accessors

	public String getBgDataId() {
		return bgDataId;
	}

	public void setBgDataId(String bgDataId) {
		this.bgDataId = bgDataId;
	}

	public BgDataEdition getBgDataEdition() {
		return bgDataEdition;
	}

	public void setBgDataEdition(BgDataEdition bgDataEdition) {
		this.bgDataEdition = bgDataEdition;
	}

	public BgDataItem getBgDataItem() {
		return bgDataItem;
	}

	public void setBgDataItem(BgDataItem bgDataItem) {
		this.bgDataItem = bgDataItem;
	}

	public CivilRegionalism getCivilRegionalism() {
		return civilRegionalism;
	}

	public void setCivilRegionalism(CivilRegionalism civilRegionalism) {
		this.civilRegionalism = civilRegionalism;
	}

	public String getBgDataValue() {
		return bgDataValue;
	}

	/**
	 * The value is always kept as a String, whatever unit or type its BgDataItem declares.
	 */
	public void setBgDataValue(String bgDataValue) {
		this.bgDataValue = bgDataValue;
	}

}
