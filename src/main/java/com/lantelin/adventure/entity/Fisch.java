/*
 * Water enemy that kills the player on touch and moves in one of two modes chosen by id. id 1
 * patrols left and right, turning at walls or after 181 ticks. Any other id chases the player
 * while both are within 15 blocks on each axis. Movement reads the static wall, floor and ceiling
 * flags in Festlegen, so festlegen is called before each check and after each one-pixel step.
 */
package com.lantelin.adventure.entity;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.lantelin.adventure.Festlegen;
import com.lantelin.adventure.GameView;
import com.lantelin.adventure.Util;

public class Fisch extends Entity{
	int start_Y_Position;
	boolean moveRight = true;
	int ybewegung = 0;
	float speed = 3; //x Pixel pro Bewegung=(Blockgrösse * speed / 100);
	int animation = 0;
	
	/**
	 * warten counts frames between animation steps; dauer counts ticks since the patrol last
	 * turned.
	 */
	int warten = 0, dauer = 0;
	
	int id = 1;
	
	public Fisch(int X_Position, int Y_Position, boolean moveRight, int id) {
		this.X_Position = X_Position;
		this.Y_Position = Y_Position;
		this.moveRight = moveRight;
		this.id = id;
		super.createUniqueID();
	}
	
	@Override
	public void draw(GameView g, SpriteBatch batch){		
		// The player's screen position, offset by the world distance converted with tTd, gives
		// this fish's screen position; drawY is raised by one block.
		int drawX = (g.level.figur.figurx - g.level.tTd(g.level.figur.getXPosition() - X_Position));
		int drawY = (g.level.figur.figury - g.level.tTd(g.level.figur.getYPosition() - Y_Position)) + g.level.DrawBlockgrosse;
		
		animation = 0;
		if (id == 2) {
			// id 2 shows frame 1 when level, 2 while Y decreases and 3 while Y increases; other
			// ids show frame 0. Each frame is a 20-pixel-wide cell in source row y 80–100.
			animation = ybewegung + 1;
		}		
		
		if(moveRight){
			// A negative width, starting one block further right, mirrors the sprite horizontally.
			Util.drawImage(batch, Gegner1.image, drawX + g.level.DrawBlockgrosse, drawY, -g.level.DrawBlockgrosse, g.level.DrawBlockgrosse, animation*20,80,animation*20+20,100);
		} else {
			Util.drawImage(batch, Gegner1.image, drawX, drawY, g.level.DrawBlockgrosse, g.level.DrawBlockgrosse, animation*20,80,animation*20+20,100);
		}

	}
	
	@Override
	public void tick(GameView g){
		animation();
		
		collision(g);
		
		if (id == 1) {
			
			festlegen(g);	
			
			dauer++;
			// dauer must exceed 180, so the patrol turns on its 181st tick.
			if(dauer > 180){
				dauer = 0;
				moveRight = !moveRight;
			}
			
			if(moveRight && Festlegen.WandRechtsUnten){
				moveRight = false;
				dauer = 0;
			} else if(!moveRight && Festlegen.WandLinksUnten){
				moveRight = true;
				dauer = 0;
			} else {
			
				int laufen;
				if (moveRight){
					laufen = 1;
				} else {
					laufen = -1;
				}
				
				// The fish moves one pixel at a time so a wall stops it exactly. With Blockgrosse
				// 50 this gives 1.5, so the loop runs twice.
				float anzahlPixel = (g.level.Blockgrosse * speed / 100);
						
				for (int i = 0; i < anzahlPixel; i++){
					if(Festlegen.WandLinksUnten && laufen == -1){
						laufen = 0;
					}
					if(Festlegen.WandRechtsUnten && laufen == 1){
						laufen = 0;
					}
	
					X_Position += laufen;
					festlegen(g);
				} 
			}
		} else {
			
			// Chases only while within 15 blocks of the player on both X and Y.
			if (Math.abs(X_Position - g.level.figur.getXPosition()) < g.level.Blockgrosse * 15 && Math.abs(Y_Position - g.level.figur.getYPosition()) < g.level.Blockgrosse * 15) {
				
				int laufen = 0;
				if(X_Position < g.level.figur.getXPosition()){
					laufen = 1;
					moveRight = true;
				} else if (X_Position > g.level.figur.getXPosition()) {
					laufen = -1;
					moveRight = false;
				}
						
				festlegen(g);
						
				float anzahlPixel = (g.level.Blockgrosse * speed / 100);
					
				for (int i = 0; i < anzahlPixel; i++){
					if(Festlegen.WandLinksUnten && laufen == -1){
						laufen = 0;
					}
					if(Festlegen.WandRechtsUnten && laufen == 1){
						laufen = 0;
					}
					X_Position += laufen;
					
					// Stops on the player's X so the fish does not move past it.
					if (X_Position == g.level.figur.getXPosition() ) {
						break;
					}
						
					festlegen(g);
				} 
				
				ybewegung = 0;
					
				laufen = 0;
				if(Y_Position < g.level.figur.getYPosition()){
					laufen = 1;
					ybewegung = 2;
				} else if (Y_Position > g.level.figur.getYPosition() && this.isInWasser(g)){
					laufen = -1;
					ybewegung = 1;
				}
					
				festlegen(g);
				
				anzahlPixel = (g.level.Blockgrosse * speed / 100);
				
				for (int i = 0; i < anzahlPixel; i++){
					if(Festlegen.Decke && laufen == -1){
						laufen = 0;
					}
					if(Festlegen.Boden && laufen == 1){
						laufen = 0;
					}
					Y_Position += laufen; 

					if (Y_Position == g.level.figur.getYPosition() ) {
						break;
					}
					festlegen(g);
				}
					
				// Within a fifth of a block of the player's Y, the level frame is shown.
				if(Math.abs(Y_Position - g.level.figur.getYPosition()) < (g.level.Blockgrosse / 5)){
					ybewegung = 0;
				}
				
				if(Y_Position == g.level.figur.getYPosition()){
					ybewegung = 0;
				}
			
			}

		}
		
		
		
	}
	
	private void animation(){
		if(warten == 0){
			warten = 5;
			animation++;
			if(animation >= 4){
				animation = 0;
			}
		} else {
			warten--;
		}
	}
	
	public void festlegen(GameView g){
		// Tile coordinates and in-tile remainders go into the inherited fields. Rows from 70 on
		// skip the query and only clear Boden. Any exception marks the fish dead.
		x = (X_Position / g.level.Blockgrosse);
		y = (Y_Position / g.level.Blockgrosse);
		X_Rest = (X_Position % g.level.Blockgrosse);
		Y_Rest = (Y_Position % g.level.Blockgrosse);		
		try{
		if(y < 70){
			Festlegen.festlegen(X_Position, Y_Position, g.level.Blockgrosse, g.level.data, g, true, 1); //Grundlegen
		} else {
			Festlegen.Boden = false;
		}
		} catch(Exception e){
			e.printStackTrace();
			dead = true;
		}
	}

	private void collision(GameView g){
		// True when one-block X ranges overlap and this Y lies strictly between the player's Y
		// minus two blocks and plus one block. With Blockgrosse 50 and player Y 500, that is Y
		// from 401 to 549.
		if(X_Position + g.level.Blockgrosse > g.level.figur.getXPosition() 
				&& Y_Position + g.level.Blockgrosse * 2 > g.level.figur.getYPosition()
				&& X_Position < g.level.figur.getXPosition() + g.level.Blockgrosse
				&& Y_Position < g.level.figur.getYPosition() + g.level.Blockgrosse){
			Festlegen.tot(g, false);
		} 
	}
	
	public boolean isInWasser(GameView g){
		
		// True when any Water entity overlaps this fish horizontally and has a smaller Y; vertical
		// distance is not limited.
		for(Entity e : g.level.entities.getAll()){
			if(e.getID() == Water.ID){
				if( (e.X_Position + g.level.Blockgrosse > X_Position) 
						&& (e.X_Position < X_Position + g.level.Blockgrosse) 
						&& (e.Y_Position < Y_Position)){
					return true;
				}
			}
		}
		return false;

	}
}
