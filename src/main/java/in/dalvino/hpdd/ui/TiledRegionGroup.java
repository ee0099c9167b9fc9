/*
 * Builds a mirrored tiling from one texture region: two tiles side by side, or four in a 2x2
 * square, each a mirror of its neighbour. Each Image gets its own TextureRegion copy, so flipping
 * the shared region for the next tile leaves earlier tiles unchanged.
 */
package in.dalvino.hpdd.ui;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

/**
 * 平铺纹理图片组
 */
public final class TiledRegionGroup extends Group 
{
	private TextureRegion region;
	private int tileCount;
	private float offsetX = 0, offsetY = 0;
	private float regionWidth, regionHeight;
	
	public TiledRegionGroup(TextureRegion region, int tileCount) 
	{
		this.region = region;
		// Clears any flip so the first tile is unflipped; this changes the caller's region, which
		// stays flipped after construction.
		if(region.isFlipX()) 
		{
			region.flip(true, false);
		}
		if(region.isFlipY()) 
		{
			region.flip(false, true);
		}
		this.tileCount = tileCount;
		regionWidth = region.getRegionWidth();
		regionHeight = region.getRegionHeight();
		// Any count other than 2 or 4 leaves the size unset and adds no images.
		if(tileCount == 2) 
		{
			setWidth(regionWidth * 2);
			setHeight(regionHeight);
		} 
		else if(tileCount == 4) 
		{
			this.setWidth(regionWidth * 2);
			this.setHeight(regionHeight * 2);
		}
		
		if(this.tileCount == 2) { //平铺2次
			for(int i = 0; i < this.tileCount; i++) {
				if(i > 0) {
					offsetX += regionWidth;
					this.region.flip(true, false);
				}
				Image image = new Image(new TextureRegion(this.region));
				image.setPosition(offsetX, offsetY);
				addActor(image);
			}
		}//end if tileCount==2
		
		// Trace with tile size w x h: tile 0 unflipped at (0, h); tile 1 flipped on X at (w, h);
		// tile 2 flips X back and flips Y, at (0, 0); tile 3 flipped on both axes at (w, 0).
		if(this.tileCount == 4) { //平铺4次,及创建4个Image
			offsetX = 0;
			offsetY = regionHeight;
			for(int i = 0; i < this.tileCount; i++) {
				if(i > 0) {
					this.region.flip(true, false);
					if(i == 1) offsetX += regionWidth;
					if(i == 2) {
						offsetX = 0;
						offsetY = 0;
						this.region.flip(false, true);
					}
					if(i == 3) offsetX += regionWidth;
				}
				Image image = new Image(new TextureRegion(this.region));
				image.setPosition(offsetX, offsetY);
				addActor(image);
			}
		}
	}//end constructor
}
