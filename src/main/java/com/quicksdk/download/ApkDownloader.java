/*
 * Downloads a file over HTTP on a background thread into a folder for each product, and reports to
 * the caller's Handler with message codes. The thread sends 2 once the size is known, 3 after
 * every read, 5 at the end of the stream, 6 after a cancel, and 4 with the exception message on an
 * error. cancel sets a flag that the read loop checks after each chunk. getDownloadedMb and
 * getTotalSizeMb expose whole megabytes for the progress display.
 */
package com.quicksdk.download;

import android.app.Activity;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.quicksdk.ex.ExUtils;
import com.quicksdk.utility.AppConfig;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public final class ApkDownloader {
	private static final String LOG_TAG = "BaseLib U";
	private Activity activity;
	private volatile boolean downloading = false;
	/**
	 * The download thread reads this after each chunk, and it is reset to false once a cancel has
	 * been handled.
	 */
	private boolean cancelled = false;
	public String apkFileName = ""; // 文件名
	private Handler handler; // 出入句柄用于消息的发送和接收
	private String saveDir = ""; // 保存的目录
	/**
	 * Integer division truncates, so 1,500,000 bytes gives 1,464 KB and then 1 MB. An unknown
	 * length of -1 gives 0.
	 */
	private int totalSizeMb = 0; // 文件的大小
	private int downloadedMb = 0; // 当前已下载的大小

	public ApkDownloader(Activity activity, Handler handler) {
		this.activity = activity;
		this.handler = handler;
		// The target directory is worked out, and created if it is missing, at construction time.
		this.saveDir = createSaveDir();
	}

	/**
	 * 开始下载
	 * @param url
	 * @param apkFileName
	 */
	public final void startDownload(final String url, final String apkFileName) {
		// Returns at once while an earlier download is still running.
		if (downloading)
			return;
		downloading = true;

		new Thread() {
			@Override
			public final void run() {
				InputStream inputStream = null;
				FileOutputStream fileOutputStream = null;
				try {
					HttpURLConnection httpConnection = (HttpURLConnection) new URL(url).openConnection();
					// 去掉返回数据的编码
					httpConnection.setRequestProperty("Accept-Encoding",
							"identity");
					httpConnection.connect();
					// 获取下载文件的长度,用于下载进度条的显示大小
					int contentLength = httpConnection.getContentLength();
					totalSizeMb = contentLength / 1024 / 1024;
					Message msg = handler.obtainMessage(2);
					handler.sendMessage(msg);

					// 获取返回数据的输入流。准备下载。
					inputStream = httpConnection.getInputStream();

					// 设置下载以后的文件的名字。是以当期的系统时间加上.apk的后缀。
					ApkDownloader.this.apkFileName = System.currentTimeMillis()
							+ ".apk";

					File file = new File(saveDir, ApkDownloader.this.apkFileName);

					fileOutputStream = new FileOutputStream(file);
					byte[] buffer = new byte[512];
					int readLength;
					int readTotal = 0;

					// Reads up to 512 bytes at a time, so a progress message goes out for every
					// chunk.
					do {
						readLength = inputStream.read(buffer);
						readTotal += readLength;
						downloadedMb = readTotal / 1024 / 1024;
						msg = handler.obtainMessage(3);
						handler.sendMessage(msg);

						// read returns -1 at the end of the stream, which sends 5 and leaves the
						// loop without a write.
						if (readLength <= 0) {
							file.renameTo(new File(saveDir, apkFileName));

							handler.sendEmptyMessage(5);
							break;
						}

						fileOutputStream.write(buffer, 0, readLength);
					} while (!cancelled);

					// A cancel deletes the partial file and clears the flag, so the next download
					// is not stopped at once.
					if (cancelled) {
						deleteFile();
						cancelled = false;
						handler.sendEmptyMessage(6);
					}

					fileOutputStream.close();
					inputStream.close();
				} catch (Exception e) {
					Log.e(LOG_TAG, "beginDownload ex");
					ExUtils.printThrowableInfo(e);
					// Message 4 carries the exception text as its obj, and the partial file is
					// then removed.
					Message msg = handler.obtainMessage(4, e.getMessage());
					handler.sendMessage(msg);
					deleteFile();
				} finally {
					Log.d(LOG_TAG, "download finish");
					try {
						if (fileOutputStream != null) fileOutputStream.close();
						if (inputStream != null) inputStream.close();
					} catch (Exception ignored) {
						// nothing is left to save once the download has ended
					}
					// This is cleared in finally, so startDownload accepts a new call after
					// success, cancel or failure.
					downloading = false;
				}
			}
		}.start();
	}

	/**
	 * 取消下载
	 */
	public final void cancel() {
		cancelled = true;
	}

	public final int getDownloadedMb() {
		return downloadedMb;
	}

	public final int getTotalSizeMb() {
		return totalSizeMb;
	}

	/**
	 * 删除目标文件
	 */
	private void deleteFile() {
		File file = new File(saveDir, apkFileName);
		if (file.exists()) {
			file.delete();
		}
	}

	public final String createSaveDir() {
		String saveDir = null;
		String cacheDir = "/gameApk/"+AppConfig.getInstance().getProductCode();

		// Uses external storage when it is mounted, and otherwise the activity's cache directory.
		if (Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED)) {
			saveDir = Environment.getExternalStorageDirectory() + cacheDir;
		} else {
			saveDir = activity.getCacheDir() + cacheDir;
		}

		File file = new File(saveDir);
		if (file.exists() == false) {
			file.mkdirs();
		}
		Log.e("quicksdk", "path:"+saveDir);
		return saveDir;
	}
}
