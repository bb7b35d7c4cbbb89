// Stand-in for Minecraft's RandomSource.
package net.minecraft.util;

import java.util.Random;

public class RandomSource extends Random {
    public void m_188584_(long seed) { setSeed(seed); }
}
