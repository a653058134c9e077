/*
 * Tests the photo match flow, in which photos already on the device, or taken with the camera, are
 * listed by folder and each one is given a theme before upload. deviceImages writes three JPEGs
 * into two folders. list waits for the scan to fill the list. pick taps a row's image and chooses
 * a theme from the kind popup, then checks the row shows it. The upload reuses DisasterPhotoTest's
 * kind, fill and upload helpers with the match activity types. Further tests cover an empty
 * device, unmounted storage, and resending two failed uploads.
 */
package com.talbelix.disaster.mobile.village.activity.photo;

import static com.talbelix.disaster.mobile.village.activity.photo.DisasterPhotoTest.fill;
import static com.talbelix.disaster.mobile.village.activity.photo.DisasterPhotoTest.kinds;
import static com.talbelix.disaster.mobile.village.activity.photo.DisasterPhotoTest.tap;
import static com.talbelix.disaster.mobile.village.activity.photo.DisasterPhotoTest.upload;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Environment;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.talbelix.disaster.mobile.village.R;
import com.talbelix.disaster.mobile.village.activity.base.HomePageActivity;
import com.talbelix.disaster.mobile.village.activity.disaster.MatchDisasterActivity;
import com.talbelix.disaster.mobile.village.activity.history.PhotoMatchHistoryActivity;
import com.talbelix.disaster.mobile.village.host.AndroidHost;
import com.talbelix.disaster.mobile.village.host.AppTest;
import com.talbelix.disaster.mobile.village.host.People;

import java.io.File;
import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import standin.StandInServer;

public class PhotoMatchTest extends AppTest {

	/** Images already on the device: two in the camera folder, one in another. */
	private static void deviceImages() throws Exception {
		File storage = Environment.getExternalStorageDirectory();
		// Two images go into the camera folder and one into another folder, so the scan finds two
		// folders holding three images.
		AndroidHost.writeJpeg(new File(storage, "DCIM/Camera/IMG_1.jpg"), 0x884422);
		AndroidHost.writeJpeg(new File(storage, "DCIM/Camera/IMG_2.jpg"), 0x224488);
		AndroidHost.writeJpeg(new File(storage, "Pictures/Flood/river.jpg"), 0x228844);
	}

	private static PhotoMatchListActivity list(HomePageActivity home) throws Exception {
		tap(home.findViewById(R.id.mthBtn));
		final PhotoMatchListActivity list = next(home, PhotoMatchListActivity.class);
		// The image scan fills the list asynchronously, so this waits until the list has an
		// adapter.
		AndroidHost.waitFor(() -> ((ListView) list.findViewById(R.id.id_listView)).getAdapter() != null);
		return list;
	}

	/** Picks the row's photo and gives it the theme the kind popup offers at that position. */
	private void pick(ListView rows, int row, int theme) {
		// Passing a null convertView makes the adapter build a fresh row, so it reflects the
		// current state.
		View item = rows.getAdapter().getView(row, null, rows);
		tap(item.findViewById(R.id.id_item_image));
		chooseTheme(theme);
		// The theme shown on the row must be the popup array entry at that position.
		assertEquals(app.getResources().getStringArray(R.array.photo_kind_list)[theme],
				((TextView) rows.getAdapter().getView(row, null, rows).findViewById(R.id.id_photo_theme_tv)).getText().toString());
	}

	private void chooseTheme(int theme) {
		PopupWindow kinds = shadowOf(app).getLatestPopupWindow();
		ListView themes = (ListView) kinds.getContentView().findViewById(R.id.id_photo_kind_list_view);
		// Clicking the popup list item chooses the theme at that position.
		themes.performItemClick(themes.getAdapter().getView(theme, null, themes), theme, theme);
	}

	@Test
	public void devicePhotosByFolderWithThemesAndACameraPhotoAreUploaded() throws Exception {
		deviceImages();
		People.storeReporter(app);
		HomePageActivity home = Robolectric.buildActivity(HomePageActivity.class).setup().get();
		PhotoMatchListActivity list = list(home);
		ListView rows = (ListView) list.findViewById(R.id.id_listView);
		// All three images are counted, but the list shows only the current folder, the camera
		// folder with two.
		assertEquals("3张", ((TextView) list.findViewById(R.id.id_total_count)).getText().toString());
		assertEquals(2, rows.getAdapter().getCount());

		tap(list.findViewById(R.id.id_bottom_ly));
		ListView folders = (ListView) shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.id_list_dir);
		assertEquals(2, folders.getAdapter().getCount());
		// Folder row 1 is the other folder, and choosing it narrows the list to its single image.
		folders.performItemClick(folders.getAdapter().getView(1, null, folders), 1, 1);
		assertEquals("Flood", ((TextView) list.findViewById(R.id.id_choose_dir)).getText().toString());
		assertEquals(1, rows.getAdapter().getCount());
		pick(rows, 0, 2);

		// A camera photo is added as well, and it is given the theme at position 0.
		list.onClickPhotoSelectedButton(list.findViewById(R.id.id_camera_btn));
		AndroidHost.takePhoto(list, 0xAA22AA);
		chooseTheme(0);

		tap(list.getActionBar().getCustomView().findViewById(R.id.action_bar_right_button));
		// The group holds the picked folder image and the camera photo.
		assertEquals(2, app.getDisaster().getDisasterPhotoGroup().getDisasterPhotos().size());
		PhotoMatchDetailsActivity details = kinds(next(list, MatchDisasterActivity.class), PhotoMatchKindActivity.class,
				PhotoMatchDetailsActivity.class);
		fill(details);
		upload(details);

		StandInServer.Upload upload = server.getUploads().get(0);
		assertEquals(2, upload.files.size());
		// Uploaded files are keyed by file name.
		assertEquals(true, upload.files.containsKey("river.jpg"));
		Map<?, ?> group = (Map<?, ?>) upload.comment.get("disasterPhotoGroup");
		assertEquals("村东头积水", group.get("disasterPhotoGroupComment"));
		assertEquals(0, (int) app.getDaoSession().getPhotoHistoryEntityDao().loadAll().get(0).getStatus());

		PhotoMatchFinishActivity finish = next(details, PhotoMatchFinishActivity.class);
		finish.onClickAgainButton(null);
		// Another round returns to the match list.
		next(finish, PhotoMatchListActivity.class);

		ListView historyRows = rows(PhotoMatchHistoryActivity.class, R.id.phoHisLV);
		assertEquals(1, historyRows.getAdapter().getCount());
	}

	@Test
	public void withNoImagesOnTheDeviceACameraPhotoIsListedAndCanBeGivenATheme() throws Exception {
		People.storeReporter(app);
		HomePageActivity home = Robolectric.buildActivity(HomePageActivity.class).setup().get();
		tap(home.findViewById(R.id.mthBtn));
		PhotoMatchListActivity list = next(home, PhotoMatchListActivity.class);
		// With no images, the scan reports it in a toast; this waits for that toast before going
		// on.
		AndroidHost.waitFor(() -> "没扫描到任何图片！".equals(ShadowToast.getTextOfLatestToast()));
		list.onClickPhotoSelectedButton(list.findViewById(R.id.id_camera_btn));
		AndroidHost.takePhoto(list, 0xAA22AA);
		chooseTheme(0);
		ListView rows = (ListView) list.findViewById(R.id.id_listView);
		// The image is tapped once here, and pick taps it again before choosing theme 1.
		tap(rows.getAdapter().getView(0, null, rows).findViewById(R.id.id_item_image));
		pick(rows, 0, 1);
	}

	@Test
	public void withNoStorageTheFolderBarDoesNothing() throws Exception {
		// With storage unmounted, the list screen shows a toast and the folder bar opens no popup.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_UNMOUNTED);
		People.storeReporter(app);
		HomePageActivity home = Robolectric.buildActivity(HomePageActivity.class).setup().get();
		tap(home.findViewById(R.id.mthBtn));
		PhotoMatchListActivity list = next(home, PhotoMatchListActivity.class);
		assertEquals("暂无外部存储", ShadowToast.getTextOfLatestToast());
		tap(list.findViewById(R.id.id_bottom_ly));
		assertNull(shadowOf(app).getLatestPopupWindow());
	}

	/** Home → 照片比对 → the first photo with a theme → kinds → details → upload. */
	private void matchUpload(HomePageActivity home) throws Exception {
		PhotoMatchListActivity list = list(home);
		pick((ListView) list.findViewById(R.id.id_listView), 0, 1);
		tap(list.getActionBar().getCustomView().findViewById(R.id.action_bar_right_button));
		upload(kinds(next(list, MatchDisasterActivity.class), PhotoMatchKindActivity.class, PhotoMatchDetailsActivity.class));
	}

	@Test
	public void unsentComparisonsAreResentOnATapAndAtStart() throws Exception {
		deviceImages();
		People.storeReporter(app);
		server.stop();
		HomePageActivity home = Robolectric.buildActivity(HomePageActivity.class).setup().get();
		// With the server down, both uploads are stored unsent with status 2.
		matchUpload(home);
		matchUpload(home);
		server = StandInServer.start(StandInServer.PORT);

		ListView rows = rows(PhotoMatchHistoryActivity.class, R.id.phoHisLV);
		// Row 1 is the first stored entry, so only that one becomes status 0.
		resend(rows, 1);
		AndroidHost.runStartedServices();
		assertEquals(0, (int) app.getDaoSession().getPhotoHistoryEntityDao().loadAll().get(0).getStatus());
		assertEquals(2, (int) app.getDaoSession().getPhotoHistoryEntityDao().loadAll().get(1).getStatus());

		// At start the other unsent upload goes out, bringing the total to two.
		app.onCreate();
		AndroidHost.runStartedServices();
		assertEquals(0, (int) app.getDaoSession().getPhotoHistoryEntityDao().loadAll().get(1).getStatus());
		assertEquals(2, server.getUploads().size());
	}
}
