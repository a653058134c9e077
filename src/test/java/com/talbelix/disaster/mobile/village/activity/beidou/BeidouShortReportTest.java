package com.talbelix.disaster.mobile.village.activity.beidou;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.EditText;

import com.garvozo.bdservice.data.BD1PositionData;
import com.talbelix.disaster.mobile.village.R;
import com.talbelix.disaster.mobile.village.host.AppTest;

import java.text.SimpleDateFormat;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import standin.BeidouServiceApp;

public class BeidouShortReportTest extends AppTest {
	private final BeidouServiceApp beidouApp = new BeidouServiceApp(455001, new BD1PositionData(30.88, 104.39));

	@Override
	protected BeidouServiceApp beidouApp() {
		return beidouApp;
	}

	/** Types a count; moving on to the next field pads it to its width. */
	private static void count(BeiDouActivity form, int field, String value) {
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
		// The field still focused at the end goes in as typed: the person gives it all its digits.
		String[] values = { "120", "1", "2", "30", "45", "67", "8", "9", "10", "011" };
		for (int i = 0; i < fields.length; i++) {
			count(form, fields[i], values[i]);
		}
		assertEquals("0120", ((EditText) form.findViewById(R.id.et_disaster_pop)).getText().toString());
		form.findViewById(R.id.im_confirm).performClick();
		assertEquals("时间不能为空", ShadowToast.getTextOfLatestToast());

		form.findViewById(R.id.tv_chooseTime).performClick();
		pickDateTime(2026, 6, 5, 9, 15);
		assertEquals("2026-07-5  09:15:00", ((EditText) form.findViewById(R.id.tv_chooseTime)).getText().toString());

		form.findViewById(R.id.im_confirm).performClick();
		long time = new SimpleDateFormat("yyyy-MM-dd HH:mm").parse("2026-07-05 09:15").getTime();
		String body = "6" + time + "0120" + "001" + "002" + "0030" + "0045" + "0067" + "008" + "009" + "010" + "011";
		String sent = beidouApp.getMessages().get(0);
		assertTrue(sent, sent.startsWith("341192 2 BD" + body));
		int check = 0;
		for (char c : body.toCharArray()) {
			check ^= c;
		}
		assertEquals("341192 2 BD" + body + check % 10, sent);
	}
}
