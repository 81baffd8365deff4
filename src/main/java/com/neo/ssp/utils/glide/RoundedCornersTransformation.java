/*
 * Gives Glide a transformation whose identity is its radius, margin and corner type, with
 * RoundedCornersTransformBase doing the drawing. updateDiskCacheKey, equals and hashCode all key
 * on these settings. Two instances built with equal arguments therefore share cached results, and
 * differing ones do not.
 */
package com.neo.ssp.utils.glide;

import androidx.annotation.NonNull;

import app.glide.transform.RoundedCornersTransformBase;

import java.nio.charset.Charset;
import java.security.MessageDigest;

/**
 * Rounds the chosen corners of a bitmap with the given radius, inset by margin; the drawing is
 * done by RoundedCornersTransformBase. Equal settings make equal cache keys.
 */
public class RoundedCornersTransformation extends RoundedCornersTransformBase {

    private static final String ID = "com.neo.ssp.utils.glide.RoundedCornersTransformation.";

    /** The order is the one RoundedCornersTransformBase switches on. */
    public enum CornerType {
        ALL,
        TOP_LEFT, TOP_RIGHT, BOTTOM_LEFT, BOTTOM_RIGHT,
        TOP, BOTTOM, LEFT, RIGHT,
        OTHER_TOP_LEFT, OTHER_TOP_RIGHT, OTHER_BOTTOM_LEFT, OTHER_BOTTOM_RIGHT,
        DIAGONAL_FROM_TOP_LEFT, DIAGONAL_FROM_TOP_RIGHT
    }

    public final int radius;
    public final int diameter;
    public final int margin;
    public final CornerType cornerType;

    public RoundedCornersTransformation(int radius, int margin, CornerType cornerType) {
        this.radius = radius;
        // Derived from radius, so equals and hashCode can leave it out without losing anything;
        // radius 8 gives a diameter of 16.
        this.diameter = radius * 2;
        this.margin = margin;
        this.cornerType = cornerType;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // The key is one UTF-8 string made by plain concatenation. Radius 8, margin 0 and ALL give
        // ID followed by 8160ALL, so keep this order or existing cached entries stop matching.
        messageDigest.update((ID + radius + diameter + margin + cornerType).getBytes(Charset.forName("UTF-8")));
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof RoundedCornersTransformation
                && ((RoundedCornersTransformation) o).radius == radius
                && ((RoundedCornersTransformation) o).margin == margin
                && ((RoundedCornersTransformation) o).cornerType == cornerType;
    }

    @Override
    public int hashCode() {
        // Mixes the settings at different scales. Radius 8, margin 2 and TOP_LEFT (ordinal 1) add
        // 80000 + 200 + 10 to the hash of ID.
        return ID.hashCode() + radius * 10000 + margin * 100 + cornerType.ordinal() * 10;
    }

    @Override
    public String toString() {
        return "RoundedTransformation(radius=" + radius + ", margin=" + margin + ", diameter="
                + diameter + ", cornerType=" + cornerType.name() + ")";
    }
}
