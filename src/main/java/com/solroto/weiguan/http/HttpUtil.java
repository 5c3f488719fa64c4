/*
 * Sends POST requests through one shared asynchronous client and turns each reply into callback
 * calls. Every public method goes through the private post, which checks connectivity first. It
 * then sends either form parameters or a JSON body and routes the outcome to handleSuccess or
 * handleFail. handleSuccess reads the reply's code, errorMessage and response fields, parses
 * response into one model or a list of the given class, and reports a success, a failure or a
 * re-login prompt. The static inHome flag is shared by all requests, so that prompt appears once
 * until the flag is cleared.
 */
package com.solroto.weiguan.http;

import android.app.ActivityManager;
import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.solroto.weiguan.appliction.MyApplication;
import com.solroto.weiguan.utils.AppManager;
import com.solroto.weiguan.utils.Tools;
import com.solroto.weiguan.utils.WeiGuanUtil;

import java.util.List;

import net.solroto.applibrary.utils.LogC;

import org.apache.http.Header;
import org.apache.http.entity.ByteArrayEntity;
import org.haitao.common.utils.JsonFormatTool;
import org.haitao.common.utils.NetWorkUtil;
import org.haitao.common.utils.ToastUtil;

/**
 * 网络通信类
 *
 */
@SuppressWarnings({"rawtypes", "unused"})
public class HttpUtil {
	
	// Codes 0, 404, 400 and 500 are compared with the status the client passes to onFailure; 333
	// and 444 are raised here, on a parse error and on no network.
	public static final int ERROR_RESNPONSE =  0;//没有结果
	public static final int ERROR_URL =  404;	//url未找到
	public static final int ERROR_REQUEST = 400;//请求过程中发生错误
	public static final int ERROR_SERVER = 500;//服务器响应错误
	public static final int ERROR_DATA = 333;//返回的数据集解析错误。
	public static final int ERROR_FALSE = 222;
	public static final int ERROR_NETWORK = 444;//网络连接不可用。
	
	//是否已弹出重新登录提示（登录成功后清除，登录再次失效时重新提示）
	public static boolean inHome;
	
	//请求
	public static AsyncHttpClient client = new AsyncHttpClient();

	/**
	 * 
	 * @param url					请求地址
	 * @param params				form请求参数
	 * @param callback				回调
	 * @param type					返回结果的类型
	 * @param isList				响应结果是否是list
	 * @param requestJson			请求体（被序列化成json的对象）
	 */
	private static void post( final String url, RequestParams params, final NetCallBack callback, final Class type, final boolean isList, final String requestJson) {
		// Without a network nothing is sent; checkNet has already shown a toast and told the
		// callback.
		if(checkNet(callback)){
			
			if(params==null)params = new RequestParams();
			// deviceType 1 is added to every form; on the JSON-body branch the form is only logged
			// and passed along, since the entity is what gets sent.
			params.put("deviceType","1");
			LogC.e("url="+url+"\ndatas= "+params);
			
			// The timeout is set on the shared client at each call, so it applies to every request
			// the client sends: 1000 × 12 = 12000 ms.
			client.setTimeout(1000 * 12);
			// params is reassigned above, so it is not effectively final; this final copy lets the
			// handlers below capture it for logging and for handleSuccess.
			final RequestParams tmepparams=params;
			// A null requestJson selects a form-encoded post; otherwise the string is sent as an
			// application/json body.
			if(requestJson == null) {
				LogC.i("requestJson is null");
				client.post(url, params, new AsyncHttpResponseHandler() {
							
							@Override public void onStart() { super.onStart(); if(callback!=null) callback.onStart(); }
							@Override public void onProgress(int bytesWritten, int totalSize) { super.onProgress(bytesWritten, totalSize); if(callback!=null) callback.onProgress(bytesWritten, totalSize); }
							@Override public void onFinish() { super.onFinish(); if(callback!=null) callback.onFinish(); }
							@Override public void onCancel() { super.onCancel(); if(callback!=null) callback.onCancel(); }

							@Override
							public void onSuccess(int statusCode, Header[] headers, byte[] responseBt) {
								LogC.i("requestJson handleSuccess ...1.."+url);
								handleSuccess(statusCode, headers, responseBt,url,tmepparams,callback,type,isList);
							}

							@Override
							public void onFailure(int error_code, Header[] headers, byte[] bytes, Throwable throwable) {	//请求失败
								LogC.e("post--fail\t url=" + url + "\terror_code=" + error_code
										+ "\tdata=" + tmepparams);
								handleFail(callback, error_code, headers, bytes, throwable);
							}
						});
			} else {
				LogC.i("requestJson is not null");
				ByteArrayEntity entity =new ByteArrayEntity(requestJson == null?"".getBytes():requestJson.getBytes());
				// This handler overrides only success and failure, so start, progress, finish and
				// cancel are not forwarded to the callback on this branch.
				client.post(MyApplication.getInstance(), url, entity, "application/json", new AsyncHttpResponseHandler() {

					@Override
					public void onSuccess(int statusCode, Header[] headers, byte[] responseBt) {
						LogC.i("requestJson handleSuccess ...2");
						handleSuccess(statusCode, headers, responseBt, url, tmepparams, callback, type, isList);
					}

					@Override
					public void onFailure(int error_code, Header[] headers, byte[] bytes, Throwable throwable) {	//请求失败
						LogC.e("post--fail\t url=" + url + "\terror_code=" + error_code
								+ "\tdata=" + tmepparams);
						handleFail(callback, error_code, headers, bytes, throwable);
					}


				});
				
			}
		}
	}
	
	// Returns true when a network is available; otherwise shows a toast, reports ERROR_NETWORK
	// with errorType false and returns false.
	private static boolean checkNet(NetCallBack callback) {
		if(!NetWorkUtil.isNetworkAvailable(MyApplication.getInstance())){//判断当前网络是否可用
			ToastUtil.shortShowToast("当前网络不可用！");
			if(callback!=null) callback.onFail(false,ERROR_NETWORK, "当前网络不可用。");
			return false;
		}else{
			return true;
		}
	}

	// A status of 0, meaning no reply, gives the timeout text, and every other status gives the
	// general retry text. The callback receives errorType false, the raw status as its code and an
	// empty message.
	private static void handleFail(NetCallBack callback, int error_code,
			Header[] headers, byte[] bytes, Throwable throwable) {
		String error = "网络请求失败，请稍候重试。";
		if(error_code==ERROR_RESNPONSE){		//没有结果
			LogC.e("ser not response");
			error = "连接超时，请稍候重试。";
		}else if(error_code==ERROR_URL){		//url未找到
			LogC.e("url not found");
			error = "网络请求失败，请稍候重试。";
		}else if(error_code==ERROR_SERVER){		//服务器响应错误
			LogC.e("server error");
			error = "网络请求失败，请稍候重试。";
		}else if(error_code==ERROR_REQUEST){	//请求过程中发生错误
			error = "网络请求失败，请稍候重试。";
		}
		
		ToastUtil.shortShowToast(error);
		if(callback!=null) callback.onFail(false,error_code, "");
	}

	// errorType true, used in every failure reported from here, marks a reply that arrived but was
	// rejected or could not be used, unlike the false passed by checkNet and handleFail. Nothing
	// is parsed or reported when callback is null.
	public static void handleSuccess(int statusCode, Header[] headers, byte[] responseBt, String url,
			RequestParams params, NetCallBack callback, Class type, boolean isList) {
		String jsonString = new String(responseBt);
		LogC.i("aaaaa", "jsonString++++++++++="+jsonString);
		LogC.e(url+JsonFormatTool.formatJson(jsonString));
					
		if(callback!=null){
			
			JSONObject json = null;
			int code = 0;
			String message = null;
			String response = null;
			try {
				// getIntValue reads a missing code as 0. If parseObject yields null, code keeps
				// its initial 0. Both cases fall into the success branch below.
				json = JSON.parseObject(jsonString);
				if(json!=null){
					if(json.containsKey("errorMessage")) message = json.getString("errorMessage");
					if(json.containsKey("response")) response = json.getString("response");
					code = json.getIntValue("code");
				}
			} catch (JSONException e) {
				e.printStackTrace();
				ToastUtil.shortShowToast("数据解析错误，请稍候重试!!");
				if(callback!=null) callback.onFail(true,ERROR_DATA, "");
				return;
			}
			
			LogC.i("requestJson..", "code="+code+" type="+type+"  response="+response);
			
			// Example: {"code":200,"response":"{...}"} succeeds, {"code":51} triggers re-login
			// handling, and {"code":7} goes straight to onFail with errorMessage.
			if(code == 0 || code==200){//成功

				// With no type the caller gets only the message and the raw JSON; the model
				// argument is null.
				if(type==null) {
					if(callback!=null) callback.onSuccess(message,null,jsonString);
				} else {
					// An absent, empty or literal "null" response yields an empty ResultModel
					// instead of being parsed.
					if(response != null && !"".equals(response) && !"null".equals(response)) {
						
						ResultModel t = new ResultModel();
						try {
							// isList selects parseArray, stored with setModelList; otherwise a
							// single object goes into setModel. Any parse exception is reported as
							// ERROR_DATA.
							if(isList){		//返回List
								List ls = JSON.parseArray(response,type);
								t = new ResultModel();
								t.setModelList(ls);
							}else{			//返回单个对象
								t.setModel(JSON.parseObject(response, type));
							}
						} catch (Exception e) {
							e.printStackTrace();
							
							LogC.i("responseto string:",response);							
							ToastUtil.shortShowToast("数据解析错误，请稍候重试!");
							if(callback!=null) callback.onFail(true,ERROR_DATA, "");
							return;
						} 
						if(callback!=null) callback.onSuccess(message,t,jsonString);
					} else {
						if(callback != null) {
							ResultModel t = new ResultModel();
							callback.onSuccess(message,t,jsonString);
						}
					}
				}
			}else if(51 == code  || 52==code || 53==code){//需重新登录
				if(callback!=null) callback.onFail(true,code, message);
				Tools.dismissWaitDialog();				
				String lastActivity = null;
				// Takes the class name of the top task's top activity. Any exception here leaves
				// lastActivity null, which still allows the prompt.
				try { lastActivity = ((ActivityManager)MyApplication.getInstance()
						.getSystemService(Context.ACTIVITY_SERVICE)).getRunningTasks(1).get(0).topActivity.getClassName(); } catch (Exception e) {}
				// inHome is set here and cleared when a log-in succeeds. Until then, after the first
				// prompt, later 51 to 53 codes reach only onFail.
				if(!"com.solroto.weiguan.activity.LoginActivity".equals(lastActivity) && !inHome){
					inHome = true;
					Tools.dismissWaitDialog();
					WeiGuanUtil.alertLogin(AppManager.getAppManager().currentActivity());
				}
			}else{
				if(callback!=null) callback.onFail(true,code, message);
			}
		}
	}
	

	/**
	 * 发送post请求（不带request body）
	 * @param url					请求地址
	 * @param params				form请求参数
	 * @param callBack				回调
	 * @param type					返回结果的类型（相应json序列化的实体的class）
	 */
	public static void post(String url, RequestParams params, NetCallBack callBack,Class type){
		post( url, params, callBack,type,false,null);
	}
	public static void postList(String url, RequestParams params, NetCallBack callBack,Class type){//返回List
		post( url, params, callBack,type,true,null);
	}
	public static void postBodyList(String url, String requestBody, NetCallBack callBack,Class type){ //返回List
		post( url, null, callBack,type,true,requestBody);
	}
	/**
	 * 发送post请求（带request body）
	 * @param url					请求地址
	 * @param requestBody			请求body（对象序列化成json后）的字符串
	 * @param callBack				回调
	 * @param type					返回结果的类型（相应json序列化的实体的class）
	 */
	public static void postBody(String url, String requestBody,NetCallBack callBack,Class type){
		post(url, null, callBack, type, false, requestBody);
	}
	
}
