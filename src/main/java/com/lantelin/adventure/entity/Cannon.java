/*
 * Fires a Kugel in its own direction on a fixed period, passing along direction and kugelType. The
 * direction constant picks the sprite column and kugelType − 1 the row. The constructor halves the
 * first wait for cannons on even rows (horizontal) or even columns (vertical), so neighbouring
 * cannons fire alternately.
 */
package com.lantelin.adventure.entity;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.lantelin.adventure.GameView;
import com.lantelin.adventure.Util;

public class Cannon extends Entity {
    public static final int RIGHT = 0;
    public static final int LEFT = 1;
    public static final int TOP = 2;
    public static final int BUTTOM = 3;
    static TextureRegion cannon;
    final int duration = 180;
    int wait = duration;
    private int type;
    private int kugelType;

    public Cannon(int X_Position, int Y_Position, int type, GameView g, int kugelType) {
        this.X_Position = X_Position;
        this.Y_Position = Y_Position;
        this.type = type;
        this.kugelType = kugelType;
        if (type == RIGHT || type == LEFT) {
            // Example: a horizontal cannon on tile row 4 fires first after 90 ticks, one on row 5
            // after 180.
            if ((Y_Position / g.level.Blockgrosse) % 2 == 0)
                wait = duration / 2;
        } else if ((X_Position / g.level.Blockgrosse) % 2 == 0)
            wait = duration / 2;
        // The ID is built from the position, so it must be created after X_Position and Y_Position
        // are set.
        super.createUniqueID();
    }

    @Override
    public void draw(GameView g, SpriteBatch batch) {
        int drawX = g.level.figur.figurx - g.level.tTd(g.level.figur.getXPosition() - X_Position);
        int drawY = g.level.figur.figury - g.level.tTd(g.level.figur.getYPosition() - Y_Position) + g.level.DrawBlockgrosse;
        Util.drawImage(cannon, batch, drawX, drawY, g.level.DrawBlockgrosse, g.level.DrawBlockgrosse, type * 16, (kugelType - 1) * 16, 16, 16);
    }

    @Override
    public void tick(GameView g) {
        if (wait <= 0) {
            g.level.entities.addEntity(new Kugel(X_Position, Y_Position, type, kugelType));
            // Reset to 180 and then counted down to 0, so shots come every 181 ticks.
            wait = duration;
        } else wait--;
    }
}
