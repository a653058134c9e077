/*
 * Top-level XML wrapper: a disasterKinds root whose disasterKind children map straight to the
 * list, with no inner list element. Jackson leaves the list out while it is empty.
 */
package com.talbelix.disaster.mobile.village.vo;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamImplicit;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.codehaus.jackson.map.annotate.JsonSerialize;
import org.codehaus.jackson.map.annotate.JsonSerialize.Inclusion;

@XStreamAlias("disasterKinds")
@JsonSerialize(include=Inclusion.NON_EMPTY)
public class DisasterKinds implements Serializable,Cloneable {
	
	private static final long serialVersionUID = 741996637902908460L;

	/**
	 * Empty by default, so callers can add to it without a null check.
	 */
	@XStreamImplicit(itemFieldName="disasterKind")
	private List<DisasterKind> disasterKinds = new ArrayList<DisasterKind>(0);

	public List<DisasterKind> getDisasterKinds() {
		return disasterKinds;
	}

	public void setDisasterKinds(List<DisasterKind> disasterKinds) {
		this.disasterKinds = disasterKinds;
	}

}
