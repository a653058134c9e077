/*
 * Describes one possible state of a Corrigenda as a serializable JavaBean with an id, a numeric
 * code, a name and a description. Corrigenda refers to it by object, so all four values travel
 * with each serialized Corrigenda that has its state set, and NON_EMPTY inclusion drops whichever
 * are null or empty strings.
 */
package com.talbelix.disaster.mobile.model.vo;

import java.io.Serializable;
import java.math.BigDecimal;

import org.codehaus.jackson.map.annotate.JsonSerialize;

/**
 * CorrigendaState entity.
 */
@JsonSerialize(include = JsonSerialize.Inclusion.NON_EMPTY)
public class CorrigendaState implements Serializable {

	private static final long serialVersionUID = 905892857507624067L;
	// Fields

	private String corrigendaStateId;
	/**
	 * A BigDecimal, so equals treats 2 and 2.00 as different; use compareTo when matching a state
	 * by number.
	 */
	private BigDecimal corrigendaStateNumber;
	private String corrigendaStateName;
	private String corrigendaStateDescription;

	// Constructors

	/** default constructor */
	public CorrigendaState() {
	}

	/** full constructor */
	public CorrigendaState(String corrigendaStateId,
			BigDecimal corrigendaStateNumber, String corrigendaStateName,
			String corrigendaStateDescription) {
		this.corrigendaStateId = corrigendaStateId;
		this.corrigendaStateNumber = corrigendaStateNumber;
		this.corrigendaStateName = corrigendaStateName;
		// The full constructor stores each argument unchecked, so any of them may be null.
		this.corrigendaStateDescription = corrigendaStateDescription;
	}

	// Property accessors

	public String getCorrigendaStateId() {
		return this.corrigendaStateId;
	}

	public void setCorrigendaStateId(String corrigendaStateId) {
		this.corrigendaStateId = corrigendaStateId;
	}

	public BigDecimal getCorrigendaStateNumber() {
		return this.corrigendaStateNumber;
	}

	public void setCorrigendaStateNumber(BigDecimal corrigendaStateNumber) {
		this.corrigendaStateNumber = corrigendaStateNumber;
	}

	public String getCorrigendaStateName() {
		return this.corrigendaStateName;
	}

	public void setCorrigendaStateName(String corrigendaStateName) {
		this.corrigendaStateName = corrigendaStateName;
	}

	public String getCorrigendaStateDescription() {
		return this.corrigendaStateDescription;
	}

	public void setCorrigendaStateDescription(String corrigendaStateDescription) {
		this.corrigendaStateDescription = corrigendaStateDescription;
	}

}
