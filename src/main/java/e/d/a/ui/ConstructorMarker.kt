/*
 * Declares an empty class with no members or behavior.
 */
package e.d.a.ui

class ConstructorMarker {

}
