/*
 * Output stream that forwards close, flush and every write variant to a public delegate field,
 * with subclasses implementing reopen to replace that delegate. Each call reads the field again,
 * so writes made after reopen reach the new stream.
 */
package io.resettable;

import java.io.IOException;
import java.io.OutputStream;

public abstract class DelegatingOutputStream extends OutputStream {

  public OutputStream delegate;

  /**
   * A null stream is rejected here, so delegate starts out non-null.
   */
  public DelegatingOutputStream(final OutputStream os) {
    if (os == null)
      throw new IllegalArgumentException("outputstream is null");
    delegate = os;
  }

  @Override
  public void close() throws IOException {
    delegate.close();
  }

  @Override
  public void flush() throws IOException {
    delegate.flush();
  }

  @Override
  public void write(final byte[] buffer) throws IOException {
    delegate.write(buffer);
  }

  @Override
  public void write(final byte[] buffer, final int offset, final int count) throws IOException {
    delegate.write(buffer, offset, count);
  }

  @Override
  public void write(final int oneByte) throws IOException {
    delegate.write(oneByte);
  }

  public abstract void reopen();
}
