/*
 * Tests the disaster report flow from home, through the time and kind screens, to the index item
 * form. form() is shared with other tests: it picks a fixed time and a kind by tag and types 100
 * affected people. report() sends such a form with no field focused and runs the sending service.
 * The tests check the rule alerts, the JSON the server receives, the history status codes 0, 2 and
 * 8, resending from the history list and at app start, the expression arithmetic in ToolsUtil, and
 * the stored fallback position.
 */
package com.talbelix.disaster.mobile.village.activity.item;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.talbelix.disaster.mobile.village.R;
import com.talbelix.disaster.mobile.village.activity.base.HomePageActivity;
import com.talbelix.disaster.mobile.village.activity.disaster.ReportDisasterActivity;
import com.talbelix.disaster.mobile.village.activity.history.ReportHistoryActivity;
import com.talbelix.disaster.mobile.village.entity.ReportHistoryEntity;
import com.talbelix.disaster.mobile.village.host.AndroidHost;
import com.talbelix.disaster.mobile.village.host.AppTest;
import com.talbelix.disaster.mobile.village.host.People;
import com.talbelix.disaster.mobile.village.uitls.LocationUtil;
import com.talbelix.disaster.mobile.village.uitls.ToolsUtil;
import com.talbelix.disaster.mobile.village.vo.Personnel;

import java.io.File;
import java.math.RoundingMode;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

import standin.StandInServer;

public class ReportDisasterTest extends AppTest {

	/** The device's GPS gives a fix, as Android would. */
	private void fix(double lon, double lat) {
		// Builds a GPS fix, then idles the main looper so listeners registered on the main thread
		// receive it.
		Location location = new Location(LocationManager.GPS_PROVIDER);
		location.setLongitude(lon);
		location.setLatitude(lat);
		// The fix is stamped with the current time, so it counts as fresh when it is read.
		location.setTime(System.currentTimeMillis());
		shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(location);
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static void type(Activity form, int field, String value) {
		EditText et = (EditText) form.findViewById(field);
		et.requestFocus();
		// The shadow's current focus is set along with requestFocus, so the activity's
		// getCurrentFocus reports this field.
		shadowOf(form).setCurrentFocus(et);
		et.setText(value);
	}

	public static void tapReport(Activity form) {
		// The report button lives in the action bar's custom view, not in the content layout.
		form.getActionBar().getCustomView().findViewById(R.id.action_bar_right_button).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Home → 灾情上报 → time and kind → index items: the form, with A008 filled. */
	public static IndexItemActivity form(String kind) {
		HomePageActivity home = Robolectric.buildActivity(HomePageActivity.class).setup().get();
		home.findViewById(R.id.disBtn).performClick();
		ReportDisasterActivity kinds = next(home, ReportDisasterActivity.class);
		kinds.findViewById(R.id.disDate).performClick();
		pickDateTime(2026, 6, 15, 14, 30);
		// The picker month is zero-based, so index 6 is shown as 07.
		assertEquals("2026年07月15日 14:30", ((TextView) kinds.findViewById(R.id.disDate)).getText().toString());
		// Disaster kind buttons are found by their tag, which is the kind code, such as D02.
		kinds.getWindow().getDecorView().findViewWithTag(kind).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		IndexItemActivity form = next(kinds, IndexItemActivity.class);
		type(form, R.id.A008, "100");
		return form;
	}

	/** Sends a report of 100 affected people with no field focused, and runs the send. */
	private void report() throws Exception {
		IndexItemActivity form = form("D02");
		// No field is left focused, so nothing is waiting to be committed when the report is
		// tapped.
		form.findViewById(R.id.A008).clearFocus();
		shadowOf(form).setCurrentFocus(null);
		tapReport(form);
		assertEquals(form.getString(R.string.alert_disaster_reported_msg), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
		// The send runs in a started service, and nothing reaches the server until the services
		// are run.
		AndroidHost.runStartedServices();
	}

	private List<ReportHistoryEntity> history() {
		return app.getDaoSession().getReportHistoryEntityDao().loadAll();
	}

	@SuppressWarnings("unchecked")
	private Map<String, Object> position(int report) {
		// Reads report → position from the nth JSON body the server received.
		return (Map<String, Object>) ((Map<String, Object>) server.getReports().get(report).get("report")).get("position");
	}

	@Test
	public void aCheckedReportGoesToTheServerWithItsFixAndShowsInTheHistory() throws Exception {
		People.storeReporter(app);
		fix(104.06, 30.67);
		IndexItemActivity form = form("D02");
		type(form, R.id.A012, "5");
		type(form, R.id.A009, "200");
		tapReport(form);
		// 200 deaths against 100 affected breaks the rule, so an alert is shown and nothing is
		// sent.
		assertEquals("因灾死亡人口不能大于受灾人口", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
		ok();
		assertTrue(server.getReports().isEmpty());
		type(form, R.id.A009, "3");
		tapReport(form);
		AndroidHost.runStartedServices();

		Map<String, Object> sent = server.getReports().get(0);
		assertEquals("2026-07-15 14:30:00", sent.get("disasterOccurTime"));
		assertEquals("P-001", ((Map<?, ?>) sent.get("personnel")).get("personnelId"));
		Map<?, ?> data = (Map<?, ?>) ((Map<?, ?>) sent.get("report")).get("reportData");
		// The values arrive as JSON numbers under lowercased item codes.
		assertEquals(Arrays.asList(100, 3, 5), Arrays.asList(data.get("a008"), data.get("a009"), data.get("a012")));
		assertEquals(104.06, position(0).get("longitude"));
		assertEquals(30.67, position(0).get("latitude"));
		// Status 0 marks a report that was sent.
		assertEquals(0, (int) history().get(0).getStatus());
		assertEquals("灾情数据上报成功！", notice());

		ListView rows = rows(ReportHistoryActivity.class, R.id.repHisLV);
		assertEquals(1, rows.getAdapter().getCount());
	}

	@Test
	public void anUnsentReportIsResentOnATapWithTheFixItWasTakenWith() throws Exception {
		People.storeReporter(app);
		fix(104.06, 30.67);
		// With the server down, the report is kept in the history with status 2.
		server.stop();
		report();
		assertEquals("灾情数据上报失败：没有找到可用网络！", notice());
		assertEquals(2, (int) history().get(0).getStatus());

		// Restarting on the same port lets the app reach the server again without any other
		// change.
		server = StandInServer.start(StandInServer.PORT);
		// The new fix is ignored on resend: the report keeps the position it was taken with,
		// 104.06.
		fix(120.0, 35.0);
		ListView rows = rows(ReportHistoryActivity.class, R.id.repHisLV);
		resend(rows, 0);
		AndroidHost.runStartedServices();
		assertEquals(0, (int) history().get(0).getStatus());
		assertEquals(104.06, position(0).get("longitude"));
	}

	@Test
	public void atStartUnsentReportsGoOutAndARefusalStaysUnsent() throws Exception {
		Personnel noId = People.storeReporter(app);
		// A report with no personnel ID is refused by the server and stored with status 8.
		noId.setPersonnelId(null);
		app.setPersonnel(noId);
		report();
		assertEquals("灾情数据上报失败：服务器异常！", notice());
		People.storeReporter(app);
		server.stop();
		report();

		server = StandInServer.start(StandInServer.PORT);
		// At start only the status-2 report is sent again, so the server holds one report and the
		// refused one stays at 8.
		app.onCreate();
		AndroidHost.runStartedServices();
		assertEquals(8, (int) history().get(0).getStatus());
		assertEquals(0, (int) history().get(1).getStatus());
		assertEquals(1, server.getReports().size());
	}

	@Test
	public void ruleSidesAreComputedLeftToRightReplacingOnlyTheirOwnOperation() {
		// Left to right: 8/2 gives 4, then 4*2 gives 8, not 8/(2*2), which is 2.
		assertEquals("8", ToolsUtil.countNumberByStr("8/2*2", 4, RoundingMode.HALF_UP));
		// 10-2 gives 8, then 8+3 gives 11, not 10-(2+3), which is 5.
		assertEquals("11", ToolsUtil.countNumberByStr("10-2+3", 4, RoundingMode.HALF_UP));
		// 2*3 gives 6 and 12*3 gives 36, so 42; replacing only that operation's own text keeps the
		// 2*3 inside 12*3 from being rewritten.
		assertEquals("42", ToolsUtil.countNumberByStr("2*3+12*3", 4, RoundingMode.HALF_UP));
		// A sum beyond the int range still comes out exact.
		assertEquals("3000000001", ToolsUtil.countNumberByStr("3000000000+1", 4, RoundingMode.HALF_UP));
		// At scale 4, 1/10000 is 0.0001, and times 5 gives 0.0005.
		assertEquals("0.0005", ToolsUtil.countNumberByStr("1/10000*5", 4, RoundingMode.HALF_UP));
	}

	@Test
	public void withNoFixTheLastKeptOneIsUsed() throws Exception {
		People.storeReporter(app);
		// The kept position is longitude first, then latitude.
		LocationUtil.recordLocation(new double[] { 103.9, 30.5 });
		Thread.sleep(500);
		report();
		assertEquals(103.9, position(0).get("longitude"));

		// A kept fix that can't be read gives way to 0, 0: the report still goes.
		Files.write(new File(app.getFilesDir(), LocationUtil.LOCATION_FILE_PATH).toPath(), "no fix".getBytes());
		report();
		assertEquals(0.0, ((Number) position(1).get("longitude")).doubleValue(), 0);
	}

	@Test
	public void withBeidouSetButNotBoundAndNoNetworkTheReportIsKeptUnsent() throws Exception {
		People.storeReporter(app);
		// Beidou is switched on and set to automatic, but no Beidou service is bound; with no
		// network the report still ends at status 2.
		app.getSharedPreferences("com.talbelix.modile.village.setting", Context.MODE_PRIVATE).edit()
				.putBoolean("key_beidou_valve", true).putBoolean("key_beidou_auto", true).commit();
		shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		report();
		assertEquals("灾情数据上报失败：没有找到可用网络！", notice());
		assertEquals(2, (int) history().get(0).getStatus());
	}
}
