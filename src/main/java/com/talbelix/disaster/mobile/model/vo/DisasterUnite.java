/*
 * Links two Disaster objects, one held as disasterByChildId and one as disasterByDisasterId, under
 * a string id of its own. The two-argument constructor sets the pair but leaves the id null, while
 * the one-argument constructor sets only the id.
 */
package com.talbelix.disaster.mobile.model.vo;

import java.io.Serializable;

import org.codehaus.jackson.map.annotate.JsonSerialize;

/**
 * DisasterUnite entity.
 */
@JsonSerialize(include = JsonSerialize.Inclusion.NON_EMPTY)
public class DisasterUnite implements Serializable
{

	// Fields

	private static final long serialVersionUID = -5781430138052237429L;
	private String disasterUniteId;
	/**
	 * Both references are stored as given with no check, so the same Disaster may sit in both
	 * slots, or either slot may be null.
	 */
	private Disaster disasterByChildId;
	private Disaster disasterByDisasterId;

	// Constructors

	/** default constructor */
	public DisasterUnite()
	{
	}

	public DisasterUnite(Disaster disasterByChildId, Disaster disasterByDisasterId)
	{
		this.disasterByChildId = disasterByChildId;
		this.disasterByDisasterId = disasterByDisasterId;
	}

	public DisasterUnite(String disasterUniteId)
	{
		this.disasterUniteId = disasterUniteId;
	}

	// Property accessors

	public String getDisasterUniteId()
	{
		return this.disasterUniteId;
	}

	public void setDisasterUniteId(String disasterUniteId)
	{
		this.disasterUniteId = disasterUniteId;
	}

	public Disaster getDisasterByChildId()
	{
		return this.disasterByChildId;
	}

	public void setDisasterByChildId(Disaster disasterByChildId)
	{
		this.disasterByChildId = disasterByChildId;
	}

	public Disaster getDisasterByDisasterId()
	{
		return this.disasterByDisasterId;
	}

	public void setDisasterByDisasterId(Disaster disasterByDisasterId)
	{
		this.disasterByDisasterId = disasterByDisasterId;
	}

}
