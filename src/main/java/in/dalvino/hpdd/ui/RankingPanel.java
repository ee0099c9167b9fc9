/*
 * Shows a ranking table of up to five players, with each player's share of the combined score. The
 * constructor keeps the rank array, loads the competitorInfo atlas, and places the background and
 * an exit button. populate then reads the user JSON and adds one 40-unit row per user. It matches
 * each user's nickName against a rank entry's username to draw a scaled red bar, the raw score and
 * a percent. dispose frees the atlas and whichever fonts populate created.
 */
package in.dalvino.hpdd.ui;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Disposable;

import in.dalvino.hpdd.util.GameAssets;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class RankingPanel extends Group implements Disposable {
    TextureAtlas atlas;
    Image background;
    Image frameImage;
    Image selfHighlight;
    Image redBar;

    ImageButton exitButton;
    JSONArray rankData;
    Label[] nicknameLabels;
    Label[] areaLabels;
    Label[] networkLabels;
    Image[] operatorIcons;
    Label[] regTimeLabels;
    Label[] brotherLabels;
    Label[] levelLabels;
    Image[] borderImages;
    Image[] scoreBars;
    Image[] highlightImages;
    Image[] extraImages;
    BitmapFont nameFont;
    BitmapFont scoreFont;
    LabelStyle labelStyle;
    int totalScore = 0;
    String emptyText = "";

    public RankingPanel(JSONArray rankData) {
        // Every row array has five slots, so the users array passed to populate must hold at most
        // five entries or indexing fails.
        this.nicknameLabels = new Label[5];
        this.areaLabels = new Label[5];
        this.networkLabels = new Label[5];
        this.operatorIcons = new Image[5];
        this.regTimeLabels = new Label[5];
        this.brotherLabels = new Label[5];
        this.levelLabels = new Label[5];
        this.borderImages = new Image[5];
        this.scoreBars = new Image[5];
        this.highlightImages = new Image[5];
        this.extraImages = new Image[5];
        this.rankData = rankData;
        this.atlas = new TextureAtlas(Gdx.files.internal("data/competitorInfo/pack"));

        this.background = new Image(this.atlas.findRegion("bg"));
        this.frameImage = new Image(this.atlas.findRegion("bianKuang"));
        this.selfHighlight = new Image(this.atlas.findRegion("blueTiao"));
        this.redBar = new Image(this.atlas.findRegion("redTiao"));
        this.exitButton = new ImageButton(
                new TextureRegionDrawable(this.atlas.findRegion("exit")),
                new TextureRegionDrawable(this.atlas.findRegion("exitD")));

        this.background.setPosition(0.0F, 0.0F);
        this.exitButton.setPosition(692.0F, 278.0F);
        addActor(this.background);
        addActor(this.exitButton);
        this.exitButton.addListener(new RankingPanelCloseListener(this));
    }

    public final void populate(String json) {

        // scores copies the rank scores and is used only to find the two lowest values.
        int[] scores = new int[rankData.length()];

        try {
            for (int k = 0; k < rankData.length(); k++) {
                // totalScore sums the scores of all rank entries. Each bar and percent below
                // divides by it, so a zero sum gives infinite or NaN scales and text.
                this.totalScore = this.totalScore + this.rankData.getJSONObject(k).getInt("score");
                scores[k] = this.rankData.getJSONObject(k).getInt("score");
            }

            //scores升序排序
            String sort = "asc";

            // For each i, the inner loop swaps any earlier larger value down into slot i. For
            // example, [5, 3, 9] becomes [3, 5, 9] at i = 1.
            for (int i = 0; "asc".equals(sort) && i < scores.length; i++) {

                for (int j = 0; j < i; j++) {
                    //升序排序
                    if (scores[j] > scores[i]) {
                        int imp = scores[i];
                        scores[i] = scores[j];
                        scores[j] = imp;
                    }
                }
            }


            // The total is drawn in yellow as "(N)", so scores of 20 and 60 show "(80)".
            this.scoreFont = GameAssets.createBitmapFont("()0123456789", 16);
            Label label = new Label("(" + this.totalScore + ")",
                    new LabelStyle(this.scoreFont, Color.YELLOW));
            label.setPosition(673.0F, 246.0F);
            addActor(label);
            // users must exist in json, and a missing key or field throws JSONException. The
            // exception is printed, populate ends, and the rows added so far stay on screen.
            JSONObject root = new JSONObject(json);
            JSONArray users = root.getJSONArray("users");
            for (int k = 0; k < users.length(); k++) {
                String nickName = users.getJSONObject(k).getString("nickName");
                String area = users.getJSONObject(k).getString("area");
                String network = users.getJSONObject(k).getString("network");
                String operator = users.getJSONObject(k).getString("operator");
                String regTime = users.getJSONObject(k).getString("regTime");
                String brother = users.getJSONObject(k).getString("brother");
                String lv = users.getJSONObject(k).getString("lv");
                // Each row builds a fresh font from the fixed characters plus all of this row's
                // text. The nameFont field keeps only the latest one.
                this.nameFont = GameAssets.createBitmapFont("()lv0123456789%."
                        + lv + nickName + area + network + operator + regTime
                        + brother, 16);
                this.labelStyle = new LabelStyle(this.nameFont, Color.WHITE);
                // The blue bar sits 8 units below the row's text: 199 - k * 40 against 207 - k *
                // 40.
                if (brother.equals("自己")) {
                    this.selfHighlight.setPosition(0.0F, 199 - k * 40);
                    addActor(this.selfHighlight);
                }
                this.nicknameLabels[k] = new Label(nickName, this.labelStyle);
                this.areaLabels[k] = new Label(area, this.labelStyle);
                this.networkLabels[k] = new Label(network, this.labelStyle);

                // Three known operator strings each choose an icon from GameAssets.loadingAtlas.
                // Any other value gets an empty Image, so the slot is never null when it is
                // positioned and added.
                if (operator.equals("中国移动")) {
                    this.operatorIcons[k] = new Image(
                            GameAssets.loadingAtlas.findRegion("yidong"));
                } else if (operator.equals("中国电信")) {
                    this.operatorIcons[k] = new Image(
                            GameAssets.loadingAtlas.findRegion("diangxin"));
                } else if (operator.equals("中国联通")) {
                    this.operatorIcons[k] = new Image(
                            GameAssets.loadingAtlas.findRegion("liantong"));
                } else {
                    this.operatorIcons[k] = new Image();
                }
                this.regTimeLabels[k] = new Label("(" + regTime + ")",
                        this.labelStyle);

                this.brotherLabels[k] = new Label(brother, this.labelStyle);

                this.levelLabels[k] = new Label("lv" + lv, this.labelStyle);

                // Rows step down 40 units from y = 207, so row 0 is at 207 and row 4 is at 47.
                this.nicknameLabels[k].setPosition(40.0F, 207 - k * 40);
                this.areaLabels[k].setPosition(297.0F, 207 - k * 40);
                this.networkLabels[k].setPosition(446.0F, 207 - k * 40);
                this.operatorIcons[k].setPosition(510.0F, 207 - k * 40);
                this.regTimeLabels[k].setPosition(182.0F, 207 - k * 40);

                this.brotherLabels[k].setPosition(149.0F, 207 - k * 40);

                this.levelLabels[k].setPosition(370.0F, 207 - k * 40);
                this.borderImages[k] = new Image(this.atlas.findRegion("bianKuang"));
                this.borderImages[k].setPosition(560.0F, 202 - k * 40);
                addActor(this.nicknameLabels[k]);
                addActor(this.areaLabels[k]);
                addActor(this.networkLabels[k]);
                addActor(this.operatorIcons[k]);
                addActor(this.regTimeLabels[k]);
                addActor(this.brotherLabels[k]);
                addActor(this.levelLabels[k]);
                addActor(this.borderImages[k]);

                // Scans every rank entry for a username equal to this user's nickName. Each match
                // draws a bar, a score and a percent; with no match, the scoreBars slot stays
                // null.
                for (int idx = 0; idx < rankData.length(); idx++) {
                    if (nickName.equals(this.rankData.getJSONObject(idx).getString("username"))) {
                        this.scoreBars[k] = new Image(this.atlas.findRegion("redTiao"));
                        this.scoreBars[k].setPosition(561.0F, 203 - k * 40);
                        // After a 0.5 s wait, the red bar scales horizontally to score /
                        // totalScore over 0.3 s. A score of 20 out of 80 ends at a width scale of
                        // 0.25.
                        this.scoreBars[k].addAction(Actions.delay(0.5F, Actions.scaleTo(Float.parseFloat(this.rankData.getJSONObject(idx).getString("score")) / this.totalScore, 1.0F, 0.3F)));
                        addActor(this.scoreBars[k]);

                        Label rankScoreLabel = new Label(this.rankData.getJSONObject(idx).getString("score"), this.labelStyle);
                        rankScoreLabel.setPosition(565.0F, 212 - k * 40);
                        addActor(rankScoreLabel);

                        // The percent string is cut to its first four characters. So 25 of 80
                        // gives 31.25, which shows as "31.2%".
                        String scoreSplitPercent = String.valueOf(Float.parseFloat(this.rankData.getJSONObject(idx).getString("score")) / this.totalScore * 100.0F);
                        Label rankPercentLabel = new Label(String.valueOf(scoreSplitPercent.substring(0, Math.min(4, scoreSplitPercent.length()))) + "%", this.labelStyle);
                        rankPercentLabel.setPosition(653.0F, 212 - k * 40);
                        addActor(rankPercentLabel);

                        // Compares the score string with the two lowest sorted values, so the
                        // carefull image appears on every matching row, ties included. scores
                        // needs at least two entries at this point.
                        if (((this.rankData.getJSONObject(idx).getString("score").equals(String.valueOf(scores[0]))) || (this.rankData.getJSONObject(idx).getString("score").equals(String.valueOf(scores[1]))))
                                ) {
                            Image carefull = new Image(this.atlas.findRegion("carefull"));
                            carefull.setPosition(750.0F, 215 - k * 40);
                            addActor(carefull);
                        }
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void dispose() {
        // Frees the atlas behind every panel image, plus the two fonts if populate built them,
        // then requests a garbage collection. Nothing here removes the panel from its parent.
        this.atlas.dispose();
        if (this.nameFont != null) {
            this.nameFont.dispose();
        }
        if (this.scoreFont != null) {
            this.scoreFont.dispose();
        }
        System.gc();
    }
}
