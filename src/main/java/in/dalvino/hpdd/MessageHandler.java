/*
 * Shows notices from GameApp.showMessage on the handler's thread. Two keywords map to fixed
 * dialogs, and any other text becomes a short toast. msg.obj must be non-null.
 */
package in.dalvino.hpdd;

import android.app.AlertDialog;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

final class MessageHandler extends Handler {
	MessageHandler(GameApp game) {
		this.game = game;
	}
	
	final GameApp game;
	
	@Override
	public final void handleMessage(Message msg) {
		String message = msg.obj.toString();
		if(message.equals("connectErr")) {
			AlertDialog.Builder Dialog = new AlertDialog.Builder(game.activity);
			Dialog.setTitle("提示").setMessage("连接失败,服务器正在维护,请稍后重试!");
			Dialog.setPositiveButton("重新连接", new CancelClickListener(game));
			Dialog.setNegativeButton("稍后再试", new LogoutClickListener(game));
			AlertDialog dialog = Dialog.create();
			// The dialog is skipped for a finishing activity, whose window may already be gone.
			if(!game.activity.isFinishing()) {
				dialog.show();
				dialog.setCancelable(false);
			}
		} else if(message.equals("disconnect")) {
			AlertDialog.Builder Dialog = new AlertDialog.Builder(game.activity);
			Dialog.setTitle("错误").setMessage("您与服务器已断开!请重新进入游戏!");
			Dialog.setPositiveButton("确定", new RestartClickListener(game));
			AlertDialog dialog = Dialog.create();
			// The dialog is made non-cancelable so the player has to go through the restart
			// button.
			dialog.setCancelable(false);
			if(!game.activity.isFinishing()) {
				dialog.show();
			}
		} else {
			Toast.makeText(game.activity, message, Toast.LENGTH_SHORT).show();
		}
	}
}
