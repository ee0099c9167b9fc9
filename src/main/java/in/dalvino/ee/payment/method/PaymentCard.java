/*
 * Walks the user through a prepaid-card payment in three chained dialogs: pick a card type, then
 * an amount, then enter the card number and password, after which the result is posted to the
 * configured host. The dialogs hand their choices forward through the typeid and money fields,
 * which Submit reads when the final button is pressed. init fills the lookup maps from the
 * constructor, before any dialog can read them.
 */
package in.dalvino.ee.payment.method;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import in.dalvino.ee.EtMain;
import in.dalvino.ee.EtMain.CONFIG_TYPE;
import in.dalvino.ee.R;
import in.dalvino.ee.communicate.http.HttpHelper;
import in.dalvino.ee.communicate.http.RequestListener;
import in.dalvino.ee.model.Commodity;
import in.dalvino.ee.model.PlatformConfig;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

public class PaymentCard extends Pay{
	/**
	 * Maps each card type name to its selectable amounts, in the order the amount dialog lists
	 * them.
	 */
	Map<String, String[]> maps;
	/**
	 * Maps each card type name to the short type code sent to the server as typeid.
	 */
	Map<String,String> map2;
	public PaymentCard(Context context, String appid, String appkey,
			String channelCode, String game, Commodity commodity, String extData,
			PlatformConfig config) {
		super(context, appid, appkey, channelCode, game, commodity, extData, config);
		init();
	}
	
	
	/**
	 * Shows the card number and password form; the cancel button only closes the dialog and
	 * submits nothing.
	 */
	public void ShowView(final String extData){
		LayoutInflater factory = LayoutInflater.from(getContext()); 
		View cardPayView = factory.inflate(R.layout.et_mall_cards, null);
		final EditText cardNoText = (EditText) cardPayView.findViewById(R.id.txt_cardno);
		final EditText cardPwdText = (EditText) cardPayView.findViewById(R.id.txt_cardpwd);
		new AlertDialog.Builder(getContext()).setTitle("请输入卡号和密码").setView(cardPayView)
		.setPositiveButton("充值", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				// typeid and money are read here at click time, so they carry whatever the earlier
				// dialogs last stored.
				Submit(cardNoText.getText().toString(),cardPwdText.getText().toString(),typeid,money,extData);
			}
		}).setNegativeButton("取消", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				
			}
		}).show();
	}
	
	public void Submit(String cardno,String cardpwd,String typeid,String money,String extData){
		Bundle bundle = new Bundle();
		bundle.putString("cardno", cardno);
		bundle.putString("cardpwd", cardpwd);
		bundle.putString("typeid",typeid);
		bundle.putString("money", money);
		bundle.putString("extData", extData);
		// Posts to the HOST config value with "card" appended; the response is handled only by the
		// listener below.
		HttpHelper.doPost(EtMain.getConfig(CONFIG_TYPE.HOST) + "card", null, bundle, new RequestListener() {

			@Override
			public void onException(Throwable e) {
				// Shows the error text, then finishes the context, which must be an Activity or
				// the cast fails.
				EtMain.Toast(getContext(),e.getMessage());
				((Activity)getContext()).finish();
			}

			@Override
			public void onComplete(int code, String msg) {
				// The status code is ignored; a body that is not JSON or lacks an "m" field only
				// prints the stack trace and shows no message.
				try {
					JSONObject jo = new JSONObject(msg);
					String m = jo.getString("m");
					EtMain.Toast(getContext(),m);
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		});
	}
	String typeid;
	String money;
	@Override
	public void doBuySuccess(Context context, String extData) {
		super.doBuySuccess(context, extData);
		// Sets the display order for the type dialog; each entry must equal a key in both maps, or
		// typeid and the amount list come back null.
		final String[] names = new String[] {"中国移动充值卡","中国联通充值卡","中国电信充值卡","网易一卡通","骏网一卡通","盛大一卡通","QQ卡"};
		EtMain.run(new Runnable() {
			
			@Override
			public void run() {
				new AlertDialog.Builder(getContext()).setTitle("选择卡类")
				.setItems(names, new DialogInterface.OnClickListener() {
					
					@Override
					public void onClick(DialogInterface dialog, final int which1) {
						// Picking the first entry stores typeid "cm" and lists seven amounts;
						// choosing the fourth of those then stores money "50".
						typeid = map2.get(names[which1]);
						new AlertDialog.Builder(getContext()).setTitle("选择金额")
						.setItems(maps.get(names[which1]), new DialogInterface.OnClickListener() {
							
							@Override
							public void onClick(DialogInterface dialog, int which) {
								money = maps.get(names[which1])[which];
								ShowView(extData);	
							}
						}).show();
						
					}
				}).show();
			}
		});
	}

	public void init(){
		maps = new HashMap<String, String[]>();
		String[] mobile = new String[]{"10","20","30","50","100","200","300"};
		maps.put("中国移动充值卡", mobile);
		String[] unicom = new String[]{"20","30","50","100","300","500"};
		maps.put("中国联通充值卡", unicom);
		String[] telecom = new String[]{"10","20","30","50","100"};
		maps.put("中国电信充值卡", telecom);
		String[] qq = new String[]{"5","10","15","20","30","60","100","200"};
		maps.put("QQ卡", qq);
		String[] wangyi = new String[]{"10","15","20","30","50"};
		maps.put("网易一卡通", wangyi);
		String[] jw = new String[]{"4","5","6","10","15","20","30","50","100","200"};
		maps.put("骏网一卡通", jw);
		String[] sd = new String[]{"5","10","15","25","30","35","45","50","100","350"};
		maps.put("盛大一卡通", sd);
		
		map2 = new HashMap<String, String>();
		map2.put("中国移动充值卡", "cm");
		map2.put("中国联通充值卡", "cc");
		map2.put("中国电信充值卡", "dx");
		map2.put("网易一卡通", "wy");
		map2.put("骏网一卡通", "jw");
		map2.put("盛大一卡通", "sd");
		map2.put("QQ卡", "qq");
		
	}
	
}
