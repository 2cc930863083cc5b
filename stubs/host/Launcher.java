// Stand-in launcher: opens the game window, starts the mod in the stand-in host on a world file, runs
// the game loop (a tick and a frame each turn) and takes each line on standard input as chat the
// player types. At end of input it saves a screenshot of the window and shuts the mod down.
// Usage: Launcher <game folder> <world file> [screenshot.png]
package host;

import com.evterex.voxelmap.litemod.LiteModVoxelMap;

import java.awt.image.BufferedImage;
import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.nio.ByteBuffer;
import java.nio.file.Files;
import java.util.concurrent.LinkedBlockingQueue;

import javax.imageio.ImageIO;

import org.lwjgl.BufferUtils;
import org.lwjgl.opengl.Display;
import org.lwjgl.opengl.DisplayMode;
import org.lwjgl.opengl.GL11;

public final class Launcher {
    private static final String END = "\u0000end";

    public static void main(String[] args) throws Exception {
        File gameDir = new File(args[0]);
        File worldFile = new File(args[1]);
        File screenshot = new File(args.length > 2 ? args[2] : new File(gameDir, "screenshot.png").getPath());
        gameDir.mkdirs();

        Display.setDisplayMode(new DisplayMode(854, 480));
        Display.setTitle("Minecraft 1.10.2");
        Display.create();

        String saveName = worldFile.getName().replaceFirst("\\.[^.]*$", "");
        Host host = Host.start(gameDir, saveName, Files.readAllLines(worldFile.toPath()));
        System.out.println("Joined " + saveName + " at " + host.player.p + " " + host.player.q + " " + host.player.r);

        final LinkedBlockingQueue<String> input = new LinkedBlockingQueue<String>();
        Thread reader = new Thread(new Runnable() {
            public void run() {
                try {
                    BufferedReader in = new BufferedReader(new InputStreamReader(System.in, "UTF-8"));
                    for (String line; (line = in.readLine()) != null; ) {
                        input.put(line);
                    }
                    input.put(END);
                } catch (Exception e) {
                    input.add(END);
                }
            }
        });
        reader.setDaemon(true);
        reader.start();

        int framesLeft = -1;
        while (framesLeft != 0 && !Display.isCloseRequested()) {
            String line = framesLeft < 0 ? input.poll() : null;
            if (END.equals(line)) {
                host.waitForMapWork();
                framesLeft = 20;
            } else if (line != null) {
                System.out.println("> " + line);
                String seen = host.chat(line);
                if (!seen.isEmpty()) {
                    System.out.println(seen);
                }
            }
            host.tick();
            frame(host);
            if (framesLeft == 1) {
                saveScreenshot(screenshot);
            }
            Display.update();
            Display.sync(20);
            framesLeft = framesLeft > 0 ? framesLeft - 1 : framesLeft;
        }
        host.shutdown();
        Display.destroy();
        System.out.println("Screenshot: " + screenshot.getPath());
        System.exit(0);
    }

    /** The world pass (camera at the player's eye) with the hand hook, then the HUD pass at the game's GUI scale. */
    private static void frame(Host host) {
        int width = host.minecraft.d;
        int height = host.minecraft.e;
        GL11.glViewport(0, 0, width, height);
        GL11.glClearColor(0.47f, 0.65f, 1.0f, 1.0f);
        GL11.glClear(GL11.GL_COLOR_BUFFER_BIT | GL11.GL_DEPTH_BUFFER_BIT);

        GL11.glMatrixMode(GL11.GL_PROJECTION);
        GL11.glLoadIdentity();
        float near = 0.05f;
        float top = near * (float) Math.tan(Math.toRadians(35));
        GL11.glFrustum(-top * width / height, top * width / height, -top, top, near, 512);
        GL11.glMatrixMode(GL11.GL_MODELVIEW);
        GL11.glLoadIdentity();
        GL11.glRotatef(host.player.w, 1, 0, 0);
        GL11.glRotatef(host.player.v + 180, 0, 1, 0);
        GL11.glTranslatef(0, -1.62f, 0);
        GL11.glEnable(GL11.GL_DEPTH_TEST);
        LiteModVoxelMap.onRenderHand(0, 1.0f, System.nanoTime());

        // The HUD pass, as the game's: in display pixels divided by the automatic GUI scale.
        int factor = 1;
        while (width / (factor + 1) >= 320 && height / (factor + 1) >= 240) {
            factor++;
        }
        double scaledWidth = (double) width / factor;
        double scaledHeight = (double) height / factor;
        GL11.glClear(GL11.GL_DEPTH_BUFFER_BIT);
        GL11.glMatrixMode(GL11.GL_PROJECTION);
        GL11.glLoadIdentity();
        GL11.glOrtho(0, scaledWidth, scaledHeight, 0, 1000, 3000);
        GL11.glMatrixMode(GL11.GL_MODELVIEW);
        GL11.glLoadIdentity();
        GL11.glTranslatef(0, 0, -2000);
        GL11.glDisable(GL11.GL_DEPTH_TEST);
        GL11.glDisable(GL11.GL_BLEND);
        GL11.glEnable(GL11.GL_TEXTURE_2D);
        GL11.glColor4f(1, 1, 1, 1);
        host.mod.onPostRenderHUD((int) Math.ceil(scaledWidth), (int) Math.ceil(scaledHeight));
    }

    private static void saveScreenshot(File file) throws Exception {
        int width = Display.getWidth();
        int height = Display.getHeight();
        ByteBuffer pixels = BufferUtils.createByteBuffer(width * height * 4);
        GL11.glReadPixels(0, 0, width, height, GL11.GL_RGBA, GL11.GL_UNSIGNED_BYTE, pixels);
        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                int i = (x + (height - 1 - y) * width) * 4;
                image.setRGB(x, y, (pixels.get(i) & 255) << 16 | (pixels.get(i + 1) & 255) << 8 | pixels.get(i + 2) & 255);
            }
        }
        file.getAbsoluteFile().getParentFile().mkdirs();
        ImageIO.write(image, "png", file);
    }
}
