// Stand-in for Minecraft's VertexBuffer.
package com.mojang.blaze3d.vertex;

import net.minecraft.client.renderer.ShaderInstance;
import org.joml.Matrix4f;

public class VertexBuffer implements AutoCloseable {
    public BufferBuilder.RenderedBuffer uploaded;
    public int draws;
    public boolean closed;

    public VertexBuffer(Usage usage) {}

    public void m_85921_() {}
    public static void m_85931_() {}
    public void m_231221_(BufferBuilder.RenderedBuffer buffer) { uploaded = buffer; }
    /**
     * Only counts calls; the real method draws with the shader.
     */
    public void m_253207_(Matrix4f modelView, Matrix4f projection, ShaderInstance shader) { draws++; }
    @Override public void close() { closed = true; }

    public enum Usage { STATIC }
}
