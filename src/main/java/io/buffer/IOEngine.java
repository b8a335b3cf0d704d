package io.buffer;

/**
 * Engine positions are long, so they can go past the int range used for array offsets.
 */
public interface IOEngine {

    /**
     * Copies {@code capacity} bytes stored at position {@code offset1} of the
     * engine into {@code dst}, starting at {@code offset}.
     */
    public int read(byte[] dst,int offset,int capacity,long offset1);

    /**
     * Copies {@code capacity} bytes of {@code src}, starting at {@code offset},
     * into the engine at position {@code offset1}.
     */
    public void write(byte[] src,int offset,int capacity,long offset1);

}
