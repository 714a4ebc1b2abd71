/*
 * Tracks a press on a rectangular hit area: touchDown arms it, touchUp reports a completed click,
 * and getScale eases a press-feedback scale toward its bounds.
 */
package com.lantelin.adventure.extra;

public class Button {
	public int x, y, w, h;
	private boolean isPressed = false;
	public boolean isSwitch = false;
	
	public void touchDown(int X, int Y) {
		if (X >= x && Y >= y && X <= x + w && Y <= y + h) {
			isPressed = true;
		}
	}


	public boolean touchUp(int X, int Y) {
		if (!isSwitch) {
			if (X >= x && Y >= y && X <= x + w && Y <= y + h && isPressed) {
				isPressed = false;
				return true;
			}
		} else {
			// In switch mode only the vertical band is checked, so once pressed, a release
			// anywhere to the left or right still counts as a click.
			if (Y >= y && Y <= y + h && isPressed) {
				isPressed = false;
				return true;
			}
		}

		isPressed = false;
		return false;
	}
	
	float scale = 1f;
	private float minScale = 1f;
	private float maxScale = 1.12f;
	public float getScale() {
		if (!isPressed && scale > minScale) {
			scale -= (scale - minScale) / 3;
		} else if (scale < maxScale) {
			scale += (maxScale - scale) / 5 + 0.01f;
		}
		
		return scale;
	}
}
