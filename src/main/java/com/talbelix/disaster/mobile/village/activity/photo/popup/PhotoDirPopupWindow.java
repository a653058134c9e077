/*
 * Focusable popup listing image folders. Each row shows a placeholder, then the folder's first
 * image, its name and its count, and a tapped row's folder goes to the registered
 * OnImageDirSelected.
 */
package com.talbelix.disaster.mobile.village.activity.photo.popup;

import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.talbelix.disaster.mobile.village.R;
import com.talbelix.disaster.mobile.village.activity.photo.adapter.CommonAdapter;
import com.talbelix.disaster.mobile.village.activity.photo.bean.ImageFloder;
import com.talbelix.disaster.mobile.village.activity.photo.bean.ViewHolder;

import java.util.List;

/**
 * 图片文件夹选择窗口，选中的文件夹交给 OnImageDirSelected
 */
public class PhotoDirPopupWindow extends PopupWindow {
	private OnImageDirSelected mImageDirSelected;

	public PhotoDirPopupWindow(int width, int height, final List<ImageFloder> datas, View convertView) {
		super(convertView, width, height, true);
		// A background drawable, transparent here, lets setOutsideTouchable dismiss the window on
		// touches outside it.
		setBackgroundDrawable(new ColorDrawable(0));
		setTouchable(true);
		setOutsideTouchable(true);
		ListView listView = (ListView) convertView.findViewById(R.id.id_list_dir);
		// The adapter and the click handler share datas, so a row position indexes the same folder
		// in both.
		listView.setAdapter(new CommonAdapter<ImageFloder>(convertView.getContext(), datas, R.layout.list_dir_item) {
			@Override
			public void convert(ViewHolder helper, ImageFloder item) {
				// The placeholder is set first, then ImageLoader is asked for the real image, so a
				// reused row starts from the placeholder instead of the previous folder's picture.
				helper.setImageResource(R.id.id_dir_item_image, R.drawable.pictures_no);
				helper.setImageByUrl(R.id.id_dir_item_image, item.getFirstImagePath());
				helper.<TextView>getView(R.id.id_dir_item_name).setText(item.getName());
				// Shows the count followed by a character suffix, so a count of 12 displays "12张".
				helper.<TextView>getView(R.id.id_dir_item_count).setText(item.getCount() + "张");
			}
		});
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Taps made before a listener is set are ignored.
				if (mImageDirSelected != null) {
					mImageDirSelected.selected(datas.get(position));
				}
			}
		});
	}

	public void setOnImageDirSelected(OnImageDirSelected imageDirSelected) {
		this.mImageDirSelected = imageDirSelected;
	}

	public interface OnImageDirSelected {
		void selected(ImageFloder floder);
	}
}
