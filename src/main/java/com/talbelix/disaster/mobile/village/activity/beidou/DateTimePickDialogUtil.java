/*
 * Opens DateTimePickerDialog seeded from an initial text and writes each chosen date back into an
 * EditText. One SimpleDateFormat pattern is used both to read the seed and to write the result.
 */
package com.talbelix.disaster.mobile.village.activity.beidou;

import android.app.Activity;
import android.widget.EditText;

import com.talbelix.disaster.mobile.village.uitls.DateTimePickerDialog;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 日期时间选择：把选中的时间以 "yyyy-MM-d  HH:mm:ss" 写入输入框
 */
public class DateTimePickDialogUtil {
	/**
	 * The day field d is unpadded, and two spaces separate date from time. The initial text must
	 * match this exactly, or parsing fails.
	 */
	static final String FORMAT = "yyyy-MM-d  HH:mm:ss";
	private Activity mActivity;
	private String mInitDateTime;

	public DateTimePickDialogUtil(Activity activity, String initDateTime) {
		this.mActivity = activity;
		this.mInitDateTime = initDateTime;
	}

	public void dateTimePicKDialog(final EditText inputDate) {
		final SimpleDateFormat format = new SimpleDateFormat(FORMAT);
		Date date = null;
		try {
			// A null initial text skips parsing and leaves date null, the same outcome as a parse
			// failure.
			date = mInitDateTime == null ? null : format.parse(mInitDateTime);
		} catch (ParseException e) {
			// 无法解析时从当前时间开始
		}
		DateTimePickerDialog.getInstance(mActivity, date).showDateTimePickerDialog(
				new DateTimePickerDialog.OnDateTimePickerListener() {
					@Override
					public void onChange(Date date) {
						// Formats with the same object used for parsing, so the text written here
						// can seed a later dialog unchanged.
						inputDate.setText(format.format(date));
					}
				});
	}
}
