// Stand-in for Minecraft 1.20.1's KeyBinding (class_304).
package net.minecraft;

public class class_304 {
    private final int code;
    private boolean pressed;

    /**
     * Drops name and category, which the game records.
     */
    public class_304(String translationKey, class_3675.class_307 type, int code, String category) {
        this.code = code;
    }

    public int getCode() { return code; }

    public boolean method_1434() { return pressed; }

    public void setPressed(boolean pressed) { this.pressed = pressed; }
}
