/*
 * Sends photo reports through the shared photo flow and tags its history rows with
 * PHOTO_MATCH_MODULE_NUMBER.
 */
package com.talbelix.disaster.mobile.village.service;

public class SendPhotoMatchService extends AbSendPhotoService {

    public static final String TAG = "SendPhotoMatchService";

    public static final String ACTION = "com.talbelix.disaster.mobile.village.service.SendPhotoMatchService";

    @Override
    Integer getModuleNumber() {
        return PHOTO_MATCH_MODULE_NUMBER;
    }
}
