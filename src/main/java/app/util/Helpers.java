/*
 * Declares a final class with no members that code outside it cannot instantiate or subclass.
 */
package app.util;

public final class Helpers {

  private Helpers() {
  }
}
