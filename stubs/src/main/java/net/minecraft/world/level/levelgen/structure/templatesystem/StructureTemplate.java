// Stand-in for Minecraft's StructureTemplate.
package net.minecraft.world.level.levelgen.structure.templatesystem;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.state.BlockState;

public class StructureTemplate {
    /**
     * Minecraft's record also carries block entity data.
     */
    public record StructureBlockInfo(BlockPos f_74675_, BlockState f_74676_) {}
}
