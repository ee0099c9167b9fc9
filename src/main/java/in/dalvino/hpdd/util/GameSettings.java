/*
 * Holds mutable game state and user options as static fields shared by every caller. resetRound
 * clears only the per-round fields, and loadPreferences overwrites four options and the volume
 * from the "settings" preferences store.
 */
package in.dalvino.hpdd.util;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;

public final class GameSettings {
	public static boolean gameStarted = false;
	public static boolean dealing = false;
	public static boolean compareMode = false;
	public static int currentBet = 0;
	public static int roundCount = 0;
	public static boolean showHints = true;
	public static boolean vibrateEnabled = true;
	public static float soundVolume = 0.5f;
	public static boolean quickStart = false;
	public static boolean autoReady = false;
	public static boolean checkResult = true;
	public static boolean showTips = true;
	public static String defaultServerUrl = "http://203.0.113.10:5678/";

	/**
	 * User options such as volume, hints and tips are left untouched; only the five round-tracking
	 * fields go back to their initial values.
	 */
	public static void resetRound() {
		gameStarted = false;
		dealing = false;
		compareMode = false;
		currentBet = 0;
		roundCount = 0;
	}

	/**
	 * A key missing from the store yields the same default the field starts with, so a first run
	 * keeps the initial values.
	 */
	public static void loadPreferences() {
		Preferences pref = Gdx.app.getPreferences("settings");
		quickStart = pref.getBoolean("", false);
		autoReady = pref.getBoolean("autoReady", false);
		checkResult = pref.getBoolean("checkResult", true);
		vibrateEnabled = pref.getBoolean("vibrateEnabled", true);
		soundVolume = pref.getFloat("soundVolume", 0.5f);
	}
}
