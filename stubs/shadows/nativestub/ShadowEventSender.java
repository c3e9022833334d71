// Stand-in for the native game library: the event entry point, recorded in NativeGame.
package nativestub;

import com.utils.EventSender;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(EventSender.class)
public class ShadowEventSender {
	@Implementation
	protected static void nativeEventToCPP(String msg) {
		NativeGame.record("nativeEventToCPP " + msg);
	}
}
