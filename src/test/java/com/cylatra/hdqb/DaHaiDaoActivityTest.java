/*
 * Checks that the game activity shows its GL view, and follows the intro video from PlayVideo
 * through VideoPlayerActivity, whose start and end reach native code as MovieStart and MovieEnd.
 */
package com.cylatra.hdqb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.media.MediaPlayer;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.VideoView;

import com.IxteBex.C3GLSurfaceView;
import com.cylatra.GameTest;
import com.cylatra.gamehelp.JniManage;
import com.dhhsd.uc.R;

import nativestub.NativeGame;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class DaHaiDaoActivityTest extends GameTest {
	@Test
	public void startShowsTheGlView() {
		DaHaiDaoActivity activity = launch();
		ViewGroup content = activity.findViewById(android.R.id.content);
		// The GL view is the content view set in onCreate.
		assertTrue(content.getChildAt(0) instanceof C3GLSurfaceView);
	}

	@Test
	public void introVideoPlaysAndEnds() {
		DaHaiDaoActivity game = launch();
		JniManage.setNoSkip(false);
		JniManage.PlayVideo("/sdcard/intro.mp4");
		// PlayVideo only starts an intent; the player is built from that intent below.
		Intent intent = shadowOf(game).getNextStartedActivity();
		assertEquals(VideoPlayerActivity.class.getName(), intent.getComponent().getClassName());

		VideoPlayerActivity player = Robolectric.buildActivity(VideoPlayerActivity.class, intent).setup().get();
		assertEquals("/sdcard/intro.mp4", shadowOf((VideoView) player.findViewById(R.id.videoview)).getVideoPath());
		// launch emptied the log, so MovieStart comes from creating the player.
		assertEquals("[MovieStart]", NativeGame.calls().toString());
		// With noSkip false, the back button ends the video: the player finishes and MovieEnd
		// follows.
		player.findViewById(R.id.video_btn_back).performClick();
		assertTrue(player.isFinishing());
		assertEquals("[MovieStart, MovieEnd]", NativeGame.calls().toString());

		JniManage.setNoSkip(true);
		ActivityController<VideoPlayerActivity> controller =
				Robolectric.buildActivity(VideoPlayerActivity.class, intent).setup().recreate();
		player = controller.get();
		assertEquals("/sdcard/intro.mp4", shadowOf((VideoView) player.findViewById(R.id.videoview)).getVideoPath());
		player.findViewById(R.id.video_btn_back).performClick();
		// With noSkip true, neither the back button nor the back key closes the player; the key is
		// consumed.
		assertTrue(player.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
		assertFalse(player.isFinishing());
		NativeGame.clear();
		// Completion ends the video even when skipping is barred.
		player.onCompletion(null);
		assertTrue(player.isFinishing());
		assertEquals("[MovieEnd]", NativeGame.calls().toString());

		player = Robolectric.buildActivity(VideoPlayerActivity.class, intent).setup().get();
		NativeGame.clear();
		// A playback error also finishes the player and sends MovieEnd once.
		shadowOf((VideoView) player.findViewById(R.id.videoview)).getOnErrorListener()
				.onError(null, MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
		assertTrue(player.isFinishing());
		assertEquals("[MovieEnd]", NativeGame.calls().toString());
	}
}
