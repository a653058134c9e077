/*
 * Holds connection settings for two back ends, disaster reporting (rep) and registration (reg).
 * Each has an IP, port, root path and version, all kept as strings. The bean is Serializable and
 * written by XStream under "config" and by Jackson, where NON_EMPTY omits null or empty fields.
 * Fields stay null until set, and no check is made that a port is numeric.
 */
package com.talbelix.disaster.mobile.village.conf;

import com.thoughtworks.xstream.annotations.XStreamAlias;

import java.io.Serializable;

import org.codehaus.jackson.map.annotate.JsonSerialize;

@JsonSerialize(include = JsonSerialize.Inclusion.NON_EMPTY)
@XStreamAlias("config")
public class SystemConfig  implements Serializable{
	private static final long serialVersionUID = 5528286319214852618L;

	/************************** 灾情上报配置信息 ******************************/
	
	/** 灾情上报系统IP地址 **/
	@XStreamAlias("repIp")
	private String repIp;
	
	/** 灾情上报系统端口 **/
	@XStreamAlias("repPort")
	private String repPort;
	
	/** 灾情上报系统访问根路径 **/
	@XStreamAlias("repRootPath")
	private String repRootPath;
	
	/** 灾情上报系统Http协议头 **/
	@XStreamAlias("repVersion")
	private String repVersion;

	/************************** 灾情注册配置信息 ******************************/

	/** 灾情注册系统IP地址 **/
	@XStreamAlias("regIp")
	private String regIp;


	/** 灾情注册系统端口 **/
	@XStreamAlias("regPort")
	private String regPort;
	
	/** 灾情注册系统访问根路径 **/
	@XStreamAlias("regRootPath")
	private String regRootPath;
	
	/** 灾情注册系统Http协议头 **/
	@XStreamAlias("regVersion")
	private String regVersion;

	public SystemConfig() {
	}

	/**
	 * Eight positional strings: the four rep values (IP, port, root path, version) come first,
	 * then the four reg values in the same order. Two swapped arguments still compile, so callers
	 * must keep this order.
	 */
	public SystemConfig(String repIp, String repPort, String repRootPath,
			String repVersion, String regIp, String regPort,
			String regRootPath, String regVersion) {
		super();
		this.repIp = repIp;
		this.repPort = repPort;
		this.repRootPath = repRootPath;
		this.repVersion = repVersion;
		this.regIp = regIp;
		this.regPort = regPort;
		this.regRootPath = regRootPath;
		this.regVersion = regVersion;
	}

	public String getRepIp() {
		return repIp;
	}

	public void setRepIp(String repIp) {
		this.repIp = repIp;
	}

	public String getRepPort() {
		return repPort;
	}

	public void setRepPort(String repPort) {
		this.repPort = repPort;
	}

	public String getRepRootPath() {
		return repRootPath;
	}

	public void setRepRootPath(String repRootPath) {
		this.repRootPath = repRootPath;
	}

	public String getRegIp() {
		return regIp;
	}

	public void setRegIp(String regIp) {
		this.regIp = regIp;
	}

	public String getRegPort() {
		return regPort;
	}

	public void setRegPort(String regPort) {
		this.regPort = regPort;
	}

	public String getRegRootPath() {
		return regRootPath;
	}

	public void setRegRootPath(String regRootPath) {
		this.regRootPath = regRootPath;
	}

	public String getRepVersion() {
		return repVersion;
	}

	public void setRepVersion(String repVersion) {
		this.repVersion = repVersion;
	}

	public String getRegVersion() {
		return regVersion;
	}

	public void setRegVersion(String regVersion) {
		this.regVersion = regVersion;
	}
}
