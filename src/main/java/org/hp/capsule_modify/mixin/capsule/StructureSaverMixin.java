/*
 * Replaces StructureSaver.checkDestination entirely: the injection runs first and always cancels,
 * so the original conflict checks never run. It scans the size-by-size-by-size cube that starts at
 * destOriginPos and reports an error only when a position is not loaded. Occupied positions are
 * recorded with their block in outOccupiedPositions instead of being treated as conflicts.
 */
package org.hp.capsule_modify.mixin.capsule;

import capsule.StructureSaver;
import capsule.structure.CapsuleTemplate;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructurePlaceSettings;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructureTemplate;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(value = StructureSaver.class, remap = false)
public class StructureSaverMixin {

    /**
     * 跳过放置区域的方块冲突检查：
     * 只检查区域是否已加载，已被占用的位置仅记录到 outOccupiedPositions，不产生错误
     */
    @Inject(method = "checkDestination",
            at = @At("HEAD"),
            cancellable = true)
    private static void skipBlockConflictCheck(
            CapsuleTemplate template,
            StructurePlaceSettings placementIn,
            ServerLevel destWorld,
            BlockPos destOriginPos,
            int size,
            Map<BlockPos, Object> outOccupiedPositions,
            List<Component> outErrors,
            CallbackInfo ci)
    {
        Map<BlockPos, StructureTemplate.StructureBlockInfo> blockInfoByPosition = new HashMap<>();

        // 获取模板中保存的方块列表
        List<StructureTemplate.StructureBlockInfo> srcblocks = template.getPalette();

        // 计算每个模板方块在目标世界中的位置
        for (StructureTemplate.StructureBlockInfo blockInfo : srcblocks) {
            BlockPos blockpos = CapsuleTemplate.calculateRelativePosition(placementIn, blockInfo.f_74675_())
                    .m_121955_(destOriginPos)
                    .m_121955_(CapsuleTemplate.recenterRotation((size - 1) / 2, placementIn));
            blockInfoByPosition.put(blockpos, blockInfo);
        }

        // 遍历目标区域（从高 Y 到低 Y）
        for (int y = size - 1; y >= 0; y--) {
            for (int x = 0; x < size; x++) {
                for (int z = 0; z < size; z++) {
                    BlockPos destPos = destOriginPos.m_7918_(x, y, z);

                    // 首先检查区域是否已加载
                    if (!destWorld.m_46805_(destPos)) {
                        outErrors.add(Component.m_237115_("capsule.error.areaNotLoaded"));
                        // The first unloaded position adds one error and stops the scan. Entries
                        // already put in outOccupiedPositions stay there.
                        ci.cancel();
                        return;
                    }

                    // 取消阻止逻辑：保留 occupiedPositions 记录但不生成警告
                    BlockState worldState = destWorld.m_8055_(destPos);
                    // A null outOccupiedPositions skips the recording, but the scan still checks
                    // loading.
                    if (!worldState.m_60795_() && outOccupiedPositions != null) {
                        outOccupiedPositions.put(destPos, worldState.m_60734_()); // 仅记录
                    }
                }
            }
        }

        // 跳过原有阻止逻辑
        ci.cancel();
    }
}
