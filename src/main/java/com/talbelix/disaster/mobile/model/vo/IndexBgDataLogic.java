/*
 * Holds one rule record that ties a BgDataItem to an IndexItem, together with an operator string,
 * an expression string and two BigDecimal values. The class only stores these values through its
 * constructors and accessors. Nothing here parses the operator or evaluates the expression, so
 * whatever reads them elsewhere defines their meaning. IndexItem keeps a list of these records,
 * and each record points back at its IndexItem, so the two sides can reach each other.
 */
package com.talbelix.disaster.mobile.model.vo;

import java.io.Serializable;
import java.math.BigDecimal;

import org.codehaus.jackson.map.annotate.JsonSerialize;

/**
 * With NON_EMPTY inclusion, Jackson leaves out any property that is null or empty, so a record
 * built with the minimal constructor serializes with little more than its id.
 */
@JsonSerialize( include = JsonSerialize.Inclusion.NON_EMPTY)
public class IndexBgDataLogic implements Serializable {


	// Fields    

	private static final long serialVersionUID = 8871663588327059378L;
	private String indexBgDataLogicId;
     private BgDataItem bgDataItem;
     private IndexItem indexItem;
     private String indexBgDataLogicOperator;
     /**
      * Stored as plain text exactly as given. No syntax check is done here, so an empty or
      * malformed expression is accepted.
      */
     private String indexBgDataLogicExpression;
     private BigDecimal logicIntegrant;
     private BigDecimal indexBgDataLogicValidity;     

     
    // Constructors

	/** default constructor */
    public IndexBgDataLogic() {
    }

    
    /** minimal constructor */
    public IndexBgDataLogic(String indexBgDataLogicId) {
        // Only the id is set; every other field, including both BigDecimal values, stays null
        // until a setter fills it.
        this.indexBgDataLogicId = indexBgDataLogicId;
    }

    
    /** 全部字段构造函数 */
    public IndexBgDataLogic(String indexBgDataLogicId, BgDataItem bgDataItem,
			IndexItem indexItem, String indexBgDataLogicOperator,
			String indexBgDataLogicExpression, BigDecimal logicIntegrant,
			BigDecimal indexBgDataLogicValidity) {
		super();
		this.indexBgDataLogicId = indexBgDataLogicId;
		this.bgDataItem = bgDataItem;
		this.indexItem = indexItem;
		this.indexBgDataLogicOperator = indexBgDataLogicOperator;
		this.indexBgDataLogicExpression = indexBgDataLogicExpression;
		this.logicIntegrant = logicIntegrant;
		this.indexBgDataLogicValidity = indexBgDataLogicValidity;
	}


	// Property accessors

    public String getIndexBgDataLogicId() {
        return this.indexBgDataLogicId;
    }
    
    public void setIndexBgDataLogicId(String indexBgDataLogicId) {
        this.indexBgDataLogicId = indexBgDataLogicId;
    }

    public BgDataItem getBgDataItem() {
        return this.bgDataItem;
    }
    
    public void setBgDataItem(BgDataItem bgDataItem) {
        this.bgDataItem = bgDataItem;
    }

    public IndexItem getIndexItem() {
        return this.indexItem;
    }
    
    public void setIndexItem(IndexItem indexItem) {
        this.indexItem = indexItem;
    }

    public String getIndexBgDataLogicOperator() {
        return this.indexBgDataLogicOperator;
    }
    
    public void setIndexBgDataLogicOperator(String indexBgDataLogicOperator) {
        this.indexBgDataLogicOperator = indexBgDataLogicOperator;
    }

    public String getIndexBgDataLogicExpression() {
        return this.indexBgDataLogicExpression;
    }
    
    public void setIndexBgDataLogicExpression(String indexBgDataLogicExpression) {
        this.indexBgDataLogicExpression = indexBgDataLogicExpression;
    }


	public BigDecimal getLogicIntegrant() {
		return logicIntegrant;
	}


	public void setLogicIntegrant(BigDecimal logicIntegrant) {
		this.logicIntegrant = logicIntegrant;
	}


	public BigDecimal getIndexBgDataLogicValidity() {
		return indexBgDataLogicValidity;
	}


	public void setIndexBgDataLogicValidity(BigDecimal indexBgDataLogicValidity) {
		this.indexBgDataLogicValidity = indexBgDataLogicValidity;
	}
    
   
}
