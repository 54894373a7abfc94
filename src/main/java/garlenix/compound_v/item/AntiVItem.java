package garlenix.compound_v.item;

import garlenix.compound_v.power.PowerType;

import java.util.Random;

import net.minecraft.class_1792;

/**
 * Takes the power away: applying NONE strips the effects. A locked player keeps the locked power.
 */
public class AntiVItem extends CompoundVItem {
    public AntiVItem(class_1792.class_1793 settings) {
        super(settings);
    }

    @Override
    protected PowerType nextPower(Random random) {
        return PowerType.NONE;
    }

    @Override
    protected String chatPrefix() {
        return "§c[Анти-V] Сыворотка подавила суперсилы! Ваша способность: §e";
    }
}
