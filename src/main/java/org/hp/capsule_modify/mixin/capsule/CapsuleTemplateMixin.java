/*
 * Runs at the start of CapsuleTemplate.spawnBlocksAndEntities and empties the occupied-positions
 * map the caller passed in, so spawning starts with no positions recorded as occupied. The
 * injection is not cancellable, so the original body always runs afterwards. Because the map is
 * cleared in place, the caller's own reference sees it empty too.
 */
package org.hp.capsule_modify.mixin.capsule;

import capsule.structure.CapsuleTemplate;

import java.util.List;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructurePlaceSettings;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(value = CapsuleTemplate.class, remap = false)
public class CapsuleTemplateMixin {

    /**
     * 在 spawnBlocksAndEntities 的 HEAD 注入：清空 occupiedPositions map，
     * 使已被占用的位置不再阻止放置
     */
    @Inject(
            method = "spawnBlocksAndEntities",
            at = @At("HEAD"),
            cancellable = false
    )
    private void clearOccupied(
            ServerLevelAccessor worldIn,
            BlockPos pos,
            StructurePlaceSettings placementIn,
            Map<BlockPos, Block> occupiedPositions,
            List<BlockPos> outSpawnedBlocks,
            List<Entity> outSpawnedEntities,
            CallbackInfoReturnable<Boolean> cir
    ) {
        // A null map is left alone, and the original method then runs unchanged.
        if (occupiedPositions != null) {
            occupiedPositions.clear();
        }
    }


}
