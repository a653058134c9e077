package com.talbelix.disaster.mobile.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.io.Closeable;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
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
 * 工具集类
 * <ul>
 *	<li>isNetworkAvailable():判断网络是否可用.</li>
 *	<li>stringToMD5（）:根据字符串生成32位MD5码</li>
 *	<li>getCurrentDate（）：获取当前系统时间</li>
 *	<li>getCurrentDateToString（）：获取当前系统时间，并格式化，可自定义日期格式{@link DateType}
 *	<ul>
 *		<li>Date dateToDateStr（）：把Date日期转换为日期格式</li>
 *		<li>Date dateStrToDate（）：把日期格式转换为Date日期</li>
 *		<li>Date getDayOfMonthMin（）：获取某月中第一天Date</li>
 *		<li>Date getDayOfMonthMax（）：获取某月中最后一天Date</li>
 *		<li>int getNumberOfDays（）：获取某月中共有几天</li>
 *	</ul>
 *	</li>
 *	<li>String listToString（）：把一个List按指定符号转换成字符串</li>
 *	<li>List stringToList（）：把一个字符串按指定分隔符转换成List</li>
 *	<li>countNumberByStr（）：计算一个四则运算表达式，返回String</li>
 *  <li>Map getCurrentDateTimeMap（）：封装当前系统时间，返回Map</li> 
 * </ul>
 * **/
public class ToolsUtil {
	/**
	 * 判断网络是否可用
	 * @param context 当前Activity上下文环境
	 * @return boolean 是否可用
	 * **/
	@Deprecated
	public boolean isNetworkAvailable(Context context) {
		boolean bis_Avai = false;
		//得到网络连接信息
		ConnectivityManager cwjManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		//去进行判断网络是否连接
		if (cwjManager != null) {
			NetworkInfo[] networkInfos = cwjManager.getAllNetworkInfo();
			if(networkInfos == null || networkInfos.length ==0)
				return bis_Avai; 
			for (NetworkInfo networkInfo : networkInfos) {
				if(networkInfo.getState() == NetworkInfo.State.CONNECTED) {
					return true;
				}
			}
		}
		return bis_Avai;
	}
	
	/**
	 * MD5加密算法
	 * @param string md5的初始值
	 * @return String md5结果值
	 * **/
	public static String stringToMD5(String string) {
		byte[] hash;
		String md5 = null;
		try {
			// A null string throws NullPointerException; a missing algorithm or encoding returns
			// null.
			hash = MessageDigest.getInstance("MD5").digest(string.getBytes("UTF-8"));
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
			return md5;
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
			return md5;
		}
		StringBuilder sb = new StringBuilder(hash.length * 2);
		for (byte b : hash) {
			// toHexString drops a leading zero (0x0a gives "a"), so it is padded to keep the
			// result at 32 characters.
			if ((b & 0xFF) < 0x10)
				sb.append("0");
			sb.append(Integer.toHexString(b & 0xFF));
			
		}
		md5 = sb.toString();
		return md5;
	}
	
	/**
	 * 获取当前系统时间
	 * @return Date 
	 * **/
	public static Date getCurrentDate() {
		Calendar calendar = Calendar.getInstance();

		return calendar.getTime();
	}
	
	/**
	 * 获取当前系统时间
	 * return String 
	 * */
	public static String getCurrentDateToString(int formate) {
		Calendar calendar = Calendar.getInstance();
		Date date = calendar.getTime();
		return dateToDateStr(date, formate);
	}
	/**
	 * 获取当前系统时间
	 * return String 
	 * */
	public static String getCurrentDateToString(DateType dateType) {
		Calendar calendar = Calendar.getInstance();
		Date date = calendar.getTime();
		return dateToDateStr(date, dateType);
	}
	/**
	 * 时间长整型转sql.Timestamp，如果为0，则返回null
	 * @param timeLong
	 * @return
	 */
	public static Timestamp timeLongToTimestamp(long timeLong) {
		// 0 maps to null, so the epoch instant itself cannot be expressed.
		return timeLong==0?null:new Timestamp(timeLong);
	}
	/**
	 * 把Date日期转换为日期格式使用方法
	 * @param date 
	 * @param formate
	 * <ul>
	 * 	<li>formate=1:"yyyy-MM-dd"</li>
	 * 	<li>formate=2:"yyyy-MM-dd HH:mm"</li>
	 * 	<li>formate=3:"yyyy-MM-dd HH:mm:ss"</li>
	 * 	<li>formate=4:"HH:mm"</li>
	 * 	<li>formate=5:"HH:mm:ss"</li>
	 * 	<li>formate=6:"yyyyMMdd"</li>
	 * 	<li>formate=7:"yyyyMMddHHmmss"</li>
	 * </ul>
	 * **/
	public static String dateToDateStr(Date date,int formate) {
		if(date == null)
			return null;

		String formateType;
		if(formate == 1) {
			formateType = "yyyy-MM-dd";
		}else if(formate == 2) {
			formateType = "yyyy-MM-dd HH:mm";
		}else if(formate == 3) {
			formateType = "yyyy-MM-dd HH:mm:ss";
		}else if(formate == 4){
			formateType = "HH:mm";
		}else if(formate == 5){
			formateType = "HH:mm:ss";
		}else if(formate == 6){
			formateType = "yyyyMMdd";
		}
		else if(formate == 7){
			formateType = "yyyyMMddHHmmss";
		}
		else{
			// An unknown code falls back to "yyyy-MM-dd HH:mm:ss", whereas dateStrToDate throws
			// instead.
			formateType = "yyyy-MM-dd HH:mm:ss";
		}
		// A new SimpleDateFormat is made per call because instances are not thread-safe. The
		// default time zone applies.
		SimpleDateFormat dateFormat = new SimpleDateFormat(formateType,Locale.SIMPLIFIED_CHINESE);
		return dateFormat.format(date);
	}
	
	/**
	 * 把Date日期转换为日期格式
	 * @param date 
	 * @param dateType 日期格式{@link DateType}
	 * **/
	public static String dateToDateStr(Date date,DateType dateType) {
		if(date == null)
			return null;
		
		
		// CUSTOM_FORMATE without a prior setFormateType has a null pattern, and SimpleDateFormat
		// throws.
		return new SimpleDateFormat(dateType.getFormateType(),Locale.SIMPLIFIED_CHINESE).format(date);
	}
	
	/**
	 * 把日期格式转换为Date日期
	 * @param dateStr
	 * @param formate
	 * <ul>
	 * 	<li>formate=1:"yyyy-MM-dd"</li>
	 * 	<li>formate=2:"yyyy-MM-dd HH:mm"</li>
	 * 	<li>formate=3:"yyyy-MM-dd HH:mm:ss"</li>
	 * </ul>
	 * **/
	public static Date dateStrToDate(String dateStr,int formate) {
		if(dateStr == null)
			return null;
		SimpleDateFormat sdf;
		if(formate == 1){
			sdf = new SimpleDateFormat("yyyy-MM-dd",Locale.SIMPLIFIED_CHINESE);
		}else if(formate == 2){
			sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm",Locale.SIMPLIFIED_CHINESE);
		}else if(formate == 3){
			sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss",Locale.SIMPLIFIED_CHINESE);
		}else {
			throw new IllegalArgumentException("未知的时间格式！");
		}
		try {
			// parse reads from the start and ignores trailing text, e.g. "2020-01-01abc" parses
			// with format 1.
			return sdf.parse(dateStr);
		} catch (ParseException e) {
			throw new IllegalArgumentException("时间字符串 "+ '['+dateStr+ ']' + "格式错误！");
		}
	}
	
	
	/**
	 * 把日期格式转换为Date日期
	 * @param dateStr
	 * @param dateType 日期格式{@link DateType}，
	 * 使用自定义“CUSTOM_FORMATE”日期格式时，formateType 不能为 null
	 * **/
	public static Date dateStrToDate(String dateStr,DateType dateType) {
		if(dateStr == null)
			return null;
		try {
			DateFormat dateFormat = new SimpleDateFormat(dateType.getFormateType(),Locale.SIMPLIFIED_CHINESE);
			return dateFormat.parse(dateStr);
		} catch (ParseException e) {
			throw new IllegalArgumentException("时间字符串 "+ '['+dateStr+ ']' + "格式错误！");
		}
	}
	
	/**
	 * 获取某月中第一天Date
	 * 
	 * @param year 年份
	 * @param month 月份 从1开始
	 * @return
	 * **/
	public static Date getDayOfMonthMin(int year,int month) {
		 Calendar calendar = Calendar.getInstance();
		 // Calendar months start at 0, hence month-1. The time is the start of the day.
		 calendar.set(year, month-1,1,0,0,0);
		 calendar.set(Calendar.MILLISECOND, 0);
		 return calendar.getTime();
	}
	
	/**
	 * 获取某月中最后一天Date
	 * 
	 * @param year 年份
	 * @param month 月份 从1开始
	 * @return
	 * **/
	public static Date getDayOfMonthMax(int year,int month) {
		 Calendar calendar = Calendar.getInstance();
		 // Day 0 of the following month rolls back to the last day of the requested one, e.g.
		 // (2024, 2) is set as March 0, which is 29 Feb 2024. The time of day stays at the current
		 // time.
		 calendar.set(year, month,0);
		 return calendar.getTime();
	}
	
	/**
	 * 获取某月中共有几天
	 * 
	 * @param year 年份
	 * @param month 月份 从1开始
	 * @return
	 * **/
	public static int getNumberOfDays(int year,int month) {
		Calendar calendar = Calendar.getInstance();
		// Same rollback as getDayOfMonthMax, e.g. (2023, 2) lands in February and gives 28.
		calendar.set(year, month, 0);
		return calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
	}
	
	/**
	 * 根据date获取目标日期
	 * @param date
	 * @param amount - 要添加的天数，如果不想加时间，则给0就行，如果要减去时间则负数就行
	 */
	public static Date getTargetDay(Date date,int amount){
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(date);
		// Calendar carries over month and year, e.g. 31 Jan + 1 gives 1 Feb.
		calendar.add(Calendar.DATE, amount);
		return calendar.getTime();
	}
	/**
	 * 获取现在是哪年
	 * @return
	 */
	public static int getCurrentYear(){
		return Calendar.getInstance().get(Calendar.YEAR);
	}
	/**
	 * 获取现在是哪月（月份从1开始）
	 * @return
	 */
	public static int getCurrentMonth(){
		return Calendar.getInstance().get(Calendar.MONTH)+1;
	}
	/**
	 * 获取当前日数
	 * @return
	 */
	public static int getCurrentDay(){
		return Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
	}
	/**
	 * 获取当前日期Map
	 * @return
	 */
	public static Map<String, String> getCurrentDateTimeMap() {
		Map<String, String> m = new HashMap<String, String> ();
		// One timestamp feeds every entry, so all fields describe the same instant.
		long timemillis = System.currentTimeMillis();
		Calendar c = Calendar.getInstance();
		c.setTimeInMillis(timemillis);
		m.put("${long_time}", String.valueOf(timemillis));//long整型时间戳
		m.put("${year}", String.valueOf(c.get(Calendar.YEAR)));//年
		int month = c.get(Calendar.MONTH)+1;
		// Values below 10 get a leading zero, e.g. month 3 becomes "03".
		m.put("${month}", String.valueOf(month<10?"0"+month:month));//月
		int day = c.get(Calendar.DAY_OF_MONTH);
		m.put("${day}", String.valueOf(day<10?"0"+day:day));//日
		int hour = c.get(Calendar.HOUR_OF_DAY);
		m.put("${hour}", String.valueOf(hour<10?"0"+hour:hour));//时
		int minute = c.get(Calendar.MINUTE);
		m.put("${minute}", String.valueOf(minute<10?"0"+minute:minute));//分
		int secs = c.get(Calendar.SECOND);
		m.put("${secs}", String.valueOf(secs<10?"0"+secs:secs));//秒
		return m;
	}
	
	public static List<String> stringToList(String str,String regex) {
		List<String> list = null;
		if(str == null) {
			list = Collections.emptyList();
		}else {
			//regex按正则表达式处理，“.”、“|”等需转义
			String[] strs = str.split(regex);
			// Arrays.asList gives a fixed-size list and emptyList an immutable one, so callers
			// cannot add or remove. split drops trailing empty items, e.g. "a,b,," gives [a, b].
			list = Arrays.asList(strs);
		}
		return list;
	}
	
	public static String listToString(List<String> list,String regex) {
		
		if(list == null) {
			return null;
		}else {
			int i= 0;
			StringBuilder stringBuilder = new StringBuilder();
			for(String s:list) {
				// The separator goes only between elements; an empty list gives "" and a null
				// element is written as "null".
				if(i!=0) {
					stringBuilder.append(regex);
				}
				
				stringBuilder.append(s);
				i++;
			}
			return stringBuilder.toString();
		}
	}
	
	public static void closeStream(Closeable... stream) throws IOException {
		if(stream != null){
			for(Closeable c:stream) {
				// Null arguments are skipped.
				if(c != null)
					c.close();
			}
		}
	}
	/**
	 * 计算四则运算表达式结果
	 * @param str  需要进行四则运算的公式
	 * @param scale 运算结果保留位数
	 * @param roundingMode 舍入类型
	 * @return String 运算结果
	 */
	public static String countNumberByStr(String str,int scale,RoundingMode roundingMode) {
		if(str == null)
			return null;
		// Every character other than digits, '.', + - * / and brackets is dropped. The whole
		// expression is wrapped in one bracket so brackets() evaluates it too, e.g. "1 + 2元"
		// becomes "(1+2)".
		str = "("+str.replaceAll("[^\\d.\\+\\-\\*\\/\\(\\)]+", "") +")";//去除无意义字符串
		return brackets(str,scale,roundingMode);
	}
	/**
	 * 计算四则运算表达式中括号运算结果
	 * @param str
	 * @param scale
	 * @param roundingMode
	 * @return 所有括号运算结果
	 */
	static String brackets(String str,int scale,RoundingMode roundingMode) {
		// The pattern matches only a bracket with no bracket inside. Each replacement restarts the
		// scan, so "(2*(3+1))" becomes "(2*4)" and then "8".
		Pattern p= Pattern.compile("\\([^()]*\\)");
		Matcher m = p.matcher(str);
		while(m.find()){//find 优先匹配最小单位的括号，依次匹配，可排除双括号
			String exp = m.group();
			String noBracketExp = exp.substring(1, exp.length()-1);//排除括号
			// Multiplication and division first, then addition and subtraction, each left to right.
			String noBracketResult = operate(operate(noBracketExp, "*/", scale, roundingMode), "+-", scale, roundingMode);
			// String.replace substitutes every identical occurrence, so repeated groups are
			// computed once.
			str = str.replace(exp, noBracketResult);
			m = p.matcher(str);
		}
		return str;
	}
	
	/**
	 * Reduces the leftmost operation of the given operators until none is left, so that operators
	 * of one precedence go from left to right: "8/2*2" gives 8 and "10-2+3" gives 11. A result
	 * replaces its own operation only; a negative result can be the left operand that follows.
	 * @param str 表达式
	 * @param operators 本轮运算符
	 * @param scale 除法保留的小数位数
	 * @param roundingMode 除法舍入方式
	 * @return 运算结果
	 */
	static String operate(String str, String operators, int scale, RoundingMode roundingMode) {
		Pattern p = Pattern.compile("(-?[\\d.]+)([" + operators + "])([\\d.]+)");
		Matcher m = p.matcher(str);
		while (m.find()) {
			BigDecimal bg1 = new BigDecimal(m.group(1));
			BigDecimal bg2 = new BigDecimal(m.group(3));
			BigDecimal result;
			if ("*".equals(m.group(2))) {
				result = bg1.multiply(bg2);
			} else if ("/".equals(m.group(2))) {
				// A zero divisor throws ArithmeticException.
				result = bg1.divide(bg2, scale, roundingMode);
			} else if ("+".equals(m.group(2))) {
				result = bg1.add(bg2);
			} else {
				result = bg1.subtract(bg2);
			}
			str = str.substring(0, m.start()) + operationResultHandler(result) + str.substring(m.end());
			m = p.matcher(str);
		}
		return str;
	}

	/**
	 * 运算结果处理
	 * @param bigDecimal 运算结果
	 * @return 字符串方式返回的运算结果
	 */
	public static String operationResultHandler(BigDecimal bigDecimal) {
		//对结果二次处理，判断结果是否为整数，是:去小数位，保存；
		BigDecimal decimal = bigDecimal.remainder(BigDecimal.ONE);//取小数部分
		// Whole results are printed without decimals, e.g. 4.00 becomes "4". Others drop their
		// trailing zeros, e.g. 2.50 becomes "2.5"; neither is printed in exponent form.
		if(decimal.doubleValue() == 0) {//判断是否为整数
			return bigDecimal.toBigInteger().toString();
		}else {
			return bigDecimal.stripTrailingZeros().toPlainString();
		}
	}
	/**
	 * 日期格式枚举
	 */
	public static enum DateType{
		/**
		 * 默认预定义的日期形式
		 */
		FORMATE_01("yyyy-MM-dd"),
		/**
		 * The pattern is held on the enum constant itself.
		 */
		FORMATE_02("yyyy-MM-dd HH"),
		FORMATE_03("yyyy-MM-dd HH:mm"),
		FORMATE_04("yyyy-MM-dd HH:mm:ss"),
		FORMATE_05("yyyyMMdd"),
		FORMATE_06("yyyyMMddHHmm"),
		FORMATE_07("yyyyMMddHHmmss"),
		FORMATE_08("yyyyMMdd_HHmmss"),
		
		/**
		 * 自定义日期格式
		 */
		CUSTOM_FORMATE;
	    /**
	     * 日期格式枚举默认构造方法
	     */
		private DateType() {}
		
		private DateType(String type) {
			this.type = type;
		}
		
		private String type;
		
		public String getFormateType() {
			return this.type;
		}
		/**
		 * 用于自定义日期格式
		 * @param type 自定义日期格式
		 * @eg:yyyy-MM-dd HH:mm:ss--> 2000-01-01 10:00:00
		 * @return 对象的引用
		 */
		public DateType setFormateType(String type) {
			// This changes the single shared constant, so the new pattern is seen by every later
			// user of it and the return value is that same constant.
			this.type = type;
			return this;
		}
	}
}
