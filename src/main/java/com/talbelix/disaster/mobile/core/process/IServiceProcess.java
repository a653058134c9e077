/*
 * One step of a pipeline run by ServiceProcessHandler. befor, execute and after are called in that
 * order, and the value execute returns becomes the next step's input. The nested listener
 * interfaces describe a request's context, URL, parameters and progress dialog.
 */
package com.talbelix.disaster.mobile.core.process;

import android.app.Dialog;
import android.content.Context;

public interface IServiceProcess {
	/**
	 * The previous step's result arrives as a one-element array, holding null for the first step.
	 */
	public void befor(Object... param) throws Exception;

	/**
	 * The returned value is passed to this step's after and to the next step's befor and execute.
	 */
	public Object execute(Object... param) throws Exception;

	/**
	 * This receives the value just returned by this step's execute.
	 */
	public void after(Object result) throws Exception;

	/** 基础类 */
	public static interface IBaseProcessCallbackListener<P, R> {

		/** 获取上下文变量 */
		public Context getContext();

		/** 获取Rest工具URL */
		public String getUrl(Object... param);

		/** 获取最终结果 */
		public void getResult(R result) throws Exception;
	}

	/** Get 事件接口 */
	public static interface IGetProcessCallbackListener<P, R> extends IBaseProcessCallbackListener<P, R> {

	}

	/** Post 事件接口 */
	public static interface IPostProcessCallbackListener<P, R> extends IBaseProcessCallbackListener<P, R> {
		/** 获取参数对象 */
		public P getParams();
	}

	/** 混合事件接口 */
	public static interface IProcessCallbackListener<P, R> extends IGetProcessCallbackListener<P, R>, IPostProcessCallbackListener<P, R> {
		/**
		 * 获取进度条对象
		 */
		public Dialog getDialog();

		/**
		 * 获取进度条消息
		 */
		public String getDialogMsg();
	}
}
