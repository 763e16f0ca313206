// Host stand-in: a server-side level with its entities and saved data.
package net.minecraft.server.level;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.storage.DimensionDataStorage;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.EntityJoinLevelEvent;

public class ServerLevel extends Level {
    private final MinecraftServer server;
    private final DimensionDataStorage dataStorage = new DimensionDataStorage();
    private final Map<UUID, Entity> entities = new HashMap<>();

    public ServerLevel(MinecraftServer server, ResourceKey<Level> dimension) {
        super(dimension, false);
        this.server = server;
        server.addLevel(this);
    }

    public DimensionDataStorage m_8895_() { return dataStorage; }
    public MinecraftServer m_7654_() { return server; }
    public Entity m_8791_(UUID uuid) { return entities.get(uuid); }
    public void removeEntity(Entity entity) { entities.remove(entity.m_20148_()); }

    /**
     * Stores the entity before posting and ignores cancellation, while in the game a canceled join
     * event keeps the entity out.
     */
    public void addFreshEntity(Entity entity) {
        entities.put(entity.m_20148_(), entity);
        MinecraftForge.EVENT_BUS.post(new EntityJoinLevelEvent(entity, this));
    }
}
