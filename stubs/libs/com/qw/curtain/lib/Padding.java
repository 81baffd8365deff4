// Stand-in for Curtain (com.qw.curtain, not served): Padding, how far a hollow reaches beyond its
// view on each side, in px (negative values shrink it).
package com.qw.curtain.lib;

public class Padding {

    public final int left;
    public final int top;
    public final int right;
    public final int bottom;

    public Padding(int all) {
        this(all, all, all, all);
    }

    public Padding(int left, int top, int right, int bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }

    public static Padding only(int left, int top, int right, int bottom) {
        return new Padding(left, top, right, bottom);
    }
}
