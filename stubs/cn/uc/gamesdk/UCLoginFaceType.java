/* Stand-in for the UC game SDK's login UI kinds (see UCGameSDK). */
package cn.uc.gamesdk;

public enum UCLoginFaceType {
	USE_WIDGET
}
