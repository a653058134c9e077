/*
 * Adapter that gives every IProcessCallbackListener method a do-nothing default: the getters
 * return null and getResult ignores its argument. Subclasses override only the methods they need.
 */
package com.talbelix.disaster.mobile.core.process;

import android.app.Dialog;
import android.content.Context;

public abstract class AbProcessCallbackListener<P, R> implements IServiceProcess.IProcessCallbackListener<P, R> {

	@Override
	public P getParams() {
		return null;
	}

	@Override
	public Context getContext() {
		return null;
	}

	@Override
	public String getUrl(Object... params) {
		return null;
	}

	@Override
	public void getResult(R result) throws Exception {
	}

	@Override
	public Dialog getDialog() {
		return null;
	}

	@Override
	public String getDialogMsg() {
		return null;
	}

}
