/*
 * Holds one 256 by 256 block region of map data. processChunks and processChunk feed each block of
 * present chunks through the processor into chunkData. loadFromFile and saveToCache read and write
 * that data as a zip entry named "data" under world, subworld and dimension folders, and
 * updatePending recolours every pixel of the image from it. do__4 queues work on the single thread
 * of y.do__3; int__2, tested and set under the queuedChunks monitor, stops a second task from
 * queuing while one waits. getSimilarity scores how closely two regions agree, which A uses to
 * choose a subworld folder.
 */
package com.evterex.voxelmap.b;

import com.evterex.voxelmap.util.MutableBlockPos;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.text.Collator;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

import unnamed.aht;
import unnamed.ase;
import unnamed.bcf;
import unnamed.di;

public class b {
    /**
     * Writes block data into chunkData through do__9 and gives pixel colours through
     * getBlockColor.
     */
    private com.evterex.voxelmap.interfaces.IPersistentMap processor;
    /**
     * The label given at construction; it names the cache file and is what do__9() returns, so A
     * builds the cached twin of a region from it.
     */
    private String fileName;
    private aht world;
    private String label;
    /**
     * Subworld name as given, "" for none; subFolderPath holds its encoded folder plus a slash, or
     * "" so the path has no subworld level.
     */
    private String subFolder;
    private String worldFolder;
    private String subFolderPath = "";
    private String dimensionFolder;
    /**
     * True when world.s.m() holds and the dimension id is not 1; a stored height of 255 then makes
     * do__13 and do__14 ask findSafeY instead.
     */
    private boolean hasCeiling;
    private int regionX;
    private int regionZ;
    /**
     * Current block data; prepareBuffers swaps in do__10, and loadFromCache replaces it for the
     * length of a file read.
     */
    private ChunkData chunkData;
    private MutableBlockPos position;
    private int chunkCount;
    private boolean loaded;
    private boolean needsLoad;

    /**
     * One NullMapData, a subclass of b, shared by every caller.
     */
    public static final b do_ = new NullMapData();
    /** A load task is queued and has not started yet. */
    volatile boolean int__2;
    /** Held while a task loads, draws or saves this region. */
    java.util.concurrent.locks.ReentrantLock do__13 = new java.util.concurrent.locks.ReentrantLock();
    /** When a task last worked on the region; after 5 s idle its data is compressed. */
    long if_;
    /** The buffers were made and filled once. */
    boolean byte__2;
    /**
     * Block data that prepareBuffers makes current.
     */
    ChunkData do__10;
    /**
     * Null until an image is set, in which case int__2() returns 0; for__3 releases it and sets it
     * back to null.
     */
    TextureImage do__9;
    /** No cache file exists since the last look, so a fresh pass need not read one. */
    boolean do__8;
    /** The data changed and the image must be drawn again. */
    volatile boolean try__2;
    /** Chunks wait in the queue that do__5 fills. */
    volatile boolean if__5;
    /** The image is being drawn. */
    volatile boolean new__2;
    /** The image changed since it was uploaded. */
    volatile boolean for__3;
    /**
     * Set by do__4(true, ...) and cleared by loadFromWorld, which reads the whole world again
     * while it is set.
     */
    private volatile boolean reload;
    /**
     * Set when chunks from the world or the queue changed chunkData; saveToCache writes only then
     * and clears it on success.
     */
    private boolean unsaved;
    /**
     * Stamped on each do__4 and each int__2() call; r sorts regions by it, newest first.
     */
    private long viewTime;
    /**
     * Chunks from do__5 waiting for updatePending; its monitor also guards the int__2 test in
     * do__4.
     */
    private final List<ase> queuedChunks = new ArrayList<ase>();

    /** Has the image drawn again from the data, as after a change of colours or lighting. */
    public void do__2() {
        // Marking the data changed before queuing makes the pass redraw even though no chunk
        // arrived.
        this.try__2 = true;
        do__4(false, false);
    }

    /**
     * Only the region whose subworld is oldName acts. The file moves only if it exists and nothing
     * is at the new path, so a cache already under newName is kept and the old file stays where it
     * was.
     */
    public void do__3(String oldName, String newName) {
        if (!oldName.equals(this.subFolder)) {
            return;
        }
        this.do__13.lock();
        try {
            File oldFile = cacheFile();
            this.subFolder = newName;
            // Same encoding as the constructor, so cacheFile() now gives the path under the new
            // name.
            this.subFolderPath = newName.equals("") ? "" : com.evterex.voxelmap.c.f.for_(newName) + "/";
            File newFile = cacheFile();
            if (oldFile.exists() && !newFile.exists()) {
                newFile.getParentFile().mkdirs();
                oldFile.renameTo(newFile);
            }
        } finally {
            this.do__13.unlock();
        }
    }

    /**
     * Queues a load pass unless one is waiting. reload has the pass read every chunk of the world
     * again; save has it write the cache file afterwards.
     */
    public void do__4(boolean reload, boolean save) {
        this.viewTime = System.currentTimeMillis();
        // The reload request is recorded even when a task is already waiting, so that waiting pass
        // still sees it in loadFromWorld.
        if (reload) {
            this.reload = true;
        }
        // Test and set under the queue's monitor, so of two callers at once only one queues a
        // task; y.do_ clears the flag again when it drops a waiting task.
        synchronized (this.queuedChunks) {
            if (this.int__2) {
                return;
            }
            this.int__2 = true;
        }
        ChunkLoadTask task = new ChunkLoadTask(this, this.world, save);
        // a.run() reports back through this field when the task ends, and y.do_ uses it to clear
        // int__2.
        task.region = this;
        y.do__3.execute(task);
    }

    /**
     * The chunk is in the list before if__5 is raised and a pass is queued, or the waiting one
     * reused, to apply it.
     */
    public void do__5(ase chunk) {
        synchronized (this.queuedChunks) {
            this.queuedChunks.add(chunk);
        }
        this.if__5 = true;
        do__4(false, false);
    }

    /**
     * Called from a.run() after each task, whether or not it threw; do__12 and do__13 then treat
     * the data as usable.
     */
    public void do_(a task) {
        this.loaded = true;
    }

    public long do__8() {
        return this.viewTime;
    }

    public String do__9() {
        return this.fileName;
    }

    public int do__10() {
        return this.regionX;
    }

    public int if__3() {
        return this.regionZ;
    }

    /**
     * Region side in blocks, matching the << 8 used for block offsets.
     */
    public int for_() {
        return 256;
    }

    /** Render thread only: uploads a changed image and returns its texture id. */
    public int int__2() {
        // Counts as a view, so r keeps this region near the front.
        this.viewTime = System.currentTimeMillis();
        TextureImage image = this.do__9;
        if (image == null) {
            return 0;
        }
        // An image still being drawn is not uploaded; for__3 stays set, so a later call uploads
        // it.
        if (this.for__3 && !this.new__2) {
            this.for__3 = false;
            image.if__2();
        }
        return image.do__2();
    }

    public ChunkData do__11() {
        return this.chunkData;
    }

    public boolean do__12() {
        return this.loaded;
    }

    /** Nothing came from the world or from a cache file. */
    public boolean if__4() {
        // needsLoad is cleared only by a successful loadFromFile, so this is true only with no
        // counted chunk, no file read and no chunk queued.
        return this.chunkCount == 0 && this.needsLoad && !this.if__5;
    }

    public long if__2() {
        return this.if_;
    }

    /**
     * Saves before releasing the image; byte__2 false makes the next loadFromWorld read the whole
     * world again.
     */
    public void for__3() {
        this.do__13.lock();
        try {
            saveToCache(this);
            if (this.do__9 != null) {
                this.do__9.do__3();
            }
            this.do__9 = null;
            this.byte__2 = false;
        } finally {
            this.do__13.unlock();
        }
    }

    public void if__5() {
        // tryLock skips compression while a task holds the region instead of waiting for it.
        if (this.do__13.tryLock()) {
            try {
                this.chunkData.compress();
            } finally {
                this.do__13.unlock();
            }
        }
    }

    /**
     * Zeroing chunkCount makes the counts of the coming pass start fresh.
     */
    static void prepareBuffers(b region) {
        region.chunkData = region.do__10;
        region.chunkCount = 0;
    }

    /** The first pass and a pass after do__4(true, ...) read every chunk the world holds. */
    static void loadFromWorld(b region, aht world) {
        // Once the buffers were filled, only a pending reload makes a pass read the whole world
        // again.
        if (region.byte__2 && !region.reload) {
            return;
        }
        // Cleared before reading, so a reload asked for during the read is kept for the next pass.
        region.reload = false;
        region.processChunks();
        // Only a pass that found chunks marks the data for saving and redrawing.
        if (region.chunkCount > 0) {
            region.unsaved = true;
            region.try__2 = true;
        }
    }

    /** Fills the chunks that the world does not hold from the cache file. */
    static void loadFromCache(b region, aht world) {
        if (!region.cacheFile().exists()) {
            region.do__8 = true;
            return;
        }
        // loadFromFile writes into the current chunkData, so the world data is set aside and the
        // file read into a fresh buffer.
        ChunkData fromWorld = region.chunkData;
        region.chunkData = new ChunkData(256, 256);
        // Stays true unless loadFromFile reads an entry of the exact length, so the test below
        // tells whether the read worked.
        region.needsLoad = true;
        region.loadFromFile();
        byte[] cached = region.chunkData.getData();
        region.chunkData = fromWorld;
        // A missing, wrong-sized or unreadable file leaves the world data as it is.
        if (region.needsLoad) {
            return;
        }
        byte[] data = fromWorld.getData();
        // Only chunks the world does not hold, or whose p() is false, take cached bytes; the
        // others keep the data just read from the world.
        for (int chunkX = 0; chunkX < 16; chunkX++) {
            for (int chunkZ = 0; chunkZ < 16; chunkZ++) {
                ase chunk = world.a((region.regionX << 4) + chunkX, (region.regionZ << 4) + chunkZ);
                if (chunk == null || !chunk.p()) {
                    // One chunk row is 16 blocks of 17 bytes; rows are 256 blocks apart.
                    for (int row = 0; row < 16; row++) {
                        // Example: chunkX 2, chunkZ 1, row 3 gives ((16 + 3) * 256 + 32) * 17 =
                        // 4896 * 17 = 83232, the first byte of blocks x 32 to 47 on row z 19.
                        int offset = (((chunkZ << 4) + row) * 256 + (chunkX << 4)) * 17;
                        System.arraycopy(cached, offset, data, offset, 16 * 17);
                    }
                }
            }
        }
        region.try__2 = true;
    }

    /** Applies the chunks do__5 queued, then draws every pixel into the image. */
    static void updatePending(b region) {
        ase[] chunks;
        // The list is copied and cleared under its monitor, so do__5 can keep adding while chunks
        // are applied; a chunk added after this waits for the next pass.
        synchronized (region.queuedChunks) {
            chunks = region.queuedChunks.toArray(new ase[0]);
            region.queuedChunks.clear();
        }
        for (ase chunk : chunks) {
            // Subtracting the region's first chunk index, regionX times 16, from chunk.b and
            // chunk.c gives the region-relative offsets processChunk expects.
            region.processChunk(chunk, chunk.b - (region.regionX << 4), chunk.c - (region.regionZ << 4));
            region.chunkCount++;
            region.unsaved = true;
        }
        MutableBlockPos blendPos = new MutableBlockPos(0, 0, 0);
        // All 256 * 256 = 65,536 pixels are recoloured on every pass, whichever chunks changed;
        // regionX << 8 gives the region's first block, e.g. regionX -1 gives -256.
        for (int x = 0; x < 256; x++) {
            for (int z = 0; z < 256; z++) {
                region.do__9.setRGB(x, z, region.processor.getBlockColor(region.chunkData, region.world, region.position, blendPos, region.hasCeiling, 0, region.regionX << 8, region.regionZ << 8, x, z, 1));
            }
        }
    }

    /** Writes the data, if it changed, as the one "data" entry loadFromFile reads. */
    static void saveToCache(b region) {
        // An unchanged region writes nothing.
        if (!region.unsaved) {
            return;
        }
        File file = region.cacheFile();
        try {
            // Creates the world, subworld and dimension folders on the first save.
            file.getParentFile().mkdirs();
            ZipOutputStream zipOutputStream = new ZipOutputStream(new FileOutputStream(file));
            try {
                zipOutputStream.putNextEntry(new ZipEntry("data"));
                zipOutputStream.write(region.chunkData.getData());
                zipOutputStream.closeEntry();
            } finally {
                // Closed in finally so a failed write still releases the file; the flags below
                // change only when the whole write succeeded.
                zipOutputStream.close();
            }
            region.unsaved = false;
            region.do__8 = false;
        } catch (IOException exception) {
            // A failed save is only logged; unsaved stays true, so the next saveToCache tries
            // again.
            System.err.println("Failed to save region file " + file.getPath());
            exception.printStackTrace();
        }
    }

    /** The file loadFromFile reads. */
    final File cacheFile() {
        // The subworld level drops out when subFolderPath is "", giving
        // cache/world/dimension/fileName.zip under bcf.z().w.
        return new File(bcf.z().w, "/mods/VoxelMods/voxelMap/cache/" + this.worldFolder + "/" + this.subFolderPath + this.dimensionFolder + "/" + this.fileName + ".zip");
    }

    /**
     * label becomes the cache file name; world_name and subFolder are passed through c.f.for_ to
     * make folder names.
     */
    public b(com.evterex.voxelmap.interfaces.IPersistentMap processor, String label, aht world, String world_name, String subFolder, int regionX, int regionZ) {
        this.position = new MutableBlockPos(0, 0, 0);
        this.chunkCount = 0;
        this.loaded = false;
        this.needsLoad = true;
        this.chunkData = new ChunkData(256, 256);
        this.processor = processor;
        this.fileName = label;
        this.world = world;
        this.subFolder = subFolder;
        this.worldFolder = com.evterex.voxelmap.c.f.for_(world_name);
        if (!subFolder.equals("")) {
            this.subFolderPath = com.evterex.voxelmap.c.f.for_(subFolder) + "/";
        }
        // The label parameter is reused for the dimension name; fileName already kept the label
        // passed in.
        label = this.world.s.p().b();
        int dimensionId = com.evterex.voxelmap.util.q.do__6(this.world.s);
        // Example: a name N with id -1 gives "N (dimension -1)" before encoding.
        this.dimensionFolder = com.evterex.voxelmap.c.f.for_(label + " (dimension " + dimensionId + ")");
        this.hasCeiling = (this.world.s.m()) && (dimensionId != 1);
        this.regionX = regionX;
        this.regionZ = regionZ;
    }

    /**
     * chunkCount counts only chunks that are present with p() true; blocks of the other chunks
     * keep whatever chunkData held.
     */
    public final void processChunks() {
        this.chunkCount = 0;
        for (int chunkX = 0; chunkX < 16; chunkX++) {
            for (int chunkZ = 0; chunkZ < 16; chunkZ++) {
                ase chunk;
                if (((chunk = this.world.a((this.regionX << 4) + chunkX, (this.regionZ << 4) + chunkZ)) != null) && (chunk.p())) {
                    // cx takes chunkZ and cz takes chunkX, so block x is cz * 16 + blockX and z is
                    // cx * 16 + blockZ, the same offsets processChunk uses; chunkX 3, blockX 5
                    // gives x 53.
                    int cx = chunkZ;
                    int cz = chunkX;
                    ase chunk2 = chunk;
                    b rCache = this;
                    for (int blockX = 0; blockX < 16; blockX++) {
                        for (int blockZ = 0; blockZ < 16; blockZ++) {
                            rCache.processor.do__9(rCache.chunkData, rCache.world, chunk2, rCache.position, rCache.hasCeiling, rCache.regionX << 8, rCache.regionZ << 8, (cz << 4) + blockX, (cx << 4) + blockZ);
                        }
                    }
                    this.chunkCount += 1;
                }
            }
        }
    }

    /**
     * chunkX and chunkZ are region-relative, 0 to 15; chunk 15 covers offsets 240 to 255.
     */
    private void processChunk(ase chunk, int chunkX, int chunkZ) {
        for (int blockX = 0; blockX < 16; blockX++) {
            for (int blockZ = 0; blockZ < 16; blockZ++) {
                this.processor.do__9(this.chunkData, this.world, chunk, this.position, this.hasCeiling, this.regionX << 8, this.regionZ << 8, (chunkX << 4) + blockX, (chunkZ << 4) + blockZ);
            }
        }
    }

    public final void loadFromFile() {
        try {
            File cacheDirectory;
            (cacheDirectory = new File(bcf.z().w, "/mods/VoxelMods/voxelMap/cache/" + this.worldFolder + "/" + this.subFolderPath + this.dimensionFolder)).mkdirs();
            File cacheFile;
            if ((cacheFile = new File(cacheDirectory, "/" + this.fileName + ".zip")).exists()) {
                // The buffer is four times the expected length, since << 2 binds after the
                // products; only an entry of exactly do_() * if_() * 17 bytes is accepted below.
                ByteBuffer byteBuffer = ByteBuffer.allocate(this.chunkData.do_() * this.chunkData.if_() * 17 << 2);
                FileInputStream fileInputStream = new FileInputStream(cacheFile);
                ZipInputStream zipInputStream = new ZipInputStream(new BufferedInputStream(fileInputStream));
                int count = 0;
                ZipEntry zipEntry;
                while ((zipEntry = zipInputStream.getNextEntry()) != null) {
                    // Entries named "data" are appended in order, so two of them would add their
                    // lengths and fail the size test.
                    if (zipEntry.getName().equals("data")) {
                        byte[] byteBuffer1 = new byte[2048];
                        int n;
                        while ((n = zipInputStream.read(byteBuffer1, 0, 2048)) != -1) {
                            byteBuffer.put(byteBuffer1, 0, n);
                            count += n;
                        }
                    }
                }
                // An entry of any other length leaves chunkData, needsLoad and loaded unchanged.
                if (count == this.chunkData.do_() * this.chunkData.if_() * 17) {
                    byteBuffer.rewind();
                    byte[] arrby = new byte[this.chunkData.do_() * this.chunkData.if_() * 17];
                    byteBuffer.get(arrby);
                    this.chunkData.setData(arrby);
                    // Clearing needsLoad is how loadFromCache learns the read succeeded.
                    this.needsLoad = false;
                    this.loaded = true;
                } else {
                    System.out.println("failed to load data from " + cacheFile.getPath());
                }
                zipInputStream.close();
                fileInputStream.close();
            }
        } catch (IOException exception) {
            System.err.println("Failed to load region file for " + this.regionX + "," + this.regionZ + " in " + this.worldFolder + "/" + this.subFolderPath + this.dimensionFolder);
            exception.printStackTrace();
        }
    }

    public final String getSubFolder() {
        return this.subFolder;
    }

    private String getFileName() {
        return this.fileName;
    }

    private ChunkData getChunkData() {
        return this.chunkData;
    }

    private boolean isLoaded() {
        return this.loaded;
    }

    private boolean needsLoad() {
        return this.needsLoad;
    }

    public final int getChunkCount() {
        return this.chunkCount;
    }

    /**
     * x and z are world block coordinates; x 300 in region 1 gives offset 300 - 256 = 44. True
     * only for a loaded region whose height there, after the ceiling rule, is above 0.
     */
    public boolean do__13(int x, int z) {
        b regionCache = this;
        if (regionCache.loaded) {
            int _z = z;
            int _x = x;
            b rCache = this;
            int regionX = (_x - (rCache.regionX << 8));
            int regionZ = (_z - (rCache.regionZ << 8));
            int blockY = rCache.chunkData.do__2(regionX, regionZ);
            // Under a ceiling a stored 255 is replaced by what findSafeY returns when started at y
            // 64.
            if ((rCache.hasCeiling) && (blockY == 255)) {
                blockY = com.evterex.voxelmap.util.CommandZtp.findSafeY(_x, 64, _z, rCache.world);
            }
            if (blockY > 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Unlike do__13, this reads the data whether or not the region is loaded.
     */
    public int do__14(int x, int z) {
        int bX = x - (this.regionX << 8);
        int bZ = z - (this.regionZ << 8);
        int blockY = this.chunkData.do__2(bX, bZ);
        if ((this.hasCeiling) && (blockY == 255)) {
            blockY = com.evterex.voxelmap.util.CommandZtp.findSafeY(x, 64, z, this.world);
        }
        return blockY;
    }

    // Percentage of matching blocks among the chunks present in both regions
    public final int getSimilarity(b other) {
        int same = 0;
        int total = 0;
        b _other = other;
        ChunkData chunkData = other.chunkData;
        for (int chunkX = 0; chunkX < 16; chunkX++) {
            for (int chunkZ = 0; chunkZ < 16; chunkZ++) {
                // A chunk is compared only when both regions hold a height above 0 at its first
                // block; a block matches when all four values agree in both.
                if ((this.chunkData.do__2(chunkX << 4, chunkZ << 4) > 0) && (chunkData.do__2(chunkX << 4, chunkZ << 4) > 0)) {
                    for (int blockX = 0; blockX < 16; blockX++) {
                        for (int blockZ = 0; blockZ < 16; blockZ++) {
                            int bX;
                            int bZ;
                            if ((this.chunkData.do__2(bX = (chunkX << 4) + blockX, bZ = (chunkZ << 4) + blockZ) == chunkData.do__2(bX, bZ)) && (this.chunkData.if__2(bX, bZ) == chunkData.if__2(bX, bZ)) && (this.chunkData.new__2(bX, bZ) == chunkData.new__2(bX, bZ)) && (this.chunkData.try__2(bX, bZ) == chunkData.try__2(bX, bZ))) {
                                same++;
                            }
                            total++;
                        }
                    }
                }
            }
        }
        // Fewer than 256 compared blocks score 0, which A's threshold of 80 never accepts.
        // Example: 512 compared, 384 alike gives 384 * 100 / 512 = 75.
        if (total >= 256) {
            return same * 100 / total;
        }
        return 0;
    }

    /**
     * Leaves fields at their defaults; the lock, queue and empty subFolderPath still come from
     * their initialisers.
     */
    public b() {
        
    }

    public static String encodeName(String name) {
        return di.a(name);
    }

    public static Collator getCollator() {
        String locale = "en_US";
        try {
            // Falls back to en_US when the chain of calls throws NullPointerException.
            locale = bcf.z().Q().c().a();
        } catch (NullPointerException ignored) {
        }
        // Splits a tag such as "en_US" into language and country; with no underscore the country
        // is empty.
        String[] parts = locale.split("_");
        return Collator.getInstance(new Locale(parts[0], parts.length > 1 ? parts[1] : ""));
    }
}
