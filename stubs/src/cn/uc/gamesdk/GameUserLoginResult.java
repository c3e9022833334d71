// Stand-in for the UC game SDK (sign-in and pay service, not rebuilt): only what UCLoginAdapter calls.
package cn.uc.gamesdk;

public class GameUserLoginResult {
	private int loginResult;
	private String sid;

	public void setLoginResult(int loginResult) {
		this.loginResult = loginResult;
	}

	public void setSid(String sid) {
		this.sid = sid;
	}
}
