// Stand-in for Minecraft's ServerLevel.
package net.minecraft.server.level;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraft.world.level.block.state.BlockState;

public class ServerLevel implements ServerLevelAccessor {
    public final Map<BlockPos, BlockState> blocks = new HashMap<>();
    public final Set<BlockPos> loadedChunks = new HashSet<>(); // chunk x, 0, chunk z

    public boolean m_46805_(BlockPos pos) { return loadedChunks.contains(new BlockPos(pos.m_123341_() >> 4, 0, pos.m_123343_() >> 4)); }
    /**
     * Absent positions give plain air here, whereas Minecraft gives void air outside build height.
     */
    public BlockState m_8055_(BlockPos pos) { return blocks.getOrDefault(pos, BlockState.AIR); }
}
