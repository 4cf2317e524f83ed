/*
 * Builds one GET or POST request with Apache HttpClient and runs it on a worker thread through
 * RequestTask, with results delivered by RequestHandler on the thread that constructed it. The
 * order of calls is: constructor, send to build the client and request, then sendPostText or
 * setSavePath as needed, then setCallback, which starts the request at once. The task reads
 * client, request, response, multipartBody, requestEntity, bodyMode and savePath directly. It
 * closes the client when done, so send must run again before another request.
 */
package com.DalbeTo.http;

import android.os.Handler;

import com.DalbeTo.log.Logger;

import java.nio.charset.Charset;
import java.util.Locale;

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
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpRequestBase;
import org.apache.http.entity.AbstractHttpEntity;

/**
 * 向服务器发送 GET / POST 请求
 */
public class HttpRequester {

	CloseableHttpClient client = null;
	HttpRequestBase request = null;
	CloseableHttpResponse response = null;
	MultipartEntityBuilder multipartBody = null;
	AbstractHttpEntity requestEntity = null;
	/**
	 * Stays null when https is false or TLS setup fails, and it is passed to the client builder as
	 * is.
	 */
	private SSLConnectionSocketFactory sslSocketFactory = null;
	RequestCallback callback;
	int requestType = 0;	// 0：GET	1：POST
	/**
	 * -1 means no body is attached, even for a POST, because RequestTask handles only modes 0 and
	 * 1.
	 */
	int bodyMode = -1;	// 0：使用requestEntity作为请求体	1：使用multipart表单
	/**
	 * An empty string means the response body is not written to a file.
	 */
	String savePath = "";
	
	static final int MSG_RESPONSE = 0;
	static final int MSG_STATUS = 1;
	Handler handler;
	
	public HttpRequester(boolean https) {
		handler = new RequestHandler(this);
		
		if(https) {
			try {
				SSLContext sslcontext = SSLContext.getInstance("TLS");
				// Null arguments select the default key and trust managers; if this fails,
				// sslSocketFactory stays null.
				sslcontext.init(null, null, null); 
				sslSocketFactory = new SSLConnectionSocketFactory(sslcontext, SSLConnectionSocketFactory.ALLOW_ALL_HOSTNAME_VERIFIER);
			} catch (Exception e) {
				Logger.error("初始化https失败.原因为"+e.getMessage());
				e.printStackTrace();
			} 
		}
	}
	
	/**
	 * Valid only after RequestTask has stored a response; before that, response is null.
	 */
	final int getStatusCode() {
		return response.getStatusLine().getStatusCode();
	}
	
	/**
	 * 创建连接对象
	 * @param type	为GET或POST
	 * @param url	向服务器发送的URL地址
	 * @return	0：创建连接对象成功
	 */
	public int send(String type, String url) {
		
		// All three timeouts are 10 seconds: socket read, connect, and waiting for a pooled
		// connection.
		RequestConfig requestConf = RequestConfig.custom().setSocketTimeout(10000).setConnectTimeout(10000).setConnectionRequestTimeout(10000).setStaleConnectionCheckEnabled(true).build();
		ConnectionConfig reg = ConnectionConfig.custom().setCharset(Consts.UTF_8).build();
		client = HttpClientBuilder.create().setDefaultConnectionConfig(reg).setDefaultRequestConfig(requestConf).setSSLSocketFactory(sslSocketFactory).build();
		// A new multipart builder for each send discards text parts added for an earlier request.
		multipartBody = MultipartEntityBuilder.create().setCharset(Charset.forName("UTF-8"));
		
		// Any type other than "POST", ignoring case, gives a GET request.
		if(type.toUpperCase(Locale.getDefault()).equals("POST")) {
			requestType = 1;
			request = new HttpPost(url);
			// The same 10-second timeouts are also set as per-request parameters.
			request.getParams().setParameter("http.connection.timeout", 10000);
			request.getParams().setParameter("http.socket.timeout", 10000);	//setSoTimeout
		} else {
			requestType = 0;
			request = new HttpGet(url);
			request.getParams().setParameter("http.connection.timeout", 10000);
			request.getParams().setParameter("http.socket.timeout", 10000);	//setSoTimeout
		}
		
		return 0;
	}
	
	/**
	 * 在一个新线程中发送请求，结果将通过回调函数传递
	 * @param callback 请求回调函数
	 */
	public void setCallback(RequestCallback callback) {
		// The callback is stored before the thread starts, so the task and handler see it; this
		// call is what actually sends the request.
		this.callback = callback;
		Thread thread = new Thread(new RequestTask(this));
		thread.start();
	}
	
	/**
	 * 把请求得到的回复正文保存到此路径
	 * @param path
	 */
	public void setSavePath(String path) {
		this.savePath = path;
	}
	
	/**
	 * 向服务器发送文本
	 * @param name POST参数的名称
	 * @param value POST参数的值
	 */
	public void sendPostText(String name, String value) {
		// Switches to multipart mode, so requestEntity is not used for this request.
		bodyMode = 1;
		ContentType ct = ContentType.create("text/plain", "UTF-8");
		multipartBody.addTextBody(name, value, ct);
	}
}
