/*
 * Drives the personnel settings screen as a person would, through its place dropdowns, text fields
 * and save button. open() reaches the screen through the intent Home starts, touch() opens a
 * field's dropdown and reads the names it offers, pick() selects one and checks the field, and
 * save() presses save and waits for a new toast. The first test follows a full save through the
 * stored person, the database, Home's labels and a second save. The second test checks the order
 * of refusals, a municipality's city list and a save with no town.
 */
package com.talbelix.disaster.mobile.village.activity.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.talbelix.disaster.mobile.village.R;
import com.talbelix.disaster.mobile.village.activity.base.HomePageActivity;
import com.talbelix.disaster.mobile.village.handler.PersonnelActivityHandler.AreaData;
import com.talbelix.disaster.mobile.village.host.AndroidHost;
import com.talbelix.disaster.mobile.village.host.AppTest;
import com.talbelix.disaster.mobile.village.vo.Personnel;
import com.talbelix.disaster.mobile.village.vo.Regionalism;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class PersonnelSettingTest extends AppTest {
	private PersonnelSettingActivity screen;

	private void open() {
		HomePageActivity home = Robolectric.buildActivity(HomePageActivity.class).setup().get();
		Intent next = shadowOf(home).getNextStartedActivity();
		// Home starts this screen itself on setup, so building it from that intent opens it as the
		// app does.
		screen = Robolectric.buildActivity(PersonnelSettingActivity.class, next).setup().get();
	}

	/** Touches a place field and waits for its list: the names it offers. */
	private List<String> touch(int field) throws Exception {
		// The popup shown before the touch is kept, because the list loads in the background and
		// only a different latest popup shows it has arrived.
		final PopupWindow before = shadowOf(app).getLatestPopupWindow();
		EditText et = (EditText) screen.findViewById(field);
		long now = SystemClock.uptimeMillis();
		// A single ACTION_DOWN at (0, 0) is enough to open the list; no ACTION_UP is sent.
		et.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 0, 0, 0));
		// waitFor idles the main looper up to 200 times with 50 ms sleeps, about 10 seconds, and
		// then fails with an AssertionError.
		AndroidHost.waitFor(() -> shadowOf(app).getLatestPopupWindow() != before);
		List<String> names = new ArrayList<String>();
		ListAdapter list = list().getAdapter();
		for (int i = 0; i < list.getCount(); i++) {
			names.add(((AreaData) list.getItem(i)).getCivilRegionalismName());
		}
		return names;
	}

	private ListView list() {
		// It always reads the latest popup, so it must come after the touch() on the field it is
		// meant for.
		return (ListView) shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.areaListLV);
	}

	private void pick(int field, String name) throws Exception {
		List<String> names = touch(field);
		list().performItemClick(null, names.indexOf(name), 0);
		// Choosing an item writes its name into the touched field.
		assertEquals(name, ((EditText) screen.findViewById(field)).getText().toString());
	}

	private void type(int field, String text) {
		((EditText) screen.findViewById(field)).setText(text);
	}

	private void save() throws Exception {
		// The toast count is taken first, so the wait ends only on a toast shown after this press;
		// the handler is called directly with a null view.
		final int toasts = ShadowToast.shownToastCount();
		screen.onClickByPersonnel(null);
		AndroidHost.waitFor(() -> ShadowToast.shownToastCount() > toasts);
	}

	@Test
	public void placesComeFromTheServerAndTheSavedPersonIsStoredAndShownOnHome() throws Exception {
		open();
		assertTrue(touch(R.id.provinceET).containsAll(Arrays.asList("四川省", "北京市")));
		// Touching again opens a fresh popup, and the province is picked by index without pick()'s
		// check of the field.
		list().performItemClick(null, touch(R.id.provinceET).indexOf("四川省"), 0);
		pick(R.id.cityET, "成都市");
		pick(R.id.countyET, "金堂县");
		pick(R.id.townET, "赵镇");
		type(R.id.villageET, "石桥村");
		type(R.id.psonNameET, "王建国");
		type(R.id.phoneET, "13800000000");
		save();

		assertEquals("人员信息保存成功！", ShadowToast.getTextOfLatestToast());
		Personnel saved = app.getPersonnel();
		assertEquals("P-1", saved.getPersonnelId());
		assertEquals("R-1", saved.getRegionalism().getRegionalismId());
		// With a town picked, the parent code is compared against a fixed code; the second test
		// covers the case with no town.
		assertEquals("510121100", saved.getRegionalism().getParentRegionalismCode());
		assertEquals(1, app.getDaoSession().getPersonnelEntityDao().count());
		assertEquals("石桥村", app.getDaoSession().getRegionalismEntityDao().loadAll().get(0).getRegionalismName());
		// A newly built Home reads the stored person, and the address label joins the five place
		// names with single spaces.
		HomePageActivity home = Robolectric.buildActivity(HomePageActivity.class).setup().get();
		assertEquals("王建国", ((TextView) home.findViewById(R.id.perTV)).getText().toString());
		assertEquals("四川省 成都市 金堂县 赵镇 石桥村", ((TextView) home.findViewById(R.id.addrTV)).getText().toString());

		// Changing the stored person keeps its id.
		open();
		type(R.id.phoneET, "13900000000");
		save();
		assertEquals("P-1", app.getPersonnel().getPersonnelId());
		assertEquals("13900000000", app.getPersonnel().getPersonnelCellphone());
		// The server still holds one person, so the second save updates the record rather than
		// adding one.
		assertEquals(1, server.getPersonnel().size());
	}

	@Test
	public void aMunicipalityIsItsOwnCityAndEmptyFieldsAreRefused() throws Exception {
		open();
		// With every field empty, the province is the first thing refused.
		save(R.string.toast_province_null);
		pick(R.id.provinceET, "北京市");
		// For a municipality, the city list holds only the province's own name.
		assertEquals(Arrays.asList("北京市"), touch(R.id.cityET));
		list().performItemClick(null, 0, 0);
		save(R.string.toast_county_null);
		assertEquals(Arrays.asList("东城区", "朝阳区"), touch(R.id.countyET));
		list().performItemClick(null, 1, 0);
		// No town is picked, yet the next refusal is about the village, so the town is not
		// required.
		save(R.string.toast_village_null);
		type(R.id.villageET, "建外村");
		save(R.string.toast_person_null);
		type(R.id.psonNameET, "李四");
		save(R.string.toast_phone_null);
		// None of the refused saves sends a request whose text contains "/personnel/", and nothing
		// is stored.
		assertTrue(server.getRequests().toString(), server.getRequests().stream().noneMatch(r -> r.contains("/personnel/")));
		assertNull(app.getPersonnel());

		// Saved with no town, then saved again as the screen restores it: the county stays the parent.
		type(R.id.phoneET, "13700000000");
		save();
		open();
		save();
		Regionalism place = app.getPersonnel().getRegionalism();
		assertNotNull(place.getCountyCode());
		assertEquals(place.getCountyCode(), place.getParentRegionalismCode());
	}

	/**
	 * Refusals are checked straight after the press with no wait, so the refusal toast must
	 * already be the latest one.
	 */
	private void save(int refusal) {
		screen.onClickByPersonnel(null);
		assertEquals(screen.getString(refusal), ShadowToast.getTextOfLatestToast());
	}
}
