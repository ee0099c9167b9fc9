package in.dalvino.hpdd;

import android.app.AlertDialog;

/**
 * Builds and shows the three-option image-source dialog. It must run on the UI thread, where
 * dialogs can be shown.
 */
final class ImagePickerTask implements Runnable {
	ImagePickerTask(ZJHGame game) {
		this.game = game;
	}
	
	final ZJHGame game;
	
	@Override
	public final void run() {
		final CharSequence[] items = {"从相机选择", "从图库选择", "取消"};
		AlertDialog.Builder builder = new AlertDialog.Builder(game);
		builder.setTitle("请选择一张图片");
		builder.setItems(items, new in.dalvino.hpdd.ImagePickerClickListener(this, items));
		builder.show();
	}
}
