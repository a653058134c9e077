/*
 * Image helpers: converts dp to pixels, and turns an image file into an input stream. The stream
 * holds either the raw file bytes or a down-sampled JPEG re-encoding. Compression decodes with
 * decodeSampledBitmap, compresses, and frees the bitmap before returning an in-memory stream.
 */
package com.talbelix.disaster.mobile.village.uitls;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * 图片工具
 */
public class ImageUtil {
	/** 压缩后图片的最长边（像素） */
	static final int COMPRESS_SIZE = 1280;
	/** 压缩质量 */
	static final int COMPRESS_QUALITY = 70;

	public static int dip2px(Context context, float dpValue) {
		float scale = context.getResources().getDisplayMetrics().density;
		// Adding 0.5 before the int cast rounds to the nearest pixel. For example, 3 dp at density
		// 1.5 gives 4.5 + 0.5 = 5.0, so 5 px.
		return (int) (dpValue * scale + 0.5f);
	}

	/**
	 * 不压缩时为文件原样的字节；压缩时按比例缩小后以 JPEG 输出
	 */
	public static InputStream bitmapToInputStream(String path, boolean compress) throws IOException {
		if (!compress) {
			return new FileInputStream(path);
		}
		Bitmap bitmap = decodeSampledBitmap(path, COMPRESS_SIZE);
		// decodeFile gives null for an unreadable or non-image file. That case is turned into an
		// IOException here.
		if (bitmap == null) {
			throw new IOException("无法读取图片：" + path);
		}
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		bitmap.compress(Bitmap.CompressFormat.JPEG, COMPRESS_QUALITY, out);
		// Safe to free here because the JPEG bytes are already in out.
		bitmap.recycle();
		return new ByteArrayInputStream(out.toByteArray());
	}

	/**
	 * 按最长边不小于 maxSize 的最大 2 的幂缩小解码
	 */
	public static Bitmap decodeSampledBitmap(String path, int maxSize) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		// The first decode reads only the width and height, so no pixels are loaded.
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(path, options);
		int sampleSize = 1;
		// Integer division. For a 4000×3000 image and maxSize 1280: 4000/2 = 2000 ≥ 1280, so the
		// size becomes 2; 4000/4 = 1000 < 1280 stops. The result is about 2000×1500, so the long
		// side can reach nearly twice maxSize. When bounds could not be read, the loop never runs
		// and the size stays 1.
		while (Math.max(options.outWidth, options.outHeight) / (sampleSize * 2) >= maxSize) {
			sampleSize *= 2;
		}
		options.inJustDecodeBounds = false;
		options.inSampleSize = sampleSize;
		return BitmapFactory.decodeFile(path, options);
	}
}
