/*
 * Plain record for one set of report figures plus the time it was last updated. Unlike the other
 * entities here, it has no DaoSession, no relations and no active delete, update or refresh. It is
 * read and written only through its DAO or through ReportEntity.getReportData. Every figure is
 * kept as a String, so nothing here parses values, checks ranges or rejects empty or non-numeric
 * input.
 */
package com.talbelix.disaster.mobile.village.entity;

import com.talbelix.disaster.mobile.village.uitls.BeanUtil;

public class ReportDataEntity {

	/**
	 * Primary key. ReportEntity.reportDataId stores this value, and getReportData loads the row by
	 * it. Only this field carries the BeanUtil exclude marker; the figure fields below do not.
	 */
	@BeanUtil.Attribute(exclude=true)
	private Long reportDataId;
	/** 上报数据更新时间 */
	private String updateTime;
	/** 受灾人口 */
	private String a008;
	/** 无法生活人口 */
	private String a009;
	/** 转移人口 */
	private String a010;
	/** 死亡人口 */
	private String a012;
	/** 失联人口 */
	private String a015;
	/** 倒塌房屋数 */
	private String a017;
	/** 严重损坏房屋数 */
	private String a018;
	/** 中度损坏房屋数 */
	private String a019;
	/** 轻度损坏房屋数 */
	private String a020;
	/** 被淹房屋数 */
	private String a021;
	/** 因灾损毁能修复学校数 */
	private String a022;
	/** 因灾损毁不能修复学校数 */
	private String a023;
	/** 因灾损毁能修复医院床位数 */
	private String a026;
	/** 因灾损毁不能修复医院床位数 */
	private String a030;
	/** 因灾损毁能修复公路里程 */
	private String a034;
	/** 因灾损毁不能修复公路里程 */
	private String a038;
	/** 农作物受灾面积 */
	private String a043;

	/**
	 * The no-argument constructor leaves every field null, the key included.
	 */
	public ReportDataEntity() {
	}

	public ReportDataEntity(Long reportDataId) {
		this.reportDataId = reportDataId;
	}

	/**
	 * Arguments are positional and all the figure arguments are Strings. Swapping two of them
	 * still compiles but stores the values in the wrong fields. The order is key, update time,
	 * then the figures in field declaration order.
	 */
	public ReportDataEntity(Long reportDataId, String updateTime,
			String a008, String a009, String a010, String a012, String a015,
			String a017, String a018, String a019, String a020, String a021,
			String a022, String a023, String a026, String a030, String a034,
			String a038, String a043) {
		this.reportDataId = reportDataId;
		this.updateTime = updateTime;
		this.a008 = a008;
		this.a009 = a009;
		this.a010 = a010;
		this.a012 = a012;
		this.a015 = a015;
		this.a017 = a017;
		this.a018 = a018;
		this.a019 = a019;
		this.a020 = a020;
		this.a021 = a021;
		this.a022 = a022;
		this.a023 = a023;
		this.a026 = a026;
		this.a030 = a030;
		this.a034 = a034;
		this.a038 = a038;
		this.a043 = a043;
	}

	/**
	 * Null for an entity built with the no-argument constructor until a key is set.
	 */
	public Long getReportDataId() {
		return reportDataId;
	}

	public void setReportDataId(Long reportDataId) {
		this.reportDataId = reportDataId;
	}

	public String getUpdateTime() {
		return updateTime;
	}

	public void setUpdateTime(String updateTime) {
		this.updateTime = updateTime;
	}

	/**
	 * Each getter and setter below returns or stores the String exactly as given, with no trimming
	 * or conversion; a null stays null.
	 */
	public String getA008() {
		return a008;
	}

	public void setA008(String a008) {
		this.a008 = a008;
	}

	public String getA009() {
		return a009;
	}

	public void setA009(String a009) {
		this.a009 = a009;
	}

	public String getA010() {
		return a010;
	}

	public void setA010(String a010) {
		this.a010 = a010;
	}

	public String getA012() {
		return a012;
	}

	public void setA012(String a012) {
		this.a012 = a012;
	}

	public String getA015() {
		return a015;
	}

	public void setA015(String a015) {
		this.a015 = a015;
	}

	public String getA017() {
		return a017;
	}

	public void setA017(String a017) {
		this.a017 = a017;
	}

	public String getA018() {
		return a018;
	}

	public void setA018(String a018) {
		this.a018 = a018;
	}

	public String getA019() {
		return a019;
	}

	public void setA019(String a019) {
		this.a019= a019;
	}

	public String getA020() {
		return a020;
	}

	public void setA020(String a020) {
		this.a020 = a020;
	}

	public String getA021() {
		return a021;
	}

	public void setA021(String a021) {
		this.a021 = a021;
	}

	public String getA022() {
		return a022;
	}

	public void setA022(String a022) {
		this.a022 = a022;
	}

	public String getA023() {
		return a023;
	}

	public void setA023(String a023) {
		this.a023 = a023;
	}

	public String getA026() {
		return a026;
	}

	public void setA026(String a026) {
		this.a026 = a026;
	}

	public String getA030() {
		return a030;
	}

	public void setA030(String a030) {
		this.a030 = a030;
	}

	public String getA034() {
		return a034;
	}

	public void setA034(String a034) {
		this.a034 = a034;
	}

	public String getA038() {
		return a038;
	}

	public void setA038(String a038) {
		this.a038 = a038;
	}

	public String getA043() {
		return a043;
	}

	public void setA043(String a043) {
		this.a043 = a043;
	}

}
