/*
 * Parses a billing enquiry JSON reply into public fields that callers read after construction.
 * Parsing runs once, from the constructor. The error field reports the outcome: 0 after a full
 * parse, the server's numeric result code when a charge field is missing, or 999 when neither
 * shape can be read.
 */
package com.bralenix.sms.analysis;

import org.json.JSONException;
import org.json.JSONObject;

public class CmdBillingRequestResult
{

	public String chargeName = null;
	public String chargePrice = null;
	public String chargeDesc = null;
	public String chargeType = null;
	public String appName = null;
	public String chargeUrlPrefix = null;
	public String transactionID = null;
	public String validCode = null;
	public String chargeMobile = null;
	public String apName = null;
	public String accessNo = null;
	public String smsContent = null;
	public String smsFee = null;
	public String orderSn = null;
	public int error = 0;
	public String errorDesc = null;
	public  CmdBillingRequestResult(String infojson)
	{

		this.billingEnquireAnalysis(infojson);

	}
	
	/**
	 * Every charge key is required. The first missing one throws JSONException, leaving earlier
	 * fields set and later ones null, and control moves to the fallback. Null input returns at
	 * once, so every field keeps its default, including error 0.
	 */
	private int billingEnquireAnalysis(String infojson)
	{

		JSONObject jsonObj;
		if (infojson == null)

			return -1;
		try
		{
			jsonObj = new JSONObject(infojson);
			chargeName = jsonObj.getString("chargeName");
			chargePrice = jsonObj.getString("chargePrice");
			chargeDesc = jsonObj.getString("chargeDesc");
			chargeType = jsonObj.getString("chargeType");
			appName = jsonObj.getString("appName");
			chargeUrlPrefix = jsonObj.getString("chargeUrlPrefix");
			transactionID = jsonObj.getString("transactionID");
			chargeMobile = jsonObj.getString("chargeMobile");
			apName = jsonObj.getString("apName");
			accessNo = jsonObj.getString("accessNo");
			smsContent = jsonObj.getString("smsContent");
			smsFee = jsonObj.getString("smsFee");
			orderSn = jsonObj.getString("orderSn");
		 
			this.error = 0;
			return 0;

		}
		catch (JSONException e)
		{
			 
				
			try
			{
				jsonObj = new JSONObject(infojson);
				// The fallback parses the text again and reads result as a string, for example
				// {"result":"1002","resultDesc":"x"} sets error to 1002 and errorDesc to x.
				this.error = Integer.parseInt( jsonObj.getString("result"));
				this.errorDesc = jsonObj.getString("resultDesc"); 
				return -1;
			}
			catch(JSONException e2)
			{
				this.error = 999;
				//服务器异常
				this.errorDesc = new String("billingEnquireAnalysis  error");
			}
			 
			 
		}
	 
		return 0;
	 
	}
}
