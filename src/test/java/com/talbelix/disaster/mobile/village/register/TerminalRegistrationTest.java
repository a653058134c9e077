package com.talbelix.disaster.mobile.village.register;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.garvozo.bdservice.data.BD1PositionData;
import com.talbelix.disaster.mobile.village.R;
import com.talbelix.disaster.mobile.village.activity.setting.HiddenMenuActivity;
import com.talbelix.disaster.mobile.village.activity.setting.PersonnelSettingActivity;
import com.talbelix.disaster.mobile.village.host.AndroidHost;
import com.talbelix.disaster.mobile.village.host.AppTest;

import java.util.List;
import java.util.Map;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestName;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.BeidouServiceApp;

public class TerminalRegistrationTest extends AppTest {
	@Rule
	public final TestName test = new TestName();

	/** The device has the Beidou service app, with its card, unless the test says "without". */
	@Override
	protected BeidouServiceApp beidouApp() {
		// A name starting with "without" gives a device with no Beidou app; any other test gets
		// card 455001 at 30.88, 104.39.
		return test.getMethodName().startsWith("without") ? null : new BeidouServiceApp(455001, new BD1PositionData(30.88, 104.39));
	}

	/** Settings → 更多 → the hidden menu → 终端注册, with the phone book synced behind its wait dialog. */
	private TerminalActivity open(String imei) throws Exception {
		// The IMEI is set before the screen opens so that the screen reads it; the two tests use
		// different IMEIs, so each starts from its own registration state on the server.
		shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setDeviceId(imei);
		HiddenMenuActivity menu = Robolectric.buildActivity(HiddenMenuActivity.class).setup().get();
		ListView rows = (ListView) menu.findViewById(R.id.more_List);
		rows.performItemClick(rows.getAdapter().getView(0, null, rows), 0, 0);
		// The count is taken before the screen starts, so the wait below only counts requests made
		// by this opening of the screen.
		final int before = server.getRequests().size();
		TerminalActivity screen = next(menu, TerminalActivity.class);
		AlertDialog wait = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("数据库更新中...", shadowOf(wait).getMessage());
		// Three things must all have happened before the wait dialog is checked: at least two new
		// server requests, at least one row in the terminal table, and a non-empty IMEI field.
		AndroidHost.waitFor(() -> server.getRequests().size() >= before + 2 && terminals() > 0
				&& ((TextView) screen.findViewById(R.id.tv_value_imei)).length() > 0);
		assertFalse(wait.isShowing());
		return screen;
	}

	private int terminals() {
		// Reads the terminal table through the app's own DAO; the cursor is closed after counting.
		Cursor cursor = DatabaseManager.getInstance().getTerminalDao().getReadableDatabase()
				.rawQuery("SELECT * FROM terminal_info_basic", null);
		int count = cursor.getCount();
		cursor.close();
		return count;
	}

	/** The person picks an entry of a place spinner. */
	private static void pick(TerminalActivity screen, int spinner, String name) {
		Spinner places = (Spinner) screen.findViewById(spinner);
		// Every entry is compared, so when a name appears twice the last match is selected, and a
		// missing name leaves the selection as it was.
		for (int i = 0; i < places.getAdapter().getCount(); i++) {
			if (name.equals(places.getAdapter().getItem(i))) {
				places.setSelection(i);
			}
		}
		// Runs what is queued on the main looper, so the spinner's selection listener has acted
		// before the test goes on.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Registers, with a wait dialog shown until the server answers, and gives the answer shown. */
	private static String register(TerminalActivity screen) throws Exception {
		screen.findViewById(R.id.btn_terminal_register).performClick();
		// The wait ends once the newest dialog is no longer the progress dialog, which means the
		// answer dialog is showing.
		AndroidHost.waitFor(() -> !(ShadowAlertDialog.getLatestAlertDialog() instanceof ProgressDialog));
		List<Dialog> shown = ShadowDialog.getShownDialogs();
		// The progress dialog is the one shown just before the answer, so it sits second from the
		// end of the shown dialogs.
		ProgressDialog wait = (ProgressDialog) shown.get(shown.size() - 2);
		assertEquals(screen.getString(R.string.loading), shadowOf(wait).getMessage());
		assertFalse(wait.isShowing());
		return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
	}

	private static String text(TerminalActivity screen, int id) {
		return ((TextView) screen.findViewById(id)).getText().toString();
	}

	@Test
	public void theTerminalWithABeidouCardIsRegisteredWithItsPlaceAndPerson() throws Exception {
		TerminalActivity screen = open("860000000000001");
		assertEquals(2, terminals());
		assertEquals("860000000000001", text(screen, R.id.tv_value_imei));
		assertEquals("455001", text(screen, R.id.tv_value_bd));
		assertEquals("四川省", text(screen, R.id.tv_value_province));
		Spinner cities = (Spinner) screen.findViewById(R.id.tv_value_city);
		assertEquals(2, cities.getAdapter().getCount());
		assertEquals("成都市", cities.getSelectedItem());
		pick(screen, R.id.tv_value_county, "金堂县");

		// The search answered "0"; with no name and phone nothing is registered.
		assertFalse(server.getRequests().toString().contains("updateTerminalInfo"));
		((EditText) screen.findViewById(R.id.tv_value_name)).setText("王建国");
		((EditText) screen.findViewById(R.id.tv_value_phone)).setText("13800000000");
		assertEquals("登录成功", register(screen));
		Map<String, Object> registered = server.getTerminals().get(0);
		assertEquals("王建国", registered.get("realName"));
		// The codes are 12 digits long, each level padded with zeros: province 51 gives
		// 510000000000, city 5101 gives 510100000000, and county 510121 gives 510121000000.
		assertEquals("510000000000", registered.get("provinceCode"));
		assertEquals("510100000000", registered.get("cityCode"));
		assertEquals("510121000000", registered.get("districtCode"));

		// Registered now: the next search goes on to the person setting.
		TerminalActivity again = open("860000000000001");
		AndroidHost.waitFor(() -> "认证成功".equals(ShadowToast.getTextOfLatestToast()));
		Intent next = shadowOf(again).getNextStartedActivity();
		assertEquals(PersonnelSettingActivity.class.getName(), next.getComponent().getClassName());
	}

	@Test
	public void withoutTheBeidouAppTheProvinceIsChosenAndAFailedRegistrationSaysSo() throws Exception {
		TerminalActivity screen = open("860000000000009");
		Spinner provinces = (Spinner) screen.findViewById(R.id.tv_spinner_province);
		assertEquals(2, provinces.getAdapter().getCount());
		// Choosing a province loads its cities later, so the test waits for the city spinner's
		// adapter before reading its selection.
		provinces.setSelection(0);
		AndroidHost.waitFor(() -> ((Spinner) screen.findViewById(R.id.tv_value_city)).getAdapter() != null);
		assertEquals("北京市", ((Spinner) screen.findViewById(R.id.tv_value_city)).getSelectedItem());

		((EditText) screen.findViewById(R.id.tv_value_name)).setText("李四");
		((EditText) screen.findViewById(R.id.tv_value_phone)).setText("13900000009");
		assertEquals("登录失败", register(screen));
		// The update request was sent even though the answer says the registration failed.
		assertTrue(server.getRequests().toString().contains("updateTerminalInfo"));
	}
}
