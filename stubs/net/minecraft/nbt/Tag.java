// Host stand-in: a stored value.
package net.minecraft.nbt;

public interface Tag {
    Tag copy();
}
