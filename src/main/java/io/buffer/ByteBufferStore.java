package io.buffer;

import java.nio.ByteBuffer;

/**
 * A long-addressed store made of fixed-size ByteBuffers (heap or direct), so it can hold more than
 * one array's worth of bytes. Positions outside [0, capacity) throw IndexOutOfBoundsException.
 */
public class ByteBufferStore {
    private static final int CHUNK = 4 * 1024 * 1024;

    private final long capacity;
    private final ByteBuffer[] chunks;

    public ByteBufferStore(long capacity, boolean direct) {
        this.capacity = capacity;
        int n = (int) ((capacity + CHUNK - 1) / CHUNK);
        chunks = new ByteBuffer[n];
        for (int i = 0; i < n; i++) {
            int size = (int) Math.min(CHUNK, capacity - (long) i * CHUNK);
            chunks[i] = direct ? ByteBuffer.allocateDirect(size) : ByteBuffer.allocate(size);
        }
    }

    /**
     * Copies len bytes from position pos into dst at off; returns len.
     */
    public int read(long pos, int len, byte[] dst, int off) {
        copy(pos, len, dst, off, false);
        return len;
    }

    /**
     * Copies len bytes of src from off into the store at position pos.
     */
    public void write(long pos, int len, byte[] src, int off) {
        copy(pos, len, src, off, true);
    }

    private void copy(long pos, int len, byte[] array, int off, boolean write) {
        if (pos < 0 || len < 0 || pos + len > capacity) {
            throw new IndexOutOfBoundsException("pos=" + pos + " len=" + len + " capacity=" + capacity);
        }
        while (len > 0) {
            ByteBuffer chunk = chunks[(int) (pos / CHUNK)].duplicate();
            chunk.position((int) (pos % CHUNK));
            int n = Math.min(len, chunk.remaining());
            if (write) {
                chunk.put(array, off, n);
            } else {
                chunk.get(array, off, n);
            }
            pos += n;
            off += n;
            len -= n;
        }
    }
}
