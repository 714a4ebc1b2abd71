package com.lantelin.adventure;

import java.lang.reflect.Proxy;
import java.nio.IntBuffer;

import org.junit.Before;
import org.junit.BeforeClass;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.headless.HeadlessApplication;
import com.badlogic.gdx.backends.headless.HeadlessApplicationConfiguration;
import com.badlogic.gdx.backends.headless.mock.graphics.MockGraphics;
import com.badlogic.gdx.graphics.GL20;
import com.lantelin.adventure.desktop.DesktopLauncher;

/**
 * Runs the game as the desktop launcher does, on libGDX's headless backend: a GL20 whose shader
 * and program queries answer success, and a 960x540 screen at a steady 60 frames a second.
 */
public abstract class GameTest {
	static final int W = 960, H = 540;

	protected DesktopLauncher launcher;
	protected EugensAdventure game;
	protected GameView g;

	@BeforeClass
	public static void startHeadless() {
		if (Gdx.app == null) {
			HeadlessApplicationConfiguration config = new HeadlessApplicationConfiguration();
			config.preferencesDirectory = ".prefs-test/";
			new HeadlessApplication(new ApplicationAdapter() {}, config);
		}
		Gdx.gl = Gdx.gl20 = (GL20) Proxy.newProxyInstance(GL20.class.getClassLoader(), new Class[] {GL20.class}, (proxy, method, args) -> {
			String name = method.getName();
			if (name.equals("glGetShaderiv") || name.equals("glGetProgramiv")) {
				int pname = (Integer) args[1];
				((IntBuffer) args[2]).put(0, pname == GL20.GL_ACTIVE_ATTRIBUTES || pname == GL20.GL_ACTIVE_UNIFORMS ? 0 : 1);
			}
			Class<?> type = method.getReturnType();
			if (type == int.class) return name.startsWith("glCreate") || name.startsWith("glGen") ? 1 : 0;
			if (type == boolean.class) return false;
			if (type == float.class) return 0f;
			if (type == String.class) return "";
			return null;
		});
		Gdx.graphics = new MockGraphics() {
			@Override public int getWidth() { return W; }
			@Override public int getHeight() { return H; }
			@Override public int getBackBufferWidth() { return W; }
			@Override public int getBackBufferHeight() { return H; }
			@Override public int getFramesPerSecond() { return 60; }
		};
	}

	/** Every test starts as a first start: no save, and the static state of a fresh process. */
	@Before
	public void firstStart() {
		Gdx.app.getPreferences("com.lantelin.adventure").clear();
		Gdx.app.getPreferences("com.lantelin.adventure").flush();
		Pause.pause = false;
		Pause.status = Pause.STATUS_PAUSE;
		MainMenu.newLevelMap = true;
		Festlegen.lastTime = 0;
		Festlegen.schutzBis = 0;
		launcher = new DesktopLauncher();
		restart();
	}

	/** A new game on the same launcher, as after the app was closed and opened again. */
	protected void restart() {
		game = new EugensAdventure(launcher);
		game.create();
		g = game.g;
		frames(1);
	}

	protected void frames(int n) {
		for (int i = 0; i < n; i++) game.render();
	}

	/** A tap, then the frames of a screen change. */
	protected void tap(int x, int y) {
		game.touchDown(x, y, 0, 0);
		frames(1);
		game.touchUp(x, y, 0, 0);
		frames(31);
	}

	protected void key(int keycode) {
		game.keyDown(keycode);
		frames(1);
		game.keyUp(keycode);
		frames(31);
	}

	/** Holds a key until the pause panel shows the given status; false if it never does. */
	protected boolean holdUntil(int keycode, int status) {
		game.keyDown(keycode);
		for (int i = 0; i < 1000 && !(Pause.pause && Pause.status == status); i++) frames(1);
		game.keyUp(keycode);
		frames(10);
		// The game takes a second finish within three seconds for the same one.
		Festlegen.lastTime = 0;
		return Pause.pause && Pause.status == status;
	}

	/** Main menu: the centre Play button. */
	protected void playWorldMap() {
		tap(W / 2, H / 2 + W / 30);
	}

	/** World map (scrolled to its start): the tile of world index i (0 or 1). */
	protected void tapWorld(int i) {
		int box = W * 32 / 128, top = 20 * W / 160;
		int y = top + (H - top - box) / 2 + (i % 2 == 0 ? box * 35 / 100 : -box * 35 / 100 + box / 10) - box / 8;
		tap(box * i * 2 + box, y + box / 2);
	}

	/** Level list: the button of level index n. */
	protected void tapLevel(int n) {
		int w = W * 14 / 100, space = W * 4 / 100, top = 20 * W / 160;
		int x = W / 2 - w * 2 - w / 2 - space * 2 + (w + space) * (n % 5);
		int y = n < 5 ? top / 2 + H / 2 - w - space - space / 2 : top / 2 + H / 2 + space / 2;
		tap(x + w / 2, y + w / 2);
	}

	/** In a level: the pause button, top right. */
	protected void tapPauseButton() {
		tap(W - 10, 10);
	}

	/** Pause panel: a point of it in fractions of its width and height. */
	protected void tapPausePanel(float fx, float fy) {
		Pause p = g.level.pause;
		tap(p.x + (int) (p.w * fx), p.y + (int) (p.h * fy));
	}
}
