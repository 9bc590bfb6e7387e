// Stand-in for Minecraft's Component.
package net.minecraft.network.chat;

/**
 * translatable wraps the key and arguments in a MutableComponent.
 */
public interface Component {
    String getString();

    static MutableComponent translatable(String key, Object... args) {
        return new MutableComponent(key, args);
    }
}
