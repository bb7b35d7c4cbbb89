// Stand-in for Minecraft's Mth.
package net.minecraft.util;

import net.minecraft.core.BlockPos;

public class Mth {
    /**
     * Differs from Minecraft's own position hash.
     */
    public static long m_14057_(BlockPos pos) { return (long) pos.m_123341_() << 40 ^ (long) pos.m_123342_() << 20 ^ pos.m_123343_(); }
}
