// Stand-in for the Google Play in-app billing helper (billing is not rebuilt): only what InAppManage calls.
package com.inapp.util;

public class IabResult {
	private int response;
	private String message;

	public IabResult(int response, String message) {
		this.response = response;
		this.message = message;
	}

	public boolean isSuccess() {
		return response == 0;
	}

	public boolean isFailure() {
		return !isSuccess();
	}

	/**
	 * Shows the raw code; the Play helper shows its description.
	 */
	public String toString() {
		return "IabResult: " + message + " (response: " + response + ")";
	}
}
