/*
 * Handler that shows a short Toast on the GameApp's activity for each known message code, then
 * calls the base handler.
 */
package in.dalvino.hpdd;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

final class ToastMessageHandler extends Handler {

	ToastMessageHandler(GameApp host) {
		this.owner = host;
	}

	final GameApp owner;

	@Override
	public final void handleMessage(Message msg) {
		// Codes 1 to 6 cover password and nickname edits: new password missing, mismatch, wrong
		// old password, nothing changed, success, nickname taken.
		if (msg.what == 1) {
			Toast.makeText(owner.activity, "请填写新密码", Toast.LENGTH_SHORT).show();
		} else if (msg.what == 2) {
			Toast.makeText(owner.activity, "密码不一致", Toast.LENGTH_SHORT).show();
		} else if (msg.what == 3) {
			Toast.makeText(owner.activity, "旧密码错误", Toast.LENGTH_SHORT).show();
		} else if (msg.what == 4) {
			Toast.makeText(owner.activity, "信息没有修改", Toast.LENGTH_SHORT).show();
		} else if (msg.what == 5) {
			Toast.makeText(owner.activity, "修改成功", Toast.LENGTH_SHORT).show();
		} else if (msg.what == 6) {
			Toast.makeText(owner.activity, "修改失败，昵称已存在", Toast.LENGTH_SHORT).show();
		} else if (msg.what == 16) {
			Toast.makeText(owner.activity, "请填入正确信息!", Toast.LENGTH_SHORT).show();
		} else if (msg.what == 10) {
			Toast.makeText(owner.activity, "推广号已经存在", Toast.LENGTH_SHORT).show();
		} else if (msg.what == 11) {
			Toast.makeText(owner.activity, "推广号不合法", Toast.LENGTH_SHORT).show();
		} else if (msg.what == 12) {
			Toast.makeText(owner.activity, "申请成功,请记住你的推广号", Toast.LENGTH_SHORT).show();
		} else if (msg.what == 13) {
			Toast.makeText(owner.activity, "成功加入该推广号", Toast.LENGTH_SHORT).show();
		} else if (msg.what == 14) {
			Toast.makeText(owner.activity, "推广员没有金币啦,您无法加入", Toast.LENGTH_SHORT).show();
		} else if (msg.what == 15) {
			Toast.makeText(owner.activity, "您已经是某个推广员的下线,不能再成为其他下线", Toast.LENGTH_SHORT).show();
		} else if (msg.what == 17) {
			Toast.makeText(owner.activity, "请填入您的联系方式!", Toast.LENGTH_SHORT).show();
		} else if (msg.what == 18) {
			Toast.makeText(owner.activity, "见面礼必须在1万到10万之间!", Toast.LENGTH_SHORT).show();
		} else if (msg.what == 19) {
			Toast.makeText(owner.activity, "申请成功,请记住你的推广号", Toast.LENGTH_SHORT).show();
		}
		super.handleMessage(msg);
	}

}
