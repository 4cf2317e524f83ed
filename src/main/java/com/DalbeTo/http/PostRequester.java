/*
 * Builds a multipart POST with Apache HttpClient and runs it on a worker thread, with
 * PostUploadTask for a file or PostFormTask for a form. Results come back through PostHandler on
 * the thread that constructed the requester. prepare must come first, because it creates the
 * client, the request and the multipart builder that addTextPart and the tasks use. The tasks read
 * and write the package-private fields directly, including response and totalBytes.
 */
package com.DalbeTo.http;

import android.os.Handler;

import com.DalbeTo.log.Logger;

import java.nio.charset.Charset;
import java.util.ArrayList;

import javax.net.ssl.SSLContext;

import org.apache.http.Consts;
import org.apache.http.client.config.RequestConfig;
import org.apache.http.client.methods.CloseableHttpResponse;
import org.apache.http.config.ConnectionConfig;
import org.apache.http.conn.ssl.SSLConnectionSocketFactory;
import org.apache.http.entity.ContentType;
import org.apache.http.entity.mime.MultipartEntityBuilder;
import org.apache.http.impl.client.CloseableHttpClient;
import org.apache.http.impl.client.HttpClientBuilder;
import org.apache.http.client.methods.HttpPost;

public class PostRequester {

	CloseableHttpClient client = null;
	HttpPost request = null;
	CloseableHttpResponse response = null;
	MultipartEntityBuilder multipartBody = null;
	PostCallback callback;
	/**
	 * Stays null when https is false or TLS setup fails, and it is handed to the client builder in
	 * prepare as is.
	 */
	private SSLConnectionSocketFactory sslSocketFactory = null;
	/**
	 * PostUploadTask sets this body length before sending, and UploadProgressListener sends it as
	 * the total in each progress message.
	 */
	long totalBytes = 0;
	
	/**
	 * The values 0, 2 and 3 are the Message.what codes that PostHandler switches on.
	 */
	static final int MSG_RESPONSE = 0;
	static final int MSG_PROGRESS = 2;
	static final int MSG_STATUS = 3;
	Handler handler;
	
	public PostRequester(boolean https) {
		handler = new PostHandler(this);
		
		if(https) {
			try {
				SSLContext sslcontext = SSLContext.getInstance("TLS");
				sslcontext.init(null, null, null); 
				sslSocketFactory = new SSLConnectionSocketFactory(sslcontext, SSLConnectionSocketFactory.ALLOW_ALL_HOSTNAME_VERIFIER);
			} catch (Exception e) {
				Logger.error("初始化https失败.原因为"+e.getMessage());
				e.printStackTrace();
			} 
		}
	}
	
	/**
	 * 创建连接对象
	 * @param url	向服务器发送的URL地址
	 * @return 0
	 */
	public int prepare(String url) {
		
		// The socket read timeout is 30 seconds here, longer than the 10 seconds for connect and
		// for waiting on a pooled connection.
		RequestConfig requestConf = RequestConfig.custom().setSocketTimeout(30000).setConnectTimeout(10000).setConnectionRequestTimeout(10000).setStaleConnectionCheckEnabled(true).build();
		ConnectionConfig reg = ConnectionConfig.custom().setCharset(Consts.UTF_8).build();
		client = HttpClientBuilder.create().setDefaultConnectionConfig(reg).setDefaultRequestConfig(requestConf).setSSLSocketFactory(sslSocketFactory).build();
		// A new builder for each prepare keeps parts from an earlier request from being sent
		// again.
		multipartBody = MultipartEntityBuilder.create().setCharset(Charset.forName("UTF-8"));
		
		request = new HttpPost(url);
		
		return 0;
	}
	
	/**
	 * 上传文件
	 * @param callback POST请求回调函数
	 */
	public void uploadFile(PostCallback callback, String fieldName, String filePath) {
		// The callback is stored before the thread starts, so the task and PostHandler see it.
		this.callback = callback;
		Thread thread = new Thread(new PostUploadTask(this, filePath, fieldName));
		thread.start();
	}
	
	public void postForm(PostCallback callback, ArrayList<String> names, ArrayList<String> values) {
		this.callback = callback;
		// Same thread start as uploadFile, but the name and value lists go to PostFormTask.
		Thread thread = new Thread(new PostFormTask(this, names, values));
		thread.start();
	}
	
	/**
	 * 向服务器发送文本
	 * @param name POST参数的名称
	 * @param value POST参数的值
	 */
	public void addTextPart(String name, String value) {
		// Must be called before uploadFile, whose thread builds the body from this same builder.
		ContentType ct = ContentType.create("text/plain", "UTF-8");
		multipartBody.addTextBody(name, value, ct);
	}
}
