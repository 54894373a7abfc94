// Stand-in for Minecraft 1.20.1's PacketByteBuf (class_2540), handing on to a netty buffer.
package net.minecraft;

import io.netty.buffer.ByteBuf;

public class class_2540 {
    private final ByteBuf buf;

    public class_2540(ByteBuf buf) { this.buf = buf; }

    /** A new buffer holding a copy of the readable bytes, as writing the packet takes them. */
    public class_2540 copy() { return new class_2540(buf.copy()); }

    public class_2540 writeBoolean(boolean value) { buf.writeBoolean(value); return this; }

    public class_2540 writeInt(int value) { buf.writeInt(value); return this; }

    public class_2540 writeFloat(float value) { buf.writeFloat(value); return this; }

    public class_2540 writeDouble(double value) { buf.writeDouble(value); return this; }

    public boolean readBoolean() { return buf.readBoolean(); }

    public int readInt() { return buf.readInt(); }

    public float readFloat() { return buf.readFloat(); }

    public double readDouble() { return buf.readDouble(); }
}
