package garlenix.compound_v.util;

import net.minecraft.class_2487;

/**
 * The compoundv$ prefix keeps this accessor from colliding with same-named methods on implementing
 * classes.
 */
public interface PersistentDataHolder {
    /**
     * Returns the persistent NBT data for this holder.
     */
    class_2487 compoundv$getPersistentData();
}
