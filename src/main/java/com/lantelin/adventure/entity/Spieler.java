package com.lantelin.adventure.entity;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.lantelin.adventure.Festlegen;
import com.lantelin.adventure.GameView;
import com.lantelin.adventure.Pause;
import com.lantelin.adventure.Util;

/**
 * Eugen animiert.
 */
public class Spieler extends Entity {

	@Override
	public void draw(GameView g, SpriteBatch batch) {
		int figurx = g.level.figur.figurx
				- g.level.tTd(g.level.figur.getXPosition() - this.calculateXPosition());
		int figury = g.level.figur.figury
				- g.level.tTd(g.level.figur.getYPosition() - this.calculateYPosition());
		
		int figurY = 32*design;
		int figurH = 32; int figurW1 = 16; int figurW2 = 32;
		
		if (this.speedY < 0) { //Sprung
			// Frames 2 blocks wide start half a block left to center them over the 1-block figure.
			int x = figurx - g.level.DrawBlockgrosse / 2;
			int y = figury;
			int w = g.level.DrawBlockgrosse * 2;
			int h = g.level.DrawBlockgrosse * 2;
			Util.drawImage(g.figuren, batch, x, y, w, h, 80, figurY, figurW2, figurH);
		}
		
		else if (this.laufen == 0) { // nicht bewegen
			int x = figurx;
			int y = figury;
			int w = g.level.DrawBlockgrosse;
			int h = g.level.DrawBlockgrosse*2;
			Util.drawImage(g.figuren, batch, x, y, w, h, 0, figurY, figurW1, figurH);
		} 
		
		else if (animation) { //erster Bewegungsschritt nach links/rechts
			if (this.laufen == 1) { // rechts
				int x = figurx - g.level.DrawBlockgrosse / 2;
				int y = figury;
				int w = g.level.DrawBlockgrosse * 2;
				int h = g.level.DrawBlockgrosse * 2;
				Util.drawImage(g.figuren, batch, x, y, w, h, 16, figurY, figurW2, figurH);
			}
			if (this.laufen == -1) { // links
				// A negative width mirrors the frame; shifting by 2 blocks keeps it over the same
				// area.
				int x = figurx - g.level.DrawBlockgrosse / 2
						+ g.level.DrawBlockgrosse * 2;
				int y = figury;
				int w = -g.level.DrawBlockgrosse * 2;
				int h = g.level.DrawBlockgrosse * 2;
				Util.drawImage(g.figuren, batch, x, y, w, h, 16, figurY, figurW2, figurH);
			}
		} else { //zweiter Bewegungsschritt nach links/rechts
			if (this.laufen == 1) { // rechts
				int x = figurx - g.level.DrawBlockgrosse / 2;
				int y = figury;
				int w = g.level.DrawBlockgrosse * 2;
				int h = g.level.DrawBlockgrosse * 2;
				Util.drawImage(g.figuren, batch, x, y, w, h, 48, figurY, figurW2, figurH);
			}
			if (this.laufen == -1) { // links
				int x = figurx - g.level.DrawBlockgrosse / 2 + g.level.DrawBlockgrosse * 2;
				int y = figury;
				int w = -g.level.DrawBlockgrosse * 2;
				int h = g.level.DrawBlockgrosse * 2;
				Util.drawImage(g.figuren, batch, x, y, w, h, 48, figurY, figurW2, figurH);
			}
		}
		
	}
	
	private int calculateXPosition(){
		return this.X_Position;
	}
	
	private int calculateYPosition(){
		return this.Y_Position;
	}

	
	/**
	 *Eugens Aufgaben, die in jedem Tick ausgeführt werden.
	 *@param g Level
	 */
	@Override
	public void tick(GameView g){
		// The walk frame flips every 11 ticks.
		if (warten == 0) {
			warten = 10;
			animation = !animation;
		} else {
			warten--;
		}
		
		
		this.bewegen(g);
		
	}
	/**
	 * Die Eugens nächste Position (nach x und y) wird errechnet und er wird schrittweise bewegt.
	 * Dabei wird der Boden, die Decke und die Gegenstände nach diesen Schritten festgelegt
	 */
	public void bewegen(GameView g){
		
		this.festlegen(g);
		
		if (Festlegen.WandLinks && this.laufen == -1){
			this.laufen = 0;
		}
		if (Festlegen.WandRechts && this.laufen == 1){
			this.laufen = 0;
		}
		
		final float FALLING_SPEED = 0.75f; //Abbremsfaktor pro Tick
		
		// The horizontal move uses the speed from before this tick's update.
		float speedX = speedXGesamt;
		// Acceleration shrinks as speed grows: from rest 210 / 30 = 7, times 0.75 gives 5.25.
		// While walking the speed settles near 16.5, where the gain equals the loss to the 0.75
		// factor.
		speedXGesamt += (float)(laufen * 210) / (30 + Math.abs(speedXGesamt / 2));
		speedXGesamt *= FALLING_SPEED;
		//ohne Laufen wird zusätzlich abgebremst
		if (laufen == 0){
			if (Water.istInWasser){
				speedXGesamt *= 0.73f;
			} else {
				speedXGesamt *= 0.73f;
			}
		}
		
		int bewegungsRichtung = 1;
		//Wenn sich die Figur nicht in Richtung rechts bewegen soll, wird angenommen sie bewegt sich nach links
		if (speedX < 0){
			speedX *= -1;
			bewegungsRichtung = -1;
		}
		
		
		if (Math.abs(speedXGesamt) < 0.1f) {speedXGesamt = 0;}
		if (Festlegen.WandLinks && speedXGesamt < 0){
			speedXGesamt = 0;
		} else if (Festlegen.WandRechts && speedXGesamt > 0){
			speedXGesamt = 0;
		}
		
		
		if (Water.istInWasser){
			speedX *= 0.6f;
		}
		// E.g. speed 16.5 and block size 16 give 2.64, so the loop moves 3 pixels, one at a time.
		float anzahlPixel = speedX * g.level.Blockgrosse / 100; //Anzahl der Pixel, um die Eugen waagrecht bewegt wird
		for(int i = 0; i < anzahlPixel; i++){
			if (Festlegen.WandLinks && bewegungsRichtung == -1){ //wenn Eugen beim Laufen die Wand links berührt, soll er stehen bleiben (und nach rechts laufen kann er trotzdem)
				this.laufen = 0;
				bewegungsRichtung = 0;
			}
			if (Festlegen.WandRechts && bewegungsRichtung == 1){//wenn Eugen beim Laufen die Wand rechts berührt, soll er stehen bleiben (und nach links laufen kann er trotzdem)
				this.laufen = 0;
				
				bewegungsRichtung = 0;
			}
			
			this.X_Position += bewegungsRichtung; 
			// Walls are recomputed after every single pixel so the figure stops exactly at a wall.
			this.festlegen(g);
		}
		
		
		if (Water.istInWasser){
			speedY += g.level.figur.gravitation_water; 
			if (speedY > g.level.figur.maxSpeedY_water){
				speedY = g.level.figur.maxSpeedY_water;
			}
		} else {
			speedY += g.level.figur.gravitation; 
			if (speedY > g.level.figur.maxSpeedY){
				speedY = g.level.figur.maxSpeedY;
			}
		}
		
		imax = speedY;
		int ydiff = 1; //+- 1 je nachdem ob er nach unten oder oben fällt
		if (speedY < 0){
			ydiff = -1;
			// Rising speed is rounded up so that a small negative speed still moves at least one
			// step.
			imax = (int)-speedY+1; //+1, da sonst ein imax von z.B. 0.1 oder 0.4 keine Auswirkung haben wird
		}
		
		float anzahlPixel1 = imax * g.level.Blockgrosse / 6; //Anzahl der Pixel, um die Eugen senkrecht bewegt wird
		for(int i = 0; i < anzahlPixel1; i++){
			
			// Ground and ceiling are rechecked before each pixel; the step is taken only while the
			// path is free.
			this.festlegen(g);
			
			if ( (Festlegen.Boden == false && speedY >= 0 && ydiff > 0) || (speedY <= 0 && ydiff < 0 && Festlegen.Decke == false) ){ 
			/*
			 * nach unten, wenn er NICHT am Boden steht und fällt,
			 * ODER
			 * nach oben, wenn er keine Decke über sich hat und nach oben fliegt
			 */
				Y_Position += ydiff;
				this.festlegen(g);
			}
			
		}
		
		
		//Der Vorgang des "Aufkommens"
		if (Festlegen.Boden && speedY > 3.5){
			g.level.p.addR(
					X_Position + 0.5f, 
					Y_Position + 2, 
					(byte)(0), 
					1, 19, 7, false, 7,(int)(speedY * 20)
					);
		}

		if (Festlegen.Boden && speedY > 0){
			speedY = 0;
		}
		if (Festlegen.Decke && speedY < 0){
			speedY = 0;
		}
		
		
		
	}
	
	/**
	 * Die Blöcke von Eugens nächste Position (nach der Bewegung) werden errechnet
	 */
	public void festlegen(GameView g){
		// nächste Daten getten
		x = X_Position / g.level.Blockgrosse;
		y = Y_Position / g.level.Blockgrosse;
		X_Rest = X_Position % g.level.Blockgrosse;
		Y_Rest = Y_Position % g.level.Blockgrosse;
		if (Y_Position <= g.level.Blockgrosse){Y_Position = g.level.Blockgrosse;}
		
		
		// Reaching block row 68 counts as falling out of the level: the player dies and coins are
		// reset.
		if(y >= 68){ //fall in die Tiefe
			Pause.tot(g);
			Festlegen.coins = 0;
		} else {
			try {
				// Returns the corrected Y and sets the static Boden, Decke, WandLinks and
				// WandRechts flags; on an exception Y keeps its previous value.
				Y_Position = Festlegen.festlegen(X_Position,Y_Position,g.level.Blockgrosse,g.level.data,g,true,2);
				//nun ist  Boden, Decke, WandLinks, WandRechts, Y_Boden neu berechnet
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	public void setPosition(int x, int y) {
		//Only changes of more than half a block are applied
		if (Math.abs(x - X_Position) > g.level.Blockgrosse / 2
				|| Math.abs(y - Y_Position) > g.level.Blockgrosse / 2) {
			super.setPosition(x, y);
		}
	}
	
	float imax;
	/**
	 * -1: nach links;
	 * 0 : Stop;
	 *  1: nach rechts
	 */
	int laufen;
	int design = 0;
	boolean animation = false;
	int warten = 0;
	float speedXGesamt = 0;
	

}
