/*
 * Launches the system camera app, asking it to save the photo to a new timestamped JPEG under the
 * public DCIM/Camera folder. The chosen file is remembered in mPhotoFile. The hosting activity
 * forwards its result to updateCameraPhotoHandler, which asks the media scanner to index that file
 * so it shows in the gallery. openSystemCamera must run first, and each call replaces the
 * remembered file.
 */
package com.talbelix.disaster.mobile.village.handler;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;

import com.talbelix.disaster.mobile.village.activity.SuperActivity;
import com.talbelix.disaster.mobile.village.uitls.ToolsUtil;

import java.io.File;
import java.util.Date;

/**
 * 摄像头功能
 *
 */
public class DisasterCameraHandler {

    private static String TAG = "DisasterCameraHandler";

    /** 摄像头-常量*/
    public static final int CAPTURE_IMAGE_REQUEST_CODE = 801;
    /**
     * getOutputMediaFile builds a file only for MEDIA_TYPE_IMAGE. Any other type, including video,
     * yields null.
     */
    public static final int MEDIA_TYPE_IMAGE = 802;
    public static final int MEDIA_TYPE_VIDEO = 803;

    /**
     * 图片常量，存放路径DCIM/Camera
     */
    public static final File IMAGES_MEDIA_STORAGE_DIR = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "Camera");
    public static final String IMAGES_PREFIX = "IMG_"; // 图片前缀
    public static final String IMAGES_SUFFIX = ".jpg"; // 图片后缀
    public static final ToolsUtil.DateType IMAGES_DATE_FORMAT = ToolsUtil.DateType.FORMATE_08; // 尾巴由日期组成

    /**
     * Null until openSystemCamera runs. It stays null if the album folder cannot be created.
     */
    private File mPhotoFile = null; // 摄像头-图片文件
    private SuperActivity mContext;

    public DisasterCameraHandler(SuperActivity context) {
        mContext = context;
    }

    /**
     * 获取摄像头拍照的图片文件
     *
     * @return
     */
    public File getPhotoFile() {
        return mPhotoFile;
    }

    /**
     * 调用系统相机
     */
    public void openSystemCamera() {
        // 摄像头-图片
        mPhotoFile = getOutputMediaFile(MEDIA_TYPE_IMAGE);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // Without a target file, no EXTRA_OUTPUT is set. The camera app then decides where, or
        // whether, to keep the image.
        if (mPhotoFile != null) {
            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(mPhotoFile));
        }
        // The result arrives in mContext's onActivityResult with request code 801.
        mContext.startActivityForResult(intent, CAPTURE_IMAGE_REQUEST_CODE);
    }

    /**
     * 更新摄像头的图片
     *
     * @param requestCode
     * @param resultCode
     * @return
     */
    public boolean updateCameraPhotoHandler(int requestCode, int resultCode, Intent data) {
        // Cancelled or failed captures return false. Any OK result returns true, even for another
        // request code.
        if (resultCode != Activity.RESULT_OK) {
            return false;
        }
        // 拍照成功后，让系统自动更新相册图片
        if (requestCode == CAPTURE_IMAGE_REQUEST_CODE && mPhotoFile != null) {
            // 让系统图片立刻刷新
            mContext.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                    Uri.parse("file://" + mPhotoFile.getPath())));
        }
        return true;
    }

    /**
     * 根据图片类型或视频类型新建个文件
     * @param type
     * @return
     */
    protected File getOutputMediaFile(int type) {
        // Create a media file name
        File mediaFile = null;

        // mkdirs is tried only when the folder is missing. If that fails, the method gives up and
        // returns null.
        if (IMAGES_MEDIA_STORAGE_DIR.exists() == false && IMAGES_MEDIA_STORAGE_DIR.mkdirs() == false) {
            Log.e(TAG, "创建相册文件夹失败！");
            return null;
        }

        // 拼装图片名称
        String timeStamp = ToolsUtil.dateToDateStr(new Date(), IMAGES_DATE_FORMAT);
        if (type == MEDIA_TYPE_IMAGE) { // 拍照的图片
            // Builds a name of the form DCIM/Camera/IMG_<timestamp>.jpg, with the timestamp taken
            // from the current time in FORMATE_08.
            mediaFile = new File(IMAGES_MEDIA_STORAGE_DIR.getPath() + File.separator + IMAGES_PREFIX + timeStamp + IMAGES_SUFFIX);
        }

        return mediaFile;
    }
}
