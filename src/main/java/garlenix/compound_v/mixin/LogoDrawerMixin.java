package garlenix.compound_v.mixin;

import net.minecraft.class_2960;
import net.minecraft.class_332;
import net.minecraft.class_8020;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_8020.class)
public class LogoDrawerMixin {
    private static final class_2960 TRIPCRAFT_LOGO = new class_2960("compound_v", "textures/gui/title/tripcraft.png");

    /**
     * The descriptor must match the target method exactly, or the injection is not applied.
     * Cancelling at HEAD means the original body never runs.
     */
    @Inject(method = "draw(Lnet/minecraft/client/gui/DrawContext;IF)V", at = @At("HEAD"), cancellable = true)
    private void onDrawLogo(class_332 context, int screenWidth, float alpha, CallbackInfo ci) {
        // 256x62 keeps about the 598x146 source ratio (4.13 vs 4.10).
        int logoWidth = 256;
        int logoHeight = 62;

        // For example, screenWidth 400 gives x = 72. An odd gap is rounded down by integer
        // division.
        int x = (screenWidth - logoWidth) / 2;
        int y = 30;

        // Размеры области (598x146) и самого файла текстуры (1024x256) нужны,
        // чтобы правильно вырезать и отрисовать кадр исходного изображения.
        context.method_25293(TRIPCRAFT_LOGO, x, y, logoWidth, logoHeight, 0.0F, 0.0F, 598, 146, 1024, 256);

        // Отменяем исходную отрисовку логотипа Майнкрафта
        ci.cancel();
    }
}
