package com.talbelix.disaster.mobile.village.register;

import android.app.ProgressDialog;

public interface DialogControl {

	/**
	 * 显示Wait.
	 */
	public ProgressDialog showWaitDialog();

	/**
	 * 显示Wait.
	 * 
	 * @param resid
	 *            the resid
	 */
	public ProgressDialog showWaitDialog(int resid);

	/**
	 * 显示Wait.
	 * 
	 * @param text
	 *            the text
	 * 
	 */
	public ProgressDialog showWaitDialog(String text);

	/**
	 * 隐藏Dialog.
	 */
	public void hideWaitDialog();

}
