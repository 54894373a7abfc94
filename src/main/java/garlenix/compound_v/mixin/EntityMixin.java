/*
 * Adds a mod-data compound tag to each instance of class_1297 and keeps it across saves. On write,
 * the tag is stored under the key CompoundVData. On read, the tag is loaded back from that key.
 * Callers reach the live tag through compoundv$getPersistentData and change it in place.
 */
package garlenix.compound_v.mixin;

import garlenix.compound_v.util.PersistentDataHolder;

import net.minecraft.class_1297;
import net.minecraft.class_2487;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_1297.class)
public abstract class EntityMixin implements PersistentDataHolder {

    @Unique private final class_2487 compoundv$persistentData = new class_2487();

    @Override
    public class_2487 compoundv$getPersistentData() { return compoundv$persistentData; }

    @Inject(method = "writeNbt", at = @At("TAIL"))
    private void compoundv$writeNbt(class_2487 nbt, CallbackInfoReturnable<class_2487> cir) {
        // An empty tag is skipped, so entities without mod data get no CompoundVData key in their
        // save.
        if (!compoundv$persistentData.method_33133()) {
            nbt.method_10566("CompoundVData", compoundv$persistentData.method_10553());
        }
    }

    @Inject(method = "readNbt", at = @At("TAIL"))
    private void compoundv$readNbt(class_2487 nbt, CallbackInfo ci) {
        // 10 is the NBT compound type id, so a CompoundVData key that holds any other tag type is
        // ignored.
        if (nbt.method_10573("CompoundVData", 10)) {
            compoundv$persistentData.method_10543(nbt.method_10562("CompoundVData"));
        }
    }
}
