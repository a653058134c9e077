/*
 * Builds the photo-detail screen's views from the disaster held by the app object and feeds new
 * camera shots back into it. Every view method reads the same Disaster and its photo group through
 * mContext.getDisasterApp(), so that state must be set before they are called. Images load through
 * ImageLoader, and index-item rows are inflated from layouts. handlerActivityResult inserts the
 * newest photo at index 0 of the group's list, which addImageListView then shows as the large
 * picture.
 */
package com.talbelix.disaster.mobile.village.handler;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talbelix.disaster.mobile.village.R;
import com.talbelix.disaster.mobile.village.activity.SuperActivity;
import com.talbelix.disaster.mobile.village.app.VillageDisasterApp;
import com.talbelix.disaster.mobile.village.vo.Disaster;
import com.talbelix.disaster.mobile.village.vo.DisasterKind;
import com.talbelix.disaster.mobile.village.vo.DisasterPhoto;
import com.talbelix.disaster.mobile.village.vo.DisasterPhotoGroup;
import com.talbelix.disaster.mobile.village.vo.DisasterPhotoKind;
import com.talbelix.disaster.mobile.village.vo.IndexItem;

import java.util.List;

public class PhotoDetailsHandler {

	private SuperActivity mContext;
	/**
	 * Optional: the one-argument constructor leaves it null, and the add tile then ignores clicks.
	 */
	private OnClickAddListener mListener;	
	private DisasterCameraHandler mCameraHandler;

	public interface OnClickAddListener {
		public void onClick(View view);
	}

	public PhotoDetailsHandler(SuperActivity activity) {
		mContext = activity;
		mCameraHandler = new DisasterCameraHandler(mContext);
	}
	
	public PhotoDetailsHandler(SuperActivity activity, OnClickAddListener listener) {
		mContext = activity;
		mListener = listener;
		mCameraHandler = new DisasterCameraHandler(mContext);
	}
	
	public DisasterCameraHandler getCameraHandler() {
		return mCameraHandler;
	}

	/**
	 * Clears the strip and rebuilds it: photo 0 goes to the large view, photos 1 onward become
	 * thumbnails, and an add tile comes last. With three photos the strip holds two thumbnails and
	 * the add tile.
	 */
	public void addImageListView(LinearLayout imgHSVLL,ImageView showPhotoIV) {
		
		
		imgHSVLL.removeAllViews();
		Disaster disaster = mContext.getDisasterApp().getDisaster();
		DisasterPhotoGroup group = disaster.getDisasterPhotoGroup();
		List<DisasterPhoto> photos = group.getDisasterPhotos();
		
		ImageLoader imageLoader = ImageLoader.getInstance();
		imageLoader.loadImage(photos.get(0).getDisasterPhotoLocalPath(), showPhotoIV);
		for (int i = 1; i < photos.size(); i++) {
			String path = photos.get(i).getDisasterPhotoLocalPath();
			imgHSVLL.addView(createImageView(path,imageLoader));	
			}
		ImageView addImage = createImageView(R.drawable.add_img);
		addImage.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				if(mListener != null){
					mListener.onClick(view);
				}
			}
		});
		imgHSVLL.addView(addImage);
	}

	/**
	 * Thumbnail of 220 by 200 with a 20 right margin. LayoutParams and margins take raw pixels, so
	 * these sizes are not scaled by screen density.
	 */
	private ImageView createImageView(String imageUrl,ImageLoader imageLoader) {
		ImageView imageView = new ImageView(mContext);
		imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(220, 200);
		params.setMargins(0, 0, 20, 0);
		imageView.setLayoutParams(params);
		imageLoader.loadImage(imageUrl, imageView);
		return imageView;
	}
	
	/**
	 * Add tile of 100 by 100 pixels with 40-pixel side margins, showing a drawable resource rather
	 * than a loaded image.
	 */
	private ImageView createImageView(int resId) {
		ImageView imageView = new ImageView(mContext);
		imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(100, 100);
		params.setMargins(40, 0, 40, 0);
		imageView.setLayoutParams(params);
		imageView.setImageResource(resId);
		return imageView;
	}

	/**
	 * Fills the kind, time and photo-kind labels already present in photoLL, and only when the
	 * group has at least one photo. Newlines in the photo-kind name are removed before display.
	 */
	public void addImageView(LinearLayout photoLL) {

		Disaster disaster = mContext.getDisasterApp().getDisaster();
		DisasterKind disasterKind = disaster.getDisasterKind();
		DisasterPhotoGroup group = disaster.getDisasterPhotoGroup();
		DisasterPhotoKind photoKind = group.getDisasterPhotoKind();
		List<DisasterPhoto> photos = group.getDisasterPhotos();

		if (photos != null && !photos.isEmpty()) {

			TextView disrTV = (TextView)photoLL.findViewById(R.id.disrTV);
			
			disrTV.setText(disasterKind.getDisasterKindName());

			TextView timeTV = (TextView)photoLL.findViewById(R.id.timeTV);
			timeTV.setText(disaster.getDisasterOccurTime());

			TextView kindTV = (TextView)photoLL.findViewById(R.id.kindTV);
			kindTV.setText(photoKind.getDisasterPhotoKindName()
					.replace("\n", ""));
		}
	}

	/**
	 * Makes the container visible only when the photo kind lists index items; otherwise its
	 * visibility stays as the layout set it.
	 */
	public void addIndexItemView(LinearLayout indexItemLL) {

		Disaster disaster = mContext.getDisasterApp().getDisaster();
		DisasterPhotoGroup group = disaster.getDisasterPhotoGroup();
		DisasterPhotoKind photoKind = group.getDisasterPhotoKind();
		List<IndexItem> indexItems = photoKind.getIndexItems();

		if (indexItems != null && !indexItems.isEmpty()) {
			indexItemLL.setVisibility(View.VISIBLE);
			addIndexItemLinearLayout(indexItemLL, indexItems);
		}
	}

	private void addIndexItemLinearLayout(LinearLayout indexItemLL,
			List<IndexItem> indexItems) {

		LinearLayout llLayout = (LinearLayout) LayoutInflater.from(mContext).inflate(R.layout.indexitem_list_01, indexItemLL, false);
		LinearLayout itemLL = (LinearLayout)llLayout.findViewById(R.id.itemLL);

		for (IndexItem indexItem : indexItems) {
			// Each listed item is replaced by the app's entry with the same code, so names and
			// units come from the app-wide map. A code missing from that map passes null to
			// createLinearLayout.
			indexItem = mContext.getDisasterApp().getIndexItems().get(indexItem.getIndexItemCode());
			itemLL.addView(createLinearLayout(indexItem, itemLL));
		}
		indexItemLL.addView(llLayout);
	}

	private LinearLayout createLinearLayout(IndexItem indexItem, ViewGroup parent) {

		LinearLayout llLayout = (LinearLayout) LayoutInflater.from(mContext).inflate(R.layout.indexitem_list_02, parent, false);
		
		TextView textView01 = (TextView)llLayout.findViewById(R.id.nameTV);
		textView01.setText(indexItem.getIndexItemName() + "：");

		EditText editText = (EditText)llLayout.findViewById(R.id.valueET);
		// The IndexItem rides on the EditText as its tag, so the entered value can be matched to
		// its item from the view alone.
		editText.setTag(indexItem);
		
		TextView textView02 = (TextView)llLayout.findViewById(R.id.unitTV);
		textView02.setText(indexItem.getIndexItemUnit());
		return llLayout;
	}
	

	/**
	 * Acts only when the camera handler reports a finished shot for this request. It then marks
	 * the operation as a photo and prepends a DisasterPhoto built from the file's name and path;
	 * other results are ignored.
	 */
	public void handlerActivityResult(int requestCode, int resultCode, Intent data){
		if(mCameraHandler.updateCameraPhotoHandler(requestCode, resultCode, data)){
			mContext.getDisasterApp().setOperationType(VillageDisasterApp.DISASTER_PHOTO);
			
			DisasterPhoto disasterPhoto= new DisasterPhoto();
			disasterPhoto.setDisasterPhotoName(mCameraHandler.getPhotoFile().getName());			
			disasterPhoto.setDisasterPhotoLocalPath(mCameraHandler.getPhotoFile().getPath());
			// Inserting at index 0 makes this shot the one addImageListView puts in the large view
			// on its next call.
			mContext.getDisasterApp().getDisaster().getDisasterPhotoGroup()	.getDisasterPhotos().add(0,disasterPhoto);
		}
	}
}
