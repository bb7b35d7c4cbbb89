// Stand-in for Minecraft's RenderType.
package net.minecraft.client.renderer;

public class RenderType {
    private static final RenderType BLOCK = new RenderType();

    /**
     * Empty here, whereas Minecraft applies the render state.
     */
    public void m_110185_() {}
    public void m_110188_() {}
    public static RenderType m_110457_() { return BLOCK; }
}
