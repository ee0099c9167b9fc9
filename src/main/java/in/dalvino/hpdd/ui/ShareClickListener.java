/*
 * Builds a share request when the button is released. The title, the content and a screen capture
 * go into a JSONObject, which is sent as message 3 to the app's dialogHandler.
 */
package in.dalvino.hpdd.ui;

import android.os.Message;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import org.json.JSONException;
import org.json.JSONObject;

import in.dalvino.hpdd.GameApp;
import in.dalvino.hpdd.util.ScreenCapture;

/**
 * 分享点击监听器
 */
final class ShareClickListener extends ClickListener
{
	/** 父按钮引用 */
	final ShareButton owner;
	private final GameApp activity;
	private final String title;
	private final String content;
	
	/**
	 * 创建分享点击监听器
	 * 
	 * @param owner 父按钮引用
	 * @param title 标题
	 * @param content 内容
	 * @param activity 活动引用
	 */
	ShareClickListener(final ShareButton owner, final String title, final String content, final GameApp activity)
	{
		this.owner = owner;
		this.title = title;
		this.content = content;
		this.activity = activity;
	}

	@Override
	public void touchUp(final InputEvent event, final float x, final float y, final int pointer, final int button)
	{
		try
		{
			final JSONObject params = new JSONObject();
			params.put("title", title);
			params.put("content", content);
			params.put("screen", ScreenCapture.captureScreen());
			final Message msg = new Message();
			msg.what = 3;
			msg.obj = params;
			activity.dialogHandler.sendMessage(msg);
		}
		catch (final JSONException e1)
		{
			e1.printStackTrace();
		}
		super.touchUp(event, x, y, pointer, button);
	}
}
