// Stand-in for the capsule mod's CustomRenderType.
package capsule.client.render;

import net.minecraft.client.renderer.RenderType;

public class CustomRenderType extends RenderType {
    public static final RenderType VISUAL_BLOCK = new CustomRenderType();
}
