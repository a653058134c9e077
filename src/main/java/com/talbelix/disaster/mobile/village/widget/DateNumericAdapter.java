/*
 * Lists the integers from min to max as display strings, each followed by a unit text. WheelView
 * reads the count and texts through this class, so position 0 is always minValue.
 */
package com.talbelix.disaster.mobile.village.widget;

import android.content.Context;

/**
 * 日期数字适配器：min 到 max 的数字，后接单位文字（年、月、日）
 */
public class DateNumericAdapter {
	private int minValue;
	private int maxValue;
	private int currentValue;
	/**
	 * Starts as an empty string, so items are bare numbers until setTextType is called.
	 */
	private String textType = "";

	/**
	 * The context is accepted but not stored, and currentValue is never read here.
	 */
	public DateNumericAdapter(Context context, int minValue, int maxValue, int current) {
		this.minValue = minValue;
		this.maxValue = maxValue;
		this.currentValue = current;
	}

	public void setTextType(String textType) {
		this.textType = textType;
	}

	public int getItemsCount() {
		// For min 2020 and max 2025 this gives 6. If max is below min, the count is zero or
		// negative.
		return maxValue - minValue + 1;
	}

	public String getItemText(int index) {
		// Index 0 with min 2020 and the unit "年" gives "2020年". The index is not checked against
		// the count.
		return (minValue + index) + textType;
	}
}
