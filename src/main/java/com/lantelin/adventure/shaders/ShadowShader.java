package com.lantelin.adventure.shaders;

import com.badlogic.gdx.graphics.glutils.ShaderProgram;

/**
 * Draws a sprite as a dark, translucent shadow (used for the offset shadow pass).
 */
public class ShadowShader {

	public ShaderProgram shadowShader;

	public ShadowShader() {
		String fragment = GrayscaleShader.FRAGMENT_HEAD
				+ "  gl_FragColor = vec4(0.0, 0.0, 0.0, 0.3 * v_color.a * texture2D(u_texture, v_texCoords).a);\n"
				+ "}\n";
		shadowShader = new ShaderProgram(GrayscaleShader.VERTEX, fragment);
	}
}
