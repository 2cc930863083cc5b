// Stand-in for Minecraft 1.10.2's font renderer: 6 pixels a character; drawn text is a bar per character.
package unnamed;

import org.lwjgl.opengl.GL11;

/**
 * Gives every character 6 pixels and draws non-space characters as solid bars, not glyphs.
 */
public class bct {
    public int a(String text) {
        return text == null ? 0 : text.length() * 6;
    }

    public int a(String text, float x, float y, int color) {
        GL11.glDisable(GL11.GL_TEXTURE_2D);
        GL11.glColor4f((color >> 16 & 255) / 255f, (color >> 8 & 255) / 255f, (color & 255) / 255f, 1f);
        GL11.glBegin(GL11.GL_QUADS);
        for (int n = 0; n < text.length(); n++) {
            if (text.charAt(n) != ' ') {
                float left = x + n * 6;
                GL11.glVertex2f(left, y + 1);
                GL11.glVertex2f(left, y + 8);
                GL11.glVertex2f(left + 5, y + 8);
                GL11.glVertex2f(left + 5, y + 1);
            }
        }
        GL11.glEnd();
        GL11.glEnable(GL11.GL_TEXTURE_2D);
        return (int) x + a(text);
    }
}
