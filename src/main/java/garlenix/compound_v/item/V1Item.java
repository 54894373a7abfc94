package garlenix.compound_v.item;

import garlenix.compound_v.power.PowerType;

import java.util.Random;

import net.minecraft.class_1792;

/**
 * Gives one of the exclusive powers, which the standard roll never draws.
 */
public class V1Item extends CompoundVItem {
    public V1Item(class_1792.class_1793 settings) {
        super(settings);
    }

    @Override
    protected PowerType nextPower(Random random) {
        return PowerType.getRandomExclusiveOpSuperpower(random);
    }

    @Override
    protected String chatPrefix() {
        return "§6§l[V1] Абсолютная сыворотка изменила вас! Ваша способность: §e";
    }
}
