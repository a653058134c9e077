// Client side of the external Beidou service app's interface (action com.garvozo.service).
package com.garvozo.bdservice;

import com.garvozo.bdservice.data.BD1PositionData;

interface IBDService {
    int[] getBDICInfo();
    BD1PositionData getBD1PositionData();
    boolean sendTXSQ(long cardNumber, String message, int type);
}
