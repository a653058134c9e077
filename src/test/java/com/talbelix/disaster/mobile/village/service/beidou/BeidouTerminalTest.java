package com.talbelix.disaster.mobile.village.service.beidou;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;

import com.renlanex.btbd.BDLocation;
import com.renlanex.btbd.Btcs;
import com.talbelix.disaster.mobile.village.R;
import com.talbelix.disaster.mobile.village.activity.item.IndexItemActivity;
import com.talbelix.disaster.mobile.village.activity.item.ReportDisasterTest;
import com.talbelix.disaster.mobile.village.host.AndroidHost;
import com.talbelix.disaster.mobile.village.host.AppTest;
import com.talbelix.disaster.mobile.village.host.People;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowBluetoothAdapter;
import org.robolectric.shadows.ShadowToast;

import standin.BeidouTerminal;

public class BeidouTerminalTest extends AppTest {
	/**
	 * Card 455001 at 30.5° N, 104.06° E and 480 m; the tests check the position and the message
	 * fields against these values.
	 */
	private final BeidouTerminal terminal = new BeidouTerminal("455001", 30.5, 104.06, 480.0);

	/** The app starts with the Beidou switches set and the named terminal paired (or not). */
	private IBeidouService start(boolean paired, String... switches) throws Exception {
		// The device name written here matches the name the terminal is paired under below, and
		// 306501 is the receiver card that message() expects.
		SharedPreferences.Editor settings = app.getSharedPreferences("com.talbelix.modile.village.setting", Context.MODE_PRIVATE)
				.edit().putBoolean("key_beidou_valve", true).putString("key_bluetooth_name", "BD-TERM-7")
				.putString("key_receiver_number", "306501");
		for (String key : switches) {
			settings.putBoolean(key, true);
		}
		// The settings are committed synchronously, so onCreate below already reads them.
		settings.commit();
		if (paired) {
			AndroidHost.pair("BD-TERM-7", terminal);
		}
		People.storeReporter(app);
		app.onCreate();
		AndroidHost.waitFor(() -> app.getBeidouService() != null);
		return app.getBeidouService();
	}

	/** The short message the terminal received, as its 25 fields. */
	private String[] message() throws Exception {
		AndroidHost.waitFor(() -> !terminal.getMessages().isEmpty());
		assertEquals("306501", terminal.getMessages().get(0)[0]);
		// The limit -1 keeps empty trailing fields, so a message ending in empty fields still has
		// 25 entries.
		String[] fields = terminal.getMessages().get(0)[1].split(",", -1);
		assertEquals(25, fields.length);
		return fields;
	}

	@Test
	public void theTerminalGivesItsCardAndPositionAndALongPressSendsTheReportAsAShortMessage() throws Exception {
		IBeidouService beidou = start(true, "key_beidou_manual");
		AndroidHost.waitFor(() -> beidou.getLocation() != null);
		BDLocation position = beidou.getLocation();
		// The terminal sends 30.5 as 3030.0000 in degrees and minutes, and the app turns it back
		// into 30.5.
		assertEquals(30.5, position.getLat(), 1e-6);
		assertEquals(104.06, position.getLon(), 1e-6);

		IndexItemActivity form = ReportDisasterTest.form("D02");
		// With the manual Beidou switch on, a long press on the action bar's right button asks to
		// send the report by Beidou, and ok() confirms it.
		form.getActionBar().getCustomView().findViewById(R.id.action_bar_right_button).performLongClick();
		ok();
		AndroidHost.runStartedServices();
		String[] fields = message();
		// Field 0 is the stored reporter's id P-001, field 2 the disaster type passed to the form,
		// and field 3 the value 100.
		assertEquals("P-001", fields[0]);
		assertEquals("D02", fields[2]);
		assertEquals("100", fields[3]);
		assertEquals("灾情数据上报成功！", notice());
		// Status 0 marks the history entry as sent; the failing test below expects 1.
		assertEquals(0, (int) app.getDaoSession().getReportHistoryEntityDao().loadAll().get(0).getStatus());
	}

	@Test
	public void aBeidouOnlyTerminalGivesItsPositionToo() throws Exception {
		terminal.beidouOnly();
		IBeidouService beidou = start(true, "key_beidou_manual");
		AndroidHost.waitFor(() -> beidou.getLocation() != null);
		assertEquals(30.5, beidou.getLocation().getLat(), 1e-6);
		assertEquals(104.06, beidou.getLocation().getLon(), 1e-6);
	}

	@Test
	public void destroyingTheServiceClosesTheTerminalLinkAndNeedsNoBluetoothAdapter() throws Exception {
		IBeidouService beidou = start(true, "key_beidou_manual");
		AndroidHost.waitFor(() -> beidou.isConnected());
		((BeidouService.LocalBinder) beidou).getService().onDestroy();
		assertFalse(beidou.isConnected());

		// A second service, created and destroyed while the device has no Bluetooth support, shows
		// this toast and still destroys without failing.
		ShadowBluetoothAdapter.setIsBluetoothSupported(false);
		Robolectric.buildService(BeidouService.class).create().destroy();
		assertTrue(ShadowToast.showedToast("系统不支持蓝牙设备"));
	}

	@Test
	public void afterAConnectionFailsANewScanStarts() throws Exception {
		Btcs blue = ((BeidouService.LocalBinder) start(false, "key_beidou_manual")).getService().getBlue();
		// The device is paired with no terminal behind it, so the connection fails; once it stops
		// connecting, a new scan has to start.
		blue.connect(AndroidHost.pair("BD-TERM-7", null), false);
		AndroidHost.waitFor(() -> !blue.isConnecting());
		assertTrue(blue.scan(true));
	}

	@Test
	public void withNoNetworkAReportGoesByBeidouWithTheTerminalsPosition() throws Exception {
		IBeidouService beidou = start(true, "key_beidou_auto", "key_location_beidou");
		AndroidHost.waitFor(() -> beidou.getLocation() != null);
		// With no active network and the auto Beidou switch on, the report goes by Beidou using
		// the terminal's position.
		shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		IndexItemActivity form = ReportDisasterTest.form("D02");
		ReportDisasterTest.tapReport(form);
		AndroidHost.runStartedServices();
		String[] fields = message();
		// Field 23 carries the longitude and field 24 the latitude.
		assertEquals(104.06, Double.parseDouble(fields[23]), 1e-6);
		assertEquals(30.5, Double.parseDouble(fields[24]), 1e-6);
	}

	@Test
	public void aBeidouSendWithNoTerminalConnectedIsKeptUnsentWithItsNotice() throws Exception {
		// Nothing is paired, so the send cannot reach a terminal, and the report is stored with
		// status 1 and the failure notice.
		start(false, "key_beidou_manual");
		IndexItemActivity form = ReportDisasterTest.form("D02");
		form.getActionBar().getCustomView().findViewById(R.id.action_bar_right_button).performLongClick();
		ok();
		AndroidHost.runStartedServices();
		assertEquals("灾情数据上报失败！", notice());
		assertEquals(1, (int) app.getDaoSession().getReportHistoryEntityDao().loadAll().get(0).getStatus());
	}
}
