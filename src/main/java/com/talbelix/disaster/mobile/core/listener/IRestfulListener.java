/*
 * Untyped counterpart of ICallbackListener: results arrive as Object, and getParams is a generic
 * method whose type each caller chooses, so implementations must cast. The Context and DisasterApp
 * accessors sit in IBaseCallbackListener and are mixed into the full GET and POST variants through
 * multiple interface inheritance.
 */
package com.talbelix.disaster.mobile.core.listener;

import android.content.Context;

import com.talbelix.disaster.mobile.core.app.DisasterApp;

public interface IRestfulListener {

	/** 获取提示信息的后缀 */
	public String getPromptMsg();

	/** 成功时的方法调用 */
	public void success(int action, String message, Object resultSet);

	/** 失败时的方法调用 */
	public void failure(int action, String message);

	/** Get回调方法的定义接口(注意跟get的单个请求区别) */
	public interface IOnGetSimpleCallbackListener extends IRestfulListener {

		/** 获取URL */
		public String getUrl();

	}

	/** 基础接口 */
	public interface IBaseCallbackListener {

		/** 获取上下文变量 */
		public Context getContext();

		/** 获取应用程序对象 */
		public DisasterApp getDisasterApp();

	}

	/** Get回调方法的定义接口(注意跟get的单个请求区别) */
	public interface IOnGetCallbackListener extends IOnGetSimpleCallbackListener, IBaseCallbackListener {

	}

	/** Post回调的定义接口(注意跟get的区别，另外跟get的单个请求区别) */
	public interface IOnPostSimpleCallbackListener extends IOnGetSimpleCallbackListener {

		/** 获取参数值 */
		public <P> P getParams();

	}

	/** Post回调的定义接口(注意跟get的区别) */
	public interface IOnPostCallbackListener extends IOnGetSimpleCallbackListener, IBaseCallbackListener {

		/** 获取参数值 */
		public <P> P getParams();

	}
}
