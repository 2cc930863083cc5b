/*
 * Loads one region's map data while holding its do__13 lock. The first run builds a new ChunkData
 * and TextureImage and fills them from the world, and also from the cache unless do__8 is set;
 * later runs only reload from the world. Pending update requests are then drained in a loop, and
 * the result is written to the cache when save is set.
 */
package com.evterex.voxelmap.b;

import unnamed.aht;

final class ChunkLoadTask extends a {
    private aht world;
    private boolean save = false;
    private b mapData;

    public ChunkLoadTask(b mapData, aht world, boolean save) {
        super();
        this.mapData = mapData;
        this.save = save;
        this.world = world;
    }

    @Override
    public final void do__2()
    {
        this.mapData.int__2 = false;
        this.mapData.do__13.lock();
        this.mapData.if_ = System.currentTimeMillis();
        try {
            if (!this.mapData.byte__2) {
                this.mapData.do__10 = new ChunkData(256, 256);
                this.mapData.do__9 = new TextureImage(256, 256, 6);
                if (this.mapData.do__8) {
                    b.prepareBuffers(this.mapData);
                    b.loadFromWorld(this.mapData, this.world);
                } else {
                    b.prepareBuffers(this.mapData);
                    b.loadFromWorld(this.mapData, this.world);
                    b.loadFromCache(this.mapData, this.world);
                }
                this.mapData.byte__2 = true;
            } else {
                b.loadFromWorld(this.mapData, this.world);
            }
            // Keep processing while further updates were requested in the meantime
            while ((this.mapData.try__2) || (this.mapData.if__5)) {
                // Flags are cleared before updatePending runs, so a request raised during the pass
                // triggers one more iteration instead of being lost.
                this.mapData.try__2 = false;
                this.mapData.if__5 = false;
                this.mapData.new__2 = true;
                b.updatePending(this.mapData);
                this.mapData.new__2 = false;
                this.mapData.for__3 = true;
            }
            if (this.save) {
                b.saveToCache(this.mapData);
            }
        } catch (Exception e) {
            System.out.println("Exception loading chunk: " + e.getLocalizedMessage());
            e.printStackTrace();
        } finally {
            // Unlocking in finally releases the lock on the exception path as well.
            this.mapData.do__13.unlock();
        }
    }
}
