/*
 * Resolves tile collisions for the player figure and for other entities, and keeps the session's
 * coin, star, life and damage-protection state. festlegen splits a pixel position into tile column
 * and row plus remainders, and sets the static wall, floor, ceiling and slope flags, which callers
 * read after the call. Each call overwrites the previous results. For the figure it also collects
 * coins, breaks or triggers blocks hit from below and snaps Y onto grass slopes, returning the
 * adjusted Y. The check helpers decide which tile types block movement, while fertig, tot and
 * drawHurtAnimation handle level completion, damage and the red hurt overlay.
 */
package com.lantelin.adventure;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.lantelin.adventure.entity.Plattform;
import com.lantelin.adventure.extra.QuestData;

public class Festlegen {
    public static boolean WandLinks;
    public static boolean WandRechts;
    public static boolean Boden;
    public static boolean WandLinksUnten;
    public static boolean WandRechtsUnten;
    public static boolean Decke;
    private static boolean WandRechtsOben;
    private static boolean WandLinksOben;
    public static boolean isSlope;

    /**
     * Tile column and row of the last festlegen call; the _Rest fields hold the pixel offset
     * inside that tile.
     */
    static int x;
    private static int X_Rest;
    static int y;
    private static int Y_Rest;

    /**
     * Coins gathered in the current run; reset to 0 whenever tot ends the run.
     */
    public static int coins = 0;
    public static int enemiesKilled = 0;
    static boolean star1 = false;
    static boolean star2 = false;
    static boolean star3 = false;
    /**
     * Time of the last accepted fertig call, used to ignore repeats within 3000 ms.
     */
    static long lastTime = 0;

    public static int leben = 3;
    /**
     * Damage protection lasts until this millisecond timestamp; it also drives the hurt overlay's
     * fade.
     */
    public static long schutzBis = 0;

    public static void collectCoin(GameView gameView) {
        gameView.playCoinSound();
        gameView.registerCoin();
        coins++;
    }

    /**
     * Defaults hoehe to 2, a body two tiles tall.
     */
    public static int festlegen(int X_Position, int Y_Position, int Blockgrosse, LevelData levelData, GameView gameView, boolean isEntity){
        return festlegen(X_Position, Y_Position, Blockgrosse, levelData, gameView, isEntity, 2);
    }
    /**
     * Example with Blockgrosse 32 and X_Position 70: x = 2 and X_Rest = 6, so the body also
     * overlaps column 3. Rows grow downward, so row y+1 is the lower body tile and y+2 the tile
     * under the feet of a two-tile body.
     */
    public static int festlegen(int X_Position, int Y_Position, int Blockgrosse, LevelData levelData, GameView gameView, boolean isEntity, int hoehe) {
        x = X_Position / Blockgrosse;
        X_Rest = X_Position % Blockgrosse;
        y = Y_Position / Blockgrosse;
        Y_Rest = Y_Position % Blockgrosse;
        // Restores the figure's vertical speed limit to its start value on every call, even for
        // entities.
        gameView.level.figur.standartSpeedY = gameView.level.figur.standartStartSpeedY;
        short[][][] Blocke = levelData.getBlocke();

        // Only the figure picks up coins, and the else-if chain collects at most one coin per
        // call. The row y-(hoehe-2) is y for a two-tile body and y+1 for a one-tile body.
        if(!isEntity){
            int coinMin=Blocks.COIN_START;
            int coinMax=Blocks.COIN_END;
            if (Blocke[x+1][y-(hoehe-2)][0]>=coinMin&&Blocke[x+1][y-(hoehe-2)][0]<=coinMax&&!(X_Rest==0)&&!(X_Rest==0)) {//oben rechts
                coinCollected(gameView, x+1, y-(hoehe-2));
            }else if (Blocke[x][y+1][0]>=coinMin&&Blocke[x][y+1][0]<=coinMax) {//unten links
                coinCollected(gameView, x, y+1);
            }else if (Blocke[x+1][y+1][0]>=coinMin&&Blocke[x+1][y+1][0]<=coinMax&&!(X_Rest==0)) {//unten rechts
                coinCollected(gameView, x+1, y+1);
            }else if (Blocke[x][y-(hoehe-2)][0]>=coinMin&&Blocke[x][y-(hoehe-2)][0]<=coinMax) {//oben links
                coinCollected(gameView, x, y-(hoehe-2));
            }
        }
        // Side walls are tested only when the body is aligned to a column. With any X_Rest, all
        // four side flags are cleared.
        if (X_Rest == 0) {
            WandRechtsOben = check(x + 1, y, Blocke, isEntity) && checkLinks(x + 1, y, Blocke, isEntity);
            WandRechtsUnten = check(x + 1, y + 1, Blocke, isEntity) && checkLinks(x + 1, y + 1, Blocke, isEntity);

            WandLinksOben = check(x - 1, y, Blocke, isEntity) && checkRechts(x - 1, y, Blocke, isEntity);
            WandLinksUnten = check(x - 1, y + 1, Blocke, isEntity) && checkRechts(x - 1, y + 1, Blocke, isEntity);
        } else {
            WandLinksOben = false;
            WandLinksUnten = false;
            WandRechtsOben = false;
            WandRechtsUnten = false;
        }

        // A vertical offset makes the body reach into row y+2, so that row's side tiles also count
        // as lower walls.
        if (Y_Rest > 0) {
            if (X_Rest == 0) {
                if (check(x - 1, y + 2, Blocke, isEntity) && checkRechts(x - 1, y + 2, Blocke, isEntity)) {
                    WandLinksUnten = true;
                }
                if (check(x + 1, y + 2, Blocke, isEntity) && checkLinks(x + 1, y + 2, Blocke, isEntity)) {
                    WandRechtsUnten = true;
                }
            }
        }

        // The left world edge acts as a wall once the body is within one pixel of column 0.
        if (x == 0 && X_Rest <= 1) {
            WandLinksUnten = true;
            WandLinksOben = true;
        }
        // For a one-tile body only the lower side tile counts as a wall, because the upper flag
        // needs hoehe >= 2.
        WandRechts = WandRechtsOben && hoehe >= 2 || WandRechtsUnten;
        WandLinks = WandLinksOben && hoehe >= 2 || WandLinksUnten;

        // Floor and ceiling are known only when the body is aligned to a row. Floor is always row
        // y+2, and the ceiling row depends on the height.
        if (Y_Rest == 0) {
            if (hoehe == 2) {
                Decke = check(x, y - 1, Blocke, isEntity) && checkOben(x, y - 1, Blocke, isEntity);
            } else if (hoehe == 1) {
                Decke = check(x, y, Blocke, isEntity) && checkOben(x, y, Blocke, isEntity);
            }
            if (check(x, y + 2, Blocke, isEntity) && checkUnten(x, y + 2, Blocke, isEntity)) {
                Boden = true;
            } else {
                Boden = false;
            }
        } else {
            Decke = false;
            Boden = false;
        }

        // When the body overlaps the next column, that column's floor and ceiling tiles also
        // count.
        if (X_Rest > 0) {
            if (Y_Rest == 0) {
                if (check(x + 1, y + 2, Blocke, isEntity) && checkUnten(x + 1, y + 2, Blocke, isEntity)) {
                    Boden = true;
                }
                if (hoehe == 2) {
                    if (check(x + 1, y - 1, Blocke, isEntity) && checkOben(x + 1, y - 1, Blocke, isEntity)) {
                        Decke = true;
                    }
                } else if (hoehe == 1) {
                    if (check(x + 1, y, Blocke, isEntity) && checkOben(x + 1, y, Blocke, isEntity)) {
                        Decke = true;
                    }
                }
            }
        }

        // Standing on a moving platform counts as floor for the figure.
        if(Plattform.boden&&!isEntity){
            Boden=true;
        }

        // Slope checks read row y+2, so they are skipped in the two bottom rows.
        if (y < gameView.level.data.getWorldHeight()-2) {
            isSlope = false;
            if (Blocke[x + 1][y + 1][0] == Blocks.GRASS_SLOPE_UP && X_Rest == 0) {
                // Example with Blockgrosse 32, y = 5 and X_Rest 0: newY = 160 - 0 - 3 = 157. It
                // replaces Y only if newY <= Y_Position, so a snap can only lift the body.
                int newY_Position = y * Blockgrosse - X_Rest - 3;
                if (newY_Position < Y_Position + 1) {
                    Y_Position = newY_Position;
                    Boden = true;
                }
                isSlope = true;
            }
            if (Blocke[x + 1][y + 2][0] == Blocks.GRASS_SLOPE_UP) {
                // Example with y = 5 and X_Rest 10: 192 - 10 - 3 = 179. On an upward slope, each
                // pixel further right lifts the body one pixel.
                int newY_Position = (y + 1) * Blockgrosse - X_Rest - 3;
                if (newY_Position < Y_Position + 1) {
                    Y_Position = newY_Position;
                    Boden = true;
                }
                isSlope = true;
            }
            if (Blocke[x][y + 2][0] == Blocks.GRASS_SLOPE_UP) {
                int newY_Position = y * Blockgrosse;
                if (newY_Position < Y_Position + 1) {
                    Y_Position = newY_Position;
                    Boden = true;
                }
                isSlope = true;
            }

            if (x >= 1 && Blocke[x - 1][y + 1][0] == Blocks.GRASS_SLOPE_DOWN && X_Rest == 0) {
                int newY_Position = y * Blockgrosse - 3;
                if (newY_Position < Y_Position + 1) {
                    Y_Position = newY_Position;
                    Boden = true;
                }
                isSlope = true;
            }
            if (Blocke[x][y + 2][0] == Blocks.GRASS_SLOPE_DOWN) {
                // This reduces to y*Blockgrosse + X_Rest - 3. Example with y = 5 and X_Rest 10:
                // 160 + 10 - 3 = 167, so each pixel further right lowers the body.
                int newY_Position = (y + 1) * Blockgrosse - (Blockgrosse - X_Rest) - 3;
                if (newY_Position < Y_Position + 1) {
                    Y_Position = newY_Position;
                    Boden = true;
                }
                isSlope = true;
            }
        }

        // Negative speed means moving upward, so a figure rising faster than half its standard
        // speed is not treated as on a slope.
        if(!isEntity&&gameView.level.figur.getSpeedY()<gameView.level.figur.standartSpeedY/2) {
            isSlope=false;
        }

        // Hits from below need Y_Rest == 0 and upward speed. Row y-(hoehe-1) is the tile right
        // above the head, and when X_Rest > 0 the next column is checked too.
        boolean blockBroken = false;
        if(!isEntity){ //Figur
            // A small figure cannot break breakable blocks. The particle color is brown in
            // overworld, mountain and desert designs and blue otherwise.
            if (Y_Rest == 0 && gameView.level.figur.getSpeedY() < 0&&!gameView.level.figur.smallEugen){ //von unten nach oben
                if(Blocke[x][y-(hoehe-1)][0]==Blocks.BLOCK_BREAKABLE){
                    Blocke[x][y-(hoehe-1)][0]=Blocks.AIR;
                    if(gameView.level.worlddesign==Level.DESIGN_OVERWORLD||gameView.level.worlddesign==Level.DESIGN_MOUNTAINS||gameView.level.worlddesign==Level.DESIGN_DESERT) {
                        gameView.level.p.addR(x+0.5F, y-(hoehe-1)+0.5F, Util.color_brown, 2, (1F/7F), 10, false, 10, 30);
                    }else{
                        gameView.level.p.addR(x+0.5F, y-(hoehe-1)+0.5F, Util.color_blue, 2, (1F/7F), 10, false, 10, 30);
                    }
                    gameView.registerZerstoertenBlock();
                    blockBroken = true;
                }
                if ( X_Rest > 0 && Blocke [ x + 1 ] [ y - (hoehe-1) ] [ 0 ] == Blocks.BLOCK_BREAKABLE ) {//ganz oben rechts
                    Blocke [ x + 1 ] [ y - (hoehe-1) ] [ 0 ] = Blocks.AIR;
                    if(gameView.level.worlddesign==Level.DESIGN_OVERWORLD||gameView.level.worlddesign==Level.DESIGN_MOUNTAINS||gameView.level.worlddesign==Level.DESIGN_DESERT) {
                        gameView.level.p.addR(x+1+0.5F, y-(hoehe-1)+0.5F, Util.color_brown, 2, (1F/7F), 10, false, 10, 30);
                    }else{
                        gameView.level.p.addR(x+1+0.5F, y-(hoehe-1)+0.5F, Util.color_blue, 2, (1F/7F), 10, false, 10, 30);
                    }
                    gameView.registerZerstoertenBlock();
                    blockBroken = true;
                }
            }
            // Question blocks turn solid and spawn an item whatever the figure's size.
            if ( Y_Rest == 0 && gameView.level.figur.getSpeedY() < 0) { //von unten nach oben
                if ( Blocke [ x ] [ y - (hoehe-1) ] [ 0 ] >= Blocks.QUESTION_BLOCK_START && Blocke [ x ] [ y - (hoehe-1) ] [ 0 ] <= Blocks.QUESTION_BLOCK_END ) {//ganz oben links
                    Blocke [ x ] [ y - (hoehe-1) ] [ 0 ] = Blocks.BLOCK_SOLID;
                    Util.spawn(gameView, false);
                    blockBroken = true;
                }
                if ( X_Rest > 0 && Blocke [ x + 1 ] [ y - (hoehe-1) ] [ 0 ] >= Blocks.QUESTION_BLOCK_START && Blocke [ x + 1 ] [ y - (hoehe-1) ] [ 0 ] <= Blocks.QUESTION_BLOCK_END ) {//ganz oben rechts
                    Blocke [ x + 1 ] [ y - (hoehe-1) ] [ 0 ] = Blocks.BLOCK_SOLID;
                    Util.spawn(gameView, false);
                    blockBroken = true;
                }
            }
            // Invisible blocks are looked for in row y-1, whatever the height.
            if(!gameView.level.figur.smallEugen){
                if ( Y_Rest == 0 && Blocke [ x ] [ y - 1 ] [ 0 ] == Blocks.BLOCK_INVISIBLE && gameView.level.figur.getSpeedY() < 0){ //von unten nach oben//links
                    Blocke [ x ] [ y - 1 ] [ 0 ] = Blocks.BLOCK_SOLID;
                    Util.spawn(gameView, false);
                    if(gameView.level.worlddesign==Level.DESIGN_OVERWORLD||gameView.level.worlddesign==Level.DESIGN_MOUNTAINS||gameView.level.worlddesign==Level.DESIGN_DESERT) {
                        gameView.level.p.addR(x+0.5F, y-1+0.5F, Util.color_brown, 2, (1F/7F), 10, false, 10, 30);
                    }else{
                        gameView.level.p.addR(x+0.5F, y-1+0.5F, Util.color_blue, 2, (1F/7F), 10, false, 10, 30);
                    }
                    blockBroken = true;
                }
                if ( Y_Rest == 0 && X_Rest > 0 && Blocke [ x + 1 ] [ y - 1 ] [ 0 ] == Blocks.BLOCK_INVISIBLE && gameView.level.figur.getSpeedY() < 0){ //von unten nach oben//rechts
                    Blocke [ x + 1 ] [ y - 1 ] [ 0 ] = Blocks.BLOCK_SOLID;
                    Util.spawn(gameView, false);
                    if(gameView.level.worlddesign==Level.DESIGN_OVERWORLD||gameView.level.worlddesign==Level.DESIGN_MOUNTAINS||gameView.level.worlddesign==Level.DESIGN_DESERT) {
                        gameView.level.p.addR(x+1+0.5F, y-1+0.5F, Util.color_brown, 2, (1F/7F), 10, false, 10, 30);
                    }else{
                        gameView.level.p.addR(x+1+0.5F, y-1+0.5F, Util.color_blue, 2, (1F/7F), 10, false, 10, 30);
                    }
                    blockBroken = true;
                }
            }
        }
        // Any hit block stops the upward motion at once.
        if(blockBroken) {
            gameView.level.figur.setSpeedY(0F);
        }
        return Y_Position;
    }

    /**
     * Spawns coin particles, clears the tile to air, then counts the coin through collectCoin.
     */
    public static void coinCollected(GameView gameView, int x, int y){
        gameView.level.p.addCoinPartikel(x + 0.5F, y + 0.5F, 0.4F, 25, false, 3, 6);
        gameView.level.data.setBlock(x, y, (short) Blocks.AIR);
        collectCoin(gameView);
    }

    /**
     * Numbers other than 1 to 3 set no star but still spawn particles.
     */
    public static void starCollected(GameView gameView, int x, int y, int number){
        if(number==1){
            star1 = true;
        }else if(number==2){
            star2 = true;
        }else if(number==3){
            star3 = true;
        }
        gameView.level.p.addCoinPartikel(x + 0.5F, y + 0.5F, 0.5F, 30, false, 3, 20);
    }

    /**
     * Calls within 3000 ms of the last accepted one are ignored. The stars are reported to
     * whichever level map is active before they are cleared for the next level.
     */
    public static void fertig(GameView gameView){
        if(lastTime+3000 < System.currentTimeMillis()) {
            lastTime = System.currentTimeMillis();
            enemiesKilled = 0;
            if(MainMenu.newLevelMap) {
                gameView.welten.levelGeschafft(gameView.level.world, gameView.level.levelnummer, star1, star2, star3);
            }else{
                gameView.selectLevel.levelStructure.levelGeschafft(gameView.level.world, gameView.level.levelnummer, star1, star2, star3);
            }
            gameView.berechneStarsGesamt();
            gameView.gesamtLevelGeschafft++;
            gameView.quests.increaseQuestProgress(1, QuestData.questTypeLevels);
            gameView.selectLevel.levelStructure.reset();

            Pause.fertig();
            star1 = false;
            star2 = false;
            star3 = false;
        }
    }

    public static void tot(GameView gameView, boolean sofort){
        tot(gameView, sofort, 1);
    }

    /**
     * With sofort the run ends at once and coins reset. Otherwise damage counts only after
     * schutzBis has passed. Example: leben 3 and lives 1 leaves 2 lives, but leben 1 and lives 1
     * fails leben > lives and ends the run. Every path that applies damage sets one second of
     * protection.
     */
    public static void tot(GameView gameView, boolean sofort, int lives){
        if(sofort) {
            schutzBis = System.currentTimeMillis()+1000;
            Pause.tot(gameView);
            coins = 0;
        }else if(System.currentTimeMillis()>schutzBis){
            if (leben > lives){
                leben-=lives;
                gameView.gesamtLebenVerloren+=lives;
                schutzBis = System.currentTimeMillis()+1000;
            }else{
                schutzBis = System.currentTimeMillis()+1000;
                Pause.tot(gameView);
                coins = 0;
            }
        }
    }

    /**
     * The overlay's alpha equals the remaining protection time over 1000 ms; for example, 500 ms
     * left gives 0.5. The old alpha is restored afterward so later draws keep their transparency.
     */
    public static void drawHurtAnimation(SpriteBatch batch, GameView gameView){
        if(schutzBis>System.currentTimeMillis()){
            Color color = batch.getColor();
            float oldAlpha = color.a;
            color.a = 1f*(schutzBis-System.currentTimeMillis())/1000f;
            batch.setColor(color);
            Util.fillRect(batch, gameView.colors, 0, 0, Gdx.graphics.getWidth(), Gdx.graphics.getHeight(), Util.color_red, 3);
            color.a = oldAlpha;
            batch.setColor(color);
        }
    }

    /**
     * Returns true when a tile blocks movement, and tiles at negative coordinates always block.
     * Listed types such as air, coins, decor grass, spawn and teleport markers, slopes and
     * invisible blocks let bodies pass. Platform stoppers let only the figure through, so they
     * block entities.
     */
    public static boolean check(int X, int Y, short[][][] Blocke, boolean isEntity) {
        if ( X < 0 || Y < 0 ) return true;
        return !((Blocke[X][Y][0] == Blocks.AIR)
                ||(Blocke[X][Y][0] == Blocks.START)
                ||(Blocke[X][Y][0] == Blocks.STOP)
                ||(Blocke[X][Y][0] >= Blocks.COIN_START && Blocke[X][Y][0] <= Blocks.COIN_END)
                ||(Blocke[X][Y][0] == Blocks.GRASS_DIRT)
                ||(Blocke[X][Y][0] == Blocks.GRASS_DIRT_2)
                ||(Blocke[X][Y][0] == Blocks.GRASS_DIRT_LBORDER)
                ||(Blocke[X][Y][0] == Blocks.GRASS_DIRT_RBORDER)
                ||(Blocke[X][Y][0] == Blocks.SPAWN_GEGNER1_LEFT)
                ||(Blocke[X][Y][0] == Blocks.SPAWN_GEGNER1_RIGHT)
                ||(Blocke[X][Y][0] == Blocks.CHANGE_TO_DESIGN_1)
                ||(Blocke[X][Y][0] == Blocks.CHANGE_TO_DESIGN_2)
                ||(Blocke[X][Y][0] >= Blocks.TELEPORT_START_1 && Blocke[X][Y][0] <= Blocks.TELEPORT_END_5)
                ||(Blocke[X][Y][0] == Blocks.SWITCH_BLOCK_0)
                ||(Blocke[X][Y][0] == Blocks.GRASS_SLOPE_UP)
                ||(Blocke[X][Y][0] == Blocks.GRASS_SLOPE_DOWN)
                ||(Blocke[X][Y][0] == Blocks.BLOCK_INVISIBLE)
                || (!isEntity&&Blocke[X][Y][0] == Blocks.PATTFORM_STOPPER));
    }

    /**
     * The four top-surface tile types never block from this side; any other tile is decided by
     * check. checkRechts and checkLinks follow the same rule.
     */
    public static boolean checkOben(int X, int Y, short[][][] Blocke, boolean isEntity) {
        if ( X < 0 || Y < 0 ) return true;
        if ( Blocke[X][Y][0] == Blocks.GRASS_TOP_LBORDER ) return false;
        if ( Blocke[X][Y][0] == Blocks.GRASS_TOP_RBORDER ) return false;
        if ( Blocke[X][Y][0] == Blocks.BLOCK_TOP ) return false;
        if ( Blocke[X][Y][0] == Blocks.GRASS_TOP ) return false;
        return check(X, Y, Blocke, isEntity);
    }

    public static boolean checkRechts(int X, int Y, short[][][] Blocke, boolean isEntity) {
        if ( X < 0 || Y < 0 ) return true;
        if ( Blocke[X][Y][0] == Blocks.GRASS_TOP_LBORDER ) return false;
        if ( Blocke[X][Y][0] == Blocks.GRASS_TOP_RBORDER ) return false;
        if ( Blocke[X][Y][0] == Blocks.BLOCK_TOP ) return false;
        if ( Blocke[X][Y][0] == Blocks.GRASS_TOP ) return false;
        return check(X, Y, Blocke, isEntity);
    }

    public static boolean checkLinks(int X, int Y, short[][][] Blocke, boolean isEntity) {
        if ( X < 0 || Y < 0 ) return true;
        if ( Blocke[X][Y][0] == Blocks.GRASS_TOP_LBORDER ) return false;
        if ( Blocke[X][Y][0] == Blocks.GRASS_TOP_RBORDER ) return false;
        if ( Blocke[X][Y][0] == Blocks.BLOCK_TOP ) return false;
        if ( Blocke[X][Y][0] == Blocks.GRASS_TOP ) return false;
        return check(X, Y, Blocke, isEntity);
    }

    /**
     * No top-surface exception applies here, so grass and block tops act as floor.
     */
    public static boolean checkUnten(int X, int Y, short[][][] Blocke, boolean isEntity) {
        if ( X < 0 || Y < 0 ) return true;
        return check(X, Y, Blocke, isEntity);
    }
}
