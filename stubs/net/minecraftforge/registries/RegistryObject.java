// Host stand-in: an entry that exists once its register is on the bus.
package net.minecraftforge.registries;

public class RegistryObject<T> {
    T value;

    /**
     * Gives null before registration here; Forge throws.
     */
    public T get() { return value; }
}
