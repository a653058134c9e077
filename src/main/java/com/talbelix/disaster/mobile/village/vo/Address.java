/*
 * Holds where an installation package repository lives, as three plain strings for host, port and
 * root path, none of them parsed or checked. XStream writes each field as an XML element of the
 * same name, and Jackson leaves out any field that is null or empty from JSON output.
 */
package com.talbelix.disaster.mobile.village.vo;

import com.thoughtworks.xstream.annotations.XStreamAlias;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.map.annotate.JsonSerialize;
import org.codehaus.jackson.map.annotate.JsonSerialize.Inclusion;

/**
 * 程序安装包地址
 * @ClassName: Address 
 */
@JsonIgnoreProperties  
@JsonSerialize(include=Inclusion.NON_EMPTY)
public class Address implements Serializable,Cloneable {

	private static final long serialVersionUID = -2392283254005737574L;
	@XStreamAlias("repIp")
	private String repIp;
	/**
	 * The port stays text, so "8080" and "abc" are stored alike.
	 */
	@XStreamAlias("repPort")
	private String repPort;
	@XStreamAlias("rootPath")
	private String rootPath;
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
	public String getRootPath() {
		return rootPath;
	}
	public void setRootPath(String rootPath) {
		this.rootPath = rootPath;
	}
	
	
	
}
