/*
 * Installs a new TentacleStabGeoItemRenderer as the given item's stack renderer.
 */
package com.rennovex.parasiticbeast.client;

import net.minecraft.item.Item;

public class TentacleStabClientItemInit {

    public static void initRenderer(Item item) {
        item.setTileEntityItemStackRenderer(new TentacleStabGeoItemRenderer());
    }
}
