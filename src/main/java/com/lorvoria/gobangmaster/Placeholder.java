/*
 * Declares an empty package-private class with no members.
 */
package com.lorvoria.gobangmaster;

class Placeholder {}
