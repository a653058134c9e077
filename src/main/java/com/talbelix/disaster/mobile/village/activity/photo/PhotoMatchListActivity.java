/*
 * Lists the image files of one storage folder, lets the user switch folders, take a new photo, and
 * confirm a selection that is copied into the app's disaster record. onCreate creates the handler
 * objects and starts a scan through PhotoMatchListHandler. When the scan ends, the
 * IMAGE_SCAN_FINISH message reaches mHandler, which fills the list and builds the folder popup.
 * mImageInfo, mImgFiles and mDmtsImageFile hold the state shared by the scan, folder switching and
 * camera paths. The selection itself lives in the static PhotoMatchListAdapter.mPhotoItems, which
 * the confirm button reads.
 */
package com.talbelix.disaster.mobile.village.activity.photo;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Message;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talbelix.disaster.mobile.village.R;
import com.talbelix.disaster.mobile.village.activity.SuperActivity;
import com.talbelix.disaster.mobile.village.activity.base.HomePageActivity;
import com.talbelix.disaster.mobile.village.activity.disaster.MatchDisasterActivity;
import com.talbelix.disaster.mobile.village.activity.photo.adapter.PhotoMatchListAdapter;
import com.talbelix.disaster.mobile.village.activity.photo.bean.ImageFloder;
import com.talbelix.disaster.mobile.village.activity.photo.bean.ImageInfo;
import com.talbelix.disaster.mobile.village.activity.photo.bean.PhotoItem;
import com.talbelix.disaster.mobile.village.activity.photo.handler.PhotoMatchListHandler;
import com.talbelix.disaster.mobile.village.activity.photo.popup.PhotoDirPopupWindow;
import com.talbelix.disaster.mobile.village.activity.photo.popup.PhotoKindPopupWindow;
import com.talbelix.disaster.mobile.village.constants.Constants.PhotoListConstant;
import com.talbelix.disaster.mobile.village.uitls.ToastUtil;
import com.talbelix.disaster.mobile.village.vo.DisasterPhoto;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class PhotoMatchListActivity extends SuperActivity implements PhotoDirPopupWindow.OnImageDirSelected {
	protected static final String TAG = "PhotoMatchListActivity";

	private ProgressDialog mProgressDialog;
	private PhotoMatchListHandler mPhotoListHandler;
	private PhotoMatchListAdapter mPhotoListAdapter;
	/**
	 * Files of the folder on screen, sorted newest first; null until a scan or a camera shot fills
	 * it.
	 */
	private List<File> mImgFiles;
	/**
	 * Scan result passed to the handler's getImages: current folder, total image count and folder
	 * list, all updated again after each camera shot.
	 */
	private ImageInfo mImageInfo;

	private ListView mListView;
	private TextView mChooseDir;
	private TextView mImageCount;
	private RelativeLayout mBottomLy;
	/**
	 * Stays null until the scan finishes, which is why the bottom bar click checks it.
	 */
	private PhotoDirPopupWindow mImageDirPopupWindow;
	/**
	 * Built once in initPopuWindow and handed to every adapter and to addSelectedImage.
	 */
	private PhotoKindPopupWindow mPhotoKindPopupWindow;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		this.setContentView(R.layout.activity_photo_list);
		super.onCreate(savedInstanceState);
		this.setHandler(mHandler);
		// Must precede getImages, which uses mPhotoListHandler and mImageInfo created in initData.
		this.initData();
		this.getImages();
		this.initEvent();
	}

	@Override
	protected void initView() {
		super.initView();
		mListView = (ListView) this.findViewById(R.id.id_listView);
		mChooseDir = (TextView) this.findViewById(R.id.id_choose_dir);
		mImageCount = (TextView) this.findViewById(R.id.id_total_count);
		mBottomLy = (RelativeLayout) this.findViewById(R.id.id_bottom_ly);
		this.initPopuWindow();
	}

	@Override
	protected void initActionBarButton(Button leftButton, ImageButton leftImageButton,
			Button rightButton, ImageButton rightImageButton) {
		super.initActionBarButton(leftButton, leftImageButton, rightButton, rightImageButton);
		leftButton.setVisibility(View.VISIBLE);
		leftButton.setText(R.string.home_page_title);
		leftButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				HomePageActivity.clearReport();
				onClickByHomePageBtn(v);
			}
		});
		rightButton.setVisibility(View.VISIBLE);
		rightButton.setText(R.string.action_bar_button_sure);
		rightButton.setOnClickListener(this.sureButtonListener);
	}

	@SuppressLint("InflateParams")
	private void initPopuWindow() {
		// The null check keeps a single kind popup, so adapters built later all share the same
		// instance.
		if (mPhotoKindPopupWindow == null) {
			View convertView = LayoutInflater.from(this).inflate(R.layout.photo_kind_list_layout, null);
			// Half the screen width by the screen height minus the status bar; for example, a 1080
			// wide screen gives 540.
			mPhotoKindPopupWindow = new PhotoKindPopupWindow(this, convertView, (int) (mScreenWigth * 0.5), 
					mScreenHeight - this.getStatusHeight());
		}
	}

	protected void initData() {
		mImageInfo = new ImageInfo();
		mPhotoListHandler = new PhotoMatchListHandler(this);
	}

	protected void initEvent() {
		/**
		 * 点击底部布局时弹出图片目录选择窗口
		 */
		mBottomLy.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Without a scan there is no folder list to show.
				if (mImageDirPopupWindow == null) {
					return;
				}
				mImageDirPopupWindow
				.setAnimationStyle(R.style.anim_popup_dir);
				mImageDirPopupWindow.showAsDropDown(mBottomLy, 0, 0);

				// Dims the activity to 30% while the popup is shown; the dismiss listener set in
				// initListDirPopupWindw restores it.
				WindowManager.LayoutParams lp = getWindow().getAttributes();
				lp.alpha = .3f;
				getWindow().setAttributes(lp);
			}
		});
	}

	private void getImages() {
		// Without mounted storage it returns before any dialog or scan, so no adapter or folder
		// popup is ever built here.
		if (!Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED)) {
			ToastUtil.showToast(PhotoMatchListActivity.this, "暂无外部存储");
			return;
		}
		// The dialog stays up until the IMAGE_SCAN_FINISH message dismisses it.
		mProgressDialog = ProgressDialog.show(this, null, "正在加载...");
		mPhotoListHandler.getImages(mImageInfo);
	}

	private void dataToView() {
		// A null folder means the scan found no images, so mImgFiles and the adapter stay null;
		// addCameraImageFile later handles that case.
		if (mImageInfo.getImgDir() == null) {
			ToastUtil.showToast(getApplicationContext(), "没扫描到任何图片！");
			return;
		}
		mImgFiles = mPhotoListHandler.filterDirImages(mImageInfo.getImgDir());
		this.sortImgFilesByLastModified(mImgFiles);
		// The folder path given here is what addCameraImageFile later compares with a new photo's
		// parent folder.
		mPhotoListAdapter = new PhotoMatchListAdapter(getApplicationContext(), mImgFiles,
				R.layout.photo_list_item, mImageInfo.getImgDir().getAbsolutePath(),
				mPhotoKindPopupWindow);
		mListView.setAdapter(mPhotoListAdapter);
		this.showImageCount(mImageInfo.getTotalCount());
	}

	@SuppressLint("InflateParams")
	private void initListDirPopupWindw() {
		// Full width and 70% of screen height; for a 1920 high screen that is 1344.
		mImageDirPopupWindow = new PhotoDirPopupWindow(WindowManager.LayoutParams.MATCH_PARENT,
				(int) (mScreenHeight * 0.7), mImageInfo.getImageFloders(), 
				LayoutInflater.from(getApplicationContext()).inflate(R.layout.list_dir, null));

		mImageDirPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
			@Override
			public void onDismiss() {
				WindowManager.LayoutParams lp = getWindow().getAttributes();
				lp.alpha = 1.0f;
				getWindow().setAttributes(lp);
			}
		});
		mImageDirPopupWindow.setOnImageDirSelected(this);
	}

	@Override
	public void selected(ImageFloder floder) {
		// Replaces the current folder and rebuilds the list and adapter; the count shown is that
		// folder's count, not the scan total.
		mImageInfo.setImgDir(new File(floder.getDir()));
		mImgFiles = mPhotoListHandler.filterDirImages(mImageInfo.getImgDir());
		this.sortImgFilesByLastModified(mImgFiles);
		mPhotoListAdapter = new PhotoMatchListAdapter(getApplicationContext(), mImgFiles,
				R.layout.photo_list_item, mImageInfo.getImgDir().getAbsolutePath(),
				mPhotoKindPopupWindow);
		mListView.setAdapter(mPhotoListAdapter);
		this.showImageCount(floder.getCount());
		mChooseDir.setText(floder.getName());
		mImageDirPopupWindow.dismiss();
	}

	/**
	 * Sorts the given list in place; the parameter shadows the field of the same name.
	 */
	protected void sortImgFilesByLastModified(List<File> mImgFiles) {
		Collections.sort(mImgFiles, new Comparator<File>() {
			@Override
			public int compare(File lhs, File rhs) {
				// Returns 1 when lhs is older, so the newest file comes first; equal times give 0.
				return Long.compare(rhs.lastModified(), lhs.lastModified());
			}
		});
	}

	private void showImageCount(int imageCount) {
		// A count of 12 shows as "12张".
		mImageCount.setText(imageCount + "张");
	}

	public void onClickPhotoSelectedButton(View view) {
		if (view.getId() == R.id.id_camera_btn) {
			// The target file is kept in a field so onActivityResult can find it after the camera
			// returns; if it is null the camera still opens but the result is ignored.
			mDmtsImageFile = mPhotoListHandler.getOutputMediaFile(PhotoListConstant.MEDIA_TYPE_IMAGE);
			Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
			if (mDmtsImageFile != null) {
				cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(mDmtsImageFile));
				// 附带拍摄图片的保存路径
				cameraIntent.putExtra("Dmts_Image_File_Name", mDmtsImageFile.getPath());
			}
			// onActivityResult only handles the result when it carries this same request code.
			startActivityForResult(cameraIntent, PhotoListConstant.CAPTURE_IMAGE_REQUEST_CODE);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Acts only on a successful camera result for a known target file.
		if (resultCode == RESULT_OK && requestCode == PhotoListConstant.CAPTURE_IMAGE_REQUEST_CODE && mDmtsImageFile != null) {
			// 添加到相册
			sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + mDmtsImageFile.getPath())));
			// 添加到数据结构
			this.addCameraImageFile();
			// 通知数据适配器加载
			mPhotoListAdapter.notifyDataSetChanged();
		}
	}
	/**
	 * Adds a just-taken photo to the counts, the list, the folder popup data and the selection.
	 * The total rises by one even when the photo lands in a folder other than the one shown, in
	 * which case the list itself is left as is. Inserting at index 0 keeps the newest-first order
	 * of the sort.
	 */
	protected void addCameraImageFile() {
		File dmtsImageFileParent = mDmtsImageFile.getParentFile();
		// 图片总数 + 1
		mImageInfo.setTotalCount(mImageInfo.getTotalCount() + 1);
		// A null list means no scan result was shown, so the photo's own folder becomes the
		// current folder.
		if (mImgFiles != null) {
			// 拍照图片的保存目录与当前显示的目录一致时，直接添加到已加载的集合中
			if (mPhotoListAdapter.getCurrentDirPath().equals(dmtsImageFileParent.getPath())) {
				mImgFiles.add(0, mDmtsImageFile);
			}
		} else {
			// 之前没有加载到任何图片
			mImgFiles = new ArrayList<File>();
			mImgFiles.add(0, mDmtsImageFile);
			mImageInfo.setImgDir(dmtsImageFileParent);
		}
		// 刷新底部PopupWindow
		List<ImageFloder> imageFloders = mImageInfo.getImageFloders();
		// With no folder list, one folder with a count of 1 is created. Otherwise only a folder
		// whose path matches is updated; when none matches, the list is unchanged.
		if (imageFloders == null) {
			imageFloders = new ArrayList<ImageFloder>();
			ImageFloder imageFloder = new ImageFloder();
			imageFloder.setCount(1);
			imageFloder.setDir(mDmtsImageFile.getParentFile().getPath());
			imageFloder.setFirstImagePath(mDmtsImageFile.getPath());
			imageFloders.add(imageFloder);
			mImageInfo.setImageFloders(imageFloders);
		} else {
			for (ImageFloder imageFloder : imageFloders) {
				if (imageFloder.getDir().equals(mDmtsImageFile.getParentFile().getPath())) {
					imageFloder.setCount(imageFloder.getCount() + 1);
					imageFloder.setFirstImagePath(mDmtsImageFile.getPath());
				}
			}
		}
		// 把拍摄的图片加入已选择的图片
		PhotoMatchListAdapter.addSelectedImage(mDmtsImageFile.getPath(), null, mPhotoKindPopupWindow);
		// 重新初始化数据到适配器
		if (mPhotoListAdapter == null) {
			mPhotoListAdapter = new PhotoMatchListAdapter(getApplicationContext(), mImgFiles,
					R.layout.photo_list_item, mImageInfo.getImgDir().getAbsolutePath(), mPhotoKindPopupWindow);
			mListView.setAdapter(mPhotoListAdapter);
		}
		// 更新图片张数
		this.showImageCount(mImageInfo.getTotalCount());
	}

	/**
	 * With an empty static selection it only shows a toast. Otherwise it rewrites the disaster's
	 * photos and opens PhotoMatchDetailsActivity when getSelectPhotoType() is 1, or
	 * MatchDisasterActivity for any other value.
	 */
	View.OnClickListener sureButtonListener = new View.OnClickListener() {
		public void onClick(View v) {
			List<PhotoItem> resultPhotos = PhotoMatchListAdapter.mPhotoItems;
			if (resultPhotos.isEmpty()) {
				ToastUtil.showToast(PhotoMatchListActivity.this, "请至少选择一张图片！");
			} else {
				this.handlePhotos(resultPhotos);
				skipActivity(getDisasterApp().getSelectPhotoType() == 1 ?
						PhotoMatchDetailsActivity.class : MatchDisasterActivity.class);
			}
		};
		void handlePhotos(List<PhotoItem> resultPhotos) {
			// Clearing first makes the record hold exactly the current selection, not photos from
			// an earlier confirm. Each name is the last path part, so "/sdcard/DCIM/a.jpg" gives
			// "a.jpg".
			getDisasterApp().getDisaster().getDisasterPhotoGroup().getDisasterPhotos().clear();;
			for (PhotoItem photoItem : resultPhotos) {
				DisasterPhoto disasterPhoto = new DisasterPhoto();
				disasterPhoto.setDisasterPhotoName(new File(photoItem.getPhotoPath()).getName());
				disasterPhoto.setDisasterPhotoLocalPath(photoItem.getPhotoPath());
				getDisasterApp().getDisaster().getDisasterPhotoGroup().getDisasterPhotos().add(disasterPhoto);
			}
		}
	};

	/**
	 * Holds the camera target between startActivityForResult and onActivityResult.
	 */
	private File mDmtsImageFile = null;

	/**
	 * Registered through setHandler in onCreate; handleMessage works on the outer activity's
	 * fields rather than the instance argument.
	 */
	SuperHandler<PhotoMatchListActivity> mHandler = new SuperHandler<PhotoMatchListActivity>(
			this, new ISuperHandlerListener<PhotoMatchListActivity>() {

				@Override
				public void handleMessage(Message msg, PhotoMatchListActivity instance) {
					switch (msg.what) {
					// IMAGE_SCAN_FINISH arrives when the scan ends. The folder popup is only built
					// here because it needs the folder list that the scan filled.
					case PhotoListConstant.IMAGE_SCAN_FINISH:
						mProgressDialog.dismiss();
						dataToView();
						initListDirPopupWindw();
						break;
					default:
						break;
					}
				}
			});

	@Override
	protected void onResume() {
		super.onResume();
		// Redraws the rows on every return to the screen; the guard skips this before any adapter
		// exists.
		if (mPhotoListAdapter != null && mListView != null) {
			mPhotoListAdapter.notifyDataSetChanged();
			mListView.invalidate();
		}
	}
}
