/*
 * Holds the static drawing, text, music and level-loading helpers that the game calls. Every
 * drawImage variant reaches SpriteBatch.draw with the camera offset set by translateCamera, which
 * is shared static state. loadLevel resets the per-level state and reads the level text into
 * LevelData via readBlocks. It then sets the player start and picks the song. Next it calls spawn
 * to turn marker blocks into entities, and last calculateGrassTiles to turn FILL_GRASS areas into
 * shaped grass tiles. The order matters: the flag loaded is only true again after all of these
 * steps have finished.
 */
package com.lantelin.adventure;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.utils.Align;
import com.lantelin.adventure.entity.Block;
import com.lantelin.adventure.entity.Cannon;
import com.lantelin.adventure.entity.ChangeDesign;
import com.lantelin.adventure.entity.Coin;
import com.lantelin.adventure.entity.Feuer;
import com.lantelin.adventure.entity.Fisch;
import com.lantelin.adventure.entity.Flag;
import com.lantelin.adventure.entity.Flower;
import com.lantelin.adventure.entity.Gegner1;
import com.lantelin.adventure.entity.Heart;
import com.lantelin.adventure.entity.Item;
import com.lantelin.adventure.entity.KreisendePlattformen;
import com.lantelin.adventure.entity.Kugel;
import com.lantelin.adventure.entity.Lava;
import com.lantelin.adventure.entity.LavaPops;
import com.lantelin.adventure.entity.Plattform;
import com.lantelin.adventure.entity.Schub;
import com.lantelin.adventure.entity.Star;
import com.lantelin.adventure.entity.Switch;
import com.lantelin.adventure.entity.Teleport;
import com.lantelin.adventure.entity.Trampolin;
import com.lantelin.adventure.entity.Water;
import com.lantelin.adventure.entity.Worm;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Stack;

// Hilfsklasse für verschiedene Funktionen
public class Util {
    public static final int w = 6, h = 6;
    // Farbkonstanten für fillRect()
    public static final byte color_gray = 0, color_red = 1, color_green = 2, color_blue = 3, color_orange = 4, color_brown = 5;

    /**
     * Camera offset that translateCamera sets; it is added to x and y in every drawImage overload
     * that calls batch.draw, so it stays in force for all later draws until it is set again.
     */
    private static int xTranslate, yTranslate; // Translation der Kamera

    /**
     * The cast comes before the division because int division would give 0 for every value below
     * 255; for example 255 gives 1.0 and 128 gives about 0.502.
     */
    static float toFloat(int farbWert) { // Int Farbwert in Float wandeln
        return (float) farbWert / 255;
    }

    /**
     * Starts from the overworld song and overrides it by world and level; the two level-map
     * layouts use different rules, switched by MainMenu.newLevelMap.
     */
    public static int getSongID(int world, int lvl) {
        int id = GameView.overworldSong;
        // In the new layout the two ifs are independent, so world 1 level 9 first becomes the
        // desert song and then the castle song, while any level of world 6 gets the castle song.
        if (MainMenu.newLevelMap) {
            if (world == 1) {
                id = GameView.desertSong;
            }
            if (lvl == 9 || world == 6) {
                id = GameView.castleSong;
            }
        } else {
            // In the old layout only world 1 levels 12 to 14 (water), world 2 level 1 and world 3
            // level 4 (castle) differ from the overworld default.
            if (world == 1) {
                if (lvl == 12 || lvl == 13 || lvl == 14) {
                    id = GameView.waterSong;
                }
            } else if (world == 2) {
                if (lvl == 1) {
                    id = GameView.castleSong;
                }
            } else if (world == 3 && lvl == 4) {
                id = GameView.castleSong;
            }
        }
        return id;
    }

    /**
     * Only stores the offset; nothing is drawn here, and the values apply to every drawImage call
     * made afterwards.
     */
    public static void translateCamera(int x, int y) {
        xTranslate = x;
        yTranslate = y;
    }

    // Farbrechteck malen
    public static void fillRect(SpriteBatch batch,
                                TextureRegion colors, int x, int y, int w, int h,
                                byte color, int brightness) {
        // color*3+1 and brightness*3+1 are ints, so this picks the pixel-based overload and
        // stretches one 1x1 texel to w by h; cells are 3 pixels apart and the sample is taken at
        // offset 1 in each, for example color_red (1) at brightness 2 samples pixel (4, 7) of the
        // region.
        drawImage(colors, batch, x, y, w, h, color * 3 + 1,
                brightness * 3 + 1, 1, 1);
    }

    // Bild wird ausgeschnitten und gemalt
    public static void drawImage(SpriteBatch batch, TextureRegion t, int x, int y, int w, int h, float BildXProzent, float BildYProzent, float BildWProzent, float BildHProzent) {
        // Same as the percent overload below, with no rotation.
        drawImage(batch, t, x, y, w, h, BildXProzent, BildYProzent, BildWProzent, BildHProzent, 0);
    }

    /**
     * The percent values are measured from the region's top-left; BildWProzent and BildHProzent
     * give the right and bottom edges as percents, not widths, since the start percent is
     * subtracted from them.
     */
    public static void drawImage(SpriteBatch batch, TextureRegion t, int x, int y, int w, int h, float BildXProzent, float BildYProzent, float BildWProzent, float BildHProzent,
                                 float rotation) {
        // Richtiges X und Y bestimmen
        x += xTranslate;
        y += yTranslate;
        // With a region 200 pixels wide, BildXProzent 25 and BildWProzent 75 give srcX = regionX +
        // 50 and srcWidth = 150 - 50 = 100; the origin w/2, h/2 (int division, so 7 gives 3) makes
        // rotation turn about the centre, and flipY is true, so the texture is drawn flipped
        // vertically.
        batch.draw(t.getTexture(), x, y, w/2, h/2, w, h, 1, 1, rotation, t.getRegionX() + (int) (t.getRegionWidth() * BildXProzent / 100), t.getRegionY()
                + (int) (t.getRegionHeight() * BildYProzent / 100), (int) (t.getRegionWidth() * BildWProzent / 100) -
                (int) (t.getRegionWidth() * BildXProzent / 100), (int) (t.getRegionHeight() * BildHProzent / 100)
                - (int) (t.getRegionHeight() * BildYProzent / 100), false, true);

    }

    /**
     * Pixel-based overload: BildX and BildY are offsets from the region's own origin inside the
     * texture, and BildW and BildH are sizes in pixels; scale is applied to both axes about the
     * centre, like the rotation.
     */
    public static void drawImage(TextureRegion t, SpriteBatch batch, int x, int y, int w, int h, int BildX, int BildY, int BildW, int BildH, float rotation, float scale) {
        // Richtiges X und Y bestimmen
        x += xTranslate;
        y += yTranslate;
        batch.draw(t.getTexture(), x, y, w/2, h/2, w, h, scale, scale, rotation, t.getRegionX() + BildX, t.getRegionY() + BildY, BildW, BildH, false, true);
    }


    public static void drawImage(TextureRegion t, SpriteBatch batch, int x, int y, int w, int h, int BildX, int BildY, int BildW, int BildH) {
        // Passes rotation 0 and scale 1, so the rectangle is drawn as is.
        drawImage(t, batch, x, y, w, h, BildX, BildY, BildW, BildH, 0, 1);
    }


    public static void drawImage(SpriteBatch batch, TextureRegion t, int x, int y, int w, int h) {
        // 0, 0, 100, 100 in percent covers the whole region.
        drawImage(batch, t, x, y, w, h, 0, 0, 100, 100);
    }

    public static void drawIcon(SpriteBatch batch, GameView g, int x, int y, int w, int h, int iconx, int icony) {
        // Icons sit in a grid of 30 by 30 pixel cells, so iconx 2, icony 1 reads the cell at pixel
        // (60, 30).
        drawImage(g.icons, batch, x, y, w, h, iconx * 30, icony * 30, 30, 30);
    }

    /**
     * Reference font height; setTextSize scales the font relative to it.
     */
    static final int schrifth = 13;

    // Grösse der Schrift
    public static void setTextSize(BitmapFont font, float size) {
        // A requested size of 26 gives scale 26 / 13 = 2.0, and 6.5 gives 0.5; the float division
        // keeps fractional scales.
        float scale = size / schrifth;
        // The scale is stored on the font's data and stays in effect for later uses of the same
        // BitmapFont until it is set again.
        font.getData().setScale(scale, scale);
    }

    // Schreibt einen Text mit Standartpositionen (zentriert)
    public static void drawFont(SpriteBatch batch, BitmapFont font, float size, int x, int y, int w, String text) {
        // Draws in white, centred within the width w.
        drawFont(batch, font, size, x, y, w, text, Align.center, 1.0f, 1.0f, 1.0f);
    }

    // Schreibt einen Text (in einer bestimmten ausrichtung)
    public static void drawFont(SpriteBatch batch, BitmapFont font, float size, int x, int y, int w, String text, int align) {
        // Draws in white with the given libGDX Align value.
        drawFont(batch, font, size, x, y, w, text, align, 1.0f, 1.0f, 1.0f);
    }

    // Schreibt einen Text (mit zusätzlichen farbparametern)
    public static GlyphLayout drawFont(SpriteBatch batch, BitmapFont font, float size, int x, int y, int w, String text, int align, float r, float g, float b) {
        // Every call sets the scale again, so one font can be shared at different sizes.
        setTextSize(font, size);
        // Alpha comes from the batch colour, so text fades along with anything else drawn through
        // a batch whose alpha was lowered.
        font.setColor(r, g, b, batch.getColor().a);
        // wrap is false, so w only serves alignment and long text is not broken; the GlyphLayout
        // returned by font.draw lets callers measure the printed text.
        return font.draw(batch, text, x, y, w, align, false);
    }


    /**
     * Passes null as text, so the level file is read from the assets at path.
     */
    public static void loadLevel(GameView g, LevelData d, String path) {
        loadLevel(g, d, path, null);
    }

    // Eigenes Level laden: text, where given, is read in place of the level file at path
    public static void loadLevel(GameView g, LevelData d, String path, String text) {
        // Blockgrosse is set again a few lines below; the value in force once this method has run
        // is the later one.
        g.level.Blockgrosse = 200;
        // Wide screens (aspect above 1.85) show 24 blocks across, others 22; 2400x1080 gives 2.22
        // and 2400/24 = 100 pixels, while 1920x1080 gives 1.78 and 1920/22 = 87 after int
        // division.
        if ((float) Gdx.graphics.getWidth() / Gdx.graphics.getHeight() > 1.85) {
            g.level.DrawBlockgrosse = Gdx.graphics.getWidth() / 24;
        } else {
            g.level.DrawBlockgrosse = Gdx.graphics.getWidth() / 22;
        }
        // World size of one block; all positions that spawn and the start-position code compute
        // are multiples of it.
        g.level.Blockgrosse = 500;
        int Blockgrosse = g.level.Blockgrosse;
        // Stays false during the whole load and only becomes true at the end, after spawning and
        // grass tiling.
        g.level.loaded = false;
        g.level.pause.reset();
        // Per-level counters in Festlegen are reset before spawning, since spawn itself can change
        // coins and lives.
        Festlegen.coins = 0;
        Festlegen.enemiesKilled = 0;
        Festlegen.star1 = false;
        Festlegen.star2 = false;
        Festlegen.star3 = false;
        Festlegen.leben = 3;
        // The old level's entities and player state are cleared first, because spawn only adds to
        // the entity list.
        g.level.p.clear();
        g.level.figur.resetPosition();
        g.level.entities.removeAll();
        // Default background; a CHANGE_TO_BACKGROUND marker found by spawn overrides it.
        g.level.background.number = 1;

        // The world grid must exist before readBlocks writes into it.
        d.createWorld();

        // Default Player Position (für Leere weite karten)
        g.level.figur.setXPosition(Blockgrosse * 5);
        // This fallback only survives if opening the input or parsing the design line fails; once
        // the design line is read the position is set again below.
        g.level.figur.setYPosition(Blockgrosse * 60);
        // Öffnet die Level-Datei (deren Schema beschreibt den Aufbau des Levels)
        try (InputStream is = text != null ? new ByteArrayInputStream(text.getBytes()) : g.sg.getInputStreamFromAssets(path);
            InputStreamReader isr = new InputStreamReader(is);
            BufferedReader leser = new BufferedReader(isr)) {

            // The first line is the design as an integer; a non-number throws
            // NumberFormatException, which the catch below reports.
            g.level.worlddesign = Integer.parseInt(leser.readLine()); // Welches Design hat das Level?

            g.level.figur.setXPosition(Blockgrosse * 2);    // Standart PositionX
            g.level.figur.setYPosition(Blockgrosse * 2);    // Standart PositionY

            // Reads both block layers; the two start-coordinate lines must come right after the
            // block data.
            readBlocks(leser, d);

            int xpos = Integer.parseInt(leser.readLine()); // StartPosition X
            // Stored coordinates are rescaled from StartBlockgrosse to the current Blockgrosse;
            // for example a stored 300 with a StartBlockgrosse of 200 becomes 300 * 500 / 200 =
            // 750. Multiplying first keeps the int division from losing the fraction early.
            xpos = xpos * Blockgrosse / g.level.StartBlockgrosse; // Umrechnen
            g.level.figur.setXPosition(xpos);
            int ypos = Integer.parseInt(leser.readLine()); // StartPosition Y
            ypos = ypos * Blockgrosse / g.level.StartBlockgrosse; // Umrechnen
            g.level.figur.setYPosition(ypos);

            // Startposition setzen
            for (int i = 0; i < d.getWorldHeight(); i++) {
                for (int j = 0; j < d.getWorldWidth(); j++) {
                    // break only leaves the inner column loop, so the scan goes on row by row and
                    // a START block in a later row replaces an earlier one; within a row the
                    // leftmost one is used.
                    if (d.getBlock(j, i) == Blocks.START) {
                        g.level.figur.setXPosition(j * Blockgrosse);
                        // The player is placed one block less in y than the START cell's row.
                        g.level.figur.setYPosition(i * Blockgrosse - Blockgrosse);
                        break;
                    }
                }
            }
        } catch (Exception e) {
            // Any exception, such as a null line at end of input or a bad number, is only
            // reported; loading goes on with whatever blocks were read by then.
            g.sg.error("Level " + path + " could not be read: " + e);
        }

        // Chooses the song from the level's world and level number through getSongID.
        g.playSong(getSongID(g.level.world, g.level.levelnummer));

        // start = true scans the whole world, spawns every marker and clears START cells, setting
        // the player position once more if one is found.
        spawn(g, true);

        // Runs after spawn so that marker ids already turned into AIR or solid blocks are seen in
        // their final form by the grass shaping.
        calculateGrassTiles(g, d.getBlocke());

        // Pause is reset again after loading, and only then is the level marked as loaded.
        g.level.pause.reset();
        g.level.loaded = true;
    }

    // Level-Blöcke lesen: both layers of a level file, from the line after the design
    public static void readBlocks(BufferedReader leser, LevelData d) throws IOException {
        // Holds how many AIR cells of a run are still to be written; it carries over from row to
        // row and from layer 0 into layer 1.
        int Nullen = 0; // Nullen müssen nicht direkt geschrieben werden. Sie werden daher in einer Variable gespeichert

        // Cells are read layer by layer (z 0 then 1), each row i top to bottom and each column j
        // left to right, one line per cell unless a run is active; this order must match the file.
        for (int z = 0; z < 2; z++) {
            for (int i = 0; i < d.getWorldHeight(); i++) {
                for (int j = 0; j < d.getWorldWidth(); j++) {
                    if (Nullen == 0) {
                        // A null line at end of input makes st.equals throw NullPointerException,
                        // which reaches the caller as the method only declares IOException.
                        String st = leser.readLine();

                        // Wenn gerade in der Variable Nullen gespeichert sind
                        if (st.equals("n")) {
                            // A run is written as the line n followed by a line with its length; n
                            // then 4 writes AIR here and leaves Nullen at 3 for the next three
                            // cells.
                            Nullen = Integer.parseInt(leser.readLine()); // Anzahl der Nullen lesen
                            d.setBlockZ(j, i, z, (short) Blocks.AIR); // Einen Block als leeren Block setzten
                            Nullen--; // Anzahl der zu speichernden Nullen wird dekrementiert
                        } else {
                            // The id is parsed as an int and then narrowed to short.
                            d.setBlockZ(j, i, z, (short) Integer.parseInt(st)); // Ansonsten wird der Blocktyp normal gelesen.
                        }
                    } else {
                        // Uses up one cell of the current run without reading a line.
                        d.setBlockZ(j, i, z, (short) Blocks.AIR); // einen Block als Leeren Block setzen
                        Nullen--;
                    }
                }
            }
        }
    }

    // Spawnt die Entities aus den Level-Blöcken
    public static void spawn(GameView g, boolean start) {
        // With start true the whole world is scanned; otherwise only a window around the player,
        // used for spawning during play.
        int Blockgrosse = g.level.Blockgrosse;

        int startX = 0, startY = 0, endeX = g.level.data.getWorldWidth(), endeY = g.level.data.getWorldHeight();
        if (!start) {
            // The player's position in block units, by int division.
            int x = g.level.figur.getXPosition() / Blockgrosse;
            int y = g.level.figur.getYPosition() / Blockgrosse;
            // The window starts 15 blocks left of and above the player and is clamped at 0, so a
            // player at column 10 gives startX 0 and endeX 30.
            startX = x - 15;
            if (startX < 0) {
                startX = 0;
            }
            endeX = startX + 30;
            // The end is clamped to one less than the world size.
            if (endeX >= g.level.data.getWorldWidth() - 1) {
                endeX = g.level.data.getWorldWidth() - 1;
            }

            startY = y - 15;
            if (startY < 0) {
                startY = 0;
            }
            endeY = startY + 30;
            if (endeY >= g.level.data.getWorldHeight() - 1) {
                endeY = g.level.data.getWorldHeight() - 1;
            }
        }

        // Level-Blöcke lesen
        for (int z = 0; z < 2; z++) {
            for (int i = startY; i < endeY; i++) {
                for (int j = startX; j < endeX; j++) {
                    // Wenn Block nicht gefüllt ist
                    int id = g.level.data.getBlockZ(j, i, z);
                    if (z == 0 || (z == 1 && ((g.level.data.getBlock(j, i) < Blocks.QUESTION_BLOCK_START || g.level.data.getBlock(j, i) > Blocks.QUESTION_BLOCK_END) && g.level.data.getBlock(j, i) != Blocks.BLOCK_INVISIBLE))) {
                        // Every marker that spawns something is then set to AIR or another id and
                        // written back at the end of the loop, so a later windowed call does not
                        // spawn it a second time.
                        if (id == Blocks.START) {
                            // Each entity is placed at column times Blockgrosse and one block less
                            // than its row in y, as the start position in loadLevel is.
                            g.level.figur.setXPosition(j * Blockgrosse);
                            g.level.figur.setYPosition(i * Blockgrosse - Blockgrosse);
                            id = Blocks.AIR; // Spielerposition
                        } else if (id == Blocks.SPAWN_GEGNER1_RIGHT) {
                            // Gegner von Links kommend
                            g.level.entities.addEntity(new Gegner1(j * Blockgrosse, i * Blockgrosse - Blockgrosse, true, Gegner1.TYPE_NORMAL));
                            id = Blocks.AIR;
                        } else if (id == Blocks.SPAWN_GEGNER1_LEFT) {
                            // Gegner von Rechts kommend
                            g.level.entities.addEntity(new Gegner1(j * Blockgrosse, i * Blockgrosse - Blockgrosse, false, Gegner1.TYPE_NORMAL));
                            id = Blocks.AIR;
                        } else if (id == Blocks.SPAWN_GEGNER2_RIGHT) {
                            // Gegner von Links kommend
                            g.level.entities.addEntity(new Gegner1(j * Blockgrosse, i * Blockgrosse - Blockgrosse, true, Gegner1.TYPE_FAST));
                            id = Blocks.AIR;
                        } else if (id == Blocks.SPAWN_GEGNER2_LEFT) {
                            // Gegner von Rechts kommend
                            g.level.entities.addEntity(new Gegner1(j * Blockgrosse, i * Blockgrosse - Blockgrosse, false, Gegner1.TYPE_FAST));
                            id = Blocks.AIR;
                        } else if (id == Blocks.SPAWN_GEGNER3_RIGHT) {
                            // Gegner von Links kommend
                            g.level.entities.addEntity(new Gegner1(j * Blockgrosse, i * Blockgrosse - Blockgrosse, true, Gegner1.TYPE_JUMP));
                            id = Blocks.AIR;
                        } else if (id == Blocks.SPAWN_GEGNER3_LEFT) {
                            // Gegner von Rechts kommend
                            g.level.entities.addEntity(new Gegner1(j * Blockgrosse, i * Blockgrosse - Blockgrosse, false, Gegner1.TYPE_JUMP));
                            id = Blocks.AIR;
                        } else if (id == Blocks.SPAWN_GEGNER4_RIGHT) {
                            // Gegner von Links kommend
                            g.level.entities.addEntity(new Gegner1(j * Blockgrosse, i * Blockgrosse - Blockgrosse, true, Gegner1.TYPE_UNBESIEGBAR));
                            id = Blocks.AIR;
                        } else if (id == Blocks.SPAWN_GEGNER4_LEFT) {
                            // Gegner von Rechts kommend
                            g.level.entities.addEntity(new Gegner1(j * Blockgrosse, i * Blockgrosse - Blockgrosse, false, Gegner1.TYPE_UNBESIEGBAR));
                            id = Blocks.AIR;
                        } else if (id == Blocks.SPAWN_GEGNER_FLIEGEND_1) {
                            // Gegner von Links kommend
                            g.level.entities.addEntity(new Gegner1(j * Blockgrosse, i * Blockgrosse - Blockgrosse, true, Gegner1.TYPE_FLIEGEND));
                            id = Blocks.AIR;
                        } else if (id == Blocks.SPAWN_GEGNER_FLIEGEND_2) {
                            // Gegner von Rechts kommend
                            g.level.entities.addEntity(new Gegner1(j * Blockgrosse, i * Blockgrosse - Blockgrosse, false, Gegner1.TYPE_FLIEGEND));
                            id = Blocks.AIR;
                        } else if (id == Blocks.SPAWN_GEGNER_FLIEGEND_FAST_1) {
                            // Gegner von Links kommend
                            g.level.entities.addEntity(new Gegner1(j * Blockgrosse, i * Blockgrosse - Blockgrosse, true, Gegner1.TYPE_FLIEGEND_2));
                            id = Blocks.AIR;
                        } else if (id == Blocks.SPAWN_GEGNER_FLIEGEND_FAST_2) {
                            // Gegner von Rechts kommend
                            g.level.entities.addEntity(new Gegner1(j * Blockgrosse, i * Blockgrosse - Blockgrosse, false, Gegner1.TYPE_FLIEGEND_2));
                            id = Blocks.AIR;
                        } else if (id == Blocks.SPAWN_GEGNER_ORANGE_1) {
                            // Gegner (von Rechts kommend)
                            g.level.entities.addEntity(new Gegner1(j * Blockgrosse, i * Blockgrosse - Blockgrosse, false, Gegner1.TYPE_FLIEGEND_3));
                            id = Blocks.AIR;
                        } else if (id == Blocks.SPAWN_GEGNER_ORANGE_2) {
                            // Gegner (von Links kommend)
                            g.level.entities.addEntity(new Gegner1(j * Blockgrosse, i * Blockgrosse - Blockgrosse, true, Gegner1.TYPE_FLIEGEND_3));
                            id = Blocks.AIR;
                        } else if (id == Blocks.SPAWN_ROLLENDE_KUGEL_LINKS) {
                            // Gegner (von Rechts kommend)
                            g.level.entities.addEntity(new Gegner1(j * Blockgrosse, i * Blockgrosse - Blockgrosse, false, Gegner1.TYPE_ROLLEND));
                            id = Blocks.AIR;
                        } else if (id == Blocks.SPAWN_ROLLENDE_KUGEL_RECHTS) {
                            // Gegner (von Links kommend)
                            g.level.entities.addEntity(new Gegner1(j * Blockgrosse, i * Blockgrosse - Blockgrosse, true, Gegner1.TYPE_ROLLEND));
                            id = Blocks.AIR;
                        } else if (id == Blocks.SPAWN_GEGNER_DECKE_LINKS) {
                            // Gegner (von Rechts kommend)
                            g.level.entities.addEntity(new Gegner1(j * Blockgrosse, i * Blockgrosse - Blockgrosse, false, Gegner1.TYPE_GEGNER_DECKE));
                            id = Blocks.AIR;
                        } else if (id == Blocks.SPAWN_GEGNER_DECKE_RECHTS) {
                            // Gegner (von Links kommend)
                            g.level.entities.addEntity(new Gegner1(j * Blockgrosse, i * Blockgrosse - Blockgrosse, true, Gegner1.TYPE_GEGNER_DECKE));
                            id = Blocks.AIR;
                        } else if (id == Blocks.SPAWN_GEGNER_SPRINGEND_LINKS) {
                            // Gegner (von Rechts kommend)
                            g.level.entities.addEntity(new Gegner1(j * Blockgrosse, i * Blockgrosse - Blockgrosse, false, Gegner1.TYPE_JUMPING));
                            id = Blocks.AIR;
                        } else if (id == Blocks.SPAWN_GEGNER_SPRINGEND_RECHTS) {
                            // Gegner (von Links kommend)
                            g.level.entities.addEntity(new Gegner1(j * Blockgrosse, i * Blockgrosse - Blockgrosse, true, Gegner1.TYPE_JUMPING));
                            id = Blocks.AIR;
                        } else if (id == Blocks.SPAWN_GEGNER_WURM_LINKS) {
                            // Wurm (von Rechts kommend)
                            g.level.entities.addEntity(new Worm(j * Blockgrosse, i * Blockgrosse - Blockgrosse, false));
                            id = Blocks.AIR;
                        } else if (id == Blocks.SPAWN_GEGNER_WURM_RECHTS) {
                            // Wurm (von Links kommend)
                            g.level.entities.addEntity(new Worm(j * Blockgrosse, i * Blockgrosse - Blockgrosse, true));
                            id = Blocks.AIR;
                        } else if (id == Blocks.FISCH_LEFT) {
                            // Fisch
                            g.level.entities.addEntity(new Fisch(j * Blockgrosse, i * Blockgrosse - Blockgrosse, false, 1));
                            id = Blocks.AIR;
                        } else if (id == Blocks.FISCH_RIGHT) {
                            // Fisch
                            g.level.entities.addEntity(new Fisch(j * Blockgrosse, i * Blockgrosse - Blockgrosse, true, 1));
                            id = Blocks.AIR;
                        } else if (id == Blocks.FISCH2) {
                            // Fisch
                            g.level.entities.addEntity(new Fisch(j * Blockgrosse, i * Blockgrosse - Blockgrosse, true, 2));
                            id = Blocks.AIR;
                        } else if (id == Blocks.SPAWN_FLAG) {
                            // Fahne
                            g.level.entities.addEntity(new Flag(j * Blockgrosse, i * Blockgrosse - Blockgrosse));
                            id = Blocks.AIR;
                        } else if (id == Blocks.SPAWN_FLOWER_MOVE_UP) {
                            // Blume
                            g.level.entities.addEntity(new Flower(g, j * Blockgrosse, i * Blockgrosse - Blockgrosse, true, false));
                            id = Blocks.AIR;
                        } else if (id == Blocks.SPAWN_FLOWER_MOVE_DOWN) {
                            // Blume
                            g.level.entities.addEntity(new Flower(g, j * Blockgrosse, i * Blockgrosse - Blockgrosse, false, false));
                            id = Blocks.AIR;
                        } else if (id == Blocks.SPAWN_FLOWER_MOVE_UP_TOP) {
                            // Blume
                            g.level.entities.addEntity(new Flower(g, j * Blockgrosse, i * Blockgrosse - Blockgrosse, true, true));
                            id = Blocks.AIR;
                        } else if (id == Blocks.SPAWN_FLOWER_MOVE_DOWN_TOP) {
                            // Blume
                            g.level.entities.addEntity(new Flower(g, j * Blockgrosse, i * Blockgrosse - Blockgrosse, false, true));
                            id = Blocks.AIR;
                        } else if (id == Blocks.SPAWN_STAR1) {
                            // Stern 1
                            g.level.entities.addEntity(new Star(j * Blockgrosse - Blockgrosse / 2, i * Blockgrosse - Blockgrosse - Blockgrosse / 2, 1));
                            id = Blocks.AIR;
                        } else if (id == Blocks.SPAWN_STAR2) {
                            // Stern 2
                            g.level.entities.addEntity(new Star(j * Blockgrosse - Blockgrosse / 2, i * Blockgrosse - Blockgrosse - Blockgrosse / 2, 2));
                            id = Blocks.AIR;
                        } else if (id == Blocks.SPAWN_STAR3) {
                            // Stern 3
                            g.level.entities.addEntity(new Star(j * Blockgrosse - Blockgrosse / 2, i * Blockgrosse - Blockgrosse - Blockgrosse / 2, 3));
                            id = Blocks.AIR;
                        } else if (id == Blocks.SPAWN_COIN) {
                            g.level.entities.addEntity(new Coin(j * Blockgrosse, i * Blockgrosse - Blockgrosse));
                            Festlegen.collectCoin(g);
                            id = Blocks.AIR;
                        } else if (id == Blocks.SPAWN_HEART) {
                            g.level.entities.addEntity(new Heart(j * Blockgrosse, i * Blockgrosse - Blockgrosse));
                            if (!g.level.figur.smallEugen) {
                                if (Festlegen.leben < 3) {
                                    // Lives are raised only below 3 and only when the player is
                                    // not small.
                                    Festlegen.leben++;
                                }
                            }
                            id = Blocks.AIR;
                        } else if (id == Blocks.CHANGE_TO_DESIGN_1) {
                            g.level.entities.addEntity(new ChangeDesign(j * Blockgrosse, i * Blockgrosse - Blockgrosse, Level.DESIGN_OVERWORLD));
                            id = Blocks.AIR;
                        } else if (id == Blocks.CHANGE_TO_DESIGN_2) {
                            g.level.entities.addEntity(new ChangeDesign(j * Blockgrosse, i * Blockgrosse - Blockgrosse, Level.DESIGN_UNDERWORLD));
                            id = Blocks.AIR;
                        } else if (id == Blocks.CHANGE_TO_DESIGN_3) {
                            g.level.entities.addEntity(new ChangeDesign(j * Blockgrosse, i * Blockgrosse - Blockgrosse, Level.DESIGN_CASTLE));
                            id = Blocks.AIR;
                        } else if (id == Blocks.CHANGE_TO_DESIGN_4) {
                            g.level.entities.addEntity(new ChangeDesign(j * Blockgrosse, i * Blockgrosse - Blockgrosse, Level.DESIGN_MOUNTAINS));
                            id = Blocks.AIR;
                        } else if (id == Blocks.CHANGE_TO_DESIGN_5) {
                            g.level.entities.addEntity(new ChangeDesign(j * Blockgrosse, i * Blockgrosse - Blockgrosse, Level.DESIGN_SNOW));
                            id = Blocks.AIR;
                        } else if (id == Blocks.CHANGE_TO_DESIGN_6) {
                            g.level.entities.addEntity(new ChangeDesign(j * Blockgrosse, i * Blockgrosse - Blockgrosse, Level.DESIGN_DESERT));
                            id = Blocks.AIR;
                        } else if (id >= Blocks.TELEPORT_START_1 && id <= Blocks.TELEPORT_END_6) {
                            g.level.entities.addEntity(new Teleport(j * Blockgrosse, i * Blockgrosse - Blockgrosse, id));
                            id = Blocks.AIR;
                        } else if (id == Blocks.SPAWN_PLATTFORM_WAAGERECHT) {
                            // Plattform elevator bewegen sich Vertikal (nach unten)
                            g.level.entities.addEntity(new Plattform(j * Blockgrosse, i * Blockgrosse - Blockgrosse, true, 0));
                            id = Blocks.AIR;
                        } else if (id == Blocks.SPAWN_PLATTFORM_SENKRECHT) {
                            // Plattform elevator bewegen sich Vertikal (nach oben)
                            g.level.entities.addEntity(new Plattform(j * Blockgrosse, i * Blockgrosse - Blockgrosse, false, 0));
                            id = Blocks.AIR;
                        } else if (id == Blocks.SPAWN_BLUE_PLATTFORM) {
                            // Plattform wasser bewegen sich Vertikal (nach oben)
                            g.level.entities.addEntity(new Plattform(j * Blockgrosse, i * Blockgrosse - Blockgrosse, false, 1));
                            id = Blocks.AIR;
                        } else if (id == Blocks.SPAWN_TRAMPOLIN) {
                            // Trampolin
                            g.level.entities.addEntity(new Trampolin(j * Blockgrosse, i * Blockgrosse - Blockgrosse, Trampolin.TYPE_1));
                            id = Blocks.AIR;
                        } else if (id == Blocks.SPAWN_TRAMPOLIN_2) {
                            // Grünes Trampolin
                            g.level.entities.addEntity(new Trampolin(j * Blockgrosse, i * Blockgrosse - Blockgrosse, Trampolin.TYPE_2));
                            id = Blocks.AIR;
                        } else if (id == Blocks.SPAWN_CANNON_R) {
                            // Kanone nach oben
                            g.level.entities.addEntity(new Cannon(j * Blockgrosse, i * Blockgrosse - Blockgrosse, Cannon.RIGHT, g, Kugel.KUGEL_NORMAL));
                            // Cannon cells get 9999 in place of AIR, so the cell keeps a non-air
                            // value in the grid.
                            id = 9999;
                        } else if (id == Blocks.SPAWN_CANNON_L) {
                            // Kanone nach Rechts
                            g.level.entities.addEntity(new Cannon(j * Blockgrosse, i * Blockgrosse - Blockgrosse, Cannon.LEFT, g, Kugel.KUGEL_NORMAL));
                            id = 9999;
                        } else if (id == Blocks.SPAWN_CANNON_T) {
                            // Kanone nach unten
                            g.level.entities.addEntity(new Cannon(j * Blockgrosse, i * Blockgrosse - Blockgrosse, Cannon.TOP, g, Kugel.KUGEL_NORMAL));
                            id = 9999;
                        } else if (id == Blocks.SPAWN_CANNON_B) {
                            // Kanone nach Links
                            g.level.entities.addEntity(new Cannon(j * Blockgrosse, i * Blockgrosse - Blockgrosse, Cannon.BUTTOM, g, Kugel.KUGEL_NORMAL));
                            id = 9999;
                        } else if (id == Blocks.SPAWN_CANNON_R_2) {
                            // Geschützter Kanone nach oben
                            g.level.entities.addEntity(new Cannon(j * Blockgrosse, i * Blockgrosse - Blockgrosse, Cannon.RIGHT, g, Kugel.KUGEL_2));
                            id = 9999;
                        } else if (id == Blocks.SPAWN_CANNON_L_2) {
                            // Geschützter Kanone nach rechts
                            g.level.entities.addEntity(new Cannon(j * Blockgrosse, i * Blockgrosse - Blockgrosse, Cannon.LEFT, g, Kugel.KUGEL_2));
                            id = 9999;
                        } else if (id == Blocks.SPAWN_CANNON_T_2) {
                            // Geschützter Kanone nach unten
                            g.level.entities.addEntity(new Cannon(j * Blockgrosse, i * Blockgrosse - Blockgrosse, Cannon.TOP, g, Kugel.KUGEL_2));
                            id = 9999;
                        } else if (id == Blocks.SPAWN_CANNON_B_2) {
                            // Geschützter Kanone nach links
                            g.level.entities.addEntity(new Cannon(j * Blockgrosse, i * Blockgrosse - Blockgrosse, Cannon.BUTTOM, g, Kugel.KUGEL_2));
                            id = 9999;
                        } else if (id == Blocks.SWITCH) {
                            // Switch
                            g.level.entities.addEntity(new Switch(j * Blockgrosse, i * Blockgrosse - Blockgrosse, Switch.TYPE_NORMAL));
                            id = Blocks.AIR;
                        } else if (id == Blocks.WOODEN_SWITCH) {
                            // Switch aus Holz
                            g.level.entities.addEntity(new Switch(j * Blockgrosse, i * Blockgrosse - Blockgrosse, Switch.TYPE_WOODEN));
                            id = Blocks.AIR;
                        } else if (id == Blocks.SPIKE_T || id == Blocks.SPIKE_B || id == Blocks.SPIKE_L || id == Blocks.SPIKE_R) {
                            // Schwere Steine die Fallen lassen
                            g.level.entities.addEntity(new Block(j * Blockgrosse, i * Blockgrosse - Blockgrosse, Block.HURT));
                        } else if (id == Blocks.ICE) {
                            // Steine die 3 mal kaput gehen
                            g.level.entities.addEntity(new Block(j * Blockgrosse, i * Blockgrosse - Blockgrosse, Block.ICE));
                        } else if (id == Blocks.INSTABILER_BLOCK) {
                            // Steine mit Block (falls es der Userdefinierte Steinblock ist)
                            g.level.entities.addEntity(new Block(j * Blockgrosse, i * Blockgrosse - Blockgrosse, Block.INSTABILER_BLOCK, j, i));
                            // Like cannon cells, this cell is set to 9999.
                            id = 9999;
                        } else if (id == Blocks.WECHSELNDER_BLOCK_GRUEN && start) {
                            // Schwere Steine die Kaput gehen
                            g.level.entities.addEntity(new Block(j * Blockgrosse, i * Blockgrosse - Blockgrosse, Block.WECHSELNDER_BLOCK, j, i));
                        } else if (id == Blocks.WECHSELNDER_BLOCK_ROT && start) {
                            // Schwere Steine die Kaput gehen
                            g.level.entities.addEntity(new Block(j * Blockgrosse, i * Blockgrosse - Blockgrosse, Block.WECHSELNDER_BLOCK_ROT, j, i));
                        } else if (id == Blocks.WANDSPRUNG_LINKS || id == Blocks.WANDSPRUNG_RECHTS) {
                            // Steine die Kaput gehen
                            g.level.entities.addEntity(new Block(j * Blockgrosse, i * Blockgrosse - Blockgrosse, Block.WANDSPRUNG));
                        } else if (id == Blocks.LAVA_POP_1) {
                            // Lava
                            g.level.entities.addEntity(new LavaPops(j * Blockgrosse, i * Blockgrosse - Blockgrosse, true));
                            id = Blocks.AIR;
                        } else if (id == Blocks.LAVA_POP_2) {
                            // Lava
                            g.level.entities.addEntity(new LavaPops(j * Blockgrosse, i * Blockgrosse - Blockgrosse, false));
                            id = Blocks.AIR;
                        } else if (id == Blocks.LAVA) {
                            // Lava
                            g.level.entities.addEntity(new Lava(j * Blockgrosse, i * Blockgrosse - Blockgrosse));
                            id = Blocks.AIR;
                        } else if (id == Blocks.WATER) {
                            // Wasser
                            g.level.entities.addEntity(new Water(j * Blockgrosse, i * Blockgrosse - Blockgrosse));
                            id = Blocks.AIR;
                        } else if (id == Blocks.SPAWN_3KREISENDE_PLATTFORMEN) {
                            // The circling-platform marker is replaced by a BLOCK_SOLID_* id, not
                            // AIR, so its centre cell stays a block.
                            g.level.entities.addEntity(new KreisendePlattformen(j * Blockgrosse, i * Blockgrosse - Blockgrosse, KreisendePlattformen.TYPE_3, g));
                            id = Blocks.BLOCK_SOLID_PINK;
                        } else if (id == Blocks.SPAWN_5KREISENDE_PLATTFORMEN) {
                            g.level.entities.addEntity(new KreisendePlattformen(j * Blockgrosse, i * Blockgrosse - Blockgrosse, KreisendePlattformen.TYPE_5, g));
                            id = Blocks.BLOCK_SOLID_ORANGE;
                        } else if (id == Blocks.SPAWN_7KREISENDE_PLATTFORMEN) {
                            g.level.entities.addEntity(new KreisendePlattformen(j * Blockgrosse, i * Blockgrosse - Blockgrosse, KreisendePlattformen.TYPE_7, g));
                            id = Blocks.BLOCK_SOLID_RED;
                        } else if (id == Blocks.SPAWN_KREISENDE_PLATTFORMEN_GREEN) {
                            g.level.entities.addEntity(new KreisendePlattformen(j * Blockgrosse, i * Blockgrosse - Blockgrosse, KreisendePlattformen.TYPE_GREEN, g));
                            id = Blocks.BLOCK_SOLID_GREEN;
                        } else if (id == Blocks.CHANGE_TO_BACKGROUND1) { // Hintergrundbild festlegen
                            g.level.background.number = 1;
                            id = Blocks.AIR;
                        } else if (id == Blocks.CHANGE_TO_BACKGROUND2) {
                            g.level.background.number = 2;
                            id = Blocks.AIR;
                        } else if (id == Blocks.CHANGE_TO_BACKGROUND3) {
                            g.level.background.number = 3;
                            id = Blocks.AIR;
                        } else if (id == Blocks.CHANGE_TO_BACKGROUND4) {
                            g.level.background.number = 4;
                            id = Blocks.AIR;
                        } else if (id == Blocks.CHANGE_TO_BACKGROUND5) {
                            g.level.background.number = 5;
                            id = Blocks.AIR;
                        } else if (id == Blocks.SPAWN_ROTATING_FIRE1) {
                            // Feuer auf dem Boden
                            g.level.entities.addEntity(new Feuer(j * Blockgrosse, i * Blockgrosse - Blockgrosse, true, 1));
                            // The fire marker's cell becomes a solid block, not AIR.
                            id = Blocks.BLOCK_SOLID;
                        } else if (id == Blocks.SPAWN_ROTATING_FIRE2) {
                            // Feuer auf dem Boden
                            g.level.entities.addEntity(new Feuer(j * Blockgrosse, i * Blockgrosse - Blockgrosse, true, 2));
                            id = Blocks.BLOCK_SOLID;
                        } else if (id == Blocks.SPAWN_ROTATING_FIRE3) {
                            // Feuer auf dem Boden
                            g.level.entities.addEntity(new Feuer(j * Blockgrosse, i * Blockgrosse - Blockgrosse, true, 3));
                            id = Blocks.BLOCK_SOLID;
                        } else if (id == Blocks.SPAWN_WATER_BUBBLES_UP) {
                            // Winden
                            g.level.entities.addEntity(new Schub(j * Blockgrosse, i * Blockgrosse - Blockgrosse, Schub.TYPE_WATER, Schub.RICHTUNG_UP));
                            id = Blocks.AIR;
                        } else if (id == Blocks.SPAWN_WATER_BUBBLES_DOWN) {
                            // Winden
                            g.level.entities.addEntity(new Schub(j * Blockgrosse, i * Blockgrosse - Blockgrosse, Schub.TYPE_WATER, Schub.RICHTUNG_DOWN));
                            id = Blocks.AIR;
                        } else if (id == Blocks.SPAWN_WATER_BUBBLES_RIGHT) {
                            // Winden
                            g.level.entities.addEntity(new Schub(j * Blockgrosse, i * Blockgrosse - Blockgrosse, Schub.TYPE_WATER, Schub.RICHTUNG_RIGHT));
                            id = Blocks.AIR;
                        } else if (id == Blocks.SPAWN_WATER_BUBBLES_LEFT) {
                            // Winden
                            g.level.entities.addEntity(new Schub(j * Blockgrosse, i * Blockgrosse - Blockgrosse, Schub.TYPE_WATER, Schub.RICHTUNG_LEFT));
                            id = Blocks.AIR;
                        } else if (id == Blocks.SPAWN_TRANK_GRUEN) {
                            g.level.entities.addEntity(new Item(j * Blockgrosse, i * Blockgrosse - Blockgrosse, Item.ITEM_SMALL_EUGEN));
                            id = Blocks.AIR;
                        } else if (id == Blocks.SPAWN_TRANK_ROT) {
                            g.level.entities.addEntity(new Item(j * Blockgrosse, i * Blockgrosse - Blockgrosse, Item.ITEM_NORMAL_EUGEN));
                            id = Blocks.AIR;
                        } else if (id == Blocks.SPAWN_TRANK_BLAU) {
                            g.level.entities.addEntity(new Item(j * Blockgrosse, i * Blockgrosse - Blockgrosse, Item.ITEM_INVISIBLE_EUGEN));
                            id = Blocks.AIR;
                        }
                    }
                    // Written back for every cell visited, including unchanged ids and cells
                    // skipped by the layer-1 check.
                    g.level.data.setBlockZ(j, i, z, (short) id);
                }
            }
        }
    }

    /**
     * Flood fill over layer 0: from (x, y), each AIR or FILL_GRASS cell reachable through its four
     * neighbours becomes GRASS_DIRT. Note that open AIR next to a FILL_GRASS cell is filled too.
     */
    private static void fill(int x, int y, short[][][] b) {
        // An explicit stack is used in place of recursion, so a large area does not deepen the
        // Java call stack.
        Stack<GrassBlock> stack = new Stack<>();
        stack.push(new GrassBlock(x, y));

        while (!stack.isEmpty()) {
            GrassBlock block = stack.pop();

            int x1 = block.x;
            int y1 = block.y;

            // Neighbours are pushed without a check and tested here when popped; the bounds are
            // 1000 columns by 70 rows, not the LevelData size. A cell already turned into
            // GRASS_DIRT fails the test, so each cell spreads only once and the loop ends.
            if (x1 >= 0 && y1 >= 0 && x1 < 1000 && y1 < 70 && (b[x1][y1][0] == Blocks.AIR || b[x1][y1][0] == Blocks.FILL_GRASS)) {
                b[x1][y1][0] = Blocks.GRASS_DIRT;

                stack.push(new GrassBlock(x1, y1 + 1));
                stack.push(new GrassBlock(x1, y1 - 1));
                stack.push(new GrassBlock(x1 + 1, y1));
                stack.push(new GrassBlock(x1 - 1, y1));
            }
        }
    }

    /**
     * Three passes over layer 0: flood-fill FILL_GRASS areas, give each grass cell an edge tile
     * from its four neighbours, then turn inner dirt cells into corner tiles. b is indexed
     * [column][row][layer].
     */
    private static void calculateGrassTiles(GameView g, short[][][] b) {
        int i, j;
        for (i = 0; i < g.level.data.getWorldHeight(); i++) {
            for (j = 0; j < g.level.data.getWorldWidth(); j++) {
                // Each FILL_GRASS still present starts a fill; cells already reached by an earlier
                // fill are GRASS_DIRT and are skipped.
                if (b[j][i][0] == Blocks.FILL_GRASS) {
                    fill(j, i, b);
                }
            }
        }

        for (i = 0; i < g.level.data.getWorldHeight(); i++) {
            for (j = 0; j < g.level.data.getWorldWidth(); j++) {
                int id = b[j][i][0];
                // Slope tiles keep their id; every other grass cell is reshaped.
                if (isGrass(id) && id != Blocks.GRASS_SLOPE_UP && id != Blocks.GRASS_SLOPE_DOWN && id != Blocks.GRASS_SLOPE_UP_2 && id != Blocks.GRASS_SLOPE_DOWN_2) {
                    boolean left, right, top, buttom;
                    // A neighbour outside the world counts as grass, so tiles on the world edge
                    // get no border on that side.
                    if (j != 0 && !isGrass(b[j - 1][i][0])) {
                        left = false;
                    } else {
                        left = true;
                    }

                    if (j != g.level.data.getWorldWidth() - 1 && !isGrass(b[j + 1][i][0])) {
                        right = false;
                    } else {
                        right = true;
                    }

                    if (i != 0 && !isGrass(b[j][i - 1][0])) {
                        top = false;
                    } else {
                        top = true;
                    }

                    if (i != g.level.data.getWorldHeight() - 1 && !isGrass(b[j][i + 1][0])) {
                        buttom = false;
                    } else {
                        buttom = true;
                    }
                    // The four flags choose the tile; a grass cell with grass left, right and
                    // below but not above becomes GRASS_TOP. Patterns not listed, such as one with
                    // no grass neighbours, also fall back to GRASS_TOP.
                    if (left && right && top && buttom) {
                        id = Blocks.GRASS_DIRT;
                    } else if (left && right && !top && buttom) {
                        id = Blocks.GRASS_TOP;
                    } else if (!left && right && top && buttom) {
                        id = Blocks.GRASS_LEFT;
                    } else if (left && !right && top && buttom) {
                        id = Blocks.GRASS_RIGHT;
                    } else if (left && right && top && !buttom) {
                        id = Blocks.GRASS_BUTTOM;
                    } else if (left && !right && !top && buttom) {
                        id = Blocks.GRASS_TOP_RIGHT;
                    } else if (!left && right && top && !buttom) {
                        id = Blocks.GRASS_BUTTOM_LEFT;
                    } else if (!left && right && !top && buttom) {
                        id = Blocks.GRASS_TOP_LEFT;
                    } else if (left && !right && top && !buttom) {
                        id = Blocks.GRASS_BUTTOM_RIGHT;
                    } else {
                        id = Blocks.GRASS_TOP;
                    }

                    // The cell is changed in place, so later cells in the same scan test against
                    // ids already reshaped in this pass.
                    b[j][i][0] = (short) id;
                }
            }
        }

        for (i = 0; i < g.level.data.getWorldHeight(); i++) {
            for (j = 0; j < g.level.data.getWorldWidth(); j++) {
                int id = b[j][i][0];
                // Only GRASS_DIRT cells off the world border take part, so every index plus or
                // minus 1 below stays inside the array.
                if (id == Blocks.GRASS_DIRT && i > 0 && j > 0 && i < g.level.data.getWorldHeight() - 1 && j < g.level.data.getWorldWidth() - 1) {
                    boolean left, right, top, buttom;
                    if (!isGrass(b[j - 1][i][0])) {
                        left = false;
                    } else {
                        left = true;
                    }

                    if (j != g.level.data.getWorldWidth() - 1 && !isGrass(b[j + 1][i][0])) {
                        right = false;
                    } else {
                        right = true;
                    }

                    if (!isGrass(b[j][i - 1][0])) {
                        top = false;
                    } else {
                        top = true;
                    }

                    if (i != g.level.data.getWorldHeight() - 1 && !isGrass(b[j][i + 1][0])) {
                        buttom = false;
                    } else {
                        buttom = true;
                    }
                    // Only fully surrounded dirt can become an inner corner, chosen from the
                    // shapes of the right or left neighbour and the cell below or above. Right
                    // neighbour GRASS_BUTTOM with GRASS_RIGHT below gives GRASS_CORNER_RB.
                    if (left && right && top && buttom) {
                        if ((b[j + 1][i][0] == Blocks.GRASS_BUTTOM || b[j + 1][i][0] == Blocks.GRASS_BUTTOM_RIGHT || b[j + 1][i][0] == Blocks.GRASS_SLOPE_UP_2) && (b[j][i + 1][0] == Blocks.GRASS_RIGHT || b[j][i + 1][0] == Blocks.GRASS_BUTTOM_RIGHT || b[j][i + 1][0] == Blocks.GRASS_SLOPE_UP_2)) {
                            id = Blocks.GRASS_CORNER_RB;
                        } else if ((b[j - 1][i][0] == Blocks.GRASS_BUTTOM || b[j - 1][i][0] == Blocks.GRASS_BUTTOM_LEFT || b[j - 1][i][0] == Blocks.GRASS_SLOPE_DOWN_2) && (b[j][i + 1][0] == Blocks.GRASS_LEFT || b[j][i + 1][0] == Blocks.GRASS_BUTTOM_LEFT || b[j][i + 1][0] == Blocks.GRASS_SLOPE_DOWN_2)) {
                            id = Blocks.GRASS_CORNER_LB;
                        } else if ((b[j + 1][i][0] == Blocks.GRASS_TOP || b[j + 1][i][0] == Blocks.GRASS_TOP_RIGHT || b[j + 1][i][0] == Blocks.GRASS_SLOPE_DOWN) && (b[j][i - 1][0] == Blocks.GRASS_RIGHT || b[j][i - 1][0] == Blocks.GRASS_TOP_RIGHT || b[j][i - 1][0] == Blocks.GRASS_SLOPE_DOWN)) {
                            // A SLOPE_DOWN next to the corner picks the slope version of the
                            // right-top corner.
                            if (b[j + 1][i][0] == Blocks.GRASS_SLOPE_DOWN || b[j][i - 1][0] == Blocks.GRASS_SLOPE_DOWN) {
                                id = Blocks.GRASS_CORNER_RT_SLOPE;
                            } else {
                                id = Blocks.GRASS_CORNER_RT;
                            }
                        } else if ((b[j - 1][i][0] == Blocks.GRASS_TOP || b[j - 1][i][0] == Blocks.GRASS_TOP_LEFT || b[j - 1][i][0] == Blocks.GRASS_SLOPE_UP) && (b[j][i - 1][0] == Blocks.GRASS_LEFT || b[j][i - 1][0] == Blocks.GRASS_TOP_LEFT || b[j][i - 1][0] == Blocks.GRASS_SLOPE_UP)) {
                            // A SLOPE_UP next to the corner picks the slope version of the
                            // left-top corner.
                            if (b[j - 1][i][0] == Blocks.GRASS_SLOPE_UP || b[j][i - 1][0] == Blocks.GRASS_SLOPE_UP) {
                                id = Blocks.GRASS_CORNER_LT_SLOPE;
                            } else {
                                id = Blocks.GRASS_CORNER_LT;
                            }
                        }
                    }

                    // Runs after the corner choice and wins over it: dirt with GRASS_DIRT_2 below
                    // and top-type tiles to both sides becomes GRASS_TOP.
                    if (b[j][i + 1][0] == Blocks.GRASS_DIRT_2 && (b[j - 1][i][0] == Blocks.GRASS_TOP || b[j - 1][i][0] == Blocks.GRASS_TOP_LBORDER) && (b[j + 1][i][0] == Blocks.GRASS_TOP || b[j + 1][i][0] == Blocks.GRASS_TOP_RBORDER || b[j + 1][i][0] == Blocks.GRASS_DIRT)) {
                        id = Blocks.GRASS_TOP;
                    }

                    b[j][i][0] = (short) id;
                }
            }
        }
    }

    /**
     * Grass is the id range GRASS_TOP to GRASS_END without the four border ids and GRASS_DIRT_2,
     * so those five count as non-grass in every neighbour test.
     */
    private static boolean isGrass(int id) {
        return id >= Blocks.GRASS_TOP && id <= Blocks.GRASS_END
                && id != Blocks.GRASS_DIRT_LBORDER && id != Blocks.GRASS_DIRT_RBORDER && id != Blocks.GRASS_TOP_LBORDER && id != Blocks.GRASS_TOP_RBORDER && id != Blocks.GRASS_DIRT_2;
    }

    /**
     * Coordinate pair held on the flood-fill stack; the values may lie outside the world and are
     * only range-checked when popped.
     */
    private static class GrassBlock {
        int x;
        int y;

        private GrassBlock(int x, int y) {
            this.x = x;
            this.y = y;
        }
    }
}
