package com.talbelix.disaster.mobile.village.example;

import com.talbelix.disaster.mobile.core.handler.AbServiceHandler;
import com.talbelix.disaster.mobile.core.listener.ICallbackListener;
import com.talbelix.disaster.mobile.core.process.IServiceProcess;
import com.talbelix.disaster.mobile.core.process.ServiceProcessHandler;
import com.talbelix.disaster.mobile.model.vo.ResultSet;
import com.talbelix.disaster.mobile.utils.NetworkUtil;
import com.talbelix.disaster.mobile.utils.RestfulUtil;
import com.talbelix.disaster.mobile.utils.ToolsUtil;
import com.talbelix.disaster.mobile.village.host.AndroidHost;
import com.talbelix.disaster.mobile.village.host.AppTest;

import java.math.RoundingMode;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.Test;

import standin.StandInServer;

/**
 * The core library's calls as a caller makes them, as an example and not a test (the stand-in
 * server answers; each result is printed): a REST call that unwraps the ResultSet, the same call
 * through AbServiceHandler's callback, a two-step chain, and the tools.
 */
public class CoreExample extends AppTest {

	/** A callback that prints and keeps what it is told. */
	static class Printed<R> implements ICallbackListener.IOnGetSimpleCallbackListener<R> {
		final List<String> told = new CopyOnWriteArrayList<String>();
		final String url;

		Printed(String url) {
			this.url = url;
		}

		@Override
		public String getPromptMsg() {
			return "查询";
		}

		@Override
		public String getUrl() {
			return url;
		}

		@Override
		public void success(int action, String message, R resultSet) {
			told.add(action + " " + message + (resultSet instanceof String ? " " + resultSet : ""));
		}

		@Override
		public void failure(int action, String message) {
			told.add(action + " " + message);
		}
	}

	@Test
	public void calls() throws Exception {
		String provinces = "http://127.0.0.1:" + StandInServer.PORT + "/regionalism/find/0/111111/1/1";
		ResultSet result = RestfulUtil.onGet(provinces);
		System.out.println("RestfulUtil.onGet: " + result.getResultSet());

		Printed<ResultSet> callback = new Printed<ResultSet>(provinces);
		AbServiceHandler.onGet(ResultSet.class, callback);
		Printed<Object> chain = new Printed<Object>(null);
		ServiceProcessHandler.onExecuteProcess(Arrays.asList(step("受灾人口 ", "120"), step("人", "")), chain);
		AndroidHost.waitFor(() -> !callback.told.isEmpty() && !chain.told.isEmpty());
		System.out.println("AbServiceHandler.onGet: " + callback.told.get(0));
		System.out.println("ServiceProcessHandler: " + chain.told.get(0));

		System.out.println("countNumberByStr(\"(12+8)*3/4\"): " + ToolsUtil.countNumberByStr("(12+8)*3/4", 4, RoundingMode.HALF_UP));
		System.out.println("stringToMD5(\"village\"): " + ToolsUtil.stringToMD5("village"));
		System.out.println("network: " + NetworkUtil.isNetworkAvailable(app) + " " + NetworkUtil.getNetworkType(app));
	}

	/** A step that appends its text to what the step before gave. */
	static IServiceProcess step(final String text, final String value) {
		return new IServiceProcess() {
			@Override
			public void befor(Object... param) {
			}

			@Override
			public Object execute(Object... param) {
				return (param[0] == null ? "" : param[0]) + text + value;
			}

			@Override
			public void after(Object result) {
			}
		};
	}
}
