/*
 * Holds connection settings for two services, a reporting one (the rep fields) and a registration
 * one (the reg fields). Each is described by address, port, root path and release version, all
 * kept as strings. Serialization leaves out null and empty members, so a group that was never
 * filled does not appear in the JSON.
 */
package com.talbelix.disaster.mobile.model.vo;

import java.io.Serializable;

import org.codehaus.jackson.map.annotate.JsonSerialize;

/**
 * SystemConfig entity.
 */
@JsonSerialize(include=JsonSerialize.Inclusion.NON_EMPTY)
public class SystemConfig implements Serializable {

	private static final long serialVersionUID = 5528286319214852618L;
	
	/**
	 * Ports are strings rather than numbers, so any numeric check or parsing falls to the code
	 * that reads them.
	 */
	private String repIp;//上报服务ip
	private String repPort;//上报服务端口
	private String repRootPath;//上报服务根目录
	private String repVersion;//上报服务发布版本
	
	private String regIp;//注册服务ip
	private String regPort;//注册服务端口
	private String regRootPath;//注册服务根目录
	private String regVersion;//注册服务发布版本

	public SystemConfig() {
		
	}

	/**
	 * Sets only the reporting group; the four registration fields stay null and are therefore
	 * dropped from serialized output.
	 */
	public SystemConfig(String repIp, String repPort, String repRootPath,
			String repVersion) {
		super();
		this.repIp = repIp;
		this.repPort = repPort;
		this.repRootPath = repRootPath;
		this.repVersion = repVersion;
	}

	/**
	 * Parameters are the four reporting values followed by the four registration values, each
	 * group in the order address, port, root path, version.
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
