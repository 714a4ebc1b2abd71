/*
 * Defines two kinds of switch, each of which flips blocks across the whole level. A normal switch
 * is held down by the figure (unless the figure moves upward) or by any entity that is not a
 * switch. It keeps a 60-tick timer and runs wechsel when pressed and again when the timer runs
 * out, so its blocks flip back. A wooden switch fires once when the figure lands on it while
 * falling: it bounces the figure up, swaps solid and breakable blocks, and stays pressed.
 */
package com.lantelin.adventure.entity;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.lantelin.adventure.Blocks;
import com.lantelin.adventure.GameView;
import com.lantelin.adventure.Util;

/**
 * Schalteffekte (Schalter)
 */
public class Switch extends Entity {
	
	/**
	 * type.
	 * - TYPE_NORMAL : ein Knopfschalter (muss gedrückt werden)
	 * - TYPE_WOODEN : ein Holzschalter (muss nur bei einem Aufprall gedrückt werden)
	 */
	public static int TYPE_NORMAL = 0;
	public static int TYPE_WOODEN = 1;
	
	private int type = TYPE_NORMAL;
	private boolean switchPressed = false;
	
	public int activeTime = 0;
	private static final int maxTime = 60;

	@Override
	public int getID() { 
		// Every switch reports ID 1. tick skips entities with this ID, so no switch, including
		// this one, presses itself or another switch.
		return 1;
	}
	
	/**
	 * Konstruktor
	 * @param X_Position
	 * @param Y_Position
	 * @param type type.
	 */
	public Switch(int X_Position, int Y_Position, int type){
		this.type = type;
		this.X_Position = X_Position;
		this.Y_Position = Y_Position;
		this.drawBehindBlocks = true;
		super.createUniqueID();
	}
	

	@Override
	public void draw(GameView g, SpriteBatch batch) {
		int drawX = g.level.figur.figurx - g.level.tTd(g.level.figur.getXPosition() - X_Position) ;
		int drawY = g.level.figur.figury - g.level.tTd(g.level.figur.getYPosition() - Y_Position) + g.level.DrawBlockgrosse;
		
		//Achtung: Bildnummer anfängt bei 1, Block anfängt bei 0
		
		if (type == TYPE_NORMAL){
			int id;
			if (activeTime > 0){id = Blocks.SWITCH_PRESSED;}
			else {id = Blocks.SWITCH;}
			
			// The atlas column is id − 1 − 32 on row 1. For ids from 33 to 63, this matches the
			// formula used for wooden switches.
			Util.drawImage(g.blocks0, batch, drawX, drawY, g.level.DrawBlockgrosse, g.level.DrawBlockgrosse, 
					g.level.pixelsize * (id - 1 - 32), g.level.pixelsize, g.level.pixelsize, g.level.pixelsize);

		} else if (type == TYPE_WOODEN){
			int imageId;
			if (switchPressed) {
				// imageId 176 maps to column 176 % 32 − 1 = 15 and row 176 / 32 = 5. The unpressed
				// image is the column just before it.
				imageId = 32 * 5 + 16;
			} else {
				imageId = 32 * 5 + 15;
			}
			
			Util.drawImage(g.blocks0, batch, drawX, drawY, g.level.DrawBlockgrosse, g.level.DrawBlockgrosse, 
					g.level.pixelsize * (imageId % 32 - 1), g.level.pixelsize * (imageId / 32), g.level.pixelsize, g.level.pixelsize);
		}
		
	}

	@Override
	public void tick(GameView g) {
		boolean pressed = false;
		
		if (type == TYPE_NORMAL){
			if(this.X_Position + g.level.Blockgrosse > g.level.figur.getXPosition() 
					&& this.Y_Position + g.level.Blockgrosse * 2 > g.level.figur.getYPosition() 
					&& this.X_Position < g.level.figur.getXPosition() + g.level.Blockgrosse
					&& this.Y_Position < g.level.figur.getYPosition() + g.level.Blockgrosse
					&& g.level.figur.getSpeedY() >= 0f){
				
				pressed = true;
			}
			if (!pressed) {
				for (Entity e : g.level.entities.getAll()){
					if(e.getID() != 1){
						if (this.X_Position + g.level.Blockgrosse > e.X_Position 
								&& this.Y_Position + g.level.Blockgrosse * 2 > e.Y_Position 
								&& this.X_Position < e.X_Position + g.level.Blockgrosse
								&& this.Y_Position < e.Y_Position + g.level.Blockgrosse){
							pressed = true;
							break;
						}
					}
				}
			}
			
			// Trace: when pressed at activeTime 0, this line is skipped and the line below sets 60
			// and flips once. While held, activeTime is reset to 60 here and then drops to 59,
			// with no flip. After release, the timer counts down, and reaching 0 flips the blocks
			// back.
			if (pressed && activeTime > 0){
				activeTime = maxTime;
			}
			

			int anzahlWechsel = 0;
			if (activeTime > 0){
				activeTime--;
				if (activeTime == 0){anzahlWechsel++;}
			}
			if (activeTime == 0 && pressed){
				activeTime = maxTime;
				anzahlWechsel++;
			}
			
			if (anzahlWechsel == 1){
				this.wechsel(g);
			}
			
		} else if (type == TYPE_WOODEN){
			if (switchPressed == false){
				
				if(this.X_Position + g.level.Blockgrosse > g.level.figur.getXPosition() 
						&& this.Y_Position + g.level.Blockgrosse * 2 > g.level.figur.getYPosition() 
						&& this.X_Position < g.level.figur.getXPosition() + g.level.Blockgrosse
						&& this.Y_Position < g.level.figur.getYPosition() + g.level.Blockgrosse
						&& g.level.figur.getSpeedY() > 0f){
					
					pressed = true;
				}
				if (pressed) {
					switchPressed = true;
					// The bounce is applied through Entities after the tick, not on the figure
					// directly.
					Entities.speedYAfterTick = -1f; //jump
					this.wechsel(g);
				}
			}
			
			
		}
		
		
	}
	
	/**
	 * Scans every cell row by row and swaps the two ids of the pair. Every cell is written back,
	 * including unchanged ones.
	 */
	private void wechsel(GameView g){
		for (int i = 0; i < g.level.data.getWorldHeight(); i++){
			for (int j = 0; j < g.level.data.getWorldWidth(); j++){
				int id = g.level.data.getBlock(j, i);
				
				if (type == TYPE_NORMAL){
					if (id == Blocks.SWITCH_BLOCK_0){id = Blocks.SWITCH_BLOCK_1;}
					else if (id == Blocks.SWITCH_BLOCK_1){id = Blocks.SWITCH_BLOCK_0;}
				} else if (type == TYPE_WOODEN){
					if (id == Blocks.BLOCK_SOLID){id = Blocks.BLOCK_BREAKABLE;}
					else if (id == Blocks.BLOCK_BREAKABLE){id = Blocks.BLOCK_SOLID;}
				}
				
				g.level.data.setBlock(j, i, (short)(id));
			}
		}
	}

}
