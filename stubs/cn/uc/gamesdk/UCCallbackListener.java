/* Stand-in for the UC game SDK's result listener (see UCGameSDK). */
package cn.uc.gamesdk;

public interface UCCallbackListener<T> {
	public void callback(int statusCode, T data);
}
