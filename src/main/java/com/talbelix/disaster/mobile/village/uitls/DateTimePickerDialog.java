/*
 * Shows a dialog with a date picker and a 24-hour time picker, preset from a given date or from
 * now. When the user confirms, it passes the chosen moment to a listener. Each getInstance call
 * makes a new object, and the dialog is built anew on each show call.
 */
package com.talbelix.disaster.mobile.village.uitls;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.DatePicker;
import android.widget.TimePicker;

import com.talbelix.disaster.mobile.village.R;

import java.util.Calendar;
import java.util.Date;

/**
 * 日期时间选择对话框
 */
public class DateTimePickerDialog {
	private Activity mActivity;
	private Date mDate;

	/**
	 * Private, so instances come only through getInstance.
	 */
	private DateTimePickerDialog(Activity activity, Date date) {
		this.mActivity = activity;
		this.mDate = date;
	}

	public static DateTimePickerDialog getInstance(Activity activity, Date date) {
		return new DateTimePickerDialog(activity, date);
	}

	public void showDateTimePickerDialog(final OnDateTimePickerListener listener) {
		View view = mActivity.getLayoutInflater().inflate(R.layout.disaster_date_time_picker, null);
		final DatePicker datePicker = (DatePicker) view.findViewById(R.id.disaster_date_picker);
		final TimePicker timePicker = (TimePicker) view.findViewById(R.id.disaster_time_picker);
		// Starts at the current time and is overwritten only when a date was given, so a null date
		// presets the pickers to now.
		final Calendar calendar = Calendar.getInstance();
		if (mDate != null) {
			calendar.setTime(mDate);
		}
		// Calendar and DatePicker both count months from 0, so the month passes through unchanged.
		// The null listener means date changes are not reported while the user scrolls.
		datePicker.init(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
				calendar.get(Calendar.DAY_OF_MONTH), null);
		// 24-hour mode lets HOUR_OF_DAY (0–23) map straight onto the picker.
		timePicker.setIs24HourView(true);
		timePicker.setCurrentHour(calendar.get(Calendar.HOUR_OF_DAY));
		timePicker.setCurrentMinute(calendar.get(Calendar.MINUTE));
		new AlertDialog.Builder(mActivity).setView(view)
				.setPositiveButton(R.string.alert_ok, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// Reuses the same Calendar and sets seconds to 0. Choosing 2024-03-05
						// 14:30 gives 2024-03-05 14:30:00.
						calendar.set(datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth(),
								timePicker.getCurrentHour(), timePicker.getCurrentMinute(), 0);
						// Only the OK button calls the listener. Cancel closes the dialog with no
						// callback.
						listener.onChange(calendar.getTime());
					}
				}).setNegativeButton(R.string.alert_cancel, null).show();
	}

	/**
	 * 选择时间后的回调
	 */
	public interface OnDateTimePickerListener {
		void onChange(Date date);
	}
}
