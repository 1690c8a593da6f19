// Stand-in for Minecraft Forge 1.12.2: net.minecraftforge.fml.common.registry.GameRegistry (plain working replacement, see README).
package net.minecraftforge.fml.common.registry;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.ResourceLocation;

public class GameRegistry {
    private static final Map<ResourceLocation, Class<? extends TileEntity>> TILE_ENTITIES = new LinkedHashMap<>();

    public static void registerTileEntity(Class<? extends TileEntity> cls, ResourceLocation key) { TILE_ENTITIES.put(key, cls); }

    /** Driver: the tile entity class registered under the key, or null. */
    public static Class<? extends TileEntity> getTileEntityClass(ResourceLocation key) { return TILE_ENTITIES.get(key); }

    /** Driver: every registered tile entity class by key, in registration order. */
    public static Map<ResourceLocation, Class<? extends TileEntity>> getTileEntities() { return Collections.unmodifiableMap(TILE_ENTITIES); }
}
