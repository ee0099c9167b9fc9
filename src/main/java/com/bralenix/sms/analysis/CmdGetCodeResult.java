/*
 * Parses a get-code JSON reply into Result and resultDesc once, from the constructor. If a key is
 * missing or the text is not JSON, Result is set to 1001 with a fixed error description.
 */
package com.bralenix.sms.analysis;

import org.json.JSONException;
import org.json.JSONObject;

public class CmdGetCodeResult
{

	public String Result = null;
	public String resultDesc = null;
	public String validCode = null;
 
	public  CmdGetCodeResult(String infojson)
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
			if(Result !=null&&Result.length()>0)
			{
				// The parsed number is thrown away; the call only checks that a non-empty Result
				// is numeric.
				Integer.parseInt(Result);
			}
			
			resultDesc = jsonObj.getString("resultDesc"); 
 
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
