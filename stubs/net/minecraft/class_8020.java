// Stand-in for Minecraft 1.20.1's LogoDrawer (class_8020), the title screen logo.
package net.minecraft;

public class class_8020 {
    public void method_48209(class_332 context, int screenWidth, float alpha) {
        context.method_25293(new class_2960("minecraft", "textures/gui/title/minecraft.png"), screenWidth / 2 - 128, 30, 256, 44, 0.0F, 0.0F, 256, 44, 256, 64);
    }
}
