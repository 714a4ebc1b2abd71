/*
 * Keeps short-lived particles in a list, draws them each frame and ages them in tick. addR and
 * addCoinPartikel convert block coordinates to pixels via level.DrawBlockgrosse and spawn a
 * randomly scattered batch. Coin particles also fall and drift with a velocity that tick updates.
 * Every particle shrinks linearly from its start size towards zero over its lifetime and leaves
 * the list once its remaining duration reaches zero. draw and tick are synchronized on the
 * instance.
 */
package com.lantelin.adventure;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;

import java.util.ArrayList;
import java.util.Random;

public class PartikelSystem {
	private ArrayList<Partikel> particles = new ArrayList<Partikel>();
	private GameView gameView;
	
	/**
	 * duration counts down once per tick from durationmax. When cordsOnScreen is true, x and y are
	 * already screen pixels.
	 */
	public class Partikel{
		float x;
		float y;
		int size;
		int duration;
		boolean cordsOnScreen;
		boolean isStarPartikel;
		byte color;
		int brightness;
		float speedY = 0, speedX = 0; 
		int durationmax;
		public Partikel(float x, float y, byte color, int brightness, float size, int duration, boolean cordsOnScreen, boolean isStarPartikel, float speedX){
			this.x = x;
			this.y = y;
			this.size = (int) size;
			this.duration = duration;
			this.durationmax = duration;
			this.cordsOnScreen = cordsOnScreen;
			this.isStarPartikel = isStarPartikel;
			this.color = color;
			this.brightness = brightness;
			// Star particles start with speedY -0.5; tick adds 0.05 per step, so their vertical
			// motion reverses after 10 ticks.
			if (this.isStarPartikel){
				this.speedY = -0.5f;
			}
			
			this.speedX = speedX;
		}
	}
	
	
	public PartikelSystem(GameView gameView){
		this.gameView = gameView;
	}
	
	public synchronized void draw(SpriteBatch batch, GameView gameView, int Xpos, int Ypos, int figurx, int figury){
		
		for (int i = 0; i < particles.size() && i < particles.size() && particles.get(i) != null; i++){
			int x = 0, y = 0, s = 0;
			try{
				x = (int) particles.get(i).x;
				y = (int) particles.get(i).y;
				s = particles.get(i).size;
			}catch (Exception e){}
			
			// World particles are shifted to the screen. For example, x = 500, Xpos = 400 and
			// figurx = 540 give 640.
			if (i < particles.size() && particles.get(i).cordsOnScreen == false){
				x = x - Xpos + figurx;
				y = y - Ypos + figury;
			}
			if (i >= particles.size() || particles.get(i) == null){
				break;
			}
			
			
			// Linear shrink in integer math. For example, s = 20, durationmax = 40 and duration =
			// 10 give 20 - 20 * 30 / 40 = 5.
			int size = s - s * (particles.get(i).durationmax - particles.get(i).duration) / particles.get(i).durationmax;   
			if (i >= particles.size() || particles.get(i) == null){
				break;
			}
		
			// A negative size appears only once duration has dropped below zero; setting duration
			// to 0 makes tick remove the particle.
			if (size < 0){
				particles.get(i).duration = 0;
				size = 0;
			}
			
			if (particles.get(i).isStarPartikel == true){
				// Both kinds are drawn centred on (x, y).
				Util.drawImage(batch, gameView.coin_partikel, x - size / 2, y - size / 2, size, size);
				
			}else{
				
				
				Util.fillRect(batch, gameView.colors, x - size / 2, y - size / 2, size, size, particles.get(i).color , particles.get(i).brightness );
			}
		}
	}
		
	public void addR(float x, float y, byte color, int brightness, float size, int duration, boolean cordsOnScreen, int randomFaktor, int quantity){
		addR(x, y, color, brightness, size, duration, cordsOnScreen, randomFaktor, quantity, true);
	}
	
	public void addR(float x, float y, byte color, int brightness, float size, int duration, boolean cordsOnScreen, int randomFaktor, int quantity, boolean send){
		
		Random random = new Random();
		
		// Here size is clamped before scaling to pixels; addCoinPartikel clamps after scaling.
		if (size <= 0){
			size = 1;
		}
		int bD = gameView.level.DrawBlockgrosse;
		x = x * bD;
		y = y * bD;
		size = size * bD;
		
		for (int i = 0; i < quantity; i++){
			int randomX = 0, randomY = 0, randomSize = 0, randomDuration = 0;
			// z is the scatter range. For example, size 0.5 with bD = 32 gives 16 px, and
			// randomFaktor 2 gives z = 32, so the position jitters by -8 to +7 and the size runs
			// from 8 to 23.
			int z = (int) (randomFaktor * size);
			// If z / 2 or duration * randomFaktor / 4 is not positive, nextInt throws. From the
			// failing call on, the random values stay 0, so the particles spawn without that
			// scatter.
			try{
				randomX = random.nextInt(z / 2);
				randomY = random.nextInt(z / 2);
				randomSize = random.nextInt(z / 2);
				randomDuration = random.nextInt(duration * randomFaktor / 4);
			}catch (Exception e){}
			
			
			particles.add(new Partikel(randomX + x - z / 4  , randomY + y - z / 4, color,brightness, randomSize + size - z / 4, duration + randomDuration, cordsOnScreen, false, 0));
		}
		
		
		
	}
	
	public void addCoinPartikel(float x, float y, float size, int duration, boolean cordsOnScreen, int randomFaktor, int quantity){
		addCoinPartikel( x,  y,  size,  duration,  cordsOnScreen, randomFaktor, quantity,true);
		
	}
	public void addCoinPartikel(float x, float y, float size, int duration, boolean cordsOnScreen, int randomFaktor, int quantity, boolean send){
		Random random = new Random();
		int bD = gameView.level.DrawBlockgrosse;
		x = x * bD;
		y = y * bD;
		size = size * bD;
		if (size <= 0){
			size = 1;
		}
		
		for (int i = 0; i < quantity; i++){
			
			int z = (int) (randomFaktor * size);
			int randomX = random.nextInt(z / 2);
			int randomY = random.nextInt(z / 2);
			int randomSize = random.nextInt(z / 2);
			int randomDuration = random.nextInt(duration * randomFaktor / 4);
			// Horizontal drift is proportional to the offset from the centre. With z = 32, size 16
			// and randomX = 2, speedX = (2 - 8) / 16 = -0.375.
			float speedX = (float)(randomX - z / 4) / size;
			particles.add(new Partikel(randomX + x - z / 4  , randomY + y - z / 4, Util.color_gray, 0, randomSize + size - z / 4, duration + randomDuration, cordsOnScreen, true, speedX));		
		}	
		
	}
		
		
	
	public void clear(){
		particles.clear();
	}
	

	/**
	 * The first pass ages all particles and counts the expired ones. The second pass removes them
	 * and stops once del reaches 0.
	 */
	public synchronized void tick(){	
		int del = 0;
		for (int i = 0; i < particles.size(); i++){
			
			if (particles.get(i).isStarPartikel == true){
				particles.get(i).speedY +=0.05f;
				// speedX decays by a factor of 1.2 each tick, while x moves by twice the current
				// speedX.
				particles.get(i).speedX = particles.get(i).speedX / 1.2f;
				particles.get(i).y +=  particles.get(i).speedY;
				particles.get(i).x +=  particles.get(i).speedX * 2;
			}
			particles.get(i).duration --;
			if (particles.get(i).duration <= 0){
				del ++;
			}	
		}

		for (int i = 0; i < particles.size() && del > 0; i++){
			if (particles != null && particles.get(i) != null){
				if (particles.get(i).duration <= 0){
					// The i-- keeps the index on the element that slides into the removed slot.
					particles.remove(i--);
					del--;
				}
			}
		}
		
	}

}
