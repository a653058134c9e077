/*
 * Holds the numeric figures of one report, each in a BigDecimal field named by a code such as
 * a008, plus an ID and an update time string. Every figure starts at BigDecimal.ZERO, so a new
 * instance reads as all zeros and a getter returns null only after its setter was given null. Only
 * the ID carries the BeanUtil exclude mark; the figures and update time do not.
 */
package com.talbelix.disaster.mobile.village.vo;

import com.talbelix.disaster.mobile.village.uitls.BeanUtil;

import java.io.Serializable;
import java.math.BigDecimal;

import org.codehaus.jackson.map.annotate.JsonSerialize;

@JsonSerialize(include=JsonSerialize.Inclusion.NON_EMPTY)
public class ReportData implements Serializable, Cloneable {

	private static final long serialVersionUID = 593796531392650200L;
	@BeanUtil.Attribute(exclude=true)
	private String reportDataId;
	/**
	 * Stored as a plain string with no format check.
	 */
	private String updateTime;
	
	
	/**
	 * Counts and money amounts share the BigDecimal type, which keeps exact decimal values, so
	 * sums of fees avoid the rounding of double.
	 */
	private BigDecimal a008 = BigDecimal.ZERO; // 村级
	private BigDecimal a009 = BigDecimal.ZERO; // 大村
	private BigDecimal a010 = BigDecimal.ZERO; // 小村
	
	/**
	 * The codes jump, e.g. a010 to a012 to a015, so field names cannot be built by counting up
	 * from a008.
	 */
	private BigDecimal a012 = BigDecimal.ZERO; // 危险区内人口
	
	private BigDecimal a015 = BigDecimal.ZERO; // 户数
	
	private BigDecimal a017 = BigDecimal.ZERO; // 公共设施和基础设施重建费
	private BigDecimal a018 = BigDecimal.ZERO; // 直接经济损失
	private BigDecimal a019 = BigDecimal.ZERO; // 紧急安置费
	private BigDecimal a020 = BigDecimal.ZERO; // 救灾补助费
	private BigDecimal a021 = BigDecimal.ZERO; // 环境整治的经费
	private BigDecimal a022 = BigDecimal.ZERO; // 安居房建房补助资金
	private BigDecimal a023 = BigDecimal.ZERO; // 水电路讯房重建费
	
	
	private BigDecimal a026 = BigDecimal.ZERO; // 道路中断的处数
	private BigDecimal a030 = BigDecimal.ZERO; // 阻断了援助救灾通道的处数
	private BigDecimal a034 = BigDecimal.ZERO; // 可能形成堰塞湖的处数
	
	private BigDecimal a038 = BigDecimal.ZERO; // 农村危房户数
	
	private BigDecimal a043 = BigDecimal.ZERO; // 水毁水利基础设施恢复重建经费

	/**
	 * Getters and setters below follow no code order, e.g. a015 comes before a012 and a043 before
	 * a026, so look fields up by name.
	 */
	public String getReportDataId() {
		return reportDataId;
	}

	public void setReportDataId(String reportDataId) {
		this.reportDataId = reportDataId;
	}

	public String getUpdateTime() {
		return updateTime;
	}

	public void setUpdateTime(String updateTime) {
		this.updateTime = updateTime;
	}

	public BigDecimal getA008() {
		return a008;
	}

	/**
	 * Setters store the argument as is, so passing null replaces the zero default with null.
	 */
	public void setA008(BigDecimal a008) {
		this.a008 = a008;
	}

	public BigDecimal getA009() {
		return a009;
	}

	public void setA009(BigDecimal a009) {
		this.a009 = a009;
	}

	public BigDecimal getA010() {
		return a010;
	}

	public void setA010(BigDecimal a010) {
		this.a010 = a010;
	}

	public BigDecimal getA015() {
		return a015;
	}

	public void setA015(BigDecimal a015) {
		this.a015 = a015;
	}

	public BigDecimal getA012() {
		return a012;
	}

	public void setA012(BigDecimal a012) {
		this.a012 = a012;
	}

	public BigDecimal getA019() {
		return a019;
	}

	public void setA019(BigDecimal a019) {
		this.a019 = a019;
	}

	public BigDecimal getA020() {
		return a020;
	}

	public void setA020(BigDecimal a020) {
		this.a020 = a020;
	}

	public BigDecimal getA022() {
		return a022;
	}

	public void setA022(BigDecimal a022) {
		this.a022 = a022;
	}

	public BigDecimal getA043() {
		return a043;
	}

	public void setA043(BigDecimal a043) {
		this.a043 = a043;
	}

	public BigDecimal getA026() {
		return a026;
	}

	public void setA026(BigDecimal a026) {
		this.a026 = a026;
	}

	public BigDecimal getA030() {
		return a030;
	}

	public void setA030(BigDecimal a030) {
		this.a030 = a030;
	}

	public BigDecimal getA034() {
		return a034;
	}

	public void setA034(BigDecimal a034) {
		this.a034 = a034;
	}

	public BigDecimal getA017() {
		return a017;
	}

	public void setA017(BigDecimal a017) {
		this.a017 = a017;
	}

	public BigDecimal getA018() {
		return a018;
	}

	public void setA018(BigDecimal a018) {
		this.a018 = a018;
	}

	public BigDecimal getA021() {
		return a021;
	}

	public void setA021(BigDecimal a021) {
		this.a021 = a021;
	}

	public BigDecimal getA023() {
		return a023;
	}

	public void setA023(BigDecimal a023) {
		this.a023 = a023;
	}

	public BigDecimal getA038() {
		return a038;
	}

	public void setA038(BigDecimal a038) {
		this.a038 = a038;
	}
}
