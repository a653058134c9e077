package com.talbelix.disaster.mobile.village.uitls;

import java.io.Closeable;
import java.io.IOException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.sql.Timestamp;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * @Description 工具类
 */
public class ToolsUtil {

	/**
	 * 获取当前日期
	 * 
	 * @return
	 */
	public static Date getCurrentDate() {
		Calendar calendar =  Calendar.getInstance();
		 return calendar.getTime(); 
	}

	
	/**
	 * 获取当前日期字符串
	 * 
	 * @param formate
	 *           日期格式标识 1:yyyy-MM-dd<br>
	 *                   2：yyyy-MM-dd HH:mm<br>
	 *                   3：yyyy-MM-dd HH:mm:ss<br>
	 *                   4：HH:mm<br>
	 *                   5：HH:mm:ss<br>
	 *                   6：yyyyMMdd<br>
	 *                   7：yyyyMMddHHmmss<br>
	 *                   其他：默认yyyy-MM-dd HH:mm:ss<br>
	 * @return
	 */
	public static String getCurrentDateToString(int formate) {
		Calendar calendar =  Calendar.getInstance();
		Date date =  calendar.getTime();
		return dateToDateStr(date, formate);
	}

	/**
	 * 获取当前日期字符串
	 * 
	 * @param dateType
	 * @return
	 */
	public static String getCurrentDateToString(DateType dateType) {
		Calendar calendar =  Calendar.getInstance();
		Date date =  calendar.getTime();
		return dateToDateStr(date,dateType);
	}
	
	/**
	 * 将Long时间转为Timestamp
	 * 
	 * @param time
	 *            Long时间
	 * @return Timestamp
	 */
	public static Timestamp timeLongToTimestamp(long time) {
		// 0 is treated as "no time" and gives null.
		return (time == 0) ? null : new Timestamp(time);
	}

	/***
	 * 将日期转为字符串类型
	 * 
	 * @param date
	 *            时间
	 * @param formate
	 *            日期格式标识 1:yyyy-MM-dd<br>
	 *                    2：yyyy-MM-dd HH:mm<br>
	 *                    3：yyyy-MM-dd HH:mm:ss<br>
	 *                    4:HH:mm;<br>
	 *                    5:HH:mm:ss;<br>
	 *                    6:yyyyMMdd<br>
	 *                    7:yyyyMMddHHmmss<br>
	 *                    其他：默认yyyy-MM-dd HH:mm:ss
	 * @return 日期字符串
	 */
	public static String dateToDateStr(Date date, int formate) {
		if (date == null) {
			return null;
		}
		// Codes outside 1–7 fall back to this pattern.
		String formateStr = "yyyy-MM-dd HH:mm:ss";
		if (formate == 1) {
			formateStr = "yyyy-MM-dd";
		} else if (formate == 2) {
			formateStr = "yyyy-MM-dd HH:mm";
		} else if (formate == 3) {
			formateStr = "yyyy-MM-dd HH:mm:ss";
		} else if (formate == 4) {
			formateStr = "HH:mm";
		} else if (formate == 5) {
			formateStr = "HH:mm:ss";
		} else if (formate == 6) {
			formateStr = "yyyyMMdd";
		} else if (formate == 7) {
			formateStr = "yyyyMMddHHmmss";
		}
		// Each call builds its own SimpleDateFormat, because one instance must not be shared
		// between threads.
		DateFormat df = new SimpleDateFormat(formateStr,
				Locale.SIMPLIFIED_CHINESE);
		return df.format(date);
	}

	/***
	 * 将日期转为字符串类型
	 * 
	 * @param date
	 * @param dateType
	 * @return
	 */
	public static String dateToDateStr(Date date, DateType dateType) {
		if (date == null) {
			return null;
		}
		// CUSTOM_FORMATE has no pattern until setFormateType is called.
		DateFormat df = new SimpleDateFormat(dateType.getFormateType(),
				Locale.SIMPLIFIED_CHINESE);
		return df.format(date);
	}

	/***
	 * 将日期转为字符串类型
	 * 
	 * @param date
	 * @param formate
	 * @return
	 */
	public static String dateToDateStr(Date date, String formate) {
		if (date == null) {
			return null;
		}
		DateFormat df = new SimpleDateFormat(formate, Locale.SIMPLIFIED_CHINESE);
		return df.format(date);
	}

	/***
	 * 将日期字符串转为日期类型
	 * 
	 * @param dateStr
	 *            日期字符串
	 * @param dateType
	 *            日期格式标识
	 * @return 日期
	 * @throws IllegalArgumentException
	 */
	public static Date dateStrToDate(String dateStr, DateType dateType) {
		if (dateStr == null) {
			return null;
		}
		Date date = null;
		SimpleDateFormat sdf = new SimpleDateFormat(dateType.getFormateType(),
				Locale.SIMPLIFIED_CHINESE);
		try {
			date = sdf.parse(dateStr);
		} catch (ParseException e) {
			// A parse failure becomes an unchecked exception that carries the input text.
			throw new IllegalArgumentException("时间字符串 [" + dateStr + "]格式错误！");
		}

		return date;
	}

	/***
	 * 将日期字符串转为日期类型
	 * 
	 * @param dateStr
	 *            日期字符串
	 * @param formate
	 *            日期格式标识 1:yyyy-MM-dd<br>
	 *                    2：yyyy-MM-dd HH:mm<br>
	 *                    3：yyyy-MM-dd HH:mm:ss<br>
	 *                    其他：抛出 IllegalArgumentException<br>
	 * @return 日期
	 * @throws IllegalArgumentException
	 */
	public static Date dateStrToDate(String dateStr, int formate) {
		if (dateStr == null) {
			return null;
		}
		SimpleDateFormat sdf = null;
		if (formate == 1) {
			sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.SIMPLIFIED_CHINESE);
		} else if (formate == 2) {
			sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm",
					Locale.SIMPLIFIED_CHINESE);
		} else if (formate == 3) {
			sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss",
					Locale.SIMPLIFIED_CHINESE);
		} else {
			// Only codes 1–3 parse; any other code throws even for a valid string.
			throw new IllegalArgumentException("未知的时间格式！");
		}
		Date date = null;
		try {
			date = sdf.parse(dateStr);
		} catch (ParseException e) {
			throw new IllegalArgumentException("时间字符串 [" + dateStr + "]格式错误！");
		}

		return date;
	}

	/**
	 * 获得某月的最小时间。
	 * 
	 * @param year
	 * @param month
	 * @return
	 */
	public static Date getDayOfMonthMin(int year, int month) {
		Calendar c = Calendar.getInstance();
		// Calendar months are 0-based, so month is 1–12. The time is the start of the day.
		c.set(year, month - 1, 1, 0, 0, 0);
		c.set(Calendar.MILLISECOND, 0);
		return c.getTime();
	}

	/**
	 * * 获得某月的最大时间。
	 * 
	 * @param year
	 * @param month
	 * @return
	 */
	public static Date getDayOfMonthMax(int year, int month) {
		Calendar c = Calendar.getInstance();
		// Day 0 of the next 0-based month rolls back to the last day of the requested one. For
		// example, (2024, 2) gives 29 Feb 2024.
		c.set(year, month, 0);
		return c.getTime();
	}

	/**
	 * 获得某月的天数
	 * 
	 * @param year
	 * @param month
	 * @return
	 */
	public static int getNumberOfDays(int year, int month) {
		Calendar c = Calendar.getInstance();
		// Same roll-back as getDayOfMonthMax; (2023, 2) gives 28.
		c.set(year, month, 0);
		return c.getActualMaximum(Calendar.DAY_OF_MONTH);
	}

	/**
	 * 获取某天日期
	 * 
	 * @param curDate
	 * @param interval
	 * @return
	 */
	public static Date getTargetDay(Date curDate, int interval) {
		Calendar c = Calendar.getInstance();
		c.setTime(curDate);
		// A negative interval moves back; month and year boundaries roll over.
		c.add(Calendar.DAY_OF_MONTH, interval);
		return c.getTime();
	}
	
	/**
	 * 获取当前年份
	 * @return
	 */
	public static int getCurrentYear(){
		return Calendar.getInstance().get(Calendar.YEAR);
	}
	
	/**
	 * 获取当前月份
	 * @return
	 */
	public static int getCurrentMonth(){
		return  Calendar.getInstance().get(Calendar.MONTH)+1;
	}

	/**
	 * 获取当前日期是一年中的第几天
	 * @return
	 */
	public static int getCurrentDay(){
		return  Calendar.getInstance().get(Calendar.DAY_OF_YEAR);
	}

	/**
	 * All values come from one timestamp, so they agree; fields below 10 are zero-padded, so 7
	 * becomes "07".
	 */
	public static Map<String, String> getCurrentDateTimeMap() {
		Map<String, String> dateTime = new HashMap<String, String>();
		long longTimeValue = System.currentTimeMillis();
		Calendar cal = Calendar.getInstance();
		cal.setTimeInMillis(longTimeValue);
		dateTime.put("${long_time}", String.valueOf(longTimeValue));
		dateTime.put("${year}",
				String.valueOf(cal.get(Calendar.YEAR)));
		int month = (1 + cal.get(Calendar.MONTH));
		dateTime.put("${month}",
				String.valueOf(month < 10 ? "0" + month : month));
		int day = cal.get(Calendar.DAY_OF_MONTH);
		dateTime.put("${day}",
				String.valueOf(day < 10 ? "0" + day : day));
		int hour = cal.get(Calendar.HOUR_OF_DAY);
		dateTime.put("${hour}",
				String.valueOf(hour < 10 ? "0" + hour : hour));
		int minute = cal.get(Calendar.MINUTE);
		dateTime.put("${minute}",
				String.valueOf(minute < 10 ? "0" + minute : minute));
		int secs = cal.get(Calendar.SECOND);
		dateTime.put("${secs}",
				String.valueOf(secs < 10 ? "0" + secs : secs));
		return dateTime;
	}

	public static List<String> stringToList(String str, String regex) {
		if (str == null) {
			return Collections.emptyList();
		} else {
			// The list is fixed-size and cannot grow. Trailing empty pieces are dropped by split,
			// and null input gives an immutable empty list.
			String[] strs = str.split(regex);
			return Arrays.asList(strs);
		}
	}

	public static String listToString(List<String> list, String regex) {
		if (list == null) {
			return null;
		}
		StringBuilder sb = new StringBuilder();
		// The separator goes only between elements, so an empty list gives "".
		boolean index = false;
		for (String s : list) {
			if (index) {
				sb.append(regex);
			}
			sb.append(s);
			index = true;
		}
		return sb.toString();
	}

	/***
	 * 关闭JAVA流
	 * 
	 * @param closes
	 * @throws IOException
	 */
	public static void closeStream(Closeable... closes) throws IOException {
		// Streams close in argument order. An exception from one close stops the loop, and later
		// streams stay open.
		if (null != closes) {
			for (Closeable s : closes) {
				if (null != s)
					s.close();
			}
		}
	}

	/**
	 * 中文表达式计算 支持四则运算
	 * 
	 * @param scale
	 *            除法结果保留的小数位数
	 * @param roundingMode
	 *            除法的舍入模式
	 */
	public static String countNumberByStr(String expression, int scale,
			RoundingMode roundingMode) {
		if (expression == null) {
			return null;
		} else {
			// Every character except digits, '.', operators and parentheses is removed, not
			// translated. Wrapping the result makes the whole expression one bracket group:
			// "(1+2)*3" becomes "((1+2)*3)", then "(3*3)", then "9".
			expression = expression.replaceAll("[^\\d.\\+\\-\\*\\/\\(\\)]+", "");
			expression = "(" + expression + ")";
			return brackets(expression, scale, roundingMode);
		}
	}

	static String brackets(String expression, int scale,
			RoundingMode roundingMode) {
		// Only parentheses with no parentheses inside are matched, so the innermost group is
		// reduced first.
		Pattern pattern = Pattern.compile("\\([^()]*\\)");
		Matcher matcher = pattern.matcher(expression);
		while (matcher.find()) {
			String group = matcher.group();

			String numericalValue = group.substring(1, group.length() - 1);
			// Each group is reduced in passes: '*' and '/' left to right, then '+' and '-' left to
			// right. For example, "8/2*2" becomes "4*2", then "8".
			numericalValue = divide(numericalValue, scale, roundingMode);
			numericalValue = multiply(numericalValue);
			numericalValue = add(numericalValue);
			numericalValue = subtract(numericalValue);
			expression = expression.replace(group, numericalValue);
			matcher = pattern.matcher(expression);
		}
		return expression;
	}

	static String multiply(String expression) {
		// Operands are unsigned decimals, and the leftmost pair is reduced first.
		Pattern pattern = Pattern.compile("([\\d.]+)([*])([\\d.]+)");
		Matcher matcher = pattern.matcher(expression);
		while (matcher.find()) {
			BigDecimal bd1 = new BigDecimal(matcher.group(1));
			BigDecimal bd2 = new BigDecimal(matcher.group(3));
			BigDecimal result = bd1.multiply(bd2);
			// Only the matched operation is replaced, not the same text inside a longer number.
			expression = expression.substring(0, matcher.start())
					+ operationResultHandler(result) + expression.substring(matcher.end());
			matcher = pattern.matcher(expression);
		}
		return expression;
	}

	static String divide(String expression, int scale, RoundingMode roundingMode) {
		// '*' is taken here too, so that both go left to right.
		Pattern pattern = Pattern.compile("([\\d.]+)([*\\/])([\\d.]+)");
		Matcher matcher = pattern.matcher(expression);
		while (matcher.find()) {
			BigDecimal bd1 = new BigDecimal(matcher.group(1));
			BigDecimal bd2 = new BigDecimal(matcher.group(3));
			// Division uses the caller's scale and rounding; a zero divisor throws
			// ArithmeticException.
			BigDecimal result = "*".equals(matcher.group(2)) ? bd1.multiply(bd2)
					: bd1.divide(bd2, scale, roundingMode);
			// Only the matched operation is replaced, not the same text inside a longer number.
			expression = expression.substring(0, matcher.start())
					+ operationResultHandler(result) + expression.substring(matcher.end());
			matcher = pattern.matcher(expression);
		}
		return expression;
	}

	static String add(String expression) {
		// '-' is taken here too, so that both go left to right; a negative result can be the left
		// operand that follows.
		Pattern pattern = Pattern.compile("(-?[\\d.]+)([+-])([\\d.]+)");
		Matcher matcher = pattern.matcher(expression);
		while (matcher.find()) {
			BigDecimal bd1 = new BigDecimal(matcher.group(1));
			BigDecimal bd2 = new BigDecimal(matcher.group(3));
			BigDecimal result = "+".equals(matcher.group(2)) ? bd1.add(bd2) : bd1.subtract(bd2);
			// Only the matched operation is replaced, not the same text inside a longer number.
			expression = expression.substring(0, matcher.start())
					+ operationResultHandler(result) + expression.substring(matcher.end());
			matcher = pattern.matcher(expression);
		}
		return expression;
	}

	static String subtract(String expression) {
		Pattern pattern = Pattern.compile("([\\d.]+)([-])([\\d.]+)");
		Matcher matcher = pattern.matcher(expression);
		while (matcher.find()) {
			BigDecimal bd1 = new BigDecimal(matcher.group(1));
			BigDecimal bd2 = new BigDecimal(matcher.group(3));
			BigDecimal result = bd1.subtract(bd2);
			// Only the matched operation is replaced, not the same text inside a longer number.
			expression = expression.substring(0, matcher.start())
					+ operationResultHandler(result) + expression.substring(matcher.end());
			matcher = pattern.matcher(expression);
		}
		return expression;
	}

	static String operationResultHandler(BigDecimal result) {
		// Whole results print without decimals (6.00 becomes "6"); others drop their trailing
		// zeros (2.50 becomes "2.5"); neither prints in exponent form.
		double remainder = result.remainder(BigDecimal.ONE).doubleValue();
		return remainder == 0 ? result.toBigInteger().toString() : result
				.stripTrailingZeros().toPlainString();
	}

	public enum DateType {
		FORMATE_01("yyyy-MM-dd"), FORMATE_02("yyyy-MM-dd HH"), FORMATE_03(
				"yyyy-MM-dd HH:mm"), FORMATE_04("yyyy-MM-dd HH:mm:ss"), FORMATE_05(
				"yyyyMMdd"), FORMATE_06("yyyyMMddHHmm"), FORMATE_07(
				"yyyyMMddHHmmss"), FORMATE_08("yyyyMMdd_HHmmss"), CUSTOM_FORMATE;

		private String type;

		DateType() {

		}

		DateType(String formateType) {
			this.type = formateType;
		}

		public String getFormateType() {
			return type;
		}

		/**
		 * This changes the shared enum constant, so every later user of it sees the new pattern.
		 */
		public DateType setFormateType(String formateType) {
			this.type = formateType;
			return this;
		}
	}
}
