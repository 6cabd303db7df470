/*
 * Builds signed POST requests for the SDK's backend and sends them through a list of server URLs,
 * falling back from one server to the next. Each public request method packs its fields into a
 * map, turns that map into a JSON string with RequestBuilder.buildJsonData, and signs the product
 * code and that string with RequestBuilder.buildSign. It then posts sign, product_code and
 * json_data through requestWithFallback and wraps the reply in an ApiResult. serverList must be
 * non-empty before any request, because the fallback loop takes indexes modulo its size; InitTask
 * fills it by calling refreshServerList first.
 */
package com.quavotor.quicksdk.stats;

import android.content.Context;
import android.util.Log;

import com.quavotor.quicksdk.constant.Constant;
import com.quavotor.quicksdk.entity.GameRoleInfo;
import com.quavotor.quicksdk.entity.OrderInfo;
import com.quavotor.quicksdk.utility.AppConfig;
import com.quavotor.quicksdk.utility.Base64;
import com.quavotor.quicksdk.utility.DeviceInfo;
import com.quavotor.quicksdk.utility.RequestBuilder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public final class ApiRequest {
	private final String logTag = "quicksdk apirequest";
	/**
	 * One client is used for every POST made by this instance, whichever server is being tried.
	 */
	protected HttpClient httpClient;
	/**
	 * Position in serverList of the last server that answered; the next request starts there, so a
	 * working server keeps being used first.
	 */
	private int serverIndex;
	private List serverList;

	public ApiRequest() {
		httpClient= new HttpClient();
		serverIndex=0;
		serverList = new ArrayList();
	}
	
	// 从当前服务器开始依次尝试，成功后记住该服务器
	private Response requestWithFallback(String path,RequestParam [] params) throws Exception{
		boolean success =false;
		Response response=null;
		Exception lastError=null;
		
		// Tries each server once, starting at serverIndex and wrapping round. The i==serverIndex
		// test lets the first pass run even though i%size equals serverIndex there. Example with 3
		// servers and serverIndex 1: i=1, 2, 3 try indexes 1, 2, 0, and the loop stops at i=4
		// because 4%3 is 1 again.
		for(int i=serverIndex;i==serverIndex||i%serverList.size()!=serverIndex;i++){
			String url=serverList.get(i%serverList.size())+path;
			try{
				// Only a thrown exception moves on to the next server; any response that post
				// returns, whatever its content, ends the loop.
				response = httpClient.post(url,params);
				success=true;
			}catch(Exception e){
				lastError=e;
			}
			if(success){
				// Stores the wrapped index, not i itself, so serverIndex always stays inside the
				// list.
				serverIndex=i%serverList.size();
				break;
			}
		}
		if(!success){
			// Only the last server's failure is kept as the cause; earlier failures are dropped.
			throw new Exception(lastError);
		}
		return response;
	}
	
	/**
	 * 初始化SDK
	 */
	public ApiResult init(Context context) throws Exception{
		// Device identifiers and locale details go into the init payload.
		DeviceInfo deviceInfo=DeviceInfo.getInstance(context);
		
		HashMap jsonContent = new HashMap();
		jsonContent.put("os_language", deviceInfo.getOsLanguage());
		jsonContent.put("country_code", deviceInfo.getCountryCode());
		jsonContent.put("ismobiledevice",deviceInfo.isMobileDevice());
		jsonContent.put("imei",deviceInfo.getImei());
		jsonContent.put("imsi",deviceInfo.getImsi());
		jsonContent.put("wifimac",deviceInfo.getWifiMac());
		jsonContent.put("bluetooth_mac",deviceInfo.getBluetoothMac());
		// push_token is always sent as an empty string.
		jsonContent.put("push_token", "");
		jsonContent.put("is_jailbroken",deviceInfo.isJailbroken());
		String jsonData= RequestBuilder.buildJsonData(context, jsonContent);

		String product_code = AppConfig.getInstance().getProductCode();
		HashMap signParams = new HashMap();
		signParams.put("product_code", product_code);
		signParams.put("json_data", jsonData);
		// The signature covers only product_code and json_data; the sign field itself is not part
		// of it.
		String sign = RequestBuilder.buildSign(signParams);
		
		RequestParam[] params = new RequestParam[] {
				new RequestParam("sign", sign),
				new RequestParam("product_code", product_code),
				new RequestParam("json_data", jsonData)
		};
		
		Response response=requestWithFallback("/v1/api/init", params);

		return new ApiResult(response);
	}
	
	/**
	 * 检查是否登录
	 */
	public ApiResult checkLogin(Context context,String uid,String userName,String token) throws Exception{
		HashMap jsonContent = new HashMap();
		jsonContent.put("uid", uid);
		jsonContent.put("user_name", userName);
		jsonContent.put("token",token);
		String jsonData = RequestBuilder.buildJsonData(context, jsonContent);

		String product_code = AppConfig.getInstance().getProductCode();
		HashMap signParams = new HashMap();
		signParams.put("product_code", product_code);
		signParams.put("json_data", jsonData);
		String sign = RequestBuilder.buildSign(signParams);
		
		RequestParam[] params = new RequestParam[] {
				new RequestParam("sign", sign),
				new RequestParam("product_code", product_code),
				new RequestParam("json_data", jsonData)
		};
		
		// Login checking uses the v2 path, while the other calls use v1 paths.
		Response response=requestWithFallback("/v2/users/checkLogin", params);
		
		return new ApiResult(response);
	}

	/**
	 * 角色信息上传
	 */
	public ApiResult updateGameRoleInfo(Context context,String uid,String userName,String token,GameRoleInfo gameRoleInfo) throws Exception {
		HashMap jsonContent = new HashMap();
		jsonContent.put("uid", uid);
		jsonContent.put("user_name", userName);
		jsonContent.put("token",token);

		jsonContent.put("server_name",gameRoleInfo.getServerName());
		jsonContent.put("game_role_name",gameRoleInfo.getGameRoleName());
		jsonContent.put("game_role_id",gameRoleInfo.getGameRoleID());
		jsonContent.put("game_role_balance",gameRoleInfo.getGameBalance());
		jsonContent.put("vip_level",gameRoleInfo.getVipLevel());
		jsonContent.put("game_role_level",gameRoleInfo.getGameRoleLevel());
		jsonContent.put("party_name",gameRoleInfo.getPartyName());

		String jsonData = RequestBuilder.buildJsonData(context, jsonContent);

		String product_code = AppConfig.getInstance().getProductCode();
		HashMap signParams = new HashMap();
		signParams.put("product_code", product_code);
		signParams.put("json_data", jsonData);
		String sign = RequestBuilder.buildSign(signParams);
		
		RequestParam[] params = new RequestParam[] {
				new RequestParam("sign", sign),
				new RequestParam("product_code", product_code),
				new RequestParam("json_data", jsonData)
		};
		
		Response response=requestWithFallback("/v1/users/updateGameRoleInfo", params);
		
		return new ApiResult(response);
	}
	
	/**
	 * 创建订单
	 */
	public ApiResult orderPay(
			Context context,
			String uid, String userName, String token, OrderInfo orderInfo,GameRoleInfo gameRoleInfo,String payParams) throws Exception {
		HashMap jsonContent = new HashMap();
		jsonContent.put("uid", uid);
		jsonContent.put("user_name", userName);
		jsonContent.put("token",token);
		jsonContent.put("goods_id", orderInfo.getGoodsID());
		jsonContent.put("goods_name", orderInfo.getGoodsName());
		jsonContent.put("goods_desc", orderInfo.getGoodsDesc());
		jsonContent.put("cp_order_id", orderInfo.getCpOrderID());
		jsonContent.put("price", orderInfo.getPrice());
		jsonContent.put("count", orderInfo.getCount());
		jsonContent.put("amount", orderInfo.getAmount());
		jsonContent.put("callback_url", orderInfo.getCallbackUrl());
		jsonContent.put("extras_params", orderInfo.getExtrasParams());
		
		// Unlike updateGameRoleInfo, which sends the role fields at top level, the order request
		// nests them as a Base64 string of a JSON object under game_role_info.
		JSONObject grObj=new JSONObject();
		grObj.put("server_name",gameRoleInfo.getServerName());
		grObj.put("game_role_name",gameRoleInfo.getGameRoleName());
		grObj.put("game_role_id",gameRoleInfo.getGameRoleID());
		grObj.put("game_role_balance",gameRoleInfo.getGameBalance());
		grObj.put("vip_level",gameRoleInfo.getVipLevel());
		grObj.put("game_role_level",gameRoleInfo.getGameRoleLevel());
		grObj.put("party_name",gameRoleInfo.getPartyName());
		// getBytes() uses the platform default charset.
		String grStr= Base64.encode(grObj.toString().getBytes());
		jsonContent.put("game_role_info",grStr);
		// payParams is passed through unchanged.
		jsonContent.put("pay_params", payParams);

		String jsonData = RequestBuilder.buildJsonData(context, jsonContent);

		String product_code = AppConfig.getInstance().getProductCode();
		HashMap signParams = new HashMap();
		signParams.put("product_code", product_code);
		signParams.put("json_data", jsonData);
		String sign = RequestBuilder.buildSign(signParams);
		
		RequestParam[] params = new RequestParam[] {
				new RequestParam("sign", sign),
				new RequestParam("product_code", product_code),
				new RequestParam("json_data", jsonData)
		};
		
		Response response=requestWithFallback("/v1/order/orderpay", params);
		
		return new ApiResult(response);
	}
	
	/**
	 * Rebuilds the server list. The index is reset to 0, the static entries from
	 * Constant.serverList are added, and a JSON array fetched from a URL made of serverAddress,
	 * product code and channel type is then placed in front of them.
	 */
	public void refreshServerList(){
		serverList.clear();
		serverIndex=0;
		serverList.addAll(Constant.serverList);
		
		// A separate client, configured before use, makes this GET, so the shared POST client is
		// not touched here.
		HttpClient ipHttp=new HttpClient();
		ipHttp.configureConnection();
		ipHttp.configureRequest();
		String url=Constant.serverAddress+"/"+AppConfig.getInstance().getProductCode()+"-"+AppConfig.getInstance().getChannelType()+".html";
		try {
			JSONArray list=ipHttp.get(url).getJsonArray();
			// Walking the fetched array backwards while inserting at 0 keeps its order. Example:
			// static [S] and fetched [A,B]: i=1 gives [B,S], then i=0 gives [A,B,S].
			for(int i=list.length()-1;i>=0;i--){
				serverList.add(0,list.getString(i));
			}
		} catch (Exception e) {
			// If the fetch or parse fails, the static entries stay in the list, along with any
			// fetched ones inserted before the failure, and the error is only logged.
			Log.e(logTag, "get api server list error:");
			e.printStackTrace();
		} 
	}
	
}
