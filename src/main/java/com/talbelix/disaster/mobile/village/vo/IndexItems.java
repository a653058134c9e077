/*
 * Wraps a list of IndexItem objects for XML through XStream and for JSON through Jackson, and it
 * can be saved with Java serialization.
 */
package com.talbelix.disaster.mobile.village.vo;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamImplicit;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.codehaus.jackson.map.annotate.JsonSerialize;
import org.codehaus.jackson.map.annotate.JsonSerialize.Inclusion;

@XStreamAlias("indexItems")
@JsonSerialize(include=Inclusion.NON_EMPTY)
public class IndexItems implements Serializable, Cloneable {

	private static final long serialVersionUID = 3981746410925367705L;

	/**
	 * Implicit means XStream writes each element as its own indexItem tag, with no wrapper tag for
	 * the list. The list starts empty, so the getter returns null only after setIndexItems(null).
	 * Under NON_EMPTY, Jackson leaves an empty list out of JSON.
	 */
	@XStreamImplicit(itemFieldName="indexItem")
	private List<IndexItem> indexItems = new ArrayList<IndexItem>(0);

	public List<IndexItem> getIndexItems() {
		return indexItems;
	}

	public void setIndexItems(List<IndexItem> indexItems) {
		this.indexItems = indexItems;
	}

}
