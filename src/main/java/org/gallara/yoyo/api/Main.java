/*
 * Declares a program entry point whose body is empty, so it returns at once.
 */
package org.gallara.yoyo.api;

public class Main {
    public static void main(String[] args) {
    }
}
