/*
 * Runs the libGDX lifecycle for the game and turns its input events into calls on a GameView that
 * owns screens, level and dialogs. create builds the sprite batch, the pixel-filtered atlas and a
 * y-down camera, then hands GameView the save data, the atlas and this object. Every later
 * callback dereferences fields set in create, so create has to run first. Each frame, render
 * advances GameView, picks a clear color from the current screen and level look, and draws
 * GameView inside one batch begin/end. Keys steer the level figure and the static Pause state,
 * touches go straight to GameView, and onBackPressed walks an ordered chain of dialogs and
 * screens.
 */
package com.lantelin.adventure;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;

public class EugensAdventure extends ApplicationAdapter implements InputProcessor {
    SpriteBatch batch;
    TextureAtlas atlas;
    OrthographicCamera camera;
    /**
     * Stays null until create runs, so every input and lifecycle method here needs create to have
     * run first.
     */
    public GameView g;

    SaveGame sg;

    public EugensAdventure(SaveGame sg) {
        this.sg = sg;

    }

    @Override
    public void create() {
        batch = new SpriteBatch();
        atlas = new TextureAtlas(Gdx.files.internal("drawable/atlas.atlas"));
        for (Texture t : atlas.getTextures()) {
            // Nearest filtering keeps scaled pixel art sharp instead of blending neighbouring
            // texels.
            t.setFilter(Texture.TextureFilter.Nearest, Texture.TextureFilter.Nearest);
        }
        g = new GameView(sg, atlas, this);

        camera = new OrthographicCamera(Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
        // Passing true puts the origin at the top left with y growing downward, which matches
        // libGDX touch coordinates, so touch positions are forwarded to GameView unconverted.
        camera.setToOrtho(true, Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
        batch.setProjectionMatrix(camera.combined);
        Gdx.input.setInputProcessor(this);

    }

    @Override
    public void render() {
        // Updating before choosing the clear color lets a screen or level change made in this
        // frame set the color at once.
        g.update();

        //clear Screen with the right color
        if (g.Bildschirm == GameView.SCREEN_LEVEL) {
            if (g.level.worlddesign == Level.DESIGN_OVERWORLD || g.level.worlddesign == Level.DESIGN_MOUNTAINS || g.level.worlddesign == Level.DESIGN_SNOW) {
                // glClearColor is persistent GL state, so a background number other than 1, 2 or
                // 3, or a design not listed here, keeps whatever color an earlier frame set.
                if (g.level.background.number == 1 || g.level.background.number == 3) {
                    Gdx.gl.glClearColor(1f, 1f, 1f, 1);
                }
                else if (g.level.background.number == 2) {
                    Gdx.gl.glClearColor(0.414f, 0.711f, 0.848f, 1);
                }
            }
            else if (g.level.worlddesign == Level.DESIGN_UNDERWORLD) {
                Gdx.gl.glClearColor(0.121f, 0.368f, 0.368f, 1);
            } else if (g.level.worlddesign == Level.DESIGN_CASTLE) {
                Gdx.gl.glClearColor(0.176f, 0.188f, 0.4f, 1);
            } else if (g.level.worlddesign == Level.DESIGN_DESERT) {
                Gdx.gl.glClearColor(0.93f, 0.854f, 0.406f, 1);
            }
        } else {
            Gdx.gl.glClearColor(0.414f, 0.711f, 0.848f, 1);
        }

        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

        camera.update();
        // The projection is set again each frame because setToOrtho in resize changes only the
        // camera, and the batch keeps its old matrix until it is handed the new one.
        batch.setProjectionMatrix(camera.combined);

        //render SpriteBatch
        batch.begin();
        g.render(batch);
        batch.end();
    }
    @Override
    public void pause() {
        // fertig is cleared here and set back in resume, with a save on every pause.
        g.fertig = false;
        g.save();
    }

    @Override
    public void dispose() {
        // Saving comes first so it runs while GameView is still intact; the batch and atlas are
        // released only after GameView is disposed.
        g.save();
        g.dispose();
        batch.dispose();
        atlas.dispose();
    }

    @Override
    public void resume() {
        g.fertig = true;
    }

    @Override
    public void resize(int width, int height) {
        // The size comes from Gdx.graphics rather than the parameters, and y stays flipped.
        camera.setToOrtho(true, Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
    }

    @Override
    public boolean keyDown(int keycode) {
        // Movement keys act on g.level whatever the screen or pause state; the else-if chain takes
        // one action per key, and SPACE both jumps and, while paused, reloads the level.
        if (keycode == Keys.SPACE || keycode == Keys.UP) g.level.figur.jump(true);
        else if (keycode == Keys.LEFT || keycode == Keys.A) g.level.figur.move_left(true);
        else if (keycode == Keys.RIGHT || keycode == Keys.D) g.level.figur.move_right(true);
        else if (keycode == Keys.DOWN || keycode == Keys.S) g.level.figur.NachUntenButtonGedrueckt = true;
        if (Pause.pause) {
            if (keycode == Keys.BACKSPACE) {
                g.animation.startAnimation(Animation.FADE_IN_FADE_OUT_BLACK, Animation.ACTION_GO_BACK_TO_SELECTLEVEL_FROM_LEVEL);
            }
            if (keycode == Keys.SPACE) {
                g.level.pause.reset();
                g.animation.startAnimation(Animation.FADE_IN_FADE_OUT_BLACK, Animation.ACTION_RELOAD_LEVEL);
            }
            // ENTER moves on only when the level is won and its number differs from maxln, i.e. it
            // is not the last level.
            if (Pause.status == Pause.STATUS_LEVEL_GESCHAFFT && g.level.levelnummer != g.level.maxln && keycode == Keys.ENTER) g.level.pause.nextLevel(g);
        }
        return false;
    }

    @Override
    public boolean keyUp(int keycode) {
        // LEFT and A share one flag, so releasing either clears movement even if the other is
        // still held; the same holds for the other key pairs.
        if (keycode == Keys.SPACE || keycode == Keys.UP) g.level.figur.jump(false);
        else if (keycode == Keys.LEFT || keycode == Keys.A) g.level.figur.move_left(false);
        else if (keycode == Keys.RIGHT || keycode == Keys.D) g.level.figur.move_right(false);
        else if (keycode == Keys.DOWN || keycode == Keys.S) g.level.figur.NachUntenButtonGedrueckt = false;
        return false;
    }

    @Override
    public boolean keyTyped(char character) {
        // Typed characters reach only the new-level dialog, and only while the level editor screen
        // is shown.
        if (g.Bildschirm == GameView.SCREEN_LEVEL_EDITOR) {
            g.levelEditor.savedLevels.newLevel.keyTyped(character);
        }
        return false;
    }

    @Override
    public boolean touchDown(int screenX, int screenY, int pointer, int button) {
        // Pointer and button are ignored, so every finger and mouse button feeds the same
        // handlers.
        g.touchDown(screenX, screenY);
        return false;
    }

    @Override
    public boolean touchUp(int screenX, int screenY, int pointer, int button) {
        g.touchUp(screenX, screenY);
        return false;
    }

    @Override
    public boolean touchDragged(int screenX, int screenY, int pointer) {
        g.touchDragged(screenX, screenY);
        return false;
    }

    @Override
    public boolean mouseMoved(int screenX, int screenY) {
        return false;
    }

    @Override
    public boolean scrolled(float amountX, float amountY) {
        return false;
    }

    /**
     * Checks run in priority order and only the first match acts; the method returns true only
     * when no branch applies and false when the press was handled here.
     */
    public boolean onBackPressed() {
        if (g.optionsDialog.isOpen()) { g.optionsDialog.close(); }
        else if (g.feedbackDialog.isOpen()) { g.feedbackDialog.close(); }
        else if (g.yesNoDialog.isOpen()) { g.yesNoDialog.close(); }
        else if (Pause.pause) {
            if (g.level.pause.again2) g.debug = true;
            // reset is called only for STATUS_PAUSE, so a won or lost level keeps its pause
            // overlay on back.
            if (Pause.status == Pause.STATUS_PAUSE) g.level.pause.reset();
        } else if (g.Bildschirm == GameView.SCREEN_LEVEL) {
            Pause.pause = true;
        } else if (g.Bildschirm == GameView.SCREEN_OPTIONS) {
            g.animation.startAnimation(Animation.FADE_IN_FADE_OUT_BLACK, Animation.ACTION_GO_BACK_TO_MAIN_MENU);
        } else if (g.Bildschirm == GameView.SCREEN_SELECTLEVEL) {
            g.animation.startAnimation(Animation.FADE_IN_FADE_OUT_BLACK, Animation.ACTION_GO_BACK_TO_MAIN_MENU);
        } else if (g.Bildschirm == GameView.SCREEN_EXTRAS) {
            g.animation.startAnimation(Animation.FADE_IN_FADE_OUT_BLACK, Animation.ACTION_GO_BACK_TO_MAIN_MENU);
        } else if (g.Bildschirm == GameView.SCREEN_QUESTS) {
            g.animation.startChangeScreenAnimation(Animation.FADE_IN_FADE_OUT_BLACK, GameView.SCREEN_EXTRAS);
        } else if (g.Bildschirm == GameView.SCREEN_SHOP) {
            g.animation.startChangeScreenAnimation(Animation.FADE_IN_FADE_OUT_BLACK, GameView.SCREEN_EXTRAS);
        } else if (g.Bildschirm == GameView.SCREEN_WELTEN) {
            g.animation.startChangeScreenAnimation(Animation.FADE_IN_FADE_OUT_BLACK, GameView.SCREEN_START_MENU);
        } else if (g.Bildschirm == GameView.SCREEN_LEVELS) {
            g.animation.startChangeScreenAnimation(Animation.FADE_IN_FADE_OUT_BLACK, GameView.SCREEN_WELTEN);
        } else if (g.Bildschirm == GameView.SCREEN_LEVEL_EDITOR) {
            // Inside the editor, back closes the editor pause, else opens it over an open editor,
            // else closes the new or delete dialog, else fades back to level selection.
            if (g.levelEditor.savedLevels.editLevel.pause.isOpen()) {
                g.levelEditor.savedLevels.editLevel.pause.close();
            }
            else if (g.levelEditor.savedLevels.editLevel.editorIsOpen()) {
                g.levelEditor.savedLevels.editLevel.pause.open();
            }
            else if (g.levelEditor.savedLevels.newLevel.dialogIsOpen()) {
                g.levelEditor.savedLevels.newLevel.closeDialog();
            }
            else if (g.levelEditor.savedLevels.deleteLevel.dialogIsOpen()) {
                g.levelEditor.savedLevels.deleteLevel.closeDialog();
            } else {
                g.animation.startAnimation(Animation.FADE_IN_FADE_OUT_BLACK, Animation.ACTION_GO_BACK_TO_SELECTLEVEL);
            }
        } else if (g.editorDialog.isOpen()) {
            g.editorDialog.close();
        } else return true;
        return false;
    }
}
