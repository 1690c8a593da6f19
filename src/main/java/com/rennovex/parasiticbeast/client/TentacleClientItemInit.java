/*
 * Gives an item a new TentacleGeoItemRenderer as its tile-entity item-stack renderer.
 */
package com.rennovex.parasiticbeast.client;

import net.minecraft.item.Item;

public class TentacleClientItemInit {
   public static void initRenderer(Item item) {
      item.setTileEntityItemStackRenderer(new TentacleGeoItemRenderer());
   }
}
