/*
 * Works out the device position as a {longitude, latitude} array, and saves or reloads a position
 * as a serialized Locations object at a fixed path. obtainLoaction gets the GPS, network and
 * Beidou services from the application object. It tries a live GPS/network fix first, then a
 * Beidou fix, then the last known GPS/network fix, and stops at the first source that gives a
 * non-null array. Both GPS/network helpers use preferredLocation when each service has a fix.
 * recordLocation writes on a background thread, so a readLocation called right after it may still
 * read the earlier record.
 */
package com.talbelix.disaster.mobile.village.uitls;

import android.content.Context;
import android.location.Location;

import com.talbelix.disaster.mobile.core.service.location.ILocationService;
import com.talbelix.disaster.mobile.village.app.VillageDisasterApp;
import com.talbelix.disaster.mobile.village.service.beidou.IBeidouService;
import com.talbelix.disaster.mobile.village.vo.Locations;

import java.io.IOException;
import java.util.Date;

/**
 * 位置获取工具
 */
public class LocationUtil {

    /**
     * readLocation and recordLocation both use this path, so changing it leaves earlier records
     * unread.
     */
    public static String LOCATION_FILE_PATH = "/disaster/v_loc.info";

    /**
     * 获取位置, 依次尝试GPS/网络、北斗、GPS/网络最后定位
     *
     * @return 0: longitude, 1: latitude
     */
    public static double[] obtainLoaction(Context context, boolean isGPS, boolean isNetword, boolean isBeidou) {
        // Stays null when all three flags are false or every source fails, so callers must handle
        // a null result.
        double[] location = null;
        if (isGPS || isNetword || isBeidou) {

            // The context's application object must be a VillageDisasterApp, or this cast throws
            // ClassCastException.
            VillageDisasterApp app = (VillageDisasterApp) context.getApplicationContext();
            ILocationService gps = app.getGpsService();
            ILocationService network = app.getNetworkService();
            IBeidouService beidou = app.getBeidouService();
            if (isGPS || isNetword) {
                location = obtainGpsOrNetworkLocation(gps, network);
            }
            // Beidou is asked only when the live GPS/network step gave nothing, so a live fix
            // always wins over Beidou.
            if (isBeidou && location == null) {
                location = obtainBeidouLocation(beidou);
            }
            // This fallback ignores the flags: with only isBeidou set and no Beidou fix, a last
            // known GPS/network position is still returned.
            if (location == null) {
                location = obtainGpsOrNetworkLastKnownLocation(gps, network);
            }
        }

        return location;
    }

    /**
     * 定位, 3秒内以GPS定位为主
     *
     * @return 0: longitude, 1: latitude
     */
    private static double[] obtainGpsOrNetworkLocation(ILocationService gps, ILocationService network) {
        // Either service may be absent. With one fix, that fix is used as it is; with two,
        // preferredLocation picks one; with none, the result is null.
        Location gloc = gps == null ? null : gps.getLocation();
        Location nloc = network == null ? null : network.getLocation();
        if (gloc != null || nloc != null) {
            if (gloc == null || nloc == null) {
                Location l = gloc != null ? gloc : nloc;
                double[] location = new double[]{l.getLongitude(), l.getLatitude()};
                return location;
            } else {
                Location l = preferredLocation(gloc, nloc);
                double[] location = new double[]{l.getLongitude(), l.getLatitude()};
                return location;
            }
        }
        return null;
    }

    /**
     * 获取GPS或者网络最后定位数据
     *
     * @return 0: longitude, 1: latitude
     */
    private static double[] obtainGpsOrNetworkLastKnownLocation(ILocationService gps, ILocationService network) {
        Location gloc = gps == null ? null : gps.getLastKnownLocation();
        Location nloc = network == null ? null : network.getLastKnownLocation();
        if (gloc != null || nloc != null) {
            if (gloc == null || nloc == null) {
                Location l = gloc != null ? gloc : nloc;
                double[] location = new double[]{l.getLongitude(), l.getLatitude()};
                return location;
            } else {
                Location l = preferredLocation(gloc, nloc);
                double[] location = new double[]{l.getLongitude(), l.getLatitude()};
                return location;
            }
        }
        return null;
    }

    /**
     * 北斗定位
     *
     * @return 0: longitude, 1: latitude
     */
    private static double[] obtainBeidouLocation(IBeidouService beidou) {
        // Gives null when the service is missing or has no fix. Longitude is placed first to match
        // the array order used in this file.
        if (beidou != null && beidou.getLocation() != null)
            return new double[]{beidou.getLocation().getLon(), beidou.getLocation().getLat()};
        return null;
    }

    /**
     * 以GPS定位结果优先
     */
    private static Location preferredLocation(Location gloc, Location nloc) {
        // Example: now 10000 ms, GPS fix at 6000 (4 s old), network fix at 8000. GPS is over 3000
        // ms old and older than the network fix, so the network fix is used. If the GPS fix were
        // at 8000, GPS would be kept.
        long ctTime = System.currentTimeMillis();
        long glTime = gloc.getTime();
        long nlTime = nloc.getTime();

        // 如果GPS定位已超过3秒且网络定位更新，则使用网络定位
        return (ctTime - glTime) > 3000 && glTime - nlTime < 0L ? nloc : gloc;
    }

    public static double[] readLocation() throws IOException, ClassNotFoundException {
        // The unchecked cast needs the file to hold a Locations object. A null from FileUtil gives
        // a null array, and read or class errors reach the caller.
        Locations locations = (Locations) FileUtil.unSerialized(LOCATION_FILE_PATH);
        return locations == null ? null : new double[]{locations.getLon(), locations.getLat()};
    }

    public static void recordLocation(final double[] location) throws IOException {
        // The write runs on a new thread so the caller does not wait on file I/O. The array
        // elements are read when the thread runs, not at call time.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    if(location != null) {
                        // The stored Date is the moment of writing, not the time the fix was
                        // taken.
                        Locations locations = new Locations(location[0], location[1], new Date());
                        FileUtil.serialized(locations, LOCATION_FILE_PATH);
                    }
                } catch (IOException e) {
                    // Write errors are only printed, so the caller never learns that a record
                    // failed.
                    e.printStackTrace();
                }
            }
        }).start();
    }
}
