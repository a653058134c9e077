/*
 * Runs REST calls on a new background thread for each request and reports the outcome to the
 * listener. Each entry point reads the URL, and for POST the parameters, from the listener and
 * calls the matching RestfulUtil method. It then passes the result to successHandler, or any
 * Exception to failureHandler. Both callbacks run on the worker thread, not the UI thread, so
 * listeners that touch views must switch threads themselves.
 */
package com.talbelix.disaster.mobile.core.handler;

import com.talbelix.disaster.mobile.core.constants.SuperConstants;
import com.talbelix.disaster.mobile.core.listener.ICallbackListener;
import com.talbelix.disaster.mobile.utils.RestfulUtil;

import java.util.List;

/**
 * 服务处理超类
 * 
 * 
 */
public abstract class AbServiceHandler {
	/**
	 * <p/>
	 * Get 请求，返回 Bean 对象 根据请求的基础URL和请求的返回参数生成相应的返回数据
	 * 
	 * @param resultClass
	 *            返回对象的类型
	 * @param listener
	 *            事件监听回调接口
	 */
	public static <R> void onGet(final Class<R> resultClass, final ICallbackListener.IOnGetSimpleCallbackListener<R> listener) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					// getUrl is called on the worker thread, not the caller's thread.
					R resultSet = RestfulUtil.onGet(resultClass, listener.getUrl());
					AbServiceHandler.successHandler(listener, resultSet);
				} catch (Exception ex) {
					// successHandler is inside the try, so an exception thrown by the listener's
					// success callback also leads to a failure callback.
					AbServiceHandler.failureHandler(listener, ex);
				}
			}
		}).start();
	}

	/**
	 * <p/>
	 * Get 请求，返回 List 对象 根据请求的基础URL和请求的返回参数生成相应的返回数据
	 * 
	 * @param resultClass
	 *            返回对象的类型
	 * @param listener
	 *            事件监听回调接口
	 */
	public static <R> void onGetRetrunList(final Class<R> resultClass, final ICallbackListener.IOnGetSimpleCallbackListener<List<R>> listener) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					// This is the same flow as onGet, except the response is read as a list of
					// resultClass items.
					List<R> resultSet = RestfulUtil.onGetReturnList(resultClass, listener.getUrl());
					AbServiceHandler.successHandler(listener, resultSet);
				} catch (Exception ex) {
					AbServiceHandler.failureHandler(listener, ex);
				}
			}
		}).start();
	}

	/**
	 * <p/>
	 * 
	 * Post 请求，返回 Bean 对象 根据请求的基础URL、请求的参数和请求的返回参数生成相应的返回数据
	 * 
	 * @param paramClass
	 *            参数类型
	 * @param resultClass
	 *            返回对象的类型
	 * @param listener
	 *            事件监听回调接口
	 */
	public static <P, R> void onPost(final Class<P> paramClass, final Class<R> resultClass, final ICallbackListener.IOnPostSimpleCallbackListener<P, R> listener) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					// paramClass is never read; the body sent is whatever listener.getParams()
					// returns.
					R resultSet = RestfulUtil.onPost(resultClass, listener.getUrl(), listener.getParams());
					AbServiceHandler.successHandler(listener, resultSet);
				} catch (Exception ex) {
					AbServiceHandler.failureHandler(listener, ex);
				}
			}
		}).start();
	}

	/**
	 * <p/>
	 * 
	 * Post 请求，返回 List 对象 根据请求的基础URL、请求的参数和请求的返回参数生成相应的返回数据
	 * 
	 * @param paramClass
	 *            参数类型
	 * @param resultClass
	 *            返回对象的类型
	 * @param listener
	 *            事件监听回调接口
	 */
	public static <P, R> void onPostRetrunList(final Class<P> paramClass, final Class<R> resultClass, final ICallbackListener.IOnPostSimpleCallbackListener<P, List<R>> listener) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					// As in onPost, paramClass is not used, and the parameters come from the
					// listener.
					List<R> resultSet = RestfulUtil.onPostReturnList(resultClass, listener.getUrl(), listener.getParams());
					AbServiceHandler.successHandler(listener, resultSet);
				} catch (Exception ex) {
					AbServiceHandler.failureHandler(listener, ex);
				}
			}
		}).start();
	}

	/** 正常处理 */
	public static <R> void successHandler(ICallbackListener<R> listener, R resultSet) {
		// The message is the listener's prompt followed by a fixed suffix. For example, a prompt
		// of "Login" gives "Login成功！".
		listener.success(SuperConstants.ACTION_SUCCESS, listener.getPromptMsg() + "成功！", resultSet);
	}

	/** 失败处理 */
	public static void failureHandler(ICallbackListener<?> listener, Exception ex) {
		// If ex.getMessage() is null, the failure text ends with "null".
		ex.printStackTrace();
		listener.failure(SuperConstants.ACTION_FAILURE, listener.getPromptMsg() + "失败：" + ex.getMessage());
	}
}
