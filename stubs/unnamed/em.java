// Stand-in for Minecraft 1.10.2's packet buffer over a netty ByteBuf.
package unnamed;

import io.netty.buffer.ByteBuf;

public class em {
    private final ByteBuf buf;

    public em(ByteBuf buf) {
        this.buf = buf;
    }

    public byte readByte() {
        return buf.readByte();
    }

    public em readBytes(byte[] target) {
        buf.readBytes(target);
        return this;
    }

    public ByteBuf buffer() {
        return buf;
    }
}
