/*
 * Lists every power with a lower-case id used for storage and lookup, a display name for messages,
 * and two flags that sort powers into pools. NONE has neither flag. The standard pool is every
 * superpower without the exclusive flag, and the last three entries form the exclusive pool.
 * fromId turns stored strings back into constants, and each random picker draws evenly from a pool
 * rebuilt from values() on every call.
 */
package garlenix.compound_v.power;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public enum PowerType {
    /**
     * Also returned by fromId for any id it does not recognize.
     */
    NONE("none", "Обычный человек", false, false),
    
    // Standard Roulette pool superpowers
    CREATIVE_FLIGHT("creative_flight", "Полёт", true, false),
    LASER_EYES("laser_eyes", "Лазерное зрение", true, false),
    INVINCIBLE("invincible", "Неуязвимость", true, false),
    SPEEDSTER("speedster", "Сверхскорость", true, false),
    INVISIBILITY("invisibility", "Невидимость", true, false),
    TELEPORT("teleport", "Телепортация", true, false),
    PYROKINESIS("pyrokinesis", "Пирокинез", true, false),
    CRYOKINESIS("cryokinesis", "Криокинез", true, false),
    TELEKINESIS("telekinesis", "Телекинез", true, false),
    DENSITY("density", "Сверхплотность", true, false),
    ATOM_CHARGING("atom_charging", "Атомный заряд", true, false),
    SONIC_SCREAM("sonic_scream", "Звуковой крик", true, false),
    HEAD_POP("head_pop", "Взрыв голов", true, false),
    BERSERKER("berserker", "Режим Берсерка", true, false),
    STAR_POWER("star_power", "Звёздная энергия", true, false),
    STORMFRONT("stormfront", "Электрический разряд", true, false),
    CHEST_BLAST("chest_blast", "Грудной бластер", true, false),
    SLIME("slime", "Эластичность слизи", true, false),
    SPIDER("spider", "Паучьи способности", true, false),
    ENHANCED_REGEN("enhanced_regen", "Супер-регенерация", true, false),
    VIRUS("virus", "Вирус V", true, false),
    A_TRAIN("a_train", "А-Поезд (Скоростной таран)", true, false),
    BLACK_NOIR("black_noir", "Чёрный Нуар (Мастер теней)", true, false),
    NEUMANN("neumann", "Виктория Ньюман (Взрыв разума)", true, false),
    TRANSLUCENT("translucent", "Прозрачный (Алмазная кожа)", true, false),
    
    // Exclusive OP superpowers
    HOMELANDER("homelander", "Хоумлендер (Бог войны)", true, true),
    SOLDIER_BOY("soldier_boy", "Солдатик (Лишение сил)", true, true),
    V1_ULTIMATE("v1_ultimate", "V1 Абсолют (Разрушитель)", true, true);

    /**
     * Saved by writeNbt and matched by fromId, so renaming an id makes saved data that used the
     * old id load as NONE.
     */
    private final String id;
    private final String displayName;
    private final boolean isSuperpower;
    private final boolean isExclusiveOp;

    PowerType(String id, String displayName, boolean isSuperpower, boolean isExclusiveOp) {
        this.id = id;
        this.displayName = displayName;
        this.isSuperpower = isSuperpower;
        this.isExclusiveOp = isExclusiveOp;
    }

    public String getId() {
        return id;
    }

    public String getDisplayName() {
        return displayName;
    }

    public boolean isSuperpower() {
        return isSuperpower;
    }

    public boolean isExclusiveOp() {
        return isExclusiveOp;
    }

    /**
     * Scans every constant in turn. Because equalsIgnoreCase returns false for null, a null or
     * unknown id returns NONE instead of failing.
     */
    public static PowerType fromId(String id) {
        for (PowerType power : values()) {
            if (power.id.equalsIgnoreCase(id)) {
                return power;
            }
        }
        return NONE;
    }

    public static List<PowerType> getStandardSuperpowers() {
        // Rebuilt in declaration order on each call; it currently holds the 25 entries from
        // CREATIVE_FLIGHT to TRANSLUCENT.
        List<PowerType> list = new ArrayList<>();
        for (PowerType power : values()) {
            if (power.isSuperpower && !power.isExclusiveOp) {
                list.add(power);
            }
        }
        return list;
    }

    public static List<PowerType> getExclusiveOpSuperpowers() {
        List<PowerType> list = new ArrayList<>();
        for (PowerType power : values()) {
            if (power.isExclusiveOp) {
                list.add(power);
            }
        }
        return list;
    }

    public static PowerType getRandomStandardSuperpower(Random random) {
        List<PowerType> powers = getStandardSuperpowers();
        // Picks evenly from the pool, so with 25 entries each has a 1 in 25 chance. An empty pool
        // would make nextInt throw.
        return powers.get(random.nextInt(powers.size()));
    }

    public static PowerType getRandomExclusiveOpSuperpower(Random random) {
        List<PowerType> powers = getExclusiveOpSuperpowers();
        // Picks from the three exclusive entries, each with a 1 in 3 chance.
        return powers.get(random.nextInt(powers.size()));
    }
}
