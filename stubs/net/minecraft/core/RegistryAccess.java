// Host stand-in: a parameter type only.
package net.minecraft.core;

public interface RegistryAccess {
}
