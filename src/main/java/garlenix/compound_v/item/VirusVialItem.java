/*
 * Defines an item whose method_7836 hands off to class_5328.method_29282 and whose method_7861
 * switches the user's power to PowerType.VIRUS. That switch records the power, applies it, plays a
 * sound, sends a chat line and takes one item.
 */
package garlenix.compound_v.item;

import garlenix.compound_v.power.PlayerData;
import garlenix.compound_v.power.PowerManager;
import garlenix.compound_v.power.PowerType;

import net.minecraft.class_1268;
import net.minecraft.class_1271;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1839;
import net.minecraft.class_1937;
import net.minecraft.class_2561;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_5328;

public class VirusVialItem extends class_1792 {

    public VirusVialItem(class_1792.class_1793 settings) {
        super(settings);
    }

    @Override
    public class_1271<class_1799> method_7836(class_1937 world, class_1657 user, class_1268 hand) {
        return class_5328.method_29282(world, user, hand);
    }

    @Override
    public class_1799 method_7861(class_1799 stack, class_1937 world, class_1309 user) {
        // Runs only when world.field_9236 is false and the user is a class_3222; in every other
        // case the stack comes back unchanged.
        if (!world.field_9236 && user instanceof class_3222 player) {
            PlayerData data = PowerManager.get(player);

            // The stored power is updated before applyPower receives VIRUS too; any previous power
            // is overwritten without a check.
            data.setCurrentPower(PowerType.VIRUS);
            PowerManager.applyPower(player, PowerType.VIRUS);

            // Звуковой эффект для Fabric через мир
            world.method_8396(null, player.method_24515(),
                    class_3417.field_14839, class_3419.field_15248, 1.0F, 1.0F);

            // Сообщение в чат (используем false, чтобы это было обычное системное сообщение)
            player.method_7353(class_2561.method_43470("§2[Вирус V] Вы вкололи вирусный штамм V! Вы заражены вирусом V."), false);

            // The vial is kept when player.method_7337() is true; otherwise one item is removed,
            // and the same stack object is returned either way.
            if (!player.method_7337()) {
                stack.method_7934(1);
            }
        }
        return stack;
    }

    @Override
    public class_1839 method_7853(class_1799 stack) {
        return class_1839.field_8946;
    }

    @Override
    public int method_7881(class_1799 stack) {
        return 32;
    }
}
