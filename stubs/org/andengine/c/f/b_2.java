// Stand-in for the engine's Text: holds its string; its size follows the string and the font size.
package org.andengine.c.f;

public class b_2 extends org.andengine.c.d.a_2 {
	private final org.andengine.opengl.a.a_2 font;
	private CharSequence text = "";

	public b_2(float x, float y, org.andengine.opengl.a.a_2 font, CharSequence s, org.andengine.opengl.d.e vbo) {
		this(x, y, font, s, null, vbo);
	}
	public b_2(float x, float y, org.andengine.opengl.a.a_2 font, CharSequence s, c options, org.andengine.opengl.d.e vbo) {
		super(x, y, 0, 0, vbo);
		this.font = font;
		a(s);
	}
	/** setText: width = longest line x 0.6 x font size, height = lines x font size. */
	public void a(CharSequence s) {
		// Text of any length is taken here; AndEngine's Text throws past the length it was created
		// with.
		text = s == null ? "" : s;
		float size = font == null ? 32 : font.getSize();
		int longest = 0;
		String[] lines = text.toString().split("\n", -1);
		for (String l : lines)
			longest = Math.max(longest, l.length());
		a(longest * 0.6f * size, lines.length * size);
	}
	public String getText() { return text.toString(); }
}
