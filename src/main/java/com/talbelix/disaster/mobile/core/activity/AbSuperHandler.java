/*
 * Handler base that holds its owner through a weak reference, so the handler does not keep the
 * owner reachable.
 */
package com.talbelix.disaster.mobile.core.activity;

import android.os.Handler;

import java.lang.ref.WeakReference;

public abstract class AbSuperHandler<T> extends Handler{
	public WeakReference<T> mReference;
	
	
	public AbSuperHandler(T t) {
		mReference = new WeakReference<T>(t);
	}
	
}
