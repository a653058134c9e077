/*
 * Serializable class that only declares its serialVersionUID.
 */
package com.talbelix.disaster.mobile.model.vo;

import java.io.Serializable;

public class ReportPosition implements Serializable {

	private static final long serialVersionUID = 1L;
}
