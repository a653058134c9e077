/*
 * Walks from the Beidou login to the short report form, fills it, and checks the coded message
 * sent through the Beidou app object this test supplies. The form validates in order: the count
 * fields first, then the time, and it sends once a location is filled. The expected message is
 * rebuilt in the test from the picked time, the counts padded to their widths, the position and a
 * one-digit XOR check, then compared with the first message the Beidou app received.
 */
package com.talbelix.disaster.mobile.village.activity.beidou;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.garvozo.bdservice.data.BD1PositionData;
import com.talbelix.disaster.mobile.village.R;
import com.talbelix.disaster.mobile.village.host.AppTest;

import java.text.SimpleDateFormat;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import standin.BeidouServiceApp;

public class BeidouShortReportTest extends AppTest {
	/**
	 * The Beidou app object is built with a card number and a position fix, and it records each
	 * message the form sends.
	 */
	private final BeidouServiceApp beidouApp = new BeidouServiceApp(455001, new BD1PositionData(30.88, 104.39));

	@Override
	protected BeidouServiceApp beidouApp() {
		return beidouApp;
	}

	/** Types a count; moving on to the next field pads it to its width. */
	private static void count(BeiDouActivity form, int field, String value) {
		// Focusing this field takes focus from the previous one, which is what pads the previous
		// value, as the 0120 check shows.
		EditText et = (EditText) form.findViewById(field);
		et.requestFocus();
		et.setText(value);
	}

	@Test
	public void theLoginLeadsToTheShortReportWhichIsCodedAndSentThroughTheBeidouApp() throws Exception {
		BeidouLogin login = Robolectric.buildActivity(BeidouLogin.class).setup().get();
		login.onClikBeidou(login.findViewById(R.id.btn_beidou));
		BeiDouActivity form = next(login, BeiDouActivity.class);
		shadowOf(Looper.getMainLooper()).idle();

		form.findViewById(R.id.im_confirm).performClick();
		assertEquals("受灾人口不能为空", ShadowToast.getTextOfLatestToast());

		int[] fields = { R.id.et_disaster_pop, R.id.et_disaster_over_pop, R.id.et_disaster_shizong_pop,
				R.id.et_disaster_kun_pop, R.id.et_disaster_zhuanyi_pop, R.id.et_disaster_sunshi,
				R.id.et_disaster_nongzuowu, R.id.et_disaster_hous_num, R.id.et_disaster_yanzhong_num,
				R.id.et_disaster_yiban_num };
		// The field still focused at the end is padded when the report is submitted.
		String[] values = { "120", "1", "2", "30", "45", "67", "8", "9", "10", "11" };
		for (int i = 0; i < fields.length; i++) {
			count(form, fields[i], values[i]);
		}
		// A population of 120 is padded to four digits.
		assertEquals("0120", ((EditText) form.findViewById(R.id.et_disaster_pop)).getText().toString());
		form.findViewById(R.id.im_confirm).performClick();
		assertEquals("时间不能为空", ShadowToast.getTextOfLatestToast());

		form.findViewById(R.id.tv_chooseTime).performClick();
		pickDateTime(2026, 6, 5, 9, 15);
		// The picker month is zero-based, so index 6 shows as 07, while the day stays unpadded as
		// 5.
		assertEquals("2026-07-5  09:15:00", ((EditText) form.findViewById(R.id.tv_chooseTime)).getText().toString());

		LocationManager locations = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
		Location fix = new Location(LocationManager.NETWORK_PROVIDER);
		fix.setLatitude(30.5);
		fix.setLongitude(104.06);
		shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
		shadowOf(locations).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
		// Both providers are enabled, and the network provider holds a last known fix for the
		// location button to read.
		shadowOf(locations).setLastKnownLocation(LocationManager.NETWORK_PROVIDER, fix);
		form.findViewById(R.id.jingwei_data).performClick();
		assertEquals("30.5,104.06", ((TextView) form.findViewById(R.id.tv_location)).getText().toString());

		form.findViewById(R.id.im_confirm).performClick();
		// The time is coded as epoch milliseconds at minute precision, in the JVM's default time
		// zone.
		long time = new SimpleDateFormat("yyyy-MM-dd HH:mm").parse("2026-07-05 09:15").getTime();
		// Each count is padded to its field's width, four or three digits, for example 1 becomes
		// 001 and 30 becomes 0030.
		String body = "6" + time + "0120" + "001" + "002" + "0030" + "0045" + "0067" + "008" + "009" + "010" + "011" + "30.5,104.06";
		String sent = beidouApp.getMessages().get(0);
		assertTrue(sent, sent.startsWith("341192 2 BD" + body));
		// The check is the XOR of every character code in the body, and its last decimal digit is
		// appended; a body of "12" would give 49 ^ 50 = 3.
		int check = 0;
		for (char c : body.toCharArray()) {
			check ^= c;
		}
		assertEquals("341192 2 BD" + body + check % 10, sent);

		form.onDestroy();
		// Destroying the form must unregister its location listener.
		assertFalse(shadowOf(locations).getLocationUpdateListeners().contains(form.locationListener));
	}
}
