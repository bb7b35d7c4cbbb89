// Stand-in for the Minecraft client.
package net.minecraft.client;

import net.minecraft.client.renderer.block.BlockRenderDispatcher;

public class Minecraft {
    private static final Minecraft INSTANCE = new Minecraft();
    private final BlockRenderDispatcher dispatcher = new BlockRenderDispatcher();

    /**
     * Fixed object here, whereas Minecraft returns the running client.
     */
    public static Minecraft m_91087_() { return INSTANCE; }
    public BlockRenderDispatcher m_91289_() { return dispatcher; }
}
