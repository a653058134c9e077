/*
 * Covers the disaster photo flow: a photo taken from home, the disaster and photo kinds, details,
 * upload, another round, and resending. The static helpers are shared with PhotoMatchTest, which
 * calls kinds, fill, tap and upload with its own activity types. The first test checks the
 * multipart upload, where both files start with the JPEG marker and the JSON comment holds the
 * group. The second stores two failed uploads, resends one from the history list and the other
 * when the app starts again.
 */
package com.talbelix.disaster.mobile.village.activity.photo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.talbelix.disaster.mobile.village.R;
import com.talbelix.disaster.mobile.village.activity.base.HomePageActivity;
import com.talbelix.disaster.mobile.village.activity.disaster.PhotoDisasterActivity;
import com.talbelix.disaster.mobile.village.activity.history.PhotoHistoryActivity;
import com.talbelix.disaster.mobile.village.entity.PhotoHistoryEntity;
import com.talbelix.disaster.mobile.village.host.AndroidHost;
import com.talbelix.disaster.mobile.village.host.AppTest;
import com.talbelix.disaster.mobile.village.host.People;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;

import standin.StandInServer;

public class DisasterPhotoTest extends AppTest {

	/** The button whose text is the given name, among the activity's views. */
	static View button(Activity activity, String text) {
		ArrayList<View> found = new ArrayList<View>();
		// Finds views by their visible text; get(0) throws if no view carries that text.
		activity.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
		return found.get(0);
	}

	static void tap(View view) {
		view.performClick();
		// Idles after the click so that work the click posted, such as starting the next screen,
		// has run.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Disaster kind 洪涝 and photo kind 人员, from the screen that shows the kinds. */
	static <D extends AbPhotoDetailsActivity> D kinds(Activity disasterKinds, Class<? extends AbPhotoKindActivity> kindType,
			Class<D> detailsType) {
		// D02 is the kind tag the shared form helpers use too.
		tap(disasterKinds.getWindow().getDecorView().findViewWithTag("D02"));
		AbPhotoKindActivity photoKinds = next(disasterKinds, kindType);
		tap(button(photoKinds, "人员"));
		// next takes the activity the photo kind screen started and checks its type.
		return next(photoKinds, detailsType);
	}

	public static PhotoDetailsActivity kinds(Activity disasterKinds) {
		return kinds(disasterKinds, PhotoKindActivity.class, PhotoDetailsActivity.class);
	}

	/** Fills the details: the index items and a comment. */
	static void fill(AbPhotoDetailsActivity details) throws Exception {
		// The first two index item rows get values, and the description gets a comment.
		LinearLayout items = (LinearLayout) details.findViewById(R.id.itemLL);
		((EditText) items.getChildAt(0).findViewById(R.id.valueET)).setText("120");
		((EditText) items.getChildAt(1).findViewById(R.id.valueET)).setText("15");
		((EditText) details.findViewById(R.id.descET)).setText("村东头积水");
	}

	public static void upload(AbPhotoDetailsActivity details) throws Exception {
		// Taps upload, runs the upload service, then dismisses the result dialog with ok.
		tap(details.getActionBar().getCustomView().findViewById(R.id.action_bar_right_button));
		AndroidHost.runStartedServices();
		ok();
	}

	private List<PhotoHistoryEntity> history() {
		return app.getDaoSession().getPhotoHistoryEntityDao().loadAll();
	}

	@Test
	public void photosTakenOnHomeAreUploadedWithTheirDetailsAndAnotherRoundFollows() throws Exception {
		People.storeReporter(app);
		HomePageActivity home = Robolectric.buildActivity(HomePageActivity.class).setup().get();
		tap(home.findViewById(R.id.imgBtn));
		AndroidHost.takePhoto(home, 0xCC3333);
		PhotoDetailsActivity details = kinds(next(home, PhotoDisasterActivity.class));
		// The camera names its files by the second: the next photo comes a moment later.
		Thread.sleep(1000);
		LinearLayout strip = (LinearLayout) details.findViewById(R.id.imgHSVLL);
		// The strip's last child is tapped to take the next photo for the same group.
		tap(strip.getChildAt(strip.getChildCount() - 1));
		AndroidHost.takePhoto(details, 0x3366CC);
		fill(details);
		// The group now holds both photos.
		assertEquals(2, app.getDisaster().getDisasterPhotoGroup().getDisasterPhotos().size());
		upload(details);

		StandInServer.Upload upload = server.getUploads().get(0);
		assertEquals(2, upload.files.size());
		for (byte[] jpeg : upload.files.values()) {
			// Each file starts with the JPEG start-of-image bytes FF D8.
			assertEquals(0xFF, jpeg[0] & 0xFF);
			assertEquals(0xD8, jpeg[1] & 0xFF);
		}
		Map<?, ?> group = (Map<?, ?>) upload.comment.get("disasterPhotoGroup");
		assertEquals("村东头积水", group.get("disasterPhotoGroupComment"));
		// The photo kind code sent is P03, and the disaster kind code is D02.
		assertEquals("P03", ((Map<?, ?>) group.get("disasterPhotoKind")).get("disasterPhotoKindCode"));
		assertEquals(2, ((List<?>) group.get("disasterPhotoDatas")).size());
		assertEquals("D02", ((Map<?, ?>) upload.comment.get("disasterKind")).get("disasterKindCode"));
		assertEquals("灾情图片上报成功！", notice());
		// Status 0 marks an upload that was sent.
		assertEquals(0, (int) history().get(0).getStatus());

		PhotoFinishActivity finish = next(details, PhotoFinishActivity.class);
		finish.onClickAgainButton(null);
		AndroidHost.takePhoto(finish, 0x33CC33);
		// Another round starts a new group holding only the new photo.
		assertEquals(1, app.getDisaster().getDisasterPhotoGroup().getDisasterPhotos().size());
		next(finish, PhotoKindActivity.class);
	}

	@Test
	public void anUnsentUploadIsResentOnATapAndAtStart() throws Exception {
		People.storeReporter(app);
		server.stop();
		HomePageActivity home = Robolectric.buildActivity(HomePageActivity.class).setup().get();
		tap(home.findViewById(R.id.imgBtn));
		AndroidHost.takePhoto(home, 0xCC3333);
		PhotoDetailsActivity unsent = kinds(next(home, PhotoDisasterActivity.class));
		// A lone decimal point is no value.
		((EditText) ((LinearLayout) unsent.findViewById(R.id.itemLL)).getChildAt(0).findViewById(R.id.valueET)).setText(".");
		// With the server down, this upload is stored with status 2.
		upload(unsent);
		app.initData();
		tap(home.findViewById(R.id.imgBtn));
		AndroidHost.takePhoto(home, 0xCCCC33);
		upload(kinds(next(home, PhotoDisasterActivity.class)));
		// Both uploads are kept unsent.
		assertEquals(2, (int) history().get(0).getStatus());
		assertEquals(2, (int) history().get(1).getStatus());

		server = StandInServer.start(StandInServer.PORT);
		ListView rows = rows(PhotoHistoryActivity.class, R.id.phoHisLV);
		assertEquals(2, rows.getAdapter().getCount());
		// Row 1 maps to the first stored entry, so the list shows the entries in the reverse of
		// load order.
		resend(rows, 1);
		AndroidHost.runStartedServices();
		assertEquals(0, (int) history().get(0).getStatus());
		assertEquals(1, server.getUploads().size());

		// At start the remaining unsent upload goes out, and a notice beginning with the history
		// text is shown.
		app.onCreate();
		AndroidHost.runStartedServices();
		assertEquals(0, (int) history().get(1).getStatus());
		assertEquals(2, server.getUploads().size());
		assertTrue(notice().startsWith("历史灾情图片"));
	}
}
