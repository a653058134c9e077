/*
 * Runs IServiceProcess steps on a new background thread and reports the outcome through an
 * ICallbackListener<Object>. In the list form, steps run in list order and each one sees the value
 * returned by the previous step's execute. The first exception stops the run and triggers failure;
 * otherwise success receives the last step's result. Both callbacks run on the worker thread.
 */
package com.talbelix.disaster.mobile.core.process;

import com.talbelix.disaster.mobile.core.constants.SuperConstants;
import com.talbelix.disaster.mobile.core.listener.ICallbackListener;

import java.util.List;

public abstract class ServiceProcessHandler {

	/** 执行流程 */
	public static void onExecuteProcess(final List<IServiceProcess> serviceProcessList, final ICallbackListener<Object> callbackListener) {
		// A null list starts no thread and never calls the listener. An empty list calls success
		// with a null result.
		if (serviceProcessList != null) {
			new Thread(new Runnable() {

				@Override
				public void run() {
					// 定义返回值
					Object object = null;
					// 迭代服务流程
					for (IServiceProcess serviceProcess : serviceProcessList) {
						try {
							serviceProcess.befor(object);
							// For steps A then B: A.execute(null) returns x; B.befor(x) runs, y =
							// B.execute(x), then B.after(y), and success receives y.
							object = serviceProcess.execute(object);
							serviceProcess.after(object);
						} catch (Exception ex) {
							// Returning here skips the remaining steps and the success callback.
							ex.printStackTrace();
							// 回调失败
							callbackListener.failure(SuperConstants.ACTION_FAILURE, callbackListener.getPromptMsg() + "失败：" + ex.getMessage());
							// 异常处理完毕后直接退出执行流程
							return;
						}
					}
					// 回调成功
					callbackListener.success(SuperConstants.ACTION_SUCCESS, callbackListener.getPromptMsg() + "成功！", object);
				}
			}).start();
		}
	}

	/** 执行流程 */
	public static void onExecuteProcess(final IServiceProcess serviceProcess, final ICallbackListener<Object> callbackListener) {
		// Single-step form of the same flow; a null serviceProcess throws NullPointerException
		// inside the try and is reported through failure.
		new Thread(new Runnable() {

			@Override
			public void run() {
				// 定义返回值
				Object object = null;
				// 迭代服务流程
				try {
					serviceProcess.befor(object);
					object = serviceProcess.execute(object);
					serviceProcess.after(object);
				} catch (Exception ex) {
					ex.printStackTrace();
					// 回调失败
					callbackListener.failure(SuperConstants.ACTION_FAILURE, callbackListener.getPromptMsg() + "失败：" + ex.getMessage());
					// 异常处理完毕后直接退出执行流程
					return;
				}
				// 回调成功
				callbackListener.success(SuperConstants.ACTION_SUCCESS, callbackListener.getPromptMsg() + "成功！", object);
			}
		}).start();
	}
}
