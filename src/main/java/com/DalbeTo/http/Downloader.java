/*
 * Holds one HttpURLConnection, which open sets up, and download starts a DownloadTask thread on
 * it. The task and DownloadHandler read the connection, listener and handler fields directly. open
 * must return 0 before download is called, because the task uses the connection that open created.
 * The handler is made in the constructor, so listener callbacks run on the Looper of the thread
 * that constructed the Downloader.
 */
package com.DalbeTo.http;

import android.os.Handler;

import com.DalbeTo.Algorithm.JKFile;
import com.DalbeTo.log.Logger;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

public class Downloader {

	private String url = null;
	/**
	 * Shared with DownloadTask, which sets the Range header and reads the response from it.
	 */
	HttpURLConnection connection;
	ResponseListener listener;
	
	/**
	 * These are the Message.what values that DownloadHandler switches on.
	 */
	static final int MSG_PROGRESS = 0;
	static final int MSG_STATUS = 1;
	Handler handler;
	
	public Downloader() {
		handler = new DownloadHandler(this);
	}
	
	/**
	 * 打开连接
	 * @param connectionURL 打开连接的URL
	 * @return 0：打开连接成功	1：设置http类型时URL不正确或连接对象为null，打开连接失败	2：设置http类型时出现网络错误
	 */
	public int open(String connectionURL) {
		try {
			URL sourceURL = new URL(connectionURL);
			// openConnection does not connect yet, so request properties can still be set later by
			// the task.
			connection = (HttpURLConnection)sourceURL.openConnection();
			connection.setDoOutput(false);
			connection.setRequestMethod("GET");
			connection.setDoInput(true);
			connection.setReadTimeout(30000);	//设置读取超时时间
			connection.setConnectTimeout(10000);	//设置连接超时时间
		} catch (MalformedURLException e) {
			Logger.error("设置http类型时URL不正确.原因为"+e.getMessage());
			e.printStackTrace();
			return 1;
		}catch(IOException e) {
			Logger.error("设置http类型时出现网络错误.原因为"+e.getMessage());
			e.printStackTrace();
			return 2;
		}
		
		// Returns 1 if no connection object was produced, without recording the URL.
		if(null == connection) {
			return 1;
		} else {
			url = connectionURL;
			return 0;
		}
	}
	
	/**
	 * 下载数据
	 * @param responseListener 接收监听的对象
	 * @param savePath 保存数据的文件名
	 * @param isBreakPoint 是否断点续传
	 */
	public void download(ResponseListener responseListener, String savePath, boolean isBreakPoint) {
		// Set before the thread starts, so the task and handler see this listener.
		this.listener = responseListener;
		//创建文件夹
		JKFile.CreateDir(savePath);
		Runnable task = new DownloadTask(this, isBreakPoint, savePath);
		// Each call starts a new thread on the same connection object.
		Thread thread = new Thread(task);
		thread.start();
	}
}
