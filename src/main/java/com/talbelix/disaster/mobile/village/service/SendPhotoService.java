/*
 * Sends photo reports through the shared photo flow and tags its history rows with
 * PHOTO_MODULE_NUMBER.
 */
package com.talbelix.disaster.mobile.village.service;

public class SendPhotoService extends AbSendPhotoService {

    public static final String TAG = "SendPhotoService";

    public static final String ACTION = "com.talbelix.disaster.mobile.village.service.SendPhotoService";

    @Override
    Integer getModuleNumber() {
        return PHOTO_MODULE_NUMBER;
    }
}
