package com.talbelix.disaster.mobile.village.host;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.DatePicker;
import android.widget.ListView;
import android.widget.TimePicker;

import com.talbelix.disaster.mobile.village.R;
import com.talbelix.disaster.mobile.village.app.VillageDisasterApp;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;
import org.robolectric.shadows.ShadowAlertDialog;

import standin.BeidouServiceApp;
import standin.StandInServer;

/** A test of a job from the app's start: the stand-in server runs and Android starts the app. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyLoad.ON)
public abstract class AppTest {
	protected StandInServer server;
	protected VillageDisasterApp app;

	@Before
	public void start() throws Exception {
		server = StandInServer.start(StandInServer.PORT);
		app = (VillageDisasterApp) AndroidHost.start(beidouApp());
	}

	/** The external Beidou service app on the device, if the test's device has it. */
	protected BeidouServiceApp beidouApp() {
		return null;
	}

	@After
	public void stop() {
		server.stop();
	}

	/** The activity that the given one started, built as Android would. */
	protected static <A extends Activity> A next(Activity from, Class<A> type) {
		Intent next = shadowOf(from).getNextStartedActivity();
		assertEquals(type.getName(), next.getComponent().getClassName());
		return Robolectric.buildActivity(type, next).setup().get();
	}

	/** The person taps OK on the dialog shown last. */
	protected static void ok() {
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** The person sets the date and time picker shown last (month from 0) and taps OK. */
	protected static void pickDateTime(int year, int month, int day, int hour, int minute) {
		AlertDialog picker = ShadowAlertDialog.getLatestAlertDialog();
		((DatePicker) picker.findViewById(R.id.disaster_date_picker)).updateDate(year, month, day);
		((TimePicker) picker.findViewById(R.id.disaster_time_picker)).setCurrentHour(hour);
		((TimePicker) picker.findViewById(R.id.disaster_time_picker)).setCurrentMinute(minute);
		ok();
	}

	/** A history screen's rows, once its list has loaded. */
	protected static ListView rows(Class<? extends Activity> history, int listId) throws Exception {
		final ListView rows = (ListView) Robolectric.buildActivity(history).setup().get().findViewById(listId);
		AndroidHost.waitFor(() -> rows.getAdapter() != null);
		return rows;
	}

	/** The person taps a history row and confirms that it is sent again. */
	protected static void resend(ListView rows, int row) {
		rows.performItemClick(rows.getAdapter().getView(row, null, rows), row, row);
		ok();
	}

	/** The text of the send result notification. */
	protected String notice() {
		Notification n = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(100);
		assertEquals(app.getString(R.string.report_reported_result), n.extras.getString(Notification.EXTRA_TITLE));
		return n.extras.getString(Notification.EXTRA_TEXT);
	}
}
