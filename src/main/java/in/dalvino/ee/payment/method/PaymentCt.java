/*
 * Hands a purchase to an SDK activity: doBuySuccess packs the configured app id, the commodity
 * code and the order id into an Intent. It then starts that activity for a result, which comes
 * back to the hosting Activity under request code 1002.
 */
package in.dalvino.ee.payment.method;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.bralenix.sms.iap.TypaySdkActivity;

import in.dalvino.ee.EtMain;
import in.dalvino.ee.model.Commodity;
import in.dalvino.ee.model.PlatformConfig;

import java.util.UUID;

public class PaymentCt extends Pay {

	public PaymentCt(Context context, String appid,String appkey,String channelCode,String game, Commodity commodity,String extData, PlatformConfig config) {
		super(context, appid, appkey, channelCode, game, commodity,extData, config);
		
	}

	public static final int SDK_DATA_REQ=1002;
	@Override
	public void doBuySuccess(Context context, String orderId) {
		super.doBuySuccess(context, orderId);
		Intent intent = new Intent();
        Bundle bundle = new Bundle();
        intent.setClass(getContext(), TypaySdkActivity.class);
        bundle.putString("appid", getConfig().getAppid());
        bundle.putString("appcode", getCommodity().getIcode(getMethod().toLowerCase()));
        bundle.putBoolean("ScreenHorizontal", true);
        bundle.putString("channelId",  EtMain.getChannel());
        // A fresh random UUID with its dashes stripped, giving 32 hex characters per purchase; the
        // order id itself travels in reservedInfo.
        bundle.putString("requestId", UUID.randomUUID().toString().replaceAll("-", ""));
        bundle.putString("reservedInfo", orderId);
        bundle.putBoolean("testFlag", false);
        intent.putExtras(bundle);
        ((Activity)getContext()).startActivityForResult(intent, SDK_DATA_REQ);
	}
	
}
