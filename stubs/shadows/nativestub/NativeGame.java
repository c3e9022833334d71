// Stand-in for the native game library (the C++ game is not rebuilt): the record of every call
// that Java makes into native code, one line each (name and arguments), printed as it comes.
package nativestub;

import java.util.ArrayList;
import java.util.List;

public class NativeGame {
	private static final List<String> calls = new ArrayList<String>();

	static synchronized void record(String line) {
		System.out.println("native: " + line);
		calls.add(line);
	}

	public static synchronized List<String> calls() {
		return new ArrayList<String>(calls);
	}

	public static synchronized void clear() {
		calls.clear();
	}
}
