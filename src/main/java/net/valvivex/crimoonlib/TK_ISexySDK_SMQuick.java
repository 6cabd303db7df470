/*
 * Adapts the quavotor QuickSDK to the game's TK_ISexySDK interface. initSDK must run first. It
 * registers notifiers whose login and logout callbacks update the login flag, user id and token,
 * then report "login_success", "login_failed" or "logout_success" to a Lua function on the GL
 * thread. login and logout are routed through a Handler, while purchase_item and setRoleInfo pack
 * game data into SDK entity objects. The user id and token captured at login later feed
 * getLoginUrlString and get_user_name. The lifecycle methods forward Activity events to the SDK.
 */
package net.valvivex.crimoonlib;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.quavotor.quicksdk.Extend;
import com.quavotor.quicksdk.Payment;
import com.quavotor.quicksdk.QuickSDK;
import com.quavotor.quicksdk.Sdk;
import com.quavotor.quicksdk.User;
import com.quavotor.quicksdk.entity.GameRoleInfo;
import com.quavotor.quicksdk.entity.OrderInfo;
import com.quavotor.quicksdk.entity.UserInfo;
import com.quavotor.quicksdk.notifier.ExitNotifier;
import com.quavotor.quicksdk.notifier.InitNotifier;
import com.quavotor.quicksdk.notifier.LoginNotifier;
import com.quavotor.quicksdk.notifier.LogoutNotifier;
import com.quavotor.quicksdk.notifier.PayNotifier;

import net.valvivex.projecttk1s.Projecttk;

import org.cocos2dx.lib.Cocos2dxLuaJavaBridge;

@SuppressLint("HandlerLeak")
public class TK_ISexySDK_SMQuick implements TK_ISexySDK{
	private final int MSG_LOGIN=0;
	private final int MSG_PAY=1;
	private final int MSG_TO_LOGIN = 2;
	private final int MSG_TO_TO_NORMAL = 3;
	private final int MSG_TO_LOGOUT = 4;
	private final int MSG_TO_SHOW = 7;
	private final int MSG_TO_HIDE = 6;
	private final int MSG_LOGOUT = 8;
	private Handler mHandler = null;
	
	/**
	 * Lua function id that receives status strings; it stays 0 until setNotifyCallBack, and any
	 * value not above 0 suppresses every Lua notification.
	 */
	int m_notifyCallbackFuncId = 0;  
	
	/**
	 * Set only by a successful login; login failure or logout success clears m_bLogin but leaves
	 * the id and token at their last values.
	 */
	String m_userid = "";
	String m_token = "";
	boolean m_bLogin = false;
	
	public TK_ISexySDK_SMQuick()
	{
		
		// A Handler built without a Looper argument binds to the Looper of the thread running this
		// constructor, so queued login and logout requests run on that thread, not on the
		// caller's.
		mHandler = new Handler(){
			public void handleMessage(Message msg) {
				switch (msg.what) {
					case MSG_TO_LOGIN:
						User.getInstance().login(Projecttk.instance);
						break;
					case MSG_TO_LOGOUT:
						User.getInstance().logout(Projecttk.instance);
						break;
				}
				super.handleMessage(msg);
			}
		};
	}
	
	@Override
	public void initSDK() 
	{
		QuickSDK.getInstance()
		.setIsLandScape(false)
		.setShowExitDialog(false)
		.setInitNotifier(new InitNotifier() {
			
			@Override
			public void onSuccess() {
				Log.d("init test", "init success");
			}
			
			@Override
			public void onFailed(String message, String trace) {
				Log.d("init test", "init failed:"+message);
			}
		})
		.setLoginNotifier(new LoginNotifier() {
			
			@Override
			public void onSuccess(final UserInfo userInfo) {
				Log.d("login test", "login onSuccess");
				// A null UserInfo is ignored entirely: no flag change and no Lua notification.
				if(null != userInfo){
					Log.d("login info", "uid:"+userInfo.getUID());
					m_bLogin = true;
					
					m_userid = userInfo.getUID();
					m_token = userInfo.getToken();
					
					// The Lua bridge call is queued onto the Cocos2d-x GL thread rather than made
					// from this callback's thread.
					Projecttk.instance.runOnGLThread(new Runnable(){

			            @Override
			            public void run() {

			                if(m_notifyCallbackFuncId > 0)
			                {
			                	Cocos2dxLuaJavaBridge.callLuaFunctionWithString(m_notifyCallbackFuncId, "login_success");
			                }
			                
			            }
			        });
				}
			}
			
			@Override
			public void onCancel() {
				Log.d("login test", "login onCancel");
			}
			
			@Override
			public void onFailed(String message, String trace) {
				Log.d("login test", "login failed:"+message);
				
				m_bLogin = false;
				
				Projecttk.instance.runOnGLThread(new Runnable(){

		            @Override
		            public void run() {

		                if(m_notifyCallbackFuncId > 0)
		                {
		                	Cocos2dxLuaJavaBridge.callLuaFunctionWithString(m_notifyCallbackFuncId, "login_failed");
		                }
		                
		            }
		        });
				
				
				mHandler.post(new Runnable() {
		            @Override
		            public void run() {
                    // 空任务
		            }
		        });
			}
		})
	   .setLogoutNotifier(new LogoutNotifier() {
			
			@Override
			public void onSuccess() {
				Log.d("logout test", "logout success");
				m_bLogin = false;
				
				Projecttk.instance.runOnGLThread(new Runnable(){

		            @Override
		            public void run() {

		                if(m_notifyCallbackFuncId > 0)
		                {
		                	Cocos2dxLuaJavaBridge.callLuaFunctionWithString(m_notifyCallbackFuncId, "logout_success");
		                }
		                
		            }
		        });
			}
			
			@Override
			public void onFailed(String message, String trace) {
				Log.d("logout test", "logout failed:"+message);
			}
		}).setPayNotifier(new PayNotifier() {
			
			@Override
			public void onSuccess(String sdkOrderID, String cpOrderID, String extrasParams) {
				Log.d("pay test", "pay success:"+cpOrderID+" ,extrasParams:"+extrasParams);
			}
			
			@Override
			public void onCancel(String productOrderID) {
				Log.d("pay test", "pay cancel:"+productOrderID);
				
			}
			
			@Override
			public void onFailed(String productOrderID, String message, String trace) {
				Log.d("pay test", "pay failed:"+message);
			}
		}).setExitNotifier(new ExitNotifier() {
			
			@Override
			public void onSuccess() {
				Log.d("ext test", "exit success");
				// Sends the user to the home screen in a new task, then kills this process, so
				// nothing after this call runs.
				Intent startMain = new Intent(Intent.ACTION_MAIN);
				startMain.addCategory(Intent.CATEGORY_HOME);
				startMain.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				Projecttk.getContext().startActivity(startMain);
				android.os.Process.killProcess(android.os.Process.myPid());
			}
			
			@Override
			public void onFailed(String message, String trace) {
				Log.d("exit test", "exit failed:"+message);
			}
		});
		// Initialisation starts only after every notifier above is registered, so the init result
		// and later SDK events have a listener in place.
		Sdk.getInstance().init(Projecttk.instance,"YOUR_PRODUCT_CODE","YOUR_KEY");
		
	}

	@Override
	public void login() 
	{
		// Only enqueues a request; the SDK login runs later on the Handler's thread and its
		// outcome arrives through the LoginNotifier.
		mHandler.sendEmptyMessage(MSG_TO_LOGIN);
	}

	@Override
	public void logout() 
	{
		mHandler.sendEmptyMessage(MSG_TO_LOGOUT);
	}

	@Override
	public boolean is_login()
	{
		return m_bLogin;
	}

	@Override
	public void game_login() 
	{
		
	}

	@Override
	public void game_logout() {
		
	}

	@Override
	public int get_platform() 
	{
		// Example: a channel type of 0 is reported as 9999, while any other value, such as 5, is
		// returned unchanged.
		int ptf = Extend.getInstance().getChannelType();
		if(ptf == 0)
		{
			ptf = 9999;
		}
		return ptf;
	}

	@Override
	public void set_user_name(String user_name) {
		
	}

	@Override
	public void set_token(String token) {
		
	}

	@Override
	public void purchase_item(final String productName,final String productDesc,
						final String serverName,final String gameRoleName,final String gameRoleID,final String gameUserBalance,
							final String vipLevel,final String gameUserLevel,
								final String productID,final String productOrderID,
									final double price,final int count,final double amount,
										final String callbackUrl,final String extrasParams) {
			
		// Unlike setRoleInfo, this role data carries no server ID and always sends an empty party
		// name.
		GameRoleInfo gameRoleInfo = new GameRoleInfo();
		gameRoleInfo.setServerName(serverName);
		gameRoleInfo.setGameRoleName(gameRoleName);
		gameRoleInfo.setGameRoleID(gameRoleID);
		gameRoleInfo.setGameUserLevel(gameUserLevel);
		gameRoleInfo.setVipLevel(vipLevel);	
		gameRoleInfo.setGameBalance(gameUserBalance);
		gameRoleInfo.setPartyName("");		
		
		OrderInfo orderInfo = new OrderInfo();
		orderInfo.setCpOrderID(productOrderID);// 订单号
		orderInfo.setGoodsName(productName);// 商品名称
		orderInfo.setGoodsDesc(productDesc);// 商品描述
		orderInfo.setCount(count);// 商品数量
		orderInfo.setPrice(price);// 单价
		orderInfo.setAmount(amount);// 价格总数
		orderInfo.setGoodsID(productID);// 商品ID
		orderInfo.setCallbackUrl(callbackUrl);// 支付结果回调URL
		orderInfo.setExtrasParams(extrasParams);
		// The PayNotifier only logs the result, so no purchase outcome is passed back to Lua.
		Payment.getInstance().pay(Projecttk.instance, orderInfo, gameRoleInfo);
	}

	@Override
	public void onStart() {
		Sdk.getInstance().onStart(Projecttk.instance);
		
	}

	@Override
	public void onStop() {
    	Sdk.getInstance().onStop(Projecttk.instance);
		
	}

	@Override
	public void onDestroy() {
		Sdk.getInstance().onDestroy(Projecttk.instance);
		
	}

	@Override
	public void onPause() {
		Sdk.getInstance().onPause(Projecttk.instance);
		
	}

	@Override
	public void onResume() {
		Sdk.getInstance().onResume(Projecttk.instance);
	}

	@Override
	public void onRestart() {
		Sdk.getInstance().onRestart(Projecttk.instance);

	}

	@Override
	public void exit() {
		// If the SDK shows its own exit dialog, it is asked to exit directly. Otherwise a local
		// dialog gates the same exit call: confirm exits and cancel just dismisses it.
		if(QuickSDK.getInstance().isShowExitDialog()){
			Sdk.getInstance().exit(Projecttk.instance);
		}else {
			AlertDialog.Builder builder = new AlertDialog.Builder(Projecttk.getContext());
			builder.setMessage("确认退出游戏吗？");
			builder.setTitle("提示");	
			builder.setPositiveButton("确认", new android.content.DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					Sdk.getInstance().exit(Projecttk.instance);
				}
			});	
			builder.setNegativeButton("取消",new android.content.DialogInterface.OnClickListener() 
			{
				@Override
				public void onClick(DialogInterface dialog, int which) 
				{
					dialog.dismiss();
				}
			});
			builder.create().show();
		}
	}

	@Override
	public void open_user_center() {
	}

	@Override
	public void setNotifyCallBack(int funcId) 
	{
		// Replaces any earlier id; passing 0 stops Lua notifications.
		m_notifyCallbackFuncId = funcId;
	}


	@Override
	public String getLoginUrlString(String sdkParam) {

		// Example: uid "u1" and token "t9" give "login_sdkA?uid=u1&access_code=t9&devid=...".
		// channel_type is the raw channel value, not the 9999 substitute that get_platform
		// returns.
		String url = "login_sdkA?uid="+m_userid+
			"&access_code="+m_token+"&devid="+JavaToCppHelper.getDevID()+"&version="+
					JavaToCppHelper.getVersion()+"&channel_type="+Extend.getInstance().getChannelType();
		return url;
	}
	
	@Override
	public String get_user_name() {
		// Returns the SDK user id captured at login, which is empty until the first successful
		// login.
		return m_userid;
	}

	@Override
	public void setRoleInfo(boolean isCeateNew, String serverID,
			String serverName, String gameRoleName, String gameRoleID,
			String gameUserBalance, String vipLevel, String gameUserLevel,
			String partyName) {
		
		GameRoleInfo gameRoleInfo = new GameRoleInfo();
		gameRoleInfo.setServerID(serverID);//设置服务器id
		gameRoleInfo.setServerName(serverName);
		gameRoleInfo.setGameRoleName(gameRoleName);
		gameRoleInfo.setGameRoleID(gameRoleID);
		gameRoleInfo.setGameUserLevel(gameUserLevel);
		gameRoleInfo.setVipLevel(vipLevel);	
		gameRoleInfo.setGameBalance(gameUserBalance);

		gameRoleInfo.setPartyName(partyName);
		// isCeateNew is passed straight through as the SDK's flag for a newly created role.
		User.getInstance().setGameRoleInfo(Projecttk.instance,gameRoleInfo,isCeateNew);

	}
}
