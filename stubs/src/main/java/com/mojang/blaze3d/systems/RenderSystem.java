// Stand-in for Minecraft's RenderSystem.
package com.mojang.blaze3d.systems;

import net.minecraft.client.renderer.ShaderInstance;
import org.joml.Matrix4f;

public class RenderSystem {
    /**
     * A fresh identity, not the current projection.
     */
    public static Matrix4f getProjectionMatrix() { return new Matrix4f(); }
    public static ShaderInstance getShader() { return new ShaderInstance(); }
}
