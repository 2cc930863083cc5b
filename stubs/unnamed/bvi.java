// Stand-in for Minecraft 1.10.2's texture manager: binds a PNG from the resource manager, uploaded once.
package unnamed;

import java.awt.image.BufferedImage;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.HashMap;
import java.util.Map;

import javax.imageio.ImageIO;

import org.lwjgl.BufferUtils;
import org.lwjgl.opengl.GL11;
import org.lwjgl.opengl.GL12;

public class bvi {
    private final Map<kk, Integer> textures = new HashMap<kk, Integer>();
    private final bwg resources;

    public bvi(bwg resources) {
        this.resources = resources;
    }

    public void a(kk location) {
        Integer id = textures.get(location);
        if (id == null) {
            id = GL11.glGenTextures();
            textures.put(location, id);
            try {
                InputStream in = resources.a(location).b();
                BufferedImage image = ImageIO.read(in);
                in.close();
                int[] argb = image.getRGB(0, 0, image.getWidth(), image.getHeight(), null, 0, image.getWidth());
                ByteBuffer pixels = BufferUtils.createByteBuffer(argb.length * 4);
                pixels.asIntBuffer().put(argb);
                GL11.glBindTexture(GL11.GL_TEXTURE_2D, id);
                GL11.glTexParameteri(GL11.GL_TEXTURE_2D, GL11.GL_TEXTURE_MIN_FILTER, GL11.GL_NEAREST);
                GL11.glTexParameteri(GL11.GL_TEXTURE_2D, GL11.GL_TEXTURE_MAG_FILTER, GL11.GL_NEAREST);
                GL11.glTexImage2D(GL11.GL_TEXTURE_2D, 0, GL11.GL_RGBA, image.getWidth(), image.getHeight(), 0, GL12.GL_BGRA, GL12.GL_UNSIGNED_INT_8_8_8_8_REV, pixels.asIntBuffer());
            } catch (Exception e) {
                System.err.println("Missing texture " + location);
            }
        }
        GL11.glBindTexture(GL11.GL_TEXTURE_2D, id);
    }
}
