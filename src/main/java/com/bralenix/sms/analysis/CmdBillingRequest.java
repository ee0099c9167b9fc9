/*
 * Builds outgoing billing request payloads from caller-supplied values in three shapes:
 * ampersand-joined key=value strings, lists of NameValuePair, and a JSON object string. Every
 * method is static and keeps no state, so calls can come in any order. Optional values are added
 * only when non-null. Required ones are always written, and in string concatenation or
 * String.format a null becomes the text "null". Each method fixes its own key spelling and order,
 * such as AppID versus appID, so renaming or moving a key changes the payload sent.
 */
package com.bralenix.sms.analysis;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

public class CmdBillingRequest
{   
 
	/**
	 * Returns null without building anything when both mobile and imsi are null; otherwise joins
	 * the fields in a fixed order with sig last and no trailing ampersand. For example transId=T1,
	 * imsi=I1, appChargeID=C, orderSn=O, appId=A, timeStamp=S, sig=G and the other optionals null
	 * give transId=T1&imsi=I1&appChargeID=C&orderSn=O&appId=A&timeStamp=S&sig=G.
	 */
	public static String identifyRequest(String transId,String mobile,String imsi,String appChargeID,String orderSn,String appId,String timeStamp, String clientType,String intFVer,String sig)
	{
		String ret =null;
		// mobile 与 imsi 至少需要一个
		if(mobile==null&&imsi==null)
			return ret;
	
	
		
		try
		{
			 
			  
			String rets = "transId="+transId+"&";
			// Each optional piece carries its own trailing ampersand, so skipping one leaves no
			// empty pair or doubled separator.
			if(mobile!=null)
				rets = rets+"mobile="+mobile+"&";
			if(imsi!=null)
				rets = rets+"imsi="+imsi+"&";
			rets = rets+"appChargeID="+appChargeID+"&";
			rets = rets+"orderSn="+orderSn+"&";
			rets = rets+"appId="+appId+"&";
			rets = rets+"timeStamp="+timeStamp+"&";
			if(clientType!=null)
				rets = rets+"clientType="+clientType+"&";
			// The intFVer value is written under the key interFVersion, not the IntFVer key the
			// other builders use.
			if(intFVer!=null)
				rets = rets+"interFVersion="+intFVer+"&";
		 
		 
			rets = rets+"sig="+sig;			
			
			ret = rets;

			return ret;
			
		}
		catch(Exception e)
		{
			// On any exception the stack trace is printed and control falls through to return
			// null.
			e.printStackTrace();
		}
		return ret;
	}
	
	/**
	 * Joins four fields in a fixed order. clientType is an int, so it is written in decimal, for
	 * example 2 gives clientType=2. Null strings appear as the text null rather than being
	 * skipped.
	 */
	public static String analysisGetCodeRequest(String sendMobile,String transactionID,int clientType,String sig)
	{
		
		String ret =null;
		
		 

		try
		{
			String rets = "sendMobile="+sendMobile+"&transactionID="+transactionID
			+"&clientType="+clientType+"&sig="+sig; 
			
			ret = rets;

			return ret;
			
		}
		catch(Exception e)
		{
			throw new IllegalArgumentException("analysisRequest error");
		}
	 
		
	}
	
	public static String analysisRequest(String pseudoIMSI,int payMode,String requestID,
    String IMEI,String appID  ,String appChargeID,
    int testAppFlag ,String prepareID ,
    String IntFVer,String channelId,String notifyUrl,
    String reservedInfo,String Aes
    )
    {
        String ret = null;
        try
        {
            // The seven leading fields are always present and end with an ampersand so optional
            // pairs can follow; requestID goes out under the key requestId and appID under AppID.
            String str = "pseudoIMSI=" + pseudoIMSI + "&payMode=" + payMode + "&requestId=" + requestID
            		+ "&IMEI=" + IMEI + "&AppID=" + appID + "&AppChargeID=" + appChargeID
            		+ "&testAppFlag=" + testAppFlag + "&";
            //不为空的情况下，才会出现字段
            if (prepareID != null)
                str += String.format("prepareID=%s&", prepareID);
            if (IntFVer != null)
                str += String.format("IntFVer=%s&", IntFVer);
            if (channelId != null)
                str += String.format("channelId=%s&", channelId);
            if (notifyUrl != null)
                str += String.format("notifyUrl=%s&", notifyUrl);
            if (reservedInfo != null)
                str += String.format("reservedInfo=%s&", reservedInfo);
            // Aes always closes the string with no trailing ampersand, so a non-null prepareID=P
            // alone adds prepareID=P& just before Aes=X.
            str += String.format("Aes=%s",Aes);
            
            ret = str;


        }
        catch (Exception Ex)
        {
            throw new IllegalArgumentException("analysisRequest error");
          
        }
        return ret;

    }
	
	
	public static String analysispayRequest(String apSecret , String  pseudoIMSI   ,String  IMEI,    String  appID  ,
                                 String packageName ,
                                String  appChargeID ,   String transactionID , String validCode ,
                                 String validpayPass ,                                 String IntFVer   ,
                                String  channelId ,                                 String requestID   ,  
                                String   Aes )
    {
        String ret = null;
        try
        {
            // The eight required fields are formatted in one call, and because String.format
            // prints a null argument as null they are never dropped.
            String str = String.format("apSecret=%s&pseudoIMSI=%s&IMEI=%s&appID=%s&packageName=%s&appChargeID=%s&transactionID=%s&validCode=%s&",
            		apSecret,pseudoIMSI,IMEI,appID,packageName,appChargeID,transactionID,validCode);
            //不为空的情况下，才会出现字段
            if (validpayPass != null)
                str += String.format("validpayPass=%s&", validpayPass);
            if (IntFVer != null)
                str += String.format("IntFVer=%s&", IntFVer);
            if (channelId != null)
                str += String.format("channelId=%s&", channelId);
            if (requestID != null)
                str += String.format("requestId=%s&", requestID);
            str += String.format("Aes=%s",Aes);
            
            ret = str;

        }
        catch (Exception Ex)
        {
            
            throw  new IllegalArgumentException("analysispayRequest error");

        }
        return ret;
    }
	
	 
	
	/**
	 * Wraps a single value under the key api in a new mutable list on each call.
	 */
	public static List<NameValuePair> payRequest(String api)
	{
		try
		{
			List<NameValuePair> nameValuePairList = new ArrayList<NameValuePair>();
			nameValuePairList.add(new BasicNameValuePair("api", api));

			 return nameValuePairList;
		}
		catch(Exception e)
		{
			throw new IllegalArgumentException(e.getMessage());
		}
	}
	
	/**
	 * Carries the analysispayRequest fields without channelId and requestId, as an ordered list of
	 * pairs. Required values are added even when null; validpayPass and IntFVer are added only
	 * when non-null; Aes is always last.
	 */
	public static List<NameValuePair> payRequest(String apSecret , String  pseudoIMSI   ,String  IMEI,    String  appID  ,
            String packageName ,
           String  appChargeID ,   String transactionID , String validCode ,
            String validpayPass ,                                 String IntFVer   ,
                              
           String   Aes )
	{
		List<NameValuePair> nameValuePairList = null;
		try
		{
			nameValuePairList = new ArrayList<NameValuePair>();
			nameValuePairList.add(new BasicNameValuePair("apSecret", apSecret));
			nameValuePairList.add(new BasicNameValuePair("pseudoIMSI", pseudoIMSI));
			nameValuePairList.add(new BasicNameValuePair("IMEI", IMEI));
			nameValuePairList.add(new BasicNameValuePair("appID", appID));
			nameValuePairList.add(new BasicNameValuePair("packageName", packageName));
			nameValuePairList.add(new BasicNameValuePair("appChargeID", appChargeID));
			nameValuePairList.add(new BasicNameValuePair("transactionID", transactionID));
			nameValuePairList.add(new BasicNameValuePair("validCode", validCode));
			if(validpayPass!=null)
				nameValuePairList.add(new BasicNameValuePair("validpayPass", validpayPass));
			if(IntFVer!=null)
				nameValuePairList.add(new BasicNameValuePair("IntFVer", IntFVer));
			nameValuePairList.add(new BasicNameValuePair("Aes", Aes));
		 
		 }
		catch(Exception e)
		{
			// On failure the partly built list is discarded and null is returned, so callers have
			// to check for null.
			e.printStackTrace();
			nameValuePairList = null;
		}
	 
		return nameValuePairList;
	}
	
	public static List<NameValuePair> checkRequest(String api)
	{
		try
		{
			List<NameValuePair> nameValuePairList = new ArrayList<NameValuePair>();
			nameValuePairList.add(new BasicNameValuePair("api", api));

			 return nameValuePairList;
		}
		catch(Exception e)
		{
			throw new IllegalArgumentException(e.getMessage());
		}
	}

	/**
	 * List form of the analysisRequest fields without payMode, requestId and the later optionals.
	 * testAppFlag becomes its decimal string, for example 1 becomes "1", because each pair holds a
	 * string value.
	 */
	public static List<NameValuePair> checkRequest(String  pseudoIMSI   ,String  IMEI,    String  appID  ,
                                String  appChargeID ,   int testAppFlag ,
                                String  prepareID ,                                 String IntFVer   ,
             
                              String   Aes )
	{
		List<NameValuePair> nameValuePairList = null;
		try
		{
			nameValuePairList = new ArrayList<NameValuePair>();
			 
			
			nameValuePairList.add(new BasicNameValuePair("pseudoIMSI", pseudoIMSI));
			nameValuePairList.add(new BasicNameValuePair("IMEI", IMEI));
			nameValuePairList.add(new BasicNameValuePair("AppID", appID));
			nameValuePairList.add(new BasicNameValuePair("AppChargeID", appChargeID));
			nameValuePairList.add(new BasicNameValuePair("testAppFlag", String.valueOf(testAppFlag)));
		 
			if(prepareID!=null)
				nameValuePairList.add(new BasicNameValuePair("prepareID", prepareID));
			if(IntFVer!=null)
				nameValuePairList.add(new BasicNameValuePair("IntFVer", IntFVer));
			 
			nameValuePairList.add(new BasicNameValuePair("Aes", Aes));
		 
		 }
		catch(Exception e)
		{
			e.printStackTrace();
			nameValuePairList = null;
		}
	 
		return nameValuePairList;
	}
	
	/**
	 * Serialises the fields as a JSON object, not a query string. Unlike the list builders it also
	 * carries apSecret, and testAppFlag stays a JSON number.
	 */
	public static String request1(String  apSecret   ,String  pseudoIMSI ,String  IMEI,    String  appID  ,
                                String  appChargeID ,   int testAppFlag ,
                                String  prepareID ,                                 String IntFVer   ,   
                                                               String   Aes )
	{
		JSONObject requestJObj = new JSONObject();
		try
		{
			requestJObj.put("apSecret", apSecret); 
			requestJObj.put("pseudoIMSI", pseudoIMSI); 
			requestJObj.put("IMEI", IMEI); 
			requestJObj.put("AppID", appID); 
			requestJObj.put("AppChargeID", appChargeID); 
			requestJObj.put("testAppFlag", testAppFlag); 
			 
		 
			if(prepareID!=null)
				requestJObj.put("prepareID", prepareID); 
			
			// IntFVer is put without a null check; org.json's put removes the key when the value
			// is null, so a null IntFVer leaves no IntFVer entry.
			requestJObj.put("IntFVer", IntFVer); 
			 
			requestJObj.put("Aes", Aes); 
			
			 
		 }
		catch(JSONException e)
		{
			e.printStackTrace();
			
			// A JSONException drops the whole object and yields null rather than a partial string.
			return null;
		}
		
		return requestJObj.toString(); 
	}
	
}
