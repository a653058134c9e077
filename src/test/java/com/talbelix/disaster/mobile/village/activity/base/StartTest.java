/*
 * Drives the splash and home screens through their start-up paths. The splash helper builds the
 * start activity and advances the main looper by three seconds, then returns the intent the splash
 * started. The tests cover a stored reporter, no person, a denied camera permission, the name
 * shown for an HSPA connection, no network, and back on home. The device ID, network info and
 * permission state are set on the shadows before the splash is built, because the splash reads
 * them while it starts.
 */
package com.talbelix.disaster.mobile.village.activity.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.widget.TextView;

import com.talbelix.disaster.mobile.village.R;
import com.talbelix.disaster.mobile.village.activity.beidou.BeidouLogin;
import com.talbelix.disaster.mobile.village.activity.setting.PersonnelSettingActivity;
import com.talbelix.disaster.mobile.village.handler.VersionHandler;
import com.talbelix.disaster.mobile.village.host.AppTest;
import com.talbelix.disaster.mobile.village.host.People;
import com.yanzhenjie.permission.PermissionActivity;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

public class StartTest extends AppTest {

	/** The splash after its delay: the activity it opens. */
	private Intent splash() {
		StartPageActivity splash = Robolectric.buildActivity(StartPageActivity.class).setup().get();
		// The route is posted with a delay, so it only starts once the looper has run three
		// seconds of scheduled work.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		return shadowOf(splash).getNextStartedActivity();
	}

	@Test
	public void startsWithTheStoredPersonAndHomeShowsNameAndPlace() throws Exception {
		// The app's reference data is loaded by the time the test runs: 11 disaster kinds, index
		// item A008 and 4 photo kinds.
		assertEquals(11, app.getDisasterKinds().size());
		assertEquals("受灾人口", app.getIndexItems().get("A008").getIndexItemName());
		assertEquals(4, app.getDisasterPhotoKindList().size());
		People.storeReporter(app);
		// Set before the splash runs so that app.getImei reads this value back.
		shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setDeviceId("860000000000001");

		Intent next = splash();
		assertEquals("860000000000001", app.getImei());
		// Only the prefix is checked, because the network name shown depends on the default shadow
		// state.
		assertTrue(ShadowToast.getTextOfLatestToast().startsWith("当前网络："));
		assertEquals(HomePageActivity.class.getName(), next.getComponent().getClassName());
		HomePageActivity home = Robolectric.buildActivity(HomePageActivity.class, next).setup().get();
		assertEquals("王建国", ((TextView) home.findViewById(R.id.perTV)).getText().toString());
		assertEquals("四川省 成都市 金堂县 赵镇 石桥村", ((TextView) home.findViewById(R.id.addrTV)).getText().toString());

		// The version check runs off the main thread, so this polls up to 50 times every 100 ms,
		// five seconds in all, for the first request.
		for (int i = 0; i < 50 && server.getRequests().isEmpty(); i++) {
			Thread.sleep(100);
		}
		assertEquals("GET /update/app/check/village/25", server.getRequests().get(0));
		// The update flag stays false after the check.
		assertFalse(VersionHandler.isUpdate());
	}

	@Test
	public void withNoPersonStoredHomeOpensThePersonSetting() {
		HomePageActivity home = Robolectric.buildActivity(HomePageActivity.class).setup().get();
		Intent next = shadowOf(home).getNextStartedActivity();
		assertEquals(PersonnelSettingActivity.class.getName(), next.getComponent().getClassName());
	}

	@Test
	public void whenThePersonDeniesTheCameraTheSplashStillRoutes() {
		shadowOf(app).denyPermissions(Manifest.permission.CAMERA);
		StartPageActivity splash = Robolectric.buildActivity(StartPageActivity.class).setup().get();
		// With the camera denied, the splash first starts the permission library's activity, and
		// the list of permissions it asks for is read from that intent.
		Intent ask = shadowOf(splash).getNextStartedActivity();
		String[] asked = ask.getStringArrayExtra("KEY_INPUT_PERMISSIONS");
		int[] answers = new int[asked.length];
		for (int i = 0; i < asked.length; i++) {
			// The answers follow the order of the asked array: the camera is denied and every
			// other permission is granted.
			answers[i] = Manifest.permission.CAMERA.equals(asked[i]) ? PackageManager.PERMISSION_DENIED : PackageManager.PERMISSION_GRANTED;
		}
		Robolectric.buildActivity(PermissionActivity.class, ask).setup().get().onRequestPermissionsResult(1, asked, answers);
		// The person declines to open the settings.
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		// The first idle runs what the button click posted, and the three-second idle lets the
		// delayed route fire.
		shadowOf(Looper.getMainLooper()).idle();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		assertEquals(HomePageActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void theSplashNamesAnHspaConnection3G() {
		// A connected mobile network whose subtype is HSPA is shown as 3G in the toast.
		shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(
				ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_MOBILE, 0, true, true));
		shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setNetworkType(TelephonyManager.NETWORK_TYPE_HSPA);
		splash();
		assertEquals("当前网络：3G", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void withNoNetworkTheSplashOpensTheBeidouLogin() {
		ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
		// With no active network, the splash routes to the Beidou login instead of home.
		shadowOf(connectivity).setActiveNetworkInfo(null);
		assertEquals(BeidouLogin.class.getName(), splash().getComponent().getClassName());
	}

	@Test
	public void backOnHomeAsksBeforeQuitting() throws Exception {
		People.storeReporter(app);
		HomePageActivity home = Robolectric.buildActivity(HomePageActivity.class).setup().get();
		// Back only shows a confirming dialog, so the activity is not finishing yet.
		home.onBackPressed();
		assertTrue(org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog().isShowing());
		assertFalse(home.isFinishing());
	}
}
