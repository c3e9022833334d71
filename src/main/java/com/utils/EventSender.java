/*
 * Builds small JSON strings and passes them to native code on the GL render thread of a
 * C3GLSurfaceView. formatMsg wraps a function name around a params fragment made from formatKeyVal
 * calls. sendEventToCPP queues nativeEventToCPP through queueEvent, and drops the message if no
 * surface view is set.
 */
package com.utils;

import com.IxteBex.C3GLSurfaceView;

public class EventSender {
    private static final String TAG = "EventSender";
    
    private C3GLSurfaceView mGLSurfaceView;
    public void setmGLSurfaceView(C3GLSurfaceView mGLSurfaceView) {
		this.mGLSurfaceView = mGLSurfaceView;
	}
	
	public EventSender(C3GLSurfaceView mGLSurfaceView) {
		this.mGLSurfaceView = mGLSurfaceView;
	}

    /**
     * For example, formatMsg("play", formatKeyVal("id", 3)) yields {"FUNCTION":"play",
     * "PARAMS":{"id":3}}.
     */
    private static final String mFmtMsg= "{\"FUNCTION\":\"%s\", \"PARAMS\":{%s}}";

    public void sendEventToCPP(final String msg) {
        if (mGLSurfaceView != null) {
            // queueEvent runs the runnable later on the GL thread, not on the caller's thread.
            mGLSurfaceView.queueEvent(new Runnable() {  
                @Override
                public void run() {
                    nativeEventToCPP(msg);
                }
              } );
        }
     }
    
    public static String formatMsg(String func, String params) {
        return String.format(mFmtMsg, func, params);
    }
    
    public static String formatKeyVal(String key, String val) {
        return String.format("\"%s\":\"%s\"", key, val);
    }

    /**
     * Numeric values are left unquoted so they parse as numbers, e.g. key "x" and 1.5f give
     * "x":1.5.
     */
    public static String formatKeyVal(String key, int val) {
        return String.format("\"%s\":%s", key, String.valueOf(val));
    }

    public static String formatKeyVal(String key, float val) {
        return String.format("\"%s\":%s", key, String.valueOf(val));
    }
    
    public static native void nativeEventToCPP(String msg);
}
