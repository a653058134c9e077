/*
 * Holds one changed item of a Corrigenda as a serializable JavaBean: the IndexItem it concerns, a
 * content string and a value string, plus a reference back to the owning Corrigenda. The
 * back-reference is set only through the constructor or setCorrigenda, independently of the
 * owner's corrigendaContents list.
 */
package com.talbelix.disaster.mobile.model.vo;

import java.io.Serializable;

import org.codehaus.jackson.map.annotate.JsonSerialize;

/**
 * CorrigendaContent entity.
 */
@JsonSerialize(include = JsonSerialize.Inclusion.NON_EMPTY)
public class CorrigendaContent implements Serializable {

	private static final long serialVersionUID = 2227434119398352262L;

	// Fields

	private String corrigendaContentId;
	/**
	 * Nothing links this to the owner's list automatically; code that adds an item must set both
	 * sides if both are needed.
	 */
	private Corrigenda corrigenda;
	private String corrigendaContent;
	private IndexItem indexItem;
	/**
	 * Kept as a String; this class does no parsing or conversion of it.
	 */
	private String corrigendaValue;

	// Constructors

	/** default constructor */
	public CorrigendaContent() {
	}

	/** full constructor */
	public CorrigendaContent(String corrigendaContentId,
			Corrigenda corrigenda, String corrigendaContent, IndexItem indexItem,
			String corrigendaValue) {
		this.corrigendaContentId = corrigendaContentId;
		this.corrigenda = corrigenda;
		this.corrigendaContent = corrigendaContent;
		this.indexItem = indexItem;
		this.corrigendaValue = corrigendaValue;
	}

	// Property accessors

	public String getCorrigendaContentId() {
		return this.corrigendaContentId;
	}

	public void setCorrigendaContentId(String corrigendaContentId) {
		this.corrigendaContentId = corrigendaContentId;
	}

	public Corrigenda getCorrigenda() {
		return this.corrigenda;
	}

	public void setCorrigenda(Corrigenda corrigenda) {
		this.corrigenda = corrigenda;
	}

	public String getCorrigendaContent() {
		return this.corrigendaContent;
	}

	public void setCorrigendaContent(String corrigendaContent) {
		this.corrigendaContent = corrigendaContent;
	}

	public IndexItem getIndexItem() {
		return this.indexItem;
	}

	public void setIndexItem(IndexItem indexItem) {
		this.indexItem = indexItem;
	}

	public String getCorrigendaValue() {
		return this.corrigendaValue;
	}

	public void setCorrigendaValue(String corrigendaValue) {
		this.corrigendaValue = corrigendaValue;
	}

}
