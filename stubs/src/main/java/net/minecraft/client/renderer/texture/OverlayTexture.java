// Stand-in for Minecraft's OverlayTexture; not a constant, so the mod reads it at run time.
package net.minecraft.client.renderer.texture;

public class OverlayTexture {
    public static int f_118083_;
}
