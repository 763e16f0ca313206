/*
 * Draws a pulsing outline around each protected block within 48 blocks of the player, once per
 * frame. It reads a copy of the client's protected positions for the current dimension and derives
 * the colour from the game time. Each box is drawn into one buffer, placed relative to the camera,
 * and that buffer is flushed at the end.
 */
package com.cymezo.indestructables;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import java.util.Set;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.renderer.LevelRenderer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.core.BlockPos;
import net.minecraft.world.phys.AABB;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RenderLevelStageEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "indestructables", value = Dist.CLIENT, bus = Mod.EventBusSubscriber.Bus.FORGE)
public final class ProtectedBlockRenderer {
    private static final int RENDER_DISTANCE = 48;

    private ProtectedBlockRenderer() {
    }

    @SubscribeEvent
    public static void renderProtectedBlocks(RenderLevelStageEvent event) {
        // The event fires for several stages each frame; drawing at only this one keeps the
        // outlines from being drawn more than once.
        if (event.getStage() != RenderLevelStageEvent.Stage.AFTER_TRANSLUCENT_BLOCKS) {
            return;
        }

        Minecraft minecraft = Minecraft.m_91087_();
        if (minecraft.f_91073_ == null || minecraft.f_91074_ == null) {
            return;
        }

        ClientLevel level = minecraft.f_91073_;
        PoseStack poseStack = event.getPoseStack();
        MultiBufferSource.BufferSource buffer = minecraft.m_91269_().m_110104_();
        VertexConsumer vertexConsumer = buffer.m_6299_(RenderType.m_110504_());

        double cameraX = minecraft.f_91063_.m_109153_().m_90583_().f_82479_;
        double cameraY = minecraft.f_91063_.m_109153_().m_90583_().f_82480_;
        double cameraZ = minecraft.f_91063_.m_109153_().m_90583_().f_82481_;
        BlockPos playerPosition = minecraft.f_91074_.m_20183_();

        Set<Long> protectedBlocks = ClientProtectionData.getProtectedBlocks(level);
        long gameTime = level.m_46467_();
        // Pulsing outline colour driven by the game time
        float shimmer = (float) ((Math.sin(gameTime * 0.15D) + 1.0D) * 0.5D);
        // sin gives -1..1, so shimmer runs from 0 to 1, with a period of about 42 ticks (2π /
        // 0.15). At 0 the colour is (0.05, 0.35, 1.0, 0.65), and at 1 it is (0.10, 0.70, 1.0,
        // 0.95).
        float red = 0.05F + shimmer * 0.05F;
        float green = 0.35F + shimmer * 0.35F;
        float blue = 1.0F;
        float alpha = 0.65F + shimmer * 0.30F;

        poseStack.m_85836_();
        for (long protectedEntry : protectedBlocks) {
            BlockPos pos = BlockPos.m_122022_(protectedEntry);
            double distanceSquared = playerPosition.m_123331_(pos);
            // The limit is squared, 48 * 48 = 2304, so a block 49 blocks away along one axis
            // (2401) is skipped.
            if (distanceSquared > RENDER_DISTANCE * RENDER_DISTANCE) {
                continue;
            }

            poseStack.m_85836_();
            // Moves to the block's corner relative to the camera, so the box below can use local
            // 0..1 coordinates.
            poseStack.m_85837_(pos.m_123341_() - cameraX, pos.m_123342_() - cameraY, pos.m_123343_() - cameraZ);
            // Pulls the box in by 0.002 on every side, so the outline sits just inside the block's
            // faces.
            AABB box = new AABB(0.002D, 0.002D, 0.002D, 0.998D, 0.998D, 0.998D);
            LevelRenderer.m_109646_(poseStack, vertexConsumer, box, red, green, blue, alpha);
            poseStack.m_85849_();
        }
        poseStack.m_85849_();
        // Ends the batch for this render type, so the queued outlines are submitted during this
        // stage.
        buffer.m_109912_(RenderType.m_110504_());
    }
}
