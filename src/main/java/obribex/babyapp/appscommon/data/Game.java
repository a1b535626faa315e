/*
 * Wraps the array of GameItems that make up one category's game.
 */
package obribex.babyapp.appscommon.data;

public class Game {
    public GameItem[] items;

    public Game(GameItem[] items) {
        this.items = items;
    }
}
