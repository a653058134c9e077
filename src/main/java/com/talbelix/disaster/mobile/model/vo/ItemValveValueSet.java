/*
 * Holds one value string for an IndexItem, together with a SystemSetting, a ValveGranularity, a
 * code and a name. IndexItem keeps a list of these, and each one refers back to its item. The
 * value is stored as text, so any parsing into numbers happens outside this class.
 */
package com.talbelix.disaster.mobile.model.vo;

import java.io.Serializable;

import org.codehaus.jackson.map.annotate.JsonSerialize;

@JsonSerialize( include = JsonSerialize.Inclusion.NON_EMPTY)
public class ItemValveValueSet implements Serializable{


	// Fields    

	private static final long serialVersionUID = -8778358602320883144L;
	private String itemValveValueId;
     private SystemSetting systemSetting;
     private IndexItem indexItem;
     private ValveGranularity valveGranularity;
     /**
      * Kept as a String, so no numeric range or format is enforced here. An empty string is
      * accepted, and NON_EMPTY then leaves it out of the JSON.
      */
     private String itemValveValue;
     private String itemValveCode;
     private String itemValveName;     


    // Constructors

	/** default constructor */
    public ItemValveValueSet() {
    }

    
    /** minimal constructor */
    public ItemValveValueSet(String itemValveValueId) {
        // Sets only the id; every reference and string field stays null.
        this.itemValveValueId = itemValveValueId;
    }

    
    /** full constructor */
    public ItemValveValueSet(String itemValveValueId, SystemSetting systemSetting, IndexItem indexItem, ValveGranularity valveGranularity, String itemValveValue) {
        // Although this is the widest constructor, it leaves itemValveCode and itemValveName null;
        // fill those through their setters when needed.
        this.itemValveValueId = itemValveValueId;
        this.systemSetting = systemSetting;
        this.indexItem = indexItem;
        this.valveGranularity = valveGranularity;
        this.itemValveValue = itemValveValue;
    }

   
    // Property accessors

    public String getItemValveValueId() {
        return this.itemValveValueId;
    }
    
    public void setItemValveValueId(String itemValveValueId) {
        this.itemValveValueId = itemValveValueId;
    }

    public SystemSetting getSystemSetting() {
        return this.systemSetting;
    }
    
    public void setSystemSetting(SystemSetting systemSetting) {
        this.systemSetting = systemSetting;
    }

    public IndexItem getIndexItem() {
        return this.indexItem;
    }
    
    public void setIndexItem(IndexItem indexItem) {
        this.indexItem = indexItem;
    }

    public ValveGranularity getValveGranularity() {
        return this.valveGranularity;
    }
    
    public void setValveGranularity(ValveGranularity valveGranularity) {
        this.valveGranularity = valveGranularity;
    }

    public String getItemValveValue() {
        return this.itemValveValue;
    }
    
    public void setItemValveValue(String itemValveValue) {
        this.itemValveValue = itemValveValue;
    }
    
	public String getItemValveCode() {
		return itemValveCode;
	}


	public void setItemValveCode(String itemValveCode) {
		this.itemValveCode = itemValveCode;
	}


	public String getItemValveName() {
		return itemValveName;
	}


	public void setItemValveName(String itemValveName) {
		this.itemValveName = itemValveName;
	}
   
}
