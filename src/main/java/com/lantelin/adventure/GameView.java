/*
 * Central game controller: it holds the active screen id, routes each frame's drawing and each
 * touch event to the matching screen object and overlay dialogs, and runs the timed update loop.
 * The constructor builds every screen and dialog, then restores state from the save file into
 * them, then loads the font and atlas regions and starts the title music. update() advances the
 * level and level-select screens, with extra catch-up ticks when the frame rate drops, and then
 * calls tick() for music checks and once-per-second bookkeeping. Lifetime statistics live in the
 * public counters here; save() writes them, along with the data of the sub-screens, into a single
 * '/'-separated record that read() parses back.
 */
package com.lantelin.adventure;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.g2d.freetype.FreeTypeFontGenerator;
import com.lantelin.adventure.dialog.FeedbackDialog;
import com.lantelin.adventure.dialog.LevelEditorDialog;
import com.lantelin.adventure.dialog.OptionsDialog;
import com.lantelin.adventure.dialog.QuestCompletedDialog;
import com.lantelin.adventure.dialog.YesNoDialog;
import com.lantelin.adventure.extra.QuestData;
import com.lantelin.adventure.extra.Save;
import com.lantelin.adventure.leveleditor.LevelEditor;

public class GameView {

	/**
	 * Name of the single save record that holds settings, statistics, level, quest and world data.
	 */
	private static final String DATEINAME = "save.game";

	/**
	 * Possible values of Bildschirm; render, the touch handlers and update compare against these.
	 * No constant here uses 3 or 9.
	 */
	public static final int SCREEN_START_MENU = 0;
	public static final int SCREEN_OPTIONS = 1;
	public static final int SCREEN_SELECTLEVEL = 2;
	public static final int SCREEN_LEVEL = 4;
	public static final int SCREEN_LEVEL_EDITOR = 5;
	public static final int SCREEN_EXTRAS = 6;
	public static final int SCREEN_QUESTS = 7;
	public static final int SCREEN_SHOP = 8;	
	public static final int SCREEN_WELTEN = 10;
	public static final int SCREEN_LEVELS = 11;
	
	/**
	 * Active screen id; screen objects switch screens by assigning this field.
	 */
	public int Bildschirm = SCREEN_START_MENU;
	/**
	 * Recomputed on every render as one seventh of the screen height.
	 */
	public int Titelzeilenhohe = 0;
		
	public int gesamtStars = 0;
	
	public boolean music = true;
	public boolean sounds = true;
	
	public boolean alphaTesting = false;
	boolean fertig = false;
	public boolean debug = false;
	
	public long gesamtGems = 0;
	public boolean tutorial4 = false;
	
	public long aktuelleCoins = 0;
	
	public long gesamtZerstoerteBloecke = 0;
	public long gesamtTouchEvents = 0;
	public long gesamtGegnerBesiegt = 0;
	public long gesamtSpruenge = 0;
	public long gesamtLebenVerloren = 0;
	public long gesamtGestorben = 0;
	public long gesamtZeit = 0;
	public long gesamtLevelGeschafft = 0;
	public long gesamtCoins;
	public long gesamtXEigenbewegung = 0;
	public long gesamtYFall = 0;
	public long gesamtQuestsGeschafft = 0;
	public long gesamtAufKanonenkugelnGesprungen = 0;

	/**
	 * Wall-clock bookkeeping for update(): duration is the time between the two most recent update
	 * calls, in milliseconds.
	 */
	long lastTime = System.currentTimeMillis();
	long duration = 0;

	/**
	 * Number of world ticks run since the last one-second rollover in tick(); reset there to 0.
	 */
	int ticks = 0;
	/**
	 * Countdown that limits music play/pause checks to one call of tick() in eleven.
	 */
	private int warten = 0;
	/**
	 * Milliseconds accumulated toward the next whole second; also the elapsed time that the
	 * catch-up logic in update() measures against.
	 */
	int wait1000 = 0;

	private Sound coin = Gdx.audio.newSound(Gdx.files.internal("sounds/coin.wav"));
	private Sound jump = Gdx.audio.newSound(Gdx.files.internal("sounds/jump2.wav"));
	private Sound jump2 = Gdx.audio.newSound(Gdx.files.internal("sounds/jump.wav"));

	private Music musicplayer;
	/**
	 * Id of the song currently loaded into musicplayer; -1 while none has been loaded.
	 */
	int songID = -1;

	/**
	 * Song ids accepted by playSong; each maps to one MIDI file.
	 */
	public static final int startSong = 0;
	public static final int overworldSong = 1;
	public static final int waterSong = 2;
	public static final int castleSong = 3;
	public static final int desertSong = 4;
	public static final int multiplayerSong = 5;
	
	/**
	 * Only these characters get glyphs in the generated font, so text using any other character
	 * has no glyph for it.
	 */
	public static final String FONT_CHARACTERS = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789][_!$%#@|\\/?-+=()*&.;,{}\"´`'<>:";

	public SaveGame sg;
	public EugensAdventure eugensAdventure;
	
	public SelectLevel selectLevel;
	public Level level;
	public LevelEditor levelEditor;
	public LevelEditorDialog editorDialog;
	public Animation animation;
	public MainMenu menu;
	public Extras extras;
	public Quests quests;
	public Options options;
	public Shop shop;
	public Welten welten;
	public Levels levels;
	
	public QuestCompletedDialog questCompletedDialog;
	OptionsDialog optionsDialog;
	public YesNoDialog yesNoDialog;
	public FeedbackDialog feedbackDialog;
	
	public BitmapFont font;
	
	public TextureRegion icons;
	
	public TextureRegion blocks0;
	public TextureRegion blocks1;
	public TextureRegion blocks2;
	public TextureRegion blocks3;
	public TextureRegion blocks4;
	public TextureRegion blocks5;
	
	public TextureRegion figuren;
	public TextureRegion colors;
	
	public TextureRegion controls;
	public TextureRegion b;
	public TextureRegion b2;
	public TextureRegion b3;
	public TextureRegion rect;
	public TextureRegion coin_partikel;
	public TextureRegion snow_partikel;
	public TextureRegion selectlevel;
	public TextureRegion selectlevelb2;
	public TextureRegion selectlevel_point;
	public TextureRegion selectlevel_line;
	public TextureRegion selectlevel_line2;
	public TextureRegion herz;
	public TextureRegion star2;
	public TextureRegion popup;
	public TextureRegion close;
	public TextureRegion button0;
	public TextureRegion button1;
	public TextureRegion buttons;
	public TextureRegion buttons2;
	public TextureRegion buttons3;
	public TextureRegion buttons4;
	
	public TextureRegion levelbox;
	public TextureRegion devicebox;
	
	public TextureRegion gem;
	public TextureRegion coinbar;
	public TextureRegion logo;
	
	public TextureRegion questbox;
	public TextureRegion shopbox;
	public TextureRegion progressbar;
	
	public TextureRegion worlds;
	
	/**
	 * Screens and dialogs are created before read() because read() loads saved data straight into
	 * selectLevel, quests, welten, shop and level.figur.
	 */
	public GameView(SaveGame sg, TextureAtlas atlas, EugensAdventure eugensAdventure) {
		this.sg = sg;
		this.eugensAdventure = eugensAdventure;
		
		selectLevel = new SelectLevel();
		level = new Level(this, atlas);
		levelEditor = new LevelEditor(this, sg);
		editorDialog = new LevelEditorDialog(this);
		animation = new Animation();
		menu = new MainMenu();
		extras = new Extras();
		quests = new Quests(this);
		options = new Options();
		shop = new Shop();
		welten = new Welten();
		levels = new Levels();
		
		questCompletedDialog = new QuestCompletedDialog();
		optionsDialog = new OptionsDialog(this);
		yesNoDialog = new YesNoDialog(this);
		feedbackDialog = new FeedbackDialog(this);

		read();

		
		FreeTypeFontGenerator generator = new FreeTypeFontGenerator(Gdx.files.internal("fonts/font.ttf"));
		FreeTypeFontGenerator.FreeTypeFontParameter parameter = new FreeTypeFontGenerator.FreeTypeFontParameter();
		// Font size comes from Util; flip = true makes glyphs for a y-down coordinate system,
		// matching the flipped drawing the screens use.
		parameter.size = Util.schrifth;
		parameter.characters = FONT_CHARACTERS;
		parameter.flip = true;

		font = generator.generateFont(parameter);
		// The generator is only needed to build the font; the BitmapFont keeps its own textures,
		// so disposing the generator here leaves the font usable.
		generator.dispose();
		
		// TextureAtlas.findRegion returns null for a name not in the atlas, so a misspelled name
		// only fails later, when the region is drawn.
		icons 			= atlas.findRegion("images/icons");
		
		blocks0			= atlas.findRegion("images/blocks0");
		blocks1			= atlas.findRegion("images/blocks1");
		blocks2			= atlas.findRegion("images/blocks2");
		blocks3			= atlas.findRegion("images/blocks3");
		blocks4			= atlas.findRegion("images/blocks4");
		blocks5			= atlas.findRegion("images/blocks5");
		
		figuren			= atlas.findRegion("images/figuren");
		colors			= atlas.findRegion("images/colors");
		
		controls		= atlas.findRegion("images/controls");
		b 				= atlas.findRegion("images/b");
		b2 				= atlas.findRegion("images/b2");
		b3 				= atlas.findRegion("images/b3");
		rect			= atlas.findRegion("images/rect");
		
		coin_partikel	= atlas.findRegion("images/partikel1");
		snow_partikel		= atlas.findRegion("images/partikel2");
		selectlevel		= atlas.findRegion("images/selectlevel");
		selectlevelb2		= atlas.findRegion("images/selectlevelb2");
		selectlevel_point		= atlas.findRegion("images/point");
		selectlevel_line		= atlas.findRegion("images/line");
		selectlevel_line2		= atlas.findRegion("images/line2");
		
		herz 			= atlas.findRegion("images/herz");
		star2 	 		= atlas.findRegion("images/star2");	
		popup	 		= atlas.findRegion("images/popup");	
		close	 		= atlas.findRegion("images/close");	
		button0	 		= atlas.findRegion("images/button0");		
		button1	 		= atlas.findRegion("images/button1");
		buttons	 		= atlas.findRegion("images/buttons");		
		buttons2	 	= atlas.findRegion("images/buttons2");
		buttons3	 	= atlas.findRegion("images/buttons3");		
		buttons4	 	= atlas.findRegion("images/buttons4");
		
		levelbox	 	= atlas.findRegion("images/levelbox");
		
		devicebox		= atlas.findRegion("images/devicebox");
		gem				= atlas.findRegion("images/gem");
		coinbar			= atlas.findRegion("images/coinbar");

		logo			= atlas.findRegion("images/logo");

		questbox		= atlas.findRegion("images/questbox");
		
		shopbox			= atlas.findRegion("images/shopbox");
		progressbar		= atlas.findRegion("images/progressbar");

		worlds = atlas.findRegion("images/worlds");
		
		// Starts the title song; playSong plays it only if the music setting restored by read() is
		// on.
		playSong(startSong);
	}
	
	protected void render(SpriteBatch batch)  {
		// Integer division, e.g. a height of 1080 gives 154.
		Titelzeilenhohe = Gdx.graphics.getHeight() / 7;
		
		// Exactly one screen is drawn per frame, chosen by Bildschirm; SCREEN_OPTIONS draws the
		// options screen object, not optionsDialog.
		if(Bildschirm == SCREEN_START_MENU)
			menu.draw(batch, this);
		else if(Bildschirm == SCREEN_SELECTLEVEL)
			selectLevel.draw(batch, this);
		else if(Bildschirm == SCREEN_LEVEL)
			level.draw(batch, this);
		else if(Bildschirm == SCREEN_LEVEL_EDITOR)
			levelEditor.draw(batch, this);
		else if(Bildschirm == SCREEN_EXTRAS)
			extras.draw(batch, this);
		else if(Bildschirm == SCREEN_QUESTS)
			quests.draw(batch, this);
		else if(Bildschirm == SCREEN_OPTIONS)
			options.draw(batch, this);
		else if(Bildschirm == SCREEN_SHOP)
			shop.draw(batch, this);
		else if(Bildschirm == SCREEN_WELTEN)
			welten.draw(batch, this);
		else if(Bildschirm == SCREEN_LEVELS)
			levels.draw(batch, this);
		
		// Overlays are drawn after the screen in this order, so later ones appear on top; the
		// editor dialog is hidden while the level editor screen is active.
		feedbackDialog.draw(batch);
		if(Bildschirm != SCREEN_LEVEL_EDITOR)
			editorDialog.draw(batch);
		optionsDialog.draw(batch);
		yesNoDialog.draw(batch);
		questCompletedDialog.draw(this, batch);
		animation.draw(batch, this);
	}

	public void touchDown(int x, int y) {
		// Counted for every touch-down, including touches that only hit an open dialog.
		registerTouch();
		
		// Dialogs take input in a fixed priority: options, yes/no, feedback, then the editor
		// dialog; while any of them is open, the screen underneath gets nothing.
		// questCompletedDialog is drawn but never receives touches here.
		if(optionsDialog.isOpen()) {
			optionsDialog.touch(x, y);
		}
		else if(yesNoDialog.isOpen()) {
			yesNoDialog.touch(x, y);
		}
		else if(feedbackDialog.isOpen()) {
			feedbackDialog.touch(x, y);
		}
		else if(editorDialog.isOpen() && Bildschirm != SCREEN_LEVEL_EDITOR)
			editorDialog.touch(x, y);
		else {
						
			// Only the first two checks are an else-if chain; the rest are separate ifs. If a
			// handler switches Bildschirm to a screen tested further down, that screen receives
			// the same touch in this call as well.
			if(Bildschirm == SCREEN_START_MENU)
				menu.touch(x, y, this);
			else if(Bildschirm == SCREEN_SELECTLEVEL)
				selectLevel.touch(x, y, this);
			if(Bildschirm == SCREEN_LEVEL)
				level.touch(x, y, this);
			if(Bildschirm == SCREEN_LEVEL_EDITOR)
				levelEditor.touch(x, y, this);
			if(Bildschirm == SCREEN_EXTRAS)
				extras.touch(x, y, this);
			if(Bildschirm == SCREEN_QUESTS)
				quests.touch(x, y, this);
			if(Bildschirm == SCREEN_OPTIONS)
				options.touch(x, y, this);
			if(Bildschirm == SCREEN_SHOP)
				shop.touch(x, y, this);
			
			if(Bildschirm == SCREEN_WELTEN)
				welten.touch(x, y, this);
			if(Bildschirm == SCREEN_LEVELS)
				levels.touch(x, y, this);
		}
	}
	
	public void touchUp(int x, int y) {
		// Same dialog priority and screen routing as touchDown, so a dialog opened by a touch-down
		// also receives the matching touch-up.
		if(optionsDialog.isOpen()) {
			optionsDialog.endeTouch(x, y);
		}
		else if(yesNoDialog.isOpen()) {
			yesNoDialog.endeTouch(x, y);
		}
		else if(feedbackDialog.isOpen()) {
			feedbackDialog.endeTouch(x, y);
		}
		else if(editorDialog.isOpen() && Bildschirm != SCREEN_LEVEL_EDITOR)
			editorDialog.endeTouch(x, y);
		else {
			if(Bildschirm == SCREEN_START_MENU)
				menu.endeTouch(x, y, this);
			else if(Bildschirm == SCREEN_SELECTLEVEL)
				selectLevel.endeTouch(x, y, this);
			if(Bildschirm == SCREEN_LEVEL)
				level.endeTouch(x, y, this);
			if(Bildschirm == SCREEN_LEVEL_EDITOR)
				levelEditor.endeTouch(x, y, this);
			if(Bildschirm == SCREEN_EXTRAS)
				extras.endeTouch(x, y, this);
			if(Bildschirm == SCREEN_QUESTS)
				quests.endeTouch(x, y, this);
			if(Bildschirm == SCREEN_OPTIONS)
				options.endeTouch(x, y, this);
			if(Bildschirm == SCREEN_SHOP)
				shop.endeTouch(x, y, this);
			if(Bildschirm == SCREEN_WELTEN)
				welten.endeTouch(x, y, this);
			if(Bildschirm == SCREEN_LEVELS)
				levels.endeTouch(x, y, this);
		}
	}
	
	public void touchDragged(int x, int y) {
		// Drag events follow the same dialog priority and screen routing as touchDown and touchUp.
		if(optionsDialog.isOpen()) {
			optionsDialog.drag(x, y);
		}
		else if(yesNoDialog.isOpen()) {
			yesNoDialog.drag(x, y);
		}
		else if(feedbackDialog.isOpen()) {
			feedbackDialog.drag(x, y);
		}
		else if(editorDialog.isOpen() && Bildschirm != SCREEN_LEVEL_EDITOR)
			editorDialog.drag(x, y);
		else {
			if(Bildschirm == SCREEN_START_MENU)
				menu.drag(x, y, this);
			else if(Bildschirm == SCREEN_SELECTLEVEL)
				selectLevel.drag(x, y, this);
			if(Bildschirm == SCREEN_LEVEL)
				level.drag(x, y, this);
			if(Bildschirm == SCREEN_LEVEL_EDITOR)
				levelEditor.drag(x, y, this);
			if(Bildschirm == SCREEN_EXTRAS)
				extras.drag(x, y, this);
			if(Bildschirm == SCREEN_QUESTS)
				quests.drag(x, y, this);
			if(Bildschirm == SCREEN_OPTIONS)
				options.drag(x, y, this);
			if(Bildschirm == SCREEN_SHOP)
				shop.drag(x, y, this);
			if(Bildschirm == SCREEN_WELTEN)
				welten.drag(x, y, this);
			if(Bildschirm == SCREEN_LEVELS)
				levels.drag(x, y, this);
		}
	}
	
	public void registerCoin() {
		gesamtCoins ++;
		aktuelleCoins ++;
		
		// Each collected coin raises both the lifetime total and the current balance, and advances
		// coin quests by one.
		quests.increaseQuestProgress(1, QuestData.questTypeCoins);
	}
	
	public void registerZerstoertenBlock() {
		gesamtZerstoerteBloecke ++;
	}
	
	public void registerTouch() {
		gesamtTouchEvents ++;
	}
	
	public void registerGegner() {
		gesamtGegnerBesiegt ++;
		// Also raises the static enemy counter in Festlegen, alongside the lifetime total.
		Festlegen.enemiesKilled++;
		
		quests.increaseQuestProgress(1, QuestData.questTypeKill);
	}
	
	public void registerJump() {
		gesamtSpruenge ++;
		
		quests.increaseQuestProgress(1, QuestData.questTypeJump);
	}
	
	public void save() {
		// Booleans are stored as ints through Save.toInt and restored with Save.toBool in read().
		int musicInt = Save.toInt(music);
		int soundsInt = Save.toInt(sounds);
		String kaufLevels = selectLevel.save();
	
		int alphaInt = Save.toInt(alphaTesting);
		
		// This local int shadows the boolean field; this.tutorial4 is the field being converted.
		int tutorial4 = Save.toInt(this.tutorial4);
		
		int figurd = level.figur.getFigurDesign();
		
		String questDaten = quests.save();
		String worldmapData = welten.save();
		
		
		// Layout: section 0 is version 1, music, sounds and four zeros; section 1 is level data;
		// section 2 holds 33 ';' fields: stats 0-16 in the order read() expects, 17-26 zeros, 27
		// figure design, 28-29 shop purchases, 30-32 zeros; sections 3 and 4 hold quest and world
		// data. read() splits on '/', so none of the nested strings may contain '/'.
		sg.save(DATEINAME, Save.encode("1;"+musicInt+";"+soundsInt+";0;0;0;0;/"+kaufLevels+"/"+gesamtCoins+";"+gesamtZerstoerteBloecke+";"+gesamtTouchEvents+";"+gesamtGegnerBesiegt+";"+gesamtSpruenge+";"+alphaInt+";"+aktuelleCoins+";"+gesamtGems+";"+tutorial4+";"+gesamtLebenVerloren+";"+gesamtGestorben+";"+gesamtZeit+";"+gesamtLevelGeschafft+";"+gesamtXEigenbewegung+";"+gesamtYFall+";"+gesamtQuestsGeschafft+";"+gesamtAufKanonenkugelnGesprungen+";0;0;0;0;0;0;0;0;0;0;"+figurd+";"+shop.eugeniaPurchased+";"+shop.justinPurchased+";0;0;0;/"+questDaten+"/"+worldmapData));		
		// The level editor writes its data through sg separately from this record.
		levelEditor.save(sg);
	}
				
	private void read() {
		// Quests are given empty defaults first, so they are set up even when no save exists.
		quests.load("", this);
		
		String s = null;
		
		s = sg.load(DATEINAME);
				
		if(s != null) {
			// unencoded savegame of an older format
			if(s.startsWith("1;")) {
				// Older format: plain text with booleans written as "true"/"false", read with
				// Boolean.parseBoolean.
				String [] input = s.split("/");
				if(input.length > 1) {
					String [] settings = input[0].split(";");
					// The parsed version number is discarded; a non-numeric first field still
					// throws here, and read() catches nothing, so the exception leaves the
					// constructor.
					Integer.parseInt(settings[0]);
					
					music = Boolean.parseBoolean(settings[1]);
					sounds = Boolean.parseBoolean(settings[2]);
					
					selectLevel.loadOldVersion(input[1]);
					
					// Input with only two sections passes the length check but has no input[2],
					// which throws here.
					String [] statistiken = input[2].split(";");
					
					gesamtCoins = Long.parseLong(statistiken[0]);
					gesamtZerstoerteBloecke = Long.parseLong(statistiken[1]);
					gesamtTouchEvents = Long.parseLong(statistiken[2]);
					gesamtGegnerBesiegt = Long.parseLong(statistiken[3]);
					gesamtSpruenge = Long.parseLong(statistiken[4]);
					alphaTesting = Boolean.parseBoolean(statistiken[5]);
					// Fields 6 and 7 (current coins, gems) are not read in this format and keep
					// their defaults.
					tutorial4 = Boolean.parseBoolean(statistiken[8]);
					
					gesamtLebenVerloren = Long.parseLong(statistiken[9]);
					gesamtGestorben = Long.parseLong(statistiken[10]);
					gesamtZeit = Long.parseLong(statistiken[11]);
					gesamtLevelGeschafft = Long.parseLong(statistiken[12]);
					
					// This format stores no quest data, so quests are reset to defaults.
					quests.load("", this);
				}
			}
			else {
						
				// Any text not starting with "1;" is treated as encoded and decoded before being
				// split with the same separators.
				s = Save.decode(s);
							
				String [] input = s.split("/");
				if(input.length > 1) {
					String [] settings = input[0].split(";");
					// Same discarded version parse as in the older format.
					Integer.parseInt(settings[0]);
					
					music = Save.toBool(Integer.parseInt(settings[1]));
					sounds = Save.toBool(Integer.parseInt(settings[2]));
					
					selectLevel.load(input[1]);
					
					String [] statistiken = input[2].split(";");
					
					gesamtCoins = Long.parseLong(statistiken[0]);
					gesamtZerstoerteBloecke = Long.parseLong(statistiken[1]);
					gesamtTouchEvents = Long.parseLong(statistiken[2]);
					gesamtGegnerBesiegt = Long.parseLong(statistiken[3]);
					gesamtSpruenge = Long.parseLong(statistiken[4]);
					alphaTesting = Save.toBool(Integer.parseInt(statistiken[5]));
					aktuelleCoins = Integer.parseInt(statistiken[6]);
					gesamtGems = Integer.parseInt(statistiken[7]);
					tutorial4 = Save.toBool(Integer.parseInt(statistiken[8]));
					
					gesamtLebenVerloren = Long.parseLong(statistiken[9]);
					gesamtGestorben = Long.parseLong(statistiken[10]);
					gesamtZeit = Long.parseLong(statistiken[11]);
					gesamtLevelGeschafft = Long.parseLong(statistiken[12]);
					
					// Fields added later are optional: a shorter statistics section leaves these
					// counters at 0.
					if(statistiken.length >= 17) {
						gesamtXEigenbewegung = Long.parseLong(statistiken[13]);
						gesamtYFall = Long.parseLong(statistiken[14]);
						gesamtQuestsGeschafft = Long.parseLong(statistiken[15]);
						gesamtAufKanonenkugelnGesprungen = Long.parseLong(statistiken[16]);
					}
					// Figure design and shop purchases are read only when all 30 leading fields
					// exist, which save() always produces with its 33 fields.
					if(statistiken.length >= 30) {
						level.figur.setFigurDesign(Integer.parseInt(statistiken[27]));
						
						shop.eugeniaPurchased = Integer.parseInt(statistiken[28]);
						shop.justinPurchased = Integer.parseInt(statistiken[29]);
					}
					
					// Section 3 holds quest data and section 4 world data; a missing section 3
					// falls back to quest defaults, a missing section 4 leaves welten unloaded.
					if(input.length >= 4) {
						quests.load(input[3], this);
					}
					else {
						quests.load("", this);
					}
					
					if(input.length >= 5) {
						welten.load(input[4], this);
					}
				}
			}
		}
				
		// Runs after every path, including a missing save file, so gesamtStars always reflects the
		// loaded data.
		berechneStarsGesamt();
	}
		
	public void berechneStarsGesamt() {
		// The star total comes from the world map or from the older level structure, chosen by the
		// static flag in MainMenu.
		if(MainMenu.newLevelMap)
			gesamtStars = welten.getGesamtSterne();
		else
			gesamtStars = selectLevel.levelStructure.berechneStarsGesamt();
	}

	public void update() {		
		extras.tick();
			
		// While an animation runs, no world ticks and no tick() run, so play time and quest timers
		// pause too.
		if(!animation.animationIsRunning()) {
			int anzahl = 1;
			
			// catch up with extra ticks when the frame rate is low
			if(Gdx.graphics.getFramesPerSecond() < 35) {
				// Compares the ticks already run this second with what a steady pace would have
				// reached; the last matching threshold wins. Example: wait1000 = 500, ticks = 10
				// gives 29 > 10 (2), 20 > 10 (3), 15 > 10 (4), 7 not > 10, so 4 ticks run.
				if(wait1000 / 17 > ticks)
					anzahl = 2;
				
				if(wait1000 / 25 > ticks)
					anzahl = 3;
				
				if(wait1000 / 33 > ticks)
					anzahl = 4;
				
				if(wait1000 / 64 > ticks)
					anzahl = 8;
			}
									
			// Only the level-select and level screens advance per tick; ticks counts each
			// iteration.
			for(int i = 0; i < anzahl; i++) {
				if(Bildschirm == SCREEN_SELECTLEVEL)
					selectLevel.tick(this);
				if(Bildschirm == SCREEN_LEVEL)
					level.tick(this);
				
				ticks++;
			}
			
			// Receives the duration measured at the end of the previous update, so time is
			// credited one frame late.
			tick(duration);
		}

		// The first measured duration also includes the time between construction and the first
		// update.
		duration = System.currentTimeMillis() - lastTime;
		lastTime = System.currentTimeMillis();
	}

	
	public void tick(long duration) {
		// Starting from 0, the check runs, warten goes to 10, and ten later calls count it down,
		// giving one check every 11 calls. Music resumes only when fertig is set, so no play is
		// issued while playSong is swapping players.
		if(warten == 0) {
			warten = 10;
			try {
				if(musicplayer != null) {
					if(!music && musicplayer.isPlaying())
						musicplayer.pause();
					else if(music && fertig && !musicplayer.isPlaying())
						musicplayer.play();
				}
			} catch(Exception e) {
				e.printStackTrace();
			}
		}
		else
			warten--;
		
		// Accumulates milliseconds across calls; on reaching 1000 the remainder beyond 1000 is
		// dropped rather than carried over.
		wait1000 += duration;
		
		// Once per second: reset the tick budget used by update(), add one second to total play
		// time and advance time quests.
		if(wait1000 >= 1000) {
			wait1000 = 0;
			
			ticks = 0;
			
			gesamtZeit++;
			
			quests.increaseQuestProgress(1, QuestData.questTypeTime);
		}
		
		// The quest-completed dialog advances on every call, even while no second has elapsed.
		questCompletedDialog.update(duration);
	}
	
	public void playJumpSound() {
		if(sounds) {
			// The small figure plays sounds/jump.wav at volume 0.175; otherwise sounds/jump2.wav
			// plays at 0.125.
			if(level.figur.smallEugen)
				jump2.play(0.175f);
			else
				jump.play(0.125f);
		}
		
		// The jump is counted and jump quests advance even when sounds are off.
		registerJump();
	}
	
	public void playCoinSound() {
		if(sounds)
			coin.play(0.5f);
	}

	public void dispose() {
		// Releases the sounds, current music player, font and the two shaders reached through
		// level and welten.
		coin.dispose();
		jump.dispose();
		jump2.dispose();
		if(musicplayer != null)
			musicplayer.dispose();
		font.dispose();
		level.shadowShader.shadowShader.dispose();
		welten.gs.grayscaleShader.dispose();
	}
	
	public void playSong(int i) {
		// Asking for the song already loaded does nothing, so screens can call this every time
		// they open without restarting the music.
		if(i != songID) {
			// Keeps tick() from resuming playback while the player is stopped and replaced; it is
			// set back at the end, even if loading throws.
			fertig = false;
			try {
				if(musicplayer != null) {
					musicplayer.stop();
					musicplayer.dispose();
				}
				
				// An id of -1 reloads the current song from the start; with nothing loaded yet
				// (songID -1), the equality check above skips the call.
				if(i == -1)
					i = songID;
				
				songID = i;
				
				if(i == startSong)
					musicplayer = Gdx.audio.newMusic(Gdx.files.internal("music/start.mid"));
				else if(i == overworldSong) {
					musicplayer = Gdx.audio.newMusic(Gdx.files.internal("music/o.mid"));
				} else if(i == waterSong)
					musicplayer = Gdx.audio.newMusic(Gdx.files.internal("music/water.mid"));
				else if(i == castleSong)
					musicplayer = Gdx.audio.newMusic(Gdx.files.internal("music/castle.mid"));
				else if(i == desertSong)
					musicplayer = Gdx.audio.newMusic(Gdx.files.internal("music/desert.mid"));
				else if(i == multiplayerSong)
					musicplayer = Gdx.audio.newMusic(Gdx.files.internal("music/multiplayer.mid"));
				
				// The new song loops and plays at once only if music is enabled; otherwise tick()
				// starts it later once music is switched on.
				if(musicplayer != null) {
					musicplayer.setLooping(true);
					if(music)
						musicplayer.play();
				}
			} catch(Exception e) {
				e.printStackTrace();
			}
			fertig = true;
		}
	}
}
