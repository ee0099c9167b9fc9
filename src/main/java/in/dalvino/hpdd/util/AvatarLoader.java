/*
 * Downloads a named avatar from the API base URL into a 50 KB buffer, passes the bytes to the
 * callback and then caches them on the SD card under the same name.
 */
package in.dalvino.hpdd.util;

import in.dalvino.hpdd.callback.DataCallback;

final class AvatarLoader implements Runnable{
	private final DataCallback callback;
	private final String avatarName;
	
	AvatarLoader(String avatarName, DataCallback callback) {
		this.avatarName = avatarName;
		this.callback = callback;
	}
	
	public final void run() {
		byte buff[] = new byte[1024 * 50];
		String remoteName = avatarName;
		int n = 0;
	    if (avatarName.contains("http://")) {
			callback.onData(null, 0);
	    }else{
	    	n = GameUtils.downloadInto(buff, UrlConfig.apiBaseUrl+"avatar/"+avatarName);
	    }
	    // downloadInto returns 0 on any exception, so a failed download reports null with length 0
	    // and nothing is cached.
	    if(n!=0){
		    callback.onData(buff, n);
		    GameUtils.saveToSdCard(remoteName, buff, n);
	    }else{
	    	callback.onData(null, 0);
	    }
	}

}
