/*
 * Answers questions about connectivity by asking the Android ConnectivityManager, WifiManager and
 * TelephonyManager: whether a network is up, whether a host answers ping, the connection kind,
 * Wi-Fi details, a MAC address, the SIM provider and a coarse network generation. getNetworkType
 * goes through getTelephonyNetworkType, which turns the active connection into an int code. The
 * switch in getNetworkType(int) maps that code onto a TelephonyNetworkType, whose NetworkType is
 * returned. getMacAddress tries the Wi-Fi MAC first and otherwise runs a shell command through
 * callCmd. No state is kept: each call asks the system services again.
 */
package com.talbelix.disaster.mobile.village.uitls;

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
 * 网络工具
 */
public class NetworkUtil {

    /**
     * The codes of TelephonyNetworkType.NETWORK_TYPE_UNAVAILABLE and NETWORK_TYPE_WIFI:
     * getTelephonyNetworkType passes those codes back through the switch in getNetworkType(int).
     * They must differ from every TelephonyManager network type constant, or the switch will not
     * compile.
     */
    private static final int NETWORK_TYPE_UNAVAILABLE = -1;
    private static final int NETWORK_TYPE_WIFI = 101;

    /**
     * 网络是否可用
     */
    public static boolean isNetworkAvailable(Context c) {
        // Stays false when the connectivity service is missing or there is no active network.
        boolean isAccess = false;

        ConnectivityManager connectivityManager = (ConnectivityManager) c.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager != null) {

            NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
            // Every condition must hold, so a network that is still connecting counts as
            // unavailable.
            if (networkInfo != null && networkInfo.isConnected()
                    && networkInfo.isConnected() && networkInfo.isAvailable()
                    && networkInfo.getState() == NetworkInfo.State.CONNECTED) {
                isAccess = true;
            }
        }
        return isAccess;
    }

    /**
     * 网络是否可以访问到指定ip地址.
     */
    public static boolean isNetworkAvailable(Context c, String ip) {
        // Only checks that an active network exists and is available before pinging. Unlike the
        // one-argument overload, it does not require CONNECTED.
        ConnectivityManager connectivityManager = (ConnectivityManager) c
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager != null) {
            if (connectivityManager.getActiveNetworkInfo() != null
                    && connectivityManager.getActiveNetworkInfo().isAvailable()) {

                // Blocks until ping ends: up to three probes, each waiting up to 3 seconds. Keep
                // it off the main thread.
                return ping(ip);
            }
        }
        return false;
    }

    static final boolean ping(String ip) {
        try {
            Process p = Runtime.getRuntime().exec("ping -c 3 -W 3 " + ip);
            // An exit status of 0 counts as reachable. Any other status, failure to start the
            // process, or an interrupt gives false.
            int status = p.waitFor();

            if (status == 0) {
                return true;
            } else {
                return false;
            }

        } catch (IOException e) {
            return false;
        } catch (InterruptedException e) {
            return false;
        }
    }

    /**
     * 判断当前网络连接类型是否为wifi
     */
    public static boolean isWifi(Context c) {
        ConnectivityManager connectivityManager = (ConnectivityManager) c
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // Only the active network counts, so Wi-Fi that is connected but not the active network
        // gives false.
        NetworkInfo activeNetInfo = connectivityManager.getActiveNetworkInfo();
        if (activeNetInfo != null && activeNetInfo.isConnected()) {
            // 判断当前连接来源类型为WIFI
            if (activeNetInfo.getType() == ConnectivityManager.TYPE_WIFI) {
                return true;
            }
        }
        return false;
    }

    /**
     * 判断当前网络连接类型是否为3G网络
     */
    public static boolean is3G(Context c) {
        ConnectivityManager connectivityManager = (ConnectivityManager) c
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetInfo = connectivityManager.getActiveNetworkInfo();
        if (activeNetInfo != null && activeNetInfo.isConnected()) {
            // 判断当前连接来源类型为mobile
            if (activeNetInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
                return true;
            }
        }
        return false;
    }

    /**
     * 获取MAC
     */
    public static String getMacAddress(Context c) {
        // A null context gives an empty string, while other failures give null.
        if (c == null) return "";

        String macAddress = null;

        // The Wi-Fi MAC is read only when Wi-Fi is the active connection. Otherwise the shell
        // fallback is used.
        if (isWifi(c)) {
            macAddress = getWifiMacAddress(c);
        }

        // Both branches produce dash-separated lower case, for example "0A:1B:2C" becomes
        // "0a-1b-2c". The Wi-Fi value is already in that form, so the else branch changes nothing
        // for it.
        if (macAddress == null || macAddress.length() <= 0) {
            macAddress = getMacFromCallCmd();
            if (macAddress != null) {
                macAddress = macAddress.replace(":", "-").toLowerCase(Locale.CHINA);
            }
        } else {
            macAddress = macAddress.replace(":", "-").toLowerCase(Locale.CHINA);
        }

        return macAddress;
    }

    /**
     * 获取Wifi mac地址
     */
    private static String getWifiMacAddress(Context c) {
        try {
            WifiManager wifi = (WifiManager) c.getSystemService(Context.WIFI_SERVICE);
            WifiInfo info = wifi.getConnectionInfo();

            // Returns null when Wi-Fi is off or no MAC is reported. Any exception, such as a
            // missing service, is printed and also gives null.
            if (wifi.isWifiEnabled()) {
                String macAddress = info.getMacAddress();
                if (macAddress != null) {
                    return macAddress.replace(":", "-").toLowerCase(Locale.CHINA);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    private static String getMacFromCallCmd() { // 得到MAC地址
        // callCmd gives the first output line that contains HWaddr, null when no line does, or an
        // empty string when the command fails.
        String result = callCmd("busybox ifconfig", "HWaddr");// 如果返回的result == null，则说明网络不可取

        if (result == null || result.length() <= 0) {
            return null;
        }
        // 对该行数据进行解析
        // 例如：eth0 Link encap:Ethernet HWaddr 00:00:00:00:00:00
        if (result.contains("HWaddr") == true) {
            // Takes the text after the six letters of HWaddr, up to but not including the line's
            // last character. For "x HWaddr 0A:1B " the slice is " 0A:1B", and removing spaces
            // gives "0A:1B".
            String Mac = result.substring(result.indexOf("HWaddr") + 6,
                    result.length() - 1);

            // A slice of one character or less leaves result as the whole matched line.
            if (Mac.length() > 1) {
                result = Mac.replaceAll(" ", "");// 去空格
            }
        }
        return result;
    }

    public static String callCmd(String cmd, String filter) {
        // The empty-string start survives only if an exception stops the method before the
        // assignment below.
        String result = "";
        String line;
        try {
            Process proc = Runtime.getRuntime().exec(cmd);
            InputStreamReader is = new InputStreamReader(proc.getInputStream());
            BufferedReader br = new BufferedReader(is);

            // 读到包含 filter 的行为止，没有则为 null
            do {
                // Reads stdout one line at a time and stops at the first line that contains
                // filter. Later output is not read.
                line = br.readLine();
            } while (line != null && line.contains(filter) == false);

            result = line;
            br.close();
            proc.destroy();

        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Pairs a numeric code with a display name. UNKNOW is the value when no code matches.
     */
    public enum NetworkProvider {

        CTWAP_CTNET(11, "中国电信"), // 电信
        CMWAP_CTNET(12, "中国移动"), // 移动
        UNIWAP_UNINET(13, "中国联通"), // 联通
        UNKNOW(99, "未知")// 99 未知
        ;


        private Integer mCode;
        private String mName;

        private NetworkProvider(Integer code, String name) {
            mCode = code;
            mName = name;
        }

        public Integer getCode() {
            return mCode;
        }

        public String getName() {
            return mName;
        }
    }

    /**
     * 获取网络运营商
     */
    public static NetworkProvider getNetworkProvider(Context c) {
        // UNKNOW is returned when the telephony service is missing or no listed code matches.
        NetworkProvider type = NetworkProvider.UNKNOW; // 各个运营商

        // 根据 IMSI 或 SIM 运营商代码 (MCC+MNC) 判断运营商
        TelephonyManager telephonyManager = (TelephonyManager) c.getSystemService(Context.TELEPHONY_SERVICE);
        if (telephonyManager != null) {
            String imsi = telephonyManager.getSubscriberId();
            int simState = telephonyManager.getSimState();
            String operator = telephonyManager.getSimOperator();

            // The SIM operator string is compared exactly, and only when no subscriber ID is given
            // and the SIM is ready. Otherwise the subscriber ID's prefix is compared. Example: an
            // ID starting with "46001" maps to UNIWAP_UNINET.
            if (imsi == null && simState == TelephonyManager.SIM_STATE_READY &&
                    operator != null) {
                if (operator.equals("46000") || operator.equals("46002")
                        || operator.equals("46007")) {
                    type = NetworkProvider.CMWAP_CTNET;
                } else if (operator.equals("46001")) {
                    type = NetworkProvider.UNIWAP_UNINET;
                } else if (operator.equals("46003")) {
                    type = NetworkProvider.CTWAP_CTNET;
                }
            } else if (imsi != null) {
                if (imsi.startsWith("46000") || imsi.startsWith("46002")
                        || imsi.startsWith("46007")) {
                    type = NetworkProvider.CMWAP_CTNET;
                } else if (imsi.startsWith("46001")) {
                    type = NetworkProvider.UNIWAP_UNINET;
                } else if (imsi.startsWith("46003")) {
                    type = NetworkProvider.CTWAP_CTNET;
                }
            }
        }

        return type;
    }


    /**
     * 网络类型
     */
    public enum NetworkType {

        /**
         * getCode gives these codes to callers. The mapping itself goes through
         * TelephonyNetworkType, so changing the numbers here does not change which constant is
         * chosen.
         */
        NETWORK_CLASS_UNAVAILABLE(-1, "无"),
        NETWORK_CLASS_WIFI(101, "WIFI"),
        NETWORK_CLASS_2_G(1, "2G"),
        NETWORK_CLASS_3_G(2, "3G"),
        NETWORK_CLASS_4_G(3, "4G"),
        NETWORK_CLASS_UNKNOWN(0, "未知");

        private Integer code;
        private String name;

        private NetworkType(Integer code, String name) {
            this.code = code;
            this.name = name;
        }

        public Integer getCode() {
            return code;
        }

        public String getName() {
            return name;
        }
    }

    /**
     * 网络连接类型
     */
    enum TelephonyNetworkType {

        /**
         * Pairs each raw code with its class. UNAVAILABLE and WIFI use this class's private codes
         * because TelephonyManager has no constants for them.
         */
        NETWORK_TYPE_UNAVAILABLE(NetworkUtil.NETWORK_TYPE_UNAVAILABLE, NetworkType.NETWORK_CLASS_UNAVAILABLE),
        NETWORK_TYPE_WIFI(NetworkUtil.NETWORK_TYPE_WIFI, NetworkType.NETWORK_CLASS_WIFI),
        NETWORK_TYPE_UNKNOWN(TelephonyManager.NETWORK_TYPE_UNKNOWN, NetworkType.NETWORK_CLASS_UNKNOWN),
        NETWORK_TYPE_GPRS(TelephonyManager.NETWORK_TYPE_GPRS, NetworkType.NETWORK_CLASS_2_G),
        NETWORK_TYPE_EDGE(TelephonyManager.NETWORK_TYPE_EDGE, NetworkType.NETWORK_CLASS_2_G),
        NETWORK_TYPE_UMTS(TelephonyManager.NETWORK_TYPE_UMTS, NetworkType.NETWORK_CLASS_3_G),
        NETWORK_TYPE_CDMA(TelephonyManager.NETWORK_TYPE_CDMA, NetworkType.NETWORK_CLASS_2_G),
        NETWORK_TYPE_EVDO_0(TelephonyManager.NETWORK_TYPE_EVDO_0, NetworkType.NETWORK_CLASS_3_G),
        NETWORK_TYPE_EVDO_A(TelephonyManager.NETWORK_TYPE_EVDO_A, NetworkType.NETWORK_CLASS_3_G),
        NETWORK_TYPE_1xRTT(TelephonyManager.NETWORK_TYPE_1xRTT, NetworkType.NETWORK_CLASS_2_G),
        NETWORK_TYPE_HSDPA(TelephonyManager.NETWORK_TYPE_HSDPA, NetworkType.NETWORK_CLASS_3_G),
        NETWORK_TYPE_HSUPA(TelephonyManager.NETWORK_TYPE_HSUPA, NetworkType.NETWORK_CLASS_3_G),
        NETWORK_TYPE_HSPA(TelephonyManager.NETWORK_TYPE_HSPA, NetworkType.NETWORK_CLASS_3_G),
        NETWORK_TYPE_IDEN(TelephonyManager.NETWORK_TYPE_IDEN, NetworkType.NETWORK_CLASS_2_G),
        NETWORK_TYPE_EVDO_B(TelephonyManager.NETWORK_TYPE_EVDO_B, NetworkType.NETWORK_CLASS_3_G),
        NETWORK_TYPE_LTE(TelephonyManager.NETWORK_TYPE_LTE, NetworkType.NETWORK_CLASS_4_G),
        NETWORK_TYPE_EHRPD(TelephonyManager.NETWORK_TYPE_EHRPD, NetworkType.NETWORK_CLASS_3_G),
        NETWORK_TYPE_HSPAP(TelephonyManager.NETWORK_TYPE_HSPAP, NetworkType.NETWORK_CLASS_3_G);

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
     * 获取网络类型
     *
     * @return 2G -> 1 3G -> 2 4G -> 3 WIFI -> 101 Others -> 0 Invalid -> -1
     */
    public static NetworkType getNetworkType(Context c) {
        // Example: a mobile connection whose radio reports LTE maps to NETWORK_TYPE_LTE, and then
        // to NETWORK_CLASS_4_G with code 3.
        return getTelephonyNetworkType(c).getNetworkType();
    }

    /**
     * 获取电话网络类型
     */
    private static TelephonyNetworkType getTelephonyNetworkType(Context c) {
        ConnectivityManager cm = (ConnectivityManager) c.getSystemService( Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm.getActiveNetworkInfo();
        // The connection must be both available and connected. Otherwise the result is
        // UNAVAILABLE.
        if (info != null && info.isAvailable() && info.isConnected()) { // 网络连接
            if (info.getType() == ConnectivityManager.TYPE_WIFI) { // wifi连接
                // Wi-Fi goes through the same switch with its private code, so every result comes
                // from one mapping.
                return getNetworkType(TelephonyNetworkType.NETWORK_TYPE_WIFI.getCode());
            } else if (info.getType() == ConnectivityManager.TYPE_MOBILE) { // 移动网络
                // The radio type is read only for mobile connections. Other connection types, such
                // as ethernet, end up as UNKNOWN.
                int networkCode = ((TelephonyManager) c.getSystemService(Context.TELEPHONY_SERVICE)).getNetworkType();
                return getNetworkType(networkCode);
            } else {
                // 其他连接类型
                return getNetworkType(TelephonyNetworkType.NETWORK_TYPE_UNKNOWN.getCode());
            }
        }
        return getNetworkType(TelephonyNetworkType.NETWORK_TYPE_UNAVAILABLE.getCode());
    }

    /**
     * Any code without its own case, including radio types not listed in the enum, falls to
     * NETWORK_TYPE_UNKNOWN.
     */
    private static TelephonyNetworkType getNetworkType(int code) {
        TelephonyNetworkType type = TelephonyNetworkType.NETWORK_TYPE_UNKNOWN;
        switch (code) {
            case NETWORK_TYPE_UNAVAILABLE:
                type = TelephonyNetworkType.NETWORK_TYPE_UNAVAILABLE;
                break;
            case NETWORK_TYPE_WIFI:
                type = TelephonyNetworkType.NETWORK_TYPE_WIFI;
                break;
            case TelephonyManager.NETWORK_TYPE_CDMA:
                type = TelephonyNetworkType.NETWORK_TYPE_CDMA;
                break;
            case TelephonyManager.NETWORK_TYPE_EDGE:
                type = TelephonyNetworkType.NETWORK_TYPE_EDGE;
                break;
            case TelephonyManager.NETWORK_TYPE_EVDO_0:
                type = TelephonyNetworkType.NETWORK_TYPE_EVDO_0;
                break;
            case TelephonyManager.NETWORK_TYPE_EVDO_A:
                type = TelephonyNetworkType.NETWORK_TYPE_EVDO_A;
                break;
            case TelephonyManager.NETWORK_TYPE_GPRS:
                type = TelephonyNetworkType.NETWORK_TYPE_GPRS;
                break;
            case TelephonyManager.NETWORK_TYPE_HSDPA:
                type = TelephonyNetworkType.NETWORK_TYPE_HSDPA;
                break;
            case TelephonyManager.NETWORK_TYPE_HSPA:
                type = TelephonyNetworkType.NETWORK_TYPE_HSPA;
                break;
            case TelephonyManager.NETWORK_TYPE_HSUPA:
                type = TelephonyNetworkType.NETWORK_TYPE_HSUPA;
                break;
            case TelephonyManager.NETWORK_TYPE_UMTS:
                type = TelephonyNetworkType.NETWORK_TYPE_UMTS;
                break;
            case TelephonyManager.NETWORK_TYPE_1xRTT:
                type = TelephonyNetworkType.NETWORK_TYPE_1xRTT;
                break;
            case TelephonyManager.NETWORK_TYPE_IDEN:
                type = TelephonyNetworkType.NETWORK_TYPE_IDEN;
                break;
            case TelephonyManager.NETWORK_TYPE_EVDO_B:
                type = TelephonyNetworkType.NETWORK_TYPE_EVDO_B;
                break;
            case TelephonyManager.NETWORK_TYPE_LTE:
                type = TelephonyNetworkType.NETWORK_TYPE_LTE;
                break;
            case TelephonyManager.NETWORK_TYPE_EHRPD:
                type = TelephonyNetworkType.NETWORK_TYPE_EHRPD;
                break;
            case TelephonyManager.NETWORK_TYPE_HSPAP:
                type = TelephonyNetworkType.NETWORK_TYPE_HSPAP;
                break;
            case TelephonyManager.NETWORK_TYPE_UNKNOWN:
            default:
                type = TelephonyNetworkType.NETWORK_TYPE_UNKNOWN;
                break;
        }
        return type;
    }


    /**
     * Returns null when the active connection is not Wi-Fi or there is no connection info.
     * Otherwise it returns the RSSI in dBm.
     */
    public static Integer getWifiRssi(Context context) {
        if (isWifi(context)) {
            WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);

            if (wifiManager.getConnectionInfo() != null) {
                return wifiManager.getConnectionInfo().getRssi();
            }
        }
        return null;
    }

    public static String getWifiSsid(Context context) {
        /**
         * 得到wifi ssid
         */
        String ssid = null;
        if (isWifi(context)) {
            WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
            WifiInfo wifiinfo = wifiManager.getConnectionInfo();
            if (wifiinfo != null && wifiinfo.getSSID() != null) {
                // Android can report the SSID inside double quotes. Every double quote is removed,
                // including any inside the name, so "\"lab\"" becomes lab.
                ssid = wifiinfo.getSSID().replaceAll("\"","");
            }
        }
        return ssid;
    }
}
