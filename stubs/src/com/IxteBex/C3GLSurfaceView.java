// Stand-in for the engine's GL view (the native renderer is not rebuilt): a GLSurfaceView with an
// empty renderer, so that queueEvent runs events on its GL thread. It draws nothing.
package com.IxteBex;

import android.content.Context;
import android.opengl.GLSurfaceView;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public class C3GLSurfaceView extends GLSurfaceView {
	public C3GLSurfaceView(Context context) {
		super(context);
		setRenderer(new Renderer() {
			public void onSurfaceCreated(GL10 gl, EGLConfig config) {
			}

			public void onSurfaceChanged(GL10 gl, int width, int height) {
			}

			public void onDrawFrame(GL10 gl) {
			}
		});
	}
}
