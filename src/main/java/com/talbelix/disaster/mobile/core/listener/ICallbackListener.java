/*
 * Callback contracts for asynchronous service calls, typed by the result R. The base interface
 * supplies the prompt prefix and receives success or failure. The nested interfaces add what a
 * request needs: a URL for GET, parameters P for POST, and optionally Context and DisasterApp.
 * AbServiceHandler takes the Simple variants; ServiceProcessHandler takes the base interface.
 */
package com.talbelix.disaster.mobile.core.listener;

import android.content.Context;

import com.talbelix.disaster.mobile.core.app.DisasterApp;

/**
 * action carries one of the SuperConstants ACTION codes; the handlers shown send ACTION_SUCCESS to
 * success and ACTION_FAILURE to failure.
 */
public interface ICallbackListener<R> {

	/** 获取提示信息的后缀 */
	public String getPromptMsg();

	/** 成功时的方法调用 */
	public void success(int action, String message, R resultSet);

	/** 失败时的方法调用 */
	public void failure(int action, String message);

	/** Get回调方法的定义接口(注意跟get的单个请求区别) */
	public static interface IOnGetSimpleCallbackListener<R> extends ICallbackListener<R> {
		/** 获取URL */
		public String getUrl();

	}

	/** Get回调方法的定义接口(注意跟get的单个请求区别) */
	public static interface IOnGetCallbackListener<R> extends IOnGetSimpleCallbackListener<R> {

		/** 获取上下文变量 */
		public Context getContext();

		/** 获取应用程序对象 */
		public DisasterApp getDisasterApp();
	}

	/** Post回调的定义接口(注意跟get的区别，另外跟get的单个请求区别) */
	public static interface IOnPostSimpleCallbackListener<P, R> extends IOnGetSimpleCallbackListener<R> {

		/** 获取参数值 */
		public P getParams();

	}

	/** Post回调的定义接口(注意跟get的区别) */
	public static interface IOnPostCallbackListener<P, R> extends IOnGetSimpleCallbackListener<R> {

		/** 获取上下文变量 */
		public Context getContext();

		/** 获取应用程序对象 */
		public DisasterApp getDisasterApp();

		/** 获取参数值 */
		public P getParams();

	}
}
