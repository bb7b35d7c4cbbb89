/*
 * Replaces CapsuleTemplateRenderer.renderTemplate so the whole template preview is drawn from one
 * vertex buffer that is built once and reused across frames. renderTemplate owns this cache. It
 * rebuilds through buildVBO whenever templateWorld is a different object from the one last built,
 * then draws the cached buffer between the render type's two calls. buildVBO tessellates each
 * block in templateWorld that isFullyOccluded does not reject, using the shadowed block renderer,
 * liquid renderer and random source, and then uploads the result.
 */
package org.hp.capsule_modify.mixin.capsule;

import capsule.client.render.CapsuleTemplateRenderer;
import capsule.client.render.CustomRenderType;
import capsule.client.render.FakeWorld;
import capsule.client.render.vbo.MultiVBORenderer;

import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.BufferBuilder;
import com.mojang.blaze3d.vertex.DefaultVertexFormat;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexBuffer;
import com.mojang.blaze3d.vertex.VertexFormat;

import java.util.Map;
import java.util.Objects;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.block.LiquidBlockRenderer;
import net.minecraft.client.renderer.block.ModelBlockRenderer;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.client.model.data.ModelData;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.joml.Matrix4f;
import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Overwrite;
import org.spongepowered.asm.mixin.Shadow;

@Mixin(value = CapsuleTemplateRenderer.class, remap = false)
public class CapsuleTemplateRendererMixin {
    // ===== Shadow fields =====
    @Shadow
    public MultiVBORenderer renderBuffer;
    @Shadow
    public FakeWorld templateWorld;
    @Shadow
    private ModelBlockRenderer blockRenderer;
    @Shadow
    private LiquidBlockRenderer liquidBlockRenderer;
    @Final
    @Shadow
    private RandomSource random;

    // ===== 自定义字段 =====
    private VertexBuffer cachedVBO = null;
    /**
     * Compared by reference, not by contents, so changes made inside the same FakeWorld object
     * keep reusing the old buffer.
     */
    private FakeWorld lastBuiltWorld = null;

    private static final Logger LOGGER = LogManager.getLogger("CapsuleTemplateRendererMixin");
    /**
     * Kept in a field because Direction.values() returns a fresh array on every call, and
     * isFullyOccluded runs once per block.
     */
    private static final Direction[] DIRECTIONS = Direction.values();

    /**
     * @reason 使用 VertexBuffer 集中渲染
     */
    @Overwrite
    public void renderTemplate(PoseStack poseStack, Vec3 cameraView, Player player) {
        if (templateWorld == null) return;

        // 缓存处理
        if (cachedVBO != null && lastBuiltWorld != templateWorld) {
            cachedVBO.close();
            cachedVBO = null;
        }
        if (cachedVBO == null) {
            cachedVBO = buildVBO();
            lastBuiltWorld = templateWorld;
            // A failed build leaves cachedVBO null with lastBuiltWorld already set. Nothing is
            // drawn now, and the next call tries buildVBO again.
            if (cachedVBO == null) return;
        }

        RenderType renderType = CustomRenderType.VISUAL_BLOCK;
        renderType.m_110185_();

        cachedVBO.m_85921_(); // 绑定
        cachedVBO.m_253207_(poseStack.m_85850_().m_252922_(),
                new Matrix4f(RenderSystem.getProjectionMatrix()),
                Objects.requireNonNull(RenderSystem.getShader()));
        VertexBuffer.m_85931_(); // 解绑

        renderType.m_110188_();
    }

    /**
     * 构建 VertexBuffer（含面剔除 + 体素级剔除）
     */
    private VertexBuffer buildVBO() {
        Minecraft mc = Minecraft.m_91087_();
        BufferBuilder builder = new BufferBuilder(2 * 1024 * 1024); // 初始 2MB
        builder.m_166779_(VertexFormat.Mode.QUADS, DefaultVertexFormat.f_85811_);

        PoseStack stack = new PoseStack();

        for (Map.Entry<BlockPos, BlockState> entry : templateWorld.entrySet()) {
            BlockPos pos = entry.getKey();
            BlockState state = entry.getValue();

            // Blocks whose six neighbours all pass the occlusion test add no vertices at all.
            if (isFullyOccluded(pos)) continue;

            stack.m_85836_();
            stack.m_252880_(pos.m_123341_(), pos.m_123342_(), pos.m_123343_());

            try {
                if (state.m_60799_() == RenderShape.MODEL || state.m_60799_() == RenderShape.ENTITYBLOCK_ANIMATED) {
                    // Seeding from the position makes the random model choice the same for a given
                    // block on every rebuild.
                    random.m_188584_(Mth.m_14057_(pos));
                    blockRenderer.tesselateWithAO(
                            templateWorld,
                            mc.m_91289_().m_110910_(state),
                            state, pos, stack, builder, true,
                            random, Mth.m_14057_(pos),
                            OverlayTexture.f_118083_,
                            ModelData.EMPTY,
                            RenderType.m_110457_());
                } else {
                    // Other shapes draw no model. They contribute only through their fluid state,
                    // and only when that state passes the check below.
                    FluidState fluidState = state.m_60819_();
                    if (!fluidState.m_76178_()) {
                        liquidBlockRenderer.m_234369_(templateWorld, pos, builder, state, fluidState);
                    }
                }
            } catch (Exception e) {
                // A block that throws is logged at trace level and skipped. The stack call after
                // the try still runs, so the pose stack stays balanced for the next block.
                LOGGER.trace("Failed to tessellate {}: {}", state, e.getMessage());
            }

            stack.m_85849_();
        }

        // === 结束构建，失败时放弃本次 VBO ===
        BufferBuilder.RenderedBuffer renderedBuffer;
        try {
            renderedBuffer = builder.m_231175_();
        } catch (Exception e) {
            LOGGER.error("Failed to end buffer: {}", e.getMessage());
            // Returning null makes renderTemplate draw nothing this frame and retry on the next
            // one.
            return null;
        }

        VertexBuffer vbo = new VertexBuffer(VertexBuffer.Usage.STATIC);
        vbo.m_85921_(); // 绑定
        vbo.m_231221_(renderedBuffer);
        VertexBuffer.m_85931_();

        // The count is the whole template size, including blocks skipped as occluded or failed.
        LOGGER.debug("VBO built, blocks rendered={}", templateWorld.entrySet().size());
        return vbo;
    }

    /**
     * 判断方块是否被完全包裹
     */
    private boolean isFullyOccluded(BlockPos pos) {
        // Returns false at the first neighbour that fails either test. Only a block whose six
        // neighbours all pass returns true.
        for (Direction dir : DIRECTIONS) {
            BlockPos neighbor = pos.m_121945_(dir);
            BlockState neighborState = templateWorld.m_8055_(neighbor);
            if (neighborState.m_60795_() || !neighborState.m_60838_(templateWorld, neighbor)) {
                return false;
            }
        }
        return true;
    }
}
