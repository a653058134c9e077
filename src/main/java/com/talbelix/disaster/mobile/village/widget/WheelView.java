/*
 * NumberPicker that shows the texts from a DateNumericAdapter. Its picker values are item
 * positions from 0 to count−1, not the numbers shown.
 */
package com.talbelix.disaster.mobile.village.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.NumberPicker;

/**
 * 滚轮选择控件：条目来自 DateNumericAdapter，位置从 0 开始
 */
public class WheelView extends NumberPicker {

	public WheelView(Context context) {
		super(context);
	}

	public WheelView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setViewAdapter(DateNumericAdapter adapter) {
		// Builds every label up front, because NumberPicker shows a fixed array of strings.
		int count = adapter.getItemsCount();
		String[] items = new String[count];
		for (int i = 0; i < count; i++) {
			items[i] = adapter.getItemText(i);
		}
		// 先清空显示值，避免新的范围与旧的显示值长度不符
		setDisplayedValues(null);
		setMinValue(0);
		setMaxValue(count - 1);
		setDisplayedValues(items);
	}

	public int getCurrentItem() {
		// Returns a position. Add the adapter's minValue to get the number shown.
		return getValue();
	}

	public void setCurrentItem(int index) {
		setValue(index);
	}

	public void setCurrentItem(int index, boolean animated) {
		// The animated flag is ignored, so this behaves exactly like setCurrentItem(index).
		setValue(index);
	}

	/**
	 * NumberPicker keeps a single listener, so each call replaces the one set before. The wrapper
	 * passes the positions on unchanged.
	 */
	public void addChangingListener(final OnWheelChangedListener listener) {
		setOnValueChangedListener(new OnValueChangeListener() {
			@Override
			public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
				listener.onChanged(WheelView.this, oldVal, newVal);
			}
		});
	}
}
