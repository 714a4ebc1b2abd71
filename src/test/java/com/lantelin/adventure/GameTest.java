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
		Pause.status = 0;
		MainMenu.newLevelMap = true;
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
	}
}
