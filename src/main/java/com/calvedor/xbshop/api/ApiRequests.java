/*
 * Builds one prepared request per server endpoint for the app's account, line, search, favourite,
 * comment, message, order, payment, contact and update features. Each static builder creates an
 * HttpRequester, or a PostRequester for multipart uploads, and points it at getBaseUrl() plus an
 * endpoint path. It then adds the shared device fields through addCommonParams or
 * addCommonFormParams, followed by the endpoint's own fields, and returns the requester with the
 * caller's callback attached. The login token comes from the UserSession singleton and the push
 * registration id from JPushManager. Every builder but shareRequest takes its host from
 * getBaseUrl; shareRequest assembles its own query URL.
 */
package com.calvedor.xbshop.api;

import com.DalbeTo.Algorithm.JKConvert;
import com.DalbeTo.http.HttpRequester;
import com.DalbeTo.http.PostRequester;
import com.DalbeTo.http.RequestCallback;
import com.DalbeTo.http.PostCallback;
import com.DalbeTo.util.ScreenUtil;
import com.android.Push.JPush.JPushManager;
import com.calvedor.xbshop.session.UserSession;
import com.calvedor.xbshop.bean.XBCellHolder;
import com.calvedor.xbshop.bean.ContactBean;
import com.calvedor.xbshop.bean.XBOrderData;
import com.calvedor.xbshop.config.CityManager;
import com.calvedor.xbshop.config.Defaults;

import java.util.ArrayList;

/**
 * Holds no state of its own: every builder is static and reads UserSession, JPushManager,
 * CityManager, ScreenUtil and Defaults at call time, so each request reflects the session and
 * settings as they are when it is built, not when it is later sent.
 */
public class ApiRequests {	

	/**
	 * 用户相关
	 */
	public static HttpRequester smsCodeRequest(RequestCallback callback, String mobile) {
		// POST /api/User/SmsCode
		HttpRequester requester = new HttpRequester(false);
		// Every builder follows this order: construct with false, set method and full URL with
		// send, add common fields, add endpoint fields, then attach the callback last and return
		// the requester to the caller.
		requester.send("post", getBaseUrl() + "/api/User/SmsCode");
		// Device fields go in before the endpoint fields; no token is sent, so this request can be
		// built while logged out.
		addCommonParams(requester);
		requester.sendPostText("mobile", mobile);
		requester.setCallback(callback);
		return requester;
	}
	
	/**
	 * 用户相关
	 */
	public static HttpRequester smsPassRequest(RequestCallback callback, String mobile) {
		// POST /api/User/SmsPass
		HttpRequester requester = new HttpRequester(false);
		requester.send("post", getBaseUrl() + "/api/User/SmsPass");
		addCommonParams(requester);
		// Same shape as smsCodeRequest with a different endpoint path; the mobile string is passed
		// through unchanged, so any formatting or checking is left to the caller.
		requester.sendPostText("mobile", mobile);
		requester.setCallback(callback);
		return requester;
	}
	
	/**
	 * 用户相关
	 */
	public static HttpRequester smsHandRequest(RequestCallback callback, String mobile) {
		// POST /api/User/SmsHand
		HttpRequester requester = new HttpRequester(false);
		requester.send("post", getBaseUrl() + "/api/User/SmsHand");
		addCommonParams(requester);
		// Third variant of the SMS builder, again carrying only the common fields plus mobile and
		// no token.
		requester.sendPostText("mobile", mobile);
		requester.setCallback(callback);
		return requester;
	}
	
	/**
	 * 用户相关
	 */
	public static HttpRequester registerRequest(RequestCallback callback, String userName, String userPwd, String code) {
		// POST /api/User/Register
		HttpRequester requester = new HttpRequester(false);
		requester.send("post", getBaseUrl() + "api/User/Register");
		addCommonParams(requester);
		requester.sendPostText("user_name", userName);
		// The password is sent exactly as passed in; any transformation of it would have to happen
		// before this call.
		requester.sendPostText("user_pwd", userPwd);
		requester.sendPostText("code", code);
		// The push registration id is read at build time, so the value sent is whatever
		// getRegistrationId returns at that moment, even if registration has not completed yet.
		requester.sendPostText("jpush_id", JPushManager.getInstance().getRegistrationId());
		requester.setCallback(callback);
		return requester;
	}
	
	/**
	 * 用户相关
	 */
	public static HttpRequester loginRequest(RequestCallback callback, String userName, String userPwd) {
		// POST /api/User/Login
		HttpRequester requester = new HttpRequester(false);
		requester.send("post", getBaseUrl() + "api/User/Login");
		addCommonParams(requester);
		requester.sendPostText("user_name", userName);
		requester.sendPostText("user_pwd", userPwd);
		// Like registerRequest, login sends both the guid from the common fields and jpush_id, so
		// both account-creating calls report the same device identifiers.
		requester.sendPostText("jpush_id", JPushManager.getInstance().getRegistrationId());
		requester.setCallback(callback);
		return requester;
	}
	
	/**
	 * 用户相关
	 */
	public static HttpRequester logoutRequest(RequestCallback callback) {
		// POST /api/User/Logout
		HttpRequester requester = new HttpRequester(false);
		requester.send("post", getBaseUrl() + "api/User/Logout");
		addCommonParams(requester);
		// The token is read from the session while building; build this request before clearing
		// the local session, or the token sent will be whatever getToken returns afterwards.
		requester.sendPostText("token", UserSession.getInstance().getToken());
		requester.sendPostText("jpush_id", JPushManager.getInstance().getRegistrationId());
		requester.setCallback(callback);
		return requester;
	}
	
	/**
	 * 用户相关
	 */
	public static HttpRequester changePasswordRequest(RequestCallback callback, String userName, String userPwd, String code) {
		// POST /api/User/ChangePass
		HttpRequester requester = new HttpRequester(false);
		requester.send("post", getBaseUrl() + "/api/User/ChangePass");
		addCommonParams(requester);
		// Identifies the account by user_name plus code rather than by token, so this builder does
		// not depend on a login.
		requester.sendPostText("user_name", userName);
		requester.sendPostText("user_pwd", userPwd);
		requester.sendPostText("code", code);
		requester.setCallback(callback);
		return requester;
	}
	
	
	/**
	 * 用户相关
	 */
	public static PostRequester profileUploadRequest(PostCallback callback, 
			String pic, String nickname, String email, String sex) {
		// POST /api/User/Profile
		PostRequester requester = new PostRequester(false);
		requester.prepare(getBaseUrl() + "/api/User/Profile");
		
		// Uses addCommonFormParams, the multipart twin of addCommonParams, so both profile
		// builders carry the same four device fields.
		addCommonFormParams(requester);
		requester.addTextPart("token", UserSession.getInstance().getToken());
		requester.addTextPart("nickname", nickname);
		requester.addTextPart("email", email);
		requester.addTextPart("sex", sex);
		
		// Here the callback goes in with the file rather than through setCallback; the local path
		// in pic is attached under the field name pic, and this is the last step before returning.
		requester.uploadFile(callback, "pic", pic);
		
		return requester;
	}
	
	/**
	 * 用户相关
	 */
	public static HttpRequester profileRequest(RequestCallback callback, String nickname, String email, String sex) {
		// POST /api/User/Profile
		HttpRequester requester = new HttpRequester(false);
		// Text-only counterpart of profileUploadRequest: same endpoint and the same token,
		// nickname, email and sex fields, without the pic part.
		requester.send("post", getBaseUrl() + "/api/User/Profile");
		addCommonParams(requester);
		requester.sendPostText("token", UserSession.getInstance().getToken());
		requester.sendPostText("nickname", nickname);
		requester.sendPostText("email", email);
		requester.sendPostText("sex", sex);
		requester.setCallback(callback);
		return requester;
	}
	
	/**
	 * 用户相关
	 */
	public static HttpRequester walletRequest(RequestCallback callback) {
		// POST /api/User/Wallet
		HttpRequester requester = new HttpRequester(false);
		requester.send("post", getBaseUrl() + "/api/User/Wallet");
		addCommonParams(requester);
		// The token is sent without checking isLoggedIn, unlike lineViewRequest and
		// feedbackSendRequest, so this builder assumes a signed-in session.
		requester.sendPostText("token", UserSession.getInstance().getToken());
		requester.setCallback(callback);
		return requester;
	}
	
	/**
	 * 用户相关
	 */
	public static HttpRequester couponListRequest(RequestCallback callback) {
		// POST /api/User/Coupon
		HttpRequester requester = new HttpRequester(false);
		requester.send("post", getBaseUrl() + "/api/User/Coupon");
		addCommonParams(requester);
		// Same token-only shape as walletRequest, differing only in the endpoint path.
		requester.sendPostText("token", UserSession.getInstance().getToken());
		requester.setCallback(callback);
		return requester;
	}
	
	/**
	 * 用户相关
	 */
	public static HttpRequester couponReceiveRequest(RequestCallback callback, String id) {
		// POST /api/User/CouponReceive
		HttpRequester requester = new HttpRequester(false);
		requester.send("post", getBaseUrl() + "/api/User/CouponReceive");
		addCommonParams(requester);
		requester.sendPostText("token", UserSession.getInstance().getToken());
		// The coupon id is sent as a string alongside the token; no format check is made here.
		requester.sendPostText("id", id);
		requester.setCallback(callback);
		return requester;
	}
	
	/**
	 * 线路相关
	 */
	public static HttpRequester lineIndexRequest(RequestCallback callback, int lineType) {
		// POST /api/Line/Index
		HttpRequester requester = new HttpRequester(false);
		requester.send("post", getBaseUrl() + "/api/Line/Index");
		addCommonParams(requester);
		// Numeric arguments are converted with JKConvert.toString before being added as text, as
		// every int field in this class is.
		requester.sendPostText("linetype", JKConvert.toString(lineType));
		requester.setCallback(callback);
		return requester;
	}
	
	/**
	 * 线路相关
	 */
	public static HttpRequester sloganRequest(RequestCallback callback) {
		// POST /api/Line/Slogan
		HttpRequester requester = new HttpRequester(false);
		// The only HttpRequester builder that skips addCommonParams, so this request carries no
		// version_code, soft_type, guid or market fields.
		requester.send("post", getBaseUrl() + "/api/Line/Slogan");
		requester.setCallback(callback);
		return requester;
	}
	
	/**
	 * 线路相关
	 * @param bottomId 可以为null
	 */
	public static HttpRequester lineListRequest(RequestCallback callback, int lineType, String bottomId, int pageSize) {
		// POST /api/Line/List
		HttpRequester requester = new HttpRequester(false);
		requester.send("post", getBaseUrl() + "/api/Line/List");
		addCommonParams(requester);
		// When bottomId is null the field is left out entirely rather than sent as an empty value;
		// pagesize and linetype are always sent.
		if (bottomId != null) 
			requester.sendPostText("bottomid", bottomId);
		requester.sendPostText("pagesize", JKConvert.toString(pageSize));
		requester.sendPostText("linetype", JKConvert.toString(lineType));
		requester.setCallback(callback);
		return requester;
	}
	
	/**
	 * 线路相关
	 */
	public static HttpRequester lineViewRequest(RequestCallback callback, String lineId) {
		// POST /api/Line/View
		HttpRequester requester = new HttpRequester(false);
		requester.send("post", getBaseUrl() + "/api/Line/View");
		addCommonParams(requester);
		requester.sendPostText("lid", lineId);
		// The token is optional here: it is added only when the session reports a login, so the
		// same request serves both guests and signed-in users.
		if (UserSession.getInstance().isLoggedIn())
			requester.sendPostText("token", UserSession.getInstance().getToken());
		requester.setCallback(callback);
		return requester;
	}
	
	/**
	 * 线路相关
	 */
	public static HttpRequester destinationLinesRequest(RequestCallback callback, String id, int page, int pageSize) {
		// POST /api/Line/DestinationLines
		HttpRequester requester = new HttpRequester(false);
		requester.send("post", getBaseUrl() + "/api/Line/DestinationLines");
		addCommonParams(requester);
		// Pages by page number plus pagesize, unlike lineListRequest and messageListRequest, which
		// page from a bottomid.
		requester.sendPostText("page", JKConvert.toString(page));
		requester.sendPostText("pagesize", JKConvert.toString(pageSize));
		requester.sendPostText("id", id);
		requester.setCallback(callback);
		return requester;
	}
	
	/**
	 * 搜索相关
	 */
	public static HttpRequester searchHotRequest(RequestCallback callback) {
		// POST /api/Search/Hot
		HttpRequester requester = new HttpRequester(false);
		requester.send("post", getBaseUrl() + "/api/Search/Hot");
		// Needs only the common fields: no token, no city and no paging.
		addCommonParams(requester);
		requester.setCallback(callback);
		return requester;
	}
	
	/**
	 * 搜索相关
	 */
	public static HttpRequester searchListRequest(RequestCallback callback, String keyword, int sort, int date,int page,int pageSize) {
		// POST /api/Search/List
		HttpRequester requester = new HttpRequester(false);
		requester.send("post", getBaseUrl() + "/api/Search/List");
		addCommonParams(requester);
		requester.sendPostText("keyword", keyword);
		// City name and code are taken from CityManager at build time, so a search built after the
		// user switches city uses the new city.
		requester.sendPostText("city", CityManager.getCurrentCity());
		requester.sendPostText("citycode", CityManager.getCurrentCityCode());
		// sort and date are plain ints converted to text; their accepted values are not checked in
		// this class.
		requester.sendPostText("sort", JKConvert.toString(sort));
		requester.sendPostText("date", JKConvert.toString(date));
		requester.sendPostText("page", JKConvert.toString(page));
		requester.sendPostText("pagesize", JKConvert.toString(pageSize));
		requester.setCallback(callback);
		return requester;
	}
	
	/**
	 * 收藏相关
	 */
	public static HttpRequester favorAddRequest(RequestCallback callback, String lineId) {
		// POST /api/Favor/Add
		HttpRequester requester = new HttpRequester(false);
		requester.send("post", getBaseUrl() + "/api/Favor/Add");
		addCommonParams(requester);
		requester.sendPostText("token", UserSession.getInstance().getToken());
		// Adding a favourite takes a single line id, while favorDeleteRequest takes a list joined
		// into the same lid field.
		requester.sendPostText("lid", lineId);
		requester.setCallback(callback);
		return requester;
	}
	
	/**
	 * 收藏相关
	 */
	public static HttpRequester favorDeleteRequest(RequestCallback callback, ArrayList<String> lineIds) {
		// POST /api/Favor/Delete
		HttpRequester requester = new HttpRequester(false);
		requester.send("post", getBaseUrl() + "/api/Favor/Delete");
		addCommonParams(requester);
		requester.sendPostText("token", UserSession.getInstance().getToken());
		// Joins the ids with commas and no spaces, for example ["12","34"] becomes 12,34; an empty
		// list sends an empty lid, and a null list throws NullPointerException at size().
		StringBuffer ids = new StringBuffer();
		for (int i = 0; i < lineIds.size(); i++) {
			// The separator is written before every element except index 0, so the result never
			// starts or ends with a comma.
			if (i != 0)
				ids.append(",");
			ids.append(lineIds.get(i));
		}
		requester.sendPostText("lid", ids.toString());
		requester.setCallback(callback);
		return requester;
	}
	
	/**
	 * 收藏相关
	 */
	public static HttpRequester favorListRequest(RequestCallback callback) {
		// POST /api/Favor/List
		HttpRequester requester = new HttpRequester(false);
		requester.send("post", getBaseUrl() + "/api/Favor/List");
		addCommonParams(requester);
		// Lists the favourites of the session's user, identified by the token alone.
		requester.sendPostText("token", UserSession.getInstance().getToken());
		requester.setCallback(callback);
		return requester;
	}
	
	/**
	 * 分享相关
	 */
	public static HttpRequester cutPriceShareRequest(RequestCallback callback, String lineId, String suitId) {
		// POST /api/Order/CutPriceShare
		HttpRequester requester = new HttpRequester(false);
		requester.send("post", getBaseUrl() + "/api/Order/CutPriceShare");
		addCommonParams(requester);
		requester.sendPostText("token", UserSession.getInstance().getToken());
		// Carries the same lid and suitid pair as cutPriceRequest, but without a price.
		requester.sendPostText("lid", lineId);
		requester.sendPostText("suitid", suitId);	
		requester.setCallback(callback);
		return requester;
	}
	
	/**
	 * 分享相关
	 */
	public static HttpRequester shareRequest(RequestCallback callback, String goodsId, String type, String phone) {
		// GET cznzShare.do, without the common parameters
		final String url = System.getProperty("xbshop.server", "http://203.0.113.10:8080/") + "app/cznzShare.do?goodsId="+
				goodsId + "&type=" + type + "&phone=" + phone;
		// The query values are appended to the URL by plain string concatenation, exactly as
		// given, and this GET adds no body fields, so neither the common device fields nor the
		// token reach this endpoint.
		HttpRequester requester = new HttpRequester(false);
		requester.send("get", url);
		requester.setCallback(callback);
		return requester;
	}
	
	/**
	 * 评论相关
	 */
	public static HttpRequester commentItemsRequest(RequestCallback callback, int page,int pageSize, int type) {
		// POST /api/Comment/Items 
		HttpRequester requester = new HttpRequester(false);
		requester.send("post", getBaseUrl() + "/api/Comment/Items");
		addCommonParams(requester);
		requester.sendPostText("token", UserSession.getInstance().getToken());
		// Paged by page number like destinationLinesRequest, with a type filter passed through as
		// an int.
		requester.sendPostText("type", JKConvert.toString(type));
		requester.sendPostText("page", JKConvert.toString(page));
		requester.sendPostText("pagesize", JKConvert.toString(pageSize));
		requester.setCallback(callback);
		return requester;
	}
	
	/**
	 * 反馈相关
	 */
	public static HttpRequester feedbackSendRequest(RequestCallback callback, String content) {
		// POST /api/Feedback/Send
		HttpRequester requester = new HttpRequester(false);
		requester.send("post", getBaseUrl() + "/api/Feedback/Send");
		addCommonParams(requester);
		// As in lineViewRequest, the token is added only for a signed-in session, so feedback can
		// also be sent without a login.
		if (UserSession.getInstance().isLoggedIn())
			requester.sendPostText("token", UserSession.getInstance().getToken());
		requester.sendPostText("content", content);
		requester.setCallback(callback);
		return requester;
	}
	
	/**
	 * 评论相关
	 */
	public static HttpRequester commentAddRequest(RequestCallback callback, String orderSn, int score, String content) {
		// POST /api/Comment/Add
		HttpRequester requester = new HttpRequester(false);
		requester.send("post", getBaseUrl() + "/api/Comment/Add");
		addCommonParams(requester);
		requester.sendPostText("token", UserSession.getInstance().getToken());
		requester.sendPostText("ordersn", orderSn);
		// score is converted from int to text; no range check is made before sending.
		requester.sendPostText("score", JKConvert.toString(score));
		requester.sendPostText("content", content);
		requester.setCallback(callback);
		return requester;
	}
	
	/**
	 * 评论相关
	 */
	public static PostRequester commentAddUploadRequest(PostCallback callback, 
			String orderSn, int score, String content, ArrayList<String> filePaths) {
		// POST /api/Comment/Add
		PostRequester requester = new PostRequester(false);
		requester.prepare(getBaseUrl() + "/api/Comment/Add");
		
		addCommonFormParams(requester);
		requester.addTextPart("token", UserSession.getInstance().getToken());
		requester.addTextPart("ordersn", orderSn);
		requester.addTextPart("score", JKConvert.toString(score));
		requester.addTextPart("content", content);
		
		// Generates one field name per file, numbered from 1 and matched by index with filePaths:
		// three paths give pic1, pic2 and pic3, and an empty list gives no file parts.
		ArrayList<String> files = new ArrayList<String>();
		for (int i = 0; i < filePaths.size(); i++) {
			files.add("pic" + (i+1));
		}
		
		// The name list and the path list must stay the same length and order, because postForm
		// pairs them together with the callback.
		requester.postForm(callback, files, filePaths);
		
		return requester;
	}
	
	/**
	 * 评论相关
	 */
	public static HttpRequester commentListRequest(RequestCallback callback, 
			String lineId, String topId, String bottomId,int pageSize) {
		// POST /api/Comment/List
		HttpRequester requester = new HttpRequester(false);
		requester.send("post", getBaseUrl() + "/api/Comment/List");
		addCommonParams(requester);
		requester.sendPostText("lid", lineId);
		requester.sendPostText("pagesize", JKConvert.toString(pageSize));
		// bottomid and topid are each optional and are added independently, so a request may carry
		// both, one or neither.
		if (bottomId != null)
			requester.sendPostText("bottomid", bottomId);
		if (topId != null)
			requester.sendPostText("topid", topId);
		requester.setCallback(callback);
		return requester;
	}
	
	/**
	 * 界面相关
	 */
	public static HttpRequester messageCheckNewRequest(RequestCallback callback) {
		// POST /api/Message/Checknew
		HttpRequester requester = new HttpRequester(false);
		requester.send("post", getBaseUrl() + "/api/Message/Checknew");
		addCommonParams(requester);
		// Sends only the token plus the common fields.
		requester.sendPostText("token", UserSession.getInstance().getToken());
		requester.setCallback(callback);
		return requester;
	}
	
	/**
	 * 界面相关
	 */
	public static HttpRequester messageListRequest(RequestCallback callback, 
			String bottomId,int pageSize) {
		// POST /api/Message/List
		HttpRequester requester = new HttpRequester(false);
		requester.send("post", getBaseUrl() + "/api/Message/List");
		addCommonParams(requester);
		requester.sendPostText("token", UserSession.getInstance().getToken());
		// Same optional bottomid paging as lineListRequest, here scoped to the session user by
		// token.
		if (bottomId != null)
			requester.sendPostText("bottomid", bottomId);
		requester.sendPostText("pagesize", JKConvert.toString(pageSize));
		requester.setCallback(callback);
		return requester;
	}
	
	/**
	 * 界面相关
	 */
	public static HttpRequester messageDeleteRequest(RequestCallback callback, ArrayList<String> ids) {
		// POST /api/Message/Delete
		HttpRequester requester = new HttpRequester(false);
		requester.send("post", getBaseUrl() + "/api/Message/Delete");
		addCommonParams(requester);
		requester.sendPostText("token", UserSession.getInstance().getToken());
		// Same comma join as favorDeleteRequest, for example ["5","8"] becomes 5,8, but the result
		// goes in the field id instead of lid.
		StringBuffer mids = new StringBuffer();
		for (int i = 0; i < ids.size(); i++) {
			if (i != 0)
				mids.append(",");
			mids.append(ids.get(i));
		}
		requester.sendPostText("id", mids.toString());
		requester.setCallback(callback);
		return requester;
	}
	
	/**
	 * 订单相关
	 */
	public static HttpRequester payListRequest(RequestCallback callback, int page, int pageSize) {
		// POST /api/Order/PayList
		HttpRequester requester = new HttpRequester(false);
		requester.send("post", getBaseUrl() + "/api/Order/PayList");
		addCommonParams(requester);
		requester.sendPostText("token", UserSession.getInstance().getToken());
		// status is fixed to the literal 0,1, sent as one comma-joined value, and the caller
		// cannot change it.
		requester.sendPostText("status", "0,1");
		requester.sendPostText("page", JKConvert.toString(page));
		requester.sendPostText("pagesize", JKConvert.toString(pageSize));
		requester.setCallback(callback);
		return requester;
	}
	
	/**
	 * 订单相关
	 */
	public static HttpRequester payListBySellStatusRequest(RequestCallback callback, 
			int page, int pageSize, int status) {
		// POST /api/Order/PayList
		HttpRequester requester = new HttpRequester(false);
		requester.send("post", getBaseUrl() + "/api/Order/PayList");
		addCommonParams(requester);
		requester.sendPostText("token", UserSession.getInstance().getToken());
		// Uses the PayList endpoint like payListRequest, but filters by sellstatus instead of the
		// fixed status value; no builder here sends both filters together.
		requester.sendPostText("sellstatus", JKConvert.toString(status));
		requester.sendPostText("page", JKConvert.toString(page));
		requester.sendPostText("pagesize", JKConvert.toString(pageSize));
		requester.setCallback(callback);
		return requester;
	}
	
	/**
	 * 订单相关
	 */
	public static HttpRequester cutPriceRequest(RequestCallback callback, String lineId, String suitId, String price) {
		// POST /api/Order/Cutprice
		HttpRequester requester = new HttpRequester(false);
		requester.send("post", getBaseUrl() + "/api/Order/Cutprice");
		addCommonParams(requester);
		requester.sendPostText("token", UserSession.getInstance().getToken());
		requester.sendPostText("lid", lineId);
		requester.sendPostText("suitid", suitId);
		// price arrives as a string and is sent unchanged, unlike the int fields elsewhere, which
		// go through JKConvert.
		requester.sendPostText("price", price);	
		requester.setCallback(callback);
		return requester;
	}
	
	/**
	 * 订单相关
	 */
	public static HttpRequester orderPayRequest(RequestCallback callback, XBOrderData orderData) {
		// POST /api/Order/Pay
		HttpRequester requester = new HttpRequester(false);
		requester.send("post", getBaseUrl() + "/api/Order/Pay");
		addCommonParams(requester);
		requester.sendPostText("token", UserSession.getInstance().getToken());
		requester.sendPostText("lid", orderData.lineId);
		requester.sendPostText("suitid", orderData.suitId);
		// isding is always sent, but cutprice only when isDing equals 1; for example, isDing 1
		// with cutPrice 50 sends isding=1 and cutprice=50, while isDing 0 sends no cutprice.
		requester.sendPostText("isding", JKConvert.toString(orderData.isDing));
		if (orderData.isDing == 1)
			requester.sendPostText("cutprice", JKConvert.toString(orderData.cutPrice));
		requester.sendPostText("adultnum", JKConvert.toString(orderData.adultNum));
		// orderData.contacts must not be null; its name, mobile and email become the order's
		// contact fields.
		requester.sendPostText("contacts_name", orderData.contacts.name);
		requester.sendPostText("contacts_mobile", orderData.contacts.mobile);
		requester.sendPostText("contacts_email", orderData.contacts.email);
		// Tourist ids are joined with commas from each holder's contactId, so holders with ids 7
		// and 9 give 7,9, and an empty tourist list sends an empty touristsid.
		StringBuffer touristIds = new StringBuffer();
		for (int i = 0; i < orderData.tourists.size(); i++) {
			if (i != 0)
				touristIds.append(",");
			touristIds.append(orderData.tourists.get(i).contactId);
		}
		requester.sendPostText("touristsid", touristIds.toString());
		
		requester.setCallback(callback);
		return requester;
	}
	
	/**
	 * 订单相关
	 */
	public static HttpRequester payViewRequest(RequestCallback callback, String orderSn) {
		// POST /api/Order/PayView
		HttpRequester requester = new HttpRequester(false);
		requester.send("post", getBaseUrl() + "/api/Order/PayView");
		addCommonParams(requester);
		requester.sendPostText("token", UserSession.getInstance().getToken());
		requester.sendPostText("ordersn", orderSn);
		requester.setCallback(callback);
		return requester;
	}
	
	/**
	 * 订单相关
	 */
	public static HttpRequester orderTouristsRequest(RequestCallback callback, String orderSn, ArrayList<XBCellHolder> tourists) {
		// POST /api/Order/Tourists
		HttpRequester requester = new HttpRequester(false);
		requester.send("post", getBaseUrl() + "/api/Order/Tourists");
		addCommonParams(requester);
		requester.sendPostText("token", UserSession.getInstance().getToken());
		requester.sendPostText("ordersn", orderSn);
		// Same tourist-id join as orderPayRequest, sent for an existing order identified by
		// ordersn instead of with a new order.
		StringBuffer touristIds = new StringBuffer();
		for (int i = 0; i < tourists.size(); i++) {
			if (i != 0)
				touristIds.append(",");
			touristIds.append(tourists.get(i).contactId);
		}
		requester.sendPostText("touristsid", touristIds.toString());
		requester.setCallback(callback);
		return requester;
	}
	
	/**
	 * 订单相关
	 */
	public static HttpRequester payConfirmRequest(RequestCallback callback, String orderSn) {
		// POST /api/Order/PayConfirm
		HttpRequester requester = new HttpRequester(false);
		// payViewRequest, payConfirmRequest, payCancelRequest and orderDeleteRequest all share
		// this token-plus-ordersn shape and differ only in the path.
		requester.send("post", getBaseUrl() + "/api/Order/PayConfirm");
		addCommonParams(requester);
		requester.sendPostText("token", UserSession.getInstance().getToken());
		requester.sendPostText("ordersn", orderSn);
		requester.setCallback(callback);
		return requester;
	}
	
	/**
	 * 订单相关
	 */
	public static HttpRequester payCancelRequest(RequestCallback callback, String orderSn) {
		// POST /api/Order/PayCancel
		HttpRequester requester = new HttpRequester(false);
		requester.send("post", getBaseUrl() + "/api/Order/PayCancel");
		addCommonParams(requester);
		requester.sendPostText("token", UserSession.getInstance().getToken());
		requester.sendPostText("ordersn", orderSn);
		requester.setCallback(callback);
		return requester;
	}
	
	/**
	 * 订单相关
	 */
	public static HttpRequester orderDeleteRequest(RequestCallback callback, String orderSn) {
		// POST /api/Order/Delete
		HttpRequester requester = new HttpRequester(false);
		requester.send("post", getBaseUrl() + "/api/Order/Delete");
		addCommonParams(requester);
		requester.sendPostText("token", UserSession.getInstance().getToken());
		requester.sendPostText("ordersn", orderSn);
		requester.setCallback(callback);
		return requester;
	}
	
	/**
	 * 支付相关
	 */
	public static HttpRequester paySendRequest(RequestCallback callback, String payType ,String orderNo) {
		// POST /api/Pay/Send
		HttpRequester requester = new HttpRequester(false);
		requester.send("post", getBaseUrl() + "/api/Pay/Send");
		addCommonParams(requester);
		requester.sendPostText("token", UserSession.getInstance().getToken());
		// Both payment fields are strings sent unchanged; which pay types are accepted is not
		// checked here.
		requester.sendPostText("paytype", payType);
		requester.sendPostText("orderno", orderNo);
		requester.setCallback(callback);
		return requester;
	}
	
	/**
	 * 联系人相关
	 */
	public static HttpRequester contactAddRequest(RequestCallback callback, ContactBean contact) {
		// POST /api/Contact/Add
		HttpRequester requester = new HttpRequester(false);
		requester.send("post", getBaseUrl() + "/api/Contact/Add");
		addCommonParams(requester);
		requester.sendPostText("token", UserSession.getInstance().getToken());
		// A null contactId leaves the field out; when present, it is sent with the other details
		// to the same Add endpoint.
		if (contact.contactId != null) 
			requester.sendPostText("contactid", contact.contactId);
		requester.sendPostText("name", contact.name);
		requester.sendPostText("mobile", contact.mobile);
		requester.sendPostText("email", contact.email);
		// All five detail fields are added on every call, whatever their content.
		requester.sendPostText("idcard", contact.idCard);
		requester.sendPostText("passport", contact.passport);
		requester.setCallback(callback);
		return requester;
	}
	
	/**
	 * 联系人相关
	 */
	public static HttpRequester contactDeleteRequest(RequestCallback callback, ArrayList<String>contactIds) {
		// POST /api/Contact/Delete 
		HttpRequester requester = new HttpRequester(false);
		requester.send("post", getBaseUrl() + "/api/Contact/Delete");
		addCommonParams(requester);
		requester.sendPostText("token", UserSession.getInstance().getToken());
		// Same comma join as favorDeleteRequest, for example ["3","4","6"] becomes 3,4,6, but the
		// result is sent in the field contactid.
		StringBuffer ids = new StringBuffer();
		for (int i = 0; i < contactIds.size(); i++) {
			if (i != 0)
				ids.append(",");
			ids.append(contactIds.get(i));
		}
		requester.sendPostText("contactid", ids.toString());
		requester.setCallback(callback);
		return requester;
	}
	
	/**
	 * 联系人相关
	 */
	public static HttpRequester contactListRequest(RequestCallback callback) {
		// POST /api/Contact/List  
		HttpRequester requester = new HttpRequester(false);
		requester.send("post", getBaseUrl() + "/api/Contact/List");
		addCommonParams(requester);
		// Lists contacts for the session user by token only, with no paging fields.
		requester.sendPostText("token", UserSession.getInstance().getToken());
		requester.setCallback(callback);
		return requester;
	}
	
	/**
	 * 软件相关
	 */
	public static HttpRequester softUpdateRequest(RequestCallback callback) {
		// POST /api/Soft/Update
		HttpRequester requester = new HttpRequester(false);
		requester.send("post", getBaseUrl() + "/api/Soft/Update");
		// Sends only the common fields, so version_code and market are the only app details this
		// endpoint receives.
		addCommonParams(requester);
		requester.setCallback(callback);
		return requester;
	}
	
	/**
	 * 开关
	 */
	public static String getBaseUrl() {
		// -Dxbshop.server=http://host:port/ points every request at another server (a local stand-in)
		if (System.getProperty("xbshop.server") != null)
			return System.getProperty("xbshop.server");
		// Precedence: a set xbshop.server property always wins; otherwise a debugMode of exactly 1
		// picks the first host, and any other value, including 0, picks the second.
		if (Defaults.debugMode == 1)
			return "https://203.0.113.10/";
		else
			return "https://www.tourapp.example/";
	}
	
	/**
	 * 混杂
	 */
	private static void addCommonParams(HttpRequester requester) {
		// Used by every HttpRequester builder except sloganRequest and shareRequest, so a field
		// added here reaches all those endpoints; addCommonFormParams has to change in step for
		// multipart requests to send the same set.
		requester.sendPostText("version_code", JKConvert.toString(ScreenUtil.getVersionCode()));
		// soft_type is a fixed literal, not read from the device.
		requester.sendPostText("soft_type", "android_mobile");
		requester.sendPostText("guid", ScreenUtil.getGuid());
		requester.sendPostText("market", Defaults.market);
	}
	
	/**
	 * 混杂
	 */
	private static void addCommonFormParams(PostRequester requester) {
		// Mirror of addCommonParams written with addTextPart; the four names and values match it
		// one for one.
		requester.addTextPart("version_code", JKConvert.toString(ScreenUtil.getVersionCode()));
		requester.addTextPart("soft_type", "android_mobile");
		requester.addTextPart("guid", ScreenUtil.getGuid());
		requester.addTextPart("market", Defaults.market);
	}
}
