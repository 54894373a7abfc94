// Stand-in for Minecraft 1.20.1's SoundEvents (class_3417): the sounds the mod plays.
package net.minecraft;

public class class_3417 {
    public static final class_3414 field_14709 = of("entity.player.levelup");
    public static final class_3414 field_14839 = of("entity.splash_potion.break");
    public static final class_3414 field_14865 = of("entity.lightning_bolt.thunder");
    public static final class_3414 field_14879 = of("entity.enderman.teleport");
    public static final class_3414 field_14970 = of("entity.blaze.shoot");
    public static final class_3414 field_15016 = of("entity.player.attack.crit");
    public static final class_3414 field_15081 = of("block.glass.break");
    public static final class_3414 field_15152 = of("entity.generic.explode");
    public static final class_3414 field_15195 = of("ui.toast.challenge_complete");
    public static final class_3414 field_15231 = of("entity.ghast.shoot");
    public static final class_3414 field_26980 = of("block.amethyst_block.chime");
    public static final class_3414 field_38830 = of("entity.warden.sonic_boom");
    public static final class_6880.class_6883<class_3414> field_15204 = new class_6880.class_6883<>(of("block.note_block.hat"));

    /**
     * Registers nothing, where the game puts each sound event in the sound registry.
     */
    private static class_3414 of(String id) {
        return new class_3414(new class_2960("minecraft", id));
    }
}
