package com.evterex.voxelmap.litemod;

import unnamed.kk;
import unnamed.rr;

/**
 * Gives access to the protected entity texture lookup of the renderer.
 */
public interface IRender
{
	/**
	 * Returns <code>ResourceLocation</code> which describes the texture of the passed entity.
	 *
	 * @param entity the entity
	 * @return the texture
	 */
    kk publicGetEntityTexture(rr entity);
}
