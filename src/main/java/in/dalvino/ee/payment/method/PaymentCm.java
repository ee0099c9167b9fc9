/*
 * Wraps a purchase SDK singleton: the constructor gives it the configured app id and key, a
 * listener built around this object and the timeout, then starts the SDK init with a wait dialog
 * while isInit is false. A later doBuySuccess places one order for the commodity's code through
 * the same listener.
 */
package in.dalvino.ee.payment.method;

import android.app.ProgressDialog;
import android.content.Context;

import in.dalvino.ee.EtMain;
import in.dalvino.ee.model.Commodity;
import in.dalvino.ee.model.PlatformConfig;
import in.dalvino.ee.payment.method.cm.IAPHandler;
import in.dalvino.ee.payment.method.cm.IAPListener;

import mm.purchasesdk.OnPurchaseListener;
import mm.purchasesdk.Purchase;

public class PaymentCm extends Pay {

	public static boolean isInit = false;
	/**
	 * Milliseconds, passed as both timeout arguments.
	 */
	private int timeOut = 10000;
	OnPurchaseListener mmListener;
	Purchase mmPurchase;
	private ProgressDialog mProgressDialog;
	public PaymentCm(Context context, String appid, String appkey,
			String channelCode,String game, Commodity commodity, String extData, PlatformConfig config) {
		super(context, appid, appkey, channelCode, game, commodity, extData,
				 config);
		mmPurchase = Purchase.getInstance();
		mmPurchase.setAppInfo(getConfig().getAppid(), getConfig().getAppkey());
		IAPHandler iapHandler = new IAPHandler(this);
		mmListener = new IAPListener(this, iapHandler);
		mmPurchase.setTimeout(timeOut,timeOut);
		if(!isInit){
			 mmPurchase.init(getContext(), mmListener);
			 showProgressDialog();
		}
	}
	
	 /**
	  * Creates the dialog on first use and shows it only if it is not already visible, so repeated
	  * calls keep a single dialog.
	  */
	 private void showProgressDialog(){  
		 	
	        //首先判断该对话框如果没有实例化，先实例化  
	        if(mProgressDialog == null){  
	            mProgressDialog = new ProgressDialog(getContext());  
	            mProgressDialog.setIndeterminate(true);  
	            mProgressDialog.setMessage("请稍候.....");  
	        }  
	        //判断进度对话框是不是没有显示，如果没有显示，就调用show方法显示出来  
	        if(!mProgressDialog.isShowing()){  
	            mProgressDialog.show();  
	        }  
	    }  
	      
	    //关闭正在加载对话框  
	    public void dismissProgressDialog(){  
	        // Does nothing when the dialog was never created or is already closed.
	        if(mProgressDialog !=null && mProgressDialog.isShowing()){  
	            mProgressDialog.dismiss();  
	        }  
	    }  

	@Override
	public void doBuySuccess(Context context, final String orderId) {
		super.doBuySuccess(context, orderId);
		EtMain.run(new Runnable() {
			@Override
			public void run() {
				// The product code is looked up by the lowercased method name; quantity is fixed
				// at 1, and orderId is passed along with the order.
				mmPurchase.order(getContext(), getCommodity().getIcode(getMethod().toLowerCase()), 1, orderId, mmListener);
			}
		});
	}
	
}
