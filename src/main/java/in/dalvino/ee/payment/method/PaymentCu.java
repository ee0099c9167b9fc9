/*
 * Launches a payment activity for the current commodity: doBuySuccess, through EtMain.run, fills
 * an Intent with the configured keys, company, game and user fields. It starts that activity for a
 * result under request code 1000, so the context must be an Activity.
 */
package in.dalvino.ee.payment.method;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.velvovio.PaymentActivity;

import in.dalvino.ee.EtMain;
import in.dalvino.ee.EtMain.CONFIG_TYPE;
import in.dalvino.ee.model.Commodity;
import in.dalvino.ee.model.PlatformConfig;

import java.util.Calendar;

public class PaymentCu extends Pay {

	public PaymentCu(Context context, String appid, String appkey,
			String channelCode, String game, Commodity commodity, String extData, PlatformConfig config) {
		super(context, appid, appkey, channelCode, game, commodity,extData, config);
	}
	
	public static final int SDK_DATA_REQ=1000;
	@Override
	public void doBuySuccess(Context context, final String extData) {
		super.doBuySuccess(context,extData);
		EtMain.run(new Runnable() {
			
			@Override
			public void run() {
				Intent it=new Intent(getContext(),PaymentActivity.class);
				Bundle b=new Bundle();
				b.putCharSequence("softcode", getConfig().getAppid());
				b.putCharSequence("keys", getConfig().getAppkey());
				b.putCharSequence("company", EtMain.getConfig(CONFIG_TYPE.COMPANY));
				b.putCharSequence("customer", EtMain.getUname());
				b.putCharSequence("softgood", getCommodity().getName());
				b.putBoolean("ui_horizontal", true);
				// Sends the price in hundredths as an integer string: 6.5 becomes 650.0 and then
				// "650", and any fraction left after scaling is dropped by the cast.
				b.putCharSequence("money", ((int)(getCommodity().getPrice()*100))+"");
				b.putCharSequence("gamename", EtMain.getConfig(CONFIG_TYPE.GAME));
				b.putCharSequence("softserver", EtMain.getGame());
				// The value passed in as extData is sent as the player name.
				b.putCharSequence("playername", extData);
				// The order number is the current time in milliseconds, so two launches in the
				// same millisecond share one.
				b.putCharSequence("orderno", Calendar.getInstance().getTimeInMillis()+"");
				it.putExtras(b);
				((Activity)getContext()).startActivityForResult(it, SDK_DATA_REQ);
			}
		});
	}
	
	
}
