/*
 * Bridges Java and the native game code. Native methods declared here carry billing results, login
 * and share outcomes and movie start and end events, and the static Java methods forward requests
 * to InAppManage's single instance, SystemInfoMesage or DaHaiDaoActivity. Every billing result
 * reaches the game through sendPayInfoToGame, which InAppManage calls with paystate 0 for a
 * purchase to grant and 4 for a failure. The Java wrappers keep no state of their own, except the
 * stored mac string.
 */
package com.cylatra.gamehelp;

import android.util.Log;

import com.IxteBex.SystemInfoMesage;
import com.cylatra.hdqb.DaHaiDaoActivity;

public class JniManage {
	public static native int sendPayInfo(int paystate, String orderId, String sku, String json,String signature, String itemType, String payload);
	/**
	 * Returns whatever the native sendPayInfo returns. InAppManage ignores that value.
	 */
	public static int sendPayInfoToGame(final int paystate,final String orderId,final String sku,final String json,
										final String signature, final String itemType, final String payload){
		return JniManage.sendPayInfo(paystate, orderId, sku, json, signature, itemType, payload);
	}

	/**
	 * These billing entry points share the one InAppManage instance, so they depend on its
	 * InitInApp having run and are subject to its busy flag.
	 */
	public static boolean QueryInventoryAsync(){
		return InAppManage.sharedInstance().QueryInventoryAsync();
	}

	public static boolean PayGoogle(String itemType, String jsonPurchaseInfo, String signature){
		return InAppManage.sharedInstance().PayGoogle(itemType, jsonPurchaseInfo, signature);
	}
	
	public static boolean PayPurchase(String sku,String payload){
		return InAppManage.sharedInstance().PayPurchase(sku, payload);
	}

	public static boolean PayErrorInfo(String errorInfo){
		return InAppManage.sharedInstance().PayErrorInfo(errorInfo);
	}

	public static boolean checkError(){
		return InAppManage.sharedInstance().checkError();
	}

    
    public static boolean gotoGooglePlay(){
    	return InAppManage.sharedInstance().gotoGooglePlay();
    }

    // facebook
    public static native void loginError(int code, String errorinfo);
    public static native void loginSuccess(String stoken);
    public static native void shareError(int code, String errorinfo);
    public static native void shareSuccess();
    /**
     * The Facebook wrappers pass their arguments to the native methods unchanged, so the login
     * token and error codes reach native code exactly as received.
     */
    public static void FaceBookloginSuccess(String stoken){
        loginSuccess(stoken);
    }
    public static void FaceBookloginError(int icode,String errorinfo){
        loginError(icode,errorinfo);
    }
    public static void FaceBookshareSuccess(){
        shareSuccess();
    }
    public static void FaceBookshareError(int icode,String errorinfo){
        shareError(icode,errorinfo);
    }
    
    
    public static String AppVersion(){
    	return SystemInfoMesage.sharedInstance().getAppVersion();
    }
    
    public static String AppDeviceType(){
    	return SystemInfoMesage.sharedInstance().getAppDeviceType();
    }

    public static String AppSysType(){
    	return SystemInfoMesage.sharedInstance().getAppSysType();
    }

    public static String AndroidVersion(){
    	return SystemInfoMesage.sharedInstance().getAndroidVersion();
    }

    public static String NetType(){
    	return SystemInfoMesage.sharedInstance().getNetType();
    }

    /**
     * Holds "mac" until Setmac replaces it, and Appmac returns whatever value was stored last. It
     * is a public static field with no synchronization.
     */
    public static String m_sMac = "mac";

    public static String Appmac(){
        return m_sMac;
    }

    public static void Setmac(String smac){
        m_sMac = smac;
    }

    public static String AppIDFA(){
        return SystemInfoMesage.sharedInstance().getAppIDFA();
    }
    
    /**
     * Logs the UUID before returning it unchanged.
     */
    public static String UUID(){
    	String guid = SystemInfoMesage.sharedInstance().getUUID();
    	Log.d("========arc-dhd=========","UUID:"+guid);
    	return guid;
    }
    
    public static native void MovieStart();
    public static native void MovieEnd();
    
    /**
     * These movie wrappers only forward to the native MovieStart and MovieEnd methods.
     */
    public static void PlayMovieStart()
    {
    	JniManage.MovieStart();
    }
    
    public static void PlayMovieEnd()
    {
    	JniManage.MovieEnd();
    }
    
    /**
     * The video path is passed unchanged to the activity's static PlayVideo.
     */
    public static void PlayVideo(String videopath)
    {
    	DaHaiDaoActivity.PlayVideo(videopath);
    }
    /**
	 * @Title: JniManage.java 
	 * @Package com.cylatra.gamehelp 
	 * @Description: 控制视频跳过的按钮是否要现实
	 */
    public static void setNoSkip(boolean Present){
    	DaHaiDaoActivity.setNoSkip(Present);
    }
    /******************* yueway jni ********************/
    public static native void YWInitCallback(int code);
    public static native void YWLoginCallback(int code, String message);
}
