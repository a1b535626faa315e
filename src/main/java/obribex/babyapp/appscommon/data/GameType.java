/*
 * Lists the nine game categories. toString returns a lowercase label such as "fruits", while
 * name() and valueOf still use the constant names, such as Fruits.
 */
package obribex.babyapp.appscommon.data;

public enum GameType {
    Animals("animals"),
    Fruits("fruits"),
    Vegetables("vegetables"),
    Vehicles("vehicles"),
    Toys("toys"),
    Clothes("clothes"),
    Food("food"),
    Dishes("dishes"),
    Body("body");
    private final String name;

    GameType(String s) {
        this.name = s;
    }

    public String toString(){
        return this.name;
    }
}
