// Stand-in for Minecraft 1.20.1's VertexConsumer (class_4588): keeps each finished vertex, its
// position through the matrix and its colour.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

import org.joml.Matrix3f;
import org.joml.Matrix4f;
import org.joml.Vector3f;

public class class_4588 {
    public record Vertex(Vector3f pos, int red, int green, int blue, int alpha) {
    }

    public final List<Vertex> vertices = new ArrayList<>();
    private Vector3f pos = new Vector3f();
    private int red, green, blue, alpha;

    public class_4588 method_22918(Matrix4f matrix, float x, float y, float z) {
        pos = matrix.transformPosition(x, y, z, new Vector3f());
        return this;
    }

    public class_4588 method_1336(int red, int green, int blue, int alpha) {
        this.red = red;
        this.green = green;
        this.blue = blue;
        this.alpha = alpha;
        return this;
    }

    /**
     * Ignores the normal, which the game transforms by the matrix and writes into the vertex.
     */
    public class_4588 method_23763(Matrix3f matrix, float x, float y, float z) { return this; }

    public void method_1344() { vertices.add(new Vertex(pos, red, green, blue, alpha)); }
}
