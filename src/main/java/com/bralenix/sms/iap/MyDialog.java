/*
 * Wraps Android progress and alert dialogs and reports OK-button presses to a caller-supplied
 * Handler as numeric codes. The chosen constructor decides the dialog. The two-argument one shows
 * a non-cancelable progress dialog at once. The type-based one shows one of four OK-only alerts.
 * The five-argument one shows an alert with a red tip that a Timer closes after 10 seconds. The
 * progressDialog and dialog fields keep what was shown so the later start, stop and text methods
 * can act on it, and those methods do nothing while the matching field is null.
 */
package com.bralenix.sms.iap;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Timer;
import java.util.TimerTask;

public class MyDialog
{
	/**
	 * Target for the codes sent by the OK buttons; the progress and type 0 dialogs never use it,
	 * so it may be null for them.
	 */
	Handler mHandler = null;
	/**
	 * Latest alert shown; the 10 second task also reads it from the Timer's thread.
	 */
	Dialog dialog = null;
	public ProgressDialog progressDialog;
	private Context mContext;
	/**
	 * Set only by SureCodeDialog; the OK button cancels it so the pending close task does not run
	 * after the user has closed the dialog.
	 */
	Timer timerOut = null;

	public MyDialog(Context parentHandler, String pdText)
	{
		this.initProgressDialog(parentHandler, pdText);
	}
	/**
	 * 
	 * @param parentHandler
	 *            显示窗口所用的Context
	 * @param _Handler
	 *            接收点击结果的Handler
	 * @param message
	 *            显示文本内容
	 * @param img
	 *            显示的图标
	 * @param type
	 *            0:只显示一个确定，直接关闭 ；1:点击确定发送代码6; 2:点击确定发送代码11
	 *            ; 3:点击确定发送代码12 ；
	 **/
	public MyDialog(Context parentHandler, Handler _Handler, String message,
			Drawable img, int type)
	{
		mHandler = _Handler;
		mContext = parentHandler;
		switch (type)
		{
			case 0:
				NDialog(parentHandler, message, img);
				break;
			case 1:
				SureDialog(parentHandler, message, img);
				break;
			case 2:
				vDialog(parentHandler, message, img);
				break;
			case 3:
				RDialog(parentHandler, message, img);
				break;
			// Any other type shows nothing and leaves dialog null, so stopShowDialog then does
			// nothing.
			default:
				break;
		}
	}

	public MyDialog(Context parentHandler, Handler _Handler, String message,
			String message1, Drawable img)
	{
		mHandler = _Handler;
		mContext = parentHandler;
		SureCodeDialog(parentHandler, message, message1, img);
	}

	public void startDialog()
	{
		if (progressDialog != null)
			progressDialog.show();
	}

	public void stopMyDialog()
	{
		if (progressDialog != null)
			progressDialog.dismiss();
	}

	/**
	 * Besides changing the message, this shows the dialog again, so calling it after stopMyDialog
	 * reopens it; a null text changes nothing.
	 */
	public void setProgressText(String pross)
	{
		if (progressDialog != null && pross != null)
		{
			progressDialog.setMessage(pross);
			progressDialog.show();
		}
	}
	//关闭显示
	public void stopShowDialog()
	{
		if( dialog!=null)
			dialog.dismiss();
	}

	private void initProgressDialog(Context parentHandler, String _message)
	{
		progressDialog = new ProgressDialog(parentHandler);
		progressDialog.setMessage(_message);
		progressDialog.setCancelable(false);
		progressDialog.show();
	}

	/**
	 *窗口仅仅只显示一个确定
	 * */
	private void NDialog(Context parentHandler, String message, Drawable img)
	{
		dialog = new AlertDialog.Builder(parentHandler).setMessage(message)
				.setIcon(img).setTitle("提示：").setCancelable(false)
				.setPositiveButton("确定", new DialogInterface.OnClickListener()
				{

					public void onClick(DialogInterface dialog, int whichButton)
					{
						dialog.cancel();
					}
				}).create();
		dialog.show();
	}

	/**
	 *窗口仅仅只显示一个确定,点击后发送代码12
	 * */
	private void RDialog(Context parentHandler, String message, Drawable img)
	{
		dialog = new AlertDialog.Builder(parentHandler).setMessage(message)
				.setIcon(img).setTitle("提示：").setCancelable(false)
				.setPositiveButton("确定", new DialogInterface.OnClickListener()
				{

					public void onClick(DialogInterface dialog, int whichButton)
					{
						sendHander(mHandler, "", 12);
						dialog.cancel();
					}
				}).create();
		dialog.show();
	}

	/**
	 * Converts dip to pixels, rounding half away from zero. 7 dip at density 1.5 gives 10.5 + 0.5
	 * = 11.0, so 11. -7 dip gives -10.5 - 0.5 = -11.0, so -11.
	 */
	public static int convertDIP2PX(Context context, int dip)
	{
		int dpi = dip;
		float value = 0.0F;
		float f = context.getResources().getDisplayMetrics().density;
		float sign;

		if (dpi >= 0)
			sign = 1;
		else
			sign = -1;
		value = 0.5F * sign;
		return (int) (dpi * f + value);
	}

	/**
	 *点击确定，发送代码6
	 * */
	private void SureDialog(Context parentHandler, String message, Drawable img)
	{

		dialog = new AlertDialog.Builder(parentHandler).setMessage(message)
				.setIcon(img).setTitle("提示：").setCancelable(false)
				.setPositiveButton("确定", new DialogInterface.OnClickListener()
				{
					public void onClick(DialogInterface dialog, int whichButton)
					{
						sendHander(mHandler, "", 6);
						dialog.cancel();
					}
				}).create();
		dialog.show();

	}

	/**
	 *点击确定，发送代码11
	 * */
	private void vDialog(Context parentHandler, String message, Drawable img)
	{

		dialog = new AlertDialog.Builder(parentHandler).setMessage(message)
				.setIcon(img).setTitle("提示：").setCancelable(false)
				.setPositiveButton("确定", new DialogInterface.OnClickListener()
				{
					public void onClick(DialogInterface dialog, int whichButton)
					{
						sendHander(mHandler, "", 11);
						dialog.cancel();
					}
				}).create();
		dialog.show();
	}

	/**
	 * Builds a fresh Message with the given what code and the text as obj, then sends it; the
	 * handler must be non-null, or the call throws NullPointerException.
	 */
	final void sendHander(Handler handler, String objText, int what)
	{
		Message m = new Message();
		if (objText != null)
			m.obj = objText;
		m.what = what;
		handler.sendMessage(m);
	}
	/**
	 *设计10秒后自行关闭窗口
	 */
	private void SureCodeDialog(Context parentHandler, String message,
			String tips, Drawable img)
	{
		// The tip goes in a horizontal layout that is passed to setView, with 10 dip side margins
		// and a 5 dip bottom margin converted to pixels for the current screen.
		LinearLayout layout = new LinearLayout(parentHandler);
		layout.setOrientation(LinearLayout.HORIZONTAL);
		TextView mtext = new TextView(parentHandler);

		LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		mtext.setTextColor(Color.RED);
		mtext.setText(tips);
		linearParams.setMargins(convertDIP2PX(mContext, 10), 0,
				convertDIP2PX(mContext, 10), convertDIP2PX(mContext, 5));
		layout.addView(mtext, linearParams);

		timerOutStart();

		dialog = new AlertDialog.Builder(parentHandler)
				.setIcon(android.R.drawable.btn_dialog).setMessage(message)
				.setIcon(img).setTitle("提示：").setView(layout)
				.setCancelable(false)
				.setPositiveButton("确定", new DialogInterface.OnClickListener()
				{

					public void onClick(DialogInterface dialog, int whichButton)
					{
						if (timerOut != null)
						{
							timerOut.cancel();
						}
						dialog.cancel();
					}
				}).create();
		dialog.show();
	}

	/**
	 *设置定时器，时限为10秒
	 */
	private void timerOutStart()
	{
		// A new Timer replaces any earlier one in timerOut. Its task runs once, on the Timer's own
		// thread after 10000 ms, and cancels whichever dialog is current at that moment.
		timerOut = new Timer();
		timerOut.schedule(new TimerTask()
		{
			@Override
			public void run()
			{
				if (dialog != null)
				{
					dialog.cancel();
				}
			}
		}, 10000);
	}

	/**
	 * This divides by density, the inverse of convertDIP2PX, so for example 10 px at density 2
	 * gives 5. It rounds only correctly for non-negative input.
	 */
	public static int pxToDip(Context context, float px)
	{
		float f = context.getResources().getDisplayMetrics().density;
		float value = 0.5F;
		return (int) (px / f + value);
	}
}
