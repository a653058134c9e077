/*
 * Stores one piece of explanatory text for an IndexItem, together with a BigDecimal order number
 * and its own id. IndexItem keeps a list of these, and each one refers back to its IndexItem. No
 * ordering is applied here; the order number is only carried for whoever sorts the list.
 */
package com.talbelix.disaster.mobile.model.vo;

import java.io.Serializable;
import java.math.BigDecimal;

import org.codehaus.jackson.map.annotate.JsonSerialize;

/**
 * NON_EMPTY inclusion makes Jackson omit null or empty values, so an explanation whose content is
 * an empty string is written without that property.
 */
@JsonSerialize( include = JsonSerialize.Inclusion.NON_EMPTY)
public class IndexExplain implements Serializable {


	// Fields    

	private static final long serialVersionUID = -4479901033515621538L;
	private String indexExplainId;
     private IndexItem indexItem;
     private String indexExplainContent;
     private BigDecimal indexExplainOrderNumber;


    // Constructors
	/** default constructor */
    public IndexExplain() {
    }

    
    /** minimal constructor */
    public IndexExplain(String indexExplainId) {
        // Leaves the item, the content and the order number null.
        this.indexExplainId = indexExplainId;
    }

    
    /** full constructor */
    public IndexExplain(String indexExplainId, IndexItem indexItem, String indexExplainContent, BigDecimal indexExplainOrderNumber) {
        // Sets all four fields directly, and none of the arguments is checked for null.
        this.indexExplainId = indexExplainId;
        this.indexItem = indexItem;
        this.indexExplainContent = indexExplainContent;
        this.indexExplainOrderNumber = indexExplainOrderNumber;
    }

   
    // Property accessors

    public String getIndexExplainId() {
        return this.indexExplainId;
    }
    
    public void setIndexExplainId(String indexExplainId) {
        this.indexExplainId = indexExplainId;
    }

    public IndexItem getIndexItem() {
        return this.indexItem;
    }
    
    public void setIndexItem(IndexItem indexItem) {
        this.indexItem = indexItem;
    }

    public String getIndexExplainContent() {
        return this.indexExplainContent;
    }
    
    public void setIndexExplainContent(String indexExplainContent) {
        this.indexExplainContent = indexExplainContent;
    }

    public BigDecimal getIndexExplainOrderNumber() {
        return this.indexExplainOrderNumber;
    }
    
    public void setIndexExplainOrderNumber(BigDecimal indexExplainOrderNumber) {
        this.indexExplainOrderNumber = indexExplainOrderNumber;
    }
}
