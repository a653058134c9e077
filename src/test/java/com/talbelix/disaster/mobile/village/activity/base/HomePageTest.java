/*
 * Checks that each home button opens its own screen on a tap, and that three of them open a
 * history screen on a long press. The helper open performs the gesture on the home activity and
 * reads the intent it started. It reports the camera capture action as MediaStore; for any other
 * intent it builds and sets up the target activity, so a screen that fails while starting fails
 * the test. The test needs a stored reporter before the home page is built.
 */
package com.talbelix.disaster.mobile.village.activity.base;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;

import com.talbelix.disaster.mobile.village.R;
import com.talbelix.disaster.mobile.village.activity.disaster.ReportDisasterActivity;
import com.talbelix.disaster.mobile.village.activity.history.PhotoHistoryActivity;
import com.talbelix.disaster.mobile.village.activity.history.PhotoMatchHistoryActivity;
import com.talbelix.disaster.mobile.village.activity.history.ReportHistoryActivity;
import com.talbelix.disaster.mobile.village.activity.photo.PhotoMatchListActivity;
import com.talbelix.disaster.mobile.village.activity.setting.SettingActivity;
import com.talbelix.disaster.mobile.village.host.AppTest;
import com.talbelix.disaster.mobile.village.host.People;

import org.junit.Test;
import org.robolectric.Robolectric;

public class HomePageTest extends AppTest {

	/** The screen a tap (or long press) opens, built with its resources. */
	private static Class<?> open(HomePageActivity home, int button, boolean longPress) throws Exception {
		View view = home.findViewById(button);
		if (longPress) {
			view.performLongClick();
		} else {
			view.performClick();
		}
		// Robolectric hands each started intent out once, so every call sees only the intent its
		// own gesture produced.
		Intent next = shadowOf(home).getNextStartedActivity();
		// The capture intent names no component, so it must be caught before getComponent is read.
		if (MediaStore.ACTION_IMAGE_CAPTURE.equals(next.getAction())) {
			return MediaStore.class;
		}
		@SuppressWarnings("unchecked")
		Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(next.getComponent().getClassName());
		// Building the activity with the same intent runs its setup with the extras home passed.
		Robolectric.buildActivity(type, next).setup();
		return type;
	}

	@Test
	public void homeOpensEachFlowAndTheHistoriesOnLongPress() throws Exception {
		// Without a stored person, home opens the person setting instead, as StartTest shows.
		People.storeReporter(app);
		HomePageActivity home = Robolectric.buildActivity(HomePageActivity.class).setup().get();
		assertEquals(ReportDisasterActivity.class, open(home, R.id.disBtn, false));
		assertEquals(MediaStore.class, open(home, R.id.imgBtn, false));
		assertEquals(PhotoMatchListActivity.class, open(home, R.id.mthBtn, false));
		assertEquals(SettingActivity.class, open(home, R.id.settingBtn, false));
		// The same three buttons open their histories when long-pressed rather than tapped.
		assertEquals(ReportHistoryActivity.class, open(home, R.id.disBtn, true));
		assertEquals(PhotoHistoryActivity.class, open(home, R.id.imgBtn, true));
		assertEquals(PhotoMatchHistoryActivity.class, open(home, R.id.mthBtn, true));
	}
}
