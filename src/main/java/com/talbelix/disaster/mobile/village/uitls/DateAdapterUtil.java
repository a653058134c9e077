/*
 * Drives a three-wheel year, month and day picker. initDateAdapter loads adapters into wheelViews
 * 0 to 2, selects the default date and attaches one shared change listener. On any wheel change,
 * updateDays rebuilds the day wheel for the chosen month, clamps the selected day and returns the
 * date plus the current clock time, which the listener reports both as six ints and as a Date. The
 * year wheel spans the current year minus 100 to the current year plus 100.
 */
package com.talbelix.disaster.mobile.village.uitls;

import android.app.Activity;

import com.talbelix.disaster.mobile.village.widget.DateNumericAdapter;
import com.talbelix.disaster.mobile.village.widget.OnWheelChangedListener;
import com.talbelix.disaster.mobile.village.widget.WheelView;

import java.util.Calendar;
import java.util.Date;

/**
 * 日期数据初始化适配工具类。
 */
public class DateAdapterUtil {

	/**
	 * Suffixes shown on the year, month and day wheels, in that order.
	 */
	static final String[] dateType = { "年", "月", "日" };

	/** 最大年份差量 */
	static final int MAX_YEAR_NUMBER = 100;

	/** 最小年份差量 */
	static final int MIN_YEAR_NUMBER = 100;

	/**
	 * 初始化日期适配器。
	 * 
	 * @param activity
	 *            Activity
	 * @param wheelViews
	 *            Views
	 * @param defaultDate
	 *            默认日期
	 * @param listener
	 *            适配器改变监听器
	 */
	public static void initDateAdapter(final Activity activity,
			final WheelView[] wheelViews, Date defaultDate,
			final OnDateAdapterChangedListener listener) {
		// 改变事件
		final OnWheelChangedListener changedListener = new OnWheelChangedListener() {
			@Override
			public void onChanged(WheelView wheel, int oldValue, int newValue) {
				// Refreshes the day wheel first so that the reported day is valid for the newly
				// selected month.
				int[] dates = updateDays(activity, wheelViews);
				// 分开赋值
				listener.onChanged(dates[0], dates[1], dates[2], dates[3],
						dates[4], dates[5]);

				Calendar instance = Calendar.getInstance();
				// Calendar months are zero-based, so month 3 is passed as 2.
				instance.set(dates[0], dates[1] - 1, dates[2], dates[3],
						dates[4], dates[5]);
				listener.onChanged(instance.getTime());

			}
		};
		// 设置默认值时间
		int[] dates = getDefaultDate(defaultDate);
		// 初始化年
		DateNumericAdapter yearAdapter = new DateNumericAdapter(activity,
		// 当前年份减最小年份量
				ToolsUtil.getCurrentYear() - MIN_YEAR_NUMBER,
				// 当前年份加最大年份量
				ToolsUtil.getCurrentYear() + MAX_YEAR_NUMBER, 0);
		// The year wheel's item 0 is the current year minus 100, so a default five years before
		// the current year selects item 100 - 5 = 95.
		yearAdapter.setTextType(dateType[0]);
		// 考虑最大最小范围进行在转换位置
		wheelViews[0].setViewAdapter(yearAdapter);
		// 设置默认年数
		wheelViews[0].setCurrentItem(MIN_YEAR_NUMBER
				- (ToolsUtil.getCurrentYear() - dates[0]));
		wheelViews[0].addChangingListener(changedListener);

		// 初始化月
		DateNumericAdapter monthAdapter = new DateNumericAdapter(activity, 1,
				12, 5);
		monthAdapter.setTextType(dateType[1]);
		wheelViews[1].setViewAdapter(monthAdapter);
		// Month wheel item equals month minus one, because the adapter runs from 1 to 12.
		wheelViews[1].setCurrentItem(dates[1] - 1);// Calendar.MONTH
		wheelViews[1].addChangingListener(changedListener);

		// 初始化天
		// 设置默认日期

		updateDays(activity, wheelViews);
		// The preceding updateDays gave the day wheel an adapter sized for the default month, so
		// the default day index exists before it is selected.
		wheelViews[2].setCurrentItem(dates[2] - 1);// Calendar.DATE
		// Runs again so the returned day reflects the default selection, clamped to the month
		// length.
		updateDays(activity, wheelViews);
		wheelViews[2].addChangingListener(changedListener);

	}

	/**
	 * 更新天数
	 * 
	 * @param activity
	 *            Activity
	 * @param wheelViews
	 *            Views
	 * @return
	 */
	static int[] updateDays(Activity activity, WheelView[] wheelViews) {
		Calendar calendar = Calendar.getInstance();
		// MinYear的100
		int year = calendar.get(Calendar.YEAR) - MIN_YEAR_NUMBER
				+ wheelViews[0].getCurrentItem();
		int month = wheelViews[1].getCurrentItem() + 1;
		int day = wheelViews[2].getCurrentItem() + 1;
		int maxDays = ToolsUtil.getNumberOfDays(year, month);

		DateNumericAdapter dayAdapter = new DateNumericAdapter(activity, 1,
				maxDays, 0);
		dayAdapter.setTextType(dateType[2]);
		wheelViews[2].setViewAdapter(dayAdapter);
		// Keeps the previously chosen day when it still fits: day 31 after switching to a 30-day
		// month becomes 30.
		int curDay = Math.min(maxDays, day);
		wheelViews[2].setCurrentItem(curDay - 1, true);
		// Hour, minute and second come from the current time, not from any wheel.
		return new int[] { year, month, curDay, calendar.get(Calendar.HOUR_OF_DAY),
				calendar.get(Calendar.MINUTE), calendar.get(Calendar.SECOND) };
	}

	/**
	 * 获取默认时间
	 * 
	 * @param defaultDate
	 *            设置的默认时间
	 * @return 返回默认时间
	 */
	static int[] getDefaultDate(Date defaultDate) {
		Calendar calendar = Calendar.getInstance();
		// A null default leaves the calendar at the current date.
		if (defaultDate != null) {
			calendar.setTime(defaultDate);
		}
		// Returns the year, the 1-based month and the day of month.
		int[] datas = { calendar.get(Calendar.YEAR),
				calendar.get(Calendar.MONTH) + 1,
				calendar.get(Calendar.DAY_OF_MONTH) };
		return datas;
	}

	/**
	 * 适配器修改监听
	 */
	public static interface OnDateAdapterChangedListener {
		/**
		 * 修改改变的回调
		 * 
		 * @param date
		 *            返回Date时间
		 */
		public void onChanged(Date date);

		/**
		 * 修改改变的回调
		 * 
		 * @param newYear
		 *            年
		 * @param newMonthy
		 *            月
		 * @param newDay
		 *            日
		 * @param newHour
		 *            时
		 * @param newMinute
		 *            分
		 * @param newSecond
		 *            秒
		 */
		public void onChanged(int newYear, int newMonthy, int newDay,
				int newHour, int newMinute, int newSecond);
	}
}
