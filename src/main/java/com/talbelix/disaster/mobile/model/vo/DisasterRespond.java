/*
 * Groups one emergency response: its id, the Report and ContingencyreRespond it belongs to, a
 * start time and description held as strings, and the photos attached to it. The photo list starts
 * empty, so a fresh instance serializes without a disasterPhotos key under NON_EMPTY inclusion.
 */
package com.talbelix.disaster.mobile.model.vo;

import com.talbelix.disaster.mobile.utils.BeanUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.codehaus.jackson.map.annotate.JsonSerialize;

/**
 * 应急响应工作
 */
@JsonSerialize(include = JsonSerialize.Inclusion.NON_EMPTY)
public class DisasterRespond implements Serializable
{
	
	private static final long serialVersionUID = 5946880939552785205L;
	
	private String disasterRespondId;
	
	private Report report;
	
	private ContingencyreRespond contingencyreRespond;
	
	/**
	 * The annotation names the element class again as a literal; keep it equal to the list's
	 * generic type if either changes.
	 */
	@BeanUtil.ClassType(clazz = DisasterPhoto.class)
	private List<DisasterPhoto> disasterPhotos = new ArrayList<DisasterPhoto>(0);
	
	private String disasterRespondStartTime;
	
	private String disasterRespondDescription;
	
	public String getDisasterRespondId()
	{
		return disasterRespondId;
	}
	
	public void setDisasterRespondId(String disasterRespondId)
	{
		this.disasterRespondId = disasterRespondId;
	}
	
	public Report getReport()
	{
		return report;
	}
	
	public void setReport(Report report)
	{
		this.report = report;
	}
	
	public ContingencyreRespond getContingencyreRespond()
	{
		return contingencyreRespond;
	}
	
	public void setContingencyreRespond(ContingencyreRespond contingencyreRespond)
	{
		this.contingencyreRespond = contingencyreRespond;
	}
	
	public String getDisasterRespondStartTime()
	{
		return disasterRespondStartTime;
	}
	
	public void setDisasterRespondStartTime(String disasterRespondStartTime)
	{
		this.disasterRespondStartTime = disasterRespondStartTime;
	}
	
	public String getDisasterRespondDescription()
	{
		return disasterRespondDescription;
	}
	
	public void setDisasterRespondDescription(String disasterRespondDescription)
	{
		this.disasterRespondDescription = disasterRespondDescription;
	}
	
	/**
	 * Returns the live list, not a copy, so callers who add photos change this object directly. It
	 * is null only after setDisasterPhotos(null).
	 */
	public List<DisasterPhoto> getDisasterPhotos()
	{
		return disasterPhotos;
	}
	
	public void setDisasterPhotos(List<DisasterPhoto> disasterPhotos)
	{
		this.disasterPhotos = disasterPhotos;
	}
	
}
