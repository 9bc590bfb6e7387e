// Stand-in for Minecraft's SoundEvent.
package net.minecraft.sounds;

import net.minecraft.resources.*;

public class SoundEvent {
    public static SoundEvent createVariableRangeEvent(ResourceLocation location) {
        // The location is dropped.
        return new SoundEvent();
    }
}
