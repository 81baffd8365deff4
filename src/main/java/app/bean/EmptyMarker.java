/*
 * Declares an empty class with no fields and no methods.
 */
package app.bean;

public class EmptyMarker {
}
