/*
 * Turns a server reply into a success flag, an optional error object and a data payload. Only
 * "result" is required: a missing "error" leaves error null, and "data" is read as an array, else
 * as an object, else as a string, else left null with a log line.
 */
package com.quavotor.quicksdk.stats;

import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

public final class ApiResult {
	private boolean success;
	private JSONObject error;
	private Object data;
	
	/**
	 * Leaves success false and error and data null.
	 */
	public ApiResult(){
		
	}

	public ApiResult(Response response) throws Exception{
		parseResponse(response.getJsonObject());
	}
	
	private ApiResult(JSONObject json) throws Exception{
		parseResponse(json);
	}
	
	private ApiResult(boolean success,JSONObject error,Object data){
		this.success=success;
		this.error=error;
		this.data=data;
	}
	
	private void setData(Object data) {
		this.data = data;
	}

	private void setError(JSONObject error) {
		this.error = error;
	}

	private void setSuccess(boolean success) {
		this.success = success;
	}

	private void parseResponse(JSONObject json) throws Exception{
		try {
			success = json.getBoolean("result");
			try{
				error=json.getJSONObject("error");
				
			}catch(Exception e){
			}
			
			try{
				data=json.getJSONArray("data");
			}catch(Exception e){
				try{
					data=json.getJSONObject("data");
				}catch(Exception e2){
					try{
						data=json.getString("data");
					}catch(Exception e3){
						Log.e("quicksdk net", "can not get data from json result.");
					}
				}
			}
			
		} catch (JSONException e) {
			// Only getBoolean("result") can reach this catch, because the inner lookups swallow
			// their own exceptions. The raw JSON is appended to the message so the caller sees the
			// whole reply.
			throw new Exception(e.getMessage()+":"+json.toString(),e);
		}
	}
	
	public boolean isSuccess() {
		return success;
	}

	public JSONObject getError() {
		return error;
	}
	
	public Object getData() {
		return data;
	}
}
