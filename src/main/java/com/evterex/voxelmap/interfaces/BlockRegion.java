/*
 * Splits a two-dimensional grid of cells into connected regions of equal block id and picks a
 * center cell for each one, and it also holds static helpers that pass GL state and parameter
 * calls on to bni. Call the constructor with a seed cell, then findEdges to flood the region and
 * record its border cells, then recenterAndExpand. That last step averages the cell coordinates
 * and then grows inward from the border step by step. Cells carry shared flags: do__2 marks a cell
 * as claimed by a region, if__2 marks it as queued during a fill, and for__2 holds its step
 * distance, where a negative value means the cell has not been reached.
 */
package com.evterex.voxelmap.interfaces;

import java.nio.FloatBuffer;
import java.nio.IntBuffer;
import java.util.ArrayList;
import java.util.Collection;

import org.lwjgl.opengl.GL11;
import org.lwjgl.opengl.GL12;

import unnamed.aig;
import unnamed.bcf;
import unnamed.bni;
import unnamed.bni$i;
import unnamed.bni$m;

public class BlockRegion {

	private AbstractGrid region;
	/**
	 * Right after construction this holds only the seed; findEdges takes the seed out and puts it
	 * back along with every cell the fill reaches, so the seed is not listed twice.
	 */
	public ArrayList<c> nodes;
	/**
	 * Starts as the border cells from findEdges, and each expansion step replaces it with the
	 * cells newly reached in that step.
	 */
	private ArrayList<c> frontier;
	public int blockId;
	public String blockName;
	/**
	 * Held as grid indices: centerX indexes the first dimension of region.do__3 and centerZ the
	 * second.
	 */
	public int centerX;
	public int centerZ;

	public BlockRegion(AbstractGrid region, c firstNode) {
		this.region = region;
	    this.blockName = null;
	    this.centerX = 0;
	    this.centerZ = 0;
		// An id of -1 skips the block lookup, so the name falls back to "Unknown".
		this.blockId = firstNode.int_;
		
		aig block = null;
		if (blockId != -1) block = aig.b(blockId);
		
		if (block != null) blockName = block.l();
		if (blockName == null) blockName = "Unknown";
		
		nodes = new ArrayList<c>();
		nodes.add(firstNode);
		frontier = new ArrayList<c>();
	}

	//flood fill the blob and collect its frontier nodes
	public final void findEdges() {
		// Works as a FIFO queue through remove(0), so the fill is breadth-first from the seed.
		ArrayList<c> toProcess = new ArrayList<c>();
		toProcess.add(nodes.remove(0));
		while (toProcess.size() > 0) {
			c node = toProcess.remove(0);
			// The queued flag is cleared when a cell is taken off the queue, so a cell of another
			// id can be queued again from a different neighbor; it is then skipped again by the id
			// check.
			node.if__2 = false;
			// Cells of a different id are taken off the queue and dropped without setting do__2,
			// which leaves them free for the fill of their own region.
			if (node.int_ == blockId) {
				nodes.add(node);
				node.do__2 = true;

				boolean isFrontier = false;
				c neighbor;

				// Missing neighbors count as a border, so a matching cell at x 0 or at the last
				// column is always a frontier cell, even when every existing neighbor has the same
				// id.
				if (node.do_ < region.do_ - 1) {
					neighbor = region.do__3[node.do_ + 1][node.if_];
					if (!neighbor.do__2 && !neighbor.if__2) {
						toProcess.add(neighbor);
						neighbor.if__2 = true;
					}
					if (neighbor.int_ != node.int_) {
						isFrontier = true;
					}
				} else {
					isFrontier = true;
				}
				if (node.do_ > 0) {
					neighbor = region.do__3[node.do_ - 1][node.if_];
					if (!neighbor.do__2 && !neighbor.if__2) {
						toProcess.add(neighbor);
						neighbor.if__2 = true;
					}
					if (neighbor.int_ != node.int_) {
						isFrontier = true;
					}
				} else {
					isFrontier = true;
				}
				if (node.if_ < region.if_ - 1) {
					neighbor = region.do__3[node.do_][node.if_ + 1];
					if (!neighbor.do__2 && !neighbor.if__2) {
						toProcess.add(neighbor);
						neighbor.if__2 = true;
					}
					if (neighbor.int_ != node.int_) {
						isFrontier = true;
					}
				} else {
					isFrontier = true;
				}
				if (node.if_ > 0) {
					neighbor = region.do__3[node.do_][node.if_ - 1];
					if (!neighbor.do__2 && !neighbor.if__2) {
						toProcess.add(neighbor);
						neighbor.if__2 = true;
					}
					if (neighbor.int_ != node.int_) {
						isFrontier = true;
					}
				} else {
					isFrontier = true;
				}

				if (isFrontier) {
					// Border cells get distance 0, which is the starting ring for expand; expand
					// treats only negative distances as unreached.
					node.for__2 = 0;
					frontier.add(node);
				}
			}
		}
	}

	//recenter center and re-expand frontier
	public final void recenterAndExpand(boolean excludeDiagonals) {
		//find center
		updateCenter();
		
		expand(excludeDiagonals);
	}

	private void updateCenter() {
		  computeCenter(nodes);
	}

	/**
	 * Sums the coordinates and uses integer division, so cells (1,2), (2,2) and (4,5) give sums 7
	 * and 9 and a center of (2,3).
	 */
	public final void computeCenter(Collection<c> positions) {
		centerX = 0;
		centerZ = 0;
		
		for (c node : positions) {
			centerX += node.do_;
			centerZ += node.if_;
		}
		// The collection must not be empty, because integer division by a size of zero throws
		// ArithmeticException.
		centerX /= positions.size();
		centerZ /= positions.size();
	}

	private void snapCenterTo(Collection<c> positions) {
		int tryX = centerX;
		int tryZ = centerZ;
		// Starts at the squared grid diagonal so that any cell inside the grid is closer; the cell
		// with the smallest squared distance to the current center wins, and on a tie the first
		// one found is kept.
		int tryDist = region.do_ * region.do_ + region.if_ * region.if_;
		c bestNode = null;
		for (c node : positions) {
			final int dist = ((node.do_ - tryX) * (node.do_ - tryX)) + ((node.if_ - tryZ) * (node.if_ - tryZ));
			if (dist < tryDist) {
				tryDist = dist;
				bestNode = node;
			}
		}
		centerX = bestNode.do_;
		centerZ = bestNode.if_;
	}

	public final void expand(boolean excludeDiagonals) {
		//expand frontier
		float maxRadius = ((bcf.z().k.a(blockName) + 8) / 16f) * (region.do_ / 32) / 2.0f;
		int nodeCount = 0;

		// maxRadius scales the looked-up value for the block name by the grid width, and
		// region.do_ / 32 is integer division. A value of 8 with width 64 gives (16/16)*2/2 = 1,
		// so only one step runs.
		while (frontier.size() > 0 && nodeCount < maxRadius) {
			// The step counter is written into each newly reached cell as its distance from the
			// border.
			frontier = expandOneStep(frontier, ++nodeCount, excludeDiagonals);
		}

		//snap center to the nodes reached last or not reached at all
		if (frontier.size() > 0) {
			// When the radius limit stops growth before the frontier empties, the center snaps to
			// the nearest cell that was either never reached or reached in the final step.
			ArrayList<c> betterFrontier = new ArrayList<c>();
			for (c node : nodes) {
				if (node.for__2 < 0 || node.for__2 == nodeCount) betterFrontier.add(node);
			}
			snapCenterTo(betterFrontier);
		}
	}

	/**
	 * Here the parameter named nodes is the frontier passed in, and it hides the field of the same
	 * name.
	 */
	private ArrayList<c> expandOneStep(Collection<c> nodes, int distance, boolean excludeDiagonals) {
		c neighbor;
		ArrayList<c> expanded = new ArrayList<c>();
	    int spacingX = 2;
	    int spacingZ = 2;
		// With excludeDiagonals set, a step reaches two cells along x and one along z; without it,
		// one along x and two along z.
		if (excludeDiagonals) {
		    spacingX = 2;
		    spacingZ = 1;
		} else {
		    spacingX = 1;
		    spacingZ = 2;
		}
		for (c processing : nodes) {
	      // A direction is skipped when the whole spacing would leave the grid. With width 16 and
	      // spacing 2, cells at x 14 and 15 do not look right, and cells at x 0 and 1 do not look
	      // left.
	      if (processing.do_ < region.do_ - spacingX) {
	        boolean added = false;
	        // The farther cell is checked first. Every matching unreached cell in the span gets
	        // the distance, but only the first one joins the next frontier; for a cell at x 5, x 7
	        // is added and x 6 is only marked.
	        for(int i = spacingX; i > 0; i--) {
		    	neighbor = region.do__3[processing.do_ + i][processing.if_];
		    	if (neighbor.int_ == processing.int_) {
		    		if (neighbor.for__2 < 0) {
		    			neighbor.for__2 = distance;
		    			if (!added) {
		    				added = true;
		    				expanded.add(neighbor);
		    			}
		    		}
		    	}
	        }
	      }
	      if (processing.do_ >= spacingX) {
	        boolean added = false;
	        for(int i = spacingX; i > 0; i--) {
	          neighbor = region.do__3[processing.do_ - i][processing.if_];
	          if (neighbor.int_ == processing.int_) {
	            if (neighbor.for__2 < 0) {
	              neighbor.for__2 = distance;
	              if (!added) {
	            	  added = true;
	            	  expanded.add(neighbor);
	              }
	            }
	          }
	        }
	      }
	      if (processing.if_ < region.if_ - spacingZ) {
	        boolean added = false;
	        for(int i = spacingZ; i > 0; i--) {
	          neighbor = region.do__3[processing.do_][processing.if_ + i];
	          if (neighbor.int_ == processing.int_) {
	            if (neighbor.for__2 < 0) {
	              neighbor.for__2 = distance;
	              if (!added) {
	            	  added = true;
	            	  expanded.add(neighbor);
	              }
	            }
	          }
	        }
	      }
	      if (processing.if_ >= spacingZ) {
	        boolean added = false;
	        for(int i = spacingZ; i > 0; i--) {
	          neighbor = region.do__3[processing.do_][processing.if_ - i];
	          if (neighbor.int_ == processing.int_) {
	            if (neighbor.for__2 < 0) {
	              neighbor.for__2 = distance;
	              if (!added) {
	            	  added = true;
	            	  expanded.add(neighbor);
	              }
	            }
	          }
	        }
	      }
	    }
	    // If nothing new was reached, the center is set from the frontier that was just processed:
	    // first its mean, then its cell nearest that mean.
	    if (expanded.size() == 0) {
	    	computeCenter(nodes);
	    	snapCenterTo(nodes);
	    }
	    return expanded;
	}

	public BlockRegion() {
	}
	
	/**
	 * Only the listed GL constants are handled; any other value returns without a call.
	 */
	public static void enableState(int state) {
		switch (state) {
			case GL11.GL_FOG:
				bni.o();
			    return;
			case GL11.GL_DEPTH_TEST:
				bni.k();
			    return;
			case GL11.GL_CULL_FACE:
				bni.q();
			    return;
			case GL11.GL_LIGHTING:
				bni.f();
			    return;
			case GL11.GL_ALPHA_TEST:
				bni.e();
			    return;
			case GL11.GL_BLEND:
				bni.m();
			    return;
			case GL11.GL_NORMALIZE:
				bni.B();
			    return;
		    case GL12.GL_RESCALE_NORMAL:
		      bni.D();
		      return;
			case GL11.GL_TEXTURE_2D:
				bni.y();
				return;
			case GL11.GL_POLYGON_OFFSET_FILL:
				bni.s();
				return;
		}
	}
	
	public static void disableState(int state) {
		switch (state) {
			case GL11.GL_FOG:
				bni.p();
			    return;
			case GL11.GL_DEPTH_TEST:
				bni.j();
			    return;
			case GL11.GL_CULL_FACE:
				bni.r();
			    return;
			case GL11.GL_LIGHTING:
				bni.g();
			    return;
			case GL11.GL_ALPHA_TEST:
				bni.d();
			    return;
			case GL11.GL_BLEND:
				bni.l();
			    return;
			case GL11.GL_NORMALIZE:
				bni.C();
			    return;
	        case GL12.GL_RESCALE_NORMAL:
	      	        bni.E();
	      	        return;
			case GL11.GL_TEXTURE_2D:
				bni.z();
				return;
			case GL11.GL_POLYGON_OFFSET_FILL:
				bni.t();
				return;
		}
	}
	
	private static void setFogMode(int pname, int param) {
		switch (pname) {
			case GL11.GL_FOG_MODE:
				// GL_LINEAR maps to bni$m.a and GL_EXP2 maps to bni$m.c; any other mode maps to
				// bni$m.b, and any pname other than GL_FOG_MODE does nothing.
				bni.a((param == GL11.GL_LINEAR) ? bni$m.a : ((param == GL11.GL_EXP2) ? bni$m.c : bni$m.b));
				return;
		}
	}
	
	private static void setFogParam(int pname, float param) {
		// Density, start and end each go to a different bni setter; other pnames are ignored.
		switch (pname) {
			case GL11.GL_FOG_DENSITY:
				bni.a(param);
			    return;
			case GL11.GL_FOG_START:
				bni.b(param);
			    return;
			case GL11.GL_FOG_END:
				bni.c(param);
			    return;
		}
	}
	
	public static void setAlphaFunc(int function, float ref) {
		// Passes GL_GREATER with a reference of 0.1 to bni.a.
		bni.a(GL11.GL_GREATER, 0.1f);
	}
	
	public static void setColorMask(boolean includeRed, boolean includeGreen, boolean includeBlue, boolean includeAlpha) {
		bni.a(includeRed, includeGreen, includeBlue, true);
	}
	
	public static void clearColor(float red, float green, float blue, float alpha) {
		bni.a(0.0f, 0.0f, 0.0f, 0.0f);
	}
	
	private static void setArg(int param) {
		bni.c(param);
	}
	
	private static void setFlag(int flag) {
		bni.f(flag);
	}
	
	public static void setSize(int x, int y, int w, int h) {
		bni.b(0, 0, w, h);
	}
	
	private static void setPairA(int pname, int param) {
		bni.a(pname, param);
	}
	
	public static void setPairB(int pname, int param) {
		bni.b(pname, param);
	}

	public static void setBlendFunc(int srcFactor, int dstFactor, int srcAlphaFactor, int dstAlphaFactor) {
		bni.a(GL11.GL_ONE, GL11.GL_ZERO, GL11.GL_DST_COLOR, GL11.GL_ZERO);
	}

	private static void setDouble(double value) {
		bni.a(value);
	}

	public static void setRect(float near, float far, float bottom, float top) {
		bni.b(near, far, bottom, top);
	}
	
	public static void setProjection(double left, double right, double bottom, double top, double near, double far) {
		bni.a(0.0, right, bottom, 0.0, 1000, 3000);
	}

	private static void loadMatrix(FloatBuffer buffer) {
		GL11.glLoadMatrix(buffer);
	}

  public static int getTexLevel(int target, int level, int pname) {
    // The query always reads mipmap level 0 of GL_TEXTURE_2D; only pname is taken from the
    // arguments.
    return GL11.glGetTexLevelParameteri(GL11.GL_TEXTURE_2D, 0, pname);
  }

	public static void setVec3(float x, float y, float z) {
	  bni.b(x, y, z);
	}
	
	public static void setVec2d(double x, double y, double z) {
		bni.b(x, y, 0.0);
	}
	
	public static void setVec3c(float x, float y, float z) {
		  bni.c(x, y, z);
	}

	private static void setVec3d(double x, double y, double z) {
		bni.a(x, y, z);
	}
	
    private static void setVec3e(float x, float y, float z) {
      bni.e(x, y, z);
  }
	
	public static void setColor3(float red, float green, float blue) {
	  bni.c(red, green, blue, 1.0f);
	}
	
	public static void setScalar(float scalar, float amplitude) {
		bni.a(1.0f, amplitude);
	}
	
	private static void setFace(int face) {
		// GL_FRONT maps to bni$i.a and GL_BACK maps to bni$i.b; any other face value maps to
		// bni$i.c.
		bni.a(face == GL11.GL_FRONT ? bni$i.a : ((face == GL11.GL_BACK) ? bni$i.b : bni$i.c));
	}
	
	public static void setColor4(float red, float green, float blue, float alpha) {
	  bni.c(red, green, blue, alpha);
	}
	
	public static void setMode(int mode) {
	  bni.m(mode);
	}
	
	private static void setEnum(int param) {
		bni.g(param);
	}
	
	private static int getState() {
		return bni.A();
	}
	
	private static void setInt(int param) {
		bni.s(param);
	}
	
	public static void setInt4(int func) {
	  bni.n(func);
	}
	
	public static void setInt5(int unit) {
	  bni.j(unit);
	}
	
	public static void setInt6(int texture, int factor) {
	  bni.i(factor);
	}
	
	public static void texParameter(int target, int pname, int param) {
		// The parameter is always applied to the GL_TEXTURE_2D target.
		GL11.glTexParameteri(GL11.GL_TEXTURE_2D, pname, param);
	}
	
	public static void init() {
		bni.c();
	}
	
	public static void resetState() {
		bni.F();
	}
	
	public static void pushAttrib(int param) {
		// Always pushes GL_TRANSFORM_BIT through glPushAttrib.
		GL11.glPushAttrib(GL11.GL_TRANSFORM_BIT);
	}
	
	public static void setMatrixBuffer(int type, FloatBuffer buffer) {
		bni.c(GL11.GL_COLOR_CLEAR_VALUE, buffer);
	}
	
	public static void flush() {
		bni.G();
	}
	
	private static void setBuffer(FloatBuffer buffer) {
		  bni.a(buffer);
	}
	
	private static void finish() {
		bni.a();
	}
	
	public static void setBool(boolean level) {
		  bni.a(level);
	}
	
	public static void normal(float x, float y, float z) {
		// Always sends an upward normal (0, 1, 0).
		GL11.glNormal3f(0, 1.0f, 0);
	}
	
	private static void begin(int mode) {
		GL11.glBegin(mode);
	}
	
	private static void vertex(float x, float y) {
		GL11.glVertex2f(x, y);
	}
	
	private static void end() {
		GL11.glEnd();
	}
	
	public static void stepState() {
		  bni.H();
	}
	
	private static void texImage2D(int target, int level, int internalFormat, int width, int height, int border, int format, int type, IntBuffer pixels) {
		GL11.glTexImage2D(target, level, internalFormat, width, height, border, format, type, pixels);
	}
  
}
