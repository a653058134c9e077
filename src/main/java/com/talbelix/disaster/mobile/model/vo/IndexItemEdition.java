/*
 * Links one IndexItem to one IndexEdition under its own id. Both IndexItem and IndexEdition keep
 * lists of these links, so each end can reach the other through a link.
 */
package com.talbelix.disaster.mobile.model.vo;

import java.io.Serializable;

import org.codehaus.jackson.map.annotate.JsonSerialize;

@JsonSerialize( include = JsonSerialize.Inclusion.NON_EMPTY)
public class IndexItemEdition implements Serializable{
	private static final long serialVersionUID = 7387406375022013447L;
	private String indexItemEditionId;
	private IndexItem indexItem;
	private IndexEdition indexEdition;

	/**
	 * Leaves all three fields null, so under NON_EMPTY its JSON form is an empty object until the
	 * setters fill it.
	 */
	public IndexItemEdition(){
	}

	/** full constructor */
	public IndexItemEdition( String indexItemEditionId, IndexItem indexItem, IndexEdition indexEdition) {
		super();
		this.indexItemEditionId = indexItemEditionId;
		this.indexItem = indexItem;
		this.indexEdition = indexEdition;
	}

	public String getIndexItemEditionId() {
		return indexItemEditionId;
	}

	public void setIndexItemEditionId( String indexItemEditionId) {
		this.indexItemEditionId = indexItemEditionId;
	}

	public IndexItem getIndexItem() {
		return indexItem;
	}

	public void setIndexItem( IndexItem indexItem) {
		this.indexItem = indexItem;
	}

	public IndexEdition getIndexEdition() {
		return indexEdition;
	}

	public void setIndexEdition( IndexEdition indexEdition) {
		this.indexEdition = indexEdition;
	}
	
}
