/*
 * Covers the settings screens and what they change. The first test checks the header list and the
 * system settings fragment, whose checkboxes write the shared preferences file; the photo-mode
 * setting then decides what happens to the next photo upload. The second test checks the screens
 * the menu rows open and the hidden menu that needs a run of quick taps. The third test checks
 * that the Beidou settings dialog saves trimmed values and ignores blank ones. The last test
 * follows a version update being offered, declined, offered again, downloaded and handed to the
 * installer.
 */
package com.talbelix.disaster.mobile.village.activity.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Looper;
import android.preference.CheckBoxPreference;
import android.preference.PreferenceActivity;
import android.preference.PreferenceFragment;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.talbelix.disaster.mobile.village.R;
import com.talbelix.disaster.mobile.village.activity.base.HomePageActivity;
import com.talbelix.disaster.mobile.village.activity.disaster.PhotoDisasterActivity;
import com.talbelix.disaster.mobile.village.activity.photo.DisasterPhotoTest;
import com.talbelix.disaster.mobile.village.constants.Constants;
import com.talbelix.disaster.mobile.village.handler.VersionHandler;
import com.talbelix.disaster.mobile.village.host.AndroidHost;
import com.talbelix.disaster.mobile.village.host.AppTest;
import com.talbelix.disaster.mobile.village.host.People;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

public class SettingsTest extends AppTest {

	/**
	 * Every preference this class checks is read from the app's private file named by
	 * PREFERENCES_NAME.
	 */
	private SharedPreferences settings() {
		return app.getSharedPreferences(Constants.PreferenceConstants.PREFERENCES_NAME, Context.MODE_PRIVATE);
	}

	@Test
	public void theSettingsListTheirHeadersAndTheSystemPreferencesWriteTheSettingsFile() throws Exception {
		People.storeReporter(app);
		HomePageActivity home = Robolectric.buildActivity(HomePageActivity.class).setup().get();
		home.findViewById(R.id.settingBtn).performClick();
		SettingActivity settings = next(home, SettingActivity.class);
		List<PreferenceActivity.Header> headers = new ArrayList<PreferenceActivity.Header>();
		// onBuildHeaders fills the list it is given, here with five headers.
		settings.onBuildHeaders(headers);
		assertEquals(5, headers.size());

		Bundle title = new Bundle();
		title.putString(app.getString(R.string.setting_extra_name), app.getString(R.string.setting_system_title));
		// EXTRA_SHOW_FRAGMENT opens the system fragment directly, and the string stored under the
		// setting_extra_name key becomes the action bar title checked below.
		Intent system = new Intent(app, SettingActivity.class)
				.putExtra(PreferenceActivity.EXTRA_SHOW_FRAGMENT, SystemSettingFragment.class.getName())
				.putExtra(PreferenceActivity.EXTRA_SHOW_FRAGMENT_ARGUMENTS, title);
		SettingActivity screen = Robolectric.buildActivity(SettingActivity.class, system).setup().get();
		// The system fragment is the only one shown, so it is the first in the list.
		PreferenceFragment fragment = (PreferenceFragment) screen.getFragmentManager().getFragments().get(0);
		assertEquals("系统设置", screen.getActionBar().getTitle());
		((CheckBoxPreference) fragment.findPreference("key_photo_mode")).setChecked(true);
		((CheckBoxPreference) fragment.findPreference("key_location_gps")).setChecked(false);
		// setChecked writes through to the settings file at once, under the preference keys.
		assertTrue(settings().getBoolean("key_photo_mode", false));
		assertFalse(settings().getBoolean("key_location_gps", true));

		// The next upload, on mobile data, waits for Wi-Fi.
		home.findViewById(R.id.imgBtn).performClick();
		// takePhoto answers the camera request by writing a 64 by 48 JPEG of one colour into the
		// file the request names.
		AndroidHost.takePhoto(home, 0xCC3333);
		DisasterPhotoTest.upload(DisasterPhotoTest.kinds(next(home, PhotoDisasterActivity.class)));
		// The upload is refused with this notice, and the server receives no upload.
		assertEquals("灾情图片上报失败：没有找到可用WIFI！", notice());
		assertTrue(server.getUploads().isEmpty());
	}

	/** Taps the menu row the given number of times, quickly: the screen it opens, or null. */
	private static String tap(MenuActivity menu, int row, int times) {
		ListView rows = (ListView) menu.findViewById(R.id.more_List);
		for (int i = 0; i < times; i++) {
			// Each tap passes the row's freshly made view and uses the row number as both position
			// and id.
			rows.performItemClick(rows.getAdapter().getView(row, null, rows), row, row);
		}
		// getNextStartedActivity takes one started intent off the queue, so each call reports at
		// most one screen.
		Intent next = shadowOf(menu).getNextStartedActivity();
		return next == null ? null : next.getComponent().getClassName();
	}

	@Test
	public void theMenuOpensItsRowsAndTheHiddenMenuOnlyAfterEnoughQuickTaps() throws Exception {
		People.storeReporter(app);
		SystemMenuActivity menu = Robolectric.buildActivity(SystemMenuActivity.class).setup().get();
		assertEquals(PersonnelSettingActivity.class.getName(), tap(menu, 0, 1));
		assertEquals(BeidouSettingActivity.class.getName(), tap(menu, 1, 1));
		assertEquals(AboutSettingActivity.class.getName(), tap(menu, 2, 1));
		AboutSettingActivity about = Robolectric.buildActivity(AboutSettingActivity.class).setup().get();
		assertEquals("v7.0.5", ((TextView) about.findViewById(R.id.VTextView)).getText().toString());

		// Four quick taps open nothing.
		assertNull(tap(menu, 3, 4));
		// After a 1.5 second pause, four more taps still open nothing, so the taps before the
		// pause no longer count; one more quick tap, the fifth in a row, opens the hidden menu.
		Thread.sleep(1500);
		assertNull(tap(menu, 3, 4));
		assertEquals(HiddenMenuActivity.class.getName(), tap(menu, 3, 1));
		HiddenMenuActivity hidden = Robolectric.buildActivity(HiddenMenuActivity.class).setup().get();
		// The hidden menu lists three rows.
		assertEquals(3, ((ListView) hidden.findViewById(R.id.more_List)).getAdapter().getCount());
	}

	/** Taps a Beidou setting row, types the value and confirms. */
	private static void set(ListView rows, int row, String value) {
		rows.performItemClick(rows.getAdapter().getView(row, null, rows), row, row);
		// Tapping a row opens a dialog with a text field for the value.
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		((EditText) dialog.findViewById(R.id.id_beidou_editText)).setText(value);
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Idling the main looper lets whatever the confirm button queued run before the caller
		// reads the file or the rows.
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static String shown(ListView rows, int row) {
		// The row view is built again from the adapter, so it shows the current value.
		return ((TextView) rows.getAdapter().getView(row, null, rows).findViewById(R.id.id_item_value)).getText().toString();
	}

	@Test
	public void beidouSettingsShowAndSaveTheValuesTheBeidouServiceReads() throws Exception {
		// A value already in the file is shown in row 0 before anything is set.
		settings().edit().putString("key_bluetooth_name", "BD-OLD").commit();
		BeidouSettingActivity screen = Robolectric.buildActivity(BeidouSettingActivity.class).setup().get();
		ListView rows = (ListView) screen.findViewById(R.id.id_beidou_setting_listview);
		assertEquals("BD-OLD", shown(rows, 0));
		set(rows, 0, "  BD-TERM-7 ");
		set(rows, 1, "306501");
		// The typed name's surrounding spaces are trimmed before it is stored.
		assertEquals("BD-TERM-7", settings().getString("key_bluetooth_name", null));
		assertEquals("306501", settings().getString("key_receiver_number", null));
		assertEquals("BD-TERM-7", shown(rows, 0));
		assertEquals("306501", shown(rows, 1));

		set(rows, 1, "   ");
		// A value made only of spaces is not saved, and the earlier number stays.
		assertEquals("306501", settings().getString("key_receiver_number", null));
	}

	@Test
	public void aNewerVersionIsOfferedDownloadedAndHandedToTheInstaller() throws Exception {
		// createTempFile adds characters between the prefix and ".apk", so the downloaded file's
		// name is compared with the name this call produced.
		File apk = File.createTempFile("village-7.0.6", ".apk");
		Files.write(apk.toPath(), new byte[] { 'P', 'K', 3, 4, 1, 2, 3 });
		server.addApk("village", 26, "app-1", "apk-1", apk);
		app.checkVersionUpdate();
		// The version check runs in the background, so the test waits until VersionHandler reports
		// an update.
		AndroidHost.waitFor(VersionHandler::isUpdate);

		Robolectric.buildActivity(AboutSettingActivity.class).setup();
		// Opening About while an update is pending shows the update prompt.
		assertEquals(app.getString(R.string.soft_update_prompt), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		// Declining clears the pending update.
		assertFalse(VersionHandler.isUpdate());

		// A second check sets the flag again, so the prompt can be accepted this time.
		app.checkVersionUpdate();
		AndroidHost.waitFor(VersionHandler::isUpdate);
		AboutSettingActivity screen = Robolectric.buildActivity(AboutSettingActivity.class).setup().get();
		ok();
		// The download runs in the background, so the test waits for the install screen to be
		// started.
		AndroidHost.waitFor(() -> shadowOf(screen).peekNextStartedActivity() != null);
		Intent install = shadowOf(screen).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, install.getAction());
		// The installer is reached with ACTION_VIEW and the APK MIME type, and the intent's data
		// is the path of the downloaded file.
		assertEquals("application/vnd.android.package-archive", install.getType());
		File downloaded = new File(install.getData().getPath());
		assertEquals(apk.getName(), downloaded.getName());
		// The downloaded file has the same name and the same bytes as the APK the server offered.
		assertTrue(Arrays.equals(Files.readAllBytes(apk.toPath()), Files.readAllBytes(downloaded.toPath())));
		// The download request carries the two ids given to addApk.
		assertTrue(server.getRequests().contains("GET /update/app/download/app-1/apk-1"));
		// After the download the update flag is cleared.
		assertFalse(VersionHandler.isUpdate());
	}
}
