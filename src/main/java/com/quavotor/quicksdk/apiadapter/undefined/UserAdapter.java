/*
 * Provides a test login flow for the SDK. login shows a dialog asking for a user name, builds a
 * UserInfo from it and hands it to ConnectManager, whose callbacks forward to the login notifier
 * registered on QuickSDK. The first successful login attaches a draggable floating button, built
 * once by showFloatingSwitch, that switches account or reopens the login dialog. Logout clears the
 * static currentUser and detaches the button. The window fields are set only by
 * showFloatingSwitch, so login must run before anything adds or removes the floating view.
 */
package com.quavotor.quicksdk.apiadapter.undefined;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.PixelFormat;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.WindowManager;
import android.view.WindowManager.LayoutParams;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.quavotor.quicksdk.Extend;
import com.quavotor.quicksdk.FuncType;
import com.quavotor.quicksdk.QuickSDK;
import com.quavotor.quicksdk.apiadapter.IUserAdapter;
import com.quavotor.quicksdk.entity.GameRoleInfo;
import com.quavotor.quicksdk.entity.UserInfo;
import com.quavotor.quicksdk.notifier.LoginNotifier;
import com.quavotor.quicksdk.stats.ConnectManager;

public class UserAdapter implements IUserAdapter {
	private final String tag = "quicksdk apiadapter.undefined";
	/**
	 * True while floatLayout is attached to the window manager; it stops repeated logins from
	 * adding the view twice and stops logout from removing a view that is not shown.
	 */
	boolean floatingShown = false;
	/**
	 * Static, so every instance shares it; it stays null until a login dialog is confirmed, and
	 * logout sets it back to null.
	 */
	static UserInfo currentUser = null;
	WindowManager.LayoutParams floatParams;
	WindowManager windowManager;
	LinearLayout floatLayout;
	Button switchButton;

	public UserAdapter() {}
	
	/**
	 * Holds the shared instance, which is created only when getInstance first touches this class.
	 */
	private static class AdapterHolder {
		static UserAdapter instance = new UserAdapter();

		private AdapterHolder() {}
	}
	
	public static UserAdapter getInstance() {
		return AdapterHolder.instance;
	}
	
	@Override
	public UserInfo getUserInfo(Activity activity) {
		return currentUser;
	}
	
	/**
	 * Builds the floating layout and its listeners but does not attach it; the success callback in
	 * login adds it.
	 */
	private void showFloatingSwitch(final Activity activity) {
		floatParams = new WindowManager.LayoutParams();
		windowManager = (WindowManager) activity.getApplication().getSystemService("window");
		Log.i(tag, "mWindowManager--->" + windowManager);

		floatParams.type = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
		floatParams.format = PixelFormat.RGBA_8888;
		floatParams.flags = LayoutParams.FLAG_NOT_FOCUSABLE;
		// Top-left gravity makes x and y offsets from the screen's top-left corner, matching the
		// raw touch coordinates used while dragging.
		floatParams.gravity = Gravity.LEFT | Gravity.TOP;
		floatParams.x = 0;
		floatParams.y = 0;
		floatParams.width = LayoutParams.WRAP_CONTENT;
		floatParams.height = LayoutParams.WRAP_CONTENT;

		floatLayout = new LinearLayout(activity);
		LinearLayout.LayoutParams layoutParam = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT);
		floatLayout.setLayoutParams(layoutParam);
		floatLayout.setOrientation(LinearLayout.HORIZONTAL);

		// 添加切换账号按钮
		switchButton = new Button(activity);
		switchButton.setText("切换账号");
		LinearLayout.LayoutParams btnParam = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		floatLayout.addView(switchButton, btnParam);

		// 测量悬浮窗尺寸
		floatLayout.measure(View.MeasureSpec.makeMeasureSpec(0,
				View.MeasureSpec.UNSPECIFIED), View.MeasureSpec
				.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));

		// 设置监听浮动窗口的触摸移动
		switchButton.setOnTouchListener(new OnTouchListener() {

			// Centers the button under the finger and raises it 25 more pixels. For example, a
			// touch at raw (300, 500) on a 200 by 80 button gives x = 300 - 100 = 200 and y = 500
			// - 40 - 25 = 435. The sizes come from the measure call made when the layout was
			// built.
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// getRawX是触摸位置相对于屏幕的坐标，getX是相对于按钮的坐标
				floatParams.x = (int) event.getRawX()
						- switchButton.getMeasuredWidth() / 2;
				floatParams.y = (int) event.getRawY()
						- switchButton.getMeasuredHeight() / 2 - 25;
				// 刷新
				windowManager.updateViewLayout(floatLayout, floatParams);
				return false; // 此处必须返回false，否则OnClickListener获取不到监听
			}
		});

		switchButton.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Uses the channel's switch-account function when Extend reports it supported, and
				// otherwise falls back to this adapter's own login dialog.
				if(Extend.getInstance().isFunctionSupported(FuncType.SWITCH_ACCOUNT)) {
					Extend.getInstance().callFunction(activity, FuncType.SWITCH_ACCOUNT);
				} else {
					login(activity);
				}
			}
		});
	}
	
	@Override
	public void login(final Activity activity) {
		Log.d(tag, "login");
		// Builds the floating view on the first call only, and later calls reuse it.
		if(floatLayout == null) {
			showFloatingSwitch(activity);
		}
		
		final EditText text = new EditText(activity);
		new AlertDialog.Builder(activity).setTitle("请输入测试用户名").setIcon(android.R.drawable.ic_dialog_info).setView(text)
		.setPositiveButton("完成登陆", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
				currentUser = new UserInfo();
				currentUser.setUserName(text.getText().toString());
				// The UID is the absolute hash of the name, so one name always gives the same UID.
				// For example, "ab" hashes to 97 * 31 + 98 = 3105, and an empty name gives "0".
				currentUser.setUID(String.valueOf(Math.abs(currentUser.getUserName().hashCode())));
				currentUser.setToken("000000001");
				
				ConnectManager.getInstance().login(activity, currentUser, new LoginNotifier() {
					@Override
					public void onSuccess(UserInfo user) {
						// Only ConnectManager's success callback attaches the floating button, and
						// only once.
						if(!floatingShown) {
							windowManager.addView(floatLayout, floatParams);
							floatingShown = true;
						}
						// Each forward is skipped when no login notifier is registered on
						// QuickSDK.
						if(QuickSDK.getInstance().getLoginNotifier() != null) {
							QuickSDK.getInstance().getLoginNotifier().onSuccess(user);
						}
					}
					
					@Override
					public void onFailed(String message, String trace) {
						if(QuickSDK.getInstance().getLoginNotifier() != null) {
							QuickSDK.getInstance().getLoginNotifier().onFailed(message, trace);
						}
					}
					
					@Override
					public void onCancel() {
						if(QuickSDK.getInstance().getLoginNotifier() != null) {
							QuickSDK.getInstance().getLoginNotifier().onCancel();
						}
					}
				});
			}
			}).setNeutralButton("登陆失败", new DialogInterface.OnClickListener() {
				
				@Override
				public void onClick(DialogInterface dialog, int which) {
					// Simulates a failed login without touching currentUser or calling
					// ConnectManager.
					if(QuickSDK.getInstance().getLoginNotifier() != null) {
						QuickSDK.getInstance().getLoginNotifier().onFailed("登陆失败信息，正在测试登陆失败", "登陆失败的trace");
					}
				}
			}).setNegativeButton("取消登陆", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					if(QuickSDK.getInstance().getLoginNotifier() != null) {
						QuickSDK.getInstance().getLoginNotifier().onCancel();
					}
				}
			}).show();
	}

	@Override
	public void logout(Activity activity) {
		Log.d(tag, "logout");
		// Asks for confirmation. Confirming clears the user and detaches the floating button if it
		// is shown, while cancelling is reported to the logout notifier as a failure.
		new AlertDialog.Builder(activity).setTitle("确定").setMessage("确定要退出登陆吗？")
		.setPositiveButton("确定", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				currentUser = null;
				if(floatingShown) {
					windowManager.removeView(floatLayout);
					floatingShown = false;
				}
				if(QuickSDK.getInstance().getLogoutNotifier() != null) {
					QuickSDK.getInstance().getLogoutNotifier().onSuccess();
				}
			}
		}).setNegativeButton("取消", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				if(QuickSDK.getInstance().getLogoutNotifier() != null) {
					QuickSDK.getInstance().getLogoutNotifier().onFailed("退出登陆失败，取消退出登陆", "trace:无");
				}
			}
		}).show();
	}

	@Override
	public void setGameRoleInfo(Activity activity, GameRoleInfo gameRoleInfo, boolean isCreate) {
		// Only logs; the role info and the isCreate flag are not used.
		Log.d(tag, "setGameRoleInfo");
	}
}
