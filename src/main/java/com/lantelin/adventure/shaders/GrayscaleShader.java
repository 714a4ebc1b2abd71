package com.lantelin.adventure.shaders;

import com.badlogic.gdx.graphics.glutils.ShaderProgram;

/**
 * Draws a sprite in grey (used for a disabled button).
 */
public class GrayscaleShader {

	/**
	 * The vertex shader of SpriteBatch's own default shader; both shaders only change the colour.
	 */
	static final String VERTEX = "attribute vec4 " + ShaderProgram.POSITION_ATTRIBUTE + ";\n"
			+ "attribute vec4 " + ShaderProgram.COLOR_ATTRIBUTE + ";\n"
			+ "attribute vec2 " + ShaderProgram.TEXCOORD_ATTRIBUTE + "0;\n"
			+ "uniform mat4 u_projTrans;\n"
			+ "varying vec4 v_color;\n"
			+ "varying vec2 v_texCoords;\n"
			+ "void main() {\n"
			+ "  v_color = " + ShaderProgram.COLOR_ATTRIBUTE + ";\n"
			+ "  v_color.a = v_color.a * (255.0/254.0);\n"
			+ "  v_texCoords = " + ShaderProgram.TEXCOORD_ATTRIBUTE + "0;\n"
			+ "  gl_Position = u_projTrans * " + ShaderProgram.POSITION_ATTRIBUTE + ";\n"
			+ "}\n";

	/**
	 * The start of both fragment shaders, up to the colour they give.
	 */
	static final String FRAGMENT_HEAD = "#ifdef GL_ES\nprecision mediump float;\n#endif\n"
			+ "varying vec4 v_color;\nvarying vec2 v_texCoords;\nuniform sampler2D u_texture;\nvoid main() {\n";

	public ShaderProgram grayscaleShader;

	public GrayscaleShader() {
		String fragment = FRAGMENT_HEAD
				+ "  vec4 c = v_color * texture2D(u_texture, v_texCoords);\n"
				+ "  float grey = dot(c.rgb, vec3(0.299, 0.587, 0.114));\n"
				+ "  gl_FragColor = vec4(grey, grey, grey, c.a);\n"
				+ "}\n";
		grayscaleShader = new ShaderProgram(VERTEX, fragment);
	}
}
