package org.hp.capsule_modify;

import net.minecraftforge.fml.common.Mod;

/** Forge needs a main class for the mod id; the mixins do the work. */
@Mod("capsule_modify")
public class CapsuleModify {
}
