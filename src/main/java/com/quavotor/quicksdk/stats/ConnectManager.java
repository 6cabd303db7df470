/*
 * Singleton entry point for the SDK's server calls. Each public request method wraps its work in a
 * Runnable task, posts msgShowLoading to the handler and queues the task on a five-thread pool;
 * the task calls ApiRequest and reports back through handler messages, ending with
 * msgDismissLoading. initialize should run before other requests, since its InitTask builds the
 * loading dialog and fills the server list that every request needs. When AppConfig's server-check
 * flag is off, login and pay skip the network and report success straight away on the calling
 * thread.
 */
package com.quavotor.quicksdk.stats;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;

import com.quavotor.quicksdk.entity.GameRoleInfo;
import com.quavotor.quicksdk.entity.OrderInfo;
import com.quavotor.quicksdk.entity.UserInfo;
import com.quavotor.quicksdk.notifier.LoginNotifier;
import com.quavotor.quicksdk.notifier.PayNotifier;
import com.quavotor.quicksdk.utility.AppConfig;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * SDK与服务器通讯管理
 * 
 */
public final class ConnectManager {
	private final String logTag = "quicksdk connect";
	/**
	 * Created lazily by getInstance, which has no synchronization.
	 */
	private static ConnectManager instance = null;
	/**
	 * Read once in the constructor, so later changes to the AppConfig flag are not seen.
	 */
	private final boolean serverCheck;
	ApiRequest apiRequest;
	private ExecutorService executor;
	/**
	 * The message codes below must match the case labels in ConnectHandler.
	 */
	static final int msgLoginSuccess = 1;
	static final int msgLoginFailed = 2;
	static final int msgPaySuccess = 4;
	static final int msgPayFailed = 5;
	static final int msgPayConfig = 6;
	static final int msgError=7;

	/**
	 * Replaced on each initialize; ConnectHandler reads it to show or dismiss the spinner and
	 * skips both when it is null.
	 */
	Dialog loadingDialog;
	static final int msgShowLoading = 10;
	static final int msgDismissLoading = 11;


	Handler handler;

	private ConnectManager() {
		serverCheck=AppConfig.getInstance().isQuickSDKServerCheck();
		apiRequest = new ApiRequest();
		// Up to five tasks run at once, all sharing the single apiRequest and its server list.
		executor = Executors.newFixedThreadPool(5);
		handler = new ConnectHandler(this);
	}

	public static ConnectManager getInstance() {
		if (instance == null) {
			instance = new ConnectManager();
		}
		return instance;
	}

	/**
	 * Style, layout and image are looked up by name at run time, so the host app must ship
	 * quick_style_loading, quicksdk_view_loading and quicksdk_img_loading; getIdentifier returns 0
	 * for a missing name.
	 */
	private void showLoadingDialog(Context context) {
		loadingDialog = new Dialog(context, context.getResources()
				.getIdentifier("quick_style_loading", "style",
						context.getPackageName()));
		loadingDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		View loadingView = LayoutInflater
				.from(context)
				.inflate(
						context.getResources().getIdentifier(
								"quicksdk_view_loading", "layout",
								context.getPackageName()), null);
		ImageView imageView = (ImageView) loadingView.findViewById(context
				.getResources().getIdentifier("quicksdk_img_loading", "id",
						context.getPackageName()));
		loadingDialog.setContentView(loadingView);
		loadingDialog.setCancelable(true);
		// The listener starts the spinner's frame animation each time the dialog is shown.
		loadingDialog.setOnShowListener(new LoadingShowListener(this,imageView));
	}

	/**
	 * SDK初始化
	 */
	public void initialize(Context context) {
		loadingDialog = new Dialog(context, context.getResources()
				.getIdentifier("quick_style_loading", "style",
						context.getPackageName()));
		loadingDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		View loadingView = LayoutInflater
				.from(context)
				.inflate(
						context.getResources().getIdentifier(
								"quicksdk_view_loading", "layout",
								context.getPackageName()), null);
		ImageView imageView = (ImageView) loadingView.findViewById(context
				.getResources().getIdentifier("quicksdk_img_loading", "id",
						context.getPackageName()));
		loadingDialog.setContentView(loadingView);
		loadingDialog.setCancelable(true);
		loadingDialog.setOnShowListener(new LoadingShowListener(this,imageView));
		InitTask sdkInit=new InitTask(this,context);
		// The show message is queued before the task starts; the task's finally block sends the
		// matching dismiss.
		handler.sendEmptyMessage(msgShowLoading); // 显示等待框
		executor.execute(sdkInit);
	}

	/**
	 * 登录检测
	 */
	public void login(Context context,UserInfo userInfo, LoginNotifier notifier) {
		if (serverCheck) {
			LoginCheckTask loginTask=new LoginCheckTask(this, context, userInfo, notifier);
			handler.sendEmptyMessage(msgShowLoading);
			executor.execute(loginTask);
		} else {
			if(notifier!=null){
				// Without server check the notifier is called synchronously on the caller's thread
				// with the UserInfo unchanged; a null notifier only produces a log line.
				notifier.onSuccess(userInfo);
			}else{
				Log.d(logTag, "quicksdk does not check login");
			}
		}
	}
	
	/**
	 * 上传玩家角色信息
	 */
	public void updateGameRoleInfo(final Context context,final String uid,final String userName,final String token,final GameRoleInfo gameRoleInfo) {
		RoleUpdateTask updateRole=new RoleUpdateTask(this,context,uid,userName,token,gameRoleInfo);
		handler.sendEmptyMessage(msgShowLoading);
		executor.execute(updateRole);
	}
	
	/**
	 * 请求支付
	 */
	public void pay(final Context context,
			final String uid,final String userName,final String token,final OrderInfo orderInfo,final GameRoleInfo gameRoleInfo,final String payParams,
			final PayNotifier notifier) {
		if(serverCheck){
			PayTask payTask=new PayTask(this,context,uid,userName,token,orderInfo,gameRoleInfo,payParams,notifier);
			handler.sendEmptyMessage(msgShowLoading);
			executor.execute(payTask);
		}else{
			// Without server check, pay reports success with an empty SDK order id; here notifier
			// must be non-null, unlike in login.
			notifier.onSuccess("", orderInfo.getCpOrderID(), orderInfo.getExtrasParams());
		}
	}

	
	
}
