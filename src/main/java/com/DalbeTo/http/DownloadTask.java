/*
 * Downloads the connection's response body into a file on a worker thread and reports through the
 * downloader's handler. In resume mode it asks the server for bytes from the current file size
 * onward, and it appends only when the answer is 206; otherwise the file is rewritten. It sends
 * status 0 when the body starts, progress after each chunk, then 1 or 2 depending on whether the
 * file size matches the expected total, or a negative code on an IO failure.
 */
package com.DalbeTo.http;

import android.os.Message;

import com.DalbeTo.Algorithm.JKAnalysis;
import com.DalbeTo.Algorithm.JKConvert;
import com.DalbeTo.Algorithm.JKFile;
import com.DalbeTo.log.Logger;

import java.io.BufferedOutputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.util.List;
import java.util.Map;

class DownloadTask implements Runnable{
	
	private final boolean append;
	private final String savePath;
	final Downloader downloader;
	
	DownloadTask(Downloader d, boolean append, String savePath) {
		this.downloader = d;
		this.append = append;
		this.savePath = savePath;
	}

	@Override
	public void run() {
		BufferedOutputStream bop = null;
		try {
			// totalLen starts as Content-Length, which for a partial answer covers only the
			// remaining bytes; below, the full size from Content-Range replaces it.
			long totalLen = 0, rangeLen = 0;
			if(append) {
				//断点续传
				rangeLen = JKFile.GetFileSize(savePath);
				// Must come before getResponseCode below, which connects; request headers cannot
				// be set after that.
				downloader.connection.setRequestProperty("Range", "bytes=" + rangeLen + "-");
			}else {
				// Without resume, the old file is removed so the download starts from an empty
				// file.
				JKFile.DeleteFile(savePath);
			}
			
			// A server that ignores the Range header answers 200 with the whole body, which then
			// replaces the partial file instead of being appended to it.
			boolean resumed = append && downloader.connection.getResponseCode() == 206;
			//保存响应数据的流对象
			bop = new BufferedOutputStream(new FileOutputStream(savePath, resumed));
			
			// The connection is already open here, because getResponseCode above has connected.
			totalLen = downloader.connection.getContentLength();
			
			//获取响应输入流对象
			InputStream response = downloader.connection.getInputStream();
			if(null != downloader.listener) {
				Message msg = downloader.handler.obtainMessage(Downloader.MSG_STATUS);
				msg.arg1 = 0;
				downloader.handler.sendMessage(msg);
			}
			
			//断点续传时求取服务器认为已下载部分的总大小
			long receivedLen = 0L;
			// Progress then counts from the offset the server reports, so received and total both
			// refer to the whole file.
			if(resumed) {
				Map<String, List<String>> headers = downloader.connection.getHeaderFields();
				List<String> contentRanges = headers.get("Content-Range");
				// A partial answer need not repeat Accept-Ranges; its Content-Range is enough.
				if(null != contentRanges && contentRanges.size() > 0) {
					String contentRange = contentRanges.get(0);
					contentRange = JKAnalysis.GetMiddleString(contentRange, " ", "-");	//取除Range前缀以外的内容
					int beginPos = JKConvert.toInt(contentRange);
					receivedLen = beginPos;
					// The text after "/" is taken as the full length; for "bytes 500-999/2000"
					// that gives 2000.
					totalLen = JKConvert.toInt(contentRanges.get(0).substring(contentRanges.get(0).indexOf("/")+1));
				}
			}
			
			// A 16 KB buffer is used; each filled chunk is written and counted before the next
			// read.
			byte data[] = new byte[1024*16];
			int len;
			while ((len = response.read(data, 0, data.length)) != -1) {
				bop.write(data, 0, len);
				receivedLen += len;
				
				if(null != downloader.listener) {
					Message msg = downloader.handler.obtainMessage(Downloader.MSG_PROGRESS);
					// Both lengths are cast to int to fit the Message argument fields.
					msg.arg1 = (int)receivedLen;
					msg.arg2 = (int)totalLen;
					downloader.handler.sendMessage(msg);
				}
			}
			
			// Closing flushes the buffered stream, so the size check below sees every byte
			// written.
			bop.close();
			if(null != downloader.listener) {
				Message msg = downloader.handler.obtainMessage(Downloader.MSG_STATUS);
				// A file size equal to the expected total reports 1, complete; any other size
				// reports 2.
				if(totalLen == JKFile.GetFileSize(savePath)) {
					msg.arg1 = 1;
					downloader.handler.sendMessage(msg);
				} else {
					msg.arg1 = 2;
					downloader.handler.sendMessage(msg);
				}
			}
		} catch (IOException e) {
			// The partial file stays for a later resume; only its stream is released.
			if(null != bop) {
				try {
					bop.close();
				} catch (IOException closeError) {
					Logger.error("关闭文件失败.原因为"+closeError.getMessage());
				}
			}
			// Failure status is sent even with no listener; DownloadHandler then drops it.
			Message msg = downloader.handler.obtainMessage(Downloader.MSG_STATUS);
			if(e instanceof SocketTimeoutException) {
				msg.arg1 = -3;	//超时
			} else if ((e instanceof SocketException) && e.getMessage().equals("Socket closed")){ //请求取消
				msg.arg1 = -4;
			} else {
				Logger.error("发送http协议失败.原因为"+e.getMessage());
				msg.arg1 = -2;	//IO错误
			}
			
			downloader.handler.sendMessage(msg);
		}
	}
}
