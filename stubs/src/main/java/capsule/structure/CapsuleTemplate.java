// Stand-in for the capsule mod's CapsuleTemplate, without rotation or mirror.
package capsule.structure;

import java.util.List;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructurePlaceSettings;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructureTemplate.StructureBlockInfo;

public record CapsuleTemplate(List<StructureBlockInfo> getPalette) {
    /**
     * Returns pos as is; the mod applies mirror and rotation.
     */
    public static BlockPos calculateRelativePosition(StructurePlaceSettings placement, BlockPos pos) { return pos; }
    public static BlockPos recenterRotation(int extent, StructurePlaceSettings placement) { return new BlockPos(0, 0, 0); }
}
