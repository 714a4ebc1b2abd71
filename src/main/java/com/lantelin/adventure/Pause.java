/*
 * Draws and handles the in-level overlay panel shown when the game is paused, the player died or
 * the level was completed. It has buttons for going back, closing, retrying, the next level and
 * toggling music and sound. Game code sets the static pause flag and status through pause, tot and
 * fertig, and draw picks the title and buttons from status. A touch runs touch, then drag, then
 * endeTouch: the first two only mark which button is pressed so draw can enlarge it, and endeTouch
 * runs the action when the finger lifts over that button. Hit-tests reuse x, y, w and h from the
 * last draw, so draw must run before input is handled.
 */
package com.lantelin.adventure;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

/**
 *	PAUSE SCREEN
 */
public class Pause {
	
	/**
	 * Values of status, which all instances share; it selects the title text and which middle
	 * buttons appear.
	 */
	public static final int STATUS_PAUSE = 0;
	public static final int STATUS_TOD = 1;
	public static final int STATUS_LEVEL_GESCHAFFT = 2;
	
	static boolean pause = false;
	public static int status = STATUS_PAUSE;
	/**
	 * Panel geometry written by draw and read by the touch handlers; h2 is the margin and size is
	 * the side of a small button.
	 */
	int x,y,w,h,h2,size;
	
	/**
	 * Shrink offset of the panel, changed in steps of 5: it starts at 20, tick lowers it to -10
	 * while aStatus is 0, then raises it back to 0, so the panel grows past its final size and
	 * settles.
	 */
	int animation = 20;
	int aStatus = 0;
	public boolean again2 = false;
	
	/**
	 * Pressed flags, one per button; a set flag makes draw enlarge that icon by ani on every side.
	 */
	boolean close = false;
	boolean back = false;
	boolean again = false;
	boolean next = false;
	boolean music = false;
	boolean sounds = false;
	
	/**
	 * True between touch and endeTouch, so drag only updates the pressed flags while a finger is
	 * down.
	 */
	boolean gedrueckt = false;
	
	public Pause(){
		
	}

	public void draw(SpriteBatch batch, GameView g) {
		// Example on a 1200x800 screen with animation 20: y = 20+80 = 100, h = 600, w = 800-120 =
		// 680, x = 260, so the panel starts small and grows as animation falls.
		y = Gdx.graphics.getHeight()/40+animation*Gdx.graphics.getHeight()/200;
		h = Gdx.graphics.getHeight()-y*2;
		w = h*4/3-animation*Gdx.graphics.getWidth()/200;
		x = (Gdx.graphics.getWidth()-w)/2;

		Util.drawImage(batch, g.b, x, y, w,h);
		h2 = h/20;
		size = h/4;
		int ani = h/40;
		if(back){
			Util.drawIcon(batch, g, x+h2-ani,y+h2-ani, size+ani*2,size+ani*2, 0,1);
		}else{
			Util.drawIcon(batch, g, x+h2,y+h2, size,size, 0,1);
		}
		if(status==STATUS_PAUSE){
			if(close){
				Util.drawIcon(batch, g, x+w-size-h2-ani,y+h2-ani,size+ani*2,size+ani*2, 2,1);
			}else{
				Util.drawIcon(batch, g, x+w-size-h2,y+h2,size,size, 2,1);
			}
		}
		// The single centred retry button is used unless the level was just completed and is not
		// the last one; then retry and next share the middle row.
		if(status==STATUS_PAUSE || status==STATUS_TOD || g.level.levelnummer==g.level.maxln){
			
			if(again){
				Util.drawIcon(batch, g, x+w/2-size-ani,y+size-ani,size*2+ani*2,size*2+ani*2, 3,0);
			}else{
				Util.drawIcon(batch, g, x+w/2-size,y+size,size*2,size*2, 3,0);
			}
		}else if(status==STATUS_LEVEL_GESCHAFFT){
			if(again){
				Util.drawIcon(batch, g, x+w/2-size*2-ani,y+size-ani,size*2+ani*2,size*2+ani*2, 3,0);
			}else{
				Util.drawIcon(batch, g, x+w/2-size*2,y+size,size*2,size*2, 3,0);
			}
			if(next){
				Util.drawIcon(batch, g, x+w/2-ani,y+size-ani,size*2+ani*2,size*2+ani*2, 3,1);
			}else{
				Util.drawIcon(batch, g, x+w/2,y+size,size*2,size*2, 3,1);
			}
		}
		// The music icon uses column 0 or 1 to show the current g.music state; the sound icon uses
		// columns 2 or 3 the same way.
		if(g.music){
			if(music){
				Util.drawIcon(batch, g, x+w-size*2-h2-ani,y+h-h2-size-ani,size+ani*2,size+ani*2, 0,2);
			}else{
				Util.drawIcon(batch, g, x+w-size*2-h2,y+h-h2-size,size,size, 0,2);
			}
		}else{
			if(music){
				Util.drawIcon(batch, g, x+w-size*2-h2-ani,y+h-h2-size-ani,size+ani*2,size+ani*2, 1,2);
			}else{
				Util.drawIcon(batch, g, x+w-size*2-h2,y+h-h2-size,size,size, 1,2);
			}
		}
		if(g.sounds){
			if(sounds){
				Util.drawIcon(batch, g, x+w-size-h2-ani,y+h-h2-size-ani, size+ani*2,size+ani*2, 2,2);
			}else{
				Util.drawIcon(batch, g, x+w-size-h2, y+h-h2-size, size,size, 2,2);
			}
		}else{
			if(sounds){
				Util.drawIcon(batch, g, x+w-size-h2-ani,y+h-h2-size-ani, size+ani*2,size+ani*2, 3,2);
			}else{
				Util.drawIcon(batch, g, x+w-size-h2, y+h-h2-size, size,size, 3,2);
			}
		}
		String text = "PAUSED!";
		if(status==STATUS_TOD){
			text = "YOU DIED!";
		}else if(status==STATUS_LEVEL_GESCHAFFT){
			text = "COMPLETE!";
		}
		// The text scale is h/7 divided by 13; for h = 600 that is about 6.59.
		float sizef = h/7f;
		sizef/=13;
		g.font.getData().setScale(sizef, sizef);
		g.font.setColor(0.93f,0.64f,0.19f, 1);
		g.font.draw(batch, text, 0, y+(int)((float)h2*2.7f), Gdx.graphics.getWidth(), 1, false);
	}

	public void tick(GameView g) {
		
		// An unloaded level clears the overlay, so the next pause starts from the initial
		// animation.
		if(g.level.loaded==false){
			reset();
		}
		
		// From 20 this takes six ticks to reach -10, one tick to switch aStatus, then two ticks
		// back to 0.
		if(animation>-10 && aStatus==0){
			animation-=5;
		}else if(aStatus==0){
			aStatus = 1;
		}else if(animation<0){
			animation+=5;
		}
		
		if(again==true){
			
			again2 = true;
			
		}
	}

	public void touch(float X, float Y, GameView g) {

		gedrueckt = true;
		
		if(Y>y && X>x){
			
			if(Y<y+h && X<x+w){
			
				// Sizes are recomputed from the h of the last draw before each button rectangle is
				// tested.
				h2 = h/20;
				size = h/4;
				if(X>x+h2 && Y>y+h2 && X<x+h2+size && Y<y+h2+size){
					back = true;
				}
				if(X>x+w-size-h2 && Y>y+h2 && X<x+w-h2 && Y<y+h2+size && status==STATUS_PAUSE){
					close = true;
				}
				if(status==STATUS_PAUSE || status==STATUS_TOD || g.level.levelnummer==g.level.maxln){
					if(X>x+w/2-size && Y>y+size && X<x+w/2+size && Y<y+size*3){
						again = true;
					}
				}else if(status==STATUS_LEVEL_GESCHAFFT){
					if(X>x+w/2-size*2 && Y>y+size && X<x+w/2 && Y<y+size*3){
						again = true;
					}
					if(X>x+w/2 && Y>y+size && X<x+w/2+size*2 && Y<y+size*3){
						next = true;
					}
				}
				if(X>x+w-size*2-h2 && Y>y+h-h2-size && X<x+w-size-h2 && Y<y+h-h2){
					music = true;
				}
				if(X>x+w-size-h2 && Y>y+h-h2-size && X<x+w-h2 && Y<y+h-h2){
					sounds = true;
				}
				
			}
		}
	}

	public void endeTouch(float X, float Y, GameView g) {
		
		gedrueckt = false;
		
		// While merely paused, lifting a finger to the left or right of the panel closes it.
		if(status==STATUS_PAUSE && (X<x || X>x+w)){
			reset();
		}
		
		if(Y>y && X>x){
			
			if(Y<y+h && X<x+w){
			
				h2 = h/20;
				size = h/4;
				if(X>x+h2 && Y>y+h2 && X<x+h2+size && Y<y+h2+size){
					g.animation.startAnimation(Animation.FADE_IN_FADE_OUT_BLACK, Animation.ACTION_GO_BACK_TO_SELECTLEVEL_FROM_LEVEL);
				}
				if(status==STATUS_PAUSE && X>x+w-size-h2 && Y>y+h2 && X<x+w-h2 && Y<y+h2+size){
					close=false;
					reset();
				}
				if(status==STATUS_PAUSE || status==STATUS_TOD || g.level.levelnummer==g.level.maxln){
					if(X>x+w/2-size && Y>y+size && X<x+w/2+size && Y<y+size*3){
						again=false;
						reset();
						g.animation.startAnimation(Animation.FADE_IN_FADE_OUT_BLACK, Animation.ACTION_RELOAD_LEVEL);
					}
				}else if(status==STATUS_LEVEL_GESCHAFFT){
					if(X>x+w/2-size*2 && Y>y+size && X<x+w/2 && Y<y+size*3){
						again=false;
						reset();
						g.animation.startAnimation(Animation.FADE_IN_FADE_OUT_BLACK, Animation.ACTION_RELOAD_LEVEL);
					}
					if(X>x+w/2 && Y>y+size && X<x+w/2+size*2 && Y<y+size*3){
						nextLevel(g);
					}
				}
				// Releasing over the music or sound button flips the game setting, and draw then
				// shows it by switching icon columns.
				if(X>x+w-size*2-h2 && Y>y+h-h2-size && X<x+w-size-h2 && Y<y+h-h2){
					music=false;
					g.music = !g.music;
				}
				if(X>x+w-size-h2 && Y>y+h-h2-size && X<x+w-h2 && Y<y+h-h2){
					sounds = false;
					g.sounds = !g.sounds;
				}
			}
		}
	}

    /**
     * Loads the level, then runs one level tick right after loading.
     */
    public void reloadLevelWithAnimation(GameView g) {
        g.level.load(g);
        g.level.tick(g);
    }

    public void goBackToSelectLevelWithAnimation(GameView g) {
        back = false;
        reset();
        // An own level goes back to the level editor, which it was played from.
        if(g.level.eigenesLevel != null){
            g.Bildschirm = GameView.SCREEN_LEVEL_EDITOR;
        }else if(MainMenu.newLevelMap){
            g.Bildschirm = GameView.SCREEN_LEVELS;
        }else{
            g.Bildschirm = GameView.SCREEN_SELECTLEVEL;
        }
        g.level.eigenesLevel = null;
        g.playSong(GameView.startSong);
    }

    public void drag(float X, float Y, GameView g) {
		
		if(Y>y && X>x){
			
			if(Y<y+h && X<x+w){
				
				// Each flag is cleared and then set again only if the pointer is still over its
				// button, so sliding off a button cancels its press.
				if(gedrueckt){
				
					h2 = h/20;
					size = h/4;
					back=false;
					if(X>x+h2 && Y>y+h2 && X<x+h2+size && Y<y+h2+size){
						back=true;
					}
					if(status==STATUS_PAUSE){
						close=false;
						if(X>x+w-size-h2 && Y>y+h2 && X<x+w-h2 && Y<y+h2+size){
							close=true;
						}
					}
					if(status==STATUS_PAUSE || status==STATUS_TOD || g.level.levelnummer==g.level.maxln){
						again=false;
						if(X>x+w/2-size && Y>y+size && X<x+w/2+size && Y<y+size*3){
							again = true;
						}
					}else if(status==STATUS_LEVEL_GESCHAFFT){
						again=false;
						if(X>x+w/2-size*2 && Y>y+size && X<x+w/2 && Y<y+size*3){
							again = true;
						}
						next=false;
						if(X>x+w/2 && Y>y+size && X<x+w/2+size*2 && Y<y+size*3){
							next = true;
						}
					}
					music=false;
					if(X>x+w-size*2-h2 && Y>y+h-h2-size && X<x+w-size-h2 && Y<y+h-h2){
						music=true;
					}
					sounds=false;
					if(X>x+w-size-h2 && Y>y+h-h2-size && X<x+w-h2 && Y<y+h-h2){
						sounds=true;
					}
				
				}
				
			}
			
		}
		
	}
	
	/**
	 * Returns to the paused state with the entry animation and clears the flags; endeTouch clears
	 * again, music and sounds itself.
	 */
	public void reset(){
		
		status = STATUS_PAUSE;
		aStatus = 0;
		pause = false;
		animation = 20;
		close = false;
		again2 = false;
		back = false;
		next = false;
		
	}
	
	/**
	 * Sets STATUS_PAUSE only when entering pause, so an existing death or completion status is
	 * kept.
	 */
	public static void pause(){
		if(!pause)status = STATUS_PAUSE;
		pause = true;
	}
	
	/**
	 * Unlike pause and tot, this overrides any current status.
	 */
	public static void fertig(){
		pause = true;
		status = STATUS_LEVEL_GESCHAFFT;
	}
	
	/**
	 * The pause flag guards the counters, so each death is counted once until reset clears pause.
	 */
	public static void tot(GameView g){
		
		if(!pause){
			
			pause = true;
			status = STATUS_TOD;
			g.gesamtGestorben+=1;
			g.gesamtLebenVerloren+=1;
			
		}
		
	}
	
	public void nextLevel(GameView g) {

        // Resets the overlay before the level number changes; the reload itself is left to the
        // fade animation.
        g.level.pause.reset();
        g.fertig = false;
		// On the old map, level 8 of world 2 leads to level 1 of world 3. Elsewhere the level
		// number just rises by one.
		if(!MainMenu.newLevelMap && g.level.world==2 && g.level.levelnummer==8){
			g.level.world = 3;
			g.level.levelnummer = 1;
		}else{
			g.level.levelnummer++;
		}
		  //new animation for next level!
        g.animation.startAnimation(Animation.FADE_IN_FADE_OUT_BLACK, Animation.ACTION_RELOAD_LEVEL);
	}
	
}
