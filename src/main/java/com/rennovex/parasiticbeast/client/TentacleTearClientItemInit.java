/*
 * Installs a new TentacleTearingGeoItemRenderer as the given item's tile-entity item stack
 * renderer.
 */
package com.rennovex.parasiticbeast.client;

import net.minecraft.item.Item;

public class TentacleTearClientItemInit {
    public static void initRenderer(Item item) {
        item.setTileEntityItemStackRenderer(new TentacleTearingGeoItemRenderer());
    }
}
