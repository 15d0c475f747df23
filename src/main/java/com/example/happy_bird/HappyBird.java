/*
 * Empty subclass of HappyBirdMain; it takes on all its behaviour unchanged.
 */
package com.example.happy_bird;

public class HappyBird extends HappyBirdMain {
}
