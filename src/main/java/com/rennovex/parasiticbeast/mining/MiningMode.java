/*
 * Lists the mining modes, each with a stable integer index used for NBT and network storage and a
 * short label for chat.
 */
package com.rennovex.parasiticbeast.mining;

public enum MiningMode
{
    NORMAL(0, "Normal"),
    LINE_3(1, "3x"),
    AREA_3X3(2, "3x3"),
    CUBE_3X3X3(3, "3x3x3");

    private final int index;
    private final String shortName;

    MiningMode(int index, String shortName)
    {
        this.index = index;
        this.shortName = shortName;
    }

    public int getIndex() { return index; }
    public String getShortName() { return shortName; }
    /**
     * Example: AREA_3X3 yields "3x3 Mode ON".
     */
    public String getDisplayMessage() { return shortName + " Mode ON"; }

    /**
     * Linear lookup by index. Any unknown index, including a negative one, resolves to NORMAL, so
     * stored or received values never fail to map.
     */
    public static MiningMode byIndex(int index)
    {
        for (MiningMode mode : values())
        {
            if (mode.index == index) return mode;
        }
        return NORMAL;
    }
}
