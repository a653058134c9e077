/*
 * Describes one edition tied to a ReportForm, with a name, a description, a numeric state, and a
 * start and an end Date. It also holds the list of IndexItemEdition links that connect it to
 * IndexItem objects. Each IndexItemEdition points at both an IndexItem and an IndexEdition, so a
 * filled graph can reach this edition again through its own links. The class only stores values
 * and does not check that the invalidation time comes after the validity time.
 */
package com.talbelix.disaster.mobile.model.vo;

import com.talbelix.disaster.mobile.utils.BeanUtil;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.codehaus.jackson.map.annotate.JsonSerialize;

@JsonSerialize( include = JsonSerialize.Inclusion.NON_EMPTY)
public class IndexEdition implements Serializable {


	// Fields    
	private static final long serialVersionUID = 1267687341047971588L;
	private String indexEditionId;
	private ReportForm reportForm;
	private String indexEditionName;
	private Date indexEditionValidityTime;
	private Date indexEditionInvalidationTime;
	private String indexEditionDescription;
	private BigDecimal indexEditionState;
	/**
	 * The annotation names IndexItemEdition, the same class as the list's element type, so keep
	 * the two in step if either changes. The list starts empty rather than null, so callers of the
	 * default or minimal constructor can add to it at once.
	 */
	@BeanUtil.ClassType(clazz=IndexItemEdition.class)
	private List<IndexItemEdition> indexItemEditions = new ArrayList<IndexItemEdition>(0);
	
	// Constructors

	    /** default constructor */
	public IndexEdition() {
	}

	    
	/** minimal constructor */
	public IndexEdition(String indexEditionId) {
	     this.indexEditionId = indexEditionId;
	}
	
	/** full constructor */
	public IndexEdition(String indexEditionId, ReportForm reportForm,
			String indexEditionName, Date indexEditionValidityTime,Date indexEditionInvalidationTime, 
			String indexEditionDescription, BigDecimal indexEditionState,
			List<IndexItemEdition> indexItemEditions) {
		super();
		this.indexEditionId = indexEditionId;
		this.reportForm = reportForm;
		this.indexEditionName = indexEditionName;
		this.indexEditionValidityTime = indexEditionValidityTime;
		this.indexEditionInvalidationTime = indexEditionInvalidationTime;
		this.indexEditionDescription = indexEditionDescription;
		this.indexEditionState = indexEditionState;
		// The caller's list is stored as is, not copied. Passing null here replaces the empty
		// default with null, and later changes to the passed list show through this object.
		this.indexItemEditions = indexItemEditions;
	}

	
	// Property accessors
	
	public String getIndexEditionId() {
	    return this.indexEditionId;
	}
    
	public void setIndexEditionId(String indexEditionId) {
	    this.indexEditionId = indexEditionId;
	}

	public ReportForm getReportForm() {
	    return this.reportForm;
	}
    
	public void setReportForm(ReportForm reportForm) {
	    this.reportForm = reportForm;
	}

	public String getIndexEditionName() {
		return indexEditionName;
	}
	
	public void setIndexEditionName(String indexEditionName) {
		this.indexEditionName = indexEditionName;
	}

	public Date getIndexEditionValidityTime() {
	    return this.indexEditionValidityTime;
	}
    
	/**
	 * The Date object is kept by reference, so changing it afterwards also changes this edition's
	 * validity time.
	 */
	public void setIndexEditionValidityTime(Date indexEditionValidityTime) {
	    this.indexEditionValidityTime = indexEditionValidityTime;
	}

	public Date getIndexEditionInvalidationTime() {
		return indexEditionInvalidationTime;
	}
	
	public void setIndexEditionInvalidationTime(Date indexEditionInvalidationTime) {
		this.indexEditionInvalidationTime = indexEditionInvalidationTime;
	}
	
	public String getIndexEditionDescription() {
	    return this.indexEditionDescription;
	}
    
	public void setIndexEditionDescription(String indexEditionDescription) {
	    this.indexEditionDescription = indexEditionDescription;
	}

	public BigDecimal getIndexEditionState() {
	    return this.indexEditionState;
	}
    
	public void setIndexEditionState(BigDecimal indexEditionState) {
	    this.indexEditionState = indexEditionState;
	}


	public List<IndexItemEdition> getIndexItemEditions() {
		return indexItemEditions;
	}


	public void setIndexItemEditions(List<IndexItemEdition> indexItemEditions) {
		this.indexItemEditions = indexItemEditions;
	}


	
}
