/*
 * Rotating fire bar around a centre point, advancing π/300 per tick, a full turn every 600 ticks.
 * Types 1, 2 and 3 start a third of a turn apart, so three bars can share a centre evenly; any
 * other type starts at 0. tick kills the player on overlap with any of the r + 1 hit segments
 * spaced one block apart, while draw renders 2r + 1 sprites half a block apart along the same
 * line. isVisible is widened to 8 blocks because the bar reaches beyond the centre cell.
 */
package com.lantelin.adventure.entity;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.lantelin.adventure.Festlegen;
import com.lantelin.adventure.GameView;
import com.lantelin.adventure.Util;

public class Feuer extends Entity {
    float winkel = 0;//winkel
    double winkelGesamt = 0;//winkel
    final float maxWinkel = (float) Math.PI * 2;
    float r = 3;
    boolean rotating = true;
    float winkelAnimation2 = 0;

    public Feuer(int X_Position, int Y_Position, boolean rotating, int type) {
        this.X_Position = X_Position;
        // The centre is raised half a block; this reads the static Entity.g, so Entities must
        // already exist.
        this.Y_Position = g.level.Blockgrosse / 2 + Y_Position;
        drawBehindBlocks = true;
        super.createUniqueID();
        this.rotating = rotating;
        // Overrides the field's 3: hit segments sit at 0–4 blocks, and 9 sprites are drawn.
        r = 4;
        if (type == 1) {
            winkel = 0;
            winkelGesamt = 0;
        } else if (type == 2) {
            winkel = maxWinkel / 3;
            winkelGesamt = maxWinkel / 3;
        } else if (type == 3) {
            winkel = (maxWinkel / 3) * 2;
            winkelGesamt = 2 * (maxWinkel / 3);
        }
    }


    @Override
    public void draw(GameView g, SpriteBatch batch) {
        if (rotating)
            for (int i = 0; i <= r * 2; i++) {
                // i / 2 gives half-block spacing: i = 8 lands at 4 blocks, on the last hit
                // segment.
                int deltaX = (int) ((Math.cos(winkel) * (g.level.Blockgrosse) * i / 2));
                int deltaY = (int) (-(Math.sin(winkel) * (g.level.Blockgrosse) * i / 2));
                int drawX = g.level.figur.figurx - g.level.tTd(g.level.figur.getXPosition() - (X_Position + deltaX)) + g.level.DrawBlockgrosse / 4 + g.level.DrawBlockgrosse / 16;
                int drawY = g.level.figur.figury - g.level.tTd(g.level.figur.getYPosition() - (Y_Position + deltaY)) + g.level.DrawBlockgrosse * 3 / 4;
                Util.drawImage(Plattform.plattform, batch, drawX, drawY, g.level.DrawBlockgrosse * 7 / 16, g.level.DrawBlockgrosse * 7 / 16, 0, 56, 7, 7, winkelAnimation2, 1);
            }
    }

    @Override
    public void tick(GameView g) {
        if (rotating) {
            for (int i = 0; i <= r; i++) {
                // The hit box uses the same 1/4 + 1/16 and 3/4 block offsets as draw, sized 7/16
                // of a block.
                int deltaX = (int) (Math.cos(winkel) * (g.level.Blockgrosse) * i) + g.level.Blockgrosse / 4 + g.level.Blockgrosse / 16;
                int deltaY = (int) (-Math.sin(winkel) * (g.level.Blockgrosse) * i) + g.level.Blockgrosse * 3 / 4;
                int size = g.level.Blockgrosse * 7 / 16;
                if (!(X_Position + deltaX >= g.level.figur.getXPosition() + g.level.Blockgrosse || Y_Position + deltaY >= g.level.figur.getYPosition() + g.level.Blockgrosse * 2 || Y_Position + deltaY + size <= g.level.figur.getYPosition() || X_Position + deltaX + size <= g.level.figur.getXPosition())) {
                    Festlegen.tot(g, false);
                }
            }
            winkel += (float) Math.PI / 300;
            winkelGesamt += (float) Math.PI / 300;

            // winkel is kept within ±2π while winkelGesamt keeps growing.
            if (winkel < -maxWinkel)
                winkel += maxWinkel;
            else if (winkel > maxWinkel)
                winkel -= maxWinkel;
            // Spin of each segment sprite, independent of the bar angle.
            winkelAnimation2 += 2;
        }
    }

    @Override
    public boolean isVisible(GameView g) {
        int size = 8 * g.level.DrawBlockgrosse;
        int drawX = g.level.figur.figurx - g.level.tTd(g.level.figur.getXPosition() - X_Position) - size;
        int drawY = g.level.figur.figury - g.level.tTd(g.level.figur.getYPosition() - Y_Position) + g.level.DrawBlockgrosse - size;
        return (drawX + 2 * size >= 0 && drawY + 2 * size >= 0 && drawX <= Gdx.graphics.getWidth() && drawY <= Gdx.graphics.getHeight());
    }
}
