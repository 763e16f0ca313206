// Host stand-in: a packet buffer over netty's ByteBuf.
package net.minecraft.network;

import io.netty.buffer.ByteBuf;
import java.nio.charset.StandardCharsets;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;

public class FriendlyByteBuf {
    private final ByteBuf buffer;

    public FriendlyByteBuf(ByteBuf buffer) { this.buffer = buffer; }

    /**
     * Prefixes a four-byte int length, unlike Minecraft, which writes the UTF-8 string after a
     * VarInt length.
     */
    public void m_130085_(ResourceLocation location) {
        byte[] bytes = location.toString().getBytes(StandardCharsets.UTF_8);
        buffer.writeInt(bytes.length).writeBytes(bytes);
    }

    public ResourceLocation m_130281_() {
        return new ResourceLocation(buffer.readCharSequence(buffer.readInt(), StandardCharsets.UTF_8).toString());
    }

    public void m_130064_(BlockPos pos) { buffer.writeLong(pos.m_121878_()); }
    public BlockPos m_130135_() { return BlockPos.m_122022_(buffer.readLong()); }
    public void writeBoolean(boolean value) { buffer.writeBoolean(value); }
    public boolean readBoolean() { return buffer.readBoolean(); }
    public void writeInt(int value) { buffer.writeInt(value); }
    public int readInt() { return buffer.readInt(); }
    public void writeLong(long value) { buffer.writeLong(value); }
    public long readLong() { return buffer.readLong(); }
}
