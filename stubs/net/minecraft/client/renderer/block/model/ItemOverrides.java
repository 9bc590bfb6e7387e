// Stand-in for Minecraft's ItemOverrides.
package net.minecraft.client.renderer.block.model;

public class ItemOverrides {
}
