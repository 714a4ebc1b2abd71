/*
 * Pairs start and end markers by a number from 1 to 6, which comes from their block id; draw()
 * shows nothing. When a start marker overlaps the figure, it looks through all entities for the
 * end marker with the same number and recomputes ground and ceiling at the figure's position. It
 * teleports if the figure stands on ground with the down button pressed, or if a ceiling is above.
 * The teleport starts a 60-tick fade and stores the end position in static fields, which
 * teleportWithAnimation later applies.
 */
package com.lantelin.adventure.entity;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.lantelin.adventure.Animation;
import com.lantelin.adventure.Blocks;
import com.lantelin.adventure.Festlegen;
import com.lantelin.adventure.GameView;

/**
 * Für Teleportation.
 */
public class Teleport extends Entity {
	
	/**
	 * These fields are static, so all teleports share one pending target. They must be set by
	 * collision before teleportWithAnimation reads them.
	 */
	static int X_Position2;
	static int Y_Position2;
	int nummer;
	
	boolean start; //ob es ein Anfangsblock ist

	public Teleport(int X_Position, int Y_Position, int id){
		this.X_Position = X_Position;
		this.Y_Position = Y_Position;
		this.start = (id == Blocks.TELEPORT_START_1 || id == Blocks.TELEPORT_START_2 || id == Blocks.TELEPORT_START_3 || id == Blocks.TELEPORT_START_4 || id == Blocks.TELEPORT_START_5 || id == Blocks.TELEPORT_START_6);
		// Any other id leaves nummer at 0 and start false.
		if (id == Blocks.TELEPORT_START_1 || id == Blocks.TELEPORT_END_1){this.nummer = 1;}
		else if (id == Blocks.TELEPORT_START_2 || id == Blocks.TELEPORT_END_2){this.nummer = 2;}
		else if (id == Blocks.TELEPORT_START_3 || id == Blocks.TELEPORT_END_3){this.nummer = 3;}
		else if (id == Blocks.TELEPORT_START_4 || id == Blocks.TELEPORT_END_4){this.nummer = 4;}
		else if (id == Blocks.TELEPORT_START_5 || id == Blocks.TELEPORT_END_5){this.nummer = 5;}
		else if (id == Blocks.TELEPORT_START_6 || id == Blocks.TELEPORT_END_6){this.nummer = 6;}
	}

	@Override
	public void draw(GameView g, SpriteBatch batch) {
		
	}
	
	@Override
	public void tick(GameView g){
		collision(g);
	}

	private void collision(GameView g){
		if (this.X_Position + g.level.Blockgrosse > g.level.figur.getXPosition() 
				&& this.Y_Position + g.level.Blockgrosse * 2 > g.level.figur.getYPosition() 
				&& this.X_Position < g.level.figur.getXPosition() + g.level.Blockgrosse
				&& this.Y_Position < g.level.figur.getYPosition() + g.level.Blockgrosse		
				&& this.start){
			
			
			for (Entity e : g.level.entities.getAll()){
				if (e instanceof Teleport && ((Teleport)e).nummer == this.nummer && (((Teleport)e).start == false)){
					// This refreshes the Festlegen flags (Boden, Decke) for the figure's current
					// position before they are read below.
					Festlegen.festlegen(g.level.figur.getXPosition(),g.level.figur.getYPosition(),g.level.Blockgrosse,g.level.data,g,false);
					if (Festlegen.Boden){
						// Standing on ground first only shows the down button. A teleport from the
						// ground needs that button pressed.
						g.level.figur.zeigeNachUntenButton = true;
					}
					if ( (Festlegen.Boden && g.level.figur.NachUntenButtonGedrueckt) || Festlegen.Decke){
						g.animation.startAnimation(Animation.FADE_IN_FADE_OUT_BLACK, Animation.ACTION_TELEPORT, 60);
						X_Position2 = e.X_Position;
						Y_Position2 = e.Y_Position;
					}
					
					
				}
			}
					
		}
	}
	
	public static void teleportWithAnimation(GameView g){
		g.level.figur.setXPosition(X_Position2);
		g.level.figur.setYPosition(Y_Position2);
		// Running one level tick right away updates the level to the new position.
		g.level.tick(g);
	}

}
