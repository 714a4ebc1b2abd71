/*
 * Runs one enemy of eleven kinds, chosen by the type code, through animation, player contact,
 * movement and drawing on every tick. tick runs animation, then collision, then festlegen, then
 * the type's own motion, then a shared walk-and-fall step. That step reads the static flags
 * Festlegen.Boden, Decke, WandRechtsUnten and WandLinksUnten, which all entities share, so
 * festlegen is called again right before each read. The constructor picks speed and gravitation
 * per type, and draw picks the sheet and tile from type, the animation counters, dead and decke.
 */
package com.lantelin.adventure.entity;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.lantelin.adventure.Festlegen;
import com.lantelin.adventure.GameView;
import com.lantelin.adventure.Util;

public class Gegner1 extends Entity {

	public final static int TYPE_NORMAL = 0;
	public final static int TYPE_FAST = 1;
	public final static int TYPE_JUMP = 2;
	public final static int TYPE_UNBESIEGBAR = 3;
	public final static int TYPE_FLIEGEND = 4;
	public final static int TYPE_FLIEGEND_2 = 5;
	public final static int TYPE_FLIEGEND_3 = 6;
	public final static int TYPE_FLIEGEND_4 = 7;
	public final static int TYPE_ROLLEND = 8;
	public final static int TYPE_GEGNER_DECKE = 9;
	public final static int TYPE_JUMPING = 10;
	
	/**
	 * Sprite sheets shared by all instances and not assigned in this class, so they must be set
	 * before the first draw; image holds the 20-pixel tiles of the first four types and image2 the
	 * tiles of the others.
	 */
	public static TextureRegion image;
	public static TextureRegion image2;
	public static TextureRegion worm;

	private boolean moveRight = true;

	/**
	 * Horizontal speed in hundredths of a block per tick: the walk loop moves
	 * Blockgrosse*speed/100 pixels, so the default 5 with Blockgrosse 60 gives 3 pixels.
	 */
	private float speed = 5;
	/**
	 * Added to speedY each tick; a positive value pulls downward, and the negative value of
	 * TYPE_GEGNER_DECKE pulls upward.
	 */
	private float gravitation = 0.04f;

	/**
	 * animation cycles 0..3 and animation2 cycles 0..5, both stepping once every six ticks; draw
	 * forces them to 4 and 6 when dead to show the defeat frame.
	 */
	int animation = 0;
	private int animation2 = 0;

	private int warten = 0;

	int type = TYPE_NORMAL;

	/**
	 * Drawing angle of TYPE_ROLLEND, changed by speed/π each tick in the direction of travel.
	 */
	private float rotation = 0f;

	/**
	 * Only read for TYPE_GEGNER_DECKE: true while it hangs, and set false once, when the player
	 * comes close.
	 */
	boolean decke = true;

	/**
	 * Tick counter feeding the sine and cosine paths of the flying types, which swing around the
	 * start position.
	 */
	private long time = 0;
	int startY_Position;
	int startX_Position;
	
	public Gegner1(int X_Position, int Y_Position, boolean moveRight, int type) {
		this.X_Position = X_Position;
		this.Y_Position = Y_Position;
		this.moveRight = moveRight;
		startY_Position = Y_Position;
		startX_Position = X_Position;
		super.createUniqueID();

		this.type = type;

		// Types without a branch keep speed 5 and gravitation 0.04. Flying types get 0 for both,
		// so the shared walk loop moves them 0 pixels and their position comes only from the paths
		// in tick.
		if (type == TYPE_FAST)
			speed = 17;
		else if (type == TYPE_JUMP) {
			gravitation = 0.02f;
			speed = 6f;
		} else if (type == TYPE_FLIEGEND || type == TYPE_FLIEGEND_2 || type == TYPE_FLIEGEND_3 || type == TYPE_FLIEGEND_4) {
			gravitation = 0;
			speed = 0;
		} else if (type == TYPE_ROLLEND) {
			gravitation = 0.05f;
			speed = 15f;
		} else if (type == TYPE_GEGNER_DECKE) {
			gravitation = -0.04f;
		} else if (type == TYPE_JUMPING) {
			gravitation = 0.02f;
		}
	}

	@Override
	public void draw(GameView g, SpriteBatch batch) {

		// The screen position is relative to the player: the world distance from the player is
		// converted to draw units by tTd and subtracted from the player's own screen position.
		int drawX = g.level.figur.figurx
				- (g.level.tTd(g.level.figur.getXPosition() - X_Position));
		int drawY = g.level.figur.figury
				- (g.level.tTd(g.level.figur.getYPosition() - Y_Position) - g.level.DrawBlockgrosse);

		// Forcing the counters here makes every type draw its defeat frame, because the tile
		// lookups below all use these values.
		if (dead) {
			animation = 4;
			animation2 = 6;
		}

		// Each of the first four types has its own 20-pixel row in image, starting at 0, 20, 40
		// and 60, and the column is animation*20.
		if (type == TYPE_NORMAL)
			Util.drawImage(batch, image, drawX, drawY, g.level.DrawBlockgrosse,
					g.level.DrawBlockgrosse, animation * 20, 0, animation * 20 + 20, 20);

		else if (type == TYPE_FAST)
			Util.drawImage(batch, image, drawX, drawY, g.level.DrawBlockgrosse,
					g.level.DrawBlockgrosse, animation * 20, 20, animation * 20 + 20, 40);

		else if (type == TYPE_JUMP)
			Util.drawImage(batch, image, drawX, drawY, g.level.DrawBlockgrosse,
					g.level.DrawBlockgrosse, animation * 20, 40, animation * 20 + 20, 60);

		else if (type == TYPE_UNBESIEGBAR)
			Util.drawImage(batch, image, drawX, drawY, g.level.DrawBlockgrosse,
					g.level.DrawBlockgrosse, animation * 20, 60, animation * 20 + 20, 80);
		else if(type == TYPE_FLIEGEND){
			// Flying sprites are 32x16 tiles drawn two blocks wide and shifted left by half a
			// block to stay centred; animation2/3 picks frame 0 or 1, or 2 when dead.
			Util.drawImage(image2, batch, drawX-g.level.DrawBlockgrosse/2, drawY, 2*g.level.DrawBlockgrosse, g.level.DrawBlockgrosse,
					32 * (animation2 / 3), 0, 32, 16);
		} else if(type == TYPE_FLIEGEND_2){
			Util.drawImage(image2, batch, drawX-g.level.DrawBlockgrosse/2, drawY, 2*g.level.DrawBlockgrosse, g.level.DrawBlockgrosse,
					32 * (animation2 / 3), 16, 32, 16);
		} else if(type == TYPE_FLIEGEND_3){
			Util.drawImage(image2, batch, drawX-g.level.DrawBlockgrosse/2, drawY, 2*g.level.DrawBlockgrosse, g.level.DrawBlockgrosse,
					32 * (animation2 / 3), 32, 32, 16);
		} else if(type == TYPE_FLIEGEND_4){
			Util.drawImage(image2, batch, drawX-g.level.DrawBlockgrosse/2, drawY, 2*g.level.DrawBlockgrosse, g.level.DrawBlockgrosse,
					32 * (animation2 / 3), 46, 32, 16);
		} else if(type == TYPE_ROLLEND){
			// The rolling sprite is a 32x32 tile drawn two blocks square around the one-block
			// position and rotated by rotation.
			Util.drawImage(image2, batch, drawX-g.level.DrawBlockgrosse*97/100, drawY-g.level.DrawBlockgrosse*8/10, g.level.DrawBlockgrosse*2, g.level.DrawBlockgrosse*2,
					96, 0, 32, 32, rotation, 1f);
		} else if(type == TYPE_GEGNER_DECKE){
			// Tile columns are 0..3 while hanging, 4..7 (offset 64) after release and 8 when dead.
			if(dead)
				Util.drawImage(image2, batch, drawX, drawY, g.level.DrawBlockgrosse, g.level.DrawBlockgrosse,
					16 * 8, 48, 16, 16);
			else if(decke)
				Util.drawImage(image2, batch, drawX, drawY, g.level.DrawBlockgrosse, g.level.DrawBlockgrosse,
					16 * animation, 48, 16, 16);
			else
				Util.drawImage(image2, batch, drawX, drawY, g.level.DrawBlockgrosse, g.level.DrawBlockgrosse,
					16 * animation + 64, 48, 16, 16);
		} else if(type == TYPE_JUMPING){
			Util.drawImage(image2, batch, drawX, drawY, g.level.DrawBlockgrosse, g.level.DrawBlockgrosse,
					16 * animation, 64, 16, 16);
		}
	}

	@Override
	public void tick(GameView g) {
		// collision runs before festlegen, so contact is tested at the position from the last
		// tick; festlegen then refreshes the flags that the jump checks below read.
		animation();
		collision(g);
		festlegen(g);

		if (type == TYPE_JUMP){
			// Jumps only from the ground, and only while the player is within three blocks on both
			// axes and not invisible.
			if(Festlegen.Boden && Math.abs(X_Position - g.level.figur.getXPosition())<3*g.level.Blockgrosse && Math.abs(Y_Position - g.level.figur.getYPosition())<3*g.level.Blockgrosse && !g.level.figur.isInvisibleEugen)
				speedY = -0.8f;
		} else if(type == TYPE_GEGNER_DECKE){
			// Releases once: with the player within 4 blocks sideways and 7 vertically, decke
			// turns false and gravitation flips from -0.04 to 0.04, so the enemy drops instead of
			// pressing upward.
			if(Math.abs(X_Position - g.level.figur.getXPosition())<4*g.level.Blockgrosse && Math.abs(Y_Position - g.level.figur.getYPosition())<7*g.level.Blockgrosse 
					&& !g.level.figur.isInvisibleEugen && decke){
				decke = false;
				gravitation *= -1;
			}
		} else if(type == TYPE_FLIEGEND){
			time++;
			if(moveRight){
				// Vertical sine path around the start height, with an amplitude of three blocks
				// and one cycle about every 314 ticks (2π·50); moveRight shifts the phase by a
				// quarter cycle.
				Y_Position = (int)(startY_Position + Math.sin(time / 50f)*3*g.level.Blockgrosse);
			} else {
				Y_Position = (int)(startY_Position + Math.sin(time / 50f-Math.PI/2)*3*g.level.Blockgrosse);
			}
		} else if(type == TYPE_FLIEGEND_2){
			time++;
			if(moveRight){
				// Same path with an amplitude of five blocks and a cycle of about 188 ticks.
				Y_Position = (int)(startY_Position + Math.sin(time / 30f)*5*g.level.Blockgrosse);
			} else {
				Y_Position = (int)(startY_Position + Math.sin(time / 30f-Math.PI/2)*5*g.level.Blockgrosse);
			}
		} else if(type == TYPE_FLIEGEND_3){
			time++;
			if(moveRight){
				// Horizontal cosine path of four blocks with a cycle of about 251 ticks; with
				// moveRight false it starts on the opposite side.
				X_Position = (int)(startX_Position + Math.cos(time / 40f)*4*g.level.Blockgrosse);
			} else {
				X_Position = (int)(startX_Position + Math.cos(time / 40f-Math.PI)*4*g.level.Blockgrosse);
			}
		} else if(type == TYPE_ROLLEND){
			if(moveRight){
				rotation += speed / Math.PI;
			} else {
				rotation -= speed / Math.PI;
			}
		} else if(type == TYPE_JUMPING){
			// TYPE_JUMPING jumps every time it is on the ground, whatever the player does.
			if(Festlegen.Boden)
				speedY = -0.8f;
		}

		// Touching a wall on the side it travels toward only turns the enemy this tick; it walks
		// again from the next tick.
		if (moveRight && Festlegen.WandRechtsUnten) {
			moveRight = false;
		} else if (!moveRight && Festlegen.WandLinksUnten) {
			moveRight = true; // ändert Richtung
		}
		else{

			int laufen;

			if (moveRight)
				laufen = 1;
			else
				laufen = -1;
			
			// The loop runs while i is below this value, so 60*17/100 = 10.2 gives 11 one-pixel
			// steps for TYPE_FAST. Each step refreshes the flags, so the walk stops at a wall
			// partway through the move.
			final float anzahlPixel = ((g.level.Blockgrosse*speed)/100f);	
			
			for (int i = 0; i<anzahlPixel; i++) {
				if (Festlegen.WandLinksUnten && laufen == -1)
					laufen = 0;
				if (Festlegen.WandRechtsUnten && laufen == 1)
					laufen = 0;
				X_Position += laufen;
				festlegen(g);
			}
		}

		// Gravity accumulates across ticks until ground or ceiling resets speedY.
		speedY += gravitation;

		final float imax;
		int ydiff;
		if (speedY >= 0) {
			imax = speedY; // nach unten bewegen
			ydiff = 1;
		} else {
			// Upward speed is rounded up to whole units: speedY -0.8 gives imax 1.
			imax = ((int)(-speedY)+1);
			ydiff = -1;
		}
		
		// Pixels this tick are Blockgrosse*imax/6: with Blockgrosse 60, a jump at -0.8 rises 10
		// pixels and a fall at speedY 0.3 drops 3.
		final float anzahlPixel = ((g.level.Blockgrosse*imax)/6f);
		
		for (int i = 0; i < anzahlPixel; i++) {

			festlegen(g);
			// Moves one pixel only if the way is free: down while not on Boden, up while not under
			// Decke.
			if ((!Festlegen.Boden && speedY >= 0 && ydiff > 0) || ((speedY <= 0 && ydiff < 0) && !Festlegen.Decke)){
				Y_Position += ydiff;
				festlegen(g);
			}
		}

		// Landing or hitting the ceiling clears speedY, so gravity builds again from zero.
		if (Festlegen.Boden && speedY > 0) {
			speedY = 0;
		}
		if (Festlegen.Decke && speedY < 0) {
			speedY = 0;
		}
	}

	/**
	 * warten counts down from 5, so both counters advance every sixth tick.
	 */
	private void animation() {
		if (warten == 0) {
			warten = 5;
			animation++;
			if (animation >= 4)
				animation = 0;
			
			animation2 = animation2+1;
			if(animation2>= 6){
				animation2 = 0;
			}
			
		} else
			warten--;
	}

	/**
	 * Updates the tile cell and the remainder within the tile, then lets Festlegen.festlegen
	 * correct Y_Position against the level data and set the shared flags. At tile row 70 or below
	 * the call is skipped and Boden is cleared, so the enemy keeps falling; any exception is
	 * printed and kills the enemy instead of reaching tick.
	 */
	public void festlegen(GameView g) {

		x = X_Position / g.level.Blockgrosse;
		y = Y_Position / g.level.Blockgrosse;

		X_Rest = X_Position % g.level.Blockgrosse;
		Y_Rest = Y_Position % g.level.Blockgrosse;

		try {

			if (y < 70) {
				Y_Position = Festlegen.festlegen(X_Position, Y_Position,
						g.level.Blockgrosse, g.level.data, g, true,1);
			} else
				Festlegen.Boden = false;

		} catch (Exception ignore) {
			ignore.printStackTrace();
			dead = true;
		}

	}

	private void collision(GameView g) {
		if(type != TYPE_ROLLEND){
			// Overlap of a one-block-wide box with the player's box, using the player's height
			// from getFigurH.
			if ((X_Position + g.level.Blockgrosse > g.level.figur.getXPosition()
					&& Y_Position + g.level.figur.getFigurH() > g.level.figur.getYPosition()
					&& X_Position < g.level.figur.getXPosition() + g.level.Blockgrosse
					&& Y_Position < g.level.figur.getYPosition() + g.level.Blockgrosse)) {

				
	
				// A stomp means the player is above the enemy and moving down (positive speedY);
				// TYPE_UNBESIEGBAR cannot be stomped, so for it every contact goes to the else
				// branch.
				if (g.level.figur.getYPosition() < Y_Position && g.level.figur.getSpeedY() > 0
						&& type != TYPE_UNBESIEGBAR) {
					// A player that is not smallEugen kills the enemy, counts it through
					// registerGegner and gets a bounce of -1 through Entities.speedYAfterTick.
					if (!g.level.figur.smallEugen) {
						dead = true;
						deadanimation = 50;
						g.registerGegner();
						Entities.speedYAfterTick = -1f;
					} else{
						
						// A smallEugen player only bounces and is lifted, and the lifts add up:
						// with Blockgrosse 60 the base lift is 4 pixels, plus 6 for
						// TYPE_FLIEGEND_2, 6 if the enemy is rising, 8 more if it rises faster
						// than 0.6, and 12 for each player speed threshold passed.
						Entities.speedYAfterTick = -1.1f;
	
						g.level.figur.changeYPosition(-g.level.Blockgrosse/15);
						
						if(type == TYPE_FLIEGEND_2)
							g.level.figur.changeYPosition(-g.level.Blockgrosse/10);
						
						if(speedY < 0)
							g.level.figur.changeYPosition(-g.level.Blockgrosse/10);
						if(speedY < -0.6f)
							g.level.figur.changeYPosition(-g.level.Blockgrosse/7);
						if(g.level.figur.getSpeedY() > 2)
							g.level.figur.changeYPosition(-g.level.Blockgrosse/5);
						if(g.level.figur.getSpeedY() > 2.5f)
							g.level.figur.changeYPosition(-g.level.Blockgrosse/5);
					}
	
				} else {
						// Any other contact calls Festlegen.tot unless the player is invisible.
						if (!g.level.figur.isInvisibleEugen) {
						Festlegen.tot(g,false);
					}
				}
	
			}
		} else {
			// The rolling enemy's box is two blocks tall to match its larger sprite.
			if ((X_Position + g.level.Blockgrosse > g.level.figur.getXPosition()
					&& Y_Position + 2*g.level.Blockgrosse > g.level.figur.getYPosition()
					&& X_Position < g.level.figur.getXPosition() + g.level.Blockgrosse
					&& Y_Position < g.level.figur.getYPosition() + g.level.Blockgrosse)) {
				
				// Landing on it stops it for good with speed 0; from then on tot is never called,
				// because it needs speed != 0.
				if (g.level.figur.getYPosition() < Y_Position && g.level.figur.getSpeedY() > 0) {
					speed = 0;
				} else if(speed != 0){
					if (!g.level.figur.isInvisibleEugen) {
						Festlegen.tot(g,false);
					}
				}
			}
		}
	}
	
	@Override
	public boolean isVisible(GameView g){
		if(type != TYPE_ROLLEND){
			return super.isVisible(g);
		} else {
			// Uses a margin of five draw blocks because the rolling sprite reaches well beyond its
			// one-block position; the other types use the Entity check.
			int size = 5*g.level.DrawBlockgrosse;
			int drawX = g.level.figur.figurx
					- (g.level.tTd(g.level.figur.getXPosition() - X_Position));
			int drawY = g.level.figur.figury
					- (g.level.tTd(g.level.figur.getYPosition() - Y_Position) - g.level.DrawBlockgrosse)-size;
			
			if(drawX + size >= 0 && drawY + 3*size >= 0 && drawX <= Gdx.graphics.getWidth() && drawY <= Gdx.graphics.getHeight())
				return true;
			else
				return false;
		}
	}
}
