/*
 * Carries one photo record belonging to a DisasterRespond: its id, name, title and description,
 * position and size strings, content, URL, update time and user, plus the three client fields.
 * Four constructors fill different subsets of these fields, and plain getters and setters read and
 * replace each one with no checks or conversions. With Jackson's NON_EMPTY inclusion, any field
 * left null or holding an empty string is dropped from the JSON output, so the constructor used
 * decides which keys appear.
 */
package com.talbelix.disaster.mobile.model.vo;

import java.io.Serializable;
import java.util.Date;

import org.codehaus.jackson.map.annotate.JsonSerialize;

/**
 * DisasterPhoto entity.
 */
@JsonSerialize(include = JsonSerialize.Inclusion.NON_EMPTY)
public class DisasterPhoto implements Serializable
{

	// Fields

	private static final long serialVersionUID = -3344934880651405676L;
	/**
	 * Left null by the name-and-title constructor, so such an instance has no id until
	 * setDisasterPhotoId is called.
	 */
	private String disasterPhotoId;
	/**
	 * DisasterRespond in turn keeps a list of DisasterPhoto. Setting this reference does not add
	 * the photo to that list, so the two sides must be kept in step by the caller.
	 */
	private DisasterRespond disasterRespond;
	private String disasterPhotoName;
	private String disasterPhotoTitle;
	private String disasterPhotoDescription;
	/**
	 * Both of these are kept as strings, not numbers, so no parsing or range check happens here;
	 * whatever text the caller passes is stored and serialized as is.
	 */
	private String disasterPhotoLong;
	private String disasterPhotoLat;
	/**
	 * This is also a string, so a caller comparing sizes must parse it first; as text, "100" sorts
	 * before "20".
	 */
	private String disasterPhotoSize;
	private String disasterPhotoContent;
	private String disasterPhotoUrl;
	/**
	 * A mutable java.util.Date stored by reference: the getter returns the same object the setter
	 * received, so changing the returned Date changes this record.
	 */
	private Date disasterPhotoUpdateTime;
	private String disasterPhotoUpdateUser;
	/**
	 * These three are set only by the 15-argument constructor or their setters. The 12-argument
	 * constructor leaves them null, so they are left out of NON_EMPTY JSON.
	 */
	private String clientType;
	private String clientImei;
	private String clientPhotoPath;
	// Constructors

	/** default constructor */
	public DisasterPhoto()
	{
	}

	/** minimal constructor */
	public DisasterPhoto(String disasterPhotoName, String disasterPhotoTitle)
	{
		// Only name and title are set here; every other field stays null, including the id and the
		// owning response.
		this.disasterPhotoName = disasterPhotoName;
		this.disasterPhotoTitle = disasterPhotoTitle;
	}

	/** full constructor */
	public DisasterPhoto(String disasterPhotoId, DisasterRespond disasterRespond, String disasterPhotoName, String disasterPhotoTitle,
			String disasterPhotoDescription, String disasterPhotoLong, String disasterPhotoLat, String disasterPhotoSize,
			String disasterPhotoContent, String disasterPhotoUrl, Date disasterPhotoUpdateTime, String disasterPhotoUpdateUser)
	{
		this.disasterPhotoId = disasterPhotoId;
		this.disasterRespond = disasterRespond;
		this.disasterPhotoName = disasterPhotoName;
		this.disasterPhotoTitle = disasterPhotoTitle;
		this.disasterPhotoDescription = disasterPhotoDescription;
		this.disasterPhotoLong = disasterPhotoLong;
		this.disasterPhotoLat = disasterPhotoLat;
		this.disasterPhotoSize = disasterPhotoSize;
		this.disasterPhotoContent = disasterPhotoContent;
		this.disasterPhotoUrl = disasterPhotoUrl;
		this.disasterPhotoUpdateTime = disasterPhotoUpdateTime;
		this.disasterPhotoUpdateUser = disasterPhotoUpdateUser;
	}
	
	/**
	 * Makes the same assignments as the 12-argument constructor plus the three client fields. The
	 * shared lines are repeated rather than delegated, so a field added to one constructor must be
	 * added to the other by hand.
	 */
	public DisasterPhoto(String disasterPhotoId, DisasterRespond disasterRespond, String disasterPhotoName, String disasterPhotoTitle,
			String disasterPhotoDescription, String disasterPhotoLong, String disasterPhotoLat, String disasterPhotoSize,
			String disasterPhotoContent, String disasterPhotoUrl, Date disasterPhotoUpdateTime, String disasterPhotoUpdateUser
			,String clientType ,String clientImei,String clientPhotoPath)
	{
		this.disasterPhotoId = disasterPhotoId;
		this.disasterRespond = disasterRespond;
		this.disasterPhotoName = disasterPhotoName;
		this.disasterPhotoTitle = disasterPhotoTitle;
		this.disasterPhotoDescription = disasterPhotoDescription;
		this.disasterPhotoLong = disasterPhotoLong;
		this.disasterPhotoLat = disasterPhotoLat;
		this.disasterPhotoSize = disasterPhotoSize;
		this.disasterPhotoContent = disasterPhotoContent;
		this.disasterPhotoUrl = disasterPhotoUrl;
		this.disasterPhotoUpdateTime = disasterPhotoUpdateTime;
		this.disasterPhotoUpdateUser = disasterPhotoUpdateUser;
		this.clientType = clientType;
		this.clientImei = clientImei;
		this.clientPhotoPath = clientPhotoPath;
	}

	/**
	 * Every field but the id stays null, so under NON_EMPTY only disasterPhotoId is written to
	 * JSON.
	 */
	public DisasterPhoto(String disasterPhotoId)
	{
		this.disasterPhotoId = disasterPhotoId;
	}

	// Property accessors

	public String getDisasterPhotoId()
	{
		return this.disasterPhotoId;
	}

	public void setDisasterPhotoId(String disasterPhotoId)
	{
		this.disasterPhotoId = disasterPhotoId;
	}

	public DisasterRespond getDisasterRespond()
	{
		return this.disasterRespond;
	}

	public void setDisasterRespond(DisasterRespond disasterRespond)
	{
		this.disasterRespond = disasterRespond;
	}

	public String getDisasterPhotoName()
	{
		return this.disasterPhotoName;
	}

	public void setDisasterPhotoName(String disasterPhotoName)
	{
		this.disasterPhotoName = disasterPhotoName;
	}

	public String getDisasterPhotoTitle()
	{
		return this.disasterPhotoTitle;
	}

	public void setDisasterPhotoTitle(String disasterPhotoTitle)
	{
		this.disasterPhotoTitle = disasterPhotoTitle;
	}

	public String getDisasterPhotoDescription()
	{
		return this.disasterPhotoDescription;
	}

	public void setDisasterPhotoDescription(String disasterPhotoDescription)
	{
		this.disasterPhotoDescription = disasterPhotoDescription;
	}

	public String getDisasterPhotoLong()
	{
		return this.disasterPhotoLong;
	}

	public void setDisasterPhotoLong(String disasterPhotoLong)
	{
		this.disasterPhotoLong = disasterPhotoLong;
	}

	public String getDisasterPhotoLat()
	{
		return this.disasterPhotoLat;
	}

	public void setDisasterPhotoLat(String disasterPhotoLat)
	{
		this.disasterPhotoLat = disasterPhotoLat;
	}

	public String getDisasterPhotoSize()
	{
		return this.disasterPhotoSize;
	}

	public void setDisasterPhotoSize(String disasterPhotoSize)
	{
		this.disasterPhotoSize = disasterPhotoSize;
	}

	public String getDisasterPhotoContent()
	{
		return this.disasterPhotoContent;
	}

	public void setDisasterPhotoContent(String disasterPhotoContent)
	{
		this.disasterPhotoContent = disasterPhotoContent;
	}

	public String getDisasterPhotoUrl()
	{
		return this.disasterPhotoUrl;
	}

	public void setDisasterPhotoUrl(String disasterPhotoUrl)
	{
		this.disasterPhotoUrl = disasterPhotoUrl;
	}

	public Date getDisasterPhotoUpdateTime()
	{
		return this.disasterPhotoUpdateTime;
	}

	public void setDisasterPhotoUpdateTime(Date disasterPhotoUpdateTime)
	{
		this.disasterPhotoUpdateTime = disasterPhotoUpdateTime;
	}

	public String getDisasterPhotoUpdateUser()
	{
		return this.disasterPhotoUpdateUser;
	}

	public void setDisasterPhotoUpdateUser(String disasterPhotoUpdateUser)
	{
		this.disasterPhotoUpdateUser = disasterPhotoUpdateUser;
	}

	public String getClientType() {
		return clientType;
	}

	public void setClientType(String clientType) {
		this.clientType = clientType;
	}

	public String getClientImei() {
		return clientImei;
	}

	public void setClientImei(String clientImei) {
		this.clientImei = clientImei;
	}

	public String getClientPhotoPath() {
		return clientPhotoPath;
	}

	public void setClientPhotoPath(String clientPhotoPath) {
		this.clientPhotoPath = clientPhotoPath;
	}
	
	

}
