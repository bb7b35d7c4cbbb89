// Stand-in for Minecraft's BlockPos.
package net.minecraft.core;

public record BlockPos(int m_123341_, int m_123342_, int m_123343_) {
    public BlockPos m_7918_(int x, int y, int z) { return new BlockPos(m_123341_ + x, m_123342_ + y, m_123343_ + z); }
    public BlockPos m_121955_(BlockPos other) { return m_7918_(other.m_123341_, other.m_123342_, other.m_123343_); }
    public BlockPos m_121945_(Direction side) { return m_7918_(side.x, side.y, side.z); }
    /**
     * Minecraft prints BlockPos{x=..., y=..., z=...} instead.
     */
    @Override public String toString() { return "(" + m_123341_ + ", " + m_123342_ + ", " + m_123343_ + ")"; }
}
