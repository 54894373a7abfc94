// Stand-in for Minecraft 1.20.1's DrawContext (class_332): records the textures drawn.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_332 {
    public final List<String> drawn = new ArrayList<>();

    public void method_25293(class_2960 texture, int x, int y, int width, int height, float u, float v, int regionWidth, int regionHeight, int textureWidth, int textureHeight) {
        drawn.add(texture + " at " + x + "," + y + " size " + width + "x" + height);
    }
}
