/*
 * Holds one annotation attached to a Disaster as a serializable JavaBean: its id, text content,
 * the owning Disaster, and add and update times as strings. It declares no constructor, so only
 * the implicit no-argument one exists and every field starts null until set.
 */
package com.talbelix.disaster.mobile.model.vo;

import java.io.Serializable;

import org.codehaus.jackson.map.annotate.JsonSerialize;

/**
 * DisasterAnnotate entity.
 */
@JsonSerialize(include =  JsonSerialize.Inclusion.NON_EMPTY)
public class DisasterAnnotate implements Serializable {

	private static final long serialVersionUID = 6439194781912325598L;

	// Fields

	private String addAnnotateDateTime;
	private String annotateContent;
	/**
	 * Setting this does not add the annotation to the Disaster's disasterAnnotates list; both
	 * sides are filled separately.
	 */
	private Disaster disaster;
	private String disasterAnnotateId;
	private String updateAnnotateDateTime;

	public String getDisasterAnnotateId() {
		return disasterAnnotateId;
	}

	public void setDisasterAnnotateId(String disasterAnnotateId) {
		this.disasterAnnotateId = disasterAnnotateId;
	}

	public Disaster getDisaster() {
		return disaster;
	}

	public void setDisaster(Disaster disaster) {
		this.disaster = disaster;
	}

	public String getAnnotateContent() {
		return annotateContent;
	}

	public void setAnnotateContent(String annotateContent) {
		this.annotateContent = annotateContent;
	}

	public String getAddAnnotateDateTime() {
		return addAnnotateDateTime;
	}

	public void setAddAnnotateDateTime(String addAnnotateDateTime) {
		this.addAnnotateDateTime = addAnnotateDateTime;
	}

	public String getUpdateAnnotateDateTime() {
		return updateAnnotateDateTime;
	}

	public void setUpdateAnnotateDateTime(String updateAnnotateDateTime) {
		this.updateAnnotateDateTime = updateAnnotateDateTime;
	}

}
