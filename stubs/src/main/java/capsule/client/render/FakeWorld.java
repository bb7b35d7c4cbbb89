// Stand-in for the capsule mod's FakeWorld.
package capsule.client.render;

import java.util.HashMap;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.state.BlockState;

public class FakeWorld extends HashMap<BlockPos, BlockState> implements BlockGetter {
    public BlockState m_8055_(BlockPos pos) { return getOrDefault(pos, BlockState.AIR); }
}
