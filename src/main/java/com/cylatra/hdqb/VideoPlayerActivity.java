/*
 * Plays one video file full screen in landscape, taking its path from the "VIDEO_PATH" extra of
 * the launching intent or, after recreation, from the saved state under the same key. Playback
 * starts in onCreate, and onStart reports the start to JniManage.PlayMovieStart. Completion, any
 * error, or the on-screen back button (while mNoSkip is false) rewinds, stops, finishes the
 * activity and reports JniManage.PlayMovieEnd. onPause records the position and stops playback,
 * and onResume seeks back to that position and restarts.
 */
package com.cylatra.hdqb;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.MediaController;
import android.widget.VideoView;

import com.dhhsd.uc.R;
import com.cylatra.gamehelp.JniManage;

/**
 * 播放器视频信息主界面
 */
public class VideoPlayerActivity extends Activity implements
		MediaPlayer.OnErrorListener, MediaPlayer.OnCompletionListener, MediaPlayer.OnPreparedListener {
	public static final String TAG = "VideoPlayer";
	
	private VideoView mVideoView;
	
	private MediaController mMediaController;
	
	/**
	 * A value of -1 means no position is stored, so the onResume that follows onCreate does not
	 * seek.
	 */
	private int mPositionWhenPaused = -1;
	
	private String m_StrvideoFile;

    /**
     * This flag is static and public, so it is shared by every instance and can be set from
     * outside. While it is true, clicks on the back button are ignored.
     */
    public static boolean mNoSkip = false;

    private Button mBtnBack = null;

	
	/**
	 * 重写OnCreate方法
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.videoplayerview);

		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		
		
		mVideoView = findViewById(R.id.videoview);


		
		// A fresh launch reads the path from the intent extras. A recreated activity reads the
		// value that onSaveInstanceState stored. If neither source has it, the path stays null.
		if (savedInstanceState == null) {
            Bundle extras = getIntent().getExtras();
            if(extras == null) {
            	m_StrvideoFile= null;
            } else {
            	m_StrvideoFile= extras.getString("VIDEO_PATH");
            }
        } else {
        	m_StrvideoFile= (String) savedInstanceState.getSerializable("VIDEO_PATH");
        }
		
		mMediaController = new MediaController(this);
		// The controller is attached but starts hidden.
		mMediaController.setVisibility(View.INVISIBLE);
		
		mVideoView.setMediaController(mMediaController);
		mVideoView.setOnErrorListener(this);
		mVideoView.setOnCompletionListener(this);
		mVideoView.setOnPreparedListener(this);
		mVideoView.setVideoPath(m_StrvideoFile);
		// VideoView accepts start before the file is prepared and begins playing once preparation
		// finishes.
		mVideoView.start();


        mBtnBack=findViewById(R.id.video_btn_back);
        // The layout may not contain this button; then only completion or an error ends the
        // activity.
        if(mBtnBack!=null)
        {
            mBtnBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // This runs the same rewind, stop, finish and native notification sequence as
                    // onCompletion.
                    if (!mNoSkip) {
                        mVideoView.seekTo(0);
                        mVideoView.stopPlayback();
                        finish();
                        JniManage.PlayMovieEnd();
                    }
                }
            });
        }
		
	}
	
	public boolean onError(MediaPlayer mp, int what, int extra) {
		// Returning true marks every error as handled, so no error dialog appears; the player is
		// ended as on completion, so the game does not wait on a video that cannot play.
		onCompletion(mp);
		return true;
	}
	
	public void onCompletion(MediaPlayer mp) {
		
		// Playback is stopped and the activity finished before the native side is told the movie
		// ended.
		mVideoView.seekTo(0);
		mVideoView.stopPlayback();        
        finish();
        JniManage.PlayMovieEnd();
	}
	
	public void onPrepared(MediaPlayer mp) {
	}
	
	@Override
    public void onStart() {
        super.onStart();
        JniManage.PlayMovieStart();
    }

    @Override
    public void onPause() {
    	// The position is in milliseconds and must be read before stopPlayback releases the
    	// player.
    	mPositionWhenPaused = mVideoView.getCurrentPosition();
    	mVideoView.stopPlayback();
    	Log.d(TAG,"OnStop: mPositionWhenPaused = " + mPositionWhenPaused);
    	Log.d(TAG,"OnStop: getDuration  = " + mVideoView.getDuration());
        super.onPause();        
    }
    
    @Override
    public void onResume() {
    	if (mPositionWhenPaused >= 0) {
        	mVideoView.seekTo(mPositionWhenPaused);
        	mVideoView.start();            
            // Resetting to -1 stops a later onResume without a matching onPause from seeking
            // again.
            mPositionWhenPaused = -1;
        }       
    	super.onResume();
    }
    
    @Override
    protected void onSaveInstanceState(Bundle outState) {
    	super.onSaveInstanceState(outState);
    	outState.putSerializable("VIDEO_PATH", m_StrvideoFile);
    }

    @Override
    protected void onDestroy() {
    	super.onDestroy();
    	if(mVideoView!= null)
    	{
    		mVideoView.stopPlayback();
    		mVideoView = null;
    	}
    	
    }
    
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) 
    {
    	switch (keyCode) {
    	// the back key is swallowed while the video plays
    	case KeyEvent.KEYCODE_BACK:
    		return true;
    		
    	}
    	    	
    	// Keys other than back get the default handling.
    	return super.onKeyDown(keyCode, event); 
    }

}
