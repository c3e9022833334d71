/*
 * Receives JSON strings from native code, logs each one, parses it and posts the parsed JSONObject
 * to mHandler as a MSG_FROM_CPP message so the handler's thread processes it. If no handler is
 * set, the string is only logged and dropped. Malformed JSON throws JSONException to the caller.
 */
package com.utils;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

public class EventFromCPP {
    public static final int MSG_FROM_CPP = 2000;
    private static final String TAG = "EventFromCPP";

	public static Handler mHandler = null;
    
    /**
     * These key names match the "FUNCTION" and "PARAMS" fields that EventSender.formatMsg writes.
     */
    public static String KEY_FUNCTION= "FUNCTION";
    public static String KEY_PARAMS= "PARAMS";

    public static void handleEventFromCPP(String jsonString) throws JSONException {
        Log.v(TAG, jsonString);
        if (mHandler != null) {
            JSONObject jObj= new JSONObject(jsonString);
            Message msg= Message.obtain(mHandler);
            msg.what= MSG_FROM_CPP;
            msg.obj= jObj;
            mHandler.sendMessage(msg);
        }
    }   
}
