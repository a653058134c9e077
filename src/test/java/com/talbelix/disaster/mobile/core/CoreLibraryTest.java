package com.talbelix.disaster.mobile.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.os.SystemClock;
import android.telephony.TelephonyManager;

import com.garvozo.bdservice.IBDService;
import com.garvozo.bdservice.data.BD1PositionData;
import com.sun.net.httpserver.HttpServer;
import com.talbelix.disaster.mobile.core.app.DisasterApp;
import com.talbelix.disaster.mobile.core.dao.AbSuperDao;
import com.talbelix.disaster.mobile.core.handler.AbServiceHandler;
import com.talbelix.disaster.mobile.core.listener.ICallbackListener;
import com.talbelix.disaster.mobile.core.process.IServiceProcess;
import com.talbelix.disaster.mobile.core.process.ServiceProcessHandler;
import com.talbelix.disaster.mobile.core.service.send.ITrajectorySendService;
import com.talbelix.disaster.mobile.core.service.send.TrajectorySendService;
import com.talbelix.disaster.mobile.expt.NetworkException;
import com.talbelix.disaster.mobile.expt.ServerException;
import com.talbelix.disaster.mobile.model.vo.IndexItem;
import com.talbelix.disaster.mobile.model.vo.User;
import com.talbelix.disaster.mobile.utils.BeanUtil;
import com.talbelix.disaster.mobile.utils.NetworkUtil;
import com.talbelix.disaster.mobile.utils.RestfulUtil;
import com.talbelix.disaster.mobile.utils.ToolsUtil;
import com.talbelix.disaster.mobile.utils.VersionUtil;
import com.talbelix.disaster.mobile.village.host.AndroidHost;
import com.talbelix.disaster.mobile.village.host.AppTest;

import java.io.File;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowNetworkInfo;

import standin.BeidouServiceApp;
import standin.StandInServer;

/** The core part as a caller uses it: each call with the listener, subclass or URL it hands in. */
public class CoreLibraryTest extends AppTest {
	private final BeidouServiceApp beidouApp = new BeidouServiceApp(455001, new BD1PositionData(30.88, 104.39));

	@Override
	protected BeidouServiceApp beidouApp() {
		return beidouApp;
	}

	/** The caller's own server: each path answers the JSON given; /echo answers the posted body. */
	private static String serve(final String... pathsAndAnswers) throws Exception {
		// Port 0 lets the system pick a free port, which is read back when building the returned
		// base URL.
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", exchange -> {
			String path = exchange.getRequestURI().getPath();
			// By default the posted body is wrapped as resultSet, so /echo and any unlisted path
			// echo their input. An empty GET body gives the invalid text "resultSet":}, which the
			// trajectory test expects verbatim.
			String answer = "{\"optResult\":true,\"resultSet\":" + new String(StandInServer.readAll(exchange.getRequestBody()), StandardCharsets.UTF_8) + "}";
			// Arguments come in path/answer pairs. If a path is listed twice, the later answer
			// wins.
			for (int i = 0; i < pathsAndAnswers.length; i += 2) {
				if (pathsAndAnswers[i].equals(path)) {
					answer = pathsAndAnswers[i + 1];
				}
			}
			byte[] out = answer.getBytes(StandardCharsets.UTF_8);
			exchange.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
			// The length is known before writing, so the response is sent with a fixed length and
			// no chunking.
			exchange.sendResponseHeaders(200, out.length);
			OutputStream body = exchange.getResponseBody();
			body.write(out);
			body.close();
		});
		server.start();
		return "http://127.0.0.1:" + server.getAddress().getPort();
	}

	/** A callback that keeps what it is told, as "action message". */
	static class Calls<R> implements ICallbackListener.IOnPostSimpleCallbackListener<Object, R> {
		final List<String> told = new CopyOnWriteArrayList<String>();
		final List<Object> results = new CopyOnWriteArrayList<Object>();
		final String url;

		Calls(String url) {
			this.url = url;
		}

		@Override
		public String getPromptMsg() {
			// The handlers build their messages from this prompt, which gives the expected texts
			// such as "指标成功！".
			return "指标";
		}

		@Override
		public void success(int action, String message, R resultSet) {
			told.add(action + " " + message);
			// A null result is stored as an empty string. Failures add nothing to results, so
			// results and told are not index-aligned.
			results.add(resultSet == null ? "" : resultSet);
		}

		@Override
		public void failure(int action, String message) {
			told.add(action + " " + message);
		}

		@Override
		public String getUrl() {
			return url;
		}

		@Override
		public Object getParams() {
			// Every POST sends this map, so echo replies carry A043 back.
			return Collections.singletonMap("indexItemCode", "A043");
		}
	}

	@Test
	public void restCallsUnwrapTheResultSetAndTheHandlerReportsOffTheUiThread() throws Exception {
		String server = serve("/one", "{\"optResult\":true,\"resultSet\":{\"indexItemCode\":\"A008\",\"indexItemOrderNumber\":3,"
				+ "\"indexItem\":{\"indexItemCode\":\"A000\"}}}",
				"/list", "{\"optResult\":true,\"resultSet\":[{\"indexItemCode\":\"A008\",\"indexItems\":[{\"indexItemCode\":\"A009\"}]},"
						+ "{\"indexItemCode\":\"A020\"}]}",
				"/refused", "{\"optResult\":false,\"errorMsg\":\"没有权限\",\"optMsg\":\"拒绝\"}");
		// Without a class, onGet returns the whole reply wrapper, so optResult can be read.
		assertTrue(RestfulUtil.onGet(server + "/one").isOptResult());
		// With a class, only resultSet is mapped, including the nested indexItem. The order number
		// 3 arrives as a BigDecimal.
		IndexItem one = RestfulUtil.onGet(IndexItem.class, server + "/one");
		assertEquals("A000", one.getIndexItem().getIndexItemCode());
		assertEquals(new BigDecimal(3), one.getIndexItemOrderNumber());
		List<IndexItem> list = RestfulUtil.onGetReturnList(IndexItem.class, server + "/list");
		assertEquals(2, list.size());
		assertEquals("A009", list.get(0).getIndexItems().get(0).getIndexItemCode());
		assertEquals("A043", RestfulUtil.onPost(IndexItem.class, server + "/echo", Collections.singletonMap("indexItemCode", "A043")).getIndexItemCode());
		// postCallRestful returns the raw reply text without parsing it. Here that is the server's
		// wrapper around the posted map.
		assertEquals("{\"optResult\":true,\"resultSet\":{\"a\":1}}", RestfulUtil.postCallRestful(server + "/echo", Collections.singletonMap("a", 1)));
		try {
			// When optResult is false, a ServerException is thrown whose message is errorMsg, not
			// optMsg.
			RestfulUtil.onGet(server + "/refused");
			throw new AssertionError("refused");
		} catch (ServerException e) {
			assertEquals("没有权限", e.getMessage());
		}
		try {
			// Nothing listens on port 1, so the connection fails and becomes a NetworkException
			// with a fixed message.
			RestfulUtil.onGet("http://127.0.0.1:1/none");
			throw new AssertionError("unreachable");
		} catch (NetworkException e) {
			assertEquals("网络异常！", e.getMessage());
		}

		final Calls<List<IndexItem>> listed = new Calls<List<IndexItem>>(server + "/list");
		AbServiceHandler.onGetRetrunList(IndexItem.class, listed);
		final Calls<IndexItem> posted = new Calls<IndexItem>(server + "/echo");
		AbServiceHandler.onPost(Object.class, IndexItem.class, posted);
		final Calls<IndexItem> refused = new Calls<IndexItem>(server + "/refused");
		AbServiceHandler.onGet(IndexItem.class, refused);
		// Waits until the three async calls have each reported once.
		AndroidHost.waitFor(() -> listed.told.size() + posted.told.size() + refused.told.size() == 3);
		assertEquals("9001 指标成功！", listed.told.get(0));
		assertEquals(2, ((List<?>) listed.results.get(0)).size());
		assertEquals("A043", ((IndexItem) posted.results.get(0)).getIndexItemCode());
		// The async failure message carries optMsg ("拒绝") after the prompt, unlike the exception
		// above, which carried errorMsg.
		assertEquals("9002 指标失败：拒绝", refused.told.get(0));
	}

	/** A step that adds its number to what the step before gave, or fails on a 0. */
	static IServiceProcess step(final int number, final List<String> ran) {
		return new IServiceProcess() {
			@Override
			public void befor(Object... param) {
				ran.add("befor" + number);
			}

			@Override
			public Object execute(Object... param) throws Exception {
				if (number == 0) {
					throw new IllegalStateException("第" + ran.size() + "步出错");
				}
				return (param[0] == null ? 0 : (Integer) param[0]) + number;
			}

			@Override
			public void after(Object result) {
				ran.add("after" + result);
			}
		};
	}

	@Test
	public void theStepChainHandsOnEachResultAndStopsAtTheFirstFailure() throws Exception {
		List<String> ran = new CopyOnWriteArrayList<String>();
		Calls<Object> chain = new Calls<Object>(null);
		// Trace: step 1 gets null and returns 1, step 2 gets 1 and returns 3, step 3 gets 3 and
		// returns 6. The final 6 reaches success.
		ServiceProcessHandler.onExecuteProcess(Arrays.asList(step(1, ran), step(2, ran), step(3, ran)), chain);
		AndroidHost.waitFor(() -> !chain.told.isEmpty());
		assertEquals(Arrays.asList("befor1", "after1", "befor2", "after3", "befor3", "after6"), ran);
		assertEquals("9001 指标成功！", chain.told.get(0));
		assertEquals(6, chain.results.get(0));

		List<String> stopped = new CopyOnWriteArrayList<String>();
		Calls<Object> failed = new Calls<Object>(null);
		// Before step 0 executes, the log holds befor1, after1 and befor0, so its size is 3 and
		// the message says step 3. Step 3 never runs, and the failing step gets no after.
		ServiceProcessHandler.onExecuteProcess(Arrays.asList(step(1, stopped), step(0, stopped), step(3, stopped)), failed);
		AndroidHost.waitFor(() -> !failed.told.isEmpty());
		assertEquals(Arrays.asList("befor1", "after1", "befor0"), stopped);
		assertEquals("9002 指标失败：第3步出错", failed.told.get(0));
	}

	/** A caller's table: version 2 adds a column through the update SQL. */
	static class NoteDao extends AbSuperDao<Object> {
		/**
		 * Static, so a second DAO created after a change sees the new version. Each test resets it
		 * because static state outlives a test.
		 */
		static String version = "1";

		NoteDao(Context context) {
			super(context);
		}

		@Override
		protected String getTableName() {
			return "note";
		}

		@Override
		public List<String> getCreateTableSqls() {
			return Collections.singletonList("CREATE TABLE note (id INTEGER PRIMARY KEY, text TEXT)");
		}

		@Override
		public List<String> getUpdateTableSqls() {
			return Collections.singletonList("ALTER TABLE note ADD COLUMN place TEXT");
		}

		@Override
		public String getDatabaseName() {
			return "notes.db";
		}

		@Override
		public String getDatabaseVersion() {
			return version;
		}

		int count(String where, String... args) {
			Cursor cursor = getQueryDB().query("note", null, where, args, null, null, null);
			int count = cursor.getCount();
			cursor.close();
			return count;
		}
	}

	private static ContentValues note(String text) {
		ContentValues values = new ContentValues();
		values.put("text", text);
		return values;
	}

	@Test
	public void theTableDaoAddsUpdatesAndDeletesRowsAndANewVersionRunsTheUpdateSql() {
		NoteDao.version = "1";
		NoteDao dao = new NoteDao(app);
		// add returns the new row id, which is positive on success.
		assertTrue(dao.add(note("积水")) > 0);
		dao.add(note("塌方"));
		assertEquals(1, dao.upd(note("积水退去"), "text=?", new String[] { "积水" }));
		assertEquals(1, dao.count("text=?", "积水退去"));
		assertEquals(1, dao.del("text=?", new String[] { "塌方" }));

		// The new instance reports version 2, which makes the DAO run the update SQL that adds the
		// place column.
		NoteDao.version = "2";
		NoteDao upgraded = new NoteDao(app);
		ContentValues placed = note("新");
		placed.put("place", "石桥村");
		upgraded.add(placed);
		assertEquals(1, upgraded.count("place=?", "石桥村"));
		// del with no arguments removes every row. The count of 2 (the row kept from version 1
		// plus the new row) shows the upgrade kept existing data.
		assertEquals(2, upgraded.del());
	}

	@Test
	public void selfUpdateOffersTheNewerVersionDownloadsItAndHandsItToTheInstaller() throws Exception {
		// A small file whose exact bytes are compared with the downloaded copy below.
		File apk = File.createTempFile("village-7.1.0", ".apk");
		Files.write(apk.toPath(), new byte[] { 'P', 'K', 3, 4, 9 });
		server.addApk("village", 30, "app-3", "apk-3", apk);
		final String base = "http://127.0.0.1:" + StandInServer.PORT + "/update/app/";
		VersionUtil.IVersionListener urls = new VersionUtil.IVersionListener() {
			@Override
			public String getUpdateUrl(String appId, String apkId) {
				return base + "download/" + appId + "/" + apkId;
			}

			@Override
			public String getCheckUrl(String versionCode) {
				return base + "check/village/" + versionCode;
			}
		};
		// The check runs off the calling thread, so the test polls isUpdate.
		VersionUtil.checkVersionUpdate(app, urls);
		AndroidHost.waitFor(VersionUtil::isUpdate);
		Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
		VersionUtil.showNoticeDialog(screen, urls);
		ok();
		// After ok(), the download happens in the background, so the test waits for a queued
		// activity start.
		AndroidHost.waitFor(() -> shadowOf(screen).peekNextStartedActivity() != null);
		Intent install = shadowOf(screen).getNextStartedActivity();
		assertEquals("application/vnd.android.package-archive", install.getType());
		// Equal bytes show that the whole file was downloaded and that the install intent points
		// at that copy.
		assertTrue(Arrays.equals(Files.readAllBytes(apk.toPath()), Files.readAllBytes(new File(install.getData().getPath()).toPath())));
		assertFalse(VersionUtil.isUpdate());
	}

	/** A trajectory listener: GET or POST to the given URL, short message from the Beidou card. */
	class Track implements ITrajectorySendService.IGetTrajectoryListener, ITrajectorySendService.IPostTrajectoryListener {
		final Calls<Object> calls;

		Track(String url) {
			calls = new Calls<Object>(url);
		}

		@Override
		public String getShortMessage(IBDService bdService) {
			return "TR,104.06,30.5";
		}

		@Override
		public String getPromptMsg() {
			return calls.getPromptMsg();
		}

		@Override
		public void success(int action, String message, Object resultSet) {
			calls.success(action, message, resultSet);
		}

		@Override
		public void failure(int action, String message) {
			calls.failure(action, message);
		}

		@Override
		public String getUrl() {
			return calls.getUrl();
		}

		@Override
		public Context getContext() {
			return app;
		}

		@Override
		public DisasterApp getDisasterApp() {
			return app;
		}

		@SuppressWarnings("unchecked")
		@Override
		public <P> P getParams() {
			// The interface method is generic in its return type, so the map from Calls needs an
			// unchecked cast.
			return (P) calls.getParams();
		}
	}

	@Test
	public void theTrajectoryGoesOutAtItsRateWhileAUserIsSetByBeidouWithNoNetworkAndStops() throws Exception {
		// No answers are given, so every path echoes its request body.
		String server = serve();
		app.bindTrajectoryService();
		AndroidHost.waitFor(() -> app.getTraService() != null);
		ITrajectorySendService trajectory = app.getTraService();

		Track nobody = new Track(server + "/echo");
		// With no user set, the service fails with action 9002 and does not send.
		trajectory.onSend(50, true, (ITrajectorySendService.IGetTrajectoryListener) nobody);
		AndroidHost.waitFor(() -> !nobody.calls.told.isEmpty());
		trajectory.onStop();
		assertEquals("9002 没有用户信息，不进行发送轨迹信息！", nobody.calls.told.get(0));

		app.setUser(new User());
		Track byGet = new Track(server + "/track");
		Track byPost = new Track(server + "/echo");
		// The GET listener's result is the raw reply text, including the empty resultSet from the
		// GET body.
		trajectory.onSend(50, true, (ITrajectorySendService.IGetTrajectoryListener) byGet);
		trajectory.onSend(50, true, (ITrajectorySendService.IPostTrajectoryListener) byPost);
		// Waiting for two GET reports shows that sending repeats at the given rate, not just once.
		AndroidHost.waitFor(() -> byGet.calls.told.size() >= 2 && !byPost.calls.told.isEmpty());
		assertEquals("9001 网络轨迹发送成功！", byGet.calls.told.get(0));
		assertEquals("{\"optResult\":true,\"resultSet\":}", byGet.calls.results.get(0));
		assertEquals("{\"optResult\":true,\"resultSet\":{\"indexItemCode\":\"A043\"}}", byPost.calls.results.get(0));
		trajectory.onStop();
		// A send already in flight may still report during the first wait. The count is taken only
		// after that and must then stay the same.
		Thread.sleep(200);
		int after = byGet.calls.told.size();
		Thread.sleep(200);
		assertEquals(after, byGet.calls.told.size());

		// Removing the active network switches the send path to the Beidou short message. That
		// path reports success with no result, stored as "".
		shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		Track offline = new Track(server + "/track");
		trajectory.onSend(50, true, (ITrajectorySendService.IGetTrajectoryListener) offline);
		AndroidHost.waitFor(() -> !offline.calls.told.isEmpty());
		trajectory.onStop();
		assertEquals("9001 短报文发送成功！", offline.calls.told.get(0));
		assertEquals("", offline.calls.results.get(0));
		assertEquals("455001 2 TR,104.06,30.5", beidouApp.getMessages().get(0));

		// Builds the service directly and binds it, to check that destroy stops sending just as
		// onStop does.
		ServiceController<TrajectorySendService> service = Robolectric.buildService(TrajectorySendService.class).create();
		Track destroyed = new Track(server + "/track");
		((ITrajectorySendService) service.get().onBind(null)).onSend(50, true, (ITrajectorySendService.IGetTrajectoryListener) destroyed);
		AndroidHost.waitFor(() -> !destroyed.calls.told.isEmpty());
		service.destroy();
		Thread.sleep(200);
		int sent = destroyed.calls.told.size();
		Thread.sleep(200);
		assertEquals(sent, destroyed.calls.told.size());
	}

	/** A fix of the given age, a while after the one before (the services take one per 3 s). */
	private void fix(String provider, double lon, long age) {
		// Moves the main looper's clock 4 s forward so that each simulated fix falls outside the 3
		// s spacing.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
		Location location = new Location(provider);
		location.setLongitude(lon);
		location.setLatitude(30.5);
		// age is in milliseconds before now, so larger values make an older fix. The elapsed
		// realtime stays current so the framework delivers the fix.
		location.setTime(System.currentTimeMillis() - age);
		location.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
		shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(location);
		// Runs the main looper so the listeners receive the fix before the test reads it.
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void theAppTakesGpsUnlessItIsStaleAndTheNetworkFixIsNewer() {
		// Trace: no fix gives null. Network at 1 s old is the only fix. GPS at 2 s wins as GPS.
		// GPS at 5 s is stale and the network fix is newer, so the network fix wins. A 9 s network
		// fix is older, so the stale GPS fix wins again.
		assertNull(app.obtainGpsOrNetworkLocation());
		fix(LocationManager.NETWORK_PROVIDER, 104.01, 1000);
		assertEquals(104.01, app.obtainGpsOrNetworkLocation()[0], 1e-9);
		fix(LocationManager.GPS_PROVIDER, 104.02, 2000);
		assertEquals(104.02, app.obtainGpsOrNetworkLocation()[0], 1e-9);
		fix(LocationManager.GPS_PROVIDER, 104.03, 5000);
		assertEquals(104.01, app.obtainGpsOrNetworkLocation()[0], 1e-9);
		assertEquals(104.01, app.obtainGpsOrNetworkLastKnownLocation()[0], 1e-9);
		fix(LocationManager.NETWORK_PROVIDER, 104.04, 9000);
		assertEquals(104.03, app.obtainGpsOrNetworkLocation()[0], 1e-9);
	}

	@Test
	public void toolsComputeDigestsDatesMonthBoundsAndArithmetic() throws Exception {
		// The standard MD5 digest of "abc", in lower-case hex.
		assertEquals("900150983cd24fb0d6963f7d28e17f72", ToolsUtil.stringToMD5("abc"));
		Calendar day = Calendar.getInstance();
		day.set(2026, Calendar.JULY, 5, 9, 15, 0);
		assertEquals("2026-07-05 09:15:00", ToolsUtil.dateToDateStr(day.getTime(), ToolsUtil.DateType.FORMATE_04));
		// Compared in whole seconds because Calendar.getInstance keeps the current milliseconds,
		// which the format drops.
		assertEquals(day.getTime().getTime() / 1000, ToolsUtil.dateStrToDate("2026-07-05 09:15:00", ToolsUtil.DateType.FORMATE_04).getTime() / 1000);
		// 2024 is a leap year, so February has 29 days; 2023 has 28.
		assertEquals(29, ToolsUtil.getNumberOfDays(2024, 2));
		assertEquals(28, ToolsUtil.getNumberOfDays(2023, 2));
		Calendar last = Calendar.getInstance();
		last.setTime(ToolsUtil.getDayOfMonthMax(2024, 2));
		assertEquals(29, last.get(Calendar.DAY_OF_MONTH));
		last.setTime(ToolsUtil.getDayOfMonthMin(2024, 2));
		assertEquals(1, last.get(Calendar.DAY_OF_MONTH));

		// The trailing unit text is ignored. Multiplication binds tighter than addition, so
		// 2*3+12*3 = 42, and equal-precedence operators run left to right (10-2+3 = 11). Division
		// keeps 4 places with HALF_UP, giving 10/3 = 3.3333. Whole results have no trailing zeros,
		// and values beyond the int range such as 3000000001 stay exact.
		assertEquals("9", ToolsUtil.countNumberByStr("(1+2)*3元", 4, RoundingMode.HALF_UP));
		assertEquals("8", ToolsUtil.countNumberByStr("8/2*2", 4, RoundingMode.HALF_UP));
		assertEquals("11", ToolsUtil.countNumberByStr("10-2+3", 4, RoundingMode.HALF_UP));
		assertEquals("42", ToolsUtil.countNumberByStr("2*3+12*3", 4, RoundingMode.HALF_UP));
		assertEquals("3.3333", ToolsUtil.countNumberByStr("10/3", 4, RoundingMode.HALF_UP));
		assertEquals("-2", ToolsUtil.countNumberByStr("2-5+1", 4, RoundingMode.HALF_UP));
		assertEquals("3000000001", ToolsUtil.countNumberByStr("3000000000+1", 4, RoundingMode.HALF_UP));
		assertEquals(Calendar.getInstance().get(Calendar.DAY_OF_MONTH), ToolsUtil.getCurrentDay());
	}

	/** A caller's record and its stored form: the id is not copied, the place comes from "village". */
	public static class Record {
		/**
		 * Copying matches fields by name. id is "R-1", so its null in the copy shows that the
		 * exclude attribute took effect.
		 */
		private static final long serialVersionUID = 1L;
		String id = "R-1";
		String village = "石桥村";
		int count = 7;
	}

	public static class StoredRecord {
		private static final long serialVersionUID = 2L;
		/**
		 * exclude leaves id at its default. name maps place to the source field village. count
		 * copies by its own name.
		 */
		@BeanUtil.Attribute(exclude = true)
		String id;
		@BeanUtil.Attribute(name = "village")
		String place;
		int count;
	}

	@Test
	public void beansCopyByFieldNameWithTheirAttributes() throws Exception {
		StoredRecord stored = BeanUtil.beanTobean(new Record(), StoredRecord.class);
		assertNull(stored.id);
		assertEquals("石桥村", stored.place);
		assertEquals(7, stored.count);
	}

	/** A server's map form of a record: numbers, date strings and lists of lists. */
	public static class Mapped {
		/**
		 * Private fields with setters only, so the values arrive through the setters. The test
		 * reads the fields directly.
		 */
		private String code;
		private Date validTime;
		private List<Object> rows;

		public void setCode(String code) {
			this.code = code;
		}

		public void setValidTime(Date validTime) {
			this.validTime = validTime;
		}

		public void setRows(List<Object> rows) {
			this.rows = rows;
		}
	}

	@Test
	public void mapsBecomeBeansWithConvertedValuesAndNestedLists() throws Exception {
		Map<String, Object> map = new HashMap<String, Object>();
		// The int 43 goes into a String property as "43", and the date string is parsed into a
		// Date.
		map.put("code", 43);
		map.put("validTime", "2026-07-05 09:15:00");
		// The inner list comes through as a list, and the outer list keeps its order and element
		// types.
		map.put("rows", new ArrayList<Object>(Arrays.asList(new ArrayList<Object>(Arrays.asList("a", "b")), "c")));
		Mapped mapped = BeanUtil.mapToBean(Mapped.class, map);
		assertEquals("43", mapped.code);
		assertEquals("2026-07-05 09:15:00", ToolsUtil.dateToDateStr(mapped.validTime, ToolsUtil.DateType.FORMATE_04));
		assertEquals(Arrays.asList(Arrays.asList("a", "b"), "c"), mapped.rows);
	}

	@Test
	public void networkFactsComeFromTheConnectionAndTheSim() {
		assertTrue(NetworkUtil.isNetworkAvailable(app));
		assertTrue(NetworkUtil.is3G(app) || NetworkUtil.isWifi(app));
		// The SIM operator code set here is expected to map to UNIWAP_UNINET once the SIM state is
		// ready.
		shadowOf((android.telephony.TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setSimOperator("46001");
		shadowOf((android.telephony.TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setSimState(android.telephony.TelephonyManager.SIM_STATE_READY);
		assertEquals(NetworkUtil.NetworkProvider.UNIWAP_UNINET, NetworkUtil.getNetworkProvider(app));
		// With no active network, the network is unavailable and the type is the unavailable
		// class.
		shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		assertFalse(NetworkUtil.isNetworkAvailable(app));
		assertEquals(NetworkUtil.NetworkType.NETWORK_CLASS_UNAVAILABLE, NetworkUtil.getNetworkType(app));
		// A connected mobile network whose telephony type is HSPA is classed as 3G.
		shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(
				ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_MOBILE, 0, true, true));
		shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setNetworkType(TelephonyManager.NETWORK_TYPE_HSPA);
		assertEquals(NetworkUtil.NetworkType.NETWORK_CLASS_3_G, NetworkUtil.getNetworkType(app));
	}
}
