// Stand-in for Minecraft's BufferBuilder: keeps the positions of the blocks written.
package com.mojang.blaze3d.vertex;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.core.BlockPos;

public class BufferBuilder {
    private final List<BlockPos> written = new ArrayList<>();
    private boolean building;

    public BufferBuilder(int capacity) {}

    /**
     * Unlike Minecraft's, begin neither clears earlier positions nor throws when already building.
     */
    public void m_166779_(VertexFormat.Mode mode, VertexFormat format) { building = true; }

    public void write(BlockPos pos) { written.add(pos); }

    public RenderedBuffer m_231175_() {
        if (!building) throw new IllegalStateException("Not building!");
        building = false;
        return new RenderedBuffer(List.copyOf(written));
    }

    public record RenderedBuffer(List<BlockPos> blocks) {}
}
