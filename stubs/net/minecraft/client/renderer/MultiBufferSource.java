// Host stand-in: collects what is drawn; the boxes of the last batch ended stay readable.
package net.minecraft.client.renderer;

import com.mojang.blaze3d.vertex.VertexConsumer;
import java.util.ArrayList;
import java.util.List;
import net.minecraft.world.phys.AABB;

public interface MultiBufferSource {
    VertexConsumer m_6299_(RenderType type);

    class BufferSource implements MultiBufferSource {
        private final List<AABB> pending = new ArrayList<>();
        public List<AABB> lastBatch = List.of();

        /**
         * Ignores the type; all types feed one list, unlike Minecraft's per-type buffers.
         */
        public VertexConsumer m_6299_(RenderType type) { return (box, red, green, blue, alpha) -> pending.add(box); }

        public void m_109912_(RenderType type) {
            lastBatch = List.copyOf(pending);
            pending.clear();
        }
    }
}
