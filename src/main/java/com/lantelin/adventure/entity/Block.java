/*
 * Gives special tiles their behaviour: each tick the player's box is tested against this block
 * and, by type, the player is killed, a shared ice or wall-jump flag is raised, a crumble
 * countdown starts, or the block flips between red and green. Entities.tick clears onIce and
 * wandsprung before ticking, so they hold only for the tick in which some block set them. Unstable
 * and alternating blocks also rewrite the level grid at (x, y) through level.data.setBlock,
 * keeping the stored tile in step with this entity. Only those two types are drawn here.
 */
package com.lantelin.adventure.entity;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.lantelin.adventure.Blocks;
import com.lantelin.adventure.Festlegen;
import com.lantelin.adventure.GameView;
import com.lantelin.adventure.Util;

public class Block extends Entity {
    public static final int HURT = 0;
    public static final int ICE = 1;
    public static final int INSTABILER_BLOCK = 2;
    public static final int WANDSPRUNG = 3;
    public static final int WECHSELNDER_BLOCK = 4;
    public static final int WECHSELNDER_BLOCK_ROT = 5;
    /**
     * During the last 16 frames of each change cycle the alternating block turns toward 90
     * degrees.
     */
    static final int animationDuration = 16;
    /**
     * Start value of deadanimation once an unstable block breaks; draw uses deadanimation / 50 as
     * alpha, so it fades from 1 to 0 as Entities counts it down.
     */
    static final int maxDeadAnimation = 50;
    static final int maxTimeToChange = 150;
    /**
     * Shared by all blocks: any touched ice block sets it during the tick, and Entities copies it
     * to the player afterwards.
     */
    static boolean onIce = false;
    public static boolean wandsprung = false;
    int type = 0;
    /**
     * 0 means not triggered; after first contact it counts up each tick and the block breaks at
     * 25.
     */
    private int timeToDestroy = 0;//frames
    float speedY = 0;
    private int timeToChange = 0;
    private boolean isRed = false;
    /**
     * Tile grid coordinates used for setBlock; the three-argument constructor leaves them 0.
     */
    private int x, y;

    public Block(int X_Position, int Y_Position, int type) {
        this.X_Position = X_Position;
        this.Y_Position = Y_Position;
        this.type = type;
    }

    public Block(int X_Position, int Y_Position, int type, int x, int y) {
        this.X_Position = X_Position;
        this.Y_Position = Y_Position;
        this.type = type;
        this.x = x;
        this.y = y;
        // The red variant is folded into WECHSELNDER_BLOCK with isRed set, so later code checks a
        // single type.
        if (type == WECHSELNDER_BLOCK_ROT) {
            isRed = true;
            this.type = WECHSELNDER_BLOCK;
        }
        // Reads this.type so a block that started red also gets the change timer.
        if (this.type == WECHSELNDER_BLOCK) {
            timeToChange = maxTimeToChange;
        }
        drawBehindBlocks = true;
    }

    @Override
    public void draw(GameView g, SpriteBatch batch) {
        // Screen position is the player's screen position minus the world offset scaled by tTd;
        // drawY is shifted by one drawn block.
        int drawX = g.level.figur.figurx - g.level.tTd(g.level.figur.getXPosition() - X_Position);
        int drawY = g.level.figur.figury - g.level.tTd(g.level.figur.getYPosition() - Y_Position) + g.level.DrawBlockgrosse;
        if (type == INSTABILER_BLOCK) {
            Color color = batch.getColor();
            if (dead) {
                color.a = 1f * deadanimation / maxDeadAnimation;
                batch.setColor(color);
            }
            // The angle argument follows sin(timeToDestroy / 2.3) * 6, so the tile shakes while
            // counting down and sits still while the counter is 0.
            Util.drawImage(g.level.getBlocksTexture(g), batch, drawX, drawY, g.level.DrawBlockgrosse, g.level.DrawBlockgrosse, g.level.pixelsize * 8, g.level.pixelsize * 5, g.level.pixelsize, g.level.pixelsize, (float) Math.sin(timeToDestroy / 2.3f) * 6, 1);
            // Alpha is reset so later draws with the same batch are opaque again.
            color.a = 1;
            batch.setColor(color);
            if (dead) {
                speedY += 0.2f;
                // Y_Position is an int, so the compound add truncates: speedY 0.2, 0.4 … adds
                // nothing until it reaches 1 after five frames. The fall happens only when draw
                // runs.
                Y_Position += speedY;
            }
        } else if (type == WECHSELNDER_BLOCK) {
            float rotation = 0;
            if (timeToChange <= animationDuration) {
                // Integer math: timeToChange 16 gives 0, 8 gives 45, and 1 (the lowest draw sees,
                // since tick resets at 0) gives 1350 / 16 = 84 degrees.
                rotation = ((animationDuration - (timeToChange)) * 90) / animationDuration;
            }
            // Red uses texture column 19 and turns the other way; green uses column 18.
            if (isRed) {
                Util.drawImage(g.level.getBlocksTexture(g), batch, drawX, drawY, g.level.DrawBlockgrosse, g.level.DrawBlockgrosse, g.level.pixelsize * 19, g.level.pixelsize * 5, g.level.pixelsize, g.level.pixelsize, -rotation, 1);
            } else {
                Util.drawImage(g.level.getBlocksTexture(g), batch, drawX, drawY, g.level.DrawBlockgrosse, g.level.DrawBlockgrosse, g.level.pixelsize * 18, g.level.pixelsize * 5, g.level.pixelsize, g.level.pixelsize, rotation, 1);
            }
        }
    }

    @Override
    public void tick(GameView g) {
        if (type == HURT) {
            // Inclusive bounds, so merely touching counts; the vertical range reaches two block
            // heights on one side and one on the other.
            if ((X_Position + g.level.Blockgrosse >= g.level.figur.getXPosition() && Y_Position + g.level.Blockgrosse * 2 >= g.level.figur.getYPosition() && X_Position <= g.level.figur.getXPosition() + g.level.Blockgrosse && Y_Position <= g.level.figur.getYPosition() + g.level.Blockgrosse)) {
                Festlegen.tot(g, false);

            }
        } else if (type == ICE) {
            if ((X_Position + g.level.Blockgrosse >= g.level.figur.getXPosition() && Y_Position + g.level.Blockgrosse * 2 >= g.level.figur.getYPosition() && X_Position <= g.level.figur.getXPosition() + g.level.Blockgrosse && Y_Position <= g.level.figur.getYPosition() + g.level.Blockgrosse)) {
                onIce = true;
            }
        } else if (type == WANDSPRUNG) {
            if ((X_Position + g.level.Blockgrosse >= g.level.figur.getXPosition() && Y_Position + g.level.Blockgrosse * 2 >= g.level.figur.getYPosition() && X_Position <= g.level.figur.getXPosition() + g.level.Blockgrosse && Y_Position <= g.level.figur.getYPosition() + g.level.Blockgrosse)) {
                wandsprung = true;
            }
        } else if (type == INSTABILER_BLOCK) {
            // While isInvisibleEugen is set the block neither starts nor advances its countdown.
            if (!g.level.figur.isInvisibleEugen) {
                // Strict comparisons on three sides need real overlap, unlike the inclusive check
                // for hurt blocks.
                if ((X_Position + g.level.Blockgrosse > g.level.figur.getXPosition() && Y_Position + g.level.Blockgrosse * 2 > g.level.figur.getYPosition() && X_Position < g.level.figur.getXPosition() + g.level.Blockgrosse && Y_Position <= g.level.figur.getYPosition() + g.level.Blockgrosse)) {
                    // Only first contact starts the count; stepping off does not stop it.
                    if (timeToDestroy == 0)
                        timeToDestroy = 1;
                }
                if (timeToDestroy > 0) {
                    timeToDestroy++;
                    // Once dead, Entities stops calling tick, so the tile is set to AIR once; the
                    // entity is removed about 50 ticks later.
                    if (timeToDestroy >= 25) {
                        //delete (change value)
                        g.level.data.setBlock(x, y, (short) Blocks.AIR);
                        deadanimation = maxDeadAnimation;
                        dead = true;
                    }
                }
            }
        } else if (type == WECHSELNDER_BLOCK) {
            if (isRed) {
                // Two overlap tests differing only in which comparisons are strict; either one
                // kills the player.
                if ((X_Position + g.level.Blockgrosse >= g.level.figur.getXPosition() && Y_Position + g.level.Blockgrosse * 2 > g.level.figur.getYPosition() && X_Position <= g.level.figur.getXPosition() + g.level.Blockgrosse && Y_Position < g.level.figur.getYPosition() + g.level.Blockgrosse)) {
                    Festlegen.tot(g, false);
                } else if ((X_Position + g.level.Blockgrosse > g.level.figur.getXPosition() && Y_Position + g.level.Blockgrosse * 2 >= g.level.figur.getYPosition() && X_Position < g.level.figur.getXPosition() + g.level.Blockgrosse && Y_Position <= g.level.figur.getYPosition() + g.level.Blockgrosse)) {
                    Festlegen.tot(g, false);
                }
            }
            // Stays 0 for alternating blocks made with the three-argument constructor, so those
            // never flip.
            if (timeToChange > 0) {
                timeToChange--;
                if (timeToChange <= 0) {
                    // The timer is reset and the grid tile switched to the other colour's id
                    // before isRed flips to match.
                    timeToChange = maxTimeToChange;
                    if (isRed)
                        g.level.data.setBlock(x, y, (short) Blocks.WECHSELNDER_BLOCK_GRUEN);
                    else
                        g.level.data.setBlock(x, y, (short) Blocks.WECHSELNDER_BLOCK_ROT);
                    isRed = !isRed;
                }
            }

        }
    }
}
