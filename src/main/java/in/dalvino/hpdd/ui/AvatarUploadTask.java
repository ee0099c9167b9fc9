/*
 * Uploads GameAssets.avatarBytes as a multipart POST on the background thread started by
 * ProfileScreen.uploadAvatar. A response longer than five characters counts as success: the bytes
 * are saved together with the response text, an AvatarRefreshTask is queued onto the render thread
 * to redraw the avatar, and the success message is shown. Any shorter response, or any exception
 * along the way, shows the failure message.
 */
package in.dalvino.hpdd.ui;

import com.badlogic.gdx.Gdx;

import java.io.ByteArrayInputStream;
import java.io.DataOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import in.dalvino.hpdd.util.GameAssets;
import in.dalvino.hpdd.util.GameUtils;

final class AvatarUploadTask implements Runnable {
	final ProfileScreen owner;
	private final String url;

	AvatarUploadTask(ProfileScreen paramProfileScreen, String paramString) {
		owner = paramProfileScreen;
		url = paramString;
	}

	@Override
	public final void run() {
		try {
			HttpURLConnection httpURLConnection = (HttpURLConnection) new URL(
					url).openConnection();

			httpURLConnection.setDoInput(true);
			httpURLConnection.setDoOutput(true);
			httpURLConnection.setUseCaches(false);
			httpURLConnection.setRequestMethod("POST");
			httpURLConnection.setRequestProperty("Connection", "Keep-Alive");
			httpURLConnection.setRequestProperty("Charset", "UTF-8");
			// Multipart boundary; the same value is declared in Content-Type and marks both the
			// start and the end of the body.
			String string = "*****";
			httpURLConnection.setRequestProperty("Content-Type",
					(new StringBuilder("multipart/form-data;boundary="))
							.append(string).toString());
			// The player's username and password travel as request headers, not in the body.
			httpURLConnection.setRequestProperty("username",
					GameAssets.player.getUsername());
			httpURLConnection.setRequestProperty("pwd",
					GameAssets.player.getPassword());

			DataOutputStream dataOutputStream = new DataOutputStream(
					httpURLConnection.getOutputStream());

			// Send the avatar bytes as a single multipart form part
			String str1 = "--";
			String str2 = "\r\n";
			dataOutputStream.writeBytes(str1 + string + str2);
			dataOutputStream
					.writeBytes("Content-Disposition: form-data; name=\"avatar\";filename=\"avatar.png\""
							+ str2);
			dataOutputStream.writeBytes(str2);

			ByteArrayInputStream arrayOfInputStream = new ByteArrayInputStream(
					GameAssets.avatarBytes);
			byte[] arrayOfByte = new byte[1024];
			int i;
			// Copies the bytes in chunks of up to 1024; read returns -1 once the array is
			// exhausted.
			while ((i = arrayOfInputStream.read(arrayOfByte)) != -1) {
				dataOutputStream.write(arrayOfByte, 0, i);
			}

			dataOutputStream.writeBytes(str2);
			// The closing boundary carries a trailing "--", which ends the multipart body.
			dataOutputStream.writeBytes(str1 + string + "--" + str2);

			arrayOfInputStream.close();
			dataOutputStream.flush();
			InputStream inputStream = httpURLConnection.getInputStream();
			StringBuffer stringBuffer = new StringBuffer();
			// Reads the response one byte at a time, each cast to a char, until end of stream.
			while ((i = inputStream.read()) != -1) {
				stringBuffer.append((char) i);
			}
			if (stringBuffer.toString().length() > 5) {
				GameUtils.saveToSdCard(stringBuffer.toString(),
						GameAssets.avatarBytes, GameAssets.avatarBytes.length);
				Gdx.app.postRunnable(new AvatarRefreshTask(this));
				owner.game.showMessage("上传头像成功");
			} else {
				owner.game.showMessage("上传头像失败");
			}

			dataOutputStream.close();
		} catch (Exception e) {
			owner.game.showMessage("上传头像失败");
		}
	}
}
