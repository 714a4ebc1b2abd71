/*
 * Pause dialog for the level editor, built on the shared Dialog, with the buttons Play Level and
 * Save + Exit. Button geometry is kept in 128-unit texture pixels and scaled to the screen through
 * g.selectLevel, both for drawing and for mapping touch points back. A button is highlighted on
 * press and acts on release over its area. goBack leaves the editor for the level editor screen.
 */
package com.lantelin.adventure.leveleditor.dialog;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.lantelin.adventure.Animation;
import com.lantelin.adventure.GameView;
import com.lantelin.adventure.Util;
import com.lantelin.adventure.dialog.Dialog;

public class EditorPause extends Dialog {

    /**
     * Button boxes in texture pixels. Both buttons share x and size, and bY1 and bY2 are offsets
     * from the dialog's top.
     */
    int bW = 55, bH = 16,
            bX = 36,
            bY1 = 20,
            bY2 = 39;

    boolean playPressed = false,
            saveAndExitPressed = false;

    public EditorPause(GameView g) {
        super(g, "Level Editor");
    }

    @Override
    public void draw(SpriteBatch batch) {
        super.draw(batch);

        if (isOpen()) {
            // -------  Play Level --------
            //x, y, w, h,(Tex, 128x128) bX, bY, bW, bH,
            int minus = 0;
            // A pressed button is drawn one texture pixel larger on every side, and its label
            // grows from 7 to 7.5.
            if (playPressed)
                minus = 1;

            Util.drawImage(batch, g.buttons2,
                    g.selectLevel.pixToScreenW(bX - minus),
                    g.selectLevel.pixToScreenH(y + bY1 - minus),
                    g.selectLevel.pixToScreenW(bW + minus*2),
                    g.selectLevel.pixToScreenH(bH + minus*2),
                    0f, 50f, 100f, 100f);

            Util.setTextSize(g.font, g.selectLevel.pixToScreenW(7));
            if (playPressed) {
                Util.setTextSize(g.font, g.selectLevel.pixToScreenW(7.5f));
            }
            // The white set here also holds for the Save + Exit label.
            g.font.setColor(1f, 1f, 1f, 1f);
            g.font.draw(batch, "Play Level",
                    g.selectLevel.pixToScreenW(bX),
                    g.selectLevel.pixToScreenH(y + bY1 + 5),
                    g.selectLevel.pixToScreenW(bW),
                    1, false
            );

            // -------  Save & Exit --------
            minus = 0;
            if (saveAndExitPressed) {
                minus = 1;
            }
            Util.drawImage(batch, g.buttons2,
                    g.selectLevel.pixToScreenW(bX - minus),
                    g.selectLevel.pixToScreenH(y + bY2 - minus),
                    g.selectLevel.pixToScreenW(bW + minus*2),
                    g.selectLevel.pixToScreenH(bH + minus*2),
                    0f, 50f, 100f, 100f);

            Util.setTextSize(g.font, g.selectLevel.pixToScreenW(7));
            if (saveAndExitPressed) {
                Util.setTextSize(g.font, g.selectLevel.pixToScreenW(7.5f));
            }
            g.font.draw(batch, "Save + Exit", g.selectLevel.pixToScreenW(bX),
                    g.selectLevel.pixToScreenH(y + bY2 + 5),
                    g.selectLevel.pixToScreenW(bW),
                    1, false
            );
        }
    }

    @Override
    public void touch(int x, int y) {
        super.touch(x, y);
        // Both axes go through screenToPix, so x and y use the same scale.
        x = g.selectLevel.screenToPix(x);
        y = g.selectLevel.screenToPix(y);

        // Takes the dialog top in texture pixels as centered on the screen, rather than reading
        // the drawn y.
        int hOffset = (g.selectLevel.screenToPix(Gdx.graphics.getHeight())-h)/2;

        // Button
        for (int i = 0; i < 2; i++) {
            // The i==0 and i==1 tests mean each button is checked on only one pass.
            if (x >= bX && x <= bX + bW &&
                    y >= bY1 + hOffset && y <= bY1 + hOffset + bH && i==0) {
                playPressed = true;
            }
            if (x >= bX && x <= bX + bW &&
                    y >= bY2 + hOffset && y <= bY2 + hOffset + bH && i==1) {
                saveAndExitPressed = true;
            }
        }
    }

    @Override
    public void endeTouch(int x, int y) {
        super.endeTouch(x, y);
        x = g.selectLevel.screenToPix(x);
        y = g.selectLevel.screenToPix(y);

        int hOffset = (g.selectLevel.screenToPix(Gdx.graphics.getHeight())-h)/2;

        // Button
        for (int i = 0; i < 2; i++) {
            // On release, a button acts only if the press also started on it.
            if (x >= bX && x <= bX + bW &&
                    y >= bY1 + hOffset && y <= bY1 + hOffset + bH && i==0) {
                if (playPressed) {
                    // Plays the level from the editor's current text without saving it.
                    g.levelEditor.savedLevels.editLevel.playLevel(g.levelEditor.savedLevels.editLevel.levelText());
                }
            }
            if (x >= bX && x <= bX + bW &&
                    y >= bY2 + hOffset && y <= bY2 + hOffset + bH && i==1) {
                if (saveAndExitPressed) {
                    // Saves before starting the fade that returns to the level list.
                    g.levelEditor.savedLevels.editLevel.saveLevel();
                    g.animation.startAnimation(Animation.FADE_IN_FADE_OUT_BLACK, Animation.ACTION_GO_BACK_TO_LEVELS_FROM_EDITOR);
                }
            }
        }
        // Reset after every release, whether it landed inside a button or not.
        playPressed = false;
        saveAndExitPressed = false;
    }

    /**
     * Closes this dialog, then the editor, and only then switches the screen to the level editor
     * and plays the start song.
     */
    public void goBack(GameView g) {
        close();
        g.levelEditor.savedLevels.editLevel.closeEditor();
        g.Bildschirm = GameView.SCREEN_LEVEL_EDITOR;
        g.playSong(GameView.startSong);
    }
}
