/*
 * Sends disaster photo reports over the network as a multipart upload: the disaster goes as JSON,
 * with some nested data stripped, and each photo goes as a stream read from its local path. The
 * base send flow calls onSendHandler, which reads the compression flag into mIsCompress before the
 * flow goes on, and getPhotoStream later reads that flag for every photo. History rows get the
 * subclass's module number before each insert and update, and they are never deleted. Beidou
 * sending and converting a history row back into a disaster both yield null here.
 */
package com.talbelix.disaster.mobile.village.service;

import android.content.Intent;

import com.talbelix.disaster.mobile.village.app.VillageDisasterApp;
import com.talbelix.disaster.mobile.village.constants.Constants.PreferenceConstants;
import com.talbelix.disaster.mobile.village.constants.Constants;
import com.talbelix.disaster.mobile.village.entity.PhotoHistoryEntity;
import com.talbelix.disaster.mobile.village.uitls.ImageUtil;
import com.talbelix.disaster.mobile.village.uitls.NetworkUtil;
import com.talbelix.disaster.mobile.village.uitls.RestfulUtil;
import com.talbelix.disaster.mobile.village.vo.Disaster;
import com.talbelix.disaster.mobile.village.vo.DisasterPhoto;
import com.talbelix.disaster.mobile.village.vo.Position;
import com.talbelix.disaster.mobile.village.vo.ResultSet;

import de.greenrobot.dao.AbstractDao;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.math.BigDecimal;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

import org.codehaus.jackson.map.ObjectMapper;

public abstract class AbSendPhotoService extends AbSendService<PhotoHistoryEntity> {

    public static final String TAG = "AbSendPhotoService";

    public static final String COMPRESS_PHOTO = "com.talbelix.disaster.mobile.village.service.SendPhotoResult.COMPRESS_PHOTO";

    /**
     * Set from each intent before its send runs and read by getPhotoStream, so it holds the flag
     * of the intent being handled now.
     */
    public boolean mIsCompress = false;

    @Override
    protected void onSendHandler(Intent intent) {
        // The intent must carry a Boolean under COMPRESS_PHOTO: a missing extra unboxes null and
        // throws, onHandleIntent swallows the exception, and nothing is sent or recorded.
        mIsCompress = (Boolean) intent.getSerializableExtra(COMPRESS_PHOTO);
        super.onSendHandler(intent);
    }

    @Override
    public void setPosition(Disaster disaster, double[] locations) {
        // One Position, built from the first two values of the fix, is shared by every photo of
        // the group.
        Position position = new Position(null, BigDecimal.valueOf(locations[0]), BigDecimal.valueOf(locations[1]), null);
        List<DisasterPhoto> photos = disaster.getDisasterPhotoGroup().getDisasterPhotos();
        for (DisasterPhoto photo : photos) {
            photo.setPosition(position);
        }
    }

    @Override
    protected void handleDisaster(Disaster disaster) {
        // This runs just before the send and after the history row was built, so these parts are
        // left out of the uploaded JSON but kept in the stored record.
        disaster.setReport(null);
        disaster.getDisasterKind().setDisasterPhotoKinds(null);
        disaster.getDisasterPhotoGroup().getDisasterPhotoKind().setIndexItems(null);
    }

    @Override
    protected SendResult executeSendByNetwork(Object srcData, Disaster disaster, String url) {
        SendPhotoResult sendPhotoResult = new SendPhotoResult(SendResult.ResultType.SEND_SUCCESS);
        // With the photo-mode preference on, photos go only over Wi-Fi; any other connection ends
        // the send with WIFI_CONNECT_FAIL before any file is read.
        if (mPreferences.getBoolean(PreferenceConstants.KEY_PHOTO_MODE, false)) {
            if (!NetworkUtil.isWifi(getApplicationContext())) {
                sendPhotoResult.setResultType(SendResult.ResultType.WIFI_CONNECT_FAIL);
                return sendPhotoResult;
            }
        }
        // The JSON is made before any photo stream is opened, so a failure here leaves none open.
        String disasterJson;
        try {
            disasterJson = new ObjectMapper().writeValueAsString(disaster);
        } catch (Exception e) {
            e.printStackTrace();
            sendPhotoResult.setResultType(SendResult.ResultType.DATA_ERROR);
            return sendPhotoResult;
        }
        List<RestfulUtil.Entry<String, InputStream>> files = null;
        try {
            files = getPhotoStream(disaster.getDisasterPhotoGroup().getDisasterPhotos());
        } catch (IOException e) {
            sendPhotoResult.setResultType(SendResult.ResultType.DATA_READ_ERROR);
        }
        // A read failure returns DATA_READ_ERROR here, while an empty photo list returns the
        // result still marked SEND_SUCCESS and nothing is uploaded.
        if (files == null || files.isEmpty()) {
            return sendPhotoResult;
        }
        try {
            ResultSet resultSet = RestfulUtil.uploadCallRestful(ResultSet.class, url, disasterJson, files);
            // A reply whose operation result is false becomes SERVER_ERROR, but its ResultSet is
            // still attached for the caller.
            if (!resultSet.isOptResult()) {
                sendPhotoResult.setResultType(SendResult.ResultType.SERVER_ERROR);
            }
            sendPhotoResult.setResultSet(resultSet);
        } catch (Exception e) {
            sendPhotoResult.setResultType(SendResult.ResultType.NETWORK_CONNECT_FAIL);
        } finally {
            // The streams are closed whatever the upload did, and a close failure replaces any
            // earlier type with UNKNOWN, SEND_SUCCESS included.
            try {
                RestfulUtil.closeStream(files);
            } catch (IOException e) {
                e.printStackTrace();
                sendPhotoResult.setResultType(SendResult.ResultType.UNKNOWN);
            }
        }
        return sendPhotoResult;
    }

    /**
     * Opens one stream per photo in list order, keyed by the bare file name without its directory;
     * the caller owns the returned streams and must close them.
     */
    protected List<RestfulUtil.Entry<String, InputStream>> getPhotoStream(List<DisasterPhoto> photos) throws IOException {
        List<RestfulUtil.Entry<String, InputStream>> result = new ArrayList<>();
        try {
            for (DisasterPhoto photo : photos) {
                File file = new File(photo.getDisasterPhotoLocalPath());
                // mIsCompress must already be set by onSendHandler, because it decides whether
                // each image is compressed.
                InputStream stream = ImageUtil.bitmapToInputStream(file.getPath(), mIsCompress);
                result.add(new RestfulUtil.Entry<String, InputStream>(file.getName(), stream));
            }
        } catch (IOException e) {
            // The streams opened for earlier photos are closed before the failure goes on.
            RestfulUtil.closeStream(result);
            throw e;
        }
        return result;
    }

    @Override
    protected SendResult executeSendByBeidou(Object srcData, Disaster disaster) {
        return null;
    }

    @Override
    protected String getSendUrl() {
        return Constants.RestfulUrlConstant.getUrlBySendPhoto(this);
    }


    @Override
    public String getSendTypeName() {
        // This name is put in front of the result message in the notification text.
        return "灾情图片";
    }

    @Override
    protected void setSendStatus(PhotoHistoryEntity srcData, int status) {
        srcData.setStatus(status);
    }

    @Override
    public boolean isSendNotice() {
        return true;
    }

    @Override
    protected AbstractDao<PhotoHistoryEntity, Long> getHistoryDao() {
        return ((VillageDisasterApp) getApplication()).getDaoSession().getPhotoHistoryEntityDao();
    }

    @Override
    protected Disaster convertToDisaster(PhotoHistoryEntity srcData) throws IllegalArgumentException, IllegalAccessException, InstantiationException, ParseException {
        return null;
    }

    @Override
    public void onRecordHistoryHandler(PhotoHistoryEntity srcData) {
        // The module number tags each row, so rows of both photo services share one DAO and can be
        // told apart, for example 1 for SendPhotoService and 0 for SendPhotoMatchService.
        srcData.setModuleNumber(getModuleNumber());
        super.onRecordHistoryHandler(srcData);
    }

    @Override
    public void onUpdateHistoryHandler(PhotoHistoryEntity srcData) {
        srcData.setModuleNumber(getModuleNumber());
        super.onUpdateHistoryHandler(srcData);
    }

    /**
     * Left empty, so each photo history row stays after its send and holds its final status.
     */
    @Override
    public void onDeleteHistoryHandler(PhotoHistoryEntity srcData) {

    }

    @Override
    protected PhotoHistoryEntity convertToEntity(Disaster disaster, int status) throws IllegalArgumentException, IllegalAccessException, InstantiationException, ParseException {
        // The status passed in is a ResultType code, and onSendHandler first passes SEND_FAIL.
        return PhotoHistoryEntity.convertToPhotoHistoryEntity((VillageDisasterApp) getApplication(), disaster, status);
    }

    /**
     * Package-private, so only services in this package can supply the number.
     */
    abstract Integer getModuleNumber();
}
