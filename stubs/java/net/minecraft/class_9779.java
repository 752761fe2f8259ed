// Stand-in for Minecraft 1.21.1's RenderTickCounter (intermediary class_9779): only passed along.
package net.minecraft;

public interface class_9779 {
}
