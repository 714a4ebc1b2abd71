/*
 * Runs one playable level: each tick it moves the figure, entities, block triggers and particles,
 * and each frame it draws the tile world, the HUD and the on-screen touch controls. The scene is
 * drawn in two passes, first shifted and tinted by the shadow shader, then normally. Touch, drag
 * and release events go to the pause screen while Pause.pause is set; otherwise screen zones map
 * them to figure movement. Tiles come from the LevelData filled by load, while coins, lives and
 * stars are read from the static fields of Festlegen.
 */
package com.lantelin.adventure;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.lantelin.adventure.entity.Entities;
import com.lantelin.adventure.shaders.ShadowShader;

public class Level {

	public static final int DESIGN_OVERWORLD = 0;
	public static final int DESIGN_UNDERWORLD = 1;
	public static final int DESIGN_CASTLE = 2;
	public static final int DESIGN_MOUNTAINS = 3;
	public static final int DESIGN_SNOW = 4;
	public static final int DESIGN_DESERT = 5;

	int maxln = 9;

	int world = 0;
	int levelnummer = 0;
	/**
	 * The text of the own level being played (level file format), or null for a level of a map.
	 */
	public String eigenesLevel = null;

	public int worlddesign = DESIGN_OVERWORLD;

	boolean gedrueckt1 = false;

	int SteuerungY = 0;

	boolean tot = false;
	int totanimation = 0;

	int StartBlockgrosse = 50;
	/**
	 * Logical position units per tile; tTd, the walking dust and the debug readout divide by it,
	 * so it must stay above zero.
	 */
	public int Blockgrosse = StartBlockgrosse;

	/**
	 * Screen pixels per tile. draw divides the screen size and figur.figurx by it, so it must be
	 * set above zero before the first frame.
	 */
	public int DrawBlockgrosse = 1;

	boolean loaded = false;

	public Blocklistener bl = new Blocklistener();

	Pause pause = new Pause();

	public PartikelSystem p;

	public Figur figur;
	public Entities entities;
	Background background;
	ShadowShader shadowShader;

	public LevelData data;

	public Level(GameView gameView, TextureAtlas atlas) {
		p = new PartikelSystem(gameView);
		figur = new Figur(gameView);
		entities = new Entities(atlas, gameView);
		background = new Background(atlas);
		shadowShader = new ShadowShader();
		data = new LevelData();
	}

	/**
	 * Edge length, in texture pixels, of one tile in the current block sheet, recomputed on every
	 * draw call.
	 */
	public int pixelsize;

	public void draw(SpriteBatch batch, GameView gameView) {

		TextureRegion blocks = getBlocksTexture(gameView);

		background.draw(batch, this);

		// The touch-control strip starts at two thirds of the screen height and spans the
		// remaining third; touch, endeTouch and drag test against the same value.
		SteuerungY = Gdx.graphics.getHeight() - Gdx.graphics.getHeight() / 3;

		// Tiles needed to cover the screen, plus a margin so partly visible tiles at the edges are
		// still drawn.
		int yblocke = Gdx.graphics.getHeight() / DrawBlockgrosse + 2;
		int xblocke = Gdx.graphics.getWidth() / DrawBlockgrosse + 4;

		int xfigurblocke = figur.figurx / DrawBlockgrosse;

		// The sheet holds 32 tiles per row. Tile ID 37 is read from column 37 % 32 - 1 = 4, row 37
		// / 32 = 1.
		pixelsize = blocks.getRegionWidth() / 32;

		// Everything up to the HUD is drawn twice: pass 0 with the camera shifted by an eighth of
		// a tile and the shadow shader, then pass 1 unshifted with the default shader. Pass 1 runs
		// last, so the rest of the method draws unshifted and unshaded.
		for (int shadow = 0; shadow < 2; shadow++) {
			if(shadow == 0) {
				Util.translateCamera(DrawBlockgrosse / 8, DrawBlockgrosse / 8); // for shadow
				batch.setShader(shadowShader.shadowShader);
			} else {
				Util.translateCamera(0, 0);
				batch.setShader(null);
			}

			entities.drawBehindBlocks(gameView, batch);

			int x = figur.getXPositionInBloecke();
			int y = figur.getYPositionInBloecke();

			// Layer 1 is drawn first, so layer 0 tiles appear on top of it.
			for (int z = 1; z >= 0; z--) {
				for (int i = -yblocke / 2; i < yblocke / 2 + 4; i++) {
					// j is a column offset from the figure's tile. It starts one tile left of the
					// screen edge: with DrawBlockgrosse 40 and figurx 130, xfigurblocke is 3, j
					// starts at -4, and the tile lands at -160 + 130 = -30 pixels, less
					// Draw_X_Rest.
					for (int j = -xfigurblocke -1 ; j < xblocke - xfigurblocke -2; j++) {
						int ID;
						// Cells outside the world repeat its edge tiles. Left of column 0 the edge
						// column is used, above row 0 the top row, and below the last row the
						// bottom row. Cells right of the world, and cells both left of and above
						// it, get -1 and are skipped.
						if (x + j < 0 && y + i >= 0 && y + i < data.getWorldHeight())
							ID = data.getBlockZ(0, y + i, z);
						else if (x + j < 0 && y + i > 0)
							ID = data.getBlockZ(0, data.getWorldHeight() - 1, z);
						else if (y + i < 0 && x + j >= 0 && x + j < data.getWorldWidth())
							ID = data.getBlockZ(x + j, 0, z);
						else if (x + j >= 0 && x + j < data.getWorldWidth())
							ID = y + i < 0 ? 0 : y + i >= data.getWorldHeight() ? data.getBlockZ(x + j, data.getWorldHeight() - 1, z) : data.getBlockZ(x + j, y + i, z);
						else
							ID = -1;
						// Tiles are placed relative to the figure's screen position, and the
						// sub-tile remainder Draw_X_Rest/Draw_Y_Rest shifts the whole grid so
						// scrolling is smooth rather than in whole-tile steps.
						int X_Malen = DrawBlockgrosse * j - figur.Draw_X_Rest + figur.figurx;
						int Y_Malen = DrawBlockgrosse * i - figur.Draw_Y_Rest + figur.figury;
						// Marker and trigger IDs, AIR and -1 draw nothing; every other ID is drawn
						// from the sheet.
						if (ID != Blocks.AIR && ID != -1 && ID != Blocks.START && ID != Blocks.SPAWN_COIN && ID != Blocks.SPAWN_HEART && ID != Blocks.CHANGE_TO_DESIGN_1 && ID != Blocks.CHANGE_TO_DESIGN_2
								&& (ID < Blocks.TELEPORT_START_1 || ID > Blocks.TELEPORT_END_5) && ID != Blocks.PATTFORM_STOPPER && ID != Blocks.BLOCK_INVISIBLE && ID != Blocks.SPAWN_TRANK_GRUEN
								&& ID != Blocks.SPAWN_TRANK_ROT && ID != Blocks.SPAWN_TRANK_BLAU && ID != Blocks.WECHSELNDER_BLOCK_GRUEN && ID != Blocks.WECHSELNDER_BLOCK_ROT && ID != 9999)

							if (ID == Blocks.STOP) {
								// block 2 is not drawn, it only emits particles
								if (!Pause.pause && shadow == 1) {
									// Emitted only in pass 1 and only while unpaused, so each stop
									// tile adds particles once per frame and not twice.
									p.addR(x + j, y + i + 0.5f, Util.color_orange, 2, 0.1f, 15, false, 20, 1);
								}
							} else
								Util.drawImage(blocks, batch, X_Malen, Y_Malen, DrawBlockgrosse, DrawBlockgrosse,
									(ID % 32 - 1) * pixelsize, (ID / 32) * pixelsize, pixelsize, pixelsize);
					}
				}
			}

			// Particles are drawn only in the normal pass, so they cast no shadow.
			if(shadow == 1) {
				p.draw(batch, gameView, tTd(figur.getXPosition()), tTd(figur.getYPosition()),
						figur.figurx, figur.figury);
			}

			entities.draw(gameView, batch);
			figur.draw(batch, this, gameView);

			if (!Pause.pause) {

				// Horizontal spacing between HUD icons: 70% of the title bar height. The coin icon
				// is an animated frame from row 1 of the block sheet, column bl.coinAnimation -
				// 33.
				int verschiebung = (gameView.Titelzeilenhohe * 7) / 10;

				// Münzenanimation
				Util.drawImage(blocks, batch, gameView.Titelzeilenhohe / 20, gameView.Titelzeilenhohe / 10 + verschiebung,
						gameView.Titelzeilenhohe - (gameView.Titelzeilenhohe / 3),
						gameView.Titelzeilenhohe - (gameView.Titelzeilenhohe / 3),
						(bl.coinAnimation - 1 - (32)) * pixelsize, pixelsize, pixelsize, pixelsize);

				Util.setTextSize(gameView.font, (Gdx.graphics.getHeight() / 10));
				gameView.font.setColor(0.9f, 0.7f, 0f, 1.0f);
				gameView.font.draw(batch, "x" + Festlegen.coins, verschiebung,
						gameView.Titelzeilenhohe / 5 + verschiebung, Gdx.graphics.getWidth(), 8, false);

				// The heart texture holds two 50-wide halves: a -50 shift selects the left half
				// (life present), otherwise the right half is shown.
				int hatHerz = 0;
				if (Festlegen.leben >= 1)
					hatHerz = -50;
				Util.drawImage(batch, gameView.herz, gameView.Titelzeilenhohe / 10, gameView.Titelzeilenhohe / 30,
						gameView.Titelzeilenhohe - (gameView.Titelzeilenhohe / 5),
						gameView.Titelzeilenhohe - (gameView.Titelzeilenhohe / 5), 50 + hatHerz, 0, 100 + hatHerz, 100);

				// A small figure shows only the first heart; otherwise hearts two and three depend
				// on Festlegen.leben reaching 2 and 3.
				if (!figur.smallEugen) {

					hatHerz = 0;
					if (Festlegen.leben >= 2)
						hatHerz = -50;
					Util.drawImage(batch, gameView.herz, gameView.Titelzeilenhohe / 10 + verschiebung,
							gameView.Titelzeilenhohe / 30,
							gameView.Titelzeilenhohe - (gameView.Titelzeilenhohe / 5),
							gameView.Titelzeilenhohe - (gameView.Titelzeilenhohe / 5), 50 + hatHerz, 0, 100 + hatHerz, 100);

					hatHerz = 0;
					if (Festlegen.leben >= 3)
						hatHerz = -50;
					Util.drawImage(batch, gameView.herz, gameView.Titelzeilenhohe / 10 + verschiebung * 2,
							gameView.Titelzeilenhohe / 30,
							gameView.Titelzeilenhohe - (gameView.Titelzeilenhohe / 5),
							gameView.Titelzeilenhohe - (gameView.Titelzeilenhohe / 5), 50 + hatHerz, 0, 100 + hatHerz, 100);

				}

				// Three stars centred around the middle of the screen, each using the same
				// left/right half choice as the hearts.
				int sternGeholt = 0;
				if (Festlegen.star1)
					sternGeholt = -50;
				Util.drawImage(batch, gameView.star2, (Gdx.graphics.getWidth() / 2) - verschiebung / 2 - verschiebung,
						gameView.Titelzeilenhohe / 20, gameView.Titelzeilenhohe - (gameView.Titelzeilenhohe / 3),
						gameView.Titelzeilenhohe - (gameView.Titelzeilenhohe / 3), 50 + sternGeholt, 0, 100 + sternGeholt, 100);

				sternGeholt = 0;
				if (Festlegen.star2)
					sternGeholt = -50;
				Util.drawImage(batch, gameView.star2, (Gdx.graphics.getWidth() / 2) - verschiebung / 2,
						gameView.Titelzeilenhohe / 20, gameView.Titelzeilenhohe - (gameView.Titelzeilenhohe / 3),
						gameView.Titelzeilenhohe - (gameView.Titelzeilenhohe / 3), 50 + sternGeholt, 0, 100 + sternGeholt, 100);

				sternGeholt = 0;
				if (Festlegen.star3)
					sternGeholt = -50;
				Util.drawImage(batch, gameView.star2, (Gdx.graphics.getWidth() / 2) + verschiebung / 2,
						gameView.Titelzeilenhohe / 20, gameView.Titelzeilenhohe - (gameView.Titelzeilenhohe / 3),
						gameView.Titelzeilenhohe - (gameView.Titelzeilenhohe / 3), 50 + sternGeholt, 0, 100 + sternGeholt, 100);

			}
		}

		Festlegen.drawHurtAnimation(batch, gameView);

		// Pausenbutton zeichnen
		int x = Gdx.graphics.getWidth() - gameView.Titelzeilenhohe;
		int y = 0;
		int w = gameView.Titelzeilenhohe;
		int h = gameView.Titelzeilenhohe;
		// The pause button is drawn enlarged by height/50 while it is pressed or while paused.
		if (!gedrueckt1 && !Pause.pause)
			Util.drawIcon(batch, gameView, x, y, w, h, 1, 1);
		else
			Util.drawIcon(batch, gameView, x - (Gdx.graphics.getHeight() / 100), y - (Gdx.graphics.getHeight() / 100),
					w + (Gdx.graphics.getHeight() / 50), h + (Gdx.graphics.getHeight() / 50), 1, 1);

		// Side padding that keeps each control button square. At 1200x600 the strip is 200 high
		// and width/5 is 240, so xx is 20 and each button is 240 - 40 = 200 wide.
		int xx = (Gdx.graphics.getWidth() / 5 - (Gdx.graphics.getHeight() - SteuerungY)) / 2;

		// Steuerungsbuttons
		int gedrueckt1 = 0;
		// These locals are the inset of a pressed button, width/40 each. From here on, gedrueckt1
		// means this local and not the field.
		int gedrueckt2 = 0;
		int gedrueckt3 = 0;
		int gedrueckt4 = 0;

		if (figur.isMoving_left())
			gedrueckt1 = Gdx.graphics.getWidth() / 40;
		else if (figur.isMoving_right())
			gedrueckt2 = Gdx.graphics.getWidth() / 40;
		if (figur.isJumping())
			gedrueckt3 = Gdx.graphics.getWidth() / 40;

		if (figur.NachUntenButtonGedrueckt)
			gedrueckt4 = Gdx.graphics.getWidth() / 40;

		// Controls are hidden while paused, except while the pause animation runs or when aStatus
		// is 0.
		if (!Pause.pause || pause.animation != 0 || pause.aStatus == 0) {

			Color color = batch.getColor();
			float oldAlpha = color.a;

			if (Pause.pause) {
				// With aStatus 0 the alpha is (30 + animation) / 60 - 0.1, so 0.4 at animation 0
				// and about 0.73 at 20. Otherwise it is (10 - animation) / 60 - 0.1, so at most
				// about 0.07, which is below 0.1 and clamped to 0.
				color.a = (1f * (50 - (pause.aStatus == 0 ? (20 - pause.animation) : (pause.animation + 40))) / 60f) - 0.1f;
				if (color.a < 0.1f)
					color.a = 0;
				batch.setColor(color);
			}

			Util.drawImage(batch, gameView.controls, xx + gedrueckt1, SteuerungY + gedrueckt1,
					(Gdx.graphics.getWidth() / 5) - gedrueckt1 * 2 - xx * 2,
					Gdx.graphics.getHeight() - gedrueckt1 * 2 - SteuerungY, 25, 0, 50, 100); // left

			Util.drawImage(batch, gameView.controls, Gdx.graphics.getWidth() / 5 + xx + gedrueckt2, SteuerungY + gedrueckt2,
					Gdx.graphics.getWidth() / 5 - gedrueckt2 * 2 - xx * 2, Gdx.graphics.getHeight() - gedrueckt2 * 2 - SteuerungY, 0,
					0, 25, 100); // right

			Util.drawImage(batch, gameView.controls,
					Gdx.graphics.getWidth() - (Gdx.graphics.getWidth() / 5) + xx + gedrueckt3, SteuerungY + gedrueckt3,
					Gdx.graphics.getWidth() / 5 - gedrueckt3 * 2 - xx * 2, Gdx.graphics.getHeight() - gedrueckt3 * 2 - SteuerungY, 50, 0,
					75, 100); // jump

			// While zeigeNachUntenButton holds, nachUntenAnimation stays at 20 (full alpha). Once
			// it turns false, the button fades out over 20 frames, losing 1/20 of its alpha each
			// frame.
			if (figur.zeigeNachUntenButton || figur.nachUntenAnimation > 0) {

				if (figur.zeigeNachUntenButton)
					figur.nachUntenAnimation = 20;
				else
					figur.nachUntenAnimation--;

				color.a = 1f * figur.nachUntenAnimation / 20;
				batch.setColor(color);

				Util.drawImage(batch, gameView.controls,
						Gdx.graphics.getWidth() - (Gdx.graphics.getWidth() * 2 / 5) + xx + gedrueckt4, SteuerungY + gedrueckt4,
						(Gdx.graphics.getWidth() / 5) - gedrueckt4 * 2 - xx * 2,
						Gdx.graphics.getHeight() - gedrueckt4 * 2 - SteuerungY, 75, 0, 100, 100); // down

			}

			// The alpha saved before the fades is restored, so later drawing is not left
			// transparent.
			color.a = oldAlpha;
			batch.setColor(color);
		}

		if (gameView.debug) {
			Util.setTextSize(gameView.font, (Gdx.graphics.getHeight() / 10));
			gameView.font.setColor(0.0f, 0.0f, 0.0f, 1.0f);
			gameView.font.draw(batch, " FPS: " + Gdx.graphics.getFramesPerSecond(), 0, (Gdx.graphics.getHeight() * 3) / 35,
					Gdx.graphics.getWidth(), 8, false);

			// The figure's position in tiles: whole tiles plus X_Rest / Blockgrosse as a fraction.
			gameView.font.draw(batch, " X: " + (((figur.x + (float) figur.X_Rest / Blockgrosse) / 1000000000f) * 1000000000f), 0,
					Gdx.graphics.getHeight() * 3 / 10 + Gdx.graphics.getHeight() / 35, Gdx.graphics.getWidth(), 8, false);
			gameView.font.draw(batch, " Y: " + (((figur.y + (float) figur.Y_Rest / Blockgrosse) / 1000000000f) * 1000000000f), 0,
					Gdx.graphics.getHeight() * 4 / 10 + Gdx.graphics.getHeight() / 35, Gdx.graphics.getWidth(), 8, false);
		}

		// die Pause zeichnen
		if (Pause.pause)
			pause.draw(batch, gameView);

	}

	/**
	 * Control zones, shown for width 1000: below 200 moves left, 200–499 moves right, above 750
	 * jumps, and 601–750 presses down. Touches between 500 and 600 do nothing.
	 */
	public void touch(float X, float Y, GameView gameView) {
		if (Pause.pause)
			pause.touch(X, Y, gameView);
		else {
			// Pausenknopf
			int x = Gdx.graphics.getWidth() - gameView.Titelzeilenhohe;
			int y = 0;
			int w = Gdx.graphics.getWidth();
			int h = gameView.Titelzeilenhohe;
			// Only marks the pause button as pressed; endeTouch pauses if the finger is released
			// still inside it.
			if (X > x && Y > y && X < w && Y < h)
				gedrueckt1 = true;

			// Spieler
			if (Y > SteuerungY) {
				if (X < Gdx.graphics.getWidth() / 5)
					figur.move_left(true);
				else if (X < Gdx.graphics.getWidth() / 2)
					figur.move_right(true);
				else if (X > Gdx.graphics.getWidth() / 2 + (Gdx.graphics.getWidth() / 4))
					figur.jump(true);
				else if (X > Gdx.graphics.getWidth() / 2 + (Gdx.graphics.getWidth() / 10))
					figur.NachUntenButtonGedrueckt = true;
			}
		}
	}

	public void endeTouch(float X, float Y, GameView gameView) {
		if (Pause.pause)
			pause.endeTouch(X, Y, gameView);
		else {
			// Pausenknopf
			int x = Gdx.graphics.getWidth() - gameView.Titelzeilenhohe;
			int y = 0;
			int w = Gdx.graphics.getWidth();
			int h = gameView.Titelzeilenhohe;
			if (X > x && Y > y && X < w && Y < h && gedrueckt1)
				Pause.pause();
			gedrueckt1 = false;

			// Spieler
			if (Y > SteuerungY) {
				// A release in the left half stops walking, one beyond three quarters ends the
				// jump, and any other release clears the down button, including releases above the
				// strip.
				if (X < Gdx.graphics.getWidth() / 2)
					figur.stop_moving();
				else if (X > Gdx.graphics.getWidth() / 2 + (Gdx.graphics.getWidth() / 4))
					figur.jump(false);
				else
					figur.NachUntenButtonGedrueckt = false;
			} else
				figur.NachUntenButtonGedrueckt = false;
		}

	}

	/**
	 * Lets a finger slide between zones: moving from the left to the right zone switches
	 * direction. Leaving all three zones, including onto the down zone, stops both the jump and
	 * walking.
	 */
	public void drag(float X, float Y, GameView gameView) {
		if (Pause.pause)
			pause.drag(X, Y, gameView);
		else {

			// Spieler
			if (X < Gdx.graphics.getWidth() / 5 && Y > SteuerungY)
				figur.move_left(true);
			else if (X < Gdx.graphics.getWidth() / 2 && Y > SteuerungY)
				figur.move_right(true);
			else if (X > Gdx.graphics.getWidth() / 2 + (Gdx.graphics.getWidth() / 4) && Y > SteuerungY)
				figur.jump(true);
			else {
				// Any other position cancels both jumping and walking.
				figur.jump(false);
				figur.stop_moving();
			}

			// Pausenknopf
			int x = Gdx.graphics.getWidth() - gameView.Titelzeilenhohe;
			int y = 0;
			int w = Gdx.graphics.getWidth();
			int h = gameView.Titelzeilenhohe;
			if (X > x && Y > y && X < w && Y < h)
				gedrueckt1 = true;
			else
				gedrueckt1 = false;
		}
	}

	/**
	 * Converts logical units to screen pixels. With DrawBlockgrosse 40 and Blockgrosse 50, t = 125
	 * gives 100. Integer division truncates.
	 */
	public int tTd(int t) {
		return (DrawBlockgrosse * t) / Blockgrosse;
	}

	/**
	 * Update order: the figure moves first, then entities, then figur.festlegen, then block
	 * triggers at the figure's tile, and particles last. If Pause.pause is set or the figure
	 * pauses its update loop, only pause.tick runs.
	 */
	public void tick(GameView gameView) {
		try {
			if (!Pause.pause && !figur.updateLoopIsPaused()) {

				figur.tick();
				entities.tick(gameView);

				figur.festlegen(gameView);

				// While walking on the ground, dust is spawned at the figure's position in tiles,
				// half a tile right and two tiles down.
				if (figur.laufen != 0 && Festlegen.Boden)
					p.addR((float) figur.getXPosition() / Blockgrosse + 0.5f,
							(float) figur.getYPosition() / Blockgrosse + 2f, Util.color_gray, 2, 1f / 9,
							7, false, 7, 3);

				bl.tick(figur.getXPositionInBloecke(), figur.getYPositionInBloecke(), data, gameView);
				p.tick();
			} else
				pause.tick(gameView);
		} catch (Exception e) {
			// An exception skips the rest of this tick but is only printed, so the next tick runs
			// as usual.
			e.printStackTrace();
		}
	}

	public void load(GameView gameView) {
		// World 2, level 3 loads "level/2/3.lvl", or "level/old/2/3.lvl" when newLevelMap is
		// false. An own level is read from its text instead.
		if(eigenesLevel != null)
			Util.loadLevel(gameView, data, null, eigenesLevel);
		else if(MainMenu.newLevelMap)
			Util.loadLevel(gameView, data, "level/" + world + "/" + levelnummer + ".lvl");
		else
			Util.loadLevel(gameView, data, "level/old/" + world + "/" + levelnummer + ".lvl");
	}

	/**
	 * Picks the block sheet whose number matches the design constant, for example DESIGN_SNOW (4)
	 * gives blocks4. Any other value falls back to blocks0.
	 */
	public TextureRegion getBlocksTexture(GameView gameView) {
		TextureRegion blocks;
		if (worlddesign == Level.DESIGN_CASTLE)
			blocks = gameView.blocks2;
		else if (worlddesign == Level.DESIGN_UNDERWORLD)
			blocks = gameView.blocks1;
		else if (worlddesign == Level.DESIGN_MOUNTAINS)
			blocks = gameView.blocks3;
		else if (worlddesign == Level.DESIGN_SNOW)
			blocks = gameView.blocks4;
		else if (worlddesign == Level.DESIGN_DESERT)
			blocks = gameView.blocks5;
		else
			blocks = gameView.blocks0;
		return blocks;
	}

}
