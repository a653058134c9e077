/*
 * Carries one person's identity, contact details, login account and password, region, and
 * registration and update times as a serializable bean for JSON. The constructors fill different
 * subsets of fields: none, the ID only, the four fields of a list row, or all ten. Fields a
 * constructor skips stay null, and the class-level NON_EMPTY setting drops them from JSON, so a
 * list-row instance serializes without ID or login data.
 */
package com.talbelix.disaster.mobile.village.vo;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.map.annotate.JsonSerialize;

/**
 * The empty array names no properties, so this annotation ignores nothing.
 */
@JsonIgnoreProperties({})
@JsonSerialize(include=JsonSerialize.Inclusion.NON_EMPTY)
public class Personnel implements Serializable, Cloneable {
	
	
	private static final long serialVersionUID = -3493131748864371727L;
	/*----------------------Personnel(人员实体)-------属性-------------------------------*/

	private String personnelId; // 人员ID
	private String personnelName; // 名称
	// Holds a Regionalism reference rather than a plain string, so the region is set and read as a
	// whole object.
	private Regionalism regionalism; // 所属区划
	private String personnelCellphone; // 移动电话
	//登录相关
	private String personnelAccount; //账号
	private String personnelPassword; //密码
	private String personnelAddress; //地址
	private String personnelTelephone; //电话
	// Both times are kept as strings with no format check here, so whatever text the caller passes
	// is stored and serialized as is.
	private String personnelRegisteTime; //注册时间
	private String personnelUpdateTime; //更新时间
	/*----------------------Personnel(人员实体)--构造器-----------------------------------*/
	/**
	 * 一、默认构造函数
	 */
	public Personnel() {
		super();
	}
	/**
	 * 二、通过主键初始化实例化人员实体
	 * 
	 * @param personnelId
	 */
	public Personnel(String personnelId) {
		super();
		this.personnelId = personnelId;
	}
	/**
	 * 三:初始化个人信息首页列表数据
	 * 
	 * @param personnelName
	 * @param regionalism
	 * @param personnelAddress
	 * @param personnelCellphone
	 */
	public Personnel(String personnelName, Regionalism regionalism, String personnelAddress, String personnelCellphone) {
		super();

		this.personnelName = personnelName;
		this.regionalism = regionalism;
		this.personnelAddress = personnelAddress;
		this.personnelCellphone = personnelCellphone;
	}
	
	/**
	 * :四:初始化登录相关信息编辑
	 * 
	 * @param personnelId
	 * @param personnelAccount 账号
	 * @param personnelPassword 密码
	 * @param personnelName 姓名
	 * @param regionalism 所属区划	
	 * @param personnelAddress 地址
	 * @param personnelCellphone 移动电话
	 * @param personnelTelephone 固定电话
	 * @param personnelRegisteTime 注册时间
	 * @param personnelUpdateTime 更新时间
	 */
	public Personnel(String personnelId, String personnelAccount, String personnelPassword, String personnelName,Regionalism regionalism, String personnelAddress, String personnelCellphone,String personnelTelephone, String personnelRegisteTime, String personnelUpdateTime){
		this.personnelId=personnelId;
		this.personnelAccount=personnelAccount;
		this.personnelPassword=personnelPassword;
		this.personnelName=personnelName;
		this.regionalism=regionalism;
		this.personnelAddress=personnelAddress;
		this.personnelCellphone=personnelCellphone;
		this.personnelTelephone = personnelTelephone;
		this.personnelRegisteTime=personnelRegisteTime;
		this.personnelUpdateTime=personnelUpdateTime;
		
	}
	
	
	/*----------------------Personnel(人员实体)------get----set------------解析--------------*/
	
	public String getPersonnelId() {
		return personnelId;
	}

	public void setPersonnelId(String personnelId) {
		this.personnelId = personnelId;
	}
	
	public String getPersonnelAccount() {
		return personnelAccount;
	}
	public void setPersonnelAccount(String personnelAccount) {
		this.personnelAccount = personnelAccount;
	}

	public String getPersonnelPassword() {
		return personnelPassword;
	}
	public void setPersonnelPassword(String personnelPassword) {
		this.personnelPassword = personnelPassword;
	}
	public String getPersonnelName() {
		return personnelName;
	}
	public void setPersonnelName(String personnelName) {
		this.personnelName = personnelName;
	}

	public Regionalism getRegionalism() {
		return regionalism;
	}

	public void setRegionalism(Regionalism regionalism) {
		this.regionalism = regionalism;
	}

	public String getPersonnelAddress() {
		return personnelAddress;
	}

	public void setPersonnelAddress(String personnelAddress) {
		this.personnelAddress = personnelAddress;
	}

	public String getPersonnelCellphone() {
		return personnelCellphone;
	}

	public void setPersonnelCellphone(String personnelCellphone) {
		this.personnelCellphone = personnelCellphone;
	}

	public String getPersonnelTelephone() {
		return personnelTelephone;
	}

	public void setPersonnelTelephone(String personnelTelephone) {
		this.personnelTelephone = personnelTelephone;
	}

	public String getPersonnelRegisteTime() {
		return personnelRegisteTime;
	}

	public void setPersonnelRegisteTime(String personnelRegisteTime) {
		this.personnelRegisteTime = personnelRegisteTime;
	}

	public String getPersonnelUpdateTime() {
		return personnelUpdateTime;
	}

	public void setPersonnelUpdateTime(String personnelUpdateTime) {
		this.personnelUpdateTime = personnelUpdateTime;
	}
	
}
