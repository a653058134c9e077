package com.talbelix.disaster.mobile.village.activity;

import android.os.Handler;

import java.lang.ref.WeakReference;

/**
 * 
 * <p>
 * 方法名：     AbSuperHandler.java
 * </p>
 * <p>
 * 方法描述：弱引用 消息传值
 * </p>
 */
public abstract class AbSuperHandler<T> extends Handler {

	public WeakReference<T> mReference;

	public AbSuperHandler(T t) {
		mReference = new WeakReference<T>(t);
	}
	
}
