/*
 * Stands in for the Mixin runtime: each helper builds stub inputs and calls one mixin handler by
 * reflection with the arguments its target method would pass. level and cubeWithWater build
 * worlds; checkDestination, spawn and frame drive the three mixins; field and call do the
 * reflection. main runs the same cases and prints what comes back.
 */
package org.hp.capsule_modify;

import capsule.client.render.FakeWorld;
import capsule.structure.CapsuleTemplate;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexBuffer;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import net.minecraft.client.renderer.block.LiquidBlockRenderer;
import net.minecraft.client.renderer.block.ModelBlockRenderer;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructurePlaceSettings;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructureTemplate.StructureBlockInfo;
import net.minecraft.world.level.material.FluidState;
import org.hp.capsule_modify.mixin.capsule.CapsuleTemplateMixin;
import org.hp.capsule_modify.mixin.capsule.CapsuleTemplateRendererMixin;
import org.hp.capsule_modify.mixin.capsule.StructureSaverMixin;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/** Does the host's part, which no Mixin runtime does here: calls each mixin where Mixin joins it. */
public class Example {
    /**
     * Its solid flag is what m_60838_ reports, which lets the cube's enclosed centre count as
     * hidden.
     */
    static final BlockState STONE = new BlockState(new Block(), RenderShape.MODEL, FluidState.EMPTY, true);
    /**
     * Carries a fluid, since only FluidState.EMPTY reports empty, and reports itself not solid.
     */
    static final BlockState WATER = new BlockState(new Block(), RenderShape.INVISIBLE, new FluidState(), false);

    /** Chunk 0, 0 is loaded. */
    static ServerLevel level(BlockPos... stone) {
        ServerLevel level = new ServerLevel();
        // Key (0, 0, 0) is chunk x 0, z 0, so block x and z 0..15 count as loaded at any height;
        // every other chunk reads as unloaded.
        level.loadedChunks.add(new BlockPos(0, 0, 0));
        for (BlockPos pos : stone) level.blocks.put(pos, STONE);
        return level;
    }

    /** A 3 x 3 x 3 stone cube, its centre hidden, with water on top at 1, 3, 1. */
    static FakeWorld cubeWithWater() {
        FakeWorld world = new FakeWorld();
        // i % 3 is x, i / 3 % 3 is y and i / 9 is z; i = 13 gives the centre (1, 1, 1).
        for (int i = 0; i < 27; i++) world.put(new BlockPos(i % 3, i / 3 % 3, i / 9), STONE);
        world.put(new BlockPos(1, 3, 1), WATER);
        return world;
    }

    /** As at the head of StructureSaver.checkDestination, for a one-block template. */
    static CallbackInfo checkDestination(ServerLevel level, BlockPos origin, int size,
            Map<BlockPos, Object> occupied, List<Component> errors) throws Exception {
        // Cancellable, so the handler may cancel; on a non-cancellable CallbackInfo, cancel()
        // throws.
        CallbackInfo ci = new CallbackInfo("checkDestination", true);
        // A null target works only for a static handler; the template holds one stone block at its
        // own origin.
        call(StructureSaverMixin.class, null, "skipBlockConflictCheck",
                new CapsuleTemplate(List.of(new StructureBlockInfo(new BlockPos(0, 0, 0), STONE))),
                new StructurePlaceSettings(), level, origin, size, occupied, errors, ci);
        return ci;
    }

    /** As at the head of CapsuleTemplate.spawnBlocksAndEntities. */
    static void spawn(Map<BlockPos, ?> occupied) throws Exception {
        // The callback is not cancellable, so a handler that cancelled here would throw.
        call(CapsuleTemplateMixin.class, new CapsuleTemplateMixin(), "clearOccupied", level(), new BlockPos(0, 0, 0),
                new StructurePlaceSettings(), occupied, new ArrayList<>(), new ArrayList<>(),
                new CallbackInfoReturnable<Boolean>("spawnBlocksAndEntities", false));
    }

    /** Its shadow fields hold what the capsule renderer's own fields hold. */
    static CapsuleTemplateRendererMixin renderer(FakeWorld world) throws Exception {
        CapsuleTemplateRendererMixin renderer = new CapsuleTemplateRendererMixin();
        // The shadow fields are private, so they are set by reflection, while templateWorld is
        // assigned directly.
        field("blockRenderer").set(renderer, new ModelBlockRenderer());
        field("liquidBlockRenderer").set(renderer, new LiquidBlockRenderer());
        field("random").set(renderer, new RandomSource());
        renderer.templateWorld = world;
        return renderer;
    }

    /** Draws a frame; returns the vertex buffer the renderer keeps. */
    static VertexBuffer frame(CapsuleTemplateRendererMixin renderer) throws Exception {
        renderer.renderTemplate(new PoseStack(), null, null);
        // Null until a frame has built a buffer; the test expects it to stay null while the world
        // is null.
        return (VertexBuffer) field("cachedVBO").get(renderer);
    }

    private static Field field(String name) throws Exception {
        Field field = CapsuleTemplateRendererMixin.class.getDeclaredField(name);
        field.setAccessible(true);
        return field;
    }

    private static void call(Class<?> type, Object target, String name, Object... args) throws Exception {
        // The first declared method with that name wins, so overloads are not told apart; anything
        // the handler throws arrives wrapped in InvocationTargetException.
        for (var method : type.getDeclaredMethods()) {
            if (method.getName().equals(name)) {
                method.setAccessible(true);
                method.invoke(target, args);
                return;
            }
        }
        throw new NoSuchMethodException(name);
    }

    public static void main(String[] args) throws Exception {
        var level = level(new BlockPos(1, 64, 1), new BlockPos(2, 66, 0));
        Map<BlockPos, Object> occupied = new HashMap<>();
        List<Component> errors = new ArrayList<>();
        // Size 3 from (0, 64, 0) spans x 0..2, y 64..66 and z 0..2, so both stones fall inside.
        var ci = checkDestination(level, new BlockPos(0, 64, 0), 3, occupied, errors);
        System.out.println("deploy check, loaded area: errors " + errors + ", occupied " + occupied.keySet()
                + ", cancelled " + ci.isCancelled());
        // x 15..17 reaches the unloaded chunk 1; a new map keeps the first check's occupied
        // entries for spawn.
        ci = checkDestination(level, new BlockPos(15, 64, 0), 3, new HashMap<>(), errors);
        System.out.println("deploy check, unloaded area: errors " + errors
                + ", cancelled " + ci.isCancelled());
        // Clears what the first check recorded, so this prints an empty set.
        spawn(occupied);
        System.out.println("spawn: occupied at start " + occupied.keySet());
        var world = cubeWithWater();
        var renderer = renderer(world);
        // The first frame builds the buffer and the second reuses it, so draws reads 2;
        // world.size() is 28, the 27 stones and the water.
        frame(renderer);
        var buffer = frame(renderer);
        System.out.println("preview: drew " + buffer.uploaded.blocks().size() + " of " + world.size()
                + " blocks, " + buffer.draws + " frames from one buffer");
    }
}
