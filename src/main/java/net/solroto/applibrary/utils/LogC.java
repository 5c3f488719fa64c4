/*
 * Static logging wrappers around android.util.Log that print only while isPrintLog is true and
 * ignore null messages. Each splits the text into 4000-character chunks, one log call per chunk,
 * because logcat truncates long entries. An empty message logs nothing because the loop never
 * runs. Every tag is prefixed with TAG.
 */
package net.solroto.applibrary.utils;

import android.util.Log;

/**
 * 取消log打印的辅助工具类
 *
 */
public class LogC {
	/**
	 * Public and mutable; setting it false silences every method here.
	 */
	public static boolean isPrintLog = true;
	/**
	 * Tag-taking methods append their tag, so "imageutil" logs as "---LogC-->imageutil".
	 */
	private static String TAG = "---LogC-->";
	public static void e(String msg){	
		if(msg == null){
			return;
		}
		if(!isPrintLog)
			return;
		// A 9000-character message logs as chunks 0-4000, 4000-8000 and 8000-9000.
		final int MAX_LEN = 4000;
		int mStart = 0;
		while(mStart < msg.length()){
			String mSubstring;
			// The last chunk is taken with substring(mStart); in the else branch both indices stay
			// in bounds.
			if(msg.length() <= mStart+MAX_LEN){
				mSubstring = msg.substring(mStart);
			}else{
				try {
					mSubstring = msg.substring(mStart, mStart + MAX_LEN);
				} catch (Exception e) {
					e.printStackTrace();
					return;
				}
			}
			
			// mStart advances before logging; the loop ends once it reaches or passes the length.
			mStart+=MAX_LEN;
			Log.e(TAG,mSubstring);
		}
	}
	
	/**
	 * Same chunking as e(String), at info level with TAG plus tag.
	 */
	public static void i(String tag, String msg){	
		if(msg == null){
			return;
		}
		if(!isPrintLog)
			return;
		final int MAX_LEN = 4000;
		int mStart = 0;
		while(mStart < msg.length()){
			String mSubstring;
			if(msg.length() <= mStart+MAX_LEN){
				mSubstring = msg.substring(mStart);
			}else{
				try {
					mSubstring = msg.substring(mStart, mStart + MAX_LEN);
				} catch (Exception e) {
					e.printStackTrace();
					return;
				}
			}
			
			mStart+=MAX_LEN;
			Log.i(TAG+tag,mSubstring);
		}
	}
	
	/**
	 * Info level with the bare TAG.
	 */
	public static void i(String msg){	
		if(msg == null){
			return;
		}
		if(!isPrintLog)
			return;
		final int MAX_LEN = 4000;
		int mStart = 0;
		while(mStart < msg.length()){
			String mSubstring;
			if(msg.length() <= mStart+MAX_LEN){
				mSubstring = msg.substring(mStart);
			}else{
				try {
					mSubstring = msg.substring(mStart, mStart + MAX_LEN);
				} catch (Exception e) {
					e.printStackTrace();
					return;
				}
			}
			
			mStart+=MAX_LEN;
			Log.i(TAG,mSubstring);
		}
	}
	/**
	 * Error level with TAG plus tag.
	 */
	public static void e(String tag,String msg){	
		if(msg == null){
			return;
		}
		if(!isPrintLog)
			return;
		final int MAX_LEN = 4000;
		int mStart = 0;
		while(mStart < msg.length()){
			String mSubstring;
			if(msg.length() <= mStart+MAX_LEN){
				mSubstring = msg.substring(mStart);
			}else{
				try {
					mSubstring = msg.substring(mStart, mStart + MAX_LEN);
				} catch (Exception e) {
					e.printStackTrace();
					return;
				}
			}
			
			mStart+=MAX_LEN;
			Log.e(TAG+tag,mSubstring);
		}
	}	
	
	/**
	 * Warn level with TAG plus mTag.
	 */
	public static void w(String mTag, String msg){
		if(msg == null){
			return;
		}
		if(!isPrintLog)
			return;
		final int MAX_LEN = 4000;
		int mStart = 0;
		while(mStart < msg.length()){
			String mSubstring;
			if(msg.length() <= mStart+MAX_LEN){
				mSubstring = msg.substring(mStart);
			}else{
				try {
					mSubstring = msg.substring(mStart, mStart + MAX_LEN);
				} catch (Exception e) {
					e.printStackTrace();
					return;
				}
			}
			
			mStart+=MAX_LEN;
			Log.w(TAG+mTag,mSubstring);
		}
	}
	/**
	 * Debug level with TAG plus mTag.
	 */
	public static void d(String mTag, String msg){
		if(msg == null){
			return;
		}
		if(!isPrintLog)
			return;
		final int MAX_LEN = 4000;
		int mStart = 0;
		while(mStart < msg.length()){
			String mSubstring;
			if(msg.length() <= mStart+MAX_LEN){
				mSubstring = msg.substring(mStart);
			}else{
				try {
					mSubstring = msg.substring(mStart, mStart + MAX_LEN);
				} catch (Exception e) {
					e.printStackTrace();
					return;
				}
			}
			
			mStart+=MAX_LEN;
			Log.d(TAG+mTag,mSubstring);
		}
		
	}
}
