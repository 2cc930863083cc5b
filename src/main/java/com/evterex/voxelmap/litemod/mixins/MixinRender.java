package com.evterex.voxelmap.litemod.mixins;

import com.evterex.voxelmap.litemod.IRender;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;

import unnamed.brn;
import unnamed.kk;
import unnamed.rr;

/**
 * Mixed into the renderer class so any renderer can be cast to IRender.
 */
@Mixin(brn.class)
public abstract class MixinRender<T extends rr> implements IRender {

	/**
	 * Returns <code>ResourceLocation</code> which describes the texture of the passed entity.
	 *
	 * @param entity the entity
	 * @return the texture
	 */
	@Shadow
	protected abstract kk a(T entity);

    @Override
    public kk publicGetEntityTexture(rr entity) {
        // The cast is unchecked; an entity of the wrong type for this renderer fails inside a.
        return a((T) entity);
    }
}
