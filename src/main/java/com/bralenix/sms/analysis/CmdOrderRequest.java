/*
 * Parses an order reply into Result, resultDesc and orderSn once, from the constructor. A missing
 * key or unreadable text sets Result to 1001 with a fixed description. A reply with result and
 * resultDesc but no orderSn therefore still ends with Result 1001, because the values read earlier
 * are overwritten.
 */
package com.bralenix.sms.analysis;

import org.json.JSONException;
import org.json.JSONObject;

public class CmdOrderRequest
{

	public String Result = null;
	public String resultDesc = null;
 
	public String orderSn = null;
	

	public  CmdOrderRequest(String infojson)
	{

		this.analysis(infojson);

	}
	
	private int analysis(String infojson)
	{

		JSONObject jsonObj;
		if (infojson == null)

			return -1;
		// error
		try
		{ 
			jsonObj = new JSONObject(infojson);
			Result = jsonObj.getString("result");
			resultDesc = jsonObj.getString("resultDesc");
			 
			orderSn = jsonObj.getString("orderSn");
		 
			 
		}
		catch (JSONException e)
		{
		 
			Result = new String("1001");
			//服务器异常
			resultDesc = new String("返回数据错误");
		 
		}
	 
		return 0;
	 
	}
}
