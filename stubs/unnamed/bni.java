// Stand-in for Minecraft 1.10.2's GL state manager: each call goes straight to LWJGL's GL11, as the game's does.
package unnamed;

import java.nio.FloatBuffer;

import org.lwjgl.opengl.GL11;
import org.lwjgl.opengl.GL13;
import org.lwjgl.opengl.GL14;

/**
 * Forwards each call straight to the matching LWJGL GL11, GL13 or GL14 function and keeps no
 * state, whereas the game's state manager caches enable flags, colours, bound textures and similar
 * state and skips calls that would change nothing.
 */
public class bni {
    public static void o() { GL11.glEnable(GL11.GL_FOG); }
    public static void p() { GL11.glDisable(GL11.GL_FOG); }
    public static void k() { GL11.glEnable(GL11.GL_DEPTH_TEST); }
    public static void j() { GL11.glDisable(GL11.GL_DEPTH_TEST); }
    public static void q() { GL11.glEnable(GL11.GL_CULL_FACE); }
    public static void r() { GL11.glDisable(GL11.GL_CULL_FACE); }
    public static void f() { GL11.glEnable(GL11.GL_LIGHTING); }
    public static void g() { GL11.glDisable(GL11.GL_LIGHTING); }
    public static void e() { GL11.glEnable(GL11.GL_ALPHA_TEST); }
    public static void d() { GL11.glDisable(GL11.GL_ALPHA_TEST); }
    public static void m() { GL11.glEnable(GL11.GL_BLEND); }
    public static void l() { GL11.glDisable(GL11.GL_BLEND); }
    public static void B() { GL11.glEnable(GL11.GL_NORMALIZE); }
    public static void C() { GL11.glDisable(GL11.GL_NORMALIZE); }
    public static void D() { GL11.glEnable(32826); }
    public static void E() { GL11.glDisable(32826); }
    public static void y() { GL11.glEnable(GL11.GL_TEXTURE_2D); }
    public static void z() { GL11.glDisable(GL11.GL_TEXTURE_2D); }
    public static void s() { GL11.glEnable(GL11.GL_POLYGON_OFFSET_FILL); }
    public static void t() { GL11.glDisable(GL11.GL_POLYGON_OFFSET_FILL); }

    public static void a(bni$m mode) { GL11.glFogi(GL11.GL_FOG_MODE, mode.d); }
    public static void a(float density) { GL11.glFogf(GL11.GL_FOG_DENSITY, density); }
    public static void b(float start) { GL11.glFogf(GL11.GL_FOG_START, start); }
    public static void c(float end) { GL11.glFogf(GL11.GL_FOG_END, end); }
    public static void a(int func, float ref) { GL11.glAlphaFunc(func, ref); }
    public static void a(boolean red, boolean green, boolean blue, boolean alpha) { GL11.glColorMask(red, green, blue, alpha); }
    public static void a(float red, float green, float blue, float alpha) { GL11.glClearColor(red, green, blue, alpha); }
    public static void c(int mask) { GL11.glClear(mask); }
    public static void f(int mode) { GL11.glMatrixMode(mode); }
    public static void b(int x, int y, int width, int height) { GL11.glViewport(x, y, width, height); }
    public static void a(int src, int dst) { GL11.glBlendFunc(src, dst); }
    public static void b(int target, int mode) { GL11.glHint(target, mode); }
    public static void a(int src, int dst, int srcAlpha, int dstAlpha) { GL14.glBlendFuncSeparate(src, dst, srcAlpha, dstAlpha); }
    public static void a(double depth) { GL11.glClearDepth(depth); }
    public static void b(float angle, float x, float y, float z) { GL11.glRotatef(angle, x, y, z); }
    public static void a(double left, double right, double bottom, double top, double near, double far) { GL11.glOrtho(left, right, bottom, top, near, far); }
    public static void b(float x, float y, float z) { GL11.glTranslatef(x, y, z); }
    public static void b(double x, double y, double z) { GL11.glTranslated(x, y, z); }
    public static void c(float x, float y, float z) { GL11.glScalef(x, y, z); }
    public static void a(double x, double y, double z) { GL11.glScaled(x, y, z); }
    public static void e(float x, float y, float z) { GL11.glNormal3f(x, y, z); }
    public static void c(float red, float green, float blue, float alpha) { GL11.glColor4f(red, green, blue, alpha); }
    public static void a(float factor, float units) { GL11.glPolygonOffset(factor, units); }
    public static void a(bni$i face) { GL11.glCullFace(face.d); }
    public static void m(int mode) { GL11.glShadeModel(mode); }
    public static void g(int opcode) { GL11.glLogicOp(opcode); }
    public static int A() { return GL11.glGenTextures(); }
    /**
     * The game's version also clears this texture from its cached bindings, but nothing is cached
     * here.
     */
    public static void s(int texture) { GL11.glDeleteTextures(texture); }
    public static void n(int func) { GL11.glDepthFunc(func); }
    public static void j(int unit) { GL13.glActiveTexture(unit); }
    public static void i(int texture) { GL11.glBindTexture(GL11.GL_TEXTURE_2D, texture); }
    public static void c() { GL11.glEnable(GL11.GL_COLOR_MATERIAL); }
    public static void F() { GL11.glLoadIdentity(); }
    public static void G() { GL11.glPushMatrix(); }
    public static void H() { GL11.glPopMatrix(); }
    public static void a() { GL11.glFlush(); }
    public static void c(int name, FloatBuffer values) { GL11.glGetFloat(name, values); }
    public static void a(FloatBuffer matrix) { GL11.glMultMatrix(matrix); }
    public static void a(boolean flag) { GL11.glDepthMask(flag); }
}
