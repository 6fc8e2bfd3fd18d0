/*
 * Constructing one overwrites the static width and height shared across the app.
 */
package com.lorvoria.gobangmaster;

public class ScreenSize {
    public static int width;
    public static int height;

    public ScreenSize(int width, int height) {
        ScreenSize.width = width;
        ScreenSize.height = height;
    }
}
