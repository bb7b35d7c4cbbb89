// Stand-in for Minecraft's BlockRenderDispatcher.
package net.minecraft.client.renderer.block;

import net.minecraft.client.resources.model.BakedModel;
import net.minecraft.world.level.block.state.BlockState;

public class BlockRenderDispatcher {
    /**
     * Returns a new, empty model rather than the block's own.
     */
    public BakedModel m_110910_(BlockState state) { return new BakedModel(); }
}
