/*
 * Loads the ranking scene's atlas and keeps each named region in a public static field that other
 * code reads directly. Every region field stays null until load runs, so load must be called
 * before any of them is used. The two label strings are not touched by load.
 */
package in.dalvino.hpdd.screens.ranking;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

/**
 * This class holds the texture regions needed for the ranking scene
 */
public final class RankingAssets {
	/**
	 * Every region below is looked up from this atlas and shares its textures, so the regions are
	 * usable only while the atlas is not disposed.
	 */
	public static TextureAtlas atlas;
	public static TextureRegion moonRegion;
	public static TextureRegion sunRegion;
	public static TextureRegion hengtiaoRegion;
	public static TextureRegion hengtiao1Region;
	public static TextureRegion hengtiao2Region;
	public static TextureRegion hengtiao3Region;
	public static TextureRegion hengtiao4Region;
	public static TextureRegion rankingBgRegion;
	public static TextureRegion carRegion;
	public static TextureRegion planeRegion;
	public static TextureRegion bisaiDRegion;
	public static TextureRegion jinbiDRegion;
	public static TextureRegion dengjiDRegion;
	public static TextureRegion bisaiRegion;
	public static TextureRegion dengjiRegion;
	public static TextureRegion jinbiRegion;
	public static TextureRegion bieSuRegion;
	public static TextureRegion zhanshiRegion;
	public static TextureRegion backGroundRegion;
	public static TextureRegion jiangbeiRegion;
	public static TextureRegion huangguanRegion;
	public static TextureRegion jinpaiRegion;
	public static TextureRegion yinpaiRegion;
	public static TextureRegion tongpaiRegion;
	public static TextureRegion xingxingRegion;
	public static TextureRegion jinbiCountsRegion;
	public static TextureRegion lineRegion;
	

	/**
	 * Filled by load from the same atlas as the regions above.
	 */
	public static TextureRegion imgScrollBarRegion;

	/**
	 * Start as empty strings, and load leaves both unchanged.
	 */
	public static String labelTextA = "";
	public static String labelTextB = "";
	/**
	 * findRegion returns null for a name missing from the pack, so a misnamed region shows up
	 * later as a null field rather than as an error here. Calling load again creates a new atlas
	 * and reassigns every region field from it.
	 */
	public static void load() {
		atlas = new TextureAtlas(Gdx.files.internal("data/ranking/pack"));
		backGroundRegion = atlas.findRegion("backGround");
		rankingBgRegion = atlas.findRegion("rankingBg");
		bieSuRegion = atlas.findRegion("bieSu");
		bisaiRegion = atlas.findRegion("bisai");
		bisaiDRegion = atlas.findRegion("bisaiD");
		carRegion = atlas.findRegion("car");
		dengjiRegion = atlas.findRegion("dengji");
		dengjiDRegion = atlas.findRegion("dengjiD");
		hengtiao1Region = atlas.findRegion("hengtiao1");
		hengtiao2Region = atlas.findRegion("hengtiao2");
		hengtiao3Region = atlas.findRegion("hengtiao3");
		hengtiao4Region = atlas.findRegion("hengtiao4");
		hengtiaoRegion = atlas.findRegion("hengtiao");
		huangguanRegion = atlas.findRegion("huangguan");
		jiangbeiRegion = atlas.findRegion("jiangbei");
		jinbiRegion = atlas.findRegion("jinbi");
		jinbiCountsRegion = atlas.findRegion("jinbiCounts");
		jinbiDRegion = atlas.findRegion("jinbiD");
		jinpaiRegion = atlas.findRegion("jinpai");
		lineRegion = atlas.findRegion("line");
		moonRegion = atlas.findRegion("moon");
		planeRegion = atlas.findRegion("plane");
		sunRegion = atlas.findRegion("sun");
		tongpaiRegion = atlas.findRegion("tongpai");
		xingxingRegion = atlas.findRegion("xingxing");
		yinpaiRegion = atlas.findRegion("yinpai");
		zhanshiRegion = atlas.findRegion("zhanshi");
		
		imgScrollBarRegion = atlas.findRegion("imgScrollBar");
	}
}
