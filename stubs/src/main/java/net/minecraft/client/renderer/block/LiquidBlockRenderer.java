// Stand-in for Minecraft's LiquidBlockRenderer: writes the fluid's position.
package net.minecraft.client.renderer.block;

import com.mojang.blaze3d.vertex.BufferBuilder;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.FluidState;

public class LiquidBlockRenderer {
    public void m_234369_(BlockGetter level, BlockPos pos, BufferBuilder buffer, BlockState state, FluidState fluid) {
        // Records only the position, where Minecraft writes the fluid's faces.
        buffer.write(pos);
    }
}
