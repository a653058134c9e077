/*
 * Top-level XML wrapper: a disasterPhotoKinds root whose disasterPhotoKind children map directly
 * to the list, with no inner list element, mirroring DisasterKinds for photo kinds.
 */
package com.talbelix.disaster.mobile.village.vo;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamImplicit;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.codehaus.jackson.map.annotate.JsonSerialize;
import org.codehaus.jackson.map.annotate.JsonSerialize.Inclusion;

@XStreamAlias("disasterPhotoKinds")
@JsonSerialize(include=Inclusion.NON_EMPTY)
public class DisasterPhotoKinds implements Serializable, Cloneable {

	private static final long serialVersionUID = -8209029760073338548L;
	/**
	 * Empty rather than null by default, and left out of JSON while it stays empty.
	 */
	@XStreamImplicit(itemFieldName="disasterPhotoKind")
	private List<DisasterPhotoKind> disasterPhotoKinds = new ArrayList<DisasterPhotoKind>(0);

	public List<DisasterPhotoKind> getDisasterPhotoKinds() {
		return disasterPhotoKinds;
	}

	public void setDisasterPhotoKinds(List<DisasterPhotoKind> disasterPhotoKinds) {
		this.disasterPhotoKinds = disasterPhotoKinds;
	}

}
