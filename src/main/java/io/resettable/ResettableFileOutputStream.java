/*
 * File output stream that can restart its file. reopen closes the current stream, deletes the file
 * and opens a fresh FileOutputStream on the same path, so later writes start from an empty file.
 */
package io.resettable;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class ResettableFileOutputStream extends DelegatingOutputStream {

  private File file;

  public ResettableFileOutputStream(final File file) throws FileNotFoundException {
    super(new FileOutputStream(file));
    this.file = file;
  }

  @Override
  public void reopen() {
    try {
      delegate.close();
    } catch (IOException e) {
      e.printStackTrace();
    }
    file.delete();
    try {
      // If this open fails, delegate still points at the closed stream.
      delegate = new FileOutputStream(file);
    } catch (FileNotFoundException e) {
      e.printStackTrace();
    }
  }
}
