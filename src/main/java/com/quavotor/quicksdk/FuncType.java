/*
 * Integer codes for optional platform functions: the forum, the platform page, showing or hiding
 * the floating toolbar, real-name registration, anti-addiction query, account switching and
 * sharing. 0 means undefined.
 */
package com.quavotor.quicksdk;

/**
 * 功能类型。
 * 
 *
 */
public class FuncType {
	public static final int UNDEFIEND = 0;// 未定义
	
	public static final int ENTER_BBS = 101;// 进入论坛

	public static final int ENTER_PLATFORM = 102;// 进入平台

	public static final int SHOW_TOOLBAR = 103;// 显示悬浮窗

	public static final int HIDE_TOOLBAR = 104;// 隐藏悬浮窗

	public static final int REAL_NAME_REGISTER = 105;// 实名制注册

	public static final int ANTI_ADDICTION_QUERY = 106;// 防沉迷查询

	public static final int SWITCH_ACCOUNT = 107;// 切换账号

	public static final int SHARE = 108;// 分享
}
