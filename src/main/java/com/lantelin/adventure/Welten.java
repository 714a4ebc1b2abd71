/*
 * World-selection screen: draws a horizontally scrolling zigzag row of world tiles, scrolls the
 * row with finger drags, and opens a world's level list when its tile is released. It also holds
 * the completion and star flags of every level and turns them into a text string and back. Each
 * frame, draw first calls tick, which eases the scroll back into range and applies momentum;
 * touch, drag and endeTouch update scrollXpos and dragSpeed and pass each event on to every tile.
 * A world is unlocked when it is world 0 or when the tenth level of the world before it is done.
 */
package com.lantelin.adventure;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.utils.Align;
import com.lantelin.adventure.extra.Button;
import com.lantelin.adventure.shaders.GrayscaleShader;

public class Welten
{
	/**
	 * Tile side in screen pixels. It is recomputed in every draw from the screen width and aspect
	 * ratio and is read by tick and by the odd tiles' connector offset, so it is zero until the
	 * first draw.
	 */
	private int boxW;                                                     // Quadratgröße

	// Scrollen
	private int scrollXpos = 0; // Scrollt nach links und rechts
	/**
	 * Momentum: each drag adds half its horizontal move, and tick divides it by 1.2 every frame
	 * and adds it to scrollXpos only while no finger is down.
	 */
	private float dragSpeed = 0;
	/**
	 * -1 means no earlier position, so the first drag step after it has a delta of 0.
	 */
	private float lastX = -1;

	private final int anzahlWelten;
	private final int anzahlLevel;

	private Welt[] welten;
	/**
	 * Indexed [world][level]; levelGeschafft only writes 1, but load may store any byte.
	 */
	public LevelPoint[][] allLevels;

	private Button back;

	public GrayscaleShader gs;

	// ---------------------------------------------------------------------------------------

	class LevelPoint
	{
		byte levelGeschafft;
		byte star1;
		byte star2;
		byte star3;

		/**
		 * Counts only flags that are exactly 1, so the result is 0 to 3.
		 */
		int getAnzahlSterne()
		{
			int sterne = 0;
			if (star1 == 1) sterne++;
			if (star2 == 1) sterne++;
			if (star3 == 1) sterne++;
			return sterne;
		}
	}

	// ---------------------------------------------------------------------------------------

	private class Welt
	{
		Button select; // BUTTONS

		private float lastX = -1;
		/**
		 * Sum of absolute horizontal movement since the last touch, so back-and-forth wiggles also
		 * add up.
		 */
		private float deltaX = 0;

		private int index;

		Welt(int index)
		{
			this.index = index;

			select = new Button();
		}

		/**
		 * Draws the connector to the next tile (none for the last tile), which alternates between
		 * two atlas regions and heights for even and odd tiles. Then it draws the tile in colour
		 * with a star count, or greyed out with an icon when it is locked. Finally it stores the
		 * drawn bounds in select for hit tests.
		 */
		public void draw(SpriteBatch batch, GameView g, int x, int y, int w, int h)
		{
			if (index != welten.length - 1)
			{
				if (index % 2 == 0)
					Util.drawImage(g.worlds, batch, x - w / 10, y - w / 4, (int) (w * 3.3f), (w * 15) / 10, 0, 43, 96, 48);
				else
					Util.drawImage(g.worlds, batch, x - w / 10, w / 2 + y - boxW / 10, (int) (w * 3.3f), (w * 15) / 10, 96, 43, 96, 48);
			}

			if (g.welten.isUnlocked(index))
			{
				Util.drawImage(g.worlds, batch, x, y, w, h, index * 32, 0, 32, 32, 0, select.getScale());

				g.font.setColor(1, 1, 1, 1);
				Util.setTextSize(g.font, w / 10);
				// The maximum is 10 levels times 3 stars, so the label reads like "17/30 ".
				g.font.draw(batch, g.welten.getAnzahlSterne(index) + "/" + 10 * 3 + " ", x, (y + (h * 94) / 100), w, Align.center, false);

				int xS = x + (w * 60) / 100;
				int yS = y + (h * 91) / 100;
				int S = w * 10 / 100;

				Util.drawImage(batch, g.star2, xS, yS, S, S, 0, 0, 50, 100);
			}
			else
			{
				// The grey shader applies only to this tile; resetting to null restores the
				// batch's default shader for later draws.
				batch.setShader(gs.grayscaleShader);
				Util.drawImage(g.worlds, batch, x, y, w, h, index * 32, 0, 32, 32, 0, select.getScale());
				batch.setShader(null);

				Util.drawIcon(batch, g, x + w / 4, y + w / 4, w - w / 2, h - w / 2, 3, 3);
			}

			// Bounds are set after drawing, so touches are tested against where the tile was in
			// the last frame.
			select.x = x;
			select.y = y;
			select.w = w;
			select.h = h;
		}

		/**
		 * Locked worlds ignore input. On release inside a pressed tile, the 1-based world number
		 * (index + 1) is passed on and a fade to the levels screen starts.
		 */
		public void touch(GameView g, boolean down, float X, float Y)
		{
			lastX = X;
			deltaX = 0;

			if (g.welten.isUnlocked(index))
			{
				if (down)
				{
					select.touchDown((int) X, (int) Y);
				}
				else if (select.touchUp((int) X, (int) Y))
				{
					g.levels.setWorldNumber(index + 1);
					g.animation.startChangeScreenAnimation(Animation.FADE_IN_FADE_OUT_BLACK, GameView.SCREEN_LEVELS);
				}
			}
		}

		public void drag(GameView g, float X, float Y)
		{
			if (lastX == -1)
			{
				lastX = X;
			}

			deltaX += Math.abs(lastX - X);
			lastX = X;

			// When a drag has moved more than a twentieth of the screen width (54 px on a
			// 1080-wide screen), the press is ended with touchUp at (0,0).
			if (deltaX > Gdx.graphics.getWidth() / 20)
			{
				select.touchUp(0, 0);
			}
		}
	}

	// ---------------------------------------------------------------------------------------

	public Welten()
	{
		anzahlWelten = 10;
		anzahlLevel = 10;

		welten = new Welt[7];
		for (int i = 0; i < welten.length; i++)
		{
			welten[i] = new Welt(i);
		}

		// Every cell is filled, so load, save and the star getters never meet a null entry.
		allLevels = new LevelPoint[anzahlWelten][anzahlLevel];
		for (int i = 0; i < anzahlWelten; i++)
		{
			for (int j = 0; j < anzahlLevel; j++)
			{
				allLevels[i][j] = new LevelPoint();
			}
		}

		back = new Button();

		gs = new GrayscaleShader();
	}

	// ---------------------------------------------------------------------------------------

	public void draw(SpriteBatch batch, GameView g)
	{
		// Scroll easing runs once per drawn frame, so its speed follows the frame rate.
		tick();

		// Hintergrund
		Util.fillRect(batch, g.colors, 0, 0, Gdx.graphics.getWidth(), Gdx.graphics.getHeight(), Util.color_gray, 2);

		// The top bar height keeps the b2 region's aspect ratio across the full width; with a
		// 160x20 region on a 1080-wide screen this gives 135 px.
		int TOP_MENU_H = g.b2.getRegionHeight() * Gdx.graphics.getWidth() / g.b2.getRegionWidth();
		Util.drawImage(g.b2, batch, 0, 0, Gdx.graphics.getWidth(), TOP_MENU_H, 0, 0, 160, 20);

		{
			//  ZURÜCK BUTTON
			int size = TOP_MENU_H * 6 / 10;

			g.font.setColor(1, 1, 1, 1);
			Util.setTextSize(g.font, size);
			g.font.draw(batch, "Worlds", 0, TOP_MENU_H * 25 / 100, Gdx.graphics.getWidth(), Align.center, false);

			int buttonSize2 = (Gdx.graphics.getWidth() * 105) / 1000;
			back.x = 0;
			back.y = 0;
			back.w = buttonSize2;
			back.h = buttonSize2;
			Util.drawImage(g.icons, batch, back.x, back.y, back.w, back.h, 5 * 30, 0, 30, 30, 0, back.getScale());
		}

		// Wide screens get smaller tiles. At 1920 px width this gives 1920*32/145 = 423 instead of
		// 1920*32/128 = 480.
		if ((float) Gdx.graphics.getWidth() / Gdx.graphics.getHeight() > 1.85)
			boxW = Gdx.graphics.getWidth() * 32 / 145;
		else
			boxW = Gdx.graphics.getWidth() * 32 / 128;

		final int SPACE = boxW;
		final int W = boxW;
		final int H = boxW;

		// Centres one tile vertically in the area below the top bar.
		final int y = TOP_MENU_H + (Gdx.graphics.getHeight() - TOP_MENU_H - H) / 2;

		for (int i = 0; i < welten.length; i++)
		{
			// Tiles are two tile widths apart, leaving one tile of gap between them. Even tiles
			// are moved by +35% of H and odd ones by -35% plus H/10, which makes the zigzag.
			final int x = scrollXpos + SPACE * (i) * 2 + W / 2;
			final int deltaY = (H * 35) / 100 * ((i % 2 == 0) ? 1 : -1);

			welten[i].draw(batch, g, x, y + deltaY + ((i % 2 == 0) ? 0 : H / 10) - H / 8, W, H);
		}
	}

	private void tick()
	{
		// The scroll limit works out to minScroll = -((n-3)+(n-1))*boxW. With 7 tiles and boxW 270
		// that is -2700.
		int maxX = (welten.length - 3) * boxW + (welten.length - 1) * boxW + Gdx.graphics.getHeight();
		if (maxX > Gdx.graphics.getHeight())
		{
			// Past the left limit after release, the row eases back by a fifth plus width/200 each
			// frame and is clamped at 0.
			if (scrollXpos > 0 && !Gdx.input.isTouched())
			{
				scrollXpos -= scrollXpos / 5 + (Gdx.graphics.getWidth() / 200);
				dragSpeed = 0;

				if (scrollXpos < 0) scrollXpos = 0;
			}
			final int minScroll = -(maxX - Gdx.graphics.getHeight());
			if (scrollXpos < minScroll && !Gdx.input.isTouched())
			{
				// The overshoot is negative here. For example, -400 gives -100 - 5 (at 1080 px
				// width) = -105, so scrollXpos rises by 105, and it is clamped at minScroll.
				int overshoot = (scrollXpos - minScroll);
				scrollXpos -= overshoot / 4 - (Gdx.graphics.getWidth() / 200);

				if (scrollXpos > minScroll) scrollXpos = minScroll;
			}

			// Decay also runs while touching, but the momentum is added only after release. The
			// compound += truncates it to int.
			dragSpeed /= 1.2f;

			if (!Gdx.input.isTouched())
			{
				scrollXpos += dragSpeed;
			}
		}
	}

	// ---------------------------------------------------------------------------------------

	public void touch(int x, int y, GameView g)
	{
		// Sets the starting x so the first drag delta is measured from the touch point.
		lastX = x;

		back.touchDown(x, y);

		for (Welt w : welten)
		{
			w.touch(g, true, x, y);
		}
	}

	public void endeTouch(int x, int y, GameView g)
	{
		if (back.touchUp(x, y))
		{
			g.animation.startChangeScreenAnimation(Animation.FADE_IN_FADE_OUT_BLACK, GameView.SCREEN_START_MENU);
		}

		for (Welt w : welten)
		{
			w.touch(g, false, x, y);
		}
	}

	public void drag(int x, int y, GameView g)
	{
		if (lastX == -1)
		{
			lastX = x;
		}

		// Scrollen
		final int TOP_MENU_H = g.b2.getRegionHeight() * Gdx.graphics.getWidth() / g.b2.getRegionWidth();
		// Only drags below the top bar scroll the row; tiles still receive every drag so their
		// presses can be cancelled.
		if (y > TOP_MENU_H)
		{
			final float deltaX = (x - lastX);
			scrollXpos += deltaX;
			dragSpeed += deltaX / (2);
		}

		for (Welt w : welten)
		{
			w.drag(g, x, y);
		}

		// Updated after the tiles so the next call's delta is this step's movement.
		lastX = x;
	}

	// ---------------------------------------------------------------------------------------

	private boolean isUnlocked(int world)
	{
		if (world == 0) return true;

		// Index 9 is the last of the ten levels in the previous world.
		if (allLevels[world - 1][9].levelGeschafft == 1) return true;

		return false;
	}

	/**
	 * Sum of the world's ten levels, from 0 to 30.
	 */
	public int getAnzahlSterne(int welt)
	{
		int stars = 0;
		for (int j = 0; j < anzahlLevel; j++)
		{
			stars += allLevels[welt][j].getAnzahlSterne();
		}
		return stars;
	}

	public int getGesamtSterne()
	{
		int stars = 0;
		for (int i = 0; i < anzahlWelten; i++)
		{
			for (int j = 0; j < anzahlLevel; j++)
			{
				stars += allLevels[i][j].getAnzahlSterne();
			}
		}
		return stars;
	}

	// ---------------------------------------------------------------------------------------

	public void levelGeschafft(int world, int levelnummer, boolean star1, boolean star2, boolean star3)
	{
		allLevels[world][levelnummer].levelGeschafft = 1;

		// Stars are only ever set and never cleared, so replaying a level with fewer stars keeps
		// the earlier ones.
		if (star1) allLevels[world][levelnummer].star1 = 1;
		if (star2) allLevels[world][levelnummer].star2 = 1;
		if (star3) allLevels[world][levelnummer].star3 = 1;
	}

	// ---------------------------------------------------------------------------------------

	public void load(String s, GameView g)
	{
		// Expects at least 100 ';'-separated entries in world-major order, the same order save
		// writes, each with at least four comma fields; extra fields are ignored. Fewer entries
		// throw ArrayIndexOutOfBoundsException, and non-numeric fields throw
		// NumberFormatException.
		String level[] = s.split(";");

		int index = 0;
		for (int i = 0; i < anzahlWelten; i++)
		{
			for (int j = 0; j < anzahlLevel; j++)
			{
				String levelPoint[] = level[index].split(",");

				index++;

				allLevels[i][j].levelGeschafft = Byte.parseByte(levelPoint[0]);
				allLevels[i][j].star1 = Byte.parseByte(levelPoint[1]);
				allLevels[i][j].star2 = Byte.parseByte(levelPoint[2]);
				allLevels[i][j].star3 = Byte.parseByte(levelPoint[3]);
			}
		}
	}

	public String save()
	{
		String s = "";
		for (int i = 0; i < anzahlWelten; i++)
		{
			for (int j = 0; j < anzahlLevel; j++)
			{
				// Six fields per level, the last two always 0. A finished level with stars 1 and 2
				// becomes "1,1,1,0,0,0;".
				s += (int) allLevels[i][j].levelGeschafft + "," + (int) allLevels[i][j].star1 + "," + (int) allLevels[i][j].star2 + ","
						+ (int) allLevels[i][j].star3 + "," + 0 + "," + 0 + ";";
			}
		}
		return s;
	}
}
