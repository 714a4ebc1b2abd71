/*
 * Simulates and draws the player figure of a block-based platformer, with pixel positions measured
 * in steps of the level's Blockgrosse. Each frame tick() runs bewegen(), which turns the input
 * direction in laufen2 into horizontal speed and applies gravity, then starts a ground jump if the
 * jump key is held. Collision comes from the static flags of Festlegen (Boden, Decke, WandLinks,
 * WandRechts, isSlope), which festlegen() refreshes after nearly every pixel step, so those flags
 * are state shared with the rest of the game. Input methods only set laufen2 and space; draw()
 * renders a sprite chosen from that state at a fixed screen spot.
 */
package com.lantelin.adventure;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.lantelin.adventure.entity.Block;
import com.lantelin.adventure.entity.Water;
import com.lantelin.adventure.extra.QuestData;

public class Figur {
	private int X_Position, Y_Position;
	int x, y;
	/**
	 * Blockgrosse is the collision block size in pixels; the Draw_ values convert the position
	 * remainder inside a block to the drawing block size.
	 */
	int Blockgrosse, X_Rest, Y_Rest, Draw_X_Rest, Draw_Y_Rest;
	float imax;
	public int figurx = 0, figury = 0;
	/**
	 * laufen2 holds the raw input and is copied into laufen each frame, which is then cleared
	 * where a wall blocks that side.
	 */
	int laufen, laufen2; // variabel sagt, ob nach links, rechts oder stehn gerannt wird
	public boolean doppelsprung;
	int design = 0;
	float standartStartSpeedY = -1.2f;
	public float doublejumpSpeedY = -0.8f; 
	float WaterSpeedY = -0.23f;
	float WaterBodenSpeedY = -0.45f;
	/**
	 * Jump speed for the next ground jump; tick() resets it to standartStartSpeedY after every
	 * jump, so any change to it lasts one jump only.
	 */
	float standartSpeedY = standartStartSpeedY;
	private float speedY = 0f;
	/**
	 * Beschleunigung der Figur nach unten.
	 */
	
	public float gravitation = 0.055f;
	/**
	 * Maximale Fallgeschwindigkeit
	 */
	public float maxSpeedY= 3.3f;
	
	/**
	 * Beschleunigung der Figur nach unten bei Wasserberührung
	 */
	public float gravitation_water= 0.02f;
	/**
	 * Maximale Sinkgeschwindigkeit im Wasser
	 */
	public float maxSpeedY_water= 0.7f; 

	public boolean onIce = false;
	public boolean onIceVorBoden = false;
	float speedXGesamt = 0;
	public boolean zeigeNachUntenButton = false;
	public boolean NachUntenButtonGedrueckt = false;
	public int nachUntenAnimation = 0;
	
	int warten = 0;
	boolean animation = false;
	boolean space = false;

	/**
	 * Timer, der nach einem Wandsprung die seitliche Bewegung kurzzeitig verstärkt
	 */
	private int wandsprungTime = 0;

	public boolean smallEugen = false;
	/**
	 * Timer zum Abspielen der Verkleinerungsanimation.
	 * Gibt an, wie viele Frames der aktuellen Animation noch verbleiben.
	 */
	private int smallEugenAnimation = 0;
	private final int smallEugenAnimationMax = 15;
	
	public boolean isFastEugen = false;
	
	public boolean isInvisibleEugen = false;
	private int invisibleEugenAnimation = 0;
	private final int invisibleEugenAnimationMax = 60;
	
	GameView g;
	/**
	 * 
	 * @param g2 Referenz auf GameView
	 */
	public Figur(GameView g2){
		g = g2;
	}

	public void setFigurDesign(int des){
		design = des;
	}

	public int getFigurDesign(){
		return design;
	}
	/**
	 * Gibt X_Position zurück.
	 * @return X_Position
	 */
	public int getXPosition(){
		return X_Position;
	}
	/**
	 * Gibt Y_Position zurück.
	 * @return Y_Position
	 */
	public int getYPosition(){
		return Y_Position;
	}
	/**
	 * Setzt X_Position auf den angegebenen Wert.
	 * @param xpos
	 * neuer Wert
	 */
	public void setXPosition(int xpos){
		X_Position = xpos;
	}
	/**
	 * Setzt Y_Position auf den angegebenen Wert.
	 * @param ypos
	 * neuer Wert
	 */
	public void setYPosition(int ypos){
		Y_Position = ypos;
	}
	/**
	 * Verwendet Eigentümliche Block Bewegung und korrekt X
	 * @param deltaX Anzahl, um welche die Figur seitlich bewegt werden soll
	 */
	public void changeXPosition(int deltaX){
		// Steps one pixel at a time and checks the walls at the current spot before each step;
		// once a wall blocks, the remaining steps leave xPos unchanged.
		int dx = 1;
		if(deltaX < 0) dx = -1;
		int xPos = getXPosition();
		for(int i = 0; i < Math.abs(deltaX); i++){
			Festlegen.festlegen(xPos, getYPosition(), g.level.Blockgrosse, g.level.data, g, false);
			if((dx == 1 && !Festlegen.WandRechts) || (dx == -1 && !Festlegen.WandLinks)){
				xPos = xPos + dx;
			}
		}
		setXPosition(xPos);
	}
	/**
	 * Verwendet Eigentümliche Block Bewegung und korrekt Y
	 * @param deltaY Anzahl, um welche die Figur senkrecht bewegt werden soll
	 */
	public void changeYPosition(int deltaY){
		int dy = 1;
		if(deltaY < 0) dy = -1;
		int yPos = getYPosition();
		for(int i = 0; i < Math.abs(deltaY); i++){
			// This overload only refreshes the Festlegen flags; unlike festlegen(GameView) it does
			// not correct the figure's Y.
			Festlegen.festlegen(getXPosition(), yPos, g.level.Blockgrosse, g.level.data, g, false);
			if((dy == 1 && !Festlegen.Boden) || (dy == -1 && !Festlegen.Decke)){
				yPos = yPos + dy;
			}
		}
		setYPosition(yPos);
	}
	/**
	 * Gibt x zurück.
	 * @return x
	 */
	public int getXPositionInBloecke(){
		return x;
	}
	/**
	 * Gibt y zurück.
	 * y kontrolliert die Abfrage, ob sich der Spieler unter dem Boden befindet
	 * @return y
	 */
	public int getYPositionInBloecke(){
		return y;
	}

	/**
	 * Returns speedY
	 * @return speedY
	 */
	public float getSpeedY() {
		return speedY;
	}
	/**
	 * Sets the Y-Speed
	 * @param speedY New Speed
	 */
	public void setSpeedY(float speedY) {
		this.speedY = speedY;
	}

	public void tick(){
		Blockgrosse = g.level.Blockgrosse;
		// The figure is drawn at screen centre offset by one drawing block, so the level scrolls
		// around it instead of the figure moving on screen.
		figurx = Gdx.graphics.getWidth() / 2 - g.level.DrawBlockgrosse;
		if(getXPosition() < figurx){
		}
		figury = Gdx.graphics.getHeight() / 2 - g.level.DrawBlockgrosse;
		// Flips the walk frame used by draw(): warten counts 10 down to 0, so the flag toggles
		// once every 11 ticks.
		if(warten == 0){
			warten = 10;
			if(animation == true){
				animation = false;
			}else{
				animation = true;
			}
		}else{ 
			warten--;
		}

		bewegen(g);
		// Holding the jump key jumps again each time the figure touches ground or a slope; the
		// sound is skipped when a ceiling blocks the jump.
		if(space && (Festlegen.Boden || Festlegen.isSlope)){
			if(!Festlegen.Decke){
				g.playJumpSound();
			}
			if(Water.istInWasser){
				setSpeedY(WaterBodenSpeedY);
			}else{
				setSpeedY(standartSpeedY);
			}
			standartSpeedY = standartStartSpeedY;
		}
	}
	private short gesamtEigenXBewegungInPixeln;
	private short gesamtYFallbewegungInPixeln;
	public void bewegen(GameView g){
		festlegen(g);
		laufen = laufen2;
		if(Festlegen.WandLinks && laufen == -1){
			laufen = 0;
		}
		if(Festlegen.WandRechts && laufen == 1){
			laufen = 0;
		}	
		// Local copy of the direction for the acceleration below, because the pixel loop may clear
		// this.laufen while it moves.
		int laufen = this.laufen;
		// The pixel movement this frame uses the speed from before this frame's acceleration and
		// friction.
		float speedX = speedXGesamt;
		//Übern Boden
		if(Festlegen.Boden){
			onIceVorBoden = false;
		}
		float plusFaktor = 0;
		if(wandsprungTime > 0){
			wandsprungTime--;
			// During the 30 frames after a wall jump, friction is weakened by 0.045 and speed
			// grows by 10 percent per frame.
			plusFaktor = 0.045f;
			speedXGesamt = speedXGesamt * 1.1f;
		}
		if(onIce){
			speedXGesamt += (float)(laufen*10)/(Math.abs(speedXGesamt/2) + 1);
			speedXGesamt *= 0.950f + plusFaktor;
		}else if(onIceVorBoden){
			speedXGesamt += (float)(laufen*7)/(Math.abs(speedXGesamt/2) + 1);
			speedXGesamt *= 0.950f + plusFaktor;
		}else{
			// On normal ground, starting from rest with laufen 1: 0 + 210/30 = 7, then times 0.75
			// gives 5.25; with no input a second factor of 0.73 brakes faster. On ice the push is
			// 10/(|v|/2+1) and friction only 0.95, so speed builds and fades slowly.
			speedXGesamt += (float)(laufen*210)/(Math.abs(speedXGesamt/2) + 30);
			speedXGesamt *= 0.750f + plusFaktor;
			if(laufen == 0){
				speedXGesamt *= 0.730f + plusFaktor;
			}
		}
		int bewegungsRichtung = 1;
		if(speedX < 0){
			speedX *= -1;
			bewegungsRichtung = -1;
		}		
		if(Math.abs(speedXGesamt) < 0.1f){
			speedXGesamt = 0;
		}
		if(Festlegen.WandLinks && speedXGesamt < 0){
			speedXGesamt = 0;
		}else if(Festlegen.WandRechts && speedXGesamt > 0){
			speedXGesamt = 0;
		}
		if(Water.istInWasser){
			speedX *= 0.6f;
		}
		if(isFastEugen) {
			speedX *= 1.6f;
		}
		// Speed is in hundredths of a block per frame: with Blockgrosse 40 and speed 5.25,
		// anzahlPixel is 2.1 and the loop moves 3 pixels, as i runs 0, 1 and 2.
		float anzahlPixel = g.level.Blockgrosse * speedX / 100;
		for(int i = 0; i < anzahlPixel; i++){
			if(Festlegen.WandLinks && bewegungsRichtung == -1){
				this.laufen = 0;
				bewegungsRichtung = 0;
			}
			if(Festlegen.WandRechts && bewegungsRichtung == 1){
				this.laufen = 0;
				bewegungsRichtung = 0;
			}
			X_Position += bewegungsRichtung;
			gesamtEigenXBewegungInPixeln += Math.abs(bewegungsRichtung);
			festlegen(g);
		}
		// Counts walked blocks for statistics and the run quest; at most one block is counted per
		// frame and the rest carries over.
		if(gesamtEigenXBewegungInPixeln > Blockgrosse){
			g.gesamtXEigenbewegung+=1;
			g.quests.increaseQuestProgress(1, QuestData.questTypeRun);
			gesamtEigenXBewegungInPixeln -= Blockgrosse;
		}
		if(Water.istInWasser){
			// Gravity per frame with a terminal speed: 0.055 up to 3.3 on land, 0.02 up to 0.7 in
			// water.
			speedY += gravitation_water;
			if(speedY > maxSpeedY_water){
				speedY = maxSpeedY_water;
			}
		}else{
			speedY += gravitation;
			if(speedY > maxSpeedY){
				speedY = maxSpeedY;
			}
		}
		int ydiff = 1;
		imax = speedY;
		if(speedY < 0){
			ydiff = -1;
			// Rising uses the integer part plus one: speedY -1.2 gives imax 2, so every upward
			// speed between 0 and -1 moves the same distance.
			imax = (int) -speedY + 1;
		}

		// With Blockgrosse 40, falling at 3.3 gives 22 pixel steps and rising with imax 2 gives
		// 14; each step is taken only while floor or ceiling allow it.
		float anzahlPixel1 = imax * g.level.Blockgrosse / 6;
		for (int i = 0; i < anzahlPixel1; i++) {
			festlegen(g);
			if (((!Festlegen.Boden && speedY >= 0 && ydiff > 0) || (speedY <= 0 && ydiff < 0 && !Festlegen.Decke))) {
				Y_Position += ydiff;
				if (ydiff > 0) {
					gesamtYFallbewegungInPixeln += (short) ydiff;
				}
				festlegen(g);
			}
		}
		if (gesamtYFallbewegungInPixeln > Blockgrosse) {
			g.gesamtYFall += 1;
			g.quests.increaseQuestProgress(1, QuestData.questTypeFall);
			gesamtYFallbewegungInPixeln -= Blockgrosse;
		}
		// Landing dust appears only above 3.5, more than the default fall cap, and its particle
		// count grows with speedY times 20.
		if (Festlegen.Boden && speedY > 3.5f) {
			g.level.p.addR(((float)X_Position)/g.level.Blockgrosse + 0.5f, ((float)Y_Position)/g.level.Blockgrosse + 2, Util.color_gray, 1, 19f, 7, false, 7, (int) (speedY*20));
		}
		// Speed is zeroed only after the loop, so a blocked step still leaves speedY for the
		// particle test above.
		if (Festlegen.Boden && speedY > 0) {
			speedY = 0;
		}
		if(Festlegen.Decke && speedY < 0){
			speedY = 0;
		}

		if(Festlegen.Boden){
			// Touching the ground gives back the single air jump used by jump().
			doppelsprung = true;
		}
	}

	public void festlegen (GameView g) {
		// Block coordinates by integer division: X 85 with Blockgrosse 40 gives block 2 and
		// remainder 5.
		x = X_Position / g.level.Blockgrosse;
		y = Y_Position / g.level.Blockgrosse;
		X_Rest = X_Position % g.level.Blockgrosse;
		Y_Rest = Y_Position % g.level.Blockgrosse;
		Draw_X_Rest = X_Position % g.level.DrawBlockgrosse;
		Draw_Y_Rest = Y_Position % g.level.DrawBlockgrosse;		
		Draw_X_Rest = X_Rest * g.level.DrawBlockgrosse / g.level.Blockgrosse;
		Draw_Y_Rest = Y_Rest * g.level.DrawBlockgrosse / g.level.Blockgrosse;
		// Keeps the figure at least one block below the top of the level.
		if(Y_Position <= g.level.Blockgrosse){
			Y_Position = g.level.Blockgrosse;
		}
		// Reaching block row 68 counts as falling out of the level: the player dies and the coin
		// count is cleared.
		if(y >= 68){
			Pause.tot(g);
			Festlegen.coins = 0;
		}else{
			try{
				// Festlegen corrects Y against the level data for a figure one block high when
				// small and two otherwise; if it throws, Y keeps its value and the trace is
				// printed.
				Y_Position = Festlegen.festlegen(X_Position, Y_Position, g.level.Blockgrosse, g.level.data, g, false, smallEugen ? 1 : 2);
			} catch (Exception e) {e.printStackTrace();}
		}
	}

	public void draw(SpriteBatch batch, Level l, GameView g){
		// An invisible figure is still drawn while its fade runs, with alpha falling from 59/60 to
		// 0 over 60 draw calls.
		if(!isInvisibleEugen || invisibleEugenAnimation > 0) {
			Color color = batch.getColor();
			float oldAlpha = color.a;

			if(invisibleEugenAnimation > 0) {
				invisibleEugenAnimation--;
				color.a = invisibleEugenAnimation / (float)invisibleEugenAnimationMax;
				batch.setColor(color);
			}

			int xx = 0;
			int figurY = design * 32;
			int figurH = 32;
			int figurW1 = 16;
			int figurW2 = 32;
			int figurDrawY = figury;
			// The small figure's frames start 178 pixels further right in the sprite sheet; each
			// design uses its own 32-pixel row.
			if (smallEugen) {
				xx = 178;
			}
			Blockgrosse = g.level.Blockgrosse;
			// Shrinking shows frame 146 for the first half of the 15 frames and 162 after, growing
			// shows them in reverse order.
			if (smallEugenAnimation > 0) {
				smallEugenAnimation--;
				if (smallEugen && smallEugenAnimation > (smallEugenAnimationMax / 2)
						|| !smallEugen && smallEugenAnimation < (smallEugenAnimationMax / 2)) {
					Util.drawImage(g.figuren, batch, figurx, figurDrawY, l.DrawBlockgrosse, l.DrawBlockgrosse * 2, 146, figurY, figurW1, figurH);
				} else {
					Util.drawImage(g.figuren, batch, figurx, figurDrawY, l.DrawBlockgrosse, l.DrawBlockgrosse * 2, 162, figurY, figurW1, figurH);
				}
			} else if (speedY < 0) {
				if (laufen == -1) {
					// Facing left mirrors the sprite through a negative width, so the start x is
					// moved right by two drawing blocks.
					Util.drawImage(g.figuren, batch, figurx - l.DrawBlockgrosse / 2 + l.DrawBlockgrosse * 2, figurDrawY, -g.level.DrawBlockgrosse * 2, g.level.DrawBlockgrosse * 2, xx + 80, figurY, figurW2, figurH);
				} else {
					Util.drawImage(g.figuren, batch, figurx - l.DrawBlockgrosse / 2, figurDrawY, l.DrawBlockgrosse * 2, l.DrawBlockgrosse * 2, xx + 80, figurY, figurW2, figurH);
				}
			} else if (laufen == 0) {
				Util.drawImage(g.figuren, batch, figurx, figurDrawY, l.DrawBlockgrosse, l.DrawBlockgrosse * 2, xx, figurY, figurW1, figurH);
			} else {
				if (animation) {
					if (laufen == 1) {
						Util.drawImage(g.figuren, batch, figurx - l.DrawBlockgrosse / 2, figurDrawY, l.DrawBlockgrosse * 2, l.DrawBlockgrosse * 2, xx + 16, figurY, figurW2, figurH);
					}

					if (laufen == -1) {
						Util.drawImage(g.figuren, batch, figurx - l.DrawBlockgrosse / 2 + l.DrawBlockgrosse * 2, figurDrawY, -g.level.DrawBlockgrosse * 2, g.level.DrawBlockgrosse * 2, xx + 16, figurY, figurW2, figurH);
					}
				} else {
					if (laufen == 1) {
						Util.drawImage(g.figuren, batch, figurx - l.DrawBlockgrosse / 2, figurDrawY, l.DrawBlockgrosse * 2, l.DrawBlockgrosse * 2, xx + 48, figurY, figurW2, figurH);
					}

					if (laufen == -1) {
						Util.drawImage(g.figuren, batch, figurx - l.DrawBlockgrosse / 2 + l.DrawBlockgrosse * 2, figurDrawY, -l.DrawBlockgrosse * 2, l.DrawBlockgrosse * 2, xx + 48, figurY, figurW2, figurH);
					}
				}
			}

			// Puts back the alpha so later drawing with the same batch is not faded.
			color.a = oldAlpha;
			batch.setColor(color);
		}
	}

	public void move_left(boolean move){
		if(move){
			laufen2 = -1;
		}else if(laufen2 == -1){
			laufen2 = 0;
		}
	}

	public void move_right(boolean move){
		if(move){
			laufen2 = 1;
		}else if(laufen2 == 1){
			laufen2 = 0;
		}
	}

	public void stop_moving(){
		laufen2 = 0;
	}

	/**
	 * Air jumps fire only on a new key press (space was false), in the air, off slopes and not
	 * while rising faster than -1; in water every press swims upward.
	 */
	public void jump(boolean jump){
		festlegen(g);
		if(Water.istInWasser){
			doppelsprung = true;	
		}
		if(!space && jump && !Festlegen.Boden && !Festlegen.isSlope && getSpeedY() > -1){
			// A wall jump pushes away from the wall with horizontal speed 30 and does not use up
			// the air jump, while an air jump does.
			if(doppelsprung || Block.wandsprung){
				if(Water.istInWasser){
					setSpeedY(WaterSpeedY);
				}else{					
					if(Block.wandsprung){
						festlegen(g);
						if(Festlegen.WandRechts){
							speedXGesamt = -30;
						}else{
							speedXGesamt = 30;
						}
						wandsprungTime = 30;
						setSpeedY(standartSpeedY);
					}else{					
						doppelsprung = false;
						setSpeedY(doublejumpSpeedY);
					}
					g.level.p.addR(((float)getXPosition())/g.level.Blockgrosse + 0.5f, ((float)getYPosition())/g.level.Blockgrosse + 2, Util.color_gray, 2, 1f / 12, 8, false, 15, 35);
				}
				g.playJumpSound();
			}
		}
		// Storing the key state makes jumps edge-triggered here and lets tick() see a held key.
		space = jump;
	}

	public boolean isMoving_left(){
		return laufen2 == -1;
	}

	public boolean isMoving_right(){
		return laufen2 == 1;
	}

	public boolean isJumping(){
		return space;
	}

	/**
	 * Clears movement, speed and power-up state but leaves X and Y positions and the wall-jump
	 * timer unchanged.
	 */
	public void resetPosition(){
		space = false;
		laufen = 0;
		laufen2 = 0;
		setSpeedY(0);
		doppelsprung = false;
		smallEugen = false;
		isFastEugen = false;
		isInvisibleEugen = false;
		onIce = false;
		onIceVorBoden = false;
		speedXGesamt = 0;
		nachUntenAnimation = 0;
	}

	public boolean updateLoopIsPaused() {
		return false;
	}

	/**
	 * The small form sets Festlegen.leben to 1 and normalEugen() sets it back to 3; both start the
	 * 15-frame size animation only on an actual change.
	 */
	public void smallEugen() {
		if(!smallEugen) {
			smallEugenAnimation = smallEugenAnimationMax;
			smallEugen = true;
			Festlegen.leben = 1;
		}
	}

	public int getFigurH(){
		return g.level.Blockgrosse * (smallEugen ? 1 : 2);
	}

	public void normalEugen() {
		if(smallEugen) {
			smallEugenAnimation = smallEugenAnimationMax;
			smallEugen = false;
			Festlegen.leben = 3;
		}

		// Returning to normal form also ends the fast and invisible states.
		isFastEugen = false;
		isInvisibleEugen = false;
	}

	public void fastEugen() {
		isFastEugen = true;
	}

	/**
	 * Starts the 60-frame fade, after which draw() hides the figure until isInvisibleEugen is
	 * cleared.
	 */
	public void invisibleEugen() {
		isInvisibleEugen = true;
		invisibleEugenAnimation = invisibleEugenAnimationMax;
	}
}
