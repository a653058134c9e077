/*
 * Callback that a WheelView fires with the item positions before and after a change.
 */
package com.talbelix.disaster.mobile.village.widget;

/**
 * 滚轮值改变监听
 */
public interface OnWheelChangedListener {
	void onChanged(WheelView wheel, int oldValue, int newValue);
}
