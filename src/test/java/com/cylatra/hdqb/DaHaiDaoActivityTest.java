package com.cylatra.hdqb;

import static org.junit.Assert.assertTrue;

import com.IxteBex.C3GLSurfaceView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DaHaiDaoActivityTest {
	@Test
	public void startShowsTheGlView() {
		DaHaiDaoActivity activity = Robolectric.setupActivity(DaHaiDaoActivity.class);
		assertTrue(activity.findViewById(android.R.id.content) != null);
		assertTrue(((android.view.ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0) instanceof C3GLSurfaceView);
	}
}
