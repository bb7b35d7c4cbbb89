/*
 * Drives the three mixin handlers through Example: the deploy check records blocks in a loaded
 * area or reports an unloaded one, and cancels the original check both times; spawning empties the
 * occupied map; the preview keeps one buffer of visible blocks until the template world changes.
 */
package org.hp.capsule_modify;

import static org.hp.capsule_modify.Example.*;
import static org.junit.jupiter.api.Assertions.*;

import capsule.client.render.FakeWorld;
import com.mojang.blaze3d.vertex.VertexBuffer;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import org.junit.jupiter.api.Test;

class CapsuleModifyTest {
    /**
     * JUnit builds a new instance for each test, so both outputs start empty.
     */
    Map<BlockPos, Object> occupied = new HashMap<>();
    List<Component> errors = new ArrayList<>();

    @Test
    void deployCheckRecordsBlocksOfALoadedAreaWithoutErrors() throws Exception {
        // The size-2 area from (0, 10, 0) spans x 0..1, so (2, 10, 1) lies outside and only this
        // block is expected.
        BlockPos inside = new BlockPos(1, 11, 0);
        var ci = checkDestination(level(inside, new BlockPos(2, 10, 1)),
                new BlockPos(0, 10, 0), 2, occupied, errors);
        assertEquals(List.of(), errors);
        assertEquals(Map.of(inside, STONE.m_60734_()), occupied);
        assertTrue(ci.isCancelled());
    }

    @Test
    void deployCheckOverAnUnloadedAreaGivesOneError() throws Exception {
        // x 14..17 crosses from chunk 0 into chunk 1 (16 >> 4 = 1), which level() leaves unloaded;
        // one error is expected, not one per block.
        var ci = checkDestination(level(), new BlockPos(14, 10, 0), 4, occupied, errors);
        assertEquals(List.of(Component.m_237115_("capsule.error.areaNotLoaded")), errors);
        assertTrue(ci.isCancelled());
    }

    @Test
    void spawningStartsWithNoOccupiedPosition() throws Exception {
        occupied.put(new BlockPos(1, 2, 3), STONE.m_60734_());
        spawn(occupied);
        assertEquals(Map.of(), occupied);
        // A null map must not throw.
        spawn(null);
    }

    @Test
    void previewDrawsVisibleBlocksFromOneBufferPerTemplateWorld() throws Exception {
        var renderer = renderer(cubeWithWater());
        VertexBuffer first = frame(renderer);
        List<BlockPos> drawn = first.uploaded.blocks();
        // 26 outer stones plus the water; the enclosed centre is left out.
        assertEquals(27, drawn.size());
        assertFalse(drawn.contains(new BlockPos(1, 1, 1)));
        assertTrue(drawn.contains(new BlockPos(1, 3, 1)));
        // The second frame reuses the buffer instead of rebuilding it.
        assertSame(first, frame(renderer));
        assertEquals(2, first.draws);

        renderer.templateWorld = new FakeWorld();
        renderer.templateWorld.put(new BlockPos(0, 0, 0), STONE);
        VertexBuffer second = frame(renderer);
        assertTrue(first.closed);
        assertEquals(List.of(new BlockPos(0, 0, 0)), second.uploaded.blocks());
        assertEquals(1, second.draws);
        assertNull(frame(renderer(null)));
    }
}
