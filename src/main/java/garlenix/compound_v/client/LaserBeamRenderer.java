package garlenix.compound_v.client;

import java.util.List;
import java.util.Map;

import net.fabricmc.fabric.api.client.rendering.v1.WorldRenderEvents;
import net.minecraft.class_1297;
import net.minecraft.class_1921;
import net.minecraft.class_243;
import net.minecraft.class_4587;
import net.minecraft.class_4588;
import net.minecraft.class_638;

/**
 * Draws the beams held by LaserClientData as straight lines and the Stormfront ones as jagged
 * lightning, from the shooter's eyes (or chest) to the hit point.
 */
public class LaserBeamRenderer {

    /**
     * RGB by colour index: 0 laser eyes, pyrokinesis and chest blast, 1 cryokinesis, 2 Homelander,
     * 3 unused, 4 Soldier Boy, 5 Stormfront. Unknown indices fall back to 0.
     */
    private static final int[][] COLORS = {
            {255, 30, 30}, {120, 220, 255}, {255, 80, 0}, {255, 30, 30}, {255, 200, 60}, {90, 150, 255}
    };

    /** A chest beam starts this far below the eyes. */
    private static final double CHEST_DROP = 0.5;

    public static void register() {
        WorldRenderEvents.LAST.register(context -> {
            if (context.consumers() == null) return;
            class_638 world = context.world();
            class_243 camera = context.camera().method_19326();
            class_4587 matrices = context.matrixStack();
            class_4588 lines = context.consumers().getBuffer(class_1921.method_23594());

            // Vertices are given in world coordinates relative to the camera.
            matrices.method_22903();
            matrices.method_22904(-camera.field_1352, -camera.field_1351, -camera.field_1350);
            class_4587.class_4665 entry = matrices.method_23760();

            for (Map.Entry<Integer, LaserClientData.LaserBeam> e : LaserClientData.get().entrySet()) {
                class_1297 shooter = world.method_8469(e.getKey());
                if (shooter == null) continue;
                LaserClientData.LaserBeam beam = e.getValue();
                class_243 start = eyes(shooter, context.tickDelta(), beam.isChestBeam);
                line(lines, entry, start, beam.hitPos, color(beam.colorIndex));
            }

            for (Map.Entry<Integer, StormfrontClientData.BeamSet> e : StormfrontClientData.get().entrySet()) {
                class_1297 shooter = world.method_8469(e.getKey());
                if (shooter == null) continue;
                class_243 start = eyes(shooter, context.tickDelta(), false);
                StormfrontClientData.BeamSet set = e.getValue();
                for (int b = 0; b < set.groundPoints.size(); b++) {
                    jagged(lines, entry, start, set.groundPoints.get(b), set.jitter.get(b));
                }
            }
            matrices.method_22909();
        });
    }

    private static class_243 eyes(class_1297 shooter, float tickDelta, boolean chest) {
        double eyeHeight = shooter.method_23320() - shooter.method_23318();
        return shooter.method_30950(tickDelta).method_1031(0.0, chest ? eyeHeight - CHEST_DROP : eyeHeight, 0.0);
    }

    private static int[] color(int colorIndex) {
        return colorIndex >= 0 && colorIndex < COLORS.length ? COLORS[colorIndex] : COLORS[0];
    }

    /**
     * SEGMENTS lines through the points spaced evenly from start to end, each moved by its jitter
     * offset. Offsets 0 and SEGMENTS are zero, so the bolt still meets both ends.
     */
    private static void jagged(class_4588 lines, class_4587.class_4665 entry, class_243 start, class_243 end, class_243[] jitter) {
        class_243 span = end.method_1020(start);
        class_243 previous = start.method_1019(jitter[0]);
        for (int s = 1; s <= StormfrontClientData.SEGMENTS; s++) {
            class_243 next = start.method_1019(span.method_1021((double) s / StormfrontClientData.SEGMENTS)).method_1019(jitter[s]);
            line(lines, entry, previous, next, color(LaserClientData.STORMFRONT_COLOR));
            previous = next;
        }
    }

    private static void line(class_4588 lines, class_4587.class_4665 entry, class_243 from, class_243 to, int[] rgb) {
        class_243 normal = to.method_1020(from).method_1029();
        for (class_243 point : List.of(from, to)) {
            lines.method_22918(entry.method_23761(), (float) point.field_1352, (float) point.field_1351, (float) point.field_1350)
                    .method_1336(rgb[0], rgb[1], rgb[2], 255)
                    .method_23763(entry.method_23762(), (float) normal.field_1352, (float) normal.field_1351, (float) normal.field_1350)
                    .method_1344();
        }
    }
}
