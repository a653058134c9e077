/*
 * Models an index item: its name, code, unit, description, ordering numbers and BigDecimal flags,
 * along with its DataType and IndexType. It also carries six lists of related records (editions,
 * report links, other IndexItem objects, background-data logic rules, valve value sets and
 * explanations). Each of those element classes holds an IndexItem field of its own. All six lists
 * start empty, and the setters replace them with the caller's list without copying. Nothing in the
 * class keeps both sides of a link consistent, so callers set each side themselves.
 */
package com.talbelix.disaster.mobile.model.vo;

import com.talbelix.disaster.mobile.utils.BeanUtil;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.codehaus.jackson.annotate.JsonIgnore;
import org.codehaus.jackson.map.annotate.JsonSerialize;

/**
 * NON_EMPTY keeps null values and empty lists out of the JSON, so each of the six lists that start
 * empty is omitted until something is added to it.
 */
@JsonSerialize( include = JsonSerialize.Inclusion.NON_EMPTY)
public class IndexItem implements Serializable {
	// Fields

	private static final long serialVersionUID = 2893308056755068157L;

	private DataType dataType;

	/**
	 * A reference to another IndexItem, separate from the indexItems list below. Setting one does
	 * not update the other.
	 */
	private IndexItem indexItem;

	private String indexItemDescription;

	@JsonIgnore
	private BigDecimal indexItemLocalOrderNumber;

	private String indexItemName;

	private BigDecimal indexItemOrderNumber;

	private String indexItemUnit;

	private BigDecimal indexItemValidity;

	private IndexType indexType;

	/**
	 * keyIndexItem and mainIndexItem are BigDecimal values, not booleans, and any value, including
	 * null, is accepted.
	 */
	private BigDecimal keyIndexItem;

	private BigDecimal mainIndexItem;

	/**
	 * Held as a plain id string rather than an object reference, so nothing here checks that it
	 * names an existing record.
	 */
	private String relatingDisasterKindId;

	/**
	 * Each ClassType annotation in this block names the same class as its list's element type. If
	 * an element type changes, change the annotation with it.
	 */
	@BeanUtil.ClassType( clazz = IndexItemEdition.class)
	private List<IndexItemEdition> indexItemEditions = new ArrayList<IndexItemEdition>(0);

	@BeanUtil.ClassType( clazz = IndexReportRelation.class)
	private List<IndexReportRelation> indexReportRelations = new ArrayList<IndexReportRelation>(0);

	@BeanUtil.ClassType( clazz = IndexItem.class)
	private List<IndexItem> indexItems = new ArrayList<IndexItem>(0);

	@BeanUtil.ClassType( clazz = IndexBgDataLogic.class)
	private List<IndexBgDataLogic> indexBgDataLogics = new ArrayList<IndexBgDataLogic>(0);

	@BeanUtil.ClassType( clazz = ItemValveValueSet.class)
	private List<ItemValveValueSet> itemValveValueSets = new ArrayList<ItemValveValueSet>(0);

	@BeanUtil.ClassType( clazz = IndexExplain.class)
	private List<IndexExplain> indexExplains = new ArrayList<IndexExplain>(0);

	private String indexItemId;

	private String indexItemCode;

	// Constructors

	/** default constructor */
	public IndexItem() {
	}

	/** minimal constructor */
	public IndexItem( String indexItemId, String indexItemCode) {
		this.indexItemId = indexItemId;
		this.indexItemCode = indexItemCode;
	}

	// Property accessors

	public String getIndexItemId() {
		return this.indexItemId;
	}

	public void setIndexItemId( String indexItemId) {
		this.indexItemId = indexItemId;
	}

	
	public IndexType getIndexType() {
		return this.indexType;
	}

	
	public void setIndexType( IndexType indexType) {
		this.indexType = indexType;
	}

	
	public DataType getDataType() {
		return this.dataType;
	}

	
	public void setDataType( DataType dataType) {
		this.dataType = dataType;
	}

	
	public IndexItem getIndexItem() {
		return this.indexItem;
	}

	
	public void setIndexItem( IndexItem indexItem) {
		this.indexItem = indexItem;
	}

	
	public String getIndexItemName() {
		return this.indexItemName;
	}

	
	public void setIndexItemName( String indexItemName) {
		this.indexItemName = indexItemName;
	}

	
	public String getIndexItemCode() {
		return this.indexItemCode;
	}

	
	public void setIndexItemCode( String indexItemCode) {
		this.indexItemCode = indexItemCode;
	}

	
	public String getIndexItemUnit() {
		return this.indexItemUnit;
	}

	
	public void setIndexItemUnit( String indexItemUnit) {
		this.indexItemUnit = indexItemUnit;
	}

	
	public String getIndexItemDescription() {
		return this.indexItemDescription;
	}

	
	public void setIndexItemDescription( String indexItemDescription) {
		this.indexItemDescription = indexItemDescription;
	}

	
	public BigDecimal getIndexItemOrderNumber() {
		return this.indexItemOrderNumber;
	}

	
	public void setIndexItemOrderNumber( BigDecimal indexItemOrderNumber) {
		this.indexItemOrderNumber = indexItemOrderNumber;
	}

	
	public BigDecimal getKeyIndexItem() {
		return this.keyIndexItem;
	}

	
	public void setKeyIndexItem( BigDecimal keyIndexItem) {
		this.keyIndexItem = keyIndexItem;
	}

	
	public BigDecimal getMainIndexItem() {
		return this.mainIndexItem;
	}

	
	public void setMainIndexItem( BigDecimal mainIndexItem) {
		this.mainIndexItem = mainIndexItem;
	}

	
	public BigDecimal getIndexItemValidity() {
		return this.indexItemValidity;
	}

	
	public void setIndexItemValidity( BigDecimal indexItemValidity) {
		this.indexItemValidity = indexItemValidity;
	}

	
	public String getRelatingDisasterKindId() {
		return this.relatingDisasterKindId;
	}

	
	public void setRelatingDisasterKindId( String relatingDisasterKindId) {
		this.relatingDisasterKindId = relatingDisasterKindId;
	}

	
	public List<IndexItemEdition> getIndexItemEditions() {
		return this.indexItemEditions;
	}

	
	/**
	 * Stores the caller's list itself. Passing null replaces the empty default, after which
	 * getIndexItemEditions returns null and NON_EMPTY drops the property.
	 */
	public void setIndexItemEditions( List<IndexItemEdition> indexItemEditions) {
		this.indexItemEditions = indexItemEditions;
	}

	
	public List<IndexReportRelation> getIndexReportRelations() {
		return this.indexReportRelations;
	}

	
	public void setIndexReportRelations( List<IndexReportRelation> indexReportRelations) {
		this.indexReportRelations = indexReportRelations;
	}

	
	public List<IndexItem> getIndexItems() {
		return this.indexItems;
	}

	
	public void setIndexItems( List<IndexItem> indexItems) {
		this.indexItems = indexItems;
	}

	
	public List<IndexBgDataLogic> getIndexBgDataLogics() {
		return this.indexBgDataLogics;
	}

	
	public void setIndexBgDataLogics( List<IndexBgDataLogic> indexBgDataLogics) {
		this.indexBgDataLogics = indexBgDataLogics;
	}

	
	public List<ItemValveValueSet> getItemValveValueSets() {
		return this.itemValveValueSets;
	}

	
	public void setItemValveValueSets( List<ItemValveValueSet> itemValveValueSets) {
		this.itemValveValueSets = itemValveValueSets;
	}

	
	public List<IndexExplain> getIndexExplains() {
		return this.indexExplains;
	}

	
	public void setIndexExplains( List<IndexExplain> indexExplains) {
		this.indexExplains = indexExplains;
	}

	
	public BigDecimal getIndexItemLocalOrderNumber() {
		return indexItemLocalOrderNumber;
	}

	
	public void setIndexItemLocalOrderNumber( BigDecimal indexItemLocalOrderNumber) {
		this.indexItemLocalOrderNumber = indexItemLocalOrderNumber;
	}
}
