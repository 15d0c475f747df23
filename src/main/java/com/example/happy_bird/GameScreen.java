/*
 * Adds nothing to HappyBirdMain, so it behaves just like that JavaFX application.
 */
package com.example.happy_bird;

public class GameScreen extends HappyBirdMain {


}
