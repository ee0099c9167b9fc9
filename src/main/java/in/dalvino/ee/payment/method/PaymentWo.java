/*
 * Drives a pay SDK reached through Utils.getInstances(): the constructor runs a one-time init with
 * config values, and doBuySuccess sets the callback base URL and then requests payment for the
 * commodity. Each result reported to PayResultListener is shown as a long toast, and nothing else
 * is done with it.
 */
package in.dalvino.ee.payment.method;

import android.content.Context;
import android.widget.Toast;

import com.unicom.dcLoader.Utils;
import com.unicom.dcLoader.Utils.UnipayPayResultListener;
import com.unicom.dcLoader.Utils.VacMode;

import in.dalvino.ee.EtMain;
import in.dalvino.ee.EtMain.CONFIG_TYPE;
import in.dalvino.ee.model.Commodity;
import in.dalvino.ee.model.PlatformConfig;

public class PaymentWo extends Pay{

	public PaymentWo(Context context, String appid, String appkey,
			String channelCode,String game, Commodity commodity,String extData, PlatformConfig config) {
		super(context, appid, appkey, channelCode, game, commodity,extData, config);
		init();
	}

	
	/**
	 * Static, so init's SDK call happens once per process and its listener stays bound to the
	 * first PaymentWo created.
	 */
	private static boolean isInit=false;
	
	@Override
	public void doBuySuccess(final Context context, final String orderId) {
		super.doBuySuccess(context, orderId);
		EtMain.run(new Runnable() {
			
			@Override
			public void run() {
				// The callback URL is the HOST config value with "wocb" appended, set again before
				// each pay call.
				String payurl = EtMain.getConfig(CONFIG_TYPE.HOST)+"wocb";
				Utils.getInstances().setBaseInfo(context, true, false, payurl);
				
				String str=getCommodity().getIcode(getMethod().toLowerCase());
				// orderId fills two argument slots; the price is cast to whole units, so 6.9 is
				// sent as "6".
				Utils.getInstances().pay(context,str , orderId, getCommodity().getName(),(int)(getCommodity().getPrice())+"", orderId, EtMain.getUname(), VacMode.single, new PayResultListener(PaymentWo.this));
			}
		});
	}
	
	/**
	 * Reads app id, cp code and cp id from this payment's config, and company, phone and game from
	 * EtMain, before the single SDK init.
	 */
	public void init(){
		if(!isInit){
			String appid = getConfig().getAppid();
			String cpCodeX = getConfig().getCpCode();
			String cpIdX = getConfig().getCpId();
			String cpNameX = EtMain.getConfig(CONFIG_TYPE.COMPANY);
			String phoneX = EtMain.getConfig(CONFIG_TYPE.PHONE);
			String gameX = EtMain.getConfig(CONFIG_TYPE.GAME);
			Utils.getInstances().init(getContext(), appid, cpCodeX, cpIdX, cpNameX, phoneX, gameX, new PayResultListener(this));
			isInit=true;
		}
	}
	
	public static class PayResultListener implements UnipayPayResultListener {
		
		final PaymentWo paymentWo;

		public PayResultListener(PaymentWo paymentWo) {
			this.paymentWo = paymentWo;
		}

		@Override
		public void PayResult(String code, int flag, int flag2, String error) {
			// Joins flag, code and error into one long toast as flag=…;code=…;error=…, without
			// acting on the result.
			Toast.makeText(paymentWo.getContext(), "flag="+flag+";code="+code+";error="+error, Toast.LENGTH_LONG).show();	 
					
		}

	}

}
