package com.DalbeTo.http;

import android.os.Handler;

import com.DalbeTo.log.Logger;

import java.nio.charset.Charset;
import java.util.ArrayList;

import javax.net.ssl.SSLContext;

import org.apache.http.client.methods.HttpPost;

public class PostRequester {

	org.apache.b.h.b.e client = null;
	HttpPost request = null;
	org.apache.b.b.c.d response = null;
	org.apache.b.g.a.j responseBody = null;
	PostCallback callback;
	private org.apache.b.e.b.d sslClient = null;
	/**
	 * Holds the whole entity length, set before sending; it is the progress total.
	 */
	long uploadedBytes = 0;
	
	/**
	 * Message what values: 0 is the response, 2 is upload progress, 3 is a status.
	 */
	private final int resultCode = 0;
	private final int progressCode = 2;
	private final int statusCode = 3;
	Handler handler;
	
	public PostRequester(boolean https) {
		handler = new PostHandler(this);
		
		if(https) {
			try {
				SSLContext sslcontext = SSLContext.getInstance("TLS");
				sslcontext.init(null, null, null); 
				sslClient = new org.apache.b.e.b.d(sslcontext, org.apache.b.e.b.d.a);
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
		
		// Must run before addTextPart, uploadFile or postForm, which use the request and body
		// built here.
		org.apache.b.b.a.a_2 requestConf = org.apache.b.b.a.a_2.q().d(30000).c(10000).b(10000).b(true).a();
		org.apache.b.d.a_2 reg = org.apache.b.d.a_2.h().a(org.apache.b.a_2.a).a();
		client = org.apache.b.h.b.k.a().a(reg).a(requestConf).a(sslClient).b();
		responseBody = org.apache.b.g.a.j.a().a(Charset.forName("UTF-8"));
		
		request = new HttpPost(url);
		
		return 0;
	}
	
	/**
	 * 上传文件
	 * @param callback POST请求回调函数
	 */
	public void uploadFile(PostCallback callback, String fieldName, String filePath) {
		// The thread starts at once, so text parts must be added before this call.
		this.callback = callback;
		Thread thread = new Thread(new PostUploadTask(this, filePath, fieldName));
		thread.start();
	}
	
	public void postForm(PostCallback callback, ArrayList<String> names, ArrayList<String> values) {
		this.callback = callback;
		Thread thread = new Thread(new PostFormTask(this, names, values));
		thread.start();
	}
	
	/**
	 * 向服务器发送文本
	 * @param name POST参数的名称
	 * @param value POST参数的值
	 */
	public void addTextPart(String name, String value) {
		org.apache.b.g.d ct = org.apache.b.g.d.a("text/plain", "UTF-8");
		responseBody.a(name, value, ct);
	}
}
