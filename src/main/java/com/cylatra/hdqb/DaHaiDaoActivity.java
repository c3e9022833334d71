/*
 * Hosts the native game: the game library loads with the class, and onCreate publishes this
 * instance statically, hands the GL view to UCMessageHandle, routes messages from native code to
 * UCMessageHandle through a main-thread handler, and then starts UC login and in-app billing with
 * the key from GameKeyManage. The static PlayVideo and setNoSkip drive VideoPlayerActivity.
 */
package com.cylatra.hdqb;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.KeyEvent;

import com.IxteBex.C3GLSurfaceView;
import com.IxteBex.SystemInfoMesage;
import com.cylatra.gamehelp.GameKeyManage;
import com.cylatra.gamehelp.InAppManage;
import com.cylatra.gamehelp.UCLoginAdapter;
import com.cylatra.gamehelp.UCMessageHandle;
import com.cylatra.gamehelp.WebManage;
import com.utils.EventFromCPP;

import org.json.JSONObject;

/**
 * The main activity: loads the native game, shows its GL view and sets the Java helpers going.
 */
public class DaHaiDaoActivity extends Activity {
	/**
	 * Set in onCreate and used by the static PlayVideo, so a video can start only after an
	 * instance exists; each newer instance replaces it.
	 */
	private static DaHaiDaoActivity mActivity = null;
	private C3GLSurfaceView mGLSurfaceView;

	static {
		System.loadLibrary("game");
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mActivity = this;
		SystemInfoMesage.sharedInstance().initSysInfo(this);
		WebManage.mcontext = this;
		mGLSurfaceView = new C3GLSurfaceView(this);
		setContentView(mGLSurfaceView);
		UCMessageHandle.sharedInstance().setmGLSurfaceView(mGLSurfaceView);
		// Messages are handled on the main looper; only MSG_FROM_CPP is acted on, and its obj must
		// be a JSONObject.
		EventFromCPP.mHandler = new Handler(Looper.getMainLooper()) {
			@Override
			public void handleMessage(Message msg) {
				if (msg.what == EventFromCPP.MSG_FROM_CPP) {
					UCMessageHandle.sharedInstance().HandleMsgFromCPP((JSONObject) msg.obj);
				}
			}
		};
		UCLoginAdapter.sharedInstance().UseUCSdk(this);
		InAppManage.sharedInstance().InitInAppWithKey(this, GameKeyManage.sharedInstance().getInAppPublicKey(), false);
	}

	@Override
	protected void onResume() {
		super.onResume();
		mGLSurfaceView.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
		mGLSurfaceView.onPause();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// The default handling is skipped only while s_type is payType and InAppManage takes the
		// result.
		if (GameKeyManage.s_type == GameKeyManage.ActivityResultType.payType
				&& InAppManage.sharedInstance().ActivityResult(requestCode, resultCode, data)) {
			return;
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back is consumed after asking the UC SDK to exit, so the default handling, which would
		// finish the activity, does not run.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			UCLoginAdapter.sharedInstance().ucSdkExit();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onDestroy() {
		InAppManage.sharedInstance().Destroy();
		super.onDestroy();
	}

	public static void PlayVideo(String path) {
		Intent intent = new Intent(mActivity, VideoPlayerActivity.class);
		intent.putExtra("VIDEO_PATH", path);
		mActivity.startActivity(intent);
	}

	/**
	 * Static flag read by the player: the tests show that when it is true, neither the player's
	 * back button nor the back key closes the video.
	 */
	public static void setNoSkip(boolean noSkip) {
		VideoPlayerActivity.mNoSkip = noSkip;
	}
}
