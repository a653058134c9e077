/*
 * Bundles a Disaster with its DisasterReport and a flag saying whether that report has been
 * handled. It also nests further result sets of its own type, so a result forms a tree of any
 * depth. The child list starts empty and the flag starts false, so a leaf needs no extra setup.
 */
package com.talbelix.disaster.mobile.model.vo;

import com.talbelix.disaster.mobile.utils.BeanUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.codehaus.jackson.map.annotate.JsonSerialize;

@JsonSerialize(include = JsonSerialize.Inclusion.NON_EMPTY)
public class DisasterResultSet implements Serializable
{
	
	private static final long serialVersionUID = 8431773762510467206L;
	
	private Disaster disaster;
	
	private DisasterReport disasterReport;
	
	// 上报是否已经审批过了
	private boolean reportIsHandled;
	
	// 包括子灾
	@BeanUtil.ClassType(clazz = DisasterResultSet.class)
	private List<DisasterResultSet> disasterResultSets = new ArrayList<DisasterResultSet>();
	
	public Disaster getDisaster()
	{
		return disaster;
	}
	
	public void setDisaster(Disaster disaster)
	{
		this.disaster = disaster;
	}
	
	public DisasterReport getDisasterReport()
	{
		return disasterReport;
	}
	
	public void setDisasterReport(DisasterReport disasterReport)
	{
		this.disasterReport = disasterReport;
	}
	
	/**
	 * The flag is a primitive boolean, so it is never null and reads false until set; the getter
	 * follows the is-prefix bean naming.
	 */
	public boolean isReportIsHandled()
	{
		return reportIsHandled;
	}
	
	public void setReportIsHandled(boolean reportIsHandled)
	{
		this.reportIsHandled = reportIsHandled;
	}
	
	public List<DisasterResultSet> getDisasterResultSets()
	{
		return disasterResultSets;
	}
	
	public void setDisasterResultSets(List<DisasterResultSet> disasterResultSets)
	{
		this.disasterResultSets = disasterResultSets;
	}
	
}
