/*
 * Saves and loads single objects with Java serialization, using files under the app's private
 * files directory. Both methods resolve the path the same way, so a path written by serialized
 * reads back with unSerialized.
 */
package com.talbelix.disaster.mobile.village.uitls;

import com.talbelix.disaster.mobile.core.app.DisasterApp;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/**
 * 对象序列化文件工具，路径相对于应用的文件目录
 */
public class FileUtil {

	public static void serialized(Object object, String path) throws IOException {
		File file = getFile(path);
		// Creates any missing parent folders so that nested paths work. The boolean result is not
		// checked.
		file.getParentFile().mkdirs();
		ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(file));
		try {
			out.writeObject(object);
		} finally {
			out.close();
		}
	}

	/**
	 * 文件不存在时返回 null
	 */
	public static Object unSerialized(String path) throws IOException, ClassNotFoundException {
		File file = getFile(path);
		// A missing file gives null, so a null result can mean either no file or a stored null.
		if (!file.exists()) {
			return null;
		}
		ObjectInputStream in = new ObjectInputStream(new FileInputStream(file));
		try {
			return in.readObject();
		} finally {
			in.close();
		}
	}

	private static File getFile(String path) {
		return new File(DisasterApp.getContext().getFilesDir(), path);
	}
}
