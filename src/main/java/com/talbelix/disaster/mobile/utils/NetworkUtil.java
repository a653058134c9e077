/*
 * Reports on the device's network state through the Android connectivity, telephony and WiFi
 * system services. It answers whether a network is usable (optionally by running a shell ping to a
 * host), whether the active link is WiFi or mobile, which SIM provider is in use, and which
 * network class (none, 2G, 3G, 4G, WiFi, unknown) applies. Network class goes through two steps:
 * getTelephonyNetworkType reduces the active connection to an int code, getNetworkType(int) maps
 * that code to a TelephonyNetworkType, and that constant carries its NetworkType. The MAC address
 * comes from WifiInfo when WiFi is active, otherwise from the first shell output line of busybox
 * ifconfig that contains HWaddr. The class holds no state; every method is static and reads system
 * services on each call.
 */
package com.talbelix.disaster.mobile.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.telephony.TelephonyManager;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.Locale;

/**
 * 
 * 网络工具类
 * @title NetworkUtil.java
 */
public class NetworkUtil {

	/**
	 * The code of TelephonyNetworkType.NETWORK_TYPE_UNAVAILABLE: getTelephonyNetworkType passes
	 * that code back through the switch in getNetworkType(int).
	 */
	private static final int NETWORK_TYPE_UNAVAILABLE = -1;
	/**
	 * The code of TelephonyNetworkType.NETWORK_TYPE_WIFI, for the same round trip; 101 is chosen to
	 * stay clear of the TelephonyManager network type values.
	 */
	private static final int NETWORK_TYPE_WIFI = 101;

	/**
	 * 提供商枚举
	 *
	 */
	public enum NetworkProvider {
		/**
		 * getNetworkProvider picks one of these constants, and UNKNOW is its default when no SIM
		 * code matches.
		 */
		CTWAP_CTNET(11, "中国电信"), CMWAP_CTNET(12, "中国移动"), UNIWAP_UNINET(13, "中国联通"), UNKNOW(99, "未知");
		
		private Integer mCode;
		private String mName;
		
		private NetworkProvider(Integer code, String name) {
			this.mCode = code;
			this.mName = name;
		}
		
		public Integer getCode() {
			return mCode;
		}
		
		public String getName() {
			return mName;
		}
	}
	
	/**
	 * 网络类型枚举
	 *
	 */
	public enum NetworkType {
		/**
		 * The codes -1 and 101 equal the private NETWORK_TYPE_UNAVAILABLE and NETWORK_TYPE_WIFI
		 * constants. The other codes are this class's own numbering and are not TelephonyManager
		 * values.
		 */
		NETWORK_CLASS_UNAVAILABLE(-1, "无"), NETWORK_CLASS_WIFI(101, "WIFI"), 
		NETWORK_CLASS_2_G(1, "2G"), NETWORK_CLASS_3_G(2, "3G"),
		NETWORK_CLASS_4_G(3, "4G"), NETWORK_CLASS_UNKNOWN(0, "未知");

		private Integer code;
		private String name;

		private NetworkType(Integer code, String name) {
			this.code = code;
			this.name = name;
		}

		public Integer getCode() {
			return this.code;
		}

		public String getName() {
			return this.name;
		}
	}
	
	/**
	 * 系统网络类型枚举
	 *
	 */
	enum TelephonyNetworkType {
		/**
		 * Network type is unavailable
		 */
		NETWORK_TYPE_UNAVAILABLE(NetworkUtil.NETWORK_TYPE_UNAVAILABLE, NetworkType.NETWORK_CLASS_UNAVAILABLE),
		/**
		 * Current network is WIFI
		 */
         NETWORK_TYPE_WIFI(NetworkUtil.NETWORK_TYPE_WIFI, NetworkType.NETWORK_CLASS_WIFI),
         /**
          * Besides the unknown radio type, this constant is what the default branch of
          * getNetworkType(int) returns for any code that has no constant here.
          */
         NETWORK_TYPE_UNKNOWN(TelephonyManager.NETWORK_TYPE_UNKNOWN, NetworkType.NETWORK_CLASS_UNKNOWN),
		/**
		 * Current network is GPRS
		 */
		NETWORK_TYPE_GPRS(TelephonyManager.NETWORK_TYPE_GPRS, NetworkType.NETWORK_CLASS_2_G),
		/**
		 * Current network is EDGE
		 */
		NETWORK_TYPE_EDGE(TelephonyManager.NETWORK_TYPE_EDGE, NetworkType.NETWORK_CLASS_2_G),
		/**
		 * Current network is UMTS
		 */
		NETWORK_TYPE_UMTS(TelephonyManager.NETWORK_TYPE_UMTS, NetworkType.NETWORK_CLASS_3_G),
		/**
		 * Current network is CDMA: Either IS95A or IS95B
		 */
		NETWORK_TYPE_CDMA(TelephonyManager.NETWORK_TYPE_CDMA, NetworkType.NETWORK_CLASS_2_G),
		/**
		 * Current network is EVDO revision 0
		 */
		NETWORK_TYPE_EVDO_0(TelephonyManager.NETWORK_TYPE_EVDO_0, NetworkType.NETWORK_CLASS_3_G),
		/**
		 * Current network is EVDO revision A
		 */
		NETWORK_TYPE_EVDO_A(TelephonyManager.NETWORK_TYPE_EVDO_A, NetworkType.NETWORK_CLASS_3_G),
		/**
		 * Current network is 1xRTT
		 */
		NETWORK_TYPE_1xRTT(TelephonyManager.NETWORK_TYPE_1xRTT, NetworkType.NETWORK_CLASS_2_G),
		/**
		 * Current network is HSDPA
		 */
		NETWORK_TYPE_HSDPA(TelephonyManager.NETWORK_TYPE_HSDPA, NetworkType.NETWORK_CLASS_3_G),
		/**
		 * Current network is HSUPA
		 */
		NETWORK_TYPE_HSUPA(TelephonyManager.NETWORK_TYPE_HSUPA, NetworkType.NETWORK_CLASS_3_G),
		/**
		 * Current network is HSPA
		 */
		NETWORK_TYPE_HSPA(TelephonyManager.NETWORK_TYPE_HSPA, NetworkType.NETWORK_CLASS_3_G),
		/**
		 * Current network is iDen
		 */
		NETWORK_TYPE_IDEN(TelephonyManager.NETWORK_TYPE_IDEN, NetworkType.NETWORK_CLASS_2_G),
		/**
		 * Current network is EVDO revision B
		 */
		NETWORK_TYPE_EVDO_B(TelephonyManager.NETWORK_TYPE_EVDO_B, NetworkType.NETWORK_CLASS_3_G),
		/**
		 * Current network is LTE
		 */
		NETWORK_TYPE_LTE(TelephonyManager.NETWORK_TYPE_LTE, NetworkType.NETWORK_CLASS_4_G),
		/**
		 * Current network is eHRPD
		 */
		NETWORK_TYPE_EHRPD(TelephonyManager.NETWORK_TYPE_EHRPD, NetworkType.NETWORK_CLASS_3_G),
		/**
		 * Current network is HSPA+
		 */
		NETWORK_TYPE_HSPAP(TelephonyManager.NETWORK_TYPE_HSPAP, NetworkType.NETWORK_CLASS_3_G);

		/**
		 * mCode is the value the switch in getNetworkType(int) matches, and mType is the class
		 * that getNetworkType(Context) finally returns.
		 */
		private Integer mCode;
		private NetworkType mType;
		
		private TelephonyNetworkType(Integer code, NetworkType type) {
			mCode = code;
			mType = type;
		}
		
		public Integer getCode() {
			return mCode;
		}
		
		public NetworkType getNetworkType() {
			return mType;
		}
	}
	
	/**
	 * 判断Network是否可用
	 * @param context
	 * @return true：可用；false或其它：不可用
	 */
	public static boolean isNetworkAvailable(Context context) {
		// Stays false when the connectivity service is missing or no active network exists.
		boolean result = false;

		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE); 

		if (cm != null) {

			NetworkInfo networkInfo = cm.getActiveNetworkInfo(); 

			// True only if the active network is connected, available and in state CONNECTED at
			// once. The inner isConnected check repeats the outer one.
			if (networkInfo != null && networkInfo.isConnected()) { 
				if (networkInfo.isConnected()) {
					if (networkInfo.isAvailable()) {
						if (networkInfo.getState() == NetworkInfo.State.CONNECTED) { 
							result = true;
						}
					}
				}
			}
		}

		return result;
	}
	
	/**
	 * 根据目标地址判断Network是否可用
	 * @param context 你的任何一个activity
	 * @param host 目标地址Ip
	 * @return
	 */
	public static boolean isNetworkAvailable(Context context, String host) {
		boolean result = false;
		
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE); 
		
		// Skips the slow ping whenever there is no active, available network. Note that
		// getActiveNetworkInfo is queried twice here.
		if (cm == null || cm.getActiveNetworkInfo() == null || !cm.getActiveNetworkInfo().isAvailable()) {
			return result;
		}
		
		// With a usable network, the result depends only on whether the host answers a ping.
		result = ping(host);
		
		return result;
	}
	
	/**
	 * 判断是否可用 ping 操作法
	 * @param host 这里是Ping 的host地址：就是要检测的目标Ip 可以是DNS 或其它服务器地址
	 * @return
	 */
	static final boolean ping(String host) {
		  boolean result = false;
		  
		  try {
			    // Sends three echo requests, each waiting up to 3 seconds. The host is appended to
			    // the command string unchanged, so an empty or blank host gives ping no target.
			    Process process = Runtime.getRuntime().exec("ping -c 3 -W 3 " + host); 
			    // Blocks the calling thread until the ping process exits, which can take several
			    // seconds.
			    int status = process.waitFor();
			    
			    // ping exits with status 0 when replies came back, and any other status counts as
			    // unreachable.
			    if (status == 0) { 
			      result = true; 
			    } else { 
				result = false;
			    }
		    } catch (IOException e) { 
			  // A failed exec or an interrupted wait is reported as unreachable, not thrown.
			  result = false; 
		    } catch (InterruptedException e) { 
			  result = false; 
		    }
		  
		    return result;
	}

	/**
	 * 通过ConnectivityManager判断是否Wifi连接
	 * @param context
	 * @return true：wifi；false或其它：非wifi
	 */
	public static boolean isWifi(Context context) {
		ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = connectivity.getActiveNetworkInfo();
		// Looks only at the active network. A connected WiFi that is not the active network yields
		// false.
		if (info != null && info.isConnected()) {
            if (info.getType() == ConnectivityManager.TYPE_WIFI) {
            	return true;
            }
        }
		
		return false;
	}
	
	/**
	 * 通过ConnectivityManager判断是否移动网络(3G)连接
	 * @param context
	 * @return true：3G；false或其它：非3G
	 */
	public static boolean is3G(Context context) {
		ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = connectivity.getActiveNetworkInfo();
		if (info != null && info.isConnected()) {
            // True for any mobile-type active network, whatever its generation. getNetworkType
            // tells 2G, 3G and 4G apart.
            if (info.getType() == ConnectivityManager.TYPE_MOBILE) {
            	return true;
            }
        }
		
		return false;
	}
	
	/**
	 * 获取MAC地址
	 * @param context
	 * @return
	 */
	public static String getMacAddress(Context context) {
		// A null context gives an empty string, whereas the other failure paths below can return
		// null.
		if(context == null) return "";
		
		String macAddress = null;
		
		//在wifi开启的状况下直接读取
		if (isWifi(context)) {
			// Only tried while the active network is WiFi. Otherwise macAddress stays null and the
			// shell fallback runs.
			macAddress = getWifiMacAddress(context);
		}
		
		if (macAddress != null && macAddress.length() > 0) {
			// Colons become dashes and letters become lower case, for example AA:BB becomes aa-bb.
			// Repeating this on the already formatted WiFi value changes nothing.
			macAddress = macAddress.replace(":", "-").toLowerCase(Locale.CHINA);
		} else {
			//非wifi状况下直接用系统命令获取
			macAddress = getMacFromCallCmd();
			
			// The shell fallback returns null when no output line contained HWaddr, and that null
			// is passed on to the caller.
			if (macAddress != null) {
				macAddress = macAddress.replace(":", "-").toLowerCase(Locale.CHINA);
			}
		}
		
		return macAddress;
	}
	
	// 需要 wifi开启状态才能获得  
	private static String getWifiMacAddress(Context context) {  
		String wifiMacAddress = null;
		
		try {
			// Any exception from the service lookup or the connection info is printed and turns
			// into a null result.
			WifiManager wifimgr = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);  
			WifiInfo info = wifimgr.getConnectionInfo();  
			
			// The address is read only while WiFi is enabled, so a disabled radio gives null.
			if(wifimgr.isWifiEnabled()){  
				wifiMacAddress = info.getMacAddress();
				
				if (wifiMacAddress != null) {
					wifiMacAddress = wifiMacAddress.replace(":", "-").toLowerCase(Locale.CHINA);
				}
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		
		return wifiMacAddress;
	}
	
	/**
	 * 获取系统命令执行之后的信息
	 * @return
	 */
	private static String getMacFromCallCmd() {
		String result = null;
		String Mac = null;
		
		// callCmd returns the first output line containing HWaddr, null if the output ends with no
		// such line, or an empty string if running the command throws. The check below treats null
		// and empty the same.
		result = callCmd("busybox ifconfig", "HWaddr");
	
		if (result == null || result.length() == 0) {
			return null;
		}
	
		if (result.length() > 0 && result.contains("HWaddr") == true) {
			// The offset 6 is the length of HWaddr. The slice runs from just after that word up to
			// but excluding the line's last character, so for a line ending in a space it is that
			// trailing space that gets dropped.
			Mac = result.substring(result.indexOf("HWaddr") + 6, result.length() - 1);
	
			// Spaces are stripped only when the slice has more than one character. Otherwise the
			// whole unsliced line is returned.
			if (Mac.length() > 1) {
				result = Mac.replaceAll(" ", "");
			}
	
			return result;
		}
	
		return result;
	}
	
	/**
	 * Runs cmd and returns the first stdout line that contains filter, null if the stream ends
	 * without one, or an empty string if exec or reading throws. Stderr is not read.
	 */
	public static String callCmd(String cmd, String filter) {
		String result = "";
		String line = "";
		try {
			Process proc = Runtime.getRuntime().exec(cmd);
			InputStreamReader is = new InputStreamReader(proc.getInputStream());
			BufferedReader br = new BufferedReader(is);
	
			// 跳过不包含filter的行
			while ((line = br.readLine()) != null && line.contains(filter) == false) {
			}
	
			result = line;
			// The reader is closed and the process destroyed only on the normal path. An exception
			// skips both.
			br.close();
			proc.destroy();
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return result;
	}
	
	/**获取网络提供商  
	 * @param context
	 * @return
	 */
	public static NetworkProvider getNetworkProvider(Context context) {
		// Remains UNKNOW when the telephony service is missing, when neither the subscriber id nor
		// the SIM operator is usable, or when no known code matches.
		NetworkProvider code = NetworkProvider.UNKNOW;
		
		// 获取与应用上下文关联的TelephonyManager对象  
		TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
		
		if (tm != null) {
			String IMSI = tm.getSubscriberId();  
			
			int sim_state = tm.getSimState(); // 获取SIM卡状态 
			String simOperator = tm.getSimOperator(); // 获取SIM卡运营商代码(MCC+MNC)  
			  
			// With no subscriber id, the SIM operator code is used, but only when the SIM is
			// ready. It must equal a five-digit code exactly.
			if (IMSI == null && sim_state == TelephonyManager.SIM_STATE_READY && simOperator != null) {
				if (simOperator.equals("46000") || simOperator.equals("46002") || simOperator.equals("46007")) {
					code = NetworkProvider.CMWAP_CTNET;
				} else if (simOperator.equals("46001")) {
					code = NetworkProvider.UNIWAP_UNINET;
				} else if (simOperator.equals("46003")) {
					code = NetworkProvider.CTWAP_CTNET;
				}
			} else if (IMSI != null) {
				// 返回唯一的用户ID;就是这张卡的编号神马的  
				if (IMSI.startsWith("46000") || IMSI.startsWith("46002") || IMSI.startsWith("46007")) {  
					code = NetworkProvider.CMWAP_CTNET;  
				} else if (IMSI.startsWith("46001")) {  
					code = NetworkProvider.UNIWAP_UNINET;  
				} else if (IMSI.startsWith("46003")) {  
					code = NetworkProvider.CTWAP_CTNET;  
				}  
			}
		}
		
		// 中国移动 46000 46002 46007  
		// 中国联通 46001  
		// 中国电信 46003  	
		return code;
	}
	
	/**
	 * 获取网络类型（无/2G/3G/4G/WIFI）
	 * @param context
	 * @return
	 */
	public static NetworkType getNetworkType(Context context) {
		// Never null, because every branch of getNetworkType(int), including the default, assigns
		// a constant.
		NetworkType code = getTelephonyNetworkType(context).getNetworkType();
		
		return code;
	}
	
	/**
	 * 获取网络类型
	 * @param context
	 * @return
	 */
	private static TelephonyNetworkType getTelephonyNetworkType(Context context) {
		// The initial value is overwritten on every branch below.
		TelephonyNetworkType code = TelephonyNetworkType.NETWORK_TYPE_UNAVAILABLE;
		ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = connectivityManager.getActiveNetworkInfo();
		
		// 没网络连接
		if (info == null || !info.isAvailable() || !info.isConnected()) {
			// The private code -1 goes through the switch and comes back as
			// NETWORK_TYPE_UNAVAILABLE, so the result is NETWORK_CLASS_UNAVAILABLE.
			code = getNetworkType(TelephonyNetworkType.NETWORK_TYPE_UNAVAILABLE.getCode());
		} else { // 有网络连接
			// wifi网络
			if (info.getType() == ConnectivityManager.TYPE_WIFI) {
				// Likewise 101 maps to NETWORK_TYPE_WIFI and then to NETWORK_CLASS_WIFI.
				code = getNetworkType(TelephonyNetworkType.NETWORK_TYPE_WIFI.getCode());
			} else if (info.getType() == ConnectivityManager.TYPE_MOBILE) { // mobile网络
				TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
				int networkType = telephonyManager.getNetworkType(); // 获取网络类型
				
				// The radio's own type code is mapped, for example NETWORK_TYPE_LTE gives
				// NETWORK_TYPE_LTE and then NETWORK_CLASS_4_G.
				code = getNetworkType(networkType);
			} else {
				// Any active connection that is neither WiFi nor mobile is classed as unknown.
				code = getNetworkType(TelephonyNetworkType.NETWORK_TYPE_UNKNOWN.getCode());
			}
		}
		 
		return code;
	}
	
	/**
	 * 根据TelephonyManager获取网络类型
	 * @param networkType TelephonyManager 网络类型
	 * @return
	 */
	private static TelephonyNetworkType getNetworkType(int networkType) {
		TelephonyNetworkType code;
		
		// Each case returns the constant carrying that same code, so the code and the constant
		// stay paired.
		switch (networkType) {
			case TelephonyManager.NETWORK_TYPE_GPRS: // 联通2g
				code = TelephonyNetworkType.NETWORK_TYPE_GPRS;
				
				break;
			case TelephonyManager.NETWORK_TYPE_CDMA: // 电信2g
				code = TelephonyNetworkType.NETWORK_TYPE_CDMA;
				
				break;
			case TelephonyManager.NETWORK_TYPE_EDGE: // 移动2g
				code = TelephonyNetworkType.NETWORK_TYPE_EDGE;
				
				break;
			case TelephonyManager.NETWORK_TYPE_EVDO_0: // 电信3g
				code = TelephonyNetworkType.NETWORK_TYPE_EVDO_0;
				
				break;
			case TelephonyManager.NETWORK_TYPE_EVDO_A: // 电信3g
				code = TelephonyNetworkType.NETWORK_TYPE_EVDO_A;
		
				break;
			case TelephonyManager.NETWORK_TYPE_UMTS: // 联通3g
				code = TelephonyNetworkType.NETWORK_TYPE_UMTS;
				
				break;
			case TelephonyManager.NETWORK_TYPE_1xRTT:
				code = TelephonyNetworkType.NETWORK_TYPE_1xRTT;
			
				break;
			case TelephonyManager.NETWORK_TYPE_LTE:
				code = TelephonyNetworkType.NETWORK_TYPE_LTE;
			
				break;
			case TelephonyManager.NETWORK_TYPE_HSDPA:
				code = TelephonyNetworkType.NETWORK_TYPE_HSDPA;
		
				break;
			case TelephonyManager.NETWORK_TYPE_HSUPA:
				code = TelephonyNetworkType.NETWORK_TYPE_HSUPA;
		
				break;
			case TelephonyManager.NETWORK_TYPE_HSPA:
				code = TelephonyNetworkType.NETWORK_TYPE_HSPA;
		
				break;
			case TelephonyManager.NETWORK_TYPE_IDEN:
				code = TelephonyNetworkType.NETWORK_TYPE_IDEN;
		
				break;
			case TelephonyManager.NETWORK_TYPE_EVDO_B:
				code = TelephonyNetworkType.NETWORK_TYPE_EVDO_B;
		
				break;
			case TelephonyManager.NETWORK_TYPE_EHRPD:
				code = TelephonyNetworkType.NETWORK_TYPE_EHRPD;
		
				break;
			case TelephonyManager.NETWORK_TYPE_HSPAP:
				code = TelephonyNetworkType.NETWORK_TYPE_HSPAP;
					
				break;
			case TelephonyManager.NETWORK_TYPE_UNKNOWN:
				code = TelephonyNetworkType.NETWORK_TYPE_UNKNOWN;
		
				break;
			// The two private codes must not equal any TelephonyManager value used above, or the
			// case labels would be duplicates and the switch would not compile.
			case NETWORK_TYPE_UNAVAILABLE:
				code = TelephonyNetworkType.NETWORK_TYPE_UNAVAILABLE;
			
			 	break;
			case NETWORK_TYPE_WIFI:
				code = TelephonyNetworkType.NETWORK_TYPE_WIFI;
			
				break;
			default:
				// Radio types with no constant in TelephonyNetworkType fall here and are reported
				// as NETWORK_CLASS_UNKNOWN.
				code = TelephonyNetworkType.NETWORK_TYPE_UNKNOWN;
			
                break;
		}
		
		return code;
	}
	
	/**
	 * 获取Wifi信号强度 dbm
	 * @return
	 */
	public static Integer getWifiRssi(Context context) {
		// Stays null unless the active network is WiFi and connection info is available.
		Integer rssi = null;
		
		if (isWifi(context)) {
			// 获取WifiMager提供Wifi管理的一些API
			WifiManager wifimgr = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
			
			if (wifimgr.getConnectionInfo() != null) {
				// getConnectionInfo is called a second time here, so the value read may come from
				// a different snapshot than the one null-checked above.
				rssi = wifimgr.getConnectionInfo().getRssi();
			}
		}
		
		// 得到信号强度，即RSSI
		return rssi; 
	}
	
	/**
	 * 获取Wifi名称
	 * @param context
	 * @return
	 */
	public static String getWifiSsid(Context context) {
		// Null when the active network is not WiFi, or when there is no connection info or SSID.
		String ssid = null;
		
		if (isWifi(context)) {
			// 获取WifiMager提供Wifi管理的一些API
			WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
			WifiInfo wifiinfo = wifiManager.getConnectionInfo();
			
			if (wifiinfo != null && wifiinfo.getSSID() != null) {
				// SSID 如果有特殊字符 将双引号替换成空字符串   
				ssid = wifiinfo.getSSID().replaceAll("\"", ""); 
			}
		}
		
		return ssid;
	}
}
