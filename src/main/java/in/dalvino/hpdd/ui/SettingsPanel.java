/*
 * Builds the in-game settings popup. The group itself holds only the settings button. The panel
 * with its icons, on/off toggles and volume slider is added straight to the stage, centered on an
 * 800x480 layout and kept at zero scale until the button is clicked. Toggle images and the slider
 * follow GameSettings values, and listeners such as SoundToggleListener write changes to the
 * "settings" preferences.
 */
package in.dalvino.hpdd.ui;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Slider;
import com.badlogic.gdx.scenes.scene2d.ui.Slider.SliderStyle;
import com.badlogic.gdx.utils.Disposable;

import in.dalvino.hpdd.util.GameAssets;
import in.dalvino.hpdd.util.GameSettings;
import in.dalvino.hpdd.util.StageAnimations;

public final class SettingsPanel extends Group implements Disposable {

	/**
	 * The stage the panel is added to; the panel is not a child of this group.
	 */
	Stage stage;

	TextureAtlas atlas;
	Group panel;
	Image font1Icon, font2Icon, font3Icon, font4Icon, font5Icon, dotIcon,
			progressBarIcon, progressBarBgIcon, readyIcon, resultIcon,
			sound1Icon, sound2Icon, vibrationIcon, soundToggle,
			vibrationToggle, notifyToggle;
	ImageButton settingButton1, closeButton;
	Slider volumeSlider;

	/**
	 * Preferences are read through Gdx.app, so the panel can only be built once the application
	 * has started.
	 */
	Preferences settings = Gdx.app.getPreferences("settings");
	
	public SettingsPanel(Stage paramStage) {
		stage = paramStage;

		atlas = new TextureAtlas(Gdx.files.internal("data/settings/pack"));
		// Built from the bg region; the resulting size drives the centering and the origin below.
		panel = new TiledRegionGroup(atlas.findRegion("bg"), 2);
		font1Icon = (new Image(atlas.findRegion("font1")));
		font2Icon = (new Image(atlas.findRegion("font2")));
		font3Icon = (new Image(atlas.findRegion("font3")));
		font4Icon = (new Image(atlas.findRegion("font4")));
		font5Icon = (new Image(atlas.findRegion("font5")));
		dotIcon = (new Image(atlas.findRegion("dian")));
		progressBarIcon = (new Image(atlas.findRegion("probar")));
		progressBarBgIcon = (new Image(atlas.findRegion("probarbg")));
		readyIcon = (new Image(atlas.findRegion("ready")));
		resultIcon = (new Image(atlas.findRegion("result")));
		sound1Icon = (new Image(atlas.findRegion("sound1")));
		sound2Icon = (new Image(atlas.findRegion("sound2")));
		vibrationIcon = (new Image(atlas.findRegion("vibration")));

		soundToggle = (new Image(GameAssets.onRegion));
		vibrationToggle = (new Image(GameAssets.onRegion));
		notifyToggle = (new Image(GameAssets.onRegion));

		settingButton1 = new ImageButton(StageAnimations.newDrawable(atlas
				.findRegion("setting1")), StageAnimations
				.newDrawable(atlas.findRegion("setting2")));
		closeButton = new ImageButton(
				StageAnimations.newDrawable(GameAssets.exitRegion),
				StageAnimations.newDrawable(GameAssets.exitDownRegion));

		SliderStyle sliderStyle = new SliderStyle();
		sliderStyle.background = StageAnimations.newDrawable(atlas
				.findRegion("probarbg"));
		sliderStyle.knob = StageAnimations.newDrawable(atlas
				.findRegion("dian"));
		sliderStyle.knobBefore = StageAnimations.newDrawable(atlas
				.findRegion("probar"));
		// Range 0 to 100 in steps of 10; GameSettings.soundVolume is multiplied by 100, so 0.5
		// shows as 50.
		volumeSlider = new Slider(0, 100, 10, false, sliderStyle);

		addActor(settingButton1);
		panel.setPosition((800-panel.getWidth()) / 2,
				(480- panel.getHeight()) / 2);
		// The origin sits at the center so that scale actions grow and shrink the panel about its
		// middle.
		panel.setOrigin(panel.getWidth() / 2,
				panel.getHeight() / 2);
		font1Icon.setPosition(65, 258);
		font2Icon.setPosition(65, 198);
		font3Icon.setPosition(65, 120);
		font4Icon.setPosition(65, 49);
		font5Icon.setPosition(65, 175);
		resultIcon.setPosition(270, 248);
		readyIcon.setPosition(290, 189);
		vibrationIcon.setPosition(299, 114);
		sound1Icon.setPosition(195, 55);
		sound2Icon.setPosition(490, 55);
		volumeSlider.setPosition(220, 63);
		volumeSlider.setSize(265, 10);
		volumeSlider.setValue(GameSettings.soundVolume * 100f);

		soundToggle.setPosition(445, 260);
		vibrationToggle.setPosition(445, 190);
		notifyToggle.setPosition(445, 120);
		closeButton.setPosition(540, 292);

		panel.addActor(font1Icon);
		panel.addActor(font2Icon);
		panel.addActor(font5Icon);
		panel.addActor(font3Icon);
		panel.addActor(font4Icon);
		panel.addActor(readyIcon);
		panel.addActor(resultIcon);
		panel.addActor(vibrationIcon);
		panel.addActor(sound1Icon);
		panel.addActor(sound2Icon);
		panel.addActor(soundToggle);
		panel.addActor(vibrationToggle);
		panel.addActor(notifyToggle);
		panel.addActor(volumeSlider);
		panel.addActor(closeButton);
		// The panel starts hidden and is scaled in when the settings button is clicked
		panel.addAction(Actions.scaleTo(0.0f, 0.0f));
		// Added to the stage rather than to this group, so it is placed and layered apart from the
		// button.
		stage.addActor(panel);
		// Switches any toggle whose setting is off to the off image before any listener is
		// attached.
		refreshToggles();
		addListener(new SettingsPanelClickListener(this));
		closeButton.addListener(new SettingsCloseListener(this));
		soundToggle.addListener(new SoundToggleListener(this));
		vibrationToggle.addListener(new VibrateToggleListener(this));
		notifyToggle.addListener(new AutoReadyListener(this));
		volumeSlider.addListener(new VolumeSliderListener(this));
	}

	/**
	 * Only switches images to off; the on image comes from construction or, for soundToggle, from
	 * SoundToggleListener. soundToggle follows checkResult, vibrationToggle follows autoReady and
	 * notifyToggle follows vibrateEnabled.
	 */
	final void refreshToggles() {
		if (!GameSettings.checkResult) {
			soundToggle.setDrawable(StageAnimations
					.newDrawable(GameAssets.offRegion));
		}
		if (!GameSettings.autoReady) {
			vibrationToggle.setDrawable(StageAnimations
					.newDrawable(GameAssets.offRegion));
		}
		if (!GameSettings.vibrateEnabled) {
			notifyToggle.setDrawable(StageAnimations
					.newDrawable(GameAssets.offRegion));
		}
		// Re-reads the volume each time; for example, 0.3 becomes 30.
		volumeSlider.setValue(GameSettings.soundVolume * 100f);
	}

	/**
	 * Moves the panel to z-index 68 among its parent's children every frame, before child actions
	 * run, so its place among the stage's actors is restored each frame.
	 */
	@Override
	public final void act(float f) {
		panel.setZIndex(68);
		super.act(f);
	}

	/**
	 * Releases only the settings atlas; the panel stays on the stage.
	 */
	@Override
	public final void dispose() {
		atlas.dispose();
	}
}
