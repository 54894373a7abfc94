package garlenix.compound_v.item;

import garlenix.compound_v.power.PlayerData;
import garlenix.compound_v.power.PowerManager;
import garlenix.compound_v.power.PowerType;

import java.util.Random;

import net.minecraft.class_1309;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2561;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_3419;

/**
 * Drunk like the virus vial, whose use, use action and use time it keeps. V1 and Anti-V change only
 * which power is set and the chat text.
 */
public class CompoundVItem extends VirusVialItem {
    private static final Random RANDOM = new Random();

    public CompoundVItem(class_1792.class_1793 settings) {
        super(settings);
    }

    protected PowerType nextPower(Random random) {
        return PowerType.getRandomStandardSuperpower(random);
    }

    protected String chatPrefix() {
        return "§a[Compound V] Препарат подействовал! Ваша способность: §e";
    }

    @Override
    public class_1799 method_7861(class_1799 stack, class_1937 world, class_1309 user) {
        if (!world.field_9236 && user instanceof class_3222 player) {
            PlayerData data = PowerManager.get(player);

            // setCurrentPower keeps an admin lock, so the power applied is read back from data.
            data.setCurrentPower(nextPower(RANDOM));
            PowerManager.applyPower(player, data.getCurrentPower());

            world.method_8396(null, player.method_24515(),
                    class_3417.field_14839, class_3419.field_15248, 1.0F, 1.0F);
            player.method_7353(class_2561.method_43470(chatPrefix() + data.getCurrentPower().getDisplayName()), false);

            if (!player.method_7337()) {
                stack.method_7934(1);
            }
        }
        return stack;
    }
}
