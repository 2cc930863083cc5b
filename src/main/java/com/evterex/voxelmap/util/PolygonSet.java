/*
 * Builds one square image by copying, for each kept region, a rectangle of a source image into a
 * rectangle of the output. The constructor makes a Region per input element and filters them. It
 * sorts them by average if_ and records the longest int_/new_ edge, which render uses to size the
 * output. Regions are drawn in sorted order, so a later one covers an earlier one where they
 * overlap. render returns null instead when a region's minimum corner matches the target point.
 */
package com.evterex.voxelmap.util;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.geom.AffineTransform;
import java.awt.image.AffineTransformOp;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import unnamed.bof;

public final class PolygonSet {

    private ArrayList<Region> regions = new ArrayList();
    private g[] endpoints;
    private float targetX;

    private float targetY;

    /**
     * Each element must be a bof whose b() returns the packed vertex data that Region reads. Only
     * regions that are clockwise and whose U and V both vary (uvVaries unset) are kept.
     */
    public PolygonSet(List result) {
        for (final Iterator it = result.iterator(); it.hasNext(); ) {
            final bof fe = (bof)it.next();
            final Region r = new Region(this, fe.b());

            if (r.clockwise && !r.uvVaries) {
                this.regions.add(r);
            }
        }

        Collections.sort(this.regions);
        this.endpoints = new g[2];
        // Only a strictly longer edge replaces the current one, so ties keep the earlier region in
        // sorted order. With no kept regions, endpoints stays a pair of nulls and render throws
        // NullPointerException.
        float longest = 0.0F;
        for (Region r : this.regions) {
            float length = (float)Math.sqrt((r.longestEdge[0].int_ - r.longestEdge[1].int_) * (r.longestEdge[0].int_ - r.longestEdge[1].int_) + (r.longestEdge[0].new_ - r.longestEdge[1].new_) * (r.longestEdge[0].new_ - r.longestEdge[1].new_));
            if (length > longest) {
                longest = length;
                this.endpoints = r.longestEdge;
            }
        }
    }

    public final void setTarget(float x, float y) {
        this.targetX = x;
        this.targetY = y;
    }

    public final int getRegionCount() {
        return this.regions.size();
    }

    public final ArrayList<Region> getRegions() {
        return this.regions;
    }

    public final BufferedImage render(BufferedImage sourceImage) {
        float aspect = (float)sourceImage.getWidth() / sourceImage.getHeight();

        // Take a 256 by 128 source (aspect 2) and an edge spanning 0.5 in int_, 0.2 in new_ and
        // 0.25 in do_. That gives localWidth max(0.5, 0.1) = 0.5, uWidth 0.25 and imageWidth
        // round(0.5 / 0.25 * 256) = 512.
        float localWidth = Math.max(Math.abs(this.endpoints[0].int_ - this.endpoints[1].int_), Math.abs(this.endpoints[0].new_ - this.endpoints[1].new_) / aspect);

        float uWidth = Math.max(Math.abs(this.endpoints[0].do_ - this.endpoints[1].do_), Math.abs(this.endpoints[0].for_ - this.endpoints[1].for_));

        int imageWidth = Math.round(localWidth / uWidth * sourceImage.getWidth());

        // The plane has an alpha channel, so unpainted areas stay transparent.
        BufferedImage plane = new BufferedImage(imageWidth, imageWidth, BufferedImage.TYPE_4BYTE_ABGR);

        Graphics2D pg = plane.createGraphics();
        pg.setColor(new Color(0, 0, 0, 0));
        pg.fillRect(0, 0, plane.getWidth(), plane.getHeight());
        pg.dispose();

        for (Region r : this.regions) {
            float tminX = r.minX();
            float tmaxX = r.maxX();
            float tminZ = r.minZ();
            float tmaxZ = r.maxZ();


            float tminU = r.minU();
            float tmaxU = r.maxU();
            float tminV = r.minV();
            float tmaxV = r.maxV();

            // A region whose corner lies on the target point aborts the render.
            if (Math.round(tminX * 1000.0F) == Math.round(this.targetX * 1000.0F)
                    && Math.round(tminZ * 1000.0F) == Math.round(this.targetY * 1000.0F)) {
                // Both coordinates are compared in thousandths after rounding, so 0.12345 and
                // 0.1234 both become 123 and match; the target stays (0, 0) until setTarget is
                // called.
                return null;
            }

            // Destination corners scale the do_/for_ range by the plane size; the source corners
            // below scale the int_/new_ range by the source size.
            int destX1 = Math.round(tminU * plane.getWidth());
            int destY1 = Math.round(tminV * plane.getHeight());
            int destX2 = Math.round(tmaxU * plane.getWidth());
            int destY2 = Math.round(tmaxV * plane.getHeight());

            int destWidth = destX2 - destX1;
            int destHeight = destY2 - destY1;

            // A zero-width destination becomes one pixel, and a start on the far edge is pulled
            // back inside: tminU = tmaxU = 1.0 on a 512-pixel plane gives destX1 = 512, which is
            // clamped to 511.
            if (destWidth == 0) {
                destX1 = (destX1 > imageWidth - 1) ? (imageWidth - 1) : destX1;
                destWidth++;
            }

            if (destHeight == 0) {
                destY1 = (destY1 > imageWidth - 1) ? (imageWidth - 1) : destY1;
                destHeight++;
            }

            int sourceX1 = Math.round(tminX * sourceImage.getWidth());
            int sourceZ1 = Math.round(tminZ * sourceImage.getHeight());

            int sourceX2 = Math.round(tmaxX * sourceImage.getWidth());
            int sourceZ2 = Math.round(tmaxZ * sourceImage.getHeight());

            int sourceWidth = sourceX2 - sourceX1;
            int sourceHeight = sourceZ2 - sourceZ1;

            // The source start is not clamped, so getSubimage needs tminX and tminZ below 1.0 to
            // stay inside the image.
            if (sourceWidth == 0) {
                sourceWidth = 1;
            }

            if (sourceHeight == 0) {
                sourceHeight = 1;
            }

            BufferedImage element = sourceImage.getSubimage(sourceX1, sourceZ1, sourceWidth, sourceHeight);

            if ((destWidth != sourceWidth) || (destHeight != sourceHeight)) {
                // When the dimensions are swapped, the slice is turned 90 degrees about its centre
                // instead of being stretched. The translations use integer halves.
                if ((destWidth == sourceHeight) && (destHeight == sourceWidth)) {
                    BufferedImage out = new BufferedImage(destWidth, destHeight, BufferedImage.TYPE_4BYTE_ABGR);

                    AffineTransform tx = new AffineTransform();
                    // Read right to left, the transform moves the slice's centre to the origin,
                    // rotates it a positive quarter turn (clockwise on screen, since y points
                    // down), then moves it to the centre of the swapped box. For a 4 by 2 slice,
                    // point (2, 1) maps to (1, 2) in the 2 by 4 output.
                    tx.translate(element.getHeight() / 2, element.getWidth() / 2);
                    tx.rotate(1.5707963267948966D);
                    tx.translate(-element.getWidth() / 2, -element.getHeight() / 2);
                    AffineTransformOp op = new AffineTransformOp(tx, AffineTransformOp.TYPE_NEAREST_NEIGHBOR);
                    element = op.filter(element, out);
                } else {
                    BufferedImage out = new BufferedImage(destWidth, destHeight, BufferedImage.TYPE_4BYTE_ABGR);

                    Graphics2D offgc = out.createGraphics();
                    offgc.drawImage(element, 0, 0, destWidth, destHeight, null);
                    offgc.dispose();
                    element = out;
                }

            }

            pg = plane.createGraphics();
            pg.drawImage(element, destX1, destY1, null);
            pg.dispose();
        }

        return plane;
    }
}
