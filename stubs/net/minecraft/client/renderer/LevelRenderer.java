// Host stand-in: draws a box outline where the pose stack has moved it.
package net.minecraft.client.renderer;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import net.minecraft.world.phys.AABB;

public class LevelRenderer {
    public static void m_109646_(PoseStack pose, VertexConsumer consumer, AABB box, float red, float green, float blue, float alpha) {
        double[] t = pose.translation();
        // Only translation is applied here; Minecraft draws the box's edges as lines.
        consumer.box(new AABB(box.minX() + t[0], box.minY() + t[1], box.minZ() + t[2], box.maxX() + t[0], box.maxY() + t[1], box.maxZ() + t[2]), red, green, blue, alpha);
    }
}
