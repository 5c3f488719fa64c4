/*
 * Declares the callbacks a request reports to: start, upload progress, finish, cancel, and a
 * success or failure outcome.
 */
package com.solroto.weiguan.http;

public interface NetCallBackInter {
	
	public void onStart();
	
	public void onProgress(int bytesWritten, int totalSize);

	public void onFinish();

	public void onCancel();
	
	public void onSuccess(String message, ResultModel resultModel, String resultString);

	public void onFail(boolean errorType,int code, String message);


}
