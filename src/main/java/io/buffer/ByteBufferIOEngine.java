/*
 * Implements IOEngine over one ByteBufferStore created at construction with the given capacity and
 * direct flag. read and write check the array-side range first, then pass the engine position,
 * length, array and array offset on to the store.
 */
package io.buffer;

import java.util.Objects;

public class ByteBufferIOEngine implements IOEngine {

    private final long capacity;

    private ByteBufferStore buffer;

    private final boolean direct;

    public ByteBufferIOEngine(long capacity,boolean direct) {
        this.capacity = capacity;
        this.direct = direct;
        buffer = new ByteBufferStore(capacity, this.direct);
    }

    @Override
    public int read(byte[] dst,int offset,int capacity, long offset1) {
        Objects.requireNonNull(dst);
        // Rejects an array range that falls outside dst; for example, offset 8 and capacity 4 on a
        // 10-byte array give 12 > 10 and throw. The sum < 0 test catches int overflow when offset
        // + capacity wraps past Integer.MAX_VALUE. offset1 is not checked here.
        if ( offset < 0 || offset > dst.length ||  capacity < 0 || offset + capacity > dst.length|| offset + capacity < 0) {
            throw new IndexOutOfBoundsException();
        }

        // The store takes its arguments in a different order from this method: engine position and
        // length first, then the array and its offset.
        return buffer.read(offset1, capacity, dst, offset);
    }

    @Override
    public void write(byte[] src,int offset,int capacity, long offset1) {
        Objects.requireNonNull(src);
        // Applies the same array-range checks as read, here to src.
        if ( offset < 0 || offset > src.length ||  capacity < 0 || offset + capacity > src.length|| offset + capacity < 0) {
            throw new IndexOutOfBoundsException();
        }
        buffer.write(offset1, capacity, src, offset);
    }

    @Override
    public String toString() {
        return "ByteBufferIOEngine{" +
                ", capacity=" + this.capacity +
                ", direct=" + this.direct +
                '}';
    }
}
