package in.dalvino.hpdd;

import android.content.DialogInterface;

/**
 * Dispatches the picker choice by comparing label text, so these strings must stay identical to
 * those built in ImagePickerTask. Camera and gallery each start the photo picker with their own
 * argument pair; cancel only dismisses the dialog.
 */
final class ImagePickerClickListener implements DialogInterface.OnClickListener {
	ImagePickerClickListener(ImagePickerTask task, CharSequence[] items) {
		this.task = task;
		this.items = items;
	}
	
	final ImagePickerTask task;
	
	private final CharSequence[] items;
	
	@Override
	public final void onClick(DialogInterface dialog, int item) {
		if(items[item].equals("从相机选择")) {
			task.game.photoPicker.launchIntent(1, 0);
		} else if(items[item].equals("从图库选择")) {
			task.game.photoPicker.launchIntent(2, 1);
		} else if(items[item].equals("取消")) {
			dialog.dismiss();
		}
	}
}
