package com.DalbeTo.http;

import android.os.Handler;

import com.DalbeTo.log.Logger;

import java.nio.charset.Charset;
import java.util.Locale;

import javax.net.ssl.SSLContext;

import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpRequestBase;
import org.apache.http.entity.AbstractHttpEntity;

/**
 * 向服务器发送 GET / POST 请求
 */
public class HttpRequester {

	org.apache.b.h.b.e client = null;
	HttpRequestBase request = null;
	org.apache.b.b.c.d response = null;
	org.apache.b.g.a.j responseBody = null;
	AbstractHttpEntity requestEntity = null;
	private org.apache.b.e.b.d sslClient = null;
	RequestCallback callback;
	int requestType = 0;	// 0：GET	1：POST
	/**
	 * -1 means a POST is sent with no entity attached.
	 */
	int bodyMode = -1;	// 0：使用requestEntity作为请求体	1：使用multipart表单
	/**
	 * Empty means the response body is not written to a file.
	 */
	String savePath = "";
	
	private final int resultCode = 0;
	private final int statusCode = 1;
	Handler handler;
	
	public HttpRequester(boolean https) {
		handler = new RequestHandler(this);
		
		if(https) {
			try {
				SSLContext sslcontext = SSLContext.getInstance("TLS");
				// Null arguments select the default key and trust managers; if this fails,
				// sslClient stays null.
				sslcontext.init(null, null, null); 
				sslClient = new org.apache.b.e.b.d(sslcontext, org.apache.b.e.b.d.a);
			} catch (Exception e) {
				Logger.error("初始化https失败.原因为"+e.getMessage());
				e.printStackTrace();
			} 
		}
	}
	
	/**
	 * Valid only after a response has arrived; response is null before that.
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
		
		org.apache.b.b.a.a_2 requestConf = org.apache.b.b.a.a_2.q().d(10000).c(10000).b(10000).b(true).a();
		org.apache.b.d.a_2 reg = org.apache.b.d.a_2.h().a(org.apache.b.a_2.a).a();
		client = org.apache.b.h.b.k.a().a(reg).a(requestConf).a(sslClient).b();
		responseBody = org.apache.b.g.a.j.a().a(Charset.forName("UTF-8"));
		
		// Any type other than POST, in any letter case, becomes a GET.
		if(type.toUpperCase(Locale.getDefault()).equals("POST")) {
			requestType = 1;
			request = new HttpPost(url);
			request.getParams().setParameter("http.connection.timeout", 10000);
			request.getParams().setParameter("http.socket.timeout", 10000);	//setSoTimeout
		} else {
			requestType = 0;
			request = new HttpGet(url);
			request.getParams().setParameter("http.connection.timeout", 10000);
			request.getParams().setParameter("http.socket.timeout", 10000);	//setSoTimeout
		}
		
		// Always 0. RequestTask closes the client after each request, so call this again before
		// the next one.
		return 0;
	}
	
	/**
	 * 在一个新线程中发送请求，结果将通过回调函数传递
	 * @param callback 请求回调函数
	 */
	public void setCallback(RequestCallback callback) {
		// The request starts at once, so send, setSavePath and any body parts must come first.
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
		// Mode 1 makes RequestTask attach the accumulated form parts as the POST body.
		bodyMode = 1;
		org.apache.b.g.d ct = org.apache.b.g.d.a("text/plain", "UTF-8");
		responseBody.a(name, value, ct);
	}
}
