/*
 * Full-screen help overlay with a row of tabs above a scrolling text area. Most tab listeners call
 * selectTab, which resets every tab's art, highlights the chosen one and sends text tabs 0, 1, 2
 * and 4 to loadTab. loadTab shows a cached string or requests it, and HelpContentListener fills
 * the cache and calls showText back on the render thread. showText rebuilds the font and the label
 * and creates the scroll pane the first time. The screen owns its atlas and font, and
 * HelpBackListener removes the screen and then disposes it.
 */
package in.dalvino.hpdd.ui;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Net;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Disposable;

import in.dalvino.hpdd.GameApp;
import in.dalvino.hpdd.util.GameAssets;
import in.dalvino.hpdd.util.GameSettings;
import in.dalvino.hpdd.util.StageAnimations;
import in.dalvino.hpdd.util.UrlConfig;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public final class HelpScreen extends Group implements Disposable {
    ImageButton checkUpdateButton;
    ImageButton backButton;
    Image tab0Image;
    Image tab1Image;
    Image tab2Image;
    Image tab3Image;
    Image tab4Image;
    Image tab5Image;
    Group contentGroup;
    Image contentImage;
    Label contentLabel;
    ScrollPane scrollPane;
    BitmapFont font;
    /**
     * One cached text per fetched tab, written by HelpContentListener and read by loadTab; null
     * means not yet downloaded.
     */
    String cachedTab0Text;
    String cachedTab1Text;
    String cachedTab2Text;
    String cachedTab4Text;
    /**
     * Loaded in the constructor and owned by this screen; all help images, including the tab art,
     * come from it, so it must outlive them.
     */
    TextureAtlas atlas;
    final int tab0Index = 0;
    final int tab1Index = 1;
    final int tab2Index = 2;
    final int tab3Index = 3;
    final int tab4Index = 4;
    final int tab5Index = 5;
    Table tabTable;
    GameApp app;

    public HelpScreen(final GameApp app) {
        this.app = app;
        final Image image = new Image(GameAssets.blackBgRegion);
        image.setSize(800.0f, 480.0f);
        addActor(image);
        addActor(new LoadingPanel(true, false));
        atlas = new TextureAtlas(Gdx.files.internal("data/help/helper.pack"));
        final TextureAtlas.AtlasRegion bgRegion = atlas.findRegion("bg");
        final Image leftBackground = new Image(bgRegion);
        final Image rightBackground = new Image(flipRegion(bgRegion));
        backButton = new ImageButton(new TextureRegionDrawable(new TextureRegion(GameAssets.loadingAtlas.findRegion("back"))),
                new TextureRegionDrawable(new TextureRegion(GameAssets.loadingAtlas.findRegion("backDown"))));
        // The first and sixth tabs use tabUnSelect2, with the first one mirrored; the middle four
        // share tabUnSelect.
        tab0Image = new Image(flipRegion(atlas.findRegion("tabUnSelect2")));
        tab1Image = new Image(atlas.findRegion("tabUnSelect"));
        tab2Image = new Image(atlas.findRegion("tabUnSelect"));
        tab3Image = new Image(atlas.findRegion("tabUnSelect"));
        tab4Image = new Image(atlas.findRegion("tabUnSelect"));
        tab5Image = new Image(atlas.findRegion("tabUnSelect2"));
        checkUpdateButton = new ImageButton(StageAnimations.newDrawable(atlas.findRegion("checkupdateUp")),
                StageAnimations.newDrawable(atlas.findRegion("checkupdateDown")));
        contentGroup = new Group();
        leftBackground.setPosition(12.0f, 0.0f);
        addActor(leftBackground);
        rightBackground.setPosition(400.0f, 0.0f);
        addActor(rightBackground);
        (tabTable = new Table()).setSize(742.0f, 59.0f);
        tabTable.setPosition((800.0f - tabTable.getWidth()) / 2.0f, 320.0f);
        tabTable.defaults().pad(0.0f).space(0.0f);
        addActor(tabTable);
        final Table textTable = new Table();
        // The caption table lies on top of the tab table with the same bounds but ignores touches,
        // so taps fall through to the tab images underneath.
        textTable.setTouchable(Touchable.disabled);
        textTable.setSize(tabTable.getWidth(), tabTable.getHeight());
        textTable.setPosition(tabTable.getX(), tabTable.getY());
        addActor(textTable);
        // Captions are added in tab order, so each one lines up with the tab cell in the same
        // position; the sixth is added under the same showTips test as tab5Image.
        textTable.add(new Image(atlas.findRegion("textMxzzr")));
        textTable.add(new Image(atlas.findRegion("textThe100")));
        textTable.add(new Image(atlas.findRegion("textThe0")));
        textTable.add(new Image(atlas.findRegion("textFeedback")));
        textTable.add(new Image(atlas.findRegion("textBbxx")));
        if (GameSettings.showTips) {
            textTable.add(new Image(atlas.findRegion("textSssxl")));
        }
        final Image titleBarLeft = new Image(atlas.findRegion("titleBar"));
        // The title bar is split at x 400: the left copy ends there and the mirrored copy starts
        // there, both flush with the top edge.
        titleBarLeft.setPosition(400.0f - titleBarLeft.getWidth(), 480.0f - titleBarLeft.getHeight());
        addActor(titleBarLeft);
        final Image titleBarRight = new Image(flipRegion(atlas.findRegion("titleBar")));
        titleBarRight.setPosition(400.0f, 480.0f - titleBarRight.getHeight());
        addActor(titleBarRight);
        final Image titleImage = new Image(atlas.findRegion("title"));
        titleImage.setPosition((800.0f - titleImage.getWidth()) / 2.0f, 425.0f);
        addActor(titleImage);
        tabTable.add(tab0Image);
        tabTable.add(tab1Image);
        tabTable.add(tab2Image);
        tabTable.add(tab3Image);
        tabTable.add(tab4Image);
        if (GameSettings.showTips) {
            tabTable.add(tab5Image);
        }
        checkUpdateButton.setPosition(600.0f, 10.0f);
        backButton.setPosition(670.0f, 421.0f);
        addActor(backButton);
        addActor(checkUpdateButton);
        // The button stays hidden until showText is called for tab 4.
        checkUpdateButton.setVisible(false);
        // Opens the first tab at once. This creates scrollPane, which selectTab case 3
        // needs; until tab 0's text arrives, that case gets a null pointer.
        selectTab(0);
        tab0Image.addListener(new HelpTab0Listener(this));
        tab1Image.addListener(new HelpTab1Listener(this));
        tab2Image.addListener(new HelpTab2Listener(this));
        // Tab 3 does not go through selectTab; its listener only reports feedback and posts a
        // message.
        tab3Image.addListener(new FeedbackListener(this));
        tab4Image.addListener(new HelpTab4Listener(this));
        tab5Image.addListener(new HelpTab5Listener(this));
        backButton.addListener(new HelpBackListener(this));
        checkUpdateButton.addListener(new CheckUpdateListener(this));
    }

    /**
     * Flips a new copy of the region, so the atlas region keeps its orientation for other images
     * that use it.
     */
    private static TextureRegion flipRegion(final TextureRegion textureRegion) {
        final TextureRegion region = new TextureRegion(textureRegion);
        region.flip(true, false);
        return region;
    }

    /**
     * Decodes the stream as GBK line by line and rejoins the lines with "\n", so CRLF endings
     * become LF and any non-empty text ends with a newline. Closing the reader also closes the
     * stream.
     */
    public static String readStream(final InputStream inputStream) throws IOException {
        final BufferedReader br = new BufferedReader(new InputStreamReader(inputStream, "GBK"));
        final StringBuffer sb = new StringBuffer();
        while (true) {
            final String line = br.readLine();
            if (line == null) {
                break;
            }
            sb.append(line + "\n");
        }
        br.close();
        return sb.toString();
    }

    /**
     * Puts every tab back to its unselected art with fresh drawables, including tab5Image when it
     * is not in the table, then posts empty message 44. Each selectTab case calls it first.
     */
    private void resetTabs() {
        tab0Image.setDrawable(StageAnimations.newDrawable(flipRegion(atlas.findRegion("tabUnSelect2"))));
        tab1Image.setDrawable(StageAnimations.newDrawable(atlas.findRegion("tabUnSelect")));
        tab2Image.setDrawable(StageAnimations.newDrawable(atlas.findRegion("tabUnSelect")));
        tab3Image.setDrawable(StageAnimations.newDrawable(atlas.findRegion("tabUnSelect")));
        tab4Image.setDrawable(StageAnimations.newDrawable(atlas.findRegion("tabUnSelect")));
        tab5Image.setDrawable(StageAnimations.newDrawable(atlas.findRegion("tabUnSelect2")));
        app.eventHandler.sendEmptyMessage(44);
    }

    /**
     * Indices outside 0 to 5 do nothing. Text tabs highlight their image and then load; cases 3
     * and 5 put other content in place without loading text.
     */
    void selectTab(final int index) {
        switch (index) {
            case 0: {
                resetTabs();
                tab0Image.setDrawable(StageAnimations.newDrawable(flipRegion(atlas.findRegion("tabSelect2"))));
                loadTab(index);
                break;
            }
            case 1: {
                resetTabs();
                tab1Image.setDrawable(StageAnimations.newDrawable(atlas.findRegion("tabSelect")));
                loadTab(index);
                break;
            }
            case 2: {
                resetTabs();
                tab2Image.setDrawable(StageAnimations.newDrawable(atlas.findRegion("tabSelect")));
                loadTab(index);
                break;
            }
            case 3: {
                // Case 3 highlights no tab and shows contentImage in a content group with a fixed
                // height of 335.
                resetTabs();
                contentGroup.clear();
                contentGroup.addActor(contentImage);
                contentGroup.setHeight(335.0f);
                scrollPane.clear();
                scrollPane.setWidget(contentGroup);
                break;
            }
            case 4: {
                resetTabs();
                tab4Image.setDrawable(StageAnimations.newDrawable(atlas.findRegion("tabSelect")));
                loadTab(index);
                break;
            }
            case 5: {
                resetTabs();
                tab5Image.setDrawable(StageAnimations.newDrawable(atlas.findRegion("tabSelect2")));
                // Tab 5 empties the content area; the null check covers a call made before any
                // text has created the scroll pane.
                contentGroup.clear();
                contentGroup.setHeight(335.0f);
                if (scrollPane != null) {
                    scrollPane.clear();
                    scrollPane.setWidget(contentGroup);
                }
                break;
            }
        }
    }

    void showText(final String pendingContent, final boolean label) {
        // A font is built for each text, so the old font is disposed first, and the label that
        // used it is removed before the new label takes its place.
        if (font != null) {
            font.dispose();
        }
        font = GameAssets.createBitmapFont(pendingContent, 20);
        final Label.LabelStyle labelStyle2 = new Label.LabelStyle(font, Color.WHITE);
        if (contentLabel != null) {
            contentLabel.remove();
        }
        // Wrapping at width 680 and then setting the height to the preferred height gives the
        // content group the full text height, so the pane can scroll through all of it.
        contentLabel = new Label(pendingContent, labelStyle2);
        contentLabel.setWrap(true);
        contentLabel.setWidth(680.0f);
        contentLabel.setHeight(contentLabel.getPrefHeight());
        contentGroup.clear();
        // Only tab 4 passes true; toFront lifts the button above the scroll pane, which is added
        // after it.
        if (label) {
            checkUpdateButton.setVisible(true);
            checkUpdateButton.toFront();
        } else {
            checkUpdateButton.setVisible(false);
        }
        contentGroup.addActor(contentLabel);
        contentGroup.setHeight(contentLabel.getHeight());
        // The pane is made once, 690 by 300 at x 55 and y 0; later calls only swap its widget.
        if (scrollPane == null) {
            scrollPane = new ScrollPane(contentGroup);
            scrollPane.setWidth(690.0f);
            scrollPane.setHeight(300.0f);
            scrollPane.setPosition((800.0f - scrollPane.getWidth()) / 2.0f, 0.0f);
            addActor(scrollPane);
        } else {
            scrollPane.clear();
            scrollPane.setWidget(contentGroup);
        }
        // Each new text opens at the top, and turning smooth scrolling off makes that jump happen
        // without easing.
        scrollPane.setScrollY(0.0f);
        scrollPane.setSmoothScrolling(false);
    }

    // Shows the cached text of a tab, or downloads it first
    private void loadTab(final int tabIndex) {
        final Net.HttpRequest request = new Net.HttpRequest("GET");
        switch (tabIndex) {
            case 0: {
                // The URL is set before the cache check; on a cache hit the method returns at once
                // and the request is never sent.
                request.setUrl(UrlConfig.listTxtUrl);
                if (cachedTab0Text != null) {
                    showText(cachedTab0Text, false);
                    return;
                }
                break;
            }
            case 1: {
                request.setUrl(UrlConfig.bzbTxtUrl);
                if (cachedTab1Text != null) {
                    showText(cachedTab1Text, false);
                    return;
                }
                break;
            }
            case 2: {
                request.setUrl(UrlConfig.txUrl);
                if (cachedTab2Text != null) {
                    showText(cachedTab2Text, false);
                    return;
                }
                break;
            }
            case 4: {
                request.setUrl(UrlConfig.versionUrl);
                if (cachedTab4Text != null) {
                    showText(cachedTab4Text, true);
                    return;
                }
                break;
            }
        }
        // Reached on a cache miss. The old content stays until the reply arrives, and another
        // click before then sends another request, because the cache is still null.
        Gdx.net.sendHttpRequest(request, new HelpContentListener(this, tabIndex));
    }

    @Override
    public final void dispose() {
        // The font stays null until the first text is shown.
        if (font != null) {
            font.dispose();
        }
        // Freeing the atlas invalidates every image built from it, so the screen should already be
        // off the stage, as HelpBackListener arranges.
        atlas.dispose();
    }
}
