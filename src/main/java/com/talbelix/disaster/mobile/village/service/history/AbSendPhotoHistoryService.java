/*
 * Sends a stored photo disaster record to the server as one multipart upload, made of the disaster
 * serialized to JSON plus one image stream per photo file. Subclasses choose which history rows to
 * load and how. This class supplies the upload, the photo-group position handling, the photo
 * history DAO and the status write-back. The result type starts as SEND_SUCCESS, and each failing
 * step overwrites it, so the last failure reached decides the outcome. Every photo file must exist
 * on disk before any stream is opened.
 */
package com.talbelix.disaster.mobile.village.service.history;

import com.talbelix.disaster.mobile.village.app.VillageDisasterApp;
import com.talbelix.disaster.mobile.village.constants.Constants.PreferenceConstants;
import com.talbelix.disaster.mobile.village.constants.Constants;
import com.talbelix.disaster.mobile.village.dao.DaoSession;
import com.talbelix.disaster.mobile.village.entity.PhotoHistoryEntity;
import com.talbelix.disaster.mobile.village.service.ISendService;
import com.talbelix.disaster.mobile.village.service.SendPhotoResult;
import com.talbelix.disaster.mobile.village.service.SendResult;
import com.talbelix.disaster.mobile.village.uitls.ImageUtil;
import com.talbelix.disaster.mobile.village.uitls.NetworkUtil;
import com.talbelix.disaster.mobile.village.uitls.RestfulUtil;
import com.talbelix.disaster.mobile.village.vo.Disaster;
import com.talbelix.disaster.mobile.village.vo.DisasterPhoto;
import com.talbelix.disaster.mobile.village.vo.DisasterPhotoGroup;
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

public abstract class AbSendPhotoHistoryService extends
		SendHistoryService<PhotoHistoryEntity> {

	protected static final String TAG = "AbSendPhotoHistoryService";

	/**
	 * Delegates unchanged to SendHistoryService.onSend, which fills a missing position from the
	 * current location before the send goes out.
	 */
	@Override
	public SendResult onSend(PhotoHistoryEntity srcData, Disaster disaster,
			ISendService.SendMedia media) {
		return super.onSend(srcData, disaster, media);
	}

	/**
	 * Returns a SendPhotoResult whose type carries the outcome. srcData is only passed to the file
	 * check, which does not read it. A failed JSON conversion returns DATA_ERROR at once. A failed
	 * stream opening gives DATA_READ_ERROR with no upload. A refused reply gives SERVER_ERROR, and
	 * an exception during the upload gives NETWORK_CONNECT_FAIL.
	 */
	@Override
	protected SendResult executeSendByNetwork(Object srcData,
			Disaster disaster, String url) {
		SendPhotoResult photoResult = new SendPhotoResult(
				SendResult.ResultType.SEND_SUCCESS);
		// With the photo mode preference on, upload only happens over Wi-Fi. Otherwise the
		// record gets WIFI_CONNECT_FAIL, a status the history queries pick up for a later retry.
		if (mPreferences.getBoolean(PreferenceConstants.KEY_PHOTO_MODE, false)
				&& !NetworkUtil.isWifi(getApplicationContext())) {
			photoResult.setResultType(SendResult.ResultType.WIFI_CONNECT_FAIL);
		} else {
			// 灾情图片集，图片上传
			DisasterPhotoGroup groups = disaster.getDisasterPhotoGroup();
			List<DisasterPhoto> photos = groups.getDisasterPhotos();
			// One missing file fails the whole record, so a group is never uploaded with only some
			// of its photos.
			if (!photoAllExits(photos, srcData)) { // 判断本地历史文件是否存在
				photoResult.setResultType(SendResult.ResultType.DATA_NOT_EXITS);
			} else {
				// 转换灾情为JSON字符串, before any photo stream is opened, so a failure here
				// leaves none open.
				String json;
				try {
					json = new ObjectMapper().writeValueAsString(disaster);
				} catch (Exception ex) {
					ex.printStackTrace();
					photoResult.setResultType(SendResult.ResultType.DATA_ERROR);
					return photoResult; // 数据异常。
				}
				// 图片输入流
				List<RestfulUtil.Entry<String, InputStream>> entrys = null;
				try {
					entrys = getPhotoStream(photos);
				} catch (IOException e) {
					photoResult.setResultType(SendResult.ResultType.DATA_READ_ERROR);
				}
				if (entrys != null && !entrys.isEmpty()) {
					// 发送灾情照片
					try {
						// The JSON string and all photo streams go out in a single call, so the
						// server gets the report and its images together.
						ResultSet resultSet = RestfulUtil.uploadCallRestful(
								ResultSet.class, url, json, entrys);
						if (!resultSet.isOptResult()) {
							photoResult.setResultType(SendResult.ResultType.SERVER_ERROR);
						}
						// The result set is attached even when the server refuses the upload, so
						// the reply stays available alongside SERVER_ERROR.
						photoResult.setResultSet(resultSet);
					} catch (Exception e) {
						photoResult.setResultType(SendResult.ResultType.NETWORK_CONNECT_FAIL); // 网络异常。
					} finally {
						// Closing runs after success and after failure alike. If closing throws,
						// UNKNOWN replaces whatever type the upload set, so a successful upload
						// with a close error reports UNKNOWN.
						try {
							RestfulUtil.closeStream(entrys);
						} catch (IOException ex) {
							ex.printStackTrace();
							photoResult.setResultType(SendResult.ResultType.UNKNOWN); // 未知异常。
						}
					}
				}
			}
		}
		return photoResult;
	}

	/**
	 * 判断本地历史文件是否存在
	 * 
	 * @param photos
	 *            灾情图片集
	 * @param srcData
	 *            历史灾情数据
	 * @return
	 */
	private boolean photoAllExits(List<DisasterPhoto> photos, Object srcData) {
		// Stops at the first path that is not on disk. An empty list passes because the loop never
		// runs.
		for (DisasterPhoto photo : photos) {
			File file = new File(photo.getDisasterPhotoLocalPath());
			if (!file.exists()) {
				return false;
			}
		}
		return true;
	}

	/**
	 * 输入流集合
	 * 
	 * @param photos
	 *            灾情图片集
	 * @return
	 * @throws IOException
	 */
	protected List<RestfulUtil.Entry<String, InputStream>> getPhotoStream(
			List<DisasterPhoto> photos) throws IOException {
		// 灾情图片集，图片文件输入流
		List<RestfulUtil.Entry<String, InputStream>> entrys = new ArrayList<RestfulUtil.Entry<String, InputStream>>();
		// Entries keep the photo order and are keyed by the bare file name, so a path ending in
		// /pics/x.jpg gives the key x.jpg. An IOException from any photo propagates to the caller.
		for (DisasterPhoto photo : photos) {
			File file = new File(photo.getDisasterPhotoLocalPath());
			InputStream stream = ImageUtil.bitmapToInputStream(file.getPath(),
					false);
			entrys.add(new RestfulUtil.Entry<String, InputStream>(file.getName(), stream));
		}
		return entrys;
	}

	@Override
	protected Position getPosition(Disaster disaster) {
		// The group position is read from the first photo only. An empty photo list makes get(0)
		// throw, and SendHistoryService.onSendHandler turns that into DATA_READ_ERROR.
		DisasterPhoto photo = disaster.getDisasterPhotoGroup()
				.getDisasterPhotos().get(0);
		return photo.getPosition();
	}

	@Override
	public void setPosition(Disaster disaster, double[] locations) {
		// locations[0] is longitude and locations[1] is latitude. BigDecimal.valueOf goes through
		// Double.toString, so 116.4 is stored as exactly 116.4 rather than its long binary
		// expansion.
		BigDecimal longitude = BigDecimal.valueOf(locations[0]);
		BigDecimal latitude = BigDecimal.valueOf(locations[1]);
		Position position = new Position(null, longitude, latitude, null);
		// 灾情图片数据集。
		List<DisasterPhoto> photos = disaster.getDisasterPhotoGroup()
				.getDisasterPhotos();
		// 灾情图片集位置设定。
		for (DisasterPhoto photo : photos) {
			photo.setPosition(position);
		}
	}

	@Override
	protected String getSendUrl() {
		return Constants.RestfulUrlConstant.getUrlBySendPhoto(this);
	}

	@Override
	protected AbstractDao<PhotoHistoryEntity, Long> getHistoryDao() {
		// Requires the running Application to be VillageDisasterApp, otherwise the cast throws
		// ClassCastException.
		DaoSession daoSession = ((VillageDisasterApp) getApplication())
				.getDaoSession();
		return daoSession.getPhotoHistoryEntityDao();
	}

	@Override
	protected Disaster convertToDisaster(PhotoHistoryEntity entity)
			throws IllegalArgumentException, IllegalAccessException,
			InstantiationException, ParseException {
		return Disaster.convertToDisaster(entity);
	}

	@Override
	public String getSendTypeName() {
		return "历史灾情图片";
	}

	@Override
	public boolean isSendNotice() {
		return true;
	}

	/**
	 * Only the in-memory entity changes; this method itself writes nothing to the database.
	 */
	@Override
	protected void setSendStatus(PhotoHistoryEntity srcData, int status) {
		srcData.setStatus(status);
	}
}
