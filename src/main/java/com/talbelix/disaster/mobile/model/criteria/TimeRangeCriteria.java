/*
 * Serializable class whose only member is its serialVersionUID.
 */
package com.talbelix.disaster.mobile.model.criteria;

import java.io.Serializable;

public class TimeRangeCriteria implements Serializable {

	private static final long serialVersionUID = 1L;
}
