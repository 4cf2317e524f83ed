/*
 * File helpers built on java.io.File and the global context: cache and storage paths, existence,
 * size and delete, write, copy and move, listings split into folders or files, extension parsing,
 * reading text assets, and starting the picture screen. Copies read the whole source into memory
 * through readAll and write through WriteFile, which creates parent folders first. Failures are
 * logged through Logger and come back as false or "".
 */
package com.DalbeTo.Algorithm;

import android.content.Intent;
import android.os.Environment;

import com.DalbeTo.Control.JKPictureActivity;
import com.DalbeTo.app.AppContext;
import com.DalbeTo.log.Logger;
import com.DalbeTo.util.ScreenUtil;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

/**
 * 文件操作
 */
public final class JKFile {

	/**
	 * 应用的公共缓存目录（外部存储不可用时为内部缓存目录），末尾不带"/"
	 */
	public static String GetPublicCachePath() {
		File dir = AppContext.context.getExternalCacheDir();
		// getExternalCacheDir returns null when external storage isn't available, so the internal
		// cache directory is used instead.
		if (dir == null) {
			dir = AppContext.context.getCacheDir();
		}
		return dir.getAbsolutePath();
	}

	/**
	 * 文件浏览的起始目录
	 */
	public static String GetCurrentPath() {
		return Environment.getExternalStorageDirectory().getAbsolutePath();
	}

	public static boolean IsExists(String path) {
		return new File(path).exists();
	}

	/**
	 * 创建文件所在的文件夹
	 */
	public static void CreateDir(String filePath) {
		File parent = new File(filePath).getParentFile();
		// A bare file name has no parent, so nothing is created.
		if (parent != null) {
			parent.mkdirs();
		}
	}

	/**
	 * 写文件（覆盖），自动创建文件夹
	 */
	public static boolean WriteFile(String path, byte[] data) {
		// Parent folders are created first so a write to a new path doesn't fail on a missing
		// folder; a failed mkdirs shows up as the IOException below.
		CreateDir(path);
		try {
			OutputStream out = new FileOutputStream(path);
			try {
				out.write(data);
			} finally {
				out.close();
			}
			return true;
		} catch (IOException e) {
			Logger.error("写文件失败.原因为" + e.getMessage());
			return false;
		}
	}

	/**
	 * @return 文件不存在时为0
	 */
	public static long GetFileSize(String path) {
		return new File(path).length();
	}

	public static boolean DeleteFile(String path) {
		return new File(path).delete();
	}

	public static boolean CopyFile(String src, String dst) {
		if (src == null) {
			return false;
		}
		try {
			InputStream in = new FileInputStream(src);
			try {
				// The whole source is held in memory before writing, and an existing dst is
				// overwritten. A missing src makes the FileInputStream constructor throw, which is
				// logged and gives false.
				return WriteFile(dst, readAll(in));
			} finally {
				in.close();
			}
		} catch (IOException e) {
			Logger.error("复制文件失败.原因为" + e.getMessage());
			return false;
		}
	}

	/**
	 * 移动文件
	 */
	public static boolean CutFile(String src, String dst) {
		CreateDir(dst);
		// renameTo fails across file systems, so the fallback copies and then deletes; the source
		// is deleted only if the copy succeeded.
		if (new File(src).renameTo(new File(dst))) {
			return true;
		}
		return CopyFile(src, dst) && DeleteFile(src);
	}

	/**
	 * 文件夹中的子文件夹
	 * @param fullPath true：完整路径	false：名称
	 */
	public static ArrayList<String> GetFolders(String dir, boolean fullPath) {
		return list(dir, fullPath, true);
	}

	/**
	 * 文件夹中的文件
	 * @param fullPath true：完整路径	false：名称
	 */
	public static ArrayList<String> GetFiles(String dir, boolean fullPath) {
		return list(dir, fullPath, false);
	}

	private static ArrayList<String> list(String dir, boolean fullPath, boolean folders) {
		ArrayList<String> result = new ArrayList<String>();
		// listFiles returns null when dir is missing or not a directory, which yields an empty
		// list. The order is whatever listFiles gives; it isn't sorted here.
		File[] children = new File(dir).listFiles();
		if (children != null) {
			for (File child : children) {
				// folders picks which side of isDirectory to keep, so one loop serves both
				// GetFolders and GetFiles.
				if (child.isDirectory() == folders) {
					result.add(fullPath ? child.getAbsolutePath() : child.getName());
				}
			}
		}
		return result;
	}

	/**
	 * 扩展名（不含"."），没有时为""
	 */
	public static String GetFileExtension(String path) {
		int dot = path.lastIndexOf(".");
		// A dot before the last slash belongs to a folder name, so "/a.b/c" gives "", while
		// "/x/p.tar.gz" gives "gz".
		if (dot < 0 || dot < path.lastIndexOf("/")) {
			return "";
		}
		return path.substring(dot + 1);
	}

	/**
	 * 读取assets中的文本文件（UTF-8），失败时为""
	 */
	public static String ReadAssetsFile(String name) {
		try {
			InputStream in = AppContext.context.getAssets().open(name);
			try {
				return new String(readAll(in), "UTF-8");
			} finally {
				in.close();
			}
		} catch (IOException e) {
			Logger.error("读取assets文件失败.原因为" + e.getMessage());
			return "";
		}
	}

	/**
	 * 选择图片保存到savePath
	 * @param type 0：从相册选择	1：拍照
	 */
	public static void ChoicePicture(int type, String savePath) {
		// The current activity comes from ScreenUtil, which JKBaseActivity keeps up to date.
		// startActivity returns right away, before any picture is chosen.
		Intent intent = new Intent(ScreenUtil.getCurrentActivity(), JKPictureActivity.class);
		intent.putExtra("Type", type);
		intent.putExtra("SavePath", savePath);
		ScreenUtil.getCurrentActivity().startActivity(intent);
	}

	private static byte[] readAll(InputStream in) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buffer = new byte[8192];
		int len;
		// read returns -1 at end of stream; until then each chunk of up to 8192 bytes is appended.
		while ((len = in.read(buffer)) != -1) {
			out.write(buffer, 0, len);
		}
		return out.toByteArray();
	}
}
