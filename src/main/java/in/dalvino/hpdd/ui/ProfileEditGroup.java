/*
 * Builds the modal panel for editing the player's profile and holds the state its listeners share.
 * Clicking a field label sets the mode flags, then showInputDialog posts a task that opens an
 * Android dialog; its confirm handler posts UpdateLabelTask back to the render thread, which
 * restyles the label and writes changed values into formData. submit checks the collected values,
 * URL-encodes formData as a POST body and sends it. The reply reaches handleResponse on the render
 * thread, which on success closes the panel and copies the changes to the profile screen and
 * player.
 */
package in.dalvino.hpdd.ui;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Net.HttpRequest;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Disposable;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import in.dalvino.hpdd.GameApp;
import in.dalvino.hpdd.util.GameAssets;
import in.dalvino.hpdd.util.GameUtils;
import in.dalvino.hpdd.util.UrlConfig;

/*
 * 修改个人信息
 */
public final class ProfileEditGroup extends Group implements Disposable 
{
	GameApp game;
	ProfileScreen userInfo;
	TextureAtlas atlas;
	Image background;
	Image panel;
	Image checkbox;
	Image maleBox;
	Image femaleBox;
	Image avatar;
	/**
	 * True while the check mark sits on the female box; the gender listeners read it so the mark
	 * moves only on an actual change.
	 */
	boolean female = false;
	
	ImageButton submitButton;
	ImageButton closeButton;
	BitmapFont inputFont, labelFont;
	LabelStyle grayStyle;
	Label nicknameLabel, oldPwdLabel, newPwdLabel, confirmPwdLabel, moodLabel;
	/**
	 * The three password fields hold lowercase MD5 hex written by UpdateLabelTask, empty meaning
	 * not entered; inputValue carries the latest dialog entry from the confirm handler to
	 * UpdateLabelTask.
	 */
	String oldPassword = "", newPassword = "", confirmPassword = "", inputValue;
	/**
	 * Each field's click listener sets the mode flags before its dialog opens: passwordMode picks
	 * the masked layout, the six-character minimum and hashing; nicknameMode and moodMode pick the
	 * length cut; localOnly keeps the entry out of formData.
	 */
	boolean dirty = false, passwordMode = false, localOnly = false, nicknameMode = false, moodMode = false;
	JSONObject formData;//要发送到服务器的数据,只包含改变了的值
	String requestBody = "";//发往服务器的数据,如: username=test&pwd=xxxxxxxxx...,服务器提供的修改更新接口为:modifyUserInfo 
	
	public ProfileEditGroup(GameApp game, ProfileScreen ui) 
	{
		// Seeded with username and pwd so every request carries them; submit therefore treats a
		// length of exactly 2 as nothing edited.
		formData = new JSONObject();
		try
		{
			formData.put("username", ui.username);
			formData.put("pwd", ui.password);
		}
		catch(JSONException e)
		{
			e.printStackTrace();
		}
		this.game = game;
		this.userInfo = ui;
		atlas = new TextureAtlas(Gdx.files.internal("data/self/pack"));
		background = new Image(GameAssets.blackBgRegion);
		background.setSize(800, 480);
		panel = new Image(atlas.findRegion("bg2"));
		checkbox = new Image(atlas.findRegion("checked"));
		maleBox = new Image(atlas.findRegion("checkKuang"));
		femaleBox = new Image(atlas.findRegion("checkKuang"));
		avatar = new Image(GameAssets.player.getAvatar().getDrawable());
		submitButton = new ImageButton(new TextureRegionDrawable(atlas.findRegion("sure")), //提交按钮
									   new TextureRegionDrawable(atlas.findRegion("sureD")));
		closeButton = new ImageButton(new TextureRegionDrawable(GameAssets.exitRegion), //关闭按钮
				                      new TextureRegionDrawable(GameAssets.exitDownRegion));
		//定义内嵌组件的绝对位置
		panel.setPosition((800 - panel.getWidth()) / 2, (480 - panel.getHeight()) / 2);
		// The check mark starts over the male box at (215, 181), matching female = false; the
		// female box sits 90 pixels further right.
		checkbox.setPosition(220, 186);
		submitButton.setPosition((800 - submitButton.getWidth()) / 2, 68);
		closeButton.setPosition(640, 480 - 97);
		
		//标签与输入控件的字体
		inputFont = GameAssets.createBitmapFont("南北极请选择浙云粤渝豫新湘皖苏陕琼青宁闽蒙鲁辽京晋津冀吉泸黑贵赣甘鄂川藏输入昵称粤B旧密码新密码确认密码个性签名亚洲欧洲非洲美洲大洋州" +
				"ABCDEFGHJIKLMNOPQRSTUVWZYX", 25);
		// inputFont holds only the glyphs of the placeholder texts and capital letters, and
		// labelFont only the username's characters, so each can draw nothing else.
		labelFont = GameAssets.createBitmapFont(ui.username, 20);
		
		//定义内嵌组件的相对位置
		LabelStyle usernameStyle = new LabelStyle(labelFont, Color.YELLOW);
		grayStyle = new LabelStyle(inputFont, Color.GRAY);
		Label usernameLabel = new Label(ui.username, usernameStyle);
		usernameLabel.setPosition(223, 394);
		nicknameLabel = new Label("输入昵称", grayStyle);
		nicknameLabel.setSize(160, 35);
		oldPwdLabel = new Label("旧密码", grayStyle);
		oldPwdLabel.setSize(200, 35);
		newPwdLabel = new Label("新密码", grayStyle);
		newPwdLabel.setSize(200, 35);
		confirmPwdLabel = new Label("确认密码", grayStyle);
		confirmPwdLabel.setSize(200, 35);
		moodLabel = new Label("个性签名", grayStyle);
		moodLabel.setSize(446, 35);
		nicknameLabel.setPosition(225, 300);
		oldPwdLabel.setPosition(440, 300);
		newPwdLabel.setPosition(440, 247);
		confirmPwdLabel.setPosition(440, 190);
		moodLabel.setPosition(188, 135);
		maleBox.setPosition(215, 181);
		femaleBox.setPosition(305, 181);
		
		avatar.setSize(71, 71);
		avatar.setPosition(137, 353);
		addActor(background);
		addActor(panel);
		addActor(usernameLabel);
		addActor(maleBox);
		addActor(femaleBox);
		addActor(checkbox);
		addActor(closeButton);
		addActor(submitButton);
		addActor(nicknameLabel);
		addActor(oldPwdLabel);
		addActor(newPwdLabel);
		addActor(confirmPwdLabel);
		addActor(moodLabel);
		addActor(avatar);
		// Scaled to zero about the screen centre (400, 240), the group draws nothing until its
		// scale is raised.
		setOrigin(400, 240);
		setScale(0, 0);
		
		//添加事件侦听器
		closeButton.addListener(new CloseClickListener(this));
		submitButton.addListener(new SubmitClickListener(this));
		maleBox.addListener(new MaleClickListener(this));
		femaleBox.addListener(new FemaleClickListener(this));
		nicknameLabel.addListener(new NicknameClickListener(this));
		oldPwdLabel.addListener(new OldPasswordClickListener(this));
		newPwdLabel.addListener(new NewPasswordClickListener(this));
		confirmPwdLabel.addListener(new ConfirmPasswordClickListener(this));
		moodLabel.addListener(new MoodClickListener(this));
	}
	
	////////////////////////// 帮助方法
	public final void close() 
	{
		// Removing first takes the panel off the stage so it is not drawn after its atlas and
		// fonts are freed.
		remove();
		this.dispose();
	}
	
	public final void showInputDialog(Label label, String key) 
	{
		// The dialog is Android UI, so it is posted through game.messageHandler; the flags must
		// already be set because the task reads passwordMode when it runs.
		game.messageHandler.post(new ShowInputDialogTask2(this, label, key));
	}
	
	public final void handleResponse(String text) 
	{
		// Only "1" and "3" have effects; any other reply is ignored and the panel stays open.
		if(text.equals("1")) 
		{
			// The panel closes and toast 5 is sent before the profile screen labels and
			// GameAssets.player are updated from whichever keys formData holds.
			close();
			game.toastHandler.sendEmptyMessage(5);
			//修改成功后同步更新个人信息页面
			try
			{
				if(formData.has("nickname"))
				{
					ProfileScreen.setColoredText(userInfo.nicknameLabel, formData.getString("nickname"), Color.YELLOW);
					GameAssets.player.setNickname(formData.getString("nickname"));
				}
				if(formData.has("area"))
				{
					ProfileScreen.setColoredText(userInfo.areaLabel, formData.getString("area"), Color.WHITE);
					GameAssets.player.setArea(formData.getString("area"));
				}
				if(formData.has("sex"))
				{
					// Sex "0" shows 女 and stores "woman"; any other value shows 男 and "man".
					if(formData.getString("sex").equals("0"))
					{
						ProfileScreen.setColoredText(userInfo.sexLabel, "女", Color.YELLOW);
						GameAssets.player.setSex("woman");
					}
					else
					{
						ProfileScreen.setColoredText(userInfo.sexLabel, "男", Color.YELLOW);
						GameAssets.player.setSex("man");
					}
				}
				if(formData.has("newPwd"))
				{
					// Saves the username with the new password hash through
					// GameUtils.saveCredentials in the game's preferences.
					GameUtils.saveCredentials(userInfo.game.preferences, GameAssets.player.getUsername(), formData.getString("newPwd"));
				}
				if(formData.has("mood"))
				{
					ProfileScreen.setColoredText(userInfo.moodLabel, "个性签名: " + formData.getString("mood"), Color.WHITE);
				}
			}
			catch(JSONException e)
			{
				e.printStackTrace();
			}
		} 
		else if(text.equals("3")) 
		{
			game.toastHandler.sendEmptyMessage(6);
		}
	}
	
	public final void submit() 
	{
		// Reset so a repeated submit does not append to the previous body.
		requestBody = "";
		
		// Example: entering only the old password just replaces "pwd", so the count stays 2 and
		// toast 4 is sent without any request.
		if(formData.length() == 2) //没修改内容
		{
			game.toastHandler.sendEmptyMessage(4);
			return;
		}
		
		if(!newPassword.equals("")) 
		{
			// oldPassword is lowercase MD5, so this passes only when userInfo.password holds the
			// same hashed form.
			if(!oldPassword.equals(userInfo.password)) 
			{
				game.toastHandler.sendEmptyMessage(3);
				return;
			}
		}
		
		// Runs even without a new password: both empty passes, but a confirmation typed alone
		// fails with toast 2.
		if(!newPassword.equals(confirmPassword)) 
		{
			game.toastHandler.sendEmptyMessage(2);
			return;
		}
		
		// Joins key=value pairs with "&" and none after the last, e.g. username=a&pwd=b&sex=0, in
		// the order formData.names() returns; a JSONException skips that pair.
		for(int i = 0; i < formData.names().length(); i++) 
		{
			try 
			{
				if(i == formData.names().length() -1 ) 
				{
					requestBody += encodeFormValue(formData.names().getString(i)) + "=" + encodeFormValue(formData.getString(formData.names().getString(i)));
				} 
				else 
				{
					requestBody += encodeFormValue(formData.names().getString(i)) + "=" + encodeFormValue(formData.getString(formData.names().getString(i))) + "&";
				}
			} 
			catch (JSONException e) 
			{
				e.printStackTrace();
			}
		}//end for
		HttpRequest req = new HttpRequest("POST");
		req.setContent(requestBody);
		req.setUrl(UrlConfig.apiBaseUrl + "modifyUserInfo");
		Gdx.net.sendHttpRequest(req, new SubmitResponseListener(this));
	}//end submit
	
	/**
	 * Keys and values are form-encoded as UTF-8, so a space becomes "+" and non-ASCII text becomes
	 * %XX bytes; UTF-8 is always supported, so the checked exception is rethrown unchecked.
	 */
	private static String encodeFormValue(String value) 
	{
		try 
		{
			return URLEncoder.encode(value, "UTF-8");
		} 
		catch (UnsupportedEncodingException e) 
		{
			throw new IllegalStateException(e);
		}
	}
	
	@Override
	public final void dispose() 
	{
		if(atlas != null) 
		{
			atlas.dispose();
		}
		if(inputFont != null) 
		{
			inputFont.dispose();
		}
		if(labelFont != null) 
		{
			labelFont.dispose();
		}
		// Only asks the JVM to collect garbage after the native resources are released.
		System.gc();
	}
	
}
