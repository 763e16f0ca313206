// Host stand-in: takes what is drawn; here whole boxes with their colour.
package com.mojang.blaze3d.vertex;

import net.minecraft.world.phys.AABB;

public interface VertexConsumer {
    /**
     * Minecraft's VertexConsumer takes single vertices, not whole boxes.
     */
    void box(AABB box, float red, float green, float blue, float alpha);
}
