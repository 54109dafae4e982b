/*
 * Decorates a DataInput by passing every read straight to a wrapped instance, so a subclass
 * overrides only the reads it wants to change and inherits plain delegation for the rest. Values
 * and IOExceptions, such as EOFException at end of input, come back from the wrapped reader
 * unchanged.
 */
package zalsavel;

import java.io.DataInput;
import java.io.IOException;

/**
 * Abstract base class that delegates all {@code DataInput} calls to a wrapped instance,
 * so that subclasses can further decorate it.
 *
 */
public abstract class DataInputWrapper implements DataInput {
    /**
     * Protected so subclasses can read the wrapped source directly; it is never null-checked, so a
     * null here fails with NullPointerException on the first read.
     */
    protected final DataInput in;
    public DataInputWrapper(DataInput in) {
        super();
        this.in = in;
    }

    @Override
    public boolean readBoolean() throws IOException {
        return in.readBoolean();
    }

    @Override
    public byte readByte() throws IOException {
        return in.readByte();
    }

    @Override
    public char readChar() throws IOException {
        return in.readChar();
    }

    @Override
    public double readDouble() throws IOException {
        return in.readDouble();
    }

    @Override
    public float readFloat() throws IOException {
        return in.readFloat();
    }

    @Override
    public void readFully(byte[] buffer) throws IOException {
        in.readFully(buffer);
    }

    @Override
    public void readFully(byte[] buffer, int offset, int length) throws IOException {
        in.readFully(buffer, offset, length);
    }

    @Override
    public int readInt() throws IOException {
        return in.readInt();
    }

    @Override
    public String readLine() throws IOException {
        return in.readLine();
    }

    @Override
    public long readLong() throws IOException {
        return in.readLong();
    }

    @Override
    public short readShort() throws IOException {
        return in.readShort();
    }

    @Override
    public String readUTF() throws IOException {
        return in.readUTF();
    }

    @Override
    public int readUnsignedByte() throws IOException {
        return in.readUnsignedByte();
    }

    @Override
    public int readUnsignedShort() throws IOException {
        return in.readUnsignedShort();
    }

    @Override
    public int skipBytes(int count) throws IOException {
        // Under the DataInput contract this may skip fewer than count bytes, so callers must rely
        // on the returned count.
        return in.skipBytes(count);
    }
}
