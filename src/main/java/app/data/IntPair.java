/*
 * Mutable holder for two int values, read and written through public fields.
 */
package app.data;

public class IntPair {
    public int first;
    public int second;
}
