// Host stand-in: a parameter type only.
package net.minecraft.world.item;

public interface TooltipFlag {
}
