// Stand-in for Minecraft 1.20.1's ClientWorld (class_638): the client's view of the server world
// it is in, which in this one process holds the same entities.
package net.minecraft;

public class class_638 extends class_1937 {
    private final class_1937 serverWorld;

    public class_638(class_1937 serverWorld) {
        super(serverWorld.method_27983(), true);
        this.serverWorld = serverWorld;
    }

    @Override
    public class_1297 method_8469(int id) { return serverWorld.method_8469(id); }
}
