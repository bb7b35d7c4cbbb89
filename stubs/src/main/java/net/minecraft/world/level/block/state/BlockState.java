// Stand-in for Minecraft's BlockState.
package net.minecraft.world.level.block.state;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.material.FluidState;

public record BlockState(Block m_60734_, RenderShape m_60799_, FluidState m_60819_, boolean solid) {
    public static final BlockState AIR = new BlockState(new Block(), RenderShape.INVISIBLE, FluidState.EMPTY, false);

    /**
     * True only for this AIR object, not for Minecraft's other air states.
     */
    public boolean m_60795_() { return this == AIR; }
    public boolean m_60838_(BlockGetter level, BlockPos pos) { return solid; }
}
