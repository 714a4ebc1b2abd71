/*
 * Draws scrolling backdrops. The Level overload derives a parallax offset from the player's
 * position. It then tiles one loaded image, chosen by the level's world design, side by side, so
 * the screen stays covered while the offset wraps. For the sky designs, the public number field
 * picks which image is used. The GameView overload ignores any level: it advances two counters
 * each frame and scrolls the first sky image plus a row of cloud tiles along the top.
 */
package com.lantelin.adventure;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

public class Background {

	private TextureRegion overworld_water_clouds;
	private TextureRegion mountains;
	private TextureRegion desert;
	TextureRegion underground1;
	private TextureRegion castle;
	private TextureRegion castle2;

	public int number = 1;

	public Background(TextureAtlas atlas) {
		overworld_water_clouds = atlas.findRegion("images/background1");
		mountains = atlas.findRegion("images/background2");
		desert = atlas.findRegion("images/background3");
		underground1 = atlas.findRegion("images/backgroundu1");
		castle = atlas.findRegion("images/background4");
		castle2 = atlas.findRegion("images/background5");
	}
	
	public void draw(SpriteBatch batch, Level level) {
		// Gives the player position in blocks, including the sub-block remainder, shifted down by
		// 75 and then rescaled by DrawBlockgrosse / Blockgrosse.
		float xx = level.figur.x + (float) level.figur.X_Rest / level.Blockgrosse;
		float yy = level.figur.y - 75 + (float) level.figur.Y_Rest / level.Blockgrosse;
		xx = xx * level.DrawBlockgrosse / level.Blockgrosse;
		yy = yy * level.DrawBlockgrosse / level.Blockgrosse;
		
		// The 10000 offset keeps xAnimation positive for ordinary positions, because the wrap
		// loops below only subtract and never raise a negative x3. Example: xx = 10 gives
		// xAnimation 9950 and x3 = 199000. With a 720-pixel-high screen (w = 1440), the loop
		// leaves 280.
		float xAnimation = 10000 - xx * 5;
		float yAnimation = -yy * 5;
		int H = Gdx.graphics.getHeight();
		
		if(level.worlddesign == Level.DESIGN_OVERWORLD || level.worlddesign == Level.DESIGN_MOUNTAINS || level.worlddesign == Level.DESIGN_SNOW) {
			TextureRegion image = null;
			int w = Gdx.graphics.getHeight() * 2;
			// Position Haupthimmel
			int x3 = (int) (20 * xAnimation);
			while(x3 > w)
				x3 -= w;
			int y3 = (int) (5 * yAnimation);			
			if(number == 1) {
				image = overworld_water_clouds;
			} else if(number == 2) {
				image = mountains;
				y3 = (int) (20 * yAnimation);
			} else if(number == 3) {
				image = desert;
			}
			// The copies at x3 - w and x3 + w fill the space on either side of the wrapped tile.
			Util.drawImage(batch, image, x3, y3, w, Gdx.graphics.getHeight());
			Util.drawImage(batch, image, x3 - w, y3, w, Gdx.graphics.getHeight());
			Util.drawImage(batch, image, x3 + w, y3, w, Gdx.graphics.getHeight());
		} else if(level.worlddesign == Level.DESIGN_UNDERWORLD) {
			int x3 = (int) (40 * xAnimation);
			while(x3 > Gdx.graphics.getWidth())
				x3 -= Gdx.graphics.getWidth();
			int y3 = (int) (60 * yAnimation);
			// 20 * H / 40 lowers the strip by half the screen height. The strip is one screen wide
			// and two thirds of the screen high.
			Util.drawImage(batch, underground1, x3, y3 - 20 * H / 40, Gdx.graphics.getWidth(), Gdx.graphics.getHeight() * 2 / 3);
			Util.drawImage(batch, underground1, x3 - Gdx.graphics.getWidth(), y3 - 20 * H / 40, Gdx.graphics.getWidth(), Gdx.graphics.getHeight() * 2 / 3);
		} else if(level.worlddesign == Level.DESIGN_DESERT) {
			int w = Gdx.graphics.getHeight() * 2;
			// Position Haupthimmel
			int x3 = (int) (20 * xAnimation);
			while(x3 > w)
				x3 -= w;
			int y3 = (int) (5 * yAnimation);			
			TextureRegion image = desert;
			Util.drawImage(batch, image, x3, y3, w, Gdx.graphics.getHeight());
			Util.drawImage(batch, image, x3 - w, y3, w, Gdx.graphics.getHeight());
		} else if(level.worlddesign == Level.DESIGN_CASTLE) {
			int w = Gdx.graphics.getHeight() * 2;
			// Position Haupthimmel
			int x3 = (int) (20 * xAnimation);
			while(x3 > w)
				x3 -= w;
			int y3 = (int) (5 * yAnimation);			
			TextureRegion image = castle;
			Util.drawImage(batch, image, x3, y3, w, Gdx.graphics.getHeight());
			Util.drawImage(batch, image, x3 - w, y3, w, Gdx.graphics.getHeight());
		}
	}
	
	/** Zeichnet das Hintergrundbild */
	float X = 0;
	float X2 = 0;
	/**
	 * The speeds are relative to screen width: the sky moves width/4000 per frame and the clouds
	 * width/1000, four times faster.
	 */
	public void draw(SpriteBatch batch, GameView g) {
		X += Gdx.graphics.getWidth() / 4000f;
		X2 += Gdx.graphics.getWidth() / 1000f;

		// The large starting value keeps x3 positive for a long time, and it shrinks as X grows,
		// so the sky moves left.
		float xAnimation = 1000 * 1000 - X;
		int H = Gdx.graphics.getHeight();

		TextureRegion image = overworld_water_clouds;
		int w = Gdx.graphics.getHeight() * 2;
		// Position Haupthimmel
		int x3 = (int) (xAnimation);
		while(x3 > w)
			x3 -= w;
		int y3 = 0;
		Util.drawImage(batch, image, x3, y3, w, Gdx.graphics.getHeight());
		Util.drawImage(batch, image, x3 - w, y3, w, Gdx.graphics.getHeight());

		// Position Wolken
		int blockgroesse = Gdx.graphics.getWidth() / 15;
		if(X2 >= blockgroesse)
			X2 -= blockgroesse;
		for (int i = 0; i <= 17; i++) {
			int drawX = i * blockgroesse - (int) X2;
			int drawY = Gdx.graphics.getHeight() - blockgroesse;
			Util.drawImage(g.blocks0,
					batch, drawX, drawY, blockgroesse, blockgroesse,
					32, 0, 16, 16); 
		}

	}

}
