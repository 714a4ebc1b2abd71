/*
 * Keeps the level editor's list of saved levels, reads and writes it as one semicolon-separated
 * string through SaveGame, and draws it as a horizontally scrolling row of boxes under a top bar
 * with a title, a return icon and a + button. Each frame, draw first calls tick, which eases the
 * scroll position, the fling speed and the delete slide. It then either hands drawing to EditLevel
 * while the editor is open or draws the list and any open dialog. Touch, release and drag go first
 * to the editor, then to the new-level dialog, then to the delete dialog, and reach the list only
 * when none of these is open. A press on + sets a flag, and the release needs that flag before it
 * opens the new-level dialog.
 */
package com.lantelin.adventure.leveleditor;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.lantelin.adventure.Animation;
import com.lantelin.adventure.GameView;
import com.lantelin.adventure.SaveGame;
import com.lantelin.adventure.Util;
import com.lantelin.adventure.leveleditor.dialog.DeleteLevel;
import com.lantelin.adventure.leveleditor.dialog.NewLevel;

import java.util.ArrayList;

public class SavedLevels {

    private final String SAVED_LEVELS_FILENAME = "saved_levels";

    /**
     * Order matters: index i gives a box its slot in the row, and delete uses that index to choose
     * which boxes slide.
     */
    private ArrayList<LevelBox> savedLevels;

    /**
     * Pixel offset added to every box's x. At 0 the first slot sits at the left, and negative
     * values scroll toward later levels.
     */
    private int scrollXpos = 0;
    /**
     * Fling speed built from drag deltas. tick divides it by 1.2 every frame and adds it to
     * scrollXpos only while no finger is down.
     */
    private float dragSpeed = 0;

    /**
     * Height of the top bar, recomputed on each draw. The touch hit tests use the value from the
     * last draw.
     */
    public int TOP_MENU_H = 0;

    public NewLevel newLevel;
    public EditLevel editLevel;
    public DeleteLevel deleteLevel;

    private boolean buttonPlusPressed = false;

    private LevelEditor le;
    private SaveGame sg;
    /**
     * -1 means there is no previous x yet, so the first drag event uses a zero delta.
     */
    private float lastX = -1;

    /**
     * <Level 1> <Level 2> ... <Add new Level>
     */
    public SavedLevels(GameView g, SaveGame sg, LevelEditor le) {
        savedLevels = new ArrayList<LevelBox>();
        newLevel = new NewLevel(this);
        editLevel = new EditLevel(g, this);
        deleteLevel = new DeleteLevel(this);
        this.le = le;

        this.sg = sg;
        // Each stored entry is fileName,levelName followed by further fields that are not read,
        // and each entry ends with ';'.
        String saved_levels = sg.load(SAVED_LEVELS_FILENAME);
        if (saved_levels != null) {
            String[] levels = saved_levels.split(";");
            // An empty stored string splits into a single empty element, so this check leaves the
            // list empty instead of parsing it.
            if (!levels[0].equals("")) {
                for (String s : levels) {
                    String[] l = s.split(",");
                    // An entry with fewer than two fields throws on l[1]. The empty catch skips
                    // only that entry and keeps loading the rest.
                    try {
                        if (!l[0].equals("") && !l[1].equals("")) {
                            savedLevels.add(new LevelBox(l[0], l[1]));
                        }
                    } catch (Exception e) {
                    }
                }
            }
        }
    }

    /**
     * Writes every level in list order as fileName,levelName,0,0,0; which is the form the
     * constructor reads back. The constructor ignores the three zeros. Any exception is printed.
     */
    public void save(SaveGame sg) {
        // levels
        try {
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < savedLevels.size(); i++) {
                sb.append(savedLevels.get(i).getFileName());
                sb.append(",");
                sb.append(savedLevels.get(i).getLevelName());
                sb.append(",");
                sb.append(0);
                sb.append(",");
                sb.append(0);
                sb.append(",");
                sb.append(0);
                sb.append(";");
            }
            sg.save(SAVED_LEVELS_FILENAME, sb.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void draw(SpriteBatch batch, GameView g) {
        // Gives the bar the aspect ratio of the b2 region at full screen width. For example, a
        // 128x18 region on a 1280-wide screen gives 180.
        TOP_MENU_H = (Gdx.graphics.getWidth() * g.b2.getRegionHeight()) / g.b2.getRegionWidth();
        // tick runs before boxW is set below, so it uses the box width from the previous frame,
        // which is 0 on the first frame.
        tick();

        if (editLevel.editorIsOpen()) {
            editLevel.draw(batch, g);
        } else {
            Util.fillRect(batch, g.colors, 0, 0, Gdx.graphics.getWidth(), Gdx.graphics.getHeight(), Util.color_gray, 2);

            // Sizes are scaled as if 128 texture pixels span the screen width, so each box keeps
            // the proportions of the levelbox region.
            int h = Gdx.graphics.getWidth() * g.levelbox.getRegionHeight() / 128;
            boxW = Gdx.graphics.getWidth() * g.levelbox.getRegionWidth() / 128;

            // Centers the boxes vertically in the area below the top bar.
            int y = (Gdx.graphics.getHeight() - TOP_MENU_H - h) / 2 + TOP_MENU_H;
            int x, i;
            // Fille Levelboxen
            for (i = 0; i < savedLevels.size(); i++) {
                // Each slot is boxW + boxW/6 wide, with a boxW/6 gap before each box. With boxW
                // 120, box 0 sits at scrollXpos+20 and box 1 at scrollXpos+160.
                x = scrollXpos + (boxW * i) + (((i + 1)*boxW) / 6);
                // Boxes from the deleted index onward start one slot to the right and slide left
                // as tick shrinks deleteAnimationX. If only one box remains and it lay before the
                // deleted one, it starts left by the same amount and slides right toward the
                // centered spot tick gives a single box.
                if (i >= deleteAnimationI) {
                    x += deleteAnimationX;
                } else {
                    if (savedLevels.size() == 1) {
                        x -= deleteAnimationX;
                    }
                }
                savedLevels.get(i).draw(batch, g, x, y, boxW, h);
            }
            // Ueberscheibe die oberen Ecken um den TopBar abzugrenzen
            Util.drawImage(g.b2, batch, 0, 0, Gdx.graphics.getWidth(), TOP_MENU_H, 0, 0, 128, 18);

            // Titel
            final int size = (TOP_MENU_H * 6) / 10;
            g.font.setColor(1f, 1f, 1f, 1f);
            Util.setTextSize(g.font, size);
            g.font.draw(batch, "Level Editor", 0, (TOP_MENU_H * 25) / 100, Gdx.graphics.getWidth(), 1, false);

            // Return Button
            final int xyPlus = TOP_MENU_H / 25;
            int bSize = (TOP_MENU_H * 83) / 100;
            // A pressed icon grows by height/100 on each side, so it stays centered on the same
            // spot.
            if (!g.levelEditor.gedrueckt1) {
                Util.drawImage(batch, g.icons,
                        xyPlus,
                        xyPlus,
                        bSize,
                        bSize,
                        0f, 16f, 16f, 33f);
            } else {
                Util.drawImage(batch, g.icons,
                        xyPlus - Gdx.graphics.getHeight() / 100,
                        xyPlus - Gdx.graphics.getHeight() / 100,
                        bSize + Gdx.graphics.getHeight() / 50,
                        bSize + Gdx.graphics.getHeight() / 50,
                        0f, 16f, 16f, 33f);
            }

            // + Button
            x = Gdx.graphics.getWidth() - TOP_MENU_H;
            y = 0;
            // The icon is drawn at 87% of the bar height, but touch and endeTouch test the full
            // TOP_MENU_H square at the right edge.
            final int sizeD100 = 87;
            if (!buttonPlusPressed) {
                Util.drawImage(batch, g.icons,
                        x,
                        y,
                        (TOP_MENU_H * sizeD100) / 100,
                        (TOP_MENU_H * sizeD100) / 100,
                        0f, 50f, 16f, 66f);
            } else {
                Util.drawImage(batch, g.icons,
                        x - Gdx.graphics.getHeight() / 100,
                        y - Gdx.graphics.getHeight() / 100,
                        (TOP_MENU_H * sizeD100) / 100 + Gdx.graphics.getHeight() / 50,
                        (TOP_MENU_H * sizeD100) / 100 + Gdx.graphics.getHeight() / 50,
                        0f, 50f, 16f, 66f);
            }

            // Dialog zeigen
            if (newLevel.dialogIsOpen()) {
                // Dialogs are drawn last so they cover the list and the top bar.
                newLevel.draw(batch, g);
            }
            if (deleteLevel.dialogIsOpen()) {
                deleteLevel.draw(batch, g);
            }
        }
    }


    int boxW;
    int deleteAnimationI = 0, deleteAnimationX = 0;

    private void tick() {
        // Delete Animation
        if (deleteAnimationX > 0) {
            // Shrinks by a tenth and then by one each frame, so the slide eases out and still
            // reaches 0. For example, 140 becomes 125, then 111.
            deleteAnimationX = (deleteAnimationX * 9) / 10;
            deleteAnimationX--;
            if (deleteAnimationX < 0) {
                deleteAnimationX = 0;
            }
        }

        // The screen height is added here and subtracted again for minC below, so minC is
        // -((n-2)*boxW + ((n-1)*boxW)/6). With n=3 and boxW 120, minC is -160.
        int max = (savedLevels.size() - 2) * boxW + (((savedLevels.size() - 1)
                * boxW) / 6) + Gdx.graphics.getHeight();
        // A single level is pinned to the center and cannot be flung.
        if (savedLevels.size() == 1) {
            dragSpeed = 0;
            scrollXpos = (Gdx.graphics.getWidth() - boxW) / 2 - (boxW / 6);
        }
        // With zero or one level, max never exceeds the screen height. The springs and the fling
        // below therefore run only for two or more levels, given a boxW of at least 6.
        if (max <= Gdx.graphics.getHeight()) {
            return;
        }
        // movement
        if (scrollXpos > 0 && !Gdx.input.isTouched()) {
            // When scrolled past the left end and released, the list pulls back by a fifth plus
            // width/200 per frame, is clamped at 0, and any fling is cancelled.
            scrollXpos -= scrollXpos / 5 + (Gdx.graphics.getWidth() / 200);
            dragSpeed = 0;
            if (scrollXpos < 0) {
                scrollXpos = 0;
            }
        }

        int minC = -(max - Gdx.graphics.getHeight());
        if (scrollXpos < minC && !Gdx.input.isTouched()) {
            // diffScroll is negative here, so the next line moves right by a quarter of the
            // overshoot plus width/200. For scrollXpos -200, minC -160 and width 800, the result
            // is -200+10+4 = -186.
            int diffScroll = scrollXpos - minC;
            scrollXpos -= diffScroll / 4 - (Gdx.graphics.getWidth() / 200);
            if (scrollXpos > minC) {
                scrollXpos = minC;
            }
        }

        // The decay runs every frame, also while touched, so speed built up during a long drag
        // fades before release.
        dragSpeed /= 1.2f;
        if (!Gdx.input.isTouched()) {
            scrollXpos += dragSpeed;
        }
    }

    public void touch(float X, float Y, GameView g) {
        // Recording the press point makes the first drag delta start here, not where the previous
        // gesture ended.
        lastX = X;

        if (editLevel.editorIsOpen()) {
            editLevel.touch(X, Y, g);
        } else if (newLevel.dialogIsOpen()) {
            newLevel.touch(X, Y, g);
        } else if (deleteLevel.dialogIsOpen()) {
            deleteLevel.touch(X, Y, g);
        } else {
            {// + Button drücken
                int w = TOP_MENU_H;
                int h = TOP_MENU_H;
                int x = Gdx.graphics.getWidth() - w;
                int y = 0;
                // The bounds are strict, so the row at y 0 and the square's edges do not count as
                // hits.
                if (X > x && Y > y && X < (x + w) && Y < (y + h)) {
                    buttonPlusPressed = true;
                }
            }
            for (int i = 0; i < savedLevels.size(); i++) {
                // Every box gets the press with the flag set to true, and endeTouch sends the same
                // call with false.
                savedLevels.get(i).touch(g, true, X, Y);
            }
        }
    }

    public void endeTouch(float X, float Y, GameView g) {
        if (editLevel.editorIsOpen()) {
            editLevel.endeTouch(X, Y, g);
        } else if (newLevel.dialogIsOpen()) {
            newLevel.endeTouch(X, Y, g);
        } else if (deleteLevel.dialogIsOpen()) {
            deleteLevel.endeTouch(X, Y, g);
        } else {
            {// + Button drücken
                int w = TOP_MENU_H;
                int h = TOP_MENU_H;
                int x = Gdx.graphics.getWidth() - w;
                int y = 0;
                if (X > x && Y > y && X < (x + w) && Y < (y + h)) {
                    // The dialog opens only if the press also began on +.
                    if (buttonPlusPressed) {
                        newLevel.openDialog();
                    }
                }
            }
            for (int i = 0; i < savedLevels.size(); i++) {
                savedLevels.get(i).touch(g, false, X, Y);
            }
        }
        // Cleared after every release, also when the editor or a dialog took the event, so an old
        // press cannot open the dialog later.
        buttonPlusPressed = false;
    }

    public void drag(float X, float Y, GameView g) {
        if (lastX == -1) {
            lastX = X;
        }

        if (editLevel.editorIsOpen()) {
            editLevel.drag(X, Y, g);
        } else if (newLevel.dialogIsOpen()) {
            newLevel.drag(X, Y, g);
        } else if (deleteLevel.dialogIsOpen()) {
            deleteLevel.drag(X, Y, g);
        } else {
            // Drags inside the top bar do not scroll the list.
            if (Y > TOP_MENU_H) {
                float deltaX = X - lastX;
                scrollXpos += deltaX;
                // Half of each delta builds up as fling speed, which tick decays and applies after
                // release.
                dragSpeed += deltaX / 2;
            }
            for (int i = 0; i < savedLevels.size(); i++) {
                savedLevels.get(i).drag(g, X, Y);
            }
        }
        lastX = X;
    }

    /**
     * @return true wenn ein Dialog offen ist
     */
    public boolean dialogIsOpen() {
        // Only the two dialogs are counted here, not the editor.
        return newLevel.dialogIsOpen() || deleteLevel.dialogIsOpen();
    }

    public void createLevel(GameView g, String levelName) {
        // Candidate names start at level<size> and count up until no stored file name matches.
        // With level0 and level2 stored (size 2), level2 is taken, so level3 is used.
        int number = savedLevels.size();
        String levelFile;
        boolean gibtsSchon;
        do {
            gibtsSchon = false;
            levelFile = 
                    "level" + (number);
            for (int i = 0; i < savedLevels.size(); i++) {
                if (levelFile.equals(savedLevels.get(i).getFileName())) {
                    gibtsSchon = true;
                    break;
                }
            }
            number++;
        } while (gibtsSchon);

        LevelBox level = new LevelBox(levelFile, levelName);
        savedLevels.add(level);

        // The new box goes to the editor before the fade with ACTION_OPEN_EDITOR starts.
        g.levelEditor.savedLevels.editLevel.prepareEditor(level);
        
        g.animation.startAnimation(Animation.FADE_IN_FADE_OUT_BLACK, Animation.ACTION_OPEN_EDITOR);
    }

    public void delete(LevelBox levelBox) {
        // Levels are matched by identity. When no match is found, nothing is removed and no
        // animation starts. The blocks go too, so a new level given this file name starts empty.
        sg.save(levelBox.getFileName(), "");
        for (int i = 0; i < savedLevels.size(); i++) {
            if (savedLevels.get(i) == levelBox) {
                deleteAnimationI = i;
                // The index is recorded before removal. The offset is one slot (140 for boxW 120),
                // so the boxes after the gap start where they stood and slide left.
                deleteAnimationX = boxW + (boxW / 6);
                break;
            }
        }
        savedLevels.remove(levelBox);
    }

}
