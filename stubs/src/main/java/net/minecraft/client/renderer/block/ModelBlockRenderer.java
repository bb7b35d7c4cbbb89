// Stand-in for Minecraft's ModelBlockRenderer: writes the block's position.
package net.minecraft.client.renderer.block;

import com.mojang.blaze3d.vertex.BufferBuilder;
import com.mojang.blaze3d.vertex.PoseStack;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.resources.model.BakedModel;
import net.minecraft.core.BlockPos;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.client.model.data.ModelData;

public class ModelBlockRenderer {
    /**
     * Records only pos and ignores every other argument; Minecraft writes the model's shaded
     * quads.
     */
    public void tesselateWithAO(BlockGetter level, BakedModel model, BlockState state, BlockPos pos, PoseStack pose,
            BufferBuilder buffer, boolean cull, RandomSource random, long seed, int overlay, ModelData data, RenderType type) {
        buffer.write(pos);
    }
}
