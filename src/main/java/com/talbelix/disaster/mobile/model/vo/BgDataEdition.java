/*
 * Groups base-data records under one edition with a name, a time and a BigDecimal status. The
 * default and one-argument constructors leave the record list as an empty ArrayList, so getBgDatas
 * gives a list callers can add to. The five-argument constructor and setBgDatas replace that list
 * with the caller's own, which may be null.
 */
package com.talbelix.disaster.mobile.model.vo;

import com.talbelix.disaster.mobile.utils.BeanUtil;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.codehaus.jackson.map.annotate.JsonSerialize;

/**
 * NON_EMPTY leaves null fields and the empty starting list out of the JSON, so an edition with no
 * records has no bgDatas property at all.
 */
@JsonSerialize(include = JsonSerialize.Inclusion.NON_EMPTY)
public class BgDataEdition implements Serializable {

	/**
	 * 序列化
	 */
	private static final long serialVersionUID = -1772771974418016558L;
	
	// Fields
	
	/**
	 * id项
	 */
	private String bgDataEditionId;
	/**
	 * 版本名称
	 */
	private String bgDataEditionName;
	/**
	 * 版本时间
	 */
	private Date bgDataEditionTime;
	/**
	 * 版本状态
	 */
	private BigDecimal bgDataEditionValidity;
	/**
	 * 基础数据
	 */
	@BeanUtil.ClassType(clazz = BgData.class)
	private List<BgData> bgDatas = new ArrayList<BgData>(0);
	
	// Constructors
	
	/**
	 * default constructor
	 */
	public BgDataEdition() {
	}

	/**
	 * minimal constructor
	 * 
	 * @param bgDataEditionId
	 */
	public BgDataEdition(String bgDataEditionId) {
		super();
		this.bgDataEditionId = bgDataEditionId;
	}

	/**
	 * full constructor
	 * 
	 * @param bgDataEditionId
	 * @param bgDataEditionName
	 * @param bgDataEditionTime
	 * @param bgDataEditionValidity
	 * @param bgDatas
	 */
	public BgDataEdition(String bgDataEditionId, String bgDataEditionName,
			Date bgDataEditionTime, BigDecimal bgDataEditionValidity,
			List<BgData> bgDatas) {
		super();
		this.bgDataEditionId = bgDataEditionId;
		this.bgDataEditionName = bgDataEditionName;
		this.bgDataEditionTime = bgDataEditionTime;
		this.bgDataEditionValidity = bgDataEditionValidity;
		// The given list itself is assigned, so the caller and this edition share it from here on.
		this.bgDatas = bgDatas;
	}

	// Property accessors

	public String getBgDataEditionId() {
		return bgDataEditionId;
	}

	public void setBgDataEditionId(String bgDataEditionId) {
		this.bgDataEditionId = bgDataEditionId;
	}

	public String getBgDataEditionName() {
		return bgDataEditionName;
	}

	public void setBgDataEditionName(String bgDataEditionName) {
		this.bgDataEditionName = bgDataEditionName;
	}

	/**
	 * The stored Date object is returned directly; Date is mutable, so changing it through this
	 * reference changes this edition's time.
	 */
	public Date getBgDataEditionTime() {
		return bgDataEditionTime;
	}

	public void setBgDataEditionTime(Date bgDataEditionTime) {
		this.bgDataEditionTime = bgDataEditionTime;
	}

	public BigDecimal getBgDataEditionValidity() {
		return bgDataEditionValidity;
	}

	public void setBgDataEditionValidity(BigDecimal bgDataEditionValidity) {
		this.bgDataEditionValidity = bgDataEditionValidity;
	}

	public List<BgData> getBgDatas() {
		// This returns the live list rather than a copy, so adding or removing entries through it
		// changes this edition.
		return bgDatas;
	}

	public void setBgDatas(List<BgData> bgDatas) {
		this.bgDatas = bgDatas;
	}

	
}
