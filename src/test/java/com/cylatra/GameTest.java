package com.cylatra;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import com.cylatra.hdqb.DaHaiDaoActivity;

import nativestub.NativeGame;

import org.robolectric.Robolectric;

/** Launches the game as Android does and reads what reached the native-library stand-in. */
public abstract class GameTest {
	protected static DaHaiDaoActivity launch() {
		DaHaiDaoActivity activity = Robolectric.buildActivity(DaHaiDaoActivity.class).setup().get();
		// Cleared after setup, so calls made while starting, such as the key lookup in onCreate,
		// are not in what the test reads.
		NativeGame.clear();
		return activity;
	}

	/** Waits for a line that starts with prefix: events reach native code on the GL thread. */
	protected static String awaitNative(String prefix) throws InterruptedException {
		// At most 500 rounds of 10 ms, about 5 s. Each round first runs the posted main-looper
		// work.
		for (int i = 0; i < 500; i++) {
			shadowOf(getMainLooper()).idle();
			for (String line : NativeGame.calls()) {
				if (line.startsWith(prefix)) {
					return line;
				}
			}
			Thread.sleep(10);
		}
		throw new AssertionError("no native call " + prefix + " in " + NativeGame.calls());
	}
}
